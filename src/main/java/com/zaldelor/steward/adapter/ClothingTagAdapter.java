/*
 * Supplies tag views for a TagFlowLayout, one per business type. Each getView call inflates a new
 * TextView and sets the type's name; no view is reused.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.businessWholeBean;
import com.zaldelor.steward.widget.TagAdapter;
import com.zaldelor.steward.widget.TagFlowLayout;

import java.util.List;

/**
 * 下单商城一个业务下的衣物类别标签，每个标签显示类别名。
 */
public class ClothingTagAdapter extends TagAdapter<businessWholeBean.TypeListBean> {
    private final LayoutInflater mInflater;

    public ClothingTagAdapter(Context context, List<businessWholeBean.TypeListBean> datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(TagFlowLayout parent, int position, businessWholeBean.TypeListBean item) {
        // The parent is passed with attachToRoot false, so the root gets layout params without
        // being added here. The cast requires the layout's root to be a TextView.
        TextView tag = (TextView) mInflater.inflate(R.layout.adapter_clothing_tag, parent, false);
        tag.setText(item.getName());
        return tag;
    }
}
