/*
 * Shows the signed-in user's avatar, phone and name from saved settings, then the front and back
 * ID card images passed in as extras. For each side that has no image, a tap asks for storage and
 * camera permission, opens a one-image picker and sends the compressed file to the view model's
 * uploadFile, tagged with that side's request code and the id extra. A progress dialog is shown
 * before each upload, and startObserve closes it when a success value or an error message arrives.
 */
package com.norverex.assistant.mp.ui.my.id_card

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.bindExtra

class IdCardActivity : XBaseActivity<MyFragViewModel>(){
    companion object{
      /**
       * Request codes that mark the side being uploaded: 898 for the front view and 899 for the
       * back view. Each is passed both to the picker and to uploadFile.
       */
      val CHOOSE_REQUEST1 = 898
      val CHOOSE_REQUEST2 = 899

    }

    /**
     * Record id sent with every upload; it is read lazily from the launching intent.
     */
    private val id by bindExtra<String>("id")
    private val idCardFront by bindExtra<String>("idCardFront")
    private val idCardBehind by bindExtra<String>("idCardBehind")

/**最小值**/
    val MIN_IMAGE_SELECT = 1

    /**最大值**/
    val MAX_IMAGE_SELECT = 1
    override fun startObserve() {
        // The emitted value is never read, so any emission counts as a successful upload.
        mViewModel.mapInitValues3.observe(this, Observer {
            dismissProgressDialog()//收起弹窗
            showToastMessage("上传成功")

        })
        // A null message still closes the dialog but shows no toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()//收起弹窗
            if (it != null) {
                showToastMessage(it)
            }
        })
    }
    private fun openImageSelector(activity: Activity, chooseRequest: Int) {
        val list = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        doAfterPermission(list, 505, object : BaseActivity.OnRequestPermissionCallBack {
            override fun onSuccess(requestCode: Int, perms: List<String>) {
                //打开图片选择
                UtilsKotlin.openImageSelector(
                    activity,
                    MIN_IMAGE_SELECT,
                    MAX_IMAGE_SELECT,
                    chooseRequest,
                    4, object : UtilsKotlin.ForMyResult() {
                        // A null result returns before the progress dialog is shown. Because the
                        // picker allows exactly one image, only result[0] is used.
                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                            if (result == null) return
                            showProgressDialog()
                            mViewModel.uploadFile(result[0].compressPath,chooseRequest,id)
                        }
                    })
            }

            override fun onFailure(requestCode: Int, perms: List<String>) {
                super.onFailure(requestCode, perms)
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card)
        Glide.with(this).load(UserPreference.getSettingString(this,"Avatar"))
            .into(findViewById<RoundedImageView>(R.id.imageView_security_accident_insert_heads))
        findViewById<TextView>(R.id.tv_phone).text = UserPreference.getSettingString(this,"phone")
        findViewById<TextView>(R.id.tv_name).text = UserPreference.getSettingString(this,"UserName")
        setTitle("身份证信息")
        // A side that already has an image gets no click listener, so it cannot be replaced from
        // this screen.
        if(idCardFront.isNotEmpty()){
            Glide.with(this).load(idCardFront)
                .into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))
        }
        else{
            findViewById<RoundedImageView>(R.id.imageView_id_card_main).setOnClickListener { openImageSelector(this, CHOOSE_REQUEST1) }
        }
        if(idCardBehind.isNotEmpty()){
            Glide.with(this).load(idCardBehind)
                .into(findViewById<RoundedImageView>(R.id.imageView_id_card_back))
        }
        else{
            findViewById<RoundedImageView>(R.id.imageView_id_card_back).setOnClickListener { openImageSelector(this, CHOOSE_REQUEST2) }
        }
    }
    override fun providerVMClass(): Class<MyFragViewModel>? {
        return MyFragViewModel::class.java

    }


}
