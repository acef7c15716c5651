/*
 * Screen for renewing a vehicle's operating permit: it shows the vehicle number, lets the user
 * upload two images and pick a start and an end date, then submits everything through
 * VehicleViewModel. Tapping an image sets imgType, asks for storage and camera permissions, opens
 * the selector and passes the picked media to mViewModel.uploadFile. The result comes back on
 * uploadAction, and there imgType decides which URL field and ImageView it fills. Submitting reads
 * both date fields, builds a map with id and both URLs, and calls checkProcessTaxiIcenseUpdate.
 * The screen closes once mInsert emits.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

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

/**
 * 车辆
 */
class TaxiIcenseRenewalActivity : XBaseActivity<VehicleViewModel>() {

    private val id by bindExtra<String>("id")
    private val vehicleNo by bindExtra<String>("vehicleNo")

    /**
     * Filled from upload results and sent as frontUrl and backUrl on submit; if no image was
     * uploaded they stay empty strings and are still sent.
     */
    var urlzyz: String = ""
    var urlfyz: String = ""

    /**
     * Chooses which slot the next upload result fills: 1 is iv_zyz/urlzyz and 2 is iv_fyz/urlfyz.
     * It is written on tap and read only when uploadAction fires, so tapping the other image
     * before an upload returns sends that result to the other slot.
     */
    var imgType = 1

    /**
     * Passed unchanged to UtilsKotlin.openImageSelector as the min and max selection counts, the
     * request code and the span count.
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
        setTitle("营运证续期")
        findViewById<TextView>(R.id.et_clxx).text = vehicleNo

        findViewById<ImageView>(R.id.iv_zyz).setOnClickListener {
            imgType = 1
            openImageSelector(this)
        }
        findViewById<ImageView>(R.id.iv_fyz).setOnClickListener {
            imgType = 2
            openImageSelector(this)
        }


        findViewById<TextView>(R.id.et_yxqks).setOnClickListener {
            showTimePicketPickerday(findViewById<TextView>(R.id.et_yxqks))
        }
        findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(findViewById<TextView>(R.id.et_yxqjz))
        }


        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }


    }

    fun showTimePicketPickerday(textview: TextView) {
        // 选择某一天
        val dialog3 = TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack { timePickerView, millseconds ->
                val date = Date(millseconds)
                // The text written here is the exact value submitInstert later sends, so changing
                // this pattern changes the submitted date format.
                textview.text = SimpleDateFormat("yyyy-MM-dd").format(date)
            }.build()
        dialog3.show(supportFragmentManager, "All")
    }

    override fun startObserve() {
        mViewModel.apply {
            mInsert.observe(this@TaxiIcenseRenewalActivity) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            }
            uploadAction.observe(this@TaxiIcenseRenewalActivity) {
                dismissProgressDialog()
                showToastMessage("已上传")
                // Each item overwrites the same field, so with several results the last URL wins;
                // with MAX_IMAGE_SELECT at 1 there is normally one item.
                for (i in it.indices) {
                    when (imgType) {
                        1 -> {
                            urlzyz = it[i].url
                            Glide.with(this@TaxiIcenseRenewalActivity).load(urlzyz)
                                .into(findViewById(R.id.iv_zyz))
                        }
                        2 -> {
                            urlfyz = it[i].url
                            Glide.with(this@TaxiIcenseRenewalActivity).load(urlfyz)
                                .into(findViewById(R.id.iv_fyz))
                        }

                    }
                }
            }
            // Hides the progress dialog opened by either an upload or a submit; a null message
            // shows no toast.
            errMsg.observe(this@TaxiIcenseRenewalActivity) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    private fun openImageSelector(activity: Activity) {
        // Request code 505; the selector opens only from onSuccess, so on failure nothing is
        // selected or uploaded.
        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 505,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onFailure(requestCode: Int, grantedPermissions: List<String>) {
                    super.onFailure(requestCode, grantedPermissions)
                }

                override fun onSuccess(requestCode: Int, grantedPermissions: List<String>) {
                    UtilsKotlin.openImageSelector(
                        activity,
                        MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST,
                        SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // A null result returns before the progress dialog is shown, so no
                                // dialog is left open.
                                result ?: return
                                showProgressDialog()
                                mViewModel.uploadFile(result)
                            }
                        }
                    )
                }
            }
        )

    }

    fun submitInstert() {
        // If checkBlankBase yields null for either field, the submit stops here and no request is
        // made.
        val validDateStart =
            findViewById<TextView>(R.id.et_yxqks).checkBlankBase("有效期开始日期不能为空") ?: return
        val validDateEnd = findViewById<TextView>(R.id.et_yxqjz).checkBlankBase("有效期截止日期不能为空") ?: return

        val map = HashMap<String, String>().apply {
            put("id", id)
            put("validDateStart", validDateStart)
            put("validDateEnd", validDateEnd)
            put("frontUrl", urlzyz)
            put("backUrl", urlfyz)
        }
        // Dismissed by the mInsert observer on success or the errMsg observer on error.
        showProgressDialog()
        mViewModel.checkProcessTaxiIcenseUpdate(map)
    }

    override fun providerVMClass() = VehicleViewModel::class.java

    fun initData() {
    }
}
