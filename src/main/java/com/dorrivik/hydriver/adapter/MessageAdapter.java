/*
 * Shows message rows in a RecyclerView, each inflated from item_message and filled from one
 * DataListBean. onCreateViewHolder builds a MyHolder that looks up its views once.
 * onBindViewHolder copies the title, content and date into those views and picks either an icon or
 * the report layout from the message type. The list is held by reference, so the caller changes it
 * and then notifies the adapter. Row taps go to the listener given to setOnItemClickListener,
 * which must be set before the first tap.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    private MessageAdapter.OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MessageAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        MessageAdapter.MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageAdapter.MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvContent.setText(list.get(position).content);
        holder.tvTime.setText(list.get(position).date);

        // The date goes to both time views, so it shows whichever of the two layouts is left
        // visible below.
        holder.tvBaoGaoTime.setText(list.get(position).date);
        // Both layouts are reset to the ordinary one first because holders are recycled; without
        // this, a row that once showed type "22" would keep the report layout.
        holder.llPutong.setVisibility(View.VISIBLE);
        holder.llBaogao.setVisibility(View.GONE);

        // type must not be null, since a switch on a null String throws. Types not listed here,
        // including "22", leave imIcon as the holder's previous bind set it.
        switch (list.get(position).type){//按消息类型设置图标，22显示报告布局
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "10":
                holder.imIcon.setImageResource(R.mipmap.ic_dingdantixing);
                break;
            case "9":
                holder.imIcon.setImageResource(R.mipmap.ic_fuwutongzhi);
                break;
            case "11":
            case "12":
                holder.imIcon.setImageResource(R.mipmap.ic_xingweitixing);
                break;
            case "13":
                holder.imIcon.setImageResource(R.mipmap.ic_huiyuantixing);
                break;
            case "22":
                holder.llPutong.setVisibility(View.GONE);
                holder.llBaogao.setVisibility(View.VISIBLE);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so the listener gets the index this
                // row had when it was last bound.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Keeps one row's view lookups so that binding does not call findViewById again.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        ImageView imIcon;
        TextView tvTitle,tvContent,tvTime,tvBaoGaoTime;
        LinearLayout llBaogao,llPutong;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.imIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);

            llBaogao = itemView.findViewById(R.id.llBaogao);
            llPutong = itemView.findViewById(R.id.llPutong);
            tvBaoGaoTime = itemView.findViewById(R.id.tvBaoGaoTime);
        }
    }

    public void setOnItemClickListener(MessageAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }
}
