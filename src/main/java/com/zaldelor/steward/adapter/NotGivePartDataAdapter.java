/*
 * Binds one row of the 未交件 order list. Each call to onBindItemHolder reads the
 * WaitingOrderBean.ListBean at its position from the inherited mDataList and fills the taker's
 * name, phone and avatar, the received time, order number, wash items, store block, payment state
 * and remark. Views whose content depends on the order have a value or visibility set in both
 * branches of their condition, so a reused row drops the previous order's text, colour and
 * visibility. Tapping the phone number dials it through ActivityUtils.callActivity.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.bean.WashBean;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.GsonUtil;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.widget.ShapedImageView;

import java.util.List;

/**
 * Describe: 未交件
 */
public class NotGivePartDataAdapter extends BaseListAdapter<WaitingOrderBean.ListBean> {
    public NotGivePartDataAdapter(Context context, List<WaitingOrderBean.ListBean> mHomeBean) {
        super(context, mHomeBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_not_give_part;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvUserPhone = holder.getView(R.id.tv_user_phone);
        TextView tvUserRemark = holder.getView(R.id.user_remark);
        TextView tvGoodsState = holder.getView(R.id.tv_goods_state);
        ShapedImageView headPortraitImg = holder.getView(R.id.user_head_portrait_img);
        TextView receivedTime = holder.getView(R.id.receivedTime);
        TextView tvOrderNo = holder.getView(R.id.tv_text_one);
        TextView tvStoreName = holder.getView(R.id.tv_take_send_address);
        TextView tvDetailedAddress = holder.getView(R.id.tv_detailed_address);
        TextView tvWashingInfo = holder.getView(R.id.tv_washing_info);
        TextView tvPayStatus = holder.getView(R.id.tv_pay_status);
        TextView tvPayMoney = holder.getView(R.id.tv_pay_money);
        LinearLayout address_name_address_ll = holder.getView(R.id.address_name_address_ll);
        // Shared Gson instance, used below to turn the business JSON into WashBean objects.
        Gson gson = GsonUtil.getInstance();
        final WaitingOrderBean.ListBean item = mDataList.get(position);
        // The received time goes through MyDateUtils.formatDataTime before the 收件时间 label is
        // prepended.
        receivedTime.setText("收件时间：" + MyDateUtils.formatDataTime(item.getReceivedTime()));
        // With no avatar path, the drawable is cleared before the default background is set, so an
        // image loaded for an order previously bound to this reused row does not cover the
        // placeholder.
        if (TextUtils.isEmpty(item.getHeadimgPath())) {
            headPortraitImg.setImageDrawable(null);
            headPortraitImg.setBackgroundResource(R.drawable.default_img);
        } else {
            ImageUtils.loadHeadImage(mContext, item.getHeadimgPath(), headPortraitImg);
        }
        tvUserName.setText(CheckUtils.isEmptyString(item.getTakeName()));
        tvUserPhone.setText(CheckUtils.isEmptyString(item.getTakePhone()));
        tvGoodsState.setText("未交件");
        tvOrderNo.setText(item.getOrderNo());
        String washInfo = "";
        // business holds a JSON array of WashBean, and the names are joined with "/" with the
        // count appended: names A, B, C give "A/B/C(3)". An empty array "[]" skips the loop and
        // shows "(0)".
        if (!CheckUtils.isEmpty(item.getBusiness())) {
            List<WashBean> businessList = gson.fromJson(item.getBusiness(), new TypeToken<List<WashBean>>() {
            }.getType());
            StringBuffer mStringBuffer = new StringBuffer();
            for (int i = 0; i < businessList.size(); i++) {
                // A separator follows every name except the last one, so the text never ends in
                // "/".
                if (i != businessList.size() - 1) {
                    mStringBuffer.append(businessList.get(i).getName() + "/");
                } else {
                    mStringBuffer.append(businessList.get(i).getName());
                }
            }
            washInfo = mStringBuffer.toString();
            tvWashingInfo.setText(washInfo + "(" + businessList.size() + ")");
        } else {
            // An empty business string writes "", which clears any wash text left by a reused row.
            tvWashingInfo.setText(washInfo);
        }
        // The store block is hidden when there is no store name, and shown again in the other
        // branch because rows are reused.
        if (TextUtils.isEmpty(item.getStoreName())) {
            address_name_address_ll.setVisibility(View.GONE);
        } else {
            address_name_address_ll.setVisibility(View.VISIBLE);
            tvStoreName.setText(CheckUtils.isEmptyString(item.getStoreName()));
            // The regional description and the street description are joined with no separator
            // between them.
            tvDetailedAddress.setText(CheckUtils.isEmptyString(item.getStoreRegionalDesc()) + CheckUtils.isEmptyString(item.getStoreAddrDesc()));
        }

        // Both branches write the same status text and ￥ amount. Only the colour changes: green
        // when getPayStatus() is true, diluted_red otherwise.
        if (item.getPayStatus()) {
            tvPayStatus.setText(item.getPayStatusText());
            tvPayStatus.setTextColor(getColors(R.color.green));
            tvPayMoney.setText("￥" + CheckUtils.isEmptyNumber(item.getPayablePrice()));
            tvPayMoney.setTextColor(getColors(R.color.green));
        } else {
            tvPayStatus.setText(item.getPayStatusText());
            tvPayStatus.setTextColor(getColors(R.color.diluted_red));
            tvPayMoney.setText("￥" + CheckUtils.isEmptyNumber(item.getPayablePrice()));
            tvPayMoney.setTextColor(getColors(R.color.diluted_red));
        }
        // An empty remark is shown as 无.
        tvUserRemark.setText(CheckUtils.isEmpty(item.getUserRemark()) ? "无" : item.getUserRemark());

        // The call starts only when the take phone is non-empty, so tapping a blank number does
        // nothing.
        tvUserPhone.setOnClickListener(v -> {
            if (!CheckUtils.isEmpty(item.getTakePhone()))
                ActivityUtils.callActivity(mContext, item.getTakePhone());
        });
    }
}
