/*
 * Shows break-rule statistics on a three-tab screen, one tab per period. Each tab is backed by a
 * new BreakRulesStatsFragment placed in framelayout_content. The lazily bound intent extras are
 * copied into every fragment that createFragment builds, so the tab position only chooses the
 * DateType. fragmentUtils must exist before initView runs, because initView switches to the
 * starting fragment at once.
 */
package com.norverex.assistant.mp.ui.home.breaks.activities

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.DateType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.breaks.fragments.BreakRulesStatsFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_break_rules_stats_by_captain_new.*

class BreakRuleStatsActivity : BaseActivity() {

    private val dateType: Int by bindExtra("dateType")
    private val level: Int by bindExtra("level")
    private val name: String by bindExtra("name")
    private val extraTitle: String by bindExtra("title")
    private val type: String? by bindExtra("type")
    private val vehicleId: String by bindExtra("vehicleId")
    private val deptId: String by bindExtra("deptId")
    private val userId: String by bindExtra("userId")
    // Picks the starting tab: values 1, 2 and 3 map to tab positions 0, 1 and 2.
    private val dateTypeNew: Int by bindExtra("dateTypeNew")
    private lateinit var fragmentUtils: FragmentUtils
    // Index order is the tab position that createFragment maps to a DateType, so 0 is day, 1 month
    // and 2 year.
    private val mTitles = arrayOf("今日", "本月", "本年")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_break_rules_stats_by_captain_new)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(extraTitle)
        initView()
        initData()
    }

    fun initView() {
        configTab(commontablayout_top)
        // Tab 1 is highlighted first; when dateTypeNew is outside 1 to 3, none of the branches
        // below calls switchFragment.
        commontablayout_top.currentTab = 1
        if (dateTypeNew == 1) {
            switchFragment(createFragment(0))
            commontablayout_top.currentTab = 0
        } else if (dateTypeNew == 2) {
            switchFragment(createFragment(1))
            commontablayout_top.currentTab = 1

        } else if (dateTypeNew == 3) {
            commontablayout_top.currentTab = 2
            switchFragment(createFragment(2))
        }
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        var mTabEntities = ArrayList<CustomTabEntity>()
        val all = mTitles.size
        for (i in 0 until all) {
            // Icon ids are passed as 0 for every tab.
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Re-selecting the current tab does nothing, so the fragment shown stays as it is.
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // Each selection builds a new fragment rather than reusing one, so its data is set
                // again from the extras.
                switchFragment(createFragment(position))
            }
        })
        Utils.reflex(commontablayout_top)

    }

    private fun createFragment(position: Int): BaseFragment {
        //dateType 1:日 2:月 3:年
        var dateType = when (position) {
            0 -> DateType.DAY
            1 -> DateType.MONTH
            else -> DateType.YEAR
        }

        var fragment = BreakRulesStatsFragment()
        // Every fragment gets the same extras and only dateType varies; the seventh argument is
        // always an empty string.
        fragment.setBundleData(dateType, this.level, this.deptId, this.vehicleId, this.name, this.extraTitle, "", this.userId)
        type?.let {
            // The type extra is parsed only when it is present; a non-numeric value makes toInt
            // throw NumberFormatException.
            fragment.setUserTypeType(type!!.toInt())
        }
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // All fragments here share one class, so every replace uses the same tag.
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it.javaClass.simpleName)
        }
    }

    fun initData() {


    }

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
