/*
 * Shows one driver's license record, looked up by the "id" extra. Each onResume shows a progress
 * dialog and asks VehicleViewModel for the details. The mDriverLicenseDetailData1 observer closes
 * the dialog and fills the text views and both card images, while the errMsg observer closes it
 * and shows the message as a toast. The title action opens DriverInfoNewActivity on its first
 * page, and because the fetch is made in onResume the record is reloaded on return.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.os.Bundle
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_driver_card_new.*
import org.jetbrains.anko.startActivity

class DriverCardActivityNew : XBaseActivity<VehicleViewModel>() {


    private val id: String by bindExtra("id")

    override fun providerVMClass() = VehicleViewModel::class.java
    override fun startObserve() {
    mViewModel.mDriverLicenseDetailData1.observe(this, Observer {
                dismissProgressDialog()
                setData(it)
            })

            // 失败
            mViewModel.errMsg.observe(this, Observer {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_card_new)
        setTitle("驾驶证信息")
        lay_title.actionItem.text = "更新"
        lay_title.actionItem.setOnClickListener{
            // Page 0 is the driving license tab, and "new" set to 1 makes that screen hide its tab
            // strip.
            startActivity<DriverInfoNewActivity>("position" to 0 ,"new" to 1 )

        }
        initData()

    }

    private fun setData(it: DriverLicenseDetailData) {
        // A record without an id is treated as having no license: the user is told, and the screen
        // is closed.
        if (Utils.isNull(it.id)) {
           showToastMessage("暂无驾驶证")
            finish()
        }
        tv_jszh.text = it.driverLicenseNumber
        tv_name.text = it.driverName
        // Only "1" and "2" are mapped, so any other gender value leaves tv_sex with its previous
        // text.
        when(it.gender){
            "1"->{
                tv_sex.text = "男"
            }
            "2" ->{
                tv_sex.text = "女"
            }
        }

        tv_csrq.text = it.birthday
        tv_hkszd.text = it.nativePlace
        tv_zjcx.text = it.quasiDrivingType
        tv_hfjg.text = it.issuedBy
        tv_dabh.text = it.fileNumber
        tv_jl.text = it.record
        tv_cclzrq.text = it.issueDate
        tv_yxqsrq.text = it.validDateStart
        tv_yxjzrq.text = it.validDateEnd


        // One icon covers all three cases: while the image loads, when the URL is null, and when
        // loading fails.
        val options = RequestOptions()
                .placeholder(R.mipmap.icon_driver_null)
                .fallback(R.mipmap.icon_driver_null)
                .error(R.mipmap.icon_driver_null)

        Glide.with(this).load(it.frontUrl).apply(options).into(imageView_id_card_main)

        Glide.with(this).load(it.backUrl).apply(options).into(imageView_id_card_back)
    }

    fun initData() {
    }

    override fun onResume() {
        super.onResume()
        showProgressDialog()
        // Runs on every resume, not only in onCreate, so edits made in the update screen show up
        // when the user comes back.
        mViewModel.checkProcessDriverLicenseDetails1(id)
    }


}
