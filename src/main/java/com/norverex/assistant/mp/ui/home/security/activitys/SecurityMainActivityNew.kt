/*
 * Security management home screen with three period buttons (tv_days, tv_month, tv_year). Each
 * period button sets mDateType and swaps in a new SecurityMainFragment. That fragment is built
 * from the period plus the deptId, userId and name extras. On every resume it requests badge data
 * for two keys and sums the counts into the action bar badge. mDateType is shared state: it comes
 * from the intent at start and from clicks later, and createFragment reads it, so it must be set
 * before a fragment is created.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.DateType
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.ui.home.security.fragments.SecurityMainFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.startActivity

class SecurityMainActivityNew : XBaseActivity<SecurityViewModel>() {
    override fun providerVMClass() = SecurityViewModel::class.java
    /**
     * Set only through setFragment; switchFragment does not update it, and onActivityResult
     * forwards results to whatever is stored here.
     */
    private var fragment: BaseFragment? = null
    private lateinit var fragmentUtils: FragmentUtils
    override fun startObserve() {
        with(mViewModel) {
            mContainerBadge.observe(this@SecurityMainActivityNew, Observer {
                var count = 0
                if(!Utils.isNull(it.resultBadge.todoCategoryCount)){
                    it.resultBadge.todoCategoryCount.forEach {
                        count += it.count.toInt()
                    }
                }

                if(!Utils.isNull(it.mTrainNumBeanNew)){
                    // Converting through String and Double accepts values like "4.0"; toInt
                    // truncates, so 2.7 becomes 2.
                    count +=  it.mTrainNumBeanNew.toString().toDouble().toInt()
                }
                if (count > 0) {
                    setBadge(count.toString())
                } else {
                    setBadge("")
                }
            })
            errMsg.observe(this@SecurityMainActivityNew, Observer {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(it)
                }
            })

        }
    }

    /**
     * Starts at 2, the same value initView uses when the intent has no "dateType".
     */
    var mDateType = 2
    private  val userId: String? by bindExtra("userId")
    private  val deptId: String? by bindExtra("deptId")
    private  val name: String? by bindExtra("name")
    /**
     * The three labels go, in order, to tv_days, tv_month and tv_year through
     * UtilsKotlin.setTopText.
     */
    fun setTitleData(todayNumber: Int,monthNumber: Int,yearsNumber: Int){

        val content1 = "本月\n" + todayNumber + "人"
        val content2 = "本季\n" + monthNumber + "人"
        val content3 = "本年\n" + yearsNumber + "人"

        val tvs = arrayOf<TextView>(findViewById(R.id.tv_days), findViewById(R.id.tv_month), findViewById(R.id.tv_year))
        UtilsKotlin.setTopText(tvs, content1, content2, content3)

    }

    fun setNoTitle(){
        findViewById<View>(R.id.ll_top_button).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_main)
        // 配置 fragmentManager
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        title = "安全管理"

        if(name!=null){
            // A supplied name is prefixed to the title, replacing the default set just above.
            title = "${name}安全管理"
        }
        // The period row is hidden whenever Utils.isNullAndT(userId) returns false.
        if (!Utils.isNullAndT(userId)){
            findViewById<View>(R.id.ll_top_button).visibility = View.GONE
        }
        initView()

    }

    /**
     * Badge data is requested on every resume, so the count refreshes after returning from other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }


    fun initView() {
        if (UserType.DRIVER == applicationUserType) {
            findViewById<View>(R.id.ll_top_button).visibility = View.GONE
        }
        findViewById<ActionBar>(R.id.lay_title).apply {
            actionItem.text = "消息"
            actionItem.setOnClickListener {
                startActivity<SecurityMsgActivityNew>()
            }
        }

        // Any exception while reading the extra leaves mDateType at its current value of 2.
        try {
            mDateType = intent?.extras?.getInt("dateType", 2) ?: 2
        } catch (e: Exception) {

        }


        // DAY selects tv_days, MONTH selects tv_month, and every other value selects tv_year.
        when (mDateType) {
            DateType.DAY -> {
                setTargetViewSelected(findViewById(R.id.tv_days))
                switchFragment(createFragment(findViewById(R.id.tv_days)))
            }
            DateType.MONTH -> {
                setTargetViewSelected(findViewById(R.id.tv_month))
                switchFragment(createFragment(findViewById(R.id.tv_month)))
            }
            else -> {
                setTargetViewSelected(findViewById(R.id.tv_year))
                switchFragment(createFragment(findViewById(R.id.tv_year)))
            }
        }

        findViewById<TextView>(R.id.tv_days).setOnClickListener {
            // The field is set before createFragment because the fragment takes its period from
            // mDateType, not from the clicked view.
            mDateType = DateType.DAY
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
        findViewById<TextView>(R.id.tv_month).setOnClickListener {
            mDateType = DateType.MONTH
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
        findViewById<TextView>(R.id.tv_year).setOnClickListener {
            mDateType = DateType.YEAR
            setTargetViewSelected(it)
            switchFragment(createFragment(it))
        }
    }

    fun initData() {
        // Both badge sources are requested in one call as a comma-separated key list.
        mViewModel.checkProcessBadge("flow_7,itraining")
    }

    private fun setTargetViewSelected(view: View) {
        // Clearing all three first keeps exactly one period button selected.
        findViewById<TextView>(R.id.tv_days).isSelected = false
        findViewById<TextView>(R.id.tv_month).isSelected = false
        findViewById<TextView>(R.id.tv_year).isSelected = false
        view.isSelected = true
    }

    fun getFragment(): BaseFragment? {
        return fragment
    }

    fun setFragment(fragment: BaseFragment?) {
        this.fragment = fragment
    }

    private fun createFragment(view: View): BaseFragment? {
        // Always returns a new fragment carrying the current period and the intent extras.
        val fragment = SecurityMainFragment()
        fragment.setBundleData(mDateType,deptId,userId,name)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.run {
            // Replaces the container content under a tag equal to the fragment's class simple
            // name.
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the stored fragment; other results, and any result while no
        // fragment is stored, stop here.
        if (resultCode == Activity.RESULT_OK) {
            // 将activity的回调分发给fragment
            if (fragment != null) {
                fragment!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
