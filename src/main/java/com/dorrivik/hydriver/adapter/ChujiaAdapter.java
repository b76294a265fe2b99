/*
 * Binds bid records to item_chujia rows that show each entry's date and its amount with 元
 * appended. Tapping a row passes its position to the listener, if one is set.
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
 * 报价弹窗里的出价记录（getOrderChuList 的 dataList：money、date）。
 */
public class ChujiaAdapter extends RecyclerView.Adapter<ChujiaAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ChujiaAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chujia, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTime.setText(list.get(position).date);
        // The amount is shown exactly as received, with no formatting or rounding; money "150"
        // shows as 150元.
        holder.tvMoney.setText(list.get(position).money + "元");
        // The listener is read at click time, so it can be set after rows are bound; position
        // stays fixed at its bind-time value.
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
        // A null list gives zero rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvMoney;

        public MyHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
