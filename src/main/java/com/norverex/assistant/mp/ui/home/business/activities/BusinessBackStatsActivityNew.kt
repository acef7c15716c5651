/*
 * Shows receipt statistics for today, this month or this year in one fragment container, with a
 * tab bar that rebuilds a BusinessReceiptStatsFragmentNew1 for each choice. Every fragment is
 * filled from the intent extras read through bindExtra. onCreate must set the layout and
 * FragmentUtils before initView, because initView picks the starting tab and shows the first
 * fragment at once. Tab clicks build fragments without the passed dateTime, while the public
 * setDayData forces the first tab with a given date and customer.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessReceiptStatsFragmentNew1
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.startActivity

class BusinessBackStatsActivityNew : BaseActivity() {
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * The order of these titles matches tab positions 0 to 2, which the fragment builders map to
     * time types 1 to 3.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")
    /**
     * initView uses this value minus one as the starting tab, so a dateType of 1 opens the first
     * tab.
     */
    private val dateType: Int by bindExtra("dateType")
    private val deptId by bindExtra<String>("deptId")
    private val vehicleId by bindExtra<String>("vehicleId")
    private val level by bindExtra<Int>("level")
    private val name by bindExtra<String>("name")
    private val pageTitle by bindExtra<String>("title")
    private val dateTypeNew by bindExtra<String>("dateTypeNew")

    private val type by bindExtra<String>("type")
    private val dateTime by bindExtra<String>("dateTime")
    private val customerId by bindExtra<String>("customerId")
    private val contractId by bindExtra<String>("contractId")
    /**
     * Each new fragment receives the value this has when it is built. Because the property is
     * public, it can be changed from outside before the next tab switch.
     */
    var rb1Check = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // This must be set before initView, since initView calls switchFragment.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = pageTitle
        initView()
        initData()
    }

    fun initView() {
        // The entry buttons get no click handlers for types "100" and "101"
        if (type == null || type !in listOf("100", "101")) {
            // Both buttons open BusinessProcessInitActivity and differ only in title and category,
            // "17" here and "18" for the batch button.
            findViewById<TextView>(R.id.tv_submit_back).setOnClickListener {
                startActivity<BusinessProcessInitActivity>(
                    "title" to "回单录入",
                    "category" to "17"
                )
            }
            findViewById<TextView>(R.id.tv_submit_back2).setOnClickListener {
                startActivity<BusinessProcessInitActivity>(
                    "category" to "18",
                    "title" to "批量回单录入"
                )
            }
        }

        val commontab =
            findViewById<CommonTabLayout>(R.id.commontablayout_top) as CommonTabLayout
        configTab(commontab)
        // Example: dateType 2 gives index 1, the month tab. When dateTypeNew is present and level
        // is 1, the string decides instead: "year" gives 2 and any unknown string gives 0.
        var index = dateType - 1
        dateTypeNew?.let {
            if (level == 1) {
                when (it) {
                    "day" -> index = 0
                    "month" -> index = 1
                    "year" -> index = 2
                    else -> index = 0
                }
            }
        }
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = index
        // The first fragment comes from createFragmentFirst, so it is the only tab-built fragment
        // that carries the dateTime extra.
        switchFragment(createFragmentFirst(index))
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (title in mTitles) {
            mTabEntities.add(TabEntity(title, 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        // Each selection replaces the container with a newly built fragment. Reselecting the
        // current tab does nothing.
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Moves the bar to the first tab and shows day statistics (time type 1) for mdateTime, with
     * deptId passed as null. A null mCustomerId falls back to the customerId extra.
     */
    fun setDayData(mdateTime: String, mCustomerId: String?) {
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        val brsfn: BusinessReceiptStatsFragmentNew1 = BusinessReceiptStatsFragmentNew1()
        brsfn.setBundleData(
            1,
            level,
            null,
            vehicleId,
            name,
            pageTitle,
            mdateTime,
            if (mCustomerId == null) customerId else mCustomerId,
            contractId,
            rb1Check
        )
        // type must hold digits, because String.toInt throws NumberFormatException otherwise.
        type?.let { brsfn.setUserTypeType(it.toInt()) }
        switchFragment(brsfn)
    }

    private fun createFragmentFirst(position: Int): BaseFragment {
        // Position 0 maps to 1 and position 1 maps to 2. Every other position, including 2, maps
        // to 3.
        val timeType = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        val brsfn: BusinessReceiptStatsFragmentNew1 = BusinessReceiptStatsFragmentNew1()
        brsfn.setBundleData(
            timeType,
            level,
            deptId,
            vehicleId,
            name,
            pageTitle,
            dateTime,
            customerId,
            contractId,
            rb1Check
        )
        type?.let { brsfn.setUserTypeType(it.toInt()) }
        return brsfn
    }


    /**
     * The same as createFragmentFirst except that the date argument is an empty string, so
     * switching tabs never reuses the dateTime extra.
     */
    private fun createFragment(position: Int): BaseFragment {
        val timeType = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        val brsfn: BusinessReceiptStatsFragmentNew1 = BusinessReceiptStatsFragmentNew1()
        brsfn.setBundleData(
            timeType,
            level,
            deptId,
            vehicleId,
            name,
            pageTitle,
            "",
            customerId,
            contractId,
            rb1Check
        )
        type?.let { brsfn.setUserTypeType(it.toInt()) }
        return brsfn
    }

    /**
     * The tag is the class's simple name, so every fragment shown here shares one tag. A null
     * fragment is ignored.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            fragmentUtils.replaceFragment(
                fragment, R.id.framelayout_content, fragment.javaClass.simpleName
            )
        }
    }

    /**
     * Adapts a title and two icon ids to CommonTabLayout. configTab passes 0 for both icons.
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

    fun initData() {
    }

}
