package com.lxj.xpopup.interfaces;

/**
 * Small replacement for OnSelectListener of XPopup (not served here): the row chosen in a list
 * popup, by position and text.
 */
public interface OnSelectListener {

    void onSelect(int position, String text);
}
