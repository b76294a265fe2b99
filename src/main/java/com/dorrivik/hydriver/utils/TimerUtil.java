/*
 * Runs a one-minute countdown on a TextView used as a button.
 */
package com.dorrivik.hydriver.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码 倒计时: the button is disabled for 60 s and shows the seconds left.
 */
public class TimerUtil {

    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    public void timers() {
        textView.setEnabled(false);
        // Ticks once a second for 60 s. The timer is not kept, so it cannot be cancelled, and each
        // call to timers() starts another one.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59999 ms left shows "59s". The first tick, at about
                // 60000 ms, shows "60s".
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the view only when the countdown ends.
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        }.start();
    }
}
