/*
 * Shows the user's profile header and one insurance photo, and lets the user pick and upload a new
 * one. On open, initData shows a progress dialog and asks the view model for the vehicle record by
 * id. The vehicle observer then loads every credential whose type is "保险" and whose photoOriginal
 * is non-empty into the same image view. Tapping the view asks for permissions and opens a picker.
 * The first picked image is previewed at once and uploaded through uploadFileBaoxian with request
 * code 893. Each observer closes the progress dialog.
 */
package com.norverex.assistant.mp.ui.my.insure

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

class InsuranceActivity : XBaseActivity<MyFragViewModel>(){
    companion object{
      /**
       * The single request code, used for the picker and for every uploadFileBaoxian call.
       */
      val CHOOSE_REQUEST1 = 893

    }

    private val id by bindExtra<String>("id")

    /**最小值**/
    val MIN_IMAGE_SELECT = 1

    /**最大值**/
    val MAX_IMAGE_SELECT = 6
    override fun startObserve() {
        mViewModel.mapInitValues3.observe(this, Observer {
            dismissProgressDialog()//收起弹窗
            showToastMessage("上传成功")

        })
        // This dismissal closes the dialog opened in initData. When several credentials match,
        // each one is loaded into the same view in list order.
        mViewModel.mMyFragVehicleBean.observe(this, Observer {
            dismissProgressDialog()//收起弹窗
            it.vehicleCredentialsList.forEach {
                if(it.type == "保险" &&it.photoOriginal.isNotEmpty()){
                    Glide.with(this).load(it.photoOriginal)
                        .into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))
                }
            }
        })
        // Errors from either the initial load or an upload close the dialog here; a null message
        // shows no toast.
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
                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                            if (result == null) return
                            showProgressDialog()

                            // The preview is set before the upload finishes, so the view shows the
                            // picked image even if the upload later fails.
                            Glide.with(this@InsuranceActivity).load(result[0].compressPath)
                                .into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))
                            mViewModel.uploadFileBaoxian(result[0].compressPath,CHOOSE_REQUEST1,id)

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
        setContentView(R.layout.activity_insurance)
        findViewById<TextView>(R.id.tv_phone).text = UserPreference.getSettingString(this,"phone")
        findViewById<TextView>(R.id.tv_name).text = UserPreference.getSettingString(this,"UserName")
        Glide.with(this).load(UserPreference.getSettingString(this,"Avatar"))
            .into(findViewById<RoundedImageView>(R.id.imageView_security_accident_insert_heads))
        setTitle("保险信息")
        // Unlike the ID card screen, the listener is always attached, so an existing photo can be
        // replaced.
        findViewById<RoundedImageView>(R.id.imageView_id_card_main).setOnClickListener { openImageSelector(this, CHOOSE_REQUEST1) }
        initData()

    }

    /**
     * Called at the end of onCreate, after the image view and its listener are set up, so the
     * observer's image load has a view to load into.
     */
    fun initData(){
        showProgressDialog()
        mViewModel.checkProcessVehicle(id)
    }
    override fun providerVMClass(): Class<MyFragViewModel>? {
        return MyFragViewModel::class.java

    }


}
