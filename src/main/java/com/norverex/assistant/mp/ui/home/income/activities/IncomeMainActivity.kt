/*
 * Hosts the net-income screen. It reads a date, vehicle, department and an optional name from the
 * intent extras and shows one IncomeMainFragment in framelayout_content for the day, month or year
 * mode that is selected. The first fragment is given the dateTime extra, while fragments created
 * by tapping the three date tabs are given an empty date. mDateType is the shared state here: each
 * tab handler updates it before building the fragment that reads it. Errors posted by
 * InspectViewModel close the progress dialog and appear as a toast.
 */
package com.norverex.assistant.mp.ui.home.income.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.income.fragments.IncomeMainFragment
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra

/**
 * 收入管理
 */
class IncomeMainActivity : XBaseActivity<InspectViewModel>() {

    private val dateTime         :String by bindExtra("dateTime")
    private val vehicleId         :String by bindExtra("vehicleId")
    private val deptId         :String by bindExtra("deptId")
    /**
     * name is the only nullable extra; when it is present it becomes a prefix of the title.
     */
    private val name         :String? by bindExtra("name")
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Defaults to "month" and is replaced by the dateType extra in initView.
     */
    var mDateType = "month"

    override fun providerVMClass(): Class<InspectViewModel>  = InspectViewModel::class.java

    override fun startObserve() {
        mViewModel.errMsg.observe(this, Observer {
            // The dialog is closed on every error emission, but a toast is shown only for a
            // non-null message.
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        findViewById<LinearLayout>(R.id.ll_top_date_parent).visibility = View.VISIBLE
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        // The plain title is set first and then replaced when a name exists, so name "A1" gives
        // "A1纯收入管理".
        setTitle("纯收入管理")
        if(name!=null){
            setTitle("${name}纯收入管理")
        }
        initView()
    }
    /**
     * These getters look the view up again on each call instead of caching it.
     */
    fun activity_textview_date():TextView{
        return findViewById<TextView>(R.id.textview_date)
    }
    fun activity_linearLayout_left():LinearLayout{
        return findViewById(R.id.linearLayout_left)
    }
    fun activity_linearLayout_right():LinearLayout{
        return findViewById(R.id.linearLayout_right)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but initData currently does nothing.
        initData()
    }

    fun initData() {

    }

    fun initView() {

        try {
            // When the intent has no extras, !! throws, the catch swallows the exception and
            // mDateType stays "month".
            mDateType = intent?.getExtras()?.getString("dateType", "month")!!
        }catch (e:Exception){ }

        if(mDateType == "day"){
            setTargetViewSelected(findViewById<TextView>(R.id.tv_days))
            switchFragment(createFragmentFirst())

        }else if(mDateType == "month"){
            setTargetViewSelected(findViewById<TextView>(R.id.tv_month))
            switchFragment(createFragmentFirst())
        }else{
            setTargetViewSelected(findViewById<TextView>(R.id.tv_year))
            switchFragment(createFragmentFirst())
        }


        // 顶部"日/月/年"三个日期区域的点击事件
        findViewById<TextView>(R.id.tv_days).setOnClickListener { view ->
            mDateType = "day"
            // mDateType is set just above, before createFragment reads it, so the new fragment
            // receives the tapped mode.
            setTargetViewSelected(view)
            switchFragment(createFragment(view))
        }
        findViewById<TextView>(R.id.tv_month).setOnClickListener { view ->
            mDateType = "month"
            setTargetViewSelected(view)
            switchFragment(createFragment(view))
        }
        findViewById<TextView>(R.id.tv_year).setOnClickListener { view ->
            mDateType = "year"
            setTargetViewSelected(view)
            switchFragment(createFragment(view))
        }
    }

    /**
     * The array is always ordered days, month, year.
     */
    fun getTopDateAreaViews(): Array<TextView> {
        return arrayOf<TextView>(
            findViewById(R.id.tv_days),
            findViewById(R.id.tv_month),
            findViewById(R.id.tv_year)
        )
    }

    /**
     * All three tabs are cleared first, so exactly one tab is selected afterwards.
     */
    private fun setTargetViewSelected(view: View) {
        findViewById<TextView>(R.id.tv_days).isSelected = false
        findViewById<TextView>(R.id.tv_month).isSelected = false
        findViewById<TextView>(R.id.tv_year).isSelected = false
        view.isSelected = true
    }

    private fun createFragment(view: View): BaseFragment? {
        var fragment: BaseFragment? = null
        fragment = IncomeMainFragment()
        // The empty string in place of the dateTime extra is the only difference from
        // createFragmentFirst.
        fragment.setBundleData(mDateType,deptId ,vehicleId,name,"" )
        return fragment
    }
    private fun createFragmentFirst(): BaseFragment? {
        var fragment: BaseFragment? = null
        fragment = IncomeMainFragment()
        fragment.setBundleData(mDateType,deptId ,vehicleId,name,dateTime)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // Every mode uses the tag "IncomeMainFragment", so each switch replaces the
            // container's content under the same tag. A null fragment is skipped.
            this.fragmentUtils.replaceFragment(
                it,
                R.id.framelayout_content,
                it.javaClass.simpleName
            )
        }
    }


}
