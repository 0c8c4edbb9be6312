/*
 * Without a "url" extra, only the page name shows.
 */
package com.hq.adsdk.maindafa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 替身（广告 SDK 的网页页面 WebViewActivity，AllIntentUntil 按类名打开）：只显示页面名和传入的 "url"。
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        TextView text = new TextView(this);
        text.setText(url == null ? "WebViewActivity" : "WebViewActivity\n" + url);
        setContentView(text);
    }
}
