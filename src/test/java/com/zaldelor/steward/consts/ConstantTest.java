/*
 * Checks three static helpers of Constant: a parameter map has null values turned into empty
 * strings, a role id is looked up by RoleEnum ordinal with an empty name for unknown ids, and
 * amount text in an EditText is cut to two decimals.
 */
package com.zaldelor.steward.consts;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void createParameterTurnsNullIntoEmpty() {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", null);
        map.put("page", "1");
        Map<String, String> params = Constant.createParameter(map);
        assertEquals("", params.get("accessToken"));
        assertEquals("1", params.get("page"));
    }

    @Test
    public void roleNameFollowsStoredRoleId() {
        assertEquals("快递员", Constant.checkRoleName(RoleEnum.COURIER.ordinal()));
        assertEquals("中转员", Constant.checkRoleName(RoleEnum.TRANSFER.ordinal()));
        // An id of -1 matches no RoleEnum ordinal, so the lookup must give an empty name.
        assertEquals("", Constant.checkRoleName(-1));
    }

    @Test
    public void amountInputKeepsTwoDecimals() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText("12.345");
        // 12.345 becomes 12.34, so the third decimal is dropped, not rounded up to 12.35.
        Constant.calculate("12.345", editText);
        assertEquals("12.34", editText.getText().toString());
        // A bare leading point gains a zero: .5 is written back as 0.5.
        Constant.calculate(".5", editText);
        assertEquals("0.5", editText.getText().toString());
    }
}
