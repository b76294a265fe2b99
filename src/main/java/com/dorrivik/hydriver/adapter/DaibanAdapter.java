/*
 * Shows one fixed row whatever list it is given: both texts are constants, and the list is never
 * read. Tapping that row passes position 0 to the listener, if one is set.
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

import java.util.List;

/**
 * 待办事项列表。DaibanFra shows it only when the server flags a to-do (isdb), as the one item
 * "您有1项限时待办需要完成（证件过期）" that its page names, and puts nothing in the list; so the
 * list holds that one fixed item, which opens the document update page.
 */
public class DaibanAdapter extends RecyclerView.Adapter<DaibanAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public DaibanAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daiban, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Both texts come from constants rather than the list, so the list may be null or empty
        // without affecting binding.
        holder.tvDaibanContent.setText("证件过期，请及时更新证件信息");
        holder.tvDaibanTime.setText("去处理 >");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list holds, even when it is null.
        return 1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvDaibanContent;
        TextView tvDaibanTime;

        public MyHolder(View itemView) {
            super(itemView);
            tvDaibanContent = itemView.findViewById(R.id.tvDaibanContent);
            tvDaibanTime = itemView.findViewById(R.id.tvDaibanTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
