/*
 * Shows a form for renewing a driver's qualification certificate. The form shows the driver's
 * name, lets the user pick one front and one back image, and sets start and end dates. Each picked
 * image is uploaded through the shared view model. The returned URL is stored and shown in the
 * slot chosen by imgType, so imgType must be set before the selector opens. Submitting checks both
 * dates, sends them with the image URLs and the intent id, and closes the screen when the insert
 * result arrives.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class DriverQualificationsRenewalActivity : XBaseActivity<VehicleViewModel>() {
    private val id by bindExtra<String>("id")
    private val name by bindExtra<String>("name")
    /**
     * Holds the uploaded front image URL, sent as frontUrl. It stays empty until an upload for
     * slot 1 succeeds and is submitted as is.
     */
    var urlzyz: String = ""
    var urlfyz: String = ""

    /**
     * Tells which slot (1 front, 2 back) the next upload result fills. Each image click sets it,
     * and the result reads it when it arrives, so it reflects the most recent click.
     */
    var imgType: Int = 1
    /**
     * Both the minimum and maximum are 1, so each selection returns a single image.
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 889
    val SPAN_COUNT = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fagment_driving_license_renewal)
        initView()
    }

    fun initView() {
        setTitle("资格证续期")

        findViewById<TextView>(R.id.tv_cph).text = "姓名"
        findViewById<TextView>(R.id.et_clxx).text = name
        findViewById<ImageView>(R.id.iv_zyz).setOnClickListener {
            imgType = 1
            openImageSelector(this)
        }
        findViewById<ImageView>(R.id.iv_fyz).setOnClickListener {
            imgType = 2
            openImageSelector(this)
        }
        findViewById<TextView>(R.id.et_yxqks).setOnClickListener {
            // The picker writes its result back into the same TextView that opened it.
            showTimePicketPickerday(findViewById<TextView>(R.id.et_yxqks))
        }
        findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(findViewById<TextView>(R.id.et_yxqjz))
        }
        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
    }

    /**
     * 显示时间选择器
     */
    fun showTimePicketPickerday(textview: TextView) {
        val mDialogAll = TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack { timePickerView, millseconds ->
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                //这里是选择完成后点击确定的逻辑
                val dDate = Date(millseconds)
                // Formats the picked milliseconds as year-month-day with dashes in the device's
                // default time zone.
                textview.setText(simpleDateFormat.format(dDate))
            }.build()
        mDialogAll.show(supportFragmentManager, "All")

    }

    override fun startObserve() {
        // Fires after a successful submit: it clears the progress dialog shown by submitInstert,
        // then finishes the activity.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
        }

        mViewModel.uploadAction.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            var i = 0
            val size = it.size
            // Walks every returned file. Each one overwrites the same URL field, so with several
            // results the last one wins.
            while (i < size) {
                if (imgType == 1) {
                    urlzyz = it.get(i).url

                    Glide.with(this).load(urlzyz)
                        .into(findViewById<ImageView>(R.id.iv_zyz))
                } else if(imgType==2) {
                    urlfyz = it.get(i).url

                    Glide.with(this).load(urlfyz)
                        .into(findViewById<ImageView>(R.id.iv_fyz))
                }

                i++
            }
        }
        // Shared by upload and submit failures, so it always clears the progress dialog. A null
        // message shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.apply { showToastMessage(it) }
        }

    }

    override fun providerVMClass(): Class<VehicleViewModel> {

        return VehicleViewModel::class.java
    }

    private fun openImageSelector(activity: Activity) {
        // The selector opens only from onSuccess, that is, after both storage and camera
        // permissions are granted under request code 505.
        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 505, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(
                        activity,
                        MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST,
                        SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(
                                requestCode: Int,
                                localMedia: List<LocalMedia>?
                            ) {
                                // Returns before showProgressDialog, so a null result leaves no
                                // dialog open.
                                if (localMedia == null) return
                                showProgressDialog()
                                mViewModel.uploadFile(localMedia)
                            }

                        })


                }
            })
    }

    fun submitInstert() {
        // Both date fields must yield a non-null result from checkBlankBase. If either yields
        // null, no map is built and no request is sent.
        findViewById<TextView>(R.id.et_yxqks).checkBlankBase("有效期开始日期不能为空")?.also { it1 ->
            findViewById<TextView>(R.id.et_yxqjz).checkBlankBase("有效期截止日期不能为空")?.also {
                val map = HashMap<String, String>()
                // The id comes from the "id" intent extra bound at creation.
                map["id"] = id
                map["validDateStart"] = it1.toString()
                map["validDateEnd"] = it.toString()
                map["frontUrl"] = urlzyz
                map["backUrl"] = urlfyz
                showProgressDialog()
                mViewModel.checkProcessDriverQualificationUpdate(map)
            }
        }

    }

    fun initData() {}

}
