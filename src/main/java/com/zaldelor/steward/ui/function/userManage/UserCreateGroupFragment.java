/*
 * Shows a screen with one name field and a save button that asks the presenter to create a group.
 * A click on save sends the typed name through buildGrouping only when the field is not empty and
 * the create flag is set. The presenter answers through buildGroupingSucceed, which posts
 * RESULT_OK back to the fragment that started this one and then closes it. Of the list-view
 * callbacks, only that one does anything here.
 */
package com.zaldelor.steward.ui.function.userManage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;
import com.zaldelor.steward.pesenter.userManage.UserManagePresenter;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.UserManageListView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.StateButton;

import java.util.List;

public class UserCreateGroupFragment extends  MvpFragment<UserManagePresenter> implements UserManageListView {

    private Unbinder unbinder;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.group_name)
    ClearEditText groupName;
    @BindView(R.id.save_btn)
    StateButton saveBtn;

    /**
     * Gate for saving: while it is false, a click on save does nothing. newInstance sets it, and
     * onCreateView reads it back from the arguments.
     */
    private boolean isCreate;
    public void setCreate(boolean create) {
        isCreate = create;
    }

    public static UserCreateGroupFragment newInstance(boolean isCreate) {
        UserCreateGroupFragment fragment = new UserCreateGroupFragment();
        // The flag is kept in a field and in the arguments Bundle, so it survives recreation.
        fragment.setCreate(isCreate);
        Bundle args = new Bundle();
        args.putBoolean("isCreate", isCreate);
        fragment.setArguments(args);
        return  fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The argument takes priority over the field. When the Bundle lacks the key, the value
        // already in the field becomes the default.
        if (getArguments() != null) isCreate = getArguments().getBoolean("isCreate", isCreate);
        View view = inflater.inflate(R.layout.f_user_create_group, container, false);
        unbinder =  ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("新建分组");
        viewTitleBar.setBackOnText(this,"");
    }


    @Override
    protected UserManagePresenter createPresenter() {
        return new UserManagePresenter(this,TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView, so nothing may use them after this point.
        unbinder.unbind();
    }

    @Override
    public void loadfinish() {

    }

    @Override
    public void vipListSuccess(VipTableBean model) {

    }

    @Override
    public void loadvipGroupSucceed(List<VipGroupBean> mvipGroupBeans) {

    }

    @Override
    public void loadAllSserGroupSucceed(List<VipGroupBean> mvipGroupBeans) {

    }

    @OnClick(R.id.save_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
            String groupName_tv = groupName.getText().toString();
                // An empty name returns before any request, and so does a fragment built with
                // false. The presenter is therefore called only with a non-empty name in create
                // mode.
                if(TextUtils.isEmpty(groupName_tv)||!isCreate) return;
                mvpPresenter.buildGrouping(groupName_tv);
                break;
        }
    }

    @Override
    public void buildGroupingSucceed() {
        T.show("新建分组成功");
        // The caller checks for RESULT_OK with no data to decide whether to reload its list;
        // UserGroupListFragment waits for it under request 0x11.
        setFragmentResult(Activity.RESULT_OK,null);
        finish();
    }
}
