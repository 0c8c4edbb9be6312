/*
 * Title bar built from an inflated layout whose child views are looked up once in the constructor.
 * The back area, the right text button and the message button keep whatever state the layout gives
 * them until a page calls the matching setter. Pages pass in their own click listeners and tell
 * clicks apart by view id, while the message button opens the message list by itself.
 */
package com.zaldelor.steward.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.ui.home.MyMessageActivity;

/**
 * 页面顶部的标题栏：中间标题；左边返回区（箭头加文字，id toolbar_back_ll）；右边文字按钮
 * （id toolbar_right_text）或消息按钮（带未读数）。返回区和右边文字的点击交给页面传入的监听，
 * 页面在 onClick 里按 id 区分。
 */
public class FGToolbar extends FrameLayout {
    private final TextView mTitle;
    private final View mBackLayout;
    private final TextView mBackText;
    private final TextView mRightText;
    private final View mMessageLayout;
    private final TextView mMessageCount;

    public FGToolbar(Context context) {
        this(context, null);
    }

    public FGToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this FrameLayout (third argument true) before the findViewById
        // calls below, which search these inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_fg_toolbar, this, true);
        mTitle = findViewById(R.id.toolbar_title);
        mBackLayout = findViewById(R.id.toolbar_back_ll);
        mBackText = findViewById(R.id.toolbar_back_text);
        mRightText = findViewById(R.id.toolbar_right_text);
        mMessageLayout = findViewById(R.id.toolbar_message_fl);
        mMessageCount = findViewById(R.id.toolbar_message_count);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    /**
     * 显示返回区（箭头加 text）。listener 为 null 时不设监听：页面已用 ButterKnife 绑了 toolbar_back_ll。
     */
    public void setBackOnText(View.OnClickListener listener, String text) {
        mBackText.setText(text);
        mBackLayout.setVisibility(VISIBLE);
        // Skipping a null listener leaves in place any listener the page attached to
        // toolbar_back_ll earlier.
        if (listener != null) {
            mBackLayout.setOnClickListener(listener);
        }
    }

    /** 右边文字按钮；text 为空时隐藏 */
    public void setRightOnText(View.OnClickListener listener, String text) {
        mRightText.setText(text);
        mRightText.setOnClickListener(listener);
        // An empty or null text hides the button even though its listener was still set.
        mRightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** 右边显示消息按钮，点击从 fragment 打开消息列表 */
    public void setBtMessageDrawable(Fragment fragment) {
        mMessageLayout.setVisibility(VISIBLE);
        // The launch goes through the fragment's startActivity, not the view's Context.
        mMessageLayout.setOnClickListener(v ->
                fragment.startActivity(MyMessageActivity.newInstance(v.getContext())));
    }

    /** 消息按钮上的未读数，0 及以下时不显示 */
    public void setBtMessageCount(int count) {
        // The text is set even for zero or negative counts; only the visibility decides whether
        // the badge shows.
        mMessageCount.setText(String.valueOf(count));
        mMessageCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
