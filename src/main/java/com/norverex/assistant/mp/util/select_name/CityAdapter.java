package com.norverex.assistant.mp.util.select_name;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The letter-indexed name list: head rows show the letter on a grey band, person rows the name
 * and the department. Only person rows are clickable.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<ItemBean> mData;
    private OnItemClickListener mListener;

    public CityAdapter(List<ItemBean> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isHead() ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        TextView job = new TextView(parent.getContext());
        if (viewType == TYPE_HEAD) {
            row.setBackgroundColor(Color.parseColor("#F5F5F5"));
            row.setPadding(padH, (int) (4 * density), padH, (int) (4 * density));
            name.setTextColor(Color.parseColor("#999999"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(padH, (int) (12 * density), padH, (int) (12 * density));
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            job.setTextColor(Color.parseColor("#999999"));
            job.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            job.setPadding(padH, 0, 0, 0);
        }
        row.addView(name);
        row.addView(job);
        return new ViewHolder(row, name, job);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ItemBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        if (bean.isHead()) {
            holder.job.setText("");
            holder.itemView.setOnClickListener(null);
        } else {
            holder.job.setText(bean.getJob() == null ? "" : bean.getJob());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mListener != null && pos != RecyclerView.NO_POSITION) {
                        mListener.onItemClick(v, pos);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView job;

        ViewHolder(View itemView, TextView name, TextView job) {
            super(itemView);
            this.name = name;
            this.job = job;
        }
    }
}
