/*
 * Shows a paged list of stock records for one period and stock kind, narrowed by part type, a
 * second-level and third-level classification, and a search string. The period, kind, per-type
 * summary JSON and starting tile come from intent extras. initView fills six summary tiles from
 * that summary and wires the controls. Tile clicks, filter picks, search, refresh and
 * scroll-to-end each call TyreViewModel.checkDetailsList, and all of them share the paging fields
 * current and size. Results come back through the LiveData observers set up in startObserve, which
 * either replace or append adapter rows depending on current. Classification lists arrive the same
 * way and open CustomPopWindow dropdowns; each pick is stored in a TextView tag that later
 * requests read.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserControlCenter
import com.norverex.assistant.mp.data.datas.Record1222
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.workbench.stock.fragment.StockFragmentMain
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_stock_details.*
import org.jetbrains.anko.startActivity

class StockDetailsActivity : XBaseActivity<TyreViewModel>() {
    /**
     * Intent extras are read through bindExtra. kind chooses the title suffix in initView and is
     * passed unchanged to both list requests and to the item details screen.
     */
    private val kind: String by bindExtra("kind")
    private val time: String by bindExtra("time")
    /**
     * JSON text that initView parses into StockFragmentMain.list_toData. Its list_to entries
     * supply each tile's quantity, price and classificationId.
     */
    private val list: String by bindExtra("list")
    /**
     * Compared with "1" to "6" in initView to choose the tile selected at start; any other value
     * leaves the default FDJ selection in place.
     */
    private val which_btn: String by bindExtra("which_btn")//点击哪个小按钮过来的
    var kindName = ""//区别是期初、当期入库、当期出库、当期库存、期末
    /**
     * Part type code sent with each list request. Tile clicks and the which_btn branches set it,
     * and it starts as FDJ to match the tile highlighted by default.
     */
    var partsType = "FDJ"//发动机
    /**
     * Classification id of the selected part type, copied from list_to by getid and passed to
     * checkListTwo. It stays empty while no entry has matched.
     */
    var classificationId = ""//id
    /**
     * Page size sent to checkDetailsList. The observer's end-of-data test compares against the
     * literal 10, so the two values must change together.
     */
    var size = 10//分页参数
    /**
     * One-based page number. initData resets it to 1, load-more increments it before requesting,
     * and errMsg steps it back after a failed load-more.
     */
    var current = 1//分页参数
    var mAdapter1 = MyAdapter1()

    override fun startObserve() {
        // When current is 1 the page replaces all rows, and any later page is appended. current
        // must therefore still hold the requested page number when the response arrives.
        mViewModel.mStrockDetails.observe(this) {
            if (current == 1) {
                mAdapter1.setNewData(it.data.records)
                mAdapter1.notifyDataSetChanged()
            } else {
                mAdapter1.addData(it.data.records)
            }

            // Fewer than 10 rows means the last page was reached; for example, 7 rows on page 3
            // ends loading. Exactly 10 rows keeps load-more active, and an empty next page then
            // ends it.
            if (it.data.records.size < 10) {
                //加载不出数据
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
            // The totals header is refreshed from each page response, so appended pages overwrite
            // it too.
            settopdata(it)
            swipe_refresh_layout.isRefreshing = false
        }
        // The second-level list arrives after each initData call. This only rebinds tv_fenle1's
        // click; the dropdown opens when the user taps it.
        mViewModel.mStrockTwo.observe(this) {
            configDropDownPW(tv_fenle1, it as MutableList<StockTWOList>)
        }
        // The third-level list is requested only from the tv_fenle2 click, so its dropdown opens
        // as soon as the list arrives.
        mViewModel.mStrockThree.observe(this) {
            configDropDownPW1(tv_fenle2, it as MutableList<StockTWOList>)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            // A failed load-more steps current back so the next scroll asks for the same page
            // again. A failed first page leaves current at 1.
            if (current > 1) {
                current -= 1
                mAdapter1.loadMoreFail()
            }
            it?.let { showToastMessage(it) }
        }
    }

    /**
     * Copies the response's total quantity and total cost into the header, formatted by
     * NumUtils.getLongString.
     */
    private fun settopdata(it: StockList) {
        this.qcs_sl.text = NumUtils.getLongString(it.total.totalQuantity)
        this.qcs_je.text = NumUtils.getLongString(it.total.totalCost)
    }

    private var check1 = false
    fun getCheck1(): Boolean {
        return check1
    }

    fun setCheck1(b: Boolean) {
        check1 = b
    }

    private var check2 = false
    fun getCheck2(): Boolean {
        return check2
    }

    fun setCheck2(b: Boolean) {
        check2 = b
    }

    /**
     * Puts an entry with an empty id first, so choosing it stores an empty tag. It then binds the
     * list to tv_fenle1's click, so each tap shows the most recently received list. The insertion
     * changes the list object that came from LiveData.
     */
    private fun configDropDownPW(textview: TextView, workTypeList: MutableList<StockTWOList>) {
        workTypeList.add(0, StockTWOList("", "全部", ""))
        textview.setOnClickListener {
            showPopupWindow(workTypeList, textview)
        }
    }

    /**
     * Same empty-id entry as configDropDownPW, but the dropdown is shown at once because this runs
     * in answer to a tv_fenle2 tap.
     */
    private fun configDropDownPW1(textview: TextView, workTypeList: MutableList<StockTWOList>) {
        workTypeList.add(0, StockTWOList("", "全部", ""))
        showPopupWindow(workTypeList, textview)
    }

    /**
     * Turns each classification into a dropdown element, with classification as the shown name and
     * id as the value later stored in the tag. A null or empty list shows nothing.
     */
    private fun showPopupWindow(
        dataList: List<StockTWOList>?, textview: TextView,
    ) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val list: MutableList<DropDownAdapterElement> = ArrayList<DropDownAdapterElement>()
        for (stock in dataList) {
            list.add(DropDownAdapterElement(stock.classification, stock.id))
        }
        configPopupWindow_g(this@StockDetailsActivity, textview, list)
    }

    /**
     * initView must run before initData. It sets the classification tags to empty strings that
     * initData reads, and it sets classificationId from the summary JSON.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_details)
        initView()
        initData()
    }

    fun initView() {
        // The summary JSON from the list extra drives both the tile figures here and getid's later
        // lookups in the tile click handlers.
        var data = UserControlCenter.gson.fromJson(list, StockFragmentMain.list_toData::class.java)
        for (bean in data.list_to) {
            // Each type code fills its own tile, and amounts get a ¥ prefix. Only the FDJ entry
            // seeds classificationId, matching the default partsType. A type with no entry keeps
            // its layout text.
            if (bean.type == "FDJ") {
                classificationId = bean.classificationId
                this.qcs_fdj_num.text = NumUtils.getLongString(bean.quantity)
                this.qcs_fdj_je.text = "¥" + NumUtils.getLongString(bean.totalPrice)
            }
            if (bean.type == "DP") {
                this.qcs_dp_num.text = NumUtils.getLongString(bean.quantity)
                this.qcs_dp_je.text = "¥" + NumUtils.getLongString(bean.totalPrice)
            }
            if (bean.type == "DQ") {
                this.qcs_dq_num.text = NumUtils.getLongString(bean.quantity)
                this.qcs_dq_je.text = "¥" + NumUtils.getLongString(bean.totalPrice)
            }
            if (bean.type == "CS") {
                this.qcs_cs_num.text = NumUtils.getLongString(bean.quantity)
                this.qcs_cs_je.text = "¥" + NumUtils.getLongString(bean.totalPrice)
            }
            if (bean.type == "HXP") {
                this.qcs_yhp_num.text = NumUtils.getLongString(bean.quantity)
                this.qcs_yhp_je.text = "¥" + NumUtils.getLongString(bean.totalPrice)
            }
            if (bean.type == "LT") {
                this.qcs_lt_num.text = NumUtils.getLongString(bean.quantity)
                this.qcs_lt_je.text = "¥" + NumUtils.getLongString(bean.totalPrice)
            }
        }
        // Any kind outside the four listed codes, including an empty one, gets the last suffix.
        // For example, kind QC gives a title of time followed by 期初.
        if (kind == "QC") {
            kindName = "期初"
        } else if (kind == "DQRK") {
            kindName = "当期入库"
        } else if (kind == "DQCK") {
            kindName = "当期出库"
        } else if (kind == "DQKC") {
            kindName = "当期库存"
        } else {
            kindName = "期末"
        }
        title = time + kindName
        //点击发动机
        this.ll_fdj.setOnClickListener {
            // Each tile click runs the same steps in order: show or hide the third-level row,
            // clear both classification filters, reset all tiles and then whiten this one, store
            // the type code, look up its classificationId, and reload page 1.
            this.ll_fenle2.visibility = View.VISIBLE
            cleantv()
            cleanColor(it)
            this.dyck_fdj_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_fdj_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_fdj_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "FDJ"
            // getid must run before initData, because initData passes classificationId to
            // checkListTwo to load this type's second-level list.
            getid("FDJ", data.list_to)
            initData()
        }
        //点击电瓶
        this.ll_dp.setOnClickListener {
            this.ll_fenle2.visibility = View.VISIBLE
            cleantv()
            cleanColor(it)
            this.dyck_dp_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dp_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dp_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "DP"
            getid("DP", data.list_to)
            initData()
        }
        this.ll_dq.setOnClickListener {
            this.ll_fenle2.visibility = View.VISIBLE
            cleantv()
            cleanColor(it)
            this.dyck_dq_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dq_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dq_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "DQ"
            getid("DQ", data.list_to)
            initData()
        }
        //点击车身
        this.ll_cs.setOnClickListener {
            this.ll_fenle2.visibility = View.VISIBLE

            cleantv()
            cleanColor(it)
            this.dyck_cs_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_cs_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_cs_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "CS"
            getid("CS", data.list_to)
            initData()

        }
        //点击易耗品
        this.ll_hxp.setOnClickListener {
            this.ll_fenle2.visibility = View.VISIBLE
            cleantv()
            cleanColor(it)
            this.dyck_yhp_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_yhp_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_yhp_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "HXP"
            getid("HXP", data.list_to)
            initData()
        }
        //点击轮胎
        this.ll_lt.setOnClickListener {
            // The LT tile hides the third-level row and replaces the second-level placeholder that
            // cleantv just wrote with 全部; its tag stays empty.
            this.ll_fenle2.visibility = View.GONE

            cleantv()
            cleanColor(it)
            this.tv_fenle1.text = "全部"
            this.dyck_lt_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_lt_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_lt_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "LT"
            getid("LT", data.list_to)
            initData()
        }
        // Default highlight for the FDJ tile. This uses a plain background color, and the first
        // cleanColor call swaps it for the shared drawables.
        this.ll_fdj.setBackgroundColor(ContextCompat.getColor(this, R.color.blue))
        this.dyck_fdj_name.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        this.qcs_fdj_je.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        this.qcs_fdj_num.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        rv_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // Load-more raises current first and then requests with whatever filters the tags and
        // search box hold at that moment; errMsg reverses the increment if the request fails.
        mAdapter1.setOnLoadMoreListener({
            current += 1
            mViewModel.checkDetailsList(
                time,
                partsType,
                kind,
                size,
                current, tv_fenle1.tag.toString(), tv_fenle2.tag.toString(), et_search.text.toString()
            )
        }, rv_data)
        mAdapter1.run {
            // getItem returns null for a position outside the data, and then nothing opens.
            // Otherwise the record's itemId is sent with kind and time to
            // StockItemDetailsActivity.
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                startActivity<StockItemDetailsActivity>(
                    "id" to item.itemId,
                    "kind" to kind,
                    "time" to time
                )
            }
        }
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        // Pull-to-refresh reloads page 1 with the current type, filters and search text; the
        // observer stops the spinner on success or error.
        swipe_refresh_layout.setOnRefreshListener {
            current = 1
            initData()
        }
        tv_fenle2.setOnClickListener {
            // The third-level list needs a chosen second-level id, so the tap is refused while
            // tv_fenle1 still shows its placeholder. The answer arrives through mStrockThree.
            if (tv_fenle1.text == "二级分类") {
                showToastMessage("请先选择二级分类")
                return@setOnClickListener
            }
            mViewModel.checkListThree(tv_fenle1.tag.toString())
        }
        // Empty tags make tag.toString() produce empty filters instead of "null" in the first
        // request. These lines must stay ahead of the which_btn branches, which call initData.
        tv_fenle1.tag = ""
        tv_fenle2.tag = ""
        //点击哪个小按钮过来的
        if (which_btn == "1") {
            ll_fenle2.visibility = View.VISIBLE
            cleantv()
            cleanColor(ll_fdj)
            this.dyck_fdj_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_fdj_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_fdj_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "FDJ"
            getid("FDJ", data.list_to)
            initData()
        } else if (which_btn == "2") {
            ll_fenle2.visibility = View.VISIBLE
            cleanColor(ll_dp)
            this.dyck_dp_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dp_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dp_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "DP"
            getid("DP", data.list_to)
            initData()
        } else if (which_btn == "3") {
            ll_fenle2.visibility = View.VISIBLE
            cleanColor(ll_dq)
            this.dyck_dq_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dq_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_dq_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "DQ"
            getid("DQ", data.list_to)
            initData()
        } else if (which_btn == "4") {
            ll_fenle2.visibility = View.VISIBLE
            cleanColor(ll_cs)
            this.dyck_cs_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_cs_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_cs_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "CS"
            getid("CS", data.list_to)
            initData()
        } else if (which_btn == "5") {
            ll_fenle2.visibility = View.VISIBLE
            cleanColor(ll_hxp)
            this.dyck_yhp_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_yhp_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_yhp_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "HXP"
            getid("HXP", data.list_to)
            initData()
        } else if (which_btn == "6") {
            ll_fenle2.visibility = View.GONE
            cleanColor(ll_lt)
            this.tv_fenle1.text = "全部"
            this.dyck_lt_name.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_lt_je.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            this.qcs_lt_num.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            partsType = "LT"
            getid("LT", data.list_to)
            initData()
        }
        // Search reloads from page 1 and takes et_search's text together with the current type and
        // classification tags.
        this.btn_search.setOnClickListener {
            initData()
        }
    }

    /**
     * Puts both classification selectors back to their placeholder text and empty tags, so the
     * next request carries no classification filter.
     */
    private fun cleantv() {
        tv_fenle1.text = "二级分类"
        tv_fenle1.tag = ""
        tv_fenle2.text = "三级分类"
        tv_fenle2.tag = ""
    }

    /**
     * Checks all entries, so if several share the type the last one wins. If none match,
     * classificationId keeps its previous value.
     */
    private fun getid(type: String, list_to: MutableList<StockBean>) {
        for (bean in list_to) {
            if (bean.type == type) {
                classificationId = bean.classificationId
            }
        }
    }

    /**
     * Gives all six tiles the gray drawable and their default text colors, then gives v the blue
     * drawable. Callers whiten v's texts afterwards, so that step must come after this call.
     */
    private fun cleanColor(v: View) {
        ll_fdj.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_dp.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_dq.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_cs.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_hxp.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_lt.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)

        v.setBackgroundResource(R.drawable.shape_circle_5_bg_blue)
        this.dyck_fdj_name.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_black_second
            )
        )
        this.qcs_fdj_je.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.qcs_fdj_num.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.dyck_dp_name.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_black_second
            )
        )
        this.qcs_dp_je.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.qcs_dp_num.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.dyck_dq_name.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_black_second
            )
        )
        this.qcs_dq_je.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.qcs_dq_num.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.dyck_cs_name.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_black_second
            )
        )
        this.qcs_cs_je.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.qcs_cs_num.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.dyck_yhp_name.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_black_second
            )
        )
        this.qcs_yhp_je.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.qcs_yhp_num.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.dyck_lt_name.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_black_second
            )
        )
        this.qcs_lt_je.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
        this.qcs_lt_num.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color_gray
            )
        )
    }

    /**
     * Resets current to 1 before requesting, so the observer replaces the rows instead of
     * appending. It also reloads the second-level list for classificationId, which rebinds
     * tv_fenle1 through mStrockTwo.
     */
    fun initData() {
        current = 1
        mViewModel.checkDetailsList(
            time,
            partsType,
            kind,
            size,
            current, tv_fenle1.tag.toString(), tv_fenle2.tag.toString(), et_search.text.toString()
        )
        mViewModel.checkListTwo(
            classificationId
        )
    }

    /**
     * Builds and shows a dropdown under textview for a non-empty list, with the tax-rate section
     * hidden. A pick writes the element's id to the tag and its name to the text, then reloads
     * page 1.
     */
    fun configPopupWindow_g(
        context: Context,
        textview: TextView,
        valueList: List<DropDownAdapterElement>
    ) {
        // Declared ahead of the listener so the click lambda can dismiss the window, which is only
        // assigned at the end of the builder chain.
        var mCustomPopWindow: CustomPopWindow? = null
        if (valueList.isNotEmpty()) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu_grid, null)
            contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            val cofingAdapter = DropDownConfigAdapter.cofingAdapter_g(context, contentView, valueList)
            cofingAdapter.setOnItemChildClickListener { adapter, view, i ->
                val item = cofingAdapter.getItem(i)
                textview.tag = item?.id
                textview.text = item?.name
                // A new second-level pick resets the third-level selection, because the old
                // third-level id may not belong to the new parent.
                if (textview == tv_fenle1) {
                    tv_fenle2.text = "三级分类"
                    tv_fenle2.tag = ""
                }
                initData()
                mCustomPopWindow?.dissmiss()
            }
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAsDropDown(textview, 0, 5)
        }
    }

    /**
     * Returns the ViewModel type the base activity uses for mViewModel.
     */
    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java

    /**
     * Adapter for the stock records shown in rv_data, with one item_stock_list row per Record1222.
     */
    class MyAdapter1 :
        BaseQuickAdapter<Record1222, BaseViewHolder>(R.layout.item_stock_list) {
        /**
         * Fills one row. Nothing is bound when the holder or record is null. Nullable text fields
         * show as empty after their label.
         */
        override fun convert(helper: BaseViewHolder?, item: Record1222?) {
            if (helper == null || item == null) return
            // unit and specs are blanked when Utils.isNullAndT reports true. A null price is
            // formatted as "0", and quantity goes through NumUtils.getLongString.
            helper.setText(R.id.name, item.name)
                .setText(R.id.tv_bm, "编码:" + (item.code ?: ""))
                .setText(R.id.tv_xh, "型号:" + (item.model ?: ""))
                .setText(R.id.tv_pp, "品牌:" + (item.brand ?: ""))
                .setText(
                    R.id.tv_dw,
                    "单位:" + if (Utils.isNullAndT(
                            item.unit
                        )
                    ) "" else item.unit
                )
                .setText(
                    R.id.tv_gg,
                    "规格:" + if (Utils.isNullAndT(
                            item.specs
                        )
                    ) "" else item.specs
                )
                .setText(R.id.tv_cx, "车型:" + (item.vehicleType ?: ""))
                .setText(R.id.tv_zmsl, "账面数量:" + NumUtils.getLongString(item.quantity))
                .setText(R.id.tv_dj, "单价:" + NumUtils.getLongString(item.price ?: "0"))
                .setText(R.id.tv_ck, "仓库:" + (item.whName ?: "") )
        }
    }

}
