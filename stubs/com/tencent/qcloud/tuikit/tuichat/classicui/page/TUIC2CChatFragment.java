/*
 * Builds a plain view tree in code: a scrolling list with one TextView per message, a row of
 * buttons for the more-menu items sorted by descending priority, and an input with a send button.
 * Each send or resume reloads the whole history. TUIKit's fragment instead renders bubbles with
 * avatars through a message adapter.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMapMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for TUIKit's TUIC2CChatFragment (not served here): lists the conversation's
 * messages (location messages as their text), sends typed text through the presenter and the
 * V2TIMManager replacement, and shows the more-menu items of TUIChatConfigClassic as buttons.
 * Opening it marks the conversation read. Its views are built in code.
 */
public class TUIC2CChatFragment extends Fragment {
    private C2CChatInfo chatInfo;
    private C2CChatPresenter presenter;
    private ScrollView scrollView;
    private LinearLayout llMessages;
    private EditText etInput;

    public void setChatInfo(C2CChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        presenter.setChatInfo(chatInfo);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        llMessages = new LinearLayout(context);
        llMessages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(llMessages);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // 更多菜单：页面登记的项，优先级高的在前
        LinearLayout llMore = new LinearLayout(context);
        TUIChatConfigClassic.ChatInputMoreDataSource dataSource = TUIChatConfigClassic.getChatInputMoreDataSource();
        if (dataSource != null) {
            List<InputMoreItem> items = new ArrayList<>(dataSource.inputBarShouldAddNewItemToMoreMenuOfInfo(chatInfo));
            items.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
            for (InputMoreItem item : items) {
                Button button = new Button(context);
                button.setText(item.getName());
                button.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
                button.setOnClickListener(v -> item.onAction(chatInfo.getId(), v.getWidth()));
                llMore.addView(button);
            }
        }
        root.addView(llMore);

        LinearLayout llInput = new LinearLayout(context);
        etInput = new EditText(context);
        if (chatInfo.getDraft() != null) {
            etInput.setText(chatInfo.getDraft().getDraftText());
        }
        llInput.addView(etInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnSend = new Button(context);
        btnSend.setText("发送");
        btnSend.setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            if (!text.isEmpty()) {
                etInput.setText("");
                sendMessage(ChatMessageBuilder.buildTextMessage(text), false);
            }
        });
        llInput.addView(btnSend);
        root.addView(llInput);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
    }

    /** 发给聊天对方；retry（重发）在这里没有区别 */
    public void sendMessage(TUIMessageBean message, boolean retry) {
        // retry is ignored, so every call sends a new message, whereas in TUIKit a retry resends
        // the failed message in place.
        presenter.sendMessage(message, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                showMessages();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("发送失败：" + desc);
            }
        });
    }

    private void showMessages() {
        presenter.loadMessages(new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                if (llMessages == null) {
                    return;
                }
                llMessages.removeAllViews();
                String me = V2TIMManager.getInstance().getLoginUser();
                String other = TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName();
                for (V2TIMMessage message : messages) {
                    TextView tv = new TextView(llMessages.getContext());
                    tv.setPadding(24, 12, 24, 12);
                    tv.setText((message.getSender().equals(me) ? "我" : other) + "：" + textOf(message));
                    llMessages.addView(tv);
                }
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    /** 文本消息显示内容；自定义消息是位置（JSON），显示地名和地址 */
    private String textOf(V2TIMMessage message) {
        if (message.getText() != null) {
            return message.getText();
        }
        // Any message without text is decoded as location JSON here, whereas TUIKit chooses a view
        // by the custom message's type.
        String json = new String(message.getCustomData(), StandardCharsets.UTF_8);
        CustomMapMessageBean map = new Gson().fromJson(json, CustomMapMessageBean.class);
        return "[位置] " + map.getTitle() + " " + map.getAddress();
    }
}
