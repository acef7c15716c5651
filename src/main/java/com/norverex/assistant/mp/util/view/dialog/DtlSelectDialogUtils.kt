/*
 * Opens a pick-one list in a BaseCommonDialog for either Record33 or DepatchVehicleDtl4 items and
 * reports the tapped item through DialogMsgCallBack2. Both functions inflate the same
 * dialog_select_code layout, hide its search field, show the dialog and bind a BaseQuickAdapter
 * subclass to its RecyclerView. A tap dismisses the dialog and then calls the onItemClick overload
 * for that element type. The List<Any> parameter is cast to the element list, so callers must pass
 * a list whose elements all have the type that function expects.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.Record33

class DtlSelectDialogUtils {

    /**
     * Callers implement both overloads, even if they open only one of the two lists.
     */
    interface DialogMsgCallBack2 {
        fun onItemClick(data: DepatchVehicleDtl4)
        fun onItemClick(data: Record33)
    }

    companion object {
        /**
         * Lists Record33 entries; dataList must contain only Record33.
         */
        fun selectCzDltDialog(context: Activity, dataList : List<Any>, callBack: DialogMsgCallBack2){
            val dialog = BaseCommonDialog(context)
            val view = context.layoutInflater.inflate(R.layout.dialog_select_code, null) as LinearLayout
            dialog.setContentView(view)
            dialog.show()
            view.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_dept)
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The cast is unchecked under erasure, so a wrong element type fails only when the
            // adapter or the callback reads that element.
            val adapter = RvAdapter1(dataList as List<Record33>)

            val tvSearch = view.findViewById<EditText>(R.id.tv_search)
            tvSearch.visibility = View.GONE

            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                dialog.dismiss()
                // After the earlier cast the compiler treats dataList as List<Record33>, so this
                // resolves to the Record33 overload; position indexes the same list the adapter
                // shows.
                callBack.onItemClick(dataList[position])
            }
        }

        /**
         * Same dialog for DepatchVehicleDtl4 entries; dataList must contain only that type.
         */
        fun selectCzVehicleDialog(context: Activity, dataList : List<Any>, callBack: DialogMsgCallBack2){
            val dialog = BaseCommonDialog(context)
            val view = context.layoutInflater.inflate(R.layout.dialog_select_code, null) as LinearLayout
            dialog.setContentView(view)
            dialog.show()
            view.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_dept)
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = RvAdapter2(dataList as List<DepatchVehicleDtl4>)

            val tvSearch = view.findViewById<EditText>(R.id.tv_search)
            tvSearch.visibility = View.GONE

            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                dialog.dismiss()
                // The earlier cast makes this resolve to the DepatchVehicleDtl4 overload.
                callBack.onItemClick(dataList[position])
            }
        }
    }

    /**
     * Binds a Record33 to the shared item_dept_code row.
     */
    class RvAdapter1(data: List<Record33>?) : BaseQuickAdapter<Record33, BaseViewHolder>(R.layout.item_dept_code, data) {
        override fun convert(helper: BaseViewHolder?, item: Record33?) {
            helper?.let { holder ->
                item?.let {
                    // The first text line shows the labelled dispatch number and the second the
                    // labelled creation time.
                    holder.setText(R.id.tv_wzdm, "派车单号:" + item.depatchVehicleNo)
                            .setText(R.id.tv_wzms, "派车时间:" + item.createTime)
                }
            }
        }
    }

    /**
     * Reuses the same row layout for vehicles.
     */
    class RvAdapter2(data: List<DepatchVehicleDtl4>?) : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_dept_code, data) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            helper?.let { holder ->
                item?.let {
                    // Vehicle number, vehicle no and driver name are joined by single spaces on
                    // the first line, and the setGone call controls the second line.
                    holder.setText(R.id.tv_wzdm, item.vehicleNumber + " " + item.vehicleNo + " " + item.driverName)
                            .setGone(R.id.tv_wzms, false)
                }
            }
        }
    }
}
