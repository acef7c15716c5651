/*
 * Shows a two-tab stock screen where each tab selection builds a fresh StockFragmentInAndOut and
 * swaps it into framelayout_content through FragmentUtils. onCreate inflates the layout, creates
 * fragmentUtils, sets the title from the "title" extra, then initView sets up the tabs and shows
 * the fragment for tab 0. The intent extras read through bindExtra are forwarded to every
 * fragment, together with a type number derived from the tab position. fragmentUtils must be
 * assigned before initView runs, because switchFragment depends on it.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.workbench.stock.fragment.StockFragmentInAndOut
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*

/**
 * 入库/出库
 */
class StockInAndOutActivity : BaseActivity() {
    // Assigned in onCreate before initView; a switchFragment call made before that assignment
    // would fail on the uninitialized lateinit property.
    private lateinit var fragmentUtils: FragmentUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)

        // Must come before initView, which switches to the first fragment through this helper
        // right away.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(titleExtra)
        initView()
    }

    fun initView() {
        configTab(commontablayout_top)

        // The first fragment is also created explicitly on the next line, with position 0, which
        // maps to type 1.
        commontablayout_top.setCurrentTab(0)
        switchFragment(createFragment(0))
        stock_bottom.visibility = View.GONE
    }

    // These extras are read lazily; name, titleExtra, dateTime, kind, list and which_btn are
    // passed unchanged to every fragment built in createFragment.
    private val name: String by bindExtra("name")
    private val titleExtra: String by bindExtra("title")
    private val dateTime: String by bindExtra("dateTime")
    private val kind: String by bindExtra("kind")
    private val time: String by bindExtra("time")
    private val list: String by bindExtra("list")
    private val which_btn: String by bindExtra("which_btn")

    // Index order sets the position handed to createFragment, so the second title yields type 2.
    private val mTitles = arrayOf("本月", "本年")
    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            // Icon ids of 0 are given for both the selected and unselected states.
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Every selection, including a return to an earlier tab, builds a new fragment
                // instance instead of reusing one.
                switchFragment(createFragment(position))
            }

            // Reselecting the current tab does nothing, so the fragment already shown is kept.
            override fun onTabReselect(position: Int) {
            }
        })
    }


    // Builds a new fragment from the mapped type and the forwarded extras; the raw tab position
    // itself is never passed on.
    private fun createFragment(position: Int): BaseFragment {
        var position = position
        // tab 1 maps to type 2, every other tab to type 1
        when (position) {
            1 -> position = 2
            else -> position = 1
        }
        val fragment = StockFragmentInAndOut()
        fragment.setBundleData(position, name, titleExtra, dateTime, kind, list, which_btn)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            // Replaces the container content and tags it with the simple class name, so both tabs
            // use the same tag; a null fragment is ignored.
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }

    // Minimal CustomTabEntity that supplies a title and two icon resource ids to CommonTabLayout.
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
