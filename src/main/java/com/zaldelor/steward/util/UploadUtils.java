/*
 * Uploads local photos one at a time and reports the combined server paths. startImageUpload turns
 * each path into a multipart request and runs them in order. It collects every answer into a list
 * and then checks them on the main thread. Only if every answer has httpCode 200 are the paths
 * joined with commas and passed to OnUploadFinish, with empty video fields. An empty path list
 * produces an empty list and a call with three empty strings.
 */
package com.zaldelor.steward.util;

import android.content.Context;

import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 照片上传：把本地照片逐张传到服务器（uploadImage），全部成功后把服务器给出的地址交给
 * OnOSSFileUploadFinish；有一张失败就提示服务器的原因（网络出错时提示网络），不回调。
 */
public class UploadUtils {
    private static final String TAG = "UploadUtils";

    /** 上传完成 */
    public interface OnOSSFileUploadFinish {
        /**
         * @param image      照片在服务器上的地址，多张时以逗号分隔
         * @param video      视频地址，只传照片时为空串
         * @param videoImage 视频封面地址，只传照片时为空串
         */
        void OnUploadFinish(String image, String video, String videoImage);
    }

    /**
     * @param token 上传凭证，随每张照片作为表单项 accessToken 发出
     * @param paths 照片文件路径
     */
    public void startImageUpload(Context context, String token, List<String> paths, OnOSSFileUploadFinish listener) {
        ApiStores api = ApiClient.retrofit().create(ApiStores.class);
        // The same token part is attached to every photo's request.
        RequestBody tokenPart = RequestBody.create(MediaType.parse("text/plain"), token);
        Observable.fromIterable(paths)
                .concatMap(path -> {
                    File file = new File(path);
                    RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    return api.uploadImage(tokenPart, MultipartBody.Part.createFormData("file", file.getName(), body));
                })
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<List<StringBean>>(TAG) {
                    @Override
                    public void onSuccess(List<StringBean> answers) {
                        StringBuilder urls = new StringBuilder();
                        for (StringBean answer : answers) {
                            // The first answer without 200 shows its message and returns, so the
                            // listener is not called. Photos uploaded before it stay on the
                            // server.
                            if (answer.getHttpCode() != 200) {
                                T.show(answer.getMsg());
                                return;
                            }
                            // A comma goes only between entries. Example: answers with paths
                            // "a.jpg" and "b.jpg" give "a.jpg,b.jpg".
                            urls.append(urls.length() == 0 ? "" : ",").append(answer.getPath());
                        }
                        listener.OnUploadFinish(urls.toString(), "", "");
                    }
                });
    }
}
