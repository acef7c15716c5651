/*
 * Shows the current user's vehicle file. onCreate sets the layout and title and calls initData,
 * which shows a progress dialog and asks the view model for vehicle details with a null argument.
 * The result comes back through mVehicleDetailData, observed in startObserve, which closes the
 * dialog and passes the record to setData. Messages from errMsg also close the dialog and show as
 * a toast. setData fills every TextView, adds units to measured values and loads three photos with
 * Glide.
 */
package com.norverex.assistant.mp.ui.my.vehicle

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

/**
 *  @Description  车辆档案详情
 */
class VehicleDataActivity : XBaseActivity<VehicleViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_data)
        setTitle("车辆档案")
        initData()
    }

    override fun startObserve() {
        // Every new emission closes the dialog and rewrites all fields.
        mViewModel.mVehicleDetailData.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // A null message closes the dialog without a toast.
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    fun initData() {
        showProgressDialog()
        mViewModel.myVehicleDetails(null)
    }

    private fun setData(it :VehicleDetailData){
        findViewById<TextView>(R.id.suoshu_tv).text = it.owner
        findViewById<TextView>(R.id.cph_tv).text = it.vehicleNo
        findViewById<TextView>(R.id.cdbh_tv).text = it.vehicleNum
        findViewById<TextView>(R.id.pp_tv).text = it.vehicleBrand
        findViewById<TextView>(R.id.xh_tv).text = it.model
        findViewById<TextView>(R.id.cjh_tv).text = it.vin
        findViewById<TextView>(R.id.fdjh_tv).text = it.engineNo
        findViewById<TextView>(R.id.pfbz_tv).text = it.emissionStandard
        findViewById<TextView>(R.id.maxml_tv).text = it.maxHorsepower
        findViewById<TextView>(R.id.clly_tv).text = it.vehicleSource
        findViewById<TextView>(R.id.cllx_tv).text = it.vehicleTypeName
        // Only 0 and 1 are mapped to a status text. Any other value leaves clzt_tv with whatever
        // text it already had.
        if (it.isUse == 0 ){
            findViewById<TextView>(R.id.clzt_tv).text = "正常"
        }else if (it.isUse == 1 ){
            findViewById<TextView>(R.id.clzt_tv).text ="暂停"
        }
        findViewById<TextView>(R.id.rllx_tv).text = it.fuelTypeName
        // The litre suffix is appended directly, with no empty check, unlike the weights and sizes
        // below.
        findViewById<TextView>(R.id.bglyh_tv).text =  it.hundredKmDeplete+"L"
        findViewById<TextView>(R.id.qjdw_tv).text = it.forwardGear
        findViewById<TextView>(R.id.dtdw_tv).text = it.recedeGear
        findViewById<TextView>(R.id.ltgg_tv).text = it.tyreSize
        findViewById<TextView>(R.id.ltsl_tv).text = it.tyreNum
        // A null or empty value shows as blank rather than as a bare unit, and a totalMass of
        // "4500" reads "4500千克". The same rule covers the other weights, the carriage sizes in
        // millimetres and the volume in cubic metres.
        findViewById<TextView>(R.id.zzl_tv).text = if(it.totalMass.isNullOrEmpty()) "" else it.totalMass +"千克"
        findViewById<TextView>(R.id.zbzl_tv).text = if(it.curbWeight.isNullOrEmpty()) "" else it.curbWeight +"千克"
        findViewById<TextView>(R.id.hdzzl_tv).text = if(it.ratifiedLoadCapacity.isNullOrEmpty()) "" else it.ratifiedLoadCapacity +"千克"
        findViewById<TextView>(R.id.xc_tv).text = if(it.carriageLength.isNullOrEmpty()) "" else it.carriageLength +"毫米"
        findViewById<TextView>(R.id.xk_tv).text = if(it.carriageWide.isNullOrEmpty()) "" else it.carriageWide +"毫米"
        findViewById<TextView>(R.id.xg_tv).text = if(it.carriageHigh.isNullOrEmpty()) "" else it.carriageHigh +"毫米"
        findViewById<TextView>(R.id.cxtj_tv).text = if(it.volume.isNullOrEmpty()) "" else it.volume +"立方米"
        findViewById<TextView>(R.id.gzsj_tv).text = it.purchaseDate
        findViewById<TextView>(R.id.sscd_tv).text = it.deptName
        findViewById<TextView>(R.id.jsy_tv).text = it.userNames

        // Shared by all three photos: the vehicle icon shows while loading, for a null URL and
        // when a load fails.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null)
            .fallback(R.mipmap.icon_vehicle_null)
            .error(R.mipmap.icon_vehicle_null)
        // photoFront, photoBahind and photo are loaded as separate requests. A failure in one
        // shows the icon only in its own ImageView and leaves the other two unaffected.
        Glide.with(this)
            .load(it.photoFront)
            .apply(options)
            .into(findViewById<ImageView>(R.id.iv_cqz))
        Glide.with(this)
            .load(it.photoBahind)
            .apply(options)
            .into(findViewById<ImageView>(R.id.iv_ccz))
        Glide.with(this)
            .load(it.photo)
            .apply(options)
            .into(findViewById<ImageView>(R.id.iv_chz))
    }

}
