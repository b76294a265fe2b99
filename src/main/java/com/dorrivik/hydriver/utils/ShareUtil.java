/*
 * Shares a web link through Umeng to a chosen platform, with a thumbnail picked from the server
 * result.
 */
package com.dorrivik.hydriver.utils;

import android.app.Activity;

import com.dorrivik.hydriver.bean.ResultBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享邀请链接(友盟)
 */
public class ShareUtil {

    /**
     * Created on first use and then reused. It holds no other state.
     */
    private static ShareUtil instance;

    public static ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * type "1" 货主版, 其他 司机版: 决定缩略图用 shareHzImg 还是 shareSjImg
     */
    public void share(Activity activity, String url, ResultBean bean, String type, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(url);
        // With no bean or no result, the link is shared without a thumbnail.
        if (bean != null && bean.result != null) {
            // Only the exact string "1" picks shareHzImg. Null or any other value picks
            // shareSjImg.
            String img = "1".equals(type) ? bean.result.shareHzImg : bean.result.shareSjImg;
            web.setThumb(new UMImage(activity, img));
        }
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        ToastUtil.show("分享失败");
                    }
                })
                .share();
    }
}
