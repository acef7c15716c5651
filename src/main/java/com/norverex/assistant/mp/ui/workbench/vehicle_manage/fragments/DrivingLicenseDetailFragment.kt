/*
 * Shows a vehicle's driving license details on one page of the vehicle detail tabs. Every onResume
 * calls initData, which shows a progress dialog and asks the view model for the details of the
 * "id" argument. The mDrivingDetailData observer closes the dialog and setData fills the text
 * fields and loads the front and back photos with Glide. The errMsg observer closes the dialog and
 * shows any message as a toast.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.fagment_driving_license_detail_new.*

class DrivingLicenseDetailFragment :XBaseFragment<VehicleViewModel>(){
    override fun initView() {
        iv_zyz.setOnClickListener{
        }
        iv_fyz.setOnClickListener{
        }
    }

    // Reloads on every resume, so the page is fetched again after returning from another screen.
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        showProgressDialog()
        // Throws if the host did not put an "id" string into the arguments; VehicleDetailActivity
        // always does.
        val id = requireArguments().getString("id")!!
        //获取行驶证信息
        mViewModel.checkProcessDrivingDetails(id)

    }

    override fun startObserve() {
        mViewModel.mDrivingDetailData.observe(this){
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            it?.run {
                showToastMessage(this)
            }
        }
    }



    private fun setData(it: DrivingDetailData) {
        cph_tv.text = it.vehicleNo
        cllx_tv.text = it.vehicleType
        syr_tv.text = it.owner
        clsyrzz_tv.text = it.address
        syxz_tv.text = it.useCharacter
        ppxh_tv.text = it.vehicleBrand
        cjh_tv.text = it.vin
        fdjh_tv.text = it.engineNo
        zcrq_tv.text = it.registerDate
        fzrq_tv.text = it.issuedDate
        fzjg_tv.text = it.issuedBy
        dabh_tv.text = it.fileNumber
        hdzrs_tv.text = it.authorizedCapacity
        // Weights get a 千克 (kilogram) suffix, e.g. totalMass "1800" shows as 1800千克; when
        // Utils.isNull is true the view keeps its previous text.
        if(!Utils.isNull(it.totalMass)){
            zzl_tv.text = "${it.totalMass}千克"
        }
        if(!Utils.isNull(it.curbWeight)){
            zbzl_tv.text = "${it.curbWeight}千克"
        }
        if(!Utils.isNull(it.approvedLoadCapacity)){
            hdzzl_tv.text = "${it.approvedLoadCapacity}千克"
        }
        // Shown if any one dimension is present, so missing ones are left blank. With all
        // three present, this gives for example 6000*2500*3200毫米.
        if(!Utils.isNull(it.vehicleSizeLong) || !Utils.isNull(it.vehicleSizeWide)||!Utils.isNull(it.vehicleSizeHigh)){
            clcc_tv.text = "${it.vehicleSizeLong ?: ""}*${it.vehicleSizeWide ?: ""}*${it.vehicleSizeHigh ?: ""}毫米"
        }
        if(!Utils.isNull(it.totalQuasiTractionMass)){
            zqyzzl_tv.text = "${it.totalQuasiTractionMass}千克"
        }
        bz_tv.text = it.remarks
        jyyxqz_tv.text = it.validDateEnd
        //照片
        val options = RequestOptions()
                .placeholder(R.mipmap.icon_vehicle_null)
                .fallback(R.mipmap.icon_vehicle_null)
                .error(R.mipmap.icon_vehicle_null)
        // Using the host activity as Glide's context ties these loads to the activity's lifecycle.
        Glide.with(requireActivity()).load(it.frontUrl).apply(options).into(iv_zyz)

        Glide.with(requireActivity()).load(it.backUrl).apply(options).into(iv_fyz)


    }

    // Provides the layout whose views (cph_tv, iv_zyz and the rest) setData writes into.
    override fun getContentView(): Int {
        return R.layout.fagment_driving_license_detail_new
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
      return VehicleViewModel::class.java
    }

}
