/*
 * Lets the user switch six notification flags held on the server: isXtMsg, isTsMsg, isopentd and
 * isYyMsg as on/off switches, and ishf and isxf as left/right choices. getSijiInfo fetches the
 * flags, stores them in bean and paints every switch. A tap in onClick builds a full set of six
 * flags from bean, with one or more changed, and sends it through editSijiInfo, whose success runs
 * getSijiInfo again. A switch therefore changes on screen only after the server accepts the edit
 * and returns the new state. Flags are strings; "0" is shown as off and any other value as on.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.view.floatwindow.core.OrderFloatWindow;
import com.umeng.socialize.utils.ContextUtil;
import com.yhao.floatwindow.FloatWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//消息通知
public class TongzhiFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.imXitong)
    ImageView imXitong;
    @BindView(R.id.imShouji)
    ImageView imShouji;
    @BindView(R.id.imLaidan)
    ImageView imLaidan;
    @BindView(R.id.imYuyin)
    ImageView imYuyin;
    @BindView(R.id.imHengfuLeft)
    ImageView imHengfuLeft;
    @BindView(R.id.tvHengfuLeft)
    TextView tvHengfuLeft;
    @BindView(R.id.imHenfuRight)
    ImageView imHenfuRight;
    @BindView(R.id.tvHengfuRight)
    TextView tvHengfuRight;
    @BindView(R.id.llHengfuLeft)
    LinearLayout llHengfuLeft;
    @BindView(R.id.llHengfuRight)
    LinearLayout llHengfuRight;
    @BindView(R.id.imXuanfuLeft)
    ImageView imXuanfuLeft;
    @BindView(R.id.tvXuanfuLeft)
    TextView tvXuanfuLeft;
    @BindView(R.id.imXuanfuRight)
    ImageView imXuanfuRight;
    @BindView(R.id.tvXuanfuRight)
    TextView tvXuanfuRight;
    @BindView(R.id.llXuanfuLeft)
    LinearLayout llXuanfuLeft;
    @BindView(R.id.llXuanfuRight)
    LinearLayout llXuanfuRight;
    Unbinder unbinder;
    /**
     * Last settings from getSijiInfo. It is null until the first response, and a click until then
     * requests the settings again instead of toggling.
     */
    private ResultBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets pan mode on the whole activity window, not only on this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_tongzhi, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        imXitong.setOnClickListener(this);
        imShouji.setOnClickListener(this);
        imLaidan.setOnClickListener(this);
        imYuyin.setOnClickListener(this);
        llHengfuLeft.setOnClickListener(this);
        llHengfuRight.setOnClickListener(this);
        llXuanfuLeft.setOnClickListener(this);
        llXuanfuRight.setOnClickListener(this);
        getSijiInfo();
    }

    @Override
    public void onClick(View v) {
        String[] neededPermissions = {Manifest.permission.SYSTEM_ALERT_WINDOW};
        // settings not loaded yet
        if (bean == null || bean.result == null) {
            getSijiInfo();
            return;
        }
        // Each case sends all six flags and copies the unchanged ones from bean, because
        // editSijiInfo posts a complete set rather than a single change.
        switch (v.getId()) {
            case R.id.imXitong:
                // "0" is sent back as "1", and any other value as "0".
                if (bean.result.isXtMsg.equals("0")) {
                    editSijiInfo("1", bean.result.isTsMsg, bean.result.isYyMsg, bean.result.ishf, bean.result.isxf, bean.result.isopentd);
                } else {
                    editSijiInfo("0", bean.result.isTsMsg, bean.result.isYyMsg, bean.result.ishf, bean.result.isxf, bean.result.isopentd);
                }
                break;
            case R.id.imShouji:
                if (bean.result.isTsMsg.equals("0")) {
                    editSijiInfo(bean.result.isXtMsg, "1", bean.result.isYyMsg, bean.result.ishf, bean.result.isxf, bean.result.isopentd);
                } else {
                    editSijiInfo(bean.result.isXtMsg, "0", bean.result.isYyMsg, bean.result.ishf, bean.result.isxf, bean.result.isopentd);
                }
                break;
            case R.id.imLaidan:
                // imLaidan toggles the isopentd flag.
                if (bean.result.isopentd.equals("0")) {
                    editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, bean.result.isYyMsg, bean.result.ishf, bean.result.isxf, "1");
                } else {
                    editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, bean.result.isYyMsg, bean.result.ishf, bean.result.isxf, "0");
                }
                break;
            case R.id.imYuyin:
                // Turning isYyMsg on changes only that flag. Turning it off also sends ishf and
                // isxf as "0" and closes both floating windows at once, before the server replies.
                // The right-hand options below force isYyMsg to "1", so those options are only on
                // together with isYyMsg.
                if (bean.result.isYyMsg.equals("0")) {
                    editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, "1", bean.result.ishf, bean.result.isxf, bean.result.isopentd);
                } else {
                    editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, "0", "0", "0", bean.result.isopentd);

                    // The window is looked up by its tag and destroyed only if it exists.
                    if (FloatWindow.get("通知栏") != null) {
                        FloatWindow.destroy("通知栏");
                    }
                    OrderFloatWindow.getInstance().close();
                }
                break;
            case R.id.llHengfuLeft:
                // The left choice sets ishf to "0" and needs no permission check.
                editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, bean.result.isYyMsg, "0", bean.result.isxf, bean.result.isopentd);
                break;
            case R.id.llHengfuRight:
                // From API 23 on, the overlay permission is granted at runtime. Without it, the
                // system overlay-permission screen for this package opens and nothing is sent, so
                // the user taps again after granting. On older versions the flags are sent
                // directly. Choosing this option also sets isYyMsg to "1".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(mContext)) {
                        editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, "1", "1", bean.result.isxf, bean.result.isopentd);
                    } else {
                        //若没有权限，提示获取
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ContextUtil.getPackageName()));
                        startActivityForResult(intent, 11111);
                    }
                } else {
                    editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, "1", "1", bean.result.isxf, bean.result.isopentd);
                }
                break;
            case R.id.llXuanfuLeft:
                // OrderFloatWindow closes immediately, whatever the server later answers.
                editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, bean.result.isYyMsg, bean.result.ishf, "0", bean.result.isopentd);

                OrderFloatWindow.getInstance().close();
                break;
            case R.id.llXuanfuRight:
                // Uses the same permission gate as the ishf right option, here for isxf, and also
                // sets isYyMsg to "1".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(mContext)) {
                        editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, "1", bean.result.ishf, "1", bean.result.isopentd);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ContextUtil.getPackageName()));
                        startActivityForResult(intent, 11111);
                    }

                } else {
                    editSijiInfo(bean.result.isXtMsg, bean.result.isTsMsg, "1", bean.result.ishf, "1", bean.result.isopentd);
                }
                break;
        }
    }

    //司机开关通知编辑
    private void editSijiInfo(final String isXtMsg, String isTsMsg, String isYyMsg, String ishf, final String isxf, String isopentd) {
        // Posts the six given strings as a JSON map. isxf is final because the success callback
        // reads it.
        Map<String, Object> map = new HashMap<>();
        map.put("isXtMsg", isXtMsg);
        map.put("isTsMsg", isTsMsg);
        map.put("isYyMsg", isYyMsg);
        map.put("ishf", ishf);
        map.put("isxf", isxf);
        map.put("isopentd", isopentd);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.editSijiInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The event is posted whenever the sent isxf is "1", not only when it has just
                // changed: toggling isXtMsg while isxf is "1" posts it too. Any subscriber to
                // SendmessageBean on the default EventBus receives it.
                if (isxf.equals("1")) {
                    SendmessageBean bean1 = new SendmessageBean();
                    bean1.type = "开启悬浮窗";
                    EventBus.getDefault().post(bean1);
                }
                // Re-fetching makes bean and the icons take the server's new state.
                getSijiInfo();

            }

            // Errors are ignored, so bean and the icons keep the last fetched state.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取司机消息开关
    private void getSijiInfo() {
        // The body is empty; the current flags come back in the response.
        HashMap<String, Object> map = new HashMap<>();
        // BaseCallback is used directly with empty request, failure and response hooks, so only
        // onSuccess does any work.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The parameter shadows the field, hence TongzhiFra.this. The bean is stored
                // before the view check, so the flags are kept even when the view is already gone.
                TongzhiFra.this.bean = bean;
                // view already destroyed and unbound
                if (imXitong == null) {
                    return;
                }
                if (bean.result.isXtMsg.equals("0")) {
                    imXitong.setImageResource(R.mipmap.ic_xiaoxi_false);
                } else {
                    imXitong.setImageResource(R.mipmap.ic_xiaoxi_true);
                }

                if (bean.result.isTsMsg.equals("0")) {
                    imShouji.setImageResource(R.mipmap.ic_xiaoxi_false);
                } else {
                    imShouji.setImageResource(R.mipmap.ic_xiaoxi_true);
                }

                if (bean.result.isopentd.equals("0")) {
                    imLaidan.setImageResource(R.mipmap.ic_xiaoxi_false);
                } else {
                    imLaidan.setImageResource(R.mipmap.ic_xiaoxi_true);
                }

                if (bean.result.isYyMsg.equals("0")) {
                    imYuyin.setImageResource(R.mipmap.ic_xiaoxi_false);
                } else {
                    imYuyin.setImageResource(R.mipmap.ic_xiaoxi_true);
                }

                // ishf and isxf are two-way choices: "0" gives the left option the highlighted
                // icon and the first text colour, and the right option the plain icon and the
                // second colour. Any other value swaps them.
                if (bean.result.ishf.equals("0")) {
                    imHengfuLeft.setImageResource(R.mipmap.ic_hengfutongzhi_true);
                    tvHengfuLeft.setTextColor(Color.parseColor("#FE6601"));
                    imHenfuRight.setImageResource(R.mipmap.ic_hengfu_right_false);
                    tvHengfuRight.setTextColor(Color.parseColor("#666666"));
                } else {
                    imHengfuLeft.setImageResource(R.mipmap.ic_hengfubutongzhi_false);
                    tvHengfuLeft.setTextColor(Color.parseColor("#666666"));
                    imHenfuRight.setImageResource(R.mipmap.ic_hengfu_right_true);
                    tvHengfuRight.setTextColor(Color.parseColor("#FE6601"));
                }

                if (bean.result.isxf.equals("0")) {
                    imXuanfuLeft.setImageResource(R.mipmap.ic_xuanfuchuang_true);
                    tvXuanfuLeft.setTextColor(Color.parseColor("#FE6601"));
                    imXuanfuRight.setImageResource(R.mipmap.ic_xuanfuchuang_right_false);
                    tvXuanfuRight.setTextColor(Color.parseColor("#666666"));
                } else {
                    imXuanfuLeft.setImageResource(R.mipmap.ic_xuanfuchuang_false);
                    tvXuanfuLeft.setTextColor(Color.parseColor("#666666"));
                    imXuanfuRight.setImageResource(R.mipmap.ic_xuanfuchaung_right_true);
                    tvXuanfuRight.setTextColor(Color.parseColor("#FE6601"));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "消息通知设置";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; getSijiInfo's callback detects this through imXitong.
        unbinder.unbind();
    }
}
