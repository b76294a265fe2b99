package com.tencent.qcloud.tuikit.tuichat.config.classicui;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;

import java.util.List;

/**
 * Small replacement for TUIKit's TUIChatConfigClassic (not served here): the app's own more-menu
 * items, which TUIC2CChatFragment shows as buttons.
 */
public class TUIChatConfigClassic {
    private static ChatInputMoreDataSource chatInputMoreDataSource;

    /** 这里的聊天页没有内置的更多菜单项（相册、拍摄、文件等），所以没有要隐藏的 */
    public static void hideItemsInMoreMenu(int... items) {
    }

    public static void setChatInputMoreDataSource(ChatInputMoreDataSource dataSource) {
        chatInputMoreDataSource = dataSource;
    }

    public static ChatInputMoreDataSource getChatInputMoreDataSource() {
        return chatInputMoreDataSource;
    }

    public interface ChatInputMoreDataSource {
        List<InputMoreItem> inputBarShouldAddNewItemToMoreMenuOfInfo(ChatInfo chatInfo);
    }
}
