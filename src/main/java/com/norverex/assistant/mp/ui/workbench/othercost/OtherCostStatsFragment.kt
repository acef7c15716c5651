/*
 * Shows other-cost statistics for one date and scope in one of two modes: rows by 车队, 车号 or date
 * with one column per cost type, or one row per cost type with a pie chart. initData reads the
 * radio choice and the shown date, sets the header and row adapter for that mode, and sends
 * TyreViewModel.checkOtherCostStats. startObserve receives the result and setTable fills the pie,
 * the header titles and the row list. MyAdapter1 rows drill down on tap: they fetch children
 * through getNetOk into a nested MyAdapter1, or open OtherCostStatActivity or call its setDayData,
 * depending on which ids are set. Horizontal column lists registered through initRecyclerView
 * scroll together through the shared observerList, firstPos and firstOffset.
 */
package com.norverex.assistant.mp.ui.workbench.othercost

import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.DataX9
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.OtherCostItemBean
import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.datas.OtherCostStatBeanAll
import com.norverex.assistant.mp.data.datas.TypeData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.workbench.specialexpenses.SpecialExpensesStatsFragment
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.NoDataPieChart

import java.util.Calendar

import kotlin.math.abs

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * Fragment bound to TyreViewModel, whose mOhterCostStat and errMsg LiveData are observed in
 * startObserve; setBundleData must run before the view is built, because initView and
 * configDateTypeViews read the stored values once.
 */
class OtherCostStatsFragment : XBaseFragment<TyreViewModel>() {

    override fun getContentView(): Int {
        return R.layout.fragment_othercost_stats
    }

    override fun providerVMClass(): Class<TyreViewModel> {
        return TyreViewModel::class.java
    }

    /**
     * Mode of the last request: "vel" when rb1 was checked, "type" otherwise. initData writes it
     * before sending the query, and the observer hands it to setTable, so a response is laid out
     * in the mode this field holds when the response arrives.
     */
    var type = ""

    /**
     * Date granularity: 1 uses the yyyy-MM-dd pattern with Calendar.DATE steps, 2 uses yyyy-MM
     * with Calendar.MONTH, and any other value uses yyyy with Calendar.YEAR. It is also copied
     * into mAdapter1, where it picks the click branch.
     */
    private var dateType = 1
    private var level = 0
    /**
     * Scope ids of this screen. initData stores them as null when Utils.isNullAndT judges them
     * empty. The fragment's vehicleId, rather than the adapter's, decides whether a day row calls
     * setDayData on the host or opens a new activity.
     */
    private var vehicleId: String? = null
    private var deptId: String? = null
    private var userId: String? = null

    /**
     * 跳转页面获取信息
     *
     * @param dateType
     * @param level
     * @param deptId
     * @param vehicleId
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        title: String,
        rb1Check: Boolean,
        dateTime: String
    ) {
        // Only stores the values. Calling it after initView has no effect on the radio state or
        // the shown date, since those are read once while the view is set up.
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.title = title
        this.rb1Check = rb1Check
        this.dateTime = dateTime
        this.userId = userId
    }

    /**
     * Prefix of the description text written by configDateTypeViews; with the default empty value
     * the text is just "其他费用分析".
     */
    private var name = ""

    /**
     * Reloads the statistics when an EventBus notice whose type equals StaticState.bussiness
     * arrives. MAIN_ORDERED delivers it queued on the main thread, so initData may touch views.
     * Notices of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventNetworkData(mData: MyNoticeData) {
        if (mData.type == StaticState.bussiness) {
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the registration made in initView, so a destroyed fragment receives no more
        // notices; the two calls must stay paired.
        EventBus.getDefault().unregister(this)
    }

    private var title = ""
    /**
     * Initial state of the rb1/rb2 pair; true starts in the rb1 ("vel") mode.
     */
    private var rb1Check = true
    /**
     * Date text to show instead of the current date. When it is blank, configDateTypeViews shows
     * now, formatted with the pattern for dateType.
     */
    private var dateTime = ""

    /**
     * Builds the screen once the view exists. It registers for EventBus, sets up the header and
     * row lists, hands textview_date and the scope ids to mAdapter1, restores the radio state and
     * wires the entry button. It sends no request itself.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        // Starts the pie chart in its no-data look until a result arrives.
        Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))
        // Writes the description and the starting date, and wires the previous, next and picker
        // handlers, each of which ends in initData.
        configDateTypeViews()
        /*rv_title*/run {
            // Header row: a horizontal list of cost-type names, filled by setTable and joined to
            // the scroll group so that it moves with every row's column list.
            val llm = LinearLayoutManager(requireActivity())
            llm.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.rv_title).layoutManager = llm
            requireView().findViewById<RecyclerView>(R.id.rv_title).adapter = mAdapterTitle
            requireView().findViewById<RecyclerView>(R.id.rv_title).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rv_title).isNestedScrollingEnabled = false
            // The header is registered before any row list. setTable later keeps only this entry
            // when it drops the old row lists from observerList.
            initRecyclerView(requireView().findViewById(R.id.rv_title))
        }

        /*rv_data*/run {
            val llm = LinearLayoutManager(requireActivity())
            llm.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = llm
            // The row list starts with mAdapter1; initData swaps in mAdapter2 for the type mode
            // and back again.
            requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
            requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        }

        mAdapter1.dateType = dateType
        /*textview_date*/run {
            /*时间*/
            val view = requireView().findViewById<TextView>(R.id.textview_date)

            // Rows keep this TextView rather than a copy of its text, so child queries and opened
            // screens read whatever date is shown at the time of the tap.
            mAdapter1.textview_date = view
        }
        mAdapter1.dateType = dateType
        // Seeds the adapter with the screen's scope ids. setTable overwrites them with the ids
        // carried in each response before any row is tapped.
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        /*rb1*/run {
            /*车队*/
            val v1 = requireView().findViewById<RadioButton>(R.id.rb1)
            val v2 = requireView().findViewById<RadioButton>(R.id.rb2)
            // rb1 and rb2 are set as opposites from rb1Check. Each click only re-queries, because
            // initData reads which button is checked to choose the mode.
            v1.isChecked = rb1Check
            v2.isChecked = (!rb1Check)
            requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener {
                initData()
            }
            requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener {
                initData()
            }
        }

        // Entry button for recording an other-cost item.
        // CacheDataUtilsKotlin.getContractSelectProcess is asked about category "20", and the have
        // flag of its callback decides which extras BusinessProcessInitActivity receives.
        requireView().findViewById<TextView>(R.id.tv_qtfylr).setOnClickListener {
            CacheDataUtilsKotlin.getContractSelectProcess(
                context,
                "20",
                object : CacheDataUtilsKotlin.SelectProcessListener {
                    override fun onReault(have: Boolean, category: String) {
                        // When have is true, only title and category are passed; otherwise
                        // "process" = 0 is passed as well.
                        if (have) {
                            startActivity<BusinessProcessInitActivity>(
                                "title" to "其他费用录入",
                                "category" to "20",//工单类型(20=其他费用单)
                            )
                        } else {
                            startActivity<BusinessProcessInitActivity>(
                                "process" to 0,
                                "title" to "其他费用录入",
                                "category" to "20",//工单类型(20=其他费用单)
                            )
                        }
                    }
                })
        }
    }

    /**
     * Runs once from initView. It writes the description and the starting date, then wires the two
     * arrow buttons and the date text. Each handler changes the shown date and then calls
     * initData, which reads the date back from textview_date, so that TextView is the only place
     * the query date is kept.
     */
    private fun configDateTypeViews() {
        /*textview_description*/run {
            val view = requireView().findViewById<TextView>(R.id.textview_description)
            view.text = "${name}其他费用分析"
        }
        // The default date is now, formatted to match the granularity: dateType 1 gives
        // yyyy-MM-dd, 2 gives yyyy-MM, anything else gives yyyy.
        if (dateType == 1) {
            /*textview_date*/run {
                val view = requireView().findViewById<TextView>(R.id.textview_date)
                view.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            }
        } else if (dateType == 2) {
            /*textview_date*/run {
                val view = requireView().findViewById<TextView>(R.id.textview_date)
                view.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            }
        } else {
            /*textview_date*/run {
                val view = requireView().findViewById<TextView>(R.id.textview_date)
                view.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            }
        }
        // A non-blank dateTime from setBundleData replaces the default. It has to follow the same
        // pattern, because the arrow handlers pass the text to Utils.nextDate together with that
        // pattern.
        if (!Utils.isNullAndT(dateTime)) {
            val view = requireView().findViewById<TextView>(R.id.textview_date)
            view.text = dateTime
        }
        /*linearLayout_left*/run { /*时间点*/
            val view = requireView().findViewById<LinearLayout>(R.id.linearLayout_left)

            // Left arrow: passes the shown text, the pattern and Calendar field that match
            // dateType (DATE, MONTH or YEAR) and -1 to Utils.nextDate, shows the returned text,
            // then re-queries.
            view.setOnClickListener {
                // Nothing changes unless the base fragment's fastClick(1) returns true.
                if (fastClick(1)) {
                    if (dateType == 1) {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    } else if (dateType == 2) {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    } else {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                }
            }
        }
        /*linearLayout_right*/run { /*时间点*/
            val view = requireView().findViewById<LinearLayout>(R.id.linearLayout_right)

            // Right arrow: same as the left arrow but with +1 of the same Calendar field.
            view.setOnClickListener {
                if (fastClick(1)) {
                    if (dateType == 1) {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    } else if (dateType == 2) {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    } else {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                }
            }
        }
        /*textview_date*/run { /*时间点*/
            val view = requireView().findViewById<TextView>(R.id.textview_date)

            // Tapping the date opens the base fragment's picker for this dateType on
            // textview_date. initData runs only from the picker's OnReault callback and reads the
            // chosen date back from the TextView.
            view.setOnClickListener {
                if (fastClick(1)) {
                    showTimePicketPicker(
                        requireView().findViewById<TextView>(R.id.textview_date),
                        dateType,
                        object : BaseFragment.PickerListener {
                            override fun OnReault(date: String) {
                                initData()
                            }
                        })
                }
            }
        }
    }

    /**
     * 初始化请求
     */
    override fun initData() {
        // Shows the progress dialog; startObserve dismisses it on either a result or an error.
        showProgressDialog()
        // Ids that Utils.isNullAndT judges empty are stored as null, so the view model and the
        // later checks see null instead of an empty value.
        if (Utils.isNullAndT(deptId)) {
            deptId = null
        }
        if (Utils.isNullAndT(vehicleId)) {
            vehicleId = null
        }
        // rb1 mode ("vel"): rows come from mAdapter1 under the cost-type header list. rb2 mode
        // ("type"): one row per type comes from mAdapter2, with tv_je shown and the header list
        // hidden.
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
            type = "vel"
            // Header label follows the scope, and later checks win: 车队 with no ids, 车号 once deptId
            // is set, and with a vehicleId 日期 for dateType 2 or 月份 otherwise. For example, deptId
            // and vehicleId set with dateType 1 ends on 月份.
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "车队"
            if (!Utils.isNullAndT(deptId)) {
                requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "车号"
            }
            if (!Utils.isNullAndT(vehicleId)) {
                if (dateType == 2) {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "日期"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "月份"
                }
            }

            // A fresh layout manager and the adapters are set on every call, so switching back
            // from the type mode restores the row list and the header.
            requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
            requireView().findViewById<RecyclerView>(R.id.rv_title).adapter = mAdapterTitle
            requireView().findViewById<TextView>(R.id.tv_cz).visibility = View.VISIBLE
            // Width 0 with weight 1 lets tv_vehicle_num share the row with rv_title, whose weight
            // setTable sets from the number of columns.
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).layoutParams.width = 0
            (requireView().findViewById<TextView>(R.id.tv_vehicle_num).layoutParams as LinearLayout.LayoutParams).weight =
                1f
            requireView().findViewById<RecyclerView>(R.id.rv_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_je).visibility = View.GONE


        } else {
            // Type mode: the label reads 类型, tv_cz and the header list are hidden, and the row
            // list shows mAdapter2.
            type = "type"
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "类型"
            (requireView().findViewById<TextView>(R.id.tv_vehicle_num).layoutParams as LinearLayout.LayoutParams).width =
                0
            (requireView().findViewById<TextView>(R.id.tv_vehicle_num).layoutParams as LinearLayout.LayoutParams).weight =
                1f

            requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter2
            requireView().findViewById<TextView>(R.id.tv_cz).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_title).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_je).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).layoutParams.width = 0
            (requireView().findViewById<TextView>(R.id.tv_vehicle_num).layoutParams as LinearLayout.LayoutParams).weight =
                1f
            (requireView().findViewById<RecyclerView>(R.id.rv_title).layoutParams as LinearLayout.LayoutParams).weight =
                1f


        }
        // The request always carries the shown date plus deptId, vehicleId and userId, each null
        // where empty. The answer arrives through mOhterCostStat in startObserve.
        if (!Utils.isNullAndT(vehicleId)) {
            mViewModel.checkOtherCostStats(
                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                deptId,
                vehicleId,
                userId
            )
        } else {
            mViewModel.checkOtherCostStats(
                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                deptId,
                vehicleId,
                userId
            )
        }
    }

    /**
     * Cost types of the last main result, written by the observer. getNetOk joins their names into
     * the typeData query parameter, so child requests carry the same type list.
     */
    var typeData: List<TypeData>? = null


    /**
     * Both observers close the progress dialog. A result is cached in typeData and laid out by
     * setTable in the mode held in type. An error shows its message only when it is not null.
     */
    override fun startObserve() {
        mViewModel.mOhterCostStat.observe(this, Observer {
            dismissProgressDialog()
            typeData = it.typeData
            setTable(it, type)
        })
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Fills the screen from one response. It first copies the response's userId, deptId and
     * vehicleId into mAdapter1, because its click handler picks the drill-down path from those
     * ids. In "vel" mode it draws the per-row pie, builds the header titles and prepends a 合计 row
     * to data. Otherwise it draws the per-type pie and lists typeData in mAdapter2.
     */
    fun setTable(mData: OtherCostStatBean, type: String) {


        mAdapter1.adapterUserId = mData.userId
        mAdapter1.adapterDeptId = mData.deptId
        mAdapter1.adapterVehicleId = mData.vehicleId

        if (type == "vel") {
            requireView().findViewById<LinearLayout>(R.id.ll_piechart).visibility = View.GONE
            // The per-row pie is shown only when the fragment has no vehicleId; for a single
            // vehicle the chart area stays hidden.
            if (Utils.isNullAndT(vehicleId)) {
                // Runs before the 合计 row is inserted further down, so the pie's sum and slices
                // come from the response rows alone.
                setJKBJFX1(mData.data ?: ArrayList())
                requireView().findViewById<LinearLayout>(R.id.ll_piechart).visibility =
                    View.VISIBLE
            }

            // The title strip is made visible only when data has at least one row.
            if (mData.data != null && mData.data!!.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
            }
            /*RV_title*/
            run {
                // Column titles are the typeData names except 合计. Each row shows its total in
                // tv_name_child instead of in a column.
                val listTitle = ArrayList<String>()

                mData.typeData?.let {
                    for (i in it) {
                        if (i.name != "合计") {
                            listTitle.add(i.name)
                        }
                    }
                }

                mAdapterTitle.setNewData(listTitle)
                // rv_title's weight is the column count capped at 4, the same cap each row applies
                // to its rv_right, so header and row columns share one width. For example, 3 types
                // give weight 3, and 7 types give 4, with the remaining columns reached by
                // scrolling.
                if (listTitle.size > 4) {
                    (requireView().findViewById<RecyclerView>(R.id.rv_title).layoutParams as LinearLayout.LayoutParams).weight =
                        4f

                } else {
                    (requireView().findViewById<RecyclerView>(R.id.rv_title).layoutParams as LinearLayout.LayoutParams).weight =
                        listTitle.size.toFloat()
                }
            }
            /*RV_data*/
            run {
                // Builds the 合计 row's cells: one OtherCostItemBean for every typeData entry, the
                // 合计 entry included, each holding that entry's money formatted by
                // NumUtils.getLongString.
                val list = ArrayList<OtherCostItemBean>()
                mData.typeData?.let {
                    for (i in it) {
                        list.add(
                            OtherCostItemBean(
                                NumUtils.getLongString(
                                    i.money
                                )
                            )
                        )
                    }
                }

                // Inserted at index 0, so the total row sits above the others. MyAdapter1.convert
                // treats the last list entry of a row as its total, so this row's last typeData
                // value is shown in its tv_name_child.
                val x = DataX9("合计", list)
                mData.data?.add(0, x)

                // Row lists of the previous data leave the scroll group; only the header stays.
                observerList.retainAll { it.id == R.id.rv_title }
                mAdapter1.setNewData(mData.data)
            }

        } else {
            // Type mode charts typeData directly, and mAdapter2 lists the same entries.
            setJKBJFX(mData.typeData ?: ArrayList())
            requireView().findViewById<LinearLayout>(R.id.ll_piechart).visibility =
                View.VISIBLE
            mAdapter2.setNewData(mData.typeData)
            // Here ll_title is shown only when the first data row has a non-empty column list.
            var list: List<OtherCostItemBean>? = null
            mData.data?.getOrNull(0)?.let {
                list = it.list
            }
            if (list != null && list!!.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Draws the per-type pie. The check uses the 合计 entry's money: when that is 0, or when no
     * entry is named 合计, zongjine stays 0.0 and the chart is reset to its no-data look. Otherwise
     * each non-合计 type becomes a slice sized by its absolute money and labelled with the signed
     * formatted amount. For example, types at -30 and 70 with 合计 40 give slices of 30 and 70.
     */
    fun setJKBJFX(resultJKBJFX: List<TypeData>) {
        val pieEntryElement2List: MutableList<PieEntryElement2> = ArrayList()
        var zongjine = 0.0
        for (item in resultJKBJFX) {
            if (item.name == "合计") {
                zongjine = item.money
            }
        }
        if (zongjine == 0.0) {
            // Clearing data, notifying and invalidating removes the slices of an earlier result
            // before the no-data look is applied.
            requireView().findViewById<NoDataPieChart>(R.id.piechart).data = null
            requireView().findViewById<NoDataPieChart>(R.id.piechart).notifyDataSetChanged()
            requireView().findViewById<NoDataPieChart>(R.id.piechart).invalidate()
            Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))

        } else {
            for (i in resultJKBJFX.indices) {
                if (resultJKBJFX[i].name != "合计") {
                    pieEntryElement2List.add(
                        PieEntryElement2(
                            resultJKBJFX[i].name,
                            abs(resultJKBJFX[i].money).toFloat(),
                            NumUtils.getLongString(resultJKBJFX[i].money),
                            R.color.repairViolet1
                        )
                    )
                }
            }
            basicConfigPieChart(requireView().findViewById(R.id.piechart), pieEntryElement2List)
        }
    }

    /**
     * Draws the per-row pie for the rb1 mode. The last list entry of each DataX9 is taken as that
     * row's total, and these totals are summed to choose between the no-data chart and slices.
     * Each row not named 合计 becomes a slice of abs(total), labelled through
     * NumUtils.getLongString2. For example, rows ending in 100 and 50 sum to 150 and give slices
     * of 100 and 50; rows ending in 100 and -100 sum to 0 and show no data.
     */
    fun setJKBJFX1(resultJKBJFX: List<DataX9>) {
        val pieEntryElement2List: MutableList<PieEntryElement2> = ArrayList()
        var zongjine = 0.0
        for (item in resultJKBJFX) {
            val x = item.list[item.list.size - 1]

            zongjine += x.money.toDouble()
        }
        if (zongjine == 0.0) {
            requireView().findViewById<NoDataPieChart>(R.id.piechart).data = null
            requireView().findViewById<NoDataPieChart>(R.id.piechart).notifyDataSetChanged()
            requireView().findViewById<NoDataPieChart>(R.id.piechart).invalidate()
            Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))
        } else {
            for (i in resultJKBJFX.indices) {
                if (resultJKBJFX[i].name != "合计") {
                    pieEntryElement2List.add(
                        PieEntryElement2(
                            resultJKBJFX[i].name,
                            abs(resultJKBJFX[i].list[resultJKBJFX[i].list.size - 1].money.toDouble()).toFloat(),
                            NumUtils.getLongString2(resultJKBJFX[i].list[resultJKBJFX[i].list.size - 1].money),
                            R.color.repairViolet1
                        )
                    )
                }
            }
            basicConfigPieChart(requireView().findViewById(R.id.piechart), pieEntryElement2List)
        }
    }

    /**
     * Title的Adapter
     */
    val mAdapterTitle = SpecialExpensesStatsFragment.AdapterChild(0)

    /**
     * 下级适配器
     */
    var mAdapter1 = MyAdapter1(1, deptId, vehicleId)

    /**
     * 下级适配器
     */
    var mAdapter2 = MyAdapter2()

    /**
     * 下级适配器
     */
    inner class MyAdapter1(dateType: Int, deptId: String?, vehicleId: String?) :
        BaseQuickAdapter<DataX9, BaseViewHolder>(R.layout.item_special_expenses_new) {

        // Row adapter for the rb1 mode, also reused for nested child rows. dateType and the id
        // fields pick what a tap does. setTable refreshes them on the top adapter, and a parent
        // adapter sets them on each nested one.
        var dateType = 1
        var adapterDeptId: String? = null
        var adapterVehicleId: String? = null
        // Set only from a response or by the parent adapter; the click handler tests it before the
        // vehicle and dept ids.
        var adapterUserId: String? = null
        // Name passed to opened screens and into their title "…其他费用分析". A nested adapter inherits
        // it or takes the tapped row's name.
        var name = ""
        // Depth in the expand tree. The top adapter keeps 1, as do the nested ones made in the
        // user and dept branches for a vehicle row. Adapters made in the vehicle-scope and no-id
        // branches get parent + 1. In a vehicle scope, only level 1 rows expand in place.
        var level = 1
        // Shared date TextView of the fragment. It is set before rows are tapped; a handler
        // reading it earlier would throw UninitializedPropertyAccessException.
        lateinit var textview_date: TextView


        // Constructor arguments seed the fields. The fragment's own instance is built before
        // setBundleData runs, so initView copies the real values in afterwards.
        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
        }

        // Binds one row. Every list entry except the last is formatted with
        // NumUtils.getLongString2 and shown as a column; the last is kept as zong and shown as the
        // row total. Expanded state lives in item.rvVisible and child rows in item.mData, so a
        // re-bind restores both.
        override fun convert(helper: BaseViewHolder?, item: DataX9?) {
            helper?.let {
                if (item != null) {
                    // Recycling is off, so each row keeps its own view holder, nested adapter and
                    // expand state instead of handing them to another item.
                    helper.isRecyclable = false
                    // Captured here so the network callbacks below can attach a nested adapter to
                    // this row's child list.
                    val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                    /*rv_right*/run {
                        val list = ArrayList<String>()
                        var zong = ""
                        for (i in 0 until item.list.size) {
                            if (i != item.list.size - 1) {
                                // The formatted text is written back into the item, so the data
                                // list holds the formatted strings from then on.
                                item.list[i].money =
                                    NumUtils.getLongString2(item.list[i].money)
                                list.add("${item.list[i].money}")
                            } else {
                                // The last entry is the row total. For example, a list of 10, 20
                                // and 30 shows columns 10 and 20 and a total of 30.
                                zong = item.list[i].money
                            }

                        }
                        val view = helper.getView<RecyclerView>(R.id.rv_right)
                        // AdapterChild(1) renders the cells; the header uses AdapterChild(0).
                        val adapter = SpecialExpensesStatsFragment.AdapterChild(1)
                        adapter.setNewData(list)
                        view.layoutManager = LinearLayoutManager(mContext).apply {
                            orientation = LinearLayoutManager.HORIZONTAL
                        }

                        view.adapter = adapter
                        // Adds each row list to the scroll group once. The contains check keeps a
                        // RecyclerView that is bound again from getting a second set of listeners.
                        if (!observerList.contains(view)) {
                            initRecyclerView(view)
                        }
                        view.setOnClickListener {
                            LogUtils.d("123")
                        }


                        helper.getView<TextView>(R.id.tv_vehicle_num).layoutParams.width =
                            0
                        (helper.getView<TextView>(R.id.tv_vehicle_num).layoutParams as LinearLayout.LayoutParams).weight =
                            1f


                        // Weight is min(column count, 4), the same rule as rv_title in setTable.
                        // For example, 2 columns get weight 2 beside tv_vehicle_num's 1.
                        if (list.size > 4) {
                            (view.layoutParams as LinearLayout.LayoutParams).weight =
                                4f

                        } else {
                            (view.layoutParams as LinearLayout.LayoutParams).weight =
                                list.size.toFloat()
                        }

                        /*tv_vehicle_num*/run {
                            var s2 = item.name

                            // 名称为日期时去掉年份部分
                            if (s2.length > 9 && s2.contains("202") && s2.contains("-")) {
                                // A name of more than 9 characters that contains a dash and "202"
                                // loses its first 5 characters, so a value in yyyy-MM-dd form is
                                // shown as MM-dd. Other names are left unchanged.
                                s2 = s2.substring(5, s2.length)
                            }
                            helper.setText(R.id.tv_vehicle_num, s2)
                            // zong holds the raw last entry, since only the other entries were
                            // formatted in the loop, so it is formatted here for display.
                            helper.setText(R.id.tv_name_child, NumUtils.getLongString2(zong))


                        }

                        // rv_data holds the nested child rows and is shown only while
                        // item.rvVisible is true.
                        helper.setGone(R.id.rv_data, item.rvVisible)


                    }
                    /*tv_control*/run {
                        // Open or closed icon from the expand state. Rows that navigate instead of
                        // expanding get the right-arrow icon at the end of convert, which
                        // overrides this one.
                        if (item.rvVisible) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)

                        } else {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_down_open)
                        }

                    }
                    /*ll*/
                    run {
                        // Whole-row tap. The 合计 row never reacts. Other rows pass this adapter's
                        // one-second fastClick and then branch on which ids are set, checked in
                        // the order userId, vehicleId, deptId, none.
                        helper.setOnClickListener(R.id.ll) {
                            if (item.name != "合计") {

                                if (fastClick()) {
                                    // User scope: the same sub-branches as the vehicle and dept
                                    // scopes below, except that userId is passed into the extras
                                    // and into nested adapters.
                                    if (!Utils.isNullAndT(adapterUserId)) {
                                        if (!Utils.isNullAndT(adapterVehicleId)) {
                                            // Month view of one vehicle, where each row is a day.
                                            // When the fragment itself has a vehicleId, the host
                                            // switches to that day through setDayData. Otherwise a
                                            // new OtherCostStatActivity opens at level 2 with
                                            // dateType 1 and that day as dateTime. The cast
                                            // requires the adapter's context to be an
                                            // OtherCostStatActivity.
                                            if (dateType == 2) {
                                                if (!Utils.isNullAndT(this@OtherCostStatsFragment.vehicleId)) {
                                                    (mContext as OtherCostStatActivity).setDayData(
                                                        item?.time ?: item.name,
                                                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked
                                                    )
                                                } else {
                                                    Intent(
                                                        mContext,
                                                        OtherCostStatActivity::class.java
                                                    ).apply {
                                                        this.putExtra("vehicleId", adapterVehicleId)
                                                        this.putExtra("deptId", adapterDeptId)
                                                        this.putExtra("userId", adapterUserId)
                                                        this.putExtra("level", 2)
                                                        this.putExtra("name", name)
                                                        this.putExtra("title", name + "其他费用分析")
                                                        this.putExtra("dateType", 1)
                                                        this.putExtra(
                                                            "rb1Check",
                                                            requireView().findViewById<RadioButton>(
                                                                R.id.rb1
                                                            ).isChecked
                                                        )
                                                        // item?.time ?: item.name sends the row's time and
                                                        // falls back to its name when time is null.
                                                        this.putExtra(
                                                            "dateTime",
                                                            item?.time ?: item.name
                                                        )
                                                    }.apply {
                                                        mContext.startActivity(this)
                                                    }


                                                }
                                            } else {
                                                // Level 1 rows of a vehicle outside the month view
                                                // expand in place. Deeper rows navigate the same way
                                                // as in the month view.
                                                if (level == 1) {
                                                    // The first tap fetches the children for this row's
                                                    // time. Later taps only toggle, since item.mData is
                                                    // filled by then.
                                                    if (item.mData.isNullOrEmpty()) {
                                                        this.getNetOk(
                                                            item?.time ?: item.name,
                                                            adapterDeptId,
                                                            adapterVehicleId,
                                                            adapterUserId,
                                                            object : GetNetOkListener {
                                                                override fun OnReault(listData: MutableList<DataX9>?) {
                                                                    // Stored on the item, so the next bind and the next
                                                                    // tap reuse it without another request.
                                                                    item.mData = listData!!

                                                                    // The nested adapter copies this adapter's ids,
                                                                    // userId, date view and name and sits one level
                                                                    // deeper, so its rows take the navigate branch.
                                                                    val adapter =
                                                                        MyAdapter1(
                                                                            dateType,
                                                                            adapterDeptId,
                                                                            adapterVehicleId
                                                                        )
                                                                    adapter.adapterUserId = adapterUserId
                                                                    adapter.textview_date =
                                                                        textview_date
                                                                    adapter.name = name
                                                                    adapter.level = level + 1
                                                                    rvData.layoutManager =
                                                                        LinearLayoutManager(
                                                                            mContext
                                                                        ).apply {
                                                                            orientation =
                                                                                LinearLayoutManager.VERTICAL
                                                                        }
                                                                    rvData.adapter = adapter
                                                                    adapter.setNewData(item.mData)

                                                                    // After loading, the row is always opened, whatever
                                                                    // its previous state.
                                                                    item.rvVisible = true
                                                                    helper.setGone(R.id.rv_data, item.rvVisible)

                                                                    /*tv_control*/run {
                                                                        if (item.rvVisible) {
                                                                            helper.setBackgroundRes(
                                                                                R.id.tv_control,
                                                                                R.mipmap.icon_close_open
                                                                            )

                                                                        } else {
                                                                            helper.setBackgroundRes(
                                                                                R.id.tv_control,
                                                                                R.mipmap.icon_down_open
                                                                            )
                                                                        }

                                                                    }
                                                                }
                                                            })
                                                    } else {
                                                        // Plain toggle: an open row closes and shows
                                                        // icon_down_open, and a closed row opens and shows
                                                        // icon_close_open.
                                                        item.rvVisible = !item.rvVisible
                                                        helper.setGone(R.id.rv_data, item.rvVisible)

                                                        /*tv_control*/run {
                                                            if (item.rvVisible) {
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    R.mipmap.icon_close_open
                                                                )

                                                            } else {
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    R.mipmap.icon_down_open
                                                                )
                                                            }

                                                        }
                                                    }

                                                } else {
                                                    // Deeper rows in this scope navigate exactly like
                                                    // the month-view rows above.
                                                    if (!Utils.isNullAndT(this@OtherCostStatsFragment.vehicleId)) {
                                                        (mContext as OtherCostStatActivity).setDayData(
                                                            item?.time ?: item.name,
                                                            requireView().findViewById<RadioButton>(
                                                                R.id.rb1
                                                            ).isChecked
                                                        )
                                                    } else {
                                                        Intent(
                                                            mContext,
                                                            OtherCostStatActivity::class.java
                                                        ).apply {
                                                            this.putExtra("vehicleId", adapterVehicleId)
                                                            this.putExtra("deptId", adapterDeptId)
                                                            this.putExtra("userId", adapterUserId)
                                                            this.putExtra("level", 2)
                                                            this.putExtra("name", name)
                                                            this.putExtra("title", name + "其他费用分析")
                                                            this.putExtra("dateType", 1)
                                                            this.putExtra(
                                                                "rb1Check",
                                                                requireView().findViewById<RadioButton>(
                                                                    R.id.rb1
                                                                ).isChecked
                                                            )
                                                            this.putExtra(
                                                                "dateTime",
                                                                item?.time ?: item.name
                                                            )
                                                        }.apply {
                                                            mContext.startActivity(this)
                                                        }


                                                    }
                                                }
                                            }
                                        } else if (dateType == 1) {
                                            // Day view of a user without a vehicle scope, where
                                            // rows are vehicles. The tap opens a screen scoped to
                                            // item.vehicleId, titled with the row's name and set
                                            // to the shown date.
                                            Intent(
                                                mContext,
                                                OtherCostStatActivity::class.java
                                            ).apply {
                                                this.putExtra("vehicleId", item.vehicleId)
                                                this.putExtra("deptId", adapterDeptId)
                                                this.putExtra("userId", adapterUserId)
                                                this.putExtra("level", 2)
                                                this.putExtra("name", item.name)
                                                this.putExtra("title", item.name + "其他费用分析")
                                                this.putExtra("dateType", 1)
                                                this.putExtra(
                                                    "rb1Check",
                                                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked
                                                )
                                                this.putExtra(
                                                    "dateTime",
                                                    textview_date.text.toString()
                                                )
                                            }.apply {
                                                mContext.startActivity(this)
                                            }

                                        } else {
                                            // In other views, the vehicle's children are fetched
                                            // for the shown date and nested. The nested adapter
                                            // gets item.vehicleId, so its rows take the vehicle
                                            // branch, while its level stays 1.
                                            if (item.mData.isNullOrEmpty()) {
                                                this.getNetOk(
                                                    textview_date.text.toString(),
                                                    adapterDeptId,
                                                    item.vehicleId,
                                                    adapterUserId,
                                                    object : GetNetOkListener {
                                                        override fun OnReault(listData: MutableList<DataX9>?) {
                                                            item.mData = listData!!

                                                            val adapter =
                                                                MyAdapter1(
                                                                    dateType,
                                                                    adapterDeptId,
                                                                    item.vehicleId
                                                                )
                                                            adapter.adapterUserId = adapterUserId
                                                            adapter.textview_date = textview_date
                                                            adapter.name = item.name
                                                            rvData.layoutManager =
                                                                LinearLayoutManager(
                                                                    mContext
                                                                ).apply {
                                                                    orientation =
                                                                        LinearLayoutManager.VERTICAL
                                                                }
                                                            rvData.adapter = adapter
                                                            adapter.setNewData(item.mData)

                                                            item.rvVisible = true
                                                            helper.setGone(R.id.rv_data, item.rvVisible)

                                                            /*tv_control*/run {
                                                                if (item.rvVisible) {
                                                                    helper.setBackgroundRes(
                                                                        R.id.tv_control,
                                                                        R.mipmap.icon_close_open
                                                                    )

                                                                } else {
                                                                    helper.setBackgroundRes(
                                                                        R.id.tv_control,
                                                                        R.mipmap.icon_down_open
                                                                    )
                                                                }

                                                            }
                                                        }
                                                    })
                                            } else {
                                                item.rvVisible = !item.rvVisible
                                                helper.setGone(R.id.rv_data, item.rvVisible)

                                                /*tv_control*/run {
                                                    if (item.rvVisible) {
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            R.mipmap.icon_close_open
                                                        )

                                                    } else {
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            R.mipmap.icon_down_open
                                                        )
                                                    }

                                                }
                                            }
                                        }
                                    } else if (!Utils.isNullAndT(adapterVehicleId)) {
                                        // Vehicle scope without a userId: the same flow as the
                                        // user branch, with adapterUserId still passed on.
                                        if (dateType == 2) {
                                            if (!Utils.isNullAndT(this@OtherCostStatsFragment.vehicleId)) {
                                                (mContext as OtherCostStatActivity).setDayData(
                                                    item?.time ?: item.name,
                                                    requireView().findViewById<RadioButton>(
                                                        R.id.rb1
                                                    ).isChecked
                                                )
                                            } else {
                                                Intent(
                                                    mContext,
                                                    OtherCostStatActivity::class.java
                                                ).apply {
                                                    this.putExtra("vehicleId", adapterVehicleId)
                                                    this.putExtra("deptId", adapterDeptId)
                                                    this.putExtra("userId", adapterUserId)
                                                    this.putExtra("level", 2)
                                                    this.putExtra("name", name)
                                                    this.putExtra("title", name + "其他费用分析")
                                                    this.putExtra("dateType", 1)
                                                    this.putExtra(
                                                        "rb1Check",
                                                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked
                                                    )
                                                    this.putExtra("dateTime", item?.time ?: item.name)
                                                }.apply {
                                                    mContext.startActivity(this)
                                                }


                                            }
                                        } else {
                                            if (level == 1) {
                                                if (item.mData.isNullOrEmpty()) {
                                                    this.getNetOk(
                                                        item?.time ?: item.name,
                                                        adapterDeptId,
                                                        adapterVehicleId,
                                                        adapterUserId,
                                                        object : GetNetOkListener {
                                                            override fun OnReault(listData: MutableList<DataX9>?) {
                                                                item.mData = listData!!

                                                                val adapter =
                                                                    MyAdapter1(
                                                                        dateType,
                                                                        adapterDeptId,
                                                                        adapterVehicleId
                                                                    )
                                                                adapter.adapterUserId = adapterUserId
                                                                adapter.textview_date =
                                                                    textview_date
                                                                adapter.name = name
                                                                adapter.level = level + 1
                                                                rvData.layoutManager =
                                                                    LinearLayoutManager(
                                                                        mContext
                                                                    ).apply {
                                                                        orientation =
                                                                            LinearLayoutManager.VERTICAL
                                                                    }
                                                                rvData.adapter = adapter
                                                                adapter.setNewData(item.mData)

                                                                item.rvVisible = true
                                                                helper.setGone(R.id.rv_data, item.rvVisible)

                                                                /*tv_control*/run {
                                                                    if (item.rvVisible) {
                                                                        helper.setBackgroundRes(
                                                                            R.id.tv_control,
                                                                            R.mipmap.icon_close_open
                                                                        )

                                                                    } else {
                                                                        helper.setBackgroundRes(
                                                                            R.id.tv_control,
                                                                            R.mipmap.icon_down_open
                                                                        )
                                                                    }

                                                                }
                                                            }
                                                        })
                                                } else {
                                                    item.rvVisible = !item.rvVisible
                                                    helper.setGone(R.id.rv_data, item.rvVisible)

                                                    /*tv_control*/run {
                                                        if (item.rvVisible) {
                                                            helper.setBackgroundRes(
                                                                R.id.tv_control,
                                                                R.mipmap.icon_close_open
                                                            )

                                                        } else {
                                                            helper.setBackgroundRes(
                                                                R.id.tv_control,
                                                                R.mipmap.icon_down_open
                                                            )
                                                        }

                                                    }
                                                }
                                            } else {
                                                if (!Utils.isNullAndT(this@OtherCostStatsFragment.vehicleId)) {
                                                    (mContext as OtherCostStatActivity).setDayData(
                                                        item?.time ?: item.name,
                                                        requireView().findViewById<RadioButton>(
                                                            R.id.rb1
                                                        ).isChecked
                                                    )
                                                } else {
                                                    Intent(
                                                        mContext,
                                                        OtherCostStatActivity::class.java
                                                    ).apply {
                                                        this.putExtra("vehicleId", adapterVehicleId)
                                                        this.putExtra("deptId", adapterDeptId)
                                                        this.putExtra("userId", adapterUserId)
                                                        this.putExtra("level", 2)
                                                        this.putExtra("name", name)
                                                        this.putExtra("title", name + "其他费用分析")
                                                        this.putExtra("dateType", 1)
                                                        this.putExtra(
                                                            "rb1Check",
                                                            requireView().findViewById<RadioButton>(
                                                                R.id.rb1
                                                            ).isChecked
                                                        )
                                                        this.putExtra(
                                                            "dateTime",
                                                            item?.time ?: item.name
                                                        )
                                                    }.apply {
                                                        mContext.startActivity(this)
                                                    }


                                                }
                                            }
                                        }
                                    } else if (!Utils.isNullAndT(adapterDeptId)) {
                                        // Dept scope: the day view opens a per-vehicle screen
                                        // without a userId extra. Other views nest the vehicle's
                                        // children in place.
                                        if (dateType == 1) {
                                            Intent(
                                                mContext,
                                                OtherCostStatActivity::class.java
                                            ).apply {
                                                this.putExtra("vehicleId", item.vehicleId)
                                                this.putExtra("deptId", adapterDeptId)
                                                this.putExtra("level", 2)
                                                this.putExtra("name", item.name)
                                                this.putExtra("title", item.name + "其他费用分析")
                                                this.putExtra("dateType", 1)
                                                this.putExtra(
                                                    "rb1Check",
                                                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked
                                                )
                                                this.putExtra(
                                                    "dateTime",
                                                    textview_date.text.toString()
                                                )
                                            }.apply {
                                                mContext.startActivity(this)
                                            }

                                        } else {
                                            if (item.mData.isNullOrEmpty()) {
                                                this.getNetOk(
                                                    textview_date.text.toString(),
                                                    adapterDeptId,
                                                    item.vehicleId,
                                                    adapterUserId,
                                                    object : GetNetOkListener {
                                                        override fun OnReault(listData: MutableList<DataX9>?) {
                                                            item.mData = listData!!

                                                            val adapter =
                                                                MyAdapter1(
                                                                    dateType,
                                                                    adapterDeptId,
                                                                    item.vehicleId
                                                                )
                                                            // This nested adapter gets no userId, so a tap on
                                                            // its rows skips the user branch and, with
                                                            // item.vehicleId set, goes down the vehicle branch
                                                            // at level 1.
                                                            adapter.textview_date = textview_date
                                                            adapter.name = item.name
                                                            rvData.layoutManager =
                                                                LinearLayoutManager(
                                                                    mContext
                                                                ).apply {
                                                                    orientation =
                                                                        LinearLayoutManager.VERTICAL
                                                                }
                                                            rvData.adapter = adapter
                                                            adapter.setNewData(item.mData)

                                                            item.rvVisible = true
                                                            helper.setGone(R.id.rv_data, item.rvVisible)

                                                            /*tv_control*/run {
                                                                if (item.rvVisible) {
                                                                    helper.setBackgroundRes(
                                                                        R.id.tv_control,
                                                                        R.mipmap.icon_close_open
                                                                    )

                                                                } else {
                                                                    helper.setBackgroundRes(
                                                                        R.id.tv_control,
                                                                        R.mipmap.icon_down_open
                                                                    )
                                                                }

                                                            }
                                                        }
                                                    })
                                            } else {
                                                item.rvVisible = !item.rvVisible
                                                helper.setGone(R.id.rv_data, item.rvVisible)

                                                /*tv_control*/run {
                                                    if (item.rvVisible) {
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            R.mipmap.icon_close_open
                                                        )

                                                    } else {
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            R.mipmap.icon_down_open
                                                        )
                                                    }

                                                }
                                            }
                                        }
                                    } else {
                                        // No ids, so rows are depts. Children are fetched for
                                        // item.deptId alone and nested with that deptId and level
                                        // + 1, so their rows take the dept branch.
                                        if (item.mData.isNullOrEmpty()) {
                                            this.getNetOk(
                                                textview_date.text.toString(),
                                                item.deptId,
                                                null,
                                                adapterUserId,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData: MutableList<DataX9>?) {
                                                        item.mData = listData!!

                                                        val adapter =
                                                            MyAdapter1(
                                                                dateType,
                                                                item.deptId,
                                                                null
                                                            )
                                                        adapter.textview_date = textview_date
                                                        adapter.name = name
                                                        adapter.level = level + 1
                                                        rvData.layoutManager =
                                                            LinearLayoutManager(
                                                                mContext
                                                            ).apply {
                                                                orientation =
                                                                    LinearLayoutManager.VERTICAL
                                                            }
                                                        rvData.adapter = adapter
                                                        adapter.setNewData(item.mData)

                                                        item.rvVisible = true
                                                        helper.setGone(R.id.rv_data, item.rvVisible)

                                                        /*tv_control*/run {
                                                            if (item.rvVisible) {
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    R.mipmap.icon_close_open
                                                                )

                                                            } else {
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    R.mipmap.icon_down_open
                                                                )
                                                            }

                                                        }
                                                    }
                                                })
                                        } else {
                                            item.rvVisible = !item.rvVisible
                                            helper.setGone(R.id.rv_data, item.rvVisible)

                                            /*tv_control*/run {
                                                if (item.rvVisible) {
                                                    helper.setBackgroundRes(
                                                        R.id.tv_control,
                                                        R.mipmap.icon_close_open
                                                    )

                                                } else {
                                                    helper.setBackgroundRes(
                                                        R.id.tv_control,
                                                        R.mipmap.icon_down_open
                                                    )
                                                }

                                            }
                                        }
                                    }

                                }
                            }

                        }

                    }
                    // Final icon pass over the open/closed icon, showing icon_right_open on rows
                    // that navigate when tapped. That is every row in a vehicle scope's month
                    // view, rows below level 1 in its other views, and day-view rows in a
                    // dept-only scope. The 合计 row gets a transparent background, since it ignores
                    // taps.
                    if (!Utils.isNullAndT(this.adapterVehicleId)) {
                        if (dateType == 2) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        } else {
                            if (level != 1) {
                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                            }
                        }
                    } else {
                        if (!Utils.isNullAndT(adapterDeptId)) {
                            if (dateType == 1) {
                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                            }
                        }
                    }
                    if (item.name == "合计") {
                        helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)

                    }
                }
            }

        }


        // Time of the last accepted row tap, kept per adapter instance.
        var lastClick = 0L
        // Accepts a tap only when more than 1000 ms have passed since the last accepted one. Taps
        // at 5000, 5600 and 6100 ms accept the first and the third.
        fun fastClick(): Boolean {
            val time = System.currentTimeMillis()
            if (time - lastClick > 1000) {
                lastClick = System.currentTimeMillis()
                return true
            }
            return false
        }

        // Fetches the child rows for one row, leaving null ids out of the query. Only a response
        // with code 200 reaches the listener. A network failure shows its message and a parse error
        // is dropped; neither calls the listener.
        fun getNetOk(time: String, deptId: String?, vehicleId: String?, userId: String?, listListener: GetNetOkListener) {
            // Uses the fragment's progress dialog; both callbacks dismiss it.
            showProgressDialog()
            val path = LuYunServiceApi.BASE_URL + "/blade-finance/spending/app/index"
            val param = HashMap<String, Any>()
            // time is the row's time or name, or the shown date, depending on the calling branch.
            param["time"] = time

            if (deptId != null) {
                param["deptId"] = deptId
            }
            if (vehicleId != null) {
                param["vehicleId"] = vehicleId
            }

            if (userId != null) {
                param["userId"] = userId
            }

            // Joins the cached type names and drops the trailing comma, so names A, B and 合计
            // become "A,B,合计".
            typeData?.let {
                var a = ""
                for (i in it) {
                    a += i.name + ","
                }
                param["typeData"] = a.subSequence(0, a.length - 1)
            }

            // Request headers come from UtilsKotlin.headerMap.
            OkhttpUtil.okHttpGet(path, param, UtilsKotlin.headerMap, object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                    dismissProgressDialog()
                    showToastMessage(e.message.toString())
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    dismissProgressDialog()
                    try {
                        // The body is parsed as OtherCostStatBeanAll, and the listener receives
                        // its data.data row list.
                        val list = Gson().fromJson(response, OtherCostStatBeanAll::class.java)
                        if (list.code == 200) {
                            listListener.OnReault(list.data.data)
                        }
                    } catch (e: Exception) {
                        e.message
                    }

                }
            })

        }

    }

    /**
     * Callback of getNetOk, called with the child rows of one tapped row.
     */
    interface GetNetOkListener {
        fun OnReault(listData: MutableList<DataX9>?)
    }


    /**
     * 下级适配器
     */
    inner class MyAdapter2 : BaseAbstractAdapter<TypeData, BaseViewHolder>(R.layout.item_othercost_type) {


        /**
         * Binds one cost type: its name and its money formatted by NumUtils.getLongString.
         */
        override fun convert(helper: BaseViewHolder?, item: TypeData?) {
            helper?.let {
                if (item != null) {
                    // Not recycled, as in MyAdapter1.
                    helper.isRecyclable = false

                    // Every bind hides the fragment's tv_cz header cell again, which keeps it
                    // hidden in the type mode.
                    requireView().findViewById<TextView>(R.id.tv_cz).visibility = View.GONE
                    /*textview_name*/run {

                        helper.setText(R.id.textview_name, item.name)
                    }
                    helper.setText(R.id.tv_value, NumUtils.getLongString(item.money).toString())


                }
            }

        }


    }

    /**
     *
     *
     * RecyclerView同步滚动+多个Recycler设置监听滚动的公共方法
     *
     * @param recyclerView
     */
    var firstPos: Int = 0
    /**
     * Position and pixel offset of the last synced scroll, written by the scroll listener. A list
     * registered later starts at the same spot.
     */
    var firstOffset: Int = 0// 偏移量

    /**
     * Scroll group made of the header rv_title and every row's rv_right. setTable trims it back to
     * rv_title when new data arrives.
     */
    var observerList: MutableList<RecyclerView> = ArrayList()
    /**
     * Adds a horizontal list to the scroll group. When both remembered values are positive, it
     * first moves the list to that spot; touch and scroll listeners then tie it to the other
     * members.
     */
    fun initRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            // Same target as the scroll listener uses: item firstPos + 1 placed at firstOffset
            // from the start.
            if (firstPos > 0 && firstOffset > 0) {
                layoutManager.scrollToPositionWithOffset(firstPos + 1, firstOffset)
            }
        }
        // Registered before the listeners run, so this list is among the members that later
        // touches and scrolls act on.
        observerList.add(recyclerView)
        recyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                // A finger down on any member stops every member's fling, so a fling still running
                // in one list does not keep moving the others while this one is dragged.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> for (view in observerList) {
                    view.stopScroll()
                }
            }
            // Returning false leaves the event to the RecyclerView's own touch handling, so
            // dragging still works.
            return@setOnTouchListener false
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                // getChildAt(0) is the first attached child. Its decorated right edge is where the
                // next item begins on screen.
                val firstVisiableChildView = layoutManager.getChildAt(0)
                if (firstVisiableChildView != null) {
                    val findViewByPosition = layoutManager.getDecoratedRight(firstVisiableChildView)
                    for (view in observerList) {
                        // The list that scrolled is skipped, so it is not repositioned from its
                        // own values.
                        if (recyclerView !== view) {
                            val layoutManager1 =
                                view.layoutManager as LinearLayoutManager
                            // Stored for lists that are registered later.
                            firstPos = findFirstVisibleItemPosition
                            firstOffset = findViewByPosition
                            // Every other list places item firstPos + 1 at that right edge. If
                            // item 2 is the first visible item and ends at 40 px, each other list
                            // shows item 3 starting at 40 px, so the columns stay aligned.
                            layoutManager1.scrollToPositionWithOffset(
                                firstPos + 1,
                                findViewByPosition
                            )
                        }
                    }
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }
}
