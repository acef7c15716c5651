/*
 * Shows an invitation screen built on MyFragViewModel. initData shows a progress dialog and
 * requests the invitation home data and a share link, and the observers registered in startObserve
 * fill the views and dismiss that dialog. When Utils.isNullAndT(parentCode) returns true, the
 * parent-code field is enabled, and any edit that leaves it at six characters submits it with the
 * record id through upFatherData; otherwise the field is locked. The share button opens
 * ShareBottomDialog with the last received link, whose callbacks send it to WeChat, send it to QQ
 * through the Tencent instance made in onCreate, or copy it to the clipboard.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.ShareBottomDialog
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_invitation_home.*
import org.jetbrains.anko.startActivity

class InvitationHomeActivity : XBaseActivity<MyFragViewModel>() {

    /**
     * Created in onCreate before initView wires the share button, and read by onQqClick.
     */
    var mTencent: Tencent? = null

    var mShareBottomDialog: ShareBottomDialog? = null
    /**
     * Set by the mQRCodeData1 observer and read when the share button is tapped. A tap before that
     * response arrives passes the initial value to the dialog.
     */
    var url = ""
    override fun startObserve() {
        // Fills the header image, both codes and the rules text, and decides whether the parent
        // code may still be edited.
        mViewModel.mMyInvatationHomeData.observe(this, Observer {
            dismissProgressDialog()
            Glide.with(this).load(it.data.knowledgeUrl).into(iv_top)
            et_father.setText(it.parentCode)
            tv_yqm.setText(it.code)
            tv_rules.setText(it.data.knowledgeContent)
            if (Utils.isNullAndT(it.parentCode)) {
                et_father.isEnabled = true
                et_father.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Fires on exact length only. Typing a sixth character sends a request, a
                        // seventh does not, and deleting back to six sends it again.
                        if (s.toString().length == 6) {
                            //code的长度是6位
                            val mParams = HashMap<String, Any>()
                            // The id comes from the emission that installed this watcher, captured
                            // by the lambda.
                            mParams["id"] = it.id
                            mParams["parentCode"] = s.toString()
                            mViewModel.upFatherData(mParams)
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                })
            } else {
                et_father.isEnabled = false
            }
        })


        // Confirms that upFatherData succeeded; the toast says the parent code was submitted.
        mViewModel.mfather.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("上级验证码，提交成功")
        })
        // Keeps only shareUrl. The QR code itself is shown by InvitationQRCodeActivity.
        mViewModel.mQRCodeData1.observe(this, Observer { it ->
            dismissProgressDialog()
            url = it.shareUrl
        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            // A null message is skipped by the safe call, so only non-null errors produce a toast.
            it?.apply {
                showToastMessage(this)
            }
        })


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_home)
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)
        initView()
        // initView runs before initData, so the share button exists before any response can update
        // url.
        initData()

    }

    private fun initView() {
        setTitle("邀请有礼")
        lay_title.getActionItem().setText("邀请记录")
        lay_title.getActionItem().setOnClickListener {
            startActivity<InvitationHistoryListActivity>()
        }

        tv_ewm.setOnClickListener {
            startActivity<InvitationQRCodeActivity>()

        }

        tv_share.setOnClickListener {
            // The dialog gets a snapshot of url, and each callback shares the url parameter it
            // hands back.
            mShareBottomDialog =
                ShareBottomDialog.showShareBottomDialog(this, url, object : ShareBottomDialog.DialogCallBack {
                    override fun onWxClick(dialog: Dialog, url: String) {
                        super.onWxClick(dialog, url)
                        val api = WXAPIFactory.createWXAPI(
                            this@InvitationHomeActivity,
                            LuYunServiceApi.WEIXIN_APPID
                        )
                        val textObj = WXWebpageObject()
                        textObj.webpageUrl = url
                        val msg = WXMediaMessage(textObj)
                        msg.title = "邀请新用户"
                        msg.description = "邀请新用户"
                        val req = SendMessageToWX.Req()
                        // Makes each WeChat request id unique by appending the current millisecond
                        // time.
                        req.transaction = buildTransaction("webpage")
                        req.message = msg
                        req.scene = SendMessageToWX.Req.WXSceneSession //微信好友
                        api.sendReq(req)
                    }

                    override fun onPyqClick(dialog: Dialog, url: String) {
                        super.onPyqClick(dialog, url)
                        val api = WXAPIFactory.createWXAPI(
                            this@InvitationHomeActivity,
                            LuYunServiceApi.WEIXIN_APPID
                        )
                        val textObj = WXWebpageObject()
                        textObj.webpageUrl = url
                        val msg = WXMediaMessage(textObj)
                        msg.title = "邀请新用户"
                        msg.description = "邀请新用户"
                        val req = SendMessageToWX.Req()
                        req.transaction = buildTransaction("webpage")
                        req.message = msg
                        // The only difference from onWxClick: the timeline scene instead of a
                        // single chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline //微信朋友圈
                        api.sendReq(req)
                    }

                    override fun onQqClick(dialog: Dialog, url: String) {
                        super.onQqClick(dialog, url)
                        //图文分享
                        val params = Bundle()
                        params.putInt(
                            QQShare.SHARE_TO_QQ_KEY_TYPE,
                            QQShare.SHARE_TO_QQ_TYPE_DEFAULT
                        )
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, "邀请好友")
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "邀请好友")
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url)

                        // The listener ignores completion, cancel, error and warning, so the user
                        // gets no feedback here after a QQ share.
                        mTencent!!.shareToQQ(this@InvitationHomeActivity, params, object :
                            ShareUiListener() {
                            override fun onWarning(p0: Int) {

                            }

                        })
                    }

                    override fun onCopyClick(dialog: Dialog, url: String) {
                        super.onCopyClick(dialog, url)
                        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val mClipData = ClipData.newPlainText("Secret", url)
                        // The clip replaces whatever the clipboard held before.
                        cm.setPrimaryClip(mClipData)
                        showToastMessage("已复制至粘贴板")
                    }
                })
        }
    }

    fun buildTransaction(type: String?): String {
        // With type "webpage" at millisecond 12345 this returns "webpage12345". With null it
        // returns only "12345".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun initData() {
        // Two requests share this one progress dialog. Every observer dismisses it, so the first
        // response or error to arrive hides it.
        showProgressDialog()
        mViewModel.checkInvitationHomeData()
        mViewModel.checkProcessQRCode1()

    }

    override fun providerVMClass(): Class<MyFragViewModel> {
        return MyFragViewModel::class.java
    }

    /**
     * Gives empty onComplete, onCancel and onError so callers only write onWarning, as the
     * anonymous subclass in onQqClick does.
     */
    abstract class ShareUiListener : IUiListener {
        override fun onComplete(response: Any) {

        }

        override fun onCancel() {

        }

        override fun onError(uiError: UiError) {

        }
    }
}
