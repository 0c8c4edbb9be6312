/*
 * Lists members with name, phone and card number. The card number is read from a nested card
 * object on each UserBean.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.UserInfoBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 会员列表：姓名、手机号、会员卡号。
 */
public class UserManageListAdapter extends BaseListAdapter<UserInfoBean.UserBean> {

    public UserManageListAdapter(Context context, List<UserInfoBean.UserBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_user_manage;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        UserInfoBean.UserBean user = getItem(position);
        TextView name = holder.getView(R.id.tv_user_name);
        TextView phone = holder.getView(R.id.tv_user_phone);
        TextView cardNo = holder.getView(R.id.tv_card_no);
        name.setText(CheckUtils.isEmptyString(user.getName()));
        phone.setText(CheckUtils.isEmptyString(user.getPhone()));
        // A member with no card object shows "卡号：" followed by nothing, and no null is
        // dereferenced. When a card exists, its number passes through CheckUtils.isEmptyString.
        cardNo.setText("卡号：" + (user.getCard() == null ? "" : CheckUtils.isEmptyString(user.getCard().getNo())));
    }
}
