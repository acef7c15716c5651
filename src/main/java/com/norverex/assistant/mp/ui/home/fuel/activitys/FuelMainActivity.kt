/*
 * Hosts the fuel management screen, where day, month and year tabs each swap in a new
 * FuelFragmentMain built from the current date type and the user, vehicle, department and name
 * intent extras. The view model supplies a message badge count, reloaded on every resume, and
 * error messages, which close the progress dialog and show as toasts. setTitleData writes today,
 * month and year totals into the same three tab views.
 */
package com.norverex.assistant.mp.ui.home.fuel.activitys

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel
import com.norverex.assistant.mp.ui.home.fuel.fragments.FuelFragmentMain
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_monitor_main.*
import org.jetbrains.anko.startActivity

class FuelMainActivity : XBaseActivity<FuelViewModel>() {

    private lateinit var fragmentUtils: FragmentUtils
    /**
     * These extras are read through bindExtra; userId, vehicleId and deptId are declared non-null,
     * while name may be absent.
     */
    private val userId: String by bindExtra(key = "userId")
    private val vehicleId: String by bindExtra(key = "vehicleId")
    private val deptId: String by bindExtra(key = "deptId")
    private val name: String? by bindExtra(key = "name")
    /**
     * Holds the current period, one of day, month or year, and is passed to each new fragment.
     */
    var mDateType: String = "month"

    override fun startObserve() {
        mViewModel.mBadgeBean.observe(this, { badge ->
            if (!Utils.isNull(badge)) {
                setBadge(badge[0].count.toString())
            } else {
                setBadge("")
            }
        })
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })

    }

    fun setTitleData(todayNumber: String, monthNumber: String, yearsNumber: String) {
        var views = arrayOf<TextView>(
            findViewById(R.id.tv_days),
            findViewById(R.id.tv_month),
            findViewById(R.id.tv_year)
        )
        // Each caption puts a period label above the amount with a yuan suffix, so a todayNumber
        // of 12.5 gives 今日 and then 12.5元 on the next line.
        UtilsKotlin.setTopText(views, "今日\n" + "${todayNumber}" + "元", "本月\n" + "${monthNumber}元", "本年\n${yearsNumber}元")
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle("燃料管理")
        name?.let {
            setTitle(it + "燃料管理")
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the badge each time the screen comes back to the foreground.
        initData()
    }

    override fun providerVMClass(): Class<FuelViewModel>? = FuelViewModel::class.java

    fun initView() {
        lay_title.actionItem.text = "消息"
        lay_title.actionItem.setOnClickListener {
            startActivity<BusinessMsgActivityNew>(
                "category" to "flow_4",
                "title" to "燃料"
            )
        }
        try {
            // Without a date type in the intent the current value is kept
            mDateType = intent?.extras?.getString("dateType", "month")!!
        } catch (e: Exception) {
        }
        // Any value other than day or month selects the year tab.
        when (mDateType) {
            "day" -> {
                setTargetViewSelected(tv_days)
                switchFragment(createFragment(tv_days))
            }
            "month" -> {
                setTargetViewSelected(tv_month)
                switchFragment(createFragment(tv_month))
            }
            else -> {
                setTargetViewSelected(tv_year)
                switchFragment(createFragment(tv_year))
            }
        }
        // Each tab click sets mDateType first, because createFragment reads it when building the
        // new fragment.
        tv_days.setOnClickListener {
            mDateType = "day"
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
        tv_month.setOnClickListener {
            mDateType = "month"
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
        tv_year.setOnClickListener {
            mDateType = "year"
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
    }

    fun initData() {
        mViewModel.checkProcessBadge("flow_4")
    }

    /**
     * All three tabs are cleared before the target is selected, so only one stays selected.
     */
    private fun setTargetViewSelected(view: View) {
        tv_days.isSelected = false
        tv_month.isSelected = false
        tv_year.isSelected = false
        view.isSelected = true
    }

    private fun createFragment(view: View): BaseFragment? {
        // A new instance is made on every call, and nothing is reused between tab switches.
        val fragment = FuelFragmentMain()
        fragment.setBundleData(mDateType, deptId, vehicleId, userId, name)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // The class simple name is the tag, so every fuel fragment placed here gets the same
            // tag.
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it.javaClass.simpleName)
        }
    }

}
