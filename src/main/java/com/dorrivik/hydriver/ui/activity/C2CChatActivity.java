/*
 * Shows a one-to-one chat with a panel above it for the current order with the chat partner.
 * onCreate binds views, sizes a status-bar spacer, installs a keyboard-aware layout listener and
 * adds a location item to the input "more" menu. It then calls chat(), which builds chat info from
 * the intent, mounts a new chat fragment and requests the order. onNewIntent calls chat() again
 * for a new conversation. Picking a location returns through onActivityResult with request code
 * 666, and the result is sent as a custom message through the current chatFragment.
 */
package com.dorrivik.hydriver.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.fra.OrderDetailFra;
import com.dorrivik.hydriver.ui.fragment.fra.SelectMapAddressFra;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMapMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Registered as the click listener for tvNoOrder, imFinish and llOrder; tvNoOrder has no case in
 * onClick, so tapping it does nothing.
 */
public class C2CChatActivity extends BaseLightActivity implements View.OnClickListener {
  private static final String TAG = "C2CChatActivity";
  /**
   * Bound fields are package-private because C2CChatActivity_ViewBinding assigns them directly.
   */
  @BindView(R.id.vitool)
  View vitool;
  @BindView(R.id.empty_view)
  RelativeLayout emptyView;
  @BindView(R.id.rootViewLayout)
  LinearLayout rootViewLayout;
  @BindView(R.id.tvNoOrder)
  TextView tvNoOrder;
  @BindView(R.id.imFinish)
  ImageView imFinish;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvTime)
  TextView tvTime;
  @BindView(R.id.tvState)
  TextView tvState;
  @BindView(R.id.tvQi)
  TextView tvQi;
  @BindView(R.id.tvZhong)
  TextView tvZhong;
  @BindView(R.id.llOrder)
  LinearLayout llOrder;
  private C2CChatInfo chatInfo;
  private C2CChatPresenter presenter;
  /**
   * Replaced on every chat() call; onActivityResult sends through whichever fragment is current.
   */
  private TUIC2CChatFragment chatFragment;
  /**
   * Last visible-frame height seen by the layout listener; 0 means no baseline has been recorded
   * yet.
   */
  int mVisibleHeight;
  /**
   * Holds the last order response whose result was non-null; the llOrder click reads its result
   * id.
   */
  private ResultBean bean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_c2_cchat);
    ButterKnife.bind(this);
    ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true)//改变状态栏字体的颜色
            .statusBarColor(R.color.transparency)//状态栏的颜色
            .autoDarkModeEnable(true)//开启黑暗模式
            .init();

    // 获取状态栏高度
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    // Stays 0 when the platform resource is not found, which collapses the spacer to zero height.
    int statusBarHeight = 0;
    if (resourceId > 0) {
      statusBarHeight = getResources().getDimensionPixelSize(resourceId);
    }


    // 设置 vitool 的高度为状态栏高度
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
    // The status bar is made transparent above, so this spacer reserves its height at the top of
    // the layout.
    params.height = statusBarHeight;
    vitool.setLayoutParams(params);

    if (rootViewLayout != null) {
      // finish() removes this listener again.
      rootViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
    TUIChatConfigClassic.hideItemsInMoreMenu(1, 5, 7, 6);
    TUIChatConfigClassic.setChatInputMoreDataSource(new TUIChatConfigClassic.ChatInputMoreDataSource() {
      public List<InputMoreItem> inputBarShouldAddNewItemToMoreMenuOfInfo(ChatInfo chatInfo) {

        InputMoreItem item = new InputMoreItem() {
          public void onAction(String target, int width) {
            // Request code 666 must match the check in onActivityResult.
            ActivitySwitcher.startFrgForResult(C2CChatActivity.this, SelectMapAddressFra.class, 666);
          }
        };
        item.setName("位置");
        item.setPriority(10000);
        item.setIconResId(com.tencent.qcloud.tuikit.tuichat.R.drawable.ic_send_map);
        return Arrays.asList(item);
      }
    });
    tvNoOrder.setOnClickListener(this);
    imFinish.setOnClickListener(this);
    llOrder.setOnClickListener(this);
    chat(getIntent());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imFinish:
        finish();
        break;
      case R.id.llOrder:
        Bundle bundle = new Bundle();
        // Reads the order kept by getSijiNowOrderInfo's success callback.
        bundle.putString("orderId", bean.result.id);
        ActivitySwitcher.startFragment(C2CChatActivity.this, OrderDetailFra.class, bundle);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request code 666 and result code 1 are required; any other result, including a cancel
    // (0), sends nothing.
    if (requestCode == 666 && resultCode == 1) {
      Gson gson = new Gson();
      CustomMapMessageBean customMapMessageBean = new CustomMapMessageBean();
      // Each field comes from a string extra; a missing extra leaves that field null.
      customMapMessageBean.setAddress(data.getStringExtra("address"));
      customMapMessageBean.setLat(data.getStringExtra("lat"));
      customMapMessageBean.setLng(data.getStringExtra("lng"));
      customMapMessageBean.setTitle(data.getStringExtra("title"));
      String customMessageJson = gson.toJson(customMapMessageBean);
      // String.getBytes() with no argument uses the platform default charset.
      byte[] customMessageByte = customMessageJson.getBytes();
      // The same JSON string is passed for both text arguments, together with its bytes.
      TUIMessageBean customMessage = ChatMessageBuilder.buildCustomMessage(customMessageJson, customMessageJson, customMessageByte);
      chatFragment.sendMessage(customMessage,false);
    }
  }

  /**
   * Posts the driver id stored under the "uid" preference and the partner's uid, then fills or
   * hides the order panel from the reply.
   */
  private void getSijiNowOrderInfo(String uid) {
    Map<String, Object> params = new HashMap<>();
    // If the preference is missing, null is sent as sijiId.
    params.put("sijiId", SharePrefUtil.getString(C2CChatActivity.this, "uid", null));
    params.put("uid", uid);
    OkHttpHelper.getInstance().post_json(C2CChatActivity.this, Url.getSijiNowOrderInfo, params, new SpotsCallBack<ResultBean>(C2CChatActivity.this) {
      @Override
      public void onError(Response response, int code, Exception e) {

      }

      @Override
      public void onSuccess(Response response, ResultBean bean) {
        // A null result switches to the no-order view and leaves bean as it was.
        if (bean.result != null) {
          C2CChatActivity.this.bean = bean;
          llOrder.setVisibility(View.VISIBLE);
          tvNoOrder.setVisibility(View.GONE);
          tvTime.setText("订单时间:" + bean.result.createDate);
          // Statuses 14 and 15 share one branch, which is split on isOpenDeng being "0"; any
          // status not listed leaves tvState's previous text.
          switch (bean.result.status) {
            case "12":
              tvState.setText("待接单");
              break;
            case "13":
              tvState.setText("已接单");
              break;
            case "14":
            case "15":
              if (bean.result.isOpenDeng.equals("0")) {
                tvState.setText("待装货");
              } else {
                tvState.setText("司机等待中");
              }
              break;
            case "16":
              tvState.setText("装货中");
              break;
            case "17":
              tvState.setText("运输中");
              break;
            case "18":
              tvState.setText("司机已到达");
              break;
            case "19":
              tvState.setText("卸货中");
              break;
          }
          // Subs of type "1" fill tvQi and subs of type "2" fill tvZhong; when several subs share
          // a type the last one wins, e.g. types [1, 2, 2] show the third sub's value in tvZhong.
          for (int i = 0; i < bean.result.subs.size(); i++) {
            if (bean.result.subs.get(i).type.equals("1")) {
              tvQi.setText(bean.result.subs.get(i).sprovinces);
            } else if (bean.result.subs.get(i).type.equals("2")) {
              tvZhong.setText(bean.result.subs.get(i).sprovinces);
            }
          }
        } else {
          llOrder.setVisibility(View.GONE);
          tvNoOrder.setVisibility(View.VISIBLE);
        }

      }
    });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // A new intent reruns chat(), which replaces the fragment and reloads the order for the new
    // partner.
    chat(intent);

  }

  private void chat(Intent intent) {


    // The extras are only logged; getChatInfo reads the intent directly.
    Bundle extras = intent.getExtras();
    TUIChatLog.i(TAG, "bundle: " + extras + " intent: " + intent);
    chatInfo = getChatInfo(intent);
    // A null chat info ends the screen after a toast.
    if (chatInfo != null) {
      // When the type check fails, setup still continues after the toast.
      if (!TUIChatUtils.isC2CChat(chatInfo.getType())) {
        TUIChatLog.e(TAG, "init C2C chat failed , chatInfo = " + chatInfo);
        ToastUtil.toastShortMessage("init c2c chat failed.");
      }
      tvName.setText(chatInfo.getChatName());
      // A new fragment and presenter are made on every call, and presenter listeners are
      // initialised before the presenter is handed over.
      chatFragment = new TUIC2CChatFragment();
      chatFragment.setChatInfo(chatInfo);
      presenter = new C2CChatPresenter();
      presenter.initListener();
      chatFragment.setPresenter(presenter);
      // commitAllowingStateLoss does not throw when the activity's state has already been saved,
      // which can be the case when onNewIntent arrives.
      getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();

      // The chat partner's id is used as the uid for the order lookup.
      getSijiNowOrderInfo(chatInfo.getId());

    } else {
      ToastUtil.toastShortMessage("init chat failed , chatInfo is empty.");
      finish();
    }
  }

  private C2CChatInfo getChatInfo(Intent intent) {
    // Only chat type 1 is accepted; a missing extra defaults to 0 and yields null.
    int chatType = intent.getIntExtra("chatType", 0);
    if (chatType == 1) {
      C2CChatInfo chatInfo = new C2CChatInfo();
      chatInfo.setType(chatType);
      chatInfo.setId(intent.getStringExtra("chatId"));
      chatInfo.setChatName(intent.getStringExtra("chatName"));
      DraftInfo draftInfo = new DraftInfo();
      draftInfo.setDraftText(intent.getStringExtra("draftText"));
      draftInfo.setDraftTime(intent.getLongExtra("draftTime", 0));
      chatInfo.setDraft(draftInfo);
      chatInfo.setTopChat(intent.getBooleanExtra("isTopChat", false));
      chatInfo.setLocateMessage(ChatMessageBuilder.buildMessage((V2TIMMessage) intent.getSerializableExtra("locateMessage")));
      chatInfo.setAtInfoList((List) intent.getSerializableExtra("atInfoList"));
      chatInfo.setFaceUrl(intent.getStringExtra("faceUrl"));
      // A null or empty chat id rejects the info, even though every other field has already been
      // filled.
      if (TextUtils.isEmpty(chatInfo.getId())) {
        return null;
      }
      return chatInfo;
    }
    return null;
  }

  @Override
  public void finish() {
    // The keyboard is hidden before the window goes away.
    hideSoftInput();
    super.finish();
    if (rootViewLayout != null) {
      // Removes the listener added in onCreate.
      rootViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }
  }

  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
          new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              if (rootViewLayout != null) {
                Rect r = new Rect();
                rootViewLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootViewLayout.getRootView().getHeight();
                // For example, a 2400-pixel root view gives a threshold of 800.
                int keyboardThreshold = screenHeight / 3;
                int visibleDisHeight = r.height();
                int heightDifference = screenHeight - (r.bottom - r.top);
                // The first layout pass only records the baseline and does not change any margins.
                if (mVisibleHeight == 0) {
                  mVisibleHeight = visibleDisHeight;
                  return;
                }
                // An unchanged height returns early, so the requestLayout calls below do not keep
                // re-triggering this listener.
                if (mVisibleHeight == visibleDisHeight) {
                  return;
                }
                mVisibleHeight = visibleDisHeight;
                // For example, with a root of 2400 and a visible frame of 1400, the difference is
                // 1000, which exceeds the threshold of 800, so the keyboard counts as showing.
                boolean isKeyboardShowing = heightDifference > keyboardThreshold;
                if (isKeyboardShowing) {
                  // 获取屏幕的高度
                  int mScreenHeight = ScreenUtil.getScreenHeight(C2CChatActivity.this);
                  // 计算出键盘的高度
                  int keyboardHeight = mScreenHeight - r.bottom;
                  ((ViewGroup.MarginLayoutParams) rootViewLayout.getLayoutParams())
                          .setMargins(0, 0, 0, keyboardHeight + ImmersionBar.getStatusBarHeight(C2CChatActivity.this));
                  rootViewLayout.requestLayout();

                } else {
                  ((ViewGroup.MarginLayoutParams) rootViewLayout.getLayoutParams())
                          .setMargins(0, 0, 0, 0);
                  rootViewLayout.requestLayout();
                }
              }
            }
          };
}
