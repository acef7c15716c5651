/*
 * Shows one driver's qualification certificate, following the same flow as the licence screen.
 * onResume shows a progress dialog and requests the record for the "id" argument. The
 * mDriverQualificationDetailData observer dismisses the dialog and fills the views. The result
 * arrives as DriverLicenseDetailData, whose certificate number and name are read alongside the
 * personal and validity fields. Images of the two sides load through Glide with one icon for
 * loading, a null URL and failure.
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

class DriverQualificationsDetailFragment: XBaseFragment<VehicleViewModel>() {

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_1).setOnClickListener{
        }

        requireView().findViewById<ImageView>(R.id.iv_2).setOnClickListener{
        }
    }


    /**
     * Because loading starts here, the certificate is fetched again every time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        showProgressDialog()
        // Throws if the arguments or the "id" string are missing.
        mViewModel.checkProcessDriverQualificationDetails(
            requireArguments().getString("id")!!
        )
    }

    override  fun getContentView(): Int {
        return R.layout.fagment_driver_zigezheng_detail_new
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.mDriverQualificationDetailData.observe(this, {
            dismissProgressDialog()

            setData(it)
        })

        // The dialog is dismissed for any error value; only a non-null message is shown as a
        // toast.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    private  fun setData(dld: DriverLicenseDetailData){

        // Gender uses "1" and "0" as on the licence screen; other values leave the label
        // unchanged.
        if(dld.gender == "1"){
            requireView().findViewById<TextView>(R.id.xb_tv).text = "男"
        }else if(dld.gender == "0"){
            requireView().findViewById<TextView>(R.id.xb_tv).text = "女"
        }

        //资格证号
        requireView().findViewById<TextView>(R.id.zgzh_tv).text = dld.qualificationCertificateNumber

        requireView().findViewById<TextView>(R.id.xm_tv).text = dld.driverName

        //出生日期
        requireView().findViewById<TextView>(R.id.csrq_tv).text = dld.birthday

        //住所
        requireView().findViewById<TextView>(R.id.hkszd_tv).text = dld.nativePlace

        //准驾车型
        requireView().findViewById<TextView>(R.id.zjcx_tv).text = dld.quasiDrivingType

        //初次领证日期
        requireView().findViewById<TextView>(R.id.cclzrq_tv).text = dld.issueDate

        //有效期起始日期
        requireView().findViewById<TextView>(R.id.yxqsrq_tv).text = dld.validDateStart

        //有效期截止日期
        requireView().findViewById<TextView>(R.id.yxjzrq_tv).text = dld.validDateEnd

        //从业资格级别
        requireView().findViewById<TextView>(R.id.cyzglb_tv).text = dld.qualificationCertificateName

        //发证机关
        requireView().findViewById<TextView>(R.id.fzjg_tv).text = dld.issuedBy

        //档案编号
        requireView().findViewById<TextView>(R.id.tv_dabh).text = dld.fileNumber


        // One icon serves as placeholder, null-URL fallback and error image.
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null) //占位图
            .fallback(R.mipmap.icon_vehicle_null) //url为空的时候,显示的图片
            .error(R.mipmap.icon_vehicle_null) //图片加载失败的时候显示

        // Glide.with(requireActivity()) ties these requests to the activity's lifecycle.
        Glide.with(requireActivity()).load(dld.frontUrl).apply(requestOptions).into(requireView().findViewById<ImageView>(R.id.iv_1))

        Glide.with(requireActivity()).load(dld.backUrl).apply(requestOptions).into(requireView().findViewById<ImageView>(R.id.iv_2))
    }
}
