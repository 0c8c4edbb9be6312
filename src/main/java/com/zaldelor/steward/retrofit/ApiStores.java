package com.zaldelor.steward.retrofit;

import com.zaldelor.steward.bean.HttpBean;
import com.zaldelor.steward.bean.LoginBean;
import com.zaldelor.steward.bean.StringBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 服务器接口：每个接口的路径就是方法名，参数由 Constant.createParameter 生成。
 */
public interface ApiStores {
    /** 账号密码登录 */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> login(@FieldMap Map<String, String> params);

    /** 上传一张照片（表单项 file），应答的 path 为它在服务器上的地址 */
    @Multipart
    @POST("uploadImage")
    Observable<StringBean> uploadImage(@Part("accessToken") RequestBody accessToken, @Part MultipartBody.Part file);

    /** 上报工作人员当前的位置：longitude、latitude、address */
    @FormUrlEncoded
    @POST("uploadLocation")
    Observable<HttpBean> uploadLocation(@FieldMap Map<String, String> params);

    // ---- 弹窗：运单号、标签号 (issue 4) ----
    /** 录订单的运单号：orderId、transNo，type 0 为运单号，3 为工厂运单号 */
    @FormUrlEncoded
    @POST("addTransNo")
    Observable<HttpBean> addTransNo(@FieldMap Map<String, String> params);

    /** 给入库衣物绑定标签号：clothingId、bindCode */
    @FormUrlEncoded
    @POST("bindCode")
    Observable<HttpBean> bindCode(@FieldMap Map<String, String> params);
}
