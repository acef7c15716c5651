/*
 * Shows a driver's qualification certificate record for the id passed in the launching intent.
 * Each onResume shows a progress dialog and asks VehicleViewModel for the record. The observers
 * set up in startObserve close that dialog, then either fill the text fields and two images
 * through setData or toast the error message. The action bar item opens DriverInfoNewActivity;
 * coming back from it resumes this screen and loads the record again.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.os.Bundle
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.internals.AnkoInternals

class QualificationActivityNew : XBaseActivity<VehicleViewModel>() {
    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java
    /**
     * Taken from the intent extra named id through bindExtra; it is the key for every detail
     * request made in onResume.
     */
    private val id: String by bindExtra(
        "id"
    )
    override fun startObserve() {
        mViewModel.run {

            // Both observers close the progress dialog opened in onResume, so it is hidden whether
            // the request succeeds or fails.
            mDriverQualificationDetailData1.observe(this@QualificationActivityNew) {
                dismissProgressDialog()
                setData(it)
            }
            errMsg.observe(this@QualificationActivityNew) {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            }
        }
    }


    private fun setData(it: DriverLicenseDetailData) {
        // A record with an empty id counts as having no certificate: a toast is shown and the
        // activity is asked to finish.
        if (Utils.isNull(it.id)) {
            showToastMessage("暂无资格证")
            finish()
        }

        // Gender code 1 and code 2 pick the two labels; any other value leaves tv_sex as the
        // layout or an earlier load set it.
        if (it.gender.equals("1")) {
            findViewById<TextView>(R.id.tv_sex).text = "男"
        } else if (it.gender.equals("2")) {
            findViewById<TextView>(R.id.tv_sex).text = "女"
        }
        findViewById<TextView>(R.id.tv_name).text = it.name
        findViewById<TextView>(R.id.tv_jszh).text = it.qualificationCertificateNumber
        findViewById<TextView>(R.id.tv_csrq).text = it.birthday
        findViewById<TextView>(R.id.tv_yxqsrq).text = it.validDateStart
        findViewById<TextView>(R.id.tv_yxjzrq).text = it.validDateEnd
        findViewById<TextView>(R.id.tv_cclzrq).text = it.issueDate
        findViewById<TextView>(R.id.tv_fzjg).text = it.issuedBy

        findViewById<TextView>(R.id.tv_hkszd).text = it.nativePlace
        findViewById<TextView>(R.id.tv_zjcx).text = it.quasiDrivingType

        findViewById<TextView>(R.id.tv_cyzglb).text = it.qualificationCertificateName

        // One options object serves both images: the same icon is shown while loading, when the
        // URL is null (fallback) and when the load fails (error).
        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.icon_driver_null)
            .fallback(R.mipmap.icon_driver_null)
            .error(R.mipmap.icon_driver_null)
        //人像面
        Glide.with(this@QualificationActivityNew)
            .load(it.frontUrl)
            .apply(options)
            .into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))

        //国徽面
        Glide.with(this@QualificationActivityNew)
            .load(it.backUrl)
            .apply(options)
            .into(findViewById<RoundedImageView>(R.id.imageView_id_card_back))
    }

    /**
     * Loading here rather than in onCreate fetches again each time the screen comes back to the
     * foreground, for example after an update in DriverInfoNewActivity.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialog()
        mViewModel.checkProcessDriverQualificationDetails1(id)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qualification_new)
        setTitle("资格证信息")

        findViewById<ActionBar>(R.id.lay_title).actionItem.setText("更新")
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            // Anko turns the pairs into intent extras, so the update screen starts with position
            // set to 1 and new set to 1.
            AnkoInternals.internalStartActivity(
                this@QualificationActivityNew,
                DriverInfoNewActivity::class.java, arrayOf("position" to 1, "new" to 1)
            )
        }
        initData()
    }

    fun initData() {

    }
}
