/*
 * Shows a list of stock parts, each with name, type, supplier, model, brand, price and stock
 * count, and lets the user pick one. A row tap dismisses the dialog and passes that row's
 * PartStockData to onSelectClick, while the back button dismisses and calls onCancelClick. The
 * constructor builds the view but does not show it; showDialog creates a new instance on every
 * call, stores it in sDialog, and shows it.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PartStockData
import com.norverex.assistant.mp.util.NumUtils

/**
 * 配件业务提交信息弹窗
 */
class PartSupStockDialog : BaseCommonDialog {

    /**
     * Receives the selected row or the cancel event; set before any click listener can run.
     */
    lateinit var mDialogSubmitCallBack: DialogCallBack

    constructor(
        context: Context,
        data: List<PartStockData>,
        title: String?,
        mDialogSubmitCallBack: DialogCallBack
    ) : super(context) {
        this.mDialogSubmitCallBack = mDialogSubmitCallBack
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_part_sup, null)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val rv: RecyclerView = view.findViewById(R.id.rv)
        val back: ImageView = view.findViewById(R.id.back)

        rv.layoutManager = LinearLayoutManager(context)
        val adapter = MyAdapter()
        rv.adapter = adapter
        adapter.setNewData(data)

        if (title != null) {
            tv_title.text = title
        }

        back.setOnClickListener {
            dismiss()
            // Dismiss comes first, so the callback gets a dialog that is already closing.
            this.mDialogSubmitCallBack.onCancelClick(this)
        }

        setContentView(view)

    }

    /**
     * Binds each item read-only; the click listener captures that row's item, so the selection
     * matches the tapped row.
     */
    inner class MyAdapter :
        BaseQuickAdapter<PartStockData, BaseViewHolder>(R.layout.item_part_sup_stock) {

        override fun convert(helper: BaseViewHolder?, item: PartStockData?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name, item.projectName)
                    .setText(R.id.tv_fl, item.partType)
                    .setText(R.id.tv_supplier, item.supplierName)
                    .setText(R.id.tv_model, item.model)
                    .setText(R.id.tv_pp, item.brand)
                    .setText(R.id.tv_storage, NumUtils.getLongString(item.stockPrice))
                    .setText(R.id.tv_num, NumUtils.getLongString(item.stockNum))
                    .setOnClickListener(R.id.ll_item, View.OnClickListener {
                        dismiss()
                        mDialogSubmitCallBack.onSelectClick(this@PartSupStockDialog,item)
                    })
            }
        }

    }

    /**
     * onSelectClick must be implemented; onCancelClick defaults to doing nothing.
     */
    interface DialogCallBack {
        fun onSelectClick(dialog: Dialog,mData: PartStockData)
        open fun onCancelClick(dialog: Dialog) {}
    }

    companion object {
        @Volatile
        private var sDialog: PartSupStockDialog? = null

        @Synchronized
        fun showDialog(
            context: Context?,
            msg: List<PartStockData>,
            title: String?,
            mDialogSubmitCallBack: DialogCallBack
        ): PartSupStockDialog? {
            // Unlike the already-selected dialog, no check for a showing instance is made, so each
            // call builds a fresh dialog and sDialog points at the newest one.
            if (context != null && context is Activity) {
                sDialog = PartSupStockDialog(context, msg, title, mDialogSubmitCallBack)
                // The identity check keeps an older dialog's dismiss from clearing the reference
                // to a newer one.
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }

                // Showing is skipped if the activity is finishing, yet the unshown dialog is still
                // returned; a null or non-Activity context returns null.
                if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                return sDialog
            }
            return null
        }
    }
}
