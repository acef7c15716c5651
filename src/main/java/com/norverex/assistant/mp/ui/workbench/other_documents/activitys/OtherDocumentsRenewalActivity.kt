/*
 * Screen for renewing another kind of document: it shows the document name and the holder's name
 * (or the plate number for vehicle permits), lets the user pick a front and a back image and a
 * start and end date, then submits them. Tapping an image sets ImgType, asks for permissions,
 * opens a single-image picker and uploads the pick through VehicleViewModel. The upload observer
 * reads ImgType to decide which url field and ImageView get the result. Submit checks both dates,
 * sends id, dates and both urls, and each request's observer closes the progress dialog.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.activitys

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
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
import java.util.HashMap

class OtherDocumentsRenewalActivity:XBaseActivity<VehicleViewModel>() {
    private val id: String by bindExtra("id")
    private val name: String by bindExtra("name")
    private val zjmc: String by bindExtra("zjmc")
    private val permitType: String by bindExtra("permitType")
    private val vehicleNo: String by bindExtra("vehicleNo")
    /**
     * Hold the uploaded front and back image urls. They start empty and are sent as frontUrl and
     * backUrl as they stand, so a submit without uploads sends empty strings.
     */
    var urlzyz: String =""
    var urlfyz: String =""
    /**
     * 1 means the front image (iv_zyz) and 2 the back (iv_fyz). It is set on tap before the picker
     * opens and read only when the upload result arrives.
     */
    var ImgType=1
    /**
     * Minimum and maximum of 1 limit the picker to exactly one image per tap.
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 889
    val SPAN_COUNT = 4
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fagment_other_document_renewal)
        initView()
    }
    fun initView(){
        setTitle("其他证件续期")

        findViewById<TextView>(R.id.et_zjmc).setText(zjmc)
        findViewById<TextView>(R.id.et_xm).setText(name)
        // For vehicle permits the second field is relabelled and shows vehicleNo instead of the
        // holder's name.
        if (permitType=="车辆")
        {
            findViewById<TextView>(R.id.tv_cph).setText("车牌号")
            findViewById<TextView>(R.id.et_xm).setText(vehicleNo)
        }

        findViewById<ImageView>(R.id.iv_zyz).setOnClickListener {
            ImgType=1
            openImageSelector(this)
        }
        findViewById<ImageView>(R.id.iv_fyz).setOnClickListener {
            ImgType=2
            openImageSelector(this)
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
     * The chosen time in milliseconds is formatted as yyyy-MM-dd in the device's time zone and
     * written into the TextView that was tapped.
     */
    fun showTimePicketPickerday(textview: TextView) {
        TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack { timePickerView, millSeconds ->
                val year = Date(millSeconds)
                textview.setText(SimpleDateFormat("yyyy-MM-dd").format(year))
            }
            .build()
            .show(this.supportFragmentManager, "All")
    }

    fun initData() {

    }
    override fun startObserve() {
        //范作ViewModel的监听
        mViewModel.run {
            // A successful renewal request closes the dialog, shows a toast and finishes the
            // screen.
            mInsert.observe(this@OtherDocumentsRenewalActivity){
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            }
            uploadAction.observe(this@OtherDocumentsRenewalActivity) {
                dismissProgressDialog()
                showToastMessage("已上传")
                // Each returned item overwrites the same field and image, so if several come back
                // the last one's url is kept.
                for (it in it) {
                    if(ImgType==1)
                    {
                        urlzyz = it.url
                        Glide.with(this@OtherDocumentsRenewalActivity).load(urlzyz).into(
                            findViewById<ImageView>(R.id.iv_zyz)
                        )
                    }
                    else if(ImgType==2)
                    {
                        urlfyz = it.url
                        Glide.with(this@OtherDocumentsRenewalActivity).load(urlfyz).into(
                            findViewById<ImageView>(R.id.iv_fyz)
                        )
                    }

                }
            }
            errMsg.observe(this@OtherDocumentsRenewalActivity) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }
    private fun openImageSelector(activity: Activity) {
        // The picker opens only from onSuccess, so both storage and camera permissions must be
        // granted first.
        doAfterPermission(arrayOf(READ_EXTERNAL_STORAGE,CAMERA), 0x1f9,object : BaseActivity.OnRequestPermissionCallBack{
            override fun onSuccess(requestCode: Int, perms: List<String>) {
                UtilsKotlin.openImageSelector(activity,MIN_IMAGE_SELECT, MAX_IMAGE_SELECT, CHOOSE_REQUEST,SPAN_COUNT, object: UtilsKotlin.ForMyResult() {
                    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                        // A null result returns before the progress dialog is shown or any upload
                        // starts.
                        result ?: return
                        showProgressDialog()
                        mViewModel.uploadFile(result)
                    }
                })
            }

        })
    }
    fun submitInstert(){
        // A null from checkBlankBase on either date stops the submit before the map is built or a
        // request is sent.
        val validDateStart = findViewById<TextView>(R.id.et_yxqks).checkBlankBase("有效期开始日期不能为空")?:return
        val validDateEnd = findViewById<TextView>(R.id.et_yxqjz).checkBlankBase("有效期截止日期不能为空")?:return
        var map= HashMap<String,String>()
        map.put("id",id)
        map.put("validDateStart",validDateStart)
        map.put("validDateEnd",validDateEnd)
        map.put("frontUrl",urlzyz)
        map.put("backUrl",urlfyz)
        showProgressDialog()
        mViewModel.checkProcessOtherUpdate(map)
    }

    /**
     * Tells the base activity which ViewModel class backs mViewModel.
     */
    override fun providerVMClass(): Class<VehicleViewModel> =VehicleViewModel::class.java
}
