/*
 * Adds only a constructor, so the layout and row binding are inherited unchanged from
 * BatchGoodsAllAdapter.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;

import com.zaldelor.steward.bean.BatchClothingBean;

import java.util.List;

/**
 * 批次到店核对的“未核对”一栏：行与全部一栏相同，衣物由服务器按状态筛好。
 */
public class BatchGoodsNotToShopAdapter extends BatchGoodsAllAdapter {

    public BatchGoodsNotToShopAdapter(Context context, List<BatchClothingBean> dataList) {
        super(context, dataList);
    }
}
