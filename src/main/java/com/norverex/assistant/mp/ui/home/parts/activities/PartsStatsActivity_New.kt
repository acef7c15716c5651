/*
 * Shows parts statistics under three tabs, placing one fragment at a time in the content frame as
 * the selected tab changes. The properties read their values from intent extras through bindExtra.
 * onCreate sets the layout and creates fragmentUtils before initView, because initView and
 * switchFragment depend on it. A tab position 0, 1 or 2 becomes a statistics type 1, 2 or 3, and
 * that type picks the fragment class and is passed into its bundle data. Only the first fragment
 * receives the dateTime extra; fragments built on later tab switches get an empty date.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsAllFragmentDayNew
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsAllFragmentNew
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*

class PartsStatsActivity_New: BaseActivity() {
    // Tab order matters: position 0, 1 and 2 map to types 1, 2 and 3 in the fragment builders.
    private val mTitles = arrayOf("今日","月度", "年度")
    // The initial tab is dateType minus one, so a dateType of 2 opens tab 1.
    private var dateType: Int by bindExtra("dateType")
    private var deptId: String? by bindExtra("deptId")
    private var vehicleId: String? by bindExtra("vehicleId")
    private var level: Int by bindExtra("level")

    /*初始标签："day"、"month" 或 "year"，仅在 level 为 1 时使用*/
    private var dateTypeNew: String? by bindExtra("dateTypeNew")

    private var userId: String? by bindExtra("userId")

    private var name: String? by bindExtra("name")
    private var pageTitle:String? by bindExtra("title")
    private var dateTime:String? by bindExtra("dateTime")


    private lateinit var fragmentUtils : FragmentUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager,R.id.framelayout_content)
        title =pageTitle
        initView()
    }

        fun initView() {
            configTab(commontablayout_top)
            var i1 :Int = dateType - 1

            // This branch runs only when level equals 1, and then a non-null dateTypeNew decides
            // the tab. For example, "month" gives 1, and any unrecognised string falls back to 0.
            when(1){
                level -> if(dateTypeNew!=null ){
                    i1 = when(dateTypeNew){
                        "day" ->  0
                        "month" -> 1
                        "year" -> 2
                        else -> 0
                    }
                }
            }

            commontablayout_top.currentTab = i1
            // The first fragment is built with createFragmentFirst so that the dateTime extra
            // reaches it.
            switchFragment(createFragmentFirst(i1))
    }

    // Selects the day tab and shows a day fragment for the given date with type 1, a null deptId
    // and the userId extra. This happens whatever the value of vehicleId.
    fun setDayData(mdateTime:String){
            commontablayout_top.currentTab = 0
            var pafdn = PartsAllFragmentDayNew()
            pafdn.setBundleData(1,level,null,vehicleId,name,pageTitle,mdateTime,userId)
            switchFragment(pafdn)

    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (element in mTitles) {
            mTabEntities.add(TabEntity(element, 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Tapping the tab that is already selected keeps the current fragment.
            override fun onTabReselect(position: Int) {}
        })

    }

    // Differs from createFragment only in passing dateTime instead of an empty string.
    private fun createFragmentFirst(position: Int): BaseFragment {
        var i = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        var fragment: BaseFragment

        // The day fragment is used only when Utils.isNullAndT returns false for vehicleId and the
        // type is 1. Every other case gets PartsAllFragmentNew.
        if (!Utils.isNullAndT(vehicleId)) {
            if (i == 1) {
                fragment = PartsAllFragmentDayNew()
                fragment.setBundleData(i,level, deptId, vehicleId,name,pageTitle,dateTime,"")
            } else {
                fragment = PartsAllFragmentNew()
                fragment.setBundleData(i, level, deptId, vehicleId,name,pageTitle,dateTime,"")
            }
        } else {
            fragment = PartsAllFragmentNew()
            fragment.setBundleData(i, level, deptId, vehicleId,name,pageTitle,dateTime,"")
        }
        return fragment

    }

    // Called from the tab listener, so switching tabs drops the initial date.
    private fun createFragment(position: Int): BaseFragment {
        var i = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        var fragment: BaseFragment

        if (!Utils.isNullAndT(vehicleId)) {
            if (i == 1) {
                fragment = PartsAllFragmentDayNew()
                fragment.setBundleData(i,level, deptId, vehicleId,name,pageTitle,"","")
            } else {
                fragment = PartsAllFragmentNew()
                fragment.setBundleData(i, level, deptId, vehicleId,name,pageTitle,"","")
            }
        } else {
            fragment = PartsAllFragmentNew()
            fragment.setBundleData(i, level, deptId, vehicleId,name,pageTitle,"","")
        }
        return fragment
    }

    // A null fragment is ignored. The replacement is tagged with the fragment's simple class name.
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null)
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
    }

    // Adapts a title and two icon ids to CommonTabLayout; configTab passes 0 for both icons.
    class TabEntity constructor(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) : CustomTabEntity {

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
