/*
 * Binds and releases BaozhengFra's five TextView fields for ButterKnife: the constructor looks
 * each one up by id in the inflated view, and unbind sets them back to null.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class BaozhengFra_ViewBinding implements Unbinder {
    private BaozhengFra target;

    public BaozhengFra_ViewBinding(BaozhengFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView,
        // so a layout change that drops one fails at bind time.
        target.tvBaozheng = Utils.findRequiredViewAsType(source, R.id.tvBaozheng, "field 'tvBaozheng'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvYuanjia = Utils.findRequiredViewAsType(source, R.id.tvYuanjia, "field 'tvYuanjia'", TextView.class);
        target.tvXianjia = Utils.findRequiredViewAsType(source, R.id.tvXianjia, "field 'tvXianjia'", TextView.class);
        target.tvTui = Utils.findRequiredViewAsType(source, R.id.tvTui, "field 'tvTui'", TextView.class);
    }

    @Override
    public void unbind() {
        BaozhengFra target = this.target;
        // A second unbind call throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBaozheng = null;
        target.tvSubmit = null;
        target.tvYuanjia = null;
        target.tvXianjia = null;
        target.tvTui = null;
    }
}
