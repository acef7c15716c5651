/*
 * Shows a modal form for adding a spending category at level "一级" or "二级", then passes the parent
 * id and the entered name to a caller-supplied callback. The constructor does all the wiring. The
 * level picker shows or hides the parent-category row, and the parent picker is filled from the
 * given SpendingTypeData list. Submit checks the fields before it dismisses the dialog. The
 * companion's showConfirmDialog keeps one instance in a static field: it reuses that instance
 * while it is showing and clears it on dismiss or detach.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.adapter.OnItemSelectedListener
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.ToastUtils

class OtherCostInsertDialog(context: Context, mData: MutableList<SpendingTypeData>?, var mDialogSubmitCallBack: DialogCallBack) : BaseCommonDialog(context) {

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_other_cost_insert, null)
        val tv_level: TextView = inflate.findViewById(R.id.tv_level)
        val tv_yjfl: TextView = inflate.findViewById(R.id.tv_yjfl)
        val ll_yjfl: LinearLayout = inflate.findViewById(R.id.ll_yjfl)
        val et_name: EditText = inflate.findViewById(R.id.et_name)

        // The parent-category row starts hidden because only level "二级" needs a parent; the level
        // picker's listener shows or hides it.
        ll_yjfl.visibility = View.GONE
        // Each element pairs a display name with a value, here "1" and "2", matching how parent
        // entries pair item.name with item.id.
        val levelData: MutableList<DropDownAdapterElement> = mutableListOf()
        levelData.add(DropDownAdapterElement("一级", "1"))
        levelData.add(DropDownAdapterElement("二级", "2"))

        tv_level.setOnClickListener {
            DropDownConfigAdapter.configPopupWindow(
                context, tv_level, levelData,
                object : OnItemSelectedListener {
                    override fun onItemSelected(mData: DropDownAdapterElement) {
                        // Any choice other than "一级" shows the parent row, so a new option added
                        // to levelData would also count as needing a parent.
                        if (mData.name == "一级") {
                            ll_yjfl.visibility = View.GONE
                        } else {
                            ll_yjfl.visibility = View.VISIBLE
                        }
                    }
                })
        }
        // This is the fallback when no parent list is given. A view keeps only its latest click
        // listener, so the handler set below replaces this one whenever mData is non-null.
        tv_yjfl.setOnClickListener {
            ToastUtils.showToastCenter("一级分类暂无数据")
        }

        // 一级分类
        if (mData != null) {
            // An empty but non-null list still replaces the fallback, so the picker opens with no
            // entries instead of showing the toast.
            val yjflData: MutableList<DropDownAdapterElement> = mutableListOf()
            for (item in mData) {
                yjflData.add(DropDownAdapterElement(item.name, item.id))
            }
            tv_yjfl.setOnClickListener {
                DropDownConfigAdapter.configPopupWindow(
                    context, tv_yjfl, yjflData,
                    object : OnItemSelectedListener {
                        override fun onItemSelected(mData: DropDownAdapterElement) {

                        }
                    })
            }
        }

        inflate.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            // The dialog is dismissed before the callback runs, so the callback receives a dialog
            // that is already dismissed.
            mDialogSubmitCallBack.onCancelClick(this)
        }
        inflate.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Checks run in a fixed order: level, then parent (only for "二级"), then name. The
            // first failure shows a toast and leaves the dialog open.
            if (tv_level.text == null || Utils.isNullAndT(tv_level.text.toString())) {
                ToastUtils.showToastCenter("请选择级别")
                return@setOnClickListener
            }

            // pid stays null for level "一级", so a null pid in onSubmitClick marks a top-level
            // category.
            var pid: String? = null
            if (tv_level.text.toString() == "二级") {
                if (tv_yjfl.text == null || Utils.isNullAndT(tv_yjfl.text.toString())) {
                    ToastUtils.showToastCenter("请选择一级分类")
                    return@setOnClickListener
                } else {
                    // The parent id comes from the parent text view's tag, not from its displayed
                    // text.
                    pid = tv_yjfl.tag.toString()
                }
            }
            if (et_name.text == null|| Utils.isNullAndT(et_name.text.toString())) {
                ToastUtils.showToastCenter("请输入名称")
                return@setOnClickListener
            }

            dismiss()
            mDialogSubmitCallBack.onSubmitClick(this, pid, et_name.text.toString())
        }

        setContentView(inflate)
    }

    interface DialogCallBack {
        fun onSubmitClick(dialog: Dialog?, pid: String?, name: String)

        /**
         * The empty default body means implementers only have to supply onSubmitClick.
         */
        fun onCancelClick(dialog: Dialog) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The static slot is cleared only when it still points to this dialog, so a newer instance
        // stored in the meantime is kept.
        if (sDialog === this) {
            sDialog = null
        }
    }

    companion object {
        @Volatile
        private var sDialog: OtherCostInsertDialog? = null
        /**
         * Synchronized on the companion, so two concurrent calls cannot both pass the isShowing
         * check and create two dialogs.
         */
        @Synchronized
        fun showConfirmDialog(context: Context?, mData: MutableList<SpendingTypeData>?, mDialogSubmitCallBack: DialogCallBack): OtherCostInsertDialog? {
            // While a dialog is showing, a second call returns it and ignores the new data and
            // callback.
            if (sDialog?.isShowing == true) return sDialog
            // Only an Activity context gets a dialog; any other context, including null, returns
            // null.
            return if (context is Activity) {
                sDialog = OtherCostInsertDialog(context, mData, mDialogSubmitCallBack)
                sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
                // If the Activity is finishing, the dialog is created and returned but not shown.
                // The next call then builds a new one, because isShowing is false.
                if (!sDialog!!.isShowing && !context.isFinishing) {
                    sDialog!!.show()
                }
                sDialog
            } else {
                null
            }
        }
    }
}
