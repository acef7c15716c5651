/*
 * Shows the driver's-licence details for the record whose id is passed in the "id" extra. onCreate
 * first fills avatar, phone and name from UserPreference and then calls initData, which shows a
 * progress dialog and asks VehicleViewModel for the details. The mDriverLicenseDetailData observer
 * hands the result to setData, which fills the text fields and loads the front and back images
 * with Glide. Errors from the request only dismiss the dialog and show a toast.
 */
package com.norverex.assistant.mp.ui.my.driver_card

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class DriverCardActivity : XBaseActivity<VehicleViewModel>() {
    private val id by bindExtra<String>("id")


    override fun startObserve() {

        mViewModel.run {
            mDriverLicenseDetailData.observe(this@DriverCardActivity, Observer {
                dismissProgressDialog()

                setData(it)
            })

            errMsg.observe(this@DriverCardActivity, Observer {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(this)
                }
            })
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_card)
        title = "驾驶证信息"
        // Avatar, phone and name come from stored preferences, so they appear before the request
        // returns; setData later overwrites tv_phone with the licence record's phone.
        Glide.with(this).load(UserPreference.getSettingString(this, "Avatar")).into(
                findViewById<RoundedImageView>(R.id.imageView_security_accident_insert_heads)
        )
        findViewById<TextView>(R.id.tv_phone).setText(UserPreference.getSettingString(this, "phone"))
        findViewById<TextView>(R.id.tv_name).setText(UserPreference.getSettingString(this, "UserName"))
        initData()
    }


    private fun setData(it: DriverLicenseDetailData) {

        // A record with a null id is treated as having no licence: a toast is shown and the
        // activity is finished.
        if (Utils.isNull(it.id)) {
            showToastMessage("暂无驾驶证")
            finish()
        }
        // Gender "1" shows 男 and "0" shows 女; any other value leaves tv_xb as it was.
        if (it.gender == "1") {
            findViewById<TextView>(R.id.tv_xb).setText("男")
        } else if (it.gender == "0") {
            findViewById<TextView>(R.id.tv_xb).setText("女")
        }
        findViewById<TextView>(R.id.tv_phone).setText(it.phone)
        findViewById<TextView>(R.id.tv_jszh).setText(it.driverLicenseNumber)
        findViewById<TextView>(R.id.tv_hkszd).setText(it.nativePlace)
        findViewById<TextView>(R.id.tv_csrq).setText(it.birthday)
        findViewById<TextView>(R.id.tv_yxqks).setText(it.validDateStart)
        findViewById<TextView>(R.id.tv_yxqjz).setText(it.validDateEnd)
        findViewById<TextView>(R.id.tv_zjcxdh).setText(it.quasiDrivingType)
        findViewById<TextView>(R.id.tv_cclzrq).setText(it.issueDate)
        findViewById<TextView>(R.id.tv_hfjg).setText(it.issuedBy)
        findViewById<TextView>(R.id.tv_dabh).setText(it.fileNumber)
        findViewById<TextView>(R.id.tv_jl).setText(it.record)

        // Both images share these options: icon_driver_null appears while loading, when the URL is
        // null, and when loading fails.
        val options = RequestOptions()
                .placeholder(R.mipmap.icon_driver_null)
                .fallback(R.mipmap.icon_driver_null)
                .error(R.mipmap.icon_driver_null)
        Glide.with(this@DriverCardActivity)
                .load(it.frontUrl)
                .apply(options)
                .into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))
        Glide.with(this@DriverCardActivity)
                .load(it.backUrl)
                .apply(options)
                .into(findViewById<RoundedImageView>(R.id.imageView_id_card_back))
    }

    /**
     * The progress dialog shown here is dismissed by either observer, whether the request succeeds
     * or fails.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessDriverLicenseDetails(id)
    }

    override fun providerVMClass(): Class<VehicleViewModel> = VehicleViewModel::class.java


}
