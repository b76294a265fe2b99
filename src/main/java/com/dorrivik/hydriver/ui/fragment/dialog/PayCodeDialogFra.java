/*
 * Shows a dialog with a QR code drawn in black from the given string, centered at four fifths of
 * the screen width over a dimmed background. All of the work happens in the constructor. context
 * must be an Activity because it is cast to get the display, and bool controls whether a touch
 * outside the dialog cancels it.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorrivik.hydriver.R;
import com.mylhyl.zxing.scanner.encode.QREncode;

public class PayCodeDialogFra extends Dialog {
    ImageView imcode;
    private Context context;


    public PayCodeDialogFra(Context context, String code, boolean bool) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_pay_code);
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 4 / 5);
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(bool);
        imcode = findViewById(R.id.imcode);
        // The bitmap is built once, during construction, so showing a different code needs a new
        // dialog.
        QREncode qrEncode = new QREncode.Builder(getContext())
                .setColor(getContext().getResources().getColor(R.color.colorBlack))
                .setContents(code)
                .build();
        Bitmap bitmap = qrEncode.encodeAsBitmap();
        imcode.setImageBitmap(bitmap);

    }

}
