/*
 * Shows the details of one order whose id comes from the fragment's "orderId" argument. When the
 * view is created it binds the views, attaches an adapter to a list kept in a field, wires the
 * click handlers and posts a JSON request for the order. The success callback stores the reply in
 * `bean` and fills every view from it. The block button posts the shipper's uid and then reloads
 * the order, and the call button dials the shipper once the CALL_PHONE permission is held. Both of
 * these do nothing until `bean` has been set by a first successful load.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.OrderDetailJingAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.TellUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.dorrivik.hydriver.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The fragment is its own click listener, so one onClick serves the copy, block and call views,
 * told apart by view id.
 */
public class OrderCancleFra extends TitleFragment implements View.OnClickListener {

    /**
     * Supplies the title text that TitleFragment declares; the string means "order details".
     */
    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @BindView(R.id.tvTuikuan)
    TextView tvTuikuan;
    @BindView(R.id.riUserIcon)
    RoundedImageView riUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tvLahei)
    TextView tvLahei;
    @BindView(R.id.tvHujiao)
    TextView tvHujiao;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.tvJine)
    TextView tvJine;
    @BindView(R.id.ryJing)
    RecyclerView ryJing;
    @BindView(R.id.tvBianhao)
    TextView tvBianhao;
    @BindView(R.id.imCopy)
    ImageView imCopy;
    @BindView(R.id.tvChexing)
    TextView tvChexing;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvEwai)
    TextView tvEwai;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvFapiao)
    TextView tvFapiao;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the view fields.
     */
    Unbinder unbinder;
    /**
     * Read once from the arguments in initView and sent as the only key of the detail request.
     */
    private String orderId;
    /**
     * Latest detail reply, or null until the first load succeeds; saveCustBalack and pmsSuccess
     * return early while it is null.
     */
    private ResultBean bean;
    /**
     * The same list object is handed to the adapter and is later cleared and refilled in place, so
     * the adapter needs only a notifyDataSetChanged call to redraw.
     */
    private List<DataListBean> list = new ArrayList<>();
    private OrderDetailJingAdapter orderDetailJingAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft-input mode is set on the host activity's window, so it applies to the whole
        // activity and not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_order_calcel, container, false);
        // Binding must happen before initView, because initView and the load it starts use the
        // bound views.
        unbinder = ButterKnife.bind(OrderCancleFra.this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Requires the fragment to be created with an arguments Bundle; a missing key gives a null
        // orderId that is still sent.
        orderId = getArguments().getString("orderId");

        orderDetailJingAdapter = new OrderDetailJingAdapter(getContext(), list);
        ryJing.setLayoutManager(new LinearLayoutManager(getContext()));
        ryJing.setAdapter(orderDetailJingAdapter);
        orderDetailJingAdapter.setOnItemClickListener(new OrderDetailJingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        tvLahei.setOnClickListener(this);
        tvHujiao.setOnClickListener(this);
        imCopy.setOnClickListener(this);

        // The load starts last, after the adapter and listeners exist, so its callback has
        // everything it fills.
        getOrderInfoById();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imCopy:
                // Copies the order number as it is shown in tvBianhao, so before the load finishes
                // it copies whatever text the layout holds.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvBianhao.getText().toString());
                ToastUtil.show("已复制到剪切板");
                break;
            case R.id.tvLahei:
                saveCustBalack();
                break;
            case R.id.tvHujiao:
                // Captured by the dialog and permission callbacks below, so it must stay
                // effectively final.
                String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                // When the permission is already held the call goes straight through. Otherwise a
                // dialog explains why it is needed, and only its right button starts the system
                // request.
                if (XXPermissions.isGranted(getContext(), permissions)) {
                    pmsSuccess();
                } else {
                    NormalDialog normalDialog = new NormalDialog(getContext(), "使用拨打电话功能需要电话权限，是否请求权限？", "取消", "确定", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {

                            XXPermissions.with(getContext())
                                    .permission(permissions)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The `all` flag is not checked; with CALL_PHONE the
                                            // only permission asked for, a grant here covers it.
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Runs the callback's default denial handling before
                                            // showing the "permission denied" toast.
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            ToastUtil.show("权限被拒绝");
                                        }
                                    });
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();

                }
                break;
        }
    }

    /*
    拉黑
     */
    private void saveCustBalack() {
        Map<String, Object> map = new HashMap<>();
        // Returns without a request until the order has loaded, because the uid comes from the
        // reply.
        if (bean == null) {
            return;
        }
        // The request holds only the shipper's uid and does not say whether to block or unblock.
        // The server's state, read back as custhei, decides which label the button shows next.
        map.put("uid", bean.result.huoInfo.uid);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveCustBalack, map,
                new SpotsCallBack<ResultBean>(getContext()) {


                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {

                        // Reloads the whole order so that tvLahei is relabelled from the updated
                        // custhei.
                        getOrderInfoById();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /*
    订单详情接口
     */
    private void getOrderInfoById() {

        // Request body is {"orderId": orderId}.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getOrderInfoById, map,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean b) {

                        // Stored before the views are filled so that later block and call clicks
                        // use this reply.
                        bean = b;
                        // The same dactMoney value is shown in both tvTuikuan and tvJine.
                        tvTuikuan.setText(bean.result.dactMoney);
                        tvJine.setText(bean.result.dactMoney);
                        GlideUtil.setImag(getContext(), bean.result.huoInfo.headImg, riUserIcon);
                        tvUserName.setText(bean.result.huoInfo.nickname);
                        // Clearing and refilling keeps the list object the adapter holds;
                        // replacing the field would leave the adapter on the old list.
                        list.clear();
                        list.addAll(bean.result.subs);
                        orderDetailJingAdapter.notifyDataSetChanged();

                        // A custhei of "0" shows the block label, and any other value shows the
                        // unblock label.
                        if (bean.result.custhei.equals("0")) {
                            tvLahei.setText("拉黑货主");
                        } else {
                            tvLahei.setText("取消拉黑");
                        }
                        tvBianhao.setText(bean.result.orderNo);
                        tvChexing.setText(bean.result.carCateName2);
                        tvUserPhone.setText(bean.result.huoInfo.phone);

                        // An empty hzNum counts as zero: "" gives "使用0次" and "5" gives "使用5次".
                        if (StringUtil.isEmpty(bean.result.hzNum)) {
                            tvUserNum.setText("使用0次");
                        } else {
                            tvUserNum.setText("使用" + bean.result.hzNum + "次");
                        }

                        // Collects extra-service labels in a fixed order: receipt type, carrying,
                        // someone riding along, then return trip. A code that matches no case adds
                        // no label.
                        List<String> ewai = new ArrayList<>();
                        // An empty huiType adds no receipt label.
                        if (!StringUtil.isEmpty(bean.result.huiType)) {
                            switch (bean.result.huiType) {
                                case "1":
                                    ewai.add("纸质回单");
                                    break;
                                case "2":
                                    ewai.add("拍照回单");
                                    break;
                            }
                        }

                        switch (bean.result.banyunType) {
                            case "1":
                                ewai.add("无需搬运");
                                break;
                            case "2":
                                ewai.add("需要搬运");
                                break;
                            case "3":
                                ewai.add("需要搭把手");
                                break;
                        }

                        switch (bean.result.genType) {
                            case "1":
                                ewai.add("无人跟车");
                                break;
                            case "2":
                                ewai.add("一人跟车");
                                break;
                        }

                        // Only "1" adds the return-trip label.
                        if (bean.result.isFan.equals("1")) {
                            ewai.add("返程");
                        }

                        // Joins the labels and then drops the trailing comma. For example,
                        // ["纸质回单", "无需搬运"] becomes "纸质回单,无需搬运," and then "纸质回单,无需搬运". With
                        // no labels, the text is left empty.
                        String ewaiString = "";
                        for (int i = 0; i < ewai.size(); i++) {

                            ewaiString = ewaiString + ewai.get(i) + ",";
                        }
                        tvEwai.setText(ewaiString.isEmpty() ? "" : ewaiString.substring(0, ewaiString.length() - 1));


                        // Codes 1 to 3 each set a payment label; any other value leaves tvPayType
                        // as it was.
                        switch (bean.result.payCate) {
                            case "1":
                                tvPayType.setText("下单人预付");
                                break;
                            case "2":
                                tvPayType.setText("朋友代付");
                                break;
                            case "3":
                                tvPayType.setText("到付");
                                break;
                        }

                        // Unlike payCate, a default branch covers every other value, including
                        // empty, with the no-invoice label.
                        switch (bean.result.piaoType) {
                            case "1":
                                tvFapiao.setText("普通发票");
                                break;
                            case "2":
                                tvFapiao.setText("增值税专用发票");
                                break;
                            default:
                                tvFapiao.setText("无需发票");
                                break;
                        }

                        // An empty remark shows the "no remark" placeholder instead.
                        if (StringUtil.isEmpty(bean.result.remark)) {
                            tvRemark.setText("暂无备注");
                        } else {
                            tvRemark.setText(bean.result.remark);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });

    }

    /**
     * 权限成功回调
     */
    public void pmsSuccess() {

        // Called both when the permission was already held and after it is granted. If the order
        // has not loaded yet it returns silently and nothing is dialed.
        if (bean == null) {
            return;
        }
        // Dials the shipper's phone from the stored reply, using mContext from the base class.
        TellUtil.tell(mContext, bean.result.huoInfo.phone);
    }

    @Override
    public void onDestroyView() {
        // Unbinding runs after the base teardown and sets every bound view field back to null.
        super.onDestroyView();
        unbinder.unbind();
    }
}
