/*
 * Lists groups built from two presenter calls that run back to back, and opens either a group's
 * member list or the create-group screen. A refresh calls allSserGroup. Its callback replaces the
 * shared list and then asks for vipUserGroupData, whose callback appends to the same list, toggles
 * the empty view and hands the list to the adapter. Creating a group goes through startForResult
 * with 0x11, and a RESULT_OK answer forces a new refresh that rebuilds both parts.
 */
package com.zaldelor.steward.ui.function.userManage;

import android.app.Activity;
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
import com.zaldelor.steward.adapter.UserGroupListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;
import com.zaldelor.steward.pesenter.userManage.UserManagePresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.UserManageListView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserGroupListFragment extends  MvpFragment<UserManagePresenter> implements UserManageListView {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;


    private UserGroupListAdapter listAdapter;
    private Unbinder bind;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Holds both result sets in order: the first callback clears it and the second appends to it.
     * The empty view is therefore decided only after both sets have arrived.
     */
    private List<VipGroupBean> mvipGroupBean;

    public static UserGroupListFragment newInstance() {
        UserGroupListFragment fragment = new UserGroupListFragment();
        return  fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_user_group_list, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("分组");
        viewTitleBar.setBackOnText(this,"");
        initLinearRecyclerView(lrecyclerView);
        listAdapter = new UserGroupListAdapter(getActivity(),new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The group list comes whole from the two calls, so paging is off and only pull-to-refresh
        // reloads it.
        lrecyclerView.setLoadMoreEnabled(false);
        lrecyclerView.setOnRefreshListener(() -> mvpPresenter.allSserGroup());
        mvipGroupBean = new ArrayList<>();
        // Runs the refresh listener once at start, which begins the two-call chain.
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener(position ->{

            // The click position is one ahead of the data index: position 1 reads item 0 of the
            // adapter's list.
            VipGroupBean vipGroupBean = listAdapter.getDataList().get(position - 1);
            start(UserGroupUserListFragment.newInstance(vipGroupBean));
        });

    }


    @Override
    protected UserManagePresenter createPresenter() {
        return new UserManagePresenter(this,TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @Override
    public void loadfinish() {
        // Ends the refresh indicator that forceToRefresh or a pull started.
        lrecyclerView.refreshFinish();
    }

    @Override
    public void vipListSuccess(VipTableBean model) {

    }

    @Override
    public void buildGroupingSucceed() {

    }

    @Override
    public void loadAllSserGroupSucceed(List<VipGroupBean> allSserGroup) {
        // Clearing happens here and not in the second callback, so the second set is appended
        // after the first instead of wiping it.
        mvipGroupBean.clear();
        mvipGroupBean.addAll(allSserGroup);
        mvpPresenter.vipUserGroupData();
    }


    @Override
    public void loadvipGroupSucceed(List<VipGroupBean> list) {
        // A null second list adds nothing, so the screen still shows the first set.
        mvipGroupBean.addAll(list==null?new ArrayList<>():list);
        mEmptyView.setVisibility(CheckUtils.isEmpty(mvipGroupBean) ? View.VISIBLE : View.GONE);

            listAdapter.setDataList(mvipGroupBean);
    }

    @OnClick(R.id.user_carete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_carete:
                startForResult(UserCreateGroupFragment.newInstance(true), 0x11);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, and 0x11 matches the code used in onViewClicked.
        if(Activity.RESULT_OK==resultCode) {
            switch (requestCode) {
                case 0x11:
                    lrecyclerView.forceToRefresh();
                    break;
            }
        }
    }
}
