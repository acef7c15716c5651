/*
 * Shows a vehicle's other permits as a vertical list. Each time the fragment resumes, if its
 * arguments carry an id but no OCR data, it shows a progress dialog and asks VehicleViewModel for
 * the records. The view model's list LiveData closes the dialog, toggles the empty-state view and
 * hands the list to MyAdapter1, which binds the text fields and loads the front and back images
 * with Glide. The error LiveData closes the dialog and toasts the message.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

/**
 * 车辆管理 -- 其他证件
 */
class OtherLicenseDetailFragment: XBaseFragment<VehicleViewModel>() {

    override fun getContentView(): Int {
        return R.layout.fagment_other_license_new
    }

    override fun providerVMClass(): Class<VehicleViewModel>? {
        return VehicleViewModel::class.java
    }

    override fun initView() {
        // The list is vertical and not reversed; the adapter field is created together with the
        // fragment, so it already exists when this runs.
        requireView().findViewById<RecyclerView>(R.id.rv_other_license).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_other_license).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_other_license).setHasFixedSize(true)
        // Nested scrolling is turned off so the list does not scroll by itself inside an enclosing
        // scrolling parent.
        requireView().findViewById<RecyclerView>(R.id.rv_other_license).isNestedScrollingEnabled = false
    }

    override fun initData() {
        // Loads only when an id is passed and no OCR data is. With OCR data or without an id
        // nothing is requested and the list keeps its current rows. onResume calls this, so the
        // fetch repeats on every resume.
        if (arguments?.getString("ocrData") == null && arguments?.getString("id") != null) {
            showProgressDialog()
            mViewModel.checkProcessOtherIcenseDetails(requireArguments().getString("id")!!)
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun startObserve() {
        with(mViewModel) {
            mOtherIcenseDetailData.observe(this@OtherLicenseDetailFragment, Observer {
                dismissProgressDialog()
                // An empty result shows show_view, but the adapter still gets the empty list, so
                // any old rows are cleared too.
                if (it.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.show_view).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.show_view).visibility = View.GONE
                }
                mAdapter1.setNewData(it)
            })
            errMsg.observe(this@OtherLicenseDetailFragment, Observer {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            })
        }
    }

    private fun setData(it: OtherIncenseDetailData) {

    }

    // 创建Adapter
    var mAdapter1: MyAdapter1 = MyAdapter1()

    /**
     * 其他证件列表
     */
    class MyAdapter1 : BaseQuickAdapter<OtherIncenseDetailData, BaseViewHolder>(R.layout.item_other_license_new) {

        override fun convert(helper: BaseViewHolder?, item: OtherIncenseDetailData?) {
            // Rows with a null holder or item are left unbound.
            if (helper == null || item == null) return

            helper.setText(R.id.clh_tv, item.vehicleNo)
                .setText(R.id.zjmc_tv,  item.permitTypeName)
                .setText(R.id.fzjg_tv,  item.issuedBy)
                .setText(R.id.hfrq_tv,  item.issueDate)
                .setText(R.id.jyyxqz_tv,  item.validDateEnd)
                .setText(R.id.zjbh_tv,  item.identificationNumber)

            val ivZyz = helper.getView<ImageView>(R.id.iv_zyz)
            val ivFyz = helper.getView<ImageView>(R.id.iv_fyz)

            // One drawable serves as placeholder while loading, as fallback when the URL is null
            // and as error image when loading fails.
            val options = RequestOptions().placeholder(R.mipmap.icon_vehicle_null).fallback(R.mipmap.icon_vehicle_null).error(R.mipmap.icon_vehicle_null)
            Glide.with(mContext).load(item.frontUrl).apply(options).into(ivZyz)
            Glide.with(mContext).load(item.backUrl).apply(options).into(ivFyz)
        }

    }

}
