/*
 * Shows one driver's licence details. Each onResume shows a progress dialog and asks
 * VehicleViewModel to load the licence for the "id" argument. The mDriverLicenseDetailData
 * observer dismisses the dialog and copies the fields into the layout through setData, then loads
 * the front and back images into iv_1 and iv_2. An errMsg value also dismisses the dialog and,
 * when not null, is shown as a toast.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.fragments

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

class DriverLicenseDetailFragment: XBaseFragment<VehicleViewModel>() {

    override fun initView() {

        requireView().findViewById<ImageView>(R.id.iv_1).setOnClickListener{
        }

        requireView().findViewById<ImageView>(R.id.iv_2).setOnClickListener{
        }
    }


    /**
     * Because loading starts here, the licence is fetched again every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        showProgressDialog()

        // requireArguments and !! make a missing argument bundle or missing "id" throw rather than
        // send a null id.
        mViewModel.checkProcessDriverLicenseDetails(
           requireArguments().getString("id")!!
        )
    }

    override  fun getContentView(): Int {
        return R.layout.fagment_driver_license_detail_new
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.mDriverLicenseDetailData.observe(this, {
            dismissProgressDialog()

            setData(it)
        })

        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    private  fun setData(dld: DriverLicenseDetailData){

        // Gender here uses "1" and "0"; any other value leaves the label unchanged.
        if(dld.gender == "1"){
            requireView().findViewById<TextView>(R.id.xb_tv).text = "男"
        }
        else if(dld.gender == "0"){
            requireView().findViewById<TextView>(R.id.xb_tv).text = "女"
        }

        requireView().findViewById<TextView>(R.id.jszh_tv).text = dld.driverLicenseNumber

        requireView().findViewById<TextView>(R.id.xm_tv).text = dld.driverName

        requireView().findViewById<TextView>(R.id.csrq_tv).text = dld.birthday

        requireView().findViewById<TextView>(R.id.hkszd_tv).text = dld.nativePlace

        requireView().findViewById<TextView>(R.id.zjcx_tv).text = dld.quasiDrivingType

        requireView().findViewById<TextView>(R.id.cclzrq_tv).text = dld.issueDate

        requireView().findViewById<TextView>(R.id.yxqsrq_tv).text = dld.validDateStart

        requireView().findViewById<TextView>(R.id.yxjzrq_tv).text = dld.validDateEnd

        requireView().findViewById<TextView>(R.id.hfjg_tv).text = dld.issuedBy

        requireView().findViewById<TextView>(R.id.dabh_tv).text = dld.fileNumber

        requireView().findViewById<TextView>(R.id.jl_tv).text = dld.record

        // The same icon shows while loading, when the URL is null and when loading fails.
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null) //占位图
            .fallback(R.mipmap.icon_vehicle_null) //url为空的时候,显示的图片
            .error(R.mipmap.icon_vehicle_null) //图片加载失败的时候显示

        // Glide.with(requireActivity()) ties these requests to the activity's lifecycle.
        Glide.with(requireActivity()).load(dld.frontUrl).apply(requestOptions).into(requireView().findViewById<ImageView>(R.id.iv_1))

        Glide.with(requireActivity()).load(dld.backUrl).apply(requestOptions).into(requireView().findViewById<ImageView>(R.id.iv_2))
    }

}
