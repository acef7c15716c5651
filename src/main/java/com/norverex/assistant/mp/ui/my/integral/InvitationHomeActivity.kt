/*
 * Shows the invitation home screen. On create it asks the view model for the page data and a share
 * URL, then fills the banner image, parent code field, own code and rules text when the observed
 * LiveData arrive. If no parent code is set yet, the field stays editable and submits itself once
 * six characters are typed, and a successful submit locks it. The share button needs the URL from
 * checkProcessQRCode1: while that URL is empty a click only requests it again. Once it is set, a
 * click opens a dialog that sends the URL to WeChat chat, WeChat Moments, QQ or the clipboard.
 * Every observer dismisses the progress dialog first.
 */
package com.norverex.assistant.mp.ui.my.integral

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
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
import org.jetbrains.anko.startActivity

class InvitationHomeActivity : XBaseActivity<MyFragViewModel>() {


    override fun providerVMClass() = MyFragViewModel::class.java
    /**
     * Created in onCreate; onQqClick dereferences it with !!, so it must be set before any share
     * dialog opens.
     */
    var mTencent: Tencent? = null
    var mShareBottomDialog: ShareBottomDialog? = null
    override fun startObserve() {
        mViewModel.mMyInvatationHomeData.observe(this, Observer<MyInvatationHomeData> {
            dismissProgressDialog()
            Glide.with(this).load(it.data.knowledgeUrl).into(findViewById<ImageView>(R.id.iv_top))
            findViewById<EditText>(R.id.et_father).setText(it.parentCode)
            findViewById<TextView>(R.id.tv_yqm).setText(it.code)
            findViewById<TextView>(R.id.tv_rules).setText(it.data.knowledgeContent)
            // When Utils.isNullAndT(parentCode) returns true the field is enabled and watched;
            // otherwise it is locked and nothing can be submitted.
            if (Utils.isNullAndT(it.parentCode)) {
                findViewById<EditText>(R.id.et_father).isEnabled = true

                findViewById<EditText>(R.id.et_father).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Only an exact length of six submits. Typing "12345" sends nothing, and
                        // the sixth character sends the request. Deleting one character and
                        // retyping sends it again.
                        if (s.toString().length == 6) { // 提交
                            val hashMap = HashMap<String, Any>()
                            // The record id comes from the same page data, so the submit is tied
                            // to the data that enabled the field.
                            hashMap.set("id", it.id)
                            hashMap.set("parentCode", s.toString())
                            mViewModel.upFatherData(hashMap)
                        }

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                })
            } else {
                findViewById<EditText>(R.id.et_father).isEnabled = false
            }
        })
        // Fires after upFatherData succeeds; locking the field stops the watcher from receiving
        // more edits.
        mViewModel.mfather.observe(this, Observer {
            dismissProgressDialog()
            findViewById<EditText>(R.id.et_father).isEnabled = false
            showToastMessage("上级验证码，提交成功")
        })
        // Stores the share URL that the share button reads; until this arrives, sharing cannot
        // start.
        mViewModel.mQRCodeData1.observe(this, Observer {
            dismissProgressDialog()
            url = it.shareUrl
        })
        // Shared error channel for all requests. A null message only clears the progress dialog.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { message ->
                showToastMessage(message)
            }
        })
    }

    /**
     * Empty means the share URL has not arrived; the share click checks this before opening the
     * dialog.
     */
    var url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_home)
        // Must exist before the QQ option in the share dialog can be used.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)

        // initView only wires listeners; initData then shows progress and starts both network
        // requests.
        initView()
        initData()
    }

    private fun initView() {
        setTitle("邀请有礼")
        // The action bar's right item is relabelled and opens the invitation history list.
        findViewById<ActionBar>(R.id.lay_title).getActionItem().setText("邀请记录")
        findViewById<ActionBar>(R.id.lay_title).getActionItem().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity<InvitationHistoryListActivity>()
            }
        })

        findViewById<TextView>(R.id.tv_ewm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity<InvitationQRCodeActivity>()
            }
        })
        findViewById<TextView>(R.id.tv_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a URL the dialog is not shown on this click; the user has to tap again
                // after mQRCodeData1 delivers.
                if (url.isEmpty()) {
                    showProgressDialog()
                    mViewModel.checkProcessQRCode1()
                    return
                }

                //分享数据对象
                mShareBottomDialog = ShareBottomDialog.showShareBottomDialog(
                    context = this@InvitationHomeActivity, url = url,
                    mDialogcallBack = object : ShareBottomDialog.DialogCallBack {
                        override fun onCancelClick(dialog: Dialog, url: String) {
                            super.onCancelClick(dialog, url)
                        }

                        override fun onWxClick(dialog: Dialog, url: String) {
                            super.onWxClick(dialog, url)
                            // Builds a webpage share for WeChat. Its only difference from
                            // onPyqClick is the scene set below.
                            var api = WXAPIFactory.createWXAPI(this@InvitationHomeActivity, LuYunServiceApi.WEIXIN_APPID)
                            //初始化一个WXWebpageObject，填写url
                            val webpage = WXWebpageObject()
                            webpage.webpageUrl = url

                            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                            val msg = WXMediaMessage(webpage)
                            msg.title = "邀请新用户"
                            msg.description = "邀请新用户"


                            //构造一个Req
                            val req = SendMessageToWX.Req()
                            // Gives a value such as "webpage" followed by the current
                            // milliseconds, for example "webpage123456".
                            req.transaction = buildTransaction("webpage")
                            //transaction字段用于唯一标识一个请求
                            req.message = msg
                            // WXSceneSession sends to a single chat.
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            //调用api接口，发送数据到微信
                            api.sendReq(req)
                        }

                        override fun onPyqClick(dialog: Dialog, url: String) {
                            super.onPyqClick(dialog, url)
                            var api = WXAPIFactory.createWXAPI(this@InvitationHomeActivity, LuYunServiceApi.WEIXIN_APPID)
                            //初始化一个WXWebpageObject，填写url
                            val webpage = WXWebpageObject()
                            webpage.webpageUrl = url

                            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                            val msg = WXMediaMessage(webpage)
                            msg.title = "邀请新用户"
                            msg.description = "邀请新用户"

                            //构造一个Req
                            val req = SendMessageToWX.Req()
                            req.transaction = buildTransaction("webpage")
                            //transaction字段用于唯一标识一个请求
                            req.message = msg
                            // WXSceneTimeline posts to Moments instead of a chat.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline
                            //调用api接口，发送数据到微信
                            api.sendReq(req)
                        }

                        override fun onQqClick(dialog: Dialog, url: String) {
                            super.onQqClick(dialog, url)
                            val bundle = Bundle().apply {
                                // The default type with a target URL shares a link card; title and
                                // summary use the same text.
                                putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                                putString(QQShare.SHARE_TO_QQ_TITLE, "邀请好友")
                                putString(QQShare.SHARE_TO_QQ_SUMMARY, "邀请好友")
                                putString(QQShare.SHARE_TO_QQ_TARGET_URL, url)
                            }
                            // ShareUiListener leaves onWarning unimplemented, so this anonymous
                            // subclass must supply it; all callbacks here do nothing.
                            mTencent!!.shareToQQ(this@InvitationHomeActivity, bundle, object : ShareUiListener() {
                                override fun onWarning(code: Int) {

                                }
                            })
                        }

                        override fun onCopyClick(dialog: Dialog, url: String) {
                            super.onCopyClick(dialog, url)
                            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            // 将文本内容放到系统剪贴板里。
                            var clip = ClipData.newPlainText("Secret", url)
                            clipboard.setPrimaryClip(clip)
                            showToastMessage("已复制至粘贴板")
                        }
                    })
            }
        })


    }

    /**
     * A null type yields the bare millisecond timestamp, otherwise the type followed by it. Two
     * calls in the same millisecond return equal strings.
     */
    fun buildTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun initData() {
        // One progress dialog covers both requests, and whichever reply arrives first dismisses
        // it.
        showProgressDialog()
        mViewModel.checkInvitationHomeData()
        mViewModel.checkProcessQRCode1()
    }

    /**
     * Gives empty bodies for complete, error and cancel, so QQ share results are ignored;
     * subclasses only add onWarning.
     */
    abstract class ShareUiListener : IUiListener {
        override fun onComplete(response: Any) {

        }

        override fun onError(e: UiError) {

        }

        override fun onCancel() {
        }

    }
}
