/*
 * Hosts a three-tab screen (today, this month, this year) where each tab swaps a freshly built
 * StockFragmentCrkjl into framelayout_content. The title and dateTime extras pass unchanged into
 * every fragment, and the tab position picks the dateType sent with them. onCreate must set the
 * layout and create fragmentUtils before initView runs, since initView already shows the first
 * tab's fragment. A click on ll_lyjl opens BusinessMsgActivityNew.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.workbench.stock.fragment.StockFragmentCrkjl
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*

import org.jetbrains.anko.startActivity

class StockLYJLActivity : BaseActivity() {
    /**
     * Tab order fixes the mapping in createFragment: index 0, 1 and 2 become dateType 1, 2 and 3.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")
    private lateinit var fragmentUtils: FragmentUtils
    private val name: String by bindExtra("name")
    private val title: String by bindExtra("title")
    private val dateTime: String by bindExtra("dateTime")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Must exist before initView, whose first switchFragment call goes through it.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        // The title extra becomes the screen title and is also handed to each fragment.
        setTitle(title)
        initView()
    }

    fun initView(){
        configTab(commontablayout_top)
        commontablayout_top.currentTab = 0
        // Loads the fragment for tab 0 so the content area is filled on first display.
        switchFragment(createFragment(0))

        //查询领用记录
        ll_lyjl.setOnClickListener {
            startActivity<BusinessMsgActivityNew>()
        }
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val list: ArrayList<CustomTabEntity> = ArrayList()
        val length = mTitles.size
        for (i in 0 until length) {
            list.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(list)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Reselecting the current tab does nothing, so its fragment is kept and not rebuilt.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Adapts a plain title and two icon resource ids to the tab library's CustomTabEntity; this
     * screen passes 0 for both icons.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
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

    /**
     * Builds a new fragment on every call and never reuses an earlier one. Any position other than
     * 0 or 1 falls to dateType 3, so tapping the third tab (position 2) sends dateType 3 with the
     * title and dateTime extras.
     */
    private fun createFragment(position: Int): BaseFragment? {
        var fragment: BaseFragment? = null
        val dateType: Int
        when (position) {
            0 -> dateType = 1
            1 -> dateType = 2
            else -> dateType = 3
        }
        fragment = StockFragmentCrkjl()
        fragment.setBundleData(dateType, title, dateTime)
        return fragment
    }

    /**
     * Fragments are tagged by simple class name, so all three tabs replace the content under the
     * same tag, StockFragmentCrkjl.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }
}
