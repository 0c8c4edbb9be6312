/*
 * Fetches one page of options for a step of the add-clothing flow, using enterPos as the type of
 * options wanted. The caller's map of conditions is extended with type, paging and token and then
 * sent. The result list goes to getSearchDataSuccess or getProjectSuccess depending on isSearch.
 * Errors and failures both go to loadFail, and requestDataFinish ends the request.
 */
package com.zaldelor.steward.pesenter.storage;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.AddClothingItem;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.AddClothingView;

import java.util.HashMap;

/**
 * 添加衣物各页的选项列表。type 即页序号 enterPos：0 项目，1 衣物，2 服务，3 附件，4 颜色，5 瑕疵，
 * 6 洗后效果，7 品牌，8 附加服务。
 */
public class AddClothingPesenter extends BasePresenter<AddClothingView> {
    public AddClothingPesenter(AddClothingView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * @param mHashMap 页面给出的条件（keywords、orderId、mercBusinessId、productId、businessId）
     * @param isSearch 是否搜索结果（交给 getSearchDataSuccess）
     */
    public void projectData(HashMap<String, String> mHashMap, int enterPos, String pageNum, String pageSize, boolean isSearch) {
        // The caller's map is written into, not copied. After the call it also holds type,
        // pageNum, pageSize and accessToken, and these overwrite any keys of the same name the
        // caller set.
        mHashMap.put("type", String.valueOf(enterPos));
        // pageNum and pageSize arrive as strings and are put in unchanged.
        mHashMap.put("pageNum", pageNum);
        mHashMap.put("pageSize", pageSize);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.clothingOptions(Constant.createParameter(mHashMap)), new ApiCallback<PageBean<AddClothingItem>>(TAG) {
            @Override
            public void onSuccess(PageBean<AddClothingItem> model) {
                if (model.getHttpCode() == 200) {
                    if (isSearch) {
                        // Only the list is passed on; any paging fields in the bean are not
                        // forwarded.
                        mvpView.getSearchDataSuccess(model.getData().getList());
                    } else {
                        mvpView.getProjectSuccess(model.getData().getList());
                    }
                } else {
                    mvpView.loadFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request reaches the view through the same loadFail as a non-200 reply,
                // and the base onFailure is not called.
                mvpView.loadFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.requestDataFinish();
            }
        });
    }
}
