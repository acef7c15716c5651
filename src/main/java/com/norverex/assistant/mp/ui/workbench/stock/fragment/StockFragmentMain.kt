/*
 * Shows a stock summary for one month or one year, split into the kinds QC, DQRK, DQCK, DQKC and
 * QM, each broken down by the item types FDJ, DP, DQ, CS, HXP and LT. setBundleData stores the
 * period mode before the view is built, and initView fills in the starting period and wires the
 * arrow and picker controls. Each change of period calls initData, which picks which kind block is
 * visible and asks TyreViewModel.checkStockList for rows. The mStock observer passes those rows to
 * setData, which totals them and fills the cells. setData also points the cell click handlers at
 * per-kind lists that are sent as JSON to a details screen.
 */
package com.norverex.assistant.mp.ui.workbench.stock.fragment

import android.view.View

import androidx.lifecycle.Observer

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockDetailsActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockInAndOutActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_stock_main.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * The date on textview_date is the single source of the current period: initData, both navigation
 * methods and the arrow handlers all read it back from the view rather than keeping a separate
 * field.
 */
class StockFragmentMain : XBaseFragment<TyreViewModel>() {

    /**
     * Set by a cell's click handler just before navigating, to a value from "1" to "6" in the
     * order fdj, dp, dq, cs, yhp, lt; it is sent to both details screens as the "which_btn" extra.
     */
    private var which_btn = "1"
    /**
     * 1 selects month mode ("yyyy-MM") and 2 selects year mode ("yyyy"); any other value skips the
     * title and default-date setup in initView, and the arrows then step by year because they only
     * test for 1.
     */
    private var dateType: Int = 0           //时间（月 年）
    private var name: String = ""
    private var title: String = ""
    private var dateTime: String = ""

    /**
     * Set by a click handler to one of list1..list5, not to a copy, so it is the same list object
     * that the next setData call clears and refills.
     */
    var list_to: MutableList<StockBean> = mutableListOf()
    /**
     * list1 to list5 hold the rows of kinds QC, DQRK, DQCK, DQKC and QM in that order; setData
     * rebuilds all of them from each response.
     */
    var list1 = mutableListOf<StockBean>()
    var list2 = mutableListOf<StockBean>()
    var list3 = mutableListOf<StockBean>()
    var list4 = mutableListOf<StockBean>()
    var list5 = mutableListOf<StockBean>()

    override fun startObserve() {

        mViewModel.apply {
            // Both observers dismiss the dialog that initData shows, so every load ends the
            // progress display whether it succeeds or fails.
            mStock.observe(this@StockFragmentMain, Observer {
                dismissProgressDialog()
                setData(it)
            })
            errMsg.observe(this@StockFragmentMain, Observer {
                dismissProgressDialog()
                // errMsg may emit null; only a non-null message is shown as a toast.
                it?.let {
                    showToastMessage(it)
                }
            })
        }
    }

    /**
     * Must be called before initView runs, because initView reads dateType and dateTime once to
     * choose the titles and the starting period; later calls only affect the arrow and picker
     * handlers.
     */
    public fun setBundleData(dateType: Int, name: String, title: String, dateTime: String) {
        this.dateType = dateType
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }

    override fun initView() {

        // Each tag equals the kind code that setData matches for that block, and it is passed on
        // as the "kind" extra, so the details screen receives the same code as the rows in its
        // list.
        ll_qcs.setTag("QC")
        ll_dqrk.setTag("DQRK")
        ll_dqck.setTag("DQCK")
        ll_dykc.setTag("DQKC")
        ll_qms.setTag("QM")

        onResumeInitData = true

        configDateTypeViews()

        // In month mode the three titles get the month wording, in year mode the year wording;
        // other dateType values leave the layout's own text.
        if (dateType == 1) {
            tv_dyrk_title.text = "当月入库"
            tv_dyck_title.text = "当月出库"
            tv_dykc_title.text = "当月库存"
        } else if (dateType == 2) {
            tv_dyrk_title.text = "当年入库"
            tv_dyck_title.text = "当年出库"
            tv_dykc_title.text = "当年库存"
        }

        // The default period is the current month or year, formatted the same way initData later
        // compares against, so the current-period branch there matches on first load.
        if (dateType == 1) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else if (dateType == 2) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }

        // A non-empty dateTime from setBundleData replaces the default period and must follow the
        // same "yyyy-MM" or "yyyy" format, because initData tells month from year by text length
        // alone.
        if (!Utils.isNullAndT(dateTime)) {
            textview_date.text = dateTime
        }

        // Each handler runs only when fastClick(1) returns true; it asks Utils.nextDate for the
        // period one unit earlier, writes it into textview_date, then reloads.
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    // The format passed here must match the text already shown, since
                    // Utils.nextDate parses the current label with it.
                    val date = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    textview_date.text = date
                    initData()
                } else {
                    val date = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                    textview_date.text = date
                    initData()
                }
            }
        }

        // Mirrors the left arrow with an offset of +1 month or +1 year, again writing the new
        // period before initData reads it.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val date = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    textview_date.text = date
                    initData()
                } else {
                    val date = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                    textview_date.text = date
                    initData()
                }
            }
        }

        // The picker receives textview_date and dateType; the callback ignores its date argument
        // and calls initData, which reads the period from textview_date.
        textview_date.setOnClickListener {
            if (fastClick(1))
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
        }
    }


    /**
     * 点击跳转详情
     */
    private fun toDetails(view: View) {
        // Anko turns each pair into an intent extra; "kind" is sent as the tag object itself,
        // while toDetails2 sends it as a String.
        startActivity<StockDetailsActivity>(
            "which_btn" to which_btn,
            "kind" to view.getTag(),
            "time" to textview_date.text.toString(),
            "list" to list_toData(list_to).toJson()
        )
    }

    /**
     * 点击跳转详情
     */
    private fun toDetails2(view: View, tit: String) {
        // Used for the DQRK and DQCK blocks; tit is sent as both "name" and "title", and the
        // period as both "dateTime" and "time".
        startActivity<StockInAndOutActivity>(
            "which_btn" to which_btn,
            "kind" to view.getTag().toString(),
            "name" to tit,
            "dateTime" to textview_date.text.toString(),
            "title" to tit,
            "time" to textview_date.text.toString(),
            "list" to list_toData(list_to).toJson()
        )
    }

    /**
     * Wraps the chosen list so it can be serialized with toJson for the "list" extra; the details
     * screens get a JSON string, not the StockBean objects.
     */
    data class list_toData(var list_to: MutableList<StockBean>) : CommonConfig()

    /**
     * Called from the arrows and the picker after the period text changes; the result arrives
     * later through the mStock observer, which calls setData.
     */
    override fun initData() {

        showProgressDialog()

        /**
         * Length tells the mode apart: a "yyyy-MM" label such as "2024-05" has 7 characters, a
         * "yyyy" label has 4, so more than 4 means month mode.
         */
        if (textview_date.text.toString().length > 4) {
            // When the shown period equals the current month, the DQKC block stays visible and the
            // QM block is hidden; any other month shows QM instead, so exactly one of the two is
            // visible after each load.
            if (textview_date.text.toString() == Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy-MM"
                )
            ) {
                ll_dykc.visibility = View.VISIBLE
                ll_qms.visibility = View.GONE
            } else {
                ll_dykc.visibility = View.GONE
                ll_qms.visibility = View.VISIBLE
            }

        } else {
            if (textview_date.text.toString() == Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy"
                )
            ) {
                ll_dykc.visibility = View.VISIBLE
                ll_qms.visibility = View.GONE
            } else {
                ll_dykc.visibility = View.GONE
                ll_qms.visibility = View.VISIBLE
            }
        }

        /**
         * The period text is passed exactly as displayed, so its format decides whether the view
         * model is asked for a month or a year.
         */
        mViewModel.checkStockList(textview_date.text.toString())
    }

    private fun setData(it: List<StockBean>) {

        // 每次加载只保留本期数据
        list1.clear()
        // Clearing in place keeps list_to valid as a reference, since it may point to one of these
        // same list objects.
        list2.clear()
        list3.clear()
        list4.clear()
        list5.clear()

        // 期初累计
        var qcsAmount = 0.0
        var qcsCount = 0

        // 本期入库累计
        var dyrkAmount = 0.0
        var dyrkCount = 0

        // 本期出库累计
        var dyckAmount = 0.0
        var dyckCount = 0

        // 本期库存累计
        var dykcAmount = 0.0
        var dykcCount = 0

        // 期末累计
        var qmsAmount = 0.0
        var qmsCount = 0

        // 先按零值重置各行汇总与分类单元格
        qcs_je.text = "期初金额" + "    " + NumUtils.getLongString(qcsAmount) + "元"
        // Each total line is written once before the loop, so a kind with no rows in this response
        // shows zero instead of the previous period's figures.
        qcs_sl.text = "期初数量" + "    " + NumUtils.getLongString(qcsCount)
        dyrk_je.text = "本期入库" + "    " + NumUtils.getLongString(dyrkAmount) + "元"
        dyrk_sl.text = "本期入库" + "    " + NumUtils.getLongString(dyrkCount)
        dyck_je.text = "本期出库" + "    " + NumUtils.getLongString(dyckAmount) + "元"
        dyck_sl.text = "本期出库" + "    " + NumUtils.getLongString(dyckCount)
        dykc_je.text = "本期库存" + "    " + NumUtils.getLongString(dykcAmount) + "元"
        dykc_sl.text = "本期库存" + "    " + NumUtils.getLongString(dykcCount)
        qms_je.text = "期末金额" + "    " + NumUtils.getLongString(qmsAmount) + "元"
        qms_sl.text = "期末数" + "    " + NumUtils.getLongString(qmsCount)
        // The 30 count cells are five kinds times six types; every one is reset to zero, and only
        // cells with a matching row are overwritten below.
        listOf(
            qcs_fdj_num, qcs_dp_num, qcs_dq_num, qcs_cs_num, qcs_yhp_num, qcs_lt_num,
            dyrk_fdj_num, dyrk_dp_num, dyrk_dq_num, dyrk_cs_num, dyrk_yhp_num, dyrk_lt_num,
            dyck_fdj_num, dyck_dp_num, dyck_dq_num, dyck_cs_num, dyck_yhp_num, dyck_lt_num,
            dykc_fdj_num, dykc_dp_num, dykc_dq_num, dykc_cs_num, dykc_yhp_num, dykc_lt_num,
            qms_fdj_num, qms_dp_num, qms_dq_num, qms_cs_num, qms_yhp_num, qms_lt_num
        ).forEach { it.text = NumUtils.getLongString(0) }
        listOf(
            qcs_fdj_je, qcs_dp_je, qcs_dq_je, qcs_cs_je, qcs_yhp_je, qcs_lt_je,
            dyrk_fdj_je, dyrk_dp_je, dyrk_dq_je, dyrk_cs_je, dyrk_yhp_je, dyrk_lt_je,
            dyck_fdj_je, dyck_dp_je, dyck_dq_je, dyck_cs_je, dyck_yhp_je, dyck_lt_je,
            dykc_fdj_je, dykc_dp_je, dykc_dq_je, dykc_cs_je, dykc_yhp_je, dykc_lt_je,
            qms_fdj_je, qms_dp_je, qms_dq_je, qms_cs_je, qms_yhp_je, qms_lt_je
        ).forEach { it.text = "¥" + NumUtils.getLongString(0.0) }

        // Rows are routed by kind into one of five blocks; a row whose kind matches none of the
        // five codes is ignored and counts toward no total.
        for (i in it) {

            // Example: rows QC/FDJ with quantity 3 and totalPrice 150.0, then QC/DP with quantity
            // 2 and totalPrice 80.0, give qcsAmount 230.0 and qcsCount 5, while the FDJ cells show
            // 3 and ¥150.0 and the DP cells show 2 and ¥80.0.
            if (i.kind == "QC") {
                list1.add(i)
                qcsAmount += i.totalPrice
                qcsCount += i.quantity

                // The total line is rewritten after every matching row, so once the loop ends it
                // holds the sum over all rows of this kind.
                qcs_je.text = "期初金额" + "    " + NumUtils.getLongString(qcsAmount) + "元"
                qcs_sl.text = "期初数量" + "    " + NumUtils.getLongString(qcsCount)
                // Listeners are attached only when at least one row of this kind arrives; each one
                // records the cell's which_btn and the kind's list and then opens
                // StockDetailsActivity with the ll_qcs tag.
                ll_qcs_fdj.setOnClickListener {
                    which_btn = "1"
                    list_to = list1
                    toDetails(ll_qcs)
                }
                ll_qcs_dp.setOnClickListener {
                    which_btn = "2"
                    list_to = list1
                    toDetails(ll_qcs)
                }
                ll_qcs_dq.setOnClickListener {
                    which_btn = "3"
                    list_to = list1
                    toDetails(ll_qcs)
                }
                ll_qcs_cs.setOnClickListener {
                    which_btn = "4"
                    list_to = list1
                    toDetails(ll_qcs)
                }
                ll_qcs_yhp.setOnClickListener {
                    which_btn = "5"
                    list_to = list1
                    toDetails(ll_qcs)
                }
                ll_qcs_lt.setOnClickListener {
                    which_btn = "6"
                    list_to = list1
                    toDetails(ll_qcs)
                }

                // Each type cell shows the values of a single row, not a sum; if two rows share a
                // kind and type, the one later in the list is what stays on screen.
                if (i.type == "FDJ") {
                    qcs_fdj_num.text = NumUtils.getLongString(i.quantity)
                    qcs_fdj_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DP") {
                    qcs_dp_num.text = NumUtils.getLongString(i.quantity)
                    qcs_dp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DQ") {
                    qcs_dq_num.text = NumUtils.getLongString(i.quantity)
                    qcs_dq_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "CS") {
                    qcs_cs_num.text = NumUtils.getLongString(i.quantity)
                    qcs_cs_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                // Rows of type HXP are written to the yhp cells; no other type string reaches
                // them.
                if (i.type == "HXP") {
                    qcs_yhp_num.text = NumUtils.getLongString(i.quantity)
                    qcs_yhp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "LT") {
                    qcs_lt_num.text = NumUtils.getLongString(i.quantity)
                    qcs_lt_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
            }

            // Same summing as the QC block, but for DQRK rows stored in list2.
            if (i.kind == "DQRK") {
                list2.add(i)
                dyrkAmount += i.totalPrice
                dyrkCount += i.quantity

                dyrk_je.text = "本期入库" + "    " + NumUtils.getLongString(dyrkAmount) + "元"

                dyrk_sl.text = "本期入库" + "    " + NumUtils.getLongString(dyrkCount)

                // The DQRK cells open StockInAndOutActivity through toDetails2 with the ll_dqrk
                // tag, unlike the QC, DQKC and QM blocks, which use toDetails.
                ll_dyrk_fdj.setOnClickListener {
                    which_btn = "1"
                    list_to = list2
                    toDetails2(ll_dqrk, "本期入库")
                }
                ll_dyrk_dp.setOnClickListener {
                    which_btn = "2"
                    list_to = list2
                    toDetails2(ll_dqrk, "本期入库")
                }
                ll_dyrk_dq.setOnClickListener {
                    which_btn = "3"
                    list_to = list2
                    toDetails2(ll_dqrk, "本期入库")
                }
                ll_dyrk_cs.setOnClickListener {
                    which_btn = "4"
                    list_to = list2
                    toDetails2(ll_dqrk, "本期入库")
                }
                ll_dyrk_yhp.setOnClickListener {
                    which_btn = "5"
                    list_to = list2
                    toDetails2(ll_dqrk, "本期入库")
                }
                ll_dyrk_lt.setOnClickListener {
                    which_btn = "6"
                    list_to = list2
                    toDetails2(ll_dqrk, "本期入库")
                }

                if (i.type == "FDJ") {
                    dyrk_fdj_num.text = NumUtils.getLongString(i.quantity)
                    dyrk_fdj_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DP") {
                    dyrk_dp_num.text = NumUtils.getLongString(i.quantity)
                    dyrk_dp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DQ") {
                    dyrk_dq_num.text = NumUtils.getLongString(i.quantity)
                    dyrk_dq_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "CS") {
                    dyrk_cs_num.text = NumUtils.getLongString(i.quantity)
                    dyrk_cs_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "HXP") {
                    dyrk_yhp_num.text = NumUtils.getLongString(i.quantity)
                    dyrk_yhp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "LT") {
                    dyrk_lt_num.text = NumUtils.getLongString(i.quantity)
                    dyrk_lt_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
            }

            // DQCK rows go to list3 and their own totals, following the same pattern as DQRK.
            if (i.kind == "DQCK") {
                list3.add(i)
                dyckAmount += i.totalPrice
                dyckCount += i.quantity

                dyck_je.text = "本期出库" + "    " + NumUtils.getLongString(dyckAmount) + "元"

                dyck_sl.text = "本期出库" + "    " + NumUtils.getLongString(dyckCount)

                // Like the DQRK cells, these go through toDetails2, here with the ll_dqck tag and
                // the outbound label.
                ll_dyck_fdj.setOnClickListener {
                    which_btn = "1"
                    list_to = list3
                    toDetails2(ll_dqck, "本期出库")
                }
                ll_dyck_dp.setOnClickListener {
                    which_btn = "2"
                    list_to = list3
                    toDetails2(ll_dqck, "本期出库")
                }
                ll_dyck_dq.setOnClickListener {
                    which_btn = "3"
                    list_to = list3
                    toDetails2(ll_dqck, "本期出库")
                }
                ll_dyck_cs.setOnClickListener {
                    which_btn = "4"
                    list_to = list3
                    toDetails2(ll_dqck, "本期出库")
                }
                ll_dyck_yhp.setOnClickListener {
                    which_btn = "5"
                    list_to = list3
                    toDetails2(ll_dqck, "本期出库")
                }
                ll_dyck_lt.setOnClickListener {
                    which_btn = "6"
                    list_to = list3
                    toDetails2(ll_dqck, "本期出库")
                }

                if (i.type == "FDJ") {
                    dyck_fdj_num.text = NumUtils.getLongString(i.quantity)
                    dyck_fdj_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DP") {
                    dyck_dp_num.text = NumUtils.getLongString(i.quantity)
                    dyck_dp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DQ") {
                    dyck_dq_num.text = NumUtils.getLongString(i.quantity)
                    dyck_dq_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "CS") {
                    dyck_cs_num.text = NumUtils.getLongString(i.quantity)
                    dyck_cs_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "HXP") {
                    dyck_yhp_num.text = NumUtils.getLongString(i.quantity)
                    dyck_yhp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "LT") {
                    dyck_lt_num.text = NumUtils.getLongString(i.quantity)
                    dyck_lt_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
            }

            // DQKC rows are collected into list4; initData shows this block only when the period
            // is the current one.
            if (i.kind == "DQKC") {
                list4.add(i)

                dykcAmount += i.totalPrice
                dykcCount += i.quantity

                dykc_je.text = "本期库存" + "    " + NumUtils.getLongString(dykcAmount) + "元"

                dykc_sl.text = "本期库存" + "    " + NumUtils.getLongString(dykcCount)
                // These cells open StockDetailsActivity with the ll_dykc tag, which is "DQKC" and
                // so matches the kind checked here.
                ll_dykc_fdj.setOnClickListener {
                    which_btn = "1"
                    list_to = list4
                    toDetails(ll_dykc)
                }
                ll_dykc_dp.setOnClickListener {
                    which_btn = "2"
                    list_to = list4
                    toDetails(ll_dykc)
                }
                ll_dykc_dq.setOnClickListener {
                    which_btn = "3"
                    list_to = list4
                    toDetails(ll_dykc)
                }
                ll_dykc_cs.setOnClickListener {
                    which_btn = "4"
                    list_to = list4
                    toDetails(ll_dykc)
                }
                ll_dykc_yhp.setOnClickListener {
                    which_btn = "5"
                    list_to = list4
                    toDetails(ll_dykc)
                }
                ll_dykc_lt.setOnClickListener {
                    which_btn = "6"
                    list_to = list4
                    toDetails(ll_dykc)
                }
                if (i.type == "FDJ") {
                    dykc_fdj_num.text = NumUtils.getLongString(i.quantity)
                    dykc_fdj_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DP") {
                    dykc_dp_num.text = NumUtils.getLongString(i.quantity)
                    dykc_dp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DQ") {
                    dykc_dq_num.text = NumUtils.getLongString(i.quantity)
                    dykc_dq_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "CS") {
                    dykc_cs_num.text = NumUtils.getLongString(i.quantity)
                    dykc_cs_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "HXP") {
                    dykc_yhp_num.text = NumUtils.getLongString(i.quantity)
                    dykc_yhp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "LT") {
                    dykc_lt_num.text = NumUtils.getLongString(i.quantity)
                    dykc_lt_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
            }
            // QM rows are collected into list5; initData shows this block only for a period other
            // than the current one.
            if (i.kind == "QM") {
                list5.add(i)
                qmsAmount += i.totalPrice
                qmsCount += i.quantity

                qms_je.text = "期末金额" + "    " + NumUtils.getLongString(qmsAmount) + "元"

                qms_sl.text = "期末数" + "    " + NumUtils.getLongString(qmsCount)
                // These cells open StockDetailsActivity with the ll_qms tag "QM" and list5 as the
                // list.
                ll_qms_fdj.setOnClickListener {
                    which_btn = "1"
                    list_to = list5
                    toDetails(ll_qms)
                }
                ll_qms_dp.setOnClickListener {
                    which_btn = "2"
                    list_to = list5
                    toDetails(ll_qms)
                }
                ll_qms_dq.setOnClickListener {
                    which_btn = "3"
                    list_to = list5
                    toDetails(ll_qms)
                }
                ll_qms_cs.setOnClickListener {
                    which_btn = "4"
                    list_to = list5
                    toDetails(ll_qms)
                }
                ll_qms_yhp.setOnClickListener {
                    which_btn = "5"
                    list_to = list5
                    toDetails(ll_qms)
                }
                ll_qms_lt.setOnClickListener {
                    which_btn = "6"
                    list_to = list5
                    toDetails(ll_qms)
                }
                // The same per-type cell filling as in the other four blocks, writing to the qms
                // cells.
                if (i.type == "FDJ") {
                    qms_fdj_num.text = NumUtils.getLongString(i.quantity)
                    qms_fdj_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DP") {
                    qms_dp_num.text = NumUtils.getLongString(i.quantity)
                    qms_dp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "DQ") {
                    qms_dq_num.text = NumUtils.getLongString(i.quantity)
                    qms_dq_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "CS") {
                    qms_cs_num.text = NumUtils.getLongString(i.quantity)
                    qms_cs_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "HXP") {
                    qms_yhp_num.text = NumUtils.getLongString(i.quantity)
                    qms_yhp_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
                if (i.type == "LT") {
                    qms_lt_num.text = NumUtils.getLongString(i.quantity)
                    qms_lt_je.text = "¥" + NumUtils.getLongString(i.totalPrice)
                }
            }
        }
    }

    /**
     * Supplies the class used for the generic view model type, so mViewModel is a TyreViewModel
     * and exposes mStock, errMsg and checkStockList.
     */
    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java

    private fun configDateTypeViews() {

    }

    /**
     * Every synthetic view reference used above, such as textview_date and the ll_ and _num cells,
     * must exist in this layout.
     */
    override fun getContentView(): Int = R.layout.fragment_stock_main


}
