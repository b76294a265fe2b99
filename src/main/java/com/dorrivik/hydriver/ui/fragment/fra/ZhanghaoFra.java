/*
 * Account screen. onResume fetches the driver record from Url.getSijiInfo, keeps it in bean and
 * shows the phone number masked. Row taps open the vehicle, password or phone screens; the last
 * two work only once bean has loaded, and they get its phone in a Bundle. The cancel row fetches
 * the record afresh and picks one of three dialogs by balance and bondMoney. Only when both are
 * zero or less does it offer cancellation, which logs out of the IM SDK, posts Url.sijilogout, and
 * on confirmation wipes stored login keys, broadcasts a logout event and finishes the activity.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.jpush.CommentUtil;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.EditPhoneOkDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.LogoutDialog;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号
 */
public class ZhanghaoFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.llGengxin)
    LinearLayout llGengxin;
    @BindView(R.id.llZhuxiao)
    LinearLayout llZhuxiao;
    /**
     * Set only by the success callback of getSijiInfo. It is null until the first reply, which is
     * why the password and phone rows ignore taps until then.
     */
    private ResultBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_zhanghao, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化view
     */
    public void initView() {
        llCar.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        llZhuxiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // One bundle serves whichever branch needs it; only the password and phone branches fill
        // it.
        Bundle bundle = new Bundle();
        if (i == R.id.llCar) {//车辆
            ActivitySwitcher.startFragment(getActivity(), MineCarFra.class);
        } else if (i == R.id.llPassword && bean != null) {//修改密码
            bundle.putString("phone", bean.result.phone);
            ActivitySwitcher.startFragment(getActivity(), EditPasswordFra.class, bundle);
        } else if (i == R.id.llPhone && bean != null) {//手机号
            bundle.putString("phone", bean.result.phone);
            ActivitySwitcher.startFragment(getActivity(), EditPhoneFra.class, bundle);
        } else if (i == R.id.llZhuxiao) {//账号注销
            // Cancellation reads a fresh record from the server rather than the cached bean.
            getRefreshSijiInfo();
        }
    }

    /**
     * 司机信息
     */
    private void getRefreshSijiInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The error callback is empty, so a failed lookup leaves the screen unchanged.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // Both amounts arrive as strings and are parsed each time they are tested. Order
                // matters: with balance 20 and bondMoney 50 the withdrawal prompt wins, while with
                // balance 0 and bondMoney 50 the third branch asks for the deposit to be moved.
                if (Double.parseDouble(resultBean.result.balance) <= 0.0 && Double.parseDouble(resultBean.result.bondMoney) <= 0.0) {

                    // The right button starts cancellation; the left button has no action.
                    new LogoutDialog(ZhanghaoFra.this.getActivity(), false).setOnButtonClickListener(new LogoutDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            // sijilogout runs from both callbacks, so a failed IM logout does not
                            // block account cancellation.
                            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    sijilogout();
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    sijilogout();
                                }
                            });
                        }
                    }).show();

                } else if (Double.parseDouble(resultBean.result.balance) > 0.0) {
                    // The right button opens QianbaoFra; the left button has no action.
                    new NormalDialog(ZhanghaoFra.this.getContext(), "您的余额未提现，请先去操作", "取消", "前去提现", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(ZhanghaoFra.this.getActivity(), QianbaoFra.class);
                        }
                    }).show();
                } else if (Double.parseDouble(resultBean.result.bondMoney) > 0.0) {
                    // Reached only with balance at or below zero and bondMoney above zero; the
                    // right button opens BaozhengFra.
                    new NormalDialog(ZhanghaoFra.this.getContext(), "您的保证金未退至余额，请前去操作", "取消", "前去操作", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(ZhanghaoFra.this.getActivity(), BaozhengFra.class);
                        }
                    }).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 注销账号
     */
    private void sijilogout() {
        HashMap<String, Object> params = new HashMap<>();
        // Uses the inherited mContext and mOkHttpHelper. Nothing local is cleared until the server
        // reports success and the user taps the dialog.
        mOkHttpHelper.post_json(mContext, Url.sijilogout, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                new EditPhoneOkDialogFra().setData("账号注销成功", new EditPhoneOkDialogFra.OnButtonClick() {
                    @Override
                    public void onClick(String smsCode) {
                        // Overwrites the stored token, txtoken and uid before the login check and
                        // the logout event, so code that reads them afterwards gets the new
                        // values.
                        SharePrefUtil.saveString(ZhanghaoFra.this.mContext, "token", "");
                        SharePrefUtil.saveString(ZhanghaoFra.this.mContext, "txtoken", "");
                        SharePrefUtil.saveString(ZhanghaoFra.this.mContext, "uid", "");
                        CommentUtil.isLogin(ZhanghaoFra.this.getContext(), ZhanghaoFra.this.getActivity());
                        SendmessageBean bean = new SendmessageBean();
                        bean.type = "退出登录";
                        // Subscribers receive a SendmessageBean whose type marks a logout.
                        EventBus.getDefault().post(bean);
                        ZhanghaoFra.this.act.finish();
                    }
                }).show(ZhanghaoFra.this.getFragmentManager(), "");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取司机信息
     */
    private void getSijiInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Only onSuccess acts; every other callback here is empty.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, params, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cached for the password and phone rows.
                ZhanghaoFra.this.bean = resultBean;
                // 手机号中间四位打码显示
                if (!TextUtils.isEmpty(resultBean.result.phone) && resultBean.result.phone.length() > 8) {
                    StringBuilder builder = new StringBuilder(resultBean.result.phone);
                    // Masks positions 3 to 6, so 12345678901 becomes 123****8901. Numbers of 8
                    // characters or fewer are shown unmasked.
                    builder.replace(3, 7, "****");
                    tvPhone.setText(builder);
                } else {
                    tvPhone.setText(resultBean.result.phone);

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the phone or password screens reloads bean and
        // the number shown.
        getSijiInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "账号";
    }
}
