/*
 * Forms a tree of address regions: each node has a label, an int value, a parent id and its
 * children. getPickerViewText returns the label so the tree can feed a picker.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 省市区（本地数据），children 为下一级
 */
public class addressBean {
    private String label;
    private int value;
    private int parentId;
    /**
     * Null or empty on the last level, which ends a walk down the tree.
     */
    private List<addressBean> children;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public int getParentId() {
        return parentId;
    }

    public List<addressBean> getChildren() {
        return children;
    }

    public String getPickerViewText() {
        return label;
    }
}
