/*
 * Shows a centered logout dialog with a confirm and a cancel button, four fifths of the screen
 * wide over a half-dimmed background. The constructor builds the whole window. A listener passed
 * to the chainable setter is told which button was pressed, and the dialog is dismissed before the
 * listener is called.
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

/**
 * 退出账号
 */
public class LogoutDialog extends Dialog {

    TextView tvRight;
    TextView tvLeft;

    private Context context;
    private OnButtonClick listener;

    /**
     * context must be an Activity, because it is cast to read the display size; bool decides
     * whether a touch outside the dialog cancels it.
     */
    public LogoutDialog(Context context, boolean bool) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_logout);
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // This is integer arithmetic: a display 1080 pixels wide gives 1080 * 4 / 5 = 864 pixels.
        p.width = (int) (display.getWidth() * 4 / 5);
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(bool);

        tvRight = findViewById(R.id.tvConfirm);
        tvLeft = findViewById(R.id.tvCancel);

        // Both handlers call listener without checking it, so setOnButtonClickListener must be
        // called before either button can be tapped.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.OnLeftClick();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.OnRightClick();
            }
        });

    }

    public LogoutDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClick {
        /**
         * 取消
         */
        void OnLeftClick();

        /**
         * 确定
         */
        void OnRightClick();

    }

}
