/*
 * Shows a paged list of stock returns for one period and one part category, with summary totals
 * and a count for each of six category tabs. initView wires the period arrows, the date picker,
 * the category tabs, swipe refresh and load-more, and each of these sets current and then calls
 * initData. initData reads the period from the date TextView and sends it with type, size and
 * current to TyreViewModel.checkStockTKGLList. Replies arrive through mStocktkjl and errMsg, which
 * startObserve observes: a reply replaces or extends the list depending on current, and an error
 * rolls the page number back. The date TextView is shared state, since its text is both what the
 * user sees and the period the next request sends.
 */
package com.norverex.assistant.mp.ui.workbench.stock.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record66
import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.datas.TypeTotal123
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Calendar

/**
 * Keeps the paging, period and category state in fields, so every trigger changes those fields
 * first and then reloads through initData.
 */
class StockFragmentTkgl : XBaseFragment<TyreViewModel>() {
    /**
     * A value of 1 selects month stepping with the "yyyy-MM" pattern, and any other value steps by
     * year with "yyyy". Only 1 and 2 set a starting text in initView, so another value keeps the
     * layout's text unless dateTime is given.
     */
    private var dateType = 0
    /**
     * size is the page length sent with every request, and current is the 1-based page number.
     * The swipe refresh, a period change, a category change and a return to the screen reset
     * current to 1.
     */
    var size = 10
    var current = 1
    /**
     * One adapter serves the fragment's whole life. The load-more listener drives it and the
     * mStocktkjl observer fills it.
     */
    var mAdapter1 = MyAdapter1()
    override fun getContentView(): Int {
        return R.layout.fragment_stock_tkjl
    }

    override fun providerVMClass(): Class<TyreViewModel> {
        return TyreViewModel::class.java
    }

    /**
     * Both observers use the fragment as lifecycle owner, so they deliver only while it is active.
     */
    override fun startObserve() {
        mViewModel.apply {
            // Each reply refreshes the summary line and the tab counts on every page, not only on
            // page 1, and then updates the list.
            mStocktkjl.observe(this@StockFragmentTkgl) { it: TkjlBean ->
                dismissProgressDialog()
                    // The return count is shown as received, while the total quantity and total
                    // amount go through NumUtils.getLongString.
                    view!!.findViewById<TextView>(R.id.tv_tkcs)
                        .setText("退库次数：" + it.total.retreatCount + "次")
                    view!!.findViewById<TextView>(R.id.tv_tkzs)
                        .setText("退库总数：" + NumUtils.getLongString(it.total.totalNum) + "件")
                    view!!.findViewById<TextView>(R.id.tv_tkze)
                        .setText("退库总额：" + NumUtils.getLongString(it.total.totalPrice))
                    setSix(it.typeTotal)
                // current == 1 means a fresh query (refresh, period change, category change or
                // resume), so the rows replace the list. Any higher page is appended below the
                // rows already shown.
                if (current == 1) {
                    mAdapter1.setNewData(it.detail.records)
                    mAdapter1.notifyDataSetChanged()
                } else {
                    mAdapter1.addData(it.detail.records)
                }
                // A page with fewer than 10 rows is taken as the last one. The test uses the
                // literal 10, not size, so changing size alone does not change it. For example, 7
                // rows on page 2 end loading, and the false argument keeps the end footer shown. A
                // full page of 10 calls loadMoreComplete, so the next scroll asks for page 3,
                // which may come back empty and then end loading.
                if (it.detail.records.size < 10) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }
                mAdapter1.notifyDataSetChanged()
                // Stops the pull-to-refresh spinner after any successful reply, whichever trigger
                // started the request.
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                    false
            }
            // An error clears both progress indicators. If a later page failed, current is stepped
            // back and the adapter shows its fail footer, so the retry asks for the same page
            // again. For example, if page 3 fails, current drops to 2, and the next load-more
            // raises it to 3 again. A failure on page 1 leaves current unchanged.
            errMsg.observe(this@StockFragmentTkgl) {
                dismissProgressDialog()
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                    false
                if (current > 1) {
                    current--
                    mAdapter1.loadMoreFail()
                }
                // A toast appears only when the error message is not null.
                it?.let { showToastMessage(it) }
            }
        }
    }

    // Fills the per-category counts of the six category tabs
    private fun setSix(data: List<TypeTotal123>) {
        // Each entry is matched by exact typeName against six fixed labels. A name that matches
        // none is ignored, and a category missing from the reply keeps whatever count its view
        // showed before.
        for (item in data) {
            if (item.typeName.equals("发动机")) {
                view!!.findViewById<TextView>(R.id.qcs_fdj_num).setText(item.totalNum)
            }
            if (item.typeName.equals("底盘")) {
                view!!.findViewById<TextView>(R.id.qcs_dp_num).setText(item.totalNum)
            }
            if (item.typeName.equals("车身")) {
                view!!.findViewById<TextView>(R.id.qcs_cs_num).setText(item.totalNum)
            }
            if (item.typeName.equals("电器")) {
                view!!.findViewById<TextView>(R.id.qcs_dq_num).setText(item.totalNum)
            }
            if (item.typeName.equals("化学品")) {
                // The 化学品 entry fills the yhp count view, while its tab sends the code HXP.
                view!!.findViewById<TextView>(R.id.qcs_yhp_num).setText(item.totalNum)
            }
            if (item.typeName.equals("轮胎")) {
                view!!.findViewById<TextView>(R.id.qcs_lt_num).setText(item.totalNum)
            }
        }


    }

    private var title: String = ""
    private var dateTime: String = ""
    private var name: String = ""
    /**
     * Only stores the values. initView reads dateType and dateTime, so the call must come before
     * initView for the starting period text to use them. The period arrows read dateType each time
     * they are tapped.
     */
    fun setBundleData(dateType: Int, name: String, title: String, dateTime: String) {
        this.dateType = dateType
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }

    /**
     * The category code sent with every request. It starts as FDJ, which matches the tab that
     * initView highlights first.
     */
    private var type = "FDJ"
    @SuppressLint("ResourceAsColor")
    override fun initView() {
        onResumeInitData = true
        // Sets up the vertical list. Nested scrolling is turned off further down.
        view!!.findViewById<RecyclerView>(R.id.rv_data)
            .setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
        view!!.findViewById<RecyclerView>(R.id.rv_data).setAdapter(mAdapter1)
        view!!.findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        // Marks the FDJ tab as selected at start, using the same blue background and white texts
        // that the tab's click handler applies.
        view!!.findViewById<LinearLayout>(R.id.ll_fdj)
            .setBackgroundResource(R.drawable.shape_circle_5_bg_blue)
        view!!.findViewById<TextView>(R.id.dyck_fdj_name)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white
                )
            )
        view!!.findViewById<TextView>(R.id.qcs_fdj_num)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white
                )
            )
        // Load-more moves to the next page before requesting it. The errMsg observer undoes this
        // step if the request fails.
        mAdapter1.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                current++
                initData()
            }
        }, view!!.findViewById(R.id.rv_data))

        view!!.findViewById<RecyclerView>(R.id.rv_data).setNestedScrollingEnabled(false)
        // The starting period is the current month or the current year, formatted with the same
        // pattern that the arrow handlers parse.
        if (dateType == 1) {
            view!!.findViewById<TextView>(R.id.textview_date)
                .setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM"))
        } else if (dateType == 2) {
            view!!.findViewById<TextView>(R.id.textview_date)
                .setText(
                    Utils.getTimeString(
                        System.currentTimeMillis(), "yyyy"
                    )
                )
        }
        // Unless Utils.isNullAndT flags dateTime, the value passed to setBundleData replaces the
        // default period text. It must then use the pattern that matches dateType, because the
        // arrows parse it with that pattern.
        if (!Utils.isNullAndT(dateTime)) {
            view!!.findViewById<TextView>(R.id.textview_date).setText(dateTime)
        }

        // The left arrow moves the shown period back by one month (dateType 1) or one year (any
        // other value), writes it into the TextView, and reloads page 1. initData reads the new
        // period from that TextView.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // Acts only when fastClick(1) returns true.
            if (fastClick(1)) {
                if (dateType == 1) {
                    view!!.findViewById<TextView>(R.id.textview_date)
                        .setText(
                            Utils.nextDate(
                                view!!.findViewById<TextView>(
                                    R.id.textview_date
                                ).text.toString(), "yyyy-MM", Calendar.MONTH, -1
                            )
                        )
                    current = 1
                    initData()
                } else {
                    val next = Utils.nextDate(
                        view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy",
                        Calendar.YEAR,
                        -1
                    )
                    view!!.findViewById<TextView>(R.id.textview_date).setText(next)
                    current = 1
                    initData()
                }
            }
        }
        // The right arrow mirrors the left one, moving forward by one month or one year.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    view!!.findViewById<TextView>(R.id.textview_date)
                        .setText(
                            Utils.nextDate(
                                view!!.findViewById<TextView>(
                                    R.id.textview_date
                                ).text.toString(), "yyyy-MM", Calendar.MONTH, 1
                            )
                        )
                    current = 1
                    initData()
                } else {
                    val next = Utils.nextDate(
                        view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy",
                        Calendar.YEAR,
                        1
                    )

                    view!!.findViewById<TextView>(R.id.textview_date).setText(next)
                    current = 1
                    initData()
                }
            }
        }
        // The picker is given the date TextView. The callback only resets the page and reloads, so
        // initData sends whatever period text is in that view at that moment.
        view!!.findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(view!!.findViewById<TextView>(R.id.textview_date),
                    dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            current = 1
                            initData()
                        }

                    })
            }
        }
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter1.getItem(position)
            if (item == null) return@setOnItemClickListener
        }

        // Pull-to-refresh reloads the current period and category from page 1.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setColorSchemeColors(resources.getColor(R.color.blue))
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                current = 1
                initData()
            }
        // The amount views of all six tabs are hidden, so each tab shows only its name and count.
        view!!.findViewById<TextView>(R.id.qcs_fdj_je).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.qcs_dp_je).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.qcs_dq_je).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.qcs_cs_je).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.qcs_yhp_je).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.qcs_lt_je).visibility = View.GONE
        // Each tab works the same way: cleanColor greys all tabs and highlights the tapped one,
        // the tab's own name and count turn white, type takes the tab's code, and page 1 is
        // reloaded. cleanColor does not read type, so setting type before or after it gives the
        // same result.
        view!!.findViewById<LinearLayout>(R.id.ll_fdj).setOnClickListener {
            type = "FDJ"
            cleanColor(it)
            view!!.findViewById<TextView>(R.id.dyck_fdj_name)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            view!!.findViewById<TextView>(R.id.qcs_fdj_num)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            current = 1
            initData()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_dp).setOnClickListener {
            cleanColor(it)
            view!!.findViewById<TextView>(R.id.dyck_dp_name)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            view!!.findViewById<TextView>(R.id.qcs_dp_num)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            type = "DP"
            current = 1
            initData()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_dq).setOnClickListener {
            cleanColor(it)
            view!!.findViewById<TextView>(R.id.dyck_dq_name)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            view!!.findViewById<TextView>(R.id.qcs_dq_num)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            type = "DQ"
            current = 1
            initData()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_cs).setOnClickListener {
            cleanColor(it)
            view!!.findViewById<TextView>(R.id.dyck_cs_name)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            view!!.findViewById<TextView>(R.id.qcs_cs_num)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            type = "CS"
            current = 1
            initData()
        }
        // The chemicals tab uses the yhp view ids but sends the code HXP.
        view!!.findViewById<LinearLayout>(R.id.ll_hxp).setOnClickListener {
            cleanColor(it)
            view!!.findViewById<TextView>(R.id.dyck_yhp_name)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            view!!.findViewById<TextView>(R.id.qcs_yhp_num)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            type = "HXP"
            current = 1
            initData()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_lt).setOnClickListener {
            cleanColor(it)
            view!!.findViewById<TextView>(R.id.dyck_lt_name)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            view!!.findViewById<TextView>(R.id.qcs_lt_num)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            type = "LT"
            current = 1
            initData()
        }
        // Opens BusinessProcessInitActivity with a category extra of "12" and the return-process
        // title as extras.
        view!!.findViewById<TextView>(R.id.tv_fqtk).setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                BusinessProcessInitActivity::class.java,
                arrayOf("category" to "12", "title" to "配件退库流程")
            )
        }
    }

    /**
     * Sets every tab background to grey and then makes v blue. It resets all twelve tab texts to
     * their unselected colours, so the caller must turn the selected tab's texts white afterwards,
     * or that tab shows dark text on a blue background.
     */
    private fun cleanColor(v: View) {
        view!!.findViewById<LinearLayout>(R.id.ll_fdj)
            .setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        view!!.findViewById<LinearLayout>(R.id.ll_dp)
            .setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        view!!.findViewById<LinearLayout>(R.id.ll_dq)
            .setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        view!!.findViewById<LinearLayout>(R.id.ll_cs)
            .setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        view!!.findViewById<LinearLayout>(R.id.ll_hxp)
            .setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        view!!.findViewById<LinearLayout>(R.id.ll_lt)
            .setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        v.setBackgroundResource(R.drawable.shape_circle_5_bg_blue)
        view!!.findViewById<TextView>(R.id.dyck_fdj_name)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_black_second
                )
            )
        view!!.findViewById<TextView>(R.id.qcs_fdj_num)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_gray
                )
            )
        view!!.findViewById<TextView>(R.id.dyck_dp_name)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_black_second
                )
            )
        view!!.findViewById<TextView>(R.id.qcs_dp_num)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_gray
                )
            )
        view!!.findViewById<TextView>(R.id.dyck_dq_name)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_black_second
                )
            )
        view!!.findViewById<TextView>(R.id.qcs_dq_num)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_gray
                )
            )
        view!!.findViewById<TextView>(R.id.dyck_cs_name)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_black_second
                )
            )
        view!!.findViewById<TextView>(R.id.qcs_cs_num)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_gray
                )
            )
        view!!.findViewById<TextView>(R.id.dyck_yhp_name)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_black_second
                )
            )
        view!!.findViewById<TextView>(R.id.qcs_yhp_num)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_gray
                )
            )
        view!!.findViewById<TextView>(R.id.dyck_lt_name)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_black_second
                )
            )
        view!!.findViewById<TextView>(R.id.qcs_lt_num)
            .setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.text_color_gray
                )
            )
    }

    /**
     * Sends the period text, the category code, the page size and the page number. Every caller
     * sets current before calling, and the reply's handling depends on that value.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.checkStockTKGLList(
            view!!.findViewById<TextView>(R.id.textview_date).text.toString(), type, size, current
        )
    }

    override fun onResume() {
        // The reload on return starts again from page 1, so it replaces the list.
        current = 1
        super.onResume()
    }


    /**
     * Binds one Record66 per row. Each optional field that Utils.isNullAndT flags is shown as an
     * empty value after its label. tv_ck is set to empty on every bind, and valueUnit shows
     * createTime in black.
     */
    class MyAdapter1() : BaseQuickAdapter<Record66, BaseViewHolder>(R.layout.item_stock_list) {

        override fun convert(helper: BaseViewHolder?, item: Record66?) {
            // When the holder or the item is null, the row is left as it is.
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_bm, "编码:" + item.code)
                    .setText(R.id.tv_xh, "型号:" + item.model)
                    .setText(R.id.tv_pp, "品牌:" + item.brand)
                    .setText(R.id.tv_dw, "单位:" + (if (Utils.isNullAndT(item.unit)) "" else item.unit))
                    .setText(
                        R.id.tv_gg,
                        "规格:" + (if (Utils.isNullAndT(item.specs)) "" else item.specs)
                    )
                    .setText(R.id.tv_zcs, "退库数量:" + (if (Utils.isNullAndT(item.num)) "" else item.num))
                    .setText(
                        R.id.tv_zmsl,
                        "单价:" + (if (Utils.isNullAndT(item.price)) "" else NumUtils.getLongString(item.price))
                    )
                    .setText(R.id.tv_zmje, "仓库:" + (if (Utils.isNullAndT(item.whName)) "" else item.whName))
                    .setText(R.id.tv_ck, "")
                    .setText(R.id.valueUnit, item.createTime)
                    .setTextColor(
                        R.id.valueUnit, ContextCompat.getColor(
                            mContext, R.color.text_color_black
                        )
                    )
            }
        }
    }

}
