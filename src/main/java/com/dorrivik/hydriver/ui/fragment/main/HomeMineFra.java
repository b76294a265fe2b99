/*
 * Shows the driver's profile page: it sizes a top spacer to the status bar, routes taps on its
 * rows to the matching screens, and refreshes the header from the server on every resume. initView
 * registers this fragment as the click listener for the tappable views, and onClick lets only
 * logged-in users through before opening a screen through ActivitySwitcher. getSijiInfo posts to
 * Url.getSijiInfo, and its onSuccess rewrites the header, phone line, level, scores and membership
 * card from the returned status and type codes. Each status branch sets the visibility of cvAuth,
 * llButton, imKefu, viSet and tvDairenzheng in both directions, because the same views are reused
 * across resumes.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.BaseCallback;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.jpush.CommentUtil;
import com.dorrivik.hydriver.ui.fragment.CachableFrg;
import com.dorrivik.hydriver.ui.fragment.fra.DengjiFra;
import com.dorrivik.hydriver.ui.fragment.fra.IdeaFra;
import com.dorrivik.hydriver.ui.fragment.fra.InviteFra;
import com.dorrivik.hydriver.ui.fragment.fra.JiamengFra;
import com.dorrivik.hydriver.ui.fragment.fra.KefuFra;
import com.dorrivik.hydriver.ui.fragment.fra.PingjiaFra;
import com.dorrivik.hydriver.ui.fragment.fra.QianbaoFra;
import com.dorrivik.hydriver.ui.fragment.fra.SetFra;
import com.dorrivik.hydriver.ui.fragment.fra.TongjiFra;
import com.dorrivik.hydriver.ui.fragment.fra.UserInfoFra;
import com.dorrivik.hydriver.ui.fragment.fra.VipFra;
import com.dorrivik.hydriver.ui.fragment.fra.WeiguiFra;
import com.dorrivik.hydriver.ui.fragment.fra.XingweiFenFra;
import com.dorrivik.hydriver.ui.fragment.fra.ZhundianlvFra;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends CachableFrg, which calls rootLayout and initView as hooks. The bound fields are used
 * both by initView and by the network callback.
 */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {


    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.cvAuth)
    CardView cvAuth;
    @BindView(R.id.llVip)
    RelativeLayout llVip;
    @BindView(R.id.tvVipName)
    TextView tvVipName;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;
    @BindView(R.id.imIcon)
    ImageView imIcon;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDengji)
    TextView tvDengji;
    @BindView(R.id.tvXingweifen)
    TextView tvXingweifen;
    @BindView(R.id.tvZhundian)
    TextView tvZhundian;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvDairenzheng)
    TextView tvDairenzheng;
    @BindView(R.id.llDengji)
    LinearLayout llDengji;
    @BindView(R.id.llXingwei)
    LinearLayout llXingwei;
    @BindView(R.id.llZhundian)
    LinearLayout llZhundian;
    @BindView(R.id.llQianbao)
    LinearLayout llQianbao;
    @BindView(R.id.llShouru)
    LinearLayout llShouru;
    @BindView(R.id.llPingjia)
    LinearLayout llPingjia;
    @BindView(R.id.llBaoxian)
    LinearLayout llBaoxian;
    @BindView(R.id.llWeigui)
    LinearLayout llWeigui;
    @BindView(R.id.llGuize)
    LinearLayout llGuize;
    @BindView(R.id.llYijian)
    LinearLayout llYijian;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    @BindView(R.id.imSet)
    ImageView imSet;
    @BindView(R.id.llKefu)
    LinearLayout llKefu;
    @BindView(R.id.viSet)
    View viSet;
    @BindView(R.id.imKefu)
    ImageView imKefu;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.llYaoqing)
    LinearLayout llYaoqing;

    /**
     * The layout inflated as the root view; every id bound above must exist in it.
     */
    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }


    @Override
    protected void initView() {

        // Starts at 0 so that when the platform has no status_bar_height dimen (getIdentifier
        // returns 0), the spacer collapses instead of keeping its layout height.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout; inside any other parent the
        // layout params are a different class and the cast throws.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        param.height = statusBarHeight;
        vitool.setLayoutParams(param);

        // One listener serves all these views and onClick tells them apart by id, so a view added
        // here also needs a case there.
        imKefu.setOnClickListener(this);
        imSet.setOnClickListener(this);
        llUser.setOnClickListener(this);
        llDengji.setOnClickListener(this);
        llXingwei.setOnClickListener(this);
        llZhundian.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llQianbao.setOnClickListener(this);
        llShouru.setOnClickListener(this);
        llPingjia.setOnClickListener(this);
        llBaoxian.setOnClickListener(this);
        llWeigui.setOnClickListener(this);
        llGuize.setOnClickListener(this);
        llYijian.setOnClickListener(this);
        cvAuth.setOnClickListener(this);
        llYaoqing.setOnClickListener(this);
        llKefu.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Runs before any navigation. When CommentUtil.isLogin returns false the tap is dropped
        // and none of the screens below open.
        if (!CommentUtil.isLogin(getContext(), getActivity())) return;

        // Created on every tap, but only the rules entry fills it, passing a title and Url.GZZX to
        // the generic web screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llXingwei:
                ActivitySwitcher.startFragment(getActivity(), XingweiFenFra.class);
                break;
            case R.id.llDengji:
                ActivitySwitcher.startFragment(getActivity(), DengjiFra.class);
                break;
            case R.id.llZhundian:
                ActivitySwitcher.startFragment(getActivity(), ZhundianlvFra.class);
                break;
            case R.id.llQianbao:
                ActivitySwitcher.startFragment(getActivity(), QianbaoFra.class);
                break;
            case R.id.llShouru:
                ActivitySwitcher.startFragment(getActivity(), TongjiFra.class);
                break;
            case R.id.llPingjia:
                ActivitySwitcher.startFragment(getActivity(), PingjiaFra.class);
                break;
            case R.id.llWeigui:
                ActivitySwitcher.startFragment(getActivity(), WeiguiFra.class);

                break;
            case R.id.llGuize:
                bundle.putString("title","规则中心");
                bundle.putString("url", Url.GZZX);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llYijian:
                ActivitySwitcher.startFragment(getActivity(), IdeaFra.class);
                break;
            case R.id.imSet:
                ActivitySwitcher.startFragment(getActivity(), SetFra.class);

                break;
            case R.id.llUser:
                ActivitySwitcher.startFragment(getActivity(), UserInfoFra.class);

                break;
            // The row and the header icon open the same customer-service screen, so they share one
            // case.
            case R.id.llKefu:
            case R.id.imKefu:
                ActivitySwitcher.startFragment(getActivity(), KefuFra.class);
                break;
            case R.id.cvAuth:

                ActivitySwitcher.startFragment(getActivity(), JiamengFra.class);
                break;

            case R.id.llVip:
                ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                break;

            case R.id.llYaoqing:
                ActivitySwitcher.startFragment(getActivity(), InviteFra.class);

                break;
        }
    }

    /**
     * Fetching here rather than in initView reloads the profile each time the fragment returns to
     * the foreground, so the header reflects changes made in screens opened from onClick.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSijiInfo();

    }

    private void getSijiInfo() {

        // The request body is an empty map; this method sends the endpoint no parameters.
        HashMap<String, Object> map = new HashMap<>();

        // Only onSuccess touches the views. The other callbacks are empty, so a failed or erroring
        // request leaves the last shown values in place.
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

                // Expects bean.result to be present. The avatar and name are set before the status
                // switch, so they update for every status.
                GlideUtil.setImag(getContext(), bean.result.headImg, riIcon);
                tvTitle.setText(bean.result.nickname);

                switch (bean.result.status) {

                    // Status "1", "3" and any other value share one layout: certification card
                    // shown, button row, service icon and divider hidden, and a prompt in the
                    // phone line. Only tvAuth's text differs between them.
                    case "1":
                        // 认证中
                        tvAuth.setText("认证中");
                        cvAuth.setVisibility(View.VISIBLE);
                        llButton.setVisibility(View.GONE);

                        tvPhone.setText("完成证件认证即可接单，点击补充");
                        llSet.setBackground(null);
                        imKefu.setVisibility(View.GONE);
                        viSet.setVisibility(View.GONE);
                        tvDairenzheng.setVisibility(View.VISIBLE);

                        break;
                    case "2":
                        // 认证通过

                        cvAuth.setVisibility(View.GONE);
                        // Status "2" is the only branch that hides the certification card and
                        // restores the button row, icon, divider and llSet background that the
                        // other branches clear.
                        tvDairenzheng.setVisibility(View.GONE);
                        llButton.setVisibility(View.VISIBLE);
                        imKefu.setVisibility(View.VISIBLE);
                        viSet.setVisibility(View.VISIBLE);
                        llSet.setBackgroundResource(R.drawable.bg_border_ffffff_13dp);


                        // Masks the middle of numbers longer than 8 characters: for "13812345678",
                        // indices 3 to 6 become "****", giving "138****5678". The length check
                        // guarantees that index 7 exists, and shorter or empty numbers are shown
                        // unchanged.
                        if (!TextUtils.isEmpty(bean.result.phone) && bean.result.phone.length() > 8) {
                            StringBuilder sb = new StringBuilder(bean.result.phone);
                            sb.replace(3, 7, "****");
                            tvPhone.setText(sb);
                        } else {
                            tvPhone.setText(bean.result.phone);
                        }
                        // An empty level name shows "L0"; otherwise the name gets an "L" prefix,
                        // so "3" shows as "L3".
                        if (StringUtil.isEmpty(bean.result.leveName)) {

                            tvDengji.setText("L0");
                        } else {

                            tvDengji.setText("L" + bean.result.leveName);
                        }
                        tvXingweifen.setText(bean.result.xingScore);
                        // A percent sign is appended, so "96" shows as "96%".
                        tvZhundian.setText(bean.result.zhunScore + "%");

                        // No vipName means no membership. The card switches to the non-member
                        // artwork and prompt with light text, and type is not read.
                        if (StringUtil.isEmpty(bean.result.vipName)) {

                            tvVipName.setText("您还不是会员");
                            tvVipTime.setText("请前往会员中心进行购买");
                            llVip.setBackgroundResource(R.mipmap.ic_no_vip);
                            imIcon.setImageResource(R.mipmap.ic_no_vip_icon);
                            tvVipName.setTextColor(Color.parseColor("#FFDCB2"));
                            tvVipTime.setTextColor(Color.parseColor("#FFDCB2"));
                        } else {
                            tvVipName.setText(bean.result.vipName);
                            // The end date is shown exactly as returned with a suffix appended; no
                            // date parsing happens here.
                            tvVipTime.setText(bean.result.vipEndDate + " 到期");

                            // type picks the card artwork and text color. Types "2" and "3" share
                            // a color but use different images, and any other value keeps whatever
                            // background, icon and colors the card already had.
                            switch (bean.result.type) {

                                case "1":
                                    llVip.setBackgroundResource(R.mipmap.ic_pt_vip);
                                    imIcon.setImageResource(R.mipmap.ic_pt_vip_icon);
                                    tvVipName.setTextColor(Color.parseColor("#2C3E6B"));
                                    tvVipTime.setTextColor(Color.parseColor("#2C3E6B"));

                                    break;
                                case "2":
                                    llVip.setBackgroundResource(R.mipmap.ic_zj_vip);
                                    imIcon.setImageResource(R.mipmap.ic_zj_vip_icon);
                                    tvVipName.setTextColor(Color.parseColor("#A27438"));
                                    tvVipTime.setTextColor(Color.parseColor("#A27438"));

                                    break;
                                case "3":
                                    llVip.setBackgroundResource(R.mipmap.ic_gj_vip);
                                    imIcon.setImageResource(R.mipmap.ic_gj_vip_icon);
                                    tvVipName.setTextColor(Color.parseColor("#A27438"));
                                    tvVipTime.setTextColor(Color.parseColor("#A27438"));

                                    break;

                            }
                        }
                        break;
                    case "3":
                        // 被驳回
                        tvAuth.setText("已驳回");
                        cvAuth.setVisibility(View.VISIBLE);
                        llButton.setVisibility(View.GONE);
                        tvPhone.setText("完成证件认证即可接单，点击补充");
                        llSet.setBackground(null);
                        imKefu.setVisibility(View.GONE);
                        viSet.setVisibility(View.GONE);
                        tvDairenzheng.setVisibility(View.VISIBLE);
                        break;
                    // Any status other than "1", "2" and "3" lands here.
                    default:
                        // 未认证
                        tvAuth.setText("去认证");
                        cvAuth.setVisibility(View.VISIBLE);
                        llButton.setVisibility(View.GONE);

                        tvPhone.setText("完成证件认证即可接单，点击补充");
                        llSet.setBackground(null);
                        imKefu.setVisibility(View.GONE);
                        viSet.setVisibility(View.GONE);
                        tvDairenzheng.setVisibility(View.VISIBLE);

                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


}
