/*
 * Shows a paged list of stock in or out records for one part type over one month or year, with
 * totals per part type and an overall count, quantity and amount. setBundleData must run before
 * the view is built, because initView reads dateType, dateTime and which_btn to fill the date
 * label and preselect a tab. Each tab press, date step, date pick and swipe refresh goes through
 * initData, which sets current to 1 and asks TyreViewModel.checkDetailsList for page one using the
 * date label text, type and kind. The load-more listener asks for later pages instead. Results
 * arrive in the mStrockDetails observer, which replaces or appends rows depending on current and
 * rewrites both totals areas, while the errMsg observer steps back a failed page.
 */
package com.norverex.assistant.mp.ui.workbench.stock.fragment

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
import com.norverex.assistant.mp.data.datas.Record1222
import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.datas.TotalTop
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.util.Calendar

/**
 * 出入库记录
 */
class StockFragmentInAndOut : XBaseFragment<TyreViewModel>() {
    /**
     * 1 shows and steps months as yyyy-MM, 2 shows the current year as yyyy; any other value keeps
     * dateTime as the label and makes the arrows step by year.
     */
    private var dateType: Int = 0

    /**
     * Page length sent with every request; the observer's end-of-list test uses the literal 10,
     * which equals this value.
     */
    var size = 10
    /**
     * 1-based page number of the latest request; initData and swipe refresh set it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    var current = 1
    /**
     * Created with the fragment, so the same adapter instance receives every page.
     */
    var mAdapter1 = MyAdapter1()
    private var title = ""
    private var dateTime: String = ""
    private var name: String = ""
    /**
     * Part type sent to checkDetailsList; the six tab handlers and which_btn set it to FDJ, DP,
     * DQ, CS, HXP or LT.
     */
    private var type = "FDJ" //种类
    /**
     * Sent to checkDetailsList as it stands; settopdata labels the totals as inbound only when it
     * equals DQRK, and as outbound for any other value.
     */
    private var kind = "" //进出
    private var list = ""
    /**
     * Values 1 to 6 preselect the FDJ, DP, DQ, CS, HXP and LT tabs in initView and load that type
     * at once; any other value keeps the default FDJ highlight and starts no load there.
     */
    private var which_btn = "" //按钮筛选


    /**
     * Only stores the values; they take effect when initView and initData later read them, so a
     * call after the view is built changes later requests but not the date label or the selected
     * tab.
     */
    fun setBundleData(dateType: Int, name: String, title: String, dateTime: String,kind:String,list:String,which_btn:String) {
        this.dateType = dateType
        this.name = name
        this.title = title
        this.dateTime = dateTime
        this.kind = kind
        this.list = list
        this.which_btn = which_btn
    }

    override fun startObserve() {
        // Each response is one page; the value of current when it arrives decides whether its rows
        // replace the list or are appended.
        mViewModel.mStrockDetails.observe(this) {
            dismissProgressDialog()
            // Page one replaces all rows, so a tab or date change never mixes old and new records;
            // later pages are added below.
            if (current ==1){
                mAdapter1.setNewData(it!!.data.records)
                mAdapter1.notifyDataSetChanged()
            }else{
                mAdapter1.addData(it!!.data.records)
            }
            // Fewer than 10 rows marks the last page: for example, 7 rows call loadMoreEnd(false),
            // so no further load-more fires, while exactly 10 rows keep paging open even if the
            // next page comes back empty.
            if (it!!.data.records.size<10){
                mAdapter1.loadMoreEnd(false)
            }else{
                mAdapter1.loadMoreComplete()
            }
            // Totals come with every page, so both summary areas are rewritten on page one and
            // again on each appended page.
            settopdata(it)
            setSix(it.typeTotal)
            // The swipe spinner is stopped here on success and in the error observer on failure.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)

        }
        // An error closes the progress dialog and the swipe spinner, marks a failed load-more and
        // steps its page back, and shows the message. The list and totals keep
        // their previous contents.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)
            // Page one is never stepped back, so current stays at least 1; after page 3 fails it
            // returns to 2, and the next load-more asks for page 3 again.
            if (current > 1) {
                current--
                mAdapter1.loadMoreFail()
            }
            // A null message still closes the dialog and the spinner, only without a toast.
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Fills the quantity and amount of each part-type tab from the per-type totals. Types missing
     * from the list keep the text they already had, and entries with any other partsType are
     * ignored. HXP writes into the yhp views, and amounts get a ¥ prefix in front of
     * NumUtils.getLongString, while totalQuantity is set as it comes.
     */
    private fun setSix(typeTotal: List<TotalTop>) {
        for (x in typeTotal){
            if (x.partsType == "FDJ"){
                requireView().findViewById<TextView>(R.id.qcs_fdj_num).setText(x.totalQuantity)
                requireView().findViewById<TextView>(R.id.qcs_fdj_je).setText("¥" + NumUtils.getLongString(x.totalCost))
            }
            if (x.partsType == "DP"){
                requireView().findViewById<TextView>(R.id.qcs_dp_num).setText(x.totalQuantity)
                requireView().findViewById<TextView>(R.id.qcs_dp_je).setText("¥" + NumUtils.getLongString(x.totalCost))
            }
            if (x.partsType == "DQ"){
                requireView().findViewById<TextView>(R.id.qcs_dq_num).setText(x.totalQuantity)
                requireView().findViewById<TextView>(R.id.qcs_dq_je).setText("¥" + NumUtils.getLongString(x.totalCost))
            }
            if (x.partsType == "CS"){
                requireView().findViewById<TextView>(R.id.qcs_cs_num).setText(x.totalQuantity)
                requireView().findViewById<TextView>(R.id.qcs_cs_je).setText("¥" + NumUtils.getLongString(x.totalCost))
            }
            if (x.partsType == "HXP"){
                requireView().findViewById<TextView>(R.id.qcs_yhp_num).setText(x.totalQuantity)
                requireView().findViewById<TextView>(R.id.qcs_yhp_je).setText("¥" + NumUtils.getLongString(x.totalCost))
            }
            if (x.partsType == "LT"){
                requireView().findViewById<TextView>(R.id.qcs_lt_num).setText(x.totalQuantity)
                requireView().findViewById<TextView>(R.id.qcs_lt_je).setText("¥" + NumUtils.getLongString(x.totalCost))
            }
        }

    }

    /**
     * Writes the overall count, quantity and amount from it.total, each formatted by
     * NumUtils.getLongString; whether the labels say inbound or outbound depends on kind, not on
     * anything in the response.
     */
    private fun settopdata(it: StockList) {
        if (kind == "DQRK"){
            requireView().findViewById<TextView>(R.id.tv_tkcs).setText("入库次数：${NumUtils.getLongString(it.total.totalTime)}次")
            requireView().findViewById<TextView>(R.id.tv_tkzs).setText("入库总数：${NumUtils.getLongString(it.total.totalQuantity)}件")
            requireView().findViewById<TextView>(R.id.tv_tkze).setText("入库总额：${NumUtils.getLongString(it.total.totalCost)}")
        }else{
            requireView().findViewById<TextView>(R.id.tv_tkcs).setText("出库次数：${NumUtils.getLongString(it.total.totalTime)}次")
            requireView().findViewById<TextView>(R.id.tv_tkzs).setText("出库总数：${NumUtils.getLongString(it.total.totalQuantity)}件")
            requireView().findViewById<TextView>(R.id.tv_tkze).setText("出库总额：${NumUtils.getLongString(it.total.totalCost)}")
        }
    }

    /**
     * Wires the list, paging, date navigation, tabs and swipe refresh, then applies which_btn.
     * Every handler that changes type or the date label calls initData afterwards, because
     * requests read both at call time from the field and the view.
     */
    override fun initView() {
        //是否在 OnResume 方法中请求数据
        onResumeInitData = true

        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)

        // Default highlight for FDJ, matching the initial value of type before any tab is pressed.
        requireView().findViewById<LinearLayout>(R.id.ll_fdj).setBackgroundResource(R.drawable.shape_circle_5_bg_blue)
        requireView().findViewById<TextView>(R.id.dyck_fdj_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
        requireView().findViewById<TextView>(R.id.qcs_fdj_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))

        // Load-more keeps type, kind and the date label and only raises current by one, so the
        // observer appends the returned rows to the list.
        mAdapter1.setOnLoadMoreListener({

            current++
            // request the next page directly, initData() would reset the page to 1
            mViewModel.checkDetailsList(requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                type, kind,size,current,"","","")
        }, requireView().findViewById<RecyclerView>(R.id.rv_data))
        requireView().findViewById<RecyclerView>(R.id.rv_data).setNestedScrollingEnabled(false);

        // dateTime fills the label first, but dateType 1 or 2 overwrites it below with the current
        // month or year; only other dateType values keep it.
        if (!Utils.isNullAndT(dateTime)) {
            requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        }
        when (dateType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM")
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(),"yyyy")
            }
        }

        // fastClick(1) gates repeated taps. The label text is parsed and shifted back one unit by
        // Utils.nextDate, written back, and initData reloads page one for the new period; dateType
        // 1 steps months in yyyy-MM, and any other value steps years in yyyy.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if (this.dateType == 1) {
                    val dateFormatTwo = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = dateFormatTwo
                    initData()
                } else {
                    val dateFormatTwo = Utils.nextDate( requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = dateFormatTwo
                    initData()
                }

            }
        }
        // Same as the left arrow, but one unit forward.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (this.dateType == 1) {
                    val dateFormatTwo = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = dateFormatTwo
                    initData()
                } else {
                    val dateFormatTwo = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = dateFormatTwo
                    initData()
                }

            }
        }

        // The picker is given the label itself; once it reports a result, initData reads the new
        // date back from that label.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)){
                showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date),dateType,object : BaseFragment.PickerListener{
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            if (mAdapter1.getItem(position) == null)
                return@setOnItemClickListener

        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        // Setting current to 1 before initData makes the response replace the rows; the spinner is
        // stopped in whichever observer fires.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            current = 1
            initData()
        }



        // Each tab handler calls cleanColor first, because it greys every tab, and only then turns
        // its own texts white; type must be set before initData because the request reads it.
        requireView().findViewById<LinearLayout>(R.id.ll_fdj).setOnClickListener {
            type = "FDJ"
            cleanColor(it)
            requireView().findViewById<TextView>(R.id.dyck_fdj_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_fdj_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_fdj_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            initData()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_dp).setOnClickListener {
            cleanColor(it)
            requireView().findViewById<TextView>(R.id.dyck_dp_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dp_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dp_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "DP"
            initData()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_dq).setOnClickListener {
            cleanColor(it)
            requireView().findViewById<TextView>(R.id.dyck_dq_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dq_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dq_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "DQ"
            initData()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_cs).setOnClickListener {
            cleanColor(it)
            requireView().findViewById<TextView>(R.id.dyck_cs_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_cs_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_cs_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "CS"
            initData()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_hxp).setOnClickListener {
            cleanColor(it)
            requireView().findViewById<TextView>(R.id.dyck_yhp_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_yhp_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_yhp_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "HXP"
            initData()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_lt).setOnClickListener {
            cleanColor(it)
            requireView().findViewById<TextView>(R.id.dyck_lt_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_lt_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_lt_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type="LT"
            initData()
        }

        requireView().findViewById<TextView>(R.id.tv_fqtk).visibility = View.GONE

        // Repeats the matching tab handler's work without a click, so the chosen type is
        // highlighted and its page one is requested as soon as the view is set up.
        if (which_btn == "1"){
            type = "FDJ"
            cleanColor(requireView().findViewById<LinearLayout>(R.id.ll_fdj))
            requireView().findViewById<TextView>(R.id.dyck_fdj_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_fdj_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_fdj_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            initData()
        }else if (which_btn == "2"){
            cleanColor(requireView().findViewById<LinearLayout>(R.id.ll_dp))
            requireView().findViewById<TextView>(R.id.dyck_dp_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dp_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dp_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "DP"
            initData()
        }else if (which_btn == "3"){
            cleanColor(requireView().findViewById<LinearLayout>(R.id.ll_dq))
            requireView().findViewById<TextView>(R.id.dyck_dq_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dq_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_dq_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "DQ"
            initData()
        }else if (which_btn == "4"){
            cleanColor(requireView().findViewById<LinearLayout>(R.id.ll_cs))
            requireView().findViewById<TextView>(R.id.dyck_cs_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_cs_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_cs_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "CS"
            initData()
        }else if (which_btn == "5"){
            cleanColor(requireView().findViewById<LinearLayout>(R.id.ll_hxp))
            requireView().findViewById<TextView>(R.id.dyck_yhp_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_yhp_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_yhp_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "HXP"
            initData()
        }else if (which_btn == "6"){
            cleanColor(requireView().findViewById<LinearLayout>(R.id.ll_lt))
            requireView().findViewById<TextView>(R.id.dyck_lt_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_lt_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            requireView().findViewById<TextView>(R.id.qcs_lt_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.white))
            type = "LT"
            initData()
        }

    }

    /**
     * Resets all six tabs to the grey background and default text colours, then gives v the blue
     * background. Callers pass the tab container they highlight and set its texts white
     * afterwards.
     */
    private fun cleanColor(v: View){
        requireView().findViewById<LinearLayout>(R.id.ll_fdj).setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        requireView().findViewById<LinearLayout>(R.id.ll_dp).setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        requireView().findViewById<LinearLayout>(R.id.ll_dq).setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        requireView().findViewById<LinearLayout>(R.id.ll_cs).setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        requireView().findViewById<LinearLayout>(R.id.ll_hxp).setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        requireView().findViewById<LinearLayout>(R.id.ll_lt).setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        v.setBackgroundResource(R.drawable.shape_circle_5_bg_blue)
        requireView().findViewById<TextView>(R.id.dyck_fdj_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_black_second))
        requireView().findViewById<TextView>(R.id.qcs_fdj_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.qcs_fdj_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.dyck_dp_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_black_second))
        requireView().findViewById<TextView>(R.id.qcs_dp_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.qcs_dp_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.dyck_dq_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_black_second))
        requireView().findViewById<TextView>(R.id.qcs_dq_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.qcs_dq_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.dyck_cs_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_black_second))
        requireView().findViewById<TextView>(R.id.qcs_cs_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.qcs_cs_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.dyck_yhp_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_black_second))
        requireView().findViewById<TextView>(R.id.qcs_yhp_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.qcs_yhp_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.dyck_lt_name).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_black_second))
        requireView().findViewById<TextView>(R.id.qcs_lt_num).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
        requireView().findViewById<TextView>(R.id.qcs_lt_je).setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_color_gray))
    }

    /**
     * Single entry point for a fresh load: shows the progress dialog, forces page 1 and sends the
     * current label text, type, kind and size; the three trailing empty strings are passed as they
     * stand.
     */
    override fun initData() {
        showProgressDialog()
        current = 1
        mViewModel.checkDetailsList(requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
            type, kind,size,current,"","","")
    }

    override fun getContentView(): Int {
        // 获取布局文件ID
        return R.layout.fragment_stock_tkjl
    }

    /**
     * Names the view model class behind mViewModel, whose mStrockDetails and errMsg feed
     * startObserve.
     */
    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java


    /**
     * Binds each Record1222 to one item_stock_list_four row of labelled fields.
     */
    class MyAdapter1 : BaseQuickAdapter<Record1222, BaseViewHolder> {
        constructor() : super(R.layout.item_stock_list_four)

        /**
         * A null helper or item leaves the row unbound. A missing text field shows only its label:
         * code, unit and specs are checked with Utils.isNullAndT, and the others only for null.
         * Quantity and price go through NumUtils.getLongString, and createTime is shown raw in
         * black.
         */
        override fun convert(helper: BaseViewHolder?, item: Record1222?) {
            if (helper == null || item == null){
                return
            }else{
                helper.setText(R.id.dyck_name,item.name).setText(R.id.tv_bm,"编码:${if (Utils.isNullAndT(item.code)) "" else item.code}")
                    .setText(R.id.tv_xh,"型号:${item.model ?: ""}")
                    .setText(R.id.tv_pp,"品牌:${item.brand ?: ""}")
                    .setText(R.id.tv_dw,"单位:${if (Utils.isNullAndT(item.unit)) "" else item.unit}")
                    .setText(R.id.tv_gg,"规格:${if (Utils.isNullAndT(item.specs)) "" else item.specs}")
                    .setText(R.id.tv_cx,"车型:${item.vehicleType ?: ""}")
                    .setText(R.id.tv_zmsl,"账面数量:${NumUtils.getLongString(item.quantity)}")
                    .setText(R.id.tv_dj,"单价:${NumUtils.getLongString(item.price)}")
                    .setText(R.id.tv_ck,"仓库:${item.whName ?: ""}")
                    .setText(R.id.tv_lx,"类型:${item.processTypeName ?: ""}")
                    .setText(R.id.tv_dh,"单号:${item.orderNo ?: ""}")
                    .setText(R.id.tv_zdr,"制单人:${item.createUserName ?: ""}")
                    .setTextColor(R.id.tv_cjrq,ContextCompat.getColor(mContext, R.color.text_color_black))
                    .setText(R.id.tv_cjrq,item.createTime)
            }
        }
    }

}
