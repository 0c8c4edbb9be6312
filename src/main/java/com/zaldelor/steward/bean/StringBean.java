/*
 * A general record with name, count, amount, price and discount fields. It serves as a list item
 * and as a reply where only the result matters. Amount, price and discount are boxed Integers so a
 * missing value stays null; writeValue/readValue tag the type and keep that null. The other fields
 * are strings or an int, written in declaration order, and the Parcel constructor must read them
 * in exactly that order. ShoppingBean uses this as the element type of its serviceList.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用的名称/数量/金额条目，也作为只关心结果的接口应答（衣物价格描述、附加服务、消息已读等）
 */
public class StringBean extends BaseBean implements Parcelable {
    private String id;
    private String name;
    private Integer amt; // 金额（分）
    /**
     * cnt is a number and cnts a string; both are stored separately, and this class never derives
     * one from the other.
     */
    private int cnt;
    private String cnts;
    private Integer price; // 单价（分）
    private Integer discount; // 折扣（百分制）
    private String path;
    private String mercBusinessId;
    private String proTypeId;
    private String businessId;
    private String businessName;
    private String serviceName;
    private String proServiceId;
    private String srvId;
    private String srvName;

    public StringBean() {
    }

    /**
     * Reads 16 fields in declaration order; the three read with readValue keep a null as null.
     */
    protected StringBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        amt = (Integer) in.readValue(Integer.class.getClassLoader());
        cnt = in.readInt();
        cnts = in.readString();
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        path = in.readString();
        mercBusinessId = in.readString();
        proTypeId = in.readString();
        businessId = in.readString();
        businessName = in.readString();
        serviceName = in.readString();
        proServiceId = in.readString();
        srvId = in.readString();
        srvName = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getAmt() {
        return amt;
    }

    public int getCnt() {
        return cnt;
    }

    public String getCnts() {
        return cnts;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getDiscount() {
        return discount;
    }

    public String getPath() {
        return path;
    }

    public String getMercBusinessId() {
        return mercBusinessId;
    }

    public String getProTypeId() {
        return proTypeId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getProServiceId() {
        return proServiceId;
    }

    public String getSrvId() {
        return srvId;
    }

    public String getSrvName() {
        return srvName;
    }

    /**
     * Writes only the fields declared here, not anything from BaseBean; the order must match the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeValue(amt);
        dest.writeInt(cnt);
        dest.writeString(cnts);
        dest.writeValue(price);
        dest.writeValue(discount);
        dest.writeString(path);
        dest.writeString(mercBusinessId);
        dest.writeString(proTypeId);
        dest.writeString(businessId);
        dest.writeString(businessName);
        dest.writeString(serviceName);
        dest.writeString(proServiceId);
        dest.writeString(srvId);
        dest.writeString(srvName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to unparcel single items, and ShoppingBean uses it to rebuild its
     * serviceList.
     */
    public static final Creator<StringBean> CREATOR = new Creator<StringBean>() {
        @Override
        public StringBean createFromParcel(Parcel in) {
            return new StringBean(in);
        }

        @Override
        public StringBean[] newArray(int size) {
            return new StringBean[size];
        }
    };
}
