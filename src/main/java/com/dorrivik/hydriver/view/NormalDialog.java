/*
 * Builds a centred, dimmed prompt dialog, four fifths of the screen wide, from a message and two
 * button labels given at construction. Both buttons dismiss the dialog before they call the
 * listener. The listener has to be set with setOnButtonClickListener before the user can tap, and
 * that method returns the dialog so the calls can be chained. An empty left label hides the left
 * button together with its divider line.
 */
package com.dorrivik.hydriver.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.hydriver.R;

/**
 * 通用提示框：一段提示文字，左(取消)右(确定)两个按钮，文字由调用方给。
 * 左按钮文字为空时只显示右按钮。
 */
public class NormalDialog extends Dialog {

    TextView tvContent;
    TextView tvLeft;
    TextView tvRight;
    View viLine;

    private OnButtonClick listener;

    /**
     * @param bool 点击对话框外部是否关闭（同 LogoutDialog）
     */
    public NormalDialog(Context context, String message, String left, String right, boolean bool) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_normal);
        // 宽度为屏幕宽度的4/5
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        // The display lookup just above casts context to Activity, so callers have to pass an
        // Activity context.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide display gives 4320 /
        // 5 = 864 px.
        p.width = (int) (display.getWidth() * 4 / 5);
        // The dim level has effect only because FLAG_DIM_BEHIND is added below.
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // When true, a tap outside the dialog closes it without calling either listener method.
        setCanceledOnTouchOutside(bool);

        tvContent = findViewById(R.id.tvContent);
        // The layout ids are tvCancel and tvConfirm; the left field maps to tvCancel and the right
        // one to tvConfirm.
        tvLeft = findViewById(R.id.tvCancel);
        tvRight = findViewById(R.id.tvConfirm);
        viLine = findViewById(R.id.viLine);

        tvContent.setText(message);
        tvLeft.setText(left);
        tvRight.setText(right);
        // 没有左按钮文字时只留右按钮
        if (TextUtils.isEmpty(left)) {
            tvLeft.setVisibility(View.GONE);
            viLine.setVisibility(View.GONE);
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closed by the time the listener runs.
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

    public NormalDialog setOnButtonClickListener(OnButtonClick listener) {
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
