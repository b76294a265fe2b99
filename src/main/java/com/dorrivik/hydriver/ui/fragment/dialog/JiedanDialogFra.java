/*
 * Shows a full-width dialog with no title, anchored at the bottom, that requests a location update
 * over EventBus and shows the stored city, area and Street values in tvSite. onCreateView
 * registers the fragment on the default EventBus and posts a SendmessageBean of type 开启定位.
 * senmessage then refreshes tvSite on the main thread whenever a bean of type 定位成功 arrives, until
 * onDestroyView unregisters it. Tapping llHengfu or llJiedan passes 通知设置 to the listener from
 * setData and closes the dialog, and imDismiss only closes it.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiedanDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    @BindView(R.id.llHengfu)
    LinearLayout llHengfu;
    @BindView(R.id.llJiedan)
    LinearLayout llJiedan;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.tvSite)
    TextView tvSite;

    Window window;

    private OnButtonClick onButtonClick;



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_jiedan, null);
        unbinder = ButterKnife.bind(this, frView);
        // The isRegistered check keeps a repeated onCreateView from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Because the fragment is already registered, it also receives this bean itself, and
        // senmessage ignores it since its type differs.
        SendmessageBean bean=new SendmessageBean();
        bean.type="开启定位";
        EventBus.getDefault().post(bean);
        // Each missing preference key yields an empty string, so with nothing saved the text is
        // the prefix followed by " -  - ".
        tvSite.setText("当前位置："+SharePrefUtil.getString(getContext(),"city","")+" - "+SharePrefUtil.getString(getContext(),"area","")+" - "+SharePrefUtil.getString(getContext(),"Street",""));
        llHengfu.setOnClickListener(this);
        llJiedan.setOnClickListener(this);
        imDismiss.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llHengfu:
            case R.id.llJiedan:
                // Both layouts fall through to the same action and pass the same string to the
                // listener before closing.
                onButtonClick.onClick("通知设置");
                dismiss();
                break;
            case R.id.imDismiss:
                dismiss();
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to tvSite. Only the 定位成功 type refreshes,
     * re-reading the same preference keys as onCreateView, and a bean with a null type throws in
     * equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void senmessage(SendmessageBean sendmessageBean) {
        if (sendmessageBean.type.equals("定位成功")) {
            tvSite.setText("当前位置："+SharePrefUtil.getString(getContext(),"city","")+" - "+SharePrefUtil.getString(getContext(),"area","")+" - "+SharePrefUtil.getString(getContext(),"Street",""));
        }
    }



    /**
     * Stores the listener and returns this for chaining.
     */
    public JiedanDialogFra setData( OnButtonClick onButtonClick) {
        this.onButtonClick=onButtonClick;
        return this;
    }

    public interface OnButtonClick {
        void onClick(String state);
    }



    @Override
    public void onResume() {
        super.onResume();
        //此处可以设置dialog显示的位置
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置窗口背景为透明
        window.setWindowAnimations(R.style.ani_bottom);  //设置窗口动画

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;                     //显示在底部
        lp.width = AppUtil.getScreenWidth(getContext()) * 1; //设置宽度
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops events from reaching senmessage after tvSite has been
        // nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
