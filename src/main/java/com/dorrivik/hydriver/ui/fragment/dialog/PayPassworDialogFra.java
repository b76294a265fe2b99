/*
 * Shows a bottom-anchored dialog with a digit password field that opens the soft keyboard by
 * itself. Once the field reports the entry complete, it passes the text to a callback and closes.
 * The callback must be set through setShaixuanClick before the password is finished, because the
 * change listener calls it directly. The close icon dismisses the dialog without calling the
 * callback. Window styling happens in onResume, and the view bindings are released in
 * onDestroyView.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.utils.AppUtil;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class PayPassworDialogFra extends DialogFragment {

    @BindView(R.id.imDismiss)
    AppCompatImageView imDismiss;
    @BindView(R.id.pswEdit)
    MNPasswordEditText pswEdit;
    Unbinder unbinder;

    View frView;
    Window window;
    private InputMethodManager inputMethodManager;
    private OnShaixuanClick onShaixuanClick;


    public interface OnShaixuanClick {
        void onShaixuanClick(String password);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_pay_password, null);
        unbinder = ButterKnife.bind(this, frView);

        // Fetched once per view creation and used by the delayed keyboard request below.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        pswEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The keyboard request waits 200 ms so the field is attached and laid out first; a request
        // made earlier, on a view not yet in the window, may be ignored by the input method.
        pswEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示软键盘
                inputMethodManager.showSoftInput(pswEdit, 1);
            }
        }, 200);

        // The listener fires on every change. Only when isComplete is true is the full text sent
        // to the callback, which runs before the dialog dismisses itself.
        pswEdit.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String textContent, boolean isComplete) {
                //获取输入的文本、判断输入是否完成
                if (isComplete) {
                    //输入完成

                    onShaixuanClick.onShaixuanClick(textContent);
                    dismiss();
                }
            }
        });

        imDismiss.setOnClickListener(v -> {
                    dismiss();
                }
        );

        return frView;
    }

    /**
     * Stores the completion callback and returns this for chaining.
     */
    public PayPassworDialogFra setShaixuanClick(OnShaixuanClick onShaixuanClick) {
        this.onShaixuanClick = onShaixuanClick;
        return this;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume once the dialog window exists: transparent background, bottom
        // gravity, the bottom animation style, and full screen width, with the width set here
        // because the layout was inflated without a parent.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
