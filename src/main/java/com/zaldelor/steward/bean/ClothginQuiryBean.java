/*
 * Garment lookup response by barcode, nested one level. The outer object holds httpCode and msg,
 * and data holds the payload. The payload links the owning customer (user.info name and phone),
 * the garment record in productInfo and its image list. Reading the phone means
 * data.getUser().getInfo().getPhone(), and every level must be non-null for that chain to work.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 衣物详情（按条码查询）
 */
public class ClothginQuiryBean extends BaseBean {
    /**
     * The payload is another ClothginQuiryBean, so its own httpCode and msg are separate from the
     * outer ones.
     */
    private ClothginQuiryBean data;
    private UserBean user;
    private ProductInfoBean productInfo;
    private List<ProductRelImgBean> productImgList;

    public ClothginQuiryBean getData() {
        return data;
    }

    public UserBean getUser() {
        return user;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public List<ProductRelImgBean> getProductImgList() {
        return productImgList;
    }

    /**
     * 衣物所属客户
     */
    public static class UserBean {
        private InfoBeanX info;

        public InfoBeanX getInfo() {
            return info;
        }

        /**
         * 客户资料
         */
        public static class InfoBeanX {
            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /**
     * 衣物信息
     */
    public static class ProductInfoBean {
        private String scanCode;
        private String orderNo;
        private String statusText;
        private String storeName;
        private String factoryName;
        private String productName;
        private String serviceName;
        private String storeShelfNo;
        private String tranNum;
        private String tranTypeName;
        private String tranTypeText;
        /**
         * Raw numeric type code as received.
         */
        private int type;
        private String subtotal; // 小计（分）
        private String colorDesc; // JSON 数组文字，条目见 StringBean
        private String flawDesc; // 同上
        private String annexDesc; // 同上
        private String effectDesc; // 同上
        private String addServiceDesc; // 同上

        public String getScanCode() {
            return scanCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getProductName() {
            return productName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getStoreShelfNo() {
            return storeShelfNo;
        }

        public String getTranNum() {
            return tranNum;
        }

        public String getTranTypeName() {
            return tranTypeName;
        }

        public String getTranTypeText() {
            return tranTypeText;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns raw text in fen; "1250" is 12.50 yuan once divided by 100.
         */
        public String getSubtotal() {
            return subtotal;
        }

        /**
         * Returns the JSON text unparsed, so callers must parse it before display. The same
         * applies to flawDesc, annexDesc, effectDesc and addServiceDesc.
         */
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
    }
}
