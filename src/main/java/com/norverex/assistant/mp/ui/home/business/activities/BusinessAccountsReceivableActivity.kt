/*
 * Shows accounts receivable for a today, month or year period in a three-tab layout, and picks the
 * fragment that fills the content frame from the extras the screen was started with. onCreate
 * creates fragmentUtils before initView runs, because initView swaps in the first fragment at
 * once. The opening tab comes from dateTypeNew or dateType, and only that first fragment receives
 * the dateTime extra; later tab switches build new fragments with an empty date. setDayData lets a
 * caller jump to the today tab for a given date.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.annotation.SuppressLint
import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessAccountsReceivableFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessAccountsReceivableFragment2
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessAccountsReceivableVehicleDayFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import org.jetbrains.anko.startActivity

/**
 * Desc: 应收账款
 */
class BusinessAccountsReceivableActivity : BaseActivity() {
    /**
     * When non-null, this takes precedence over dateType in initView.
     */
    private val dateTypeNew by bindExtra<String>("dateTypeNew")// 时间类型
    /**
     * Numbered from 1 (1 today, 2 month, 3 year), so initView subtracts 1 to get the tab index.
     */
    private val dateType by bindExtra<Int>("dateType") // 时间类型
    private val contractId by bindExtra<String>("contractId") // 合同ID
    private val customerId by bindExtra<String>("customerId") // 客户ID
    private val deptId by bindExtra<String>("deptId") // 组织机构 ID
    private val vehicleId by bindExtra<String>("vehicleId") // 车辆 Id
    /**
     * Level 1 always gets BusinessAccountsReceivableFragment, whatever the tab or vehicle; other
     * levels branch on vehicleId and the period.
     */
    private val level by bindExtra<Int>("level") // 组织机构等级

    private val name by bindExtra<String>("name") // 名称
    private val titleExtra by bindExtra<String>("title") // 标题
    private val userType: Int = 1 // 人员类型
    /**
     * Only the fragment built at startup gets this value; tab switches pass "" instead.
     */
    private val dateTime by bindExtra<String>("dateTime") // 日期
    private val customerName by bindExtra<String>("customerName") // 客户名称
    private val contractNo by bindExtra<String>("contractNo") // 合同编号
    private val beginTime by bindExtra<String>("beginTime") // 最近收款时间


    /**
     * Must be assigned in onCreate before initView, because initView calls switchFragment straight
     * away.
     */
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Tab order matters: tab indexes 0, 1 and 2 become period types 1, 2 and 3 in the fragment
     * factories.
     */
    private val mTitles: Array<String> = arrayOf<String>("今日", "本月", "本年")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must provide commontablayout_top, framelayout_content and lay_title, which
        // the code below looks up by id.
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(titleExtra)
        initView()
        initData()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    fun initView() {
        configTab(findViewById<CommonTabLayout>(R.id.commontablayout_top))
        // For example, dateType 2 gives index 1, the month tab; a non-null dateTypeNew replaces
        // this value.
        var index = dateType - 1
        if (dateTypeNew != null) {
            // "day", "month" and "year" map to tabs 0 to 2, and any other non-null string falls
            // back to the today tab.
            index = when {
                dateTypeNew.equals("day") -> {
                    0
                }
                dateTypeNew.equals("month") -> {
                    1
                }
                dateTypeNew.equals("year") -> {
                    2
                }
                else -> {
                    0
                }
            }
        }
        // The tab is set first; the first fragment then comes from createFragmentFirst so that it
        // receives the dateTime extra.
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = index
        switchFragment(createFragmentFirst(index))


        // The title bar gets an action item only below the top level, and only when
        // Utils.isNullAndT(vehicleId) returns true.
        if (level > 1 && Utils.isNullAndT(vehicleId)) {
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "return_input",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    // The action text is the name passed to this callback, and a tap opens
                    // BusinessMoneyBackInsertActivity with this screen's contract and customer
                    // IDs.
                    override fun OnReault(have: Boolean, name: String?) {
                        with(findViewById<ActionBar>(R.id.lay_title)) {
                            actionItem.text = name
                            actionItem.setOnClickListener {
                                startActivity<BusinessMoneyBackInsertActivity>(
                                    "contractId" to contractId,
                                    "customerId" to customerId
                                )
                            }
                        }
                    }

                })
        }

    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        // Each tab gets 0 for both icons, so the tabs carry titles only.
        for (i in mTitles.indices) {
            mTabEntities.add(
                TabEntity(
                    mTitles[i],
                    0,
                    0
                )
            )
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Reselecting the current tab does nothing, so the fragment on screen is kept.
            override fun onTabReselect(position: Int) {

            }

            // Each selection builds a new fragment through createFragment rather than
            // createFragmentFirst, so the dateTime extra is not passed on.
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }
        })
    }

    /**
     * 设置具体日期时间进入
     */
    fun setDayData(mdateTime: String) {
        // Moves to the today tab and shows the vehicle day fragment for mdateTime, whatever level
        // or vehicleId is.
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab = 0
        val fragmentFirst = BusinessAccountsReceivableVehicleDayFragment()
        fragmentFirst.setBundleData(
            1,
            contractId,
            customerId,
            deptId,
            vehicleId,
            mdateTime
        )
        switchFragment(fragmentFirst)
    }

    private fun createFragmentFirst(type: Int): BaseFragment? {
        // For example, index 1 becomes type 2 (month), and any index other than 0 or 1 becomes 3.
        val mType = when (type) { // 日期类型 1 今日  2 本月  3 本年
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
        // The level 1 fragment gets "" as its last argument, even on this startup path.
        if (level == 1) {
            val fragmentFirst = BusinessAccountsReceivableFragment()
            fragmentFirst.setBundleData(
                mType,
                level,
                contractId,
                deptId,
                vehicleId,
                name,
                titleExtra,
                ""
            )
            return fragmentFirst
        } else if (!Utils.isNullAndT(vehicleId) && mType == 1) {
            val fragmentFirst = BusinessAccountsReceivableVehicleDayFragment()
            fragmentFirst.setBundleData(
                1,
                contractId,// 合同ID
                customerId,// 客户ID
                deptId,// 组织机构 ID
                vehicleId,// 车辆 Id
                dateTime
            )
            return fragmentFirst
        } else {
            val fragmentFirst = BusinessAccountsReceivableFragment2()
            fragmentFirst.setBundleData(
                customerName,
                contractNo,
                beginTime,
                mType,
                level,
                contractId,
                customerId,
                deptId,
                vehicleId,
                name,
                titleExtra,
                dateTime
            )
            return fragmentFirst
        }
    }

    /**
     * Routes the same way as createFragmentFirst, but every date argument is "", so fragments
     * built from a tab switch start without a preset date.
     */
    private fun createFragment(type: Int): BaseFragment? {
        val mType = when (type) { // 日期类型 1 今日  2 本月  3 本年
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
        if (level == 1) {
            val fragmentFirst = BusinessAccountsReceivableFragment()
            fragmentFirst.setBundleData(
                mType,
                level,
                contractId,
                deptId,
                vehicleId,
                name,
                titleExtra,
                ""
            )
            return fragmentFirst
        } else if (!Utils.isNullAndT(vehicleId) && mType == 1) {
            val fragmentFirst = BusinessAccountsReceivableVehicleDayFragment()
            fragmentFirst.setBundleData(
                1,
                contractId,
                customerId,
                deptId,
                vehicleId,
                ""
            )
            return fragmentFirst
        } else {
            val fragmentFirst = BusinessAccountsReceivableFragment2()
            fragmentFirst.setBundleData(
                customerName,
                contractNo,
                beginTime,
                mType,
                level,
                contractId,
                customerId,
                deptId,
                vehicleId,
                name,
                titleExtra,
                ""
            )
            return fragmentFirst
        }
    }

    /**
     * A null fragment is skipped, and the fragment's simple class name is used as its tag, so
     * fragments of the same class share a tag.
     */
    private fun switchFragment(mFragment: BaseFragment?) {
        mFragment?.let {
            fragmentUtils.replaceFragment(
                it,
                R.id.framelayout_content,
                it.javaClass.simpleName
            )
        }

    }

    fun initData() {

    }

    /**
     * Tab标题数据实体
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
        CustomTabEntity {
        /**
         * Gives the tab strip its text; the icon getters return whatever was passed in, which
         * configTab sets to 0.
         */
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
