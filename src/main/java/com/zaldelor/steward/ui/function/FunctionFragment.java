/*
 * Shows the function menu: a grid of entries whose labels come from one of two string arrays,
 * picked by the wapExtend flag. Tapping an entry starts FunctionMainActivity with the entry's list
 * position as its type, so the order of each array has to match the type switch there. The flag is
 * stored both in a field and in the fragment arguments so that it survives the fragment being
 * recreated. Views are bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.zaldelor.steward.ui.function;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.FunctionAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

/**
 * 功能描述：
 * 功能页
 */

public class FunctionFragment extends BaseFragment {

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.function_recycler)
    MyLRecyclerView lrecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Unbinder unbinder;
    private FunctionAdapter functionAdapter;

    /**
     * True selects the fuller item array and false the shop array. It is read in initView.
     */
    private boolean wapExtend;

    public void setWapExtend(boolean wapExtend) {
        this.wapExtend = wapExtend;
    }

    /**
     * Use this instead of the constructor. The arguments copy is what restores the flag after the
     * system recreates the fragment with a fresh field that is false.
     */
    public static FunctionFragment getInstance(boolean wapExtend) {
        FunctionFragment mFragment = new FunctionFragment();
        mFragment.setWapExtend(wapExtend);
        Bundle args = new Bundle();
        args.putBoolean("wapExtend", wapExtend);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field value is only the fallback, used when the key is absent.
            wapExtend = getArguments().getBoolean("wapExtend", wapExtend);
        }
        View view = inflater.inflate(R.layout.f_function_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Valid only while the view is bound. After onDestroyView the toolbar field is null.
     */
    public void showMsgCount(int count) {
        viewTitleBar.setBtMessageCount(count);
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("功能");
        viewTitleBar.setBtMessageDrawable(this);

        String[] mStringArray;
        if (wapExtend) {
            mStringArray = getResources().getStringArray(R.array.valetRunner_home_items);
        } else {
            mStringArray = getResources().getStringArray(R.array.valetRunner_home_items_shop);
        }

        // space holds a dimen resource id rather than a pixel count, and the same id is used for
        // both the horizontal and vertical gaps.
        int space = R.dimen.default_divider_2dp;
        GridItemDecoration divider = new GridItemDecoration.Builder(getContext())
                .setHorizontal(space)
                .setVertical(space)
                .setColorResource(R.color.transparent)
                .build();

        initGridRecyclerView(lrecyclerView, 3);

        functionAdapter = new FunctionAdapter(getContext(), mStringArray);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(functionAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.addItemDecoration(divider);

        // Pull-to-refresh reloads nothing; the indicator is stopped straight away.
        lrecyclerView.setOnRefreshListener(() -> {
            lrecyclerView.refreshFinish();
        });

        // Positions map directly to FunctionMainActivity types. For example, tapping position 5
        // opens it with type 5, which loads the pick search screen. Positions 3 and 9, and any
        // position past 11, have no case and do nothing.
        mLRecyclerViewAdapter.setOnItemClickListener((v, position1) -> {
            switch (position1) {
                case 0://创建订单
                case 1://入库
                case 2://读卡
                case 4://到店
                case 5://取件
                case 10://上架
                case 11://入库拍照
                    startActivity(FunctionMainActivity.newInstance(getContext(), position1));
                    break;
                case 6://订单管理
                    startActivity(FunctionMainActivity.newInstance(getContext(), position1));
                    break;
                case 8://用户管理
                    startActivity(FunctionMainActivity.newInstance(getContext(), position1));
                    break;
                case 7://衣物管理
                    startActivity(FunctionMainActivity.newInstance(getContext(), position1));
                    break;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The binding throws if unbind is called a second time.
        unbinder.unbind();
    }
}
