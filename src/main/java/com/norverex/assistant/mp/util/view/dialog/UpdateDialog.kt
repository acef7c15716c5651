/*
 * Shows an app update prompt with a version title, a description, an update button, a close button
 * and a progress bar. Choices are reported as integer codes through OnButtonClickListener: 0 from
 * the update button, 2 when the update button is tapped again, and 1 from close. With isUp set,
 * the dialog is forced: the back key is swallowed, the close button only shows a toast, and the
 * update button disables itself after one tap. The dialog registers with the default EventBus when
 * built and unregisters in dismiss.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.view.OnButtonClickListener
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The version is shown with a leading "V", for example "2.1" becomes "V2.1".
 */
class UpdateDialog(mContext: Context, private var version: String?, var descriptions: String?, var url: String?, var isUp: Boolean,
                   var buttonClickListener: OnButtonClickListener?) :
        BaseCommonDialog(mContext), View.OnClickListener {
    var line: View? = null
    var pb_progress: ProgressBar? = null
    private var files: File? = null
    lateinit var update: Button
    lateinit var ibClose: Button

    init {
        init(mContext)
    }

    private fun init(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
        // EventBus throws if the same object is registered twice. Registering needs at least one
        // @Subscribe method, which getEventBus supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setContentView(inflate)
        initView(inflate)
        // Not cancelable, so neither the back key nor an outside touch closes the dialog through
        // cancel.
        setCancelable(false)
    }

    private fun initView(inflate: View) {
        ibClose = inflate.findViewById<View>(R.id.ib_close) as Button
        val tv_version = inflate.findViewById<TextView>(R.id.tv_title)
        val tv_size = inflate.findViewById<TextView>(R.id.tv_size)
        val tv_description = inflate.findViewById<TextView>(R.id.tv_description)
        update = inflate.findViewById<View>(R.id.btn_update) as Button
        line = inflate.findViewById<View>(R.id.line)
        pb_progress = inflate.findViewById(R.id.pb_progress) as ProgressBar?
        update.setOnClickListener(this)
        ibClose.setOnClickListener(this)
        if (isUp) {
            // Returning true only for the back key consumes it, and all other keys pass through.
            setOnKeyListener(DialogInterface.OnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK })
        }
        // A null or empty version keeps the layout's default title.
        if (!TextUtils.isEmpty(version)) {
            tv_version.text = "V$version"
        }
        tv_description.text = descriptions
    }

    /**
     * Every dismissal, including the close button path, unregisters the dialog from EventBus.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Disabling the button lets a forced update send code 0 only once.
            R.id.btn_update -> if (isUp) {
                //强制升级
                update.isEnabled = false
                update.text = "正在下载……"
                line!!.visibility = View.GONE
                ibClose.visibility = View.GONE
                pb_progress!!.visibility = View.VISIBLE
                buttonClickListener?.onButtonClick(0)
            } else {
                // The button stays enabled here. The first tap sees the old label and sends 0,
                // then the label changes. A second tap matches the new label and sends 2.
                if (buttonClickListener != null) {
                    buttonClickListener!!.onButtonClick(if (update.text.toString() == "后台下载") 2 else 0)
                }
                update.text = "后台下载"
                line!!.visibility = View.GONE
                ibClose.visibility = View.GONE
                pb_progress!!.visibility = View.VISIBLE
            }
            R.id.ib_close -> if (isUp) {
                Toast.makeText(mContext, "强制升级，不可关闭", Toast.LENGTH_SHORT).show()
            } else {
                // The dialog is dismissed first, so the listener receives 1 after the dialog has
                // closed.
                this.dismiss()
                buttonClickListener?.onButtonClick(1)
            }
            else -> {
            }
        }
    }

    @Subscribe
    fun getEventBus(num: String) {
        if (num == "123") {
        }
    }
}
