/*
 * Shows the fee breakdown of one order. onCreateView inflates the layout, binds the view fields
 * through ButterKnife and calls initView, which reads the order id from the arguments and posts it
 * to the order-info endpoint. The success callback turns the returned amounts into a paid total, a
 * computed price and one row per surcharge or deduction, hiding each row whose amount is empty or
 * exactly the string "0". onDestroyView unbinds, which sets the view fields back to null, and a
 * response that arrives after that is dropped by the null check at the top of the callback.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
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
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class OrderMingxiFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvYizhifu)
    TextView tvYizhifu;
    @BindView(R.id.tvLufei)
    TextView tvLufei;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvYouhui)
    TextView tvYouhui;
    @BindView(R.id.tvWeicaozuo)
    TextView tvWeicaozuo;
    @BindView(R.id.tvGaofengName)
    TextView tvGaofengName;
    @BindView(R.id.tvGaofeng)
    TextView tvGaofeng;
    @BindView(R.id.tvZhuijia)
    TextView tvZhuijia;
    @BindView(R.id.llZhuijia)
    LinearLayout llZhuijia;
    @BindView(R.id.tvTujing)
    TextView tvTujing;
    @BindView(R.id.tvDenghou)
    TextView tvDenghou;
    @BindView(R.id.tvFacheng)
    TextView tvFacheng;
    @BindView(R.id.tvBanyun)
    TextView tvBanyun;
    @BindView(R.id.tvButie)
    TextView tvButie;
    @BindView(R.id.tvXingxi)
    TextView tvXingxi;
    @BindView(R.id.tvJianmian)
    TextView tvJianmian;
    @BindView(R.id.llNoYikou)
    LinearLayout llNoYikou;
    @BindView(R.id.tvEwai)
    TextView tvEwai;
    @BindView(R.id.tvBurnetong)
    TextView tvBurnetong;
    @BindView(R.id.llGaofeng)
    LinearLayout llGaofeng;
    @BindView(R.id.llTujing)
    LinearLayout llTujing;
    @BindView(R.id.llDenghou)
    LinearLayout llDenghou;
    @BindView(R.id.llFancheng)
    LinearLayout llFancheng;
    @BindView(R.id.llBanyun)
    LinearLayout llBanyun;
    @BindView(R.id.llButie)
    LinearLayout llButie;
    @BindView(R.id.llXinxi)
    LinearLayout llXinxi;
    @BindView(R.id.llEwai)
    LinearLayout llEwai;
    @BindView(R.id.tvJili)
    TextView tvJili;
    @BindView(R.id.llJili)
    LinearLayout llJili;
    @BindView(R.id.tvDiaodu)
    TextView tvDiaodu;
    @BindView(R.id.llDiadu)
    LinearLayout llDiadu;
    /**
     * Read once from the fragment arguments in initView and sent as the only key of the request
     * body.
     */
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This sets the mode on the host activity's window, so panning instead of resizing for the
        // soft keyboard applies to the whole activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_order_mingxi, container, false);
        // Binding must happen before initView, because the request it starts fills these fields
        // when its response arrives.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The fragment must be created with a Bundle holding "orderId"; with no arguments
        // getArguments() returns null and this line throws.
        orderId = getArguments().getString("orderId");
        getOrderInfoById();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Posts {"orderId": orderId} as JSON and fills every amount view from the ResultBean the
     * callback receives; the callback runs later, after onCreateView has returned.
     */
    private void getOrderInfoById() {
        Map<String, Object> map = new HashMap();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // tvPrice is nulled by unbind in onDestroyView, so a null here means the view is
                // gone and nothing below may touch a view field.
                if (tvPrice == null) {
                    return;
                }

                // The amounts used in the BigDecimal sums below are replaced with "0" when empty,
                // because new BigDecimal("") throws; any other non-numeric text would still throw
                // there.
                if (StringUtil.isEmpty(resultBean.result.couponMoney)) {
                    resultBean.result.couponMoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.dactMoney)) {
                    resultBean.result.dactMoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.luMoney)) {
                    resultBean.result.luMoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.jiaMoney)) {
                    resultBean.result.jiaMoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.gfmoney)) {
                    resultBean.result.gfmoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.ptcmoney)) {
                    resultBean.result.ptcmoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.chumoney)) {
                    resultBean.result.chumoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.bumoney)) {
                    resultBean.result.bumoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.jilimoney)) {
                    resultBean.result.jilimoney = "0";
                }
                if (StringUtil.isEmpty(resultBean.result.custfanmoney)) {
                    resultBean.result.custfanmoney = "0";
                }

                // Paid amount is dactMoney plus couponMoney, for example "50.00" + "10.00" gives
                // "60.00"; BigDecimal keeps the larger scale of the two operands.
                String yizhifu = new BigDecimal(resultBean.result.dactMoney).add(new BigDecimal(resultBean.result.couponMoney)).toString();
                tvYizhifu.setText(yizhifu + "");

                // Price adds jiaMoney, chumoney, bumoney and jilimoney to the paid amount and
                // subtracts ptcmoney and custfanmoney: with paid 60, jiaMoney 5, chumoney 0,
                // bumoney 3, jilimoney 2, ptcmoney 4 and custfanmoney 6 the result is 60 + 5 + 0 +
                // 3 + 2 − 4 − 6 = 60.
                String jiage = new BigDecimal(resultBean.result.dactMoney).add(new BigDecimal(resultBean.result.couponMoney)).add(new BigDecimal(resultBean.result.jiaMoney)).add(new BigDecimal(resultBean.result.chumoney)).add(new BigDecimal(resultBean.result.bumoney)).add(new BigDecimal(resultBean.result.jilimoney)).subtract(new BigDecimal(resultBean.result.ptcmoney)).subtract(new BigDecimal(resultBean.result.custfanmoney)).toString();
                tvPrice.setText(jiage + "");
                // luMoney is shown as received, or "0" after the defaulting above; it is not part
                // of either sum.
                tvLufei.setText(resultBean.result.luMoney);
                if (StringUtil.isEmpty(resultBean.result.couponMoney)) {
                    tvYouhui.setText("-0.00");
                } else {
                    tvYouhui.setText("-" + resultBean.result.couponMoney);
                }
                // Builds one sentence giving the total distance and the included starting
                // distance, both in kilometres, from allDistance and qiDistance.
                tvDistance.setText("共" + resultBean.result.allDistance + "公里，含起步里程" + resultBean.result.qiDistance + "公里");
                // Uses the server's label for the peak fee when one is sent, otherwise a fixed
                // label reading peak fee.
                if (StringUtil.isEmpty(resultBean.result.gfname)) {
                    tvGaofengName.setText("高峰费用");
                } else {
                    tvGaofengName.setText(resultBean.result.gfname);
                }
                // Each fee row below follows the same rule: the row is hidden only when the text
                // is empty or exactly "0", so a value such as "0.00" or "0.0" stays visible; the
                // "0.00" text set on the hidden branch is what the view holds while hidden.
                if (StringUtil.isEmpty(resultBean.result.gfmoney) || resultBean.result.gfmoney.equals("0")) {
                    tvGaofeng.setText("0.00");
                    llGaofeng.setVisibility(View.GONE);
                } else {
                    tvGaofeng.setText(resultBean.result.gfmoney);
                    llGaofeng.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isEmpty(resultBean.result.ptcmoney)||resultBean.result.ptcmoney.equals("0")) {
                    tvXingxi.setText("0.00");
                    llXinxi.setVisibility(View.GONE);
                } else {
                    tvXingxi.setText(resultBean.result.ptcmoney);
                    llXinxi.setVisibility(View.VISIBLE);
                }

                // jimmoney is not defaulted above and is not used in the price; here the TextView
                // itself, not a container row, is hidden, and a non-zero value is wrapped in a
                // sentence saying the promotion reduced the fare by that many yuan.
                if (StringUtil.isEmpty(resultBean.result.jimmoney) || resultBean.result.jimmoney.equals("0")) {
                    tvJianmian.setText("活动已减免0.00元");
                    tvJianmian.setVisibility(View.GONE);
                } else {
                    tvJianmian.setText("活动已减免" + resultBean.result.jimmoney +"元");
                    tvJianmian.setVisibility(View.VISIBLE);
                }

                tvCar.setText(resultBean.result.carCateName2);
                // shenMoney, dengMoney, fanmoney, tujMoney and banMoney are only displayed here
                // and take no part in the price computed above.
                if (StringUtil.isEmpty(resultBean.result.shenMoney) || resultBean.result.shenMoney.equals("0")) {
                    tvEwai.setText("0.00");
                    llEwai.setVisibility(View.GONE);
                } else {
                    tvEwai.setText(resultBean.result.shenMoney);
                    llEwai.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(resultBean.result.dengMoney) || resultBean.result.dengMoney.equals("0")) {
                    tvDenghou.setText("0.00");
                    llDenghou.setVisibility(View.GONE);
                } else {
                    tvDenghou.setText(resultBean.result.dengMoney);
                    llDenghou.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isEmpty(resultBean.result.fanmoney) || resultBean.result.fanmoney.equals("0")) {
                    tvFacheng.setText("0.00");
                    llFancheng.setVisibility(View.GONE);
                } else {
                    tvFacheng.setText(resultBean.result.fanmoney);
                    llFancheng.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isEmpty(resultBean.result.tujMoney) || resultBean.result.tujMoney.equals("0")) {
                    tvTujing.setText("0.00");
                    llTujing.setVisibility(View.GONE);
                } else {
                    tvTujing.setText(resultBean.result.tujMoney);
                    llTujing.setVisibility(View.VISIBLE);
                }

                // bumoney is both added to the price above and shown as its own row here.
                if (StringUtil.isEmpty(resultBean.result.bumoney) || resultBean.result.bumoney.equals("0")) {
                    tvButie.setText("0.00");
                    llButie.setVisibility(View.GONE);
                } else {
                    tvButie.setText(resultBean.result.bumoney);
                    llButie.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(resultBean.result.banMoney) || resultBean.result.banMoney.equals("0")) {
                    tvBanyun.setText("0.00");
                    llBanyun.setVisibility(View.GONE);
                } else {
                    tvBanyun.setText(resultBean.result.banMoney);
                    llBanyun.setVisibility(View.VISIBLE);
                }

                // custfanmoney is subtracted from the price above and shown in its own row here.
                if (StringUtil.isEmpty(resultBean.result.custfanmoney) || resultBean.result.custfanmoney.equals("0")) {
                    tvDiaodu.setText("0.00");
                    llDiadu.setVisibility(View.GONE);
                } else {
                    tvDiaodu.setText(resultBean.result.custfanmoney);
                    llDiadu.setVisibility(View.VISIBLE);
                }
                // tvBurnetong is shown only when isShen is exactly "2"; any other value hides it.
                if (resultBean.result.isShen.equals("2")) {
                    tvBurnetong.setVisibility(View.VISIBLE);
                } else {
                    tvBurnetong.setVisibility(View.GONE);
                }
                if (StringUtil.isEmpty(resultBean.result.jiaMoney) || resultBean.result.jiaMoney.equals("0")) {
                    tvZhuijia.setText("0.00");
                    llZhuijia.setVisibility(View.GONE);
                } else {
                    tvZhuijia.setText(resultBean.result.jiaMoney);
                    llZhuijia.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isEmpty(resultBean.result.jilimoney) || resultBean.result.jilimoney.equals("0")) {
                    tvJili.setText("0.00");
                    llJili.setVisibility(View.GONE);
                } else {
                    tvJili.setText(resultBean.result.jilimoney);
                    llJili.setVisibility(View.VISIBLE);
                }

                // For moneyCate "1" through "4" the title reads paid when payStatus is "1" and
                // unpaid otherwise; any other moneyCate leaves tvPayTitle with whatever text it
                // already has.
                switch (resultBean.result.moneyCate) {
                    case "1":
                    case "2":
                    case "3":
                        if (resultBean.result.payStatus.equals("1")) {
                            tvPayTitle.setText("已支付");
                        } else {
                            tvPayTitle.setText("未支付");
                        }
                        break;
                    case "4":
                        if (resultBean.result.payStatus.equals("1")) {
                            tvPayTitle.setText("已支付");
                        } else {
                            tvPayTitle.setText("未支付");
                        }
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Unbinding after super.onDestroyView sets every view field to null, which is the state the
     * response callback tests for through tvPrice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Title shown by TitleFragment; the text means fee details.
     */
    @Override
    public String getTitleName() {
        return "费用明细";
    }
}
