/*
 * Common response fields that every bean subclass inherits. It is Serializable so instances and
 * subclasses can be put in an Intent or Bundle.
 */
package com.zaldelor.steward.bean;

import java.io.Serializable;

/**
 * 接口应答的公共部分：httpCode 为 200 表示成功，其余为失败，msg 为给用户的提示
 */
public class BaseBean implements Serializable {
    private int httpCode;
    private String msg;

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
