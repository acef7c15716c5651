package com.norverex.assistant.mp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.norverex.assistant.mp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos (thumbnail with a delete mark) followed by an "add" cell while fewer than
 * selectMax photos are in it. The grid works on the list given to setList itself: deleting a
 * photo removes it from that list, and photos the caller adds to it show after
 * notifyDataSetChanged.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private boolean haveDelete = true;
    private onAddPicClickListener mOnAddPicClickListener;
    private onAddPicClickListener2 mOnAddPicClickListener2;
    /** Row of an outer list this grid belongs to; handed back by onAddPicClickListener2. */
    private int parentPosition;
    private OnItemClickListener mItemClickListener;

    /** Tapping the add cell. */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /** Tapping the add cell of a grid that sits in row parentsPosition of an outer list. */
    public interface onAddPicClickListener2 {
        void onAddPicClick(int parentsPosition);
    }

    /** Tapping a photo; position is its index in the list. */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public GridImageAdapter(Context context, onAddPicClickListener2 mOnAddPicClickListener2, int parentPosition) {
        this.mContext = context;
        this.mOnAddPicClickListener2 = mOnAddPicClickListener2;
        this.parentPosition = parentPosition;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /** Most photos the grid takes; at this count the add cell disappears (0: never shown). */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** false hides the delete marks, for grids that only show photos. */
    public void setHaveDelete(boolean haveDelete) {
        this.haveDelete = haveDelete;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.drawable.ic_add_image);
            holder.mImg.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
                if (mOnAddPicClickListener2 != null) {
                    mOnAddPicClickListener2.onAddPicClick(parentPosition);
                }
            });
            holder.mIvDel.setVisibility(View.INVISIBLE);
            return;
        }
        holder.mIvDel.setVisibility(haveDelete ? View.VISIBLE : View.INVISIBLE);
        holder.mIvDel.setOnClickListener(view -> {
            int index = holder.getAdapterPosition();
            // The position is gone while the row is being removed after a quick second tap.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
        Glide.with(holder.itemView.getContext())
                .load(displayPath(list.get(position)))
                .centerCrop()
                .into(holder.mImg);
        holder.mImg.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /** The compressed or cropped file once there is one, else the original (or a URL). */
    private static String displayPath(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }
}
