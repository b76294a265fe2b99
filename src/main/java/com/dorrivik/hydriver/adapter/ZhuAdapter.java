/*
 * Draws a bar chart as a list. Each row shows an amount, a shortened date label and a bar whose
 * height is scaled against the largest amount in the whole list. Rows whose isSelect is set are
 * coloured with main_color and the rest grey. The adapter only reads isSelect, so the caller sets
 * it on the beans and refreshes the list.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.List;

/**
 * 收入页的柱状图：每个时段一根柱（getSijiShoutList：key 时段、money 金额），isSelect 为选中的时段。
 */
public class ZhuAdapter extends RecyclerView.Adapter<ZhuAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ZhuAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvMoney.setText(bean.money);
        // key 形如 2024-05-01，去掉年份省地方
        String label = bean.key == null ? "" : bean.key;
        // Only a key longer than five characters with a dash at index 4 is trimmed: a key like
        // 05-01 or 12:00 stays as it is, and a null key shows as empty text.
        if (label.length() > 5 && label.charAt(4) == '-') {
            label = label.substring(5);
        }
        holder.tvDate.setText(label);
        // 柱高按本项金额占列表最大金额的比例，最高 100dp，最低 2dp
        double max = 0;
        for (DataListBean item : list) {
            max = Math.max(max, money(item));
        }
        // Example: if 100dp is 300px, max is 200 and this amount is 50, then height = 300 * 50 /
        // 200 = 75px. When every amount is 0 or empty, max stays 0, the division is skipped and
        // height is 0.
        int height = max > 0 ? (int) (AppUtil.dip2px(context, 100) * money(bean) / max) : 0;
        ViewGroup.LayoutParams params = holder.viZhu.getLayoutParams();
        // The 2dp floor keeps a zero or tiny amount visible as a thin bar instead of letting it
        // vanish.
        params.height = Math.max(height, AppUtil.dip2px(context, 2));
        holder.viZhu.setLayoutParams(params);
        // 选中的柱子和日期用橙色
        if (bean.isSelect) {
            holder.viZhu.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            holder.viZhu.setBackgroundColor(ContextCompat.getColor(context, R.color.et_line));
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.txt_99));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    /**
     * 金额为空时按 0 算。
     */
    private double money(DataListBean bean) {
        // StringUtil.isEmpty decides which strings count as empty; any other text goes to
        // Double.parseDouble, so "12.50" gives 12.5.
        if (StringUtil.isEmpty(bean.money)) {
            return 0;
        }
        return Double.parseDouble(bean.money);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which also keeps the max scan in onBindViewHolder from
        // running on null.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        View viZhu;
        TextView tvDate;

        public MyHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            viZhu = itemView.findViewById(R.id.viZhu);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
