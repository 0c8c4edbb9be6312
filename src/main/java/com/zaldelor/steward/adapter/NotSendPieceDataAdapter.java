/*
 * Binds one row of the 未送件 order list, which shows the send side of a WaitingOrderBean.ListBean:
 * the send name, phone and address, and the send time window. onBindItemHolder fills the avatar,
 * wash items and payment state. It labels the sb_receive button from the payment flag and wires
 * three taps. The button reports to the inherited mOnItemChildClickListener. The address area
 * opens AddresMapDetailsActivity. The phone number dials through ActivityUtils.callActivity.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.bean.WashBean;
import com.zaldelor.steward.ui.address.AddresMapDetailsActivity;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.GsonUtil;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.widget.ShapedImageView;
import com.zaldelor.steward.widget.StateButton;

import java.util.List;

/**
 * Describe: 未送件
 */
public class NotSendPieceDataAdapter extends BaseListAdapter<WaitingOrderBean.ListBean> {
    public NotSendPieceDataAdapter(Context context, List<WaitingOrderBean.ListBean> mHomeBean) {
        super(context, mHomeBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_not_send_piece;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvUserPhone = holder.getView(R.id.tv_user_phone);
        TextView tvUserRemark = holder.getView(R.id.user_remark);
        TextView tvGoodsState = holder.getView(R.id.tv_goods_state);
        LinearLayout linearLayoutOne = holder.getView(R.id.ll_one);
        View horizontalLineOne = holder.getView(R.id.horizontal_line_one);
        ShapedImageView headPortraitImg = holder.getView(R.id.user_head_portrait_img);
        TextView tvTextOne = holder.getView(R.id.tv_text_one);
        TextView tvTakeSendAddress = holder.getView(R.id.tv_take_send_address);
        TextView tvDetailedAddress = holder.getView(R.id.tv_detailed_address);
        TextView tvWashingInfo = holder.getView(R.id.tv_washing_info);
        TextView tvPayStatus = holder.getView(R.id.tv_pay_status);
        TextView tvPayMoney = holder.getView(R.id.tv_pay_money);
        StateButton stateButton = holder.getView(R.id.sb_receive);
        RelativeLayout address_take_rl = holder.getView(R.id.address_take_rl);
        Gson gson = GsonUtil.getInstance();
        // The item is captured once here, and the address and phone lambdas below read this same
        // object when they are tapped.
        final WaitingOrderBean.ListBean item = mDataList.get(position);

        // With no avatar path, the old drawable is cleared before the default background is set,
        // so a reused row does not show a previous order's image.
        if (TextUtils.isEmpty(item.getHeadimgPath())) {
            headPortraitImg.setImageDrawable(null);
            headPortraitImg.setBackgroundResource(R.drawable.default_img);
        } else {
            ImageUtils.loadHeadImage(mContext, item.getHeadimgPath(), headPortraitImg);
        }
        tvUserName.setText(CheckUtils.isEmptyString(item.getSendName()));
        tvUserPhone.setText(CheckUtils.isEmptyString(item.getSendPhone()));
        tvGoodsState.setText("未送件");
        // With no send date, the time row and its divider are both hidden. Otherwise the text is
        // "送件时间 <date> <start>-<end>", and each time bound goes through CheckUtils.isEmptyString.
        if (TextUtils.isEmpty(item.getSendDate())) {
            linearLayoutOne.setVisibility(View.GONE);
            horizontalLineOne.setVisibility(View.GONE);
        } else {
            linearLayoutOne.setVisibility(View.VISIBLE);
            horizontalLineOne.setVisibility(View.VISIBLE);
            tvTextOne.setText("送件时间 " + item.getSendDate() + " " + CheckUtils.isEmptyString(item.getSendTimeStart()) + "-" + CheckUtils.isEmptyString(item.getSendTimeEnd()));
        }
        String washInfo = "";
        // business is a JSON array of WashBean whose names are joined with "/" and followed by the
        // count: names A, B give "A/B(2)".
        if (!CheckUtils.isEmpty(item.getBusiness())) {
            List<WashBean> businessList = gson.fromJson(item.getBusiness(), new TypeToken<List<WashBean>>() {
            }.getType());
            StringBuffer mStringBuffer = new StringBuffer();
            for (int i = 0; i < businessList.size(); i++) {
                // "/" goes after every name except the last.
                if (i != businessList.size() - 1) {
                    mStringBuffer.append(businessList.get(i).getName() + "/");
                } else {
                    mStringBuffer.append(businessList.get(i).getName());
                }
            }
            washInfo = mStringBuffer.toString();
            tvWashingInfo.setText(washInfo + "(" + businessList.size() + ")");
        } else {
            // Writing "" clears wash text left by a reused row.
            tvWashingInfo.setText(washInfo);
        }

        tvTakeSendAddress.setText(CheckUtils.isEmptyString(item.getSendAddress()));
        // The status text and the ￥ amount are written in both branches, and only the colour and
        // the button label change. A paid order shows green and 签收. An unpaid order shows
        // diluted_red and 收款.
        if (item.getPayStatus()) {
            tvPayStatus.setText(item.getPayStatusText());
            tvPayStatus.setTextColor(getColors(R.color.green));
            tvPayMoney.setText("￥" + CheckUtils.isEmptyNumber(item.getPayablePrice()));
            tvPayMoney.setTextColor(getColors(R.color.green));
            stateButton.setText("签收");
        } else {
            tvPayStatus.setText(item.getPayStatusText());
            tvPayStatus.setTextColor(getColors(R.color.diluted_red));
            tvPayMoney.setText("￥" + CheckUtils.isEmptyNumber(item.getPayablePrice()));
            tvPayMoney.setTextColor(getColors(R.color.diluted_red));
            stateButton.setText("收款");
        }

        // The map opens only when both longitude and latitude are non-empty. The longitude,
        // latitude and send address go to AddresMapDetailsActivity.newInstance, and the result is
        // passed to startActivity.
        address_take_rl.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getSendLng()) && !TextUtils.isEmpty(item.getSendLat())) {
                mContext.startActivity(AddresMapDetailsActivity.newInstance(mContext, item.getSendLng(), item.getSendLat(),item.getSendAddress()));
            }
        });

        // At click time the listener reads mDataList again at the position captured during
        // binding. It passes the clicked view's id, that position and the item. Nothing happens
        // when no child-click listener is registered.
        View.OnClickListener onClickListener = v -> {
            final WaitingOrderBean.ListBean items = mDataList.get(position);
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onChildItemClick(v.getId(), position, items);
            }
        };
        // An empty remark is shown as 无.
        tvUserRemark.setText(CheckUtils.isEmpty(item.getUserRemark()) ? "无" : item.getUserRemark());
        stateButton.setOnClickListener(onClickListener);

        // The call starts only for a non-empty send phone.
        tvUserPhone.setOnClickListener(v -> {
            if (!CheckUtils.isEmpty(item.getSendPhone()))
                ActivityUtils.callActivity(mContext, item.getSendPhone());
        });
    }
}
