/*
 * Carries a member card found by a card read, and it can be passed between Android components
 * through Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: data, refidId, rfidNo, cardNo, cardName, cardDiscountName, attr, balance and isBinding.
 * Adding a field means changing both methods at the same position, or every later field is read
 * from the wrong slot.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 读卡查询的会员卡（data 为同类对象）
 */
public class UserInfoCard extends BaseBean implements Parcelable {
    /**
     * Written and read with writeParcelable/readParcelable, so a nested card parcels recursively
     * and a null data survives the round trip.
     */
    private UserInfoCard data;
    private int refidId;
    private String rfidNo;
    private String cardNo;
    private String cardName;
    private String cardDiscountName;
    private String attr;
    /**
     * Integer rather than int, so it can be null; it is parcelled with writeValue/readValue to
     * keep that null.
     */
    private Integer balance;
    private boolean isBinding;

    /**
     * Empty constructor, leaving every field at its default.
     */
    public UserInfoCard() {
    }

    protected UserInfoCard(Parcel in) {
        data = in.readParcelable(UserInfoCard.class.getClassLoader());
        refidId = in.readInt();
        rfidNo = in.readString();
        cardNo = in.readString();
        cardName = in.readString();
        cardDiscountName = in.readString();
        attr = in.readString();
        // readValue returns Object, so the cast is needed; it yields null when null was written.
        balance = (Integer) in.readValue(Integer.class.getClassLoader());
        // Booleans go through a byte here: nonzero reads back as true, matching the 1/0 written in
        // writeToParcel.
        isBinding = in.readByte() != 0;
    }

    public UserInfoCard getData() {
        return data;
    }

    public int getRefidId() {
        return refidId;
    }

    /**
     * rfidNo is the only field with a setter, and it has no getter in this class.
     */
    public void setRfidNo(String rfidNo) {
        this.rfidNo = rfidNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardDiscountName() {
        return cardDiscountName;
    }

    public String getAttr() {
        return attr;
    }

    public Integer getBalance() {
        return balance;
    }

    public boolean getIsBinding() {
        return isBinding;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
        dest.writeInt(refidId);
        dest.writeString(rfidNo);
        dest.writeString(cardNo);
        dest.writeString(cardName);
        dest.writeString(cardDiscountName);
        dest.writeString(attr);
        dest.writeValue(balance);
        dest.writeByte((byte) (isBinding ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; it rebuilds a card through the protected Parcel constructor.
     */
    public static final Creator<UserInfoCard> CREATOR = new Creator<UserInfoCard>() {
        @Override
        public UserInfoCard createFromParcel(Parcel in) {
            return new UserInfoCard(in);
        }

        @Override
        public UserInfoCard[] newArray(int size) {
            return new UserInfoCard[size];
        }
    };
}
