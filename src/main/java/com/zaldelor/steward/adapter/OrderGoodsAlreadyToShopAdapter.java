/*
 * Adds only a constructor, so the layout and row binding are inherited unchanged from
 * OrderGoodsAllAdapter.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;

import com.zaldelor.steward.bean.OrderClothingBean;

import java.util.List;

/**
 * 订单到店核对的“已到店”一栏：行与全部一栏相同，衣物由服务器按状态筛好。
 */
public class OrderGoodsAlreadyToShopAdapter extends OrderGoodsAllAdapter {

    public OrderGoodsAlreadyToShopAdapter(Context context, List<OrderClothingBean> dataList) {
        super(context, dataList);
    }
}
