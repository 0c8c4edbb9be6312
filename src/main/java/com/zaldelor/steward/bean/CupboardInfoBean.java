/*
 * Locker details alongside the inherited status: numeric id, code, name and an address split into
 * province, city, district and details.
 */
package com.zaldelor.steward.bean;

/**
 * 智能柜信息
 */
public class CupboardInfoBean extends BaseBean {
    private int id;
    private String code;
    private String name;
    private String province;
    private String city;
    private String district;
    private String details;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetails() {
        return details;
    }
}
