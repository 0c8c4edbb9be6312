/*
 * Each back-stack entry is named by its fragment's tag, className#counter, so findFragmentByTag
 * maps the entry back to its fragment. Pops collect the fragments above the cut before they pop,
 * then call deliverResult on each, so startForResult callers get results after the stack has
 * settled. Back presses walk the fragment list from newest to oldest and stop at the first shown
 * SupportFragment, asking its children first.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身（Fragmentation 片段栈库）：SupportActivity 与 SupportFragment 共用的栈操作。
 * 一个容器里的片段就是一个栈：根片段直接加入，之后每次 start 加入一条回退记录（名字就是新片段的 tag），
 * 出栈靠 FragmentManager 的回退栈，被盖住的片段自动重新显示。所有事务都立即执行，Robolectric 下同步可见。
 */
final class FragmentStack {
    private static int sCount;

    private FragmentStack() {
    }

    /** 根片段：只加入，不进回退栈 */
    static void loadRoot(FragmentManager fm, int containerId, SupportFragment root) {
        fm.beginTransaction().add(containerId, root, newTag(root)).commitNowAllowingStateLoss();
    }

    /** 同一容器放入多个根片段，只显示 showPosition 那个 */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... roots) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            ft.add(containerId, roots[i], newTag(roots[i]));
            if (i != showPosition) {
                ft.hide(roots[i]);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * 压栈：隐藏容器里正显示的片段，加入新片段并记一条回退记录。
     * 允许重排后，一次弹出多条记录时中间的页面不会先显示再隐藏。
     */
    static void push(FragmentManager fm, int containerId, SupportFragment to) {
        String tag = newTag(to);
        FragmentTransaction ft = fm.beginTransaction().setReorderingAllowed(true);
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == containerId && !f.isHidden()) {
                ft.hide(f);
            }
        }
        ft.add(containerId, to, tag).addToBackStack(tag).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** 弹出栈顶一个；栈顶下面已没有页面（弹了会留下空容器）时不弹，返回 false */
    static boolean popTop(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count == 0) {
            return false;
        }
        Fragment top = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
        boolean below = false;
        for (Fragment f : fm.getFragments()) {
            if (top != null && f != top && f.getId() == top.getId()) {
                below = true;
            }
        }
        if (!below) {
            return false;
        }
        popFrom(fm, count - 1, null);
        return true;
    }

    /** 弹到 target：它上面的都移除，inclusive 时连它一起 */
    static void popTo(FragmentManager fm, Fragment target, boolean inclusive) {
        int count = fm.getBackStackEntryCount();
        int index = -1;
        for (int i = 0; i < count; i++) {
            if (fm.getBackStackEntryAt(i).getName().equals(target.getTag())) {
                index = i;
            }
        }
        int first = index < 0 ? 0 : (inclusive ? index : index + 1);
        // target 是根片段（不在回退栈里）且要一起移除时，弹完回退栈后再单独移除它
        popFrom(fm, first, index < 0 && inclusive ? target : null);
    }

    /** 弹出第 first 条及以上的回退记录（还可再移除一个根片段），然后把结果交给各自的发起者 */
    private static void popFrom(FragmentManager fm, int first, Fragment root) {
        List<Fragment> removed = new ArrayList<>();
        int count = fm.getBackStackEntryCount();
        for (int i = count - 1; i >= first; i--) {
            Fragment f = fm.findFragmentByTag(fm.getBackStackEntryAt(i).getName());
            if (f != null) {
                removed.add(f);
            }
        }
        if (first < count) {
            fm.popBackStackImmediate(fm.getBackStackEntryAt(first).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (root != null) {
            fm.beginTransaction().remove(root).commitNowAllowingStateLoss();
            removed.add(root);
        }
        for (Fragment f : removed) {
            if (f instanceof SupportFragment) {
                ((SupportFragment) f).deliverResult();
            }
        }
    }

    /** 显示 show（为 null 即还没有页面，不动）；hide 为 null 时隐藏同一容器里其余正显示的片段 */
    static void showHide(SupportFragment show, SupportFragment hide) {
        if (show == null) {
            return;
        }
        FragmentManager fm = show.getFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null) {
            ft.hide(hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f.getId() == show.getId() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /** 管理器里最近加入的 cls 类片段，没有时为 null */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        if (fm == null) {
            return null;
        }
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (cls.isInstance(list.get(i))) {
                return (T) list.get(i);
            }
        }
        return null;
    }

    /** 返回键：先问当前显示的顶层片段（先问它的子片段），有人处理返回 true */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return dispatchBack(f.getChildFragmentManager()) || ((SupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    private static String newTag(Fragment f) {
        return f.getClass().getName() + "#" + (++sCount);
    }
}
