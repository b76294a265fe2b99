package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's web link (a share service, not available here): keeps the link and
 * its thumbnail.
 */
public class UMWeb {

    public final String url;
    public UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
