/*
 * Carries an order's payment options, plus the page's own payment progress, between screens as a
 * Parcelable. Server-filled fields sit beside client-only flags such as isbundle and payFinish.
 * Both kinds are written to and read from the Parcel, so a receiving page sees the flags the
 * sender set. data nests another OrderInfoBean, and each PaySignListBean holds one extra payment
 * option's val.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单支付信息（data 为同类对象），在收款页之间传递
 */
public class OrderInfoBean extends BaseBean implements Parcelable {
    /**
     * Parcelled recursively with writeParcelable, so a nested data chain is written in full; a
     * null data reads back as null.
     */
    private OrderInfoBean data;
    private String orderId;
    /**
     * shouldPrice is a boxed Integer that can be null, while the other amounts are ints that
     * default to 0.
     */
    private Integer shouldPrice; // 应收（分）
    private int useBalance; // 使用余额（分）
    private String cpnRelId;
    private boolean useUPay; // 用团购卡抵扣
    private String groupCardName; // 顾客的团购卡，没有时为空
    private int groupCardBalance; // 团购卡余额（分）
    private int useGroupCard; // 团购卡抵扣（分）
    private boolean isEnableAli;
    private boolean isEnableWx;
    private boolean isEnableCash;
    private boolean isEnableUnion;
    private boolean enableOther;
    private List<PaySignListBean> paySignList;
    private String clototalAmount; // 客户端：衣物总额（元）
    private boolean isbundle; // 客户端：已生成支付码、离开时需解锁
    private boolean payFinish; // 客户端
    private boolean payFinisEnterOrderDetails; // 客户端：支付完成后进入订单详情

    public OrderInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with data first and the
     * three client flags last. Any change to one side must be made on the other side too.
     */
    protected OrderInfoBean(Parcel in) {
        data = in.readParcelable(OrderInfoBean.class.getClassLoader());
        orderId = in.readString();
        // readValue keeps a null shouldPrice as null, which readInt could not do.
        shouldPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        useBalance = in.readInt();
        cpnRelId = in.readString();
        useUPay = in.readByte() != 0;
        groupCardName = in.readString();
        groupCardBalance = in.readInt();
        useGroupCard = in.readInt();
        isEnableAli = in.readByte() != 0;
        isEnableWx = in.readByte() != 0;
        isEnableCash = in.readByte() != 0;
        isEnableUnion = in.readByte() != 0;
        enableOther = in.readByte() != 0;
        paySignList = in.createTypedArrayList(PaySignListBean.CREATOR);
        clototalAmount = in.readString();
        // Each client flag comes back from one byte: a written 1 reads as true and a written 0
        // reads as false.
        isbundle = in.readByte() != 0;
        payFinish = in.readByte() != 0;
        payFinisEnterOrderDetails = in.readByte() != 0;
    }

    public OrderInfoBean getData() {
        return data;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getShouldPrice() {
        return shouldPrice;
    }

    public int getUseBalance() {
        return useBalance;
    }

    public String getCpnRelId() {
        return cpnRelId;
    }

    public boolean isUseUPay() {
        return useUPay;
    }

    public String getGroupCardName() {
        return groupCardName;
    }

    public int getGroupCardBalance() {
        return groupCardBalance;
    }

    public int getUseGroupCard() {
        return useGroupCard;
    }

    public boolean isIsEnableAli() {
        return isEnableAli;
    }

    public boolean isIsEnableWx() {
        return isEnableWx;
    }

    public boolean isIsEnableCash() {
        return isEnableCash;
    }

    public boolean isIsEnableUnion() {
        return isEnableUnion;
    }

    public boolean isEnableOther() {
        return enableOther;
    }

    public List<PaySignListBean> getPaySignList() {
        return paySignList;
    }

    /**
     * The client-side setters only change the local fields. The new values reach the next page
     * only when the object is written to a Parcel after the call.
     */
    public void setClototalAmount(String clototalAmount) {
        this.clototalAmount = clototalAmount;
    }

    public void setIsbundle(boolean isbundle) {
        this.isbundle = isbundle;
    }

    /**
     * payFinish and payFinisEnterOrderDetails default to false and change only through their
     * setters or a Parcel read.
     */
    public boolean isPayFinish() {
        return payFinish;
    }

    public void setPayFinish(boolean payFinish) {
        this.payFinish = payFinish;
    }

    public boolean isPayFinisEnterOrderDetails() {
        return payFinisEnterOrderDetails;
    }

    public void setPayFinisEnterOrderDetails(boolean payFinisEnterOrderDetails) {
        this.payFinisEnterOrderDetails = payFinisEnterOrderDetails;
    }

    public boolean isbundle() {
        return isbundle;
    }

    /**
     * Mirrors the Parcel constructor. paySignList goes through writeTypedList so that
     * createTypedArrayList with PaySignListBean.CREATOR can rebuild it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
        dest.writeString(orderId);
        dest.writeValue(shouldPrice);
        dest.writeInt(useBalance);
        dest.writeString(cpnRelId);
        dest.writeByte((byte) (useUPay ? 1 : 0));
        dest.writeString(groupCardName);
        dest.writeInt(groupCardBalance);
        dest.writeInt(useGroupCard);
        dest.writeByte((byte) (isEnableAli ? 1 : 0));
        dest.writeByte((byte) (isEnableWx ? 1 : 0));
        dest.writeByte((byte) (isEnableCash ? 1 : 0));
        dest.writeByte((byte) (isEnableUnion ? 1 : 0));
        dest.writeByte((byte) (enableOther ? 1 : 0));
        dest.writeTypedList(paySignList);
        dest.writeString(clototalAmount);
        dest.writeByte((byte) (isbundle ? 1 : 0));
        dest.writeByte((byte) (payFinish ? 1 : 0));
        dest.writeByte((byte) (payFinisEnterOrderDetails ? 1 : 0));
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild instances; newArray returns an array of the given size
     * whose slots are all null.
     */
    public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel in) {
            return new OrderInfoBean(in);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };

    /**
     * 其他支付方式
     */
    public static class PaySignListBean implements Parcelable {
        private String val;

        public PaySignListBean() {
        }

        /**
         * An option is parcelled as a single string, val, so this constructor reads exactly one
         * string back.
         */
        protected PaySignListBean(Parcel in) {
            val = in.readString();
        }

        public String getVal() {
            return val;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(val);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaySignListBean> CREATOR = new Creator<PaySignListBean>() {
            @Override
            public PaySignListBean createFromParcel(Parcel in) {
                return new PaySignListBean(in);
            }

            @Override
            public PaySignListBean[] newArray(int size) {
                return new PaySignListBean[size];
            }
        };
    }
}
