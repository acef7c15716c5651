/*
 * Builds an invitation card showing the user's name, company and a QR code, then lets the user
 * save the card as an image or send it to WeChat. onCreate fills in the stored user name and wires
 * the save and share buttons, then initData requests the QR data. The observer overwrites the
 * name, sets the company and draws the QR bitmap once the image view has a size. Both buttons
 * render the ll_img layout into a bitmap through getBitmapByView. Saving asks for storage
 * permission before SaveImageUtil writes the file, and sharing sends an image message with a 60x60
 * thumbnail; shareBitmap keeps the last rendered card.
 */
package com.norverex.assistant.mp.ui.my.invitation

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.QRCodeUtil
import com.norverex.assistant.mp.util.SaveImageUtil
import com.norverex.assistant.mp.util.UserPreference
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_invitation.*

import java.io.ByteArrayOutputStream

class InvitationActivity : XBaseActivity<MyFragViewModel>() {
    var shareBitmap: Bitmap? = null

    override fun providerVMClass(): Class<MyFragViewModel> {
        return MyFragViewModel::class.java
    }

    override fun startObserve() {

        with(mViewModel) {
            mQRCodeData.observe(this@InvitationActivity) {
                dismissProgressDialog()
                // This replaces the name that onCreate read from preferences with the one in the
                // QR response.
                findViewById<TextView>(R.id.tv_name).setText(it.realName)
                findViewById<TextView>(R.id.tv_company).setText(it.tenantName)
                // The QR bitmap is sized to the image view's pixel width and height, once it is laid out.
                iv_qr_code.doOnLayout { _ -> iv_qr_code.setImageBitmap(QRCodeUtil.createQRCodeBitmap(it.shareUrl, iv_qr_code.width, iv_qr_code.height)) }
            }
            errMsg.observe(this@InvitationActivity) {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation)

        // The name stored under "UserName" fills the card until the QR response arrives.
        findViewById<TextView>(R.id.tv_name).setText(UserPreference.getSettingString(this, "UserName"))
        setTitle("邀请加入我的企业")

        findViewById<LinearLayout>(R.id.ll_download).setOnClickListener {
            val ll_img = findViewById<LinearLayout>(R.id.ll_img)
            // The card is captured as currently drawn, so pressing this before the QR response
            // arrives saves it without the code.
            shareBitmap = getBitmapByView(ll_img)
            // The image is written under the name "share.png" once storage permission is granted.
            savePhotoToSDCard(shareBitmap, filesDir.path + "/luyun", "share")
        }
        findViewById<LinearLayout>(R.id.ll_weixin).setOnClickListener {
            val ll_img = findViewById<LinearLayout>(R.id.ll_img)
            val bitmapByView = getBitmapByView(ll_img)
            shareBitmap = bitmapByView
            // bitmap 0,分享给朋友 1 分享到朋友圈 2 分享到收藏夹
            shareToWXImage(0, bitmapByView)
        }
        initData()
    }

    /**
     * 分享图片到微信好友/群
     *
     * @param shareType    分享类型 -- 0:微信好友/群； 1：朋友圈；  2:微信收藏
     * @param bitmap       分享图片
     */
    fun shareToWXImage(shareType: Int, bitmap: Bitmap) {
        // The app id comes from LuYunServiceApi and is passed to the WeChat API factory together
        // with this activity.
        val wxapi = WXAPIFactory.createWXAPI(this, LuYunServiceApi.WEIXIN_APPID)
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The thumbnail is a 60x60 scaled copy compressed as JPEG at quality 100; its bytes become
        // the message's thumbData.
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 60, 60, true)
        val baos = ByteArrayOutputStream()
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val thumbData = baos.toByteArray()

        msg.thumbData = thumbData

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        // The shareType value is passed straight to req.scene without any checking.
        req.scene = shareType
        wxapi.sendReq(req)

    }

    /**
     * 创建唯一的请求标识：用于分享取消/成功回调接收
     */
    private fun buildTransaction(type: String?): String? {
        // A "img" type gives "img" followed by the current milliseconds; a null type gives the
        // milliseconds alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessQRCode()
    }

    /**
     * 获取bitmap
     */
    private fun getBitmapByView(v: View): Bitmap {
        // The bitmap matches the view's pixel size, so the view must already be laid out;
        // Bitmap.createBitmap rejects a zero width or height.
        val s = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(s)
        //下面这行不可少，不然view的部分属性无法显示在s中
        c.drawColor(Color.WHITE)
        // The view draws itself over the white fill, so transparent areas come out white in the
        // image.
        v.draw(c)
        return s
    }


    fun savePhotoToSDCard(photoBitmap: Bitmap?, path: String?, photoName: String) {
        // Request code 501 and the message shown for the storage permission go to the base class's
        // doAfterPermission.
        doAfterPermission(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            501,
            "打开存储权限以保存照片",
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    SaveImageUtil.saveBitmap(this@InvitationActivity, photoBitmap, "$photoName.png")
                }

                // A denied permission does nothing, so no file is written and the user gets no
                // message.
                override fun onFailure(requestCode: Int, perms: List<String>) {
                }
            })
    }

    /**
     * 检查是否存在SDCard
     */
    fun checkSDCardAvailable(): Boolean {
        // Returns true only for the MEDIA_MOUNTED state; a read-only mount or removed storage
        // gives false.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base class sees the result first, so its permission callbacks still run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 0x3f0 re-render the card and rerun the save flow, here
        // with a directory under external storage.
        if (requestCode == 0x3f0) {
            val ll_img = findViewById<LinearLayout>(R.id.ll_img)
            shareBitmap = getBitmapByView(ll_img)
            savePhotoToSDCard(shareBitmap, Environment.getExternalStorageDirectory().absolutePath + "/luyun", "share")
        }
    }

}
