/*
 * Lists the four staff roles, each with a display name read through getRoleName;
 * Constant.checkRoleName indexes values() by id.
 */
package com.zaldelor.steward.consts;

/**
 * 员工角色。声明顺序就是服务器下发并保存的角色 id（ordinal），不可调换。
 */
public enum RoleEnum {
    COURIER("快递员"),
    SHOP("网点"),
    LOGISTICS("物流员"),
    TRANSFER("中转员");

    /**
     * Final and set once in the constructor, so a role's name never changes.
     */
    private final String roleName;

    RoleEnum(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }
}
