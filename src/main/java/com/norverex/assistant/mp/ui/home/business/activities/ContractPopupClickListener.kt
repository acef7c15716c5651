/*
 * Opens a drop-down list of dispatch contracts under a text view when it is clicked. The activity
 * builds the adapter over the pop_menu layout, and a ConfigItemChildClickListener given this
 * instance handles the chosen row. The new pop-up is stored in the shared Ref holder so that the
 * row listener can dismiss it through the parent.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.zhouwei.library.CustomPopWindow
import com.norverex.assistant.mp.R
import kotlin.jvm.internal.Ref

internal class ContractPopupClickListener(
        val activity: BusinessDispatchInsertActivityNew,
        val valueList: MutableList<com.norverex.assistant.mp.data.datas.DispatchContractDetail>,
        val context: Context,
        val textview: TextView,
        val mCustomPopWindow: Ref.ObjectRef<CustomPopWindow?>
) : View.OnClickListener {
        override fun onClick(it: View?) {
                // With an empty contract list, a click opens nothing.
                if (valueList.isNotEmpty()) {
                        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                        //处理popWindow 显示内容
                        val viewHolder = contentView.findViewById<View>(R.id.ll_TaxRate)
                        // The tax rate block of the pop_menu layout is hidden for this list.
                        viewHolder.visibility = View.GONE
                        val cofingAdapter = activity.cofingAdapter(context, contentView, valueList)
                        cofingAdapter.setOnItemChildClickListener(ConfigItemChildClickListener(this, cofingAdapter))
                        mCustomPopWindow.element = CustomPopWindow.PopupWindowBuilder(context)
                                .setView(contentView)
                                .create()
                                .showAsDropDown(textview, 0, 5)  //显示PopWindow

                }
        }

}
