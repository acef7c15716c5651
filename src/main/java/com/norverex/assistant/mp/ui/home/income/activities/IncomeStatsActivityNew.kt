/*
 * Shows income statistics under three tabs for today, this month and this year, and places a
 * statistics fragment in a container according to which ids came with the launching intent. Intent
 * extras are read through bindExtra delegates. onCreate builds the fragment helper, then initView
 * picks the starting tab and places the first fragment from createFragmentFirst. Later tab taps
 * build fragments through createFragment, which differs mainly in the date string it passes on.
 */
package com.norverex.assistant.mp.ui.home.income.activities

import android.os.Bundle
import android.view.View
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.income.fragments.IncomeStatsFragment1
import com.norverex.assistant.mp.ui.home.income.fragments.IncomeStatsFragment2
import com.norverex.assistant.mp.ui.home.income.fragments.IncomeStatsFragment3
import com.norverex.assistant.mp.ui.home.income.fragments.IncomeStatsFragment4
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class IncomeStatsActivityNew : BaseActivity() {

    private val mTitles = arrayOf("今日", "本月", "本年")
    /**
     * Set in onCreate before initView runs, because switchFragment uses it to place the first
     * fragment.
     */
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * initView subtracts 1 from this to get the tab index, so 1, 2 and 3 select tabs 0, 1 and 2.
     */
    private val dateType: Int by bindExtra("dateType")
    private val dateTypeNew: String? by bindExtra("dateTypeNew")
    private val deptId: String? by bindExtra("deptId")//部门id
    private val vehicleId: String? by bindExtra("vehicleId")//车辆id
    private val userId: String? by bindExtra("userId")//用户id
    private val level: Int by bindExtra("level")
    private val name: String? by bindExtra("name")//用户或则车牌的名字
    private val title: String? by bindExtra("title")//设置title
    private val userType: Int = 1
    private val dateTime: String? by bindExtra("dateTime")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(title)
        // A non-null name replaces the title from the title extra, with the name followed by the
        // income-statistics suffix.
        name?.let {
            setTitle(it + "纯收入统计")
        }




        initView()
        initData()
    }

    fun initView() {
        // When the isNullAndT check fails for vehicleId, both fragment factories pick the vehicle
        // fragment without regard to the tab position, and the tab bar is hidden.
        if (!Utils.isNullAndT(vehicleId)) {
            findViewById<CommonTabLayout>(R.id.commontablayout_top).visibility = View.GONE
        }
        configTab(findViewById<CommonTabLayout>(R.id.commontablayout_top))
        var dateTypeIndex = 0
        // At level 1 with a dateTypeNew string, "day", "month" and "year" give tabs 0, 1 and 2,
        // and any other string gives 0. Otherwise the tab is dateType - 1, so dateType 3 gives tab
        // 2.
        dateTypeIndex = if (level == 1 && dateTypeNew != null) {
            when (dateTypeNew) {
                "day" -> {
                    0
                }
                "month" -> {
                    1
                }
                "year" -> {
                    2
                }
                else -> {
                    0
                }
            }
        } else {
            dateType - 1
        }

        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = dateTypeIndex
        // The first fragment comes from createFragmentFirst, which forwards the dateTime extra
        // unchanged.
        switchFragment(createFragmentFirst(dateTypeIndex))
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }

        // Each tab gets one title from mTitles and icon ids of 0.
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Each tap on a different tab builds a fresh fragment for that position.
                switchFragment(createFragment(position))
            }

            // Reselecting the current tab does nothing, so the fragment already shown stays.
            override fun onTabReselect(position: Int) {

            }
        })


    }

    // Tab position 0/1/2 maps to date type 1/2/3 (day/month/year)
    private fun createFragmentFirst(position: Int): BaseFragment {
        var dateType = when (position) {
            0 -> {
                1
            }
            1 -> {
                2
            }
            else -> {
                3
            }
        }



        // The vehicle branch ignores the computed dateType. Level 1 gets IncomeStatsFragment3 with
        // type 3, and other levels get IncomeStatsFragment2 with type 2. With a department, tab 0
        // gives IncomeStatsFragment1 and tabs 1 and 2 give IncomeStatsFragment4. With neither id,
        // IncomeStatsFragment4 is used.
        if (!Utils.isNullAndT(vehicleId)) {
            if (level == 1) {
                return IncomeStatsFragment3().also { it.setBundleData(3, level, deptId, vehicleId, userId, name, title, dateTime) }
            } else {
                return IncomeStatsFragment2().also { it.setBundleData(2, level, deptId, vehicleId, userId, name, title, dateTime) }
            }

        } else if (!Utils.isNullAndT(deptId)) {
            if (dateType == 1) {
                return IncomeStatsFragment1().also { it.setBundleData(dateType, level, deptId, vehicleId, userId, name, title, dateTime) }
            } else {
                return IncomeStatsFragment4().also { it.setBundleData(dateType, level, deptId, vehicleId, userId, name, title, dateTime) }

            }
        } else {
            return IncomeStatsFragment4().also { it.setBundleData(dateType, level, deptId, vehicleId, userId, name, title, dateTime) }

        }


    }

    /**
     * Picks fragments the same way as createFragmentFirst but changes the date argument. Vehicle
     * level 1 gets the current year formatted as "yyyy", vehicles at other levels keep dateTime,
     * and the department and fallback branches pass an empty string.
     */
    private fun createFragment(position: Int): BaseFragment {
        var dateType = when (position) {
            0 -> {
                1
            }
            1 -> {
                2
            }
            else -> {
                3
            }
        }


        if (!Utils.isNullAndT(vehicleId)) {
            if (level == 1) {
                return IncomeStatsFragment3().also {
                    it.setBundleData(3, level, deptId, vehicleId, userId, name, title, Utils.getTimeString(System.currentTimeMillis(), "yyyy"))
                }

            } else {
                return IncomeStatsFragment2().also { it.setBundleData(2, level, deptId, vehicleId, userId, name, title, dateTime) }
            }

        } else if (!Utils.isNullAndT(deptId)) {
            if (dateType == 1) {
                return IncomeStatsFragment1().also { it.setBundleData(dateType, level, deptId, vehicleId, userId, name, title, "") }
            } else {
                return IncomeStatsFragment4().also { it.setBundleData(dateType, level, deptId, vehicleId, userId, name, title, "") }

            }
        } else {
            return IncomeStatsFragment4().also { it.setBundleData(dateType, level, deptId, vehicleId, userId, name, title, "") }

        }


    }

    private fun switchFragment(fragment: BaseFragment?) {
        // A null fragment is ignored. Otherwise the replacement is tagged with the fragment's
        // class simple name, so the month and year tabs, which both build IncomeStatsFragment4,
        // share a tag.
        fragment?.let {
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }

    }

    fun initData() {

    }

    /**
     * Carries a title and two icon ids through the CustomTabEntity getters that CommonTabLayout
     * reads for each tab.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) : CustomTabEntity {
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


}
