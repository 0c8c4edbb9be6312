/*
 * Shows one clothing photo loaded from its URL to fill the page, as one page of the photo viewer.
 */
package com.zaldelor.steward.ui.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.util.ImageUtils;

/**
 * 照片浏览的一页：整页显示一张衣物照片（PhotoListActivity 每张照片一页）。
 */
public class PhotoDetailFragment extends BaseFragment {
    /**
     * URL from the first argument; it stays null when there are no arguments.
     */
    private String mImageUrl;

    /**
     * @param imageUrl 照片地址
     * @param param2   未用
     */
    public static PhotoDetailFragment newInstance(String imageUrl, String param2) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, imageUrl);
        // Stored but never read by this fragment.
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImageUrl = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_detail, container, false);
    }

    @Override
    protected void initView() {
        // Finds the image view in the inflated layout; there is no ButterKnife binding here.
        ImageView image = getView().findViewById(R.id.image);
        ImageUtils.loadImage(getActivity(), mImageUrl, image);
    }
}
