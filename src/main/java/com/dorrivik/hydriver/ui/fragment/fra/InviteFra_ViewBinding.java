/*
 * Connects InviteFra's sixteen view fields to the views of a given layout and later detaches them.
 * The constructor resolves each field by its id inside the passed view, and unbind clears the
 * target reference and then every field. The fields set in the constructor and cleared in unbind
 * are the same sixteen, so a new bound view needs a line in both places.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class InviteFra_ViewBinding implements Unbinder {
    private InviteFra target;

    /**
     * Each lookup searches only within source, so every id must be present in that view tree; a
     * missing view or one of the wrong class raises an exception, and the quoted field name
     * appears in its message.
     */
    public InviteFra_ViewBinding(InviteFra target, View source) {
        this.target = target;

        target.tvWode = Utils.findRequiredViewAsType(source, R.id.tvWode, "field 'tvWode'", TextView.class);
        target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tvGuize, "field 'tvGuize'", TextView.class);
        target.imHuozhu = Utils.findRequiredViewAsType(source, R.id.imHuozhu, "field 'imHuozhu'", ImageView.class);
        target.imMianHuozhu = Utils.findRequiredViewAsType(source, R.id.imMianHuozhu, "field 'imMianHuozhu'", ImageView.class);
        target.imSiji = Utils.findRequiredViewAsType(source, R.id.imSiji, "field 'imSiji'", ImageView.class);
        target.imMianSiji = Utils.findRequiredViewAsType(source, R.id.imMianSiji, "field 'imMianSiji'", ImageView.class);
        target.tvHuozhu = Utils.findRequiredViewAsType(source, R.id.tvHuozhu, "field 'tvHuozhu'", TextView.class);
        target.tvHuozhuBai = Utils.findRequiredViewAsType(source, R.id.tvHuozhuBai, "field 'tvHuozhuBai'", TextView.class);
        target.tvSiji = Utils.findRequiredViewAsType(source, R.id.tvSiji, "field 'tvSiji'", TextView.class);
        target.tvSijibai = Utils.findRequiredViewAsType(source, R.id.tvSijibai, "field 'tvSijibai'", TextView.class);
        target.tvLeiji = Utils.findRequiredViewAsType(source, R.id.tvLeiji, "field 'tvLeiji'", TextView.class);
        target.llJiangli = Utils.findRequiredViewAsType(source, R.id.llJiangli, "field 'llJiangli'", LinearLayout.class);
        target.tvYaoqing = Utils.findRequiredViewAsType(source, R.id.tvYaoqing, "field 'tvYaoqing'", TextView.class);
        target.llYaoqing = Utils.findRequiredViewAsType(source, R.id.llYaoqing, "field 'llYaoqing'", LinearLayout.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the member first makes any later unbind reach the
        // exception instead of clearing twice.
        InviteFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to views that belong to a destroyed
        // layout.
        target.tvWode = null;
        target.tvGuize = null;
        target.imHuozhu = null;
        target.imMianHuozhu = null;
        target.imSiji = null;
        target.imMianSiji = null;
        target.tvHuozhu = null;
        target.tvHuozhuBai = null;
        target.tvSiji = null;
        target.tvSijibai = null;
        target.tvLeiji = null;
        target.llJiangli = null;
        target.tvYaoqing = null;
        target.llYaoqing = null;
        target.tvAuth = null;
        target.llAuth = null;
    }
}
