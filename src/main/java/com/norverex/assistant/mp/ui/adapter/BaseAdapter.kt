package com.norverex.assistant.mp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter for one row layout: each row is inflated from layoutId and filled by render with
 * its item. It shows the given list itself, so changes to it appear after notifyDataSetChanged.
 */
abstract class BaseAdapter<T>(private val dataList: List<T>, private val layoutId: Int) :
    RecyclerView.Adapter<BaseAdapter.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    abstract fun render(itemView: View, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        render(holder.itemView, dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}
