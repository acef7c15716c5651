/*
 * Shows the details of one vehicle. Each time the fragment resumes, it reads the "id" argument,
 * opens a progress dialog and asks VehicleViewModel to load that vehicle. The view model answers
 * through mVehicleDetailData or errMsg, and startObserve watches both. Either answer closes the
 * dialog, and a detail result is written into the layout by setData. setData also loads three
 * vehicle photos with Glide and shows or hides a group of rows depending on carType.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils

/**
 * 车辆信息  车辆信息列表 点击进入的车辆详情
 */
class VehicleInformationDetailFragment :
    XBaseFragment<VehicleViewModel>() {

    /**
     * Every id looked up in this class must exist in this layout, because the findViewById results
     * are used without null checks.
     */
    override fun getContentView(): Int {
        return R.layout.fagment_vehicle_information_detail_new;
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    /**
     * Attaches click listeners to the three photo ImageViews that setData later fills through
     * Glide.
     */
    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_cqz).setOnClickListener {

        }
        requireView().findViewById<ImageView>(R.id.iv_ccz).setOnClickListener {

        }
        requireView().findViewById<ImageView>(R.id.iv_chz).setOnClickListener {

        }
    }

    /**
     * Reloading here instead of once means the detail is fetched again, and the progress dialog
     * reopened, every time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        showProgressDialog()
        // The !! makes a missing or null "id" argument throw at once instead of passing null on.
        // requireArguments likewise throws if the fragment has no arguments bundle.
        val id: String = requireArguments().getString("id")!!
        mViewModel!!.checkProcessVehicleDetails(id)
    }

    override fun startObserve() {
        val mMutableLiveData: MutableLiveData<VehicleDetailData> =
            mViewModel.mVehicleDetailData
        // With the fragment as lifecycle owner, callbacks arrive only while it is at least
        // started. Each detail emitted closes the dialog opened in initData and repaints the
        // screen.
        mMutableLiveData.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        // A reported error also closes the dialog, so a failed load does not leave it spinning. A
        // null message closes it silently, without a toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Views are not cleared before writing, so a field skipped by one of the guards below keeps
     * whatever text it already had, from the layout or from an earlier load.
     */
    private fun setData(item: VehicleDetailData) {
        requireView().findViewById<TextView>(R.id.suoshu_tv).setText(item.owner)
        requireView().findViewById<TextView>(R.id.cph_tv).setText(item.vehicleNo)
        requireView().findViewById<TextView>(R.id.cllx_tv).setText(item.productionCategory)
        requireView().findViewById<TextView>(R.id.pp_tv).setText(item.vehicleBrand)
        requireView().findViewById<TextView>(R.id.xh_tv).setText(item.model)
        requireView().findViewById<TextView>(R.id.cjh_tv).setText(item.vin)
        requireView().findViewById<TextView>(R.id.fdjh_tv).setText(item.engineNo)
        requireView().findViewById<TextView>(R.id.maxml_tv).setText(item.maxHorsepower)
        requireView().findViewById<TextView>(R.id.pfbz_tv).setText(item.emissionStandard)
        requireView().findViewById<TextView>(R.id.rllx_tv)
            .setText(
                item.fuelTypeName
            )
        // Fuel use gets an "L" suffix, so 8.5 becomes "8.5L". If the guard fails, the view is left
        // untouched.
        if (!Utils.isNull(item.hundredKmDeplete)) {
            requireView().findViewById<TextView>(R.id.bglyh_tv).setText(
                item.hundredKmDeplete
                    .toString() + "L"
            )
        }
        requireView().findViewById<TextView>(R.id.qjdw_tv).setText(
            item
                .forwardGear
        )
        requireView().findViewById<TextView>(R.id.dtdw_tv).setText(
            item
                .recedeGear
        )
        requireView().findViewById<TextView>(R.id.ltgg_tv)
            .setText(
                item.tyreSize
            )
        requireView().findViewById<TextView>(R.id.ltsl_tv).setText(
            item.tyreNum
        )
        // Mileage is checked with Utils.isNullAndT rather than isNull; when it passes, "12000" is
        // shown as "12000km".
        if (!Utils.isNullAndT(item.currentMileage)) {
            requireView().findViewById<TextView>(R.id.dqlc_tv).setText(item.currentMileage + "km")
        }
        // Mass fields get a kilogram suffix, the carriage lengths below a millimetre suffix, and
        // volume a cubic-metre suffix. Each is written only when its Utils.isNull check returns
        // false.
        if (!Utils.isNull(item.totalMass)) {
            requireView().findViewById<TextView>(R.id.zzl_tv).setText(item.totalMass + "千克")
        }
        if (!Utils.isNull(item.curbWeight)) {
            requireView().findViewById<TextView>(R.id.zbzl_tv).setText(item.curbWeight + "千克")
        }
        if (!Utils.isNull(item.ratifiedLoadCapacity)) {
            requireView().findViewById<TextView>(R.id.hdzzl_tv).setText(item.ratifiedLoadCapacity + "千克")
        }
        if (!Utils.isNull(item.carriageLength)) {
            requireView().findViewById<TextView>(R.id.xc_tv).setText(item.carriageLength + "毫米")
        }
        if (!Utils.isNull(item.carriageWide)) {
            requireView().findViewById<TextView>(R.id.xk_tv).setText(item.carriageWide + "毫米")
        }
        if (!Utils.isNull(item.carriageHigh)) {
            requireView().findViewById<TextView>(R.id.xg_tv).setText(item.carriageHigh + "毫米")
        }
        if (!Utils.isNull(item.volume)) {
            requireView().findViewById<TextView>(R.id.cxtj_tv).setText(item.volume + "方")
        }
        requireView().findViewById<TextView>(R.id.gzsj_tv).setText(
            item
                .purchaseDate
        )
        requireView().findViewById<TextView>(R.id.clly_tv)
            .setText(
                item.vehicleSource
            )
        // Status reads normal only when isUse is 0; every other value is shown as paused.
        if (item.isUse == 0) {
            requireView().findViewById<TextView>(R.id.clzt_tv).text = "正常"
        } else {
            requireView().findViewById<TextView>(R.id.clzt_tv).text = "暂停"
        }
        requireView().findViewById<TextView>(R.id.sscd_tv).setText(item
            .deptName)
        requireView().findViewById<TextView>(R.id.cdbh_tv).setText(
            item.vehicleNumName
        )
        requireView().findViewById<TextView>(R.id.jsy_tv).setText(
            item.userNames
        )
        // One options object serves all three photos: the same vehicle icon is shown while
        // loading, when the URL is null and when loading fails.
        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null)
            .fallback(R.mipmap.icon_vehicle_null)
            .error(R.mipmap.icon_vehicle_null)



        // Glide.with(requireActivity()) ties these requests to the activity's lifecycle rather
        // than the fragment's, and each into call replaces any earlier request on that ImageView.
        Glide.with(requireActivity()).load(item.photoFront).apply(options).into(
            requireView()
                .findViewById<ImageView>(R.id.iv_cqz)
        )
        Glide.with(requireActivity()).load(item.photo).apply(options).into(
            requireView()
                .findViewById<ImageView>(R.id.iv_ccz)
        )
        Glide.with(requireActivity()).load(item.photoBahind).apply(options).into(
            requireView()
                .findViewById<ImageView>(R.id.iv_chz)
        )
        requireView().findViewById<TextView>(R.id.bgc_tv)
            .setText(
                item.carNo
            )
        // Each branch sets the visibility of all seven rows explicitly, so a reload with a
        // different carType undoes the previous arrangement. Type "3" hides six rows, keeps
        // constrain29 and labels tv_nnn as the tractor plate number. Type "2" shows all seven and
        // labels tv_nnn as the semi-trailer plate number. Any other value, null included, shows
        // the six rows and hides constrain29.
        if (item.carType == "3") {
            requireView().findViewById<LinearLayout>(R.id.constrain28).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.constrain8).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.constrain7).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.constrain9).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.constrain10).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.constrain11).visibility =View.GONE
            requireView().findViewById<LinearLayout>(R.id.constrain29).visibility =View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_nnn).text="牵引车牌号："

        } else if (item.carType == "2") {
            requireView().findViewById<LinearLayout>(R.id.constrain28).visibility =View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain8).visibility =View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain7).visibility =View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain9).visibility =View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain10).visibility =View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain11).visibility =View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain29).visibility =View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_nnn).text="半挂车牌号："
        } else {
            requireView().findViewById<LinearLayout>(R.id.constrain28).visibility =View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain8).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain7).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain9).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain10).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain11).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.constrain29).visibility = View.GONE

        }

    }
}
