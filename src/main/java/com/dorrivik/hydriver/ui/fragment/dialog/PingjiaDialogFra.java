/*
 * Shows a bottom-anchored rating sheet with a grid of selectable titles loaded from the server, a
 * five-star row, and a free-text field, all reported to a callback on submit. onCreateView binds
 * the views, wires the adapter to the shared listBeans list, and starts the title request; the
 * request's success handler refills that same list and refreshes the adapter. Title taps and star
 * taps update the content and star fields. Submit checks both the selected title and the typed
 * text before calling the callback set through setData and dismissing. Window styling happens in
 * onResume, and bindings are released in onDestroyView.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.adapter.PingjiaAdapter;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.bean.HuowuClassBean;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.http.SpotsCallBack;
import com.dorrivik.hydriver.http.Url;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class PingjiaDialogFra extends DialogFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.ryPingjia)
    RecyclerView ryPingjia;
    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.imStar1)
    ImageView imStar1;
    @BindView(R.id.imStar2)
    ImageView imStar2;
    @BindView(R.id.imStar3)
    ImageView imStar3;
    @BindView(R.id.imStar4)
    ImageView imStar4;
    @BindView(R.id.imStar5)
    ImageView imStar5;
    @BindView(R.id.etContent)
    EditText etContent;

    View frView;
    Window window;
    private OnButtonClick onButtonClick;
    private PingjiaAdapter pingjiaAdapter;
    /**
     * Shared by reference with the adapter, so changes made here appear after a
     * notifyDataSetChanged call without handing the adapter a new list.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Title of the selected grid item; it stays empty until the user picks one, and submit is
     * blocked while it is empty.
     */
    private String content = "";
    /**
     * Rating sent on submit as a string from "1" to "5". It starts at "5", so a user who never
     * taps a star gives five.
     */
    private String star = "5";

    public interface OnButtonClick {
        /**
         * The arguments are the selected title, the star rating, and the typed description, in
         * that order.
         */
        void onClick(String content, String star, String comment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_pingjia, null);
        unbinder = ButterKnife.bind(this, frView);

        pingjiaAdapter = new PingjiaAdapter(getContext(), listBeans);
        // Three columns, so for example six titles form two rows.
        ryPingjia.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ryPingjia.setAdapter(pingjiaAdapter);
        pingjiaAdapter.setOnItemClickListener(new PingjiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int posotion) {
                // Single selection works by clearing every item before setting the tapped one. For
                // example, tapping position 2 of four titles leaves only the third item selected
                // and copies its title into content.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).isSelect = false;
                }
                listBeans.get(posotion).isSelect = true;
                content = listBeans.get(posotion).title;
                // A full refresh redraws both the previously selected item and the new one.
                pingjiaAdapter.notifyDataSetChanged();
            }
        });

        imDismiss.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imStar1.setOnClickListener(this);
        imStar2.setOnClickListener(this);
        imStar3.setOnClickListener(this);
        imStar4.setOnClickListener(this);
        imStar5.setOnClickListener(this);

        // The request starts after the adapter is attached, so the success handler can refresh it;
        // the grid stays empty until the reply arrives.
        getSijOrderPingTitle();
        return frView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imDismiss:
                dismiss();
                break;
            case R.id.imStar1:
                // Each star case sets star to its own number, fills that many icons from the left,
                // and clears the rest. For example, imStar3 gives "3", with stars one to three
                // filled and four and five empty.
                star = "1";
                imStar1.setImageResource(R.mipmap.ic_star_true);
                imStar2.setImageResource(R.mipmap.ic_star_false);
                imStar3.setImageResource(R.mipmap.ic_star_false);
                imStar4.setImageResource(R.mipmap.ic_star_false);
                imStar5.setImageResource(R.mipmap.ic_star_false);
                break;
            case R.id.imStar2:
                star = "2";
                imStar1.setImageResource(R.mipmap.ic_star_true);
                imStar2.setImageResource(R.mipmap.ic_star_true);
                imStar3.setImageResource(R.mipmap.ic_star_false);
                imStar4.setImageResource(R.mipmap.ic_star_false);
                imStar5.setImageResource(R.mipmap.ic_star_false);
                break;
            case R.id.imStar3:
                star = "3";
                imStar1.setImageResource(R.mipmap.ic_star_true);
                imStar2.setImageResource(R.mipmap.ic_star_true);
                imStar3.setImageResource(R.mipmap.ic_star_true);
                imStar4.setImageResource(R.mipmap.ic_star_false);
                imStar5.setImageResource(R.mipmap.ic_star_false);
                break;
            case R.id.imStar4:
                star = "4";
                imStar1.setImageResource(R.mipmap.ic_star_true);
                imStar2.setImageResource(R.mipmap.ic_star_true);
                imStar3.setImageResource(R.mipmap.ic_star_true);
                imStar4.setImageResource(R.mipmap.ic_star_true);
                imStar5.setImageResource(R.mipmap.ic_star_false);
                break;
            case R.id.imStar5:
                star = "5";
                imStar1.setImageResource(R.mipmap.ic_star_true);
                imStar2.setImageResource(R.mipmap.ic_star_true);
                imStar3.setImageResource(R.mipmap.ic_star_true);
                imStar4.setImageResource(R.mipmap.ic_star_true);
                imStar5.setImageResource(R.mipmap.ic_star_true);
                break;
            case R.id.tvSubmit:
                // Submit needs a selected title and a non-empty description; if either check
                // fails, a toast is shown and the method returns with the dialog still open.
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("请选择评价");
                    return;
                }
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show("请输入描述内容");
                    return;
                }
                // The callback runs before dismiss, using the text as it reads at the moment of
                // the tap.
                onButtonClick.onClick(content, star, etContent.getText().toString());
                dismiss();
                break;
        }
    }

    /**
     * Posts an empty JSON parameter map to the title endpoint; the reply is delivered to the
     * callback as a HuowuClassBean.
     */
    private void getSijOrderPingTitle() {
        Map<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getActivity(), Url.getSijOrderPingTitle, params, new SpotsCallBack<HuowuClassBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HuowuClassBean entity) {
                // The list is cleared first, so a repeated request replaces the titles rather than
                // appending to them. Each returned entry becomes one unselected item whose title
                // is that entry.
                listBeans.clear();
                for (int i = 0; i < entity.dataList.size(); i++) {
                    DataListBean bean = new DataListBean();

                    bean.isSelect = false;
                    bean.title = entity.dataList.get(i);

                    listBeans.add(bean);
                }

                pingjiaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }


    /**
     * Stores the submit callback and returns this for chaining; it has to be set before the user
     * can press submit.
     */
    public PingjiaDialogFra setData(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume once the dialog window exists: transparent background, bottom
        // gravity, the bottom animation style, and full screen width, with the width set here
        // because the layout was inflated without a parent.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The adapter and listBeans are left as they are, so a later view
        // creation builds a new adapter over the same list.
        unbinder.unbind();
    }

}
