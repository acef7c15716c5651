/*
 * Hosts the tyre management screen, where day, month and year tabs choose a period and each choice
 * swaps in a new TyreMainFragment. That fragment receives the period plus the vehicle, department,
 * user and name values from the launching intent. The optional "dateType" extra picks the starting
 * tab. On every resume it asks the view model for the "flow_15" message badge, and view model
 * errors close the progress dialog and show as a toast. The action bar item opens the message list
 * for that category, and OK results from started activities are passed on to the current fragment.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreMainFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra

import org.jetbrains.anko.startActivity

class TyreMainActivity :XBaseActivity<TyreViewModel>()  {
  private lateinit var fragmentUtils:FragmentUtils
   /**
    * createFragment reads this value, so each click handler assigns it before building the
    * fragment.
    */
   private var  mDateType ="month" //默认是当月
    /**
     * These values are read through bindExtra under these keys and handed unchanged to every
     * fragment that createFragment builds.
     */
    private val vehicleId:String  by bindExtra("vehicleId")
    private val deptId:String  by bindExtra("deptId")
    private val userId:String  by bindExtra("userId")
    private val name:String  by bindExtra("name")
    /**
     * Holds the fragment created most recently, so onActivityResult can forward results to
     * whatever is on screen.
     */
    var fragment: BaseFragment? =null
    /**
     * obs
     * */
    override fun startObserve() {
        with(mViewModel){
            mBadgeBean
                .observe(this@TyreMainActivity,{
                    // Only the first entry's count becomes the badge; otherwise setBadge gets an
                    // empty string.
                    if (!Utils.isNull(it)){
                        setBadge(it[0].count.toString())
                    }else{
                        setBadge("")
                    }
                })

            // Every error closes the progress dialog; a null message shows no toast.
            errMsg.observe(this@TyreMainActivity, Observer {
                dismissProgressDialog()
                when(it){
                    null->{
                    }
                    else ->{
                        showToastMessage(text=it)
                    }
                }
            })
        }

    }
    /**
     * Builds one two-line label per period; for example, a monthNumber of "120" becomes
     * "本月\n120元". The labels are applied to the day, month and year tabs in that order.
     */
    fun setTitleData(todayNumber:String,monthNumber:String,yearsNumber :String) {


        val today_data="今日\n"+todayNumber+"元"
        val month_data="本月\n"+monthNumber+"元"
        val year_data="本年\n"+yearsNumber+"元"
         UtilsKotlin.setTopText(arrayOf(findViewById(R.id.tv_days), findViewById(R.id.tv_month), findViewById(R.id.tv_year)),today_data,month_data,year_data)
    }
    override  fun providerVMClass(): Class<TyreViewModel>?= TyreViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        // This must run before initView, because initView already calls switchFragment, which uses
        // this lateinit field.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = "轮胎管理"
         initView()

    }
    override fun onResume() {
        super.onResume()
        // Running this on every resume refreshes the badge after returning from another screen,
        // such as the message list.
        initData()
    }
    fun initView(){
        findViewById<ActionBar>(R.id.lay_title).getActionItem().text = "消息"
        findViewById<ActionBar>(R.id.lay_title).getActionItem().setOnClickListener {
            startActivity<BusinessMsgActivityNew>("category" to "flow_15","title" to "轮胎")
        }
        try {
          // A missing key yields the default "month". Null extras make !! throw, and the catch
          // leaves the field at "month".
          mDateType = intent?.extras?.getString("dateType","month")!!
        }catch (e:Exception){

        }

        // "day" and "month" pick their own tabs, and any other value, "year" included, falls
        // through to the year tab.
        when(mDateType) {
           "day" -> {
               setTargetViewSelected(findViewById<TextView>(R.id.tv_days))
                 switchFragment(createFragment(findViewById<TextView>(R.id.tv_days)))
            }
            "month" -> {
                setTargetViewSelected(findViewById<TextView>(R.id.tv_month))
                switchFragment(createFragment(findViewById<TextView>(R.id.tv_month)))
            }
           else -> {
                setTargetViewSelected(findViewById<TextView>(R.id.tv_year))
                switchFragment(createFragment(findViewById<TextView>(R.id.tv_year)))
            }

        }

        // Each tab click stores its period first, so the new fragment is built for the tab just
        // tapped.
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
    fun initData(){
            mViewModel.checkProcessBadge("flow_15")
    }
    /**
     * 設置選中
     */
    private fun setTargetViewSelected(view: View) {
        // Clearing all three tabs before selecting the given view leaves exactly one tab selected.
        findViewById<TextView>(R.id.tv_days).setSelected(false)
        findViewById<TextView>(R.id.tv_month).setSelected(false)
        findViewById<TextView>(R.id.tv_year).setSelected(false)
        view.setSelected(true)
    }
    /**
     * 創建Fragment
     */
    private fun createFragment(view: View): BaseFragment? {

            // The view argument is not consulted: every call makes a new fragment, stores it in
            // the field and configures it from the current fields.
            fragment = TyreMainFragment()
            (fragment as TyreMainFragment).setBundleData(mDateType,deptId,vehicleId,userId,name)
        return fragment
    }
    /**
     * 切換Fragment
     */
    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.let {
            // The fragment's class simple name serves as its tag in the replacement.
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }
    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the fragment, and only when one has been created.
        if (resultCode == Activity.RESULT_OK){
            if (fragment!=null){
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
