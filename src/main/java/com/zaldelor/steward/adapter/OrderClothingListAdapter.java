/*
 * Lists the garments of an order, each as a ProductListBean, with a product name, a garment code,
 * a shelf number and a transfer type. The caller's scanCode marks the row whose scan code matches:
 * that row is highlighted, and if it has no shelf number its inline shelf editor opens and takes
 * focus. scanCode is read only inside onBindItemHolder, so a new value shows up only when rows are
 * bound again. The editor's confirm button sends the item id and the typed number to the
 * OnItemSureClickListener set through setClickListener.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.listener.OnItemSureClickListener;

import java.util.List;

/**
 * 订单衣物适配器
 */

public class OrderClothingListAdapter extends BaseListAdapter<ProductListBean> {

    /**
     * The confirm lambda calls this listener without a null check, so setClickListener must be
     * called before any confirm button can be tapped.
     */
    private OnItemSureClickListener clickListener;
    /**
     * This value is compared with each row's getScanCode() to choose the highlighted row, and a
     * null or empty value highlights none.
     */
    private String scanCode;

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setClickListener(OnItemSureClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public OrderClothingListAdapter(Context context, List<ProductListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_order_clothing_list_item;
    }


    @Override
    public void onBindItemHolder(BaseViewHolder viewHolder, final int position) {
        TextView tvProductName = viewHolder.getView(R.id.product_name);
        TextView tvClothingCode = viewHolder.getView(R.id.tv_clothing_code);
        TextView tv_racking_no = viewHolder.getView(R.id.tv_racking_no);
        TextView tv_racking_type = viewHolder.getView(R.id.tv_racking_type);
        LinearLayout tv_racking_no_set_ll = viewHolder.getView(R.id.tv_racking_no_set_ll);
        EditText racking_input_text = viewHolder.getView(R.id.racking_input_text);
        Button racking_input_bt = viewHolder.getView(R.id.racking_input_bt);
        ProductListBean productListBean = getItem(position);
        tvProductName.setText(productListBean.getProductName());
        // The first non-empty value is shown, checked in the order alias code, bind code, scan
        // code: an empty alias with bind code X1 shows X1. If all three are empty the text is
        // cleared so a reused row does not keep a stale code.
        if (!TextUtils.isEmpty(productListBean.getBindAliasCode())) {
            tvClothingCode.setText(productListBean.getBindAliasCode());
        } else if (!TextUtils.isEmpty(productListBean.getBindCode())) {
            tvClothingCode.setText(productListBean.getBindCode());
        } else if (!TextUtils.isEmpty(productListBean.getScanCode())) {
            tvClothingCode.setText(productListBean.getScanCode());
        } else {
            tvClothingCode.setText("");
        }

        // In the scanned row the shelf label is swapped for the editor only when no shelf number
        // exists yet, and focus goes to the input so the number can be typed at once.
        if (!TextUtils.isEmpty(scanCode) && scanCode.equals(productListBean.getScanCode())) {
            viewHolder.itemView.setBackgroundColor(getColors(R.color.order_bg_color));
            if (TextUtils.isEmpty(productListBean.getStoreShelfNo())) {
                tv_racking_no.setVisibility(View.GONE);
                tv_racking_no_set_ll.setVisibility(View.VISIBLE);
                racking_input_text.requestFocus();
            } else {
                tv_racking_no.setVisibility(View.VISIBLE);
                tv_racking_no_set_ll.setVisibility(View.GONE);
            }

        } else {
            // Every other row goes back to the shelf label with a transparent background, which
            // undoes the highlight and the editor state left on a reused row.
            tv_racking_no.setVisibility(View.VISIBLE);
            tv_racking_no_set_ll.setVisibility(View.GONE);
            viewHolder.itemView.setBackgroundColor(getColors(R.color.transparent));
        }

        // A missing shelf number shows 未上挂 on the label and leaves the input empty.
        tv_racking_no.setText(TextUtils.isEmpty(productListBean.getStoreShelfNo()) ? "未上挂" : productListBean.getStoreShelfNo());
        racking_input_text.setText(TextUtils.isEmpty(productListBean.getStoreShelfNo()) ? "" : productListBean.getStoreShelfNo());
        // Moves the cursor to the end of the prefilled number, and any exception is caught and
        // printed rather than stopping the bind.
        try {
            racking_input_text.setSelection(racking_input_text.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the shelf label opens the editor on any row, not just the scanned one.
        tv_racking_no.setOnClickListener(view -> {
            tv_racking_no.setVisibility(View.GONE);
            tv_racking_no_set_ll.setVisibility(View.VISIBLE);
        });
        // An empty type name shows "". A type name of 滑 is shown as 输, and any other name is shown
        // unchanged.
        tv_racking_type.setText(TextUtils.isEmpty(productListBean.getTranTypeName()) ? "" : "滑".equals(productListBean.getTranTypeName()) ? "输" : productListBean.getTranTypeName());
        racking_input_bt.setOnClickListener(v -> {
            // Empty input is ignored. Otherwise the text is parsed with Long.valueOf, which throws
            // NumberFormatException for text that is not a whole number, and the id is turned into
            // a String by appending "".
            if (!TextUtils.isEmpty(racking_input_text.getText().toString())) {
                clickListener.onSureItemClick(productListBean.getId() + "", Long.valueOf(racking_input_text.getText().toString()));
            }
        });
    }


    /**
     * Resolves a colour resource through ContextCompat.getColor with the adapter's context, which
     * gives the highlight and transparent backgrounds above.
     */
    @Override
    public int getColors(@ColorRes int id) {
        return ContextCompat.getColor(mContext, id);
    }

}
