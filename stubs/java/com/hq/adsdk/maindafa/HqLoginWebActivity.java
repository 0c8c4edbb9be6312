/*
 * Without a "url" extra, only the page name shows.
 */
package com.hq.adsdk.maindafa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 替身（广告 SDK 的登录页面 HqLoginWebActivity，AllIntentUntil 按类名打开）：只显示页面名和传入的 "url"。
 */
public class HqLoginWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        TextView text = new TextView(this);
        text.setText(url == null ? "HqLoginWebActivity" : "HqLoginWebActivity\n" + url);
        setContentView(text);
    }
}
