package com.dorrivik.hydriver.actlink;

/**
 * A TitleFragment that handles the title bar's back arrow (and the back key) itself.
 */
public interface NaviLeftListener {

    /**
     * @return true when handled; NaviActivity then does nothing more
     */
    boolean onLeftClicked();
}
