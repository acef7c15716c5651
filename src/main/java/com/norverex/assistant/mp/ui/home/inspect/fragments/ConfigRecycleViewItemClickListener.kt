/*
 * Handles clicks in a grid of images. When the item's media list has entries and the clicked
 * entry's picture type maps to 1 through pictureToVideo, it opens PictureSelector's external
 * preview. The preview starts at the clicked position and covers the item's whole list.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

import android.app.Activity
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import kotlin.jvm.internal.Ref

internal class ConfigRecycleViewItemClickListener(
    private val item: InspectByDriverFragment1.SmartRefreshBean,
    private val activity: Ref.ObjectRef<Activity>
) : GridImageAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, view: View?) {
        // An empty media list makes the click do nothing.
        if (item.listLocalMedia.size>0) {
            when (PictureMimeType.pictureToVideo(item.listLocalMedia[position].pictureType)) {
                1 -> // 预览图片
                    PictureSelector.create(activity.element)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .openExternalPreview(position, item.listLocalMedia)
            }
        }
    }
}
