/*
 * Base for SupportFragment pages, tying shared setup and teardown to the fragment lifecycle.
 * onAttach caches Resources and onCreate may register with the default EventBus. onViewCreated
 * runs initView and then initListener. onDestroyView clears the RxManager entries keyed by TAG and
 * hides the progress dialog, and onDestroy then unregisters from EventBus. Retrofit calls use the
 * lazily built ApiStores and addSubscription, which runs the work on the IO scheduler and delivers
 * results to the callback on the main thread.
 */
package com.zaldelor.steward.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;
import com.zaldelor.steward.retrofit.RxManager;
import com.zaldelor.steward.widget.ZProgressHUD;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 基类：子类在 onCreateView 中填充并绑定布局，视图建好后依次 initView、initListener；
 * initData 由子类在需要加载时自己调用。
 * 标题栏（FGToolbar）的返回键点击交给本类，关闭本页。
 */
public abstract class BaseFragment extends SupportFragment implements View.OnClickListener,
        DialogInterface.OnDismissListener {
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    /**
     * Holds the runtime simple name of the concrete subclass, not BaseFragment. onDestroyView uses
     * it as the RxManager key, so two instances of the same page class share one key.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    protected Resources resources;
    /**
     * Created on the first call to apiStores and then reused for the rest of this fragment's life.
     */
    private ApiStores mApiStores;
    /**
     * Built once by the no-argument showProgressDialog and reused after that; the ZProgressHUD
     * overload never touches it.
     */
    private ProgressDialog mProgressDialog;

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Override this to return true to receive EventBus events. onCreate and onDestroy both call
     * it, so it must return the same value every time to keep register and unregister paired.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initListener, so listeners can be attached to views the subclass
        // has just looked up.
        initView();
        initListener();
    }

    @Override
    public void onDestroyView() {
        // This is tied to the view, not the fragment: the entries for TAG are cleared each time
        // the view is destroyed, even while the fragment itself stays on the back stack.
        RxManager.getInstance().clear(TAG);
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is handled here. A subclass that overrides onClick must
        // call super, or the back button stops closing the page.
        if (v.getId() == R.id.toolbar_back_ll) {
            finish();
        }
    }

    /** 本页弹出的对话框关闭时回调 */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public ApiStores apiStores() {
        if (mApiStores == null) {
            mApiStores = ApiClient.retrofit().create(ApiStores.class);
        }
        return mApiStores;
    }

    public <M> void addSubscription(Observable<M> observable, ApiCallback<M> callback) {
        // Subscribes on an IO thread and observes on the main thread, so the callback may update
        // views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Trims surrounding whitespace, so "  12 " gives "12" and input that is all blanks gives an
     * empty string.
     */
    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public int getColors(int colorId) {
        return ContextCompat.getColor(_mActivity, colorId);
    }

    /** 通知首页刷新单量与消息数 */
    protected void postMainMsgCount() {
        BatchEvent.postNoData(BatchEvent.Message.Msgcount);
    }

    /** 关闭本页，回到上一页 */
    public void finish() {
        pop();
    }

    /**
     * LinearLayoutManager defaults to a vertical list.
     */
    protected void initLinearRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    /**
     * spanCount is the number of columns in a vertical grid; for example, 3 lays items out three
     * per row. GridLayoutManager rejects values below 1.
     */
    protected void initGridRecyclerView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, spanCount));
    }

    public void showProgressDialog() {
        // Created on the first call only; later calls show the same dialog again with the same
        // message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(_mActivity);
            mProgressDialog.setMessage("加载中…");
        }
        mProgressDialog.show();
    }

    /** 带文字的加载框，由调用方关闭 */
    public ZProgressHUD showProgressDialog(String message) {
        ZProgressHUD progressHUD = ZProgressHUD.getInstance(_mActivity);
        progressHUD.showWithStatus(message);
        return progressHUD;
    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so onDestroyView can
        // call it unconditionally. It does not close a ZProgressHUD.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
