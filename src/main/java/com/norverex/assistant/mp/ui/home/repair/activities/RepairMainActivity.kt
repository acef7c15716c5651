/*
 * Shows a repair-management screen whose three date tabs (day, month, year) each swap in a fresh
 * RepairFragmentMain, configured with the selected date type and the intent extras. The chosen tab
 * comes first from the "dateType" extra and then from clicks, kept in mDateType, which
 * createFragment reads. On every resume it asks TyreViewModel for the "flow_10" badge, and it
 * observes the badge and error LiveData to update the action bar and show toasts. Successful
 * activity results are passed on to the most recently created fragment.
 */
package com.norverex.assistant.mp.ui.home.repair.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.repair.fragments.RepairFragmentMain
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.startActivity

class RepairMainActivity : XBaseActivity<TyreViewModel>() {

    /**
     * Holds "day", "month" or "year"; it must be set before createFragment runs, because each new
     * fragment copies it.
     */
    var mDateType = "month"

    override fun startObserve() {
        // When the list passes Utils.isNull, the badge shows the count of the first element;
        // otherwise the badge text is emptied.
        mViewModel.mBadgeBean.observe(this, Observer {
            if (!Utils.isNull(it)) {
                setBadge("${it[0].count}")
            } else {
                setBadge("")
            }
        })
        // The progress dialog is dismissed even when the message is null; only a non-null message
        // is toasted.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * Builds two-line labels with the amount and "元" on the second line, for example todayNumber
     * "12" becomes a label ending in "12元", and passes them in day, month, year order.
     */
    fun setTitleData(
        todayNumber: String,
        monthNumber: String,
        yearsNumber: String
    ) {
        val td = "今日\n${todayNumber}元"
        val tm = "本月\n${monthNumber}元"
        val ty = "本年\n${yearsNumber}元"
        UtilsKotlin.setTopText(
            arrayOf<TextView?>(findViewById(R.id.tv_days), findViewById(R.id.tv_month), findViewById(R.id.tv_year)),
            td, tm, ty
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        // fragmentUtils is lateinit and initView switches fragments, so this must run before
        // initView.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = "维修管理"
        // The "name" extra, when present, prefixes the title.
        if (name != null) {
            title = "${name}维修管理"
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge is refetched after returning from the message screen.
        initData()
    }

    fun initView() {
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "消息"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            startActivity<BusinessMsgActivityNew>(
                "category" to "flow_10",
                "title" to "维修"
            )
        }
        try {
            // If the intent has no extras, the null assertion throws, and the empty catch keeps
            // the initial "month".
            mDateType = intent?.extras?.getString("dateType", "month")!!
        } catch (e: Exception) {
        }

        // Any value other than "day" or "month", including unknown strings, selects the year tab.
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

        // mDateType is set before createFragment so the new fragment receives this tab's type;
        // clicking the already-selected tab still replaces it with a new fragment.
        findViewById<TextView>(R.id.tv_days).setOnClickListener {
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
        mViewModel.checkProcessBadge("flow_10")
    }

    // Marks only the given date tab as selected
    private fun setTargetViewSelected(view: View) {
        findViewById<TextView>(R.id.tv_days).isSelected = false
        findViewById<TextView>(R.id.tv_month).isSelected = false
        findViewById<TextView>(R.id.tv_year).isSelected = false
        view.isSelected = true
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    private val userId: String? by bindExtra("userId")
    private val vehicleId: String? by bindExtra("vehicleId")
    private val deptId: String? by bindExtra("deptId")
    private val name: String? by bindExtra("name")
    var fragment: BaseFragment? = null

    private lateinit var fragmentUtils: FragmentUtils
    private fun createFragment(targetView: View): BaseFragment {
        // A new fragment is built on each call and stored in the field so that onActivityResult
        // reaches the latest one.
        val fragment = RepairFragmentMain()
        fragment.setBundleData(mDateType, deptId, vehicleId, userId, name)
        this.fragment = fragment
        return fragment
    }

    private fun switchFragment(targetFragment: BaseFragment?) {
        targetFragment?.let {
            // The tag is the class's simple name, so all three tabs use the same tag.
            fragmentUtils.replaceFragment(
                it,
                R.id.framelayout_content,
                it::class.java.simpleName
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK stop here and never reach the fragment.
        if (resultCode == Activity.RESULT_OK)
            fragment?.onActivityResult(requestCode, resultCode, data)
    }

}
