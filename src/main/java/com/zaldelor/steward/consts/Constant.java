/*
 * Holds static helpers with no shared state: a drawable table for the function grid, a copier that
 * turns null request values into empty strings, a trimmer that keeps amount input to two decimals,
 * and a role-id-to-name lookup backed by RoleEnum's declaration order.
 */
package com.zaldelor.steward.consts;

import android.widget.EditText;

import com.zaldelor.steward.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量与公共方法。
 */
public class Constant {

    /** 功能页宫格的图标，与 valetRunner_home_items 逐项对应 */
    public static final int[] mFinctions = {
            R.drawable.ic_function_create_order, R.drawable.ic_function_storage,
            R.drawable.ic_function_read_card, R.drawable.ic_function_statistics,
            R.drawable.ic_function_to_shop, R.drawable.ic_function_pick,
            R.drawable.ic_function_order_manage, R.drawable.ic_function_clothing_manage,
            R.drawable.ic_function_user_manage, R.drawable.ic_function_more,
            R.drawable.ic_function_racking, R.drawable.ic_function_storage_photo};

    /**
     * 生成请求参数：值为 null 的换成空串（Retrofit 的表单参数不接受 null，例如未登录时的 accessToken）。
     */
    public static Map<String, String> createParameter(HashMap<String, String> params) {
        // Builds a new map, so the caller's params keep their nulls; keys are copied as given.
        Map<String, String> parameter = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Example: {"accessToken": null, "page": "1"} becomes {"accessToken": "", "page":
            // "1"}.
            parameter.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return parameter;
    }

    /**
     * 金额输入：小数点后最多两位，多出的截掉；以小数点开头的补 0。
     */
    public static void calculate(String str, EditText editText) {
        // indexOf gives the first dot only; -1 means no dot, and then neither branch changes the
        // text.
        int dot = str.indexOf('.');
        String amount = str;
        // Example: ".5" has its dot at 0 and becomes "0.5".
        if (dot == 0) {
            amount = "0" + str;
        } else if (dot > 0 && str.length() - dot - 1 > 2) {
            amount = str.substring(0, dot + 3);
        }
        // The field is rewritten only when the text changed, so valid input leaves the text and
        // cursor alone.
        if (!amount.equals(str)) {
            editText.setText(amount);
            // Moves the cursor to the end, since setText would otherwise not leave it after the
            // last digit.
            editText.setSelection(amount.length());
        }
    }

    /**
     * 角色 id 对应的名称，未知的 id 为空串。
     */
    public static String checkRoleName(int roleId) {
        // Role ids are RoleEnum ordinals, so the array index is the id.
        RoleEnum[] roles = RoleEnum.values();
        // Example: 2 gives LOGISTICS's name, while -1 (the stored value before login) or 4 and
        // above give "".
        return roleId >= 0 && roleId < roles.length ? roles[roleId].getRoleName() : "";
    }
}
