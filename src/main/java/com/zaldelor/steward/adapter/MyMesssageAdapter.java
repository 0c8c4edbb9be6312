/*
 * Binds message rows: title, body and formatted creation time, a red dot for unread messages, and
 * an order hint when the message carries JSON data. The list is typed as MyMessageBean.ListBean,
 * but only elements that are MyMessageItem instances get their title, body and time set.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.MyMessageBean;
import com.zaldelor.steward.bean.MyMessageItem;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 消息列表：标题、正文、时间，未读的带红点；带订单的消息注明“查看订单”。
 */
public class MyMesssageAdapter extends BaseListAdapter<MyMessageBean.ListBean> {

    public MyMesssageAdapter(Context context, List<MyMessageBean.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_message;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView title = holder.getView(R.id.msg_title);
        TextView content = holder.getView(R.id.msg_content);
        TextView time = holder.getView(R.id.msg_time);
        View unread = holder.getView(R.id.msg_unread);
        TextView order = holder.getView(R.id.msg_order);

        MyMessageBean.ListBean item = mDataList.get(position);
        // A plain ListBean skips all three of these setters.
        if (item instanceof MyMessageItem) {
            MyMessageItem message = (MyMessageItem) item;
            title.setText(CheckUtils.isEmptyString(message.getTitle()));
            content.setText(CheckUtils.isEmptyString(message.getContent()));
            time.setText(MyDateUtils.formatDataTime(message.getCreateTime()));
        }
        // Only isRead 0 counts as unread; any other value hides the dot.
        unread.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        // A null or empty getJsonData hides the order hint. Any non-empty string shows it, and the
        // string is not parsed here.
        order.setVisibility(TextUtils.isEmpty(item.getJsonData()) ? View.GONE : View.VISIBLE);
    }
}
