/*
 * Binds in-progress orders to item_jinxing_order rows. Each row shows whether the order is
 * immediate or scheduled, with the time if scheduled, plus the fare, loading and unloading places,
 * and the required vehicle type. Each bind scans the order's subs to pick one loading and one
 * unloading place. Tapping a row passes its position to the listener, if one is set.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;

import java.util.List;

/**
 * 首页上方的进行中订单（findkejOrderList 的 dataList1）：时间、装卸货地、车型、运费。点一项由首页打开订单。
 */
public class JinxingOrderAdapter extends RecyclerView.Adapter<JinxingOrderAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public JinxingOrderAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jinxing_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // yuedate1 为空是即时单，否则是预约时间（毫秒）
        if (StringUtil.isEmpty(bean.yuedate1)) {
            holder.tvTimeState.setText("即时");
            // The time is cleared for immediate orders, so a recycled row does not keep the
            // previous order's time.
            holder.tvTime.setText("");
        } else {
            holder.tvTimeState.setText("预约");
            // A non-empty yuedate1 must be a decimal millisecond count; Long.parseLong throws
            // NumberFormatException on anything else.
            holder.tvTime.setText(StringUtils.getFormatDate(Long.parseLong(bean.yuedate1)));
        }
        // The fare is shown as received, with 元 appended.
        holder.tvPrice.setText(bean.dactMoney + "元");
        // subs 里 type 1 是装货地，2 是卸货地
        String zhuang = "";
        String xie = "";
        // If several subs share a type, the last one wins; null subs or a missing type leaves that
        // label with no place, for example just 装货地：.
        if (bean.subs != null) {
            for (DataListBean.Subs sub : bean.subs) {
                if ("1".equals(sub.type)) {
                    zhuang = sub.sprovinces;
                } else if ("2".equals(sub.type)) {
                    xie = sub.sprovinces;
                }
            }
        }
        holder.tvAddress.setText("装货地：" + zhuang);
        holder.tvAddress2.setText("卸货地：" + xie);
        // carCateName2 is shown as received, after the fixed prefix.
        holder.tvChexing.setText("需要车型：" + bean.carCateName2);
        // The listener is read at click time, so it can be set after binding; position is the
        // bind-time value.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTimeState;
        TextView tvTime;
        TextView tvPrice;
        TextView tvAddress;
        TextView tvAddress2;
        TextView tvChexing;

        public MyHolder(View itemView) {
            super(itemView);
            tvTimeState = itemView.findViewById(R.id.tvTimeState);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvAddress2 = itemView.findViewById(R.id.tvAddress2);
            tvChexing = itemView.findViewById(R.id.tvChexing);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
