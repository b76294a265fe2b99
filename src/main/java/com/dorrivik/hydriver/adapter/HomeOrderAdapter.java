/*
 * Binds each DataListBean order to an item_order_home card showing the title state, time,
 * distance, route, vehicle, remark, price, payment state, pricing category and an optional
 * incentive amount. Each bind builds two nested RecyclerViews: a vertical OrderJingAdapter over
 * the order's subs, and a horizontal OrderRemarkAdapter over tag strings gathered from huiType,
 * banyunType, genType and isFan. Clicks on the card or inside either nested list all report the
 * outer row position to the single listener from setOnItemClickListener. That listener must be set
 * before any click because it is called without a null check. Several steps override earlier ones,
 * so their order decides what is shown.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeOrderAdapter extends RecyclerView.Adapter<HomeOrderAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public HomeOrderAdapter(Context context, List<DataListBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public HomeOrderAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_order_home, parent,false);
        HomeOrderAdapter.MyHolder holder = new HomeOrderAdapter.MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeOrderAdapter.MyHolder holder, final int position) {
        // With no yuedate1 the order is shown with the 即时 label and an empty time. Otherwise
        // yuedate1 must be a string that Long.parseLong accepts, and it is treated as a booked
        // time.
        if (StringUtil.isEmpty(list.get(position).yuedate1)){
            holder.tvTime.setText("");
            holder.tvTimeState.setText("即时");
            holder.llTitle.setBackgroundResource(R.drawable.bg_line_jishi);
        }else {
            holder.tvTimeState.setText("预约");
            holder.llTitle.setBackgroundResource(R.drawable.bg_line_yuyue);
            // The formatted date is split on spaces, and time[1] is the part after the first
            // space, appended to the day label below.
            String [] time= StringUtils.getFormatDate(Long.parseLong(list.get(position).yuedate1)).split(" ");
            // When getTodayOrYesterday returns 明天 or 今天, the label is followed by the time part.
            // Any other label is shown alone. The same timestamp is parsed and labelled up to
            // three times here.
            if (StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yuedate1)).equals("明天")||
                    StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yuedate1)).equals("今天")){
                holder.tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yuedate1))+time[1]);
            }else {
                holder.tvTime.setText(StringUtils.getTodayOrYesterday(Long.parseLong(list.get(position).yuedate1)));
            }
        }
        // distance must be a numeric string, and it is divided by 1000 to two decimals with
        // half-up rounding: "12345" gives 12.345, which rounds to 12.35.
        BigDecimal divide = new BigDecimal(list.get(position).distance).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP);

        holder.tvDistance.setText("距我"+divide.toString()+"公里");

        // allDistance is shown as given, with no unit conversion, unlike distance above.
        holder.tvQuancheng.setText("全程"+list.get(position).allDistance+"公里");
        holder.tvChexing.setText("需要车型："+list.get(position).carCateName2);
        if (StringUtil.isEmpty(list.get(position).remark)){
            holder.tvRemark.setText("订单备注：暂无备注");
        }else {
            holder.tvRemark.setText("订单备注："+list.get(position).remark);
        }
        // A new nested adapter is made on every bind and stored in the field, so the field only
        // holds the adapter of the most recently bound row.
        orderJingAdapter = new OrderJingAdapter(context, list.get(position).subs);
        holder.ryJing.setLayoutManager(new LinearLayoutManager(context));
        holder.ryJing.setAdapter(orderJingAdapter);
        // The inner position1 is ignored, and a click anywhere in the nested list reports the
        // outer order position.
        orderJingAdapter.setOnItemClickListener(new OrderJingAdapter.OnItemClickListener(){
            @Override
            public void OnItemClickListener(int position1) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Tags are added in a fixed order: receipt type, carrying type, follow-car type, then
        // return trip. Values not matched by a case add no tag.
        List<String>list1=new ArrayList<>();
        if (!StringUtil.isEmpty(list.get(position).huiType)){
            switch (list.get(position).huiType){
                case "1":
                    list1.add("纸质回单");
                    break;
                case "2":
                    list1.add("拍照回单");
                    break;
            }
        }
        // Unlike huiType, banyunType and genType are switched on without an empty check, so both
        // must be non-null strings.
        switch (list.get(position).banyunType){
            case "1":
                list1.add("无需搬运");
                break;
            case "2":
                list1.add("需要搬运");

                break;
            case "3":
                list1.add("需要搭把手");

                break;
        }
        switch (list.get(position).genType){
            case "1":
                list1.add("无人跟车");

                break;
            case "2":
                list1.add("一人跟车");

                break;

        }


        // This runs after the booked/immediate branch and replaces its time, label and background
        // for return-trip orders. isFan must be non-null for equals to be called.
        if (list.get(position).isFan.equals("1")){
            holder.tvTime.setText("");
            holder.tvTimeState.setText("返程");
            holder.llTitle.setBackgroundResource(R.drawable.bg_line_fancheng);

            list1.add("返程");
        }


        // A LinearLayoutManager set to HORIZONTAL lays the tags out in a single row.
        orderRemarkAdapter=new OrderRemarkAdapter(context,list1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.ryRemark.setLayoutManager(linearLayoutManager);
        holder.ryRemark.setAdapter(orderRemarkAdapter);
        orderRemarkAdapter.setOnItemClickListener(new OrderRemarkAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position1) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Without couponMoney the price is dactMoney as given. With it, both are added as
        // BigDecimal: "30.5" and "5" give "35.5".
        if (StringUtil.isEmpty(list.get(position).couponMoney)){
            holder.tvPrice.setText(list.get(position).dactMoney);
        }else {
            BigDecimal divide1 = new BigDecimal(list.get(position).dactMoney);
            String add = divide1.add(new BigDecimal(list.get(position).couponMoney)).toString();
            holder.tvPrice.setText(add);
        }
        // The subsidy text is shown only when bumoney is non-empty. The view is set to VISIBLE or
        // GONE in both branches so recycled holders are reset.
        if (StringUtil.isEmpty(list.get(position).bumoney)){
            holder.tvButie.setVisibility(View.GONE);
        }else {
            holder.tvButie.setVisibility(View.VISIBLE);
            holder.tvButie.setText("平台补贴"+list.get(position).bumoney+"元");
        }
        // isDao equal to "1" gives the filled 到付 style. Any other value gives the bordered 已支付
        // style.
        if (list.get(position).isDao.equals("1")){
            holder.tvPayState.setText("到付");
            holder.tvPayState.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvPayState.setBackgroundResource(R.drawable.bg_rect_fe6601_6dp);
        }else {
            holder.tvPayState.setText("已支付");
            holder.tvPayState.setTextColor(Color.parseColor("#FE6601"));
            holder.tvPayState.setBackgroundResource(R.drawable.bg_border_fe6601_6dp);
        }
        // tvYouxuan is hidden first, and only moneyCate "1" shows it again, so a recycled holder
        // never keeps it from another category.
        holder.tvYouxuan.setVisibility(View.GONE);

        // Cases "1" to "3" show llGaosu and then let isGaosu decide. Case "4" hides both tvYusuan
        // and llGaosu. Any other moneyCate leaves tvYusuan, llGaosu and tvTekuai as the holder
        // last had them. moneyCate must be non-null.
        switch (list.get(position).moneyCate){
            case "1":
                holder.tvYusuan.setVisibility(View.GONE);

                holder.llGaosu.setVisibility(View.VISIBLE);
                holder.tvTekuai.setText("快车");

                holder.tvYouxuan.setVisibility(View.VISIBLE);

                // isGaosu "0" or empty hides the highway row. Any other non-empty value shows it.
                // tvGaosu text is set even when its row is hidden.
                if (!StringUtil.isEmpty(list.get(position).isGaosu)){
                    if (list.get(position).isGaosu.equals("0")){
                        holder.llGaosu.setVisibility(View.GONE);
                        holder.tvGaosu.setText("不走高速");
                    }else {
                        holder.llGaosu.setVisibility(View.VISIBLE);
                        holder.tvGaosu.setText("需走高速");
                    }
                }else {
                    holder.llGaosu.setVisibility(View.GONE);
                    holder.tvGaosu.setText("不走高速");
                }
                break;
            case "2":
                holder.tvYusuan.setVisibility(View.GONE);

                holder.llGaosu.setVisibility(View.VISIBLE);
                holder.tvTekuai.setText("货主期望价");
                if (!StringUtil.isEmpty(list.get(position).isGaosu)){
                    if (list.get(position).isGaosu.equals("0")){
                        holder.llGaosu.setVisibility(View.GONE);
                        holder.tvGaosu.setText("不走高速");
                    }else {
                        holder.llGaosu.setVisibility(View.VISIBLE);
                        holder.tvGaosu.setText("需走高速");
                    }
                }else {
                    holder.llGaosu.setVisibility(View.GONE);
                    holder.tvGaosu.setText("不走高速");
                }
                break;
            case "3":
                holder.tvYusuan.setVisibility(View.VISIBLE);

                holder.llGaosu.setVisibility(View.VISIBLE);
                holder.tvTekuai.setText("拼车");
                // pinScore is placed between the 用车 label and a percent sign without conversion,
                // so "60" shows as 用车60%.
                holder.tvYusuan.setText("用车"+list.get(position).pinScore+"%");
                if (!StringUtil.isEmpty(list.get(position).isGaosu)){
                    if (list.get(position).isGaosu.equals("0")){
                        holder.llGaosu.setVisibility(View.GONE);
                        holder.tvGaosu.setText("不走高速");
                    }else {
                        holder.llGaosu.setVisibility(View.VISIBLE);
                        holder.tvGaosu.setText("需走高速");
                    }
                }else {
                    holder.llGaosu.setVisibility(View.GONE);
                    holder.tvGaosu.setText("不走高速");
                }
                break;
            case "4":
                holder.tvYusuan.setVisibility(View.GONE);
                holder.llGaosu.setVisibility(View.GONE);
                holder.tvTekuai.setText("普快");

                break;
        }
        // tvLinshi is visible only when isZhui is exactly "1". Empty or any other value hides it.
        if (StringUtil.isEmpty(list.get(position).isZhui)){
            holder.tvLinshi.setVisibility(View.GONE);
        }else {
            if (list.get(position).isZhui.equals("1")){
                holder.tvLinshi.setVisibility(View.VISIBLE);
            }else {
                holder.tvLinshi.setVisibility(View.GONE);

            }
        }
        // jilimoney must parse as a double when non-empty, and only values above zero show the
        // incentive block: "0" hides it, while "2.5" shows the text "2.5".
        if (StringUtil.isEmpty(list.get(position).jilimoney)){
            holder.rlJili.setVisibility(View.GONE);
            holder.viJili.setVisibility(View.GONE);

        }else {
            if (Double.parseDouble(list.get(position).jilimoney)>0){
                holder.rlJili.setVisibility(View.VISIBLE);
                holder.viJili.setVisibility(View.VISIBLE);
                holder.tvJili.setText(list.get(position).jilimoney);
            }else {
                holder.rlJili.setVisibility(View.GONE);
                holder.viJili.setVisibility(View.GONE);

            }

        }

        // The click reports the position captured at this bind, the same value the nested-list
        // clicks report.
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

    /**
     * Caches every child view of item_order_home once per holder, so each bind can set them
     * without looking them up again.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        RecyclerView ryJing;
        RecyclerView ryRemark;
        TextView tvState;
        TextView tvTime;
        TextView tvDistance;
        TextView tvQuancheng;
        TextView tvTimeState;
        TextView tvChexing;
        TextView tvRemark;
        TextView tvPayState;
        TextView tvPrice;
        TextView tvGaosu;
        TextView tvYusuan;
        TextView tvTekuai;
        TextView tvButie;
        LinearLayout llGaosu;
        TextView tvLinshi;
        LinearLayout  llTitle;
        RelativeLayout rlJili;
        TextView tvJili;
        View viJili;
        TextView tvYouxuan;

    public MyHolder(View v){
        super(v);
        ryJing=(RecyclerView) v.findViewById(R.id.ryJing);
        ryRemark=(RecyclerView) v.findViewById(R.id.ryRemark);
        tvState=(TextView) v.findViewById(R.id.tvState);
        tvTime=(TextView) v.findViewById(R.id.tvTime);
        tvDistance=(TextView) v.findViewById(R.id.tvDistance);
        tvQuancheng=(TextView) v.findViewById(R.id.tvQuancheng);
        tvTimeState=(TextView) v.findViewById(R.id.tvTimeState);
        tvChexing=(TextView) v.findViewById(R.id.tvChexing);
        tvRemark=(TextView) v.findViewById(R.id.tvRemark);
        tvPayState=(TextView) v.findViewById(R.id.tvPayState);
        tvPrice=(TextView) v.findViewById(R.id.tvPrice);
        tvGaosu=(TextView) v.findViewById(R.id.tvGaosu);
        tvYusuan=(TextView) v.findViewById(R.id.tvYusuan);
        tvTekuai=(TextView) v.findViewById(R.id.tvTekuai);
        tvButie=(TextView) v.findViewById(R.id.tvButie);
        llGaosu=(LinearLayout) v.findViewById(R.id.llGaosu);
        tvLinshi=(TextView) v.findViewById(R.id.tvLinshi);
        llTitle=(LinearLayout) v.findViewById(R.id.llTitle);
        rlJili=(RelativeLayout) v.findViewById(R.id.rlJili);
        tvJili=(TextView) v.findViewById(R.id.tvJili);
        viJili=v.findViewById(R.id.viJili);
        tvYouxuan=(TextView) v.findViewById(R.id.tvYouxuan);

    }
}

    private HomeOrderAdapter.OnItemClickListener onItemClickListener;
    /**
     * These two fields are replaced on every bind and hold only the nested adapters created most
     * recently.
     */
    private OrderJingAdapter orderJingAdapter;
    private OrderRemarkAdapter orderRemarkAdapter;

    public void setOnItemClickListener(HomeOrderAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }


}
