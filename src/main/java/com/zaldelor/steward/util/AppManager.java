/*
 * Holds one process-wide list of live activities, kept current by addActivity and removeActivity.
 * finishActivity and finishAllActivity finish entries from that list and remove them from it.
 */
package com.zaldelor.steward.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面，用于登录、退出时一次关闭。
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * This is a plain list, so adding the same activity twice keeps two entries, and remove drops
     * only the first match.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** 关闭某一类的全部页面 */
    public void finishActivity(Class<?> cls) {
        // The loop walks a copy, so removing from mActivities inside it cannot cause a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // The list is cleared here, so it ends empty even if no activity calls removeActivity
        // while it finishes.
        mActivities.clear();
    }
}
