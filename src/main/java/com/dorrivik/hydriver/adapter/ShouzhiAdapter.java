/*
 * Lists income and expense entries with a description, a date and an amount. The sign shown is
 * chosen by the sz flag. Values are placed as text exactly as received, with no parsing or
 * rounding. Taps report only the position through an optional listener.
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

import java.util.List;

/**
 * 统计页当月的收支记录（getSijiTongInfo 的 dataList：content、date、money、sz）。
 */
public class ShouzhiAdapter extends RecyclerView.Adapter<ShouzhiAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; while it is null, taps on an entry do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ShouzhiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shouzhi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The title line shows the content field, not title.
        holder.tvTitle.setText(bean.content);
        holder.tvTime.setText(bean.date);
        // sz 为 1 是收入，其他是支出；没给 sz 就只显示金额
        if (StringUtil.isEmpty(bean.sz)) {
            // Without a direction flag the amount is shown as received, with no sign added.
            holder.tvMoney.setText(bean.money);
        } else if (bean.sz.equals("1")) {
            // With sz "1" and money "50.00" this shows +50.00; with sz "2", or any other non-empty
            // value, the same entry shows -50.00.
            holder.tvMoney.setText("+" + bean.money);
        } else {
            holder.tvMoney.setText("-" + bean.money);
        }
        // The position captured at bind time is what the page receives.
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
        // A null list shows no entries.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Caches the three text views found by id in item_shouzhi.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvMoney;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
