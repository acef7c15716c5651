/*
 * Shows one driver's personal details. Each onResume shows a progress dialog and asks the shared
 * VehicleViewModel for the record named by the "id" argument. The mDriverDetailData observer then
 * dismisses the dialog and fills the views through setData. The family phone is kept in a masked
 * and a full form, and the visible_or_gone label switches between them, with vis_or_gone recording
 * which form is on screen. setData resets all three on every arrival, so the masked form is shown
 * after each reload, and an errMsg value also dismisses the dialog.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

class DriverInformationDetailFragment: XBaseFragment<VehicleViewModel>() {

    /**
     * 1 means the masked family phone is shown and the label reads 显示; 0 means the full number is
     * shown and the label reads 隐藏.
     */
    var vis_or_gone: Int = 1
    /**
     * Both phone forms stay empty until setData receives a number longer than seven characters, so
     * toggling before then writes an empty string.
     */
    var show_phone: String = ""
    var hide_phone: String = ""
    override fun initView() {
        requireView().findViewById<TextView>(R.id.visible_or_gone).text = "显示"

        requireView().findViewById<ImageView>(R.id.iv_1).setOnClickListener{
        }

        requireView().findViewById<ImageView>(R.id.iv_2).setOnClickListener{
        }

        requireView().findViewById<ImageView>(R.id.iv_3).setOnClickListener{
        }


        requireView().findViewById<TextView>(R.id.visible_or_gone).setOnClickListener{
            // Each branch updates the flag, the label and the phone text together, so the three
            // stay in step.
            if(vis_or_gone==0){
                vis_or_gone = 1
                requireView().findViewById<TextView>(R.id.visible_or_gone).text = "显示"
                requireView().findViewById<TextView>(R.id.jslxfs_tv).text = hide_phone
            }
            else{
                vis_or_gone = 0
                requireView().findViewById<TextView>(R.id.visible_or_gone).text = "隐藏"
                requireView().findViewById<TextView>(R.id.jslxfs_tv).text = show_phone
            }
        }
    }

    /**
     * Because loading starts here, the record is fetched again every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        showProgressDialog()

        // requireArguments and !! make a missing argument bundle or missing "id" throw rather than
        // send a null id.
        mViewModel.checkProcessDriverDetails(
           requireArguments().getString("id")!!
        )
    }

    override  fun getContentView(): Int {
        return R.layout.fagment_driver_information_detail
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.mDriverDetailData.observe(this, {

            dismissProgressDialog()

            setData(it)
        })

        // A null message still dismisses the dialog but shows no toast.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    private  fun setData(dd: DriverDetailData){

        // Values other than "0" and "1" leave the label as it was.
        if (dd.driverType == "0") { // 正班
            requireView().findViewById<TextView>(R.id.sjlb_tv).text = "正班"
        }else if(dd.driverType == "1"){ //顶班
            requireView().findViewById<TextView>(R.id.sjlb_tv).text = "顶班"
        }

        // Gender here uses "1" and "2"; any other value leaves the label unchanged.
        if(dd.gender == "1"){
            requireView().findViewById<TextView>(R.id.xb_tv).text = "男"
        }

        if(dd.gender == "2"){
            requireView().findViewById<TextView>(R.id.xb_tv).text = "女"
        }
        requireView().findViewById<TextView>(R.id.csrq_tv).text = dd.birthday


        requireView().findViewById<TextView>(R.id.dlzh_tv).text = dd.account
        requireView().findViewById<TextView>(R.id.xm_tv).text = dd.driverName
        requireView().findViewById<TextView>(R.id.sjh_tv).text = dd.account

        requireView().findViewById<TextView>(R.id.szz_tv).text = dd.address //驻地
        requireView().findViewById<TextView>(R.id.sfzh_tv).text = dd.idCard //身份证号
        requireView().findViewById<TextView>(R.id.cph_tv).text = dd.vehicleNo //车牌号


        requireView().findViewById<TextView>(R.id.hkszd_tv).text = dd.nativePlace //户口所在地
        requireView().findViewById<TextView>(R.id.jsxm_tv).text = dd.familyName //家属姓名

        //家属联系方式,默认隐藏中间四位

        vis_or_gone = 1
        requireView().findViewById<TextView>(R.id.visible_or_gone).text = "显示"
        hide_phone = ""
        show_phone = ""
        // The length check keeps replaceRange inside the string: indices 3 through 6 are replaced,
        // so "13812345678" becomes "138****5678".
        if(dd.familyPhone.isNotEmpty()&& dd.familyPhone.length>7) {
            hide_phone = dd.familyPhone.replaceRange(3, 7,"****")
            show_phone = dd.familyPhone
            requireView().findViewById<TextView>(R.id.jslxfs_tv).text = hide_phone
            if (dd.familyPhone.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.visible_or_gone).visibility =
                    View.VISIBLE
            }
        } else {
            // hide_phone is still empty here, so the phone text is cleared and the toggle is
            // hidden.
            requireView().findViewById<TextView>(R.id.jslxfs_tv).text = hide_phone
            requireView().findViewById<TextView>(R.id.visible_or_gone).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.cph_tv).text = dd.vehicleNo //车牌号

        requireView().findViewById<TextView>(R.id.yhxx_tv).text = dd.userName //银行账号信息

        // The same icon shows while loading, when the URL is null and when loading fails.
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null) //占位图
            .fallback(R.mipmap.icon_vehicle_null) //url为空的时候,显示的图片
            .error(R.mipmap.icon_vehicle_null) //图片加载失败的时候显示

        Glide.with(requireActivity()).load(dd.headPortrait).apply(requestOptions).into(requireView().findViewById<ImageView>(R.id.iv_1))

        Glide.with(requireActivity()).load(dd.idCardFront).apply(requestOptions).into(requireView().findViewById<ImageView>(R.id.iv_2))

        Glide.with(requireActivity()).load(dd.idCardBehind).apply(requestOptions).into(requireView().findViewById<ImageView>(R.id.iv_3))
    }

}
