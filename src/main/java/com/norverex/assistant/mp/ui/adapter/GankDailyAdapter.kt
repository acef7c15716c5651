/*
 * Feeds a RecyclerView with a mixed list of header rows and data rows. Each item's type picks the
 * view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the item
 * according to the holder's kind. So an item's type must agree with its class: 0 for
 * GankHeaderItem and 1 for GankDataItem, or the cast fails.
 */
package com.norverex.assistant.mp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.ui.GankDataItem
import com.norverex.assistant.mp.data.ui.GankHeaderItem
import com.norverex.assistant.mp.data.ui.GankItem
import com.norverex.assistant.mp.ui.adapter.holder.GankDataHolder

class GankDailyAdapter : RecyclerView.Adapter<ViewHolder>() {

    private val gankItemList = mutableListOf<GankItem>()


    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call. Every row is then rebound.
     */
    fun replaceItems(gankItemList: List<GankItem>) {
        this.gankItemList.clear()
        this.gankItemList.addAll(gankItemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // header row
            0 -> {
                val view: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_gank_header, parent, false)
                GankHeaderHolder(view)
            }
            // data row
            1 -> {
                val view: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_gank_data, parent, false)
                GankDataHolder(view)
            }
            else -> {
                // Any type other than 0 or 1 fails here when its row is first created.
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemCount(): Int {
        return gankItemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is GankHeaderHolder -> {
                holder.setup(gankItemList[position] as GankHeaderItem)
            }
            is GankDataHolder -> {
                // Data holders receive only the wrapped gank, not the item itself.
                holder.setup((gankItemList[position] as GankDataItem).gank)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return gankItemList[position].type
    }

    class GankHeaderHolder(itemView: View) : ViewHolder(itemView) {

        fun setup(gankHeaderItem: GankHeaderItem) {
            itemView.findViewById<TextView>(R.id.tv_header).text = gankHeaderItem.name
        }
    }

}
