package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for zxingscanner's QR encoder (the scanner library is not served here): a small
 * working replacement that hands the text on to zxing core's QRCodeWriter and draws the code as a
 * Bitmap, in the given color on white, 3/4 of the shorter screen side wide.
 */
public class QREncode {

    private final int size;
    private final int color;
    private final String contents;

    private QREncode(Builder builder) {
        DisplayMetrics dm = builder.context.getResources().getDisplayMetrics();
        size = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 4;
        color = builder.color;
        contents = builder.contents;
    }

    /**
     * Null when the text can't be encoded (empty or too long).
     */
    public Bitmap encodeAsBitmap() {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static class Builder {

        private final Context context;
        private int color = Color.BLACK;
        private String contents;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
