package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.MyMessageBean;

import java.util.List;

/**
 * 消息列表
 */
public interface MyMessageView extends BaseView {
    /** 一页消息 */
    void messageSucceed(List<MyMessageBean.ListBean> list);

    /** 全部标为已读成功 */
    void allReadSuccess();

    /** 请求结束（成功或失败） */
    void loadfinish();
}
