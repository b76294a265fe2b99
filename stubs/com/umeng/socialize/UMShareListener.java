package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's listener (a share service, not available here). The stand-in only
 * ever reports that it could not share.
 */
public interface UMShareListener {

    void onError(SHARE_MEDIA media, Throwable t);
}
