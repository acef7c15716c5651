/*
 * Shows a single-instance dialog that lists bill numbers for one vehicle, grouped by DictData
 * parent rows, each hosting a nested RecyclerView of SpecialBak children. showDialog returns the
 * dialog already on screen, or builds and shows a new one; the static reference is cleared on
 * dismiss or window detach. The list arrives asynchronously from
 * CacheDataUtilsKotlin.getSpecialBakList and goes straight into the parent adapter. Tapping a
 * child reports its number and id through DialogCallBack.onSubmitClick and then dismisses; the
 * close icon dismisses and then calls onCancelClick.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.SpecialBak
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class SelectDateNumDialog(context: Context, vehicleId: String?, mDialogSubmitCallBack: DialogCallBack) : BaseCommonDialog(context) {
    /**
     * Both click listeners read this field when the click happens, so reassigning it after
     * construction changes which callback receives later clicks.
     */
    var mDialogSubmitCallBack: DialogCallBack = mDialogSubmitCallBack

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The identity check stops an older dialog that detaches late from clearing the reference
        // to a newer one.
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        /**
         * Volatile makes writes from onDetachedFromWindow and the dismiss listener, which run
         * outside the lock, visible to showDialog.
         */
        @Volatile
        private var sDialog: SelectDateNumDialog? = null

        /**
         * Synchronized on the companion, so two concurrent calls cannot both create a dialog.
         */
        @Synchronized
        fun showDialog(context: Context?, vehicleId: String?, mDialogSubmitCallBack: DialogCallBack): SelectDateNumDialog? {
            // A visible dialog is returned as it is, so a second call with another vehicleId or
            // callback gets the first dialog's data and callback.
            if (sDialog != null && sDialog!!.isShowing) {
                return sDialog
            }
            // A null or non-Activity context creates nothing and returns null.
            if (context != null && context is Activity) {
                sDialog = SelectDateNumDialog(context, vehicleId, mDialogSubmitCallBack)
                // The dialog is cleared only if the one being dismissed is still the current
                // instance.
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                if (sDialog != null && !sDialog!!.isShowing) {
                    // For a finishing Activity, the dialog is still created, stored and returned,
                    // but it is not shown.
                    if (!context.isFinishing()) {
                        sDialog!!.show()
                    }
                }
                return sDialog
            } else {
                return null
            }
        }
    }

    interface DialogCallBack {
        /**
         * The default empty body means implementers need only supply onSubmitClick.
         */
        fun onCancelClick(dialog: Dialog) {}
        fun onSubmitClick(dialog: Dialog, no: String?, id: String?)
    }

    init {
        setCancelable(true)
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_search_custom, null)
        val tv_title = v.findViewById<TextView>(R.id.tv_title)
        val iv_close = v.findViewById<ImageView>(R.id.iv_close)
        // The shared search layout's time row is hidden for this dialog.
        v.findViewById<LinearLayout>(R.id.ll_time).setVisibility(View.GONE)
        iv_close.setOnClickListener(View.OnClickListener {
            dismiss()
            this@SelectDateNumDialog.mDialogSubmitCallBack.onCancelClick(this@SelectDateNumDialog)
        })
        tv_title.setText("单号")

        val rv_bill: RecyclerView = v.findViewById<RecyclerView>(R.id.rv_bill)
        rv_bill.setLayoutManager(LinearLayoutManager(context))
        val mAdapter = ParentAdapter()
        rv_bill.setAdapter(mAdapter)
        mAdapter.setOnChildListener(object : ParentAdapter.OnChildListener {
            override fun onListener(no: String?, id: String?) {
                this@SelectDateNumDialog.mDialogSubmitCallBack.onSubmitClick(this@SelectDateNumDialog, no, id)
                dismiss()
            }
        })


        // The adapter starts empty and is filled whenever the cache lambda runs, which can be
        // after the dialog is shown.
        CacheDataUtilsKotlin.getSpecialBakList(vehicleId) {
            mAdapter.setNewData(it)
        }
        setContentView(v)
    }

    class ParentAdapter() : BaseQuickAdapter<DictData?, BaseViewHolder?>(R.layout.item_data_parent) {
        var mOnChildListener: OnChildListener? = null
        fun setOnChildListener(mOnChildListener: OnChildListener) {
            this.mOnChildListener = mOnChildListener
        }

        interface OnChildListener {
            fun onListener(no: String?, id: String?)
        }

        /**
         * Each parent row binds a group name and builds a fresh ChildAdapter on every bind, so a
         * recycled row never keeps the previous group's children or click listener.
         */
        protected override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper != null && item != null) {

                helper.setText(R.id.tv_dept, item.name)
                val childAdapter = ChildAdapter()
                val rv_dept = helper.getView<RecyclerView>(R.id.rv_dept)
                rv_dept.setLayoutManager(LinearLayoutManager(mContext))
                rv_dept.setAdapter(childAdapter)

                // The group's obj must hold a list of SpecialBak for this cast to succeed.
                childAdapter.setNewData(item.obj as List<SpecialBak>)
                childAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val item = childAdapter.getItem(position)
                    if (item == null) return@OnItemClickListener
                    // This uses the same fallback as ChildAdapter, so the reported number matches
                    // the shown text; for example, empty cargoNo and boxNo "B1" report "B1".
                    val billNo = if (Utils.isNotNull(item.cargoNo)) item.cargoNo else if (Utils.isNotNull(item.boxNo)) item.boxNo else item.bakNo
                    // With no listener set, the tap is ignored and the dialog stays open.
                    if (mOnChildListener != null) {
                        mOnChildListener!!.onListener(billNo, item.id)
                    }

                })

            }
        }
    }

    class ChildAdapter() : BaseQuickAdapter<SpecialBak?, BaseViewHolder?>(R.layout.item_dept) {
        protected override fun convert(helper: BaseViewHolder?, item: SpecialBak?) {
            if (helper != null && item != null) {
                // A count of 2 or more gets util_yellow, exactly 1 gets c3ea6fb, and 0 or less
                // gets color_333333.
                if (item.count >= 2) {
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.util_yellow))
                } else if (item.count == 1){
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.c3ea6fb))
                } else {
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.color_333333))
                }
                val billNo =  if (Utils.isNotNull(item.cargoNo)) item.cargoNo else if (Utils.isNotNull(item.boxNo)) item.boxNo else item.bakNo
                helper.setText(R.id.tv_dept, billNo)
            }
        }
    }
}
