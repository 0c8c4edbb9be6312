/*
 * Binds one row of the 未取件 order list from a WaitingOrderBean.ListBean, showing the take name and
 * phone, avatar, wash items and payment state. The layout depends on whether the order has a take
 * address. Without one it is shown as a store order, with the order time, a store icon and the
 * store's name and address, and tapping the address does nothing. With one it is shown as a door
 * pickup, with a pickup window, an address icon and a tap that opens AddresMapDetailsActivity. The
 * sb_add_waybill button reports to the inherited mOnItemChildClickListener.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * Describe: 未取件
 */
public class NotTakePartDataAdapter extends BaseListAdapter<WaitingOrderBean.ListBean> {
    public NotTakePartDataAdapter(Context context, List<WaitingOrderBean.ListBean> mHomeBean) {
        super(context, mHomeBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_not_take_part;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvUserPhone = holder.getView(R.id.tv_user_phone);
        TextView tvUserRemark = holder.getView(R.id.user_remark);
        TextView tvGoodsState = holder.getView(R.id.tv_goods_state);
        ShapedImageView headPortraitImg = holder.getView(R.id.user_head_portrait_img);
        TextView tvTextOne = holder.getView(R.id.tv_text_one);
        TextView tvTakeSendAddress = holder.getView(R.id.tv_take_send_address);
        TextView tvWashingInfo = holder.getView(R.id.tv_washing_info);
        TextView tvPayStatus = holder.getView(R.id.tv_pay_status);
        TextView tvPayMoney = holder.getView(R.id.tv_pay_money);
        StateButton stateButton = holder.getView(R.id.sb_add_waybill);
        RelativeLayout address_take_rl = holder.getView(R.id.address_take_rl);
        TextView tvDetaileAddress = holder.getView(R.id.tv_detailed_address);
        LinearLayout addressLayoutTwo = holder.getView(R.id.ll_address_two);
        ImageView addressImg = holder.getView(R.id.address_img);
        Gson gson = GsonUtil.getInstance();
        // This captured item is what the phone lambda and the map lambda read when they are
        // tapped.
        final WaitingOrderBean.ListBean item = mDataList.get(position);
        // With no avatar path, the drawable is cleared before the default background is set, so a
        // reused row does not keep another order's image.
        if (TextUtils.isEmpty(item.getHeadimgPath())) {
            headPortraitImg.setImageDrawable(null);
            headPortraitImg.setBackgroundResource(R.drawable.default_img);
        } else {
            ImageUtils.loadHeadImage(mContext, item.getHeadimgPath(), headPortraitImg);
        }
        tvUserName.setText(CheckUtils.isEmptyString(item.getTakeName()));
        tvUserPhone.setText(CheckUtils.isEmptyString(item.getTakePhone()));
        tvGoodsState.setText("未取件");
        String washInfo = "";
        // business is a JSON array of WashBean whose names are joined with "/" and followed by
        // their count: names A, B, C give "A/B/C(3)", and "[]" gives "(0)".
        if (!CheckUtils.isEmpty(item.getBusiness())) {
            List<WashBean> businessList = gson.fromJson(item.getBusiness(), new TypeToken<List<WashBean>>() {
            }.getType());
            StringBuffer mStringBuffer = new StringBuffer();
            for (int i = 0; i < businessList.size(); i++) {
                // The separator is appended after every name but the last.
                if (i != businessList.size() - 1) {
                    mStringBuffer.append(businessList.get(i).getName() + "/");
                } else {
                    mStringBuffer.append(businessList.get(i).getName());
                }
            }
            washInfo = mStringBuffer.toString();
            tvWashingInfo.setText(washInfo + "(" + businessList.size() + ")");
        } else {
            // Writing "" clears wash text from a reused row.
            tvWashingInfo.setText(washInfo);
        }
        // Both branches write the same status text and ￥ amount. The colour is green when
        // getPayStatus() is true and diluted_red otherwise.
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
        // With an empty take address the row shows "下单时间 <date> <start>", with no end time. It
        // uses the store icon and the store's name, and the regional and street descriptions are
        // joined with no separator. The address area's listener is set to null so that a listener
        // attached while this reused row showed a door pickup cannot open a map.
        if (TextUtils.isEmpty(item.getTakeAddress())) {
            tvTextOne.setText("下单时间 " + item.getTakeDate() + " " + CheckUtils.isEmptyString(item.getTakeTimeStart()));
            addressImg.setImageResource(R.drawable.store_img);
            // Checking for GONE first and then setting VISIBLE leaves the line visible in every
            // case, the same as setting VISIBLE directly.
            if (addressLayoutTwo.getVisibility() == View.GONE) {
                addressLayoutTwo.setVisibility(View.VISIBLE);
            }
            tvTakeSendAddress.setText(item.getStoreName());
            tvDetaileAddress.setText(CheckUtils.isEmptyString(item.getStoreRegionalDesc()) + CheckUtils.isEmptyString(item.getStoreAddrDesc()));
            address_take_rl.setOnClickListener(null);
        } else {
            // With a take address the row shows "取件时间 <date> <start>-<end>" and the wait_address
            // icon, and the second address line is hidden. The listener opens the map only when
            // both longitude and latitude are non-empty.
            tvTextOne.setText("取件时间 " + item.getTakeDate() + " " + CheckUtils.isEmptyString(item.getTakeTimeStart()) + "-" + CheckUtils.isEmptyString(item.getTakeTimeEnd()));
            addressImg.setImageResource(R.drawable.wait_address);
            addressLayoutTwo.setVisibility(View.GONE);
            tvTakeSendAddress.setText(CheckUtils.isEmptyString(item.getTakeAddress()));
            address_take_rl.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(item.getTakeLng()) && !TextUtils.isEmpty(item.getTakeLat())) {
                    mContext.startActivity(AddresMapDetailsActivity.newInstance(mContext, item.getTakeLng(), item.getTakeLat(), item.getTakeAddress()));
                }
            });
        }
        // Dialing happens only when the take phone is non-empty.
        tvUserPhone.setOnClickListener(v -> {
            if (!CheckUtils.isEmpty(item.getTakePhone()))
                ActivityUtils.callActivity(mContext, item.getTakePhone());
        });

        // At click time the listener reads mDataList again using the position captured during
        // binding. It reports the view id, the position and the item, and does nothing if no
        // child-click listener is registered.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final WaitingOrderBean.ListBean items = mDataList.get(position);
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onChildItemClick(v.getId(), position, items);
                }
            }
        };
        // An empty remark is shown as 无.
        tvUserRemark.setText(CheckUtils.isEmpty(item.getUserRemark()) ? "无" : item.getUserRemark());
        stateButton.setOnClickListener(onClickListener);
    }
}
