/*
 * Adds only a constructor, so the layout and row binding are inherited as they stand from
 * LogisticsScanCodeAdapter.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;

import com.zaldelor.steward.bean.ScanFactoryBean;

import java.util.List;

/**
 * 中转扫码入站的记录：行的样子与物流扫码相同（图标按 bizType，最新一行高亮）。
 */
public class TransFerScanCodeAdapter extends LogisticsScanCodeAdapter {

    public TransFerScanCodeAdapter(Context context, List<ScanFactoryBean.ListBean> mDataList) {
        super(context, mDataList);
    }
}
