/*
 * Main screen that holds five fragment tabs in a FragmentTabHost and wires app-wide services at
 * start-up. onCreate builds the tabs, registers with EventBus, logs in to Tencent IM with the uid
 * and txtoken saved in preferences, adds an IM message listener and starts LocationService. Each
 * incoming IM message becomes a "收到新消息" SendmessageBean on EventBus. SendmessageBeans from other
 * screens come back to onEvent, which switches to the invite tab, finishes the activity, or asks
 * for location permission and restarts location. onDestroy removes the EventBus registration and
 * the IM listener.
 */
package com.dorrivik.hydriver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.service.LocationService;
import com.dorrivik.hydriver.ui.fragment.main.FenHongFra;
import com.dorrivik.hydriver.ui.fragment.main.HomeFra;
import com.dorrivik.hydriver.ui.fragment.main.HomeMineFra;
import com.dorrivik.hydriver.ui.fragment.main.InviteFra;
import com.dorrivik.hydriver.ui.fragment.main.OrderFra;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主页：首页、订单、分红、邀请、我的 五个标签
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.realtabcontent)
    FrameLayout realtabcontent;

    /**
     * Time of the last back press that only showed the hint; it is 0 until the first press.
     */
    private long backTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before addTab, because it tells the host which FragmentManager and which
        // container, realtabcontent, will hold the tab fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Tabs appear in the order of these calls. The tags are the values that onEvent passes to
        // setCurrentTabByTag.
        addTab("home", getString(R.string.home), R.drawable.shouye, R.drawable.shouyemoren, HomeFra.class);
        addTab("order", getString(R.string.order), R.drawable.dingdan, R.drawable.dingdanmoren, OrderFra.class);
        addTab("fenhong", "分红", R.drawable.fenhong, R.drawable.fenhongmoren, FenHongFra.class);
        addTab("invite", getString(R.string.invite), R.drawable.yaoqing, R.drawable.yaoqingmoren, InviteFra.class);
        addTab("mine", getString(R.string.mine), R.drawable.wode, R.drawable.wodemoren, HomeMineFra.class);
        // Paired with unregister in onDestroy; without this registration onEvent never receives
        // any event.
        EventBus.getDefault().register(this);

        // 登录腾讯IM：用户ID 即 uid，签名为登录时保存的 txtoken
        V2TIMManager.getInstance().login(SharePrefUtil.getString(this, "uid", ""),
                SharePrefUtil.getString(this, "txtoken", ""), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.show("消息登录失败：" + desc);
                    }
                });
        // 新消息：订单页按发消息的人刷新未读数
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);

        startLocation();
    }

    /**
     * Field initialisers run before onCreate, so the listener already exists when onCreate adds
     * it. Keeping this same instance is what lets onDestroy remove it.
     */
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            SendmessageBean bean = new SendmessageBean();
            bean.type = "收到新消息";
            // Only the sender ID goes into the event; the message body is not passed on.
            bean.fromUserId = msg.getSender();
            EventBus.getDefault().post(bean);
        }
    };

    /** 定位服务：每次启动都重新定位，结果存入偏好并发出 定位成功 / 定位失败 */
    private void startLocation() {
        Intent service = new Intent(this, LocationService.class);
        // From Android 8.0 a background app cannot use startService, so startForegroundService is
        // used there. The platform then expects the service to call startForeground shortly after
        // it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    private void addTab(String tag, String label, int selected, int normal, Class<? extends Fragment> cls) {
        View indicator = LayoutInflater.from(this).inflate(R.layout.maintab, null);
        StateListDrawable icon = new StateListDrawable();
        // States are matched in the order they are added, so the selected icon must come first.
        // The empty state set matches every state and would always win if it came first.
        icon.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, selected));
        icon.addState(new int[]{}, ContextCompat.getDrawable(this, normal));
        ((ImageView) indicator.findViewById(R.id.tab_image)).setImageDrawable(icon);
        ((TextView) indicator.findViewById(R.id.tab_label)).setText(label);
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(indicator), cls, null);
    }

    /**
     * Runs on the main thread because it changes tabs and finishes the activity. Event types other
     * than the three checked here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean bean) {
        if ("邀请".equals(bean.type)) {
            mTabHost.setCurrentTabByTag("invite");
        } else if ("退出登录".equals(bean.type)) {
            finish();
        } else if ("开启定位".equals(bean.type)) {
            // 先要定位权限；拒绝时定位服务报 定位失败
            XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            startLocation();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // 再按一次退出
        if (System.currentTimeMillis() - backTime > 2000) {
            backTime = System.currentTimeMillis();
            ToastUtil.show(getString(R.string.press_again_to_leave));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate; without this, EventBus and the IM SDK would
        // keep referring to the destroyed activity.
        EventBus.getDefault().unregister(this);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroy();
    }
}
