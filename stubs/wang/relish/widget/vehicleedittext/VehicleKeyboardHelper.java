package wang.relish.widget.vehicleedittext;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Small replacement for VehicleKeyboardHelper (not served here): the plate field keeps the normal
 * keyboard; letters typed are turned to capitals as on a plate.
 */
public class VehicleKeyboardHelper {

    public static void bind(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] more = Arrays.copyOf(filters, filters.length + 1);
        more[filters.length] = new InputFilter.AllCaps();
        editText.setFilters(more);
    }
}
