package com.dorrivik.hydriver.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.jpush.CommentUtil;

/**
 * 启动页: the main tabs when a login token is stored; otherwise CommentUtil opens the login.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        if (CommentUtil.isLogin(this, this)) {
            ActivitySwitcher.start(this, MainActivity.class);
            finish();
        }
    }
}
