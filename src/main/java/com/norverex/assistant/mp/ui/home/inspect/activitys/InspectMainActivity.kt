/*
 * Shows vehicle-inspection management split by period (today, this month or this year), which the
 * user picks from three top text views that also show counts. The chosen period is kept in
 * mDateType as 1, 2 or 3 and passed, together with deptId, vehicleId and name, into a new
 * InspectFragmentMain that replaces the content frame. InspectViewModel supplies a message badge
 * count and error text, which startObserve watches. The badge is requested again on every
 * onResume.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectFragmentMain
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.internals.AnkoInternals

class InspectMainActivity : XBaseActivity<InspectViewModel>() {

    private val vehicleId by bindExtra<String>("vehicleId")

    private val deptId by bindExtra<String>("deptId")

    private val name by bindExtra<String>("name")

    private lateinit var fragmentUtils: FragmentUtils

    /**
     * Period code: 1 is the days view, 2 the month view and 3 the year view. It defaults to 2 when
     * no dateType extra arrives.
     */
    private var mDateType = 2

    override fun startObserve() {
        mViewModel.mBadgeBean.observe(this) {
            // A null badge bean clears the badge text instead of showing a count.
            if (!Utils.isNull(it))
                setBadge(it.count.toString())
            else
                setBadge("")

        }

        mViewModel.errMsg.observe(this, {
            // Any error closes the progress dialog, and a toast appears only when the message is
            // non-null.
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })
    }

    /**
     * Each count is placed between a fixed label and a fixed suffix and written to the days, month
     * and year views, in that order.
     */
    fun setTitleData(todayNumber: String, monthNumber: String, yearsNumber: String) {
        UtilsKotlin.setTopText(
            arrayOf<TextView>(findViewById(R.id.tv_days), findViewById(R.id.tv_month), findViewById(R.id.tv_year)),
            "今日\n" + todayNumber + "辆",
            "本月\n" + monthNumber + "辆", "本年\n" + yearsNumber + "辆"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        this.title = "车检管理"
        // A non-null name is put in front of the title text.
        if (null != name) title = "$name" + "车检管理"

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Calling this in onResume rather than onCreate refreshes the badge each time the screen
        // comes back to the front.
        initData()
    }

    fun initView() {
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "消息"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            AnkoInternals.internalStartActivity(this, BusinessMsgActivityNew::class.java, arrayOf("title" to "车检"))
        }
        try {
            // With no extras, the !! throws, the catch absorbs the exception and mDateType keeps
            // its default of 2.
            mDateType = intent?.extras?.getInt("dateType", 2)!!
        } catch (ex: java.lang.Exception) {
            // without extras the default date type is kept
        }
        // Example: a dateType of 3, or any value other than 1 or 2, selects the year view.
        when (mDateType) {
            1 -> {
                setTargetViewSelected(findViewById<TextView>(R.id.tv_days))
                switchFragment(createFragment(findViewById(R.id.tv_days)))
            }
            2 -> {
                setTargetViewSelected(findViewById<TextView>(R.id.tv_month))
                switchFragment(createFragment(findViewById(R.id.tv_month)))
            }
            else -> {
                setTargetViewSelected(findViewById<TextView>(R.id.tv_year))
                switchFragment(createFragment(findViewById(R.id.tv_year)))
            }
        }
        findViewById<TextView>(R.id.tv_days).setOnClickListener {
            // mDateType is set before createFragment runs, because the new fragment takes its
            // period from this field and not from the clicked view.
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

    fun initData() {
        this.mViewModel.checkProcessInspectBadge()
    }

    private fun setTargetViewSelected(view: View) {
        // All three views are cleared first, so exactly one is selected afterwards.
        findViewById<TextView>(R.id.tv_days).isSelected = false
        findViewById<TextView>(R.id.tv_month).isSelected = false
        findViewById<TextView>(R.id.tv_year).isSelected = false
        view.isSelected = true
    }

    private fun createFragment(view: View): BaseFragment {

        val fragment = InspectFragmentMain()
        fragment.setBundleData(mDateType, deptId, vehicleId, name)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            // The tag is the fragment's simple class name, so every replacement here uses the same
            // tag.
            fragmentUtils.replaceFragment(
                fragment, R.id.framelayout_content,
                fragment.javaClass.simpleName
            )
        }
    }

    /**
     * Returns the views in the same days, month, year order that setTitleData fills.
     */
    fun getTopDateAreaViews(): Array<TextView> {
        return arrayOf(findViewById(R.id.tv_days), findViewById(R.id.tv_month), findViewById(R.id.tv_year))
    }

    override fun providerVMClass(): Class<InspectViewModel>? {
        return InspectViewModel::class.java
    }
}
