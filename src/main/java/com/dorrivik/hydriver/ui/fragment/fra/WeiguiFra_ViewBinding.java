/*
 * Fills WeiguiFra's five bound view fields from the inflated root by id and clears them on unbind.
 * Each lookup is required, so a missing id or a view of the wrong class fails here with a message
 * naming the field. unbind drops its target first, so a second call throws instead of repeating.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class WeiguiFra_ViewBinding implements Unbinder {
    private WeiguiFra target;

    public WeiguiFra_ViewBinding(WeiguiFra target, View source) {
        this.target = target;

        target.llShensu = Utils.findRequiredViewAsType(source, R.id.llShensu, "field 'llShensu'", LinearLayout.class);
        target.llWeigui = Utils.findRequiredViewAsType(source, R.id.llWeigui, "field 'llWeigui'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // viShensu and viWeigui are plain View fields, so no class check applies to these ids.
        target.viShensu = Utils.findRequiredView(source, R.id.viShensu, "field 'viShensu'");
        target.viWeigui = Utils.findRequiredView(source, R.id.viWeigui, "field 'viWeigui'");
    }

    @Override
    public void unbind() {
        WeiguiFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llShensu = null;
        target.llWeigui = null;
        target.viewPager = null;
        target.viShensu = null;
        target.viWeigui = null;
    }
}
