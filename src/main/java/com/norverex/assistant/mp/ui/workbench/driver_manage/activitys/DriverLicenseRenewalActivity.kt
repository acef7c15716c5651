/*
 * Lets the user renew a driver's licence by picking a front and a back page image, uploading each,
 * choosing a validity start and end date, and submitting everything to the view model. ImgType is
 * shared state: each image button sets it before the picker opens, and the upload observer reads
 * it to decide which URL and preview to fill. The submit path needs both dates. It ends in one of
 * two observers: mInsert closes the screen, and errMsg shows the message and keeps the screen
 * open.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer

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

import kotlinx.android.synthetic.main.fagment_driving_license_renewal.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class DriverLicenseRenewalActivity : XBaseActivity<VehicleViewModel>() {

    /**
     * Record id from the launching intent; it is sent unchanged as "id" in the submit map.
     */
    private val id by bindExtra<String>("id")

    private val name by bindExtra<String>("name")

    /**
     * URLs of the last uploaded front and back images, sent as frontUrl and backUrl whether or not
     * an upload has happened.
     */
    var urlzyz = ""
    var urlfyz = ""

    override fun providerVMClass(): Class<VehicleViewModel>?=VehicleViewModel::class.java
    /**
     * Read only when an upload result arrives, so the result goes to the side whose button was
     * tapped most recently.
     */
    var ImgType = 1// 1为正页  2为副页

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fagment_driving_license_renewal)
        initView()
    }



    /**
     * Reuses the vehicle layout, so the plate label is relabelled to a name and the field is
     * prefilled with the name extra.
     */
    fun initView(){
        setTitle("驾驶证续期")
        tv_cph.setText("姓名")
        et_clxx.setText(name)
        // 选择正页图片
        iv_zyz.setOnClickListener {
            ImgType = 1
            openImageSelector(this)
        }
        // 选择副页图片
        iv_fyz.setOnClickListener {
            ImgType = 2
            openImageSelector(this)
        }
        et_yxqks.setOnClickListener {
            showTimePicketPickerday(et_yxqks)
        }
        et_yxqjz.setOnClickListener {
            showTimePicketPickerday(et_yxqjz)
        }

        linearLayout_submit.setOnClickListener {
            submitInstert()
        }
    }

    /**
     * Minimum and maximum are both 1, so each pick uploads exactly one image.
     */
    val MIN_IMAGE_SELECT = 1// 图片选择允许的图片数量下限
    val MAX_IMAGE_SELECT = 1// 图片选择允许的图片数量上限
    val CHOOSE_REQUEST = 889// 选择图片请求值
    val SPAN_COUNT = 4// 图片选择时每行显示的数量
    /**
     * The picker opens only after storage and camera permissions are granted under request code
     * 505. A null pick does nothing. Otherwise a progress dialog is shown and the upload result
     * comes back through uploadAction in startObserve.
     */
    private fun openImageSelector(activity: Activity) {
        doAfterPermission(arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
        ),
                505, object : BaseActivity.OnRequestPermissionCallBack {

            // On denial it only defers to the base class, so the picker never opens.
            override fun onFailure(requestCode: Int, perms: List<String>) {
                super.onFailure(requestCode, perms)
            }

            override fun onSuccess(requestCode: Int, perms: List<String>) {
                UtilsKotlin.openImageSelector(activity, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT, CHOOSE_REQUEST, SPAN_COUNT, object : UtilsKotlin.ForMyResult() {
                    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                        if (result == null) return
                        showProgressDialog()
                        mViewModel.uploadFile(result)
                    }
                })
            }
        })
    }

    /**
     * Writes the chosen day as yyyy-MM-dd into the given field. Those strings are later sent
     * unchanged as the validity dates.
     */
    fun showTimePicketPickerday(textview: TextView) {
        TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack(TimePickerDialog.OnDateSetListener { dialog, millseconds ->
                val date = Date(millseconds)
                textview.text = SimpleDateFormat("yyyy-MM-dd").format(date)
            })
            .build().show(supportFragmentManager, "All")
    }

    /**
     * Every observer dismisses the progress dialog that was opened by the upload or the submit.
     */
    override fun startObserve() {
        mViewModel.run {
            mInsert.observe(this@DriverLicenseRenewalActivity, Observer {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            })

            uploadAction.observe(this@DriverLicenseRenewalActivity, Observer<List<UploadFileData>> {
                dismissProgressDialog()
                showToastMessage("已上传")
                // Each entry overwrites the same URL, so the last one wins. With one image allowed
                // there is normally a single entry.
                for (x in it.indices) {
                    if (ImgType==1){
                        urlzyz = it[x].url
                        Glide.with(this@DriverLicenseRenewalActivity).load(urlzyz).into(iv_zyz)
                    }else if(ImgType==2){
                        urlfyz = it[x].url
                        Glide.with(this@DriverLicenseRenewalActivity).load(urlfyz).into(iv_fyz)
                    }
                }
            })

            errMsg.observe(this@DriverLicenseRenewalActivity, Observer {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            })
        }
    }

    fun initData() {


    }

    fun submitInstert(){

        // A blank field yields null, which returns before the progress dialog is shown or anything
        // is sent.
        val validDateStart = et_yxqks.checkBlankBase("有效期开始日期不能为空") ?: return
        val validDateEnd = et_yxqjz.checkBlankBase("有效期截止日期不能为空") ?: return

        var map = HashMap<String,String>()

        map["id"] = id
        map["validDateStart"] = validDateStart
        map["validDateEnd"] = validDateEnd
        map["frontUrl"] = urlzyz
        map["backUrl"] = urlfyz
        // The dialog stays up until mInsert or errMsg fires.
        showProgressDialog()
        mViewModel.checkProcessDriverLicenseUpdate(map)

    }
}
