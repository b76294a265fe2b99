/*
 * Shows invited people as rows with an avatar, name, phone and date, loading the avatar through
 * GlideUtil. The row layout comes from the constructor: the public one uses item_yaoqing_siji, and
 * the protected one lets a subclass such as YaoqingYonghuAdapter supply another layout while
 * keeping this binding. Taps report the row position to an optional listener.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我邀请的司机（findSijiShareuList：headImg、nickname、phone、date）；YaoqingYonghuAdapter shows the
 * shippers the same way.
 */
public class YaoqingSijiAdapter extends RecyclerView.Adapter<YaoqingSijiAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Inflated for every row; any layout given here must contain views with the ids riIcon,
     * tvName, tvPhone and tvTime, or MyHolder's fields are null and binding fails.
     */
    private final int layout;
    private OnItemClickListener onItemClickListener;

    public YaoqingSijiAdapter(Context context, List<DataListBean> list) {
        this(context, list, R.layout.item_yaoqing_siji);
    }

    /**
     * Protected, so only subclasses and code in this package can swap the row layout; other
     * callers get item_yaoqing_siji through the public constructor.
     */
    protected YaoqingSijiAdapter(Context context, List<DataListBean> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        GlideUtil.setImag(context, bean.headImg, holder.riIcon);
        holder.tvName.setText(bean.nickname);
        holder.tvPhone.setText(bean.phone);
        holder.tvTime.setText(bean.date);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Finds the avatar and three text views once per inflated row, whichever layout was chosen.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvPhone;
        TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
