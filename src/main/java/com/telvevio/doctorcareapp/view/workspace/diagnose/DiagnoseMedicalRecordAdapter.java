/*
 * Feeds a grid of medical record images whose first cell is an add-picture button. getItemCount
 * adds one for that cell, so image i sits at adapter position i+1 and binding subtracts one to
 * read viewInfos. Every cell is a square ImageHolder of itemSize, and only the button cell
 * receives the add-photo listener, which reports the clicked position minus one. Callers replace
 * the data with notifyDataSetChanged(List), append with addDataSetChanged, and read the current
 * paths with getViewInfos.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvevio.doctorcareapp.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.impl.OnCompatItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseMedicalRecordAdapter extends RecyclerView.Adapter<DiagnoseMedicalRecordAdapter.ItemViewHolder> {
    /**
     * Add the image button.
     */
    private static final int TYPE_BUTTON = 1;
    /**
     * Pictures.
     */
    private static final int TYPE_IMAGE = 2;

    private LayoutInflater mInflater;
    /**
     * The data source.
     */
    private List<String> viewInfos = new ArrayList<>();

    /**
     * Side length of each square cell, used both for the row height and for the image load size.
     */
    private int itemSize;

    private OnCompatItemClickListener mAddPhotoClickListener;

    public DiagnoseMedicalRecordAdapter(Context context, int itemSize) {
        this.mInflater = LayoutInflater.from(context);
        this.itemSize = itemSize;
    }

    /**
     * Replace the data set and refresh.
     *
     * @param medical data set.
     */
    public void notifyDataSetChanged(List<String> medical) {
        // Keeps the caller's list itself, so later appends through addDataSetChanged change that
        // same list.
        this.viewInfos = medical;
        super.notifyDataSetChanged();
    }

    /**
     * Increase the picture.
     *
     * @param images Photos.
     */
    public void addDataSetChanged(List<String> images) {
        this.viewInfos.addAll(images);
        this.notifyDataSetChanged();
    }

    /**
     * Return to adapter select pictures.
     *
     * @return Select the list of pictures.
     */
    public List<String> getViewInfos() {
        // Returns the live list held by the adapter.
        return this.viewInfos;
    }

    /**
     * Set the click listener of the add picture button.
     */
    public void setAddPhotoClickListener(OnCompatItemClickListener addPhotoClickListener) {
        this.mAddPhotoClickListener = addPhotoClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same layout and holder class; they differ only in what
        // onBindViewHolder puts into the holder.
        if (viewType == TYPE_BUTTON) {
            return new ImageHolder(mInflater.inflate(R.layout.add_diagnose_medical_item, parent, false), itemSize);
        } else {
            return new ImageHolder(mInflater.inflate(R.layout.add_diagnose_medical_item, parent, false), itemSize);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        if (getItemViewType(position) != TYPE_BUTTON) {
            // Position 3 shows viewInfos.get(2), because position 0 is the button.
            int adapterPosition = (holder.getAdapterPosition() - 1);
            imageHolder.setData(viewInfos.get(adapterPosition));
        } else {
            // The add-photo listener goes only to the button cell; image cells get no listener
            // here.
            holder.mItemClickListener = this.mAddPhotoClickListener;
            imageHolder.setButton();
        }
    }

    @Override
    public int getItemCount() {
        return 1 + viewInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BUTTON;
        } else {
            return TYPE_IMAGE;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final int itemSize;

        OnCompatItemClickListener mItemClickListener;

        public ItemViewHolder(View itemView, int itemSize) {
            super(itemView);
            this.itemSize = itemSize;
            itemView.getLayoutParams().height = itemSize;
            // mClickListener is already assigned here, because Java runs field initializers right
            // after super returns, before the rest of this constructor body.
            itemView.setOnClickListener(mClickListener);
        }

        private final View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    if (view == itemView) {
                        // For the button at position 0, this reports -1.
                        mItemClickListener.onItemClick(view, getAdapterPosition() - 1);
                    }
                }
            }
        };
    }

    private static class ImageHolder extends ItemViewHolder {

        private ImageView mIvImage;

        public ImageHolder(View itemView, int itemSize) {
            super(itemView, itemSize);
            this.mIvImage = (ImageView) itemView.findViewById(R.id.medical_record_image);
        }

        /**
         * 显示封面
         */
        public void setData(String imagePath) {
            // Loads the path through the Album library's configured image loader, sized itemSize
            // by itemSize.
            Album.getAlbumConfig().getImageLoader().loadImage(mIvImage, imagePath, itemSize, itemSize);
        }

        /**
         * 显示按钮
         */
        public void setButton() {
            mIvImage .setBackgroundResource(R.mipmap.ic_add_picture);
        }
    }
}
