/*
 * Shows one toggle image whose on/off state is kept in shared preferences under the key "tuijian".
 * initView reads the stored value and draws the matching image. onClick flips the in-memory flag,
 * swaps the image and writes the new value back, so the flag, the image and the stored string stay
 * in step.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.SharePrefUtil;

public class TuijianFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.imCheck)
    ImageView imCheck;
    /**
     * Mirrors the stored "tuijian" value: true for "1", false for anything else.
     */
    private boolean ischeck = false;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tuijian, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // A missing key reads as "1", so on first launch the toggle shows as on; tapping it then
        // stores "0" and shows the off image.
        if (SharePrefUtil.getString(mContext, "tuijian", "1").equals("1")) {
            ischeck = true;
            imCheck.setImageResource(R.mipmap.ic_xiaoxi_true);
        } else {
            ischeck = false;
            imCheck.setImageResource(R.mipmap.ic_xiaoxi_false);
        }
        imCheck.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imCheck:
                if (ischeck) {
                    ischeck = false;
                    imCheck.setImageResource(R.mipmap.ic_xiaoxi_false);
                    SharePrefUtil.saveString(mContext, "tuijian", "0");

                } else {
                    ischeck = true;
                    imCheck.setImageResource(R.mipmap.ic_xiaoxi_true);
                    SharePrefUtil.saveString(mContext, "tuijian", "1");
                }
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "个性化推荐";

    }

}
