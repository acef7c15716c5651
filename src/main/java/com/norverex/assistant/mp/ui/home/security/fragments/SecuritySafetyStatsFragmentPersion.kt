/*
 * Shows per-person training statistics for a month, quarter or year chosen by dateType: a header
 * of six totals and a list of training records. setBundleData has to run before the view is built,
 * because initView and configDateTypeViews use dateType and deptId to format textview_date and
 * wire its arrows and picker. Every one of those clicks rewrites textview_date and then calls
 * initData. initData parses that label back into year and mons and fires two SecurityViewModel
 * requests, whose results return through the observers in startObserve.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.DateUtils
import com.norverex.assistant.mp.util.Utils

class SecuritySafetyStatsFragmentPersion : XBaseFragment<SecurityViewModel>() {
    var type = "1"
    /**
     * year and mons are recomputed from textview_date on every initData and are the last two
     * arguments of both requests.
     */
    var year = ""
    var mons = ""
    private var deptId: String? = ""
    private var name: String? = ""
    private var title: String = ""
    private var datetime: String = ""
    /**
     * 1 means month, 2 means quarter, and any other value, including the default 0, means year.
     */
    var dateType = 0
    private var level = 0
    /**
     * In quarter mode the label holds only quarter text plus a tag, so this yyyy-MM string carries
     * the position that the arrows step and that the picker replaces. It starts at the current
     * month.
     */
    var dateType2Time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
    var mAdapter1 = MyAdapter1()
    override fun startObserve() {
        mViewModel.run {
            // initData opens a single progress dialog for two requests, so every observer
            // dismisses it, and the first result or error to arrive closes it.
            mSafelist.observe(this@SecuritySafetyStatsFragmentPersion) {
                dismissProgressDialog()
                mAdapter1.setNewData(it as MutableList<SafeListBean>)
            }
            mSafeTopBean.observe(this@SecuritySafetyStatsFragmentPersion){
                dismissProgressDialog()
                setTopInfo(it)
            }
            errMsg.observe(this@SecuritySafetyStatsFragmentPersion){
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    private fun setTopInfo(it: SafeListBean_Top) {
        requireView().findViewById<TextView>(R.id.tv_pxs).text = it.first.toString()+"次"
        requireView().findViewById<TextView>(R.id.tv_ywcs).text = it.second.toString()+"次"
        requireView().findViewById<TextView>(R.id.tv_wwcs).text = it.third.toString()+"次"
        requireView().findViewById<TextView>(R.id.tv_pxrs).text = it.fourth.toString()
        requireView().findViewById<TextView>(R.id.tv_ywcs2).text = it.fifth.toString()
        requireView().findViewById<TextView>(R.id.tv_wwcs2).text = it.sixth.toString() + "%"

        // For role type 4 the six captions are replaced and fourth and fifth are treated as
        // durations through DateUtils.time_utils. sixth loses its percent sign. These writes
        // overwrite the values set just above.
        if(MateApplication.roleType == "4"){
            requireView().findViewById<TextView>(R.id.tv_1).text = "月应参与数:"
            requireView().findViewById<TextView>(R.id.tv_2).text = "参与数:"
            requireView().findViewById<TextView>(R.id.tv_3).text = "待参与数:"
            requireView().findViewById<TextView>(R.id.tv_4).text = "应培训时长:"
            requireView().findViewById<TextView>(R.id.tv_5).text = "培训时长:"
            requireView().findViewById<TextView>(R.id.tv_6).text = "完成率:"
            requireView().findViewById<TextView>(R.id.tv_pxrs).text = DateUtils.time_utils(it.fourth.toFloat())
            requireView().findViewById<TextView>(R.id.tv_ywcs2).text = DateUtils.time_utils(it.fifth.toFloat())
            requireView().findViewById<TextView>(R.id.tv_wwcs2).text = it.sixth.toString()
        }
    }

    /**
     * Call this before initView, which takes dateType and deptId from here. Without it dateType
     * stays 0 and the screen runs in year mode.
     */
    fun setBundleData(dateType: Int, level: Int, deptId: String?, name: String?, title: String, datetime: String) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.name = name
        this.title = title
        this.datetime = datetime
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        // This must run before any initData, because initData parses the text or tag written into
        // textview_date here.
        configDateTypeViews()
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        //初始化adapter
        mAdapter1.run {
            // The adapter gets copies of the label, dateType and deptId once, so later changes to
            // the fragment's fields do not reach it.
            textview_date = requireView().findViewById(R.id.textview_date)
            dateType = this@SecuritySafetyStatsFragmentPersion.dateType
            adapterDeptId = this@SecuritySafetyStatsFragmentPersion.deptId
        }
    }
    //配置默认按月/季/年统计日期类型
    private fun configDateTypeViews() {
        if (dateType == 1) {//默认按月
            // The month label is yyyy-MM text, and initData slices it by character position.
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else if (dateType == 2) {//默认按季度
            // The tag gets getYearQuarterValue's result, which initData splits on a comma into
            // year and mons.
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getYearQuarter(dateType2Time)
            requireView().findViewById<TextView>(R.id.textview_date).tag = Utils.getYearQuarterValue(dateType2Time)
        } else {//默认按年
            // The year label holds only the year, which initData sends with an empty mons.
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        //左右滑动日期
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // The if has no braces, so the whole if/else below is its body, and a click that
            // fastClick(1) rejects changes nothing.
            if (fastClick(1))
                if (dateType == 1) {
                    //上个月
                    val p = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", 2, -1)
                    // In month mode the label text itself is the state, so the previous month is
                    // derived from it.
                    requireView().findViewById<TextView>(R.id.textview_date).text = p
                    initData()
                } else if (dateType == 2) {
                    //上一季度
                    dateType2Time = Utils.nextDate(dateType2Time, "yyyy-MM", 2, -3)
                    // A quarter step moves dateType2Time by three months and rebuilds both the
                    // quarter text and the tag from it.
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getYearQuarter(dateType2Time)
                    requireView().findViewById<TextView>(R.id.textview_date).tag = Utils.getYearQuarterValue(dateType2Time)
                    initData()
                } else {
                    //上一年
                    val p = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", 1, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = p
                    initData()
                }
        }
        //左右滑动日期
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1))
                if (dateType == 1) {
                    //下个月
                    val p = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", 2, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = p
                    initData()
                } else if (dateType == 2) {
                    //下一季度
                    dateType2Time = Utils.nextDate(dateType2Time, "yyyy-MM", 2, 3)
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getYearQuarter(dateType2Time)
                    requireView().findViewById<TextView>(R.id.textview_date).tag = Utils.getYearQuarterValue(dateType2Time)
                    initData()
                } else {
                    //下一年
                    val p = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", 1, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = p
                    initData()
                }
        }
        //日期时间选择
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1))
                // The picker gets the label and dateType. Only in quarter mode does this callback
                // update dateType2Time, text and tag itself; in the other modes initData reads the
                // label as the picker left it.
                showTimePicketPickerYearQuarter(requireView().findViewById<TextView>(R.id.textview_date), dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        if (dateType == 2) {
                            dateType2Time = date
                            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getYearQuarter(dateType2Time)
                            requireView().findViewById<TextView>(R.id.textview_date).tag = Utils.getYearQuarterValue(dateType2Time)
                        }
                        initData()
                    }

                })
        }
    }
    override fun initData() {
        showProgressDialog()
        // Any value other than 1 or 2 is treated as a bare year, matching configDateTypeViews.
        if (dateType != 1 && dateType != 2) {
            year = requireView().findViewById<TextView>(R.id.textview_date).text.toString()
            mons = ""
        } else if (dateType == 2) {
            // The tag must split into at least two comma-separated parts, since p[1] is read.
            val p = requireView().findViewById<TextView>(R.id.textview_date).tag.toString().split(",")
            year = p[0]
            mons = p[1]

        } else {
            // Month text has the form yyyy-MM: characters 0 to 3 are the year and 5 to 6 are the
            // month after the dash, so the label needs at least seven characters.
            year = requireView().findViewById<TextView>(R.id.textview_date).text.toString().substring(0, 4)
            mons = requireView().findViewById<TextView>(R.id.textview_date).text.toString().substring(5, 7)
        }

        // Both requests get identical arguments: deptId, dateType as a string, a fixed "1", year
        // and mons.
        mViewModel.checkProessPXTJFX3New(
            deptId,
            "$dateType",
            "1",
            year,
            mons
        )

        mViewModel.checkProessTop3New(
            deptId,
            "$dateType",
            "1",
            year,
            mons
        )
    }

    override fun getContentView() = R.layout.fragment_security_sefety_stats6_new_persion

    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java

    /**
     * Binds one SafeListBean per row; convert reads only the item, not the fields copied in from
     * initView.
     */
    class MyAdapter1() : BaseAbstractAdapter<SafeListBean, BaseViewHolder>(R.layout.item_break_rules_stats_new6_new) {
        lateinit var textview_date: TextView
        var level = 1
        var name = ""
        var dateType = 1
        var adapterDeptId: String? = null

        override fun convert(helper: BaseViewHolder?, item: SafeListBean?) {
            if (helper == null || item == null) {
                return
            }

            // Non-recyclable holders are not reused for other rows.
            helper.isRecyclable = false
            // trainDuration is converted to Float and formatted by DateUtils.time_utils, the same
            // formatter the header uses for role type 4. tv8 gets true from setGone while
            // ll_botton and tv_control get false.
            helper.setText(R.id.tv4, item.date)
                .setText(R.id.tv3, item.trainTypeName)
                    .setText(R.id.tv_teacher, item.trainer)
                    .setText(R.id.tv5, item.commonName)
                    .setText(R.id.tv6, "${item.signInTimeStr}")
                    .setText(R.id.tv7, "${item.signOffTimeStr}")
                    .setText(R.id.tv8, "${DateUtils.time_utils(item.trainDuration.toFloat())}")
                    .setGone(R.id.tv8,true)
                    .setGone(R.id.ll_botton,false)
                    .setGone(R.id.tv_control, false)
        }

    }


}
