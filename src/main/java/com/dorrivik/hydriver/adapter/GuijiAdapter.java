/*
 * Shows a list of DataListBean records as rows, each with its date split into two labels above a
 * content text. The first row gets a different background drawable and text colour from every
 * later row. Rows are inflated from item_guiji and their child views are cached in MyHolder. A row
 * click passes the position captured at bind time to the listener given through
 * setOnItemClickListener. That listener is called without a null check, so it has to be set before
 * any row is clicked.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

public class GuijiAdapter extends RecyclerView.Adapter<GuijiAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public GuijiAdapter(Context context, List<DataListBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public GuijiAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_guiji, parent,false);
        GuijiAdapter.MyHolder holder = new GuijiAdapter.MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(GuijiAdapter.MyHolder holder, final int position) {

            // The date is split on single spaces, with element 0 going to tvYear and element 1 to
            // tvDate, so the value needs at least one space: "day time" gives "day" and "time".
            String [] ss=list.get(position).date.split(" ");
            holder.tvYear.setText(ss[0]);
            holder.tvDate.setText(ss[1]);

        holder.tvContent.setText(list.get(position).content);

        // Both branches set the background and the colour because holders are recycled, and a
        // holder that last showed position 0 would otherwise keep its look on a later row.
        if (position==0){
            holder.viView.setBackgroundResource(R.drawable.bg_guiji_true);
            holder.tvContent.setTextColor(Color.parseColor("#333333"));
        }else {
            holder.viView.setBackgroundResource(R.drawable.bg_guiji_false);
            holder.tvContent.setTextColor(Color.parseColor("#999999"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was bound, so the listener
                // gets the index the row had at its last bind.
                onItemClickListener.OnItemClickListener(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder, which indexes list directly, is
        // never reached for it.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tvContent;
        TextView tvYear;
        TextView tvDate;
        View viView;

    public MyHolder(View v){
        super(v);
        viView=v.findViewById(R.id.viView);
        tvContent=(TextView) v.findViewById(R.id.tvContent);
        tvYear=(TextView) v.findViewById(R.id.tvYear);
        tvDate=(TextView) v.findViewById(R.id.tvDate);
    }
}

    private GuijiAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(GuijiAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }


}
