/*
 * Holds one order's full details and can be passed between Android components as a Parcelable,
 * with UserInfoBean and StatusListBean as its nested Parcelable parts. The Parcel constructor and
 * writeToParcel go through every field in the same fixed order. CREATOR is what the framework
 * calls to rebuild an instance from a Parcel. Apart from setmClothlist, no field changes after
 * construction.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean extends BaseBean implements Parcelable {
    private int id;
    private String orderNo;
    private String userId;
    private UserInfoBean userInfo;
    private String business; // JSON 数组文字
    private String proPriceDesc; // JSON 数组文字，条目见 StringBean
    /**
     * Has a setter so the parsed list can be stored after the reply arrives. Because it is also
     * written to the Parcel, a receiver gets the parsed items without needing to read
     * proPriceDesc.
     */
    private List<StringBean> mClothlist; // 客户端：由 proPriceDesc 解析
    private long createTime;
    /**
     * statusList holds a list of status codes, each one with its own createTime.
     */
    private int statusVal;
    private List<StatusListBean> statusList;
    private int takeMode;
    private String takeModeText;
    private String takeDate;
    private String takeTimeStart;
    private String takeTimeEnd;
    private String takeAddress;
    private String takePhone;
    private int sendMode;
    private String sendModeText;
    private String sendDate;
    private String sendTimeStart;
    private String sendTimeEnd;
    private String sendAddress;
    private String transNo;
    private String factoryTransNo;
    private int payStatus; // 1 已支付
    private String payStatusText;
    private int sendCarriage;
    private int takeCarriage;
    /**
     * The price fields are boxed Integers that can be null. The carriage fields, valuationType and
     * couponAmt are ints that default to 0. Unboxing a null price throws a NullPointerException.
     */
    private Integer paymentPrice;
    private Integer paidPrice;
    private Integer orderPrice;
    private Integer modifyPrice;
    private Integer valuationPrice;
    private int valuationType;
    private int couponAmt;
    private String userRemark;
    /**
     * All six permission flags default to false when they are not filled.
     */
    private boolean isEnablePrint;
    private boolean isEnablePay;
    private boolean enableSign;
    private boolean enableStockIn;
    private boolean enableUpdateTransNo;
    private boolean enableUpdateFactoryTransNo;

    /**
     * The no-argument constructor leaves every field at its default value and lets the object be
     * created without a Parcel.
     */
    public OrderDetailBean() {
    }

    /**
     * Rebuilds the order by reading the fields in exactly the order writeToParcel wrote them.
     * Moving, adding or removing one read without changing the matching write shifts every later
     * value and corrupts the result.
     */
    protected OrderDetailBean(Parcel in) {
        id = in.readInt();
        orderNo = in.readString();
        userId = in.readString();
        // Passes UserInfoBean's class loader so the Parcel can find its CREATOR. A null userInfo
        // that was written earlier comes back as null.
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        business = in.readString();
        proPriceDesc = in.readString();
        // createTypedArrayList uses the item type's CREATOR to rebuild each entry, matching the
        // writeTypedList call on the write side.
        mClothlist = in.createTypedArrayList(StringBean.CREATOR);
        createTime = in.readLong();
        statusVal = in.readInt();
        statusList = in.createTypedArrayList(StatusListBean.CREATOR);
        takeMode = in.readInt();
        takeModeText = in.readString();
        takeDate = in.readString();
        takeTimeStart = in.readString();
        takeTimeEnd = in.readString();
        takeAddress = in.readString();
        takePhone = in.readString();
        sendMode = in.readInt();
        sendModeText = in.readString();
        sendDate = in.readString();
        sendTimeStart = in.readString();
        sendTimeEnd = in.readString();
        sendAddress = in.readString();
        transNo = in.readString();
        factoryTransNo = in.readString();
        payStatus = in.readInt();
        payStatusText = in.readString();
        sendCarriage = in.readInt();
        takeCarriage = in.readInt();
        // readValue with a cast keeps a null price as null, which readInt could not do. For
        // example, a paymentPrice written as null reads back as null, not 0.
        paymentPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        paidPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        orderPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        modifyPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        valuationPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        valuationType = in.readInt();
        couponAmt = in.readInt();
        userRemark = in.readString();
        // Each boolean travels as one byte. A true is written as 1 and a false as 0, and any
        // nonzero byte reads back as true.
        isEnablePrint = in.readByte() != 0;
        isEnablePay = in.readByte() != 0;
        enableSign = in.readByte() != 0;
        enableStockIn = in.readByte() != 0;
        enableUpdateTransNo = in.readByte() != 0;
        enableUpdateFactoryTransNo = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getBusiness() {
        return business;
    }

    public String getProPriceDesc() {
        return proPriceDesc;
    }

    public List<StringBean> getmClothlist() {
        return mClothlist;
    }

    /**
     * The only setter on the class. It replaces the list reference, so the list passed in here is
     * the one writeToParcel later writes.
     */
    public void setmClothlist(List<StringBean> mClothlist) {
        this.mClothlist = mClothlist;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatusVal() {
        return statusVal;
    }

    public List<StatusListBean> getStatusList() {
        return statusList;
    }

    public int getTakeMode() {
        return takeMode;
    }

    public String getTakeModeText() {
        return takeModeText;
    }

    public String getTakeDate() {
        return takeDate;
    }

    public String getTakeTimeStart() {
        return takeTimeStart;
    }

    public String getTakeTimeEnd() {
        return takeTimeEnd;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public String getTakePhone() {
        return takePhone;
    }

    public int getSendMode() {
        return sendMode;
    }

    public String getSendModeText() {
        return sendModeText;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSendTimeStart() {
        return sendTimeStart;
    }

    public String getSendTimeEnd() {
        return sendTimeEnd;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getFactoryTransNo() {
        return factoryTransNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayStatusText() {
        return payStatusText;
    }

    public int getSendCarriage() {
        return sendCarriage;
    }

    public int getTakeCarriage() {
        return takeCarriage;
    }

    public Integer getPaymentPrice() {
        return paymentPrice;
    }

    public Integer getPaidPrice() {
        return paidPrice;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public Integer getModifyPrice() {
        return modifyPrice;
    }

    public Integer getValuationPrice() {
        return valuationPrice;
    }

    public int getValuationType() {
        return valuationType;
    }

    public int getCouponAmt() {
        return couponAmt;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public boolean isIsEnablePrint() {
        return isEnablePrint;
    }

    public boolean isIsEnablePay() {
        return isEnablePay;
    }

    public boolean isEnableSign() {
        return enableSign;
    }

    public boolean isEnableStockIn() {
        return enableStockIn;
    }

    public boolean isEnableUpdateTransNo() {
        return enableUpdateTransNo;
    }

    public boolean isEnableUpdateFactoryTransNo() {
        return enableUpdateFactoryTransNo;
    }

    /**
     * Writes every field in the same order the Parcel constructor reads them. Both lists must go
     * through writeTypedList so that createTypedArrayList can read them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(orderNo);
        dest.writeString(userId);
        // writeParcelable records the nested object's class along with its data, which
        // readParcelable needs in order to find UserInfoBean.CREATOR.
        dest.writeParcelable(userInfo, flags);
        dest.writeString(business);
        dest.writeString(proPriceDesc);
        dest.writeTypedList(mClothlist);
        dest.writeLong(createTime);
        dest.writeInt(statusVal);
        dest.writeTypedList(statusList);
        dest.writeInt(takeMode);
        dest.writeString(takeModeText);
        dest.writeString(takeDate);
        dest.writeString(takeTimeStart);
        dest.writeString(takeTimeEnd);
        dest.writeString(takeAddress);
        dest.writeString(takePhone);
        dest.writeInt(sendMode);
        dest.writeString(sendModeText);
        dest.writeString(sendDate);
        dest.writeString(sendTimeStart);
        dest.writeString(sendTimeEnd);
        dest.writeString(sendAddress);
        dest.writeString(transNo);
        dest.writeString(factoryTransNo);
        dest.writeInt(payStatus);
        dest.writeString(payStatusText);
        dest.writeInt(sendCarriage);
        dest.writeInt(takeCarriage);
        // writeValue tags each price with its type, so a null Integer comes through the round
        // trip: a paidPrice of null on one side is still null on the other.
        dest.writeValue(paymentPrice);
        dest.writeValue(paidPrice);
        dest.writeValue(orderPrice);
        dest.writeValue(modifyPrice);
        dest.writeValue(valuationPrice);
        dest.writeInt(valuationType);
        dest.writeInt(couponAmt);
        dest.writeString(userRemark);
        // Booleans are written as byte 1 or 0, which matches the != 0 test on the read side.
        dest.writeByte((byte) (isEnablePrint ? 1 : 0));
        dest.writeByte((byte) (isEnablePay ? 1 : 0));
        dest.writeByte((byte) (enableSign ? 1 : 0));
        dest.writeByte((byte) (enableStockIn ? 1 : 0));
        dest.writeByte((byte) (enableUpdateTransNo ? 1 : 0));
        dest.writeByte((byte) (enableUpdateFactoryTransNo ? 1 : 0));
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point the framework uses to rebuild an order. createFromParcel hands off to the Parcel
     * constructor, and newArray allocates an array of the requested size with null slots.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    /**
     * 下单客户
     */
    public static class UserInfoBean implements Parcelable {
        private String name;
        private String phone;

        public UserInfoBean() {
        }

        /**
         * Reads name and then phone, the same order writeToParcel uses; reversing either side
         * would swap the two strings.
         */
        protected UserInfoBean(Parcel in) {
            name = in.readString();
            phone = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(phone);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    /**
     * 订单状态记录
     */
    public static class StatusListBean implements Parcelable {
        /**
         * Each status entry is parcelled as an int code followed by a long time. The reader must
         * call readInt and then readLong in that order, because swapping them misreads the bytes.
         */
        private int statusVal;
        private long createTime;

        public StatusListBean() {
        }

        protected StatusListBean(Parcel in) {
            statusVal = in.readInt();
            createTime = in.readLong();
        }

        public int getStatusVal() {
            return statusVal;
        }

        public long getCreateTime() {
            return createTime;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(statusVal);
            dest.writeLong(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StatusListBean> CREATOR = new Creator<StatusListBean>() {
            @Override
            public StatusListBean createFromParcel(Parcel in) {
                return new StatusListBean(in);
            }

            @Override
            public StatusListBean[] newArray(int size) {
                return new StatusListBean[size];
            }
        };
    }
}
