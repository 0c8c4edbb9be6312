/*
 * Shows a clothing item's photos read-only. Each cell loads its ProductRelImgBean's getCameraImg
 * into the photo view through ImageUtils. Unlike PhotoAdapter, which uses the same bean, no remove
 * button is bound here.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ProductRelImgBean;
import com.zaldelor.steward.util.ImageUtils;

import java.util.List;

/**
 * 衣物详情里的照片格子。
 */
public class ClothingPhotoAdapter extends BaseListAdapter<ProductRelImgBean> {

    public ClothingPhotoAdapter(Context context, List<ProductRelImgBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_clothing_photo;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ImageView photo = holder.getView(R.id.photo_image);
        ImageUtils.loadImage(mContext, getItem(position).getCameraImg(), photo);
    }
}
