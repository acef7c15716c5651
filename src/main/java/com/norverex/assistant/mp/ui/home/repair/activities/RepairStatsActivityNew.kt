/*
 * Shows repair statistics in an activity with three tabs: today, month and year. Filters come from
 * intent extras, and each tab choice swaps a statistics fragment into one content container. The
 * first tab comes from dateType, or from dateTypeNew when level is 1. Every fragment gets the same
 * filter extras plus a kind from 1 to 3 that matches the tab. setDayData lets a caller force the
 * per-day fragment for a chosen date.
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
import com.norverex.assistant.mp.ui.home.repair.fragments.RepairStatsFragmentNew2
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class RepairStatsActivityNew : BaseActivity() {

    /**
     * Adapts a title and two icon resource ids to the tab interface CommonTabLayout expects;
     * configTab passes 0 for both icons.
     */
    class TabEntity(
        var title: String,
        var selectedIcon: Int,
        var unSelectedIcon: Int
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

    /**
     * The array order sets the tab positions, and each position maps to a kind: 0, 1 and 2 become
     * 1, 2 and 3.
     */
    private val mTitles = arrayOf("今日", "月度", "年度")

    /**
     * Read as 1-based, so dateType 2 opens tab index 1 (month); the value is not range-checked
     * before setCurrentTab.
     */
    private val dateType: Int by bindExtra("dateType")


    private val deptId: String? by bindExtra("deptId")
    private val repairDept: String? by bindExtra("repairDept")
    private val vehicleId: String? by bindExtra("vehicleId")
    private val userId: String? by bindExtra("userId")
    private val dateTypeNew: String? by bindExtra("dateTypeNew")


    private val id: String? by bindExtra("id")
    /**
     * Only when level is 1 can dateTypeNew override dateType when choosing the starting tab.
     */
    private val level: Int by bindExtra("level")
    private val name: String? by bindExtra("name")
    private val pageTitle: String? by bindExtra("title")
    private val dateTime: String? by bindExtra("dateTime")
    private val rb1Check: Boolean? by bindExtra("rb1Check")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Must run before initView, because initView already calls switchFragment, which reads
        // this lateinit field.
        fragmentUtils = FragmentUtils(this.supportFragmentManager, R.id.framelayout_content)
        title = this.pageTitle
        initView()
        initData()
    }

    fun initView() {
        val commontablayout = findViewById<CommonTabLayout>(R.id.commontablayout_top)
        configTab(commontablayout)
        var index = dateType - 1
        if (level == 1 && dateTypeNew != null) {
            // Any string other than "day", "month" or "year" falls back to the today tab.
            index = when (dateTypeNew) {
                "day" -> 0
                "month" -> 1
                "year" -> 2
                else -> 0
            }
        }
        commontablayout.setCurrentTab(index)
        switchFragment(createFragmentFirst(index))

    }


    /**
     * Selects the today tab and always shows RepairStatsFragmentNew2 with kind 1 for the given
     * date, whatever vehicleId holds; a null name or title becomes an empty string.
     */
    fun setDayData(mdateTime: String, rb1Check: Boolean) {
        val commontablayout = findViewById<CommonTabLayout>(R.id.commontablayout_top)
        commontablayout.setCurrentTab(0)
        val fragment: RepairStatsFragmentNew2 =
            RepairStatsFragmentNew2()
        fragment.setBundleData(1, level, deptId, repairDept, vehicleId, userId, name ?: "", pageTitle ?: "",rb1Check, mdateTime)
        switchFragment(fragment)
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (title in mTitles) {
            mTabEntities.add(TabEntity(title, 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {

            // Tab taps go through createFragment, which passes an empty date, so only the first
            // fragment receives the dateTime extra.
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Reselecting the current tab leaves the shown fragment in place.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    fun initData() {
    }

    /**
     * Unlike createFragment, any position other than 0 or 1 maps to kind 3, so an index of -1 from
     * dateType 0 still gives kind 3.
     */
    private fun createFragmentFirst(position: Int): BaseFragment {
        val kind = if (position == 0) {
            1
        } else if (position == 1) {
            2
        } else {
            3
        }
        var fragment: BaseFragment? = null
        // Only the "today" tab switches to the per-day fragment, and only when a vehicleId is
        // present. Every other case uses RepairStatsFragment with its kind.
        if (position == 0 && !Utils.isNullAndT(vehicleId)) {
            fragment = RepairStatsFragmentNew2()
            // A missing rb1Check defaults to true and a missing dateTime to an empty string, the
            // same as in the other branch.
            fragment.setBundleData(1, level, deptId, repairDept, vehicleId, userId, name ?: "", pageTitle ?: "", rb1Check ?: true, dateTime ?: "")
        } else {
            fragment = RepairStatsFragment()
            fragment.setBundleData(
                kind,
                level,
                deptId,
                repairDept,
                vehicleId,
                userId,
                name,
                pageTitle ?: "",
                rb1Check ?: true,
                dateTime ?: ""
            )
        }
        return fragment
    }

    private fun createFragment(position: Int): BaseFragment {
        // The kind is the position plus one, so position 1 gives kind 2.
        val kind = position + 1
        var fragment: BaseFragment? = null
        if (position == 0 && !Utils.isNullAndT(vehicleId)) {
            fragment = RepairStatsFragmentNew2()
            fragment.setBundleData(1, level, deptId, repairDept, vehicleId, userId, name ?: "", pageTitle ?: "", rb1Check ?: true, "")
        } else {
            fragment = RepairStatsFragment()
            fragment.setBundleData(
                kind,
                level,
                deptId,
                repairDept,
                vehicleId,
                userId,
                name,
                pageTitle ?: "",
                rb1Check ?: true,
                ""
            )
        }
        return fragment
    }

    /**
     * A null fragment is ignored; the tag is the class's simple name, so every
     * RepairStatsFragment, whatever its kind, uses the same tag.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            fragmentUtils.replaceFragment(
                it,
                R.id.framelayout_content, it::class.java.simpleName
            )
        }
    }

    /**
     * Assigned in onCreate; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentUtils: FragmentUtils
}
