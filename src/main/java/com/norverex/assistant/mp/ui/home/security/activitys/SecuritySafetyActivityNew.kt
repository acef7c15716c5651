/*
 * Shows training statistics for one department or person, with three period tabs above a single
 * fragment container. Intent extras are read through bindExtra. onCreate creates FragmentUtils,
 * shows the fragment for tab dateType - 1, and then initView builds the tabs and selects the same
 * index. Each tab selection builds a new stats fragment through createFragmentFirst and replaces
 * the container. A submit button that opens the training insert screen is revealed only when the
 * cached menu check for "train_insert" succeeds.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.security.fragments.SecuritySafetyStatsFragment
import com.norverex.assistant.mp.ui.home.security.fragments.SecuritySafetyStatsFragmentPersion
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import org.jetbrains.anko.startActivity

class SecuritySafetyActivityNew : BaseActivity() {

    /**
     * Adapts a title and two icon ids to CommonTabLayout's tab interface. The values are copied in
     * init.
     */
    class TabEntity(title: String, selectedIcon: Int, unSelectedIcon: Int) : CustomTabEntity {
        var title = ""
        var selectedIcon = 0
        var unSelectedIcon = 0
        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return selectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
            return unSelectedIcon
        }

        init {
            this.title = title
            this.selectedIcon = selectedIcon
            this.unSelectedIcon = unSelectedIcon
        }
    }

    /**
     * Holds a name, a resource id and a type, all fixed at construction.
     */
    class MyElement(name: String, resourceId: Int, type: Int) {
        val resourceId: Int
        val name: String
        val type: Int

        init {
            this.name = name
            this.resourceId = resourceId
            this.type = type
        }
    }

    private val mTitles = arrayOf("本月", "季度", "本年")
    /**
     * Expected to be 1 to 3, because it is turned into a tab index with dateType - 1. For example,
     * 1 selects the first tab.
     */
    private val dateType by bindExtra<Int>("dateType")
    private val level by bindExtra<Int>("level")
    private val deptId by bindExtra<String>("deptId")
    private val name by bindExtra<String>("name")
    private val extraTitle by bindExtra<String>("title")
    private val datetime by bindExtra<String>("datetime")

    /**
     * Must be set in onCreate before the first switchFragment call, or that call would throw
     * because the property is uninitialized.
     */
    private lateinit var fragmentUtils: FragmentUtils


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        // A missing name extra gives an empty prefix rather than the text "null".
        title = "${name ?: ""}培训管理"
        switchFragment(createFragmentFirst(dateType - 1))
        initView()
        initData()
    }

     fun initView() {
        // The submit views become visible only when have is true. The button text is set to the
        // returned name in either case.
        CacheDataUtilsKotlin.getChildMenuDataIsHave("train_insert",object :CacheDataUtilsKotlin.GetMenuDataHaveListener{
            override fun OnReault(have: Boolean, name: String?) {
                if (have){
                    findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_submit).visibility = View.VISIBLE


                }
                findViewById<TextView>(R.id.tv_submit).text = name
            }
        })
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            startActivity<SecurityPublishTrainingInsertActivity>()
        }
        configTab(findViewById(R.id.commontablayout_top))
        configFragments()
        configDateTypeViews()
        // This uses the same index that onCreate used for the initial fragment, so the tab shown
        // matches the content.
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = dateType - 1
    }


    fun initData(){

    }


    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        // Creates one tab per title, with 0 as both icon ids.
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragmentFirst(position))
            }

            // Tapping the tab that is already active does not rebuild its fragment.
            override fun onTabReselect(position: Int) {}
        })
    }

    private fun configDateTypeViews() {}
    private fun configFragments() {}

    /**
     * Maps a tab index to a period code: 0 gives 1, 1 gives 2, and any other value gives 3. For
     * example, dateType 2 gives position 1, which gives code 2. A dateType of 0 would give
     * position -1, which falls to code 3.
     */
    private fun createFragmentFirst(position: Int): BaseFragment{
        var datetype = when (position) {
            0 -> {
                1
            }
            1 -> {
                2
            }
            else -> {
                3
            }
        }

        var fra: BaseFragment
        // Role "4" gets the personal statistics fragment, and every other role gets the department
        // one. Both receive the same arguments, with an empty last argument.
        if (MateApplication.roleType == "4") {
            fra = SecuritySafetyStatsFragmentPersion().apply {
                this.setBundleData(datetype, level, deptId, name, extraTitle, "")
            }
        } else {
            fra = SecuritySafetyStatsFragment().apply {
                this.setBundleData(datetype, level, deptId, name, extraTitle, "")
            }
        }
        return fra
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // The fragment's simple class name is used as its tag, so the two fragment types get
            // different tags. Each call replaces whatever the container held.
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it::class.java.simpleName)
        }
    }



}
