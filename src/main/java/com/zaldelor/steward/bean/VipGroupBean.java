/*
 * Holds a member group id and name, both strings; it is Serializable, so it can travel as a
 * serialized extra.
 */
package com.zaldelor.steward.bean;

import java.io.Serializable;

/**
 * 会员分组
 */
public class VipGroupBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
