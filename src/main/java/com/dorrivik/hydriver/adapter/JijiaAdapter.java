/*
 * Binds distance-band price entries to item_jijia rows that show a range label and a per-kilometre
 * price. Tapping a row passes its position to the listener, if one is set.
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
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.List;

/**
 * 快车计价规则的里程计费表（getShoufeiInfo 的 result.subs：startGongl、endGongl、price）。
 */
public class JijiaAdapter extends RecyclerView.Adapter<JijiaAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public JijiaAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jijia, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // 里程区间，最后一段没有上限
        if (StringUtil.isEmpty(bean.endGongl)) {
            // Example: startGongl 10 with an empty endGongl shows 10公里以上.
            holder.tvTitle.setText(bean.startGongl + "公里以上");
        } else {
            // Example: startGongl 0 and endGongl 10 show as 0-10公里.
            holder.tvTitle.setText(bean.startGongl + "-" + bean.endGongl + "公里");
        }
        // The price is shown as received, so price 2.5 gives 2.5元/公里.
        holder.tvPrice.setText(bean.price + "元/公里");
        // The listener is read at click time, so it can be set after binding; position is the
        // bind-time value.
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
        TextView tvTitle;
        TextView tvPrice;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
