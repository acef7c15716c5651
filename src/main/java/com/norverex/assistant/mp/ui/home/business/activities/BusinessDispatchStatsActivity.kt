/*
 * Shows vehicle-dispatch statistics under three period tabs (today, this month, this year), each
 * tab backed by a fragment placed into framelayout_content. Launch parameters arrive as intent
 * extras, and initView uses them to pick the starting tab and to build the first fragment with the
 * passed dateTime. Later tab taps rebuild fragments with an empty date. The fragment class depends
 * on whether vehicleId is present and whether the period is a day.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessDispatchStatsFragment1
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessDispatchStatsFragmentDayVehicle
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import org.jetbrains.anko.startActivity

//派车
class BusinessDispatchStatsActivity : BaseActivity() {
    /**
     * Created in onCreate before initView runs, because initView reaches it through
     * switchFragment.
     */
    private lateinit var fragmentUtils: FragmentUtils

    /**
     * Tab index i maps to period code i+1 (1 day, 2 month, 3 year) in createFragment and
     * createFragmentFirst.
     */
    private val mTitles = arrayOf("今日", "本月", "本年")
    private val dateType:Int by bindExtra("dateType")   //1日 2月 3年
    private val deptId: String? by bindExtra("deptId")
    private val vehicleId:String? by bindExtra("vehicleId")
    private val level:Int by bindExtra("level")
    private val dateTypeNew: String? by bindExtra("dateTypeNew")
    private val name: String? by bindExtra("name")
    private val title: String? by bindExtra("title")
    private val type: String? by bindExtra("type")
    private val dateTime: String? by bindExtra("dateTime")
    /**
     * Starts from the intent extra of the same name, defaulting to true. setRb1Check can change
     * it, and the new value reaches only fragments built afterwards.
     */
    private var rb1Check = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        fragmentUtils = FragmentUtils(this@BusinessDispatchStatsActivity.supportFragmentManager, R.id.framelayout_content)
        setTitle(title)
        rb1Check = intent.getBooleanExtra("rb1Check", true)
        initView()
        initData()
    }

    fun initView(){
        val menuCode = "depatchVehicle_input"
        // The submit-back text view shows only when this child menu code is found in the cache.
        // When it is not found, that view is hidden but the ll_submit_back container keeps its
        // layout visibility.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(menuCode, object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(have: Boolean, name: String?) {
                if(have){
                    findViewById<LinearLayout>(R.id.ll_submit_back).visibility=View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_submit_back).visibility=if(have) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_submit_back).text="发起派车"
            }
        })

        findViewById<TextView>(R.id.tv_submit_back2).setOnClickListener {
            startActivity<BusinessDispatchInsertActivityNew>()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            var deptId2=deptId ?: ""
            // Admins always pass an empty deptId, whatever deptId the intent carried.
            if(applicationUserType== UserType.ADMIN){
                deptId2=""
            }
            startActivity<BusinessDispatchCreateActivity>("deptId" to deptId2)
        }
        findViewById<TextView>(R.id.tv_submit_back).setOnClickListener {
            // A department id is forwarded only when deptId passes Utils.isNullAndT's check and
            // roleType is not "4". Otherwise the create screen opens with no extras.
            if(!Utils.isNullAndT(deptId) && MateApplication.roleType != "4"){
                var deptId2=deptId ?: ""
                if(applicationUserType==UserType.ADMIN){
                    deptId2=""
                }
                startActivity<BusinessDispatchCreateActivity>("deptId" to deptId2)
            }else{
                startActivity<BusinessDispatchCreateActivity>()
            }
        }
        findViewById<CommonTabLayout>(R.id.commontablayout_top).let {
            configTab(it)
        }
        // dateType 1..3 becomes tab 0..2. On level 1 a non-null dateTypeNew overrides it: "month"
        // gives 1, "year" gives 2 and any other value gives 0. For example, dateType 3 with level
        // 1 and dateTypeNew "month" opens tab 1.
        var currentTab = dateType - 1
        if (level == 1 && dateTypeNew != null) {
            currentTab = when (dateTypeNew) {
                "month" -> 1
                "year" -> 2
                else -> 0
            }
        }
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab=currentTab
        // Only this first fragment receives the dateTime extra, since tab taps go through
        // createFragment, which passes an empty date.
        switchFragment(createFragmentFirst(currentTab))
    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Each selection builds a new fragment, and reselecting the current tab does
                // nothing.
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Moves the tab strip to today and shows a day-vehicle fragment for mdateTime. It passes null
     * in place of deptId, along with the current rb1Check.
     */
    fun setDayData(mdateTime: String){
        findViewById<CommonTabLayout>(R.id.commontablayout_top).currentTab=0
        val fragment= BusinessDispatchStatsFragmentDayVehicle()
        fragment?.setBundleData(1,level,null, vehicleId,name,title, mdateTime,rb1Check)
        if(type != null){
            // type must parse as an Int, and a non-numeric value throws NumberFormatException.
            fragment.setUserTypeType(UserType.DRIVER, (type ?: "0").toInt())
        }
        switchFragment(fragment)
    }

    fun setRb1Check(mrb1Check: Boolean){
        this.rb1Check=mrb1Check
    }

    /**
     * Maps tab position to period code (0→1, 1→2, anything else→3). When vehicleId passes
     * Utils.isNotNull, the day period gets BusinessDispatchStatsFragmentDayVehicle and other
     * periods get BusinessDispatchStatsFragment1. Without a vehicleId, Fragment1 is used whether
     * or not deptId is set. For example, position 0 with a vehicleId yields the day-vehicle
     * fragment carrying dateTime.
     */
    private fun createFragmentFirst(position: Int): BaseFragment? {
        var newpos=1
        when(position){
            0->{
                newpos=1
            }
            1->{
                newpos=2
            }
            else->{
                newpos=3
            }
        }

        var fragment:BaseFragment?=null    //跳转日月年，传入的dateTime值
        if(Utils.isNotNull(vehicleId)){
            if(newpos==1){
                fragment= BusinessDispatchStatsFragmentDayVehicle()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title, dateTime,rb1Check)
            }else{
                fragment= BusinessDispatchStatsFragment1()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title, dateTime,rb1Check)
                if(type != null) fragment?.setUserTypeType(UserType.DRIVER, (type ?: "0").toInt())
            }
        }else{
            if(!Utils.isNullAndT(deptId)){
                fragment= BusinessDispatchStatsFragment1()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title, dateTime,rb1Check)
                if(type != null) fragment?.setUserTypeType(UserType.DRIVER, (type ?: "0").toInt())
            }else{
                fragment= BusinessDispatchStatsFragment1()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title, dateTime,rb1Check)
                if(type != null) fragment?.setUserTypeType(UserType.DRIVER, (type ?: "0").toInt())
            }
        }
        return fragment
    }

    /**
     * Uses the same position mapping as createFragmentFirst, but passes an empty date and tests
     * vehicleId with Utils.isNullAndT. It also makes no setUserTypeType call when neither
     * vehicleId nor deptId passes that test.
     */
    private fun createFragment(position: Int): BaseFragment? {
        var newpos=1
        when(position){
            0->{
                newpos=1
            }
            1->{
                newpos=2
            }
            else->{
                newpos=3
            }
        }
        var fragment:BaseFragment?=null
        if(!Utils.isNullAndT(vehicleId)){
            if(newpos==1){
                fragment= BusinessDispatchStatsFragmentDayVehicle()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title, "",rb1Check)
            } else{
                fragment= BusinessDispatchStatsFragment1()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title,"",rb1Check)
                if(type != null) fragment?.setUserTypeType(UserType.DRIVER, (type ?: "0").toInt())
            }
        }else{
            if(!Utils.isNullAndT(deptId)){
                fragment= BusinessDispatchStatsFragment1()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title, "",rb1Check)
                if(type != null) fragment?.setUserTypeType(UserType.DRIVER, (type ?: "0").toInt())
            }else{
                fragment= BusinessDispatchStatsFragment1()
                fragment?.setBundleData(newpos,level,deptId, vehicleId,name,title, "",rb1Check)
            }
        }
        return fragment
    }

    /**
     * A null fragment is ignored. Otherwise the container content is replaced, tagged with the
     * fragment's simple class name.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            fragmentUtils.replaceFragment(it,R.id.framelayout_content,it?.javaClass?.simpleName)
        }
    }

    fun initData(){

    }

    /**
     * configTab passes 0 for both icon ids, so only the title is used.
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


}
