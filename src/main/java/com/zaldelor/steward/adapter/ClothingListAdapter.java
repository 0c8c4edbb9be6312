/*
 * Shows the clothing items of an order as list rows, each with name, quantity, unit price,
 * discount label, image and line total. The total is worked out in onBindItemHolder from the
 * item's string values through DecimalUtil.multiply. The discount value both picks the label and,
 * when present, scales the unit price before it is multiplied by the count.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.ImageUtils;

import java.util.List;

public class ClothingListAdapter extends BaseListAdapter<StringBean> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cnt)
    TextView cnt;
    @BindView(R.id.total_price)
    TextView totalPrice;

    public ClothingListAdapter(Context mContext, List<StringBean> datas) {
        super(mContext, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_clothing_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder baseViewHolder, int position) {
        // Views are read from the holder on every bind. These locals hide the annotated fields of
        // the same names.
        TextView price = baseViewHolder.getView(R.id.price);
        TextView totalPrice = baseViewHolder.getView(R.id.total_price);
        TextView cnt = baseViewHolder.getView(R.id.cnt);
        TextView name = baseViewHolder.getView(R.id.name);
        TextView discount = baseViewHolder.getView(R.id.discount);
        ImageView img = baseViewHolder.getView(R.id.img);

        StringBean stringBean = mDataList.get(position);
        name.setText(CheckUtils.isEmptyString(stringBean.getName()));
        // The displayed quantity comes from getCnt, while the total below multiplies by the string
        // from getCnts.
        cnt.setText("x" + stringBean.getCnt());
        String sPrice = CheckUtils.isEmptyNumber(stringBean.getPrice());
        price.setText("￥" + sPrice);

        String sDiscount = CheckUtils.isDiscount(stringBean.getDiscount());
        String sCnt = stringBean.getCnts();
        String total = "0";
        // Loads the item picture, with default_img as the placeholder image.
        ImageUtils.loadImage(mContext, stringBean.getPath(), img, R.drawable.default_img);
        // An empty discount string means no discount. In that case the total is the count times
        // the unit price.
        if (CheckUtils.isEmpty(sDiscount)) {
            discount.setText("无折扣");
            total = DecimalUtil.multiply(sCnt, sPrice);
        } else {
            discount.setText(sDiscount + "折");
            // With a discount, the unit price is first multiplied by the discount value and only
            // then by the count. The label shows the string from CheckUtils.isDiscount followed by
            // "折".
            String discountPrice = DecimalUtil.multiply(sPrice, CheckUtils.isEmptyNumber(stringBean.getDiscount()));
            total = DecimalUtil.multiply(sCnt, discountPrice);
        }
        totalPrice.setText("￥" + total);
    }
}
