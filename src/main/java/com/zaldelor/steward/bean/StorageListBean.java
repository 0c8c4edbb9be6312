/*
 * Models a stock-in sheet from the server: order details, the list of clothing items and
 * attachments, totals, and flags that turn the print, pay, price-change and finish actions on or
 * off. A lookup by code nests the sheet in data, so callers read getData() first. The sheet itself
 * is neither Parcelable nor Serializable. OrderInfoBean is Serializable and ProListBean is
 * Parcelable, so each of those can be passed on alone. Two setters let the client change the print
 * and finish flags after the response arrives.
 */
package com.zaldelor.steward.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 入库单：订单信息与衣物（按码查询时 data 为同类对象）
 */
public class StorageListBean extends BaseBean {
    /**
     * Nested sheet of the same class; for a lookup response, read through getData() before using
     * the other fields.
     */
    private StorageListBean data;
    private int isStore; // 1 需要选择门店
    private String storeId;
    private OrderInfoBean orderInfo;
    private List<ProListBean> proList;
    /**
     * The item total is an int while annexTotal is text, so the two totals cannot be added
     * directly.
     */
    private int proTotal;
    private String annexTotal; // 附件件数文字
    /**
     * The getters for these flags are named isIsEnable…, and only the print and finish flags have
     * setters.
     */
    private boolean isEnablePrint;
    private boolean isEnablePay;
    private boolean isEnableModifyPrice;
    private boolean isEnableFinishStockIn;
    /**
     * isPaid and paymentCompleted are separate fields, and no code here links one to the other.
     */
    private boolean isPaid;
    private boolean paymentCompleted;

    public StorageListBean getData() {
        return data;
    }

    public int getIsStore() {
        return isStore;
    }

    public String getStoreId() {
        return storeId;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public int getProTotal() {
        return proTotal;
    }

    public String getAnnexTotal() {
        return annexTotal;
    }

    public boolean isIsEnablePrint() {
        return isEnablePrint;
    }

    /**
     * Changes the flag only in this object; nothing here sends it back to the server.
     */
    public void setIsEnablePrint(boolean isEnablePrint) {
        this.isEnablePrint = isEnablePrint;
    }

    public boolean isIsEnablePay() {
        return isEnablePay;
    }

    public boolean isIsEnableModifyPrice() {
        return isEnableModifyPrice;
    }

    public boolean isIsEnableFinishStockIn() {
        return isEnableFinishStockIn;
    }

    public void setIsEnableFinishStockIn(boolean isEnableFinishStockIn) {
        this.isEnableFinishStockIn = isEnableFinishStockIn;
    }

    public boolean isIsPaid() {
        return isPaid;
    }

    public boolean isPaymentCompleted() {
        return paymentCompleted;
    }

    /**
     * 入库订单
     */
    public static class OrderInfoBean implements Serializable {
        /**
         * The enclosing class is Serializable, and every field is a String, Integer or boolean,
         * all of which are serializable.
         */
        private String id;
        private String orderNo;
        private String storeName;
        private String statusText;
        private String paymentPrice; // 应收（元）
        private boolean isModifyPrice;
        /**
         * These boxed amounts may be null, so unboxing one into an int without a check throws.
         */
        private Integer orderPrice;
        private Integer sendCarriage;
        private Integer takeCarriage;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * statusText has a setter but no getter here, so it can be written but not read back
         * through this class.
         */
        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getPaymentPrice() {
            return paymentPrice;
        }

        public Integer getOrderPrice() {
            return orderPrice;
        }

        public Integer getSendCarriage() {
            return sendCarriage;
        }

        public Integer getTakeCarriage() {
            return takeCarriage;
        }

        public boolean getIsModifyPrice() {
            return isModifyPrice;
        }
    }

    /**
     * 入库衣物
     */
    public static class ProListBean implements Parcelable {
        /**
         * Fields are parcelled in declaration order; the Parcel constructor and writeToParcel must
         * keep the same order.
         */
        private String id;
        private int no; // 序号
        private int productId;
        private String productName;
        private String productUnitText;
        private int isCustomNum;
        private int businessId;
        private String businessName;
        private String mercBusinessId;
        private int proServiceId;
        private String brandId;
        private String brandName;
        private String bindCode;
        private String subtotal; // 小计（元）
        private int picCnt;
        private boolean clothing; // true 为衣物，false 为附件
        private boolean enableBindCode;
        private String colorDesc; // JSON 数组文字，条目见 StringBean
        private String flawDesc; // 同上
        private String annexDesc; // 同上
        private String effectDesc; // 同上
        private String addServiceDesc; // 同上
        private boolean unfold; // 客户端：详情是否展开

        public ProListBean() {
        }

        /**
         * Reads all 23 fields in declaration order, as writeToParcel writes them; clothing,
         * enableBindCode and unfold come back from single bytes, and any nonzero byte means true.
         */
        protected ProListBean(Parcel in) {
            id = in.readString();
            no = in.readInt();
            productId = in.readInt();
            productName = in.readString();
            productUnitText = in.readString();
            isCustomNum = in.readInt();
            businessId = in.readInt();
            businessName = in.readString();
            mercBusinessId = in.readString();
            proServiceId = in.readInt();
            brandId = in.readString();
            brandName = in.readString();
            bindCode = in.readString();
            subtotal = in.readString();
            picCnt = in.readInt();
            clothing = in.readByte() != 0;
            enableBindCode = in.readByte() != 0;
            colorDesc = in.readString();
            flawDesc = in.readString();
            annexDesc = in.readString();
            effectDesc = in.readString();
            addServiceDesc = in.readString();
            // unfold is parcelled too, so the expanded state survives the round trip.
            unfold = in.readByte() != 0;
        }

        public String getId() {
            return id;
        }

        public int getNo() {
            return no;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductUnitText() {
            return productUnitText;
        }

        public int getIsCustomNum() {
            return isCustomNum;
        }

        public int getBusinessId() {
            return businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getMercBusinessId() {
            return mercBusinessId;
        }

        public int getProServiceId() {
            return proServiceId;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBindCode() {
            return bindCode;
        }

        /**
         * bindCode and picCnt have setters, so the client can update them after loading.
         */
        public void setBindCode(String bindCode) {
            this.bindCode = bindCode;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public int getPicCnt() {
            return picCnt;
        }

        public void setPicCnt(int picCnt) {
            this.picCnt = picCnt;
        }

        public boolean isClothing() {
            return clothing;
        }

        public boolean isEnableBindCode() {
            return enableBindCode;
        }

        public String getColorDesc() {
            return colorDesc;
        }

        public String getFlawDesc() {
            return flawDesc;
        }

        public String getAnnexDesc() {
            return annexDesc;
        }

        public String getEffectDesc() {
            return effectDesc;
        }

        public String getAddServiceDesc() {
            return addServiceDesc;
        }

        public boolean isUnfold() {
            return unfold;
        }

        public void setUnfold(boolean unfold) {
            this.unfold = unfold;
        }

        /**
         * Writes the same 23 fields in the order the constructor reads them; booleans go out as 1
         * or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(no);
            dest.writeInt(productId);
            dest.writeString(productName);
            dest.writeString(productUnitText);
            dest.writeInt(isCustomNum);
            dest.writeInt(businessId);
            dest.writeString(businessName);
            dest.writeString(mercBusinessId);
            dest.writeInt(proServiceId);
            dest.writeString(brandId);
            dest.writeString(brandName);
            dest.writeString(bindCode);
            dest.writeString(subtotal);
            dest.writeInt(picCnt);
            dest.writeByte((byte) (clothing ? 1 : 0));
            dest.writeByte((byte) (enableBindCode ? 1 : 0));
            dest.writeString(colorDesc);
            dest.writeString(flawDesc);
            dest.writeString(annexDesc);
            dest.writeString(effectDesc);
            dest.writeString(addServiceDesc);
            dest.writeByte((byte) (unfold ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android reads this static field to unparcel; newArray returns an array of nulls.
         */
        public static final Creator<ProListBean> CREATOR = new Creator<ProListBean>() {
            @Override
            public ProListBean createFromParcel(Parcel in) {
                return new ProListBean(in);
            }

            @Override
            public ProListBean[] newArray(int size) {
                return new ProListBean[size];
            }
        };
    }
}
