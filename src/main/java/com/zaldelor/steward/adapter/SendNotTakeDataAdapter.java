/*
 * Binds rows of orders waiting to be picked up. Each row shows the sender's head image, name and
 * phone, a fixed not-taken label, the order number, a wash-service summary parsed from JSON, an
 * optional store address, the pay status with the price, and the user remark. The receive button
 * passes clicks to the base adapter's child-click listener along with the position and item.
 * Tapping the phone number places a call through ActivityUtils. Both listeners are created anew on
 * each bind and capture that bind's position and item.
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
import com.zaldelor.steward.widget.ShapedImageView;
import com.zaldelor.steward.widget.StateButton;

import java.util.List;

public class SendNotTakeDataAdapter extends BaseListAdapter<WaitingOrderBean.ListBean> {


    @Override
    public int getLayoutId() {
        return R.layout.adapter_send_not_take_part;
    }

    public SendNotTakeDataAdapter(Context context, List<WaitingOrderBean.ListBean> mHomeBean) {
        super(context, mHomeBean);
    }


    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvUserPhone = holder.getView(R.id.tv_user_phone);
        TextView tvUserRemark = holder.getView(R.id.user_remark);
        TextView tvGoodsState = holder.getView(R.id.tv_goods_state);
        LinearLayout view = holder.getView(R.id.ll_one);
        View horizontalLineOne = holder.getView(R.id.horizontal_line_one);

        ShapedImageView headPortraitImg = holder.getView(R.id.user_head_portrait_img);
        TextView tvTextOne = holder.getView(R.id.tv_text_one);
        TextView tvTakeSendAddress = holder.getView(R.id.tv_take_send_address);
        TextView tvDetailedAddress = holder.getView(R.id.tv_detailed_address);

        TextView tvWashingInfo = holder.getView(R.id.tv_washing_info);
        TextView tvPayStatus = holder.getView(R.id.tv_pay_status);
        TextView tvPayMoney = holder.getView(R.id.tv_pay_money);

        LinearLayout address_name_address_ll = holder.getView(R.id.address_name_address_ll);

        StateButton stateButton = holder.getView(R.id.sb_receive);

        Gson gson = GsonUtil.getInstance();
        final WaitingOrderBean.ListBean item = mDataList.get(position);

        if (TextUtils.isEmpty(item.getHeadimgPath())) {
            headPortraitImg.setImageDrawable(null);
            headPortraitImg.setBackgroundResource(R.drawable.default_img);
        } else {
            ImageUtils.loadHeadImage(mContext, item.getHeadimgPath(), headPortraitImg);
        }

        tvUserName.setText(CheckUtils.isEmptyString(item.getSendName()));
        tvUserPhone.setText(CheckUtils.isEmptyString(item.getSendPhone()));
        tvGoodsState.setText("未取件");
        tvTextOne.setText(CheckUtils.isEmptyString(item.getOrderNo()));
        // washInfo starts empty, so a row without business JSON shows blank wash info instead of
        // an earlier row's summary.
        String washInfo = "";

        // The business field holds a JSON array that Gson turns into a list of WashBean. The names
        // are joined with slashes and the item count is appended: three items named A, B and C
        // give "A/B/C(3)", and an empty array gives "(0)".
        if (!CheckUtils.isEmpty(item.getBusiness())) {
            List<WashBean> businessList = gson.fromJson(item.getBusiness(), new TypeToken<List<WashBean>>() {
            }.getType());
            StringBuffer mStringBuffer = new StringBuffer();
            for (int i = 0; i < businessList.size(); i++) {
                // The separator goes after every name except the last, so the joined text never
                // ends with a slash.
                if (i != (businessList.size() - 1)) {
                    mStringBuffer.append(businessList.get(i).getName() + "/");
                } else {
                    mStringBuffer.append(businessList.get(i).getName());
                }
            }
            washInfo = mStringBuffer.toString();
            tvWashingInfo.setText(washInfo + "(" + businessList.size() + ")");
        } else {
            tvWashingInfo.setText(washInfo);
        }
        // A missing store name hides the whole address block. Otherwise the block shows the store
        // name, with the regional and address descriptions joined as the detailed address.
        if (TextUtils.isEmpty(item.getStoreName())) {
            address_name_address_ll.setVisibility(View.GONE);
        } else {
            address_name_address_ll.setVisibility(View.VISIBLE);
            tvTakeSendAddress.setText(CheckUtils.isEmptyString(item.getStoreName()));
            tvDetailedAddress.setText(CheckUtils.isEmptyString(item.getStoreRegionalDesc()) + CheckUtils.isEmptyString(item.getStoreAddrDesc()));
        }
        // Pay status is a boolean here: true shows the status text and price in green, false shows
        // them in diluted red, and both branches set the same texts.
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
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up in mDataList again at click time, using the position
                // captured at bind time. The clicked view's id tells the listener which child was
                // pressed.
                WaitingOrderBean.ListBean items = mDataList.get(position);
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onChildItemClick(v.getId(), position, items);
                }
            }

        };

        // An empty remark is replaced by a fixed placeholder text.
        tvUserRemark.setText(CheckUtils.isEmpty(item.getUserRemark()) ? "无" : item.getUserRemark());

        stateButton.setOnClickListener(onClickListener);


        // 手机号点击事件
        tvUserPhone.setOnClickListener(v -> {
            // The tap does nothing when the sender phone is empty; otherwise the number from the
            // item captured at this bind is passed to ActivityUtils.callActivity.
            if (!CheckUtils.isEmpty(item.getSendPhone())) {
                ActivityUtils.callActivity(mContext, item.getSendPhone());
            }
        });

    }


}
