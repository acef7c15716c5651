/*
 * Shows other-cost statistics in three tabs (today, this month, this year) and swaps a statistics
 * fragment into framelayout_content whenever a tab is picked. Intent extras feed every fragment it
 * builds. fragmentUtils must exist before initView runs, because initView already shows the first
 * fragment. The "20"/"flow_20" category links the entry button, the message screen and the badge
 * count, which the view model refreshes on each resume and startObserve shows.
 */
package com.norverex.assistant.mp.ui.workbench.othercost

import android.os.Bundle
import android.view.View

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

class OtherCostStatActivity : XBaseActivity<BusinessViewModel>(){
    /**
     * dateType is read as 1 to 3 and selects tab dateType-1, so dateType 2 opens the month tab.
     */
    private val level: Int by bindExtra("level")
    private val dateType: Int by bindExtra("dateType")
    private val extraTitle: String? by bindExtra("title")
    private val deptId: String? by bindExtra("deptId")
    private val vehicleId: String? by bindExtra("vehicleId")
    private val extraUserId: String? by bindExtra("userId")
    private val rb1Check: Boolean? by bindExtra("rb1Check")
    private val dateTime: String? by bindExtra("dateTime")

    private lateinit var fragmentUtils: FragmentUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Must come before initView, since switchFragment reads this lateinit field and would
        // throw if it were unset.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(extraTitle)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only in onCreate, so the badge count updates after returning
        // from the entry or message screens.
        initData()
    }
    fun initView(){
        tv_submit.text="其他费用录入"
        tv_submit.setOnClickListener {
            CacheDataUtilsKotlin.getContractSelectProcess(this,"20",object : CacheDataUtilsKotlin.SelectProcessListener{
                override fun onReault(have: Boolean, category: String) {
                    // The only difference between the branches is that when no process is found,
                    // "process" is passed as 0.
                    if (have) {
                        startActivity<BusinessProcessInitActivity>(
                            "title" to "其他费用录入",
                            "category" to "20"
                        )
                    } else {
                        startActivity<BusinessProcessInitActivity>(
                            "process" to 0,
                            "title" to "其他费用录入",
                            "category" to "20"
                        )
                    }
                }

            })


        }
        // The submit bar is only ever made visible here, never hidden; without the "other" menu
        // entry it keeps the layout's own visibility.
        CacheDataUtilsKotlin.getWorkChildMenuDataIsHave("other",object : CacheDataUtilsKotlin.GetMenuDataHaveListener{
            override  fun OnReault(have: Boolean, cateory: String?) {
                if (have) {
                   ll_submit.visibility= View.VISIBLE
                }
            }

        })
        configTab(commontablayout_top)
        commontablayout_top.currentTab=dateType-1
        // For example, dateType 3 gives position 2, then dataType 3 and an OtherCostStatsFragment
        // that also gets the dateTime extra.
        switchFragment(createFragmentFirst(dateType-1))
        lay_title.actionItem.text="消息"
        lay_title.actionItem.setOnClickListener {
            startActivity<BusinessMsgActivityNew>( "category" to "flow_20","title" to "其他费用")
        }
    }
    private fun configTab(commontablayout:CommonTabLayout) {
        val tabEntities = ArrayList<CustomTabEntity>()
        // One tab per title with icon ids of 0, so tab positions match the mTitles indexes.
        for (element in mTitles.indices) {
            tabEntities.add(TabEntity(mTitles[element],  0, 0))
        }
        commontablayout.setTabData(tabEntities)
        commontablayout.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Uses createFragment, which passes an empty dateTime, so the dateTime extra only
                // reaches the first fragment shown.
                switchFragment(createFragment(position))
            }

            // Tapping the current tab again leaves its fragment as it is.
            override fun onTabReselect(position: Int) {
            }
        })
    }
    //请求代办
    fun initData(){
        mViewModel.checkProcessBadge("flow_20")
    }

    /**
     * Lets callers force the today tab and a day fragment for a given date, whatever vehicleId
     * holds.
     */
    fun setDayData(mdateTime:String,rb1Check:Boolean){
        commontablayout_top.currentTab=0
        val statsDay = OtherCostStatsFragmentDay()
        statsDay.setBundleData(1, level, deptId, vehicleId, extraUserId, extraTitle ?: "",rb1Check,mdateTime)
        switchFragment(statsDay)

    }
    private fun createFragmentFirst(position: Int): BaseFragment? {
        var baseFragment: BaseFragment? = null
        // tab 0 -> 1, tab 1 -> 2, anything else -> 3
        val dataType: Int = when (position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        // The day fragment is only used for tab 0 when Utils.isNullAndT does not flag vehicleId;
        // otherwise the general stats fragment gets the mapped dataType.
        if (position==0&&!Utils.isNullAndT(vehicleId)){
            val statsDay = OtherCostStatsFragmentDay()
            // A missing rb1Check counts as true and a missing dateTime as an empty string.
            statsDay.setBundleData(1, level, deptId, vehicleId, extraUserId, extraTitle ?: "",rb1Check?:true,dateTime ?: "")
            baseFragment=statsDay
        }else{
            val statsFragment = OtherCostStatsFragment()
            statsFragment.setBundleData(dataType, level, deptId, vehicleId, extraUserId, extraTitle ?: "",rb1Check?:true,dateTime ?: "")
            baseFragment=statsFragment
        }
        return baseFragment
    }
    private fun createFragment(position: Int): BaseFragment? {
        var baseFragment: BaseFragment? = null
        // For positions 0 to 2 this gives the same 1 to 3 as the mapping in createFragmentFirst.
        val dataType: Int = position+1
        if (position==0&&!Utils.isNullAndT(vehicleId)){
            val statsDay = OtherCostStatsFragmentDay()
            statsDay.setBundleData(1, level, deptId, vehicleId, extraUserId, extraTitle ?: "",rb1Check?:true,"")
            baseFragment=statsDay
        }else{
            val statsFragment = OtherCostStatsFragment()
            statsFragment.setBundleData(dataType, level, deptId, vehicleId, extraUserId, extraTitle ?: "",rb1Check?:true,"")
            baseFragment=statsFragment
        }
        return baseFragment
    }
    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // The tag is the fragment's class name, so the day and general stats fragments get
            // different tags.
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it::class.java.simpleName)
        }
    }



    /**
     * Plain holder that hands the title and icon ids to CommonTabLayout.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
        CustomTabEntity {
        override fun getTabTitle(): String = title

        override fun getTabSelectedIcon(): Int = selectedIcon

        override fun getTabUnselectedIcon(): Int = unSelectedIcon
    }
    /**
     * Set when the object is built, before onCreate, so configTab can read it even though it is
     * declared below.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")


    override fun startObserve() {

        mViewModel.run {
            mBadgeBean.observe(this@OtherCostStatActivity){
                // The badge shows the first item's count; an empty result passes "" to clear it.
                if (!Utils.isNull(it)){
                    setBadge(it[0].count.toString())
                }else{
                    setBadge("")
                }
            }
            errMsg.observe(this@OtherCostStatActivity){
                // An error closes any open progress dialog first, then shows a toast only when the
                // message is not null.
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }
}
