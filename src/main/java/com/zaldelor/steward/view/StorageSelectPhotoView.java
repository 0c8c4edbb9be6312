package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;

/**
 * 入库拍照：一件衣物的照片。
 */
public interface StorageSelectPhotoView extends BaseView {
    /** 上传凭证到了，开始上传照片 */
    void loadQiLitoken(String token);

    /** 照片已记到衣物上 */
    void addphotoSucceed();
}
