/*
 * Binds contact entries to item_callphone rows that show a title, an optional address line and a
 * phone number. Tapping a row hands its position to the one registered listener. Each click reads
 * the listener field at that moment, so the listener can be set or replaced at any time.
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
 * 联系电话弹窗：第一项是下单人，其后是订单各地点（title、sprovinces、phone）。点一项由弹窗拨号。
 */
public class CallPhoneAdapter extends RecyclerView.Adapter<CallPhoneAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CallPhoneAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_callphone, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        // 下单人那一项没有地址
        if (StringUtil.isEmpty(bean.sprovinces)) {
            // GONE rather than INVISIBLE, so the row collapses to just title and phone.
            holder.tvAddress.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(bean.sprovinces);
        }
        if (StringUtil.isEmpty(bean.phone)) {
            // An empty or missing phone shows a fixed placeholder instead of a blank line.
            holder.tvPhone.setText("暂无联系方式");
        } else {
            holder.tvPhone.setText(bean.phone);
        }
        // The listener is read when the click happens, so it can be set after binding; position is
        // the value captured when the row was bound.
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
        // A null list shows no rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAddress;
        TextView tvPhone;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvPhone = itemView.findViewById(R.id.tvPhone);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
