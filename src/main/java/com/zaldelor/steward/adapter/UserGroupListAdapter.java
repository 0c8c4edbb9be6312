/*
 * Lists member groups, binding each VipGroupBean's name into an adapter_user_group row.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 会员分组列表：分组名。
 */
public class UserGroupListAdapter extends BaseListAdapter<VipGroupBean> {

    public UserGroupListAdapter(Context context, List<VipGroupBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_user_group;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.group_name);
        // Only the name is bound, and no listener is set here, so selecting a group is handled by
        // whoever attaches listeners.
        name.setText(CheckUtils.isEmptyString(getItem(position).getName()));
    }
}
