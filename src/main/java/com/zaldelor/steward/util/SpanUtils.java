/*
 * Builds styled text step by step, remembering where the last appended piece begins.
 */
package com.zaldelor.steward.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：append 一段，随后的 set* 作用在刚拼上的那一段，create 取结果。
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the most recent append. Before any append it is 0, so a colour then covers
     * an empty range.
     */
    private int lastStart;

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /** 刚拼上的一段的文字颜色 */
    public SpanUtils setForegroundColor(int color) {
        // With EXCLUSIVE_EXCLUSIVE, text appended later does not take on this colour.
        builder.setSpan(new ForegroundColorSpan(color), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // The builder itself is returned, so later append calls still change the text already
        // handed out.
        return builder;
    }
}
