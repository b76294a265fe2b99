/*
 * Shows picked image or video paths in a three-column grid followed by one add cell. getItemCount
 * drops the add cell once maxNum is reached. onBindViewHolder treats the index equal to the list
 * size as the add cell. The adapter never changes the list. The page adds or removes paths in the
 * same list object it passed in, then notifies, and both callbacks report through one listener.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.MediaFile;
import com.dorrivik.hydriver.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片的九宫格（UploadAdapter 的同类，布局 item_image_upload）：已选图片后面跟一个“添加”格，
 * 数量到 maxNum 时不再显示添加格。删除交给页面：OnDeleteClick 里页面自己从列表删除再刷新。
 */
public class UpLoadImageAdapter extends RecyclerView.Adapter<UpLoadImageAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Upper limit on paths before the add cell disappears; zero or any negative value means no
     * limit, because only values above zero are checked.
     */
    private int maxNum;
    /**
     * Horizontal room, in dp, subtracted from the screen width before dividing it among the three
     * columns.
     */
    private int space = 54;

    public UpLoadImageAdapter(Context context, List<String> list, int maxNum, int space) {
        this.context = context;
        this.maxNum = maxNum;
        this.space = space;
        // 持有页面的列表本身，页面增删后 notifyDataSetChanged 即可
        if (list == null) {
            // With a null argument the adapter owns a new empty list, so only the add cell is
            // shown.
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_upload, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 三列平分屏宽减去 space（dp）
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ivImage.getLayoutParams();
        // For example, on a 1080 px screen where space converts to 162 px, each cell is (1080 -
        // 162) / 3 = 306 px square; integer division drops any remainder.
        params.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, space)) / 3;
        params.height = params.width;
        holder.ivImage.setLayoutParams(params);

        LinearLayout.LayoutParams paramas = (LinearLayout.LayoutParams) holder.llAdd.getLayoutParams();
        paramas.width = params.width;
        // The add wrapper is as wide as a cell and 10 px taller.
        paramas.height = params.width + 10;
        holder.llAdd.setLayoutParams(paramas);

        // This index exists only when getItemCount added the extra cell, so it is never reached
        // once the limit is met.
        if (position == list.size()) {
            // 最后的添加格
            holder.llAddImage.setVisibility(View.VISIBLE);
            holder.rlImage.setVisibility(View.GONE);
        } else {
            GlideUtil.setImag(context, list.get(position), holder.ivImage);
            holder.llAddImage.setVisibility(View.GONE);
            holder.rlImage.setVisibility(View.VISIBLE);
            // Paths that MediaFile identifies as video get a play badge over the thumbnail.
            if (MediaFile.isVideoFileType(list.get(position))) {
                holder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                holder.ivVideo.setVisibility(View.GONE);
            }
        }
        // The size check on tap means only the add cell triggers adding, even though every holder
        // gets this handler.
        holder.llAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && position == list.size()) {
                    onItemClickListener.OnAddClick();
                }
            }
        });
        // The delete callback only reports the position; the page removes that path from its list
        // and refreshes.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnDeleteClick(position);
                }
            }
        });
    }

    /**
     * maxNum 为 0 表示不限数量。
     */
    @Override
    public int getItemCount() {
        // With maxNum 9, three paths give 4 items with the add cell at position 3, while nine
        // paths give 9 items and no add cell; with maxNum 0, twelve paths give 13.
        if (maxNum > 0 && list.size() >= maxNum) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    /**
     * Caches the image, video badge, delete button, image frame and the two add-cell containers
     * from item_image_upload.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImage;
        ImageView ivVideo;
        ImageView ivDelete;
        FrameLayout rlImage;
        LinearLayout llAdd;
        LinearLayout llAddImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            rlImage = itemView.findViewById(R.id.rlImage);
            llAdd = itemView.findViewById(R.id.llAdd);
            llAddImage = itemView.findViewById(R.id.llAddImage);
        }
    }

    /**
     * One listener receives both actions: OnAddClick has no argument, while OnDeleteClick carries
     * the tapped image's position.
     */
    public interface OnItemClickListener {
        void OnAddClick();

        void OnDeleteClick(int position);
    }
}
