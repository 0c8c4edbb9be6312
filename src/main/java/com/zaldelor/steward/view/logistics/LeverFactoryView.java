package com.zaldelor.steward.view.logistics;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;

/**
 * 出厂列表（物流：未到店；中转：出厂方向已入站），每次请求结束都会回调 loadfinish。
 */
public interface LeverFactoryView extends BaseView {
    /** 物流员的一页未到店记录 */
    void leverFactorySucceed(EnterFactoryBean model);

    /** 中转员的一页出厂方向已入站记录 */
    void leverTransSucceed(TransFerEnterFactoryBean model);

    /** 请求结束（成功或失败），收起刷新 */
    void loadfinish();
}
