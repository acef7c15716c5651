/*
 * Shows the current user's driving licence record. onCreate sets the layout and title, then
 * initData shows a progress dialog and asks the view model for details with a null argument. The
 * reply arrives through the LiveData observed in startObserve. That observer closes the dialog and
 * hands the record to setData, or shows the error text as a toast. setData copies each field into
 * its TextView and loads the front and back photos with Glide.
 */
package com.norverex.assistant.mp.ui.my.travel

import android.os.Bundle
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.Utils

/**
 *  @Description  行驶证信息
 */
class TravelCardActivity : XBaseActivity<VehicleViewModel>() {

    /**
     * Read lazily from the launching intent's extras under the key "id" through bindExtra.
     */
    private val id: String by bindExtra("id")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_card)
        setTitle("行驶证信息")
        initData()
    }

    override fun startObserve() {
        // Each emission, including later ones, closes the dialog and refills every view.
        mViewModel.mDrivingDetailData.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // A null error message only closes the dialog and shows no toast.
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    fun initData() {
        showProgressDialog()
        mViewModel.myDrivingDetails(null)
    }

    private fun setData(it :DrivingDetailData){
        // A record without an id counts as no licence on file, so the user is told and the screen
        // is closed.
        if (Utils.isNull(it.id)){
            showToastMessage("暂无行驶证")
            finish()
        }
        findViewById<TextView>(R.id.tv_cph).text = it.vehicleNo
        findViewById<TextView>(R.id.tv_yxqjz).text = it.validDateEnd
        findViewById<TextView>(R.id.tv_cllx).text = it.vehicleType
        findViewById<TextView>(R.id.tv_syxz).text = it.useCharacter
        findViewById<TextView>(R.id.tv_fdjh).text = it.engineNo
        findViewById<TextView>(R.id.tv_clsyr).text = it.owner
        findViewById<TextView>(R.id.tv_clsyrzz).text = it.address
        findViewById<TextView>(R.id.tv_cjh).text = it.vin
        findViewById<TextView>(R.id.tv_ppxh).text = it.vehicleBrand
        findViewById<TextView>(R.id.tv_zcrq).text = it.registerDate
        findViewById<TextView>(R.id.tv_hdzrs).text = it.authorizedCapacity
        findViewById<TextView>(R.id.tv_dabh).text = it.fileNumber
        // The elvis fallback covers only null, so an empty string is shown as empty.
        findViewById<TextView>(R.id.tv_zbzl).text = it.curbWeight ?:"0千克"
        findViewById<TextView>(R.id.tv_zzl).text = it.totalMass ?:"0千克"
        findViewById<TextView>(R.id.tv_fzrq).text = it.issuedDate
        findViewById<TextView>(R.id.tv_fzjg).text = it.issuedBy
        findViewById<TextView>(R.id.tv_hdzzl).text = it.approvedLoadCapacity ?:"0千克"
        // Each missing dimension becomes "0". A length of 4200, a null width and a height of 1800
        // read "4200*0*1800毫米".
        findViewById<TextView>(R.id.tv_wkcc).text = "${it.vehicleSizeLong ?:"0"}*${it.vehicleSizeWide ?:"0"}*${it.vehicleSizeHigh ?:"0"}毫米"
        findViewById<TextView>(R.id.tv_zqyzzl).text = it.totalQuasiTractionMass ?:"0千克"
        findViewById<TextView>(R.id.tv_bz).text = it.remarks

        // One option set serves both photos. The same vehicle icon shows while loading, when the
        // URL is null and when the load fails.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null)
            .fallback(R.mipmap.icon_vehicle_null)
            .error(R.mipmap.icon_vehicle_null)
        Glide.with(this)
            .load(it.frontUrl)
            .apply(options)
            .into(findViewById<RoundedImageView>(R.id.imageView_id_card_main));
        Glide.with(this)
            .load(it.backUrl)
            .apply(options)
            .into(findViewById<RoundedImageView>(R.id.imageView_id_card_back));
    }

}
