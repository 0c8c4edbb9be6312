package com.zaldelor.steward.retrofit;

import com.zaldelor.steward.bean.LoginBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务器接口：每个接口的路径就是方法名，参数由 Constant.createParameter 生成。
 */
public interface ApiStores {
    /** 账号密码登录 */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> login(@FieldMap Map<String, String> params);
}
