/*
 * ViewHolder that shows a Gank's description, author and formatted publish date, and opens its URL
 * in WebActivity when tapped. setup must run on every bind, because it replaces the texts and the
 * wrapper's tag. The holder's one listener reads that tag at click time, so a recycled holder
 * opens the item it currently shows.
 */
package com.norverex.assistant.mp.ui.adapter.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.Gank
import com.norverex.assistant.mp.ext.getDateString
import com.norverex.assistant.mp.ui.common.WebActivity

class GankDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val onClickListener = View.OnClickListener {
        val gank = it.tag as Gank
        WebActivity.start(it.context, gank.url)
    }

    fun setup(gank: Gank) {
        itemView.findViewById<TextView>(R.id.tv_desc).text = gank.desc
        itemView.findViewById<TextView>(R.id.tv_who).text = gank.who
        itemView.findViewById<TextView>(R.id.tv_date).text = gank.publishedAt.getDateString()
        itemView.findViewById<LinearLayout>(R.id.item_wrapper).tag = gank
        itemView.findViewById<LinearLayout>(R.id.item_wrapper).setOnClickListener(onClickListener)
    }

}
