package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Small replacement for TUIKit's DraftInfo (not served here): the unsent text a chat opens with.
 */
public class DraftInfo {
    private String draftText;
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }
}
