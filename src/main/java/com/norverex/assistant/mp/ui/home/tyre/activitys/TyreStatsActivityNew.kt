/*
 * Shows a three-tab bar (today, this month, this year) over one content frame and swaps in one of
 * two statistics fragments as tabs change. Intent extras are read lazily and forwarded into each
 * new fragment through setBundleData. onCreate must create fragmentUtils before initView, because
 * initView switches in the first fragment at once. Only that first fragment gets the dateTime
 * extra, while later tab taps pass an empty date. setDayData lets a caller jump to the day tab
 * with a chosen date.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreStatsFragment1
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreStatsFragment2
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*

class TyreStatsActivityNew : BaseActivity() {

    private val dateType by bindExtra<Int>("dateType")
    private val dateTypeNew by bindExtra<String>("dateTypeNew")
    private val level by bindExtra<Int>("level")
    private val name by bindExtra<String>("name") //名称
    private val pageTitle by bindExtra<String>("title") //标题
    private val dateTime by bindExtra<String>("dateTime") //日期
    // Public and overwritten in onCreate from the "rb1Check" extra, defaulting to true; every
    // fragment built here receives the current value.
    var rb1Check = true
    private val repairDept by bindExtra<String>("repairDept")
    private val deptId by bindExtra<String>("deptId")
    private val vehicleId by bindExtra<String>("vehicleId")
    private val userId by bindExtra<String>("userId")
    private val carType by bindExtra<String>("carType")

    private lateinit var fragmentUtils: FragmentUtils
    // Tab index i stands for dateType i + 1, so "本月" at index 1 is dateType 2.
    private val mTitles = arrayOf("今日", "本月", "本年")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Has to run before initView, since switchFragment relies on this field.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        rb1Check = intent.getBooleanExtra("rb1Check", true)
        title = pageTitle
        initView()
        initData()
    }

    fun initView() {
        configTab(commontablayout_top)
        // Maps the 1-based dateType extra to a tab index, e.g. dateType 3 selects tab 2.
        var currentIndex = dateType - 1
        // Only level 1 with a dateTypeNew extra overrides dateType; any unrecognised string falls
        // back to tab 0.
        if (level == 1 && dateTypeNew != null) {
            currentIndex = when (dateTypeNew) {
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
        }
        commontablayout_top.currentTab = currentIndex
        // The first fragment is built by createFragmentFirst, so it carries the dateTime extra.
        switchFragment(createFragmentFirst(currentIndex))
    }

    // Always shows TyreStatsFragment2 with dateType 1 and the given date, even when vehicleId and
    // userId would not select it in createFragment.
    fun setDayData(mdateTime: String, rb1Check: Boolean) {
        commontablayout_top.currentTab = 0
        val fragment = TyreStatsFragment2()
        fragment.setBundleData(
            dateType = 1,
            level = level,
            deptId = deptId,
            repairDept = repairDept,
            vehicleId = vehicleId,
            userId = userId,
            name = name,
            title = pageTitle,
            rb1Check = rb1Check,
            dateTime = mdateTime,
            carType = carType
        )
        switchFragment(fragment)
    }


    // Each title gets a TabEntity with icon ids 0; selecting a tab builds a fresh fragment, and
    // reselecting the current tab does nothing.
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

            override fun onTabReselect(position: Int) {

            }
        })
    }

    fun initData() {

    }

    // Position 0 gives dateType 1, position 1 gives 2, and anything else gives 3.
    // TyreStatsFragment2 is chosen only for position 0 when Utils.isNullAndT is false for
    // vehicleId or userId; otherwise TyreStatsFragment1 gets that dateType.
    private fun createFragmentFirst(position: Int): BaseFragment {
        val dateType = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        //返回哪个页面
        return if (position == 0 && (!Utils.isNullAndT(vehicleId) || !Utils.isNullAndT(userId))) {
            TyreStatsFragment2().apply {
                setBundleData(
                    1,
                    level,
                    deptId,
                    repairDept,
                    vehicleId,
                    userId,
                    name,
                    pageTitle,
                    rb1Check,
                    dateTime,
                    carType
                )
            }
        } else {
            TyreStatsFragment1().apply {
                setBundleData(
                    dateType, level, deptId, repairDept, vehicleId, userId, name, pageTitle, rb1Check, dateTime
                )
            }
        }
    }

    // Makes the same fragment choice as createFragmentFirst, but it passes an empty date string,
    // so a tab tap discards the dateTime extra. For TyreStatsFragment1 the dateType is position +
    // 1.
    private fun createFragment(position: Int): BaseFragment {
        //返回哪个页面
        return if (position == 0 && (!Utils.isNullAndT(vehicleId) || !Utils.isNullAndT(userId))) {
            TyreStatsFragment2().apply {
                setBundleData(
                    1,
                    level,
                    deptId,
                    repairDept,
                    vehicleId,
                    userId,
                    name,
                    pageTitle,
                    rb1Check,
                    "",
                    carType
                )
            }
        } else {
            TyreStatsFragment1().apply {
                setBundleData(
                    position + 1,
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
    }

    // A null fragment is ignored, and the class simple name is used as the tag, so the two
    // fragment types get different tags.
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }

    // Holds a tab's title and icon ids; the icon ids used here are always 0.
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
