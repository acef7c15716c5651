/*
 * Shows repair statistics for one period as a list of groups, each with a header and a nested list
 * of detail rows. setBundleData stores the filters, and initView then sets the date label, decides
 * which of the two tabs (rb1, rb2) is available and calls initData2. initData2 asks TyreViewModel
 * for detail data in "user" or "bill" mode, and startObserve passes the returned records to
 * MyAdapter. MyAdapter totals each group's details, puts a summary row at index 0 and hands the
 * list to a nested MyAdapter3. The tab tags ("1" or "0") and the text of textview_date are the
 * state that drives every reload.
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
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Collections
import java.util.IdentityHashMap

class RepairStatsFragment3 : XBaseFragment<TyreViewModel>() {
    /**
     * A single adapter instance is kept for the fragment's life, so its summaryAdded set carries
     * across every setNewData call.
     */
    var myAdapter = MyAdapter()
    inner class MyAdapter : BaseQuickAdapter<Record42,BaseViewHolder>(R.layout.item_repair_stats_parent){
        // Tracks by identity, not equals, which Record42 objects already have a summary row in
        // their details. Two equal but distinct records each get their own summary.
        private val summaryAdded: MutableSet<Record42> = Collections.newSetFromMap(IdentityHashMap<Record42, Boolean>())
        override fun convert(helper: BaseViewHolder?, item: Record42?) {
            if(item != null && helper != null){
                // Holders are not recycled, so each bind builds a fresh nested adapter for its
                // group instead of reusing one from another position.
                helper.setIsRecyclable(false)
                // add returns false when the record is already in the set, so hasSummary is true
                // on every bind after the first for the same object.
                val hasSummary = !summaryAdded.add(item)
                var pjmoney: Double = 0.0
                var wxmoney: Double = 0.0
                // On a rebind the summary row at index 0 is skipped, so it is not counted in its
                // own totals. Example: details with gsAmount 10 and 20 and clAmount 5 and 0 give
                // wxmoney 30 and pjmoney 5 on every bind.
                for (repairStatsDetail in if (hasSummary) item.details.drop(1) else item.details) {
                    wxmoney = wxmoney + repairStatsDetail.gsAmount
                    pjmoney = pjmoney + repairStatsDetail.clAmount
                }
                // summary row placed at the top of the detail list
                if (!hasSummary) {
                    // Runs once per record and changes item.details in place. The first argument
                    // is the detail count taken before the insert, so two details give "2". The
                    // constructor also gets the parts total, the repair total, two empty strings
                    // and the literal "合计".
                    item.details.add(0, RepairStatsDetail(item.details.size.toString() + "", pjmoney, "", wxmoney, "", "合计"))
                }
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_data)

                // The left label follows rb1's checked state at bind time, so rows bound after a
                // tab switch follow the new state.
                helper.setText(R.id.tv_left_txt, if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked) "维修员" else "车号")
                    .setText(R.id.tv_center_txt, item.vehicleName)
                    .setText(R.id.tv_ci,""+(item.details.size-1))
                    .setText(R.id.tv_wxf,NumUtils.getLongString( wxmoney))
                    .setText(R.id.tv_pjf,NumUtils.getLongString( pjmoney))
                // A new nested adapter is made on each bind. The summary row is at index 0, so it
                // is drawn first.
                val myAdapter = MyAdapter3()
                recyclerView.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false)
                recyclerView.adapter = myAdapter
                myAdapter.setNewData(item.details)
            }
        }

    }
    /**
     * Draws one detail row. The total column is gsAmount plus clAmount, and a summary row goes
     * through the same layout.
     */
    class MyAdapter3 : BaseQuickAdapter<RepairStatsDetail, BaseViewHolder>(R.layout.item_item_repair_stats_new3) {

        override fun convert(helper: BaseViewHolder?, item: RepairStatsDetail?) {
            if (item != null && helper != null) {
                helper?.setIsRecyclable(false)
                helper.setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_hj, NumUtils.getLongString(item.gsAmount + item.clAmount).toString())
                    .setText(R.id.tv_lb, item.category)
                    .setText(R.id.tv_wxkm, item.gsItem)
                    .setText(R.id.tv_wxfy, NumUtils.getLongString(item.gsAmount).toString())
                    .setText(R.id.tv_pjmc, item.clItem)
                    .setText(R.id.tv_pjfy, NumUtils.getLongString(item.clAmount).toString())
                // Hides the divider under the last row. For three rows, positions 0 and 1 show it
                // and position 2 does not.
                helper?.setVisible(R.id.v_line, helper.layoutPosition != data.size - 1)
            }
        }

    }
    private var deptId: String? = null //部门id
    private var vehicleId //司机id或车队
    : String? = null //新增id搜索
    private var name //司机名称或车队
    : String? = ""
    private var title = "" //标题

    private var userId //唯一标识id
    : String? = null //新增id搜索
    private var carType //车型
    : String? = null
    private var rb1Check = true
    private var dateType = 0
    private var level = 0
    private var dateTime = ""
    private var repairDept: String? = null
    /**
     * Stores the filters and the initial tab and date. initView and configDateTypeViews read these
     * fields, so the call must come before the view is built to take effect. Otherwise the
     * defaults apply: year mode and rb1 preferred.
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
        dateTime: String?,
        carType: String?
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.repairDept = repairDept
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        // A null title or dateTime becomes an empty string, so later reads never see null.
        this.title = title ?: ""
        this.rb1Check = rb1Check
        this.dateTime = dateTime ?: ""
        this.carType = carType
    }

    override fun getContentView(): Int {
        return R.layout.activity_repair_stats_new2
    }

    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java
    override fun initData() {}
    override fun initView() {
        configDateTypeViews()
        // The outer list is given a vertical layout, the shared adapter, a fixed size, and no
        // nested scrolling of its own.
        requireView().findViewById<RecyclerView>(R.id.rv_data_2).layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )
        requireView().findViewById<RecyclerView>(R.id.rv_data_2).adapter = myAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_data_2).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data_2).isNestedScrollingEnabled = false
        // Asks which of the two menu entries are present and configures the tabs in the callback.
        // The first data load happens only there, through initData2, so nothing loads until the
        // callback runs.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(
            mutableListOf("tab_vehicle","tab_repairman"),object :CacheDataUtilsKotlin.GetMenuDataHaveListenerList{
                override fun OnReault(mMapData: Map<String, Boolean>) {
                    if(mMapData.get("tab_vehicle") == true){
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = true
                        // The tag records whether the tab is available. initData2 and the check
                        // below read the tag, not the visibility.
                        requireView().findViewById<RadioButton>(R.id.rb1).tag = "1"
                    }else{
                        requireView().findViewById<RadioButton>(R.id.rb1).tag = "0"
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.GONE
                    }
                    if(mMapData.get("tab_repairman") == true){
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.VISIBLE
                        // If both tabs are available, rb2 is now checked after rb1. The block
                        // below then applies the preference from rb1Check.
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = true
                        requireView().findViewById<RadioButton>(R.id.rb2).tag = "1"
                    }else{
                        requireView().findViewById<RadioButton>(R.id.rb2).tag = "0"
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.GONE
                    }

                    // With both tabs available, only the tab chosen by rb1Check stays checked and
                    // visible. With one tab available, that tab stays checked and shown.
                    if(requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "1" && requireView().findViewById<RadioButton>(R.id.rb2).tag.toString() == "1"){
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
            })

        // Clicking the preferred tab reloads the data. Clicking the other one posts
        // EventBusRepairStatsCheck(1, "") and finishes the host activity.
        requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            if (rb1Check) {
                initData2()
            } else {
                //根据车或司机统计进来的，点击这个按钮关闭本页面，即跳转上一页
                EventBus.getDefault().post(EventBusRepairStatsCheck(1, ""))
                requireActivity().finish()
            }
        }
        // The same as rb1 in reverse. Clicking rb2 reloads when rb2 is preferred, and otherwise
        // posts event 2 and finishes the activity.
        requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            if (!rb1Check) {
                initData2()
            } else {
                //根据车或司机统计进来的，点击这个按钮关闭本页面，即跳转上一页
                EventBus.getDefault().post(EventBusRepairStatsCheck(2, ""))
                requireActivity().finish()
            }
        }
    }

    //切换时间
    private fun configDateTypeViews() {
        // dateType picks the format: 1 is day, 2 is month, and any other value, including the
        // default 0, is year. The label starts at the current time in that format.
        if (dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(
                Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy-MM-dd"
                )
            )
        } else if (dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(
                Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy-MM"
                )
            )
        } else {
            requireView().findViewById<TextView>(R.id.textview_date).setText(
                Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy"
                )
            )
        }
        // A dateTime passed in through setBundleData replaces the current date, unless
        // Utils.isNullAndT reports it as empty. It should match the format for the dateType, since
        // the arrows parse the label with that format.
        if (!Utils.isNullAndT(dateTime)) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(dateTime)
        }
        // The left arrow steps the label back one unit (day, month or year) from the label's own
        // text and reloads. fastClick(1) gates repeated taps. Example: in month mode "2023-01"
        // becomes "2022-12" if Utils.nextDate rolls over the calendar.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener(View.OnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val newDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).getText().toString(),
                        "yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH,
                        -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).setText(newDate)
                    initData2()
                } else if (dateType == 2) {
                    val newDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).getText().toString(),
                        "yyyy-MM",
                        Calendar.MONTH,
                        -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).setText(newDate)
                    initData2()
                } else {
                    val newDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).getText().toString(),
                        "yyyy",
                        Calendar.YEAR,
                        -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).setText(newDate)
                    initData2()
                }
            }
        })
        // The right arrow mirrors the left one with +1 in the same unit and format.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener(View.OnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val newDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).getText().toString(),
                        "yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH,
                        1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).setText(newDate)
                    initData2()
                } else if (dateType == 2) {
                    val newDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).getText().toString(),
                        "yyyy-MM",
                        Calendar.MONTH,
                        1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).setText(newDate)
                    initData2()
                } else {
                    val newDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).getText().toString(),
                        "yyyy",
                        Calendar.YEAR,
                        1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).setText(newDate)
                    initData2()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.textview_date)
            .setOnClickListener(View.OnClickListener {
                if (fastClick(1)) {
                    val textView = requireView().findViewById<TextView>(R.id.textview_date)
                    // The picker writes the chosen date into the label itself. The callback
                    // ignores its date argument and only reloads, and initData2 reads the label
                    // text.
                    showTimePicketPicker(textView, dateType, object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData2()
                        }
                    })
                }
            })
    }

    // requests the detail statistics for the selected tab and date
    fun initData2() {
        // When both tags are "0", no request is sent and no progress dialog is shown.
        if (requireView().findViewById<RadioButton>(R.id.rb1).getTag().toString() == "0" &&
                requireView().findViewById<RadioButton>(R.id.rb2).getTag().toString() == "0"
        ) {
            // neither tab is available, nothing to load
        } else {
            // The dialog is dismissed only by the two observers in startObserve, on data or on
            // error.
            showProgressDialog()

            // Each id that Utils.isNullAndT flags is stored back as null, so the request gets null
            // and not an empty value.
            if (Utils.isNullAndT(deptId)) {
                deptId = null
            }
            if (Utils.isNullAndT(vehicleId)) {
                vehicleId = null
            }
            if (Utils.isNullAndT(userId)) {
                userId = null
            }

            // rb1 checked selects "user" mode with the department, vehicle, user and car type
            // filters. Otherwise "bill" mode sends only the user id and repairDept. The label text
            // is the date in both modes.
            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
                mViewModel.checkProcessRepairStatsDetail(
                    "user",
                    requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                    deptId,
                    vehicleId,
                    userId,
                    null,
                    carType
                )
            } else {
                mViewModel.checkProcessRepairStatsDetail(
                    "bill",
                    requireView().findViewById<TextView>(R.id.textview_date).text.toString(), null, null,
                    userId, repairDept, null
                )
            }

        }
    }

    override fun startObserve() {
        with(mViewModel){
            // Each result replaces the whole outer list with it.records. New record objects get
            // new summary rows, and records bound before keep the one they have.
            mRepairStatsDetailDataBean.observe(this@RepairStatsFragment3){
                dismissProgressDialog()
                myAdapter.setNewData(it.records)
            }
            // Null error messages still close the dialog but show no toast.
            errMsg.observe(this@RepairStatsFragment3) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }


    /**
     * Posted by the tab clicks with num 1 for rb1 and 2 for rb2. id is always "" here.
     */
    data class EventBusRepairStatsCheck(var num: Int, var id: String)
}
