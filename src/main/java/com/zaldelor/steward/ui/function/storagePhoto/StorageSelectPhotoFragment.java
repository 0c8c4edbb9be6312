/*
 * Manages the photos of one clothing item: it lists them in a four-column grid, deletes them, and
 * adds new ones from the gallery or a camera activity. The item arrives as a Parcelable argument,
 * and its id keys every server call. A gallery pick is scaled, saved as a JPEG under
 * getPhotoSavePath and uploaded with a token that the presenter fetches. The presenter then links
 * the upload to the item, after which the local copies are deleted and the grid reloads. On
 * leaving, the item with its updated picture count goes back to the caller as a fragment result.
 */
package com.zaldelor.steward.ui.function.storagePhoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.PhotoAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.ProductRelImgBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.storagePhoto.StorageSelectPhotoPresenter;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.BitmapUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.FileUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.util.UploadUtils;
import com.zaldelor.steward.view.StorageSelectPhotoView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 仓库管理 拍照
 */

public class StorageSelectPhotoFragment extends MvpFragment<StorageSelectPhotoPresenter> implements StorageSelectPhotoView {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private PhotoAdapter mPhotoAdapter;
    /**
     * This is the item being edited. Each list load and each camera result updates its picture
     * count, and setFragmentResult sends it back to the caller.
     */
    private StorageListBean.ProListBean mProBean;
    private Unbinder unbinder;
    private UploadUtils mUploadUtils;
    /**
     * These are the upper bounds for scaling a gallery image, set in initView from the screen size
     * minus margins.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * The id is taken from the item once in initView and read later by the upload callback.
     */
    private String orderProId;
    /**
     * This request code marks results from the gallery picker, keeping them apart from the
     * camera's code 111.
     */
    private static final int PHOTO_WITH_DATA = 0x02;
    /**
     * Holds the local file paths for the next upload. It is cleared before each gallery pick, so
     * it holds one path at a time.
     */
    private List uploadData = new ArrayList<>();
    /**
     * Only the image argument is used. The upload result is linked to orderProId through the
     * presenter, whose success arrives in addphotoSucceed.
     */
    private UploadUtils.OnOSSFileUploadFinish mOnOSSFileUpload = new UploadUtils.OnOSSFileUploadFinish() {
        @Override
        public void OnUploadFinish(String image, String video, String videoImage) {
            mvpPresenter.addphotoOrder(orderProId, image);
        }
    };

    public static StorageSelectPhotoFragment newInstance(StorageListBean.ProListBean mProBean) {
        StorageSelectPhotoFragment fragment = new StorageSelectPhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, mProBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected StorageSelectPhotoPresenter createPresenter() {
        return new StorageSelectPhotoPresenter(this, TAG);
    }

    public StorageSelectPhotoFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProBean = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_storage_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

        if (mProBean != null) {
            viewTitleBar.setTitleText(CheckUtils.isEmptyString(mProBean.getProductName()));
        }
        // For example, if the screen is 1080 pixels wide and dip2px(20) returns 60, a picked image
        // is scaled to fit within 1020 pixels of width.
        screenWidth = DensityUtils.getScreenW() - DensityUtils.dip2px(20);
        screenHeight = DensityUtils.getScreenH() - DensityUtils.dip2px(120);
        orderProId = mProBean.getId();
        viewTitleBar.setBackOnText(this, "");
        initGridRecyclerView(lrecyclerView, 4);
        mPhotoAdapter = new PhotoAdapter(getActivity(), new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mPhotoAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Every refresh reloads the photos from the server by the item id, including the reloads
        // forced after a delete, an upload or a camera result.
        lrecyclerView.setOnRefreshListener(() -> {
            productImagelist(mProBean.getId());
        });
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        mLRecyclerViewAdapter.setOnItemClickListener((view, i) -> {
            // Opens the photo viewer at the tapped index, with the grid's whole current list.
            ActivityUtils.JumpPhotoListActivity(getActivity(), i, (ArrayList<ProductRelImgBean>) mPhotoAdapter.getDataList());
        });

        mPhotoAdapter.setOnItemChildClickListener((id, pos, item) -> {
            switch (id) {
                case R.id.remove_image:
                    ProductRelImgBean mItem = mPhotoAdapter.getItem(pos);
                    if (mItem != null) deleteRelImg(mItem);
                    break;
            }
        });
    }

    /**
     * Fetches the item's photos using the access token and replaces the grid contents. On code 200
     * it also writes the photo count into mProBean, so the count returned to the caller matches
     * the server. Any other code shows the server message, and onFinish ends the refresh state.
     */
    private void productImagelist(String id) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderProId", id);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().productlist(Constant.createParameter(mHashMap)), new ApiCallback<ProductRelImgBean>(TAG) {
            @Override
            public void onSuccess(ProductRelImgBean model) {
                if (model.getHttpCode() == 200) {
                    mPhotoAdapter.setDataList(model.getData());
                    int photoCnt = model.getData().size();
                    mProBean.setPicCnt(photoCnt);
                    mEmptyView.setVisibility(CheckUtils.isEmpty(model.getData()) ? View.VISIBLE : View.GONE);

                } else
                    T.show(model.getMsg());
            }

            @Override
            public void onFinish() {
                lrecyclerView.refreshFinish();
            }
        });
    }

    /**
     * Asks the server to delete one photo record by its id, but only when CheckUtils reports
     * cameraImg empty or its first four characters are "http". Any other value returns without a
     * call. On code 200 the grid is reloaded from the server rather than edited locally.
     */
    public void deleteRelImg(ProductRelImgBean item) {
        String cameraImg = item.getCameraImg();
        if (CheckUtils.isEmpty(cameraImg) || cameraImg.substring(0, 4).equals("http")) {
            showProgressDialog();
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("id", String.valueOf(item.getId()));
            mHashMap.put("accessToken", SaveParamets.getToken());
            addSubscription(apiStores().deleteRelImg(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
                @Override
                public void onSuccess(StringBean model) {
                    if (model.getHttpCode() == 200) {
                        lrecyclerView.forceToRefresh();
                    } else
                        T.show(model.getMsg());
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    try {
                        // The camera activity returns the new picture count under ARG_PARAM1, or 0
                        // when it is absent. The reload that follows replaces the count again from
                        // the server.
                        int photoCnt = data.getIntExtra(ARG_PARAM1, 0);
                        mProBean.setPicCnt(photoCnt);
                        lrecyclerView.forceToRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PHOTO_WITH_DATA:
                    Uri originalUri = null;
                    try {
                        originalUri = data.getData(); // 获得图片的uri
                        // The gallery URI is turned into a file path so BitmapUtils can read and
                        // scale the image.
                        String path = ImageUtils.getRealFilePath(getActivity(), originalUri);
                        // The list is cleared first so only this pick is uploaded.
                        uploadData.clear();
                        try {
                            Bitmap saveBitmap = BitmapUtils.getimage(path, screenWidth, screenHeight);
                            // The file is named by the current time in milliseconds, for example
                            // 1700000000000.jpeg, inside the save folder.
                            String img_path = getPhotoSavePath() + System.currentTimeMillis() + ".jpeg";
                            BitmapUtils.saveJPGE_After(getActivity(), saveBitmap, img_path, 100);
                            // The bitmap is freed once the JPEG is written, since only the saved
                            // file is uploaded.
                            if (!saveBitmap.isRecycled()) saveBitmap.recycle();
                            uploadData.add(img_path);
                            // The upload waits for the presenter to supply a token, which arrives
                            // in loadQiLitoken.
                            mvpPresenter.qiniutoken();
                        } catch (Exception e) {
                            e.printStackTrace();
                            T.show("图片处理失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.show("图片处理失败");
                    }
                    break;
            }
        }
    }

    @Override
    public void loadQiLitoken(String token) {
        // One uploader is created on first use and reused. It uploads whatever uploadData holds
        // with the fresh token and reports completion to mOnOSSFileUpload.
        if (mUploadUtils == null) mUploadUtils = new UploadUtils();
        mUploadUtils.startImageUpload(getActivity(), token, uploadData, mOnOSSFileUpload);
    }

    @Override
    public void addphotoSucceed() {
        // Empties the whole local save folder, not only the last file, then reloads the grid so
        // the new photo appears from the server.
        FileUtils.deleteAllInDir(getPhotoSavePath());
        lrecyclerView.forceToRefresh();
    }

    /**
     * Uses a folder under the public DCIM directory when DCIM exists, or otherwise a fixed /sdcard
     * path, and creates the folder if it is missing. The returned path ends in a slash, so callers
     * append a file name directly.
     */
    public String getPhotoSavePath() {
        String pathString;
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dcim.exists()) {
            pathString = dcim + "/ukaoPOS/XKXPhoto/";
        } else {
            pathString = "/sdcard/ukaoPOS/XKXPhoto/";
        }
        File videoPathFile = new File(pathString);
        if (!videoPathFile.exists()) {
            videoPathFile.mkdirs();
        }
        return pathString;
    }

    private void doPickPhotoFromGallery() {// 打开图库的设置方法
        // Opens an image picker over external images, and the choice returns under
        // PHOTO_WITH_DATA.
        final Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_WITH_DATA);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar back button takes the same exit as the system back press.
            case R.id.toolbar_back_ll:
                setFragmentResult();
                break;
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        setFragmentResult();
        // Returning true consumes the back press, because setFragmentResult already finishes this
        // fragment.
        return true;
    }

    /**
     * RESULT_OK and the item are sent every time, so the caller reloads its list even when nothing
     * changed.
     */
    void setFragmentResult() {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(ARG_PARAM1, mProBean);
        setFragmentResult(RESULT_OK, mBundle);
        finish();

    }

    @OnClick({R.id.select_photo_btn, R.id.take_picture_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_photo_btn:
                doPickPhotoFromGallery();
                break;
            case R.id.take_picture_btn:
                // The camera activity receives the item id, the current photo list and the picture
                // count, and answers under code 111 with the new count.
                Intent intent = ActivityUtils.JumpCameraActivity(getActivity());
                intent.putExtra(ARG_PARAM1, mProBean.getId());
                intent.putExtra(ARG_PARAM2, (ArrayList<ProductRelImgBean>) mPhotoAdapter.getDataList());
                intent.putExtra("param3", mProBean.getPicCnt());
                startActivityForResult(intent, 111);
                break;
        }
    }
}
