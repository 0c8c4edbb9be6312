/*
 * Models a customer profile that can travel between Android components as a Parcelable. A lookup
 * response wraps the profile in a nested data object of the same class, so callers read getData()
 * and then its fields. The address, tag and group types are written and read inside the parent's
 * parcel through their own CREATORs. Parcelling works only while writeToParcel and the Parcel
 * constructor visit the fields in the same order with matching read and write calls.
 * setAddressList is the only setter, so the address list can be swapped after loading.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 客户资料（按手机号或卡号查询，data 为同类对象）
 */
public class SearchUserBean extends BaseBean implements Parcelable {
    /**
     * Nested object of the same type, parcelled recursively with writeParcelable and
     * readParcelable, so a null here is written as null and read back as null.
     */
    private SearchUserBean data;
    private String userId;
    private int isRegister;
    private String name;
    private String phone;
    private String sex;
    private String birthday; // yyyy-MM-dd
    private String headimgPath;
    private int wxId; // 1 已绑定微信
    private int verifyPhone; // 1 已验证
    /**
     * Parcel has no boolean write here, so this is stored as one byte: 1 for true, 0 for false.
     */
    private boolean isBinding;
    private String rfidNo;
    private String cardNo;
    private String cardName;
    private int cardDiscount;
    private String cardDiscountName;
    /**
     * Boxed so an absent balance stays null; it goes through writeValue/readValue, because
     * writeInt would unbox it and throw on null.
     */
    private Integer balance;
    private int point;
    private int couponCnt;
    /**
     * The type name starts in lower case; use it as written, since the getter, the read and the
     * CREATOR all refer to it.
     */
    private userGroupBean userGroup;
    private List<TagListBean> tagList;
    private List<AddressListBean> addressList;

    /**
     * Plain constructor; every field stays at its default (null, 0 or false).
     */
    public SearchUserBean() {
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it; a new field needs a read at
     * the same position, or every later field is read from the wrong bytes.
     */
    protected SearchUserBean(Parcel in) {
        // Passes this class's loader so the nested SearchUserBean can be created.
        data = in.readParcelable(SearchUserBean.class.getClassLoader());
        userId = in.readString();
        isRegister = in.readInt();
        name = in.readString();
        phone = in.readString();
        sex = in.readString();
        birthday = in.readString();
        headimgPath = in.readString();
        wxId = in.readInt();
        verifyPhone = in.readInt();
        // Any nonzero byte becomes true, matching the 1 or 0 that writeToParcel writes.
        isBinding = in.readByte() != 0;
        rfidNo = in.readString();
        cardNo = in.readString();
        cardName = in.readString();
        cardDiscount = in.readInt();
        cardDiscountName = in.readString();
        balance = (Integer) in.readValue(Integer.class.getClassLoader());
        point = in.readInt();
        couponCnt = in.readInt();
        userGroup = in.readParcelable(userGroupBean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so tagList
        // and addressList can come back null.
        tagList = in.createTypedArrayList(TagListBean.CREATOR);
        addressList = in.createTypedArrayList(AddressListBean.CREATOR);
    }

    public SearchUserBean getData() {
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeadimgPath() {
        return headimgPath;
    }

    public int getWxId() {
        return wxId;
    }

    public int getVerifyPhone() {
        return verifyPhone;
    }

    public boolean getIsBinding() {
        return isBinding;
    }

    public String getRfidNo() {
        return rfidNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardDiscount() {
        return cardDiscount;
    }

    public String getCardDiscountName() {
        return cardDiscountName;
    }

    public Integer getBalance() {
        return balance;
    }

    public int getPoint() {
        return point;
    }

    public int getCouponCnt() {
        return couponCnt;
    }

    public userGroupBean getUserGroup() {
        return userGroup;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    /**
     * Writes only the fields declared in this class, not anything inherited from BaseBean; the
     * order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
        dest.writeString(userId);
        dest.writeInt(isRegister);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(headimgPath);
        dest.writeInt(wxId);
        dest.writeInt(verifyPhone);
        dest.writeByte((byte) (isBinding ? 1 : 0));
        dest.writeString(rfidNo);
        dest.writeString(cardNo);
        dest.writeString(cardName);
        dest.writeInt(cardDiscount);
        dest.writeString(cardDiscountName);
        // writeValue tags the value with its type, which lets a null balance survive the round
        // trip.
        dest.writeValue(balance);
        dest.writeInt(point);
        dest.writeInt(couponCnt);
        // Flags are passed on so nested objects are written with the same context.
        dest.writeParcelable(userGroup, flags);
        dest.writeTypedList(tagList);
        dest.writeTypedList(addressList);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android reads this static field by name to unparcel the class; createFromParcel only
     * delegates to the protected constructor.
     */
    public static final Creator<SearchUserBean> CREATOR = new Creator<SearchUserBean>() {
        @Override
        public SearchUserBean createFromParcel(Parcel in) {
            return new SearchUserBean(in);
        }

        @Override
        public SearchUserBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new SearchUserBean[size];
        }
    };

    /**
     * 客户地址；新增地址的应答（data 为同类对象）
     */
    public static class AddressListBean extends BaseBean implements Parcelable {
        /**
         * Written first, through writeParcelable, so it either recurses into another
         * AddressListBean or is carried as null.
         */
        private AddressListBean data;
        private String id;
        private String name;
        private String phone;
        private String regionalDesc;
        private String desc;
        private String detail;
        private int def; // 1 为默认地址

        public AddressListBean() {
        }

        /**
         * Reads in the order writeToParcel writes: data, then six strings, then def.
         */
        protected AddressListBean(Parcel in) {
            data = in.readParcelable(AddressListBean.class.getClassLoader());
            id = in.readString();
            name = in.readString();
            phone = in.readString();
            regionalDesc = in.readString();
            desc = in.readString();
            detail = in.readString();
            def = in.readInt();
        }

        public AddressListBean getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegionalDesc() {
            return regionalDesc;
        }

        public String getDesc() {
            return desc;
        }

        public String getDetail() {
            return detail;
        }

        public int getDef() {
            return def;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(regionalDesc);
            dest.writeString(desc);
            dest.writeString(detail);
            dest.writeInt(def);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTypedArrayList in SearchUserBean uses this to rebuild each addressList element.
         */
        public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
            @Override
            public AddressListBean createFromParcel(Parcel in) {
                return new AddressListBean(in);
            }

            @Override
            public AddressListBean[] newArray(int size) {
                return new AddressListBean[size];
            }
        };
    }

    /**
     * 客户标签
     */
    public static class TagListBean implements Parcelable {
        /**
         * The only field, so the parcel form is a single string.
         */
        private String name;

        public TagListBean() {
        }

        protected TagListBean(Parcel in) {
            name = in.readString();
        }

        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
            @Override
            public TagListBean createFromParcel(Parcel in) {
                return new TagListBean(in);
            }

            @Override
            public TagListBean[] newArray(int size) {
                return new TagListBean[size];
            }
        };
    }

    /**
     * 客户分组
     */
    public static class userGroupBean implements Parcelable {
        private String name;

        public userGroupBean() {
        }

        /**
         * Reads the one string that writeToParcel wrote; a null name comes back null.
         */
        protected userGroupBean(Parcel in) {
            name = in.readString();
        }

        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<userGroupBean> CREATOR = new Creator<userGroupBean>() {
            @Override
            public userGroupBean createFromParcel(Parcel in) {
                return new userGroupBean(in);
            }

            @Override
            public userGroupBean[] newArray(int size) {
                return new userGroupBean[size];
            }
        };
    }
}
