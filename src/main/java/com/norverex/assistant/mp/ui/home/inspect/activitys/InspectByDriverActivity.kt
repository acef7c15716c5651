/*
 * Hosts one vehicle-inspection page in a content frame and chooses it either from a three-tab bar
 * or from an inspectType extra. Intent extras are read through bindExtra delegates and passed into
 * a new InspectTakeFragment each time a page is shown. Each tab selection builds a fresh fragment,
 * keeps it in the fragment field and replaces the frame content with it. onActivityResult forwards
 * successful results to that stored fragment.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectTakeFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra

class InspectByDriverActivity : BaseActivity() {
    private val depatchVehicleId by bindExtra<String?>("depatchVehicleId")
    private val vehicleId by bindExtra<String?>("vehicleId")
    private val vehicleNo by bindExtra<String?>("vehicleNo")
    private val vehicleNum by bindExtra<String?>("vehicleNum")
    private val vehicleTimePeriodType by bindExtra<Int?>("vehicleTimePeriodType")
    private val vehicleTimePeriodId by bindExtra<String?>("vehicleTimePeriodId")
    /**
     * When set, inspectType counts from 1, so it is lowered by one before it is used as a tab
     * index.
     */
    private val inspectType by bindExtra<Int?>("inspectType")


    /**
     * Holds the fragment that createFragment built most recently, which is the one
     * onActivityResult forwards results to.
     */
    private var fragment: BaseFragment? = null
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * The number of tabs comes from this array, and createFragment turns tab positions 0..2 into
     * inspect codes 1..3.
     */
    private val mTitles =
        arrayOf("出车检", "行车检", "收车检")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_take)
        // fragmentUtils must be set before initView runs, because initView already switches in the
        // first fragment.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        this.title = "车检"

        initView()
    }

    fun initView() {
        configTab(findViewById(R.id.commontablayout_top))
        if (inspectType != null) {
            // a fixed inspect type hides the tabs and opens that page directly
            findViewById<CommonTabLayout>(R.id.commontablayout_top).visibility = View.GONE
            // Example: inspectType 3 selects tab 2, and createFragment(2) then passes code 3 to
            // the fragment.
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = inspectType!! - 1
            switchFragment(createFragment(inspectType!! - 1))
        } else {
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
            switchFragment(createFragment(0))
        }
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            // Tabs carry only text, and both icon ids are 0.
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A new fragment is built on every selection, so a page starts fresh when the user
                // switches back to it.
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {

            }
        })


    }

    class TabEntity(
        var title: String,
        var selectedIcon: Int,
        var unSelectedIcon: Int,
    ) : CustomTabEntity {
        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return selectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
            return unSelectedIcon
        }
    }

    class MyElement(val name:  String, val resourceId: Int,val type: Int)

    fun setFragment(fragment: BaseFragment?) {
        this.fragment = fragment
    }

    fun getFragment(): BaseFragment? {
        return fragment
    }

    private fun createFragment(position: Int): BaseFragment? {
        // Assigning the field here keeps onActivityResult pointed at the page that is currently
        // shown.
        fragment = InspectTakeFragment()
        (fragment as InspectTakeFragment).setdataCode(1, position + 1)
        (fragment as InspectTakeFragment).setBundleData(
            vehicleId, vehicleNo,
            vehicleNum,
            vehicleTimePeriodType, vehicleTimePeriodId
        )
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            fragmentUtils.replaceFragment(
                fragment,
                R.id.framelayout_content,
                fragment.javaClass.simpleName
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the fragment; any other result code stops at the activity.
        if (resultCode == Activity.RESULT_OK && fragment != null) {
            fragment!!.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }
}
