/*
 * Shows a list of media path strings as square thumbnails, each a third of the screen width after
 * a fixed spacing is subtracted. A video overlay icon is shown for paths that MediaFile reports as
 * video. A null list is replaced by an empty one so item counting never fails. An image click
 * reports its position to the optional listener and is skipped when none is set.
 */
package com.dorrivik.hydriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private int space;

    /**
     * A null argument becomes an empty ArrayList so getItemCount can call size directly. No notify
     * method is called here, so rows already shown change only after the RecyclerView is told
     * separately.
     */
    public void change(List<String> list) {
        if (list == null)
            this.list = new ArrayList<>();
        else this.list = list;
    }

    public ImageAdapter(Context context, List<String> list, int space) {
        this.context = context;
        this.space = space;
        change(list);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        ViewHolder viewHolder = new ImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ViewHolder holder, int position) {
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        // Integer arithmetic: if the screen width is 1080 and dip2px returns 90 for space, the
        // width is (1080 - 90) / 3 = 330. The height is then set to the same 330 to make a square.
        layoutParams.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, space)) / 3;
        layoutParams.height = layoutParams.width;
        holder.ivImage.setLayoutParams(layoutParams);

        GlideUtil.setImag(context, list.get(position), holder.ivImage);

        // Both branches set visibility so a recycled holder that showed a video never keeps the
        // overlay on an image.
        if (MediaFile.isVideoFileType(list.get(position))) {
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideo.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the matching
     * ImageAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.ivVideo)
        ImageView ivVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ImageAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
