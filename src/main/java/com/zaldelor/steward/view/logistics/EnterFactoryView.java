package com.zaldelor.steward.view.logistics;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;

/**
 * 入厂列表（物流：未入厂；中转：入厂方向已入站），每次请求结束都会回调 loadfinish。
 */
public interface EnterFactoryView extends BaseView {
    /** 物流员的一页未入厂记录 */
    void enterFactorySucceed(EnterFactoryBean model);

    /** 中转员的一页入厂方向已入站记录 */
    void enterTransFerSucceed(TransFerEnterFactoryBean model);

    /** 请求结束（成功或失败），收起刷新 */
    void loadfinish();
}
