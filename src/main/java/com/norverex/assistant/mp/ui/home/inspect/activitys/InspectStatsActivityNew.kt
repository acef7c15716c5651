/*
 * Shows inspection statistics for a department and vehicle under three tabs: today, this month and
 * this year. Each tab position is turned into one of the DateType constants by createFragment,
 * which builds a fresh InspectStatsFragmentNew that switchFragment puts into the content frame.
 * The starting tab and fragment come from the dateTypeNew extra. setDayData lets a caller swap in
 * a day-detail fragment for a chosen date. fragmentUtils must exist before any switch, so onCreate
 * creates it before initView.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectStatsFragmentDayNew
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectStatsFragmentNew
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra

class InspectStatsActivityNew : BaseActivity() {
    /**
     * Date-type codes handed to the stats fragments and compared with the dateTypeNew extra; they
     * are 1-based, while tab positions start at 0.
     */
    companion object DateType {
        const val DAY = 1//日

        const val MONTH = 2//月

        const val YEAR = 3//年

    }

    private lateinit var fragmentUtils: FragmentUtils

    /**
     * The order of the titles must match the position mapping in createFragment: 0 is today, 1 is
     * month, 2 is year.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")

    private val dateType by bindExtra<Int>("dateType")
    private val dateTypeNew by bindExtra<Int>("dateTypeNew")
    private val id by bindExtra<String>("id")
    private val level by bindExtra<Int>("level")
    private val name by bindExtra<String>("name")
    private val extraTitle by bindExtra<String>("title")
    private val type by bindExtra<String>("type")
    private val dateTime by bindExtra<String>("dateTime")
    private var userTypeFlag = UserType.CAPTAIN
    private val vehicleId by bindExtra<String>("vehicleId")
    private val deptId by bindExtra<String>("deptId")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // This has to run before initView, because switchFragment uses the lateinit fragmentUtils
        // and would throw if it were not yet set.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(extraTitle)
        initView()
        initData()
    }

    fun initView() {
        configTab(findViewById(R.id.commontablayout_top))
        // Month is the default highlight; if dateTypeNew is not 1, 2 or 3, this tab stays selected
        // but no fragment is placed.
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 1

        if (dateTypeNew == DAY) {
            switchFragment(createFragment(0))
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        } else if (dateTypeNew == MONTH) {
            switchFragment(createFragment(1))
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 1
        } else if (dateTypeNew == YEAR) {
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 2
            switchFragment(createFragment(2))
        }

    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()

        for (i in 0 until mTitles.size) {
            // Icon ids of 0 give text-only tabs.
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }

        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Tapping the tab that is already active does nothing, so the current fragment is kept
            // rather than rebuilt.
            override fun onTabReselect(position: Int) {}
        })
    }

    /**
     * 功  能：设置日期
     */
    fun setDayData(mdateTime: String) {
        // Moves the indicator to the today tab and shows a day fragment built from the id extra
        // and the given date string instead of the summary fragment.
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        val isfdn = InspectStatsFragmentDayNew()
        isfdn.setBundleData(id, mdateTime)
        switchFragment(isfdn)
    }


    private fun createFragment(position: Int): BaseFragment? {

        val i: Int
        // Worked example: tab position 1 gives MONTH (2). Any position other than 0 or 1 falls
        // through to YEAR.
        i = when (position) {
            0 -> DateType.DAY
            1 -> DateType.MONTH
            else -> DateType.YEAR
        }

        val fragment = InspectStatsFragmentNew()
        fragment.setBundleData(i, deptId, vehicleId, name, extraTitle, "")
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        // A null fragment is ignored. The tag is the class's simple name, so fragments of the same
        // class share one tag.
        if (fragment != null) {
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
     * Adapts a title and two icon resource ids to the CustomTabEntity interface that
     * CommonTabLayout.setTabData expects.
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

    class MyElement(val name: String, val resourceId: Int, val type: Int)
}
