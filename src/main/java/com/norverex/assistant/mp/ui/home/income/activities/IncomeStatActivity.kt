/*
 * Shows income statistics for three periods (today, this month, this year) as tabs, each backed by
 * a fresh IncomeStatsFragment that gets the intent extras. onCreate sets the layout and creates
 * FragmentUtils before initView, because initView already swaps in the first fragment. initView
 * also sets the submit button to open other-expense entry through BusinessProcessInitActivity for
 * category "20". startObserve ties the badge and error messages to the BusinessViewModel LiveData.
 */
package com.norverex.assistant.mp.ui.home.income.activities

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.income.fragments.IncomeStatsFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import org.jetbrains.anko.startActivity

class IncomeStatActivity : XBaseActivity<BusinessViewModel>() {
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Index order matters: tab 0 is day, 1 is month and 2 is year, matching the dateTypeNew
     * mapping in initView and the position + 1 passed to each fragment.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")

    private val level: Int by bindExtra("level")
    /**
     * A 1-based period code: initView subtracts one to get the tab index, so 2 selects tab 1
     * (month).
     */
    private val dateType: Int by bindExtra("dateType")
    /**
     * Takes precedence over dateType when present; any string other than "day", "month" or "year"
     * selects tab 0.
     */
    private val dateTypeNew: String? by bindExtra("dateTypeNew")
    private val pageTitle: String by bindExtra("title")
    private val deptId: String by bindExtra("deptId")
    private val vehicleId: String by bindExtra("vehicleId")
    private val userId: String by bindExtra("userId")
    private val dateTime: String by bindExtra("dateTime")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Must be assigned before initView runs, since switchFragment reads this lateinit field
        // and would throw if it were unset.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = pageTitle
        initView()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_submit).text = "其他费用录入"
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The callback only reports whether a process exists for category "20". Both branches
            // open the same screen, and the only difference is the extra "process" set to 0 when
            // none exists.
            CacheDataUtilsKotlin.getContractSelectProcess(this, "20", object : CacheDataUtilsKotlin.SelectProcessListener {
                override fun onReault(have: Boolean, category: String) {
                    if (have) {
                        startActivity<BusinessProcessInitActivity>("title" to "其他费用录入", "category" to "20")
                    } else {
                        startActivity<BusinessProcessInitActivity>("process" to 0, "title" to "其他费用录入", "category" to "20")
                    }
                }
            })
        }
        configTab(findViewById<CommonTabLayout>(R.id.commontablayout_top))
        val dateTypeIndex = dateType - 1
        // an explicit dateTypeNew takes precedence over the numeric dateType
        var i = when (dateTypeNew) {
            // With no string extra, the numeric code decides; for example, dateType 3 gives index
            // 2, the year tab.
            null -> dateTypeIndex
            "day" -> 0
            "month" -> 1
            "year" -> 2
            else -> 0
        }
        findViewById<CommonTabLayout>(R.id.commontablayout_top).setCurrentTab(i)
        // The first fragment goes through createFragmentFirst, so the dateTime extra applies only
        // to this initial display.
        switchFragment(createFragmentFirst(i))
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        var mTabEntities: ArrayList<CustomTabEntity> = ArrayList()
        (0 until mTitles.size).forEach {
            mTabEntities.add(TabEntity(mTitles[it], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Each selection builds a new fragment, while onTabReselect is empty, so tapping
                // the current tab does not reload it.
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    //fragment实例化

    private fun createFragmentFirst(position: Int): BaseFragment? {
        var fragment = IncomeStatsFragment()
        // position + 1 turns the 0-based tab index back into the 1-based period code, so tab 1
        // gives 2.
        fragment.setBundleData(position + 1, level, deptId, vehicleId, userId, pageTitle, dateTime)
        return fragment
    }

    private fun createFragment(position: Int): BaseFragment? {
        var fragment = IncomeStatsFragment()
        // Tabs chosen by the user pass an empty dateTime instead of the intent's value.
        fragment.setBundleData(position + 1, level, deptId, vehicleId, userId, pageTitle, "")
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            // The tag is the class simple name, so every tab's fragment is replaced under the same
            // tag.
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment::class.java.simpleName)
        }
    }

    fun initData() {
    }

    override fun startObserve() {
        // The badge shows the count of the first list element; when Utils.isNull reports no data,
        // the badge is cleared with an empty string.
        mViewModel.mBadgeBean.observe(this, Observer {
            if (!Utils.isNull(it))
                setBadge(it!![0].count.toString())
            else
                setBadge("")
        })
        mViewModel.errMsg.observe(this, Observer {
            // The progress dialog is dismissed on every error emission, even a null one, before
            // any toast is shown.
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
        })
    }

    /**
     *tablayout 数据初始化
     */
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

    /**
     * Supplies the view-model class that matches the activity's type parameter, which mViewModel
     * is typed as.
     */
    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java
}
