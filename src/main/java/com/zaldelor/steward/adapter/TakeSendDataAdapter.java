/*
 * Binds one row of a pickup-and-delivery list from a TakeSendPieceBean.ListBean. It fills in the
 * avatar, a slash-joined summary of services parsed from the item's business JSON, and a payment
 * line coloured by pay status. A switch on getStatusVal then picks the contact (take or send
 * side), the time or order-number line, the address block and the action button. For statuses 3,
 * 38 and 41 the bind also writes a btnFlag onto the item itself. The action button carries its
 * adapter position as a tag, and its click is forwarded as a child click to the listener held by
 * the base adapter.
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
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.bean.WashBean;
import com.zaldelor.steward.ui.address.AddresMapDetailsActivity;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.GsonUtil;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.widget.ShapedImageView;
import com.zaldelor.steward.widget.StateButton;

import java.util.List;

public class TakeSendDataAdapter extends BaseListAdapter<TakeSendPieceBean.ListBean> {

    public TakeSendDataAdapter(Context context, List<TakeSendPieceBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_take_send_data_layout;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView tv_user_phone = holder.getView(R.id.tv_user_phone);
        TextView user_remark = holder.getView(R.id.user_remark);
        TextView tv_goods_state = holder.getView(R.id.tv_goods_state);
        LinearLayout ll_one = holder.getView(R.id.ll_one);
        LinearLayout receivedTime_ll = holder.getView(R.id.receivedTime_ll);
        TextView receivedTime = holder.getView(R.id.receivedTime);
        View horizontal_line_one = holder.getView(R.id.horizontal_line_one);
        ShapedImageView user_head_portrait_img = holder.getView(R.id.user_head_portrait_img);
        ImageView iv_img_one = holder.getView(R.id.iv_img);
        ImageView iv_img_two = holder.getView(R.id.address_img);
        TextView tv_text_one = holder.getView(R.id.tv_text_one);
        TextView tv_take_send_address = holder.getView(R.id.tv_take_send_address);
        TextView tv_detailed_address = holder.getView(R.id.tv_detailed_address);
        LinearLayout ll_address_two = holder.getView(R.id.ll_address_two);
        RelativeLayout take_send_address_rl = holder.getView(R.id.take_send_address_rl);
        TextView tv_washing_info = holder.getView(R.id.tv_washing_info);
        TextView tv_pay_status = holder.getView(R.id.tv_pay_status);
        TextView tv_pay_money = holder.getView(R.id.tv_pay_money);
        StateButton stateButton = holder.getView(R.id.state_button);
        // Used only to turn the item's business string into a list of WashBean.
        Gson mGson = GsonUtil.getInstance();
        TakeSendPieceBean.ListBean resultBean = mDataList.get(position);

        // An empty or null path clears the drawable before setting the default background, so an
        // image loaded by an earlier bind does not stay visible on this row.
        if (TextUtils.isEmpty(resultBean.getHeadimgPath())) {
            user_head_portrait_img.setImageDrawable(null);
            user_head_portrait_img.setBackgroundResource(R.drawable.default_img);
        } else {
            ImageUtils.loadHeadImage(mContext, resultBean.getHeadimgPath(), user_head_portrait_img);
        }
        // Stays empty when business is empty, so such rows show a blank service line rather than a
        // count.
        String mStringBuffer2 = "";
        if (!CheckUtils.isEmpty(resultBean.getBusiness())) {
            // The anonymous TypeToken subclass keeps the generic type List<WashBean> at runtime,
            // so Gson builds WashBean elements and not plain maps.
            List<WashBean> mWashingList = mGson.fromJson(resultBean.getBusiness(), new TypeToken<List<WashBean>>() {
            }.getType());
            StringBuffer mStringBuffer = new StringBuffer();
            // A slash is appended after every name except the last. For example, names Shirt, Coat
            // and Scarf give "Shirt/Coat/Scarf".
            for (int i = 0; i < mWashingList.size(); i++) {
                if (i != mWashingList.size() - 1) {
                    mStringBuffer.append(mWashingList.get(i).getName() + "/");
                } else {
                    mStringBuffer.append(mWashingList.get(i).getName());
                }
            }
            mStringBuffer2 = mStringBuffer.toString();
            // The element count is appended in parentheses, so the example above shows
            // "Shirt/Coat/Scarf(3)". A JSON "[]" gives just "(0)".
            tv_washing_info.setText(mStringBuffer2 + "(" + mWashingList.size() + ")");
        } else {
            tv_washing_info.setText(mStringBuffer2);
        }
        // Pay status 1 uses green for both the status text and the amount; any other value uses
        // diluted red. The text content is built the same way in both branches.
        if (resultBean.getPayStatus() == 1) {
            tv_pay_status.setText(resultBean.getPayStatusText());
            tv_pay_status.setTextColor(getColors(R.color.green));
            tv_pay_money.setText("￥" + CheckUtils.isEmptyNumber(resultBean.getPaymentPrice()));
            tv_pay_money.setTextColor(getColors(R.color.green));
        } else {
            tv_pay_status.setText(resultBean.getPayStatusText());
            tv_pay_status.setTextColor(getColors(R.color.diluted_red));
            tv_pay_money.setText("￥" + CheckUtils.isEmptyNumber(resultBean.getPaymentPrice()));
            tv_pay_money.setTextColor(getColors(R.color.diluted_red));
        }
        // Shows 无 when CheckUtils.isEmptyString returns an empty string for the remark; otherwise
        // the raw remark is shown.
        user_remark.setText("".equals(CheckUtils.isEmptyString(resultBean.getRemark())) ? "无" : resultBean.getRemark());
        // Only the values 3, 5, 38 and 41 are handled. Any other status matches no case, so the
        // name, phone, address, button and time views keep whatever they held before this bind.
        switch (resultBean.getStatusVal()) {
            // The row shows the take-side name and phone. The time line and its divider appear
            // only when takeDate is non-empty.
            case 3://未取件
                tv_user_phone.setText(CheckUtils.isEmptyString(resultBean.getTakePhone()));
                tv_user_name.setText(CheckUtils.isEmptyString(resultBean.getTakeName()));
                tv_goods_state.setText("未取件");
                if (!TextUtils.isEmpty(resultBean.getTakeDate())) {
                    ll_one.setVisibility(View.VISIBLE);
                    horizontal_line_one.setVisibility(View.VISIBLE);
                    iv_img_one.setImageResource(R.drawable.time_img);
                } else {
                    ll_one.setVisibility(View.GONE);
                    horizontal_line_one.setVisibility(View.GONE);
                }
                // Take mode 1 shows the store name and its two address parts, with no click on the
                // address row. Any other mode shows the take time range and the customer's take
                // address only, hides the second address line, and makes the row open a map.
                if (1 == resultBean.getTakeMode()) {//自取
                    tv_text_one.setText("下单时间 " + resultBean.getTakeDate() + " " + CheckUtils.isEmptyString(resultBean.getTakeTimeStart()));
                    iv_img_two.setImageResource(R.drawable.store_img);
                    if (ll_address_two.getVisibility() == View.GONE) {
                        ll_address_two.setVisibility(View.VISIBLE);
                    }
                    tv_take_send_address.setText(resultBean.getStoreName());//自取地址
                    tv_detailed_address.setText(CheckUtils.isEmptyString(resultBean.getStoreRegionalDesc()) + CheckUtils.isEmptyString(resultBean.getStoreAddrDesc()));//详细地址
                    take_send_address_rl.setOnClickListener(null);
                } else {
                    tv_text_one.setText("取件时间 " + resultBean.getTakeDate() + " " + CheckUtils.isEmptyString(resultBean.getTakeTimeStart()) + "-" + CheckUtils.isEmptyString(resultBean.getTakeTimeEnd()));
                    iv_img_two.setImageResource(R.drawable.wait_address);
                    ll_address_two.setVisibility(View.GONE);
                    tv_take_send_address.setText(CheckUtils.isEmptyString(resultBean.getTakeAddress()));//地址
                    // The lambda captures this row's bean. A tap does nothing unless both
                    // longitude and latitude are non-empty.
                    take_send_address_rl.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(resultBean.getTakeLng()) && !TextUtils.isEmpty(resultBean.getTakeLat())) {
                            mContext.startActivity(AddresMapDetailsActivity.newInstance(mContext, resultBean.getTakeLng(), resultBean.getTakeLat(), resultBean.getTakeAddress()));
                        }
                    });
                }
                if (stateButton.getVisibility() == View.GONE) {
                    stateButton.setVisibility(View.VISIBLE);
                }
                stateButton.setText("录运单号");//录入运单号
                // The flag is stored on the data item, not on the view. The click listener below
                // passes on only the view id and the position.
                resultBean.setBtnFlag(1);
                stateButton.setNormalBackgroundColor(getColors(R.color.tab_zhu_color));
                stateButton.setPressedBackgroundColor(getColors(R.color.pressed_blue_btn));
                receivedTime_ll.setVisibility(View.GONE);
                break;
            // This case has no action button. It shows the order number, the store address, and
            // the received-time line formatted by MyDateUtils.
            case 5://已取件
                tv_goods_state.setText("未交件");
                tv_user_name.setText(CheckUtils.isEmptyString(resultBean.getTakeName()));
                tv_user_phone.setText(CheckUtils.isEmptyString(resultBean.getTakePhone()));
                ll_one.setVisibility(View.VISIBLE);
                horizontal_line_one.setVisibility(View.VISIBLE);
                iv_img_one.setImageResource(R.drawable.me_order);
                tv_text_one.setText(resultBean.getOrderNo());
                iv_img_two.setImageResource(R.drawable.store_img);
                if (ll_address_two.getVisibility() == View.GONE) {
                    ll_address_two.setVisibility(View.VISIBLE);
                }
                tv_take_send_address.setText(resultBean.getStoreName());
                tv_detailed_address.setText(CheckUtils.isEmptyString(resultBean.getStoreRegionalDesc()) + CheckUtils.isEmptyString(resultBean.getStoreAddrDesc()));
                stateButton.setVisibility(View.GONE);
                // Clears any map-opening listener that an earlier bind with status 3 or 41 may
                // have set on this address row.
                take_send_address_rl.setOnClickListener(null);
                receivedTime_ll.setVisibility(View.VISIBLE);
                receivedTime.setText("收件时间：" + MyDateUtils.formatDataTime(resultBean.getReceivedTime()));
                break;
            // Shows the send-side name and phone along with the order number and store address.
            // The button reads 接收 and sets flag 2, in the send colours.
            case 38://待收件
                tv_user_name.setText(CheckUtils.isEmptyString(resultBean.getSendName()));
                tv_user_phone.setText(CheckUtils.isEmptyString(resultBean.getSendPhone()));
                tv_goods_state.setText("未取件");
                ll_one.setVisibility(View.VISIBLE);
                horizontal_line_one.setVisibility(View.VISIBLE);
                iv_img_one.setImageResource(R.drawable.me_order);
                tv_text_one.setText(resultBean.getOrderNo());
                iv_img_two.setImageResource(R.drawable.store_img);
                if (ll_address_two.getVisibility() == View.GONE) {
                    ll_address_two.setVisibility(View.VISIBLE);
                }
                tv_take_send_address.setText(resultBean.getStoreName());
                tv_detailed_address.setText(CheckUtils.isEmptyString(resultBean.getStoreRegionalDesc()) + CheckUtils.isEmptyString(resultBean.getStoreAddrDesc()));
                if (stateButton.getVisibility() == View.GONE) {
                    stateButton.setVisibility(View.VISIBLE);
                }
                stateButton.setText("接收");
                resultBean.setBtnFlag(2);
                stateButton.setNormalBackgroundColor(getColors(R.color.sen_color));
                stateButton.setPressedBackgroundColor(getColors(R.color.press_sen_color));
                take_send_address_rl.setOnClickListener(null);
                receivedTime_ll.setVisibility(View.GONE);
                break;
            // Shows the send-side contact and the send-date line with its start-end range, only
            // when sendDate is non-empty. The address row shows the send address and opens a map
            // from the send coordinates.
            case 41://未送件
                tv_goods_state.setText("未送件");
                tv_user_name.setText(CheckUtils.isEmptyString(resultBean.getSendName()));
                tv_user_phone.setText(CheckUtils.isEmptyString(resultBean.getSendPhone()));
                if (!TextUtils.isEmpty(resultBean.getSendDate())) {
                    ll_one.setVisibility(View.VISIBLE);
                    horizontal_line_one.setVisibility(View.VISIBLE);
                    iv_img_one.setImageResource(R.drawable.time_img);
                    tv_text_one.setText("送件时间 " + resultBean.getSendDate() + " " + CheckUtils.isEmptyString(resultBean.getSendTimeStart()) + "-" + CheckUtils.isEmptyString(resultBean.getSendTimeEnd()));
                } else {
                    ll_one.setVisibility(View.GONE);
                    horizontal_line_one.setVisibility(View.GONE);
                }
                if (stateButton.getVisibility() == View.GONE) {
                    stateButton.setVisibility(View.VISIBLE);
                }
                // The button and flag depend on payment. Pay status 1 gives 签收 with flag 3; any
                // other value gives 收款 with flag 4.
                if (resultBean.getPayStatus() == 1) {
                    stateButton.setText("签收");//签收
                    resultBean.setBtnFlag(3);
                } else {
                    stateButton.setText("收款");
                    resultBean.setBtnFlag(4);
                }
                iv_img_two.setImageResource(R.drawable.wait_address);
                ll_address_two.setVisibility(View.GONE);
                tv_take_send_address.setText(CheckUtils.isEmptyString(resultBean.getSendAddress()));//地址
                stateButton.setNormalBackgroundColor(getColors(R.color.sen_color));
                stateButton.setPressedBackgroundColor(getColors(R.color.press_sen_color));
                take_send_address_rl.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(resultBean.getSendLng()) && !TextUtils.isEmpty(resultBean.getSendLat())) {
                        mContext.startActivity(AddresMapDetailsActivity.newInstance(mContext, resultBean.getSendLng(), resultBean.getSendLat(), resultBean.getSendAddress()));
                    }
                });
                receivedTime_ll.setVisibility(View.GONE);
                break;
        }
        // The number is read from the TextView when tapped, not when bound. An empty text makes no
        // call.
        tv_user_phone.setOnClickListener(v -> {
            if (!CheckUtils.isEmpty(tv_user_phone.getText().toString()))
                ActivityUtils.callActivity(mContext, tv_user_phone.getText().toString());
        });
        // The position is boxed into the tag here and read back by onClickListener. This lets one
        // listener instance serve every row.
        stateButton.setTag(position);
        stateButton.setOnClickListener(onClickListener);
    }

    /**
     * A single listener shared by all rows. It takes the position from the view tag instead of
     * capturing it, so it does not need to be rebuilt on each bind.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (mOnItemChildClickListener != null) {
                // Forwards the button's view id and row position with null as the extra argument.
                // Nothing happens when no child-click listener has been set.
                mOnItemChildClickListener.onChildItemClick(v.getId(), position, null);
            }
        }
    };
}
