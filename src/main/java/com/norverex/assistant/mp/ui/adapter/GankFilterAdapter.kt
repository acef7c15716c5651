/*
 * Fills each row of a Gank list with the description, author and formatted publish date, and opens
 * the item's URL in WebActivity when the row is tapped.
 */
package com.norverex.assistant.mp.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.Gank
import com.norverex.assistant.mp.ext.getDateString
import com.norverex.assistant.mp.ui.common.WebActivity

class GankFilterAdapter(private val gankList: List<Gank>) :
    BaseAdapter<Gank>(gankList, R.layout.recycler_item_gank_data) {

    private val onClickListener = View.OnClickListener {
        val gankUrl = it.tag as Gank
        WebActivity.start(it.context, gankUrl.url)
    }

    override fun render(itemView: View, data: Gank) {
        itemView.findViewById<TextView>(R.id.tv_desc).text = data.desc
        itemView.findViewById<TextView>(R.id.tv_who).text = data.who
        itemView.findViewById<TextView>(R.id.tv_date).text = data.publishedAt.getDateString()
        // The wrapper carries its Gank as a tag, so the one shared listener can read which item
        // was clicked, even after the row is rebound to another item.
        itemView.findViewById<LinearLayout>(R.id.item_wrapper).tag = data
        itemView.findViewById<LinearLayout>(R.id.item_wrapper).setOnClickListener(onClickListener)
    }
}
