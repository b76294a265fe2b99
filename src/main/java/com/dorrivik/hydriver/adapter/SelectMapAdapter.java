/*
 * Lists search results in item_selectmap with the name above the address. The name is coloured by
 * the bean's check flag rather than isSelect. A tap reports the position plus the bean's id, read
 * from the list at tap time. The page sets check on the chosen bean, clearing the others, and
 * notifies to redraw.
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
 * 地图选点的搜索结果（title 名称、content 地址，check 为选中）。第二个回调参数是该项的 id（搜索结果里为空）。
 */
public class SelectMapAdapter extends RecyclerView.Adapter<SelectMapAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; taps do nothing until a listener is set.
     */
    private OnItemClickListener onItemClickListener;

    public SelectMapAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectmap, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        // check 为选中的地点
        if (bean.check) {
            // Only the title colour changes; the address line keeps its layout colour either way.
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            // Resetting the colour here keeps a recycled holder from showing a stale highlight.
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.txt_33));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The id is read from the list when the tap happens, not when the row was
                    // bound, so it reflects the bean now stored at that index.
                    onItemClickListener.OnItemClickListener(position, list.get(position).id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty result list.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The second argument is the tapped bean's id field and may be null or empty for search
         * results.
         */
        void OnItemClickListener(int position, String couponId);
    }
}
