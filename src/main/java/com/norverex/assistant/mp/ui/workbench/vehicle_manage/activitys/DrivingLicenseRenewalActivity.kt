/*
 * Renews a vehicle's driving license from one screen. It shows the plate number passed in, uploads
 * a front and a back image through VehicleViewModel, takes a validity start and end date, and
 * submits them. ImgType is shared state: a tap on an image sets it, then the permission check and
 * image selector run, uploadFile is called, and the uploadAction observer uses ImgType to pick
 * which URL field and ImageView to fill. Each request first shows a progress dialog, which the
 * observers in startObserve dismiss.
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
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import java.text.SimpleDateFormat
import java.util.Date

class DrivingLicenseRenewalActivity : XBaseActivity<VehicleViewModel>(){
    override fun providerVMClass() = VehicleViewModel::class.java
    /**
     * Both values are read from the launching intent's extras; id is sent on submit, while
     * vehicleNo is only displayed in et_clxx.
     */
    private val id: String by bindExtra("id")
    private val vehicleNo: String by bindExtra("vehicleNo")

    /**
     * These start empty and stay empty if no upload finished, and submitInstert sends them as they
     * are under frontUrl and backUrl.
     */
    var urlzyz=""
    var urlfyz=""

    // Which image slot the next upload fills: 1 = front (iv_zyz), 2 = back (iv_fyz)
    var ImgType = 1
    /**
     * These four values are passed straight to UtilsKotlin.openImageSelector; a minimum and
     * maximum of 1 limit each pick to a single image.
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

    fun initView(){
        setTitle("行车证续期")

        findViewById<TextView>(R.id.et_clxx).setText(vehicleNo)
        val activity = this
        findViewById<ImageView>(R.id.iv_zyz).setOnClickListener {
            // ImgType must be set before the selector opens, because the upload result arrives
            // later and reads it to choose the slot.
            ImgType = 1
            openImageSelector(activity)
        }
        findViewById<ImageView>(R.id.iv_fyz).setOnClickListener {
            ImgType = 2
            openImageSelector(activity)
        }

        findViewById<TextView>(R.id.et_yxqks).setOnClickListener {
            showTimePicketPickerday(findViewById(R.id.et_yxqks))
        }
        findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(findViewById(R.id.et_yxqjz))
        }


        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
    }

    /**
     * Opens a year-month-day picker, formats the chosen milliseconds as yyyy-MM-dd in the default
     * time zone, and writes the result into the given TextView, e.g. 2024-03-05; submitInstert
     * later reads that text.
     */
    fun showTimePicketPickerday(textview: TextView){
        TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setThemeColor(this.getResources().getColor(R.color.blue))
            .setCallBack(TimePickerDialog.OnDateSetListener { timePickerView: TimePickerDialog?, millseconds: Long ->
                var date = Date(millseconds)
                textview.setText(SimpleDateFormat("yyyy-MM-dd")
                    .format(date))
            })
            .build()
            .show(supportFragmentManager, "All")
    }

    override fun startObserve() {
        mViewModel.run {
            // After a successful submit, the screen shows a toast and closes.
            mInsert.observe(this@DrivingLicenseRenewalActivity) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            }
            uploadAction.observe(this@DrivingLicenseRenewalActivity) {
                dismissProgressDialog()
                showToastMessage("已上传")
                // Each entry overwrites the same field, so if more than one URL comes back, the
                // last one is kept and shown.
                for (i in it.indices) {
                    if (ImgType == 1) {
                        urlzyz = it[i].url
                        Glide.with(this@DrivingLicenseRenewalActivity).load(urlzyz)
                            .into(findViewById<ImageView>(R.id.iv_zyz));
                    } else if (ImgType == 2) {
                        urlfyz = it[i].url
                        Glide.with(this@DrivingLicenseRenewalActivity).load(urlfyz)
                            .into(findViewById<ImageView>(R.id.iv_fyz));
                    }
                }
            }
            // A null message only dismisses the dialog; a non-null one is also shown as a toast.
            errMsg.observe(this@DrivingLicenseRenewalActivity) {
                dismissProgressDialog()
                it?.let {
                    this@DrivingLicenseRenewalActivity.showToastMessage(it)
                }
            }
        }
    }

    /**
     * The selector opens only after storage and camera permissions are granted under request code
     * 505.
     */
    private fun openImageSelector(activity: Activity) {
        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            505,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(activity,MIN_IMAGE_SELECT,MAX_IMAGE_SELECT,CHOOSE_REQUEST,SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // A null result returns without showing a dialog or uploading
                                // anything.
                                result?.let { list ->
                                    showProgressDialog()
                                    mViewModel.uploadFile(list)
                                }?: return
                            }
                        })
                }
            })
    }

    fun initData() {

    }


    /**
     * Each date field must pass checkBlankBase; when it returns null, ?: return stops the submit
     * before any dialog or request.
     */
    fun submitInstert(){
        val valid = findViewById<TextView>(R.id.et_yxqks).checkBlankBase(
            "有效期开始日期不能为空"
        ) ?: return

        val valid1 = findViewById<TextView>(R.id.et_yxqjz).checkBlankBase(
            "有效期截止日期不能为空"
        ) ?: return

        // The request map keys are id, validDateStart, validDateEnd, frontUrl and backUrl.
        val map = HashMap<String, String>()

        map["id"] = id
        map["validDateStart"] = valid
        map["validDateEnd"] = valid1
        map["frontUrl"] = urlzyz
        map["backUrl"] = urlfyz

        showProgressDialog()
        mViewModel.checkProcessDrivingLicenseUpdate(map)
    }
}
