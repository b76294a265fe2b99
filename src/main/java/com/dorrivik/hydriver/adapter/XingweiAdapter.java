/*
 * Binds a list of score records to item_xingwei rows: each row shows the record's content and date
 * and a signed score built from sz and fen. A tap on a row passes its position to the listener set
 * through setOnItemClickListener. The list is kept as the reference the constructor was given, not
 * copied.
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
 * 行为分记录（findXingInfoList：content、date、sz、fen）。
 */
public class XingweiAdapter extends RecyclerView.Adapter<XingweiAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; stays null until setOnItemClickListener is called, and until then taps on rows do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;

    public XingweiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xingwei, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.content);
        holder.tvTime.setText(bean.date);
        // sz 为 1 是加分，其他是扣分
        if ("1".equals(bean.sz)) {
            // Example: sz "1" with fen "5" shows +5分, while any other sz, null included, shows
            // -5分; fen is joined as it stands, so a null fen shows as the text null.
            holder.tvFenshu.setText("+" + bean.fen + "分");
        } else {
            holder.tvFenshu.setText("-" + bean.fen + "分");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position this row was bound with, which indexes the same list the
                    // adapter reads.
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException, and onBindViewHolder is
        // then never called, so it needs no null check of its own.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up the three text views once per inflated row, so each bind only sets text.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvFenshu;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvFenshu = itemView.findViewById(R.id.tvFenshu);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
