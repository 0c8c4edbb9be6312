/*
 * Shows the members of one group page by page and opens a member's client info when a row is
 * tapped. The group comes from the arguments. A refresh asks the presenter for page 1, and
 * load-more asks for the page after the last one received; both use a page size of 20 and the
 * group's id. vipListSuccess replaces the list for page 1 and appends otherwise, and the size of
 * each page switches load-more on or off.
 */
package com.zaldelor.steward.ui.function.userManage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.UserManageListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.UserInfoBean;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;
import com.zaldelor.steward.pesenter.userManage.UserManagePresenter;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.StoreClientInfoFragment;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.UserManageListView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserGroupUserListFragment extends  MvpFragment<UserManagePresenter> implements UserManageListView {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private UserManageListAdapter listAdapter;
    private Unbinder bind;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Starts at 0 and takes the asked page (requestPage) only when vipListSuccess receives it.
     * forceToRefresh runs the refresh listener, which asks for page 1 first.
     */
    private int pageNum;
    /**
     * The page last asked for. It is copied to pageNum only in vipListSuccess, so after a failed
     * request pageNum stays where it was and the next load-more asks for the same page again.
     */
    private int requestPage;

    private VipGroupBean vipGroupBean;
    public void setVipGroupBean(VipGroupBean vipGroupBean) {
        this.vipGroupBean = vipGroupBean;
    }
    /**
     * The group must be Serializable to go into the Bundle. initView reads it back from there
     * rather than from the field.
     */
    public static UserGroupUserListFragment newInstance(VipGroupBean vipGroupBean) {
        UserGroupUserListFragment fragment = new UserGroupUserListFragment();
        fragment.setVipGroupBean(vipGroupBean);
        Bundle args = new Bundle();
        args.putSerializable("vipGroupBean", vipGroupBean);
        fragment.setArguments(args);
        return  fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_user_group_user_list, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // newInstance keeps vipGroupBean in the arguments too, so a recreated page has it; its
        // name and id are read here and in every request.
        vipGroupBean = (VipGroupBean) getArguments().getSerializable("vipGroupBean");
        viewTitleBar.setTitleText(vipGroupBean.getName());
        viewTitleBar.setBackOnText(this,"");
        initLinearRecyclerView(lrecyclerView);
        listAdapter = new UserManageListAdapter(getActivity(),new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setOnRefreshListener(()->{
            // A refresh always restarts at page 1, which makes vipListSuccess replace the list
            // rather than append to it.
            requestPage=1;
            mvpPresenter.getViPTabData(requestPage,20, vipGroupBean.getId(),"","");
        });
        lrecyclerView.setOnLoadMoreListener(()->{
            // The next page is asked for; pageNum takes it when vipListSuccess receives it.
            requestPage=pageNum+1;
            mvpPresenter.getViPTabData(requestPage,20, vipGroupBean.getId(),"","");
        });
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener(position ->{
           // Position 1 maps to item 0 of the adapter's list. That member's card number is passed
           // on as the keyword, with null as the first argument.
           UserInfoBean.UserBean.CardBean card = listAdapter.getDataList().get(position - 1).getCard();

            String keyword = card.getNo();
            start(StoreClientInfoFragment.newInstance(null,keyword));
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
        // Stops the refresh indicator started by a pull or by forceToRefresh.
        lrecyclerView.refreshFinish();
    }

    @Override
    public void vipListSuccess(VipTableBean model) {
        // The value comes from requestPage, so the branch below follows whichever listener made
        // the request.
        pageNum=requestPage;
        List<UserInfoBean.UserBean> mData;
        // A null list is treated as an empty page: on page 1 it shows the empty view, and on later
        // pages it ends paging.
        if(model.getList()==null){
            mData=new ArrayList<>();
        }else{
            mData=model.getList();
        }
        if(1==pageNum){
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            listAdapter.setDataList(mData);
            // Load-more is offered only after a full first page. For example, 20 items turn it on
            // and 19 leave it off, because a short page means no more exist.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        }else{
            listAdapter.addAll(mData);
            // A short later page ends paging. For example, with 20 items on page 1 and 7 on page
            // 2, 7 < 20 sets no-more and the list holds 27.
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }

    @Override
    public void buildGroupingSucceed() {

    }

    @Override
    public void loadAllSserGroupSucceed(List<VipGroupBean> allSserGroup) {

    }


    @Override
    public void loadvipGroupSucceed(List<VipGroupBean> groupBeans) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }
}
