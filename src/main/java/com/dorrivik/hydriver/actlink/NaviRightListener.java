package com.dorrivik.hydriver.actlink;

import android.view.View;

/**
 * A TitleFragment with a text button on the right of the title bar.
 */
public interface NaviRightListener {

    String rightText();

    void onRightClicked(View v);
}
