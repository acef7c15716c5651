/*
 * Hosts fuel statistics on a three-tab screen whose content area is swapped between
 * FuelStatsFragment1 and FuelStatsFragment2. Launch parameters come from intent extras. onCreate
 * builds the FragmentUtils helper before initView because switchFragment needs it, and it reads
 * rb1Check before the first fragment is created. The first fragment comes from createFragmentFirst
 * with the launch dateTime, while later tab taps go through createFragment with an empty date. The
 * public setDayData jumps to the first tab with a chosen date, and setRb1Check changes the flag
 * passed to fragments created afterwards.
 */
package com.norverex.assistant.mp.ui.home.fuel.activitys

import androidx.annotation.DrawableRes
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.fuel.fragments.FuelStatsFragment1
import com.norverex.assistant.mp.ui.home.fuel.fragments.FuelStatsFragment2
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import android.os.Bundle
import java.util.ArrayList

class FuelStatsActivityNew : BaseActivity() {

    /**
     * Only affects fragments built after this call; the fragment already shown keeps the value it
     * was given.
     */
    fun setRb1Check(check: Boolean) {
        rb1Check = check
    }

    /**
     * Tab entry handed to CommonTabLayout; configTab builds one per title and passes 0 for both
     * icon resources.
     */
    class TabEntity(
        var title: String,
        @DrawableRes
        var selectedIcon: Int,
        @DrawableRes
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

    private val dateType: Int by bindExtra("dateType")
    private val dateTypeNew: String? by bindExtra("dateTypeNew")
    private val id: String? by bindExtra("id")
    private val level: Int by bindExtra("level")
    private val name: String? by bindExtra("name")
    private val pageTitle: String? by bindExtra("title")
    private val dateTime: String? by bindExtra("dateTime")
    /**
     * Starts as true and is overwritten in onCreate from the rb1Check extra, which also defaults
     * to true.
     */
    private var rb1Check = true
    private val vehicleId: String? by bindExtra("vehicleId")
    private val userId: String? by bindExtra("userId")
    private val deptId: String? by bindExtra("deptId")
    private val repairDept: String? by bindExtra("repairDept")

    private lateinit var fragmentUtils: FragmentUtils
    private val mTitles = arrayOf("今日", "本月", "本年")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(pageTitle)
        rb1Check = intent.getBooleanExtra("rb1Check", true)
        initView()
        initData()
    }

    fun initView() {
        configTab(findViewById<CommonTabLayout>(R.id.commontablayout_top))
        // dateType counts from 1, so dateType 2 selects tab 1. For level 1, a non-null dateTypeNew
        // overrides this, mapping day, month and year to 0, 1 and 2 and any other value to 0.
        var isWho = (dateType) - 1

        if (level == 1) {
            if (dateTypeNew != null) {
                isWho = when (dateTypeNew) {
                    "day" -> 0
                    "month" -> 1
                    "year" -> 2
                    else -> 0
                }
            }
        }


        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = isWho
        switchFragment(createFragmentFirst(isWho))
    }

    /**
     * Moves the tab strip to the first tab and shows FuelStatsFragment2 for the given date with
     * type 1, bypassing createFragment.
     */
    fun setDayData(mdateTime: String, rb1Check: Boolean) {
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        val erjiFragment = FuelStatsFragment2()
        erjiFragment.setBundleData(
            1,
            level,
            deptId,
            repairDept,
            vehicleId,
            userId,
            name,
            pageTitle,
            rb1Check,
            mdateTime
        )
        switchFragment(erjiFragment)
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    private fun createFragmentFirst(position: Int): BaseFragment? {
        // Converts the zero-based tab index to the one-based type passed to the fragment, so 1
        // becomes 2. Any index other than 0 or 1, including an out-of-range one, becomes 3.
        val newPosition: Int = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        // On the first tab, FuelStatsFragment2 is used when Utils.isNullAndT is false for
        // vehicleId or for userId; every other case uses FuelStatsFragment1.
        val mFragment: BaseFragment? = if (position == 0 && (!Utils.isNullAndT(vehicleId) || !Utils.isNullAndT(
                userId
            ))
        ) {
            FuelStatsFragment2().apply {
                setBundleData(
                    1,
                    level,
                    deptId,
                    repairDept,
                    vehicleId,
                    userId,
                    name,
                    pageTitle,
                    rb1Check, dateTime
                )
            }
        } else {
            FuelStatsFragment1().apply {
                setBundleData(
                    newPosition,
                    level,
                    deptId,
                    repairDept,
                    vehicleId,
                    userId,
                    name,
                    pageTitle,
                    rb1Check, dateTime
                )
            }
        }

        return mFragment
    }

    private fun createFragment(position: Int): BaseFragment? {
        // Unlike createFragmentFirst, this simply adds 1 without clamping, and both branches pass
        // an empty date instead of the launch dateTime.
        val newPosition: Int = position + 1
        val mFragment: BaseFragment? = if (position == 0 && (!Utils.isNullAndT(vehicleId) || !Utils.isNullAndT(
                userId
            ))
        ) {
            FuelStatsFragment2().apply {
                setBundleData(
                    1,
                    level,
                    deptId,
                    repairDept,
                    vehicleId,
                    userId,
                    name,
                    pageTitle,
                    rb1Check, ""
                )
            }
        } else {
            FuelStatsFragment1().apply {
                setBundleData(
                    newPosition,
                    level,
                    deptId,
                    repairDept,
                    vehicleId,
                    userId,
                    name,
                    pageTitle,
                    rb1Check, ""
                )
            }
        }

        return mFragment
    }

    fun initData() {}

    /**
     * Replaces the content container and tags the fragment with its class simple name; a null
     * fragment leaves the current one in place.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }

}
