/*
 * Lists the saved bank cards, each with its bank name and the tail of its card number, and shows a
 * row with an empty id as an add-card entry instead. Every row, including that entry, reports its
 * position through one listener. The page must therefore check the row's id to tell adding from
 * choosing, then set isSelect and notify to move the highlight.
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
import com.dorrivik.hydriver.utils.StringUtil;

import java.util.List;

/**
 * 提现时选择银行卡：bankName、bankNo 后四位，isSelect 为当前卡；id 为空的最后一项是“添加银行卡”。
 */
public class SelectBankAdapter extends RecyclerView.Adapter<SelectBankAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public SelectBankAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_bank, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Rows are told apart by id alone, so a real card whose id is empty would also be drawn as
        // the add entry.
        if (StringUtil.isEmpty(bean.id)) {
            // 弹窗在列表最后补一个空项，它就是“添加银行卡”
            holder.tvBankName.setText("+ 添加银行卡");
            // The add entry always gets the normal text colour and ignores isSelect, which also
            // clears any orange left on a recycled holder.
            holder.tvBankName.setTextColor(ContextCompat.getColor(context, R.color.txt_33));
            // The add entry has no card number, so the tail text is hidden.
            holder.tvWeihao.setVisibility(View.GONE);
        } else {
            holder.tvBankName.setText(bean.bankName);
            // Made visible again because this holder may last have shown the add entry.
            holder.tvWeihao.setVisibility(View.VISIBLE);
            // 只显示卡号后四位
            String no = bean.bankNo == null ? "" : bean.bankNo;
            // For bankNo "12345678" this gives 尾号5678; a number of four characters or fewer, such
            // as "123", is shown whole as 尾号123, and a null one as just 尾号.
            holder.tvWeihao.setText("尾号" + (no.length() > 4 ? no.substring(no.length() - 4) : no));
            // 当前选中的卡橙色字
            if (bean.isSelect) {
                holder.tvBankName.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            } else {
                holder.tvBankName.setTextColor(ContextCompat.getColor(context, R.color.txt_33));
            }
        }
        // The add entry reports its position like any card, so the callback has to look at the
        // row's id to see which was tapped.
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
        // A null list shows no rows, not even the add entry.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvBankName;
        TextView tvWeihao;

        public MyHolder(View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvWeihao = itemView.findViewById(R.id.tvWeihao);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
