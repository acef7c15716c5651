/*
 * Shows one vehicle's licence record. On each resume it shows a progress dialog and asks
 * VehicleViewModel for the record whose id comes from the fragment arguments. The detail LiveData
 * closes the dialog and fills the text views and the front and back images through setData. The
 * error LiveData closes the dialog and toasts the message when it is not null.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils

class TexiIcenseDetailFragment: XBaseFragment<VehicleViewModel>() {

    override fun getContentView(): Int {
        return R.layout.fagment_taxi_icense_detail_new
    }

    override fun providerVMClass(): Class<VehicleViewModel>? {
        return VehicleViewModel::class.java
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_zyz).setOnClickListener {

        }

        requireView().findViewById<ImageView>(R.id.iv_fyz).setOnClickListener {

        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        showProgressDialog()
        // The id argument is required, because the !! throws a NullPointerException when it is
        // missing. Since onResume calls this, each resume refetches the record and shows the
        // dialog again.
        mViewModel.checkProcessIcenseDetails(requireArguments().getString("id")!!)

    }

    override fun startObserve() {
        with(mViewModel) {
            mIcenseDetailData.observe(this@TexiIcenseDetailFragment, Observer {
                dismissProgressDialog()
                setData(it)
            })
            errMsg.observe(this@TexiIcenseDetailFragment, Observer {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            })
        }
    }

    private fun setData(it: IcenseDetailData) {
        requireView().findViewById<TextView>(R.id.yzmc_tv).text = it.owner
        requireView().findViewById<TextView>(R.id.clhp_tv).text = it.vehicleNo
        requireView().findViewById<TextView>(R.id.cllx_tv).text = it.vehicleType
        // Tonnage and seat count get their unit suffix only when non-empty: "5" becomes "5吨",
        // while null or "" shows blank.
        requireView().findViewById<TextView>(R.id.dw_tv).text = if (it.tonnage.isNullOrEmpty()) "" else it.tonnage + "吨"
        requireView().findViewById<TextView>(R.id.zw_tv).text = if (it.seateNum.isNullOrEmpty()) "" else it.seateNum + "座"
        // The size line is set only when Utils.isNull rejects at least one dimension. Missing
        // parts print as empty, so length 4500, width null and height 1800 give "4500**1800毫米".
        // Otherwise clcc_tv keeps whatever text it already had.
        if (!Utils.isNull(it.vehicleSizeLength) || !Utils.isNull(it.vehicleSizeWidth) || !Utils.isNull(it.vehicleSizeHeight)) {
            requireView().findViewById<TextView>(R.id.clcc_tv).text = (it.vehicleSizeLength ?: "") + "*" + (it.vehicleSizeWidth ?: "") + "*" + (it.vehicleSizeHeight ?: "") + "毫米"
        }
        requireView().findViewById<TextView>(R.id.fzjg_tv).text = it.issuedBy
        requireView().findViewById<TextView>(R.id.dlyszh_tv).text = it.norveRexCertificate
        requireView().findViewById<TextView>(R.id.fzrq_tv).text = it.issuedDate
        requireView().findViewById<TextView>(R.id.jyyxqz_tv).text = it.validDateEnd

        // A null URL shows the fallback image and a failed load shows the error image; both are
        // the same empty-vehicle drawable, which is also the placeholder.
        val options = RequestOptions().placeholder(R.mipmap.icon_vehicle_null).fallback(R.mipmap.icon_vehicle_null).error(R.mipmap.icon_vehicle_null)
        Glide.with(requireActivity()).load(it.frontUrl).apply(options).into(requireView().findViewById<ImageView>(R.id.iv_zyz))
        Glide.with(requireActivity()).load(it.backUrl).apply(options).into(requireView().findViewById<ImageView>(R.id.iv_fyz))

    }

}
