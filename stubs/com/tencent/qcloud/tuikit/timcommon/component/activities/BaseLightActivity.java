package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Small replacement for TUIKit's BaseLightActivity (not served here): the chat screens' base
 * activity; it can hide the soft keyboard.
 */
public class BaseLightActivity extends AppCompatActivity {

    /** 收起软键盘 */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
