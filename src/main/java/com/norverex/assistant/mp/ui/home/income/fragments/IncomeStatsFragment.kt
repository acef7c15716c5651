/*
 * Shows an income and cost table for one day, month or year, with a date stepper, a fixed row of
 * column titles and a list of rows whose amount cells scroll sideways together. initData sends the
 * header date, a day, month or year type and the current dept, vehicle and user filters to
 * IncomeViewModel. startObserve receives the result, converts each record through setlistData and
 * puts a 合计 total row first before handing the list to MyAdapter1. Tapping a row fetches the next
 * level over HTTP in getNetOk and shows it in a nested MyAdapter1 inside that row, caching the
 * children on the item. Every horizontal list is registered in observerList through
 * initRecyclerView, and firstPos and firstOffset hold the shared scroll position so new rows start
 * aligned.
 */
package com.norverex.assistant.mp.ui.home.income.fragments

import android.util.Log
import android.view.MotionEvent
import android.widget.LinearLayout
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
import com.norverex.assistant.mp.data.datas.IncomeStatData
import com.norverex.assistant.mp.data.datas.IncomeStatDataBeanAll
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.ui.IncomeColumnDriver2
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.income.IncomeViewModel
import com.norverex.assistant.mp.ui.workbench.specialexpenses.SpecialExpensesStatsFragment
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_income_stats.*
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * The fragment keeps the filter fields that drive initData, while MyAdapter1 keeps its own copies
 * of them, which initView sets once.
 */
class IncomeStatsFragment : XBaseFragment<IncomeViewModel>() {
    /**
     * A blank deptId means fleet level, a set deptId means vehicle level, and a set vehicleId
     * means a per-vehicle breakdown by date, as the heading chosen in initData shows.
     */
    private var vehicleId: String? = null
    private var deptId: String? = null
    private var userId: String? = null
    private var level: Int = 0

    /**
     * The last horizontal position shared by all linked lists: the index of the first visible cell
     * and that cell's right edge in pixels. Any list's scroll writes it, and it is read when a new
     * row's list is registered.
     */
    var firstPos: Int = 0
    var firstOffset: Int = 0

    /**
     * Same order as the eight amounts each row builds in MyAdapter1.convert, so title cells and
     * row cells line up.
     */
    var listTitle: MutableList<String> = mutableListOf("毛收入", "燃料", "薪酬", "轮胎", "配件", "修理", "专项", "其他")
    /**
     * 1 means day, 2 means month and any other value means year. It selects the date format, the
     * arrow step unit and the type sent to the server.
     */
    private var dateType = 1
    private var name = ""
    private var title = ""
    /**
     * A non-blank dateTime replaces today's date in the header when configDateTypeViews runs.
     */
    private var dateTime = ""
    /**
     * Built during field initialisation, when deptId and vehicleId are still null. initView copies
     * the current dateType, header view and ids into it afterwards.
     */
    var mAdapter1 = MyAdapter1(1, deptId, vehicleId)
    val mAdapterTitle = SpecialExpensesStatsFragment.AdapterChild(0)
    /**
     * Holds the title list plus one list per bound row. The touch and scroll listeners in
     * initRecyclerView iterate over it.
     */
    var observerList: MutableList<RecyclerView> = ArrayList()


    /**
     * Besides filling the table, the result replaces the fragment's dept, vehicle and user ids
     * with the ones in the response, so the next initData sends those.
     */
    override fun startObserve() {
        mViewModel.queryAllStatsData.observe(this, Observer {

            dismissProgressDialog()
            getTableData(it.resultVehicleIncom)

            vehicleId = it.vehicleId
            deptId = it.deptId
            userId = it.userId

        })
        // An error only closes the dialog and shows a toast when a message is present; the table
        // keeps its previous rows.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) showToastMessage(it)
        })
    }

    /**
     * Builds display rows and inserts a total row whose columns are sums over all records. For
     * example, two records with income 100 and 50 give a total gross income of 150. An empty list
     * yields only the total row, with every sum at zero.
     */
    private fun getTableData(mData: List<IncomeStatData>) {
        val list = setlistData(mData)
        val size = mData.size
        var income = 0.0
        var fule = 0.0
        var salary = 0.0
        var tyre = 0.0
        var partsType = 0.0
        var repair = 0.0
        var special = 0.0
        var other = 0.0
        var sumIncome = 0.0
        var grossIncome = 0.0
        for (i in 0 until size) {
            // The fule and fuel fields share one fuel column: income collects fule here and is
            // added to the fuel sum when the total row is built, matching setlistData.
            income += mData[i].fule
            fule += mData[i].fuel
            salary += mData[i].salary
            tyre += mData[i].tyre
            partsType += mData[i].partsType
            repair += mData[i].repair
            special += mData[i].special
            other += mData[i].other
            sumIncome += mData[i].profitIncome
            grossIncome += mData[i].income
        }

        // Inserted at index 0, so the total is always the first row. It carries no time or id.
        list.add(
            0, IncomeColumnDriver2(
                "合计", NumUtils.getLongString(grossIncome),
                NumUtils.getLongString(income + fule),
                NumUtils.getLongString(salary),
                NumUtils.getLongString(tyre),
                NumUtils.getLongString(partsType), NumUtils.getLongString(repair),
                NumUtils.getLongString(special), NumUtils.getLongString(other),
                NumUtils.getLongString(sumIncome)
            )
        )
        // The rows are about to be rebuilt, so the per-row lists of the old rows are dropped and
        // only the title list stays linked. The new rows register again in convert.
        observerList.retainAll { it === rv_title }
        mAdapter1.setNewData(list)
    }


    /**
     * Only stores the arguments and loads nothing; a null title becomes an empty string. initView
     * and initData read these fields, so they must be set before those run for the first load to
     * use them.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        title: String?,
        dateTime: String
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.title = title ?: ""
        this.dateTime = dateTime
        this.userId = userId
    }


    /**
     * EventBus delivers this on the main thread, queued behind earlier posts. Only notices of type
     * StaticState.bussiness reload the table.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventNetworkData(mData: MyNoticeData){
        if(mData.type==StaticState.bussiness){
            initData()
        }
    }

    /**
     * Pairs with the register call in initView, so the bus stops delivering to this fragment once
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The header text is the single store of the selected date. Each arrow parses it, shifts it
     * one unit and writes it back, and initData reads it again.
     */
    private fun configDateTypeViews() {
        if (dateType == 1) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // Runs after the default, so a passed-in date wins over today's date.
        if (!Utils.isNullAndT(dateTime)) {
            textview_date.text = dateTime
        }
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                // Steps one unit back in the current granularity; with dateType 2, a yyyy-MM
                // header moves to the previous month.
                if (dateType == 1) {
                    val nextDate =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                    textview_date.text = nextDate
                    initData()
                } else if (dateType == 2) {
                    val nextDate = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    textview_date.text = nextDate
                    initData()
                } else {
                    val nextDate = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                    textview_date.text = nextDate
                    initData()
                }
            }
        }

        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                // Mirrors the left arrow with a step of +1. Calendar rolls over the larger unit,
                // so the last day of a month steps into the next month.
                if (dateType == 1) {
                    val nextDate =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                    textview_date.text = nextDate
                    initData()
                } else if (dateType == 2) {
                    val nextDate = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    textview_date.text = nextDate
                    initData()
                } else {
                    val nextDate = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                    textview_date.text = nextDate
                    initData()
                }
            }

        }

        // After the picker reports a result, the table reloads and initData takes the date from
        // textview_date.
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }

    }


    /**
     * Registers for events first, then sets the header, the title list and the data list. The
     * title list joins observerList through initRecyclerView before any row is bound.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        configDateTypeViews()

        // 标题：毛收入、燃料、薪酬、轮胎、配件、修理、专项、其他
        mAdapterTitle.setNewData(listTitle)
        rv_title.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rv_title.adapter = mAdapterTitle
        rv_title.setHasFixedSize(true)
        rv_title.isNestedScrollingEnabled = false
        initRecyclerView(rv_title)


        // 查询列表
        rv_data.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // Rows at fleet or dept level read textview_date when expanded, so it must be assigned
        // before any row can be tapped.
        mAdapter1.dateType = dateType
        mAdapter1.textview_date = textview_date
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId

    }

    /**
     * Turns blank ids into null, sets the first column heading to match the filter level, then
     * asks the view model for data. The result arrives in startObserve.
     */
    override fun initData() {

        showProgressDialog()
        if (Utils.isNullAndT(deptId))  deptId = null
        if (Utils.isNullAndT(vehicleId)) vehicleId = null

        // 按筛选层级设置首列标题
        tv_vehicle_num.text = "车队"
        // Later checks override earlier ones, so a set vehicleId wins over a set deptId: fleet
        // rows get 车队, dept rows get 车号, and per-vehicle rows get 日期 in month view or 月份
        // otherwise.
        if (!Utils.isNullAndT(deptId)) tv_vehicle_num.text = "车号"
        if (!Utils.isNullAndT(vehicleId)) {
            if(dateType==2){ tv_vehicle_num.text = "日期"
            }else tv_vehicle_num.text = "月份"  }

        // dialog 请求网络
        val tvDate = textview_date.text.toString() // yyyy-MM-dd  yyyy-MM yyyy
        // dateType 2 sends month and 3 sends year; 1 or any other value sends day.
        val type = when(dateType){ 2 -> {"month"} 3 -> {"year"} else -> {"day"} }

        mViewModel.queryStatAllData(tvDate, type, deptId, vehicleId,userId)

    }

    /**
     * Links one horizontal RecyclerView into the shared scroll group. A new list first jumps to
     * the saved position, but only when both firstPos and firstOffset are above zero, so a group
     * still at its start is left untouched.
     */
    fun initRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            if (firstPos > 0 && firstOffset > 0) {
                layoutManager.scrollToPositionWithOffset(firstPos + 1, firstOffset)
            }
        }
        // Registering the same list twice would attach a second set of listeners, which is why
        // convert checks contains before calling this.
        observerList.add(recyclerView)
        // 按下时停止所有联动列表的滚动
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_POINTER_DOWN) {
                for (view in observerList) {
                    view.stopScroll()
                }
            }
            // Returning false leaves the event to the RecyclerView's own touch handling.
            false
        }
        // 横向滚动时同步其余列表的位置
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The list being scrolled sets the position for all the others. Example: if its first
            // visible cell is index 2 and that cell's right edge is at 40 px, each other list
            // places cell 3 with its left edge at 40 px, which lines it up with the scrolled list.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                val firstVisible = manager!!.findFirstVisibleItemPosition()
                val firstChild = manager.getChildAt(0)
                // getChildAt(0) is null while the list has no laid-out children, and then nothing
                // is synced.
                if (firstChild != null) {
                    val decoratedRight = manager.getDecoratedRight(firstChild)
                    for (view in observerList) {
                        if (recyclerView !== view) {
                            val otherManager = view.layoutManager as LinearLayoutManager
                            firstPos = firstVisible
                            firstOffset = decoratedRight
                            otherManager.scrollToPositionWithOffset(firstPos + 1, decoratedRight)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun getContentView(): Int {
        return R.layout.fragment_income_stats
    }

    override fun providerVMClass(): Class<IncomeViewModel> {
        return IncomeViewModel::class.java
    }


    /**
     * Callback for getNetOk with the rows of the next level. It is called only for a parsed
     * response with code 200.
     */
    interface GetNetOkListener{
        fun OnReault(listData:MutableList<IncomeColumnDriver2>)
    }


    /**
     * Binds one level of rows. Nested levels reuse this class inside a row's rv_data, each with
     * its own ids, level and tap timer. As an inner class, it shares observerList, the saved
     * scroll position and the progress dialog with the fragment.
     */
    inner class MyAdapter1(
        dateType: Int,
        deptId: String?,
        vehicleId: String?
    ) :
        BaseQuickAdapter<IncomeColumnDriver2, BaseViewHolder>(R.layout.item_special_expenses_new) {
        lateinit var textview_date: TextView
        var dateType = 1
        var adapterDeptId: String? = null
        var adapterVehicleId: String? = null
        var name = ""
        /**
         * The root adapter is level 1. The vehicle and fleet branches create children at level +
         * 1, while the dept branch leaves its child at 1.
         */
        var level=1
        var adapterUserId:String?=null

        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
        }


        /**
         * Builds the row's eight amount cells into a fresh horizontal list, links that list to the
         * shared scroll group, and wires expand and collapse for the nested rv_data.
         */
        override fun convert(helper: BaseViewHolder?, item: IncomeColumnDriver2?) {

            if (helper != null && item != null) {
                helper.setIsRecyclable(false)   // 禁止复用
                // Holders are kept out of recycling because each one owns a linked horizontal list
                // and possibly a loaded child table in rvData, which the tap handler below fills.
                val rvData = helper.getView<RecyclerView>(R.id.rv_data)

                // 横向各项金额
                val list = ArrayList<String>()
                // Order must match listTitle: gross income, fuel, salary, tyre, parts, repair,
                // special, other.
                val grossIncome = NumUtils.getLongStringAbs(item.grossIncome)
                list.add(grossIncome)
                val oil = NumUtils.getLongStringAbs(item.oil)
                list.add(oil)
                val payment = NumUtils.getLongStringAbs(item.payment)
                list.add(payment)
                val tire = NumUtils.getLongStringAbs(item.tire)
                list.add(tire)
                val parts = NumUtils.getLongStringAbs(item.parts)
                list.add(parts)
                val fix = NumUtils.getLongStringAbs(item.fix)
                list.add(fix)
                val special = NumUtils.getLongStringAbs(item.special)
                list.add(special)
                val other = NumUtils.getLongStringAbs(item.other)
                list.add(other)

                val rv = helper.getView<RecyclerView>(R.id.rv_special)
                // A new cell adapter on each bind; cell lists are not shared between rows.
                val adapterSpecial = SpecialExpensesStatsFragment.AdapterChild(1)

                adapterSpecial.setNewData(list)
                rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                rv.adapter = adapterSpecial    //  设置Adapter

                // 加入横向联动滚动
                if (!observerList.contains(rv)) {
                    // A rebind of the same holder finds its list already registered, so its
                    // listeners are attached only once.
                    initRecyclerView(rv)
                }
                rv.setOnClickListener { LogUtils.d("123") }

                (rv.layoutParams as LinearLayout.LayoutParams).weight = 4f   // 适配

                // 名称为较长的日期时去掉年份
                var name = item.name
                // Only names longer than 9 characters that contain 202 and a dash lose their first
                // 5 characters. A 10-character yyyy-MM-dd label shows as MM-dd, while a shorter
                // yyyy-MM stays whole.
                if (name.length > 9) {
                    if (name.contains("202") && name.contains("-")) {
                        name = name.substring(5, name.length)
                    }
                }
                // Expanded state lives on the item, so on every bind rvVisible drives both the
                // child list's visibility and the arrow icon.
                helper.setText(R.id.tv_name, name)
                    .setText(R.id.tv_name_child, NumUtils.getLongString2(item.netIncome))
                    .setGone(R.id.rv_data, item.rvVisible)
                    .setBackgroundRes(
                        R.id.tv_control,
                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                    )

                // 展开回退功能
                helper.setOnClickListener(R.id.ll_1) {

                    // The total row never expands, and taps within 1000 ms of the last accepted
                    // one are ignored. The branch is chosen by this adapter's own ids, the most
                    // specific first.
                    if (item.name != "合计" && fastClick()) {
                        // Vehicle level: a row expands only when dateType is not 2 and this
                        // adapter is level 1. The fetch uses the row's time with the same dept and
                        // vehicle.
                        if(!Utils.isNullAndT(adapterVehicleId)){
                            if(dateType==2||level!=1) return@setOnClickListener
                            // Children already loaded are only shown or hidden. An empty result
                            // leaves mData empty, so the next tap fetches again.
                            if (item.mData != null && item.mData!!.isNotEmpty()) {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }else{
                                // getNetOk picks the query type from the length of item.time.
                                getNetOk(item.time, adapterDeptId,adapterVehicleId,adapterUserId,object :
                                    GetNetOkListener{
                                    override fun OnReault(listData: MutableList<IncomeColumnDriver2>) {
                                        item.mData = listData
                                        val adapter =
                                            MyAdapter1(dateType, adapterDeptId,adapterVehicleId)
                                        adapter.adapterUserId = adapterUserId
                                        adapter.textview_date = textview_date
                                        adapter.name = this@MyAdapter1.name
                                        // The child is one level deeper, so its rows fail the
                                        // level check above and cannot expand further.
                                        adapter.level=level+1

                                        rvData.layoutManager =
                                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                        rvData.adapter = adapter
                                        adapter.setNewData(item.mData)
                                        item.rvVisible = true
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }
                                })
                            }

                        }else if(!Utils.isNullAndT(adapterDeptId)){
                                // Dept level: no expansion in day view. The fetch uses the header
                                // date and this row's id as the vehicle.
                                if(dateType==1) return@setOnClickListener
                            if (item.mData != null && item.mData!!.isNotEmpty()) {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }else{
                                getNetOk(textview_date.text.toString(), adapterDeptId,item.id,adapterUserId,object :
                                    GetNetOkListener{
                                    override fun OnReault(listData: MutableList<IncomeColumnDriver2>) {
                                        item.mData = listData
                                        val adapter =
                                            MyAdapter1(dateType, adapterDeptId,item.id)
                                        adapter.adapterUserId = adapterUserId
                                        adapter.textview_date = textview_date
                                        adapter.name = item.name
                                        rvData.layoutManager =
                                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                        rvData.adapter = adapter
                                        adapter.setNewData(item.mData)
                                        item.rvVisible = true
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }
                                })
                            }
                        }else{
                            // Fleet level: a row can always expand. Its id becomes the dept for
                            // the fetch and for the child adapter, whose rows then take the dept
                            // branch.
                            if (item.mData != null && item.mData!!.isNotEmpty()) {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }else{
                                getNetOk(textview_date.text.toString(), item.id,null,adapterUserId,object :
                                    GetNetOkListener{
                                    override fun OnReault(listData: MutableList<IncomeColumnDriver2>) {
                                        item.mData = listData
                                        val adapter =
                                            MyAdapter1(dateType, item.id,null)
                                        adapter.adapterUserId = adapterUserId
                                        adapter.textview_date = textview_date
                                        adapter.name = this@MyAdapter1.name
                                        adapter.level=level+1

                                        rvData.layoutManager =
                                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                        rvData.adapter = adapter
                                        adapter.setNewData(item.mData)
                                        item.rvVisible = true
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }
                                })
                            }
                        }

                     }


                }

                // Hides the arrow with a transparent background in the same cases where the tap
                // handler returns early, so a row shows the arrow only when it can expand.
                if (!Utils.isNullAndT(adapterVehicleId)) {
                    if(dateType==2)
                        helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                    else if(level!=1)
                        helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)

                } else if (!Utils.isNullAndT(adapterDeptId)) {
                    if(dateType==1)
                        helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)  // 去掉按钮

                }
                if (item.name == "合计") {
                    helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }
            }


        }


        /**
         * Each adapter instance has its own value, so each nested level has its own 1000 ms
         * window. It starts at 0, so the first tap always passes.
         */
        var lastClick: Long = 0


        /**
         * Returns true and records the time when more than 1000 ms have passed since the last
         * accepted tap. A rejected tap does not move the window.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }




        // http 请求网络
        fun getNetOk(
            time: String,
            deptId: String?,
            vehicleId: String?,
            userId: String?,
            listListener: GetNetOkListener
        ) {

            // The dialog is closed in both callbacks before anything else runs, so a parse error
            // still closes it.
            this@IncomeStatsFragment.showProgressDialog()

            val url = LuYunServiceApi.BASE_URL + "/blade-finance/V1/income/incomeAppStats"
            val map = HashMap<String, Any>()
            map.put("date", time)
            // Null ids are left out of the query rather than sent empty.
            deptId?.let { map.put("deptId", it) }
            vehicleId?.let { map.put("vehicleId", it) }
            userId?.let { map.put("userId", it) }

            // The type follows the length of the date text: yyyy-MM has 7 characters and gives
            // month, yyyy has 4 and gives year, and anything else, such as yyyy-MM-dd with 10,
            // gives day.
            val type = if(time.length==7){
                "month"
            }else if(time.length==4){
                "year"
            }else{
                "day"
            }
            map.put("type", type)

            OkhttpUtil.okHttpGet(url, map, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // A failure only closes the dialog and is logged; the listener is not called,
                    // so the row stays collapsed.
                    override fun onFailure(call: Call, e: Exception) {
                        this@IncomeStatsFragment.dismissProgressDialog()
                        Log.e("----onFailure----", e.message.toString())
                     }

                    override fun onResponse(response: String) {
                        this@IncomeStatsFragment.dismissProgressDialog()
                        Log.d("----onResponse----", response)
                        try {
                            val result = Gson().fromJson(response, IncomeStatDataBeanAll::class.java)
                            // Destructuring takes the first two components of
                            // IncomeStatDataBeanAll in declaration order, named here data and
                            // code.
                            val (data, code) = result
                            // Only code 200 reaches the listener. Other codes are dropped silently
                            // and parse errors are logged.
                            if (code == 200) {
                                // Converted with the same setlistData as the main table, but
                                // without a total row.
                                listListener.OnReault(setlistData(data.resultVehicleIncom))
                            }
                        } catch (e: Exception) {
                            Log.e("----onResponse----", e.message.toString(), e)
                         }
                    }
                })

        }

    }



    /**
     * Maps each raw record to a row of formatted strings, keeping input order; an empty input
     * gives an empty list. It adds no total, since getTableData does that.
     */
    fun setlistData(resultVehicleIncom: List<IncomeStatData>): MutableList<IncomeColumnDriver2> {
        val listData: MutableList<IncomeColumnDriver2> = ArrayList()
        for (data in resultVehicleIncom) {
            val grossIncome = NumUtils.getLongString(data.income)
            // Both fuel fields are summed before formatting; for example, 30 and 20 give the
            // string for 50.
            val oil = NumUtils.getLongString(data.fule + data.fuel)
            val payment = NumUtils.getLongString(data.salary)
            val tire = NumUtils.getLongString(data.tyre)
            val parts = NumUtils.getLongString(data.partsType)
            val fix = NumUtils.getLongString(data.repair)

            val special = NumUtils.getLongString(data.special)
            val other = NumUtils.getLongString(data.other)
            val netIncome = NumUtils.getLongString(data.profitIncome)

            // createTime and id are carried on each row.
            listData.add(
                IncomeColumnDriver2(
                    data.name,
                    grossIncome,
                    oil,
                    payment,
                    tire,
                    parts,
                    fix,
                    special,
                    other,
                    netIncome,
                    data.createTime,
                    data.id
                )
            )
        }
        return listData
    }

}
