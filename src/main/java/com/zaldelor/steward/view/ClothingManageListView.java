package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.ClothIngManageBean;

/**
 * 衣物管理列表。
 */
public interface ClothingManageListView extends BaseView {
    /** 一页衣物 */
    void clothIngTable(ClothIngManageBean mclothIngData);

    /** 请求结束（成功或失败） */
    void loadfinish();
}
