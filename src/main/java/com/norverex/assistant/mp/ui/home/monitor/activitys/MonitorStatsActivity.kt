/*
 * Shows monitoring statistics in three tabs: today, this month and this year. Each tab is backed
 * by a fresh MonitorStatsFragment placed in framelayout_content. onCreate sets the title and
 * builds the FragmentUtils helper before running initView, because switching fragments needs that
 * helper. The "dateTypeNew" extra picks which tab and fragment appear first. Each later tab tap
 * builds a new fragment from the tab position and replaces the current one.
 */
package com.norverex.assistant.mp.ui.home.monitor.activitys

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorStatsFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*
import java.util.ArrayList

class MonitorStatsActivity : BaseActivity() {

    /**
     * These codes equal the time values createFragment passes, though createFragment writes them
     * as literals.
     */
    companion object DateType {
        const val DAY = 1
        const val MONTH = 2
        const val YEAR = 3
    }

    private lateinit var fragmentUtils: FragmentUtils
    private val dateType by bindExtra<Int>("dateType")
    private val dateTypeNew  by bindExtra<String?>("dateTypeNew")
    private val title by bindExtra<String>("title")
    private val name by bindExtra<String>("name")
    private val vehicleId by bindExtra<String>("vehicleId")
    private val deptId by bindExtra<String>("deptId")

    private val mTitles =
            arrayOf("今日", "本月", "本年")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager,R.id.framelayout_content)
        setTitle( "${title?:""}监控统计")
        // When the name extra is present, it overrides the title-based heading set on the line
        // before.
        name?.let { setTitle("${it}监控统计") }
        initView()
        initData()
    }

    fun initView() {
        configTab(commontablayout_top)

        // Tab 0 is selected first, so a missing or unmatched dateTypeNew still leaves a tab
        // highlighted, but in that case no fragment is added.
        commontablayout_top.setCurrentTab(0)     
        when(dateTypeNew){
            "1"-> {
                switchFragment(createFragment(0))
                commontablayout_top.setCurrentTab(0)
            }
            "2"-> {
                switchFragment(createFragment(1))

                commontablayout_top.setCurrentTab(1)
            }
            "3"-> {
                commontablayout_top.setCurrentTab(2)
                switchFragment(createFragment(2))
            }

        }

    }

    private fun configTab(commontablayout: CommonTabLayout) {

        val mTabEntities = ArrayList<CustomTabEntity>()
        // One tab entry per title, in order, so tab positions 0, 1 and 2 line up with today, month
        // and year.
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Tapping the already selected tab keeps the existing fragment instead of rebuilding
            // it.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Maps the tab position to a time code: 0 gives 1, 1 gives 2 and any other value gives 3, so
     * position 2 gives 3. The remaining arguments come from this activity's extras, and the last
     * one is an empty string.
     */
    private fun createFragment(title: Int): BaseFragment {
        val mthis = this
        var time = 1
        when (title) {
            0 -> time = 1
            1 -> time = 2
            else -> time = 3
        }
        val fragment = MonitorStatsFragment()
        fragment.setBundleData(time ,mthis.deptId ,mthis.vehicleId,mthis.name  ,mthis.title,"")
        return fragment

    }

    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            // Every fragment here is added under the same tag, its class simple name, and it takes
            // the place of whatever the container held.
            fragmentUtils.replaceFragment(fragment,R.id.framelayout_content,fragment.javaClass.simpleName)

        }
    }

    fun initData() {
    }



    /**
     * Tab entries carry no icons, because configTab passes 0 for both icon ids.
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



    class MyElement   constructor(
            val name:String,val resourceId:Int,val type:Int
    )


}
