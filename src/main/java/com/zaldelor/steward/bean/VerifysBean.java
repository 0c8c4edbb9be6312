/*
 * Holds the answer to a verification-code check; its nested data, the account and a message, can
 * be parcelled to another screen. DataBean's writeToParcel and Parcel constructor must keep the
 * same field order, account then msg.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 验证码登录的应答
 */
public class VerifysBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 验证通过后的账号信息，带到设置新密码页
     */
    public static class DataBean implements Parcelable {
        /**
         * account is the only field with a setter, so a caller can replace it before parcelling it
         * onward.
         */
        private String account;
        private String msg;

        public DataBean() {
        }

        /**
         * Reads in the order writeToParcel writes: account first, then msg; swapping either side
         * mixes the two strings.
         */
        protected DataBean(Parcel in) {
            account = in.readString();
            msg = in.readString();
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(account);
            dest.writeString(msg);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable; it rebuilds a DataBean from a Parcel through the protected
         * constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
