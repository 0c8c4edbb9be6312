/*
 * One Parcelable type serves as both a price-list item and a cart line. A price-list response
 * holds its items in the data list, while the constructors build cart lines with a quantity, price
 * and selected service. The longer constructor calls the shorter one, then adds the
 * merchant-business, product-type and business fields. Setters let the count, discount and
 * selected service change after creation. Parcelling works only while writeToParcel and the Parcel
 * constructor keep the same field order.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 价目表中的一项（应答的 data 为同类条目），也是购物车中的一行
 */
public class ShoppingBean extends BaseBean implements Parcelable {
    /**
     * List of the same type, parcelled with writeTypedList; each element is written without its
     * class name and rebuilt through CREATOR.
     */
    private List<ShoppingBean> data;
    private String id;
    private String name;
    private String productName;
    private String imgPath;
    private int price; // 单价（分）
    /**
     * Boxed so a missing discount stays null; writeValue/readValue carry that null through the
     * parcel.
     */
    private Integer discount;
    private int count;
    private List<StringBean> serviceList;
    private String selectServiceId;
    private String selectServiceName;
    private String mercBusinessId;
    private String proTypeId;
    private String businessId;
    private String businessName;
    /**
     * No constructor sets this, so it stays 0 until setSaleType is called.
     */
    private int saleType;

    public ShoppingBean() {
    }

    /**
     * Passes the item fields to the eight-argument constructor first, then sets the four business
     * fields; data, imgPath, serviceList and saleType keep their defaults.
     */
    public ShoppingBean(String mercBusinessId, String proTypeId, String businessId, String businessName, String id, int count,
                        String name, String productName, int price, Integer discount, String selectServiceName, String selectServiceId) {
        this(id, count, name, productName, price, discount, selectServiceName, selectServiceId);
        this.mercBusinessId = mercBusinessId;
        this.proTypeId = proTypeId;
        this.businessId = businessId;
        this.businessName = businessName;
    }

    /**
     * The argument order puts selectServiceName before selectServiceId, the reverse of the field
     * order; both are Strings, so a swapped call still compiles.
     */
    public ShoppingBean(String id, int count, String name, String productName, int price, Integer discount,
                        String selectServiceName, String selectServiceId) {
        this.id = id;
        this.count = count;
        this.name = name;
        this.productName = productName;
        this.price = price;
        this.discount = discount;
        this.selectServiceName = selectServiceName;
        this.selectServiceId = selectServiceId;
    }

    protected ShoppingBean(Parcel in) {
        // Reads fields in the order writeToParcel writes them; a list written as null comes back
        // null.
        data = in.createTypedArrayList(ShoppingBean.CREATOR);
        id = in.readString();
        name = in.readString();
        productName = in.readString();
        imgPath = in.readString();
        price = in.readInt();
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        count = in.readInt();
        serviceList = in.createTypedArrayList(StringBean.CREATOR);
        selectServiceId = in.readString();
        selectServiceName = in.readString();
        mercBusinessId = in.readString();
        proTypeId = in.readString();
        businessId = in.readString();
        businessName = in.readString();
        saleType = in.readInt();
    }

    public List<ShoppingBean> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getPrice() {
        return price;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public int getCount() {
        return count;
    }

    /**
     * Plain assignment that accepts any int, including 0 or negative values.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public List<StringBean> getServiceList() {
        return serviceList;
    }

    public String getSelectServiceId() {
        return selectServiceId;
    }

    public void setSelectServiceId(String selectServiceId) {
        this.selectServiceId = selectServiceId;
    }

    public String getSelectServiceName() {
        return selectServiceName;
    }

    public void setSelectServiceName(String selectServiceName) {
        this.selectServiceName = selectServiceName;
    }

    public void setMercBusinessId(String mercBusinessId) {
        this.mercBusinessId = mercBusinessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Recursive: each element of data writes its full field set, including its own data list.
        dest.writeTypedList(data);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(productName);
        dest.writeString(imgPath);
        dest.writeInt(price);
        dest.writeValue(discount);
        dest.writeInt(count);
        dest.writeTypedList(serviceList);
        dest.writeString(selectServiceId);
        dest.writeString(selectServiceName);
        dest.writeString(mercBusinessId);
        dest.writeString(proTypeId);
        dest.writeString(businessId);
        dest.writeString(businessName);
        dest.writeInt(saleType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to unparcel, and the Parcel constructor uses it to rebuild the data list.
     */
    public static final Creator<ShoppingBean> CREATOR = new Creator<ShoppingBean>() {
        @Override
        public ShoppingBean createFromParcel(Parcel in) {
            return new ShoppingBean(in);
        }

        @Override
        public ShoppingBean[] newArray(int size) {
            return new ShoppingBean[size];
        }
    };
}
