/*
 * Shows recommended courses, each as a cover image, a title, a description from info and an
 * optional study-state label, in item_service_leve. A tap reports only the position. The page
 * reads the row from its own list to decide where to go, and it shares that list reference with
 * the adapter.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.List;

/**
 * 服务报告里推荐的课程（getSijiFuwuBaogInfo 的 result.subs：img、title、info、isXue）。点一项进课程详情。
 */
public class ServiceLeveAdapter extends RecyclerView.Adapter<ServiceLeveAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; rows ignore taps until it is set.
     */
    private OnItemClickListener onItemClickListener;

    public ServiceLeveAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_leve, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        GlideUtil.setImag(context, bean.img, holder.ivImage);
        holder.tvTitle.setText(bean.title);
        // The description comes from info, a field the course video list does not show.
        holder.tvContent.setText(bean.info);
        // isXue：1 已学习，0 未学习，没给就不显示
        if (StringUtil.isEmpty(bean.isXue)) {
            // Hidden when no value is given, and both branches reset visibility so recycled
            // holders stay correct.
            holder.tvState.setVisibility(View.GONE);
        } else {
            holder.tvState.setVisibility(View.VISIBLE);
            // Only "1" counts as learned; any other non-empty value, such as "0", shows the 去学习 >
            // prompt.
            holder.tvState.setText("1".equals(bean.isXue) ? "已学习" : "去学习 >");
        }
        // The listener is checked when the tap happens, so a null listener simply drops the tap.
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
        // A null list shows no courses.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Caches the four views found by id in item_service_leve for reuse across binds.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvContent;
        TextView tvState;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
