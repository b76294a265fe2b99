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
 * 待办事项列表。DaibanFra 只在有待办（isdb 不为 0）时显示列表，却从不往列表里放数据，
 * 所以列表为空时显示一项固定的“证件过期”待办，点开进证件更新页。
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
        if (list == null || list.isEmpty()) {
            // 页面只知道有一项证件过期的待办，不往列表里放数据，这里固定显示这一项
            holder.tvDaibanContent.setText("证件过期，请及时更新证件信息");
            holder.tvDaibanTime.setText("去处理 >");
        } else {
            holder.tvDaibanContent.setText(list.get(position).title);
            holder.tvDaibanTime.setText(list.get(position).date);
        }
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
        // 空列表也显示那一项固定待办
        if (list == null || list.isEmpty()) {
            return 1;
        }
        return list.size();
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
