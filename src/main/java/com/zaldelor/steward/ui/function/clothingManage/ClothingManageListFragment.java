/*
 * Shows a paged, searchable list of clothing items backed by ClothingManageListPresenter, which
 * reports back through clothIngTable and loadfinish. Pull-to-refresh, the keyboard search action
 * and a scan result all go through forceToRefresh, whose listener reads the search box and asks
 * for page 1. Load-more asks for the page after the last one shown. requestPage holds the page in
 * flight, and pageNum only takes that value once its data arrives, so the two fields must be set
 * in that order. Tapping an item opens ClothingManagedetailFragment for its scan code.
 */
package com.zaldelor.steward.ui.function.clothingManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ClothingManageListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.ClothIngManageBean;
import com.zaldelor.steward.pesenter.clothingManage.ClothingManageListPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.ClothingManageListView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ClothingManageListFragment extends MvpFragment<ClothingManageListPresenter> implements ClothingManageListView {
    /**
     * Last page whose data was applied; it starts at 1 so the first load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Page of the request in flight; clothIngTable copies it into pageNum when the response
     * arrives.
     */
    private int requestPage;
    private Unbinder unbinder;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;//列表
    @BindView(R.id.empty_view)
    View mEmptyView;

    private ClothingManageListAdapter listAdapter;
    @BindView(R.id.include_search_input)
    ClearEditText searchInput;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Search text captured at the last refresh; load-more reuses it so later pages match page 1
     * even if the box was edited since.
     */
    private String searchText = "";


    public static ClothingManageListFragment newInstance() {
        ClothingManageListFragment fragment = new ClothingManageListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.f_clothing_manage_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("衣物管理");
        viewTitleBar.setBackOnText(ClothingManageListFragment.this, "");
        searchInput.setHint("衣物条码/手机号");
        initLinearRecyclerView(lrecyclerView);
        listAdapter = new ClothingManageListAdapter(getActivity(), new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Refresh always restarts at page 1 and re-reads the box, so an empty box lists
        // everything. The page size of 20 here must match the 20 checked in clothIngTable.
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            searchText = searchInput.getText().toString();
            mvpPresenter.clothingProList(requestPage, 20, CheckUtils.isEmptyString(searchText));
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            // Based on pageNum, not requestPage, so a load-more whose response never arrived asks
            // for the same page again.
            requestPage = pageNum + 1;
            mvpPresenter.clothingProList(requestPage, 20, CheckUtils.isEmptyString(searchText));
        });
        // Starts the first load through the refresh listener above.
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener(position -> {
            // The reported position is one past the data index, so position 1 opens the first
            // item.
            start(ClothingManagedetailFragment.newInstance(listAdapter.getDataList().get(position - 1).getScanCode()));
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the Enter key code or to the done and next editor actions. An empty box
            // does nothing, and returning false leaves the default editor handling in place.
            if ((null != event && event.getKeyCode() == 66) || 6 == actionId || 5 == actionId) {
                String strEditText = getText(searchInput);
                if (!CheckUtils.isEmpty(strEditText)) {
                    lrecyclerView.forceToRefresh();
                    KeyBoardUtil.hideInputmethod(searchInput);
                    searchInput.requestFocus();
                }
            }
            return false;
        });
    }

    @Override
    protected ClothingManageListPresenter createPresenter() {
        return new ClothingManageListPresenter(this, TAG);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.include_search_scan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_search_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                // Request code 111 ties this launch to the matching case in onActivityResult.
                startActivityForResult(mIntent, 111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything but RESULT_OK, such as a cancelled scan, is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 111:
                // The scanned value comes back in the "param1" extra. Putting it in the box before
                // forceToRefresh makes the refresh listener search for it.
                String code = data.getStringExtra("param1");
                if (CheckUtils.isEmpty(code)) {
                    T.show("请输入正确的衣物条码/手机号");
                    return;
                }
                searchInput.setText(code);
                lrecyclerView.forceToRefresh();
                break;
        }
    }

    @Override
    public void loadfinish() {
        // Ends the list's refresh or loading state; clothIngTable only applies data and leaves
        // that state alone.
        lrecyclerView.refreshFinish();
    }

    @Override
    public void clothIngTable(ClothIngManageBean mclothIngData) {
        // Commits the page in flight. Page 1 replaces the list and toggles the empty view, and
        // later pages append. A null list counts as empty.
        pageNum = requestPage;
        List<ClothIngManageBean.ListBean> mData;
        if (mclothIngData.getList() == null) {
            mData = new ArrayList<>();
        } else {
            mData = mclothIngData.getList();
        }
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            listAdapter.setDataList(mData);
            // Example: a first page of 20 rows enables load-more, while 7 rows leave it off
            // because no further page can exist. A later page under 20 rows, say 7, marks the end.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            listAdapter.addAll(mData);
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }


}
