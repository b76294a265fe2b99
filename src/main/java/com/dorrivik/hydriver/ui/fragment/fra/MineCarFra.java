/*
 * Shows and edits the driver's vehicle record. It loads any saved record from the server, opens a
 * separate screen to choose the vehicle category and types, mirrors the typed plate number into
 * eight single-character boxes, and uploads document photos one slot at a time. The imgIndex set
 * by a tap is carried through the permission request, the gallery result and the upload callback,
 * and it decides which slot receives the returned URL. Server data and edit-screen results both
 * write into the same fields that submission later checks and posts as one JSON map.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

public class MineCarFra extends TitleFragment implements View.OnClickListener, NaviLeftListener {

    /**
     * Released in onDestroyView, so view fields must not be touched after that point.
     */
    Unbinder unbinder;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.imJiashi1)
    ImageView imJiashi1;
    @BindView(R.id.imJiashi2)
    ImageView imJiashi2;
    @BindView(R.id.imXingshi1)
    ImageView imXingshi1;
    @BindView(R.id.imXingshi2)
    ImageView imXingshi2;
    @BindView(R.id.imDelateJiashi1)
    ImageView imDelateJiashi1;
    @BindView(R.id.imDelateJiashi2)
    ImageView imDelateJiashi2;
    @BindView(R.id.imDelateXingshi1)
    ImageView imDelateXingshi1;
    @BindView(R.id.imDelateXingshi2)
    ImageView imDelateXingshi2;
    @BindView(R.id.llAddCar)
    LinearLayout llAddCar;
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
    @BindView(R.id.etNum)
    EditText etNum;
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
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imCar)
    ImageView imCar;
    @BindView(R.id.llChexing)
    LinearLayout llChexing;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.imNianshen1)
    ImageView imNianshen1;
    @BindView(R.id.imNianshen2)
    ImageView imNianshen2;
    @BindView(R.id.imDelateNianshen1)
    ImageView imDelateNianshen1;
    @BindView(R.id.imDelateNianshen2)
    ImageView imDelateNianshen2;
    /**
     * Only read in onLeftClicked; when it is null, the back action always closes the screen.
     */
    private JianpanKeyboardUtil keyboardUtil;
    /**
     * Holds the vehicle-type labels shown as tags. Submission joins them with "|" and refuses to
     * submit while the list is empty.
     */
    private List<String> chexingInfo = new ArrayList<>();
    private TagAdapter chexingAdapter;
    /**
     * Lists the plate boxes in display order, from tv1 to tv7 and then tvNew. Index i shows
     * character i of etNum, so the list has exactly eight entries.
     */
    private List<TextView> viewList = new ArrayList<>();
    /**
     * Holds the two identity-card image URLs. Only getSijiInfo sets them, and editSijiCarInfo
     * sends them back joined as "zheng|fan".
     */
    private String zheng = "";
    private String fan = "";
    /**
     * Each of these holds the uploaded URL for one document slot. An empty string means the slot
     * is unfilled, which both the delete buttons and the submit checks rely on.
     */
    private String jiashizheng1 = "";
    private String jiashizheng2 = "";
    private String xingshizheng1 = "";
    private String xingshizheng2 = "";
    private String nianshen1 = "";
    /**
     * Keeps the last server response from getSijiInfo.
     */
    private ResultBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN shifts the window when the soft input appears, instead of resizing the layout
        // under it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_mine_car, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Wires the tag adapter, the plate input and its mirror boxes, and the click handlers, then
     * requests the saved record. The adapter must exist before getSijiInfo runs, because its
     * callback calls notifyDataChanged on it.
     */
    public void initView() {
        // The adapter reads from chexingInfo directly, so callers change that list and then call
        // notifyDataChanged rather than replacing the adapter.
        chexingAdapter = new TagAdapter<String>(chexingInfo) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_chexing, parent, false);
                TextView textView = v.findViewById(R.id.tvTitle);
                textView.setText(chexingInfo.get(position));
                return v;
            }
        };
        tag.setAdapter(chexingAdapter);

        // Attaches the vehicle-plate keyboard helper to etNum, so plate entry goes through that
        // helper.
        VehicleKeyboardHelper.bind(etNum);
        // Any touch-down on the scroll view takes focus away from the plate field. Returning false
        // lets the scroll view still handle the touch and scroll normally.
        ns.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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

        // The eighth box gets a hint shrunk to 8dp so the three-character label fits the small
        // box. The true flag makes the size density-independent.
        SpannableString ss = new SpannableString("新能源");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(8, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNew.setHint(ss);

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Redraws every box from the whole current text on each change, rather than applying
            // the delta. All eight boxes are first cleared and reset to the plain border.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                // Highlights the box where the next character will go. With 3 characters typed,
                // index 3 (tv4) is highlighted and tv1 to tv3 show the characters. At 8 characters
                // every box is filled and none is highlighted.
                if (etNum.getText().toString().length() != 8) {
                    viewList.get(etNum.getText().toString().length()).setBackgroundResource(R.drawable.bg_border_fe6601_5dp);
                }
                // Assumes the text never exceeds eight characters, since viewList has only eight
                // entries.
                for (int i = 0; i < etNum.getText().toString().length(); i++) {
                    viewList.get(i).setText(String.valueOf(etNum.getText().toString().charAt(i)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvEdit.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        imJiashi1.setOnClickListener(this);
        imJiashi2.setOnClickListener(this);
        imXingshi1.setOnClickListener(this);
        imXingshi2.setOnClickListener(this);
        imNianshen1.setOnClickListener(this);
        imDelateJiashi1.setOnClickListener(this);
        imDelateJiashi2.setOnClickListener(this);
        imDelateXingshi1.setOnClickListener(this);
        imDelateXingshi2.setOnClickListener(this);
        imDelateNianshen1.setOnClickListener(this);
        llAddCar.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llChexing.setOnClickListener(this);
        // Loads the saved record last, after every listener and the adapter are in place.
        getSijiInfo();
    }

    /**
     * Handles three kinds of taps: opening the category edit screen, starting a photo pick for one
     * slot, and clearing a slot. The Bundle is only filled for the edit-screen cases.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // All three entries open the same edit screen with request code 111. They pass the
            // current category ids, region and type list so the screen starts from the current
            // choice. onActivityResult reads the reply only when the result code is 333.
            case R.id.tvEdit:
            case R.id.llAddCar:
            case R.id.llChexing:
                bundle.putString("cateId", carCate1);
                bundle.putString("cateId2", carCate2);
                bundle.putString("sprovince", sprovince);
                bundle.putString("scity", scity);
                bundle.putSerializable("chex", (Serializable) chex);
                ActivitySwitcher.startFrgForResult(getActivity(), MineCarEditFra.class, bundle, 111);
                break;
            // imgIndex 3 to 7 names the slot that the next upload fills: 3 and 4 are the two
            // licence photos, 5 and 6 the two registration photos, and 7 the inspection photo. For
            // example, tapping imXingshi1 sets 5, and after the upload the case 5 branch stores
            // the URL in xingshizheng1.
            case R.id.imJiashi1:
                imgIndex = 3;
                getImage();
                break;
            case R.id.imJiashi2:
                imgIndex = 4;
                getImage();
                break;
            case R.id.imXingshi1:
                imgIndex = 5;
                getImage();
                break;
            case R.id.imXingshi2:
                imgIndex = 6;
                getImage();
                break;
            case R.id.imNianshen1:
                imgIndex = 7;
                getImage();
                break;
            // Checks run in a fixed order and stop at the first failure with a toast. The order is
            // category, types, plate present, plate at least 7 characters, both licence photos,
            // both registration photos, then the inspection photo. A plate of 7 or 8 characters
            // passes.
            case R.id.tvSubmit:
                if (StringUtil.isEmpty(carCate2)) {
                    ToastUtil.show("请完善车辆信息");
                    return;
                }
                if (chexingInfo.size() == 0) {
                    ToastUtil.show("请选择车型");
                    return;
                }
                if (StringUtil.isEmpty(etNum.getText().toString())) {
                    ToastUtil.show("请填写车牌号");
                    return;
                }
                if (etNum.getText().toString().length() < 7) {
                    ToastUtil.show("请完善车牌号");
                    return;
                }
                if (StringUtil.isEmpty(jiashizheng1) || StringUtil.isEmpty(jiashizheng2)) {
                    ToastUtil.show("请完善驾驶证");
                    return;
                }
                if (StringUtil.isEmpty(xingshizheng1) || StringUtil.isEmpty(xingshizheng2)) {
                    ToastUtil.show("请完善行驶证");
                    return;
                }
                if (StringUtil.isEmpty(nianshen1)) {
                    ToastUtil.show("请完善年审证明");
                    return;
                }
                editSijiCarInfo();
                break;
            // Each delete resets one slot: it empties its URL, restores the add placeholder image
            // and hides its own delete button. That makes the slot fail the submit check again
            // until a new photo is uploaded.
            case R.id.imDelateJiashi1:
                jiashizheng1 = "";
                imJiashi1.setImageResource(R.mipmap.ic_add_zhengjain);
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
        }
    }

    /**
     * On grant it opens the gallery through pmsSuccess. The grant callback runs pmsSuccess without
     * checking the all flag.
     */
    private void getImage() {
        String[] strings = new String[]{
                Manifest.permission.READ_MEDIA_IMAGES};
        XXPermissions.with(getContext()).permission(strings).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                pmsSuccess();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                ToastUtil.show("权限被拒绝");
            }
        });
    }

    /**
     * Posts the full record. It is reached only after the tvSubmit checks pass, so chexingInfo has
     * at least one entry here.
     */
    private void editSijiCarInfo() {
        Map map = new HashMap<String, String>();
        map.put("idcardImgs", zheng + "|" + fan);
        map.put("plateNo", etNum.getText().toString());
        // The dimensions come from the text views, which getSijiInfo and the edit-screen result
        // both fill.
        map.put("carChang", tvChang.getText().toString());
        map.put("carKuan", tvKuan.getText().toString());
        map.put("carGao", tvGao.getText().toString());
        String chex1 = "";
        // Appends "|" after every label and then drops the last character. For example, ["A","B"]
        // becomes "A|B|" and then "A|B".
        for (int i = 0; i < chexingInfo.size(); i++) {
            chex1 = chex1 + chexingInfo.get(i) + "|";
        }
        chex1 = chex1.substring(0, chex1.length() - 1);
        map.put("chex", chex1);
        map.put("jiasImgs", jiashizheng1 + "|" + jiashizheng2);
        // Both keys carry the same licence URL pair.
        map.put("jiaImgs", jiashizheng1 + "|" + jiashizheng2);
        map.put("xingImgs", xingshizheng1 + "|" + xingshizheng2);
        map.put("nianImgs", nianshen1);
        map.put("cateId1", carCate1);
        map.put("cateId2", carCate2);
        // These four keys are always sent with fixed values.
        map.put("xiangc", "");
        map.put("isBond", "0");
        map.put("bondMoney", "");
        map.put("payType", "");
        OkHttpHelper.getInstance().post_json(getActivity(), Url.editSijiCarInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success it opens the confirmation fragment and closes the hosting activity.
                // The error callback does nothing, so the user stays on this screen.
                ActivitySwitcher.startFragment(getActivity(), JiamengOkFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Fetches the saved record with an empty request body. A status of "0" leaves the add-car
     * layout in place. Any other status fills every field and slot from the response.
     */
    private void getSijiInfo() {
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijiInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean = resultBean;
                if (resultBean.result.status.equals("0")) {
                    //未填写车辆信息
                    return;
                }
                llAddCar.setVisibility(View.GONE);
                llCarInfo.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                GlideUtil.setImag(getContext(), resultBean.result.carCateImg, imCar);
                tvTitle.setText(resultBean.result.carCateName2);
                tvChang.setText(resultBean.result.carChang);
                tvKuan.setText(resultBean.result.carKuan);
                tvGao.setText(resultBean.result.carGao);
                carCate1 = resultBean.result.carCate1;
                carCate2 = resultBean.result.carCate2;
                // The response is expected to hold at least two entries in idcardImgs, jiasImgs
                // and xingImgs, because index 1 is read from each.
                zheng = resultBean.result.idcardImgs.get(0);
                fan = resultBean.result.idcardImgs.get(1);

                // chexingInfo drives the tag display and chex is what gets passed to the edit
                // screen. Both are filled from the same server list so they start equal.
                chexingInfo.clear();
                chex.clear();
                chexingInfo.addAll(resultBean.result.chex);
                chex.addAll(resultBean.result.chex);
                chexingAdapter.notifyDataChanged();

                // Setting the plate text fires the TextWatcher, which fills the eight boxes.
                etNum.setText(resultBean.result.plateNo);
                GlideUtil.setImag(getContext(), resultBean.result.jiasImgs.get(0), imJiashi1);
                imDelateJiashi1.setVisibility(View.VISIBLE);
                jiashizheng1 = resultBean.result.jiasImgs.get(0);
                GlideUtil.setImag(getContext(), resultBean.result.jiasImgs.get(1), imJiashi2);
                imDelateJiashi2.setVisibility(View.VISIBLE);
                jiashizheng2 = resultBean.result.jiasImgs.get(1);
                GlideUtil.setImag(getContext(), resultBean.result.xingImgs.get(0), imXingshi1);
                imDelateXingshi1.setVisibility(View.VISIBLE);
                xingshizheng1 = resultBean.result.xingImgs.get(0);
                GlideUtil.setImag(getContext(), resultBean.result.xingImgs.get(1), imXingshi2);
                imDelateXingshi2.setVisibility(View.VISIBLE);
                xingshizheng2 = resultBean.result.xingImgs.get(1);
                GlideUtil.setImag(getContext(), resultBean.result.nianImgs, imNianshen1);
                imDelateNianshen1.setVisibility(View.VISIBLE);
                nianshen1 = resultBean.result.nianImgs;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * Set by a slot tap in onClick and read later in the upload callback. It is not saved per
     * request, so the latest tap decides which slot is filled.
     */
    private int imgIndex;
    /**
     * These fields are filled by the server record or by the edit screen's reply, and they are
     * sent back to that screen on the next open.
     */
    private String sprovince = "";
    private String scity = "";
    private String carCate1 = "";
    private String carCate2 = "";
    private List<String> chex = new ArrayList<>();
    private DataListBean carBean = new DataListBean();

    /**
     * Handles two replies. Request 188 comes from the gallery opened in pmsSuccess, and request
     * 111 with result 333 comes from the edit screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> list = new ArrayList<>();
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // For each picked item it takes the first non-empty of real path, sandbox path and
            // plain path. Items with none of these are skipped.
            for (int i = 0; i < result.size(); i++) {
                if (!StringUtil.isEmpty(result.get(i).getRealPath())) {
                    list.add(result.get(i).getRealPath());
                } else {
                    if (!StringUtil.isEmpty(result.get(i).getSandboxPath())) {
                        list.add(result.get(i).getSandboxPath());
                    } else {
                        if (!StringUtil.isEmpty(result.get(i).getPath())) {
                            list.add(result.get(i).getPath());
                        }
                    }
                }
            }
            // Only the first path is checked for existence. Since pmsSuccess allows exactly one
            // image, that is the only one.
            if (!list.isEmpty()) {
                File file = new File(list.get(0));
                if (file.exists()) {
                    uploadFiles(list);
                }
            }
        } else if (requestCode == 111 && resultCode == 333) {
            // Every field is replaced by the reply's extras. chex takes the returned list itself,
            // and chexingInfo is then refilled from it.
            sprovince = data.getStringExtra("sprovince");
            scity = data.getStringExtra("scity");
            carCate1 = data.getStringExtra("cateId");
            carCate2 = data.getStringExtra("cateId2");
            chex = (List<String>) data.getSerializableExtra("chex");
            chexingInfo.clear();
            chexingInfo.addAll(chex);
            chexingAdapter.notifyDataChanged();
            carBean = (DataListBean) data.getSerializableExtra("carBean");
            llAddCar.setVisibility(View.GONE);
            llCarInfo.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            // The dimension and title views change only when a carBean came back. Otherwise they
            // keep their earlier values while the layout still switches to the info view.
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
     * Compresses the chosen images with Luban's blocking get() and posts them as multipart
     * "files". If compression fails, it shows a toast and nothing is sent.
     */
    private void uploadFiles(List<String> list) {
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        paths.addAll(list);
        try {
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败");
            return;
        }
        Map<String, List<File>> map = new HashMap<>();
        // If compression returns nothing, the request is still sent, but without a
        // "files" entry.
        if (!ListUtil.isEmpty(files)) {
            map.put("files", files);
        }
        OkHttpHelper.getInstance().post_file(getContext(), Url.uploadFiles, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The first returned URL goes to the slot chosen by imgIndex. Values outside 3 to
                // 7 change nothing.
                switch (imgIndex) {
                    case 3:
                        jiashizheng1 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(), jiashizheng1, imJiashi1);
                        imDelateJiashi1.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        jiashizheng2 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(), jiashizheng2, imJiashi2);
                        imDelateJiashi2.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        xingshizheng1 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(), xingshizheng1, imXingshi1);
                        imDelateXingshi1.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        xingshizheng2 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(), xingshizheng2, imXingshi2);
                        imDelateXingshi2.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        nianshen1 = resultBean.urls.get(0);
                        GlideUtil.setImag(getContext(), nianshen1, imNianshen1);
                        imDelateNianshen1.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Opens the image-only gallery limited to exactly one pick, with the camera entry shown. The
     * result arrives in onActivityResult under request code 188.
     */
    public void pmsSuccess() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setMaxSelectNum(1)// 最大图片选择数量
                .setMinSelectNum(1)// 最小图片选择数量
                .setImageSpanCount(3)// 每行显示个数
                .isDisplayCamera(true)// 是否显示拍照按钮
                .forResult(188);
    }

    @Override
    public String getTitleName() {
        return "我的车辆";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Returns true so the back action is always consumed here. If the plate keyboard is showing,
     * the first press hides it and resets the box borders, and a later press closes the screen.
     */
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
