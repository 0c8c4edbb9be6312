/*
 * Binds one row of the storage photo list. It shows the item's number and the list size in
 * separate views, the product name and the picture count. Clothing items show the photo icon and
 * hide the annex text. Tapping the icon sends id 0, the position and the item to the child-click
 * listener.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

public class StoragePhotoListAdapter extends BaseListAdapter<StorageListBean.ProListBean> {


    public StoragePhotoListAdapter(Context context, List<StorageListBean.ProListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_storage_photo_clothing_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        TextView count = holder.getView(R.id.count);
        TextView totle = holder.getView(R.id.totle);
        TextView annexDescTv = holder.getView(R.id.annex_desc_tv);
        TextView productName = holder.getView(R.id.productName);
        TextView picCnt = holder.getView(R.id.picCnt);
        ImageView storage_photo_iv = holder.getView(R.id.storage_photo_iv);
        StorageListBean.ProListBean bean = getDataList().get(position);
        // The numbers are turned into strings because TextView.setText(int) would read an int as a
        // string resource id.
        count.setText(bean.getNo() + "");
        totle.setText(getDataList().size() + "");
        productName.setText(CheckUtils.isEmptyString(bean.getProductName()));
        picCnt.setText(bean.getPicCnt() + "");

        annexDescTv.setVisibility(bean.isClothing() ? View.GONE : View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the icon's space, so non-clothing rows keep the same
        // layout.
        storage_photo_iv.setVisibility(bean.isClothing() ? View.VISIBLE : View.INVISIBLE);

        // A fixed id of 0 is sent instead of the view id, since the icon is this row's only
        // clickable child.
        storage_photo_iv.setOnClickListener(view -> mOnItemChildClickListener.onChildItemClick(0, position, getItem(position)));
    }
}
