/*
 * Binds the three TextViews of the BurenkeDialogFra layout to that fragment's fields by id, and
 * nulls them again on unbind. A second unbind throws because the target is cleared first.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class BurenkeDialogFra_ViewBinding implements Unbinder {
    private BurenkeDialogFra target;

    @UiThread
    public BurenkeDialogFra_ViewBinding(BurenkeDialogFra target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view is not a TextView.
        target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        target.tvXuanxiang = Utils.findRequiredViewAsType(source, R.id.tvXuanxiang, "field 'tvXuanxiang'", TextView.class);
    }

    @Override
    public void unbind() {
        BurenkeDialogFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYuanyin = null;
        target.tvEnter = null;
        target.tvXuanxiang = null;
    }
}
