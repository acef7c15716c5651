/*
 * Hosts the main break-rule screen: three top labels pick a period, and each pick rebuilds a
 * BreakRulesMainFragment in framelayout_content from the intent extras plus mDateType. The title
 * action opens the business message list for category flow_6. On every resume the view model is
 * asked for that same category's badge count, which startObserve writes into the title bar.
 * mDateType is the shared state: click handlers set it before calling createFragment, which reads
 * it.
 */
package com.norverex.assistant.mp.ui.home.breaks.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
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
import org.jetbrains.anko.internals.AnkoInternals

class BreakRulesMainActivity : XBaseActivity<BreakRuleViewModel>() {
    override fun providerVMClass(): Class<BreakRuleViewModel> {
        return  BreakRuleViewModel::class.java
    }

    private val userId: String by bindExtra("userId")
    private var mDateType = 2
    private val vehicleId: String by bindExtra("vehicleId")
    private val deptId: String by bindExtra("deptId")
    private val name: String? by bindExtra("name")
    private lateinit var fragmentUtils: FragmentUtils

    override fun startObserve() {
        // Shows the count of the first badge entry when Utils.isNull says the list is present;
        // otherwise the badge text is cleared.
        mViewModel.mBadgeBean.observe(this) {
            dismissProgressDialog()
            if (!Utils.isNull(it)) {
                setBadge(it!![0].count.toString())
            } else {
                setBadge("")
            }
        }
        // Errors also close the progress dialog, then show the message when one is given.
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        setTitle("违章管理")
        if (name != null) {
            // When a name extra is present, the title becomes that name followed by the default
            // title.
            setTitle(name + "违章管理")
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the badge is requested again whenever the
        // screen comes back.
        initData()
    }

    private fun initView() {
        lay_title.actionItem.text = "消息"
        lay_title.actionItem.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this,
                BusinessMsgActivityNew::class.java, arrayOf(
                    "category" to "flow_6",
                    "title" to "违章"
                )
            )
        }
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)

        //dateType 1:日 2:月 3:年
        try {
            // If the intent has no extras, the chain yields null and !! throws. The empty catch
            // then leaves mDateType at its default of 2; a missing key also gives 2.
            mDateType =
                intent?.extras?.getInt(
                    "dateType",
                    2
                )!!
        } catch (e: Exception) {

        }

        // Any value other than DateType.DAY or DateType.MONTH lands on the year label.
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
            // mDateType has to be set before createFragment, which copies it into the new
            // fragment.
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

    private fun configTopArea(view: View) {
        // Clearing all three labels first leaves exactly one selected and filled.
        tv_days.isSelected = false;tv_month.isSelected = false;tv_year.isSelected = false
        tv_days.setBackgroundColor(getCompatColor(R.color.transparent))
        tv_month.setBackgroundColor(getCompatColor(R.color.transparent))
        tv_year.setBackgroundColor(getCompatColor(R.color.transparent))
        view.isSelected = true
        view.setBackgroundResource(R.drawable.shape_rectangle_fg_bg_fill)
    }

    private fun initData() {
        mViewModel.checkProcessBadge("flow_6")
    }

    private fun createFragment(view: View): BaseFragment {
        var fragment = BreakRulesMainFragment()
        // The view argument is not read; the period comes only from mDateType.
        fragment.setBundleData(mDateType, deptId, vehicleId, userId, name)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            fragmentUtils.replaceFragment(it, R.id.framelayout_content, it.javaClass.simpleName)
        }
    }

    /**
     * Returns the three period labels in day, month, year order.
     */
    fun getTopDateAreaViews(): Array<TextView> {
        return arrayOf(tv_days, tv_month, tv_year)
    }

}
