/*
 * Asks for an unloading quantity in the given unit through a four-cell PayPasswodInput, and passes
 * the value, divided by 100, to the submit callback. Cancel dismisses the dialog and then calls
 * the cancel callback, while the bj_num_cb view calls the turn callback without closing it. The
 * companion keeps at most one tracked instance. The dismiss listener and onStop both clear that
 * reference, but only when it still points at this dialog.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.PayPasswodInput
import com.norverex.assistant.mp.util.view.ToastUtils

class VehicleUnLoadNumDialog(
    context: Context, unit: String,
    mDialogSubmitCallBack: DialogSubmitCallBack,
    mDialogCancelCallBack: DialogCancelCallBack,
    mDialogTurnCallBack: DialogTurnCallBack
) : BaseCommonDialog(context) {

    var mDialogSubmitCallBack: DialogSubmitCallBack
    var mDialogCancelCallBack: DialogCancelCallBack
    var mDialogTurnCallBack: DialogTurnCallBack

    companion object {
        @Volatile
        private var sDialog: VehicleUnLoadNumDialog? = null

        @Synchronized
        fun showDialog(
            context: Context?,
            unit: String,
            mDialogSubmitCallBack: DialogSubmitCallBack,
            mDialogCancelCallBack: DialogCancelCallBack,
            mDialogTurnCallBack: DialogTurnCallBack
        ): VehicleUnLoadNumDialog? {
            // Only a visible previous dialog is dismissed. A hidden one is just replaced in
            // sDialog.
            if (sDialog != null && sDialog!!.isShowing) {
                sDialog!!.dismiss()
            }
            // Returns null without building anything when the context is not an Activity.
            if (context == null || context !is Activity) return null
            sDialog = VehicleUnLoadNumDialog(
                context, unit, mDialogSubmitCallBack,
                mDialogCancelCallBack, mDialogTurnCallBack
            )
            // The identity check keeps a late dismiss of a replaced dialog from clearing the newer
            // reference.
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
            if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) sDialog!!.show()
            return sDialog
        }
    }

    interface DialogSubmitCallBack {
        fun onItemClick(dialog: Dialog?, num: String?)
    }

    interface DialogCancelCallBack {
        fun onItemClick(dialog: Dialog?)
    }

    interface DialogTurnCallBack {
        fun onItemClick(dialog: Dialog)
    }

    lateinit var ppi: PayPasswodInput

    init {
        this.mDialogSubmitCallBack = mDialogSubmitCallBack
        this.mDialogCancelCallBack = mDialogCancelCallBack
        this.mDialogTurnCallBack = mDialogTurnCallBack
        setCanceledOnTouchOutside(false)
        val v: View = LayoutInflater.from(context).inflate(R.layout.dialog_vehicle_un_load_num, null)

        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "请输入卸车${unit}数"
        val btnCancel = v.findViewById<Button>(R.id.btn_cancel)
        v.findViewById<TextView>(R.id.unit).text=unit
        val bjNumCb = v.findViewById<TextView>(R.id.bj_num_cb)


        // Leaves the dialog open, so the turn callback decides whether to close it.
        bjNumCb.setOnClickListener { v ->
            this@VehicleUnLoadNumDialog.mDialogTurnCallBack.onItemClick(this@VehicleUnLoadNumDialog)
        }

        ppi = v.findViewById<View>(R.id.ppi) as PayPasswodInput
        ppi.setPasswordStyle(context, Color.BLACK, 4, 2)
        ppi.setOnPasswordFinishListener { text -> Utils.isNullAndT(text) }

        btnCancel.setOnClickListener { v ->
            dismiss()
            this@VehicleUnLoadNumDialog.mDialogCancelCallBack.onItemClick(this@VehicleUnLoadNumDialog)
        }
        val btnOk = v.findViewById<Button>(R.id.btn_ok)
        btnOk.setOnClickListener { v ->
            // four digits entered, the last two are decimals
            if (!Utils.isNullAndT(ppi.text) && ppi.text.length==4) {
                val text = ppi.text
                // The four digits are read as hundredths. For example, "1250" becomes 12.5 and is
                // passed on as "12.5", and "0005" becomes "0.05".
                val f = text.toDouble()/100
                this@VehicleUnLoadNumDialog.mDialogSubmitCallBack.onItemClick(this, f.toString()
                )
            }else{
                // On an empty or short entry the dialog stays open and no callback runs.
                ToastUtils.showToastCenter(context,"请输入完整")
            }
        }

        setContentView(v)
    }

    override fun onStop() {
        super.onStop()
        synchronized(Companion) {
            if (sDialog === this) sDialog = null
        }
    }

}
