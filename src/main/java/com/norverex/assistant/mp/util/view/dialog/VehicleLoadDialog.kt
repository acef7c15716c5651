/*
 * Shows a confirmation dialog for one or more customers with a ten-minute countdown, and reports
 * the chosen id string and a start timestamp to a DialogCallBack on OK, on Cancel or when the
 * countdown ends. The companion keeps a single live instance and holds idArray and zcsj, which
 * init fills in and the button and timer handlers read later. With several customers, tapping the
 * customer field opens a picker that narrows idArray to the one id chosen. The timer starts in
 * init, and dismiss() cancels it, so any path that closes the dialog also stops the countdown.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.CountDownTimer
import java.util.ArrayList

class VehicleLoadDialog(
    context: Context, title: String?,
    kh: MutableList<*>,
    mDialogSubmitCallBack: DialogCallBack
) : BaseCommonDialog(context) {
    var mDialogSubmitCallBack: DialogCallBack
    /**
     * Started at the end of init and set to null in dismiss(), so it is non-null only while the
     * countdown can still fire.
     */
    var mCountDownTimer: CountDownTimer? = null

    interface DialogCallBack {
        fun onSubmitClick(dialog: Dialog, id: String, time: String)
        fun onCancelClick(dialog: Dialog, id: String, time: String) {
            dialog.dismiss()
        }

        fun onTimeEndClick(dialog: Dialog, id: String, time: String)
    }

    companion object {
        @Volatile
        private var sDialog: VehicleLoadDialog? = null
        /**
         * These live in the companion and are shared by all instances, so each new dialog
         * overwrites the values that an older one's handlers would read.
         */
        var zcsj: String? = null
        var id: String? = null
        var idArray: String = ""

        @Synchronized
        fun showVehicleLoadDialog(
            context: Context?,
            title: String?, kh: MutableList<*>,
            mDialogSubmitCallBack: DialogCallBack
        ): VehicleLoadDialog? {
            // Only one instance is kept: any previous dialog is closed before a new one is
            // built.
            if (sDialog != null) {
                sDialog!!.dismiss()
            }
            // The previous dialog has already been dismissed at this point, so a null or
            // non-Activity context leaves no dialog at all.
            if (context == null || context !is Activity) return null
            sDialog = VehicleLoadDialog(
                context, title,
                kh, mDialogSubmitCallBack
            )
            // The identity check stops a late dismiss of an older dialog from clearing the
            // reference to a newer one.
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
            // Showing on a finishing Activity would fail, so the dialog is built but left hidden
            // and its countdown is stopped.
            if (sDialog != null && !sDialog!!.isShowing && !context.isFinishing) sDialog!!.show() else sDialog?.dismiss()
            return sDialog
        }
    }

    init {
        this.mDialogSubmitCallBack = mDialogSubmitCallBack
        setCanceledOnTouchOutside(false)
        val v: View = LayoutInflater.from(context).inflate(R.layout.dialog_vehicle_load, null)
        val tvKh = v.findViewById<TextView>(R.id.tv_kh)
        // kh must not be empty. The type of its first element decides how the whole list is read,
        // and the later loops cast every element to that type.
        if (kh[0] is DepatchVehicleTask) {
            tvKh.text = (kh[0] as DepatchVehicleTask).customerName
            idArray = (kh[0] as DepatchVehicleTask).id
        }
        if (kh[0] is OtherCustomer) {
            tvKh.text = (kh[0] as OtherCustomer).customerName
            idArray = (kh[0] as OtherCustomer).customerId!!
        }
        // With one customer, idArray stays that customer's own id, the drawables around the text
        // are cleared and no picker is attached.
        if (kh.size == 1) {
            tvKh.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            val data: MutableList<DictData> = ArrayList()
            // Rebuilt as a comma-joined list of every id. For example, ids a and b give "a,b," and
            // the trailing comma is cut below to give "a,b".
            idArray = ""
            if (kh[0] is DepatchVehicleTask) {
                for (i in kh) {
                    data.add(DictData((i as DepatchVehicleTask).customerName,i.id, ""))
                    idArray += "${i.id},"
                }
            }
            if (kh[0] is OtherCustomer) {
                for (i in kh) {
                    data.add(
                        DictData((i as OtherCustomer).customerName!!,i.customerId!!, "")
                    )
                    idArray += "${i.customerId},"
                }
            }
            // drop the trailing comma
            idArray = idArray.substring(0, idArray.length - 1)
            tvKh.setOnClickListener {
                SelectDialogUtilsKotlin.selectSubmitDialog(
                    null, title, tvKh,
                    context as Activity, 1, data, object :
                        SelectDialogUtilsKotlin.DialogMsgCallBack {
                        override fun onItemClick(name: String?, id: String?) {
                            tvKh.text = name
                            // Picking an entry replaces the whole list with the single id chosen.
                            idArray = id!!
                        }
                    }, true
                )
            }
        }
        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        if (null != title) {
            tvTitle.text = "确认$title"
        }
        val btnCancel = v.findViewById<Button>(R.id.btn_cancel)
        val tvZcsj = v.findViewById<TextView>(R.id.tv_zcsj)
        val tvDjs = v.findViewById<TextView>(R.id.tv_djs)
        tvZcsj.text = Utils.getTimeString(System.currentTimeMillis(), "HH:mm")
        // The field shows only HH:mm, but the full time string is stored in the tag and in zcsj,
        // which every callback receives.
        zcsj = Utils.getNowTimeString()
        tvZcsj.tag = zcsj

        btnCancel.setOnClickListener { v ->
            dismiss()
            // dismiss() runs first, so the countdown is already cancelled when the callback runs.
            this@VehicleLoadDialog.mDialogSubmitCallBack.onCancelClick(this, idArray, zcsj!!)
        }

        val btnOk = v.findViewById<Button>(R.id.btn_ok)
        btnOk.setOnClickListener {
            // OK does not dismiss the dialog, so the callback has to close it, and until then the
            // timer keeps running.
            this@VehicleLoadDialog.mDialogSubmitCallBack.onSubmitClick(this, idArray, zcsj!!)
        }

        // ten-minute countdown shown as mm:ss
        mCountDownTimer = object : CountDownTimer(600000, 1000) {
            override fun onTick(l: Long) {
                // hour holds whole minutes and minute holds the remaining seconds. For example, l
                // = 599500 gives ll = 599, so hour = 9 and minute = 59, shown as "09:59".
                val ll = l / 1000
                var hour = ll / 60
                var minute = ll % 60

                var h = "00"
                var m = "00"
                if (hour != 0L) h = if (hour.toString().length == 1) "0$hour" else hour.toString()

                if (minute != 0L) m = if (minute.toString().length == 1) "0$minute" else minute.toString()

                if (title=="卸车"){
                    tvDjs.text="$h:$m 后自动确认"
                } else{
                    tvDjs.text="$h:$m 后自动取消"
                }

            }

            override fun onFinish() {
                if (title=="卸车"){
                    // isShowing is read before dismiss(), so when title is "卸车" onTimeEndClick
                    // fires only if the dialog was still visible. The other branch always reports.
                    val showing = isShowing
                    dismiss()
                    if (showing) this@VehicleLoadDialog.mDialogSubmitCallBack?.onTimeEndClick(this@VehicleLoadDialog, idArray, zcsj!!)
                    LogUtils.d("myTask  装卸车倒计时结束回调")
                }else{
                    dismiss()
                    this@VehicleLoadDialog.mDialogSubmitCallBack.onTimeEndClick(this@VehicleLoadDialog, idArray, zcsj!!)
                }
            }
        }
        mCountDownTimer!!.start()
        setContentView(v)
    }

    /**
     * Every way the dialog closes (the buttons, the timer, or a newer dialog replacing it) goes
     * through here and cancels the countdown.
     */
    override fun dismiss() {
        super.dismiss()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }
}
