/*
 * Binds FenHongFra's view fields to views found under a source root, following the ButterKnife
 * Unbinder pattern. The constructor looks up each id with Utils.findRequiredView or
 * findRequiredViewAsType. These throw when an id is missing or a view has another type, and the
 * constructor writes each result straight into the fragment's field. unbind clears the same fields
 * and drops the target, so the fragment keeps no view references after it. The constructor runs
 * after the fragment's layout exists, and unbind may run only once.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;

/**
 * ButterKnife binding of FenHongFra (written by hand in the generated pattern: no annotation
 * processor in this build).
 */
public class FenHongFra_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private FenHongFra target;

    /**
     * source must be the inflated root of FenHongFra's layout. Every listed id must exist in it,
     * or construction fails partway and leaves the earlier fields set.
     */
    public FenHongFra_ViewBinding(FenHongFra target, View source) {
        this.target = target;

        // Fields are assigned directly, so they cannot be private in FenHongFra. Each description
        // string names the field in the error ButterKnife raises when that lookup fails.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.llWeiTonguo = Utils.findRequiredViewAsType(source, R.id.llWeiTonguo, "field 'llWeiTonguo'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etSCode = Utils.findRequiredViewAsType(source, R.id.etSCode, "field 'etSCode'", EditText.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvRenshu = Utils.findRequiredViewAsType(source, R.id.tvRenshu, "field 'tvRenshu'", TextView.class);
        target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tvShouyi, "field 'tvShouyi'", TextView.class);
        target.tvDaoqi = Utils.findRequiredViewAsType(source, R.id.tvDaoqi, "field 'tvDaoqi'", TextView.class);
        target.tvJiangchi = Utils.findRequiredViewAsType(source, R.id.tvJiangchi, "field 'tvJiangchi'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvQianyue = Utils.findRequiredViewAsType(source, R.id.tvQianyue, "field 'tvQianyue'", TextView.class);
        target.tvRi = Utils.findRequiredViewAsType(source, R.id.tvRi, "field 'tvRi'", TextView.class);
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tvYue, "field 'tvYue'", TextView.class);
        target.tvNian = Utils.findRequiredViewAsType(source, R.id.tvNian, "field 'tvNian'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tvDengji, "field 'tvDengji'", TextView.class);
        target.imQianming = Utils.findRequiredViewAsType(source, R.id.imQianming, "field 'imQianming'", ImageView.class);
        target.tvQianmingHint = Utils.findRequiredViewAsType(source, R.id.tvQianmingHint, "field 'tvQianmingHint'", TextView.class);
        target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tvGuize, "field 'tvGuize'", TextView.class);
        target.llShenqing = Utils.findRequiredViewAsType(source, R.id.llShenqing, "field 'llShenqing'", LinearLayout.class);
        target.llTongguo = Utils.findRequiredViewAsType(source, R.id.llTongguo, "field 'llTongguo'", LinearLayout.class);
        target.tvShenhezhong = Utils.findRequiredViewAsType(source, R.id.tvShenhezhong, "field 'tvShenhezhong'", TextView.class);
        target.tvShenheJujue = Utils.findRequiredViewAsType(source, R.id.tvShenheJujue, "field 'tvShenheJujue'", TextView.class);
        target.tvChongxinTijiao = Utils.findRequiredViewAsType(source, R.id.tvChongxinTijiao, "field 'tvChongxinTijiao'", TextView.class);
        target.llJiaru = Utils.findRequiredViewAsType(source, R.id.llJiaru, "field 'llJiaru'", LinearLayout.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
        // vitool is looked up without a type, so any kind of View fits its field.
        target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    }

    @Override
    public void unbind() {
        // Copied to a local first, so the target field can be cleared before the view fields are
        // nulled through the local.
        FenHongFra target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here; a field added to one list must be
        // added to the other too.
        target.chart = null;
        target.tvMoney = null;
        target.llWeiTonguo = null;
        target.etName = null;
        target.etSCode = null;
        target.tvSite = null;
        target.tvTime = null;
        target.tvRenshu = null;
        target.tvShouyi = null;
        target.tvDaoqi = null;
        target.tvJiangchi = null;
        target.etPhone = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.tvQianyue = null;
        target.tvRi = null;
        target.tvYue = null;
        target.tvNian = null;
        target.startTime = null;
        target.endTime = null;
        target.tvDengji = null;
        target.imQianming = null;
        target.tvQianmingHint = null;
        target.tvGuize = null;
        target.llShenqing = null;
        target.llTongguo = null;
        target.tvShenhezhong = null;
        target.tvShenheJujue = null;
        target.tvChongxinTijiao = null;
        target.llJiaru = null;
        target.llSubmit = null;
        target.vitool = null;
    }
}
