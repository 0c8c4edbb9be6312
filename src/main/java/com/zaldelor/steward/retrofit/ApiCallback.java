/*
 * Adapts RxJava's Observer to the app's request callbacks. onSubscribe registers the Disposable
 * with RxManager under TAG, and onNext hands every reply to onSuccess. onError logs the throwable
 * and turns it into onFailure. Both onError and onComplete end in onFinish, so a subclass can end
 * its loading state in one place.
 */
package com.zaldelor.steward.retrofit;

import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.util.CJLog;
import com.zaldelor.steward.util.T;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口回调：onSuccess 收到服务器的应答，onFailure 收到网络错误（默认提示），最后总会 onFinish。
 * 应答 httpCode 为 401 时登录已失效，发出 BatchEvent againlogin 让首页回到登录。
 */
public abstract class ApiCallback<M> implements Observer<M> {
    private final String TAG;

    public ApiCallback(String TAG) {
        this.TAG = TAG;
    }

    public abstract void onSuccess(M model);

    public void onFailure(String msg) {
        T.show(msg);
    }

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        RxManager.getInstance().add(TAG, d);
    }

    @Override
    public void onNext(M model) {
        // A 401 reply still reaches onSuccess after the event is posted, so subclasses see it as
        // an ordinary non-200 reply.
        if (model instanceof BaseBean && ((BaseBean) model).getHttpCode() == 401) {
            EventBus.getDefault().post(new BatchEvent(BatchEvent.Message.againlogin));
        }
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        CJLog.i(TAG + " " + e);
        onFailure("网络连接失败，请稍后重试");
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
