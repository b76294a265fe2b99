/*
 * Shows a compact list of one order's stops, one DataListBean.Subs per row, with its region text
 * and an icon for its kind. OrderAdapter creates one of these per order row and forwards its taps.
 * onCreateViewHolder inflates item_order_jing, MyHolder finds the two views, and onBindViewHolder
 * fills them.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

public class OrderJingAdapter extends RecyclerView.Adapter<OrderJingAdapter.MyHolder>{

    private Context context;
    /**
     * Holds the Subs entries of a single order by reference.
     */
    private List<DataListBean.Subs> list;
    private OrderJingAdapter.OnItemClickListener onItemClickListener;

    public OrderJingAdapter(Context context, List<DataListBean.Subs> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OrderJingAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_jing, parent, false);
        OrderJingAdapter.MyHolder holder = new OrderJingAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderJingAdapter.MyHolder holder, final int position) {
        holder.tvSite.setText(list.get(position).sprovinces);
        // type must not be null; an unlisted type keeps whichever icon the recycled holder last
        // showed.
        switch (list.get(position).type){//1装货地点  2卸货地点 3途径地点
            case "1":
                holder.imIcon.setImageResource(R.mipmap.ic_zhuang);
                break;
            case "2":
                holder.imIcon.setImageResource(R.mipmap.ic_xie);
                break;
            case "3":
                holder.imIcon.setImageResource(R.mipmap.ic_jing);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the stop's own index; the listener OrderAdapter installs ignores it and
                // reports its outer row instead.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null subs list gives no rows, so an order without stops shows an empty inner list.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        ImageView imIcon;
        TextView tvSite;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.imIcon);
            tvSite = itemView.findViewById(R.id.tvSite);
        }
    }

    public void setOnItemClickListener(OrderJingAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }
}
