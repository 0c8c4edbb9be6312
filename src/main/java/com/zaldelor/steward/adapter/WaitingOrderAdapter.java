/*
 * Binds a waiting-order row: avatar, customer, order and pickup times, address, wash items, pay
 * state, amount and remark. The wash items arrive as a JSON string, which is parsed into WashBean
 * objects on every bind. The pay state sets one colour for both the status text and the amount.
 * Address and accept-button taps share one listener, so the receiver tells them apart by view id.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.bean.WashBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.GsonUtil;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 待接订单的一行：客户、取件时间与地址（点地址看地图）、洗护项目、金额、备注和接单按钮。
 * 地址与接单按钮的点击交给子控件监听，带控件 id、行号和该行数据。
 */
public class WaitingOrderAdapter extends BaseListAdapter<WaitingOrderBean.ListBean> {

    public WaitingOrderAdapter(Context context, List<WaitingOrderBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_waiting_order;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        ImageView headImg = holder.getView(R.id.user_head_portrait_img);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvUserPhone = holder.getView(R.id.tv_user_phone);
        TextView tvCreateTime = holder.getView(R.id.tv_create_time);
        TextView tvTakeTime = holder.getView(R.id.tv_take_time);
        TextView tvAddress = holder.getView(R.id.tv_take_address);
        TextView tvWashingInfo = holder.getView(R.id.tv_washing_info);
        TextView tvPayStatus = holder.getView(R.id.tv_pay_status);
        TextView tvPayMoney = holder.getView(R.id.tv_pay_money);
        TextView tvRemark = holder.getView(R.id.user_remark);
        final WaitingOrderBean.ListBean item = mDataList.get(position);

        // An empty path sets the default image directly, so a recycled row never keeps another
        // customer's photo.
        if (TextUtils.isEmpty(item.getHeadimgPath())) {
            headImg.setImageResource(R.drawable.default_img);
        } else {
            ImageUtils.loadHeadImage(mContext, item.getHeadimgPath(), headImg);
        }
        tvUserName.setText(CheckUtils.isEmptyString(item.getTakeName()));
        tvUserPhone.setText(CheckUtils.isEmptyString(item.getTakePhone()));
        tvCreateTime.setText("下单时间 " + MyDateUtils.formatDataTime(item.getCreateTime()));
        // With no pickup date the whole line is empty. Otherwise it reads "取件时间", the date, a
        // space, then the start and end joined by a hyphen; a missing start or end still leaves
        // the hyphen.
        tvTakeTime.setText(TextUtils.isEmpty(item.getTakeDate()) ? "" : "取件时间 " + item.getTakeDate() + " "
                + CheckUtils.isEmptyString(item.getTakeTimeStart()) + "-" + CheckUtils.isEmptyString(item.getTakeTimeEnd()));
        tvAddress.setText(CheckUtils.isEmptyString(item.getTakeAddress()));

        // 洗护项目：名称以“/”连接，后面是项数，如“洗衣/洗鞋(2)”
        String washInfo = "";
        // With no business JSON, the wash text stays empty and nothing is parsed.
        if (!CheckUtils.isEmpty(item.getBusiness())) {
            // The anonymous TypeToken subclass keeps the generic List<WashBean> type at runtime,
            // so Gson builds WashBean elements.
            List<WashBean> washList = GsonUtil.getInstance().fromJson(item.getBusiness(), new TypeToken<List<WashBean>>() {
            }.getType());
            StringBuilder names = new StringBuilder();
            for (WashBean wash : washList) {
                // The slash goes before every name except the first, so a single item named 洗衣
                // gives "洗衣(1)" with no stray separator.
                if (names.length() > 0) {
                    names.append("/");
                }
                names.append(wash.getName());
            }
            // The count is the number of parsed entries, not of distinct names, so two entries
            // with the same name count twice.
            washInfo = names + "(" + washList.size() + ")";
        }
        tvWashingInfo.setText(washInfo);

        tvPayStatus.setText(CheckUtils.isEmptyString(item.getPayStatusText()));
        tvPayMoney.setText("￥" + CheckUtils.isEmptyNumber(item.getPayablePrice()));
        // A true getPayStatus colours both views green; false colours them red.
        int payColor = ContextCompat.getColor(mContext, item.getPayStatus() ? R.color.green : R.color.red);
        tvPayStatus.setTextColor(payColor);
        tvPayMoney.setTextColor(payColor);
        // An empty remark shows "无" instead of a blank line.
        tvRemark.setText(CheckUtils.isEmpty(item.getUserRemark()) ? "无" : item.getUserRemark());

        // The listener reads v.getId(), so the receiver gets R.id.address_rl or R.id.sb_order_btn,
        // along with the position and item captured at this bind.
        View.OnClickListener childClick = v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onChildItemClick(v.getId(), position, item);
            }
        };
        holder.getView(R.id.address_rl).setOnClickListener(childClick);
        holder.getView(R.id.sb_order_btn).setOnClickListener(childClick);
    }
}
