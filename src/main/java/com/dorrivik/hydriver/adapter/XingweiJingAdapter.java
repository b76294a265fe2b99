/*
 * Lists the places of an order as rows of item_order_jing, each labelled by its type as loading
 * place, unloading place or via point, followed by sprovinces. The layout's icon is hidden in
 * every row. Taps report the row position to an optional listener.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 行为消息/违规详情里订单的地点列表（result.subs：type、sprovinces）。
 * R.java 没有它自己的 item 布局，借用同样列地点的 item_order_jing。
 */
public class XingweiJingAdapter extends RecyclerView.Adapter<XingweiJingAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public XingweiJingAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_jing, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // 1装货地 2卸货地 3途经点；没有图标资源，用文字标出地点类型
        String name;
        // Only "1" and "2" have their own labels; every other type, null included, falls to 途经点：.
        // Example: type "2" with sprovinces X reads 卸货地：X.
        if ("1".equals(list.get(position).type)) {
            name = "装货地：";
        } else if ("2".equals(list.get(position).type)) {
            name = "卸货地：";
        } else {
            name = "途经点：";
        }
        // Hidden on every bind, so no row of this list shows the layout's icon and the text prefix
        // alone marks the place type.
        holder.imIcon.setVisibility(View.GONE);
        holder.tvSite.setText(name + list.get(position).sprovinces);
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
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * imIcon is looked up only so that onBindViewHolder can hide it.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imIcon;
        TextView tvSite;

        public MyHolder(View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.imIcon);
            tvSite = itemView.findViewById(R.id.tvSite);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
