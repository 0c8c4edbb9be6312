/*
 * Binds order-management rows: user image, name, phone, order status, a formatted creation time,
 * order number, pay status and payable price. The pay status sets the color of both the pay status
 * text and the price. The first bind of each row saves that row's original text colors in view
 * tags, so a later bind with an unknown pay status can put them back.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.OrderQuiryTabeleBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

public class OrderManageListAdapter extends BaseListAdapter<OrderQuiryTabeleBean.ListBean> {


    public OrderManageListAdapter(Context context, List<OrderQuiryTabeleBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_order_manage;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder viewHolder, int position) {

        final OrderQuiryTabeleBean.ListBean item = getDataList().get(position);

        ImageView user_img = viewHolder.getView(R.id.user_img);
        TextView tv_user_name = viewHolder.getView(R.id.tv_user_name);
        TextView tv_user_phone = viewHolder.getView(R.id.tv_user_phone);
        TextView status = viewHolder.getView(R.id.status);
        TextView createTime = viewHolder.getView(R.id.createTime);
        TextView orderNo = viewHolder.getView(R.id.orderNo);
        TextView payStatus = viewHolder.getView(R.id.pay_status);
        TextView paymentPrice = viewHolder.getView(R.id.price);

        // 图片加载
        ImageUtils.loadImage(mContext, item.getHeadimgPath(), user_img);

        tv_user_name.setText(CheckUtils.isEmptyString(item.getUserName()));

        tv_user_phone.setText(CheckUtils.isEmptyString(item.getUserPhone()));

        status.setText(item.getStatusText());

        // The creation time is formatted with a year/month/day pattern and a 24-hour clock (HH),
        // and placed after a fixed order-time label.
        createTime.setText("下单时间：" + MyDateUtils.formatDateCustom(item.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));

        orderNo.setText(CheckUtils.isEmptyString(item.getOrderNo()));
        // Pay status 0 colors both the status text and the price red, and 1 colors both green. Any
        // other value shows no status text and keeps the layout's default colors.
        if (payStatus.getTag(R.id.pay_status) == null) {
            payStatus.setTag(R.id.pay_status, payStatus.getTextColors());
        }
        if (paymentPrice.getTag(R.id.price) == null) {
            paymentPrice.setTag(R.id.price, paymentPrice.getTextColors());
        }
        switch (item.getPayStatus()) {
            case 0:
                payStatus.setText(item.getPayStatusText());
                payStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                paymentPrice.setTextColor(mContext.getResources().getColor(R.color.red));

                break;
            case 1:
                payStatus.setText(item.getPayStatusText());
                payStatus.setTextColor(mContext.getResources().getColor(R.color.green));
                paymentPrice.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            default:
                payStatus.setText("");
                payStatus.setTextColor((ColorStateList) payStatus.getTag(R.id.pay_status));
                paymentPrice.setTextColor((ColorStateList) paymentPrice.getTag(R.id.price));
                break;
        }
        // The payable price goes through Integer.valueOf and CheckUtils.isEmptyNumber, then is
        // shown after a currency sign; it keeps whatever color the switch above chose.
        paymentPrice.setText("￥" + CheckUtils.isEmptyNumber(Integer.valueOf(item.getPayablePrice())));


    }
}
