/*
 * Renders coupon cards for a list. Each card shows the amount, the usage threshold, name, rule
 * type and validity range. The amount block is sized to a share of the screen width, and the look
 * of the card follows whether the coupon can be used or is selected. Unusable, unselected coupons
 * are dimmed and lose their selection mark. Every other coupon is drawn at full opacity in the
 * valid colours, with the mark shown only when selected.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.Coupons;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

public class CouponsAdapter extends BaseListAdapter<Coupons> {
    /**
     * 构造方法
     * @param context
     * @param mDataList
     */
    public CouponsAdapter(Context context, List<Coupons> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.coupons_items;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder viewHolder, int position) {
            final Resources mResources= mContext.getResources();
            LinearLayout moueyLayout = viewHolder.getView(R.id.mouey_layout);
            TextView credits = viewHolder.getView(R.id.coupons_credits_tv);
            TextView availableCondition = viewHolder.getView(R.id.coupons_available_condition_tv);
            TextView name = viewHolder.getView(R.id.coupons_name_tv);
            TextView type = viewHolder.getView(R.id.coupons_type_tv);
            TextView validDate = viewHolder.getView(R.id.coupons_valid_date_tv);
            LinearLayout iamgeBackgroud = viewHolder.getView(R.id.iamge_backgroud);
            ImageView iamgePastdue = viewHolder.getView(R.id.iamge_pastdue);
            TextView mouey = viewHolder.getView(R.id.mouey);
            ImageView paySelect=viewHolder.getView(R.id.pay_select);

            // The amount block takes 37% of the screen width minus 20dp. On a 1080px-wide screen
            // where 20dp is 60px, that is (1080 − 60) × 0.37 = 377.4, truncated to 377px.
            ViewGroup.LayoutParams mParams = moueyLayout.getLayoutParams();
            mParams.width = (int) ((DensityUtils.getScreenW() - DensityUtils.dip2px(20)) * 0.37);
            moueyLayout.setLayoutParams(mParams);
            Coupons coupons = mDataList.get(position);

             // Shows the validity period as start date, "至", end date, each formatted by
             // MyDateUtils.formatDate.
             validDate.setText(MyDateUtils.formatDate(coupons.getTimeStart()) + "至" + MyDateUtils.formatDate(coupons.getTimeEnd()));
             type.setText(CheckUtils.isEmptyString(coupons.getCouponRuleName()));
             name.setText(coupons.getName());
             // A full-amount threshold of 0 reads "无限制". Any other value reads "满", the amount,
             // then "可使用", so a threshold of 100 shows "满100可使用".
             availableCondition.setText(coupons.fullAmount==0?"无限制":"满" + CheckUtils.isEmptyNumber(coupons.getFullAmount()) + "可使用");
             credits.setText(CheckUtils.isEmptyNumber(coupons.getAmount()));
             // Only a coupon that is both unusable and unselected is dimmed to half opacity. A
             // selected coupon gets the full, valid styling even if getEnableUse is false.
             if(!coupons.getEnableUse()&&!coupons.isCheck()) {
                 paySelect.setVisibility(View.GONE);
                 viewHolder.itemView.setAlpha(0.5f);
             }else {
                 viewHolder.itemView.setAlpha(1);
                 credits.setTextColor(mResources.getColor(R.color.orange));
                 mouey.setTextColor(mResources.getColor(R.color.orange));
                 availableCondition.setTextColor(mResources.getColor(R.color.black_gray));
                 name.setTextColor(mResources.getColor(R.color.black));
                 type.setTextColor(mResources.getColor(R.color.black_gray));
                 validDate.setTextColor(mResources.getColor(R.color.black_gray));
                 iamgeBackgroud.setBackgroundResource(R.drawable.coupons_valid);
                 iamgePastdue.setVisibility(View.GONE);
                 // The selection mark follows isCheck, so for usable coupons it is visible only
                 // when the coupon is selected.
                 paySelect.setVisibility(coupons.isCheck()==true?View.VISIBLE:View.GONE);
             }
    }


}
