/*
 * The constructor finds 35 views in source and writes them into MineCarFra's fields, and unbind
 * sets the same 35 fields back to null. ButterKnife.bind finds this class by the name
 * MineCarFra_ViewBinding and calls the (target, View) constructor by reflection. So the class
 * name, package and signature must not change, and the target's fields must stay reachable from
 * this package.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * ButterKnife binding of MineCarFra (written by hand in the generated pattern: no annotation
 * processor in this build).
 */
public class MineCarFra_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private MineCarFra target;

    public MineCarFra_ViewBinding(MineCarFra target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException that names the field when the ID is missing
        // from the layout or the view is not of the given class. A layout change that drops any of
        // these IDs therefore fails at bind time, not later.
        target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
        // KeyboardView here is the platform class from android.inputmethodservice, so the view in
        // the layout must be that class or a subclass of it.
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
        // The images come in numbered pairs, and each has a matching imDelate view bound just
        // below it: imJiashi1/2 and imXingshi1/2 here, and imNianshen1/2 further down.
        target.imJiashi1 = Utils.findRequiredViewAsType(source, R.id.imJiashi1, "field 'imJiashi1'", ImageView.class);
        target.imJiashi2 = Utils.findRequiredViewAsType(source, R.id.imJiashi2, "field 'imJiashi2'", ImageView.class);
        target.imXingshi1 = Utils.findRequiredViewAsType(source, R.id.imXingshi1, "field 'imXingshi1'", ImageView.class);
        target.imXingshi2 = Utils.findRequiredViewAsType(source, R.id.imXingshi2, "field 'imXingshi2'", ImageView.class);
        target.imDelateJiashi1 = Utils.findRequiredViewAsType(source, R.id.imDelateJiashi1, "field 'imDelateJiashi1'", ImageView.class);
        target.imDelateJiashi2 = Utils.findRequiredViewAsType(source, R.id.imDelateJiashi2, "field 'imDelateJiashi2'", ImageView.class);
        target.imDelateXingshi1 = Utils.findRequiredViewAsType(source, R.id.imDelateXingshi1, "field 'imDelateXingshi1'", ImageView.class);
        target.imDelateXingshi2 = Utils.findRequiredViewAsType(source, R.id.imDelateXingshi2, "field 'imDelateXingshi2'", ImageView.class);
        // llAddCar and llCarInfo are two separate containers; which one is shown is left to
        // MineCarFra.
        target.llAddCar = Utils.findRequiredViewAsType(source, R.id.llAddCar, "field 'llAddCar'", LinearLayout.class);
        target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.llCarInfo, "field 'llCarInfo'", LinearLayout.class);
        target.tvChang = Utils.findRequiredViewAsType(source, R.id.tvChang, "field 'tvChang'", TextView.class);
        target.tvKuan = Utils.findRequiredViewAsType(source, R.id.tvKuan, "field 'tvKuan'", TextView.class);
        target.tvGao = Utils.findRequiredViewAsType(source, R.id.tvGao, "field 'tvGao'", TextView.class);
        // tag must be a TagFlowLayout from the flow-layout library, not a platform view.
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
        // etNum is the only EditText bound; tv1 to tv7 are seven plain TextViews.
        target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imCar = Utils.findRequiredViewAsType(source, R.id.imCar, "field 'imCar'", ImageView.class);
        target.llChexing = Utils.findRequiredViewAsType(source, R.id.llChexing, "field 'llChexing'", LinearLayout.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
        // The imNianshen pair follows the same pattern as the other image pairs, with its two
        // imDelate views bound last.
        target.imNianshen1 = Utils.findRequiredViewAsType(source, R.id.imNianshen1, "field 'imNianshen1'", ImageView.class);
        target.imNianshen2 = Utils.findRequiredViewAsType(source, R.id.imNianshen2, "field 'imNianshen2'", ImageView.class);
        target.imDelateNianshen1 = Utils.findRequiredViewAsType(source, R.id.imDelateNianshen1, "field 'imDelateNianshen1'", ImageView.class);
        target.imDelateNianshen2 = Utils.findRequiredViewAsType(source, R.id.imDelateNianshen2, "field 'imDelateNianshen2'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local before clearing it, so the fields below can still be nulled
        // on the fragment after this binding has dropped its own reference.
        MineCarFra target = this.target;
        // Example: a second unbind finds target already null and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 35 fields in the order they were bound, so MineCarFra cannot reach the views
        // of a destroyed layout through them. Any field added to the constructor needs a matching
        // line here.
        target.ns = null;
        target.keyboardView = null;
        target.imJiashi1 = null;
        target.imJiashi2 = null;
        target.imXingshi1 = null;
        target.imXingshi2 = null;
        target.imDelateJiashi1 = null;
        target.imDelateJiashi2 = null;
        target.imDelateXingshi1 = null;
        target.imDelateXingshi2 = null;
        target.llAddCar = null;
        target.llCarInfo = null;
        target.tvChang = null;
        target.tvKuan = null;
        target.tvGao = null;
        target.tag = null;
        target.etNum = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tvNew = null;
        target.tvSubmit = null;
        target.tvEdit = null;
        target.tvTitle = null;
        target.imCar = null;
        target.llChexing = null;
        target.tvAuth = null;
        target.imNianshen1 = null;
        target.imNianshen2 = null;
        target.imDelateNianshen1 = null;
        target.imDelateNianshen2 = null;
    }
}
