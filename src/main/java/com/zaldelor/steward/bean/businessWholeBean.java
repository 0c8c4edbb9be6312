/*
 * Holds a business category for placing an order together with its list of clothing types. Only
 * the nested TypeListBean is Parcelable, so a single type can be passed to another screen while
 * the outer business cannot. TypeListBean writes and reads id, businessId and name in that fixed
 * order; both methods must change together.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 下单页的业务分类
 */
public class businessWholeBean {
    /**
     * businessId and mercBusinessId are distinct strings, and both are kept because the getters
     * expose them separately.
     */
    private String businessId;
    private String mercBusinessId;
    private String name;
    private List<TypeListBean> typeList;

    public String getBusinessId() {
        return businessId;
    }

    public String getMercBusinessId() {
        return mercBusinessId;
    }

    public String getName() {
        return name;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    /**
     * 业务下的衣物类别
     */
    public static class TypeListBean implements Parcelable {
        private String id;
        /**
         * Repeats the owning business's id, so a parcelled type still knows its business without
         * its parent.
         */
        private String businessId;
        private String name;

        /**
         * Empty constructor, leaving all three strings null.
         */
        public TypeListBean() {
        }

        /**
         * Reads in the same order writeToParcel writes: id, businessId, name.
         */
        protected TypeListBean(Parcel in) {
            id = in.readString();
            businessId = in.readString();
            name = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getBusinessId() {
            return businessId;
        }

        /** 类别名（标签上显示） */
        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(businessId);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable; it rebuilds a TypeListBean through the protected Parcel
         * constructor.
         */
        public static final Creator<TypeListBean> CREATOR = new Creator<TypeListBean>() {
            @Override
            public TypeListBean createFromParcel(Parcel in) {
                return new TypeListBean(in);
            }

            @Override
            public TypeListBean[] newArray(int size) {
                return new TypeListBean[size];
            }
        };
    }
}
