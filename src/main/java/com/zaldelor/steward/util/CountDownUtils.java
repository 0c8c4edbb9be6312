/*
 * Counts down on a TextView. start disables the view and shows the remaining seconds on each tick.
 * When time runs out, the view is enabled again, the default text comes back and the optional
 * finish listener is called. cancels stops early and does not call the listener.
 */
package com.zaldelor.steward.util;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

/**
 * 按钮倒计时辅助类
 */

public class CountDownUtils {
    private CountDownTimer countDownTimer;
    private TextView button;
    private OnFinishListener listener;

    public CountDownUtils(TextView button, final String defaultString, int max, int interval) {

        this.button = button;
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {

             @Override
             public void onTick(long millisUntilFinished) {
                  // Adding 15 ms lets a value just under a whole second round up to it. For
                  // example, with max 60 the first tick near 59995 ms gives 60010 / 1000 = 60,
                  // shown as "60秒".
                  button.setText((millisUntilFinished + 15) / 1000 + "秒");
                  Log.d("CountDownButtonHelper","time = " + millisUntilFinished + " text = " + (millisUntilFinished + 15) / 1000);
             }

             @Override
             public void onFinish() {
                  button.setEnabled(true);
                  button.setText(defaultString);
                  // The listener is read at finish time, so it may be set after construction.
                  if (listener != null) {
                       listener.finish();
                  }
             }
        };
   }

   public void start() {
        button.setEnabled(false);
        countDownTimer.start();
   }

   public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
   }

   public void cancels(){
       // A disabled button means a countdown is running, so an idle helper is left untouched.
       if (!button.isEnabled()) {
           button.setEnabled(true);
           countDownTimer.cancel();
       }
    }

   public interface OnFinishListener {
        void finish();
   }
}
