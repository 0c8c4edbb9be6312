/*
 * Every method calls FragmentStack on this activity's support fragment manager, whose transactions
 * run at once.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * 替身（Fragmentation 库的 SupportActivity）：承载 SupportFragment 页面栈的 Activity。
 * 返回键先交给当前显示的页面（onBackPressedSupport），没人处理时出栈，栈空则关闭本 Activity。
 */
public class SupportActivity extends AppCompatActivity {

    /** 在 containerId 放入根页面 */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** 在 containerId 放入多个根页面，只显示 showPosition 那个 */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** 显示 showFragment，隐藏同一容器里的其他页面 */
    public void showHideFragment(SupportFragment showFragment) {
        FragmentStack.showHide(showFragment, null);
    }

    /** 本 Activity 的页面里最近加入的 fragmentClass 类页面，没有时为 null */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        if (!FragmentStack.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** 页面都不处理返回键时调用：栈顶下面还有页面就出栈，否则关闭 */
    public void onBackPressedSupport() {
        if (!FragmentStack.popTop(getSupportFragmentManager())) {
            finish();
        }
    }
}
