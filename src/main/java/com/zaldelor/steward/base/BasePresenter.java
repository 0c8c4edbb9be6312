/*
 * Base presenter that holds the view, a TAG for RxManager and its own ApiStores built in the
 * constructor. addSubscription runs requests on IO and calls back on the main thread. detachView
 * clears that TAG's entries and drops the view reference.
 */
package com.zaldelor.steward.base;

import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;
import com.zaldelor.steward.retrofit.RxManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：持有视图与接口，请求在 IO 线程发出、在主线程回调；订阅按 TAG 记入 RxManager，
 * 视图销毁时一并取消。
 */
public class BasePresenter<V> {
    public V mvpView;
    protected ApiStores apiStores;
    protected String TAG;

    public BasePresenter(V mvpView, String TAG) {
        this.mvpView = mvpView;
        this.TAG = TAG;
        this.apiStores = ApiClient.retrofit().create(ApiStores.class);
    }

    public void detachView() {
        RxManager.getInstance().clear(TAG);
        // After this, mvpView is null, so any code that runs later must check it before use.
        this.mvpView = null;
    }

    public <M> void addSubscription(Observable<M> observable, ApiCallback<M> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
