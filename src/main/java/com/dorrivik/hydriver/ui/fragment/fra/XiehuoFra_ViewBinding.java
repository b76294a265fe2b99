/*
 * Fills eighteen view fields of XiehuoFra from the inflated layout by id and clears all of them on
 * unbind. Each lookup is required: a missing id or a view of another class fails at construction
 * with a message naming the field, instead of leaving a null. Most fields are checked against
 * their declared widget class, including the custom SlideRightViewDragHelper and RoundedImageView
 * types, while viHuidan is fetched as a plain View. unbind drops its target reference before
 * clearing the fields, so one binding can be released only once.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;
import com.makeramen.roundedimageview.RoundedImageView;

public class XiehuoFra_ViewBinding implements Unbinder {
    private XiehuoFra target;

    public XiehuoFra_ViewBinding(XiehuoFra target, View source) {
        this.target = target;

        target.ryFuwu = Utils.findRequiredViewAsType(source, R.id.ryFuwu, "field 'ryFuwu'", RecyclerView.class);
        target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
        target.imRight = Utils.findRequiredViewAsType(source, R.id.imRight, "field 'imRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // llRight is bound as a RelativeLayout, so the layout element with this id must be a
        // RelativeLayout or a subclass, or binding fails.
        target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", RelativeLayout.class);
        target.tvQubie = Utils.findRequiredViewAsType(source, R.id.tvQubie, "field 'tvQubie'", TextView.class);
        target.riCheliang = Utils.findRequiredViewAsType(source, R.id.riCheliang, "field 'riCheliang'", RoundedImageView.class);
        target.imDelateCheliang = Utils.findRequiredViewAsType(source, R.id.imDelateCheliang, "field 'imDelateCheliang'", ImageView.class);
        target.riHuowu = Utils.findRequiredViewAsType(source, R.id.riHuowu, "field 'riHuowu'", RoundedImageView.class);
        target.imDelateHuwu = Utils.findRequiredViewAsType(source, R.id.imDelateHuwu, "field 'imDelateHuwu'", ImageView.class);
        target.riBenren = Utils.findRequiredViewAsType(source, R.id.riBenren, "field 'riBenren'", RoundedImageView.class);
        target.imDelateBenren = Utils.findRequiredViewAsType(source, R.id.imDelateBenren, "field 'imDelateBenren'", ImageView.class);
        target.tvWufapaizhao = Utils.findRequiredViewAsType(source, R.id.tvWufapaizhao, "field 'tvWufapaizhao'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        // Fetched without a class check, so any view type may carry this id.
        target.viHuidan = Utils.findRequiredView(source, R.id.viHuidan, "field 'viHuidan'");
        target.llHuidan = Utils.findRequiredViewAsType(source, R.id.llHuidan, "field 'llHuidan'", LinearLayout.class);
        // svBt is checked against the app's own SlideRightViewDragHelper, so the layout must use
        // that class for this id.
        target.svBt = Utils.findRequiredViewAsType(source, R.id.svBt, "field 'svBt'", SlideRightViewDragHelper.class);
        target.tvChenggong = Utils.findRequiredViewAsType(source, R.id.tvChenggong, "field 'tvChenggong'", TextView.class);
    }

    @Override
    public void unbind() {
        XiehuoFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a second unbind throw instead of nulling fields
        // again.
        this.target = null;

        // After unbind, any XiehuoFra code that reads these fields gets null, so it must not run
        // once the view is destroyed.
        target.ryFuwu = null;
        target.ryImage = null;
        target.imRight = null;
        target.tvRight = null;
        target.llRight = null;
        target.tvQubie = null;
        target.riCheliang = null;
        target.imDelateCheliang = null;
        target.riHuowu = null;
        target.imDelateHuwu = null;
        target.riBenren = null;
        target.imDelateBenren = null;
        target.tvWufapaizhao = null;
        target.tvState = null;
        target.viHuidan = null;
        target.llHuidan = null;
        target.svBt = null;
        target.tvChenggong = null;
    }
}
