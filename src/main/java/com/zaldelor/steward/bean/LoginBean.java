/*
 * Carries the login reply: a token, the alias and the store name at the top level, with the
 * signed-in worker's profile nested in WorkerInfoBean. Every field is read through a getter, and
 * none of them has a setter.
 */
package com.zaldelor.steward.bean;

/**
 * 账号密码登录的应答
 */
public class LoginBean extends BaseBean {
    private String accessToken;
    private String alias;
    private String storeName;
    /**
     * A reference field that defaults to null, so callers should check it before reading the
     * worker's details.
     */
    private WorkerInfoBean workerInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAlias() {
        return alias;
    }

    public String getStoreName() {
        return storeName;
    }

    public WorkerInfoBean getWorkerInfo() {
        return workerInfo;
    }

    /**
     * 登录员工的资料
     */
    public static class WorkerInfoBean {
        private String name;
        private String phone;
        private String imgPath;
        /**
         * These flags default to false, and roleId defaults to 0, whenever the object is built
         * without them.
         */
        private boolean isRest;
        private boolean isOpenBox;
        private boolean wapExtend;
        private int roleId;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getImgPath() {
            return imgPath;
        }

        public boolean getIsRest() {
            return isRest;
        }

        public boolean getIsOpenBox() {
            return isOpenBox;
        }

        public boolean getWapExtend() {
            return wapExtend;
        }

        public int getRoleId() {
            return roleId;
        }
    }
}
