/*
 * Fetches the signed-in user's messages one page at a time and marks all of them read, reporting
 * each result to MyMessageView. Each request builds a string map carrying the stored access token,
 * passes it through Constant.createParameter and hands the observable to addSubscription with an
 * ApiCallback. Only httpCode 200 counts as success; any other code shows the server's msg through
 * showError.
 */
package com.zaldelor.steward.pesenter.home;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.MyMessageBean;
import com.zaldelor.steward.bean.MyMessageItem;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.MyMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表：按页取消息，一键全部已读。
 */
public class MyMessagePresenter extends BasePresenter<MyMessageView> {
    public MyMessagePresenter(MyMessageView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** 第 pageNum 页（从 1 起），每页 pageSize 条 */
    public void pushMsgWork(int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.pushMsgWork(Constant.createParameter(mHashMap)),
                new ApiCallback<PageBean<MyMessageItem>>(TAG) {
                    @Override
                    public void onSuccess(PageBean<MyMessageItem> model) {
                        if (model.getHttpCode() == 200) {
                            // On a 200 reply the view always gets a non-null list: it stays empty
                            // when data or its list is null, and addAll copies the entries so the
                            // view never holds the bean's own list.
                            List<MyMessageBean.ListBean> list = new ArrayList<>();
                            if (model.getData() != null && model.getData().getList() != null) {
                                list.addAll(model.getData().getList());
                            }
                            mvpView.messageSucceed(list);
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    // Ending the load in onFinish keeps it out of both onSuccess branches, so the
                    // 200 and non-200 paths share one place for it.
                    @Override
                    public void onFinish() {
                        mvpView.loadfinish();
                    }
                });
    }

    /** 把自己的消息全部标为已读 */
    public void allReadpushMsg() {
        // Takes no page arguments, only the token, so the request covers every message of the
        // token's owner. No loading is shown for this call and no onFinish is overridden.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.pushMsgWorkAllRead(Constant.createParameter(mHashMap)),
                new ApiCallback<StringBean>(TAG) {
                    @Override
                    public void onSuccess(StringBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.allReadSuccess();
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }
                });
    }
}
