/*
 * Shows the signed-in user's invitation card with a QR code and lets the user save or share a
 * snapshot of it. On create it fills in the name from preferences, wires the four buttons, then
 * asks MyFragViewModel for QR data. startObserve renders that data when mQRCodeData1 emits, and
 * hides the progress dialog on success or error. Saving and both WeChat shares draw ll_img into a
 * fresh bitmap at click time, so they capture whatever the card shows at that moment. Saving may
 * first go through a permission request, after which onRequestPermissionsResult repeats the
 * draw-and-save.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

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

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.QRCodeUtil
import com.norverex.assistant.mp.util.UserPreference
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import kotlinx.android.synthetic.main.activity_invitation_code.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class InvitationQRCodeActivity : XBaseActivity<MyFragViewModel>() {
    /**
     * Share URL from the latest QR data; it stays empty until mQRCodeData1 emits, so a QQ share
     * before then sends an empty imageUrl.
     */
    var url_img = ""
    var mTencent: Tencent? = null
    /**
     * Most recent snapshot of ll_img, taken by a save or WeChat click or after a permission grant.
     */
    var shareBitmap: Bitmap? = null

    override fun startObserve() {
        mViewModel.mQRCodeData1.observe(this, Observer {
            dismissProgressDialog()
            tv_name.text = it.realName
            tv_company.text = it.tenantName
            // The QR code is rendered at the image view's current pixel size so it fills the view.
            iv_qr_code.setImageBitmap(
                QRCodeUtil.createQRCodeBitmap(
                    it.shareUrl,
                    iv_qr_code.width,
                    iv_qr_code.height
                )
            )
            url_img = it.shareUrl
        })
        // Errors also end the progress dialog started in initData; a null message shows no toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_code)
        // Shows the stored user name at once; the server's realName replaces it when QR data
        // arrives.
        tv_name.text = UserPreference.getSettingString(this, "UserName")
        mTencent = Tencent.createInstance(
            "YOUR_QQ_APP_ID",
            this.applicationContext
        )
        title = "邀请好友"
        // Saves a snapshot of the card as share.png in the luyun folder on external storage.
        ll_download.setOnClickListener {
            shareBitmap = getBitmapByView(ll_img)
            savePhotoToSDCard(
                shareBitmap,
                Environment.getExternalStorageDirectory().absolutePath + "/luyun",
                "share"
            )
        }
        // WXSceneSession sends the snapshot to a WeChat chat; the moments button below differs
        // only in passing WXSceneTimeline.
        ll_weixin.setOnClickListener {
            val bitmap = getBitmapByView(ll_img)
            shareBitmap = bitmap
            shareToWXImage(
                SendMessageToWX.Req.WXSceneSession,
                bitmap!!
            )
        }
        ll_pyq.setOnClickListener {
            val bitmap = getBitmapByView(ll_img)
            shareBitmap = bitmap
            shareToPYQImage(
                SendMessageToWX.Req.WXSceneTimeline,
                bitmap!!
            )
        }
        ll_qq.setOnClickListener {
            // QQ 分享参数
            val params = Bundle()
            params.putInt("req_type", 1)
            params.putString("title", "路运管家")// 标题
            params.putString("summary", "邀请您加入路运管家")// 摘要
            params.putString("imageUrl", url_img)// 图片地址
            params.putString("appName", "路运管家")// 应用名称
            params.putString(
                "targetUrl",
                "http://invite.example/#/joinEnterprise?tenantId=&code=1265101723265929218&inviteCode=null"
            )// 内容地址
            // ShareUiListener is abstract because it leaves onWarning unimplemented, so this
            // anonymous subclass supplies it.
            mTencent!!.shareToQQ(this, params, object :
                ShareUiListener() {
                override fun onWarning(p0: Int) {}
            })
        }
        // Loading starts after all listeners are set; results arrive through the observers
        // registered in startObserve.
        initData()
    }


    /**
     * Sends the full bitmap as the image plus a 60x60 JPEG thumbnail; shareType picks the WeChat
     * scene. A new API handle is created on every call, using the app id from LuYunServiceApi.
     */
    fun shareToWXImage(shareType: Int, bitmap: Bitmap) {
        val wxapi: IWXAPI =
            WXAPIFactory.createWXAPI(this, LuYunServiceApi.WEIXIN_APPID)
        val msg = WXMediaMessage()
        val imageObj = WXImageObject(bitmap)
        msg.mediaObject = imageObj
        val scaleImage = Bitmap.createScaledBitmap(bitmap, 60, 60, true) // 分享图片的缩略图
        val bao = ByteArrayOutputStream()
        scaleImage.compress(Bitmap.CompressFormat.JPEG, 100, bao) // 把缩略图转数组
        val thumbData = bao.toByteArray()
        msg.thumbData = thumbData
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = shareType //朋友圈，会话，收藏
        wxapi?.sendReq(req)
    }

    /**
     * Builds the same request as shareToWXImage; the result differs only by the shareType the
     * caller passes.
     */
    fun shareToPYQImage(shareType: Int, bitmap: Bitmap) {
        val wxapi: IWXAPI =
            WXAPIFactory.createWXAPI(this, LuYunServiceApi.WEIXIN_APPID)
        val msg = WXMediaMessage()
        val imageObj = WXImageObject(bitmap)
        msg.mediaObject = imageObj
        val scaleImage = Bitmap.createScaledBitmap(bitmap, 60, 60, true) // 分享图片的缩略图
        val bao = ByteArrayOutputStream()
        scaleImage.compress(Bitmap.CompressFormat.JPEG, 100, bao) // 把缩略图转数組
        val thumbData = bao.toByteArray()
        msg.thumbData = thumbData
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = shareType //朋友圈，会话，收藏
        wxapi?.sendReq(req)
    }


    /**
     * Makes each transaction id unique by appending the current milliseconds, e.g. type "img" at
     * 12345 ms gives "img12345"; a null type yields the bare milliseconds.
     */
    private fun buildTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun initData() {
        // The dialog stays up until either observer in startObserve fires.
        showProgressDialog()
        mViewModel.checkProcessQRCode1()
    }

    /**
     * 根据View获取bitmap
     */
    private fun getBitmapByView(view: View): Bitmap? {
        // view.width and view.height must be positive, which holds only after the view has been
        // laid out; otherwise createBitmap throws.
        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Fills with white first so areas the view leaves undrawn are not transparent in the saved
        // PNG or shared image.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 保存图片
     *
     * @param photoBitmap 保存的bitmap对象
     * @param path        sd卡目录
     * @param photoName   图片名称
     */
    fun savePhotoToSDCard(photoBitmap: Bitmap?, path: String?, photoName: String) {
        // Without write permission the method only requests it and returns; if the user grants it,
        // onRequestPermissionsResult retries the save.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1008 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                1008
            )
        } else {
            if (checkSDCardAvailable()) {
                val dir = File(path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The fixed name means each save overwrites the previous share.png.
                val photoFile = File(path, "$photoName.png")
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(photoFile)
                    // A null bitmap, or a compress call that returns false, ends without a toast
                    // or media scan.
                    if (photoBitmap != null) {
                        if (photoBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                fileOutputStream
                            )
                        ) {
                            fileOutputStream.flush()
                            showToastMessage("已保存到" + Environment.getExternalStorageDirectory().absolutePath + "/luyun")
                            // Broadcasting the file URI asks the media scanner to index the file
                            // so it appears in the gallery.
                            val uri = Uri.fromFile(
                                File(
                                    Environment.getExternalStorageDirectory()
                                        .toString() + "/luyun",
                                    "$photoName.png"
                                )
                            )
                            val intent =
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = uri
                            sendBroadcast(intent)
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // Deletes a possibly partial file before reporting failure.
                    photoFile.delete()
                    e.printStackTrace()
                    showToastMessage("保存失败")
                } catch (e: IOException) {
                    photoFile.delete()
                    e.printStackTrace()
                    showToastMessage("保存失败")
                } finally {
                    // Closing runs on every path, and a close failure is only logged, so it cannot
                    // replace the earlier outcome.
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
     * SD卡是否可用
     */
    fun checkSDCardAvailable(): Boolean {
        // Only the mounted read-write state counts as available.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            true
        } else false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, the write permission, is checked; on a grant the card is redrawn
        // and saved exactly as on a download click.
        if (requestCode == 1008 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareBitmap = getBitmapByView(ll_img)
            savePhotoToSDCard(
                shareBitmap,
                Environment.getExternalStorageDirectory().absolutePath + "/luyun",
                "share"
            )
        }
    }

    /**
     * Empty callbacks for the QQ share result, so subclasses override only what they need.
     */
    abstract class ShareUiListener : IUiListener {
        override fun onComplete(response: Any) {
        }

        override fun onCancel() {}
        override fun onError(e: UiError) {}
    }

    /**
     * Names MyFragViewModel as the view model class for this screen.
     */
    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java
}
