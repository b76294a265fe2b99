/*
 * Drives a custom on-screen keyboard that types into one EditText. The XML keyboard shown depends
 * on whether the field is empty. Every key press goes through one listener, which edits the text
 * at the cursor and then picks the keyboard again, so the layout always follows the current text
 * length. Callers show, hide and query the keyboard through the public methods, which only change
 * the KeyboardView's visibility.
 */
package com.dorrivik.hydriver.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.hydriver.R;

/**
 * 车牌键盘：第一位用省份简称键盘，之后用数字字母键盘，输入到 editText。
 */
public class JianpanKeyboardUtil {

    /**
     * Both views are supplied by the caller. This class only sets the keyboard, the listener and
     * the visibility.
     */
    private KeyboardView keyboardView;
    private EditText editText;
    private Keyboard provinceKeyboard;  // 省份简称
    private Keyboard numberKeyboard;    // 数字和字母

    public JianpanKeyboardUtil(Context context, KeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        // Both layouts are loaded once here and then swapped by changeKeyboard().
        provinceKeyboard = new Keyboard(context, R.xml.province_abbreviation);
        numberKeyboard = new Keyboard(context, R.xml.number_or_letters);
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setEnabled(true);
        // Turns off the key preview popup that appears above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * Only onKey acts. Every other callback is empty, so presses, text input and swipes are
     * ignored.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // getSelectionStart() is -1 when the field has no cursor, which the branches below
            // guard against.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Delete removes the character before the cursor and does nothing at position 0 or
                // with no cursor.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                // Each key's code is taken as one character. Math.max turns a missing cursor (-1)
                // into an insert at the start.
                editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
            }
            // Runs after every key, including delete and done, so deleting back to an empty field
            // brings the province keyboard back.
            changeKeyboard();
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * 还没输入时显示省份简称，否则显示数字字母
     */
    private void changeKeyboard() {
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : numberKeyboard);
    }

    /**
     * Picks the keyboard before showing it, so reopening over text that is already typed shows the
     * number and letter keys.
     */
    public void showKeyboard() {
        changeKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        // GONE rather than INVISIBLE, so the keyboard stops taking layout space.
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
