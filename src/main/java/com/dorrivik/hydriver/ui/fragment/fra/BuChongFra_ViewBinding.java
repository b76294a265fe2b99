/*
 * The constructor copies six views from source into BuChongFra's fields, and unbind sets the same
 * six fields back to null.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ButterKnife binding of BuChongFra (written by hand in the generated pattern: no annotation
 * processor in this build).
 */
public class BuChongFra_ViewBinding implements Unbinder {
    private BuChongFra target;

    /**
     * ButterKnife.bind finds this class by the name BuChongFra_ViewBinding, and this (target,
     * View) constructor, by reflection, so both must stay as they are. Each lookup throws if the
     * ID is missing from the layout or the view has a different type.
     */
    public BuChongFra_ViewBinding(BuChongFra target, View source) {
        this.target = target;

        target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.etMiaoshu, "field 'etMiaoshu'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.riHuowu = Utils.findRequiredViewAsType(source, R.id.riHuowu, "field 'riHuowu'", RoundedImageView.class);
        target.imDelateHuwu = Utils.findRequiredViewAsType(source, R.id.imDelateHuwu, "field 'imDelateHuwu'", ImageView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BuChongFra target = this.target;
        // Example: a second unbind finds target already null and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMiaoshu = null;
        target.tvNum = null;
        target.riHuowu = null;
        target.imDelateHuwu = null;
        target.tvEnter = null;
        target.ryImage = null;
    }
}
