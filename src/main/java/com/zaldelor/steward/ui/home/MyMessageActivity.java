/*
 * Shows the push message list in pages of 20, refreshing page 1 on each resume and loading the
 * next page on scroll. Tapping a message opens its details, or, when it carries JSON data, marks
 * it read and opens the order named by that data's orderId. Marking one or all read posts a
 * Msgcount event so the home screen refetches its badge counts.
 */
package com.zaldelor.steward.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.MyMesssageAdapter;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.MyMessageBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.pesenter.home.MyMessagePresenter;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.MyMessageView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息界面
 */

public class MyMessageActivity extends MvpActivity<MyMessagePresenter> implements MyMessageView {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MyMesssageAdapter mMyMesssageAdapter;
    /**
     * One-based index of the last page loaded. Refresh asks for page 1 and load-more for the next
     * one; pageNum takes the asked page only when it arrives.
     */
    private int pageNum;
    /**
     * Page asked for by the request in flight; messageSucceed copies it into pageNum when the
     * reply arrives. Example: with pageNum 2, load-more asks for 3, and pageNum becomes 3 only on
     * success.
     */
    private int requestPage;
    private List<MyMessageBean.ListBean> mData;
    @BindView(R.id.msg_recycler)
    MyLRecyclerView recyclerViews;
    @BindView(R.id.empty_view)
    View mEmptyView;

    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, MyMessageActivity.class);
        return intent;
    }

    @Override
    protected MyMessagePresenter createPresenter() {
        return new MyMessagePresenter(this, TAG);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        viewTitleBar.setRightOnText(this, "全部已读");
        viewTitleBar.setTitleText("消息列表");
        viewTitleBar.setBackOnText(this, "");
        mData = new ArrayList<>();
        initLinearRecyclerView(recyclerViews);  //RecyclerView初始化
        mMyMesssageAdapter = new MyMesssageAdapter(getApplication(), mData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMyMesssageAdapter);
        recyclerViews.setAdapter(mLRecyclerViewAdapter);
        recyclerViews.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.pushMsgWork(requestPage, 20);
        });
        recyclerViews.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.pushMsgWork(requestPage, 20);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forcing a refresh runs the refresh listener, so every return to this screen reloads from
        // page 1.
        recyclerViews.forceToRefresh();  //刷新列表
    }

    /**
     * 消息读取接口
     *
     * @param mitem
     */
    private void loadRead(MyMessageBean.ListBean mitem) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mitem.getId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        apiStores().pushMsgWorkRead(Constant.createParameter(mHashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<StringBean>(TAG) {
                    @Override
                    public void onSuccess(StringBean mBean) {
                        if (mBean.getHttpCode() == 200) {
                            // Only an HTTP code of 200 posts the event; other codes leave the
                            // counts unchanged.
                            BatchEvent.postNoData(BatchEvent.Message.Msgcount);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 消息模块功能
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Messages without JSON data open the details screen and are not marked read here;
            // only the order branch calls loadRead, and only for unread items.
            final MyMessageBean.ListBean mitem = mMyMesssageAdapter.getCount(position);

            if (TextUtils.isEmpty(mitem.getJsonData())) {//判断是否要跳转
                startActivity(MessageDetailsActivity.newInstance(getApplicationContext(), mitem));
            } else {
                if (mitem.getIsRead() == 0) {
                    loadRead(mitem);
                }
                try {
                    // If the JSON cannot be parsed or has no orderId, the exception is caught and
                    // no screen opens, although the read request has already been sent.
                    JSONObject jsonObject = new JSONObject(mitem.getJsonData());
                    startActivity(OrderdetailFragment_A.newInstance(getApplicationContext(), jsonObject.getString("orderId")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void initListener() {
        mLRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void loadfinish() {
        recyclerViews.refreshFinish();
    }

    @Override
    public void allReadSuccess() {
        // Marks the loaded items read in memory instead of reloading the list, then tells the home
        // screen to refetch its counts.
        for (MyMessageBean.ListBean bean : mMyMesssageAdapter.getDataList()) {
            bean.setIsRead(1);
        }
        mLRecyclerViewAdapter.notifyDataSetChanged();
        BatchEvent.postNoData(BatchEvent.Message.Msgcount);
    }

    @Override
    public void messageSucceed(List<MyMessageBean.ListBean> list) {
        pageNum = requestPage;
        mData = list == null ? new ArrayList<>() : list;
        // Page 1 replaces the list and allows load-more only for a full page: 20 items enable it,
        // 19 leave it off. Later pages append, and a short page such as 7 items sets no-more.
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            mMyMesssageAdapter.setDataList(mData);
            recyclerViews.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            mMyMesssageAdapter.addAll(mData);
            mLRecyclerViewAdapter.notifyDataSetChanged();
            recyclerViews.setNoMore(mData.size() >= 20 ? false : true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right_text: //全部一键已读
                // The mark-all request is sent only when at least one message is loaded.
                if (mMyMesssageAdapter.getDataList().size() != 0) {
                    mvpPresenter.allReadpushMsg();
                }
                break;
            default:
                break;
        }
    }
}
