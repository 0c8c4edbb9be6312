/*
 * Holds one page of members, reusing UserInfoBean.UserBean for each row.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 会员列表的一页
 */
public class VipTableBean extends BaseBean {
    private List<UserInfoBean.UserBean> list;

    public List<UserInfoBean.UserBean> getList() {
        return list;
    }
}
