/*
 * Shows accident management statistics in one content frame, with a three-tab period switcher
 * (month, quarter, year) above it. onCreate must set the layout and create fragmentUtils before
 * any fragment switch. It then loads the quarter view and calls initView, which wires the report
 * button and the tabs. Each tab selection builds a new SecurityAccidentFragment1 through
 * createFragment, passing the period code and deptId, and switchFragment swaps it into
 * framelayout_content.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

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
import com.norverex.assistant.mp.ui.home.security.fragments.SecurityAccidentFragment1
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import org.jetbrains.anko.startActivity

class SecurityAccidentActivity : BaseActivity() {

    /**
     * 值 1/2/3 分别为本月，本季，本年
     */
    private val  dateType: Int by bindExtra("dateType")
    private val deptId: String?  by bindExtra("deptId")
    private val extraTitle: String? by bindExtra("title")


    /**
     * Created in onCreate before the first switchFragment call; switchFragment reads it, so any
     * switch made earlier would throw on the uninitialized lateinit.
     */
    private lateinit var fragmentUtils: FragmentUtils

    /**
     * The order here fixes tab positions 0/1/2, which createFragment maps to period codes 1/2/3.
     */
    private val mTitles = arrayOf("本月", "季度", "本年")


    class MyElement(
        val name: String,
        val resourceId: Int,
        val type: Int
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)

        setTitle("事故管理")
        // A title extra, when present, replaces the default title set just above.
        extraTitle?.let { setTitle(it) }
        // Starts on position 1, the quarter view, to match the tab that initView selects at its
        // end.
        switchFragment(createFragment(1))

        initView()

    }

    fun initView() {

        // The submit bar stays hidden unless the cached menu data reports the security_insert
        // entry; the button label is set from the same callback whether or not the entry exists.
        CacheDataUtilsKotlin.getChildMenuDataIsHave("security_insert",object : CacheDataUtilsKotlin.GetMenuDataHaveListener{
            override fun OnReault(have: Boolean,name: String?) {
                if (have){
                    findViewById<LinearLayout>(R.id.ll_submit).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_submit).text=name
            }

        })
        // Opens the process start screen with category 7, titled as an accident report.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            //跳转
            startActivity<BusinessProcessInitActivity>("title" to "事故上报", "category" to "7")

        }
        //切换Fragment
        configTab(findViewById(R.id.commontablayout_top))
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 1


    }


    private fun configTab(commontablayout: CommonTabLayout) {

        val entityArrayList: ArrayList<CustomTabEntity> = ArrayList()

        for (i in mTitles.indices) {
            entityArrayList.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(entityArrayList)

        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {}
        })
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

    //根据下标，配置 Fragment实体数据
    private fun createFragment(position: Int): BaseFragment {
        // Maps tab position to period code: 0 gives 1 (month), 1 gives 2 (quarter), and 2 or any
        // other value gives 3 (year).
        val dateTypeX = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }

       return  SecurityAccidentFragment1().apply {
            setBundleData(dateTypeX, deptId)
        }

    }



    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // Every tab uses the same fragment class, so all replacements share one tag; a null
            // fragment is ignored.
            fragmentUtils.replaceFragment(
                it,
                R.id.framelayout_content,
                it.javaClass.simpleName
            )
        }
    }

}
