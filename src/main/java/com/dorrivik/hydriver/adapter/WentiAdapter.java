/*
 * Shows selectable option chips built from DataListBean titles, styling each one as highlighted or
 * plain according to its check flag. Nothing here changes check, so a tap only reaches the
 * listener registered via setOnItemClickListener. The styling changes only once check is updated
 * and the row is rebound. A null list gives no rows.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

public class WentiAdapter extends RecyclerView.Adapter<WentiAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    public WentiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wenti, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvContent.setText(list.get(position).title);
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state's styling.
        if(list.get(position).check){
            holder.llItem.setBackgroundResource(R.drawable.bg_border_fe6601_20dp);
            holder.tvContent.setTextColor(Color.parseColor("#FE6601"));
        }else {
            holder.llItem.setBackgroundResource(R.drawable.bg_rect_f9f9f9_20dp);
            holder.tvContent.setTextColor(Color.parseColor("#666666"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, and requires a registered listener.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    /**
     * Looks up the chip container and its text once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        TextView tvContent;
        public MyHolder(View itemView) {
            super(itemView);
            llItem=(LinearLayout)itemView.findViewById(R.id.llItem);
            tvContent=(TextView)itemView.findViewById(R.id.tvContent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position of the tapped chip.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(int position);
    }
}
