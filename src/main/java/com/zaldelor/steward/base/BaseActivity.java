/*
 * Base activity that fixes the setup order: layout, view binding, optional EventBus registration,
 * then initView, initListener and initData. It also provides the matching teardown. Each activity
 * is registered with AppManager, creates its ApiStores lazily, runs Rx calls with io work and
 * main-thread callbacks, and owns one reusable progress dialog.
 */
package com.zaldelor.steward.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;
import com.zaldelor.steward.retrofit.RxManager;
import com.zaldelor.steward.util.AppManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 页面基类：布局 getLayout，依次 initView、initListener、initData；可选接收 EventBus 事件。
 * 标题栏（FGToolbar）的返回键点击交给本类，关闭页面。
 */
public abstract class BaseActivity extends SupportActivity implements View.OnClickListener {
    /**
     * Used as the key for RxManager.clear in onDestroy, and holds the simple class name of the
     * concrete activity.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    private ApiStores mApiStores;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayout();

    protected abstract void initView();

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * A subclass returning true must declare a subscriber method, because EventBus rejects
     * register for classes without one. The same value decides whether onDestroy unregisters.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayout());
        // 不解绑：页面的 onDestroy 在 super.onDestroy() 之后还用绑定的视图（如地图页的 MapView）
        ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Views bound above are already available inside initView.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the Rx entries stored under this class's TAG. The dialog is dismissed before the
        // activity leaves AppManager.
        RxManager.getInstance().clear(TAG);
        dismissProgressDialog();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back view is handled here. A subclass that overrides onClick has to
        // call super to keep back navigation working.
        if (v.getId() == R.id.toolbar_back_ll) {
            finish();
        }
    }

    public ApiStores apiStores() {
        if (mApiStores == null) {
            mApiStores = ApiClient.retrofit().create(ApiStores.class);
        }
        return mApiStores;
    }

    public <M> void addSubscription(Observable<M> observable, ApiCallback<M> callback) {
        // The subscription runs on the io scheduler and delivers results to the callback on the
        // main thread, and the callback itself is the subscriber.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public String getText(TextView textView) {
        // Trims leading and trailing whitespace, so "  12 " yields "12".
        return textView.getText().toString().trim();
    }

    public int getColors(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    protected void initLinearRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中…");
        }
        // The dialog is not shown once the activity is finishing, because showing a window for a
        // finishing activity can throw.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy can
        // call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
