/*
 * Hosts a single certificate-detail fragment that is chosen by the "type" extra and titled with
 * the "title" extra. In initView it builds FragmentUtils, picks the fragment by matching type
 * against fragment class names, and passes the "id" extra in its arguments. It then places the
 * fragment into framelayout_content. The observers only hide the progress dialog and show any
 * error message as a toast.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

import android.os.Bundle

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverLicenseDetailFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverQualificationsDetailFragment
import com.norverex.assistant.mp.ui.workbench.other_documents.fragments.OtherVehicleDetailFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.DrivingLicenseDetailFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.TexiIcenseDetailFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra

/**
 * 车辆
 */
class VehicleCertiFragmentActivity : XBaseActivity<GroupViewModel>() {

    /**
     * Assigned in initView before switchFragment runs; calling switchFragment earlier would throw
     * because the property is lateinit.
     */
    private lateinit var fragmentUtils: FragmentUtils

    private val id by bindExtra<String>("id")
    private val type by bindExtra<String>("type")
    private val title by bindExtra<String>("title")

    override fun startObserve() {

        mViewModel.apply {
            // The emitted value is ignored here; it only ends the progress dialog.
            mContainer2.observe(this@VehicleCertiFragmentActivity) {
                dismissProgressDialog()
            }
            errMsg.observe(this@VehicleCertiFragmentActivity) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_certi_fra)
        initView()
        initData()
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // The tag is the fragment's simple class name, e.g. "TexiIcenseDetailFragment".
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it.javaClass.simpleName)
        }
    }

    private fun initView() {
        setTitle(title)

        fragmentUtils = FragmentUtils(
            supportFragmentManager,
            R.id.framelayout_content
        )
        // Any type that matches none of the names, including a misspelled one, falls to the else
        // branch and shows driving-license details without any error.
        var vehicleDetailsFragment = when (type) {
            "OtherVehicleDetailFragment" -> OtherVehicleDetailFragment()//其他证件
            "TexiIcenseDetailFragment" -> TexiIcenseDetailFragment()//运营证
            "DrivingLicenseDetailFragment" -> DrivingLicenseDetailFragment()//行驶证
            "DriverLicenseDetailFragment" -> DriverLicenseDetailFragment()//驾驶证
            "DriverQualificationsDetailFragment" -> DriverQualificationsDetailFragment()//从业资格证
            else -> {
                DrivingLicenseDetailFragment()
            }
        }
        // The fragment gets the record id under the key "id"; the arguments are set before the
        // fragment is handed to FragmentUtils.
        val bundle = Bundle()
        bundle.putString("id", id)
        vehicleDetailsFragment.arguments = bundle
        switchFragment(vehicleDetailsFragment)
    }

    private fun initData() {

    }

    override fun providerVMClass() = GroupViewModel::class.java
}
