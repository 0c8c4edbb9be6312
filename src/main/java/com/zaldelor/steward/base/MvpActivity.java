/*
 * Activity base that pairs a BasePresenter with BaseView. It routes loading state to the progress
 * dialog and hands error text to T.show.
 */
package com.zaldelor.steward.base;

import android.os.Bundle;

import com.zaldelor.steward.util.T;

/**
 * 带 Presenter 的页面：createPresenter 先于 initView 执行。
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so code run from the superclass's onCreate can already
        // use mvpPresenter.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // detachView runs after the superclass teardown, and only if a presenter was created.
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        T.show(msg);
    }
}
