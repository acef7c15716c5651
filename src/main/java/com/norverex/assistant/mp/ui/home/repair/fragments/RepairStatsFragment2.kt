/*
 * Shows repair statistics for a chosen day, month or year as two tables, with records split by
 * carType and each table headed by a total row. initView builds the date bar and both
 * RecyclerViews, then asks the menu cache which of the two radio tabs exist; that callback sets
 * the radio tags and starts the first load. Every reload, whether from the arrows, the picker or a
 * radio click, goes through initData2, which reads the period back from textview_date and calls
 * checkProcessRepairStatsDetail on the TyreViewModel. The observers in startObserve pass the
 * result to setTable, which groups the records, totals them and fills mAdapter1 and mAdapter2.
 * setBundleData must store its values before initView and initData2 read them.
 */
package com.norverex.assistant.mp.ui.home.repair.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record42
import com.norverex.assistant.mp.data.datas.RepairStatsDetail
import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.GetIntUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * The selected period is kept only as the text of textview_date, and every request reads it back
 * from there.
 */
class RepairStatsFragment2 : XBaseFragment<TyreViewModel>() {
    override fun getContentView(): Int {
        return R.layout.activity_repair_stats_new2

    }

    override fun providerVMClass(): Class<TyreViewModel> {
        return TyreViewModel::class.java
    }

    override fun startObserve() {
        // Each response closes the progress dialog opened by initData2 and rebuilds both tables
        // from its records.
        mViewModel.mRepairStatsDetailDataBean.observe(this){
            dismissProgressDialog()
            setTable(it.records as MutableList<Record42>)
        }
        // Failures close the same dialog, and a null message is skipped so no empty toast appears.
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            if (it!=null){
                showToastMessage(it)
            }
        }
    }

    /**
     * Replaced on every setTable call; as with any lateinit property, reading it before the first
     * response throws.
     */
    lateinit var mData :List<Record42>
    /**
     * Splits the records by carType, sums the gsAmount and clAmount of their details per group and
     * puts a total row at the head of each group. The merged list mData7 is filled only when
     * rb1Check is false.
     */
    fun setTable(
        mData: List<Record42>,

    ) {
        this.mData = mData

        // mData6 takes carType 1 or 2 and mData8 every other carType; server order is kept, so
        // after the total row is inserted, index 1 holds the first real record.
        val mData6 = ArrayList<Record42>()
        val mData7 = ArrayList<Record42>()
        val mData8 = ArrayList<Record42>()
        mData6.clear()
        mData7.clear()
        mData8.clear()
        for (i in mData) {
            if (i.carType == 1 || i.carType == 2) {
                mData6.add(i)
            }else{
                mData8.add(i)
            }
        }
        var gsAmount2 =0.0
        var clAmount2 =0.0
        var gsAmount1 =0.0
        var clAmount1 =0.0

        // Example: group-one details of gs 10/cl 5 and gs 20/cl 0 give gsAmount1 30 and clAmount1
        // 5. A record with no details adds nothing to the sums but still counts in the group size.
        for (i in mData) {
            if (i.carType == 1 || i.carType == 2) {

                for (j in i.details) {
                    gsAmount1 += j.gsAmount
                    clAmount1 += j.clAmount
                }

            }else{

                for (j in i.details) {
                    gsAmount2 += j.gsAmount
                    clAmount2 += j.clAmount
                }
            }
        }
        // Here the counts are record counts per group. The branch at the end of this method turns
        // the first count into the record count of both groups instead.
        setTopText(mData6.size,gsAmount1,clAmount1)
        // The second group reports its own record count and sums; its panel is hidden further down
        // when rb1Check is false.
        setTopText2(mData8.size,gsAmount2,clAmount2)

        //车型1、2 合计
        mData6.add(0, Record42(
            mutableListOf(RepairStatsDetail("",Utils.doubleFun2(clAmount1),"",Utils.doubleFun2(gsAmount1),"")),
            "","合计",1,"合计","","",""
        ))


        //其他车型 合计
        mData8.add(0, Record42(
            mutableListOf(RepairStatsDetail("",Utils.doubleFun2(clAmount2),"",Utils.doubleFun2(gsAmount2),"")),
            "","合计",1,"合计","","",""
        ))

        // Both lists now start with a total row, so each size is one more than its record count.
        // Sizes 1 and 2 mean no group-one records and exactly one other record, and only then is
        // ll_1 hidden. With no records at all, ll_1 stays visible and shows just its total row.
        if (mData6.size==1&&mData8.size==2){
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
        }

        // ll_2 shows only when the second group has a real record, and tv_2 takes that first
        // record's vehicleName.
        if (mData8.size>1){
            requireView().findViewById<LinearLayout>(R.id.ll_2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_2).text = mData8.get(1).vehicleName
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_2).visibility = View.GONE
        }
        // Without a group-one record, tv_1 keeps whatever text it had before.
        if (mData6.size>1){
            requireView().findViewById<TextView>(R.id.tv_1).text = mData6.get(1).vehicleName
        }

        mAdapter1.setNewData(mData6)
        mAdapter2.setNewData(mData8)
        var count = 0
        // In this mode both groups go into mAdapter1. The second group's total row is dropped, so
        // the merged list has a single total at its head. That total still holds only the
        // group-one sums, even though the top counters show the grand sums.
        if (!rb1Check){
            requireView().findViewById<LinearLayout>(R.id.ll_2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_1).visibility = View.GONE

            mData8.removeAt(0)
            mData7.addAll(mData6)
            mData7.addAll(mData8)
            mAdapter1.setNewData(mData7)
            //begin 设置次数
            for (i in mData7) {
                    count += 1
            }
            // count adds one for every row of mData7, including the group-one total row; the -1
            // takes that row out. Example: two group-one records and one other record give 1 + 2
            // + 1 = 4, shown as 3.
            setTopText(count - 1,gsAmount1 + gsAmount2,clAmount1 + clAmount2)
            // end 设置次数
        }
    }
    /**
     * Writes a count and two amounts into the first summary row, each after its label and a line
     * break. setTable passes the gsAmount sum as wxf and the clAmount sum as pjf. The Int count
     * goes through the same doubleFun2BigDecimal formatting as the amounts.
     */
    fun setTopText(ci:Int, wxf:Double, pjf:Double){

        requireView().findViewById<TextView>(R.id.tv_ci).text = "次数:\n"+Utils.doubleFun2BigDecimal(ci)+""
        requireView().findViewById<TextView>(R.id.tv_wxf).text = "维修费\n"+Utils.doubleFun2BigDecimal(wxf)+""
        requireView().findViewById<TextView>(R.id.tv_pjf).text = "配件费\n"+Utils.doubleFun2BigDecimal(pjf)+""
    }
    /**
     * Same layout as setTopText, written to the second row's _2 views.
     */
    fun setTopText2(ci:Int, wxf:Double, pjf:Double){

        requireView().findViewById<TextView>(R.id.tv_ci_2).text = "次数:\n"+Utils.doubleFun2BigDecimal(ci)+""
        requireView().findViewById<TextView>(R.id.tv_wxf_2).text = "维修费\n"+Utils.doubleFun2BigDecimal(wxf)+""
        requireView().findViewById<TextView>(R.id.tv_pjf_2).text = "配件费\n"+Utils.doubleFun2BigDecimal(pjf)+""
    }
    /**
     * Any value other than 1 or 2 is handled as the year case in configDateTypeViews.
     */
    var dateType = 0//0 年的 1是天的 2是月的
    private var level = 0
    private var deptId: String? = null
    private var userId: String? = null
    private var vehicleId: String? = null
    private var repairDept: String? = null
    private var name: String? = ""
    private var title: String = ""
    /**
     * Decides which radio is checked when both tabs exist, which radio reloads rather than
     * finishing the activity, and whether setTable merges the groups.
     */
    private var rb1Check = true
    /**
     * When set, it replaces today's date as the first text of textview_date, so the arrows and
     * initData2 start from it.
     */
    private var dateTime: String =""
    /**
     * Stores the launch arguments; a null title or dateTime becomes an empty string, and other
     * nulls are kept.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        repairDept: String?,
        vehicleId: String?,
        userId: String?,
        name: String?,
        title: String?,
        rb1Check: Boolean,
        dateTime :String?
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.repairDept = repairDept
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title ?: ""
        this.rb1Check = rb1Check
        this.dateTime = dateTime ?: ""
    }



    override fun initView() {

        configDateTypeViews()

        // Both lists use vertical LinearLayoutManagers with nested scrolling off, and they keep
        // the adapter instances that setTable fills later.
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(R.id.rv_data_2).layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_data_2).adapter = mAdapter2
        requireView().findViewById<RecyclerView>(R.id.rv_data_2).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data_2).isNestedScrollingEnabled = false

        // Only the Map callback acts; the list variant defers to the interface default.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(mutableListOf("tab_vehicle",
            "tab_repairman"), object :
            CacheDataUtilsKotlin.GetMenuDataHaveListenerList {
            override fun OnReault(mLsitMenuData: List<CacheDataUtilsKotlin.MenuDataHave>) {
                super.OnReault(mLsitMenuData)
            }

            override fun OnReault(mMapData: Map<String, Boolean>) {
                // A tab that exists is shown, checked and tagged "1"; a missing one is tagged "0",
                // unchecked and hidden. If only one tab exists, that tab ends up checked.
                if (mMapData["tab_vehicle"] == true) {
                    requireView().findViewById<RadioButton>(R.id.rb1).visibility=View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked=true
                    requireView().findViewById<RadioButton>(R.id.rb1).tag="1"
                }else{
                    requireView().findViewById<RadioButton>(R.id.rb1).tag="0"
                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked=false
                    requireView().findViewById<RadioButton>(R.id.rb1).visibility=View.GONE
                }
                if (mMapData["tab_repairman"] == true) {
                    requireView().findViewById<RadioButton>(R.id.rb2).visibility=View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.rb2).isChecked=true
                    requireView().findViewById<RadioButton>(R.id.rb2).tag="1"
                }else{
                    requireView().findViewById<RadioButton>(R.id.rb2).tag="0"
                    requireView().findViewById<RadioButton>(R.id.rb2).isChecked=false
                    requireView().findViewById<RadioButton>(R.id.rb2).visibility=View.GONE
                }
                // When both tabs exist, rb1Check picks the checked one, and only that radio stays
                // visible.
                if (requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "1"
                    && requireView().findViewById<RadioButton>(R.id.rb2).tag.toString() == "1"
                ) {
                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked=rb1Check
                    requireView().findViewById<RadioButton>(R.id.rb2).isChecked=!rb1Check
                    if (rb1Check){
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility =
                            View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility =
                            View.GONE
                    }else{
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility =
                            View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility =
                            View.GONE
                    }

                }
                // The first request runs here, after the tags are set, so initData2 can tell
                // whether any tab is allowed.
                initData2()
            }
        })

        // Clicking the radio that matches rb1Check just reloads. Clicking the other posts
        // EventBusRepairStatsCheck, with num 1 for rb1 or 2 for rb2, and finishes the activity
        // instead of switching in place.
        requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener {
           if (rb1Check){
               initData2()
           }else{
               EventBus.getDefault()
                   .post(EventBusRepairStatsCheck(num = 1, id = ""))
               requireActivity().finish()
           }
        }
        requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener {
           if (!rb1Check){
               initData2()
           }else{
               EventBus.getDefault()
                   .post(EventBusRepairStatsCheck(num = 2, id = ""))
               requireActivity().finish()

           }
        }

    }

    /**
     * Fills the heading from name and the date text from the current time, then wires the arrows
     * and the picker. Each handler changes only textview_date and then calls initData2.
     */
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text = "${name}维修信息统计表"
        // dateType 1 formats as yyyy-MM-dd, 2 as yyyy-MM and any other value as yyyy.
        if (dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(
                Utils.getTimeString(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                )
            )
        }else if(dateType == 2){
            requireView().findViewById<TextView>(R.id.textview_date).setText(
                Utils.getTimeString(
                    System.currentTimeMillis(), "yyyy-MM"
                )
            )
        }
        else {
            requireView().findViewById<TextView>(R.id.textview_date).setText(
                Utils.getTimeString(
                    System.currentTimeMillis(), "yyyy"
                )
            )
        }
        // A dateTime that Utils.isNullAndT does not flag overrides the current date.
        if (!Utils.isNullAndT(dateTime)){
            requireView().findViewById<TextView>(R.id.textview_date).setText(
                dateTime
            )
        }
        // fastClick(1) gates each click. The left arrow moves the shown period back one day, month
        // or year through Utils.nextDate, parsing the current text with the same format that wrote
        // it.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    requireView().findViewById<TextView>(R.id.textview_date).setText(
                        Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1
                        )
                    )
                    initData2()
                }
                else if (dateType == 2) {
                    requireView().findViewById<TextView>(R.id.textview_date).setText(
                        Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM", Calendar.MONTH, -1
                        )
                    )
                    initData2()
                } else {
                    requireView().findViewById<TextView>(R.id.textview_date).setText(
                        Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy", Calendar.YEAR, -1
                        )
                    )
                    initData2()
                }
            }
        }
        // Mirror of the left arrow, stepping by +1.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    requireView().findViewById<TextView>(R.id.textview_date).setText(
                        Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd", Calendar.DAY_OF_MONTH, +1
                        )
                    )
                    initData2()
                }
                else if (dateType ==2) {
                    requireView().findViewById<TextView>(R.id.textview_date).setText(
                        Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM", Calendar.MONTH, +1
                        )
                    )
                    initData2()
                } else {
                    requireView().findViewById<TextView>(R.id.textview_date).setText(
                        Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy", Calendar.YEAR, +1
                        )
                    )
                    initData2()
                }
            }
        }
        // The picker gets textview_date and dateType; once it reports a date, initData2 reloads
        // from that text.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date),dateType,object : BaseFragment.PickerListener{
                    override fun OnReault(date: String) {
                        initData2()
                    }

                })
            }
        }
    }

    /**
     * Posted on EventBus when the other tab is clicked; id is always empty here.
     */
    data class EventBusRepairStatsCheck(
        var num: Int,
        var id: String
    )
    /**
     * Left empty, because loading waits for the tab callback in initView and runs through
     * initData2.
     */
    override fun initData() {

    }
    /**
     * When both tabs are tagged "0", this returns before the progress dialog, so no request is
     * made. Ids that Utils.isNullAndT flags are set to null before the call.
     */
    fun initData2(){
        if (requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "0"
            && requireView().findViewById<RadioButton>(R.id.rb2).tag.toString() == "0"
        ) {
            return
        }
        showProgressDialog()
        if (Utils.isNullAndT(deptId)) {
            deptId = null
        }
        if (Utils.isNullAndT(vehicleId)) {
            vehicleId = null
        }
        if (Utils.isNullAndT(userId)) {
            userId = null
        }
        // A checked rb1 asks for "user" filtered by deptId and vehicleId; otherwise the request is
        // "bill" with userId and repairDept. The column header changes to match.
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
            //车辆
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("维修员")
            mViewModel.checkProcessRepairStatsDetail(
                "user", requireView().findViewById<TextView>(R.id.textview_date).text.toString(), deptId, vehicleId, null, null, null
            )
        }else{
            //修理工
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("车号")
            mViewModel.checkProcessRepairStatsDetail(
                "bill", requireView().findViewById<TextView>(R.id.textview_date).text.toString(), null, null, userId, repairDept, null
            )
        }
    }

    /**
     * Both tables use the same row adapter class: mAdapter1 on rv_data and mAdapter2 on rv_data_2.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1()
    var mAdapter2: MyAdapter1 = MyAdapter1()
    /**
     * Each row shows a record with the sum of gsAmount plus clAmount over all its details, and
     * lists those details in a nested RecyclerView. Example: details of gs 10/cl 5 and gs 20/cl 0
     * show 35. A total row from setTable has one detail carrying the group sums.
     */
    class MyAdapter1 :
        BaseQuickAdapter<Record42, BaseViewHolder>(R.layout.item_repair_stats_new2){
        override fun convert(helper: BaseViewHolder?, item: Record42?) {
            if (helper ==null|| item==null)return

            // Rows are never recycled, and each bind builds a fresh MyAdapter2 and LayoutManager,
            // so a row never shows another record's details.
            helper?.setIsRecyclable(false)
            var amount =0.0
            for (j in item.details) {
                amount += j.gsAmount+j.clAmount
            }

            helper?.setText(R.id.textview_job_later,item.name)
                ?.setText(R.id.tv_amout, GetIntUtils.getLongString(amount).toString())
            val mAdapter2 = MyAdapter2()
            helper?.getView<RecyclerView>(R.id.rv)?.layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
            helper?.getView<RecyclerView>(R.id.rv)?.adapter = mAdapter2
            mAdapter2.setNewData(item.details)

        }

    }
    /**
     * Shows one detail line: category, the gs item and amount, and the cl item and amount, with
     * the amounts formatted by GetIntUtils.getLongString.
     */
    class MyAdapter2 :
        BaseQuickAdapter<RepairStatsDetail, BaseViewHolder>(R.layout.item_item_repair_stats_new2){

        override fun convert(helper: BaseViewHolder?, item: RepairStatsDetail?) {
            if (helper==null || item==null)return
            helper.setIsRecyclable(false)//禁止复用
            helper?.setText(R.id.num_later,item.category)
                ?.setText(R.id.more_later,item.gsItem)
                ?.setText(R.id.player_num_later,GetIntUtils.getLongString(item.gsAmount).toString())
                ?.setText(R.id.details_num_later,item.clItem)
                ?.setText(R.id.money_out_later,GetIntUtils.getLongString(item.clAmount).toString())

            // The divider is hidden on the last line of this nested list; data is this adapter's
            // own list.
            helper?.setVisible(R.id.v_line,helper.layoutPosition!=data.size-1)
        }


    }
}
