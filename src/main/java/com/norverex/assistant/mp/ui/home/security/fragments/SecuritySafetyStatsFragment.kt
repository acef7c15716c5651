/*
 * Shows training statistics for a chosen period: a header of summary figures and a table whose
 * rows can be opened into nested tables fetched on demand. The fragment turns the date label into
 * year and mons (for quarters, the label's tag) and asks SecurityViewModel for both the list and
 * the header. The observed LiveData results go to setTopInfo and to setRvData, which puts a totals
 * row first and fills the adapter that matches the selected radio button. MyAdapter1 serves the
 * rb_3 table and MyAdapter2 the rb_4 table; row clicks fetch child rows from the train analysis
 * endpoint and nest MyAdapter1, MyAdapter13, MyAdapter2 or MyAdapter11 in the row's own
 * RecyclerView, while leaf rows open SecurityTrainingDetailsActivity. setBundleData has to run
 * before initView, because initView reads dateType and copies it and deptId into both adapters.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.elvishew.xlog.XLog
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsActivity
import com.norverex.assistant.mp.util.DateUtils
import com.norverex.assistant.mp.util.GsonUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtilForKt
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_security_sefety_stats6_new.*
import okhttp3.Call
import org.json.JSONObject
import java.io.IOException
import java.util.Calendar

/**
 * Holds the period mode and query values that initData, initDataSelect and the date controls
 * share; the adapters get their own copies of dateType, deptId and the date label view in
 * initView.
 */
class SecuritySafetyStatsFragment : XBaseFragment<SecurityViewModel>() {
    /**
     * Set through setBundleData; across the fragment and the adapters, 1 is handled as months, 2
     * as quarters and 3 as years.
     */
    var dateType = 0
    private var level = 0
    /**
     * Sent as the type argument of the header request in initData; the list request sends "1" or
     * "2" depending on rb_3 instead.
     */
    var type = "1"
    /**
     * year and mons are rewritten from the date control on every initData and initDataSelect call
     * and then passed to the view-model requests; mons is empty in year mode.
     */
    var year = ""
    var mons = ""
    private var deptId: String? = ""
    private var name: String? = ""
    private var title = ""
    private var datetime = ""
    /**
     * Only quarter mode reads this value: the arrows move it three months at a time, and both the
     * label text and the tag are derived from it, so the quarter shown always follows this month.
     */
    var dateType2Time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM") // 按季度切换时记录的当前月份 yyyy-MM

    /**
     * These adapters live as long as the fragment; rb_3 and rb_4 swap which one is attached to
     * rv_data, and setRvData fills the one that matches rb_3's state.
     */
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter2()

    /**
     * Each of the three streams dismisses the progress dialog. initData opens one dialog for two
     * requests, so the first response of either kind closes it.
     */
    override fun startObserve() {
        mViewModel.mSafelist.observe(this) {
            dismissProgressDialog()
            // setRvData inserts the totals row into this same list object, so the value has to be
            // mutable; the cast does not copy it.
            setRvData(it as MutableList<SafeListBean>)
        }
        mViewModel.mSafeTopBean.observe(this) {
            dismissProgressDialog()
            setTopInfo(it)
        }
        // Errors only show a toast, and only when the message is non-null; the tables keep their
        // previous rows.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    /**
     * Fills the six header counters from the first to sixth fields, adding a count or person
     * suffix. For role type "4" the labels are replaced, the fourth and fifth values are formatted
     * as durations by DateUtils.time_utils, and the sixth is shown bare.
     */
    private fun setTopInfo(bean: SafeListBean_Top) {
        tv_pxs.text = "${bean.first}次"
        tv_ywcs.text = "${bean.second}次"
        tv_wwcs.text = "${bean.third}次"

        tv_pxrs.text = "${bean.fourth}人"
        tv_ywcs2.text = "${bean.fifth}人"
        tv_wwcs2.text = "${bean.sixth}人"
        // This branch runs after the default texts are set, so it overwrites the three lower
        // values rather than adding to them.
        if (MateApplication.roleType == "4") {
            tv_1.text = "月应参与数:"
            tv_2.text = "参与数:"
            tv_3.text = "待参与数:"
            tv_4.text = "应培训时长:"
            tv_5.text = "培训时长:"
            tv_6.text = "完成率:"
            tv_pxrs.text = DateUtils.time_utils(bean.fourth.toFloat())
            tv_ywcs2.text = DateUtils.time_utils(bean.fifth.toFloat())
            tv_wwcs2.text = bean.sixth.toString()
        }
    }

    /**
     * Stores the arguments the screen is opened with. It must be called before initView, because
     * initView takes the label format, the tv_fbr visibility and the adapters' dateType and deptId
     * from these fields; calls made later do not reach the adapters.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        name: String?,
        title: String,
        datetime: String
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.name = name
        this.title = title
        this.datetime = datetime
    }

    /**
     * Starts on the rb_3 table, showing mAdapter1 and the linear_ry header. Both adapters share
     * textview_date, so a row click reads the same period as the fragment when it fetches child
     * rows.
     */
    override fun initView() {
        rv_data.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // setHasFixedSize says the list's size does not depend on adapter contents, and nested
        // scrolling is turned off so rv_data does not handle scroll gestures itself.
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // Must come before any data load, because initData reads the label and, in quarter mode,
        // the tag that this call sets.
        configDateTypeViews()
        linear_cs.visibility = android.view.View.GONE
        linear_ry.visibility = android.view.View.VISIBLE
        rv_data.adapter = mAdapter1
        // The tv_fbr column only appears for monthly data, both here and when rb_4 is clicked.
        tv_fbr.visibility = if (dateType == 1) android.view.View.VISIBLE else android.view.View.GONE
        // Switching tables reloads only the list through initDataSelect; the header figures from
        // the last initData stay as they are.
        rb_3.setOnClickListener {
            rv_data.adapter = mAdapter1
            initDataSelect()
            linear_cs.visibility = android.view.View.GONE
            linear_ry.visibility = android.view.View.VISIBLE
        }
        // Attaches mAdapter2 and the linear_cs header, then reloads the list; the list type sent
        // depends on rb_3's checked state at that moment.
        rb_4.setOnClickListener {
            tv_fbr.visibility = if (dateType == 1) android.view.View.VISIBLE else android.view.View.GONE
            rv_data.adapter = mAdapter2
            initDataSelect()
            linear_cs.visibility = android.view.View.VISIBLE
            linear_ry.visibility = android.view.View.GONE

            // In quarter and year mode the rb_4 header columns are renamed; monthly mode keeps the
            // titles defined in the layout.
            if (dateType != 1) {
                tv_t1.text = "月份"
                tv_t2.text = "计划数"
                tv_t3.text = "已完成"
                tv_t4.text = "应到"
                tv_t5.text = "实到"
                tv_t6.text = "完成率"
            }
        }
        // textview_date is lateinit in both adapters, so it must be set before any row click reads
        // it. dateType and the department id are copied values, not live links to the fragment's
        // fields.
        mAdapter1.textview_date = textview_date
        mAdapter2.textview_date = textview_date
        mAdapter1.dateType = this.dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter2.dateType = this.dateType
        mAdapter2.deptId = deptId
    }

    //日期操作
    private fun configDateTypeViews() {
        // Sets the starting label for the mode: the current month as yyyy-MM, the current quarter
        // taken from dateType2Time, or the current year as yyyy.
        if (dateType == 1) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else if (dateType == 2) {
            textview_date.text = Utils.getYearQuarter(dateType2Time)
            // The tag holds year and quarter as comma-separated parts. initData and the adapters
            // split it on "," and use index 0 as year and index 1 as mons.
            textview_date.tag = Utils.getYearQuarterValue(dateType2Time)
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // Steps the period back one unit and reloads both the header and the list. Month and year
        // modes parse and rewrite the visible label; quarter mode moves dateType2Time and rebuilds
        // the label and tag from it.
        linearLayout_left.setOnClickListener {
            // The handler acts only when fastClick(1) returns true.
            if (fastClick(1)) {
                when (dateType) {
                    1 -> { // 按月 yyyy-MM
                        textview_date.text = Utils.nextDate(
                            textview_date.text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            -1
                        )
                        initData()
                    }
                    2 -> { // 按季 yyyy-QQ
                        // Example: from a dateType2Time in month 02, minus 3 months gives month 11
                        // of the previous year, and the label and tag are rebuilt from that value.
                        dateType2Time =
                            Utils.nextDate(dateType2Time, "yyyy-MM", Calendar.MONTH, -3)
                        textview_date.text = Utils.getYearQuarter(dateType2Time)
                        textview_date.tag = Utils.getYearQuarterValue(dateType2Time)
                        initData()
                    }
                    else -> { // 按年 yyyy
                        textview_date.text = Utils.nextDate(
                            textview_date.text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            -1
                        )
                        initData()
                    }
                }
            }
        }
        // Mirrors the left arrow, stepping one unit forward with +1 month, +3 months or +1 year.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> { // 按月 yyyy-MM
                        textview_date.text = Utils.nextDate(
                            textview_date.text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            +1
                        )
                        initData()
                    }
                    2 -> { // 按季 yyyy-QQ
                        dateType2Time =
                            Utils.nextDate(dateType2Time, "yyyy-MM", Calendar.MONTH, +3)
                        textview_date.text = Utils.getYearQuarter(dateType2Time)
                        textview_date.tag = Utils.getYearQuarterValue(dateType2Time)
                        initData()
                    }
                    else -> {// 按年 yyyy
                        textview_date.text = Utils.nextDate(
                            textview_date.text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            +1
                        )
                        initData()
                    }
                }
            }
        }
        // Opens the picker with the label view and the current dateType; what gets written back is
        // handled by DateTypePickerListener.
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPickerYearQuarter(
                    textview_date,
                    dateType,
                    DateTypePickerListener(this)
                )
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_security_sefety_stats6_new
    }

    override fun providerVMClass(): Class<SecurityViewModel> {
        return SecurityViewModel::class.java
    }

    /**
     * Derives year and mons from the date control, then requests both the table list and the
     * header summary for deptId and the current mode. The list type is "1" when rb_3 is checked
     * and "2" otherwise, matching the adapter that setRvData will fill.
     */
    override fun initData() {
        showProgressDialog()
        if (dateType == 3) {
            year = textview_date.text.toString()
            mons = ""
        } else if (dateType == 2) {
            // Quarter mode reads the tag, not the label text, so configDateTypeViews or an arrow
            // must have set the tag before this runs.
            val time = textview_date.tag.toString().split(",")
            year = time[0]
            mons = time[1]
        } else {
            // Month mode expects the label as yyyy-MM: characters 0 to 3 give the year and
            // characters 5 and 6 the month, skipping the dash at index 4.
            year = textview_date.text.toString().substring(0, 4)
            mons = textview_date.text.toString().substring(5, 7)
        }
        mViewModel.checkProessPXTJFX3New(
            deptId,
            dateType.toString(),
            if (rb_3.isChecked) "1" else "2",
            year,
            mons
        )
        // In this file the header request is sent only from here, so table switches through
        // initDataSelect keep the header from the last period load.
        mViewModel.checkProessTop3New(deptId, dateType.toString(), type, year, mons)
    }

    /**
     * Parses the period the same way as initData but reloads only the list; the radio button
     * clicks use it when the table changes within the same period.
     */
    fun initDataSelect() {
        showProgressDialog()
        if (dateType == 3) {
            year = textview_date.text.toString()
            mons = ""
        } else if (dateType == 2) {
            val time = textview_date.tag.toString().split(",")
            year = time[0]
            mons = time[1]
        } else {
            year = textview_date.text.toString().substring(0, 4)
            mons = textview_date.text.toString().substring(5, 7)
        }
        mViewModel.checkProessPXTJFX3New(
            deptId,
            dateType.toString(),
            if (rb_3.isChecked) "1" else "2",
            year,
            mons
        )
    }

    /**
     * Builds the totals row from the list and puts it first. Counts are summed over all rows. For
     * rb_3 the durations are averaged per row, and the rate is the average attended time over the
     * average due time; for rb_4 the rate is the attended count over the due count.
     */
    private fun setRvData(resultPXQKY: MutableList<SafeListBean>) {
        var total = 0
        var signTotal = 0
        var rate = "0.0"
        var totalTime = 0
        var signTime = 0

        var sumPlanNum = 0
        var sumDoneNum = 0
        // A null or non-numeric total or signTotal throws inside the loop; the empty catch then
        // leaves the sums holding only the rows added before that one.
        try {
            for (bean in resultPXQKY) {
                total += bean.total!!.toInt()
                signTotal += bean.signTotal!!.toInt()
                totalTime += bean.totalTime
                signTime += bean.signTime
                // planNum and doneNum are added only when Utils.isNullAndT reports that they have
                // a value; the level-one rows of the rb_4 table show them in place of tv2 and tv4.
                if (!Utils.isNullAndT(bean.planNum)) sumPlanNum += bean.planNum!!.toInt()
                if (!Utils.isNullAndT(bean.doneNum)) sumDoneNum += bean.doneNum!!.toInt()
            }
        } catch (e: Exception) {
        }

        try {
            if (rb_3.isChecked) {
                // This is integer division by the row count: durations of 100 and 51 average to
                // 75, not 75.5. An empty list throws here; the catch absorbs it, leaving rate at
                // "0.0" and both times at zero.
                totalTime /= resultPXQKY.size
                signTime /= resultPXQKY.size
                if (signTime != 0 && totalTime != 0) {
                    rate = NumUtils.getLongString((signTime * 100 / totalTime).toDouble())
                } else rate = "0.0"
            } else {
                // Count-based rate, for example signTotal 45 and total 60 give 4500 / 60 = 75; a
                // zero in either value keeps "0.0".
                if (signTotal != 0 && total != 0) {
                    rate = NumUtils.getLongString((signTotal * 100 / total).toDouble())
                } else rate = "0.0"
            }
        } catch (e: Exception) {
        }

        // commonName, date and dateStr all carry the same marker, so each adapter can recognise
        // this row by whichever field it checks and skip its click and arrow.
        val safeListBean = SafeListBean(
            commonName = "合计",
            date = "合计",
            dateStr = "合计",
            signTotal = signTotal.toString(),
            total = total.toString(),
            rate = "$rate%",
            totalTime = totalTime,
            signTime = signTime,
            planNum = sumPlanNum.toString(),
            doneNum = sumDoneNum.toString()
        )
        // Index 0 puts the totals row above the data rows; this changes the list object that was
        // passed in.
        resultPXQKY.add(0, safeListBean)
        // The adapter to fill is chosen from rb_3's state when the response arrives, not when the
        // request was sent.
        if (rb_3.isChecked) {
            mAdapter1.setNewData(resultPXQKY)
        } else {
            mAdapter2.setNewData(resultPXQKY)
        }
    }

    /**
     * Renders the rows of the rb_3 table. When adapterDeptId has a value, a row click fetches data
     * for item.userId within that department. When it has none, a click fetches the rows for
     * item.deptId and nests another MyAdapter1 scoped to that department.
     */
    class MyAdapter1 :
        BaseAbstractAdapter<SafeListBean, BaseViewHolder>(R.layout.item_break_rules_stats_new6_new) {
        var level = 1
        var name = ""
        var dateType = 1
        /**
         * Shared with the fragment and the child adapters, so every level reads the same period
         * label and quarter tag; it must be assigned before any row is clicked.
         */
        lateinit var textview_date: TextView
        /**
         * Decides which branch a row click takes, and getNetOk compares it with the request's
         * deptId when a response arrives.
         */
        var adapterDeptId : String ?= null
        /**
         * Binds the counts, the two durations formatted by DateUtils.time_utils, the rate and the
         * expand state, then sets up the row click. The totals row keeps its values but gets a
         * transparent control background and ignores clicks.
         */
        protected override fun convert(helper: BaseViewHolder?, item: SafeListBean?) {
            if (helper == null || item == null) return
            // setIsRecyclable(false) keeps this holder from being reused for another item, so the
            // nested list and expand state set in the click callbacks stay with this row.
            helper.setIsRecyclable(false)

            // The click callbacks below capture this view, and child adapters are attached to it
            // once their data arrives.
            val rvData = helper.getView<RecyclerView>(R.id.rv_data)
            //构造UI
            helper.setText(R.id.tv1, item.commonName)
                .setText(R.id.tv2, item.total)
                .setText(R.id.tv4, item.signTotal)
                .setText(R.id.tv5, "${DateUtils.time_utils(item.totalTime.toFloat())}")
                .setText(R.id.tv6, "${DateUtils.time_utils(item.signTime.toFloat())}")
                .setText(R.id.tv7, item.rate)
                .setGone(R.id.ll_botton, item.rvVisible)
                .setBackgroundRes(
                    R.id.tv_control,
                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                )
                .setOnClickListener(R.id.ll_top) {
                    if (item.date == "合计") return@setOnClickListener
                    // The branch is chosen on each click from the adapter's current adapterDeptId;
                    // the top mAdapter1 gets the fragment's deptId in initView.
                    if (!Utils.isNullAndT(adapterDeptId)) {
                        when (dateType) {
                            1 -> {
                                // Only a level-1 table expands its rows, and a click at any other
                                // level does nothing. Each branch follows the same pattern: if
                                // child rows are already loaded, toggle their visibility;
                                // otherwise fetch them and show them expanded.
                                if (level == 1) {
                                    // A loaded but empty list counts as not loaded, so the next
                                    // click sends a new request instead of toggling.
                                    if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.ll_botton, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    } else {
                                        // Month mode splits the yyyy-MM label the same way
                                        // initData does.
                                        val year = textview_date.text.toString().substring(0, 4)
                                        val mons = textview_date.text.toString().substring(5, 7)
                                        // month is null, so the query carries only year and mons,
                                        // plus this department and the row's userId.
                                        getNetOk(1, year, mons, null, adapterDeptId, item.userId, object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<SafeListBean>) {
                                                item.mData = listData
                                                item.rvVisible = true
                                                // Monthly children are single training records,
                                                // shown by MyAdapter11 one level deeper; it also
                                                // receives this adapter's name for the details
                                                // screen.
                                                val adapter = MyAdapter11(name, level + 1)
                                                rvData.layoutManager = LinearLayoutManager(mContext)
                                                rvData.adapter = adapter
                                                adapter.setNewData(listData)
                                                helper.setGone(R.id.ll_botton, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                            }
                                        })
                                    }
                                }
                            }
                            2 -> {
                                if (level == 1) {
                                    // The quarter and year branches rename the nested table's
                                    // header and hide its tv_name column before the children load.
                                    helper.setText(R.id.tv_t1, "月份")
                                        .setGone(R.id.tv_name, false)
                                        .setText(R.id.tv_t2, "应到")
                                        .setText(R.id.tv_t3, "实到")
                                        .setText(R.id.tv_t4, "应时长")
                                        .setText(R.id.tv_t5, "实时长")
                                        .setText(R.id.tv_t6, "完成率")

                                    if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.ll_botton, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    } else {
                                        //显示数据到子listview
                                        val time = textview_date.tag.toString().split(",")
                                        //接下来的操作是请求数据并展示
                                        getNetOk(2, time[0], time[1], null, adapterDeptId, item.userId, object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<SafeListBean>) {
                                                item.mData = listData
                                                item.rvVisible = true
                                                // Quarter and year children are per-period rows for
                                                // the person, shown by MyAdapter13 at level 2, which
                                                // is the level at which that adapter expands.
                                                val adapter = MyAdapter13()
                                                adapter.textview_date = textview_date
                                                adapter.dateType = dateType
                                                adapter.level = level + 1
                                                rvData.layoutManager = LinearLayoutManager(mContext)
                                                rvData.adapter = adapter
                                                adapter.setNewData(listData)
                                                helper.setGone(R.id.ll_botton, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                            }
                                        })
                                    }
                                }
                            }
                            3 -> {
                                if (level == 1) {
                                    helper.setText(R.id.tv_t1, "月份")
                                        .setGone(R.id.tv_name, false)
                                        .setText(R.id.tv_t2, "应到")
                                        .setText(R.id.tv_t3, "实到")
                                        .setText(R.id.tv_t4, "应时长")
                                        .setText(R.id.tv_t5, "实时长")
                                        .setText(R.id.tv_t6, "完成率")
                                    if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.ll_botton, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    } else {
                                        // Year mode sends the label text as year and an empty
                                        // mons.
                                        getNetOk(3, textview_date.text.toString(), "", null, adapterDeptId, item.userId, object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<SafeListBean>) {
                                                item.mData = listData
                                                item.rvVisible = true
                                                val adapter = MyAdapter13()
                                                adapter.textview_date = textview_date
                                                adapter.dateType = dateType
                                                adapter.level = level + 1
                                                rvData.layoutManager = LinearLayoutManager(mContext)
                                                rvData.adapter = adapter
                                                adapter.setNewData(listData)
                                                helper.setGone(R.id.ll_botton, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    } else {
                        // For the department list the nested header block is hidden, so the child
                        // MyAdapter1 rows appear without it.
                        helper.setGone(R.id.ll_bottom_top, false)
                        if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                            item.rvVisible = !item.rvVisible
                            helper.setGone(R.id.ll_botton, item.rvVisible)
                            helper.setBackgroundRes(
                                R.id.tv_control,
                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                            )
                        } else {
                            // Same period parsing as initData, using the adapter's own dateType.
                            var year = ""
                            var mons = ""
                            when (dateType) {
                                1 -> { // 按月 yyyy-MM
                                    year = textview_date.text.toString().substring(0, 4)
                                    mons = textview_date.text.toString().substring(5, 7)
                                }
                                2 -> { // 按季 yyyy-QQ
                                    val time = textview_date.tag.toString().split(",")
                                    year = time[0]
                                    mons = time[1]
                                }
                                else -> { // 按年 yyyy
                                    year = textview_date.text.toString()
                                    mons = ""
                                }
                            }
                            // Requests rows for the clicked department only, without a userId.
                            getNetOk(dateType, year, mons, null, item.deptId, null, object : GetNetOkListener {
                                override fun OnReault(listData: MutableList<SafeListBean>) {
                                    item.mData = listData
                                    item.rvVisible = true
                                    // The nested adapter is a MyAdapter1 with adapterDeptId set,
                                    // so when item.deptId has a value its rows take the per-person
                                    // branch above; its level stays at the default 1.
                                    val adapter = MyAdapter1()
                                    adapter.textview_date = textview_date
                                    adapter.dateType = dateType
                                    adapter.adapterDeptId = item.deptId
                                    rvData.layoutManager = LinearLayoutManager(mContext)
                                    rvData.adapter = adapter
                                    adapter.setNewData(listData)
                                    helper.setGone(R.id.ll_botton, item.rvVisible)
                                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                }
                            })
                        }
                    }
                }

            // Runs after the bindings above, so the totals row's control ends with the transparent
            // background instead of an arrow.
            if (item.date == "合计") {
                helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
            }
        }

        //构造数据
        interface GetNetOkListener {
            /**
             * Called once per successfully parsed response, with that response's records.
             */
            fun OnReault(listData: MutableList<SafeListBean>)
        }

        /**
         * Sends a GET to the train analysis endpoint with type "1" while showing a shared progress
         * dialog. The parameters shadow the adapter's own dateType and keep the request's deptId
         * separate from adapterDeptId. Network failures and unparsable responses only dismiss the
         * dialog or log, so the listener is not called and the row stays collapsed.
         */
        fun getNetOk(dateType: Int, year: String, mons: String, month: String?, deptId: String?, userId: String?, listListener: GetNetOkListener) {
            val netUrl = LuYunServiceApi.BASE_URL + "/blade-safe/train/analysis"
            // Shown before the request; onSuccess dismisses it first and onFailure dismisses it
            // too, so a parse error afterwards does not leave it open.
            UtilsKotlin.showProgressDialog(mContext)

            // A null month, deptId or userId leaves its key out of the query instead of sending an
            // empty value.
            val map: MutableMap<String, Any> = HashMap()
            map["dateType"] = dateType.toString()
            // The rb_3 table always queries type "1", which matches the list type initData sends
            // when rb_3 is checked.
            map["type"] = "1"
            map["year"] = year
            map["mons"] = mons
            if (month != null) {
                map["month"] = month
            }
            if (deptId != null) {
                map["deptId"] = deptId
            }
            if (userId != null) {
                map["userId"] = userId
            }
            OkhttpUtil.okHttpGet(
                netUrl,
                map,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtilForKt() {
                    override fun onSuccess(call: Call?, result: String?) {
                        UtilsKotlin.dismissProgressDialog()
                        if (!Utils.isNullAndT(result)) {
                            try {
                                // The response must be an object with a data object whose records
                                // field holds the JSON array of rows; a missing field or a wrong
                                // type throws into the catch below.
                                val jsonObject = JSONObject(result).get("data") as JSONObject
                                @Suppress("BlockingMethodInNonBlockingContext")
                                val data = jsonObject.getString("records")
                                @Suppress("BlockingMethodInNonBlockingContext")
                                val listData = GsonUtils.fromJsonList(data, SafeListBean::class.java)
                                // Results reach the listener when this adapter's adapterDeptId
                                // equals the deptId the request was built with, or when this is
                                // the tenant's table (no adapterDeptId) opening a department's row.
                                if (adapterDeptId == deptId || Utils.isNullAndT(adapterDeptId))
                                    listListener.OnReault(listData)
                            } catch (e: Exception) {
                                XLog.w("------error-----${e.stackTrace}===$result=")
                            }
                        }
                    }

                    // I/O failures only close the dialog, and the row keeps whatever state it had.
                    override fun onFailure(call: Call?, e: IOException?) {
                        UtilsKotlin.dismissProgressDialog()
                    }
                })
        }
    }

    /**
     * Renders one person's per-period rows in quarter or year mode. At level 2 a click fetches
     * that period's records, passing item.date as month, and nests them in a MyAdapter11; at other
     * levels, and in monthly mode, a click does nothing.
     */
    class MyAdapter13 :
        BaseAbstractAdapter<SafeListBean, BaseViewHolder>(R.layout.item_break_rules_stats_new6_new) {
        var level = 1
        var name = ""
        var dateType = 1
        lateinit var textview_date: TextView
        /**
         * Shows dateStr in the first column instead of the commonName that MyAdapter1 uses, and
         * otherwise binds the same counts, durations and rate.
         */
        protected override fun convert(helper: BaseViewHolder?, item: SafeListBean?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false)

            val rvData = helper.getView<RecyclerView>(R.id.rv_data)
            // Rows other than the totals row start with the down arrow; the totals row keeps the
            // background from the layout.
            if (!item.date.equals("合计")) {
                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_down_open)
            }
            helper.setText(R.id.tv1, item.dateStr)
                .setText(R.id.tv2, item.total)
                .setText(R.id.tv4, item.signTotal)
                .setText(R.id.tv5, "${DateUtils.time_utils(item.totalTime.toFloat())}")
                .setText(R.id.tv6, "${DateUtils.time_utils(item.signTime.toFloat())}")
                .setText(R.id.tv7, item.rate)
                .setGone(R.id.ll_botton, item.rvVisible)
                .setOnClickListener(R.id.ll_top) {
                    // The totals row, whose date holds the marker, takes no action.
                    if (item.date == "合计") return@setOnClickListener
                    when (dateType) {
                        2 -> {
                            // The parent MyAdapter1 sets level to 2 when it creates this adapter,
                            // so rows expand only when this table is nested under a person row.
                            if (level == 2) {
                                if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.ll_botton, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    //显示数据到子listview
                                    val time = textview_date.tag.toString().split(",")
                                    //接下来的操作是请求数据并展示
                                    getNetOk(
                                        2,
                                        time[0],
                                        time[1],
                                        item.date,
                                        item.userId,
                                        object : GetNetOkListener {
                                            // Stores the records on the item so later clicks only
                                            // toggle them; MyAdapter11 gets level 3 and this
                                            // adapter's name, which stays empty unless someone
                                            // assigns it.
                                            override fun OnReault(listData: MutableList<SafeListBean>) {
                                                item.mData = listData
                                                item.rvVisible = true
                                                val adapter = MyAdapter11(name, level + 1)
                                                rvData.layoutManager = LinearLayoutManager(mContext)
                                                rvData.adapter = adapter
                                                adapter.setNewData(listData)
                                                helper.setGone(R.id.ll_botton, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                            }
                                        }
                                    )
                                }
                            }
                        }
                        3 -> {
                            if (level == 2) {
                                if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.ll_botton, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    // Year mode sends the label as year, an empty mons and the
                                    // period row's date as month.
                                    getNetOk(
                                        3,
                                        textview_date.text.toString(),
                                        "",
                                        item.date,
                                        item.userId,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<SafeListBean>) {
                                                item.mData = listData
                                                item.rvVisible = true
                                                val adapter = MyAdapter11(name, level + 1)
                                                rvData.layoutManager = LinearLayoutManager(mContext)
                                                rvData.adapter = adapter
                                                adapter.setNewData(listData)
                                                helper.setGone(R.id.ll_botton, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
        }

        //构造数据
        interface GetNetOkListener {
            fun OnReault(listData: MutableList<SafeListBean>)
        }

        /**
         * Sends the same request as MyAdapter1.getNetOk but without a deptId; every parsed result
         * goes to the listener with no department check.
         */
        fun getNetOk(dateType: Int, year: String, mons: String, month: String?, userId: String?, listListener: GetNetOkListener) {
            val netUrl = LuYunServiceApi.BASE_URL + "/blade-safe/train/analysis"
            UtilsKotlin.showProgressDialog(mContext)

            val map: MutableMap<String, Any> = HashMap()
            map["dateType"] = dateType.toString()
            map["type"] = "1"
            map["year"] = year
            map["mons"] = mons
            if (month != null) {
                map["month"] = month
            }
            // Only the person's userId narrows this request.
            if (userId != null) {
                map["userId"] = userId
            }

            OkhttpUtil.okHttpGet(
                netUrl,
                map,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtilForKt() {
                    override fun onSuccess(call: Call?, result: String?) {
                        UtilsKotlin.dismissProgressDialog()
                        if (!Utils.isNullAndT(result)) {
                            try {
                                val jsonObject = JSONObject(result).get("data") as JSONObject
                                val data = jsonObject.getString("records")
                                val listData = GsonUtils.fromJsonList(data, SafeListBean::class.java)
                                // The records are handed over as parsed; no totals row is added to
                                // nested lists.
                                listListener.OnReault(listData)
                            } catch (e: Exception) {
                                XLog.w("------error-----${e.stackTrace}===$result=")
                            }
                        }
                    }

                    override fun onFailure(call: Call?, e: IOException?) {
                        UtilsKotlin.dismissProgressDialog()
                    }
                })
        }
    }

    /**
     * Leaf rows, one training record each, showing date, type, creator, trainer, sign-in and
     * sign-off times, and duration. The rows do not expand; name and level come from the
     * constructor, and name is passed on to the details screen.
     */
    class MyAdapter11(var name: String, var level: Int) :
        BaseAbstractAdapter<SafeListBean, BaseViewHolder>(R.layout.item_break_rules_stats_new8) {
        protected override fun convert(helper: BaseViewHolder?, item: SafeListBean?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false)

            //构造UI
            helper.setText(R.id.tv1, item.date)
                .setText(R.id.tv2, item.trainTypeName)
                .setText(R.id.tv_name, item.createUserName)
                .setText(R.id.tv4, item.trainer)
                .setText(R.id.tv5, item.signInTimeStr)
                .setText(R.id.tv6, item.signOffTimeStr)
                .setText(R.id.tv7, "${DateUtils.time_utils(item.trainDuration.toFloat())}")
                .setOnClickListener(R.id.ll_top) {
                    if (item.date == "合计") return@setOnClickListener
                    // Opens the details screen for this record's trainId with a fixed dateType of
                    // 1, level 2 and an empty title, whatever the table's period mode.
                    val intent = Intent(mContext, SecurityTrainingDetailsActivity::class.java)
                    intent.putExtra("dateType", 1)
                    intent.putExtra("level", 2)
                    intent.putExtra("Id", item.trainId)
                    intent.putExtra("name", name)
                    intent.putExtra("title", "")
                    mContext.startActivity(intent)
                }
        }
    }

    /**
     * Renders the rows of the rb_4 table. In monthly mode each row opens its details directly; in
     * quarter and year mode a level-1 row expands into a nested MyAdapter2 at level 2, whose rows
     * then open details.
     */
    class MyAdapter2 :
        BaseAbstractAdapter<SafeListBean, BaseViewHolder>(R.layout.item_break_rules_stats_new62) {
        var level = 1
        var name = ""
        var dateType = 1
        lateinit var textview_date: TextView
        /**
         * Sent as deptId on every child request; a null value drops the key, while the default
         * empty string is sent as it is.
         */
        var deptId: String? = ""
        /**
         * Binding order matters here: the general texts and icon come first, then the arrow for
         * the mode, then the totals background, then planNum and doneNum, and each step overwrites
         * earlier values on the same views.
         */
        protected override fun convert(helper: BaseViewHolder?, item: SafeListBean?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false)
            val rvData = helper.getView<RecyclerView>(R.id.rv_data)
            if (item.dateStr != "合计") {
                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_down_open)
            }
            //构造UI
            helper.setText(R.id.tv1, item.dateStr)
                .setText(R.id.tv2, item.trainTypeName)
                .setGone(R.id.tv_name, if (dateType == 1) true else false)
                .setText(R.id.tv_name, item.createUserName)
                .setText(R.id.tv4, item.trainer)
                .setText(R.id.tv5, item.total)
                .setText(R.id.tv6, item.signTotal)
                .setText(R.id.tv7, item.rate)
                .setGone(R.id.ll_botton, item.rvVisible)
                .setBackgroundRes(
                    R.id.tv_control,
                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                )
                .setOnClickListener(R.id.ll_top) {
                    // This adapter recognises the totals row by dateStr, not by date.
                    if (item.dateStr == "合计") return@setOnClickListener
                    when (dateType) {
                        // Monthly rows are single trainings and go straight to the details screen
                        // with the row's trainId and name.
                        1 -> {
                            val intent =
                                Intent(mContext, SecurityTrainingDetailsActivity::class.java)
                            intent.putExtra("dateType", 1)
                            intent.putExtra("level", 2)
                            intent.putExtra("Id", item.trainId)
                            intent.putExtra("name", item.name)
                            intent.putExtra("title", "")
                            mContext.startActivity(intent)
                        }
                        2 -> {
                            // Only the top table expands; nested MyAdapter2 rows are created with
                            // level 2 and open details instead.
                            if (level == 1) {
                                if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.ll_botton, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    //显示数据到子listview
                                    val time = textview_date.tag.toString().split(",")
                                    //接下来的操作是请求数据并展示
                                    getNetOk(
                                        2,
                                        time[0],
                                        time[1],
                                        item.date,
                                        deptId,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<SafeListBean>) {
                                                item.mData = listData
                                                item.rvVisible = true
                                                // The child adapter reuses this adapter's period and
                                                // department, so its own row clicks and details use
                                                // the same scope.
                                                val adapter = MyAdapter2()
                                                adapter.textview_date = textview_date
                                                adapter.dateType = dateType
                                                adapter.level = level + 1
                                                adapter.deptId = deptId
                                                rvData.layoutManager = LinearLayoutManager(mContext)
                                                rvData.adapter = adapter
                                                adapter.setNewData(listData)
                                                helper.setGone(R.id.ll_botton, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                            }
                                        }
                                    )
                                }
                            } else {
                                val intent =
                                    Intent(mContext, SecurityTrainingDetailsActivity::class.java)
                                intent.putExtra("dateType", 1)
                                intent.putExtra("level", 2)
                                intent.putExtra("Id", item.trainId)
                                intent.putExtra("name", item.name)
                                intent.putExtra("title", "")
                                mContext.startActivity(intent)
                            }
                        }
                        3 -> {
                            if (level == 1) {
                                if (item.mData != null && item.mData.isNullOrEmpty().not()) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.ll_botton, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    // Year mode sends the label text as year, an empty mons and
                                    // the row's date as month.
                                    getNetOk(
                                        3,
                                        textview_date.text.toString(),
                                        "",
                                        item.date,
                                        deptId,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<SafeListBean>) {
                                                item.mData = listData
                                                item.rvVisible = true
                                                val adapter = MyAdapter2()
                                                adapter.textview_date = textview_date
                                                adapter.dateType = dateType
                                                adapter.level = level + 1
                                                adapter.deptId = deptId
                                                rvData.layoutManager = LinearLayoutManager(mContext)
                                                rvData.adapter = adapter
                                                adapter.setNewData(listData)
                                                helper.setGone(R.id.ll_botton, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_close_open)
                                            }
                                        }
                                    )
                                }
                            } else {
                                val intent =
                                    Intent(mContext, SecurityTrainingDetailsActivity::class.java)
                                intent.putExtra("dateType", 1)
                                intent.putExtra("level", 2)
                                intent.putExtra("Id", item.trainId)
                                intent.putExtra("name", item.name)
                                intent.putExtra("title", "")
                                mContext.startActivity(intent)
                            }
                        }
                    }
                }
            // Rows whose click opens the details screen get a right arrow: every monthly row and
            // every row below level 1.
            when (dateType) {
                1 -> {
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }
                2 -> {
                    if (level != 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                }
                3 -> {
                    if (level != 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                }
            }

            // Applied after the arrow, so the totals row never shows one.
            if (item.dateStr == "合计") {
                helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
            }

            // Top-level rows in quarter and year mode show the plan and done counts in the second
            // and fourth columns instead of the training type and trainer.
            if (level == 1 && dateType != 1) {
                helper.setText(R.id.tv2, "${item.planNum}").setText(R.id.tv4, "${item.doneNum}")
            }
        }

        //构造数据
        interface GetNetOkListener {
            fun OnReault(listData: MutableList<SafeListBean>)
        }

        /**
         * Same shape as MyAdapter1.getNetOk, but with type "2", no userId and no department check
         * on the result, so every parsed response reaches the listener.
         */
        fun getNetOk(dateType: Int, year: String, mons: String, month: String?, deptId: String?, listListener: GetNetOkListener) {
            val netUrl = LuYunServiceApi.BASE_URL + "/blade-safe/train/analysis"
            UtilsKotlin.showProgressDialog(mContext)

            val map: MutableMap<String, Any> = HashMap()
            map["dateType"] = dateType.toString()
            // Type "2" matches the list type initData sends when rb_4 is checked.
            map["type"] = "2"
            map["year"] = year
            map["mons"] = mons
            if (month != null) {
                map["month"] = month
            }
            if (deptId != null) {
                map["deptId"] = deptId
            }
            OkhttpUtil.okHttpGet(
                netUrl,
                map,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtilForKt() {
                    override fun onSuccess(call: Call?, result: String?) {
                        UtilsKotlin.dismissProgressDialog()
                        if (!Utils.isNullAndT(result)) {
                            try {
                                val jsonObject = JSONObject(result).get("data") as JSONObject
                                val data = jsonObject.getString("records")
                                val listData = GsonUtils.fromJsonList(data, SafeListBean::class.java)
                                // The nested MyAdapter2 receives the records as they are, without
                                // a totals row.
                                listListener.OnReault(listData)
                            } catch (e: Exception) {
                                XLog.w("------error-----${e.stackTrace}===$result=")
                            }
                        }
                    }

                    override fun onFailure(call: Call?, e: IOException?) {
                        UtilsKotlin.dismissProgressDialog()
                    }
                })
        }
    }
}
