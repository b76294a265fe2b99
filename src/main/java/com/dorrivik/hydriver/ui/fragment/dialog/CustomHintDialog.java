/*
 * A plain Dialog showing a title, a message and one confirm button, with all three texts set by
 * the caller; tapping the button or outside the dialog dismisses it.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.hydriver.R;

public class CustomHintDialog extends Dialog {
    private TextView contentTv,confirmTv,titleTv;
    private Context context;

    public CustomHintDialog(Context context, String title, String content, String confirm) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.layout_custom_hint);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        // On a display 1080 pixels wide this gives 1080 * 4 / 5 = 864; integer division drops any
        // fraction.
        p.width = (d.getWidth() * 4) / 5; // 宽度为屏幕宽度的4/5
        p.dimAmount = 0.5f; //  窗口的背景颜色和透明度，0.5f为半透明

        getWindow().setAttributes(p);
        // FLAG_DIM_BEHIND is what makes dimAmount take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(true); // 触摸对话框以外的地方消失
        contentTv = (TextView)findViewById(R.id.contentTv);
        contentTv.setText(content);
        titleTv = (TextView)findViewById(R.id.tvTitle);
        titleTv.setText(title);
        confirmTv = (TextView)findViewById(R.id.confirmTv);
        confirmTv.setText(confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
