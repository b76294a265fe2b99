/*
 * Draws the order status tabs as titles. The selected one, marked by isSelect, gets the main
 * colour and its underline shown. A tap reports only the position. The page must set isSelect on
 * the chosen tab, clear it on the rest, and notify so exactly one tab stays highlighted.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 订单页顶部的分页标签（报价中/进行中/已完成/已取消）：显示 title，isSelect 为当前页。
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; with none set, tabs ignore taps.
     */
    private OnItemClickListener onItemClickListener;

    public TabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The title is read straight from the bean each bind, so renaming a tab needs only a
        // change to the list and a notify.
        holder.tvTitle.setText(list.get(position).title);
        // 选中的标签橙色字并显示下划线
        if (list.get(position).isSelect) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            holder.viLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.txt_33));
            // INVISIBLE rather than GONE keeps the underline's space in the layout, and resetting
            // it here clears the line on recycled holders.
            holder.viLine.setVisibility(View.INVISIBLE);
        }
        // The reported position is the one the row had when it was last bound.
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
        // A null list shows no tabs.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View viLine;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            viLine = itemView.findViewById(R.id.viLine);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
