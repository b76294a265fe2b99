/*
 * Lets the user request a withdrawal of an entered amount, either to an account typed into
 * etAlipay (type "1") or to a saved bank card (type "2"). The balance is fetched once when the
 * view is built and can be copied into the amount field. Click handlers keep the shared type and
 * bankId fields current. tvEnter checks the amount and the method's field, then opens
 * PayPassworDialogFra, whose callback passes the password to saveSijiTixian. That request posts
 * every field regardless of type, and the screen closes only on success.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.ui.fragment.dialog.PayPassworDialogFra;
import com.dorrivik.hydriver.ui.fragment.dialog.SelectBankDialogFra;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 提现
 */
public class TixianFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.navi_left)
    ImageView navi_left;
    @BindView(R.id.llBank)
    LinearLayout llBank;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tvYue)
    TextView tvYue;
    @BindView(R.id.etTixian)
    EditText etTixian;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.imAlipay)
    ImageView imAlipay;
    @BindView(R.id.etAlipay)
    EditText etAlipay;
    @BindView(R.id.imBank)
    ImageView imBank;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;

    Unbinder unbinder;
    /**
     * "1" means the etAlipay account and "2" a bank card; llAlipay, llBank and picking a card
     * change it.
     */
    private String type = "1";
    /**
     * Still empty after llBank is tapped, since that click only switches type; tvEnter refuses
     * type "2" until a card has been picked.
     */
    private String bankId = "";//当前选中银行卡Id(已绑定的银行卡id 如果未绑定则为空)

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set on the host activity's window, so it applies beyond this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_tixian, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化控件
     */
    public void initView() {
        act.hindNaviBar();
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏
                .statusBarDarkFont(true)//暗色字体
                .statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();

        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        //设置状态栏的高度
        LinearLayout.LayoutParams toolbar = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        toolbar.height = statusBarHeight;
        vitool.setLayoutParams(toolbar);

        navi_left.setOnClickListener(this);
        llBank.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        // tvBankName opens the card picker, whereas llBank only switches the method.
        tvBankName.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvEnter.setOnClickListener(this);

        getSijiQianb();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.navi_left:
                act.finishSelf();
                break;
            case R.id.tvAll:
                // Copies the shown balance text verbatim, such as "0.00", and puts the cursor
                // after its last character.
                etTixian.setText(tvYue.getText().toString());
                etTixian.setSelection(tvYue.getText().toString().length());
                break;
            case R.id.tvBankName:
                // The current bankId is passed to the picker; a picked item with an empty id opens
                // AddBankFra and leaves type and bankId unchanged.
                new SelectBankDialogFra().setData(bankId, new SelectBankDialogFra.OnButtonClick() {
                    @Override
                    public void onClick(DataListBean data) {
                        if (StringUtil.isEmpty(data.id)) {
                            //添加
                            ActivitySwitcher.startFragment(getActivity(), AddBankFra.class);
                        } else {
                            //选中银行卡
                            bankId = data.id;
                            tvBankName.setText(data.bankNo);
                            // Choosing a card also switches the method to bank and swaps the check
                            // icons.
                            type = "2";
                            imAlipay.setImageResource(R.drawable.ic_uncheck_xy);
                            imBank.setImageResource(R.drawable.ic_check_xy);

                        }
                    }
                }).show(getChildFragmentManager(), "");
                break;
            case R.id.llAlipay:
                type = "1";
                imAlipay.setImageResource(R.drawable.ic_check_xy);
                imBank.setImageResource(R.drawable.ic_uncheck_xy);
                break;
            case R.id.llBank:
                type = "2";
                imAlipay.setImageResource(R.drawable.ic_uncheck_xy);
                imBank.setImageResource(R.drawable.ic_check_xy);

                break;
            case R.id.tvEnter:
                // Checks run in order: amount present, then the etAlipay account for type "1" or a
                // chosen card for any other type.
                if (StringUtil.isEmpty(etTixian.getText().toString())) {
                    ToastUtil.show("请输入提现金额");
                    return;
                }


                if (type.equals("1")) {
                    if (StringUtil.isEmpty(etAlipay.getText().toString())) {
                        ToastUtil.show("请输入支付宝账号");
                        return;
                    }
                } else {
                    if (StringUtil.isEmpty(bankId)) {
                        ToastUtil.show("请选择银行卡");
                        return;
                    }
                }

                // The password is asked for only after the checks pass, and the request is sent
                // from the dialog's callback.
                new PayPassworDialogFra().setShaixuanClick(new PayPassworDialogFra.OnShaixuanClick() {
                    @Override
                    public void onShaixuanClick(String pwd) {
                        saveSijiTixian(pwd);
                    }
                }).show(getChildFragmentManager(), "");
                break;
        }

    }

    /**
     * Reads the inputs at send time, so edits made while the password dialog was open are
     * included.
     */
    private void saveSijiTixian(String payPassws) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("aliNo", etAlipay.getText().toString());
        params.put("bankId", bankId);
        params.put("money", etTixian.getText().toString());
        params.put("payPasswd", payPassws);

        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiTixian, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the screen closes; onError does nothing, leaving the inputs in place
                // so the user can try again.
                ToastUtil.show("已提交");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    private void getSijiQianb() {
        HashMap<String, Object> params = new HashMap<>();

        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiQianb, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty balance is shown as "0.00", so tvAll never copies empty text into the
                // amount field.
                if (StringUtil.isEmpty(resultBean.result.balance)) {
                    tvYue.setText("0.00");
                } else {
                    tvYue.setText(resultBean.result.balance);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields bound in onCreateView.
        unbinder.unbind();
    }
}
