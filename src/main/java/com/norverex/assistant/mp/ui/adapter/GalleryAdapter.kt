/*
 * Pager adapter that shows one zoomable PhotoView per image URL and loads each image with Glide
 * using centerCrop.
 */
package com.norverex.assistant.mp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.norverex.assistant.mp.R

class GalleryAdapter(private val gankList: List<String>) : PagerAdapter() {

    override fun isViewFromObject(view: View, aObject: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so a page matches its key only
        // when the two are equal.
        return view == aObject
    }

    override fun getCount(): Int {
        return gankList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
                LayoutInflater.from(container.context).inflate(R.layout.item_gallery, container, false)
        val url = gankList[position]
        Glide.with(container.context)
                .applyDefaultRequestOptions(RequestOptions().centerCrop())
                .load(url)
                .into(view.findViewById<PhotoView>(R.id.photo_view))
        container.addView(view)
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Keys are the views returned by instantiateItem, so removing one detaches that page.
        if (obj is View) {
            container.removeView(obj)
        }
    }

    override fun getItemPosition(objects: Any): Int {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping the existing pages.
        return POSITION_NONE
    }
}
