/*
 * Plain JUnit cases for RegularUtils. The isMobileSimple cases show eleven digits starting with 1
 * being accepted, and wrong length, a wrong first digit, a letter, a leading space, empty text and
 * null all being rejected. The formatNum cases show digits grouped by four with spaces.
 */
package com.zaldelor.steward.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone and card number rules the customer search and new-member screens check input with. */
public class RegularUtilsTest {

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        assertTrue(RegularUtils.isMobileSimple("13800000001"));
        assertTrue(RegularUtils.isMobileSimple("19912345678"));
        // Ten and twelve digits both fail, pinning the length to exactly eleven; the leading-space
        // case shows the input is not trimmed.
        assertFalse(RegularUtils.isMobileSimple("1380000000"));
        assertFalse(RegularUtils.isMobileSimple("138000000012"));
        assertFalse(RegularUtils.isMobileSimple("23800000001"));
        assertFalse(RegularUtils.isMobileSimple("1380000000a"));
        assertFalse(RegularUtils.isMobileSimple(" 13800000001"));
        assertFalse(RegularUtils.isMobileSimple(""));
        assertFalse(RegularUtils.isMobileSimple(null));
    }

    @Test
    public void cardNumberIsGroupedByFour() {
        assertEquals("6222 0212 3456 7890", RegularUtils.formatNum("6222021234567890"));
        // Nine digits become two groups of four plus a remainder of "1" with no trailing space;
        // four digits get no space; text that is already spaced stays as it is; null gives empty
        // text.
        assertEquals("8800 1200 1", RegularUtils.formatNum("880012001"));
        assertEquals("1234", RegularUtils.formatNum("1234"));
        assertEquals("6222 0212", RegularUtils.formatNum("6222 0212"));
        assertEquals("", RegularUtils.formatNum(null));
    }
}
