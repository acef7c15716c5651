/*
 * Shows a modal dialog telling the user their login is no longer valid, with one OK button and the
 * back key blocked. The companion keeps at most one instance in sDialog: each showLoading overload
 * fills in defaults and hands off to a four- or five-argument version. That version dismisses any
 * shown instance, builds a new one for an Activity context, and shows it unless the activity is
 * finishing. Pressing OK either runs the supplied callback or, with none, clears the login cache,
 * opens LoginActivity and removes the other activities. stopLoading dismisses and forgets the
 * stored instance.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.set.AppSetActivity

import java.lang.ref.WeakReference

import org.jetbrains.anko.startActivity

/**
 * mcontext is the context given to the Dialog; message fills the body only when non-empty; a null
 * callback selects the built-in login reset on OK.
 */
class CustomLogoutProgressDialog(
    var mcontext: Context,
    var message: CharSequence?,
    var mDialogCallBack: DialogCallBack?
) : Dialog(mcontext, R.style.CustomProgressDialog), DialogInterface.OnCancelListener {

    /**
     * Assigned in init to a weak reference of the construction context and read only by onCancel.
     */
    var mContext: WeakReference<Context>
    /**
     * Written by the five-argument showLoading after construction, so init always finds it null;
     * the caller then sets the title view directly.
     */
    var mTitle: String? = null

    override fun onCancel(dialog: DialogInterface) {
        var mContext: Context? = this.mContext.get()
    }

    /**
     * Supplying this replaces the default OK action (cache clear, login screen, activity cleanup)
     * with onOk.
     */
    interface DialogCallBack {
        fun onOk()
    }

    companion object {

        @Volatile
        private var sDialog: CustomLogoutProgressDialog? = null

        /**
         * 不可取消
         * @Title showLoading
         */
        @Synchronized
        fun showLoading() {
            // Uses the newest activity in the application's list: with three entries it picks
            // index 2; with an empty list nothing is shown.
            if ((MateApplication.CONTEXT as MateApplication).mActivityList.isNotEmpty()) {
                showLoading((MateApplication.CONTEXT as MateApplication).mActivityList[(MateApplication.CONTEXT as MateApplication).mActivityList.size-1])
            }
        }
        @Synchronized
        fun showLoading(context: Context?) {
            showLoading(context, null)
        }

        /**
         * 不可取消
         * @Title showLoading
         * @param context
         */
        @Synchronized
        fun showLoading(context: Context?, mDialogCallBack: DialogCallBack?) {
            // Supplies the fixed default message and keeps the callback, which may be null.
            showLoading(context, "很抱歉您的登录状态已过期，请您重新进行登录", mDialogCallBack)
        }
        @Synchronized
        fun  showLoading(context: Context?, message: CharSequence?, mDialogCallBack: DialogCallBack?) {
            // Logout dialogs default to not cancelable.
            showLoading(context, message, false, mDialogCallBack)
        }

        @Synchronized
        fun showLoading(context: Context?, message: CharSequence?, cancelable: Boolean, mDialogCallBack: DialogCallBack?) {
            // Dismiss the current instance first so two logout dialogs never stack.
            if (sDialog != null && sDialog!!.isShowing) {
                sDialog!!.dismiss()
            }
            // A null or non-Activity context creates nothing, because the finishing check and the
            // dialog window both need an Activity.
            if (context != null && context is Activity) {
                sDialog = CustomLogoutProgressDialog(context, message, mDialogCallBack)
                sDialog!!.setCancelable(cancelable)
                if (sDialog != null && !sDialog!!.isShowing &&
                    !context.isFinishing) {
                    // Any exception from show() is swallowed, and sDialog then keeps the unshown
                    // instance.
                    try {
                        sDialog!!.show()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Same flow as the four-argument version, plus an optional title.
         */
        @Synchronized
        fun showLoading(
            context: Context?,
            title: String?,
            message: CharSequence?,
            cancelable: Boolean,
            mDialogCallBack: DialogCallBack?
        ) {
            if (sDialog != null && sDialog!!.isShowing) {
                sDialog!!.dismiss()
            }
            if (context != null && context is Activity) {
                sDialog = CustomLogoutProgressDialog(context, message, mDialogCallBack)
                sDialog!!.setCancelable(cancelable)
                sDialog!!.mTitle = title
                // the title view was filled during construction, so apply the title now
                if (!TextUtils.isEmpty(title)) {
                    sDialog!!.findViewById<TextView>(R.id.tv_title)?.text = title
                }
                if (sDialog != null && !sDialog!!.isShowing &&
                    !context.isFinishing) {
                    try {
                        sDialog!!.show()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * 停止加载
         * @Title stopLoading
         */
        @Synchronized
        fun stopLoading() {
            if (sDialog != null && sDialog!!.isShowing) {
                sDialog!!.dismiss()
            }
            // Clearing the reference lets the next showLoading start fresh and releases the
            // activity held by the dialog.
            sDialog = null
        }
    }

    init {
        mContext = WeakReference<Context>(null)
        mContext = WeakReference(context)

        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_custom_logout_progress, null)

        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)

        // Defaults are set first; message and title replace them only when non-empty, so a null or
        // "" message keeps the layout's own text.
        tvTitle.text = "登录失效"
        tvOk.text = "好"
        if (!TextUtils.isEmpty(this.message)) {
            tvMessage.text = this.message
        }
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.text = mTitle
        }

        tvOk.setOnClickListener {
            // Without a callback, the OK button performs the full logout path on the dialog's own
            // context.
            if (mDialogCallBack == null) {
                //清除登录信息
                AppSetActivity.cleanLoginCache(context)
                //跳转登录页
                context.startActivity<LoginActivity>()
                //销毁其他activity
                (MateApplication.CONTEXT as MateApplication).removeAllOtherActivity(
                    LoginActivity::class.java.simpleName
                )
            } else {
                mDialogCallBack!!.onOk()
            }
        }

        // Content fills the dialog window in both directions.
        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        setOnCancelListener(this)

        //屏蔽返回键
        setOnKeyListener(DialogInterface.OnKeyListener { di, i, event -> i == KeyEvent.KEYCODE_BACK })
    }
}
