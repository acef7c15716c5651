// Part of the PictureSelector stand-in, not of the library's API: the full-screen preview, one
// picture per page, swiped sideways, opened at the given position. A tap closes it; a long press
// goes to the app's listener when there is one.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;
import java.util.List;

public final class PreviewDialog {

    private PreviewDialog() {
    }

    public static Dialog show(Activity activity, int position, List<LocalMedia> media,
                              ImageEngine engine, OnExternalPreviewEventListener listener) {
        List<LocalMedia> items = new ArrayList<>(media);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        RecyclerView pager = new RecyclerView(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Pages use a plain ImageView, so a picture cannot be pinched to zoom, unlike
                // PictureSelector's own external preview.
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
                ImageView image = (ImageView) holder.itemView;
                LocalMedia item = items.get(index);
                String source = item.getPath() != null ? item.getPath() : item.getCompressPath();
                image.setImageDrawable(null);
                if (source != null) engine.loadImage(image.getContext(), source, image);
                image.setOnClickListener(v -> dialog.dismiss());
                image.setOnLongClickListener(v -> listener != null && listener.onLongPressDownload(item));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        pager.scrollToPosition(Math.max(0, Math.min(position, items.size() - 1)));
        dialog.setContentView(pager, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }
}
