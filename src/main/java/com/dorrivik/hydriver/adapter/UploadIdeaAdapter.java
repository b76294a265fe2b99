/*
 * Presents the chosen image or video paths for an idea as a three-column grid of square
 * thumbnails, plus a final add cell while below an optional limit. The path list is held by
 * reference through change and shared with the caller. getItemCount decides whether the extra add
 * slot exists, and onBindViewHolder recognises it as the position equal to the list size. Add taps
 * go to the registered listener; delete taps remove the path from the shared list and refresh
 * every row.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.utils.AppUtil;
import com.dorrivik.hydriver.utils.GlideUtil;
import com.dorrivik.hydriver.utils.MediaFile;
import com.dorrivik.hydriver.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class UploadIdeaAdapter extends RecyclerView.Adapter<UploadIdeaAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Maximum number of paths; a value of zero or below disables the limit, so the add cell is
     * always present.
     */
    private int maxNum;
    /**
     * Horizontal margin in dp removed from the screen width before it is divided among three
     * columns.
     */
    private int space = 54;

    public UploadIdeaAdapter(Context context, List<String> list) {
        this.context = context;
        change(list);
    }

    public UploadIdeaAdapter(Context context, List<String> list, int maxNum) {
        this.context = context;
        this.maxNum = maxNum;
        change(list);
    }

    public UploadIdeaAdapter(Context context, List<String> list, int maxNum, int space) {
        this.context = context;
        this.maxNum = maxNum;
        this.space = space;
        change(list);
    }

    /**
     * Stores the caller's list rather than a copy, replacing null with a new empty list; it does
     * not trigger a redraw by itself.
     */
    public void change(List<String> list) {
        if (list == null) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_idea_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.ivImage.getLayoutParams();
        // Side length is (screen width − margin in px) / 3: a 720px screen with a 108px margin
        // gives 204px.
        params.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, space)) / 3;
        params.height = params.width;
        holder.ivImage.setLayoutParams(params);

        LinearLayout.LayoutParams paramas = (LinearLayout.LayoutParams) holder.llAdd.getLayoutParams();
        paramas.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, space)) / 3;
        // The add cell is 10px taller than the thumbnail and takes its width from the value
        // computed for the image.
        paramas.height = params.width + 10;
        holder.llAdd.setLayoutParams(paramas);

        // The extra slot exists only when getItemCount appended it, so this branch never runs once
        // the limit is met.
        if (position == list.size()) {
            holder.llAddImage.setVisibility(View.VISIBLE);
            holder.rlImage.setVisibility(View.GONE);
        } else {
            GlideUtil.setImag(context, list.get(position), holder.ivImage);
            holder.llAddImage.setVisibility(View.GONE);
            holder.rlImage.setVisibility(View.VISIBLE);

            // Shows the video marker only for video paths; the else branch resets it, since
            // holders are reused across positions.
            if (MediaFile.isVideoFileType(list.get(position))) {
                holder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                holder.ivVideo.setVisibility(View.GONE);
            }
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        holder.llAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                // Only the add-cell position triggers OnAddClick; the listener check avoids a call
                // when none is registered.
                if (position == list.size()) {
                    onItemClickListener.OnAddClick();
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the shared list and redraws all rows, so every captured position and the
                // add-cell slot are recomputed.
                list.remove(position);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        // No trailing "add" cell once the limit is reached
        if (maxNum > 0 && list.size() >= maxNum) {
            // At or over the limit the grid shows only the paths; for example maxNum 4 with 4
            // paths gives 4 cells.
            return list.size();
        } else {
            // Otherwise one extra cell is added: 1 path gives 2 cells, and an empty list gives
            // just the add cell.
            return list.size() + 1;
        }

    }

    /**
     * View holder whose six fields are filled by ButterKnife from the item_idea_image layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.ivVideo)
        ImageView ivVideo;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.rlImage)
        FrameLayout rlImage;
        @BindView(R.id.llAdd)
        LinearLayout llAdd;
        @BindView(R.id.llAddImage)
        LinearLayout llAddImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives this adapter's tap events; OnAddClick comes from the add cell, and OnDeleteClick is
     * part of the contract that implementers must provide.
     */
    public interface OnItemClickListener {
        void OnAddClick();

        void OnDeleteClick(int position);
    }
}
