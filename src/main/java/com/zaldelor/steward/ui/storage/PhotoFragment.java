/*
 * Manages the photos of one clothing item during storage intake, shown in a four-column grid. A
 * pull to refresh loads the list from the server and copies the photo count into the bean's
 * picCnt. Deleting a photo or returning from the camera triggers the same refresh. Tapping a photo
 * opens PhotoListActivity at that position. Going back returns the bean with its count as the
 * fragment result.
 */
package com.zaldelor.steward.ui.storage;

import android.content.Intent;
import android.os.Bundle;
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
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.ProductRelImgBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 入库时一件衣物的照片：四列照片格，点开大图浏览，删除，拍照。
 * 返回时把带着最新照片数 picCnt 的衣物交回（ARG_PARAM1），入库列表据此重画这一行。
 */
public class PhotoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private Unbinder unbinder;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private PhotoAdapter mPhotoAdapter;
    private StorageListBean.ProListBean mProBean;

    public static PhotoFragment newInstance(StorageListBean.ProListBean mProBean) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, mProBean);
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText(CheckUtils.isEmptyString(mProBean.getProductName()));
        viewTitleBar.setBackOnText(this, "");
        initGridRecyclerView(lrecyclerView, 4);
        // The adapter starts empty and is filled by productImagelist.
        mPhotoAdapter = new PhotoAdapter(getActivity(), new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mPhotoAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The server returns the whole list in one call, so there is nothing more to load.
        lrecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initListener() {
        // Each pull to refresh reloads the whole list.
        lrecyclerView.setOnRefreshListener(this::productImagelist);
        // 点一张照片，从这张开始翻看全部照片
        mLRecyclerViewAdapter.setOnItemClickListener((view, i) -> startActivity(new Intent(getActivity(), PhotoListActivity.class)
                .putParcelableArrayListExtra(ARG_PARAM1, new ArrayList<>(mPhotoAdapter.getDataList()))
                .putExtra(ARG_PARAM2, i)));
        mPhotoAdapter.setOnItemChildClickListener((id, pos, item) -> {
            // getItem may return null, and that case is skipped.
            ProductRelImgBean mItem = mPhotoAdapter.getItem(pos);
            if (id == R.id.remove_image && mItem != null) {
                deleteRelImg(mItem);
            }
        });
        // Triggers the first load, after the listeners are in place.
        lrecyclerView.forceToRefresh();
    }

    /** 这件衣物的照片；照片数同步到 picCnt */
    private void productImagelist() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderProId", mProBean.getId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().productlist(Constant.createParameter(mHashMap)), new ApiCallback<ProductRelImgBean>(TAG) {
            @Override
            public void onSuccess(ProductRelImgBean model) {
                if (model.getHttpCode() == 200) {
                    mPhotoAdapter.setDataList(model.getData());
                    // picCnt follows the number of items loaded, so the bean handed back carries
                    // the server's count.
                    mProBean.setPicCnt(mPhotoAdapter.getItemCount());
                    // The empty view shows when the list is null or empty.
                    mEmptyView.setVisibility(CheckUtils.isEmpty(model.getData()) ? View.VISIBLE : View.GONE);
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh whether the call succeeds or fails.
                lrecyclerView.refreshFinish();
            }
        });
    }

    private void deleteRelImg(ProductRelImgBean item) {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", String.valueOf(item.getId()));
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().deleteRelImg(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // Reloading instead of removing the item locally also updates picCnt.
                    lrecyclerView.forceToRefresh();
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.take_picture_btn)
    public void onViewClicked(View view) {
        // 与入库列表相同的拍照入口：带上衣物 id 与现有照片数，回来后重新加载
        Intent intent = ActivityUtils.JumpCameraActivity(getActivity());
        // The item id and current photo count go under ARG_PARAM1 and ARG_PARAM3.
        intent.putExtra(ARG_PARAM1, mProBean.getId());
        intent.putExtra(ARG_PARAM3, mProBean.getPicCnt());
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // Reloads from the server and ignores the count returned in the data; the reload sets
            // picCnt itself.
            lrecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back_ll) {
            // The toolbar back button goes through the same path as the system back, so the bean
            // is handed back either way.
            onBackPressedSupport();
        }
    }

    /** 返回时交回衣物（含最新照片数） */
    @Override
    public boolean onBackPressedSupport() {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(ARG_PARAM1, mProBean);
        setFragmentResult(RESULT_OK, mBundle);
        finish();
        // Returning true means the back press is handled here.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views.
        unbinder.unbind();
    }
}
