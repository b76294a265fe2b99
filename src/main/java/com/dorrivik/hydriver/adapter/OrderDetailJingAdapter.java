/*
 * Lists the stops of one order, each row showing a stop's region and address and an icon for its
 * kind. onCreateViewHolder inflates item_order_detail_jing, and MyHolder finds the views once.
 * onBindViewHolder fills them from the DataListBean at the position, and taps go to the listener
 * set through setOnItemClickListener.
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

public class OrderDetailJingAdapter extends RecyclerView.Adapter<OrderDetailJingAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    private OrderDetailJingAdapter.OnItemClickListener onItemClickListener;

    public OrderDetailJingAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OrderDetailJingAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_jing, parent, false);
        OrderDetailJingAdapter.MyHolder holder = new OrderDetailJingAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderDetailJingAdapter.MyHolder holder, final int position) {
        // The region goes to the title view and the address to the content view.
        holder.tvTitle.setText(list.get(position).sprovinces);
        holder.tvContent.setText(list.get(position).saddress);
        // type must not be null. Only type "2" hides imXiayige, while "1" and "3" show it. Any
        // other type leaves both the icon and the imXiayige visibility as the recycled holder last
        // had them.
        switch (list.get(position).type){//1装货地点  2卸货地点 3途径地点
            case "1":
                holder.imIcon.setImageResource(R.mipmap.ic_detail_zhuang);
                holder.imXiayige.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.imIcon.setImageResource(R.mipmap.ic_detail_xie);
                holder.imXiayige.setVisibility(View.GONE);
                break;
            case "3":
                holder.imIcon.setImageResource(R.mipmap.ic_order_detail_jing);
                holder.imXiayige.setVisibility(View.VISIBLE);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time; the listener must be set before the
                // first tap.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        ImageView imIcon,imXiayige;
        TextView tvTitle,tvContent;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.imIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            imXiayige = itemView.findViewById(R.id.imXiayige);
        }
    }

    public void setOnItemClickListener(OrderDetailJingAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }
}
