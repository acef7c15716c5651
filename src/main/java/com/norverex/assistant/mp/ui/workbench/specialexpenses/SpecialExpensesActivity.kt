/*
 * Hosts the special-expenses statistics screen with today, month and year tabs, a message shortcut
 * and a reimbursement button. Intent extras set the starting tab and the filters handed to each
 * statistics fragment. Each tab change builds a new fragment and swaps it into the content frame
 * through FragmentUtils. Each onResume asks the view model for the flow_26 badge count, and
 * mBadgeBean writes it onto the title bar badge.
 */
package com.norverex.assistant.mp.ui.workbench.specialexpenses

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*
import org.jetbrains.anko.startActivity

class SpecialExpensesActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Assigned in onCreate before initView, because switchFragment uses it to place the first
     * fragment.
     */
    private lateinit var fragmentUtils: FragmentUtils

    /**
     * Array order defines tab positions 0, 1 and 2, which the fragment factories turn into period
     * index 1, 2 and 3.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")
    private val level: Int by bindExtra("level")
    private val dateType: Int by bindExtra("dateType")
    private val pageTitle: String by bindExtra("title")
    private val deptId: String by bindExtra("deptId")
    private val vehicleId: String by bindExtra("vehicleId")
    private val userId: String by bindExtra("userId")
    /**
     * The only nullable extra; each fragment factory treats a missing value as true.
     */
    private val rb1Check: Boolean? by bindExtra("rb1Check")
    /**
     * Reaches only the first fragment built in onCreate; tab switches pass an empty date instead.
     */
    private val dateTime: String by bindExtra("dateTime")
    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.let {
            // Shows the count of the first badge entry, or clears the badge when Utils.isNull
            // reports no data.
            it.mBadgeBean.observe(this, Observer { data ->
                if (!Utils.isNull(data)) {
                    setBadge(data[0].count.toString())
                } else {
                    setBadge("")
                }
            })
            it.errMsg.observe(this, Observer { errMsg ->
                dismissProgressDialog()
                if (errMsg != null) {
                    showToastMessage(errMsg)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)

        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(pageTitle)
        initView()
    }

    fun initView() {
        configTab(commontablayout_top)
        // dateType is 1-based while tab positions start at 0, so dateType 2 selects position 1,
        // the "本月" tab.
        commontablayout_top.setCurrentTab(dateType - 1)
        switchFragment(createFragmentFirst(dateType - 1))

        lay_title.getActionItem().setText("消息")
        lay_title.getActionItem().setOnClickListener {
            startActivity<BusinessMsgActivityNew>("category" to "flow_26", "title" to "专项费用")
        }

        ll_submit.visibility = View.VISIBLE
        tv_submit.text = "专项费用报销"
        tv_submit.setOnClickListener {
            // The callback chooses the extras: when have is true the process screen gets only
            // title and category, otherwise it also gets "process" set to 0.
            CacheDataUtilsKotlin.getContractSelectProcess(this, "26",
                object :
                    CacheDataUtilsKotlin.SelectProcessListener {
                    override fun onReault(have: Boolean, category: String) {
                        if (have) {
                            startActivity<BusinessProcessInitActivity>(
                                "title" to "专项费用报销",
                                "category" to "26"
                            )
                        } else {
                            startActivity<BusinessProcessInitActivity>(
                                "process" to 0,
                                "title" to "专项费用报销",
                                "category" to "26"
                            )
                        }
                    }
                })

        }

    }


    /**
     * 绑定itemTab
     *
     * @param commontablayout
     */
    private fun configTab(commontablayout: CommonTabLayout) {
        // Each tab gets a title and 0 for both icons.
        val mTabEntities = ArrayList<CustomTabEntity>()
        val len = mTitles.size
        for (i in 0 until len) {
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
            override fun onTabSelect(position: Int) {
                // A fresh fragment is built on every selection, so filters come from the extras
                // again and the date is reset to empty.
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge is reloaded whenever the user comes back to this
        // screen, for example from the message list.
        initData()
    }

    fun initData() {
        mViewModel.checkProcessBadge("flow_26")
    }

    /**
     * Selects the first tab and shows a day fragment with the given date and flag, using period
     * index 1 and the filters from the extras.
     */
    fun setDayData(mdateTime: String, rb1Check: Boolean) {
        commontablayout_top.setCurrentTab(0)
        val fragment = SpecialExpensesStatsFragmentDay()
        fragment.setBundleData(
            1,
            level,
            deptId,
            vehicleId,
            userId,
            pageTitle,
            rb1Check,
            mdateTime
        )
        switchFragment(fragment)
    }


    /**
     * Adapts a title and two icon resource ids to the CustomTabEntity interface the tab layout
     * expects.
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


    private fun createFragmentFirst(position: Int): BaseFragment? {
        // Turns a tab position into a period index, for example position 1 gives 2; any other
        // position falls back to 3.
        val index = when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 3
        }

        // With the first tab chosen and Utils.isNullAndT(vehicleId) false, the day fragment is
        // used with index 1 and the date from the extras. Every other case uses the general
        // statistics fragment.
        if (position == 0 && !Utils.isNullAndT(vehicleId)) {
            val fragment = SpecialExpensesStatsFragmentDay()
            fragment!!.setBundleData(
                1,
                level,
                deptId,
                vehicleId,
                userId,
                pageTitle,
                rb1Check ?: true,
                dateTime
            )
            return fragment!!
        } else {
            val fragment = SpecialExpensesStatsFragment()
            fragment!!.setBundleData(
                index,
                level,
                deptId,
                vehicleId,
                userId,
                pageTitle,
                rb1Check ?: true,
                dateTime
            )
            return fragment
        }
    }

    private fun createFragment(position: Int): BaseFragment? {
        var fragment: BaseFragment? = null
        // Same mapping as createFragmentFirst, except that an unknown position gives position + 1
        // rather than 3.
        val index = when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> position + 1
        }

        // Same choice between day and general fragment as createFragmentFirst, but the date
        // argument is always empty.
        if (position == 0 && !Utils.isNullAndT(vehicleId)) {
            fragment = SpecialExpensesStatsFragmentDay()
            fragment.setBundleData(
                1,
                level,
                deptId,
                vehicleId,
                userId,
                pageTitle,
                rb1Check ?: true,
                ""
            )
        } else {
            fragment =
                SpecialExpensesStatsFragment()
            fragment.setBundleData(
                index,
                level,
                deptId,
                vehicleId,
                userId,
                pageTitle,
                rb1Check ?: true,
                ""
            )
        }
        return fragment
    }

    /**
     * A null fragment is ignored. The fragment's class simple name is used as its tag, so the day
     * and general fragments are stored under different tags.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            fragmentUtils.replaceFragment(
                fragment,
                R.id.framelayout_content,
                fragment.javaClass.simpleName
            )
        }
    }


}
