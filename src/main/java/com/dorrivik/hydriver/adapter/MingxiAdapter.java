/*
 * Shows balance-detail rows, where each row's title, time, remaining balance and signed amount
 * come from one DataListBean in the list passed to the constructor. onCreateViewHolder inflates
 * item_mingxi, and MyHolder finds its views once. onBindViewHolder fills them for each position
 * and wires taps to the listener set by setOnItemClickListener.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

public class MingxiAdapter extends RecyclerView.Adapter<MingxiAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    private MingxiAdapter.OnItemClickListener onItemClickListener;

    public MingxiAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MingxiAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mingxi, parent, false);
        MingxiAdapter.MyHolder holder = new MingxiAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MingxiAdapter.MyHolder holder, final int position) {
        // The title view shows the entry's content field.
        holder.tvTitle.setText(list.get(position).content);
        holder.tvTime.setText(list.get(position).date);
        // money1 is shown as given after a fixed balance prefix, with no number formatting; for
        // example "12.50" appears as "12.50".
        holder.tvYue.setText("余额 "+list.get(position).money1);

        // sz "1" gets a plus sign, and any other value, even empty, gets a minus; for example
        // money "30" with sz "2" shows "-30". sz must not be null, since equals is called on it.
        if(list.get(position).sz.equals("1")){
            holder.tvPrice.setText("+"+list.get(position).money);
        }else {
            holder.tvPrice.setText("-"+list.get(position).money);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener must be set before the first tap; it receives the position captured
                // when this row was bound.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        TextView tvTitle,tvPrice,tvContent,tvTime,tvYue;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvYue = itemView.findViewById(R.id.tvYue);
        }
    }

    public void setOnItemClickListener(MingxiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }
}
