/*
 * Binds a grid of shop items showing name, price, image and a count badge. Each bind also resizes
 * the item layout from the screen width.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.ImageUtils;

import java.util.List;

public class ShoppListAdapter extends BaseListAdapter<ShoppingBean> {

    public ShoppListAdapter(Context context, List<ShoppingBean> mHomeBean) {
        super(context,mHomeBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_shape_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {

        LinearLayout homeItemLayout = holder.getView(R.id.shop_item_layout);
        ViewGroup.LayoutParams mParams = homeItemLayout.getLayoutParams();
        // The height is a third of the screen width less 10dp, scaled by 0.56/0.44. At a density
        // where 10dp is 30 px, a 1080 px screen gives (1080 - 30) / 3 = 350, then 350 / 0.44 *
        // 0.56 ≈ 445.45, cast to 445 px.
        int heigh = (DensityUtils.getScreenW() - DensityUtils.dip2px(10f)) / 3;
        mParams.height = (int) (heigh / 0.44 * 0.56);
        homeItemLayout.setLayoutParams(mParams);
        TextView name = holder.getView(R.id.name);
        TextView pice = holder.getView(R.id.pice);
        ImageView imageView = holder.getView(R.id.image_view);
        TextView count = holder.getView(R.id.count);

        ShoppingBean  item = mDataList.get(position);

        name.setText(item.getName());
        pice.setText(CheckUtils.isEmptyNumber(Integer.valueOf(item.getPrice()))   );

        ImageUtils.loadImage(mContext, item.getImgPath(), imageView);

        // A zero count hides the badge; any other count, including a negative one, is shown as
        // text.
        if (item.getCount() == 0){
            count.setVisibility(View.GONE);
        }else {
            count.setText(item.getCount()+"");
            count.setVisibility(View.VISIBLE);
        }

    }
}
