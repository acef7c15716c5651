/*
 * Shows repair statistics on a screen with three tabs (today, this month, this year), swapping one
 * fragment at a time into a single container. Intent extras are read through bindExtra and passed
 * as they are to each fragment's setBundleData. onCreate must create fragmentUtils before
 * initView, because initView switches in the first fragment at once. The starting tab comes from
 * dateType, or from dateTypeNew at level 1. Tabs chosen later build new fragments with an empty
 * date string.
 */
package com.norverex.assistant.mp.ui.home.repair.activities

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.repair.fragments.RepairStatsFragment
import com.norverex.assistant.mp.ui.home.repair.fragments.RepairStatsFragment3
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

/**
 * @Description 维修统计 三个大分页卡：今日、本月、本年
 */
class RepairStatsActivity : BaseActivity() {

    /**
     * Tab order fixes the mapping: index 0, 1, 2 become dateType 1, 2, 3 when fragments are built.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")

    /**
     * initView subtracts one, so dateType 1 opens tab 0, and a value outside 1..3 gives an index
     * outside the three tabs.
     */
    private val dateType: Int by bindExtra("dateType")
    private val deptId: String? by bindExtra("deptId")
    private val repairDept: String? by bindExtra("repairDept")
    private val vehicleId: String? by bindExtra("vehicleId")
    private val userId: String? by bindExtra("userId")
    private val dateTypeNew: String? by bindExtra("dateTypeNew")
    private val id: String? by bindExtra("id")
    /**
     * Only when this is 1 can dateTypeNew override the starting tab.
     */
    private val level: Int by bindExtra("level")
    private val name: String? by bindExtra("name")
    private val title: String? by bindExtra("title")
    private val dateTime: String? by bindExtra("dateTime")
    private val carType: String? by bindExtra("carType")
    private val num: String? by bindExtra("num")
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Passed to every fragment, and when false it helps decide whether the day tab uses
     * RepairStatsFragment3.
     */
    var rb1Check = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Must be assigned before initView, whose switchFragment reads it.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        rb1Check = intent.getBooleanExtra("rb1Check", true)
        setTitle(title)
        initView()
        initData()
    }

    fun initView() {
        configTab(findViewById<CommonTabLayout>(R.id.commontablayout_top))
        // Example: dateType 2 gives index 1 (month); at level 1, dateTypeNew "year" gives 2, an
        // unknown string gives 0, and null keeps the dateType-based index.
        var initIndex = dateType - 1
        if (level == 1) {
            if (dateTypeNew != null)
                when (dateTypeNew) {
                    "day" -> initIndex = 0
                    "month" -> initIndex = 1
                    "year" -> initIndex = 2
                    else -> initIndex = 0
                }
        }
        // Highlights the tab; the fragment is then switched in explicitly on the next line.
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = initIndex

        switchFragment(createFragmentFirst(initIndex))
    }

    /**
     * Forces the day tab and RepairStatsFragment3 for the given date without checking the
     * vehicle/user condition; the rb1Check parameter shadows the field, which stays unchanged.
     */
    fun setDayData(mdateTime: String, rb1Check: Boolean) {
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        val fragment = RepairStatsFragment3()
        fragment.setBundleData(
            1,
            level,
            deptId,
            repairDept,
            vehicleId,
            userId,
            name,
            title,
            rb1Check,
            mdateTime,
            carType
        )
        switchFragment(fragment)
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        var i = 0
        val length = mTitles.size
        while (i < length) {
            // Both icon ids are 0, so tabs show titles only.
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
            i++
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(index: Int) {
                // Each selection builds a new fragment; onTabReselect below does nothing.
                switchFragment(createFragment(index))
            }

            override fun onTabReselect(index: Int) {
            }
        })
    }

    private fun createFragmentFirst(index: Int): BaseFragment {
        // Gives the same result as index + 1 for indexes 0 to 2, and any larger index also becomes
        // 3.
        val dateType = if (index == 0) 1 else if (index == 1) 2 else 3
        val fragment: BaseFragment
        // The day tab uses RepairStatsFragment3 when Utils.isNullAndT(vehicleId) is false, or when
        // Utils.isNotNull(userId) holds and rb1Check is false; RepairStatsFragment3 also receives
        // carType.
        if (index == 0 && (!Utils.isNullAndT(vehicleId) || (Utils.isNotNull(userId) && !rb1Check))) {
            fragment = RepairStatsFragment3()
            fragment.setBundleData(
                1,
                level,
                deptId,
                repairDept,
                vehicleId,
                userId,
                name,
                title,
                rb1Check,
                dateTime,
                carType
            )
        } else {
            // Only this first build forwards the intent's dateTime; createFragment passes an empty
            // string instead.
            fragment = RepairStatsFragment()
            fragment.setBundleData(
                dateType,
                level,
                deptId,
                repairDept,
                vehicleId,
                userId,
                name,
                title,
                rb1Check,
                dateTime
            )
        }
        return fragment
    }

    private fun createFragment(index: Int): BaseFragment {
        val dateType = index + 1
        val fragment: BaseFragment
        if (index == 0 && (!Utils.isNullAndT(vehicleId) || (Utils.isNotNull(userId) && !rb1Check))) {
            fragment = RepairStatsFragment3()
            // Same choice as createFragmentFirst, but the date is empty, so switching tabs drops
            // the dateTime that came with the intent.
            fragment.setBundleData(
                1,
                level,
                deptId,
                repairDept,
                vehicleId,
                userId,
                name,
                title,
                rb1Check,
                "",
                carType
            )
        } else {
            fragment = RepairStatsFragment()
            fragment.setBundleData(
                dateType,
                level,
                deptId,
                repairDept,
                vehicleId,
                userId,
                name,
                title,
                rb1Check,
                ""
            )
        }
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            // The class simple name serves as the tag, so the two fragment types get different
            // tags.
            fragmentUtils.replaceFragment(
                fragment,
                R.id.framelayout_content,
                fragment.javaClass.simpleName
            )
        }
    }

    fun initData() {

    }

    /**
     * Adapts a title and two icon ids to the CustomTabEntity interface that
     * CommonTabLayout.setTabData takes.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
        CustomTabEntity {
        override fun getTabTitle(): String {
            return title
        }
        override fun getTabSelectedIcon() :Int {
            return selectedIcon
        }
        override fun getTabUnselectedIcon() :Int {
            return unSelectedIcon
        }
    }

}
