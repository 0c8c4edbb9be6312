/*
 * Shows a clothing item's photos, each with a remove button. Images load through ImageUtils.
 * Removal is only reported outward and never changes the list here.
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
 * 一件衣物的照片格子；照片角上的删除键交给 setOnItemChildClickListener 的监听（R.id.remove_image、行号、照片）。
 */
public class PhotoAdapter extends BaseListAdapter<ProductRelImgBean> {

    public PhotoAdapter(Context context, List<ProductRelImgBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        ImageView photo = holder.getView(R.id.photo_image);
        ImageView remove = holder.getView(R.id.remove_image);
        ImageUtils.loadImage(mContext, getItem(position).getCameraImg(), photo);
        // The position is fixed at bind time, and the item is looked up again at click time. After
        // the caller removes a photo, it has to refresh the adapter so that later clicks match
        // their photos.
        remove.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onChildItemClick(R.id.remove_image, position, getItem(position));
            }
        });
    }
}
