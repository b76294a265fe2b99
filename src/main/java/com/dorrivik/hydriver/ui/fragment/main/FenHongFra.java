/*
 * Drives a dividend membership screen: it shows the application form, the review state and, once
 * approved, a report with a column chart of earnings. initView builds the date and region pickers,
 * sets a default 30-day range and fetches agreement info into infoBean, while onResume fetches the
 * membership status that decides which panels are visible. Status "2" chains getFenhongBaobiao
 * into getFenhongInfoList, so the labels fill first and the chart after. Submitting opens a
 * payment dialog whose choice runs wxPay, aliPay or fenhongApply. Each path ends by calling
 * getRuhuiInfo again: WeChat through the onPay event, Alipay through mHandler, and the third
 * option directly.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAMarker;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAScrollablePlotArea;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAStyle;
import com.google.gson.Gson;
import com.dorrivik.hydriver.AppConsts;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.CityJsonBean;
import com.dorrivik.hydriver.bean.PayBean;
import com.dorrivik.hydriver.bean.PayResult;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.CachableFrg;
import com.dorrivik.hydriver.ui.fragment.dialog.FenHongPayDialogFra;
import com.dorrivik.hydriver.ui.fragment.fra.QianshuDetailFra;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.GetJsonDataUtil;
import com.dorrivik.hydriver.utils.KeyboardUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;
import com.dorrivik.hydriver.utils.TimerUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class FenHongFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.llWeiTonguo)
    LinearLayout llWeiTonguo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSCode)
    EditText etSCode;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRenshu)
    TextView tvRenshu;
    @BindView(R.id.tvShouyi)
    TextView tvShouyi;
    @BindView(R.id.tvDaoqi)
    TextView tvDaoqi;
    @BindView(R.id.tvJiangchi)
    TextView tvJiangchi;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvQianyue)
    TextView tvQianyue;
    @BindView(R.id.tvRi)
    TextView tvRi;
    @BindView(R.id.tvYue)
    TextView tvYue;
    @BindView(R.id.tvNian)
    TextView tvNian;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.tvDengji)
    TextView tvDengji;
    @BindView(R.id.imQianming)
    ImageView imQianming;
    @BindView(R.id.tvQianmingHint)
    TextView tvQianmingHint;
    @BindView(R.id.tvGuize)
    TextView tvGuize;
    @BindView(R.id.llShenqing)
    LinearLayout llShenqing;
    @BindView(R.id.llTongguo)
    LinearLayout llTongguo;
    @BindView(R.id.tvShenhezhong)
    TextView tvShenhezhong;
    @BindView(R.id.tvShenheJujue)
    TextView tvShenheJujue;
    @BindView(R.id.tvChongxinTijiao)
    TextView tvChongxinTijiao;
    @BindView(R.id.llJiaru)
    LinearLayout llJiaru;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    /**
     * Shown when the Alipay flow starts and dismissed in onResume, which runs when the user comes
     * back from the payment screen.
     */
    private ProgressDialog loadingDialog;
    /**
     * Stays null until getFenhongXyInfo succeeds. The rule, contract and submit handlers check it
     * and refetch instead of going on.
     */
    private ResultBean infoBean;
    /**
     * Set only by the signing event in onPay and sent as "hetong" with every application. It is
     * still null if no signing event has arrived.
     */
    private String fileUrl;
    /**
     * sprovince, scity and sregion stay null until a region is picked in showPickerView, and they
     * are sent as they are in the application requests.
     */
    private String sprovince;
    private String scity;
    private String sregion;
    /**
     * Holds the status string from the last getRuhuiInfo response, and "0" before any response
     * arrives.
     */
    private String state = "0";
    /**
     * The three lists are parallel: index i is a province, options2Items[i][c] is a city name, and
     * options3Items[i][c] is that city's list of areas.
     */
    private ArrayList<CityJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private TimePickerView timePickerView;
    private TimePickerView timePickerViewYue;
    private TimePickerView timePickerViewNian;
    /**
     * Date granularity for the chart: "1" day, "2" month, "3" year. It picks which picker
     * startTime and endTime open, and it is sent as "type" so the server reads the text in the
     * matching format.
     */
    private String type = "1";
    /**
     * Says which label the next date pick writes to: "0" tvTime, "1" startTime, "2" endTime.
     * onClick sets it just before showing a picker, and the picker callbacks read it.
     */
    private String timetype = "0";

    @BindView(R.id.vitool)
    View vitool;

    @Override
    protected int rootLayout() {
        return R.layout.fra_fenhong;
    }

    @Override
    protected void initView() {
        // Sizes the vitool spacer to the system status bar height. If the dimen lookup returns 0,
        // the spacer gets height 0.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = statusBarHeight;
        vitool.setLayoutParams(layoutParams);
        // Both button handlers are empty, so the dialog only shows the notice and takes no action.
        NormalDialog mDialog = new NormalDialog(getContext(), "司机接单越多\n可得分红奖励越多！", "", "好的，我知道了", false);
        mDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
            @Override
            public void OnLeftClick() {
            }

            @Override
            public void OnRightClick() {
            }
        });
        mDialog.show();
        // Registers so that onPay receives payment and signing events on the main thread.
        EventBus.getDefault().register(this);
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // The defaults match type "1": tvTime and endTime get today's date as yyyy-MM-dd, and
        // startTime gets the date 30 days earlier.
        tvTime.setText(getCurrentYearMonth());
        endTime.setText(getCurrentYearMonth());
        startTime.setText(getBefore30Days());

        // Must run before showPickerView, which indexes into the lists this fills.
        initJsonData();

        // Day picker, shared by tvTime and by the day-mode range. Its callback routes the chosen
        // date by timetype: "0" reloads the report, which then reloads the chart, and "1"/"2"
        // reload only the chart. setRangDate(null, now) keeps dates after today out of reach, and
        // the six flags turn on only year, month and day.
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {   //选中事件回调
                switch (timetype) {
                    case "0":
                        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        getFenhongBaobiao();
                        break;
                    case "1":
                        startTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        getFenhongInfoList();
                        break;
                    case "2":
                        endTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        getFenhongInfoList();
                        break;

                }
            }
        }).setRangDate(null, Calendar.getInstance()).
        setType(new boolean[]{true, true, true, false, false, false})
                .build();

        // Month picker, shown only when type is "2". It handles timetype "1" and "2" only, because
        // tvTime always opens the day picker.
        timePickerViewYue = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {   //选中事件回调
                switch (timetype) {
                    case "1":
                        startTime.setText(new SimpleDateFormat("yyyy-MM").format(date));
                        getFenhongInfoList();
                        break;
                    case "2":
                        endTime.setText(new SimpleDateFormat("yyyy-MM").format(date));
                        getFenhongInfoList();
                        break;

                }
            }
        }).setRangDate(null, Calendar.getInstance()).
        setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // Year picker, shown only when type is "3". It writes yyyy text so the range matches the
        // year granularity sent to the server.
        timePickerViewNian = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {   //选中事件回调
                switch (timetype) {
                    case "1":
                        startTime.setText(new SimpleDateFormat("yyyy").format(date));
                        getFenhongInfoList();
                        break;
                    case "2":
                        endTime.setText(new SimpleDateFormat("yyyy").format(date));
                        getFenhongInfoList();
                        break;

                }
            }
        }).setRangDate(null, Calendar.getInstance()).
        setType(new boolean[]{true, false, false, false, false, false})
                .build();

        tvGuize.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvQianyue.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        tvSite.setOnClickListener(this);
        tvRi.setOnClickListener(this);
        tvYue.setOnClickListener(this);
        tvNian.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        // Loads the agreement info early, so the rule, contract and submit taps usually find
        // infoBean already set.
        getFenhongXyInfo();
    }

    /**
     * 获取当天日期
     *
     * @return
     */
    public String getCurrentYearMonth() {
        // Returns today as yyyy-MM-dd, a full date. It seeds tvTime and the end of the day range.
        LocalDate now = LocalDate.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String format = now.format(dateTimeFormatter);
        return format;
    }

    /**
     * 获取30天前日期
     *
     * @return
     */
    public String getBefore30Days() {
        // Start of the default day range, 30 days before today, in the same yyyy-MM-dd format as
        // the end.
        LocalDate date30 = LocalDate.now().minusDays(30);
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String day30 = date30.format(dateTimeFormatter);
        return day30;
    }

    /**
     * 获取动态月
     *
     * @return
     */
    public String getCurrentYear() {
        // Returns the current year and month as yyyy-MM, used as the end of the month range.
        LocalDate now = LocalDate.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM");
        String format = now.format(dateTimeFormatter);
        return format;
    }

    /**
     * 获取动态月
     *
     * @return
     */
    public String getBefore30Days1() {
        // Month of the date 30 days ago. Depending on the day of the month this is the previous
        // month or the current one, so the month range can collapse to a single month.
        LocalDate date30 = LocalDate.now().minusDays(30);
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM");
        String day30 = date30.format(dateTimeFormatter);
        return day30;
    }

    /**
     * 获取动态年
     *
     * @return
     */
    public String getCurrentYear0() {
        // Returns the current year as yyyy, used as the end of the year range.
        LocalDate now = LocalDate.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy");
        String format = now.format(dateTimeFormatter);
        return format;
    }

    /**
     * 获取动态年
     *
     * @return
     */
    public String getBefore30Days0() {
        // Year of the date 30 days ago. It gives the previous year on January 1 through 30 and the
        // current year otherwise, so the default year range is usually a single year.
        LocalDate date30 = LocalDate.now().minusDays(30);
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy");
        String day30 = date30.format(dateTimeFormatter);
        return day30;
    }

    @Override
    public void onClick(View v) {
        // One Bundle serves every case, and only the cases that open a new screen fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.tvGuize:
                //分红规则
                bundle.putString("title", "规则");
                // Without infoBean there is no URL to open, so the tap only starts a refetch and
                // the user has to tap again.
                if (infoBean == null) {
                    getFenhongXyInfo();
                    break;
                }
                bundle.putString("url", infoBean.result.conUrl);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.tvGetCode:
                //获取验证码

                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                } else if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtil.show("输入的手机号格式不正确");
                    return;
                } else {
                    sendCode();
                }

                break;
            case R.id.tvQianyue:
                //查看合同
                if (infoBean == null) {
                    getFenhongXyInfo();
                    break;
                }
                // Opens the contract viewer with the file URL from the agreement info.
                bundle.putString("fileUrl", infoBean.result.fileUrl);
                ActivitySwitcher.startFragment(getActivity(), QianshuDetailFra.class, bundle);
                break;
            case R.id.tvSite:
                //地区
                KeyboardUtil.hideKeyboard(getActivity());
                showPickerView();
                break;
            case R.id.tvRi:
                //天
                type = "1";
                tvRi.setBackgroundResource(R.drawable.bg_ri);
                tvYue.setBackground(null);
                tvNian.setBackground(null);
                tvRi.setTextColor(Color.parseColor("#FFFFFF"));
                tvYue.setTextColor(Color.parseColor("#333333"));
                tvNian.setTextColor(Color.parseColor("#333333"));
                endTime.setText(getCurrentYearMonth());
                startTime.setText(getBefore30Days());
                getFenhongInfoList();
                break;
            case R.id.tvYue:
                //月
                type = "2";
                tvRi.setBackground(null);
                tvYue.setBackgroundResource(R.drawable.bg_yue);
                tvNian.setBackground(null);
                tvRi.setTextColor(Color.parseColor("#333333"));
                tvYue.setTextColor(Color.parseColor("#FFFFFF"));
                tvNian.setTextColor(Color.parseColor("#333333"));
                endTime.setText(getCurrentYear());
                startTime.setText(getBefore30Days1());
                getFenhongInfoList();
                break;
            case R.id.tvNian:
                //年
                type = "3";
                tvRi.setBackground(null);
                tvYue.setBackground(null);
                tvNian.setBackgroundResource(R.drawable.bg_nian);
                tvRi.setTextColor(Color.parseColor("#333333"));
                tvYue.setTextColor(Color.parseColor("#333333"));
                tvNian.setTextColor(Color.parseColor("#FFFFFF"));
                endTime.setText(getCurrentYear0());
                startTime.setText(getBefore30Days0());
                getFenhongInfoList();
                break;
            case R.id.tvTime:
                // tvTime always uses the day picker, whatever type is.
                timetype = "0";
                KeyboardUtil.hideKeyboard(getActivity());
                timePickerView.show();
                break;
            case R.id.startTime:
                timetype = "1";
                KeyboardUtil.hideKeyboard(getActivity());
                // Picks the picker whose format matches the current granularity, so startTime
                // keeps the same format as endTime.
                switch (type) {
                    case "1":
                        timePickerView.show();
                        break;
                    case "2":
                        timePickerViewYue.show();
                        break;
                    case "3":
                        timePickerViewNian.show();
                        break;
                }

                break;
            case R.id.endTime:
                timetype = "2";
                KeyboardUtil.hideKeyboard(getActivity());
                switch (type) {
                    case "1":
                        timePickerView.show();
                        break;
                    case "2":
                        timePickerViewYue.show();
                        break;
                    case "3":
                        timePickerViewNian.show();
                        break;
                }
                break;
            case R.id.llSubmit:
                //申请
                if (state.equals("1") && state.equals("2") && state.equals("3") && state.equals("4")) {
                    bundle.putString("fileUrl", infoBean.result.fileUrl);
                    ActivitySwitcher.startFragment(getActivity(), QianshuDetailFra.class, bundle);
                } else {
                    //申请
                    if (infoBean == null) {
                        getFenhongXyInfo();
                        break;
                    }
                    // The dialog shows the fee from infoBean and reports the user's choice: "1"
                    // pays through WeChat, "2" through Alipay, and "3" submits with payType "3"
                    // and no client-side payment step.
                    FenHongPayDialogFra ff = new FenHongPayDialogFra();
                    ff.setData(infoBean.result.money, new FenHongPayDialogFra.OnButtonClick() {
                        @Override
                        public void onClick(String payType) {
                            switch (payType) {
                                case "1":
                                    wxPay();
                                    break;
                                case "2":
                                    aliPay();
                                    break;
                                case "3":
                                    fenhongApply();
                                    break;
                            }
                        }
                    });
                    ff.show(getFragmentManager(), "");
                }
                break;
        }
    }

    private void getFenhongBaobiao() {
        // Always sends type "2" along with the date in tvTime.
        Map<String, Object> params = new HashMap<>();
        params.put("date", tvTime.getText().toString());
        params.put("type", "2");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getFenhongBaobiao, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            // Failure and error callbacks are empty, so a failed request leaves the previous
            // labels in place without any message.
            @Override
            public void onSuccess(Response response, ResultBean result) {
                tvJiangchi.setText(result.result.money);
                tvDengji.setText(result.result.name);
                tvRenshu.setText(result.result.fenNum);
                tvDaoqi.setText("分红会员到期时间：" + result.result.endDate);
                tvShouyi.setText(result.result.money1);

                // Reloads the chart only after the report succeeds, so the chart never refreshes
                // on its own from here.
                getFenhongInfoList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getFenhongInfoList() {
        // Sends the range text as shown, yyyy-MM-dd, yyyy-MM or yyyy depending on type, together
        // with type itself.
        Map<String, Object> params = new HashMap<>();
        params.put("sdate", startTime.getText().toString());
        params.put("edate", endTime.getText().toString());
        params.put("type", type);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getFenhongInfoList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // minWidth grows with the point count so that dense ranges scroll instead of
                // squeezing together. For example, 30 daily points give a minimum plot width of
                // 300, and an empty list gives 0.
                AAChartModel aaChartModel = new AAChartModel()
                        .legendEnabled(false)
                        .yAxisTitle("")
                        .xAxisLabelsEnabled(true)
                        .yAxisLabelsEnabled(true)
                        .axesTextColor("#999999")
                        .dataLabelsEnabled(true)
                        .dataLabelsStyle(new AAStyle().color("#FE6601"))
                        .scrollablePlotArea(
                                new AAScrollablePlotArea()
                                        .scrollPositionY(0)
                                        .minWidth(result.dataList.size() * 10)
                        )
                        .borderRadius(2)
                ;
                // Two arrays kept in step: date[i] labels the x category and money[i] is the
                // height of the column above it.
                String[] date = new String[result.dataList.size()];
                Object[] money = new Object[result.dataList.size()];
                for (int i = 0; i < result.dataList.size(); i++) {
                    date[i] = result.dataList.get(i).date;
                    money[i] = result.dataList.get(i).money;
                }
                aaChartModel.categories(date);
                aaChartModel.series(new AASeriesElement[]{
                        new AASeriesElement()
                                .type("column")
                                .color("#FE6601")
                                .name("")
                                .lineWidth(2)
                                .fillColor("#33ffff")
                                .fillOpacity(0.1f)
                                .marker(new AAMarker()
                                        .symbol("circle")
                                )
                                .data(money)
                        ,

                });
                // Redraws the whole chart from the new model on every successful response.
                chart.aa_drawChartWithChartModel(aaChartModel);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getRuhuiInfo() {
        Map<String, Object> params = new HashMap<>();
        // Always asks with type "2", the same value the report and application requests send.
        params.put("type", "2");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getRuhuiInfo, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Every panel is hidden first, so each response builds the layout from scratch and
                // panels left over from an earlier status never stay visible.
                llWeiTonguo.setVisibility(View.GONE);
                llShenqing.setVisibility(View.GONE);
                llTongguo.setVisibility(View.GONE);
                tvShenhezhong.setVisibility(View.GONE);
                tvShenheJujue.setVisibility(View.GONE);
                llSubmit.setVisibility(View.GONE);
                llJiaru.setVisibility(View.GONE);
                // A null result means no application exists yet, so the form, the submit button
                // and the join panel are shown.
                if (result.result == null) {
                    llWeiTonguo.setVisibility(View.VISIBLE);
                    llShenqing.setVisibility(View.VISIBLE);
                    llSubmit.setVisibility(View.VISIBLE);
                    llJiaru.setVisibility(View.VISIBLE);
                    llTongguo.setVisibility(View.GONE);
                } else {
                    //未通过
                    llWeiTonguo.setVisibility(View.VISIBLE);
                    // The raw status is kept in state, and the switch below picks the panels for
                    // it. Any status outside "0" to "4" leaves only llWeiTonguo visible.
                    state = result.result.status;
                    switch (result.result.status) {
                        case "0":
                            // Status "0" shows the same layout as having no application at all.
                            llWeiTonguo.setVisibility(View.VISIBLE);
                            llShenqing.setVisibility(View.VISIBLE);
                            llSubmit.setVisibility(View.VISIBLE);
                            llJiaru.setVisibility(View.VISIBLE);
                            llTongguo.setVisibility(View.GONE);
                            break;
                        case "1":
                            // Status "1" adds only the tvShenhezhong notice to llWeiTonguo, with
                            // no submit button.
                            tvShenhezhong.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            // Status "2" swaps llWeiTonguo for the report panel and starts the
                            // report-then-chart load.
                            llTongguo.setVisibility(View.VISIBLE);
                            llWeiTonguo.setVisibility(View.GONE);
                            getFenhongBaobiao();
                            break;
                        case "3":
                            // Status "3" brings back submit and shows the server's juInfo text, so
                            // the user can apply again.
                            llSubmit.setVisibility(View.VISIBLE);
                            tvShenheJujue.setVisibility(View.VISIBLE);
                            tvChongxinTijiao.setVisibility(View.VISIBLE);
                            tvShenheJujue.setText("审核拒绝\n" + "拒绝原因：" + result.result.juInfo);
                            break;
                        case "4":
                            // Status "4" also brings back submit, this time showing the endDate
                            // the membership ran until.
                            llSubmit.setVisibility(View.VISIBLE);
                            tvShenheJujue.setVisibility(View.VISIBLE);
                            tvChongxinTijiao.setVisibility(View.VISIBLE);
                            tvShenheJujue.setText("已过期\n" + "到期时间：" + result.result.endDate);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void wxPay() {
        // Collects the form fields, region, signed file URL and SMS code for the application. Only
        // payType differs between wxPay, aliPay and fenhongApply.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("realName", etName.getText().toString());
        params.put("idcard", etSCode.getText().toString());
        params.put("sprovince", sprovince);
        params.put("scity", scity);
        params.put("sregion", sregion);
        params.put("phone", etPhone.getText().toString());
        params.put("hetong", fileUrl);
        params.put("code", etCode.getText().toString());
        params.put("payType", "1");
        params.put("appXcx", "1");
        mOkHttpHelper.post_json(getContext(), Url.fenhongApply, params,
                new SpotsCallBack<PayBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, PayBean payBean) {
                        // Builds a WeChat app-pay request from the server's prepayInfo and hands
                        // it to the WeChat app. The result does not come back here; onPay handles
                        // a "WxPaySuccess" event instead.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
                        PayReq request = new PayReq();
                        request.appId = payBean.prepayInfo.appid;
                        request.partnerId = payBean.prepayInfo.partnerid;
                        request.prepayId = payBean.prepayInfo.prepayid;
                        // WeChat app-pay expects this fixed package value rather than one taken
                        // from prepayInfo.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = payBean.prepayInfo.noncestr;
                        request.timeStamp = payBean.prepayInfo.timestamp;
                        request.sign = payBean.prepayInfo.sign;
                        msgApi.sendReq(request);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    private void aliPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("realName", etName.getText().toString());
        params.put("idcard", etSCode.getText().toString());
        params.put("sprovince", sprovince);
        params.put("scity", scity);
        params.put("sregion", sregion);
        params.put("phone", etPhone.getText().toString());
        params.put("hetong", fileUrl);
        params.put("code", etCode.getText().toString());
        params.put("payType", "2");
        params.put("appXcx", "1");
        mOkHttpHelper.post_json(getContext(), Url.fenhongApply, params,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // The dialog stays up during the Alipay flow and is dismissed in onResume
                        // after the Alipay screen closes.
                        loadingDialog.show();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                //构造PayTask对象
                                PayTask alipay = new PayTask(getActivity());
                                //调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(resultBean.prepayInfo, true);

                                Message msg = new Message();
                                msg.obj = result;
                                msg.what = SDK_PAY_FLAG;

                                // Posts the result map to mHandler, which runs on the thread that
                                // created the fragment, so the toast and refresh happen off the
                                // pay thread.
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }


                });
    }

    /**
     * Tag that marks Alipay results in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the fragment. Its messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功！");
                        // Only a success reloads the status, which then moves the screen to the
                        // review or approved layout.
                        getRuhuiInfo();
                    } else {
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
            }
        }
    };

    /**
     * MAIN thread mode lets the handler update views directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(SendmessageBean messageBean) {
        if (messageBean.type.equals("WxPaySuccess")) {//微信支付
            ToastUtil.show("支付成功！");
            // Same follow-up as the Alipay success path: reload the status so the panels change.
            getRuhuiInfo();
        } else if (messageBean.type.equals("签署成功")) {
            //签署成功
            tvQianmingHint.setVisibility(View.GONE);
            // The file URL is kept for the next application request. The preview image is loaded
            // from AppConsts.bimg, not from this URL.
            fileUrl = messageBean.fileUrl;
            Glide.with(getContext())
                    .load(AppConsts.bimg)
                    .apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut))
                    .into(imQianming);
        }
    }


    private void fenhongApply() {
        Map<String, Object> params = new HashMap<>();
        // Same fields as the two payment paths but with payType "3". The client takes no payment
        // step, and on success it only reloads the status.
        params.put("type", "2");
        params.put("realName", etName.getText().toString());
        params.put("idcard", etSCode.getText().toString());
        params.put("sprovince", sprovince);
        params.put("scity", scity);
        params.put("sregion", sregion);
        params.put("phone", etPhone.getText().toString());
        params.put("hetong", fileUrl);
        params.put("code", etCode.getText().toString());
        params.put("payType", "3");
        params.put("appXcx", "1");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.fenhongApply, params,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        getRuhuiInfo();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                });
    }

    private void sendCode() {
        Map<String, Object> params = new HashMap<>();
        // Only the phone number is sent, and onClick has already checked its format.
        params.put("phone", etPhone.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.sendCode, params,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // The TimerUtil countdown starts on the button only after the server
                        // accepts the request.
                        new TimerUtil(tvGetCode).timers();
                        ToastUtil.show("验证码已发送，请注意查收");
                    }


                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 签约信息
     */
    private void getFenhongXyInfo() {
        // Sends an empty body, and the response does not depend on anything the user has entered.
        HashMap<String, Object> params = new HashMap<>();


        OkHttpHelper.getInstance().post_json(getActivity(), Url.getFenhongXyInfo, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Caches the whole response for the rule URL, the contract file URL and the fee in
                // the payment dialog, and shows the fee.
                infoBean = result;
                tvMoney.setText(result.result.money);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //选择地址
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            //返回的分别是三个级别的选中位置
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Looks up names by the three selected positions in the parallel lists. Every city
                // has at least one area entry, an empty string if needed, so the third index
                // always has a list to read from.
                sprovince = options1Items.get(options1).getPickerViewText();
                scity = options2Items.get(options1).get(options2);
                sregion = options3Items.get(options1).get(options2).get(options3);
                // The three names are joined with no separator for display.
                tvSite.setText(sprovince + scity + sregion);
            }
        })

                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() { //解析数据
        // Reads the region tree from the asset file province1.json.
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "province1.json");//获取assets目录下的json文件数据
        ArrayList<CityJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String city = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(city);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses each array element on its own. If the text is not a JSON array, or an element fails,
     * the exception is printed and the entries parsed so far are returned, so the result is empty
     * or short rather than null.
     */
    public ArrayList<CityJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CityJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the Alipay screen lands here, so the loading dialog opened in aliPay is
        // closed.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Reloads the membership status on every resume, so the panels reflect payments or signing
        // done on other screens.
        getRuhuiInfo();
    }
}
