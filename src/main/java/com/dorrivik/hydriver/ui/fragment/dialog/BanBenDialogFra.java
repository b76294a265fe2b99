/*
 * Version dialog built entirely in its constructor from a ResultBean: it shows bean.result.content
 * as HTML, the installed version name, and a cancel label whose visibility depends on
 * bean.result.type. The submit button dismisses and notifies the listener set through
 * setOnButtonClickListener, so that setter should be called before submit can be tapped; the
 * cancel label just dismisses.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.utils.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class BanBenDialogFra extends Dialog {
    private Context context;
    private TextView text, text1, text3, versionTv, text2,tvCancle;
    private Button submit;
    private RoundedImageView image;

    /**
     * Set by setOnButtonClickListener, which returns this for chaining; used only by the submit
     * button.
     */
    private OnButtonClick listener;

    public BanBenDialogFra setOnButtonClickListener(OnButtonClick onButtonClick){
        this.listener=onButtonClick;
        return this;
    }

    public interface OnButtonClick {
        void OnButtonClick(String onButtonClick);
    }

    /**
     * context is cast to Activity to read the display size, so callers must pass an Activity.
     */
    public BanBenDialogFra(final Context context, final ResultBean bean, boolean cancel) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);// 弹窗位置
        setContentView(R.layout.dialog_banben);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog is made as wide as the whole display.
        p.width = d.getWidth();
        p.dimAmount = 0.5f;// 取值范围在0.0f~1.0f之间（背后界面的暗度）
        getWindow().setAttributes(p);
        // 使用android中的FLAG_DIM_BEHIND就能产生效果
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // cancel 决定点击对话框外部或返回键能否关闭对话框
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);
        text = (TextView) findViewById(R.id.text);
        text1 = (TextView) findViewById(R.id.text1);
        image = (RoundedImageView) findViewById(R.id.image);
        text3 = (TextView) findViewById(R.id.text3);
        versionTv = (TextView) findViewById(R.id.versionTv);
        text2 = (TextView) findViewById(R.id.text2);
        submit = (Button) findViewById(R.id.submit);
        tvCancle= (TextView) findViewById(R.id.tvCancle);
        // The content is parsed as HTML, so its tags become formatting instead of visible text.
        text.setText(Html.fromHtml(bean.result.content));
        versionTv.setText("当前版本V"+ AppUtils.getVersionName(getContext()));
        // Only type "0" shows the cancel label; any other type makes it INVISIBLE, which keeps its
        // space in the layout. If cancel is also false, submit becomes the only way to close the
        // dialog.
        if(bean.result.type.equals("0")){
            tvCancle.setVisibility(View.VISIBLE);
        }else {
            tvCancle.setVisibility(View.INVISIBLE);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Dismisses first, then passes an empty string to the listener.
                listener.OnButtonClick("");
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
