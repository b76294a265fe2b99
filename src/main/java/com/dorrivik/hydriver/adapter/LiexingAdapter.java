/*
 * Lays out vehicle-type cells with an icon loaded through GlideUtil and a name, each coloured by
 * the bean's isSelect flag. A tap only reports the position. The page must flip isSelect on the
 * beans itself, clearing the old choice for single selection, and then notify so the colours are
 * redrawn.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.GlideUtil;

import java.util.List;

/**
 * 编辑车辆页的车辆类型（二级分类，getCarCate2List）单选格：图标 icon、名称 name，isSelect 为选中。
 */
public class LiexingAdapter extends RecyclerView.Adapter<LiexingAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; with no listener set, cells do not react to taps.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the page's list reference as passed, so changes to isSelect on those beans appear on
     * the next bind.
     */
    public LiexingAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_leixing, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Loads the icon field, not img, into the cell image.
        GlideUtil.setImag(context, bean.icon, holder.ivImage);
        holder.tvName.setText(bean.name);
        // 选中：浅橙底橙字；未选：灰底深色字
        if (bean.isSelect) {
            // Background and text colour are both set in each branch, so a recycled holder that
            // was selected does not keep its highlight when it is rebound to an unselected type.
            holder.llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.dengji));
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            holder.llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.space));
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.txt_33));
        }
        // The click handler is replaced on every bind, so it always reports the position of the
        // current row.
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
        // A null list gives an empty grid instead of a crash.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Caches the three views found by id in item_leixing, so binding does no view lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        ImageView ivImage;
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The page gets the position and looks the bean up in its own list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
