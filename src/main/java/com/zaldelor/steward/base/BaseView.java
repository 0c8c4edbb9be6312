package com.zaldelor.steward.base;

/**
 * 视图接口的公共部分：加载框与错误提示，由 MvpActivity / MvpFragment 实现。
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);
}
