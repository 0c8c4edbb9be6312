/*
 * The outer class only holds ListBean, one message row. isRead is the row's single mutable field,
 * so a message can be marked read locally through setIsRead without rebuilding the row.
 */
package com.zaldelor.steward.bean;

/**
 * 我的消息的一页
 */
public class MyMessageBean {
    /**
     * 一条消息
     */
    public static class ListBean {
        private String id;
        private int isRead; // 0 未读，1 已读
        private String jsonData; // 跳转信息（JSON 对象文字），空为不跳转

        public String getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getJsonData() {
            return jsonData;
        }
    }
}
