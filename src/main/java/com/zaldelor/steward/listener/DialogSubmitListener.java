/*
 * Implementers switch on parent, for example on BIND_CODE from the tag-binding dialog.
 */
package com.zaldelor.steward.listener;

/**
 * 弹窗提交：parent 区分是哪个弹窗或哪个按钮，message 为弹窗交回的内容。
 */
public interface DialogSubmitListener {
    void onSubmitClick(int parent, Object message);
}
