/*
 * Drives one-tap phone-number login through the verification SDK and passes the result to the
 * app's own login endpoint. isLogin checks for a saved token and, when there is none, asks the SDK
 * for a token: code 2000 opens the authorization page through loginAuth, and any other code opens
 * LoginFra. onKeyLogin takes the same route to loginAuth behind a loading dialog held in the
 * static mDialog. loginAuth applies the portrait UI config, waits for code 6000, closes the page
 * and then sends the result content to appSijiPhoneLogin. appSijiPhoneLogin stores the returned
 * tokens and uid before starting MainActivity.
 */
package com.dorrivik.hydriver.jpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.android.tu.loadingdialog.LoadingDialog;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.fragment.login.LoginFra;
import com.dorrivik.hydriver.utils.DisplayUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CommentUtil {
    private static final String TAG= "CommentUtil";
    /**
     * Shared by every caller and assigned only in onKeyLogin, so showDialog and dismissDialog act
     * on whichever dialog was created last.
     */
    private static LoadingDialog mDialog;//加载对话框

    /**
     * The return value depends only on the saved token: true when one is stored and false
     * otherwise. The SDK request and the navigation run later in the callback, so false means
     * login has started, not that it failed.
     */
    public static boolean isLogin(Context context, Activity activity) {
        JVerificationInterface.checkVerifyEnable(context);
        // The empty default makes a missing key count the same as a blank token.
        String token = SharePrefUtil.getString(context, "token", "");
        if (StringUtil.isEmpty(token)) {
            JVerificationInterface.getToken(context, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    if (code == 2000) {
                        loginAuth(context, activity);
                    }else {
                        // Any code other than 2000 falls back to the manual login screen.
                        ActivitySwitcher.startFragment(activity, LoginFra.class);
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * DialogLoading显示
     */
    public static void showDialog() {

        // Any exception is swallowed, including the one thrown when no dialog has been created
        // yet, so callers need no guard.
        try {
            mDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * DialogLoading取消
     */
    public static void dismissDialog() {

        try {
            mDialog.dismiss();
        } catch (Exception e) {
        }
    }
    /**
     * 快速登录接口
     */
    public static void onKeyLogin(Context context, Activity activity) {

        // Each call replaces the shared dialog, so the callback below dismisses whichever dialog
        // is stored when it fires.
        mDialog = new LoadingDialog(context);
        showDialog();

        JVerificationInterface.getToken(context, new VerifyListener() {

            @Override
            public void onResult(int code, String content, String operator) {

                // The dialog is dismissed before the code is checked, so the spinner also closes
                // on failure. On any code other than 2000 nothing else happens, unlike isLogin,
                // which opens LoginFra in that case.
                dismissDialog();
                //获取预取号结果
                if (code == 2000) {
                    loginAuth(context, activity);
                }
            }

        });

    }

    public static void loginAuth(Context context, Activity activity) {

        // The config is set before loginAuth is called so the authorization page is built with it.
        // It holds activity, which the custom view uses for navigation.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(context, activity));

        JVerificationInterface.loginAuth(context,  false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                //授权页的拉起结果
                if (code == 6000) {
                    // The content passed on later is captured from this outer auth callback, not
                    // from the close callback.
                    JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                        @Override
                        public void onResult(int code, String result) {
                            // Only code 0 from closing the page reaches the server, and the string
                            // sent as the token is the auth result's content.
                            if (code == 0) {
                                appSijiPhoneLogin(content,context,activity);
                            }
                            // Logged for every close result, including the one that triggers the
                            // server login.
                            Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + result );

                        }
                    });

                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Page events are only logged and have no effect on the login flow.
                Log.d("测试", "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }
    /**
     * 登录
     */
    private static void appSijiPhoneLogin(String token, Context mContext, Activity activity) {

        // The request body carries one field, the SDK result string under the key token.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        OkHttpHelper.getInstance().post_json(mContext, Url.appSijiPhoneLogin, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // All three values are saved before navigation starts. The token key is the one
                // isLogin reads, so later isLogin calls return true.
                SharePrefUtil.saveString(mContext, "token", resultBean.apptoken);
                SharePrefUtil.saveString(mContext, "txtoken", resultBean.imtoken);
                SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                ActivitySwitcher.start(activity, MainActivity.class);
            }

            // Errors are left to SpotsCallBack's own handling here: nothing is saved and no screen
            // is opened.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private static JVerifyUIConfig getPortraitConfig(Context context, Activity activity) {

        // A text link on the authorization page that offers a different way to log in.
        TextView otherWay = new TextView(context);
        otherWay.setText("其他方式登录");
        otherWay.setTextColor(context.getResources().getColor(R.color.txt_66));
        otherWay.setTextSize(15);

        RelativeLayout.LayoutParams uiParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 398 top margin goes through DisplayUtil.dip2px, while the builder offsets below are
        // passed as plain numbers.
        uiParams.setMargins(0, DisplayUtil.dip2px(context, 398), 0, 0);
        uiParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherWay.setLayoutParams(uiParams );
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        // The vertical layout is set by the offsets: logo at 100, number field at 190, the hidden
        // slogan at 220, the login button at 254, and the privacy block using its own offset of
        // 30. The privacy checkbox starts unchecked, with a hint toast and a check dialog enabled.
        configBuilder
                .setNavColor(0xff0086d0)
                .setNeedCloseAnim(true)
                .setNeedStartAnim(true)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setLogBtnHeight(46)
                .setLogBtnTextSize(15)
                .setLogBtnImgPath("bg_button")
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                .setSloganHidden(true)
                .setAppPrivacyColor(0xff666666, 0xffff6c67)
                .setAppPrivacyOne("《用户协议》", "1")
                .setAppPrivacyTwo("《隐私政策》", "2")
                .setPrivacyText("登录即视为您已同意", "并使用本机号码登录")
                .setNumberSize(18)
                .setLogoOffsetY(100)
                .setCheckedImgPath("ic_check_xy")
                .setUncheckedImgPath("ic_uncheck_xy")
                .setPrivacyOffsetY(30)
                .setPrivacyTextSize(12)
                .setPrivacyCheckboxSize(18)
                .setPrivacyCheckboxInCenter(false)
                .enableHintToast(true, Toast.makeText(context,"请阅读协议并选择同意",Toast.LENGTH_LONG))
                .enablePrivacyCheckDialog(true)
                .setPrivacyMarginL(18)
                .setPrivacyMarginR(18)
                .setPrivacyTextBold(false)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyNavColor(0xffff6c67)
                .setPrivacyNavTitleTextBold(true)
                .setPrivacyNavTitleTextColor(0xffffffff)
                .setNumFieldOffsetY(190)
                .setSloganOffsetY(220)
                .setLogBtnOffsetY(254)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyUnderlineText(false)
                .setPrivacyState(false)
                .setNavTransparent(true) //导航栏透明
                .setStatusBarHidden(false)
                .setStatusBarTransparent(true)
                .setVirtualButtonTransparent(true)
                .setPrivacyVirtualButtonTransparent(true)
                .setStatusBarDarkMode(true)
                .setPrivacyCheckboxHidden(false)

                .addCustomView(otherWay,true,new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context ctx, View v) {
                        // Tapping the link opens LoginFra from the activity passed to
                        // getPortraitConfig, the same fallback screen isLogin uses.
                        ActivitySwitcher.startFragment(activity, LoginFra.class);
                    }
                });
        return configBuilder.build();
    }
}
