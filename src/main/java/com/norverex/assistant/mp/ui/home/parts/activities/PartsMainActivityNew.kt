/*
 * Parts management home screen that hosts a PartsFragmentMain for a day, month or year period. It
 * passes on the department, vehicle, user, name and car-type extras it was started with. The
 * period comes first from the dateType extra, then from taps on three tab views. Each switch sets
 * mDateType before building a new fragment, because createFragment reads that field. Every
 * onResume asks FuelViewModel for badge counts for a fixed list of flow categories. The action-bar
 * 消息 button opens BusinessMsgActivityNew for those same categories.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsFragmentMain
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.internals.AnkoInternals

class PartsMainActivityNew : XBaseActivity<FuelViewModel>() {

    private val userId: String? by bindExtra("userId")
    private val vehicleId: String? by bindExtra("vehicleId")
    private val deptId: String? by bindExtra("deptId")
    private val name: String? by bindExtra("name")
    private val carType: String? by bindExtra("carType")
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Current period: "day", "month" or "year"; at startup, any other extra value falls through to
     * the year tab.
     */
    var mDateType = "month"

    override fun providerVMClass(): Class<FuelViewModel>? = FuelViewModel::class.java

    override fun startObserve() {
        // The badge shows the sum of the entries' counts; for example, counts 2 and 3 give "5".
        // When Utils.isNull flags the list, the badge is cleared.
        mViewModel.mBadgeBean.observe(this, Observer {
            if (!Utils.isNull(it)) {
                setBadge(it.sumBy { it.count }.toString())
            } else {
                setBadge("")
            }

        })
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.run {
                showToastMessage(this)
            }
        })
    }

    /**
     * Builds each tab label as a period word, a line break, the amount and 元; for example,
     * monthNumber "350" gives "本月\n350元".
     */
    fun setTitleData(todayNumber: String, monthNumber: String, yearsNumber: String) {
        val findViews = arrayOf<TextView?>(
            (findViewById<TextView>(R.id.tv_days)),
            (findViewById<TextView>(R.id.tv_month)),
            (findViewById<TextView>(R.id.tv_year))
        )
        var s1 = "今日\n" + todayNumber + "元"
        var s2 = "本月\n" + monthNumber + "元"
        var s3 = "本年\n" + yearsNumber + "元"
        UtilsKotlin.setTopText(
            findViews,
            s1,
            s2,
            s3
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle("配件管理")
        // With a name extra, the default title is replaced by the name followed by 配件管理.
        name?.let {
            setTitle(  it + "配件管理")
        }

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Requesting in onResume refreshes the badge each time the screen returns to the
        // foreground, including after coming back from the message screen.
        initData()
    }

    fun initView() {
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "消息"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this,
                BusinessMsgActivityNew::class.java,
                arrayOf(
                    "category" to "flow_12,flow_13,flow_22,flow_23,flow_24",
                    "title" to "配件"
                )
            )
        }
        // The !! throws when the intent has no extras, and the catch then leaves mDateType at its
        // default "month".
        try {
            mDateType = this.intent?.extras?.getString("dateType", "month")!!
        } catch (e: Exception) {

        }

        // Only "day" and "month" are matched; any other value selects the year tab.
        if (mDateType == "day") {
            setTargetViewSelected(findViewById(R.id.tv_days))
            switchFragment(createFragment(findViewById(R.id.tv_days)))
        } else if (mDateType == "month") {
            setTargetViewSelected(findViewById(R.id.tv_month))
            switchFragment(createFragment(findViewById(R.id.tv_month)))
        } else {
            setTargetViewSelected(findViewById(R.id.tv_year))
            switchFragment(createFragment(findViewById(R.id.tv_year)))
        }

        findViewById<TextView>(R.id.tv_days).setOnClickListener {
            // mDateType must be set before createFragment, which copies it into the new fragment's
            // data.
            mDateType = "day"
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }

        findViewById<TextView>(R.id.tv_month).setOnClickListener {
            mDateType = "month"
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }

        findViewById<TextView>(R.id.tv_year).setOnClickListener {
            mDateType = "year"
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
    }

    fun initData() {
        // Uses the same category string as the message button; the result arrives in the
        // mBadgeBean observer.
        mViewModel.checkProcessBadge("flow_12,flow_13,flow_22,flow_23,flow_24")

    }

    /**
     * Clears all three tabs before marking v, so exactly one tab is selected.
     */
    private fun setTargetViewSelected(v: View) {
        findViewById<TextView>(R.id.tv_days).isSelected = false
        findViewById<TextView>(R.id.tv_month).isSelected = false
        findViewById<TextView>(R.id.tv_year).isSelected = false
        v.isSelected = true
    }

    /**
     * Builds a new PartsFragmentMain on each call, configured only from mDateType and the launch
     * extras.
     */
    private fun createFragment(v: View): BaseFragment? {
        val main = PartsFragmentMain()
        main.setBundleData(mDateType, deptId, vehicleId, userId, name, carType)
        return main
    }

    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            // Replaces whatever fragment the container holds, tagged with the class simple name,
            // so every period uses the tag "PartsFragmentMain".
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }
}
