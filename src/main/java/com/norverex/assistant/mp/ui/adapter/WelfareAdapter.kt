/*
 * Shows each Gank as a center-cropped Glide image and, on tap, opens GalleryActivity with the
 * tapped item's position and every item's URL. Each row is tagged with its Gank, so the single
 * shared listener can recover which item was tapped.
 */
package com.norverex.assistant.mp.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.Gank
import com.norverex.assistant.mp.ui.gallery.GalleryActivity

class WelfareAdapter(val gankList: MutableList<Gank>) :
    BaseAdapter<Gank>(gankList, R.layout.recycler_item_welfare) {

    private val onclickListener = View.OnClickListener {
        if (gankList.isEmpty()) return@OnClickListener
        val gank = it.tag as Gank
        // The position comes from Gank equality, so an item no longer in the list gives -1.
        val currentIndex = gankList.indexOf(gank)
        GalleryActivity.start(it.context, currentIndex, gankList.map { it.url } as ArrayList<String>)
    }

    override fun render(itemView: View, data: Gank) {
        Glide.with(itemView.context).applyDefaultRequestOptions(
            RequestOptions()
                .centerCrop()
        ).load(data.url).into(itemView.findViewById<ImageView>(R.id.iv_welfare))
        itemView.tag = data
        itemView.setOnClickListener(onclickListener)
    }
}
