/*
 * Shows a full-screen, swipeable gallery of images passed in by the launching intent, opening at a
 * chosen index. initView reads the list and the start position, builds one PhotoDetailFragment per
 * item from its camera image URL through a FragmentPagerAdapter, and keeps a "current/total"
 * counter in step with page scrolling. The back button simply closes the activity.
 */
package com.zaldelor.steward.ui.storage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.bean.ProductRelImgBean;
import com.zaldelor.steward.listener.MyOnPageChangeListener;

import java.util.ArrayList;

public class PhotoListActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.index_tv)
    TextView indexTv;

    private ArrayList<ProductRelImgBean> urls;
    private int pagerPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the images can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void initView() {
        // The list must be non-null here, because the offscreen limit below calls urls.size()
        // without a check, although the adapter itself treats null as zero pages.
        urls = getIntent().getParcelableArrayListExtra("param1");
        pagerPosition = getIntent().getIntExtra("param2", 0);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mViewPager.setAdapter(mAdapter);
        // Keeps every page loaded so swiping back and forth does not rebuild fragments; with a
        // single image this passes 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(urls.size() - 1);
        // Passing false jumps straight to the requested image with no scroll animation.
        mViewPager.setCurrentItem(pagerPosition, false);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The counter is one-based, so with 5 images and position 2 it reads "3/5".
                indexTv.setText(((position + 1) + "" + "/" + urls.size()));
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_list;
    }


    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Supplies one fragment per image entry in the list handed to it.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {
        public ArrayList<ProductRelImgBean> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ProductRelImgBean> array) {
            super(fm);
            this.fileList = array;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only the item's camera image URL reaches the page fragment; the second argument is
            // left empty.
            String url = fileList.get(position).getCameraImg();
            return PhotoDetailFragment.newInstance(url, "");
        }
    }


}
