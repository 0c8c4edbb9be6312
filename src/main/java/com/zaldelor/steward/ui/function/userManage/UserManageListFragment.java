/*
 * Lists clients page by page with a search box, and leads on to client info, client creation and
 * the group screens. Each refresh, whether it comes from a pull, the keyboard's enter or done key,
 * or a scan result, copies the search field's text into searchText and asks the presenter for page
 * 1. Load-more asks for the next page with the same stored text. vipListSuccess replaces the list
 * on page 1 and appends otherwise, using the page size of 20 to decide whether more pages remain.
 * A scan is started as an activity for result 111, and its code is written into the search field
 * before the refresh.
 */
package com.zaldelor.steward.ui.function.userManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.UserManageListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.UserInfoBean;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;
import com.zaldelor.steward.pesenter.userManage.UserManagePresenter;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.BuildVipFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.StoreClientInfoFragment;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.UserManageListView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserManageListFragment extends MvpFragment<UserManagePresenter> implements UserManageListView {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.include_search_input)
    ClearEditText searchInput;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private UserManageListAdapter listAdapter;
    private Unbinder bind;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Takes the asked page (requestPage) only when vipListSuccess receives it.
     */
    private int pageNum=1;
    /**
     * The page last asked for. pageNum takes it only on success, so after a failed load-more the
     * next attempt asks for the same page again.
     */
    private int requestPage;
    /**
     * The query behind the pages now shown. It starts empty and changes only on refresh.
     */
    private String searchText="";


    public static UserManageListFragment newInstance() {
        UserManageListFragment fragment = new UserManageListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_user_manage_list, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        searchInput.setHint("手机号/会员卡号/姓名");
        viewTitleBar.setTitleText("客户管理");
        viewTitleBar.setBackOnText(this,"");
        initLinearRecyclerView(lrecyclerView);
        listAdapter = new UserManageListAdapter(getActivity(),new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        lrecyclerView.setOnRefreshListener(()->{
            requestPage=1;
            // The search text is read on refresh and kept, so a load-more after the field
            // was edited still pages the query already shown.
            searchText=searchInput.getText().toString();
            mvpPresenter.getViPTabData(requestPage,20,"","", CheckUtils.isEmptyString(searchText));
        });
        lrecyclerView.setOnLoadMoreListener(()->{
            // With pageNum at 3 the next request is page 4, filtered by the stored text and not by
            // whatever is in the field now.
            requestPage=pageNum+1;
            mvpPresenter.getViPTabData(requestPage,20,"","", CheckUtils.isEmptyString(searchText));
        });
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener(position ->{
            // Position 1 maps to item 0 of the adapter's list, and that member's card number
            // becomes the keyword for the client info screen.
            UserInfoBean.UserBean.CardBean card = listAdapter.getDataList().get(position - 1).getCard();
            String keyword = card.getNo();
            start(StoreClientInfoFragment.newInstance(null,keyword));
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware enter key arrives with an event, while the keyboard's done and next
            // actions arrive as action ids and the event may be null. For that reason the null
            // check comes before the key code is read.
            if ((null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) || actionId ==EditorInfo.IME_ACTION_DONE
                    || actionId ==EditorInfo.IME_ACTION_NEXT){
                String strEditText = getText(searchInput);
                // An empty field does nothing here. Clearing the box and pressing enter keeps the
                // old results until a pull-to-refresh reads the empty field.
                if(!CheckUtils.isEmpty(strEditText)){
                    lrecyclerView.forceToRefresh();
                    KeyBoardUtil.hideInputmethod(searchInput);
                    searchInput.requestFocus();
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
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
        lrecyclerView.refreshFinish();
    }

    @Override
    public void vipListSuccess(VipTableBean model) {
        // Follows the same paging rule as a group's member list: page 1 replaces the list and
        // turns load-more on only for 20 or more items. A later page appends its items and sets
        // no-more when it has fewer than 20.
        pageNum=requestPage;
        List<UserInfoBean.UserBean> mData;
        if(model.getList()==null){
            mData=new ArrayList<>();
        }else{
            mData=model.getList();
        }
        if(1==pageNum){
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            listAdapter.setDataList(mData);
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        }else{
            listAdapter.addAll(mData);
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }

    @Override
    public void loadvipGroupSucceed(List<VipGroupBean> mvipGroupBeans) {

    }

    @Override
    public void buildGroupingSucceed() {

    }

    @Override
    public void loadAllSserGroupSucceed(List<VipGroupBean> mvipGroupBeans) {

    }

    @OnClick({R.id.user_carete,R.id.user_fenzu,R.id.include_search_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_search_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                // The request code 111 is matched in onActivityResult.
                startActivityForResult(mIntent, 111);
                break;
            case R.id.user_carete:
                // Opens client creation with an empty first argument and true, through start, so
                // no result is awaited.
                start(BuildVipFragment.newInstance("",true));
                break;
            case R.id.user_fenzu:
                start(UserGroupListFragment.newInstance());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if  (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The scanned code comes back under the param1 extra. A non-empty code is
                    // placed in the field so that the forced refresh reads it as the new query.
                    String code = data.getStringExtra("param1");
                    if (!CheckUtils.isEmpty(code)) {
                        searchInput.setText(code);
                        lrecyclerView.forceToRefresh();
                    } else {
                        // An empty code shows a prompt and leaves both the field and the list
                        // unchanged.
                        T.show("请输入正确的手机号/会员卡号/姓名");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
