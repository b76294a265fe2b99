/*
 * Turns a list of DataListBean rewards into rows that show money and title, then switch layout by
 * type. Type "1" shows the info and validity-range texts on the ic_youhuiquan background. Type "2"
 * shows a fixed 现金 label and a date on the ic_jiangli background. Row clicks report the position
 * captured at bind time to the listener from setOnItemClickListener, which must be set first
 * because it is called without a null check.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

public class JiangliAdapter extends RecyclerView.Adapter<JiangliAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public JiangliAdapter(Context context, List<DataListBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public JiangliAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_jiangli, parent,false);
        JiangliAdapter.MyHolder holder = new JiangliAdapter.MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(JiangliAdapter.MyHolder holder, final int position) {
        holder.tvMoney.setText(list.get(position).money);
        holder.tvTitle.setText(list.get(position).title);
        // type must be non-null for the switch. Each case sets all four optional views, so
        // recycled holders are reset. A type other than "1" or "2" leaves them as inflated or last
        // bound.
        switch (list.get(position).type){
            case "1":
                holder.tvType.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                holder.tvMan.setVisibility(View.VISIBLE);
                holder.tvDaoqi.setVisibility(View.VISIBLE);
                holder.tvMan.setText(list.get(position).info);
                // The validity text joins startDate and endDate with a hyphen and appends " 到期",
                // using both values exactly as given.
                holder.tvDaoqi.setText(list.get(position).startDate+"-"+list.get(position).endDate+" 到期");
                holder.llAll.setBackgroundResource(R.mipmap.ic_youhuiquan);

                break;
            case "2":
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvMan.setVisibility(View.GONE);
                holder.tvDaoqi.setVisibility(View.GONE);
                holder.tvType.setText("现金");
                // Here the record's date is shown whole, unlike GuijiAdapter, which splits its
                // date.
                holder.tvTime.setText(list.get(position).date);
                holder.llAll.setBackgroundResource(R.mipmap.ic_jiangli);

                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes a null list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        LinearLayout llAll;
        TextView tvMoney;
        TextView tvTitle;
        TextView tvMan;
        TextView tvDaoqi;
        TextView tvTime;
        TextView tvType;

    public MyHolder(View v){
        super(v);
        llAll=(LinearLayout) v.findViewById(R.id.llAll);
        tvMoney=(TextView) v.findViewById(R.id.tvMoney);
        tvTitle=(TextView) v.findViewById(R.id.tvTitle);
        tvMan=(TextView) v.findViewById(R.id.tvMan);
        tvDaoqi=(TextView) v.findViewById(R.id.tvDaoqi);
        tvTime=(TextView) v.findViewById(R.id.tvTime);
        tvType=(TextView) v.findViewById(R.id.tvType);
    }
}

    private JiangliAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(JiangliAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }


}
