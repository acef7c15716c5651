/*
 * Shows a rule-violation screen whose content fragment is rebuilt for the day, month or year tab
 * and whose title bar action opens a message list. On creation the layout is set, the title is
 * chosen, and initView reads the starting date type, highlights the matching tab and puts in a
 * fresh fragment. Each tab click updates mDateType before the fragment is created, because the
 * fragment's bundle data comes from that field. Every onResume asks the view model for the badge
 * count, and the observers in startObserve close the progress dialog and show the badge or an
 * error toast.
 */
package com.norverex.assistant.mp.ui.home.breaks.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.DateType
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.breaks.BreakRuleViewModel
import com.norverex.assistant.mp.ui.home.breaks.fragments.BreakRulesMainFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_monitor_main.*
import org.jetbrains.anko.startActivity

class BreakRulesMainActivityNew : XBaseActivity<BreakRuleViewModel>() {
    /**
     * Assigned in initView before the first switchFragment call, so every fragment switch relies
     * on initView having run.
     */
    private lateinit var fragmentUtils: FragmentUtils
    // user ID.
    private var userId: String by bindExtra("userId")
    // Controls the displayed date range - 1: day, 2: month, 3: year
    private var mDateType = 1
    // Vehicle ID
    private var vehicleId: String by bindExtra("vehicleId")
    // Department ID
    private var deptId: String by bindExtra("deptId")
    // Name shown in front of the title
    private var name: String? by bindExtra("name")

    override fun providerVMClass(): Class<BreakRuleViewModel>? = BreakRuleViewModel::class.java

    override fun startObserve() {
        // The badge shows the first element's count, or an empty string when Utils.isNull reports
        // nothing.
        mViewModel.mBadgeBean.observe(this, Observer {
            dismissProgressDialog()
            if (!Utils.isNull(it))
                setBadge(it!![0].count.toString())
            else setBadge("")
        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_monitor_main)

        setTitle("违章管理")
        // Replaces the plain title with one that has the name placed in front, only when a name
        // extra is present.
        if (name != null)
            setTitle("%s违章管理".format(name))

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the badge is refreshed each time and not only
        // once at creation.
        initData()
    }

    private fun initView() {
        lay_title.actionItem.text = "消息"
        lay_title.actionItem.setOnClickListener {
            startActivity<BusinessMsgActivityNew>(
                "category" to "flow_6",
                "title" to "违章"
            )
        }

        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)

        try {
            // When the extras exist but lack "dateType", Bundle.getInt returns the default 1.
            mDateType = intent?.extras?.getInt("dateType", 1)!!
        } catch (e: Exception) {
            // Missing extras: keep the current date type
        }

        // Any value other than DAY or MONTH falls through to the year tab.
        when (mDateType) {
            DateType.DAY -> {
                configTopArea(tv_days)
                switchFragment(createFragment(tv_days))
            }

            DateType.MONTH -> {
                configTopArea(tv_month)
                switchFragment(createFragment(tv_month))
            }

            else -> {
                configTopArea(tv_year)
                switchFragment(createFragment(tv_year))
            }
        }

        tv_days.setOnClickListener {
            mDateType = DateType.DAY
            configTopArea(it)
            switchFragment(createFragment(it))
        }
        tv_month.setOnClickListener {
            mDateType = DateType.MONTH
            configTopArea(it)
            switchFragment(createFragment(it))
        }
        tv_year.setOnClickListener {
            mDateType = DateType.YEAR
            configTopArea(it)
            switchFragment(createFragment(it))
        }
    }

    /**
     * Clears the selection and background of all three tabs first, so only the passed view ends up
     * highlighted.
     */
    private fun configTopArea(itemView: View) {
        tv_days.isSelected = false
        tv_month.isSelected = false
        tv_year.isSelected = false

        tv_days.setBackgroundColor(getCompatColor(R.color.transparent))
        tv_month.setBackgroundColor(getCompatColor(R.color.transparent))
        tv_year.setBackgroundColor(getCompatColor(R.color.transparent))

        with(itemView) {
            isSelected = true
            setBackgroundResource(R.drawable.shape_rectangle_fg_bg_fill)
        }
    }

    private fun initData() {
        mViewModel.checkProcessBadge("flow_6")
    }

    /**
     * The view argument is ignored, and the date type comes from mDateType, so callers must set
     * that field before calling.
     */
    private fun createFragment(@Suppress("UNUSED_PARAMETER") itemView: View): BaseFragment {
        return BreakRulesMainFragment().also {
            it.setBundleData(mDateType, deptId, vehicleId, userId, name)
        }
    }

    private fun switchFragment(target: BaseFragment?) {
        target?.let {
            // Each call puts a new fragment instance in place, tagged with its class's simple
            // name.
            fragmentUtils.replaceFragment(target, R.id.framelayout_content, target.javaClass.simpleName)
        }
    }

    /**
     * 获取日期区域视图
     */
    fun getTopDateAreaViews(): Array<TextView> = arrayOf(tv_days, tv_month, tv_year)
}
