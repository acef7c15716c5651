/*
 * Shows the signed-in user's invitation QR code and lets them save it or share it to WeChat,
 * WeChat Moments or QQ. onCreate fills the name from preferences, wires the four buttons and calls
 * initData, which opens a progress dialog and asks the view model for QR data. startObserve then
 * fills the name, company and QR image from the result and keeps the share URL in url_img. The
 * save and WeChat buttons snapshot the ll_img layout into shareBitmap. Saving first checks storage
 * permission, and onRequestPermissionsResult retries the save once request 1008 is granted.
 */
package com.norverex.assistant.mp.ui.my.integral

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.QRCodeUtil
import com.norverex.assistant.mp.util.UserPreference
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class InvitationQRCodeActivity : XBaseActivity<MyFragViewModel>() {
    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
    /**
     * Holds shareUrl from the latest QR data and is used as the QQ share image URL; it stays empty
     * until the first result arrives.
     */
    var url_img:String =""
    override fun startObserve() {
        mViewModel.mQRCodeData1.observe(this, Observer {
            dismissProgressDialog()
            findViewById<TextView>(R.id.tv_name).text = it.realName
            findViewById<TextView>(R.id.tv_company).text = it.tenantName
            var url = it.shareUrl
            // The QR bitmap is sized to the ImageView's laid-out width and height, which are still
            // 0 if no layout pass has run yet.
            var bitmap = QRCodeUtil.createQRCodeBitmap(url, findViewById<ImageView>(R.id.iv_qr_code).width, findViewById<ImageView>(R.id.iv_qr_code).height)
            findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
            url_img = it.shareUrl
        })
        // Errors close the same progress dialog that initData opened; a null message shows no
        // toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_code)
        findViewById<TextView>(R.id.tv_name).text = UserPreference.getSettingString(this, "UserName")
        // The Tencent instance is kept in mTencent, which the QQ click handler dereferences.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",this.applicationContext)
        title = "邀请好友"
        findViewById<LinearLayout>(R.id.ll_download).setOnClickListener {
            // A fresh snapshot is taken on each click, so the saved image shows the current name,
            // company and QR code.
            this.shareBitmap = getBitmapByView(findViewById(R.id.ll_img))
            savePhotoToSDCard(shareBitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + "/luyun", "share")
        }
        findViewById<LinearLayout>(R.id.ll_weixin).setOnClickListener {
            this.shareBitmap = getBitmapByView(findViewById(R.id.ll_img))
            // Scene 0 is the WeChat chat-session target, while the Moments button passes 1 for the
            // timeline.
            shareToWXImage(0, shareBitmap!!)
        }
        findViewById<LinearLayout>(R.id.ll_pyq).setOnClickListener {
            this.shareBitmap = getBitmapByView(findViewById(R.id.ll_img))
            shareToPYQImage(1, shareBitmap!!)
        }
        findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener {
            val params = Bundle()
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, "路运管家");
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "邀请您加入路运管家");
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, url_img)
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "路运管家")
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://invite-test.example/#/joinEnterprise?tenantId=&code=1265101723265929218&inviteCode=null")
            // Only onWarning needs a body here, because ShareUiListener already supplies empty
            // versions of the other callbacks.
            mTencent!!.shareToQQ(this,params,object :ShareUiListener(){
                override fun onWarning(p0: Int) {
                }

            })
        }
        initData()
    }

    /**
     * Holds the most recent snapshot of ll_img; every save or share path reassigns it first.
     */
    var shareBitmap: Bitmap? = null
    var mTencent: Tencent? = null
    fun shareToWXImage(shareType: Int, bitmap: Bitmap) {
        val api = WXAPIFactory.createWXAPI(this, LuYunServiceApi.WEIXIN_APPID)
        val wxImageObj = WXImageObject(bitmap)

        val msg = WXMediaMessage()
        msg.mediaObject = wxImageObj

        // The thumbnail is a 60x60 copy encoded as JPEG at quality 100 and sent as thumbData
        // alongside the full image.
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 60, 60, true)
        val bmpStream = ByteArrayOutputStream()
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, bmpStream)
        msg.thumbData = bmpStream.toByteArray()

        val req = SendMessageToWX.Req()
        // This gives a tag such as "img" followed by the current millisecond count, so each
        // request gets a distinct transaction id.
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = shareType

        api.sendReq(req)
    }

    fun shareToPYQImage(shareType: Int, bitmap: Bitmap) {
        val api = WXAPIFactory.createWXAPI(this, LuYunServiceApi.WEIXIN_APPID)
        val wxImageObj = WXImageObject(bitmap)

        val msg = WXMediaMessage()
        msg.mediaObject = wxImageObj

        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 60, 60, true)
        val bmpStream = ByteArrayOutputStream()
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, bmpStream)
        msg.thumbData = bmpStream.toByteArray()

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = shareType

        api.sendReq(req)
    }

    /**
     * With a null type the id is only the millisecond timestamp; otherwise the type is used as a
     * prefix.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessQRCode1()
    }

    private fun getBitmapByView(v: View): Bitmap {
        // The bitmap matches the view's current size, and Bitmap.createBitmap throws if either
        // dimension is 0. The canvas is filled white before drawing, so transparent parts of the
        // layout come out white.
        val returnBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnBitmap)
        canvas.drawColor(Color.WHITE)
        v.draw(canvas)
        return returnBitmap
    }


    /**
     * Without write permission this only sends the request and returns. The save is carried out
     * later by onRequestPermissionsResult.
     */
    fun savePhotoToSDCard(photoBitmap: Bitmap?, path: String?, photoName: String): Unit {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE), 1008)
        } else {
            if (checkSDCardAvailable()) {
                val dir = File(path)
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The name is fixed at photoName plus ".png", so each save overwrites the previous
                // share.png in that folder.
                val file = File(path, photoName + ".png")
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(file);
                    // The flush, the toast and the scan broadcast happen only when the bitmap is
                    // non-null and compress reports success; otherwise nothing is shown.
                    if (photoBitmap != null && photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        fileOutputStream.flush();
                        showToastMessage("已保存到" + Environment.getExternalStorageDirectory().absolutePath + "/luyun")
                        // The URI is rebuilt from the storage root plus "/luyun". It points at the
                        // written file only because both callers pass that same directory as path.
                        var uri = Uri.fromFile(File("${Environment.getExternalStorageDirectory()}/luyun", "$photoName.png"));
                        // The media-scanner broadcast asks the system to index the new file so
                        // that gallery apps can list it.
                        var intent =  Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.data = uri
                        sendBroadcast(intent);
                    }
                } catch (e: FileNotFoundException) {
                    // The partly written file is deleted so a failed save leaves no broken image
                    // behind.
                    file.delete();
                    e.printStackTrace()
                    showToastMessage("保存失败")
                } catch (e: IOException) {
                    file.delete();
                    e.printStackTrace()
                    showToastMessage("保存失败")
                } finally {
                    // The stream is closed in finally whatever the outcome. An error while closing
                    // is only logged.
                    try {
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                showToastMessage("sd卡无效")
            }
        }
    }

    /**
     * This returns true only for a readable and writable mount; a read-only mount counts as
     * unavailable.
     */
    fun checkSDCardAvailable(): Boolean {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Retry saving only once the storage permission has been granted
        if (requestCode == 1008 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.shareBitmap = getBitmapByView(findViewById(R.id.ll_img))
            savePhotoToSDCard(shareBitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + "/luyun", "share")
        }
    }

    /**
     * Supplies empty onCancel, onComplete and onError methods and leaves onWarning abstract, so
     * each QQ share listener must provide only that one.
     */
    abstract class ShareUiListener: IUiListener {
        override fun onCancel() {
        }

        override fun onComplete(response: Any) {

        }

        override fun onError(uiError: UiError) {
        }
    }
}
