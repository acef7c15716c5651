/*
 * Shows tyre repair statistics for one period, grouped either by vehicle or by repair user, as a
 * list of groups that each contain a nested list of detail rows. Callers pass filters through
 * setBundleData; initView then asks the menu cache which of the two tabs are allowed, marks each
 * radio button's tag, and makes the first request through initData2. The TyreViewModel answers
 * through mTyreStatsDetailDataBean, and the observer merges the records into one Record43 per
 * group. MyAdapter then puts a totals row in front of each group's details, and MyAdapter2 draws
 * the details. The date arrows, the date picker and tab clicks all reload through initData2, which
 * reads the radio state and the date TextView.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record43
import com.norverex.assistant.mp.data.datas.TyreStatsDetail
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils.getLongString
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.Utils.isNotNull
import com.norverex.assistant.mp.util.Utils.isNullAndT
import com.norverex.assistant.mp.util.Utils.nextDate
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

import org.greenrobot.eventbus.EventBus

import java.util.Calendar
import java.util.Collections
import java.util.IdentityHashMap

class TyreStatsFragment2 : XBaseFragment<TyreViewModel>() {
    /**
     * Sets the period size: 1 is a day, 2 is a month, and any other value is a year. It picks both
     * the date format and the step used by the arrows.
     */
    private var dateType = 0
    private var level = 0
    private var deptId: String? = null
    private var repairDept: String? = null
    private var vehicleId: String? = null
    private var userId: String? = null
    private var name: String? = ""
    private var title: String = ""
    /**
     * Holds which tab the caller opened, and is true by default. It decides which radio button
     * stays visible when both are allowed, and whether a click reloads here or hands off to the
     * other tab.
     */
    private var rb1Check = true
    /**
     * When not blank, this text replaces the current-time default shown in the date field on open.
     */
    private var dateTime: String = ""
    private var carType: String? = null

    /**
     * 提供了一个数据观察者
     */
    override fun startObserve() {
        mViewModel.run {
            // Each response dismisses the dialog and rebuilds the whole list. The radio state is
            // read again here, so the grouping follows whichever tab is checked when the data
            // arrives.
            mTyreStatsDetailDataBean.observe(this@TyreStatsFragment2, Observer {
                dismissProgressDialog()
                // mutableMapOf keeps insertion order, so groups appear in the order their keys are
                // first seen. For example, records with vehicleIds A, B, A give group A with two
                // records, then group B with one.
                val map = mutableMapOf<String, MutableList<Record43>>()
                it.records.forEach { record ->
                    val key = if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked){record.vehicleId}else{record.businessUser}
                    if (!map.containsKey(key)) {
                        map[key] = mutableListOf()
                    }
                    map[key]!!.add(record)
                }
                val list = mutableListOf<Record43>()
                map.forEach { (key, records) ->
                    records.forEach { record ->
                        record.details.forEach {detail ->
                            if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked){
                                detail.name = record.businessUserName
                            }else{
                                detail.name = if(isNotNull(record.name)) record.name else record.vehicleNo
                            }
                        }
                    }

                    // A group of one record passes through as it is. Larger groups concatenate all
                    // their details into a new list on the first record, which then stands for the
                    // group, and the other records are dropped. For example, records with 2 and 3
                    // details become one record with 5.
                    if (records.size == 1) {
                        list.addAll(records)
                    } else {
                        val detailList = mutableListOf<TyreStatsDetail>()
                        records.forEach { record ->
                            detailList.addAll(record.details)
                        }
                        records[0].details = detailList
                        list.add(records[0])
                    }
                }
                // Replaces the adapter's data. MyAdapter adds each group's totals row when that
                // group is first bound.
                myAdapter.setNewData(list)
            })
            // Failures also close the progress dialog; a toast appears only when the message is
            // not null.
            errMsg.observe(this@TyreStatsFragment2, Observer {
                dismissProgressDialog()
                if(it != null){showToastMessage(it)}
            })
        }
    }

    /**
     * Only copies the caller's filters and does not load anything. It must run before initView,
     * because the date setup and the menu callback read dateType, dateTime and rb1Check.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        repairDept: String?,
        vehicleId: String?,
        userId: String?,
        name: String?,
        title: String,
        rb1Check: Boolean,
        dateTime: String,
        carType: String?
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.repairDept = repairDept
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title
        this.rb1Check = rb1Check
        this.dateTime = dateTime
        this.carType = carType

    }

    override fun getContentView() = R.layout.activity_tyre_stats2

    override fun initView() {
        requireView().findViewById<RadioButton>(R.id.rb1).text = "车辆轮胎统计"
        requireView().findViewById<RadioButton>(R.id.rb2).text = "维修员轮胎统计"
        configDateTypeViews()
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = myAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).setNestedScrollingEnabled(false)

        // The first load happens only inside this callback, since initData is empty. Tag "1" or
        // "0" records whether each tab is allowed, and initData2 reads those tags.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(mutableListOf<String>("tab_vehicle","tab_repairman"),
            object : CacheDataUtilsKotlin.GetMenuDataHaveListenerList {
                override fun OnReault(mMapData: Map<String, Boolean>) {
                    if (mMapData["tab_vehicle"] == true) {
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = true
                        requireView().findViewById<RadioButton>(R.id.rb1).tag = "1"
                    } else {
                        requireView().findViewById<RadioButton>(R.id.rb1).tag = "0"
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.GONE
                    }

                    if (mMapData["tab_repairman"] == true) {
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = true
                        requireView().findViewById<RadioButton>(R.id.rb2).tag = "1"
                    } else {
                        requireView().findViewById<RadioButton>(R.id.rb2).tag = "0"
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.GONE
                    }

                    // When both tabs are allowed, only the one matching rb1Check is checked and
                    // visible, so this screen shows a single tab.
                    if (requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "1" && requireView().findViewById<RadioButton>(R.id.rb2).tag.toString() == "1") {
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = rb1Check
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = !rb1Check
                        if (rb1Check) {
                            requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.GONE
                        } else {
                            requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.GONE
                        }
                    }
                    initData2()
                }

            });

        // Clicking the tab that matches rb1Check reloads. Clicking the other posts
        // EventBusRepairStatsCheck with num 1 for rb1 or 2 for rb2, then finishes the host
        // activity.
        requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            if (rb1Check) {
                initData2()
            } else {
                EventBus.getDefault().post(EventBusRepairStatsCheck(1,""))
                requireActivity().finish()
            }
        }
        requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            if (!rb1Check) {
                initData2()
            } else {
                EventBus.getDefault().post(EventBusRepairStatsCheck(2,""))
                requireActivity().finish()
            }
        }
    }

    /**
     * Fills the date field and wires the previous and next arrows and the picker. The format for
     * each dateType here must match the one nextDate is given below, or the stepped text will not
     * parse the same way.
     */
    private fun configDateTypeViews() {
        if(dateType==1){
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy-MM-dd"
                )
        }else if(dateType==2){
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy-MM"
                )
        }else{
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy"
                )
        }
        // A caller-supplied dateTime wins over the current-time default; isNullAndT decides
        // whether it counts as blank.
        if(!isNullAndT(dateTime)){
            requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        }
        // Steps the shown date back by one unit of the current granularity and reloads. With
        // dateType 1 it moves one day, with 2 one month, and otherwise one year. fastClick(1)
        // gates repeated taps.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener { v: View? ->
            if (fastClick(1)) {
                if (dateType == 1) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM-dd",
                        Calendar.DATE,
                        -1
                    )
                    initData2()
                } else if (dateType == 2) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM",
                        Calendar.MONTH,
                        -1
                    )
                    initData2()
                } else {
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy",
                        Calendar.YEAR,
                        -1
                    )
                    initData2()
                }
            }
        }



        // Mirrors the left arrow but moves one unit forward.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM-dd",
                        Calendar.DATE,
                        1
                    )
                    initData2()
                } else if (dateType == 2) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM",
                        Calendar.MONTH,
                        1
                    )
                    initData2()
                } else {
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy",
                        Calendar.YEAR,
                        1
                    )
                    initData2()
                }
            }
        }



        // Opens the picker for the current dateType on the date TextView. After a pick, initData2
        // reads the query date back from that TextView.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                val mView = requireView().findViewById<TextView>(R.id.textview_date)
                showTimePicketPicker(mView,dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData2()
                    }
                })
            }
        }
    }

    /**
     * Holds the query mode sent with the latest request.
     */
    var by_what = ""
    fun initData2(){
        // Both tags at "0" means neither tab is allowed, so no request is made and no progress
        // dialog is shown.
        if (requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "0" && requireView().findViewById<RadioButton>(R.id.rb2).tag.toString() == "0") {
            return
        }
        showProgressDialog()
        // Blank filter ids become null before the request is built.
        if(isNullAndT(deptId))deptId=null
        if(isNullAndT(vehicleId))vehicleId=null
        if(isNullAndT(userId))userId=null
        // With rb1 checked, the call sends "user" with the dept, vehicle and user filters and no
        // repairDept. Otherwise it sends "vehicle" with only the user filter and repairDept. Both
        // take the date from the TextView and pass carType.
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
            //车辆
            by_what = "user"
            mViewModel.checkProcessTyreStatsDetail(
                by_what!!,
                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                deptId,
                vehicleId,
                userId,
                null,
                carType
            )
        } else {
            //维修员
            by_what = "vehicle"
            mViewModel.checkProcessTyreStatsDetail(
                by_what!!,
                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                null,
                null,
                userId,
                repairDept,
                carType
            )
        }
    }

    /**
     * Left empty because loading is driven by the menu callback and by user actions.
     */
    override fun initData() {}
    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * Binds one detail row inside a group, including the totals row that MyAdapter inserts at
     * index 0.
     */
    class MyAdapter2 : BaseQuickAdapter<TyreStatsDetail, BaseViewHolder>(R.layout.item_tyre_stats_new2) {
        override fun convert(helper: BaseViewHolder?, item: TyreStatsDetail?) {
            if (helper != null) {
                if (item != null) {
                    helper.setIsRecyclable(false)
                    helper.setText(R.id.tv_ch, item.name)
                        .setText(R.id.tv_lb, if (isNotNull(item.tireNo) && item.tireNo.contains(" ")) item.tireNo.split(" ")[0] else item.tireNo)
                        .setText(R.id.tv_wxkm, item.applyType)
                        .setText(R.id.tv_wxfy,getLongString(item.repairPrice).toString())
                        .setText(R.id.tv_pjmc, item.exchangeType)
                        .setText(R.id.tv_pjfy, getLongString(item.tirePrice).toString())
                        .setText(R.id.tv_hj, getLongString(item.repairPrice+item.tirePrice).toString())
                    // The last row hides its divider. Holders are marked non-recyclable, so a
                    // hidden divider is not carried over to another row.
                    if(helper.adapterPosition==data.size-1){
                        helper.setGone(R.id.v_line,false)
                    }

                }
            }
        }
    }


    /**
     * Binds one group header and builds a fresh nested MyAdapter2 over that group's own details
     * list.
     */
    inner class MyAdapter : BaseQuickAdapter<Record43, BaseViewHolder>(R.layout.item_tyre_stats_parent) {
        /**
         * Tracks which records already got a totals row. The set compares by reference rather than
         * equals, so records with equal contents are tracked separately. Entries stay for the
         * adapter's lifetime.
         */
        private val summaryAdded: MutableSet<Record43> = Collections.newSetFromMap(IdentityHashMap<Record43, Boolean>())
        override fun convert(helper: BaseViewHolder?, item: Record43?) {
            if (helper != null) {
                if (item != null) {
                    helper.setIsRecyclable(false)
                    // add returns false for a record seen before, so on a rebind the first detail
                    // is the totals row and is skipped when summing.
                    val hasSummary = !summaryAdded.add(item)
                    var wxFei=0.0
                    var pjFei=0.0
                    (if (hasSummary) item.details.drop(1) else item.details).forEach {
                        wxFei+=it.repairPrice
                        pjFei+=it.tirePrice
                    }
                    // Totals are summed before the summary row is inserted at index 0, so the row
                    // does not count itself. For example, repair prices 100 and 50 give wxFei =
                    // 150. The item's own list is changed on its first bind only, so tv_ci below
                    // shows the size including this row.
                    if (!hasSummary) item.details.add(0,TyreStatsDetail(item.details.size.toString(),"","",wxFei,pjFei,"合计",)
                    )
                    // A new nested adapter is created on every bind and given item.details
                    // directly, so it shows the totals row as its first line.
                    val rv: RecyclerView = helper.getView(R.id.rv)
                    val myAdapter2 = MyAdapter2()
                    // The column label reads "维修员" when rb1 is checked and "车号" otherwise. tv_clch
                    // shows vehicleName only when rb1 is checked, because setGone's second
                    // argument is the visible flag.
                    helper.setText(R.id.tv_qtwxy,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked) "维修员" else "车号")
                        .setText(R.id.tv_clch,item.vehicleName)
                        .setText(R.id.tv_ci,""+item.details.size)
                        .setText(R.id.tv_wxf,getLongString(wxFei))
                        .setText(R.id.tv_pjf,getLongString(pjFei))
                        .setGone(R.id.tv_clch,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)

                    rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rv.adapter = myAdapter2
                    myAdapter2.setNewData(item.details)
                }
            }
        }
    }
    /**
     * Created with the fragment, attached to rv_data in initView and filled by the observer.
     */
    var myAdapter = MyAdapter()


    /**
     * num names the tab being asked for (1 vehicle, 2 repairman); id is posted empty from this
     * screen.
     */
    data class EventBusRepairStatsCheck(var num:Int, var id:String)
}
