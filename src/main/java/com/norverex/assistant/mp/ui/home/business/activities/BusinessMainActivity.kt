/*
 * Hosts the business management screen, where a day/month/year tab row picks which
 * BusinessFragmentMain fills the content frame and bottom entries open contract, dispatch and
 * receipt screens. onCreate reads ids, name and badge from the intent extras, then initView
 * chooses the starting tab, shows the first fragment and calls setIdData. setIdData stores the ids
 * and asks the menu cache which bottom entries to show. Each onResume asks the view model for
 * "flow_5" badge data, and startObserve sums it into the badge. mDateType is shared state: the
 * tabs write it, and new fragments and launched screens read it.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.githang.statusbar.StatusBarCompat
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessFragmentMain
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import kotlinx.android.synthetic.main.activity_business_main.*
import org.jetbrains.anko.internals.AnkoInternals

class BusinessMainActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Set by both fragment builders just before the fragment is shown, so onActivityResult
     * forwards results to the fragment most recently put on screen.
     */
    var mfragment: BaseFragment? = null
    /**
     * Starts as "month"; initView may overwrite it from the dateType extra, and each tab click
     * sets it to "day", "month" or "year".
     */
    var mDateType = "month"
    private var driverId: String? = null
    private var vehicleId: String? = null
    private var deptId: String? = null
    /**
     * Prefixed to the title and to the launched screens' titles, and handed to every fragment.
     */
    private var name: String? by bindExtra("name")
    /**
     * Only the first fragment receives this value; fragments built on tab clicks get an empty
     * string instead.
     */
    private val dateTime: String? by bindExtra("dateTime")
    private lateinit var fragmentUtils: FragmentUtils

    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.apply {
            mBadgeBean.observe(this@BusinessMainActivity) {
                // The badge shows the sum of every bean's count, so counts 2 and 3 give "5";
                // otherwise the badge text is cleared.
                if (!Utils.isNull(it)) {
                    var count = 0
                    for (bean in it) {
                        count += bean.count
                    }
                    setBadge(count.toString())
                } else {
                    setBadge("")
                }
            }
            errMsg.observe(this@BusinessMainActivity) {
                // The progress dialog is closed on any error emission, even a null one, and only
                // non-null messages are toasted.
                dismissProgressDialog()
                if (null != it) {
                    showToastMessage(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutFitsSystemWidows()
        StatusBarCompat.setStatusBarColor(
            this@BusinessMainActivity,
            resources.getColor(R.color.blue),
            true
        )
        setContentView(R.layout.activity_business_main)
        // Must be built before initView, because switchFragment uses this lateinit field to place
        // the first fragment.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        // A missing key yields an empty string rather than null.
        driverId = intent.extras!!.getString("driverId", "")
        vehicleId = intent.extras!!.getString("vehicleId", "")
        deptId = intent.extras!!.getString("deptId", "")
        // With name "X" the title becomes "X" followed by the default title text.
        var titleStr = "业务管理"
        if (null != name) {
            titleStr = name + titleStr
        }
        title = titleStr
        // Shows the badge passed in by the caller until the observer receives fresh counts.
        val badge = intent.extras!!.getString("badge", "")
        setBadge(badge)
        initView()

    }

    /**
     * These accessors expose the date label and the two side layouts; the dispatch and receipt
     * launchers send the label's current text as dateTime.
     */
    fun activity_textview_date(): TextView {
        return textview_date
    }

    fun activity_linearLayout_left(): LinearLayout {
        return linearLayout_left
    }

    fun activity_linearLayout_right(): LinearLayout {
        return linearLayout_right
    }

    override fun onResume() {
        super.onResume()
        // The badge count is reloaded every time the screen returns to the foreground.
        initData()
    }

    fun initData() {
        // Uses the same "flow_5" category that the message screen is opened with.
        mViewModel.checkProcessBadge("flow_5")
    }

    fun initView() {
        findViewById<LinearLayout>(R.id.ll_top_date_parent).visibility = View.VISIBLE
        lay_title.actionItem.text = "消息"
        lay_title.actionItem.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this@BusinessMainActivity, BusinessMsgActivityNew::class.java,
                arrayOf(
                    "category" to "flow_5",
                    "title" to "业务",
                    "vehicleId" to applicationVehicleId
                )
            )
        }

        // Without a dateType extra, drivers start on "day" and others on "month". If the intent or
        // its extras are null, the !! throws and the empty catch keeps the earlier "month".
        try {
            mDateType =
                intent?.extras?.getString(
                    "dateType",
                    if (applicationUserType == UserType.DRIVER) "day" else "month"
                )!!
        } catch (e: Exception) {
        }
        // Any value other than "day" or "month" selects the year tab, but mDateType keeps that
        // value and it is passed on as is.
        if (mDateType == "day") {
            setTargetViewSelected(tv_days)
            switchFragment(createFragmentFirst())//默认日
        } else if (mDateType == "month") {
            setTargetViewSelected(tv_month)
            switchFragment(createFragmentFirst())//默认月
        } else {
            setTargetViewSelected(tv_year)
            switchFragment(createFragmentFirst())//默认年
        }
        // Tab clicks build fragments through createFragment, which drops the dateTime extra and,
        // for drivers, the driver and vehicle ids.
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
        //合同管理
        linearLayout_contract.setOnClickListener {
            ActivityUtils.startActivity(
                this@BusinessMainActivity, BusinessContractActivity::class.java
            )
        }
        // Sends level 1, dateType 1, the current tab in dateTypeNew and the date label text; null
        // ids and name become empty strings.
        ll_pcgl.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this@BusinessMainActivity, BusinessDispatchStatsActivity::class.java,
                arrayOf(
                    "vehicleId" to (vehicleId ?: ""),
                    "deptId" to (deptId ?: ""),
                    "level" to 1,
                    "name" to "",
                    "title" to (name ?: "") + "派车管理",
                    "dateType" to 1,
                    "dateTypeNew" to mDateType,
                    "dateTime" to activity_textview_date().text.toString()
                )
            )
        }
        // Sends the same extras as the dispatch entry, with a different title suffix.
        ll_hdgl.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this@BusinessMainActivity, BusinessBackStatsActivityNew::class.java,
                arrayOf(
                    "vehicleId" to (vehicleId ?: ""),
                    "deptId" to (deptId ?: ""),
                    "level" to 1,
                    "name" to "",
                    "title" to (name ?: "") + "回单管理",
                    "dateType" to 1,
                    "dateTypeNew" to mDateType,
                    "dateTime" to activity_textview_date().text.toString()
                )
            )
        }
        //初始化数据
        setIdData(mDateType, deptId, vehicleId, driverId)
    }

    /**
     * Keeps exactly one of the three date tabs in the selected state.
     */
    private fun setTargetViewSelected(targetView: View) {
        for (view in getTopDateAreaViews()) {
            view.isSelected = false
        }
        targetView.isSelected = true
    }

    /**
     * For drivers the driver and vehicle ids are blanked, so the fragment is built from deptId
     * alone.
     */
    private fun createFragment(view: View): BaseFragment {
        var driverId = this.driverId
        var vehicleId = this.vehicleId
        if (applicationUserType == UserType.DRIVER) {
            driverId = ""
            vehicleId = ""
        }
        val fragment = BusinessFragmentMain.newInstance(
            mDateType,
            deptId,
            vehicleId,
            driverId,
            name,
            ""
        )
        mfragment = fragment
        return fragment
    }

    /**
     * Used only for the starting tab. It keeps the ids as read from the intent and passes the
     * dateTime extra through.
     */
    private fun createFragmentFirst(): BaseFragment {
        val fragment = BusinessFragmentMain.newInstance(
            mDateType,
            deptId,
            vehicleId,
            driverId,
            name,
            dateTime
        )
        mfragment = fragment
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are passed on to the fragment built most recently, if any.
        mfragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun switchFragment(fragment: BaseFragment?) {
        // The tag is the class's simple name, so every tab's fragment goes into
        // framelayout_content under the same tag.
        fragment?.let { fragmentUtils.replaceFragment(it, R.id.framelayout_content, fragment.javaClass.simpleName) }
    }

    fun getTopDateAreaViews(): Array<TextView> {
        return arrayOf<TextView>(tv_days, tv_month, tv_year)
    }

    /**
     * Overwrites the stored type and ids, then asks the menu cache about three menu keys; each
     * answer shows or hides one bottom entry and sets its label.
     */
    fun setIdData(dateType: String, deptId: String?, vehicleId: String?, driverId: String?) {
        mDateType = dateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.driverId = driverId
        //合同
        CacheDataUtilsKotlin.getChildMenuDataIsHave("contract", object :
            CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(isHave: Boolean, name: String?) {
                // These callbacks only ever make linearLayout_bottom visible, never hide it, so it
                // shows once any of the three keys is reported present.
                if (isHave)
                    findViewById<LinearLayout>(R.id.linearLayout_bottom).visibility =
                        View.VISIBLE
                findViewById<LinearLayout>(R.id.linearLayout_contract).visibility =
                    if (isHave) View.VISIBLE else View.GONE
                // The entry's label comes from the name the cache returns, even when the entry is
                // hidden.
                findViewById<TextView>(R.id.tv_contract).text = name
            }
        })
        //派车管理
        CacheDataUtilsKotlin.getChildMenuDataIsHave("depatchVehicle", object :
            CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(isHave: Boolean, name: String?) {
                if (isHave)
                    findViewById<LinearLayout>(R.id.linearLayout_bottom).visibility =
                        View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_pcgl).visibility =
                    if (isHave) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_pcgl).text = name
            }
        })
        //回单管理
        CacheDataUtilsKotlin.getChildMenuDataIsHave("depatchVehicleBak", object :
            CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(isHave: Boolean, name: String?) {
                if (isHave)
                    findViewById<LinearLayout>(R.id.linearLayout_bottom).visibility =
                        View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_hdgl).visibility =
                    if (isHave) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_hdgl).text = name
            }
        })
    }
}
