/*
 * Builds a grid of function tiles. Each tile shows the icon from Constant.mFinctions and the label
 * from the passed string array at the same index. Each tile's height is a third of the screen
 * width minus a small margin. A secondary text view on each tile is hidden for a fixed set of
 * positions and shown for all others.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.util.DensityUtils;

public class FunctionAdapter extends BaseListAdapter {

    private int[] mFinctions;
    private String[] functionArray;

    @Override
    public int getItemCount() {
        // The count comes from the label array alone, so Constant.mFinctions must hold at least as
        // many icons or binding reads past its end.
        return functionArray.length;
    }

    public FunctionAdapter(Context context, String[] functionArray) {
        super(context);
        this.functionArray = functionArray;
        this.mFinctions = Constant.mFinctions;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_function_layout;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        RelativeLayout homeItemLayout = holder.getView(R.id.home_item_layout);
        setLayoutParams(homeItemLayout);
        final ImageView imageView = holder.getView(R.id.image_view);
        TextView name = holder.getView(R.id.name);
        TextView tv_weizhi = holder.getView(R.id.tv_weizhi);
        holder.itemView.setBackgroundResource(R.drawable.shape_home_item_select);
        imageView.setImageResource(mFinctions[position]);
        name.setText(functionArray[position]);
        // Positions 0–2, 4–8, 10 and 11 hide tv_weizhi, so positions 3 and 9 and anything from 12
        // upward show it; both branches are set because views are reused.
        if (position == 0 || position == 1 || position == 2 || position == 4 || position == 5
                || position == 10 || position == 11 || position == 6 || position == 8
                || position == 7) {
            tv_weizhi.setVisibility(View.GONE);
        } else {
            tv_weizhi.setVisibility(View.VISIBLE);
        }

    }

    void setLayoutParams(RelativeLayout homeItemLayout) {
        ViewGroup.LayoutParams mParams = homeItemLayout.getLayoutParams();
        int dpValue = 4;
        int horCount = 3;
        // With a 1080-pixel screen and dip2px(4) returning 12, the height is (1080 - 12) / 3 = 356
        // pixels, using integer division.
        mParams.height = (DensityUtils.getScreenW() - DensityUtils.dip2px(dpValue)) / horCount;
        homeItemLayout.setLayoutParams(mParams);
    }
}
