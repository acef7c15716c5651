package com.norverex.assistant.mp.ui.home.monitor.activitys

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorMainFragment
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.FragmentUtils

class MonitorMainActivity : XBaseActivity<MonitorViewModel>() {
    private val vehicleId: String? by bindExtra("vehicleId"
    )
    private val deptId: String? by bindExtra("deptId"
    )
    private val name: String? by bindExtra("name")
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * 1 selects days, 2 month, anything else year; the click handlers use 3 for year.
     */
    private var mDateType = 2
    override fun startObserve() {
        mViewModel.run {
            // The progress dialog is closed on both the data and the error path.
            mInspectMainBean.observe(this@MonitorMainActivity){
                dismissProgressDialog()
            }
            errMsg.observe(this@MonitorMainActivity) {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            }
        }
    }

    override fun providerVMClass(): Class<MonitorViewModel> = MonitorViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = "监控管理"
        name?.let {
            title = "${it}监控管理"
        }
        initView()

    }

    override fun onResume() {
        super.onResume()
        initData()
    }


    fun initView() {
        try {
            // With no extras the !! throws, the catch swallows it, and mDateType keeps 2.
            mDateType = intent?.extras?.getInt("dateType", 2)!!
        } catch (e: Exception) {
        }
        // Restores the tab chosen by the caller before any click handlers exist.
        when (mDateType) {
            1 -> {
                setTargetViewSelected(findViewById(R.id.tv_days))
                switchFragment(createFragment(findViewById(R.id.tv_days)))
            }
            2 -> {
                setTargetViewSelected(findViewById(R.id.tv_month))
                switchFragment(createFragment(findViewById(R.id.tv_month)))
            }
            else -> {
                setTargetViewSelected(findViewById(R.id.tv_year))
                switchFragment(createFragment(findViewById(R.id.tv_year)))
            }
        }
        findViewById<TextView>(R.id.tv_days).setOnClickListener {
            // mDateType must be set before createFragment, which copies it into the new fragment.
            mDateType = 1
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
        findViewById<TextView>(R.id.tv_month).setOnClickListener {
            mDateType = 2
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
        findViewById<TextView>(R.id.tv_year).setOnClickListener {
            mDateType = 3
            setTargetViewSelected(it)
            switchFragment(createFragment(it)) 
        }
    }


    private fun setTargetViewSelected(view: View) {
        // All three tabs are cleared first so exactly one stays selected.
        findViewById<TextView>(R.id.tv_days).isSelected = false
        findViewById<TextView>(R.id.tv_month).isSelected = false
        findViewById<TextView>(R.id.tv_year).isSelected = false
        view.isSelected = true
    }

    private fun createFragment(view: View): BaseFragment {
        val fragment = MonitorMainFragment()
        // The fragment gets the date type current at creation, not later changes.
        fragment.setBundleData(mDateType,deptId,vehicleId,name)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            fragmentUtils.run {
                // Each tab switch builds a new fragment and replaces the old one under the same
                // class-name tag.
                replaceFragment(
                    it,
                    R.id.framelayout_content,
                    it.javaClass.simpleName
                )
            }
        }
    }

    /**
     * The order is days, month, year, matching date types 1, 2 and 3.
     */
    fun getTopDateAreaViews(): Array<TextView> = arrayOf(
        findViewById(R.id.tv_days),
        findViewById(R.id.tv_month),
        findViewById(R.id.tv_year),
    )


    fun initData() {

    }


}
