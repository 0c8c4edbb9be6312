package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;

import java.util.List;

/**
 * 客户管理：会员列表、分组列表、新建分组共用。
 */
public interface UserManageListView extends BaseView {
    /** 列表请求结束（成功或失败） */
    void loadfinish();

    /** 一页会员 */
    void vipListSuccess(VipTableBean model);

    /** 本店的会员分组 */
    void loadvipGroupSucceed(List<VipGroupBean> mvipGroupBeans);

    /** 新建分组成功 */
    void buildGroupingSucceed();

    /** 各门店共用的分组 */
    void loadAllSserGroupSucceed(List<VipGroupBean> mvipGroupBeans);
}
