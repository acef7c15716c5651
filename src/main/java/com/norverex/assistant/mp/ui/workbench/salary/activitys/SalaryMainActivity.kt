/*
 * Shows a salary screen with three period tabs (today, this month, this year) above a content area
 * that holds a SalaryMainFragment. The chosen period lives in mDateType: initView seeds it from
 * the dateType extra, each tab click overwrites it, and createFragment reads it to build a new
 * fragment that switchFragment puts into framelayout_content. startObserve watches the view
 * model's badge and error data, and initData asks for the badge again on every resume.
 */
package com.norverex.assistant.mp.ui.workbench.salary.activitys

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel
import com.norverex.assistant.mp.ui.workbench.salary.fragments.SalaryMainFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra

/**
 * 薪酬管理
 *
 *
 */
class SalaryMainActivity : XBaseActivity<FuelViewModel>() {
    private lateinit var fragmentUtils: FragmentUtils
    private val deptId: String? by bindExtra("deptId")
    private val userId: String? by bindExtra("userId")
    private val vehicleNum:String? by bindExtra("vehicleNum")
    private val name: String?  by bindExtra("name")
    /**
     * Period handed to each new fragment. "day" and "month" pick their own tabs, and any other
     * value is treated as year.
     */
    private var mDateType: String = "month"


    override fun startObserve() {
        mViewModel.apply {
            mBadgeBean.observe(this@SalaryMainActivity) {
                if (!Utils.isNull(it)) {
                    // Only the first entry's count is shown. A null result clears the badge to an
                    // empty string.
                    setBadge(it!![0].count.toString())
                } else {
                    setBadge("")
                }
            }
            errMsg.observe(this@SalaryMainActivity) {
                // Any error closes the progress dialog first, and a toast follows only when the
                // message is not null.
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            }
        }

    }

    fun setTitleData(
        todayNumber: String,
        monthNumber: String,
        yearsNumber: String
    ) {
        // Each label puts the period name and the amount on two lines, so monthNumber "1200"
        // becomes 本月, a line break, then 1200元.
        val todayStr = "今日\n" + todayNumber + "元"
        val monthStr = "本月\n" + monthNumber + "元"
        val yearsStr = "本年\n" + yearsNumber + "元"
        val list = arrayOf<TextView?>(
            findViewById(R.id.tv_days),
            findViewById(R.id.tv_month),
            findViewById(R.id.tv_year)
        )
        // The views are passed in the same order as the strings: day, month, year.
        UtilsKotlin.setTopText(list, todayStr, monthStr, yearsStr)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle("薪酬管理")
        if(vehicleNum!=null){
            // When a vehicle number is supplied, it is put in front of the title set just above.
            setTitle(vehicleNum+ "薪酬管理")
        } 
        initView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first, so the badge is requested again each time
        // the screen comes back.
        initData()

    }

    fun initView() {
        try {
            // If the intent has no extras, the !! throws, the catch swallows it and mDateType
            // stays "month". A missing key also gives "month".
            mDateType = intent?.extras?.getString("dateType","month")!!
        } catch (e: Exception) {
        }


        if (mDateType == "day") {
            setTargetViewSelected(findViewById<TextView>(R.id.tv_days))
            switchFragment(createFragment())
        } else if (mDateType == "month") {
            setTargetViewSelected(findViewById<TextView>(R.id.tv_month))
            switchFragment(createFragment())
        }else{
            setTargetViewSelected(findViewById<TextView>(R.id.tv_year))
            switchFragment(createFragment())
        }
        findViewById<TextView>(R.id.tv_days).setOnClickListener {
            // mDateType must be set before createFragment runs, because createFragment reads it.
            mDateType = "day"
            setTargetViewSelected(it)
            switchFragment(createFragment())
        }
        findViewById<TextView>(R.id.tv_month).setOnClickListener {
            mDateType = "month"
            setTargetViewSelected(it)
            switchFragment(createFragment())
        }
        findViewById<TextView>(R.id.tv_year).setOnClickListener {
            mDateType = "year"
            setTargetViewSelected(it)
            switchFragment(createFragment())
        }
    }

    fun initData() {
        mViewModel.checkProcessBadge("flow_21");
    }

    //设置单选
    private fun setTargetViewSelected(view: View) {
        // All three tabs are cleared first, so exactly one tab stays selected.
        findViewById<TextView>(R.id.tv_days).isSelected = false
        findViewById<TextView>(R.id.tv_month).isSelected = false
        findViewById<TextView>(R.id.tv_year).isSelected = false

        view.isSelected = true
    }

    private fun createFragment(): BaseFragment? {

        // A new fragment is built on every switch, carrying the current period and the ids from
        // the extras.
        var fragment: BaseFragment? = SalaryMainFragment()
        fragment?.apply {
            (fragment as SalaryMainFragment).setBundleData(mDateType,deptId,userId,name)
        }

        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // The class simple name is used as the tag, so every SalaryMainFragment gets the same
            // tag.
            fragmentUtils.replaceFragment(
                it, R.id.framelayout_content, it.javaClass.simpleName
            )
        }
    }

    /**
     * Tells the base activity which view model class backs mViewModel.
     */
    override fun providerVMClass(): Class<FuelViewModel> {
        return FuelViewModel::class.java
    }


}
