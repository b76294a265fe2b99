/*
 * Renders one card per DataListBean option: background and icon images loaded through Picasso, a
 * title, a percentage, a current price and a struck-through original price. The list is held as
 * passed and may be null, in which case no rows appear. A tap on a card's action text forwards the
 * bound position to the listener registered through setOnItemClickListener, which must be set
 * before any tap.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public VipListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Both images load asynchronously into the holder's views, so a recycled holder is simply
        // given the new row's URLs.
        Picasso.with(context).load(list.get(position).img).into(holder.imBg);
        Picasso.with(context).load(list.get(position).icon).into(holder.imVipIcon);
        holder.tvTitle.setText(list.get(position).name);
        // chouScore is shown with a trailing percent sign, so a score of 15 displays as "15%".
        holder.tvXinxiPrice.setText(list.get(position).chouScore + "%");
        holder.tvMoeny.setText(list.get(position).price);
        // The original price is prefixed with "原价". Strike-through is added to the existing paint
        // flags.
        holder.tvOldMoeny.setText("原价" + list.get(position).price1);
        // OR-ing keeps the view's existing paint flags and adds strike-through; repeating this on
        // a recycled holder leaves the flag set just once.
        holder.tvOldMoeny.setPaintFlags(holder.tvOldMoeny.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvQiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, and requires a listener registered
                // via setOnItemClickListener.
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
     * Caches the card's seven views, each found once per inflated item.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imBg;
        ImageView imVipIcon;
        TextView tvTitle;
        TextView tvXinxiPrice;
        TextView tvMoeny;
        TextView tvOldMoeny;
        TextView tvQiang;

        public MyHolder(View itemView) {
            super(itemView);
            imBg = (ImageView) itemView.findViewById(R.id.imBg);
            imVipIcon = (ImageView) itemView.findViewById(R.id.imVipIcon);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvXinxiPrice = (TextView) itemView.findViewById(R.id.tvXinxiPrice);
            tvMoeny = (TextView) itemView.findViewById(R.id.tvMoeny);
            tvOldMoeny = (TextView) itemView.findViewById(R.id.tvOldMoeny);
            tvQiang = (TextView) itemView.findViewById(R.id.tvQiang);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position of the card whose action text was tapped.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(int position);
    }
}
