/*
 * Plain JUnit checks of the CheckUtils and DecimalUtil text rules. Whole-fen amounts become
 * two-decimal yuan text, and discounts given out of 100 become one-decimal text or labels.
 * DecimalUtil's string arithmetic returns fixed two-place results, including special answers for a
 * zero operand. No Android runtime is needed, so no Robolectric runner is used.
 */
package com.zaldelor.steward.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Amount and text rules of CheckUtils and DecimalUtil that the pay and order screens rest on. */
public class MoneyRulesTest {

    @Test
    public void fenAreShownAsYuan() {
        // 1234 fen reads as 12.34 yuan, null reads as 0.00, and the string "5" reads as 0.05.
        assertEquals("12.34", CheckUtils.isEmptyNumber(1234));
        assertEquals("0.00", CheckUtils.isEmptyNumber(null));
        assertEquals("0.05", CheckUtils.isEmptyStr("5"));
    }

    @Test
    public void discountsReadOutOfHundred() {
        // 85 gives 8.5, and 100 (no discount) gives empty text; with a second argument of 1 a
        // suffix is added or 0 becomes a no-discount label, and 2 gives the multiple-discount
        // label.
        assertEquals("8.5", CheckUtils.isDiscount(85));
        assertEquals("", CheckUtils.isDiscount(100));
        assertEquals("8.5折", CheckUtils.isDiscount(85, 1));
        assertEquals("无折扣", CheckUtils.isDiscount(0, 1));
        assertEquals("多折扣", CheckUtils.isDiscount(85, 2));
    }

    @Test
    public void httpRuleAndEmptyText() {
        // A relative path counts as not http, while both a full URL and a bare dotted name return
        // false.
        assertTrue(CheckUtils.isNotHttp("img/a.png"));
        assertFalse(CheckUtils.isNotHttp("http://x/a.png"));
        assertFalse(CheckUtils.isNotHttp("a.b"));
        assertEquals("", CheckUtils.isEmptyString(null));
        assertFalse(CheckUtils.isEmptyInterExist(0));
    }

    @Test
    public void decimalArithmeticKeepsTwoPlaces() {
        // Multiplying by "0" gives back the first operand and dividing by "0" gives back the
        // dividend; the one-argument multiply turns 0.125 into 12 with no decimal places.
        assertEquals("3.30", DecimalUtil.add("1.1", "2.2"));
        assertEquals("5.00", DecimalUtil.multiply("5", "0"));
        assertEquals("12", DecimalUtil.multiply("0.125"));
        assertEquals("7.00", DecimalUtil.divide("7", "0"));
        assertEquals("0.33", DecimalUtil.divide("1", "3"));
        assertEquals("-1.25", DecimalUtil.subtract("1.25", "2.5"));
    }

    @Test
    public void subtractRoundsHalfUpToTwoDecimals() {
        // 1.125 rounds half up to 1.13; half-even rounding would give 1.12.
        assertEquals("1.13", DecimalUtil.subtract("1.125", "0"));
    }
}
