/*
 * Collects a driver's joining application and submits it as one JSON post: ID card front and back
 * photos, a vehicle type with body size and tags, a plate typed into eight character boxes, and
 * licence, registration and annual-inspection photos with dates. Creating the view binds the
 * views, wires the listeners and calls getSijiInfo, whose reply prefills whatever the server
 * already holds. A photo tap stores a slot number in imgIndex, checks the media permission and
 * opens a one-image picker; onActivityResult passes the chosen file to uploadFiles, whose callback
 * writes the returned URL into the field that imgIndex names. Vehicle data is edited in
 * MineCarEditFra and comes back under request 111, while timeType routes the shared date picker's
 * choice to one of three labels. Submitting checks that every required URL and the plate are
 * present, then posts them and opens the success screen.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.actlink.NaviLeftListener;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.imageloader.GlideEngine;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.JianpanKeyboardUtil;
import com.dorrivik.hydriver.utils.ListUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

//身份认证
public class JiamengFra extends TitleFragment implements View.OnClickListener, NaviLeftListener {
    @BindView(R.id.imZheng)
    ImageView imZheng;
    @BindView(R.id.imFan)
    ImageView imFan;
    @BindView(R.id.imJiashi1)
    ImageView imJiashi1;
    @BindView(R.id.imJiashi2)
    ImageView imJiashi2;
    @BindView(R.id.imXingshi1)
    ImageView imXingshi1;
    @BindView(R.id.imXingshi2)
    ImageView imXingshi2;
    @BindView(R.id.imNianshen1)
    ImageView imNianshen1;
    @BindView(R.id.imNianshen2)
    ImageView imNianshen2;
    @BindView(R.id.imDelateZheng)
    ImageView imDelateZheng;
    @BindView(R.id.imDelateFan)
    ImageView imDelateFan;
    @BindView(R.id.imDelateJiashi1)
    ImageView imDelateJiashi1;
    @BindView(R.id.imDelateJiashi2)
    ImageView imDelateJiashi2;
    @BindView(R.id.imDelateXingshi1)
    ImageView imDelateXingshi1;
    @BindView(R.id.imDelateXingshi2)
    ImageView imDelateXingshi2;
    @BindView(R.id.imDelateNianshen1)
    ImageView imDelateNianshen1;
    @BindView(R.id.imDelateNianshen2)
    ImageView imDelateNianshen2;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.llCarInfo)
    LinearLayout llCarInfo;
    @BindView(R.id.tvChang)
    TextView tvChang;
    @BindView(R.id.tvKuan)
    TextView tvKuan;
    @BindView(R.id.tvGao)
    TextView tvGao;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.llChexing)
    LinearLayout llChexing;
    @BindView(R.id.llAddCar)
    LinearLayout llAddCar;
    @BindView(R.id.imCar)
    ImageView imCar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvJiashiTime)
    TextView tvJiashiTime;
    @BindView(R.id.tvXingshiTime)
    TextView tvXingshiTime;
    @BindView(R.id.tvNianshenTime)
    TextView tvNianshenTime;
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the views.
     */
    Unbinder unbinder;
    private JianpanKeyboardUtil keyboardUtil;
    /**
     * Renders chexingInfo as tags; it must be told through notifyDataChanged after that list
     * changes.
     */
    private TagAdapter chexingAdapter;
    /**
     * Tag strings shown in the flow layout and joined with "|" into the "chex" parameter on
     * submit.
     */
    private List<String> chexingInfo = new ArrayList<>();
    /**
     * One picker shared by all three date labels; timeType decides which label receives the chosen
     * date.
     */
    private TimePickerView pvTime;
    private String timeType;//0驾驶证1行驶证2年审
    /**
     * Filled in initView with the seven plate boxes and then tvNew, so index i shows the i-th
     * character of etNum.
     */
    private List<TextView> viewList = new ArrayList<>();
    /**
     * Uploaded or prefilled image URLs, one per slot; an empty string means the slot has no image
     * and fails the submit check.
     */
    private String zheng = "";
    private String fan = "";
    private String jiashizheng1 = "", jiashizheng2 = "";
    private String xingshizheng1 = "", xingshizheng2 = "";
    private String nianshen1 = "";
    /**
     * Province and city returned by the vehicle editor; they are only passed back to it on the
     * next edit, not submitted.
     */
    private String sprovince = "";//省
    private String scity = "";//市
    /**
     * Vehicle category ids: carCate1 is sent as cateId1, and carCate2 is also the submit check for
     * "vehicle chosen".
     */
    private String carCate1 = "";
    private String carCate2 = "";
    /**
     * Tag list handed to the vehicle editor so it opens with the current selection; kept in step
     * with chexingInfo.
     */
    private List<String> chex = new ArrayList<>();
    /**
     * Supplies the box length, width and height values that editSijiCarInfo sends as carChang,
     * carKuan and carGao.
     */
    private DataListBean carBean = new DataListBean();//车身信息
    private ResultBean bean;
    private int imgIndex;//1身份证正面2身份证反面3驾驶证正面4驾驶证反面5行驶证正面6行驶证反面7年审证明
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan to keep the focused field visible instead of resizing
        // the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_jiameng, container, false);
        // Binding has to happen before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The adapter reads from chexingInfo itself, so the list it holds and the list it renders
        // are the same object.
        chexingAdapter=new TagAdapter<String>(chexingInfo){

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated fresh from item_chexing; the local tvTitle shadows the
                // field of the same name.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_chexing, parent, false);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                tvTitle.setText(chexingInfo.get(position));
                return view;
            }
        };
        tag.setAdapter(chexingAdapter);
        // The vehicle keyboard helper attaches to etNum; the eight boxes only show etNum's text,
        // they are not edited directly.
        VehicleKeyboardHelper.bind(etNum);
        ns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the first touch of a gesture clears the plate field's focus; returning
                // false still lets the scroll view scroll.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    etNum.clearFocus();
                }

                return false;
            }
        });
        viewList.add(tv1);
        viewList.add(tv2);
        viewList.add(tv3);
        viewList.add(tv4);
        viewList.add(tv5);
        viewList.add(tv6);
        viewList.add(tv7);
        viewList.add(tvNew);
        // The eighth box gets the hint "新能源" at 8 dp, AbsoluteSizeSpan with dip set to true, so
        // the label fits the small box.
        SpannableString spannableString = new SpannableString("新能源");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(8, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNew.setHint(spannableString);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change first blanks all eight boxes and resets their borders, then redraws
                // from the full current text, so deletions leave no stale characters.
                tv1.setText("");
                tv2.setText("");
                tv3.setText("");
                tv4.setText("");
                tv5.setText("");
                tv6.setText("");
                tv7.setText("");
                tvNew.setText("");
                tv1.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv2.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv3.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv4.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv5.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv6.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv7.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tvNew.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                // The box at index length is the next one to fill and gets the highlight border;
                // for example, text "A12" lights box 3. At length 8 all boxes are full and none is
                // highlighted.
                if (etNum.getText().toString().length() != 8) {
                    viewList.get(etNum.getText().toString().length()).setBackgroundResource(R.drawable.bg_border_fe6601_5dp);
                }
                // Copies character j into box j, so box order follows the text order inside etNum.
                for (int j = 0; j < etNum.getText().toString().length(); j++) {
                    viewList.get(j).setText(String.valueOf(etNum.getText().toString().charAt(j)));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timeType is set by the label tap just before pvTime.show(), so this choice goes
                // to whichever label opened the picker; every label uses the yyyy-MM-dd format.
                switch (timeType){
                    case "0":
                        tvJiashiTime.setText(StringUtil.getDateStr(date,"yyyy-MM-dd"));
                        break;
                    case "1":
                        tvXingshiTime.setText(StringUtil.getDateStr(date,"yyyy-MM-dd"));
                        break;
                    case "2":
                        tvNianshenTime.setText(StringUtil.getDateStr(date,"yyyy-MM-dd"));
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(null, null)
                .setDate(Calendar.getInstance()).setCancelText("取消").setSubmitText("确认").isCenterLabel(false).build();

        tvEdit.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        imZheng.setOnClickListener(this);
        imFan.setOnClickListener(this);
        imJiashi1.setOnClickListener(this);
        imJiashi2.setOnClickListener(this);
        imXingshi1.setOnClickListener(this);
        imXingshi2.setOnClickListener(this);
        imNianshen1.setOnClickListener(this);
        imDelateZheng.setOnClickListener(this);
        imDelateFan.setOnClickListener(this);
        imDelateJiashi1.setOnClickListener(this);
        imDelateJiashi2.setOnClickListener(this);
        imDelateXingshi1.setOnClickListener(this);
        imDelateXingshi2.setOnClickListener(this);
        imDelateNianshen1.setOnClickListener(this);
        llAddCar.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llChexing.setOnClickListener(this);
        tvJiashiTime.setOnClickListener(this);
        tvXingshiTime.setOnClickListener(this);
        tvNianshenTime.setOnClickListener(this);
        // The prefill request is sent last, after all listeners exist, so setting etNum's text
        // from the reply also redraws the plate boxes.
        getSijiInfo();
    }

    /**
     * Photo taps record which slot is being filled before starting the picker; delete taps clear a
     * slot; the vehicle and date taps open editors; tvSubmit validates and sends.
     */
    @Override
    public void onClick(View view) {
        // Only the vehicle-edit cases put anything into this bundle; in every other case it is
        // unused.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imZheng:
                // imgIndex must be set before getImage, because the upload callback reads it later
                // to decide which field receives the URL.
                imgIndex=1;
                getImage();
                break;
            case R.id.imFan:
                imgIndex=2;
                getImage();
                break;
            case R.id.imJiashi1:
                imgIndex=3;
                getImage();
                break;
            case R.id.imJiashi2:
                imgIndex=4;
                getImage();
                break;
            case R.id.imXingshi1:
                imgIndex=5;
                getImage();
                break;
            case R.id.imXingshi2:
                imgIndex=6;
                getImage();
                break;
            case R.id.imNianshen1:
                imgIndex=7;
                getImage();
                break;
            case R.id.imDelateZheng:
                // Clearing the URL to "" removes the image from the next submit and makes the
                // check for that slot fail; the placeholder icon and hidden delete button restore
                // the empty look.
                zheng = "";
                imZheng.setImageResource(R.mipmap.ic_shenfen_zheng);
                imDelateZheng.setVisibility(View.GONE);
                break;
            case R.id.imDelateFan:
                fan = "";
                imFan.setImageResource(R.mipmap.ic_shenfen_fang);
                imDelateFan.setVisibility(View.GONE);
                break;
            case R.id.imDelateJiashi1:
                jiashizheng1 = "";
                imJiashi1.setImageResource(R.mipmap.ic_jiashi_zheng);
                imDelateJiashi1.setVisibility(View.GONE);
                break;
            case R.id.imDelateJiashi2:
                jiashizheng2 = "";
                imJiashi2.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateJiashi2.setVisibility(View.GONE);
                break;
            case R.id.imDelateXingshi1:
                xingshizheng1 = "";
                imXingshi1.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateXingshi1.setVisibility(View.GONE);
                break;
            case R.id.imDelateXingshi2:
                xingshizheng2 = "";
                imXingshi2.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateXingshi2.setVisibility(View.GONE);
                break;
            case R.id.imDelateNianshen1:
                nianshen1 = "";
                imNianshen1.setImageResource(R.mipmap.ic_add_zhengjain);
                imDelateNianshen1.setVisibility(View.GONE);
                break;
            // All three vehicle entry points open the same editor with the current category ids,
            // region and tags; its result is read in onActivityResult under request code 111.
            case R.id.llAddCar:
            case R.id.tvEdit:
            case R.id.llChexing:
                bundle.putString("cateId",carCate1);
                bundle.putString("cateId2",carCate2);
                bundle.putString("sprovince",sprovince);
                bundle.putString("scity",scity);
                bundle.putSerializable("chex", (Serializable) chex);
                ActivitySwitcher.startFrgForResult(getActivity(),MineCarEditFra.class,bundle,111);
                break;
            case R.id.tvJiashiTime:
                timeType = "0";
                pvTime.show();
                break;
            case R.id.tvXingshiTime:
                timeType = "1";
                pvTime.show();
                break;
            case R.id.tvNianshenTime:
                timeType = "2";
                pvTime.show();
                break;
            case R.id.tvSubmit:
                // Checks run in this order and stop at the first gap, showing one toast: ID
                // photos, vehicle, plate present, plate length, licence, registration, inspection.
                if (StringUtil.isEmpty(zheng) || StringUtil.isEmpty(fan)){
                    ToastUtil.show("请完善身份证照片");
                    return;
                }
                if (StringUtil.isEmpty(carCate2)){
                    ToastUtil.show("请完善车辆信息");
                    return;
                }
                if (StringUtil.isEmpty(etNum.getText().toString())) {
                    ToastUtil.show("请填写车牌号");
                    return;
                }
                // Plates shorter than 7 characters are rejected, so 7 characters (a standard
                // plate) or 8 (the new-energy box filled) pass.
                if (etNum.getText().toString().length()<7) {
                    ToastUtil.show("请完善车牌号");
                    return;
                }
                if (StringUtil.isEmpty(jiashizheng1) || StringUtil.isEmpty(jiashizheng2)){
                    ToastUtil.show("请完善驾驶证");
                    return;
                }
                if (StringUtil.isEmpty(xingshizheng1)|| StringUtil.isEmpty(xingshizheng2)){
                    ToastUtil.show("请完善行驶证");
                    return;
                }
                if (StringUtil.isEmpty(nianshen1)){
                    ToastUtil.show("请完善年审证明");
                    return;
                }
                editSijiCarInfo();
                break;
        }
    }

    /**
     * Reads the media-images permission; when it is already granted the picker opens at once,
     * otherwise the user confirms a dialog first.
     */
    private void getImage() {
        String[] storage = new String[]{Permission.READ_MEDIA_IMAGES};
        if (XXPermissions.isGranted(getContext(), storage)) {
            pmsSuccess();
        } else {
            NormalDialog normalDialog = new NormalDialog(getContext(), "使用上传图片功能需要相机、存储权限，是否请求权限？", "取消", "确定", true);
            normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnRightClick() {
                    // The permission request starts only from the dialog's right button; the left
                    // button does nothing, so no picker opens.
                    XXPermissions.with(getContext()).permission(storage)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    pmsSuccess();

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // The default onDenied runs first, then a toast reports the
                                    // denial; imgIndex keeps its value until the next photo tap.
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    ToastUtil.show("权限被拒绝");
                                }
                            });
                }

                @Override
                public void OnLeftClick() {

                }
            });
            normalDialog.show();
        }
    }

    //编辑司机信息
    private void editSijiCarInfo() {
        Map<String, Object> params = new HashMap<>();
        // Two-image slots are sent as "a|b", for example "u1|u2"; when one side is empty the
        // result is still joined, such as "u1|".
        params.put("idcardImgs", zheng + "|" + fan);
        params.put("plateNo", etNum.getText().toString());
        params.put("carChang",carBean.xiangchang);
        params.put("carKuan",carBean.xiangkuan);
        params.put("carGao",carBean.xianggao);
        // Joins the tags with "|" and cuts the trailing separator: ["A","B"] becomes "A|B|" and
        // then "A|B"; an empty list sends "".
        String chexingAll = "";
        for (int i=0;i<chexingInfo.size();i++){
            chexingAll+=chexingInfo.get(i)+"|";
        }
        if (!StringUtil.isEmpty(chexingAll)){
            params.put("chex",chexingAll.substring(0,chexingAll.length()-1));
        }else {
            params.put("chex","");
        }
        params.put("jiasImgs", jiashizheng1 + "|" + jiashizheng2);
        params.put("jiaImgs", jiashizheng1 + "|" + jiashizheng2);
        // Date labels are sent as whatever text they hold; a slot that was never picked or
        // prefilled sends "".
        params.put("jiaDate", tvJiashiTime.getText().toString());
        params.put("xingImgs", xingshizheng1 + "|" + xingshizheng2);
        params.put("xingDate", tvXingshiTime.getText().toString());
        params.put("nianImgs", nianshen1);
        params.put("nianDate", tvNianshenTime.getText().toString());
        params.put("cateId1", carCate1);
        params.put("cateId2", carCate2);
        params.put("xiangc","");
        params.put("isBond","0");
        params.put("bondMoney","");
        params.put("payType","");
        // On success the confirmation screen opens and the host activity finishes, so returning
        // does not come back to this form.
        OkHttpHelper.getInstance().post_json(getActivity(), Url.editSijiCarInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ActivitySwitcher.startFragment(getActivity(),JiamengOkFra.class);
                act.finish();
            }

            // The error callback changes nothing here, so every field keeps its value for another
            // attempt.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the driver's saved data with an empty parameter map and copies each part that is
     * present into both the views and the fields that submit reads.
     */
    private void getSijiInfo() {
        Map<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean = resultBean;
                // Reads indexes 0 and 1 whenever the list is non-empty, so the server's ID image
                // list is expected to hold front then back.
                if (!ListUtil.isEmpty(resultBean.result.idcardImgs)) {
                    GlideUtil.setImag(getContext(),resultBean.result.idcardImgs.get(0),imZheng);
                    zheng = resultBean.result.idcardImgs.get(0);
                    imDelateZheng.setVisibility(View.VISIBLE);
                    GlideUtil.setImag(getContext(),resultBean.result.idcardImgs.get(1),imFan);
                    fan = resultBean.result.idcardImgs.get(1);
                    imDelateFan.setVisibility(View.VISIBLE);
                }
                // No saved carCate2 shows the add-vehicle entry; otherwise the vehicle card is
                // filled and the ids and dimensions are kept for submit.
                if (StringUtil.isEmpty(resultBean.result.carCate2)) {
                    llAddCar.setVisibility(View.VISIBLE);
                    llCarInfo.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                }else {
                    llAddCar.setVisibility(View.GONE);
                    llCarInfo.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.VISIBLE);
                    GlideUtil.setImag(getContext(),resultBean.result.carCateImg,imCar);
                    tvTitle.setText(resultBean.result.carCateName2);
                    tvChang.setText(resultBean.result.carChang);
                    tvKuan.setText(resultBean.result.carKuan);
                    tvGao.setText(resultBean.result.carGao);
                    carCate1 = resultBean.result.carCate1;
                    carCate2 = resultBean.result.carCate2;
                    carBean.xiangchang = resultBean.result.carChang;
                    carBean.xiangkuan = resultBean.result.carKuan;
                    carBean.xianggao = resultBean.result.carGao;
                }
                // Server tags go into both lists: chexingInfo for display and submit, chex for the
                // editor; a missing or empty list leaves the current tags as they are.
                if (!ListUtil.isEmpty(resultBean.result.chex)){
                    chexingInfo.clear();
                    chex.clear();
                    chexingInfo.addAll(resultBean.result.chex);
                    chex.addAll(resultBean.result.chex);
                    chexingAdapter.notifyDataChanged();
                }
                if (!StringUtil.isEmpty(resultBean.result.plateNo)) {
                    // Setting the text fires the TextWatcher, which fills the plate boxes.
                    etNum.setText(resultBean.result.plateNo);
                }
                // The licence and registration blocks read indexes 0 and 1; the inspection block
                // reads only index 0, matching its single image slot.
                if (!ListUtil.isEmpty(resultBean.result.zhengInfo.jiaImgs)) {
                    GlideUtil.setImag(getContext(),resultBean.result.zhengInfo.jiaImgs.get(0),imJiashi1);
                    imDelateJiashi1.setVisibility(View.VISIBLE);
                    jiashizheng1 = resultBean.result.zhengInfo.jiaImgs.get(0);
                    GlideUtil.setImag(getContext(),resultBean.result.zhengInfo.jiaImgs.get(1),imJiashi2);
                    imDelateJiashi2.setVisibility(View.VISIBLE);
                    jiashizheng2 = resultBean.result.zhengInfo.jiaImgs.get(1);
                    // A missing date clears the label, so a stale value does not stay beside the
                    // prefilled photos.
                    if (StringUtil.isEmpty(resultBean.result.zhengInfo.jiaDate)){
                        tvJiashiTime.setText("");
                    }else {
                        tvJiashiTime.setText(resultBean.result.zhengInfo.jiaDate);
                    }
                }
                if (!ListUtil.isEmpty(resultBean.result.zhengInfo.xingImgs)) {
                    GlideUtil.setImag(getContext(),resultBean.result.zhengInfo.xingImgs.get(0),imXingshi1);
                    imDelateXingshi1.setVisibility(View.VISIBLE);
                    xingshizheng1 = resultBean.result.zhengInfo.xingImgs.get(0);
                    GlideUtil.setImag(getContext(),resultBean.result.zhengInfo.xingImgs.get(1),imXingshi2);
                    imDelateXingshi2.setVisibility(View.VISIBLE);
                    xingshizheng2 = resultBean.result.zhengInfo.xingImgs.get(1);
                    if (StringUtil.isEmpty(resultBean.result.zhengInfo.xingDate)){
                        tvXingshiTime.setText("");
                    }else {
                        tvXingshiTime.setText(resultBean.result.zhengInfo.xingDate);
                    }
                }
                if (!ListUtil.isEmpty(resultBean.result.zhengInfo.nianImgs)) {
                    GlideUtil.setImag(getContext(),resultBean.result.zhengInfo.nianImgs.get(0),imNianshen1);
                    imDelateNianshen1.setVisibility(View.VISIBLE);
                    nianshen1 = resultBean.result.zhengInfo.nianImgs.get(0);
                    if (StringUtil.isEmpty(resultBean.result.zhengInfo.nianDate)){
                        tvNianshenTime.setText("");
                    }else {
                        tvNianshenTime.setText(resultBean.result.zhengInfo.nianDate);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Handles two results: 188 from the image picker in pmsSuccess, and result code 333 for
     * request 111 from the vehicle editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188&&resultCode==Activity.RESULT_OK){
            List<String> photoPath = new ArrayList<>();
            List<LocalMedia> images;
            images = PictureSelector.obtainSelectorList(data);
            // Each item uses the first non-empty of real path, sandbox path and path; items with
            // none of these are skipped.
            for (int i = 0; i < images.size(); i++) {
                if (!StringUtil.isEmpty(images.get(i).getRealPath())) {
                    photoPath.add(images.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(images.get(i).getSandboxPath())) {
                    photoPath.add(images.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(images.get(i).getPath())) {
                    photoPath.add(images.get(i).getPath());
                }
            }
            if (!photoPath.isEmpty()) {
                // Only the first path is checked for existence before uploading; the picker allows
                // one image, so the list normally has one entry.
                File file = new File(photoPath.get(0));
                if (file.exists()) {
                    uploadFiles(photoPath);
                }
            }
        }else if (requestCode==111&&resultCode==333){
            // The editor's reply replaces the region, category ids and tag list, and chexingInfo
            // is refilled from the new chex so the tags redraw.
            sprovince = data.getStringExtra("sprovince");
            scity = data.getStringExtra("scity");
            carCate1 = data.getStringExtra("cateId");
            carCate2 = data.getStringExtra("cateId2");
            chex = (List<String>) data.getSerializableExtra("chex");
            chexingInfo.clear();
            chexingInfo.addAll(chex);
            chexingAdapter.notifyDataChanged();
            // carBean is replaced as a whole; when it is null the card is shown but its labels
            // keep their earlier text.
            carBean = (DataListBean) data.getSerializableExtra("carBean");
            llAddCar.setVisibility(View.GONE);
            llCarInfo.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            if (carBean != null) {
                GlideUtil.setImag(getContext(), carBean.icon, imCar);
                tvTitle.setText(carBean.name);
                tvChang.setText(carBean.xiangchang);
                tvKuan.setText(carBean.xiangkuan);
                tvGao.setText(carBean.xianggao);
            }
        }
    }

    /**
     * Compresses the chosen images, sends them under the "files" key, and stores the first
     * returned URL in the slot chosen by imgIndex.
     */
    private void uploadFiles(List<String> photoPath) {
        List<String> sendList = new ArrayList<>();//待压缩的图片paths
        List<File> filelist = new ArrayList<>();//文件列表

        sendList.addAll(photoPath);

        // Luban compresses synchronously on the calling thread. If it throws, no upload request
        // is sent and the slot keeps its current image.
        try {
            filelist.addAll(Luban.with(getContext()).load(sendList).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        Map<String, List<File>> fileParams = new HashMap<>();//图片列表
        // An empty compressed list leaves fileParams empty, and the request is still sent.
        if (!ListUtil.isEmpty(filelist)) {
            fileParams.put("files", filelist);
        }

        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, fileParams, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // imgIndex 1 to 7 follows the slot numbering on the field; any other value matches
                // no case and the URL is dropped.
                switch (imgIndex){
                    case 1:
                        // Only urls[0] is used, since one image is uploaded per pick.
                        zheng = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(),zheng,imZheng);
                        imDelateZheng.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        fan = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(),fan,imFan);
                        imDelateFan.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        jiashizheng1 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(),jiashizheng1,imJiashi1);
                        imDelateJiashi1.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        jiashizheng2 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(),jiashizheng2,imJiashi2);
                        imDelateJiashi2.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        xingshizheng1 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(),xingshizheng1,imXingshi1);
                        imDelateXingshi1.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        xingshizheng2 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(),xingshizheng2,imXingshi2);
                        imDelateXingshi2.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        nianshen1 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(),nianshen1,imNianshen1);
                        imDelateNianshen1.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // On failure the slot keeps its earlier image and URL.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }



    /**
     * 选择图片
     */
    public void pmsSuccess() {
        // Opens the gallery with a camera entry for exactly one image in a three-column grid;
        // request code 188 is how onActivityResult tells this result apart.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super releases the ButterKnife view references, which are rebound in the
        // next onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "加盟示例平台";
    }
    @Override
    public boolean onLeftClicked() {
        if (keyboardUtil != null) {
            if (keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
                tv1.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv2.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv3.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv4.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv5.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv6.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tv7.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
                tvNew.setBackgroundResource(R.drawable.bg_border_d0d0d0_5dp);
            } else {
                act.finishSelf();
            }
        } else {
            act.finishSelf();
        }
        return true;
    }

}
