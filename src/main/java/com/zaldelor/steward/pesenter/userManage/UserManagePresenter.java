/*
 * Serves the customer management screen. It pages through members filtered by group, tag and
 * keyword, loads the shared groups and then the store's own groups, and creates a new store group.
 * Every request starts from token(), a fresh map holding only the access token. Group loading is
 * split across two calls that the page chains, so when the first call succeeds, only the second
 * one sends the finish signal.
 */
package com.zaldelor.steward.pesenter.userManage;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.UserManageListView;

import java.util.HashMap;

/**
 * 客户管理：会员列表、分组（各门店共用的与本店建的）、新建分组。
 */
public class UserManagePresenter extends BasePresenter<UserManageListView> {

    public UserManagePresenter(UserManageListView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 一页会员
     *
     * @param groupId 分组 id，空为全部
     * @param tagName 顾客标签，空为不限
     * @param keyword 手机号/会员卡号/姓名
     */
    public void getViPTabData(int pageNum, int pageSize, String groupId, String tagName, String keyword) {
        HashMap<String, String> mHashMap = token();
        // The numbers are turned into strings by concatenation. groupId, tagName and keyword go in
        // as given, with no check here for null or empty values.
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        mHashMap.put("groupId", groupId);
        mHashMap.put("tagName", tagName);
        mHashMap.put("keyword", keyword);
        addSubscription(apiStores.vipUserList(Constant.createParameter(mHashMap)), new ApiCallback<VipTableBean>(TAG) {
            @Override
            public void onSuccess(VipTableBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.vipListSuccess(model);
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.loadfinish();
            }
        });
    }

    /** 各门店共用的分组；成功后由页面接着取本店的分组 */
    public void allSserGroup() {
        addSubscription(apiStores.allUserGroup(Constant.createParameter(token())), new ApiCallback<ListAnswer<VipGroupBean>>(TAG) {
            @Override
            public void onSuccess(ListAnswer<VipGroupBean> model) {
                if (model.getHttpCode() == 200) {
                    // loadfinish is not called on success; the page continues with
                    // vipUserGroupData, whose onFinish ends the loading.
                    mvpView.loadAllSserGroupSucceed(model.getData());
                } else {
                    mvpView.showError(model.getMsg());
                    // A non-200 code ends the chain here, so loadfinish is sent at this point;
                    // otherwise the view would get no finish signal from this chain.
                    mvpView.loadfinish();
                }
            }

            // onFailure is overridden instead of onFinish so that no finish is sent on success.
            // super.onFailure keeps the callback's own failure handling, and loadfinish follows
            // it.
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                mvpView.loadfinish();
            }
        });
    }

    /** 本店建的分组 */
    public void vipUserGroupData() {
        addSubscription(apiStores.vipUserGroup(Constant.createParameter(token())), new ApiCallback<ListAnswer<VipGroupBean>>(TAG) {
            @Override
            public void onSuccess(ListAnswer<VipGroupBean> model) {
                if (model.getHttpCode() == 200) {
                    mvpView.loadvipGroupSucceed(model.getData());
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.loadfinish();
            }
        });
    }

    /** 新建本店的分组 */
    public void buildGrouping(String name) {
        // Only the name is added. buildGroupingSucceed gets no data from the response.
        mvpView.showLoading();
        HashMap<String, String> mHashMap = token();
        mHashMap.put("name", name);
        addSubscription(apiStores.addUserGroup(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.buildGroupingSucceed();
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    private static HashMap<String, String> token() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }
}
