/*
 * Lists score records from DataListBean, each showing content, date, a signed point change and an
 * optional status label. The sign comes from the sz field, and the label comes from status, which
 * is hidden when empty. A row tap reports the bound position to the listener set through
 * setOnItemClickListener.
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
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.List;

public class WeiguiAdapter extends RecyclerView.Adapter<WeiguiAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    public WeiguiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weigui, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).content);
        holder.tvTime.setText(list.get(position).date);
        // An sz of "1" prefixes a plus sign and any other value a minus, so fen 5 shows " +5" or "
        // -5" followed by the unit character; sz must be non-null because equals is called on it.
        if (list.get(position).sz.equals("1")) {
            holder.tvFenshu.setText(" +" + list.get(position).fen + "分");
        } else {
            holder.tvFenshu.setText(" -" + list.get(position).fen + "分");
        }
        // An empty status hides the label; the explicit GONE and VISIBLE settings stop a recycled
        // row from showing a previous row's label.
        if (StringUtil.isEmpty(list.get(position).status)) {
            holder.tvState.setVisibility(View.GONE);
        } else {
            holder.tvState.setVisibility(View.VISIBLE);
            // Codes "1", "2" and "3" each set their own text, all in the same red; any other
            // non-empty code leaves the text and colour unchanged.
            switch (list.get(position).status) {
                case "1":
                    holder.tvState.setText("申诉中");
                    holder.tvState.setTextColor(Color.parseColor("#FE0000"));
                    break;
                case "2":
                    holder.tvState.setText("申诉通过");
                    holder.tvState.setTextColor(Color.parseColor("#FE0000"));
                    break;
                case "3":
                    holder.tvState.setText("申诉失败");
                    holder.tvState.setTextColor(Color.parseColor("#FE0000"));
                    break;
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, and needs a listener to be registered
                // beforehand.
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
     * Holds the row's four text views, each looked up once per inflated item.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvState;
        TextView tvTitle;
        TextView tvFenshu;
        TextView tvTime;
        public MyHolder(View itemView) {
            super(itemView);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvFenshu = (TextView) itemView.findViewById(R.id.tvFenshu);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(int position);
    }
}
