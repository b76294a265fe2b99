package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Small replacement for TUIKit's InputMoreItem (not served here): an item of the chat's more-menu;
 * subclasses put their click action in onAction.
 */
public class InputMoreItem {
    private String name;
    private int priority;
    private int iconResId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 越大越靠前 */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /** 点击时调用：target 是聊天对方的ID，width 是按钮的宽度 */
    public void onAction(String target, int width) {
    }
}
