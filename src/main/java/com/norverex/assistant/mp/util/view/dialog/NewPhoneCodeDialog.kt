/*
 * Shows a modal dialog where the user enters a six-character verification code sent to a phone
 * number, and spaces out resend requests with a 60-second countdown. Building the dialog
 * immediately asks the callback to send a code. initCode starts the countdown: each tick rewrites
 * the resend label, and the finish turns the label blue and makes it clickable again. showDialog
 * keeps the latest instance in a static field, dismissing any showing one first. dismiss cancels
 * the timer and drops it.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.CodeInput
import com.norverex.assistant.mp.util.view.CountDownTimer
import com.norverex.assistant.mp.util.view.ToastUtils

/**
 * The callback must be non-null, because init dereferences it with !! to request the first code.
 */
class NewPhoneCodeDialog(context: Context, phoneNum: String, mDialogCallBack: DialogCallBack?) :
    BaseCommonDialog(context) {
    var ppi: CodeInput
    var tv_get_code: TextView
    var mCountDownTimer: CountDownTimer? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_new_phone_code, null)
        val dialog: NewPhoneCodeDialog = this
        val tv_ok = inflate.findViewById<TextView>(R.id.tv_ok)
        val tv_phone_num = inflate.findViewById<TextView>(R.id.tv_phone_num)
        tv_get_code = inflate.findViewById<TextView>(R.id.tv_get_code)
        tv_phone_num.text = phoneNum
        //获取密码输入框
        ppi = inflate.findViewById<CodeInput>(R.id.ppi)
        ppi.setPasswordStyle(
            context, ContextCompat.getColor(context, R.color.color_333333), 6, 0
        )
        //设置输入完成监听器
        ppi.setOnPasswordFinishListener {
            Utils.isNullAndT(
                it
            )
        }
        tv_ok.setOnClickListener(View.OnClickListener {
            // Fewer than six characters shows a centered toast and skips the callback. Acceptance
            // never dismisses the dialog here, so closing it is up to onOk, which receives the
            // dialog.
            if (ppi.text.length < 6) {
                ToastUtils.showToastCenter("请输入完整验证码")
                return@OnClickListener
            }
            mDialogCallBack!!.onOk(dialog, ppi.text.toString())
        })
        tv_get_code.setOnClickListener(View.OnClickListener {
            // The label only holds this text after onFinish has run, so taps during the countdown
            // do nothing. A tap after that restarts the timer and requests a fresh code.
            if (tv_get_code.text == "重新发送") {
                mCountDownTimer!!.start()
                mDialogCallBack!!.onGetCode(dialog, phoneNum)
            }
        })
        // The first code is requested before the timer exists, so no countdown runs until initCode
        // or a resend tap starts it.
        mDialogCallBack!!.onGetCode(dialog, phoneNum)
        mCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder: 59,400 ms left shows 59, so the label
                // counts down in whole seconds.
                val i = millisUntilFinished / 1000
                tv_get_code.text = "$i 秒后重新发送"
            }

            override fun onFinish() {
                tv_get_code.setTextColor(ContextCompat.getColor(context, R.color.blue))
                tv_get_code.text = "重新发送"
            }
        }
        // Swallow the back key so the dialog can't be dismissed with it
        this.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        this.addContentView(
            inflate, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun initCode() {
        // The label stays grey while counting, until onFinish switches it to blue.
        tv_get_code.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        mCountDownTimer!!.start()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling stops any later tick from rewriting the label of a dismissed dialog.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    companion object {
        @Volatile
        private var sDialog: NewPhoneCodeDialog? = null
        @Synchronized
        fun showDialog(
            context: Context?,
            phoneNum: String,
            mDialogCallBack: DialogCallBack?
        ): NewPhoneCodeDialog? {
            // A dialog that is already showing is replaced rather than stacked.
            if (sDialog?.isShowing == true) {
                sDialog?.dismiss()
            }

            // With no Activity context, the method returns null without showing anything, even
            // though a previous dialog may already have been dismissed above.
            if (context == null || context !is Activity) {
                return null
            }

            sDialog = NewPhoneCodeDialog(context, phoneNum, mDialogCallBack)
            // The identity check means only this instance's own dismissal clears the static
            // reference.
            sDialog!!.setOnDismissListener { if (sDialog === it) sDialog = null }
            sDialog?.let {
                // Showing is skipped while the activity is finishing. Any exception from show is
                // ignored, and the instance is still returned.
                if (!it.isShowing && !context.isFinishing) {
                    try {
                        it.show()
                    } catch (e: Exception) {

                    }
                }
            }
            return sDialog
        }
    }

    /**
     * onOk gets the entered code. onGetCode fires at construction and on each resend.
     */
    interface DialogCallBack {
        fun onOk(dialog: Dialog, code: String)

        fun onGetCode(dialog: Dialog, phoneNum: String)
    }
}
