/*
 * Shows a centered, full-width dialog with no title. It splits info1 at commas into tags in a
 * TagFlowLayout, shows info2 as text, and closes when tvLogin is tapped. setData must run before
 * the view is created, because onCreateView reads info1 and info2 at that point. ButterKnife binds
 * the view fields in onCreateView and onDestroyView releases them. Each time the dialog resumes,
 * onResume sets the window's background, animation, gravity and width.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.AppUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 更换登录
 */
public class GenHuanDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.tvInfo2)
    TextView tvInfo2;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    Window window;

    private OnButtonClick onButtonClick;
    private List<DataListBean> listBeans = new ArrayList<>();

    private String info1;
    private String info2;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null root, the layout's own root layout attributes are not applied, so the window
        // width set in onResume decides how wide the dialog is.
        frView = inflater.inflate(R.layout.dialog_genhuan, null);
        unbinder = ButterKnife.bind(this, frView);
        final List<String> chexingInfo = new ArrayList<>();
        // split drops trailing empty strings. "A,B," gives two tags, "A,,B" gives three with an
        // empty middle tag, and an empty info1 gives one empty tag. A null info1 throws here.
        String[] result = info1.split(",");
        for (int i = 0; i < result.length; i++) {
            chexingInfo.add(result[i]);
        }
        // Each tag inflates item_chexing inside the flow layout and takes its title from the same
        // list the adapter was built from.
        TagAdapter adapter = new TagAdapter<String>(chexingInfo) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View tv = LayoutInflater.from(getContext()).inflate(R.layout.item_chexing, parent, false);
                TextView tvTitle = tv.findViewById(R.id.tvTitle);
                tvTitle.setText(chexingInfo.get(position));
                return tv;
            }
        };
        tag.setAdapter(adapter);
        tvInfo2.setText(info2);
        tvLogin.setOnClickListener(this);

        return frView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the action, and tvLogin is the only view given this listener
        // in onCreateView.
        switch (v.getId()) {
            case R.id.tvLogin:
                dismiss();
                break;
        }
    }


    /**
     * Stores both texts and the listener and returns this, so the call can be chained before
     * showing the dialog.
     */
    public GenHuanDialogFra setData(String info1,String info2,OnButtonClick onButtonClick) {
        this.onButtonClick=onButtonClick;
        this.info1=info1;
        this.info2=info2;
        return this;
    }

    public interface OnButtonClick {
        void onClick(String duanxinin);
    }


    @Override
    public void onResume() {
        super.onResume();
        //此处可以设置dialog显示的位置
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置窗口背景为透明
        window.setWindowAnimations(R.style.ani_bottom);  //设置窗口动画

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;                     //居中显示
        // The width is the value AppUtil.getScreenWidth returns, unchanged by the multiplication
        // by 1.
        lp.width = AppUtil.getScreenWidth(getContext()) * 1; //设置宽度
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone, and the next onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
