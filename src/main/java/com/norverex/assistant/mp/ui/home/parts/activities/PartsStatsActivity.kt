/*
 * Shows parts statistics for today, this month or this year in a three-tab layout, swapping one
 * fragment into the content frame for each tab. The filter values arrive as intent extras through
 * bindExtra delegates and are handed unchanged to each new fragment, except the date. onCreate
 * must create fragmentUtils before initView runs, because initView already swaps in the first
 * fragment. The opening tab comes from the extras and its fragment gets the dateTime extra, while
 * fragments built on later tab taps get an empty date.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsStatsFragment
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsStatsFragmentDay
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class PartsStatsActivity : BaseActivity() {
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Tab order matters: index 0, 1 and 2 map to statistic types 1, 2 and 3 in createFragment and
     * createFragmentFirst.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")

    private var dateType: Int by bindExtra("dateType")  //时间类型1 今日，2 本月，3 本年
    private var deptId: String? by bindExtra("deptId")  //部门id
    private var vehicleId: String? by bindExtra("vehicleId")   //车辆id
    private var level: Int by bindExtra("level")   //层级0顶级，1二级，2三级
    private var dateTypeNew: String? by bindExtra("dateTypeNew")     //统计类型（day（当日）,week（周）,month（月）,year（年））
    private var userId: String? by bindExtra("userId")   //用户id
    private var carType: String? by bindExtra("carType")   //车辆类别
    private var name: String? by bindExtra("name")   //部门名称
    private var pageTitle: String? by bindExtra("title")   //标题

    private var dateTime: String? by bindExtra("dateTime")   ///时间（yyyy-MM-dd || yyyy-MM || yyyy）

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(
            supportFragmentManager,
            R.id.framelayout_content
        )
        title = pageTitle
        initView()
    }

    fun initView() {
        configTab(findViewById(R.id.commontablayout_top))
        // Level 1 with dateTypeNew set chooses by that string, and any other value, such as week,
        // falls back to the first tab. Otherwise dateType 1 to 3 becomes index 0 to 2, e.g.
        // dateType 3 gives tab 2 (this year).
        var i = if (level == 1 && dateTypeNew != null) {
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
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = i
        // The first fragment is built with createFragmentFirst so that it receives the dateTime
        // extra.
        switchFragment(createFragmentFirst(i))
    }

    /**
     * Selects the first tab and shows a day fragment for the given date, with type 1 and no
     * department id, whatever the screen was opened with.
     */
    fun setDayData(mdateTime: String) {
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        val day = PartsStatsFragmentDay()
        day.setBundleData(1, level, null, vehicleId, name, pageTitle, mdateTime, userId, carType,)
        switchFragment(day)

    }

    /**
     * Tabs get zero icon ids, so only titles are supplied; each tab selection builds a fresh
     * fragment, and reselecting does nothing.
     */
    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(
                TabEntity(
                    mTitles[i],
                    0,
                    0
                )
            )
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                switchFragment(
                    createFragment(position)
                )
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Any position other than 0 or 1 maps to type 3. The day fragment is used only when
     * Utils.isNullAndT(vehicleId) is false and the type is 1, and only it gets carType; every
     * other case uses PartsStatsFragment.
     */
    private fun createFragmentFirst(position: Int): BaseFragment {
        val type = when (position) {
            0 -> {
                //当日
                1
            }
            1 -> {
                //本月
                2
            }
            else -> {
                //本年
                3
            }
        }
        if (!Utils.isNullAndT(vehicleId)) {
            if (type == 1) {
                val day = PartsStatsFragmentDay()
                day.setBundleData(type, level, deptId, vehicleId, name, pageTitle, dateTime, userId, carType)
                return day
            } else {
                val f = PartsStatsFragment()
                f.setBundleData(type, level, deptId, vehicleId, name, pageTitle, dateTime, userId)
                return f
            }
        }
        val f = PartsStatsFragment()
        f.setBundleData(type, level, deptId, vehicleId, name, pageTitle, dateTime, userId)
        return f
    }

    /**
     * Makes the same choice as createFragmentFirst, but passes an empty string instead of
     * dateTime, so tab taps do not carry the date the screen was opened with.
     */
    private fun createFragment(position: Int): BaseFragment {
        val type = when (position) {
            0 -> {
                //当日
                1
            }
            1 -> {
                //本月
                2
            }
            else -> {
                //本年
                3
            }
        }
        if (!Utils.isNullAndT(vehicleId)) {
            if (type == 1) {
                val day = PartsStatsFragmentDay()
                day.setBundleData(type, level, deptId, vehicleId, name, pageTitle, "", userId, carType)
                return day
            } else {
                val f = PartsStatsFragment()
                f.setBundleData(type, level, deptId, vehicleId, name, pageTitle, "", userId)
                return f
            }
        }
        val f = PartsStatsFragment()
        f.setBundleData(type, level, deptId, vehicleId, name, pageTitle, "", userId)
        return f
    }

    /**
     * Replaces the content frame, tagging the fragment by its simple class name; a null fragment
     * is ignored.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            fragmentUtils.replaceFragment(
                it, R.id.framelayout_content, it.javaClass.getSimpleName()
            )
        }
    }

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
