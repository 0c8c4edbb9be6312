/*
 * Carries the upload credential from the token request, which callers read through getToken.
 */
package com.zaldelor.steward.pesenter.storagePhoto;

import com.zaldelor.steward.bean.BaseBean;

/**
 * 上传凭证的应答 {httpCode, msg, token}；照片随凭证上传。
 */
public class UploadToken extends BaseBean {
    private String token;

    public String getToken() {
        return token;
    }
}
