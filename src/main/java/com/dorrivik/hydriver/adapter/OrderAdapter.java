/*
 * Lists orders, each row showing a timing label, a date or booking time, status text, price,
 * pricing category and a nested list of the order's stops. onBindViewHolder reads the DataListBean
 * at the position and formats the booking time through StringUtils. It then maps the status and
 * moneyCate codes to fixed labels and builds a fresh OrderJingAdapter over the entry's subs for
 * the inner RecyclerView. Taps on the row and on any stop in the inner list both reach the one
 * listener set with setOnItemClickListener, and both carry the outer row's position.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    private OrderAdapter.OnItemClickListener onItemClickListener;
    /**
     * This field is reassigned on every bind, so it refers only to the stop adapter of the row
     * bound most recently; each row's inner RecyclerView keeps its own adapter.
     */
    private OrderJingAdapter orderJingAdapter;

    public OrderAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OrderAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        OrderAdapter.MyHolder holder = new OrderAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderAdapter.MyHolder holder, final int position) {

        // type must not be null; any value other than "1" takes the second branch.
        if(list.get(position).type.equals("1")){  //1-即时 2-预约
            holder.tvTimeState.setText("即时");
            holder.tvTimeState.setTextColor(Color.parseColor("#FE6601"));
            holder.tvTimeState.setBackgroundResource(R.mipmap.ic_jishi);
            holder.tvTime.setText("");
        }else {
            holder.tvTimeState.setText("预约");
            holder.tvTimeState.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvTimeState.setBackgroundResource(R.mipmap.ic_yuyue);
        }

        // With no booking time, the order's date is shown. Otherwise yueDate1 must be numeric text
        // that Long.parseLong accepts, or binding throws.
        if(StringUtil.isEmpty(list.get(position).yueDate1)){
            holder.tvTime.setText(list.get(position).date);
        }else {
            // split[1] is the text after the first space in the formatted date, and it is read
            // only in the today/tomorrow branch.
            String[] split = StringUtils.getFormatDate(Long.parseLong(list.get(position).yueDate1)).split(" ");
            // A day label other than today or tomorrow is shown on its own. For today or tomorrow,
            // the label is joined directly to split[1]; for example, label "今天" with split[1]
            // "09:30" would give "今天09:30".
            if(!StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yueDate1)).equals("明天")
                    && !StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yueDate1)).equals("今天")){
                holder.tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yueDate1)));
            }else {
                holder.tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yueDate1)) + split[1]);
            }
        }

        // Both views are hidden again on every bind, so a recycled holder that last showed a
        // cancelled order drops its reason line; only status "21" shows them.
        holder.viLine.setVisibility(View.GONE);
        holder.tvRemark.setVisibility(View.GONE);

        // status must not be null. A status outside these cases leaves tvState with whatever text
        // the holder already had.
        switch (list.get(position).status){//按订单状态显示文字，21已取消时显示取消原因
            case "11":
                holder.tvState.setText("待收款 >");
                break;
            case "12":
                // For status "12", an empty or missing isbaojia and a value of "0" give the same
                // label; any other value gives the quoting label.
                if(StringUtils.isNotEmpty(list.get(position).isbaojia)){
                    if(list.get(position).isbaojia.equals("0")){
                        holder.tvState.setText("待接单 >");
                    }else {
                        holder.tvState.setText("报价中 >");
                    }
                }else {
                    holder.tvState.setText("待接单 >");
                }
                break;
            case "13":
                holder.tvState.setText("已接单 >");
                break;
            case "14":
                holder.tvState.setText("到达装货地 >");
                break;
            case "15":
                holder.tvState.setText("等待中 >");
                break;
            case "16":
                holder.tvState.setText("装货中 >");
                break;
            case "17":
                holder.tvState.setText("运输中 >");
                break;
            case "18":
                holder.tvState.setText("到达卸货地 >");
                break;
            case "19":
                holder.tvState.setText("卸货中 >");
                break;
            case "20":
                holder.tvState.setText("已完成 >");
                break;
            case "21":
                holder.tvState.setText("已取消 >");
                holder.viLine.setVisibility(View.VISIBLE);
                holder.tvRemark.setVisibility(View.VISIBLE);
                holder.tvRemark.setText("取消原因：" + list.get(position).cancelInfo);
                break;
        }

        // dactMoney is shown as given, without formatting.
        holder.tvPrice.setText(list.get(position).dactMoney);

        // A new adapter and layout manager are created on each bind from the entry's subs. A null
        // subs list shows no stops, because OrderJingAdapter counts it as zero rows.
        orderJingAdapter = new OrderJingAdapter(context, list.get(position).subs);
        holder.ryJing.setLayoutManager(new LinearLayoutManager(context));
        holder.ryJing.setAdapter(orderJingAdapter);

        // A tap on a stop ignores the stop's index and reports the outer order position, so
        // tapping a stop acts the same as tapping the order.
        orderJingAdapter.setOnItemClickListener(new OrderJingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        //1-快车  2-货主期望价 3-拼车  4-普快
        switch (list.get(position).moneyCate){
            // moneyCate must not be null; an unlisted value leaves tvOrderType unchanged from the
            // holder's previous row.
            case "1": holder.tvOrderType.setText("快车"); break;
            case "2": holder.tvOrderType.setText("货主期望价"); break;
            case "3": holder.tvOrderType.setText("拼车"); break;
            case "4": holder.tvOrderType.setText("普快"); break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        TextView tvTimeState,tvState,tvRemark,tvPrice,tvTime,tvOrderType;
        View viLine;
        RecyclerView ryJing;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ryJing = itemView.findViewById(R.id.ryJing);
            tvTimeState = itemView.findViewById(R.id.tvTimeState);
            tvState = itemView.findViewById(R.id.tvState);
            viLine = itemView.findViewById(R.id.viLine);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvOrderType = itemView.findViewById(R.id.tvOrderType);
        }
    }

    public void setOnItemClickListener(OrderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }
}
