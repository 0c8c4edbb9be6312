/*
 * Binds one row of a stored-item list. It fills the row with the name, the item's number over the
 * list size, the business name, the subtotal and the bind code. The item's unfold flag sets the
 * subtotal arrow and decides whether the service and color/effect/flaw/brand lines are shown.
 * Several fields arrive as JSON arrays of named entries; Gson parses them and their names are
 * joined with "/". Clicks on six child views all go to the shared child-click listener with the
 * clicked view's id and the row position.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.widget.StateButton;

import java.util.List;

public class StorageAdapter extends BaseListAdapter<StorageListBean.ProListBean> {

    public StorageAdapter(Context context, List<StorageListBean.ProListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_storage_item;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        LinearLayout layout = holder.getView(R.id.layout);
        TextView isAnnexDescTv = holder.getView(R.id.is_annex_desc_tv);
        LinearLayout takePicturelayout = holder.getView(R.id.take_picture_layout);
        TextView productName = holder.getView(R.id.productName);
        TextView sortNo = holder.getView(R.id.sortNo);
        TextView subtotal = holder.getView(R.id.subtotal);
        TextView bindCode = holder.getView(R.id.bindCode);
        TextView businessName = holder.getView(R.id.businessName);
        TextView annexDesc = holder.getView(R.id.annexDesc);
        TextView picCnt = holder.getView(R.id.picCnt);
        TextView other = holder.getView(R.id.other);
        TextView addServiceDesc = holder.getView(R.id.addServiceDesc);
        StateButton bingBtn = holder.getView(R.id.bing_btn);
        Button copeBtn = holder.getView(R.id.cope_btn);
        Button deleteBtn = holder.getView(R.id.delete_btn);
        final StorageListBean.ProListBean item = mDataList.get(position);
        productName.setText(item.getProductName());
        // The number comes from the bean, not from position, so item no 5 in a three-row list
        // shows "5/3".
        sortNo.setText(item.getNo() + "/" + getDataList().size());
        businessName.setText(item.getBusinessName());
        subtotal.setText(item.getSubtotal());
        bindCode.setText(item.getBindCode());

        // The same isUnfold flag later gates addServiceDesc and other, so flipping it on the bean
        // and rebinding expands or collapses the row and swaps the arrow.
        if (item.isUnfold()) {
            setDrawableRight(R.drawable.storage_list_pull_up, subtotal);
        } else {
            setDrawableRight(R.drawable.storage_list_pull_down, subtotal);
        }
        // An empty bind code gives the blue "tie" state, and any non-empty code gives the green
        // "tied" state.
        if (CheckUtils.isEmpty(item.getBindCode())) {
            bingBtn.setText(R.string.tie_the);
            bingBtn.setNormalBackgroundColor(getColors(R.color.normal_blue));
            bingBtn.setPressedBackgroundColor(getColors(R.color.pressed_blue));
        } else {
            bingBtn.setText(R.string.has_been_tied);
            bingBtn.setNormalBackgroundColor(getColors(R.color.green));
            bingBtn.setPressedBackgroundColor(getColors(R.color.greend_color));
        }
        bingBtn.setVisibility(item.isEnableBindCode() ? View.VISIBLE : View.GONE);
        // Clothing rows show the copy button and the photo layout and hide isAnnexDescTv; other
        // rows do the reverse.
        copeBtn.setVisibility(item.isClothing() ? View.VISIBLE : View.GONE);
        isAnnexDescTv.setVisibility(item.isClothing() ? View.GONE : View.VISIBLE);
        takePicturelayout.setVisibility(item.isClothing() ? View.VISIBLE : View.GONE);

        // One listener is shared by all six views, so the receiver tells them apart by view id; it
        // gets null for the item and must look it up by position.
        View.OnClickListener mOnClickListener = v -> mOnItemChildClickListener.onChildItemClick(v.getId(), position, null);

        layout.setOnClickListener(mOnClickListener);
        bingBtn.setOnClickListener(mOnClickListener);
        deleteBtn.setOnClickListener(mOnClickListener);
        copeBtn.setOnClickListener(mOnClickListener);
        takePicturelayout.setOnClickListener(mOnClickListener);
        subtotal.setOnClickListener(mOnClickListener);
        // These defaults matter for recycled holders: a row with no annex data still reaches the
        // count check below and gets its annexDesc cleared and hidden.
        String annex = "";
        int annexDescCount = 0;
        Gson mGson = new Gson();
        if (!CheckUtils.isEmpty(item.getAnnexDesc())) {
            // The TypeToken subclass keeps the List<StringBean> element type at runtime, which a
            // plain List.class could not carry through erasure.
            List<StringBean> mAnnexDesclist = mGson.fromJson(item.getAnnexDesc(),
                    new TypeToken<List<StringBean>>() {}.getType());
            StringBuffer mStringBuffer3 = new StringBuffer();
            for (int i = 0; i < mAnnexDesclist.size(); i++) {
                annexDescCount++;
                // A slash goes after every entry but the last, so names A, B, C give "A/B/C", and
                // annexDescCount ends equal to the list size.
                if (i != mAnnexDesclist.size() - 1) {
                    mStringBuffer3.append(mAnnexDesclist.get(i).getName() + "/");
                } else {
                    mStringBuffer3.append(mAnnexDesclist.get(i).getName());
                }
            }
            annex = mStringBuffer3.toString();
        }
        if (!CheckUtils.isEmpty(item.getAddServiceDesc())) {
            StringBuffer mServiceBuffer = new StringBuffer();
            List<StringBean> mServiceDesclist = mGson.fromJson(item.getAddServiceDesc(),
                    new TypeToken<List<StringBean>>() {}.getType());
            for (int i = 0; i < mServiceDesclist.size(); i++) {
                StringBean items = mServiceDesclist.get(i);
                if (i != mServiceDesclist.size() - 1) {
                    // Each name is followed directly by the isEmptyNumber result for its amount,
                    // with no space, and entries are split by "/".
                    mServiceBuffer.append(items.getName()).append(CheckUtils.isEmptyNumber(items.getAmt()) + "/");
                } else {
                    mServiceBuffer.append(items.getName()).append(CheckUtils.isEmptyNumber(items.getAmt()));
                }
            }
            addServiceDesc.setText(mServiceBuffer.toString());
            addServiceDesc.setVisibility(item.isUnfold() ? View.VISIBLE : View.GONE);
        } else {
            // This else branch clears the text so a recycled view never shows the services of an
            // earlier item.
            addServiceDesc.setVisibility(View.GONE);
            addServiceDesc.setText("");
        }

        annexDesc.setVisibility(annexDescCount != 0 ? View.VISIBLE : View.GONE);
        // The count, two spaces, then the names, e.g. three annexes A, B, C show "3  A/B/C".
        annexDesc.setText(annexDescCount != 0 ? annexDescCount + "  " + annex : "");

        // A zero picture count shows blank rather than "0".
        picCnt.setText(item.getPicCnt() == 0 ? "" : item.getPicCnt() + "");
        StringBuffer mColorBuffer = new StringBuffer();

        // Colors, effects and flaws are parsed the same way into separate buffers, and each buffer
        // stays empty when its field is empty.
        if (!CheckUtils.isEmpty(item.getColorDesc())) {
            List<StringBean> mColorDesclist = mGson.fromJson(item.getColorDesc(),
                    new TypeToken<List<StringBean>>() {}.getType());
            for (int i = 0; i < mColorDesclist.size(); i++) {
                StringBean items = mColorDesclist.get(i);
                if (i != mColorDesclist.size() - 1) {
                    mColorBuffer.append(items.getName() + "/");
                } else {
                    mColorBuffer.append(items.getName());
                }
            }
        }

        StringBuffer mEffectBuffer = new StringBuffer();
        if (!CheckUtils.isEmpty(item.getEffectDesc())) {
            List<StringBean> mEffectDesclist = mGson.fromJson(item.getEffectDesc(),
                    new TypeToken<List<StringBean>>() {}.getType());
            for (int i = 0; i < mEffectDesclist.size(); i++) {
                StringBean items = mEffectDesclist.get(i);
                if (i != mEffectDesclist.size() - 1) {
                    mEffectBuffer.append(items.getName() + "/");
                } else {
                    mEffectBuffer.append(items.getName());
                }
            }
        }
        StringBuffer mFlawBuffer = new StringBuffer();
        if (!CheckUtils.isEmpty(item.getFlawDesc())) {
            List<StringBean> mFlawDesclist = mGson.fromJson(item.getFlawDesc(),
                    new TypeToken<List<StringBean>>() {}.getType());
            for (int i = 0; i < mFlawDesclist.size(); i++) {
                StringBean items = mFlawDesclist.get(i);
                if (i != mFlawDesclist.size() - 1) {
                    mFlawBuffer.append(items.getName() + "/");
                } else {
                    mFlawBuffer.append(items.getName());
                }
            }
        }
        // color, effect, flaw and brand joined into one line
        String brandName = item.getBrandName();
        // Each non-empty group gets a trailing "/" and the brand is added last with none. For
        // example, color Red, flaw Stain and brand X give "Red/Stain/X", and without a brand the
        // text ends in "/".
        StringBuffer otherBuffer = new StringBuffer();
        if (!CheckUtils.isEmpty(mColorBuffer.toString())) {
            otherBuffer.append(mColorBuffer.toString()).append("/");
        }
        if (!CheckUtils.isEmpty(mEffectBuffer.toString())) {
            otherBuffer.append(mEffectBuffer.toString()).append("/");
        }
        if (!CheckUtils.isEmpty(mFlawBuffer.toString())) {
            otherBuffer.append(mFlawBuffer.toString()).append("/");
        }
        if (!CheckUtils.isEmpty(brandName)) {
            otherBuffer.append(brandName);
        }
        // The line shows only when the row is unfolded and at least one part was added.
        other.setVisibility(item.isUnfold() && otherBuffer.length() > 0 ? View.VISIBLE : View.GONE);
        other.setText(otherBuffer.toString());
    }

    /**
     * setCompoundDrawables draws nothing for a drawable with no bounds, so the bounds are set to
     * its minimum size first. The call also clears any left, top or bottom drawable.
     */
    private void setDrawableRight(int id, TextView mTextView) {
        Drawable drawable = mContext.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextView.setCompoundDrawables(null, null, drawable, null);
    }
}
