/*
 * Displays the qualification certificate details for the driver whose id comes from the "id"
 * intent extra. onCreate first fills the name, phone and avatar from UserPreference and then calls
 * initData to request the details through VehicleViewModel. The mDriverQualificationDetailData
 * observer passes the result to setData, which fills the text fields and loads both certificate
 * images. The errMsg observer dismisses the progress dialog and shows the message as a toast.
 */
package com.norverex.assistant.mp.ui.my.qualification

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_qualification.*

class QualificationActivity : XBaseActivity<VehicleViewModel>() {

    override fun providerVMClass() = VehicleViewModel::class.java

    override fun startObserve() {
        mViewModel.mDriverQualificationDetailData.observe(this) {
            dismissProgressDialog()
            setData(it)
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    // An empty id means there is no certificate, so the user is told so and the screen is closed.
    private fun setData(it: DriverLicenseDetailData) {
        if (Utils.isNull(it.id)){
            showToastMessage("暂无资格证")
            finish()
        }
        // A gender of "1" shows male and "0" shows female; any other value leaves the field
        // unchanged.
        if (it.gender == "1") {
            tv_xb.text = "男"
        } else if (it.gender == "0") {
            tv_xb.text = "女"
        }
        // Replaces the phone number that onCreate read from preferences.
        tv_phone.text = it.phone

        tv_csrq.text = it.birthday
        tv_yxqks.text = it.validDateStart
        tv_yxqjz.text = it.validDateEnd

        tv_cclzrq.text = it.issueDate
        tv_zgzh.text = it.qualificationCertificateNumber
        tv_hfjg.text = it.issuedBy
        tv_hkszd.text = it.nativePlace
        tv_zjcx.text = it.quasiDrivingType
        tv_cyzglb.text = it.qualificationCertificateName

        // One option set serves both images, giving the same placeholder while loading, when the
        // URL is null and when loading fails.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_driver_null) //加载成功之前占位图
            .fallback(R.mipmap.icon_driver_null) //url为空的时候,显示的图片
            .error(R.mipmap.icon_driver_null)
        Glide.with(this).load(it.frontUrl).apply(options).into(imageView_id_card_main)
        Glide.with(this).load(it.backUrl).apply(options).into(imageView_id_card_back)

    }

    // Read lazily from the launching intent on first use, which is the call in initData.
    private val id:String by bindExtra("id")

    fun initData(){
        showProgressDialog()
        mViewModel.checkProcessDriverQualificationDetails(id)
    }

    // setContentView must run before the synthetic view references are used, and the request is
    // sent only after the profile fields are filled.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qualification)
        setTitle("资格证信息")
        Glide.with(this).load(UserPreference.getSettingString(this, "Avatar")).into(imageView_security_accident_insert_heads)
        tv_phone.text = UserPreference.getSettingString(this, "phone")
        tv_name.text = UserPreference.getSettingString(this, "UserName")
        initData()
    }
}
