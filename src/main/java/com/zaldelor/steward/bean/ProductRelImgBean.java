/*
 * A photo entry that is also a Parcelable list holder: data contains more ProductRelImgBean
 * entries, each with its own id and cameraImg. Parcelling the outer object therefore writes every
 * nested entry through writeTypedList.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 衣物照片（应答的 data 为同类条目）
 */
public class ProductRelImgBean extends BaseBean implements Parcelable {
    private List<ProductRelImgBean> data;
    private int id;
    private String cameraImg;

    public ProductRelImgBean() {
    }

    /**
     * Reads data, id and cameraImg in the order writeToParcel writes them; data comes back through
     * createTypedArrayList using this class's own CREATOR.
     */
    protected ProductRelImgBean(Parcel in) {
        data = in.createTypedArrayList(ProductRelImgBean.CREATOR);
        id = in.readInt();
        cameraImg = in.readString();
    }

    public List<ProductRelImgBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getCameraImg() {
        return cameraImg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeInt(id);
        dest.writeString(cameraImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<ProductRelImgBean> CREATOR = new Creator<ProductRelImgBean>() {
        @Override
        public ProductRelImgBean createFromParcel(Parcel in) {
            return new ProductRelImgBean(in);
        }

        @Override
        public ProductRelImgBean[] newArray(int size) {
            return new ProductRelImgBean[size];
        }
    };
}
