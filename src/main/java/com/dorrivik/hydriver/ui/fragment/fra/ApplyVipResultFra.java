/*
 * Reads the ResultBean passed as "bean" and shows the application status. Status "2" shows
 * approval. Status "3" shows rejection with the server's reason, or a default text, plus a
 * resubmit button. Any other value is shown as pending.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.ResultBean;
import com.dorrivik.hydriver.biz.ActivitySwitcher;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.utils.StringUtil;

/**
 * 会员申请结果：Bundle "bean" 为 getSijiInfo 的 ResultBean，看 result.mianVipStatus
 */
public class ApplyVipResultFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_apply_vip_result, container, false);
        TextView tvState = rootView.findViewById(R.id.tvState);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        View tvChongxinTijiao = rootView.findViewById(R.id.tvChongxinTijiao);

        // NaviActivity always supplies an arguments Bundle, but the caller must put the "bean"
        // entry into it.
        ResultBean bean = (ResultBean) getArguments().getSerializable("bean");
        // 1 审核中 2 已通过 3 已拒绝
        switch (bean.result.mianVipStatus) {
            case "2":
                tvState.setText("审核已通过");
                tvContent.setText("您的会员申请已通过");
                break;
            case "3":
                tvState.setText("审核未通过");
                tvContent.setText(StringUtil.isEmpty(bean.result.mianVipJuInfo) ? "您的会员申请未通过审核" : bean.result.mianVipJuInfo);
                tvChongxinTijiao.setVisibility(View.VISIBLE);
                // Opens a fresh ApplyVipFra screen and closes this result, so backing out of the
                // form does not return to the old rejection.
                tvChongxinTijiao.setOnClickListener(v -> {
                    ActivitySwitcher.startFragment(getActivity(), ApplyVipFra.class);
                    act.finishSelf();
                });
                break;
            default:
                tvState.setText("审核中");
                tvContent.setText("您的会员申请已提交，请耐心等待审核");
                break;
        }
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "会员申请";
    }
}
