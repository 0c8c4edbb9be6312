/*
 * Fragment counterpart of MvpActivity. The presenter is created in onCreate and detached in
 * onDestroy, and the BaseView calls map onto BaseFragment's progress dialog.
 */
package com.zaldelor.steward.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldelor.steward.util.T;

/**
 * 带 Presenter 的 Fragment：createPresenter 在 onCreate 中执行。
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so it exists before EventBus registration and before
        // onViewCreated runs initView.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // BaseFragment unregisters from EventBus first. The presenter then clears its own TAG,
        // which may differ from the TAG cleared in onDestroyView.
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
