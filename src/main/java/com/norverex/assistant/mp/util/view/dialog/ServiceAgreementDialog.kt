/*
 * Shows a first-launch agreement dialog that cannot be closed by back, by touching outside or by
 * cancel. Agreeing calls onSubmitClick, stores "not_first_in" as true, then dismisses. Refusing
 * finishes the host Activity, calls removeAllActivity and then onCancelClick, and dismisses. The
 * message comes from a string resource with two coloured, clickable ranges that each open a web
 * page.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.UserPreferenceLogin

class ServiceAgreementDialog(
    mContext: Context,
    var mDialogMsgCallBack: DialogMsgCallBack
) : BaseCommonDialog(mContext) {

    init {
        init(mContext)
    }
    private fun init(context: Context){
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_service_agreement, null)
        setContentView(view)
        initView(view)
    }

    fun initView(view: View){
        val tv_cancel=view.findViewById<TextView>(R.id.tv_cancel)
        val tv_quire=view.findViewById<TextView>(R.id.tv_quire)
        val tv_title=view.findViewById<TextView>(R.id.tv_title)
        val tv_message=view.findViewById<TextView>(R.id.tv_message)
        tv_title.visibility=View.VISIBLE
        setOnKeyListener(object: DialogInterface.OnKeyListener{
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Returning true for the back key consumes it, which together with
                // setCancelable(false) leaves the two buttons as the only way out.
                return keyCode == KeyEvent.KEYCODE_BACK
            }
        })
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tv_cancel.setOnClickListener {
            (mContext as Activity).finish()
            MateApplication().removeAllActivity()
            mDialogMsgCallBack.onCancelClick()
            dismiss()
        }
        tv_quire.setOnClickListener {
            mDialogMsgCallBack.onSubmitClick()
            //保存是否第一次使用
            UserPreferenceLogin.setSettingBoolean(mContext, "not_first_in",true)
            dismiss()
        }
        val spanableInfo = SpannableStringBuilder()
        spanableInfo.append(mContext.getString(R.string.service_agreement_msg))
        // The span offsets are character positions in the string resource, end-exclusive, so each
        // range covers 6 characters; the string must be at least 100 characters long or setSpan
        // throws.
        spanableInfo.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                ActivityUtils.startWebViewActivity(mContext,LuYunServiceApi.BASE_URLH5_NEW+"id=1268420421930192897")
            }
        },87,93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The colour span uses the same range as the click span above, so the tappable text is the
        // blue text.
        spanableInfo.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.blue)),87,93,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                ActivityUtils.startWebViewActivity(mContext,LuYunServiceApi.BASE_URLH5_NEW+"id=1264758653966094338")
            }
        },94,100, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.blue)),94,100,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the ClickableSpans would receive no taps.
        tv_message.movementMethod = LinkMovementMethod.getInstance()
        tv_message.text = spanableInfo
    }

    interface DialogMsgCallBack{
        fun onCancelClick()
        fun onSubmitClick()
    }
}
