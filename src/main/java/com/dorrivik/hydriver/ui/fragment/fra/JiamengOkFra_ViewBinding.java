/*
 * Binds JiamengOkFra's single tvLook field to its view by id and clears it again on unbind,
 * throwing if unbind is called twice.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class JiamengOkFra_ViewBinding implements Unbinder {
    private JiamengOkFra target;

    public JiamengOkFra_ViewBinding(JiamengOkFra target, View source) {
        this.target = target;

        target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    }

    @Override
    public void unbind() {
        JiamengOkFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the field so a repeated unbind call reaches the exception
        // above.
        this.target = null;

        target.tvLook = null;
    }
}
