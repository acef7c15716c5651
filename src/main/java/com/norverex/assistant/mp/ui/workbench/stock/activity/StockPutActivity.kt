/*
 * Shows a two-tab screen (month, year) whose content area holds a StockPutFragment, plus a bottom
 * button that opens the business-process start screen. onCreate inflates the layout, creates the
 * FragmentUtils helper for the content frame, sets the title and then calls initView, which builds
 * the tabs and shows the first fragment. Each tab selection builds a fresh fragment from the tab
 * position and replaces the current one. The name and title extras are passed into every fragment.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.workbench.stock.fragment.StockPutFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.startActivity

/**
 * 描述 配件入库
 */
class StockPutActivity : BaseActivity() {
    private val name: String by bindExtra("name")
    private val pageTitle: String by bindExtra("title")
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * The order of these labels sets the tab positions that createFragment turns into date types.
     */
    private val mTitles = arrayOf("本月", "本年")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Must be assigned before initView, because switchFragment uses it as soon as the first
        // fragment is shown.
        fragmentUtils = FragmentUtils(supportFragmentManager,  R.id.framelayout_content)
        setTitle(pageTitle)
        initView()
    }

    fun initView() {
        val tab: CommonTabLayout = findViewById(R.id.commontablayout_top)
        configTab(tab)
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        // The first fragment is shown directly here instead of waiting for a tab event.
        switchFragment(createFragment(0))

        findViewById<TextView>(R.id.tv_submit).text = "配件入库"
        findViewById<LinearLayout>(R.id.ll_submit).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_submit).setOnClickListener {
            // The category "22" is sent along with the title. This screen is not finished, so it
            // stays below the new one.
            startActivity<BusinessProcessInitActivity>("title" to "配件入库", "category" to "22")
        }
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

            // Reselecting the current tab keeps the fragment that is already shown.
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
        // 1:月, 2:年
        val dateType = 1
        val fragment = StockPutFragment()
        // dateType + position gives 1 for tab 0 (month) and 2 for tab 1 (year), matching the codes
        // above. A third tab would give 3.
        fragment.setBundleData(dateType + position, name, pageTitle)
        return fragment
    }



    private fun switchFragment(fragment: BaseFragment?) {
        // A null fragment is ignored. Otherwise every fragment is tagged with the same class name,
        // whichever tab it came from.
        fragment?.let {
            // 用它来替换
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it.javaClass.simpleName)
        }
    }
}
