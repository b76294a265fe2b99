/*
 * Screen for binding a bank card. On creation it fetches the bank list into two index-aligned
 * lists; tapping tvBank opens a one-level picker that fills bankId and the bank name. Saving
 * checks four fields in order, posts the form to Url.saveSijiBankInfo, and on success broadcasts a
 * SendmessageBean over EventBus before calling act.finishSelf().
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/***
 *
 *@desc绑定银行卡
 */

public class AddBankFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etBankCode)
    EditText etBankCode;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;

    /**
     * listBeans and options1Items stay index-aligned, so a picker position in options1Items
     * identifies the bank in listBeans.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();

    /**
     * bankId is filled only when a bank is picked in showPickerView.
     */
    private String bankId;
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_addbank, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "绑定银行卡";
    }


    public void initView() {
        tvSave.setOnClickListener(this);
        tvBank.setOnClickListener(this);

        getBankList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBank:
                showPickerView();
                break;
            case R.id.tvSave:
                // Checks run in form order; the first empty field shows its toast and stops the
                // save. tvBank is empty until a bank has been picked.
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                if (StringUtil.isEmpty(etBankCode.getText().toString())) {
                    ToastUtil.show("请输入银行卡号");
                    return;
                }
                if (StringUtil.isEmpty(tvBank.getText().toString())) {
                    ToastUtil.show("请选择开户银行");
                    return;
                }
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入预留手机号");
                    return;
                }
                saveSijiBankInfo();
                break;
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= listBeans.size()) {
                    return;
                }

                bankId = listBeans.get(options1).id;
                tvBank.setText(listBeans.get(options1).name);
            }
        })

                .setTitleText("银行选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).build();

        // Only the first level is used; the second and third levels are null.
        pvOptions.setPicker(options1Items, null, null);
        pvOptions.show();
    }

    //列表数据
    private void getBankList() {
        Map<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getBankList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both lists are cleared and refilled together so their indexes keep matching
                // after each load.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                options1Items.clear();
                for (int i = 0; i < listBeans.size(); i++) {
                    options1Items.add(listBeans.get(i).name);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    //保存银行卡信息
    private void saveSijiBankInfo() {
        Map<String, Object> map = new HashMap<>();
        // Field names in the JSON body; id and bankId are sent as they stand, even if null.
        map.put("id", id);
        map.put("name", etName.getText().toString());
        map.put("phone", etPhone.getText().toString());
        map.put("bankId", bankId);
        map.put("bankNo", etBankCode.getText().toString());

        OkHttpHelper.getInstance().post_json(getActivity(), Url.saveSijiBankInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                // The type text lets EventBus subscribers tell which action posted the event.
                sendmessageBean.type = "添加银行卡";
                EventBus.getDefault().post(sendmessageBean);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * Unbinding nulls the view fields bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
