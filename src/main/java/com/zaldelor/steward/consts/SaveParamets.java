/*
 * Wraps one private SharedPreferences file named by PREFS in static getters and setters for login
 * state, token, profile, flags and role ids. Each call fetches the preferences from the
 * application instance, so the application must exist before any call. Writes go through apply,
 * which updates the in-memory values at once and writes to disk in the background. Unset strings
 * read as null, booleans as false and role ids as -1.
 */
package com.zaldelor.steward.consts;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldelor.steward.application.AssistantApplication;

/**
 * 登录信息与员工资料，保存在应用的 SharedPreferences 中。
 */
public class SaveParamets {
    private static final String PREFS = "steward";

    /**
     * Fetched again on every call instead of being cached; AssistantApplication.getInstance() must
     * not be null by then.
     */
    private static SharedPreferences sp() {
        return AssistantApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor and applies it, so saving several keys makes several separate
     * apply calls.
     */
    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean isLogin() {
        return sp().getBoolean("isLogin", false);
    }

    public static void setLogin(boolean login) {
        put("isLogin", login);
    }

    public static String getToken() {
        return sp().getString("token", null);
    }

    public static void saveToken(String token) {
        put("token", token);
    }

    public static String getAccount() {
        return sp().getString("account", null);
    }

    public static void setAccount(String account) {
        put("account", account);
    }

    /** 登录时输入的账号 */
    public static void setSerialcount(String serialcount) {
        put("serialcount", serialcount);
    }

    public static String getAlias() {
        return sp().getString("alias", null);
    }

    public static void setAlias(String alias) {
        put("alias", alias);
    }

    public static String getUseName() {
        return sp().getString("useName", null);
    }

    public static void saveUseName(String name) {
        put("useName", name);
    }

    public static String getSaveUsePhone() {
        return sp().getString("usePhone", null);
    }

    public static void saveUsePhone(String phone) {
        put("usePhone", phone);
    }

    public static String getHeadimgPath() {
        return sp().getString("headimgPath", null);
    }

    public static void saveHeadimgPath(String path) {
        put("headimgPath", path);
    }

    public static boolean getIsRest() {
        return sp().getBoolean("isRest", false);
    }

    public static void saveIsRest(boolean isRest) {
        put("isRest", isRest);
    }

    public static boolean getIsOpenBox() {
        return sp().getBoolean("isOpenBox", false);
    }

    public static void saveIsOpenBox(boolean isOpenBox) {
        put("isOpenBox", isOpenBox);
    }

    public static boolean getWapExtend() {
        return sp().getBoolean("wapExtend", false);
    }

    public static void saveWapExtend(boolean wapExtend) {
        put("wapExtend", wapExtend);
    }

    /** 当前角色 id（RoleEnum 的 ordinal），未登录为 -1 */
    public static int getRoleId() {
        return sp().getInt("roleId", -1);
    }

    /**
     * Writes the "roleId" key that getRoleId reads, despite the spelling of the method name.
     */
    public static void saveRoldId(int roleId) {
        put("roleId", roleId);
    }

    /** 登录时的角色 id */
    public static int getLoginRoldId() {
        // Kept apart from "roleId", so the current role can change while the login role stays as
        // first saved.
        return sp().getInt("loginRoleId", -1);
    }

    public static void saveLoginRoldId(int roleId) {
        put("loginRoleId", roleId);
    }

    public static String getStoreName() {
        return sp().getString("storeName", null);
    }

    public static void saveStoreName(String storeName) {
        put("storeName", storeName);
    }
}
