/*
 * Builds drop-down pickers for a TextView from a one-line-per-item list adapter. Helper methods
 * inflate a popup layout, attach the adapter as a vertical list or a three-column grid, and show
 * it below the anchor. Tapping an item's tv_text writes the element id into the TextView's tag and
 * its name into the text, then dismisses the popup. The popup variable is declared before the
 * click handler so the handler can close over it. It is assigned only after showAsDropDown
 * returns, and taps can only come after that.
 */
package com.norverex.assistant.mp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter

class DropDownConfigAdapter :
        BaseAbstractAdapter<DropDownAdapterElement, BaseViewHolder>(R.layout.item_simple_list) {

    /**
     * Rows with a null holder or item are left unbound. Registering tv_text for clicks is what
     * routes taps to the item-child click listener that the popup helpers set.
     */
    override fun convert(helper: BaseViewHolder?, item: DropDownAdapterElement?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_text, item.name)
                    .addOnClickListener(R.id.tv_text)
        }
    }

    companion object {
        /**
         * contentView must contain rc_menu. The adapter is attached before setNewData so the items
         * show at once, and it is returned so the caller can add click handling.
         */
        fun cofingAdapter(context: Context, contentView: View, arrayList: List<DropDownAdapterElement>): DropDownConfigAdapter {
            val recyclerView = contentView.findViewById<RecyclerView>(R.id.rc_menu)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val dropDownAdapter = DropDownConfigAdapter()
            recyclerView.adapter = dropDownAdapter
            dropDownAdapter.setNewData(arrayList)
            return dropDownAdapter
        }

        /**
         * Same as cofingAdapter but with a grid of three columns, so seven items fill rows of 3, 3
         * and 1.
         */
        fun cofingAdapter_g(context: Context, contentView: View, arrayList: List<DropDownAdapterElement>): DropDownConfigAdapter {
            val recyclerView = contentView.findViewById<RecyclerView>(R.id.rc_menu)
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            val dropDownAdapter = DropDownConfigAdapter()
            recyclerView.adapter = dropDownAdapter
            dropDownAdapter.setNewData(arrayList)
            return dropDownAdapter
        }

        fun configPopupWindow(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>) {
            var popWindow: CustomPopWindow? = null
            // An empty list inflates and shows nothing and leaves the TextView unchanged.
            if (valueList.isNotEmpty()) {
                val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                // The tax-rate entry row in pop_menu is hidden, so only the item list shows.
                contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
                val dropDownAdapter = DropDownConfigAdapter.cofingAdapter(context, contentView, valueList)
                dropDownAdapter.setOnItemChildClickListener { _, _, position ->
                    val element = dropDownAdapter.getItem(position)
                    // If getItem gives null, the safe calls set both the tag and the text to null.
                    textview.tag = element?.id
                    textview.text = element?.name
                    popWindow?.dissmiss()
                }
                popWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create().showAsDropDown(textview, 0, 5)
            }
        }

        /**
         * Same as the first overload, but the listener is told of the pick after the TextView has
         * been updated.
         */
        fun configPopupWindow(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>, listener:OnItemSelectedListener) {
            var popWindow: CustomPopWindow? = null
            if (valueList.isNotEmpty()) {
                val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
                val dropDownAdapter = DropDownConfigAdapter.cofingAdapter(context, contentView, valueList)
                dropDownAdapter.setOnItemChildClickListener { _, _, position ->
                    val element = dropDownAdapter.getItem(position)
                    // A null element returns early, so neither the TextView nor the listener is
                    // touched.
                    element?:return@setOnItemChildClickListener
                    textview.tag = element.id
                    textview.text = element.name
                    listener.onItemSelected(element)
                    popWindow?.dissmiss()
                }
                popWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create().showAsDropDown(textview, 0, 5)
            }
        }


        /**
         * Grid variant: pop_menu_grid must also contain rc_menu and ll_TaxRate.
         */
        fun configPopupWindow_g(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>) {
            var popWindow: CustomPopWindow? = null
            if (valueList.isNotEmpty()) {
                val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu_grid, null)
                contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
                val dropDownAdapter = DropDownConfigAdapter.cofingAdapter_g(context, contentView, valueList)
                dropDownAdapter.setOnItemChildClickListener { _, _, position ->
                    val element = dropDownAdapter.getItem(position)
                    textview.tag = element?.id
                    textview.text = element?.name
                    popWindow?.dissmiss()
                }
                popWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create().showAsDropDown(textview, 0, 5)
            }
        }

        /**
         * Behaves the same as the first configPopupWindow overload.
         */
        fun configPopupWindow12(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>) {
            var popWindow: CustomPopWindow? = null
            if (valueList.isNotEmpty()) {
                val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
                val dropDownAdapter = DropDownConfigAdapter.cofingAdapter(context, contentView, valueList)
                dropDownAdapter.setOnItemChildClickListener { _, _, position ->
                    val element = dropDownAdapter.getItem(position)
                    textview.tag = element?.id
                    textview.text = element?.name
                    popWindow?.dissmiss()
                }
                popWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create().showAsDropDown(textview, 0, 5)
            }
        }

        /**
         * Opens nothing now; instead, each click on textview inflates a fresh popup. popWindow
         * lives outside the click handler, so it always holds the most recently shown popup, and
         * every item handler dismisses that one.
         */
        fun configPopupWindow(context: Context, textview: TextView, textview2: TextView, valueList: List<DropDownAdapterElement>) {
            var popWindow: CustomPopWindow? = null
            textview.setOnClickListener {
                if (valueList.isNotEmpty()) {
                    val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                    contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
                    val dropDownAdapter = DropDownConfigAdapter.cofingAdapter(context, contentView, valueList)
                    dropDownAdapter.setOnItemChildClickListener { _, _, position ->
                        val element = dropDownAdapter.getItem(position)
                        textview.tag = element?.id
                        textview.text = element?.name
                        // textview2 mirrors only the name; its tag stays as it was.
                        textview2.text = element?.name
                        popWindow?.dissmiss()
                    }
                    popWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create().showAsDropDown(textview, 0, 5)
                }
            }
        }

        /**
         * Click-to-open picker with the tax-rate entry row visible. With no empty-list check, the
         * popup still opens for an empty valueList and offers only the entry row.
         */
        fun configPopupWindow(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>,str: String) {
            var popWindow: CustomPopWindow? = null
            textview.setOnClickListener {

                val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.VISIBLE
                val dropDownAdapter = DropDownConfigAdapter.cofingAdapter(context, contentView, valueList)
                dropDownAdapter.setOnItemChildClickListener { _, _, position ->
                    val element = dropDownAdapter.getItem(position)
                    textview.tag = element?.id
                    textview.text = element?.name
                    popWindow?.dissmiss()
                }
                // The typed rate is read from et_tax_rate when the confirm button is tapped.
                contentView.findViewById<TextView>(R.id.tv_tax_rate).setOnClickListener {view->
                    val text = contentView.findViewById<EditText>(R.id.et_tax_rate).text.toString()
                    // Blank input is ignored. A value such as -3 fails the >= 0 check, so the
                    // popup stays open and textview is unchanged.
                    if(text!="" && text.toInt()>=0){
                        // The tag holds the typed text rather than an element id, so code that
                        // reads the tag gets either kind of value depending on how the choice was
                        // made.
                        textview.tag = text
                        // Insert the entered rate into the "{%d}" placeholder of the template
                        textview.text = str.replace("{%d}",text)
                        popWindow?.dissmiss()
                    }
                }
                popWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create().showAsDropDown(textview, 0, 5)

            }
        }
    }
}
