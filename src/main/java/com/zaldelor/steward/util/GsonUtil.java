/*
 * Hands out a single Gson built with default settings; Gson instances are thread-safe, so it can
 * be shared.
 */
package com.zaldelor.steward.util;

import com.google.gson.Gson;

/**
 * 共用的 Gson 实例。
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
