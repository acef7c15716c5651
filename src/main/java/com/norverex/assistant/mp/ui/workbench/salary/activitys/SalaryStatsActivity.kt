/*
 * Shows salary statistics under a three-tab bar (today, this month, this year). Each tab selection
 * builds a new statistics fragment and replaces the content area with it. The level, dateType,
 * title and id extras decide both the starting tab and the fragment class. createFragment turns a
 * tab position into a type, then chooses SalaryStatsFragmentNew or SalaryStatsFragment4 from the
 * user type, the level and the role. initView switches in the first fragment, so it runs only
 * after the layout and fragmentUtils are set up.
 */
package com.norverex.assistant.mp.ui.workbench.salary.activitys

import android.os.Bundle
import android.view.View

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.workbench.salary.fragments.SalaryStatsFragment4
import com.norverex.assistant.mp.ui.workbench.salary.fragments.SalaryStatsFragmentNew
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

/**
 * 薪酬列表
 *
 *
 */
class SalaryStatsActivity : BaseActivity() {
    private lateinit var fragmentUtils: FragmentUtils
    private val mTitles: Array<String> = arrayOf("今日", "本月", "本年")
    /**
     * Admins and captains get SalaryStatsFragmentNew at level 1 and SalaryStatsFragment4 at any
     * other level.
     */
    private val level: Int by bindExtra("level")
    /**
     * The values 1, 2 and 3 pick the starting tab. Any other value shows no fragment until a tab
     * is tapped.
     */
    private val dateType: Int by bindExtra("dateType")
    private val name: String?  by bindExtra("name")
    private val pageTitle: String?  by bindExtra("title")
    private var deptId: String? by bindExtra("deptId")
    /**
     * This value is read from the "id" extra.
     */
    private var userId: String? by bindExtra("id")
    private var dateTime: String? by bindExtra("dateTime")
    private var driverType: String? by bindExtra("driverType")

    private var persion: String? by bindExtra("persion")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(pageTitle)
        initView()
        initData()
    }

    fun initView() {

        // At level 2 the tab bar is hidden, so only the fragment for the starting dateType can be
        // shown.
        if (level == 2) {
            findViewById<CommonTabLayout>(R.id.commontablayout_top).visibility = View.GONE
        }
        configTab(findViewById(R.id.commontablayout_top))
        // Tab 0 stays highlighted even when dateType matches none of the branches below.
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        if (dateType == 1) {
            switchFragment(createFragment(0))
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        } else if (dateType == 2) {
            switchFragment(createFragment(1))
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 1
        } else if (dateType == 3) {
            findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 2
            switchFragment(createFragment(2))
        }

    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val tabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            // Tabs carry titles only, and both icon ids are 0.
            tabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(tabEntities)
        commontablayout.setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Tapping the current tab again does nothing, so its fragment is not rebuilt.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun createFragment(position: Int): BaseFragment? {
        // Positions 0, 1 and 2 map to types 1, 2 and 3, and any other position falls back to 3.
        // For example, tab 1 gives type 2.
        var type = 3
        when (position) {
            0 -> {
                type = 1
            }
            1 -> {
                type = 2
            }
            2 -> {
                type = 3
            }
        }
        var fragment: BaseFragment? = null
        // The role checks run in order, and a later match overwrites an earlier one. If none
        // matches, null is returned and switchFragment does nothing.
        if(applicationUserType == UserType.ADMIN ||  applicationUserType == UserType.CAPTAIN ) {
            // Only SalaryStatsFragmentNew receives the tab's type. SalaryStatsFragment4 is always
            // given 2, along with dateTime or an empty string.
            fragment =  (if (level == 1) SalaryStatsFragmentNew() else SalaryStatsFragment4()).apply {
                if (level == 1) {
                    (this as SalaryStatsFragmentNew).setBundleData(
                        type,
                        deptId,
                        name,
                        pageTitle,
                        ""
                    )
                } else {
                    (this as SalaryStatsFragment4).setBundleData(
                        2,
                        level,
                        deptId,
                        userId,
                        name,
                        pageTitle,
                        dateTime ?: "",""
                    )
                }
            }
        }
        // Drivers always get SalaryStatsFragment4 for the current month, formatted as yyyy-MM,
        // whatever the tab.
        if (applicationUserType == UserType.DRIVER) {
            fragment =  SalaryStatsFragment4().apply {
                setBundleData(
                    2,
                    level,
                    deptId,
                    userId,
                    name,
                    pageTitle,
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM"),
                    ""
                )
            }
        }
        // Role "4" overrides any fragment chosen above. With the title "我的薪酬" it builds
        // SalaryStatsFragment4 with MateApplication.userId in place of the id extra. Any other
        // title gets SalaryStatsFragmentNew with the tab's type.
        if(MateApplication.roleType=="4"){
            fragment =if (pageTitle == "我的薪酬"){
                SalaryStatsFragment4().apply {
                    setBundleData(
                        2,
                        level,
                        deptId,
                        MateApplication.userId,
                        name,
                        pageTitle,
                        Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM"),
                        ""
                    )
                }

            }else{
                SalaryStatsFragmentNew().apply {
                    setBundleData(
                        type,
                        deptId,
                        name,
                        pageTitle,
                        ""
                    )
                }
            }

        }
        return fragment
    }


    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // The class simple name is used as the tag, so each of the two fragment classes keeps
            // its own tag.
            fragmentUtils.replaceFragment(
                it, R.id.framelayout_content, it.javaClass.simpleName
            )
        }
    }

    fun initData() {
    }

    /**
     * Adapts a title and two icon resource ids to the CustomTabEntity interface that
     * CommonTabLayout reads its tabs from.
     */
    class TabEntity(
        var title: String,
        var selectedIcon: Int,
        var unSelectedIcon: Int
    ) :
        CustomTabEntity {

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
