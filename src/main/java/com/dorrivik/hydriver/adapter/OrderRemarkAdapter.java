/*
 * Shows each string in the list as one small label in item_order_remark, with no extra formatting.
 * A tap reports only the label's position through an optional listener, and the page reads the
 * text from its own list. The list reference is shared with the page, so updates appear after it
 * notifies.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;

import java.util.List;

/**
 * 订单卡片上横排的需求小标签（纸质回单、需要搬运、返程……），每项是一个字符串。
 */
public class OrderRemarkAdapter extends RecyclerView.Adapter<OrderRemarkAdapter.MyHolder> {

    private Context context;
    /**
     * Plain strings; each one is the whole text of one label.
     */
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public OrderRemarkAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_remark, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The string is shown exactly as given, so an empty string gives an empty label rather
        // than a hidden one.
        holder.tvTitle.setText(list.get(position));
        // Taps are forwarded only when a listener has been set; otherwise the label is inert.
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
        // A null list shows no labels.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The callback carries only the position of the tapped label.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
