/*
 * Shows an accounts-receivable table for a day, month or year. The table has a totals row on top,
 * and its other rows either expand into nested tables or open a detail screen. The host passes
 * filter ids, the date type and an optional fixed date through setBundleData before initView runs.
 * initView then sets the date label, wires the previous/next arrows and the date picker, and binds
 * mAdapter1 to rv_data. Each reload goes through initData, which asks BusinessViewModel for rows
 * keyed by the label's text; startObserve receives them, and setTable fills in ending balances and
 * adds the totals row before handing them to the adapter. Row taps are routed by role, date type
 * and the adapter's dept and vehicle ids, either fetching child rows in getNetOk or starting
 * BusinessAccountsReceivableActivity.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.datas.AccountsStatsDataNewBean
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMoneyBackDetailActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_accounts_receivable_manager2.*
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.util.Calendar

/**
 * Fragment built on BusinessViewModel. Its filter fields stay empty until setBundleData or
 * setBundleVehicleId fills them, and the inner adapter reads customerId, contractId and vehicleId
 * straight from here when it builds requests and intents.
 */
class BusinessAccountsReceivableFragment2() :
    XBaseFragment<BusinessViewModel>() {
    /**
     * Sent with every query and every detail intent; a null value leaves the parameter out of
     * getNetOk's request map.
     */
    private var customerId: String? = null
    private var contractId: String? = null
    /**
     * Besides narrowing the query, department and vehicle ids decide which tap branch MyAdapter1
     * takes for a row.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    /**
     * Also picks the date pattern used by the label, the arrows and the picker: 1 gives day steps,
     * 2 gives month steps and any other value gives year steps.
     */
    private var dateType: Int = 0 //时间类型 1 日 2 月 3 年
    private var name: String? = ""
    private var title: String = ""
    /**
     * Stored by setBundleData. The adapter keeps its own level, which starts at 1 and is not taken
     * from this field.
     */
    private var level: Int = 0
    private var dateTime = "" //指定展示的时间
    /**
     * Fallback header values, which setTopTextData uses only when the loaded list has no rows.
     */
    private var contractNo: String? = null
    private var customerName: String? = null
    private var beginTime: String? = null

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java
    override fun getContentView(): Int {
        return R.layout.fragment_accounts_receivable_manager2
    }

    /**
     * Both observers dismiss the dialog opened by initData, so a reload closes the spinner whether
     * rows or an error arrive.
     */
    override fun startObserve() {
        mViewModel.mAccountsStatsDataList.observe(this) {
            dismissProgressDialog()
            // The cast passes setTable the same list object, so the totals row it inserts goes
            // into the list the LiveData delivered.
            setTable(it as MutableList<AccountsStatsData>)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // A null error only closes the dialog, with no toast.
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Created when the fragment instance is built, while dateType is 0 and both ids are null.
     * initView later copies the real values into the adapter's fields, so those copies must run
     * after setBundleData.
     */
    var mAdapter1 = MyAdapter1(dateType, deptId, vehicleId)

    /**
     * MAIN_ORDERED delivers on the main thread, queued rather than inside the post, so initData
     * can touch textview_date. Only messages whose type equals StaticState.bussiness cause a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventNetworkData(mData: MyNoticeData) {
        if (mData.type == StaticState.bussiness) { //业务新消息
            initData()
        }
    }

    /**
     * Removes the subscription made in initView so no further messages reach this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Turns query results into table rows: it sums three numeric columns, fills in any missing
     * ending balance and puts a summary row first. Example: rows with beginning 100 and 50,
     * receivable 20 and 10, returned 30 and 0, and empty ending balances get "90.0" and "60.0".
     * The summary row is then built from 150, 30, 30 and 150, each passed through
     * Utils.doubleFun2.
     */
    fun setTable(mData: MutableList<AccountsStatsData>) {

        // Running sums for beginning balance, period receivable, period returned and ending
        // balance.
        var sb = 0.0
        var ss = 0.0
        var sh = 0.0
        var se = 0.0
        // The header takes the first row's customer, contract and start date; with an empty list
        // it falls back to the values from setBundleData.
        if (mData.size >= 1) {
            setTopTextData(mData[0].customerName, mData[0].contractNo, mData[0].beginTime)
        } else {
            setTopTextData(customerName, contractNo, beginTime)
        }
        mData.forEach {
            sb += it.beginningBalance
            ss += it.periodArAmount
            sh += it.periodReturnedAmount
            // endingBalance is a string, so a missing value is computed from the three numeric
            // columns and written back into the row for the adapter to display.
            if (it.endingBalance.isNullOrEmpty() || it.endingBalance == "") {
                it.endingBalance =
                    (it.beginningBalance + it.periodArAmount - it.periodReturnedAmount).toString()
            }
            se += it!!.endingBalance.toDouble()
        }
        // The summary row labelled 合计 goes in at index 0. The adapter recognises it by that name
        // to hide its control icon and ignore taps, and its ending balance goes through toString
        // because that field is a string.
        mData.add(
            0,
            AccountsStatsData(
                "合计",
                Utils.doubleFun2(sb),
                Utils.doubleFun2(ss),
                Utils.doubleFun2(sh),
                Utils.doubleFun2(se).toString(),
                "",
                "",
                "",
                "",
                "",
                ""
            )
        )
        // setNewData replaces the adapter's whole list, so rows from the previous load, and any
        // expanded state held on them, leave the table.
        mAdapter1.setNewData(mData)
    }

    /**
     * Fills the header only while tv_khmc is blank, so the first load fixes the header and later
     * date changes leave it alone. A null argument shows as the text "null", because Kotlin's
     * toString on a null reference returns that.
     */
    fun setTopTextData(customerName: String?, contractNo: String?, beginTime: String?) {
        if (tv_khmc.text == null || tv_khmc.text.toString().isBlank()) {
            tv_khmc.text = customerName.toString()
            tv_htbh.text = contractNo.toString()
            tv_ksrq.text = beginTime.toString()
        }
    }

    /**
     * Must run before initView. initView reads dateType and dateTime and copies dateType, deptId
     * and vehicleId into mAdapter1, so values set afterwards still reach initData's query but not
     * the date label or the adapter's copies.
     */
    public fun setBundleData(
        customerName: String?,
        contractNo: String?,
        beginTime: String?,
        dateType: Int,
        level: Int,
        contractId: String?,
        customerId: String?,
        deptId: String?,
        vehicleId: String?,
        name: String?,
        title: String,
        dateTime: String
    ) {
        this.dateType = dateType
        this.level = level
        this.contractId = contractId
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.customerId = customerId
        this.name = name
        this.title = title
        this.dateTime = dateTime
        this.customerName = customerName
        this.contractNo = contractNo
        this.beginTime = beginTime

    }

    /**
     * Changes only the fragment field. mAdapter1.adapterVehicleId keeps whatever initView copied,
     * unless this call comes first.
     */
    fun setBundleVehicleId(vehicleId: String) {
        this.vehicleId = vehicleId
    }


    /**
     * Registers for EventBus, sets the label and toolbar visibility for dateType, wires date
     * navigation, then binds the adapter. The label's text is the date every later query uses.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        // Opens the returned-payment detail screen with the current contract, customer and
        // department filters.
        tv_hkjl.setOnClickListener {
            requireActivity().startActivity<BusinessMoneyBackDetailActivity>(
                "contractId" to contractId,
                "customerId" to customerId,
                "deptId" to deptId
            )
        }
        // Day view starts on today and hides tv_zl and tv_hkjl. Month and year views show both and
        // start on the current month or year.
        if (dateType == 1) {

            textview_date.text = Utils.getTimeString(
                System.currentTimeMillis(),
                "yyyy-MM-dd"
            )
            tv_zl.visibility = View.GONE
            tv_hkjl.visibility = View.GONE
        } else if (dateType == 2) {
            textview_date.text = Utils.getTimeString(
                System.currentTimeMillis(),
                "yyyy-MM"
            )
            tv_zl.visibility = View.VISIBLE
            tv_hkjl.visibility = View.VISIBLE

        } else {
            tv_zl.visibility = View.VISIBLE
            tv_hkjl.visibility = View.VISIBLE

            textview_date.text = Utils.getTimeString(
                System.currentTimeMillis(),
                "yyyy"
            )
        }
        // The callback sets tv_hkjl visibility from the menu, but keeps it hidden for dateType 1
        // as the branch above intends.
        CacheDataUtilsKotlin.getChildMenuDataIsHave("return_record",
            object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(have: Boolean, name: String?) {
                    tv_hkjl.visibility = if (have && dateType != 1) View.VISIBLE else View.GONE
                    tv_hkjl.text = name
                }
            })

        // A non-empty dateTime from setBundleData replaces today's date, so a screen opened for a
        // specific period starts there.
        if (dateTime != "") {
            textview_date.text = dateTime
        }
        // Moves the shown date one unit back in the pattern for dateType, writes it into the label
        // and reloads. initData reads the label, so the text must be set before that call.
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val nextDate = Utils.nextDate(
                        textview_date.text.toString(),
                        "yyyy-MM-dd", Calendar.DATE, -1
                    )
                    textview_date.text = nextDate
                    initData()
                } else if (dateType == 2) {
                    val nextDate =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    textview_date.text = nextDate

                    initData()

                } else {
                    val nextDate =
                        Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                    textview_date.text = nextDate

                    initData()
                }
            }
        }

        // Mirror of the left arrow, moving one day, month or year forward.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val nextDate =
                        Utils.nextDate(
                            textview_date.text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            1
                        )
                    textview_date.text = nextDate
                    initData()
                } else if (dateType == 2) {
                    val nextDate =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    textview_date.text = nextDate

                    initData()

                } else {
                    val nextDate =
                        Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                    textview_date.text = nextDate

                    initData()
                }
            }
        }

        // The picker's date argument is not used here; initData takes the date from textview_date
        // again.
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }

        // setHasFixedSize declares that content changes do not resize the list, and with nested
        // scrolling off the list does not hand scroll events to a scrolling parent.
        rv_data.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1
        // These four assignments replace the values mAdapter1 got at construction; nested adapters
        // receive textview_date the same way when they are created.
        mAdapter1.textview_date = textview_date
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        rv_data.setHasFixedSize(true)
        rv_data.setNestedScrollingEnabled(false)

    }

    /**
     * Opens the progress dialog that startObserve closes. The query sends the label text as the
     * date plus the fragment's current filter ids.
     */
    override fun initData() {
        showProgressDialog()

        mViewModel.queryAccountsStatsData(
            textview_date.text.toString(), contractId, customerId,
            deptId, vehicleId

        )

    }


    /**
     * Callback for getNetOk, invoked only when the reply parses and its code is 200.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<AccountsStatsData>?)
    }

    /**
     * 表格
     */
    inner class MyAdapter1(dateType: Int, deptId: String?, vehicleId: String?) :
        BaseAbstractAdapter<AccountsStatsData, BaseViewHolder>(R.layout.item_accounts_receivable_manager2) {
        /**
         * Time of the last accepted tap, which fastClick compares against. Each adapter instance,
         * nested ones included, keeps its own.
         */
        var lastClick: Long = 0
        /**
         * Must be assigned before any row is tapped. Its text feeds getNetOk and the intents, and
         * each nested adapter is given the same view.
         */
        lateinit var textview_date: TextView
        /**
         * Nesting depth in the vehicle branch. Only the year-view vehicle path creates child
         * adapters at level + 1; every other child adapter stays at 1.
         */
        var level = 1
        /**
         * Name of the parent row, used in the name and title extras of intents opened from vehicle
         * rows.
         */
        var name = ""
        /**
         * Constructor values are copied into mutable fields so initView can overwrite them after
         * construction.
         */
        var dateType = dateType
        var adapterDeptId = deptId
        var adapterVehicleId = vehicleId

        /**
         * Binds one row and its tap handler. What a tap does and which icon shows depend on
         * MateApplication.roleType, dateType, level, and whether adapterVehicleId and
         * adapterDeptId pass Utils.isNullAndT. Expanding rows load their children with getNetOk
         * into item.mData and show them in the row's own rv_data through a new MyAdapter1.
         */
        override fun convert(helper: BaseViewHolder?, item: AccountsStatsData?) {

            if (helper != null && item != null) {
                // Row views are kept out of recycling so the nested list, its adapter and the
                // helper captured by the tap listener stay tied to this item.
                helper.setIsRecyclable(false)
                // This rv_data is the row's nested list, not the fragment's rv_data.
                val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                // Numeric columns go through NumUtils.getLongString and the string ending balance
                // through getLongString2. The nested list's visibility and the control icon follow
                // item.rvVisible.
                helper.setText(R.id.tv_name, item!!.name)
                    .setText(
                        R.id.tv_qichuyue,
                        (NumUtils.getLongString(item.beginningBalance)).toString()
                    )
                    .setText(
                        R.id.tv_dangshiyingshou,
                        (NumUtils.getLongString(item.periodArAmount)).toString()
                    )
                    .setText(
                        R.id.tv_dangshishougui,
                        (NumUtils.getLongString(item.periodReturnedAmount)).toString()
                    )//本期已收归
                    .setText(R.id.tv_qimoyue, NumUtils.getLongString2(item!!.endingBalance))
                    .setText(R.id.tv_account_period_money, item!!.arAge) //帐期金额
                    .setGone(R.id.rv_data, item!!.rvVisible)
                    .setTextColor(
                        R.id.tv_name,
                        if (item!!.isOther != null && item!!.isOther == "1") {
                            // isOther equal to "1" draws the name in blue; any other value, null
                            // included, uses the default colour.
                            ContextCompat.getColor(mContext, R.color.textColorBlue)
                        } else {
                            ContextCompat.getColor(mContext, R.color.c343434)
                        }
                    )
                    .setBackgroundRes(
                        R.id.tv_control,
                        if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                    )
                    .setOnClickListener(R.id.tv_control) {
                        // The summary row ignores taps.
                        if (item!!.name != "合计") {
                            if (fastClick()) {
                                // The branches are tested in a fixed order. First comes roleType
                                // "4" while adapterVehicleId passes Utils.isNullAndT, then rows
                                // under a vehicle, then rows under a department. Anything else
                                // falls to the project branch.
                                if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) { //车辆类型
                                    // In day view the row opens a detail screen with its lineId as
                                    // the vehicle, level 2, type "101" and the current label date.
                                    if (dateType == 1) {
                                        var intent = Intent(
                                            mContext,
                                            BusinessAccountsReceivableActivity::class.java
                                        )
                                        intent.putExtra("vehicleId", item!!.lineId)
                                        intent.putExtra(
                                            "deptId",
                                            adapterDeptId
                                        )
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", item!!.name)
                                        intent.putExtra("title", "${item!!.name}应收账款详情")
                                        intent.putExtra("type", "101")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("dateTime", textview_date.text.toString())
                                        intent.putExtra(
                                            "customerId",
                                            this@BusinessAccountsReceivableFragment2.customerId
                                        )
                                        intent.putExtra(
                                            "contractId",
                                            this@BusinessAccountsReceivableFragment2.contractId
                                        )
                                        mContext.startActivity(intent)
                                    } else {
                                        // Children are already loaded, so this only toggles their
                                        // visibility and icon without another request.
                                        if (item!!.mData != null && !item!!.mData.isNullOrEmpty()) {
                                            item!!.rvVisible = !item!!.rvVisible
                                            helper.setGone(R.id.rv_data, item!!.rvVisible)
                                            helper!!.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        } else {//没有数据 联网请求
                                            // The first expansion requests children at the label
                                            // date with this row's lineId as the vehicle. The
                                            // child adapter carries that lineId as its vehicle id,
                                            // so its rows are routed by it.
                                            getNetOk(
                                                textview_date.text.toString(),
                                                this@BusinessAccountsReceivableFragment2.contractId,
                                                this@BusinessAccountsReceivableFragment2.customerId,
                                                adapterDeptId, item!!.lineId,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData: List<AccountsStatsData>?) {
                                                        // listData!! throws if the reply has no data;
                                                        // getNetOk's try block catches that and shows a
                                                        // toast.
                                                        item!!.mData = listData!!
                                                        val adapter = MyAdapter1(
                                                            dateType, adapterDeptId,
                                                            item!!.lineId
                                                        )
                                                        adapter.textview_date = textview_date
                                                        adapter.name = item!!.name
                                                        rvData.layoutManager = LinearLayoutManager(
                                                            mContext,
                                                            RecyclerView.VERTICAL,
                                                            false
                                                        )
                                                        rvData.adapter = adapter
                                                        adapter.setNewData(item!!.mData)
                                                        // After loading, the row is opened regardless of its
                                                        // earlier rvVisible value.
                                                        item!!.rvVisible = true
                                                        helper.setGone(
                                                            R.id.rv_data,
                                                            item!!.rvVisible
                                                        )
                                                        helper!!.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                    }
                                                })

                                        }

                                    }
                                } else if (!Utils.isNullAndT(adapterVehicleId)) { //车辆
                                    //车辆下
                                    if (dateType == 2) {
                                        // Under a vehicle, lineId is used as a date. With no
                                        // vehicle fixed on this fragment, it becomes dateTime for
                                        // a day-level detail screen. Otherwise it is passed to the
                                        // host's setDayData, which requires the host to be
                                        // BusinessAccountsReceivableActivity.
                                        if (Utils.isNullAndT(this@BusinessAccountsReceivableFragment2.vehicleId)) {
                                            var intent = Intent(
                                                mContext,
                                                BusinessAccountsReceivableActivity::class.java
                                            )
                                            intent.putExtra("vehicleId", adapterVehicleId)
                                            intent.putExtra(
                                                "deptId",
                                                adapterDeptId
                                            )
                                            intent.putExtra("level", 2)
                                            intent.putExtra("name", name)
                                            intent.putExtra("title", "${name}应收账款详情")
                                            intent.putExtra("type", "101")
                                            intent.putExtra("dateType", 1)
                                            intent.putExtra("dateTime", item!!.lineId)
                                            intent.putExtra(
                                                "customerId",
                                                this@BusinessAccountsReceivableFragment2.customerId
                                            )
                                            intent.putExtra(
                                                "contractId",
                                                this@BusinessAccountsReceivableFragment2.contractId
                                            )
                                            mContext.startActivity(intent)
                                        } else { //单车
                                            (mContext as BusinessAccountsReceivableActivity).setDayData(
                                                item!!.lineId
                                            )


                                        }

                                    } else {
                                        // Level-1 rows outside month view expand. Their lineId is
                                        // sent as the request time, and the child adapter is one
                                        // level deeper, so its rows open a day or forward it as in
                                        // the month case.
                                        if (level == 1) {
                                            if (item!!.mData != null && !item!!.mData.isNullOrEmpty()) {
                                                item!!.rvVisible = !item!!.rvVisible
                                                helper.setGone(R.id.rv_data, item!!.rvVisible)
                                                helper!!.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            } else {//没有数据 联网请求
                                                getNetOk(
                                                    item!!.lineId,
                                                    this@BusinessAccountsReceivableFragment2.contractId,
                                                    this@BusinessAccountsReceivableFragment2.customerId,
                                                    adapterDeptId, adapterVehicleId,
                                                    object : GetNetOkListener {
                                                        override fun OnReault(listData: List<AccountsStatsData>?) {
                                                            item!!.mData = listData!!
                                                            val adapter = MyAdapter1(
                                                                dateType, adapterDeptId,
                                                                adapterVehicleId
                                                            )
                                                            adapter.textview_date = textview_date
                                                            adapter.name = name
                                                            // Only this path raises level, which sends the next
                                                            // tap on a child row to the else branch instead of
                                                            // expanding again.
                                                            adapter.level = level + 1
                                                            rvData.layoutManager =
                                                                LinearLayoutManager(
                                                                    mContext,
                                                                    RecyclerView.VERTICAL,
                                                                    false
                                                                )
                                                            rvData.adapter = adapter
                                                            adapter.setNewData(item!!.mData)
                                                            item!!.rvVisible = true
                                                            helper.setGone(
                                                                R.id.rv_data,
                                                                item!!.rvVisible
                                                            )
                                                            helper!!.setBackgroundRes(
                                                                R.id.tv_control,
                                                                if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                            )
                                                        }
                                                    })

                                            }
                                        } else {
                                            // Same handling as the month case above, for rows
                                            // below level 1.
                                            if (Utils.isNullAndT(this@BusinessAccountsReceivableFragment2.vehicleId)) {
                                                var intent = Intent(
                                                    mContext,
                                                    BusinessAccountsReceivableActivity::class.java
                                                )
                                                intent.putExtra("vehicleId", adapterVehicleId)
                                                intent.putExtra(
                                                    "deptId",
                                                    adapterDeptId
                                                )
                                                intent.putExtra("level", 2)
                                                intent.putExtra("name", name)
                                                intent.putExtra("title", "${name}应收账款详情")
                                                intent.putExtra("type", "101")
                                                intent.putExtra("dateType", 1)
                                                intent.putExtra("dateTime", item!!.lineId)
                                                intent.putExtra(
                                                    "customerId",
                                                    this@BusinessAccountsReceivableFragment2.customerId
                                                )
                                                intent.putExtra(
                                                    "contractId",
                                                    this@BusinessAccountsReceivableFragment2.contractId
                                                )
                                                mContext.startActivity(intent)
                                            } else { //单车
                                                (mContext as BusinessAccountsReceivableActivity).setDayData(
                                                    item!!.lineId
                                                )

                                            }

                                        }
                                    }


                                } else if (!Utils.isNullAndT(adapterDeptId)) { //管理员
                                    // Department rows: day view opens the detail screen with the
                                    // row's lineId as the vehicle. Other views expand into
                                    // children fetched with that lineId as the vehicle.
                                    if (dateType == 1) {
                                        var intent = Intent(
                                            mContext,
                                            BusinessAccountsReceivableActivity::class.java
                                        )
                                        intent.putExtra("vehicleId", item!!.lineId)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", item!!.name)
                                        intent.putExtra("title", "${item!!.name}应收账款详情")
                                        intent.putExtra("type", "101")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("dateTime", textview_date.text.toString())
                                        intent.putExtra(
                                            "customerId",
                                            this@BusinessAccountsReceivableFragment2.customerId
                                        )
                                        intent.putExtra(
                                            "contractId",
                                            this@BusinessAccountsReceivableFragment2.contractId
                                        )
                                        mContext.startActivity(intent)
                                    } else {
                                        if (item!!.mData != null && !item!!.mData.isNullOrEmpty()) {
                                            item!!.rvVisible = !item!!.rvVisible
                                            helper.setGone(R.id.rv_data, item!!.rvVisible)
                                            helper!!.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        } else {//没有数据 联网请求
                                            // The child adapter keeps this adapter's department
                                            // and takes the row's lineId as its vehicle id.
                                            getNetOk(
                                                textview_date.text.toString(),
                                                this@BusinessAccountsReceivableFragment2.contractId,
                                                this@BusinessAccountsReceivableFragment2.customerId,
                                                adapterDeptId, item!!.lineId,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData: List<AccountsStatsData>?) {
                                                        item!!.mData = listData!!
                                                        val adapter = MyAdapter1(
                                                            dateType, adapterDeptId,
                                                            item!!.lineId
                                                        )
                                                        adapter.textview_date = textview_date
                                                        adapter.name = item!!.name
                                                        rvData.layoutManager = LinearLayoutManager(
                                                            mContext,
                                                            RecyclerView.VERTICAL,
                                                            false
                                                        )
                                                        rvData.adapter = adapter
                                                        adapter.setNewData(item!!.mData)
                                                        item!!.rvVisible = true
                                                        helper.setGone(
                                                            R.id.rv_data,
                                                            item!!.rvVisible
                                                        )
                                                        helper!!.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                    }
                                                })

                                        }

                                    }
                                } else { //项目
                                    // Project rows fetch children with lineId as the department
                                    // and no vehicle, and the child adapter takes that lineId as
                                    // its adapterDeptId.
                                    if (item!!.mData != null && !item!!.mData.isNullOrEmpty()) {
                                        item!!.rvVisible = !item!!.rvVisible
                                        helper.setGone(R.id.rv_data, item!!.rvVisible)
                                        helper!!.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    } else {//没有数据 联网请求
                                        getNetOk(
                                            textview_date.text.toString(),
                                            this@BusinessAccountsReceivableFragment2.contractId,
                                            this@BusinessAccountsReceivableFragment2.customerId,
                                            item!!.lineId, null,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: List<AccountsStatsData>?) {
                                                    item!!.mData = listData!!
                                                    val adapter = MyAdapter1(
                                                        dateType, item!!.lineId,
                                                        null
                                                    )
                                                    adapter.textview_date = textview_date
                                                    adapter.name = item!!.name
                                                    rvData.layoutManager = LinearLayoutManager(
                                                        mContext,
                                                        RecyclerView.VERTICAL, false
                                                    )
                                                    rvData.adapter = adapter
                                                    adapter.setNewData(item!!.mData)
                                                    item!!.rvVisible = true
                                                    helper.setGone(R.id.rv_data, item!!.rvVisible)
                                                    helper!!.setBackgroundRes(
                                                        R.id.tv_control,
                                                        if (item!!.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                                }
                                            })

                                    }

                                }


                            }
                        }
                    }

                // Shows a right-arrow icon on rows whose tap opens a screen or calls setDayData,
                // matching the tap branches. Rows that expand keep the open/close icon set above.
                if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) { //车辆类型
                    if (dateType == 1) {
                        helper!!.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                } else if (!Utils.isNullAndT(adapterVehicleId)) { //车辆
                    if (dateType == 2) {
                        helper!!.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    } else {
                        // Level-1 vehicle rows outside month view expand, so their icon stays as
                        // set above.
                        if (level == 1) { //其他类型 只显示车辆一板

                        } else {
                            helper!!.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        }
                    }
                } else if (!Utils.isNullAndT(adapterDeptId)) { //管理员
                    if (dateType == 1) {
                        helper!!.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                }
                // The summary row gets a transparent background instead of an icon. This runs
                // after the icon choices, so it overrides them.
                if (item!!.name == "合计") {
                    helper!!.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }
                // Day view hides the account-period column; setGone shows the view only when its
                // flag is true.
                helper!!.setGone(
                    R.id.tv_account_period_money,
                    if (dateType == 1) false else true
                )

            }

        }

        /**
         * Returns false for a tap within 1000 ms of the last accepted one, so a double tap starts
         * one request or activity. Example: taps at 0 ms and 600 ms give true then false, and a
         * third tap at 1200 ms is accepted because 1200 - 0 > 1000.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Fetches child rows with a GET request, showing the fragment's progress dialog until a
         * failure or reply arrives. time is always sent; the other filters are added only when
         * non-null, so null means no filter rather than an empty value.
         */
        fun getNetOk(
            time: String,
            contractId: String?,
            customerId: String?,
            deptId: String?,
            vehicleId: String?,
            listListener: GetNetOkListener
        ) {
            this@BusinessAccountsReceivableFragment2.showProgressDialog()
            val url: String = LuYunServiceApi.BASE_URL + "/blade-work/arrecord/list"
            val map = HashMap<String, Any?>()
            map.put("time", time)
            if (deptId != null) {
                map.put("deptId", deptId)
            }
            if (vehicleId != null) {
                map.put("vehicleId", vehicleId)
            }
            if (contractId != null) {
                map.put("contractId", contractId)
            }
            if (customerId != null) {
                map.put("customerId", customerId)
            }


            // Headers come from UtilsKotlin.getHeaderMap, and the query parameters come from the
            // map built above.
            OkhttpUtil.okHttpGet(
                url,
                map,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // On failure the dialog closes and the exception message is logged and
                    // toasted, or the exception itself when its message is null. The listener is
                    // not called.
                    override fun onFailure(call: Call, e: Exception) {
                        this@BusinessAccountsReceivableFragment2.dismissProgressDialog()
                        Log.e("----onFailure----", e.message.toString())
                        Toast.makeText(mContext, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()

                    }

                    override fun onResponse(response: String) {
                        // The dialog closes before parsing, so it closes on every reply, whatever
                        // its content.
                        this@BusinessAccountsReceivableFragment2.dismissProgressDialog()
                        Log.d("----onResponse----", response)

                        try {
                            val mBean = Gson().fromJson<AccountsStatsDataNewBean>(
                                response,
                                AccountsStatsDataNewBean::class.java
                            )
                            // Destructuring takes component1 and component2 of the bean, so data
                            // and code follow the declared order of its first two properties.
                            val (
                                data, code
                            ) = mBean
                            // Any other code just ends the request: the dialog is already closed
                            // and nothing is shown.
                            if (code == 200) {
                                // The listener runs inside the try block, so an exception it
                                // throws is caught below and shown like a parse error.
                                listListener.OnReault(data)

                            }
                        } catch (e: Exception) {
                            // Catches malformed JSON from Gson as well as failures inside the
                            // listener, showing the message as a short toast.
                            Toast.makeText(mContext, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        }


    }

}
