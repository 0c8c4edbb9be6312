/*
 * Shows the clothing items found for one code and lets the user open an item to manage its photos.
 * The code comes in through newInstance and is kept in the fragment arguments. initView sets up a
 * pull-to-refresh list whose refresh asks the presenter for items, and the presenter answers
 * through queryClothingListSuccess and loadfinish. Tapping an item starts
 * StorageSelectPhotoFragment for a result under code 111, and its return reloads the list. A
 * rescan through the scanner activity, also under code 111, replaces the code and queries again.
 */
package com.zaldelor.steward.ui.function.storagePhoto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.StoragePhotoListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.pesenter.storagePhoto.StoragePhotoClothingListPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.StoragePhotoClothingListView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoragePhotoClothingListFragment extends MvpFragment<StoragePhotoClothingListPresenter> implements StoragePhotoClothingListView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Unbinder unbinder;
    /**
     * Set through setScanCode by newInstance and kept in the arguments. A successful rescan in
     * onActivityResult replaces it.
     */
    private String scanCode;

    private StoragePhotoListAdapter photoListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The code is read back from the arguments only while the field is still null, so a value
        // already set on the field takes precedence.
        if (scanCode == null && getArguments() != null) {
            scanCode = getArguments().getString("scanCode");
        }
        View view = inflater.inflate(R.layout.fragment_storagephoto_clothing_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
        // The Bundle copy is written only when arguments are already attached, which is why
        // newInstance attaches an empty Bundle before calling this.
        if (getArguments() != null) {
            getArguments().putString("scanCode", scanCode);
        }
    }

    public StoragePhotoClothingListFragment() {
        // Required empty public constructor
    }

    public static StoragePhotoClothingListFragment newInstance(String scanCode) {
        StoragePhotoClothingListFragment fragment = new StoragePhotoClothingListFragment();
        // The Bundle must be attached before setScanCode runs, or the code would be stored only in
        // the field and not in the arguments.
        fragment.setArguments(new Bundle());
        fragment.setScanCode(scanCode);
        return fragment;
    }

    @Override
    protected StoragePhotoClothingListPresenter createPresenter() {
        return new StoragePhotoClothingListPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        title.setText(scanCode);
        empty_tv.setText("暂无衣物");
        initLinearRecyclerView(lrecyclerView);
        photoListAdapter = new StoragePhotoListAdapter(getActivity(), new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(photoListAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setLoadMoreEnabled(false);
        // The lambda reads the scanCode field at the time of each refresh, so after a rescan a
        // pull-to-refresh queries the new code. The first load also goes through forceToRefresh
        // rather than a direct query.
        lrecyclerView.setOnRefreshListener(() -> mvpPresenter.queryClothingList(scanCode));
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        photoListAdapter.setOnItemChildClickListener((id, position, item) -> {
            // The item is looked up by position in the adapter's current list. Request code 111
            // routes the return to onFragmentResult.
            startForResult(StorageSelectPhotoFragment.newInstance(photoListAdapter.getDataList().get(position)), 111);
        });
    }


    @Override
    public void queryClothingListSuccess(List<StorageListBean.ProListBean> model) {
        title.setText(scanCode);
        List<StorageListBean.ProListBean> mData;
        // A null result becomes an empty list, so the empty view is shown and the adapter never
        // receives null.
        if (model == null) mData = new ArrayList<>();
        else mData = model;
        mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
        photoListAdapter.setDataList(mData);
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }


    @Override
    public void showError(String error) {
        super.showError(error);
        // After the base class handles the message, any query error closes this screen.
        finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back_btn, R.id.right_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_scan:
                // The scanner activity shares code 111 with the item fragment. The two are told
                // apart because the scanner answers through onActivityResult and the fragment
                // through onFragmentResult.
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 111);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any OK result from the item's photo screen reloads the list, so it reflects what changed
        // there.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    lrecyclerView.forceToRefresh();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    String strCode = data.getStringExtra("param1");
                    // An empty scan leaves the current code and list as they are. Otherwise the
                    // code is stored first, so the title set in queryClothingListSuccess and any
                    // later refresh both use it.
                    if (!TextUtils.isEmpty(strCode)) {
                        setScanCode(strCode);
                        mvpPresenter.queryClothingList(strCode);
                    }
                    break;
            }
        }
    }
}
