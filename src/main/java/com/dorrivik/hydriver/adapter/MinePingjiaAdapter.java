/*
 * Lists review entries, each row showing the reviewer's avatar, name, date, star score and text
 * from one DataListBean. Rows are inflated from item_mine_pingjia and their views are found once
 * in MyHolder. onBindViewHolder then fills them from the list entry at the given position. Taps go
 * to the listener from setOnItemClickListener, along with that position.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MinePingjiaAdapter extends RecyclerView.Adapter<MinePingjiaAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    private MinePingjiaAdapter.OnItemClickListener onItemClickListener;

    public MinePingjiaAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MinePingjiaAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_pingjia, parent, false);
        MinePingjiaAdapter.MyHolder holder = new MinePingjiaAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MinePingjiaAdapter.MyHolder holder, final int position) {
        // The avatar URL and the target view are handed to GlideUtil.setImag, which does the
        // loading.
        GlideUtil.setImag(context,list.get(position).headImg, holder.riIcon);
        //是否匿名
        if(list.get(position).isNi.equals("0")){
            // This branch runs only when isNi is "0"; any other value, including empty, shows the
            // fixed mask in the else branch. isNi must not be null, because equals is called on
            // it.
            holder.tvName.setText(list.get(position).nickname);
        }else {
            holder.tvName.setText("********");
        }

        holder.tvTime.setText(list.get(position).date);
        // score must parse as a float; for example "4.5" gives 4.5 stars, while null or
        // non-numeric text throws during binding.
        holder.rating.setRating(Float.parseFloat(list.get(position).score));
        holder.tvContent.setText(list.get(position).content);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time; the listener must be set before the
                // first tap or this call fails.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows rather than failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        TextView tvName,tvTime,tvContent;
        RoundedImageView riIcon;
        RatingBar rating;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            rating = itemView.findViewById(R.id.rating);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public void setOnItemClickListener(MinePingjiaAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }
}
