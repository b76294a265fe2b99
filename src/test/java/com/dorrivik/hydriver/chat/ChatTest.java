/*
 * Exercises the IM chat between driver and shipper, unread counts, the location service and push
 * handling. Tests seed the backend's order JSON and the device location. They enter through the
 * launcher so MainActivity performs the IM login, then drive chat screens and services directly.
 * Unread counts are read by briefly switching the IM login to the other user and back. Services
 * are built by hand from recorded start intents, because started services do not run on their own
 * here.
 */
package com.dorrivik.hydriver.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.AppTestBase;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.service.LocationService;
import com.dorrivik.hydriver.service.PushService;
import com.dorrivik.hydriver.ui.activity.C2CChatActivity;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.activity.WelcomeActivity;
import com.dorrivik.hydriver.ui.fragment.fra.OrderDetailFra;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import server.Backend;

/** Chat with the shipper and its unread counts, the location service, pushes. */
public class ChatTest extends AppTestBase {

    /**
     * Latitude at index 0 and longitude at index 1, passed to locate and compared with the stored
     * preferences.
     */
    private static final double[] SOHO = {39.9087, 116.4735};

    /** From the launcher to the main tabs, where the IM login is. */
    private MainActivity start(String uid) {
        loginAs(uid);
        // Going through the launcher rather than launching MainActivity directly gives the same
        // forwarding path a real start takes.
        return (MainActivity) follow(launch(WelcomeActivity.class, null));
    }

    private void mine(String orderId, String status) {
        // Edits the server's order JSON in place, assigning the order to driver 10001 with the
        // given status code.
        Backend.set(server.orders.get(orderId), "sijiId", "10001");
        Backend.set(server.orders.get(orderId), "status", status);
    }

    /** The chat as the order screens open it (tvCall). */
    private C2CChatActivity chat(String chatId, String chatName) {
        Bundle b = new Bundle();
        // chatType 1 with the peer's id and display name as chatId and chatName; an empty chatId
        // makes the screen close at once.
        b.putInt("chatType", 1);
        b.putString("chatId", chatId);
        b.putString("chatName", chatName);
        return launch(C2CChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), C2CChatActivity.class).putExtras(b));
    }

    /**
     * A depth-first, pre-order search returning the first view of cls. When text is given, the
     * view's text must also equal it, and the view is cast to TextView, so cls must then be a
     * TextView type. Returns null if nothing matches.
     */
    private static <T extends View> T byType(View v, Class<T> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = byType(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** What user's IM client counts unread from peer (the other side logs in for a moment). */
    private int unread(String user, String peer) {
        // The current login is remembered so the client is switched back after reading the other
        // side's list.
        String me = V2TIMManager.getInstance().getLoginUser();
        // A one-element array lets the anonymous callback write the count; 0 stays if no
        // conversation with peer exists.
        int[] n = {0};
        V2TIMCallback none = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        V2TIMManager.getInstance().login(user, "sig", none);
        // Reads up to 100 conversations from offset 0 and records the unread count of the one
        // whose user id equals peer.
        V2TIMManager.getConversationManager().getConversationListByFilter(new V2TIMConversationListFilter(), 0, 100,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult r) {
                        for (V2TIMConversation c : r.getConversationList()) {
                            if (c.getUserID().equals(peer)) {
                                n[0] = c.getUnreadCount();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        // Settling before switching back makes the list callback run while still logged in as
        // user.
        settle();
        V2TIMManager.getInstance().login(me, "sig", none);
        settle();
        return n[0];
    }

    /** A push as JPush's core hands it to the app's push service. */
    private void push(String json) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PushService.class)
                .setAction(PushService.ACTION_MESSAGE_RECEIVED).putExtra(PushService.EXTRA_MESSAGE, json);
        // Flags 0 and startId 1 on a freshly created service, as a first start would be.
        Robolectric.buildService(PushService.class, i).create().startCommand(0, 1);
        settle();
    }

    @Test
    public void theChatShowsTheCurrentOrderAndSendsTextAndAPickedPlace() {
        // Background location is granted as well here, unlike the other tests that grant location.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        locate(SOHO[0], SOHO[1]);
        mine("30001", "14");
        // a newer order of the same shipper that the driver only bid on is not the current one
        JsonObject quotes = new JsonObject();
        // Driver 10001 only quoted 120 on order 30003, so 30001 with status "14" stays the current
        // order in the banner.
        Backend.set(quotes, "10001", "120");
        server.orders.get("30003").add("quotes", quotes);
        start("10001");
        // The baseline is taken on the shipper's side before any message, so later checks count
        // only this test's sends.
        int before = unread("20001", "10001");
        C2CChatActivity chat = chat("20001", "李老板");
        assertEquals("李老板", text(chat, R.id.tvName));
        // The banner shows order 30001's fields: the status text and the region strings of its
        // start and end.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.llOrder).getVisibility());
        assertEquals("订单时间:2026-12-01 09:10", text(chat, R.id.tvTime));
        assertEquals("待装货", text(chat, R.id.tvState));
        assertEquals("北京市北京市通州区", text(chat, R.id.tvQi));
        assertEquals("北京市北京市海淀区", text(chat, R.id.tvZhong));

        View room = chat.findViewById(R.id.empty_view);
        // The message input and the send and location buttons are located by type and label inside
        // empty_view.
        byType(room, EditText.class, null).setText("李老板您好，我快到了");
        click(byType(room, Button.class, "发送"));
        assertTrue(texts(room).contains("我：李老板您好，我快到了"));
        // Each message the driver sends raises the shipper's unread count by one.
        assertEquals(before + 1, unread("20001", "10001"));

        // 位置：地图选点（666）选中的地方作为位置消息发出
        click(byType(room, Button.class, "位置"));
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(666, asked.requestCode);
        NaviActivity picker = launch(NaviActivity.class, asked.intent);
        ((TextView) picker.findViewById(R.id.etContent)).setText("故宫");
        settle();
        click(picker, R.id.navi_right_txt);
        Intent picked = shadowOf(picker).getResultIntent();
        // Returns the picker's own result code and intent to the chat under the request that
        // asked.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(picker).getResultCode(), picked);
        settle();
        // The message line shows "[位置]", the place title and the address the picker returned.
        assertTrue(texts(room).contains("我：[位置] 故宫博物院 " + picked.getStringExtra("address")));
        assertEquals(before + 2, unread("20001", "10001"));
        V2TIMMessage[] last = {null};
        // The newest history entry is the location message; its custom data is UTF-8 JSON holding
        // title, address, lat and lng.
        V2TIMManager.getInstance().getC2CHistoryMessageList("20001", new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                last[0] = list.get(list.size() - 1);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        settle();
        JsonObject place = JsonParser.parseString(new String(last[0].getCustomData(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("故宫博物院", place.get("title").getAsString());
        assertEquals(picked.getStringExtra("address"), place.get("address").getAsString());
        // The latitude is compared with a literal, while the longitude is compared with the
        // picker's own extra.
        assertEquals("39.917839", place.get("lat").getAsString());
        assertEquals(picked.getStringExtra("lng"), place.get("lng").getAsString());

        // 横幅订单 → 订单详情
        click(chat, R.id.llOrder);
        // The banner opens OrderDetailFra through NaviActivity's "fragment" extra.
        assertEquals(OrderDetailFra.class.getName(), shadowOf(chat).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void aChatWithoutChatIdFinishesAtOnce() {
        start("10001");
        C2CChatActivity chat = chat("", "李老板");
        // An empty chatId makes the chat finish during launch and show the toast checked below.
        assertTrue(chat.isFinishing());
        assertEquals("init chat failed , chatInfo is empty.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShipperMessageRaisesTheOrderBadgeAndReadingItClearsTheCount() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(SOHO[0], SOHO[1]);
        mine("30002", "13");
        start("10001");
        Bundle args = new Bundle();
        args.putString("orderId", "30002");
        NaviActivity detail = open(OrderDetailFra.class, args);
        TextView badge = detail.findViewById(R.id.tvUnread);
        // The badge stays hidden while the count is zero.
        assertEquals(View.GONE, badge.getVisibility());

        // 货主陈女士（20002）从她的手机发来消息
        V2TIMManager.getInstance().receive("20002", "10001", V2TIMManager.getInstance().createTextMessage("师傅到哪了"));
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        click(detail, R.id.tvCall);
        Activity chat = follow(detail);
        assertEquals("陈女士", text(chat, R.id.tvName));
        assertEquals("已接单", text(chat, R.id.tvState));
        assertTrue(texts(chat.findViewById(R.id.empty_view)).contains("陈女士：师傅到哪了"));
        // Opening the conversation clears the driver's unread count from this shipper.
        assertEquals(0, unread("10001", "20002"));
    }

    @Test
    public void theLocationServiceReportsTheDeviceLocationToTheScreens() {
        MainActivity main = start("10001");
        // Started services are only recorded, so the service is built from that recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        settle();
        // No location permission is granted yet, so the first start fails with this toast, and the
        // order hall stays empty.
        assertEquals("定位失败，请检查定位权限", ShadowToast.getTextOfLatestToast());
        RecyclerView hall = main.findViewById(R.id.ryQita);
        assertEquals(0, hall.getAdapter().getItemCount());

        // 开启听单 without permission: the app asks for it; the user allows; the service locates again
        locate(SOHO[0], SOHO[1]);
        click(main, R.id.tvOpen);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        // A results array of zeros means every permission was granted, since PERMISSION_GRANTED is
        // 0.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        settle();
        assertEquals(LocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // startId 2 on the same instance, the command a second start would deliver.
        service.startCommand(0, 2);
        settle();
        // Stored as String.valueOf of the double, e.g. "39.9087" and "116.4735".
        assertEquals(String.valueOf(SOHO[0]), SharePrefUtil.getString(main, "lat", ""));
        assertEquals(String.valueOf(SOHO[1]), SharePrefUtil.getString(main, "lng", ""));
        assertTrue(hall.getAdapter().getItemCount() > 0);
        service.destroy();
    }

    @Test
    public void pushesReachTheScreensThatWaitForThem() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(SOHO[0], SOHO[1]);
        start("10001");
        // A "刷新订单" push with an order id in content opens a dialog showing that order's dactMoney.
        push("{\"type\":\"刷新订单\",\"content\":\"30003\"}");
        TextView price = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPrice);
        assertEquals(Backend.str(server.orders.get("30003"), "dactMoney"), price.getText().toString());

        mine("30004", "13");
        Bundle args = new Bundle();
        args.putString("orderId", "30004");
        NaviActivity detail = open(OrderDetailFra.class, args);
        // An "订单关闭" push finishes the open order detail screen.
        push("{\"type\":\"订单关闭\"}");
        assertTrue(detail.isFinishing());
    }
}
