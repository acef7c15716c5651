/*
 * Shows a paged list of stock collect and return records for one day, month or year, with the
 * collected and returned totals shown above the list. initData sends the date text, the record
 * flag, the page size and the page number to TyreViewModel, and the mStocklyjl observer fills in
 * the totals and then either replaces or extends the list. Every control that changes the query
 * resets current to 1 before reloading: the date arrows, the date picker, the two total labels,
 * pull to refresh and resume. Load-more raises current by one, and the error observer steps it
 * back.
 */
package com.norverex.assistant.mp.ui.workbench.stock.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Recorda
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockLyjlDetailsActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.fragment_stock_crkjl.*
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Calendar

/**
 * Describe: 领用/退回记录
 */
class StockFragmentCrkjl : XBaseFragment<TyreViewModel>() {
    /**
     * Chooses the period: 1 gives a day (yyyy-MM-dd), 2 gives a month (yyyy-MM), and any other
     * value gives a year (yyyy). It also chooses the Calendar field that the arrows step by.
     */
    private var dateType = 0
    var size = 10
    /**
     * One-based page number sent with each request. Page 1 replaces the list and higher pages
     * append to it.
     */
    var current = 1
    var mAdapter1 = MyAdapter1()
    /**
     * Record type sent with each request. The collect label sets "3" and the return label sets
     * "4".
     */
    var flag="3"
    private var title: String = ""
    private var dateTime: String = ""
    override fun startObserve() {
        mViewModel.mStocklyjl.observe(this) {
            dismissProgressDialog()
            tv_ly.text = "领用\n"+NumUtils.getLongString(it.collect)
            tv_th.text = "退回\n"+NumUtils.getLongString(it.back)
            // A first-page response, from any reset, replaces the old rows. Later pages add to
            // them.
            if (current == 1) {
                mAdapter1.setNewData(it.data.records)
            } else {
                mAdapter1.addData(it.data.records)
                mAdapter1.notifyDataSetChanged()
            }
            // The limit is the literal 10, which matches size. For example, a page of 7 records
            // ends load-more, while a page of exactly 10 lets the adapter ask for the next page.
            if (it.data.records.size < 10) {
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
            swipe_refresh_layout.isRefreshing=false

        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            // Load-more raised current before the request. Stepping it back on failure makes a
            // retry ask for the same page: a failed page 3 leaves current at 2, and the next
            // load-more asks for 3 again. A failed first page keeps current at 1.
            if (current > 1) {
                current -= 1
                mAdapter1.loadMoreFail()
            }
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Must run before initView, because initView reads dateType once to format the starting date
     * and to pick the arrow step.
     */
    fun setBundleData(dateType: Int, title: String, dateTime: String) {
        this.dateType = dateType
        this.title = title
        this.dateTime = dateTime
    }

    override fun initView() {
        onResumeInitData = true
        rv_data.apply {

            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter1

            setHasFixedSize(true)
            // Raises the page number and reloads with the date and flag that are already set.
            mAdapter1.setOnLoadMoreListener({
                current += 1
                initData()
            }, rv_data)
            isNestedScrollingEnabled = false
        }
        // The starting text is today's date in the period's format. From then on this text is the
        // date that each request sends.
        when (dateType) {
            1 -> {
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            2 -> {
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            }
            else -> {
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            }
        }
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                // Both arrows go back to page 1 and move the shown date by one unit of the period.
                // The new text is then what initData sends.
                current = 1
                when (dateType) {
                    1 -> {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1)
                        initData()
                    }
                    2 -> {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        initData()
                    }
                    else -> {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                        initData()
                    }
                }
            }
        }
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                current = 1
                when (dateType) {
                    1 -> {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1)
                        initData()
                    }
                    2 -> {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        initData()
                    }
                    else -> {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                        initData()
                    }
                }
            }
        }
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                // The callback ignores its date argument and only resets the page and reloads.
                // initData reads the date from textview_date.
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                    current = 1
                    initData()
                    }

                })
            }
        }
        tv_ly.setOnClickListener {
            // Changing the flag also resets the page, so the other record type replaces the list
            // instead of being added to it.
            flag="3"
            current = 1
            initData()
        }
        tv_th.setOnClickListener {
            flag="4"
            current = 1
            initData()
        }
        // Opens the detail screen and passes the tapped record's id under the key "id".
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            mAdapter1.getItem(position)?.let { it ->
                AnkoInternals.internalStartActivity(requireActivity(), StockLyjlDetailsActivity::class.java, arrayOf("id" to it.id))
            }
        }
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            current = 1
            initData()
        }
    }

    /**
     * The date parameter always comes from the shown text, so the label and the query cannot
     * differ.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.checkStocklijList(textview_date.text.toString(),flag,size,current)
    }

    override fun onResume() {
        // The reload on return starts again from page 1, so it replaces the list.
        current = 1
        super.onResume()
    }

    private fun setData(it: List<StockBean>) {

    }

    override fun getContentView(): Int {
        return R.layout.fragment_stock_crkjl
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * Binds one record row. The quantity label depends on the row's own recordType, not on the
     * fragment's current flag.
     */
    class MyAdapter1 : BaseQuickAdapter<Recorda, BaseViewHolder>(R.layout.item_stock_list) {
        override fun convert(helper: BaseViewHolder?, item: Recorda?) {
            // Rows with a null holder or null item are left unbound.
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name, item.partsName)
                    .setText(R.id.tv_bm, "编码:" + item.partsCode)
                    .setText(R.id.tv_xh, "型号:" + item.partsModel)
                    .setText(R.id.tv_pp, "品牌:" + item.brand)
                    .setText(R.id.tv_dw, "单位:" + item.unit)
                    .setText(R.id.tv_gg, "规格:" + item.specs)
                    .setText(R.id.tv_zmsl, "单价:" + NumUtils.getLongString(item.price.toDouble()))
                    .setText(R.id.tv_dq, "仓库:" + item.warehouseName)
                    .setText(R.id.tv_ck, "")
                    .setText(R.id.tv_sjh, item.createTime)
                    .setTextColor(R.id.tv_sjh, ContextCompat.getColor(mContext, R.color.text_color_black))
                // recordType "4" labels the amount as returned, and every other value labels it as
                // collected.
                if(item.recordType=="4"){
                    helper.setText(R.id.tv_sl, "退回数量:"+ NumUtils.getLongString(item.alterNum))
                }else{
                    helper.setText(R.id.tv_sl, "领用数量:"+ NumUtils.getLongString(item.alterNum))
                }

            }

        }

    }
}
