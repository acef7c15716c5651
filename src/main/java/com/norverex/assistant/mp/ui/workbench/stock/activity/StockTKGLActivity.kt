/*
 * Shows a two-tab screen (month, year) whose content area holds a StockFragmentTkgl, with the
 * bottom bar hidden. onCreate creates the FragmentUtils helper before initView, which sets up the
 * tabs and shows the month fragment. Each tab selection builds a new fragment and replaces the one
 * shown. It passes the date type together with the name, title and dateTime extras.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.workbench.stock.fragment.StockFragmentTkgl
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra

class StockTKGLActivity : BaseActivity() {
    private val name: String by bindExtra("name")
    private val pageTitle: String by bindExtra("title")
    /**
     * This value is passed unchanged to every fragment as its fourth bundle argument.
     */
    private val dateTime: String by bindExtra("dateTime")
    private lateinit var fragmentUtils: FragmentUtils
    private val mTitles = arrayOf("本月", "本年")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // This is set before initView, which switches to the first fragment right away.
        fragmentUtils = FragmentUtils(supportFragmentManager,  R.id.framelayout_content)
        setTitle(pageTitle)
        initView()
    }

    fun initView() {
        val tab: CommonTabLayout = findViewById(R.id.commontablayout_top)
        configTab(tab)
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        switchFragment(createFragment(0))
        // Hides the bottom bar of the shared layout, so this screen has no action button.
        findViewById<LinearLayout>(R.id.stock_bottom).visibility = View.GONE
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val tabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            tabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(tabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Reselection does nothing, and the current fragment stays.
            override fun onTabReselect(position: Int) {

            }
        })
    }


    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) : CustomTabEntity {
        override fun getTabTitle(): String = title

        override fun getTabSelectedIcon(): Int = selectedIcon

        override fun getTabUnselectedIcon(): Int = unSelectedIcon
    }

    private fun createFragment(position: Int): BaseFragment {
        // Position 1 (本年) gives 2. Position 0, and any other position, gives 1, so an added third
        // tab would fall back to the month type.
        val dateType = if (position == 1) 2 else 1
        val fragment = StockFragmentTkgl()
        fragment.setBundleData(dateType, name, pageTitle, dateTime)
        return fragment
    }



    private fun switchFragment(fragment: BaseFragment?) {
        // A null fragment is ignored. Otherwise it replaces the frame content, tagged with its
        // class name, which is the same tag for both tabs.
        fragment?.let {
            // 用它来替换
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it.javaClass.simpleName)
        }
    }
}
