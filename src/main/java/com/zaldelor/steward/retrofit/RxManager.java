/*
 * Keeps one app-wide registry of RxJava subscriptions grouped by a string tag, so a screen or
 * service can cancel everything it started with a single clear(tag); add and clear both lock the
 * single instance.
 */
package com.zaldelor.steward.retrofit;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 按标签记录进行中的请求，页面关闭或切换时按标签取消。
 */
public class RxManager {
    private static final RxManager INSTANCE = new RxManager();
    private final Map<String, CompositeDisposable> mDisposables = new HashMap<>();

    public static RxManager getInstance() {
        return INSTANCE;
    }

    /**
     * The tag's group is created the first time the tag is used, and later adds with the same tag
     * join that group.
     */
    public synchronized void add(String tag, Disposable disposable) {
        CompositeDisposable composite = mDisposables.get(tag);
        if (composite == null) {
            composite = new CompositeDisposable();
            mDisposables.put(tag, composite);
        }
        composite.add(disposable);
    }

    /**
     * The group is removed before it is disposed, so a later add with this tag starts a new group
     * instead of reaching a disposed one, which would dispose new entries at once.
     */
    public synchronized void clear(String tag) {
        CompositeDisposable composite = mDisposables.remove(tag);
        if (composite != null) {
            composite.dispose();
        }
    }
}
