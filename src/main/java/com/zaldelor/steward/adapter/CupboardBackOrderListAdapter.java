/*
 * Shows orders that were returned to a cupboard as list rows. Each row has the sender's name,
 * phone, avatar, cupboard name and address, the order number and a status time. It also shows a
 * summary of the clothing items and the payment state with the paid amount. The item summary comes
 * from a JSON array held in the order's business field, parsed with Gson on every bind. The
 * payment colour depends only on whether the pay-status text is "未支付".
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.CupboardBackOrderBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

public class CupboardBackOrderListAdapter extends BaseListAdapter<CupboardBackOrderBean> {

    public CupboardBackOrderListAdapter(Context context, List<CupboardBackOrderBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_cupboard_order_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder baseViewHolder, int position) {
        ImageView user_img = baseViewHolder.getView(R.id.user_img);
        TextView takeName=baseViewHolder.getView(R.id.tv_user_name);
        TextView takePhone = baseViewHolder.getView(R.id.tv_user_phone);
        TextView status_text=baseViewHolder.getView(R.id.status_text);
        TextView orderNo=baseViewHolder.getView(R.id.orderNo);
        TextView payStatus=baseViewHolder.getView(R.id.tv_pay_status);
        TextView clothingCnt=baseViewHolder.getView(R.id.clothing_cnt);
        TextView totalAmountxt=baseViewHolder.getView(R.id.totalAmount);
        TextView back_time=baseViewHolder.getView(R.id.back_time);
        TextView takeStoreName = baseViewHolder.getView(R.id.takeStoreName);
        TextView takeAddress=baseViewHolder.getView(R.id.tv_address);


        CupboardBackOrderBean cupboardBackOrderBean=getDataList().get(position);

        takeName.setText(CheckUtils.isEmptyString(cupboardBackOrderBean.getSendName()));
        takePhone.setText(CheckUtils.isEmptyString(cupboardBackOrderBean.getSendPhone()));
        // The avatar falls back to default_img while loading or when no image is available.
        ImageUtils.loadImage(this.mContext, CheckUtils.isEmptyString(cupboardBackOrderBean.getHeadimgPath()), user_img,R.drawable.default_img);
        // The same statusTime drives both this relative status text and the return-time line
        // further down.
        status_text.setText(MyDateUtils.getTimeFormatNewText(cupboardBackOrderBean.getStatusTime()));
        orderNo.setText(CheckUtils.isEmptyString(cupboardBackOrderBean.getOrderNo()));
        takeStoreName.setText(CheckUtils.isEmptyString(cupboardBackOrderBean.getSendCupboardName()));
        takeAddress.setText(CheckUtils.isEmptyString(cupboardBackOrderBean.getSendAddress()));

        String proPriceDesc = cupboardBackOrderBean.getBusiness();
        // The business string must be a JSON array of StringBean. Gson throws JsonSyntaxException
        // on malformed text, and that exception leaves this bind method uncaught.
        if (!CheckUtils.isEmpty(proPriceDesc)) {
            Gson mGson = new Gson();
            List<StringBean> mproPriceDesc = mGson.fromJson(proPriceDesc, new TypeToken<List<StringBean>>() {
            }.getType());
            // The count is the number of JSON entries, not a sum of quantities. For example, "[]"
            // gives an empty name list and the text " (0)".
            int totalCnt = mproPriceDesc.size();
            String names = "";
            for (StringBean stringBean : mproPriceDesc) {
                // A "/" follows every name. Names "A" and "B" build "A/B/", which the next step
                // trims and displays as "A/B (2)".
                names += CheckUtils.isEmptyString(stringBean.getName()) + "/";
            }
            // drop the trailing separator, if any
            String joinedNames = names.isEmpty() ? names : names.substring(0, names.length() - 1);
            clothingCnt.setText(joinedNames + " (" + totalCnt + ")");
        }else {
            clothingCnt.setText("");
        }

        // Only the exact pay-status text "未支付" turns both the status and the amount red. Any other
        // text, including an empty one, turns them green.
        if("未支付".equals(CheckUtils.isEmptyString(cupboardBackOrderBean.getPayStatusText()))) {
            payStatus.setTextColor(getColors(R.color.red));
            totalAmountxt.setTextColor(getColors(R.color.red));
        }else {
            payStatus.setTextColor(getColors(R.color.green));
            totalAmountxt.setTextColor(getColors(R.color.green));
        }
        payStatus.setText(CheckUtils.isEmptyString(cupboardBackOrderBean.getPayStatusText()));
        String totalAmount = "￥" + CheckUtils.isEmptyNumber(cupboardBackOrderBean.getPaidPrice());
        totalAmountxt.setText(totalAmount);
        String backTime = "回柜时间 " + MyDateUtils.formatDataTime(cupboardBackOrderBean.getStatusTime());
        back_time.setText(backTime);

    }
}
