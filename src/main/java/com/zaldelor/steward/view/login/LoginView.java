package com.zaldelor.steward.view.login;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.LoginBean;

/**
 * 密码登录页
 */
public interface LoginView extends BaseView {
    /** 登录成功，页面保存员工资料并进入首页 */
    void loadloginSucceed(LoginBean loginBean);
}
