/*
 * Shows a stats screen whose content fragment is chosen from the user type in applicationUserType,
 * the level extra and the selected tab. onCreate assigns fragmentUtils before it shows the
 * fragment for tab 0, because switchFragment depends on it. It then configures the tab bar. Each
 * later tab selection goes through createFragment, which picks a fragment class and fills it with
 * intent extras. The result is passed to switchFragment, which replaces the contents of
 * framelayout_content.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.view.View
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessStatsFragment1
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessStatsFragment2
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessStatsFragment3
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessStatsFragment4
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

/**
 * 运行统计（新）
 */
class BusinessStatsActivityNew : BaseActivity() {

    /**
     * lateinit and assigned in onCreate, so calling switchFragment before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Array index is the tab position, and createFragment maps positions 0, 1 and 2 to date types
     * 1, 2 and 3.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")

    /**
     * Each of these values is read from the launching intent's extras through bindExtra under the
     * quoted key.
     */
    private val dateType: Int by bindExtra<Int>("dateType")
    private val id: String by bindExtra<String>("id")
    private val level: Int by bindExtra<Int>("level")
    private val name: String by bindExtra<String>("name")
    private val pageTitle: String by bindExtra<String>("title")
    /**
     * A fixed value passed to BusinessStatsFragment1 and BusinessStatsFragment4. It is separate
     * from applicationUserType, which decides the branches, and from the local that initView
     * declares.
     */
    private val userType = 1
    private val dateTime: String by bindExtra<String>("dateTime")


    /**
     * The order matters: the layout must exist before fragmentUtils targets framelayout_content,
     * and fragmentUtils must be set before the first switchFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = pageTitle
        switchFragment(createFragment(0))
        initView()
        initData()
    }

    fun initData() {

    }

    /**
     * Hides the tab bar for deeper levels: above 2 for ADMIN, and above 1 for DRIVER and CAPTAIN.
     * The tabs are still configured and reset to position 0 whether or not the bar is visible.
     */
    fun initView() {
        val userType = applicationUserType
        if (userType == UserType.ADMIN) {
            if (level > 2) {
                findViewById<CommonTabLayout>(R.id.commontablayout_top).visibility = View.GONE
            }
        } else if (userType == UserType.DRIVER) {
            if (level > 1) {
                findViewById<CommonTabLayout>(R.id.commontablayout_top).visibility = View.GONE
            }
        } else if (userType == UserType.CAPTAIN) {
            if (level > 1) {
                findViewById<CommonTabLayout>(R.id.commontablayout_top).visibility = View.GONE
            }
        }
        configTab(findViewById(R.id.commontablayout_top))
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
    }


    /**
     * Builds one tab per entry in mTitles, with icon ids of 0. A new selection rebuilds the
     * fragment, and reselecting the current tab does nothing, so its fragment is kept.
     */
    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities: MutableList<CustomTabEntity> = ArrayList()
        for (title in mTitles) {
            mTabEntities.add(TabEntity(title, 0, 0))
        }
        commontablayout.setTabData(ArrayList(mTabEntities))
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Adapts a title and two icon resource ids to the CustomTabEntity interface that
     * CommonTabLayout reads.
     */
    class TabEntity(
        var title: String,
        var selectedIcon: Int,
        var unSelectedIcon: Int
    ) : CustomTabEntity {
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
     * Returns null for any user type other than CAPTAIN or DRIVER, so switchFragment shows nothing
     * for, say, ADMIN. For a captain at level 1, tab 1 gives date type 2, which selects
     * BusinessStatsFragment4. For a driver at level 1, tab 2 selects BusinessStatsFragment3 with a
     * time built from the pattern yyyy.
     */
    private fun createFragment(position: Int): BaseFragment? {
        // Tab position to date type: 1 = day, 2 = month, 3 = year
        val dateType =
            if (position == 0) 1 else if (position == 1) 2 else 3

        // Stays null when neither user-type branch matches.
        var fragment: BaseFragment? = null

        if (applicationUserType == UserType.CAPTAIN) {
            if (level == 1) {
                if (dateType == 1) {
                    fragment = BusinessStatsFragment1()
                    fragment.setBundleData(
                        dateType,
                        level,
                        id,
                        name,
                        pageTitle,
                        userType
                    )
                } else {
                    fragment = BusinessStatsFragment4()
                    fragment.setBundleData(
                        dateType,
                        level,
                        id,
                        name,
                        pageTitle,
                        userType
                    )
                }
            } else if (level == 2) {
                // this.dateType is the intent extra, not the tab-derived local, so at level 2 the
                // tab position has no effect. An extra of 2 gives BusinessStatsFragment2, and any
                // other value gives BusinessStatsFragment3.
                if (this.dateType == 2) {
                    fragment = BusinessStatsFragment2()
                    fragment.setBundleData(
                        this.dateType,
                        level,
                        id,
                        name,
                        pageTitle,
                        dateTime
                    )
                } else {
                    fragment = BusinessStatsFragment3()
                    fragment.setBundleData(
                        this.dateType,
                        level,
                        id,
                        name,
                        pageTitle,
                        dateTime
                    )
                }
            } else {
                // Levels other than 1 and 2 always get BusinessStatsFragment2 with a fixed date
                // type of 2 and the dateTime extra.
                fragment = BusinessStatsFragment2()
                fragment.setBundleData(
                    2,
                    level,
                    id,
                    name,
                    pageTitle,
                    dateTime
                )
            }
        } else if (applicationUserType == UserType.DRIVER) {
            if (level == 1) {
                when (dateType) {
                    1 -> {
                        fragment = BusinessStatsFragment1()
                        fragment.setBundleData(
                            dateType,
                            level,
                            id,
                            name,
                            pageTitle,
                            userType
                        )
                    }
                    2 -> {
                        // Passes the current time and the pattern yyyy-MM to Utils.getTimeString,
                        // and the fragment receives that result in place of the dateTime extra.
                        val time = Utils.getTimeString(
                            System.currentTimeMillis(),
                            "yyyy-MM"
                        )
                        fragment = BusinessStatsFragment2()
                        fragment.setBundleData(
                            dateType,
                            level,
                            id,
                            name,
                            pageTitle,
                            time
                        )
                    }
                    else -> {
                        val time = Utils.getTimeString(
                            System.currentTimeMillis(),
                            "yyyy"
                        )
                        fragment = BusinessStatsFragment3()
                        fragment.setBundleData(
                            dateType,
                            level,
                            id,
                            name,
                            pageTitle,
                            time
                        )
                    }
                }
            } else {
                // A driver at any level other than 1 gets BusinessStatsFragment2 with the dateType
                // and dateTime extras, whatever tab is chosen.
                fragment = BusinessStatsFragment2()
                fragment.setBundleData(
                    this.dateType,
                    level,
                    id,
                    name,
                    pageTitle,
                    dateTime
                )
            }
        }
        return fragment
    }

    /**
     * A null fragment is ignored. The tag is the class simple name, so two different tabs that
     * produce the same fragment class share one tag.
     */
    private fun switchFragment(baseFragment: BaseFragment?) {
        if (baseFragment != null) {
            fragmentUtils.replaceFragment(
                baseFragment,
                R.id.framelayout_content,
                baseFragment.javaClass.simpleName
            )
        }
    }
}
