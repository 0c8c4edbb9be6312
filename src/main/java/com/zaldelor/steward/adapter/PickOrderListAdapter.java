/*
 * Binds pick-up order summary rows: order number, product count, status text, formatted creation
 * time, payable price and pay status text. The pay status value then colors only the pay status
 * text. 0 makes it red and 1 makes it green. Any other value leaves the text's current color
 * unchanged.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.OrdersListBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 取件 列表
 */
public class PickOrderListAdapter extends BaseListAdapter<OrdersListBean.PageInfoBean.ListBean> {

    public PickOrderListAdapter(Context context, List<OrdersListBean.PageInfoBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_orders_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {

        OrdersListBean.PageInfoBean.ListBean item = getItem(position);

        TextView orders_list_no = holder.getView(R.id.orders_list_no);
        TextView orders_list_total = holder.getView(R.id.orders_list_total);
        TextView orders_list_arrive_status = holder.getView(R.id.orders_list_arrive_status);
        TextView orders_list_date = holder.getView(R.id.orders_list_date);
        TextView orders_list_amount = holder.getView(R.id.orders_list_amount);
        TextView orders_list_pay_status = holder.getView(R.id.orders_list_pay_status);


        orders_list_no.setText("单号：" + item.getOrderNo());
        // The product count is followed by a fixed piece-count unit.
        orders_list_total.setText(item.getProductCnt() + "件");
        orders_list_arrive_status.setText(CheckUtils.isEmptyString(item.getStatusText()));
        orders_list_date.setText(MyDateUtils.formatDataTime(item.getCreateTime()));

        orders_list_amount.setText("￥" + CheckUtils.isEmptyNumber(Integer.valueOf(item.getPayablePrice())));
        orders_list_amount.setText("￥" + CheckUtils.isEmptyNumber(Integer.valueOf(item.getPayablePrice())));

        // The pay status text is set before the switch for every value, so only its color depends
        // on the numeric status.
        orders_list_pay_status.setText(item.getPayStatusText());
        switch (item.getPayStatus()) {
            case 0:
                //待支付
                orders_list_pay_status.setTextColor(getColors(R.color.red));
                break;
            case 1:
                orders_list_pay_status.setTextColor(getColors(R.color.green));
                break;
            default:
                break;
        }

    }
}
