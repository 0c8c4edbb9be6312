/*
 * Shows one message that arrives as JSON in the intent, and marks it read on the server if it was
 * unread. initView parses the JSON into mMessage and fills the text view; initData then checks the
 * read flag and calls loadRead. A MyMessageBean.ListBean is written to JSON but read back as
 * MyMessageItem, so the two types must share the JSON field names for the fields used here.
 */
package com.zaldelor.steward.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.bean.MyMessageBean;
import com.zaldelor.steward.bean.MyMessageItem;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.GsonUtil;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.HashMap;

/**
 * 消息详情：显示一条不带跳转的消息；未读的在这里标为已读（消息列表回到前台时刷新）。
 */
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.contxt)
    TextView contxt;
    /**
     * Stays null when parsing the extra yields nothing. Both initView and initData check for null
     * before using it.
     */
    private MyMessageItem mMessage;

    /** 消息以 JSON 带入；列表用应用的 Context 打开本页，所以带上 NEW_TASK */
    public static Intent newInstance(Context activity, MyMessageBean.ListBean message) {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra("param1", GsonUtil.getInstance().toJson(message));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("消息详情");
        viewTitleBar.setBackOnText(this, "");
        mMessage = GsonUtil.getInstance().fromJson(getIntent().getStringExtra("param1"), MyMessageItem.class);
        if (mMessage != null) {
            // Title, content and formatted creation time, separated by blank lines.
            contxt.setText(CheckUtils.isEmptyString(mMessage.getTitle()) + "\n\n"
                    + CheckUtils.isEmptyString(mMessage.getContent()) + "\n\n"
                    + MyDateUtils.formatDataTime(mMessage.getCreateTime()));
        }
    }

    @Override
    protected void initData() {
        // Relies on mMessage having been set in initView. An isRead value of 0 means unread, and
        // only then is a request sent.
        if (mMessage != null && mMessage.getIsRead() == 0) {
            loadRead();
        }
    }

    /** 标为已读，成功后让首页刷新未读数 */
    private void loadRead() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mMessage.getId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().pushMsgWorkRead(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                // The count event is posted only after the server accepts the change, so the home
                // page's unread number refreshes only when the message really is marked read.
                if (model.getHttpCode() == 200) {
                    mMessage.setIsRead(1);
                    BatchEvent.postNoData(BatchEvent.Message.Msgcount);
                }
            }
        });
    }
}
