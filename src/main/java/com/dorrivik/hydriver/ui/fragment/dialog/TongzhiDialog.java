/*
 * Full-width dialog pinned to the top of the screen that leaves the content behind it undimmed. It
 * cannot be cancelled by touching outside, so tapping llOrder is the only dismiss path in the
 * shown code.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorrivik.hydriver.R;

public class TongzhiDialog extends Dialog {

    private Context context;
    private LinearLayout llOrder;

    public TongzhiDialog(Context context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.TOP);
        setContentView(R.layout.floatwindow_suqare);
        // context must be an Activity because it is cast to one here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        // Zero dim, so the flag below leaves the content behind unchanged.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
        llOrder = findViewById(R.id.llOrder);

        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}
