/*
 * Shows a grid of picked local images, capped at six, with an extra "add" tile after the last
 * image while fewer than six are picked. The item count, the add tile and each delete all derive
 * from the medias list, so any change to that list must be followed by a notify call, as setMedias
 * and the delete handler do. Taps go out through OnItemClickListener with an isAdd flag. Deleting
 * removes the item in place, then reports the new last position and the removed position to their
 * listeners.
 */
package com.obvelix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import com.bumptech.glide.Glide;
import com.obvelix.driver.R;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class ChoosePicNewAdapter extends RecyclerView.Adapter<ChoosePicNewAdapter.ViewHolder> {
    public Context context;
    public List<LocalMedia> medias = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemDeleteListener onItemDeleteListener;
    public OnLastPositionListener onLastPositionListener;
    public ChoosePicNewAdapter(@Nullable List<LocalMedia> datas,Context context) {
        this.context=context;
        // Keeps the caller's list object itself, so deletions made here also remove items from it.
        this.medias=datas;
        AppLogger.error("----ChoosePicAdapter-");
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void onItemDeleted(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v,int position,boolean isAdd);
    }
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_pic, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Builds a click handler bound to one position and to whether the tile is the add tile. It
     * does nothing until an item click listener has been set.
     */
    public final View.OnClickListener createClickListener(final int position, final boolean isAdd) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null && v!=null) {
                    onItemClickListener.onItemClick(v, position, isAdd);
                }
            }
        };
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add tile sits at index medias.size() and exists only while fewer than six are
        // picked. For example, three images give positions 0 to 2 as pictures and position 3 as
        // the add tile.
        if (medias.size() == position && medias.size()<6) {
            holder.deleteButton.setVisibility(View.GONE); // 隐藏删除按钮
            holder.image.setImageResource(R.mipmap.ic_add_picture);
            holder.image.setOnClickListener(createClickListener(position, true));
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE); // 显示删除按钮

            LocalMedia media = medias.get(position);
            String path="";
            // The cropped path is used only for a crop that was not compressed. Any compressed
            // image uses the compress path, and everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Loads the image as a bitmap and shows the add-picture image in its place if loading
            // fails.
            Glide.with(context).asBitmap().load(path).error(R.mipmap.ic_add_picture).into(holder.image);
            holder.image.setOnClickListener(createClickListener(position, false));

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed before notifying and firing callbacks, so both listeners
                    // see the shrunk list. For example, deleting one of six images leaves five,
                    // getItemCount() becomes 6, and the last position reported is 5, which is the
                    // new add tile.
                    medias.remove(position);
                    notifyDataSetChanged();
                    if (onLastPositionListener != null) {
                        onLastPositionListener.onLastPositionChanged(getItemCount() - 1);
                    }
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onItemDeleted(position); // 调用监听器的方法
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count is the number of pictures plus one add tile while below six, and otherwise
        // fixed at six, so pictures beyond the sixth are never shown.
        return (medias.size() < 6) ? medias.size() + 1 : 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.pic_iv);
            deleteButton = itemView.findViewById(R.id.pic_delete_iv);

        }
    }

    public void setOnLastPositionListener(OnLastPositionListener listener) {
        this.onLastPositionListener = listener;

    }

    public interface OnLastPositionListener {
        void onLastPositionChanged(int lastPosition);
    }

    /**
     * Replaces the backing list and redraws every row.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
        notifyDataSetChanged();
    }
}
