package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform list (a share service, not available here): the two
 * platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
