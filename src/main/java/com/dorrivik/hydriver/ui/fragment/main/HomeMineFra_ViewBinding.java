/*
 * Binds the views of HomeMineFra's inflated layout to its fields by id, and clears them again when
 * the view is torn down. The constructor fills every field from the given root view. unbind()
 * nulls the same fields and may run only once per binding. Any field added to HomeMineFra for a
 * view has to be set in the constructor and nulled in unbind(), or it will be left unset or keep a
 * stale view.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ButterKnife binding of HomeMineFra (written by hand in the generated pattern: no annotation
 * processor in this build).
 */
public class HomeMineFra_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind() can reach the fragment. It is set to null on the first unbind(), which
     * is how a second call is detected.
     */
    private HomeMineFra target;

    /**
     * Each lookup searches source for the id. If the id is missing, the ButterKnife Utils call
     * throws IllegalStateException, with the quoted field description in its message, so a layout
     * that lacks any of these ids fails here at bind time.
     */
    public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
        this.target = target;

        // vitool and viSet are bound as plain View with no type check. Each of the others goes
        // through findRequiredViewAsType, which casts to the given class and throws if the view in
        // the layout is of another type.
        target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
        target.cvAuth = Utils.findRequiredViewAsType(source, R.id.cvAuth, "field 'cvAuth'", CardView.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.llVip, "field 'llVip'", RelativeLayout.class);
        target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
        target.imIcon = Utils.findRequiredViewAsType(source, R.id.imIcon, "field 'imIcon'", ImageView.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
        target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tvDengji, "field 'tvDengji'", TextView.class);
        target.tvXingweifen = Utils.findRequiredViewAsType(source, R.id.tvXingweifen, "field 'tvXingweifen'", TextView.class);
        target.tvZhundian = Utils.findRequiredViewAsType(source, R.id.tvZhundian, "field 'tvZhundian'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
        target.tvDairenzheng = Utils.findRequiredViewAsType(source, R.id.tvDairenzheng, "field 'tvDairenzheng'", TextView.class);
        target.llDengji = Utils.findRequiredViewAsType(source, R.id.llDengji, "field 'llDengji'", LinearLayout.class);
        target.llXingwei = Utils.findRequiredViewAsType(source, R.id.llXingwei, "field 'llXingwei'", LinearLayout.class);
        target.llZhundian = Utils.findRequiredViewAsType(source, R.id.llZhundian, "field 'llZhundian'", LinearLayout.class);
        target.llQianbao = Utils.findRequiredViewAsType(source, R.id.llQianbao, "field 'llQianbao'", LinearLayout.class);
        target.llShouru = Utils.findRequiredViewAsType(source, R.id.llShouru, "field 'llShouru'", LinearLayout.class);
        target.llPingjia = Utils.findRequiredViewAsType(source, R.id.llPingjia, "field 'llPingjia'", LinearLayout.class);
        target.llBaoxian = Utils.findRequiredViewAsType(source, R.id.llBaoxian, "field 'llBaoxian'", LinearLayout.class);
        target.llWeigui = Utils.findRequiredViewAsType(source, R.id.llWeigui, "field 'llWeigui'", LinearLayout.class);
        target.llGuize = Utils.findRequiredViewAsType(source, R.id.llGuize, "field 'llGuize'", LinearLayout.class);
        target.llYijian = Utils.findRequiredViewAsType(source, R.id.llYijian, "field 'llYijian'", LinearLayout.class);
        target.llSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'llSet'", LinearLayout.class);
        target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
        target.llKefu = Utils.findRequiredViewAsType(source, R.id.llKefu, "field 'llKefu'", LinearLayout.class);
        target.viSet = Utils.findRequiredView(source, R.id.viSet, "field 'viSet'");
        target.imKefu = Utils.findRequiredViewAsType(source, R.id.imKefu, "field 'imKefu'", ImageView.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
        target.llYaoqing = Utils.findRequiredViewAsType(source, R.id.llYaoqing, "field 'llYaoqing'", LinearLayout.class);
    }

    /**
     * Must be called once, after the fragment's view is destroyed. Calling it again throws.
     */
    @Override
    public void unbind() {
        HomeMineFra target = this.target;
        // The local copy is taken before this.target is cleared, so the fields below can still be
        // reached through it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy, so a
        // retained fragment does not keep the destroyed views in memory.
        target.vitool = null;
        target.cvAuth = null;
        target.llVip = null;
        target.tvVipName = null;
        target.tvVipTime = null;
        target.imIcon = null;
        target.llUser = null;
        target.riIcon = null;
        target.tvTitle = null;
        target.tvDengji = null;
        target.tvXingweifen = null;
        target.tvZhundian = null;
        target.tvPhone = null;
        target.tvAuth = null;
        target.tvDairenzheng = null;
        target.llDengji = null;
        target.llXingwei = null;
        target.llZhundian = null;
        target.llQianbao = null;
        target.llShouru = null;
        target.llPingjia = null;
        target.llBaoxian = null;
        target.llWeigui = null;
        target.llGuize = null;
        target.llYijian = null;
        target.llSet = null;
        target.imSet = null;
        target.llKefu = null;
        target.viSet = null;
        target.imKefu = null;
        target.llButton = null;
        target.llYaoqing = null;
    }
}
