/*
 * Holds the inflate, bind and click logic shared by every tag grid. A subclass passes its layout
 * id to the constructor and supplies the text each tag shows. Selection lives only in each bean's
 * isSelect flag: the adapter reads it on every bind but never writes it. A tap just reports the
 * position, so the page chooses single or multiple selection by how it updates the flags before
 * notifying.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.DataListBean;

import java.util.List;

/**
 * 标签格（llItem、tvTitle）：isSelect 为选中，橙底白字；未选灰底深色字。Each subclass names its
 * item layout and the text a tag shows.
 */
public abstract class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.MyHolder> {

    private final Context context;
    private final List<DataListBean> list;
    /**
     * The layout resource the subclass passes in; it must contain views with ids llItem and
     * tvTitle, because MyHolder looks both up.
     */
    private final int layout;
    private OnItemClickListener onItemClickListener;

    /**
     * Protected, so an adapter is created only through a subclass that supplies the layout and the
     * text.
     */
    protected SelectTagAdapter(Context context, List<DataListBean> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    /** What the tag shows. */
    protected abstract String text(DataListBean bean);

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tag uses the subclass's layout; no view types are used.
        return new MyHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The tag's text comes only from the subclass hook, so a subclass can format it, for
        // example by appending a unit.
        holder.tvTitle.setText(text(list.get(position)));
        // 两个分支都设，复用的 holder 不留上一行的样子
        boolean selected = list.get(position).isSelect;
        // The flag picks both colours together, so a tag is either fully highlighted or fully
        // plain.
        holder.llItem.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.main_color : R.color.space));
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.txt_33));
        // 只报位置，选中状态由页面改完再 notifyDataSetChanged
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
        // A null list gives an empty grid.
        return list == null ? 0 : list.size();
    }

    /**
     * One holder type serves every subclass, which is why each subclass layout must use the same
     * two ids.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
