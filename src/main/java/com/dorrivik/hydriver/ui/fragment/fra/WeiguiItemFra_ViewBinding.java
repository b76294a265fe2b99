/*
 * Fills WeiguiItemFra's five bound view fields from the inflated root by id and clears them on
 * unbind. Each lookup is required, so a missing id or a view of the wrong class fails at bind time
 * with the field name in the message. unbind drops its target before clearing, so a second call
 * throws.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeiguiItemFra_ViewBinding implements Unbinder {
    private WeiguiItemFra target;

    public WeiguiItemFra_ViewBinding(WeiguiItemFra target, View source) {
        this.target = target;

        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.ryPingjia = Utils.findRequiredViewAsType(source, R.id.ryPingjia, "field 'ryPingjia'", RecyclerView.class);
        // WeiguiItemFra's network callbacks test this field for null to skip UI work once unbind
        // has run.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WeiguiItemFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.ryPingjia = null;
        // Nulled with the others; this is the value those callbacks see after onDestroyView.
        target.refreshLayout = null;
    }
}
