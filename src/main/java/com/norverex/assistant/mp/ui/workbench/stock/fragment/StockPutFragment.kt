/*
 * Shows inbound stock figures for one month or one year: summary totals, six classification rows
 * and a paged list of inbound orders. The period text in the date view is the single shared state
 * that every request reads. The arrows and the picker change that text and call initData, which
 * resets the page to 1 and requests both the statistics and the first page of orders. Responses
 * come back through ViewModel LiveData observers: one fills the summary, the other replaces or
 * appends list pages depending on current. Tapping an order opens its process detail screen.
 */
package com.norverex.assistant.mp.ui.workbench.stock.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.datas.StockPutBottomData
import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Calendar

class StockPutFragment: XBaseFragment<TyreViewModel>() {
    override fun getContentView(): Int {
        return R.layout.fragment_stock_put
    }

    /**
     * A value of 1 selects yyyy-MM month periods and 2 selects yyyy year periods. The arrows treat
     * any value other than 1 as yearly, while initView fills the initial period text only for 1 or
     * 2.
     */
    private var dateType = 0
    private var name: String? = ""
    private var title = ""

    /**
     * This must run before initView, because initView reads dateType only once to choose the
     * format of the initial period text. The name and title values are only stored here.
     */
    fun setBundleData(dateType: Int, name: String?, title: String) {
        this.dateType = dateType
        this.name = name
        this.title = title
    }

    override fun initView() {
        onResumeInitData = true

        // The starting period is the current time written in the period's format, and this text is
        // what every request sends.
        if (dateType == 1) {
            view?.findViewById<TextView>(R.id.textview_date)?.text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else if (dateType == 2) {
            view?.findViewById<TextView>(R.id.textview_date)?.text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }

        // The left arrow steps one period back. The right arrow below does the same thing with +1.
        view?.findViewById<LinearLayout>(R.id.linearLayout_left)?.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    // let returns the shifted string from Utils.nextDate, and run writes it back
                    // before initData, so the reload reads the new period. Calendar.MONTH with -1
                    // asks for the previous month in the same yyyy-MM format.
                    view?.findViewById<TextView>(R.id.textview_date)?.let { it1 ->
                        Utils.nextDate(
                            it1.text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            -1
                        )
                    }.run {
                        view?.findViewById<TextView>(R.id.textview_date)?.text = this
                        initData()
                    }

                } else {
                    view?.findViewById<TextView>(R.id.textview_date)?.let {
                        Utils.nextDate(
                            it.text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            -1
                        )
                    }.run {
                        view?.findViewById<TextView>(R.id.textview_date)?.text = this
                        initData()
                    }

                }
            }
        }

        view?.findViewById<LinearLayout>(R.id.linearLayout_right)?.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    view?.findViewById<TextView>(R.id.textview_date)?.let { it1 ->
                        Utils.nextDate(
                            it1.text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            1
                        )
                    }.run {
                        view?.findViewById<TextView>(R.id.textview_date)?.text = this
                        initData()
                    }
                } else {
                    view?.findViewById<TextView>(R.id.textview_date)?.let {
                        Utils.nextDate(
                            it.text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            1
                        )
                    }.run {
                        view?.findViewById<TextView>(R.id.textview_date)?.text = this
                        initData()
                    }
                }
            }
        }
        // The picker gets the date view and dateType. Its callback ignores the date argument and
        // calls initData, which reads the period again from the text view.
        view?.findViewById<TextView>(R.id.textview_date)?.setOnClickListener {
            if (fastClick(1)) {
                view?.findViewById<TextView>(R.id.textview_date)?.let {
                    showTimePicketPicker(
                        it, dateType,
                        object : BaseFragment.PickerListener {
                            override fun OnReault(date: String) {
                                initData()
                            }
                        })
                }
            }
        }

        view?.findViewById<RecyclerView>(R.id.rv_data)?.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rv_data)?.adapter = mAdapter
        view?.findViewById<RecyclerView>(R.id.rv_data)?.setHasFixedSize(true)
        view?.findViewById<RecyclerView>(R.id.rv_data)?.isNestedScrollingEnabled = false
        // Opens the detail screen for the tapped order, passing its processInstanceId as
        // instanceId and the fixed category flow_22. A position with no item is ignored.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            AnkoInternals.internalStartActivity(
                requireActivity(),
                BusinessProcessDetailActivity::class.java,
                arrayOf("category" to "flow_22", "title" to "入库流程", "instanceId" to item.processInstanceId)
            )
        }
        // Loading the next page requests only that page of orders for the same period.
        mAdapter.setOnLoadMoreListener({
            // current is incremented before the request because checkStockPutPageApp sends current
            // as the page number.
            current++
            checkStockPutPageApp()
        }, view?.findViewById<RecyclerView>(R.id.rv_data))
    }
    /**
     * The 1-based page number of the order list. initData resets it, and setBottomData reads it to
     * decide whether to replace or append.
     */
    private var current = 1
    override fun onResume() {
        super.onResume()
        // The fragment reloads on every resume, so coming back from the detail screen refreshes
        // both the summary and the list.
        initData()
    }
    override fun initData() {
        showProgressDialog()
        // current is reset before the request so that setBottomData replaces the list instead of
        // appending to it. The statistics request uses the same period text.
        current = 1
        checkStockPutPageApp()
        mViewModel.checkStockStatisticsApp(
            view?.findViewById<TextView>(R.id.textview_date)?.text.toString()
        )
    }
    /**
     * This sends the current page together with the period text. Each observer in startObserve
     * dismisses the progress dialog shown here.
     */
    fun checkStockPutPageApp() {
        showProgressDialog()
        mViewModel.checkStockPutPageApp(
            current,
            view?.findViewById<TextView>(R.id.textview_date)?.text.toString()
        )
    }

    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java
    override fun startObserve() {
        // Each observer dismisses the progress dialog for its own response, whichever of the two
        // requests answers first.
        mViewModel.mStockPutData.observe(this, {
            dismissProgressDialog()
            setData(it)
        })
        mViewModel.mStockPutBottom.observe(this, {
            dismissProgressDialog()
            setBottomData(it)
        })
        // A null error value is skipped, and any other value is shown as a toast.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.run {
                showToastMessage(it)
            }
        })
    }

    /**
     * On page 1 the records replace the list; later pages are appended. Fewer than 10 records ends
     * paging: 10 records calls loadMoreComplete, so scrolling can load page 2, while 7 records
     * calls loadMoreEnd(false).
     */
    private fun setBottomData(it: StockPutBottom) {
        if(current == 1) {
            mAdapter.setNewData(it.records)
        } else {
            mAdapter.addData(it.records)
        }
        if(it.records.size < 10) {
            mAdapter.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * Fills the three totals, each formatted by NumUtils.getLongString, and appends the 件 unit
     * only to the quantity.
     */
    private fun setData(it: StockPutData) {
        view?.findViewById<TextView>(R.id.tv_rksc)?.text = NumUtils.getLongString(it.times)
        view?.findViewById<TextView>(R.id.tv_rkzs)?.text =  NumUtils.getLongString(it.num)+ "件"
        view?.findViewById<TextView>(R.id.tv_rkze)?.text = NumUtils.getLongString(it.amount)

        // num and amount are overwritten in place with formatted strings, so after this loop the
        // model holds display text rather than raw values.
        for(item in it.classifications) {
             item.num = NumUtils.getLongString(item.num)
             item.amount = NumUtils.getLongString(item.amount)
        }
        // Indices 0 to 5 each map to one fixed row of labels, so this branch needs at least six
        // classifications, in that order.
        if(it.classifications.size > 0) {
            view?.findViewById<TextView>(R.id.dyck_fdj_num)?.text =
                it.classifications[0].num
            view?.findViewById<TextView>(R.id.dyck_fdj_name)?.text =
                it.classifications[0].classificationName
            view?.findViewById<TextView>(R.id.dyck_fdj_je)?.text =
                it.classifications[0].amount
            view?.findViewById<TextView>(R.id.dyck_dp_num)?.text =
                it.classifications[1].num
            view?.findViewById<TextView>(R.id.dyck_dp_name)?.text =
                it.classifications[1].classificationName
            view?.findViewById<TextView>(R.id.dyck_dp_je)?.text =
                it.classifications[1].amount
            view?.findViewById<TextView>(R.id.dyck_dq_num)?.text =
                it.classifications[2].num
            view?.findViewById<TextView>(R.id.dyck_dq_name)?.text =
                it.classifications[2].classificationName
            view?.findViewById<TextView>(R.id.dyck_dq_je)?.text =
                it.classifications[2].amount
            view?.findViewById<TextView>(R.id.dyck_cs_num)?.text =
                it.classifications[3].num
            view?.findViewById<TextView>(R.id.dyck_cs_name)?.text =
                it.classifications[3].classificationName
            view?.findViewById<TextView>(R.id.dyck_cs_je)?.text =
                it.classifications[3].amount
            view?.findViewById<TextView>(R.id.dyck_yhp_num)?.text =
                it.classifications[4].num
            view?.findViewById<TextView>(R.id.dyck_yhp_name)?.text =
                it.classifications[4].classificationName
            view?.findViewById<TextView>(R.id.dyck_yhp_je)?.text =
                it.classifications[4].amount
            view?.findViewById<TextView>(R.id.dyck_lt_num)?.text =
                it.classifications[5].num
            view?.findViewById<TextView>(R.id.dyck_lt_name)?.text =
                it.classifications[5].classificationName
            view?.findViewById<TextView>(R.id.dyck_lt_je)?.text =
                it.classifications[5].amount
        } else {
            // With an empty list, every count and amount shows "0". getOrNull finds nothing, so
            // each name label keeps its current text.
            view?.findViewById<TextView>(R.id.dyck_fdj_num)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_fdj_name)?.text =
                it.classifications.getOrNull(0)?.classificationName ?: view?.findViewById<TextView>(R.id.dyck_fdj_name)?.text
            view?.findViewById<TextView>(R.id.dyck_fdj_je)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_dp_num)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_dp_name)?.text =
                it.classifications.getOrNull(1)?.classificationName ?: view?.findViewById<TextView>(R.id.dyck_dp_name)?.text
            view?.findViewById<TextView>(R.id.dyck_dp_je)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_dq_num)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_dq_name)?.text =
                it.classifications.getOrNull(2)?.classificationName ?: view?.findViewById<TextView>(R.id.dyck_dq_name)?.text
            view?.findViewById<TextView>(R.id.dyck_dq_je)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_cs_num)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_cs_name)?.text =
                it.classifications.getOrNull(3)?.classificationName ?: view?.findViewById<TextView>(R.id.dyck_cs_name)?.text
            view?.findViewById<TextView>(R.id.dyck_cs_je)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_yhp_num)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_yhp_name)?.text =
                it.classifications.getOrNull(4)?.classificationName ?: view?.findViewById<TextView>(R.id.dyck_yhp_name)?.text
            view?.findViewById<TextView>(R.id.dyck_yhp_je)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_lt_num)?.text = "0"
            view?.findViewById<TextView>(R.id.dyck_lt_name)?.text =
                it.classifications.getOrNull(5)?.classificationName ?: view?.findViewById<TextView>(R.id.dyck_lt_name)?.text
            view?.findViewById<TextView>(R.id.dyck_lt_je)?.text = "0"

        }
    }


    /**
     * The adapter is created with the fragment and attached in initView. It is an inner class so
     * that convert can call requireActivity for colors.
     */
    var mAdapter = MyAdapter()
    inner class MyAdapter: BaseAbstractAdapter<StockPutBottomData, BaseViewHolder>(R.layout.item_stock_put_bottom) {
        override fun convert(helper: BaseViewHolder?, item: StockPutBottomData?) {
            // A null holder or item leaves the row unbound.
            helper ?: return
            item ?: return
            // A null orderNo becomes an empty string. Only the quantity is formatted through
            // NumUtils; the other fields are concatenated as they are.
            helper.setText(R.id.tv_rkdh, "入库单号：" + (item.orderNo ?: ""))
                .setText(R.id.tv_gys, "供应商：" + item.supplierName)
                .setText(R.id.tv_rksl, "入库数量：" + NumUtils.getLongString(item.num))
                .setText(R.id.tv_hszj, "含税总价：" + item.amount)
                .setText(R.id.tv_wszj, "未税总价：" + item.amountOutTax)
                .setText(R.id.tv_zdr, "制单人：" + item.createUserName)
                .setText(R.id.tv_rksj, "入库时间：" + item.createTime)
                .setText(R.id.tv_fp, "发票：" + item.invoiceTypeName)


            val left = helper.getView<SuperTextView>(R.id.stv_status)

            // Status codes map as follows: "1" gives red 进行中, "2" gives green 已通过, "0" gives gray
            // 未通过, and any other value hides the label.
            if (item.isFinished == "1") {
                // Visibility is reset in each shown branch because row holders are reused, and a
                // label hidden for an earlier item would otherwise stay GONE.
                left.visibility = View.VISIBLE
                left.strokeColor = ContextCompat.getColor(
                    requireActivity(),
                    R.color.background_color_red_label
                )
                left.text = "进行中"
                left.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.background_color_red_label
                    )
                )
            } else if (item.isFinished == "2") {
                left.visibility = View.VISIBLE
                left.strokeColor = ContextCompat.getColor(
                    requireActivity(),
                    R.color.background_color_green_label
                )
                left.text = "已通过"
                left.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.background_color_green_label
                    )
                )
            } else if (item.isFinished == "0") {
                left.visibility = View.VISIBLE
                left.strokeColor = ContextCompat.getColor(
                    requireActivity(),
                    R.color.background_color_gray_label
                )
                left.text = "未通过"
                left.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.background_color_gray_label
                    )
                )
            } else {
                left.visibility = View.GONE
            }
        }
    }
}
