/*
 * Shows each clause string with a running number in front of it, taken from its position. Numbers
 * are not stored anywhere, so they always follow list order. A tap reports only the position
 * through an optional listener.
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
 * 收款页的条约条款（getGenbaozhangList 的字符串），逐条编号显示。
 */
public class ToubaoAdapter extends RecyclerView.Adapter<ToubaoAdapter.MyHolder> {

    private Context context;
    private List<String> list;
    /**
     * Optional; clauses ignore taps until it is set.
     */
    private OnItemClickListener onItemClickListener;

    public ToubaoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_toubao, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Numbering is one-based: position 0 shows "1." and position 4 shows "5."; after items are
        // removed and the list rebound, the remaining clauses are renumbered.
        holder.tvIndex.setText((position + 1) + ".");
        // The clause text is shown exactly as provided.
        holder.tvContent.setText(list.get(position));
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
        // A null list shows no clauses.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;
        TextView tvContent;

        public MyHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tvIndex);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
