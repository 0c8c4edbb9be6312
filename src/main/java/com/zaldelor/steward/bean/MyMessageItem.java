/*
 * Extends the message row with a title, content and createTime, and also inherits its id, read
 * flag and jsonData.
 */
package com.zaldelor.steward.bean;

/**
 * 一条消息连同它的标题、正文与时间（消息列表与消息详情显示）
 */
public class MyMessageItem extends MyMessageBean.ListBean {
    private String title;
    private String content;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
