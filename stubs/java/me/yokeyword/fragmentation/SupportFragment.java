/*
 * The manager and container are kept from attach, so start, pop and popTo still reach the stack
 * after this page has been popped. A started page carries its caller and request code, and
 * FragmentStack calls deliverResult after popping it. Visibility is recomputed from resumed,
 * hidden, user-hint and parent state on lifecycle changes and is passed down to child pages.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 替身（Fragmentation 库的 SupportFragment）：栈式页面。start 把新页面压在同一容器的栈顶，
 * startForResult / setFragmentResult / onFragmentResult 在页面之间回传结果，pop / popTo 出栈，
 * onSupportVisible / onSupportInvisible 在本页成为显示中的顶层页面 / 被隐藏、盖住或暂停时回调。
 */
public class SupportFragment extends Fragment {
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;
    /** 启动模式：栈里已有同类页面时先把它（连同上面的）移除，再放入新页面，栈里只留一个 */
    public static final int SINGLETASK = 2;

    /** 所在的 Activity，onAttach 时赋值 */
    protected FragmentActivity _mActivity;

    private FragmentManager mFm;
    private int mContainerId;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
        // 出栈后 getFragmentManager() 会变成 null，记下来供出栈后的 start 使用
        mFm = getFragmentManager();
        mContainerId = getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateVisible();
        }
    }

    /** 第一次对用户可见时调用一次，在 onSupportVisible 之前 */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** 本页成为显示中的页面 */
    public void onSupportVisible() {
    }

    /** 本页被隐藏、被新页面盖住、出栈或暂停 */
    public void onSupportInvisible() {
    }

    /** 返回键先问这里，返回 true 表示已处理 */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** 在本页所在容器压入新页面，盖住当前页面 */
    public void start(SupportFragment toFragment) {
        FragmentStack.push(mFm, mContainerId, toFragment);
    }

    /** launchMode 为 SINGLETASK 时栈里只留一个同类页面 */
    public void start(SupportFragment toFragment, int launchMode) {
        // The library's SINGLETASK keeps the existing instance, pops only the pages above it and
        // calls its onNewBundle; here the old page is popped as well and toFragment is pushed as a
        // new page.
        if (launchMode == SINGLETASK) {
            Fragment old = FragmentStack.find(mFm, toFragment.getClass());
            if (old != null) {
                FragmentStack.popTo(mFm, old, true);
            }
        }
        start(toFragment);
    }

    /** 压入新页面；它出栈时本页收到 onFragmentResult(requestCode, 它设的结果码, 它设的数据) */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    /** 设置出栈时交给发起页面的结果，未设置时为 RESULT_CANCELED 和 null */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** startForResult 启动的页面出栈后回调 */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** 弹出栈顶页面；栈里只剩一个页面时关闭上一级（父页面或 Activity） */
    public void pop() {
        if (FragmentStack.popTop(mFm)) {
            return;
        }
        if (getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).pop();
        } else if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    /** 出栈到 targetClass 类的页面，includeTargetFragment 为 true 时它也出栈 */
    public void popTo(Class<?> targetClass, boolean includeTargetFragment) {
        popTo(targetClass, includeTargetFragment, null);
    }

    /** 同上，出栈完成后执行 afterPopTransactionRunnable */
    @SuppressWarnings("unchecked")
    public void popTo(Class<?> targetClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        Fragment target = FragmentStack.find(mFm, (Class<Fragment>) targetClass);
        if (target != null) {
            FragmentStack.popTo(mFm, target, includeTargetFragment);
        }
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }

    /** 在本页的子容器里放入多个子页面，只显示 showPosition 那个 */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** 显示 showFragment，隐藏同一容器里的其他页面 */
    public void showHideFragment(SupportFragment showFragment) {
        FragmentStack.showHide(showFragment, null);
    }

    /** 显示 showFragment，隐藏 hideFragment */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentStack.showHide(showFragment, hideFragment);
    }

    /** 先在本页所在的栈里找，再在本页的子页面里找，没有时为 null */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        T found = FragmentStack.find(mFm, fragmentClass);
        if (found == null && isAdded()) {
            found = FragmentStack.find(getChildFragmentManager(), fragmentClass);
        }
        return found;
    }

    /** 收起软键盘 */
    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View focus = _mActivity.getCurrentFocus();
        IBinder token = focus != null ? focus.getWindowToken() : (getView() != null ? getView().getWindowToken() : null);
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /** 出栈后把结果交给 startForResult 的发起页面（只交一次） */
    void deliverResult() {
        SupportFragment target = mResultTarget;
        mResultTarget = null;
        if (target != null && target.isAdded()) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /** 按当前状态算出是否可见，有变化就回调，再让子页面各自重算 */
    private void updateVisible() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && parentVisible();
        if (visible != mSupportVisible) {
            mSupportVisible = visible;
            if (visible) {
                if (!mLazyInitDone) {
                    mLazyInitDone = true;
                    onLazyInitView(mSavedState);
                }
                onSupportVisible();
            } else {
                onSupportInvisible();
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisible();
                }
            }
        }
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }
}
