/*
 * Loads one stored document record by the id in the fragment arguments and fills the detail layout
 * with it. initData shows a progress dialog and requests the record. The observer then dismisses
 * the dialog and either calls setData or shows the error message.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.fragments

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

class OtherVehicleDetailFragment : XBaseFragment<VehicleViewModel>() {
    override fun getContentView(): Int {
        return R.layout.fagment_vehicle_document_detail
    }

    override fun initData() {
        showProgressDialog()
        // The id argument must be present, because a missing one throws at !! before any request
        // is made.
        mViewModel.checkProcessOtherVehicleDetailData(requireArguments().getString("id")!!)
    }

    override fun initView() {

    }

    override fun providerVMClass() = VehicleViewModel::class.java

    override fun startObserve() {
        mViewModel.apply {
            mVehicleOtherPermitData.observe(this@OtherVehicleDetailFragment, Observer { data ->
                dismissProgressDialog()
                setData(data)
            })
            errMsg.observe(this@OtherVehicleDetailFragment) {
                dismissProgressDialog()
                if (it != null)
                    showToastMessage(it)
            }
        }

    }

    private fun setData(data: VehicleOtherPermitData) {
        // The first field shows the record's vehicle number.
        requireView().findViewById<TextView>(R.id.et_cph).text = data.vehicleNo
        requireView().findViewById<TextView>(R.id.et_zjmc).text = data.permitTypeName
        requireView().findViewById<TextView>(R.id.et_yxqks).text = data.validDateStart
        requireView().findViewById<TextView>(R.id.et_yxqjz).text = data.validDateEnd
        // The issuing authority goes into an EditText through setText, while the other fields are
        // plain TextView text.
        requireView().findViewById<EditText>(R.id.et_hfjg).setText(data.issuedBy)

        requireView().findViewById<TextView>(R.id.et_hfrq).text = data.issueDate

        // The same icon is used while loading, when the URL is null, and when loading fails, so a
        // missing or broken front or back image still shows that icon.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null)//图片加载出来前，显示的图片
            .fallback(R.mipmap.icon_vehicle_null) //url为空的时候,显示的图片
            .error(R.mipmap.icon_vehicle_null)


        Glide.with(requireActivity()).load(data.frontUrl)
            .apply(options)
            .into(requireView().findViewById<ImageView>(R.id.iv_1));

        Glide.with(requireActivity()).load(data.backUrl)
            .apply(options)

            .into(requireView().findViewById<ImageView>(R.id.iv_2));
    }
}
