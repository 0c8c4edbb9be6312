/*
 * Takes one clothing photo with the system camera and records it on the clothing item. The camera
 * writes to a file in the cache directory through a FileProvider URI. On success the presenter
 * fetches an upload token, UploadUtils uploads the file, and addphotoOrder records it against the
 * item id from the intent. When the camera is cancelled the activity finishes without setting a
 * result.
 */
package com.zaldelor.steward.ui.storage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.pesenter.storagePhoto.StorageSelectPhotoPresenter;
import com.zaldelor.steward.util.UploadUtils;
import com.zaldelor.steward.view.StorageSelectPhotoView;

import java.io.File;
import java.util.Collections;

/**
 * 拍照：系统相机把照片拍进文件，照片像入库拍照选图一样上传（上传凭证 → UploadUtils → addphotoOrder）记到衣物上。
 * 调用方给 "param1" 衣物 id、"param3" 现有照片数；记好后以 RESULT_OK 交回 "param1" 新的照片数。
 * 相机取消则 RESULT_CANCELED，什么都不记。
 */
public class CameraActivity extends MvpActivity<StorageSelectPhotoPresenter> implements StorageSelectPhotoView {
    private static final int TAKE_PICTURE = 1;
    private File photo;

    @Override
    protected StorageSelectPhotoPresenter createPresenter() {
        return new StorageSelectPhotoPresenter(this, TAG);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        // A fixed name, so each capture overwrites the previous file.
        photo = new File(getCacheDir(), "camera.jpeg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面重建时相机已经开着，不再开一次
        if (savedInstanceState == null) {
            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
            // The write grant lets the camera app write into the cache file behind the URI.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PICTURE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            mvpPresenter.qiniutoken();
        } else {
            // No result is set, so the caller receives RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void loadQiLitoken(String token) {
        new UploadUtils().startImageUpload(this, token, Collections.singletonList(photo.getPath()),
                (image, video, videoImage) -> mvpPresenter.addphotoOrder(getIntent().getStringExtra("param1"), image));
    }

    @Override
    public void addphotoSucceed() {
        // The cache file is removed only after the record succeeds.
        photo.delete();
        // The new count is the old count plus one. Example: "param3" 3 returns 4; a missing
        // "param3" returns 1.
        setResult(RESULT_OK, new Intent().putExtra("param1", getIntent().getIntExtra("param3", 0) + 1));
        finish();
    }
}
