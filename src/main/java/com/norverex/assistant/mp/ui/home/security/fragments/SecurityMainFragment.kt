/*
 * Drives a training and safety home screen: a header with a picture carousel, two article lists,
 * training counts, a pie chart by training type and a per-person bar chart, above a paged list of
 * training records. initView inflates the header into the record adapter, binds its views and
 * wires the clicks. initData then asks SecurityViewModel for the home data. When
 * mSecurityAccHomeData arrives, the observer copies userId and deptId from the response, fills
 * every header section, picks one of two layouts through setUserTypeData and restarts record
 * paging at page 1. Each mMainAccHomeList result goes through setListData, which advances current,
 * and the load-more callback requests the next page with that value.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.People
import com.norverex.assistant.mp.data.datas.Record46
import com.norverex.assistant.mp.data.datas.SafeCommon
import com.norverex.assistant.mp.data.datas.TimeData
import com.norverex.assistant.mp.data.datas.TitleData
import com.norverex.assistant.mp.data.datas.TrainType
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.PieEntryElement
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityAccidentActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityArticleListActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityMainActivityNew
import com.norverex.assistant.mp.ui.home.security.activitys.SecuritySafetyActivityNew
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainMsgActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsDriverActivity
import com.norverex.assistant.mp.ui.home.security.basicConfigBarChart2
import com.norverex.assistant.mp.ui.home.security.basicConfigPieChart2
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.DateUtils
import com.norverex.assistant.mp.util.GlideImageLoader
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.youth.banner.Banner
import com.youth.banner.Transformer
import kotlinx.android.synthetic.main.fragment_monitor_main_new.*
import org.jetbrains.anko.support.v4.startActivity
import java.text.DecimalFormat

/**
 * Every home response calls either setTitle or setNoTitle, and both cast activity to
 * SecurityMainActivityNew, so any other host fails there with ClassCastException.
 */
@SuppressLint("SetTextI18n")
class SecurityMainFragment : XBaseFragment<SecurityViewModel>() {
    /**
     * These views are found in initView inside the inflated header layout, not in the fragment
     * layout. Reading any of them before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var piechart: PieChart
    lateinit var barchart: BarChart
    lateinit var ll_chart: LinearLayout
    lateinit var rb_2: RadioButton
    lateinit var rb_1: RadioButton
    lateinit var ll_piechart: LinearLayout
    lateinit var ll_barchart: LinearLayout
    lateinit var banner_security: Banner
    lateinit var ll_aqzs_all: LinearLayout
    lateinit var textview_security_common_more: TextView
    lateinit var rv_security_common: RecyclerView
    lateinit var textview_security_law_more: TextView
    lateinit var rv_security_law: RecyclerView
    lateinit var include_security_top_captain: LinearLayout
    lateinit var textview_stats: TextView
    lateinit var textview_release_train: TextView
    lateinit var textview_ypxs: TextView
    lateinit var textview_ywcs: TextView
    lateinit var textview_pxrs: TextView
    lateinit var textview_wwcs: TextView
    lateinit var textview_ywcsr: TextView
    lateinit var textview_wwcsr: TextView
    lateinit var textview_release: TextView
    lateinit var tv_sgs: TextView
    lateinit var tv_clz: TextView



    /**
     * These are the labels of the six statistic cells. setPXGL and the second branch of
     * setUserTypeData rewrite their text depending on role and branch.
     */
    lateinit var tv_name11: TextView
    lateinit var tv_name12: TextView
    lateinit var tv_name13: TextView
    lateinit var tv_name21: TextView
    lateinit var tv_name22: TextView
    lateinit var tv_name23: TextView

    lateinit var rl_botton_data_header: RelativeLayout
    private var name: String? = null
    private var deptId: String? = null
    private var userId: String? = null
    /**
     * Keeps the userId given by setBundleData. Unlike userId, the response never overwrites it, so
     * the observer's header check still sees the launch value.
     */
    private var userIdOld: String? = null
    /**
     * Sent as a string with both requests and forwarded to every screen launched from here.
     */
    var mDateType = 1
    /**
     * Page size of the record list. setListData compares each page's length with it to decide
     * whether more pages remain.
     */
    var size = 10
    /**
     * 1-based number of the next record page. It is reset to 1 on each home response and
     * incremented after each page is applied.
     */
    var current = 1

    /**
     * Stores launch arguments that initData and the click handlers read later. Call it before the
     * first request, since initData sends deptId and userId as they stand at that moment.
     */
    fun setBundleData(mDateType: Int, deptId: String?, userId: String?, name: String?) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.userIdOld = userId
        this.userId = userId
        this.name = name
    }

    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        mViewModel.run {
            mSecurityAccHomeData.observe(this@SecurityMainFragment, Observer {
                dismissProgressDialog()
                // The response overrides the launch ids, so the branch choice, click handlers and
                // setListData all use the server's values from here on.
                this@SecurityMainFragment.userId = it.userId
                this@SecurityMainFragment.deptId = it.deptId
                //轮播
                it.picList?.let { list ->
                    setLoop(list)
                }
                it.lawList?.let { list ->
                    setData2(list)
                }
                it.safeCommonList?.let { list ->
                    setData1(list)
                }
                //培训工作量
                setPXGL(it.titleData)
                // This test uses userIdOld and so reflects the launch arguments. setUserTypeData
                // below sets the same header's visibility again, and its setting is what remains.
                if (!Utils.isNullAndT(userIdOld)) {
                    rl_botton_data_header.visibility = View.GONE
                }
                // The branch is chosen by Utils.isNullAndT(userId). When it is true, the host gets
                // the month, quarter and year figures and both charts are refilled. Otherwise the
                // host's title area goes through setNoTitle and the charts are not refilled.
                if (Utils.isNullAndT(userId)) {
                    //上面数据
                    setTitle(it.timeData)
                    //培训类型
                    setPXLX(it.secondAnalysisList)
                    setBarChart(it.firstAnalysisList)
                } else
                    setNoTitle()
                // Runs after setPXGL, so on the second branch its colon-less labels replace the
                // ones set for role 4.
                setUserTypeData()
                // Restarts paging, so the first page after a home response replaces the rows
                // instead of appending to them.
                current = 1
                initListData()
            })
            mMainAccHomeList.observe(this@SecurityMainFragment, Observer {
                dismissProgressDialog()
                // setListData decides between replacing and appending from current, then
                // increments it.
                setListData(it.records)
            })
            errMsg.observe(this@SecurityMainFragment, Observer {
                dismissProgressDialog()
                // Any error, including one from the home request, marks the load-more footer as
                // failed.
                mAdapter.loadMoreFail()
                if(it!=null)
                    showToastMessage(it)
            })
        }
    }

    /**
     * Fills six statistic cells from TitleData. The first three values get the 次 suffix. When
     * Utils.isNullAndT(userId) is true, fourth and fifth are shown raw with 人; otherwise they go
     * through DateUtils.time_utils with no suffix. A null fifth shows 0 in both cases, and a null
     * sixth shows as an empty value.
     */
    private fun setPXGL(trainedNum: TitleData) {
        trainedNum.let {
            textview_ypxs.text = "${it.first}次"
            textview_ywcs.text = "${it.second}次"
            textview_wwcs.text = "${it.third}次"
            textview_pxrs.text=(if(Utils.isNullAndT(userId)) it.fourth else DateUtils.time_utils(it.fourth?.toFloat()))+if(Utils.isNullAndT(userId)) "人" else ""
            textview_ywcsr.text=(if(it.fifth!=null) if(Utils.isNullAndT(userId)) it.fifth else DateUtils.time_utils(it.fifth?.toFloat()) else 0 ).toString()+if(Utils.isNullAndT(userId)) "人" else ""
            textview_wwcsr.text=(it.sixth?:"")+if(!Utils.isNullAndT(userId)) "" else "人"


            // Role "4" ignores the branch: fourth and fifth are always time-formatted, and sixth
            // is shown without any suffix.
            if (MateApplication.roleType == "4") {
                tv_name11.setText("月应参与数:")
                tv_name12.setText("参与数:")
                tv_name13.setText("待参与数:")
                tv_name21.setText("应培训时长:")
                tv_name22.setText("培训时长:")
                tv_name23.setText("完成率:")
                textview_pxrs.text=DateUtils.time_utils(it.fourth?.toFloat())
                textview_ywcsr.text=DateUtils.time_utils(it.fifth?.toFloat())
                textview_wwcsr.text=it.sixth.toString()
            }
        }
    }

    /**
     * Builds two bar series over the same x positions, one from totalTime and one from signTime.
     * Each entry carries its People object so the chart click listener can open that person's
     * screen. Null or empty data returns early and leaves the chart as it was; on first load that
     * is the no-data setup from initView.
     */
    private fun setBarChart(data: List<People>?) {
        val barEntriesList: MutableList<ArrayList<BarEntry>> = ArrayList()


        if (data==null||data.isEmpty()) {
            return
        }

        val valuesYao: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val valuesFen: ArrayList<BarEntry> = ArrayList()
        barEntriesList.add(valuesYao)
        barEntriesList.add(valuesFen)
        val xAxisValues: Array<String?>; //X轴显示的值

        xAxisValues = arrayOfNulls(data.size)

        // X labels are first filled with empty strings, then index i gets data[i].commonName. This
        // way x position i, label i and both entries at i describe the same person.
        for (i in 0 until data.size) {
            xAxisValues[i] = ""
        }
        var max = 0f
        for (i in data.indices) {
            xAxisValues[i] = data[i].commonName
            // A null time becomes a 0 bar instead of skipping the index, which keeps both series
            // aligned by position.
            if (TextUtils.isEmpty(data[i].totalTime?.toString()))
                valuesYao.add(BarEntry(i.toFloat(), 0f, data[i]))
            else
                valuesYao.add(BarEntry(i.toFloat(), data[i].totalTime!!.toFloat(), data[i]))
            if (TextUtils.isEmpty(data[i].signTime?.toString()))
                valuesFen.add(BarEntry(i.toFloat(), 0f, data[i]))
            else
                valuesFen.add(
                    BarEntry(
                        i.toFloat(),
                        data[i].signTime!!.toFloat(),
                        data[i]
                    )
                )
        }
        // barchart.data is cast to BarData right after this call, so the call must leave data on
        // the chart before the value formatter is swapped in.
        basicConfigBarChart2(barchart, barEntriesList, xAxisValues)
        (barchart.data as BarData).valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return DateUtils.time_utils(value)
            }
        }
        val yAxis: YAxis = barchart.getAxisLeft()
        // Divides each axis value by 60, formats it with NumUtils.getLongString2 and appends 时.
        // From 10000 up, the quotient is divided again by 10000 and tagged 万. For example, 150
        // gives 2.5, and 900000 gives 15000, which is shown as 1.5 with 万.
        yAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                var hoursText:String
                val dd = value / 60
                if(dd< 10000)
                    hoursText= NumUtils.getLongString2(dd.toString())
                else
                    hoursText= NumUtils.getLongString2((dd / 10000).toString())+"万"
                return hoursText+"时"
            }
        })

        // Finds the largest y over both series; it is used only to pick the label count.
        for (entrys in barEntriesList) {
            for (x in entrys) {
                if (max < x.y)
                    max = x.y
            }
        }
        // max / 60 picks how many y labels to force. 8.5 gives 8 and 3.2 gives 3. Anything above 1
        // up to 2 passes 0. At 1 or below, no count is set and the axis keeps its own.
        val a = max / 60
        when {
            a > 8 -> yAxis.setLabelCount(8, true)
            a > 7 -> yAxis.setLabelCount(7, true)
            a > 6 -> yAxis.setLabelCount(6, true)
            a > 5 -> yAxis.setLabelCount(5, true)
            a > 4 -> yAxis.setLabelCount(4, true)
            a > 3 -> yAxis.setLabelCount(3, true)
            a > 2 -> yAxis.setLabelCount(2, true)
            a > 1 -> yAxis.setLabelCount(0, true)
        }
    }

    /**
     * Draws the training-type pie from signTotal. It returns without touching the chart when the
     * list is empty, when the first entry's total is the string "0", or when the signTotal sum is
     * 0, so the sum is never zero as a divisor. Each slice is signTotal / sum: totals 3 and 1 give
     * 0.75 and 0.25, labelled with the name, 3次 and 75.00%, because the 0.00% pattern multiplies
     * by 100. A null signTotal counts as 0.
     */
    private fun setPXLX(trainTypeList: List<TrainType>) {
        var totalAll = 0
        val arrayList = ArrayList<PieEntryElement>()

        if (trainTypeList.isEmpty() || trainTypeList[0].total == "0")

            return
        for (base in trainTypeList) {
            base.signTotal?.let { totalAll += it }
        }

       if(totalAll==0)
           return
        for (base in trainTypeList) {

            var fen=(base.signTotal?:0).toFloat()/totalAll
            val decimalFormat = DecimalFormat("0.00%")
            arrayList.add(
                PieEntryElement(
                    "${base.trainTypeName}\t${base.signTotal}次\t${decimalFormat.format(fen)}",
                    fen,
                    R.color.c3B6D45
                )
            )
        }

        basicConfigPieChart2(piechart, arrayList)


    }

    /**
     * Casts the host activity, as described on the class.
     */
    private fun setNoTitle() = (activity as SecurityMainActivityNew).setNoTitle()


    /**
     * Hands this month's, this quarter's and this year's figures to the host activity's title
     * area.
     */
    private fun setTitle(mInspectCJQKFXBean: TimeData) {

        (activity as SecurityMainActivityNew).setTitleData(
            mInspectCJQKFXBean.thisMonth,
            mInspectCJQKFXBean.thisQuarter,
            mInspectCJQKFXBean.thisYear
        )
    }

    override fun getContentView(): Int =
        R.layout.fragment_monitor_main_new

    override fun providerVMClass(): Class<SecurityViewModel> =
        SecurityViewModel::class.java


    private fun getHeaderView(): View =
        LayoutInflater.from(context).inflate(R.layout.layout_security_main_top_view, null)

    /**
     * Configures the header for one of two cases, chosen by Utils.isNullAndT(userId). When true,
     * it shows the charts and bottom header, enables the training and accident entries by menu
     * code, and opens SecurityTrainingDetailsActivity for rows. When false, it relabels the cells,
     * resizes the stats block, hides the charts, offers accident reporting and opens the driver
     * detail screen for rows. It runs in initView and after each home response, replacing every
     * click listener each time.
     */
    fun setUserTypeData() {
        if (Utils.isNullAndT(userId)) {
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "train_manage",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    // The text is set whatever have is. Visibility is only turned on here, never
                    // off.
                    override fun OnReault(have: Boolean, name: String?) {
                        if (have)
                            textview_stats.visibility = View.VISIBLE
                        textview_stats.text = name
                    }
                })
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "security_manage",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        if (have)
                            textview_release_train.visibility = View.VISIBLE
                        textview_release_train.text = name
                    }
                })
            ll_chart.visibility = View.VISIBLE
            rl_botton_data_header.visibility = View.VISIBLE
            // deptId, name and mDateType are read at click time, so they reflect the latest
            // response rather than the launch values.
            textview_stats.setOnClickListener {
                startActivity<SecuritySafetyActivityNew>(
                    "deptId" to deptId,
                    "level" to 1,
                    "dateType" to mDateType,
                    "name" to name,
                    "title" to ((name ?: "") + "培训管理")
                )
            }
            textview_release_train.setOnClickListener {
                startActivity<SecurityAccidentActivity>(
                    "deptId" to deptId,
                    "dateType" to mDateType,
                    "name" to name,
                    "title" to ((name ?: "") + "事故管理")
                )
            }

            // A position outside the data yields a null item, and such clicks are ignored.
            mAdapter.setOnItemClickListener { _, _, position ->

                val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
                startActivity<SecurityTrainingDetailsActivity>(
                    "Id" to item.id,
                    "status" to item.status
                )

            }
        } else {


            tv_name11.setText("月应参与数")
            tv_name12.setText("参与数")
            tv_name13.setText("待参与数")
            tv_name21.setText("应培训时长")
            tv_name22.setText("培训时长")
            tv_name23.setText("完成率")
            textview_stats.visibility = View.GONE
            // Forces the stats block to full width and 191dp height. Only this branch sets the
            // size; the other branch leaves it as it is.
            val params = ll_aqzs_all.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = Utils.dp2px(activity, 191f)
            ll_aqzs_all.layoutParams = params

            ll_chart.visibility = View.GONE
            rl_botton_data_header.visibility = View.GONE
            // Replaces the earlier handler with one that does nothing, so the hidden stats entry
            // cannot open the management screen.
            textview_stats.setOnClickListener {
            }
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "security_insert",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        if (have)
                            textview_release_train.visibility = View.VISIBLE
                        textview_release_train.text = name
                    }
                })

            // Starts the generic process screen with category "7" and a fixed title, instead of
            // the accident list used by the other branch.
            textview_release_train.setOnClickListener {
                startActivity<BusinessProcessInitActivity>(
                    "title" to "事故上报",
                    "category" to "7"
                )
            }
            mAdapter.setOnItemClickListener { _, _, position ->

                val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
                startActivity<SecurityTrainingDetailsDriverActivity>(
                    "Id" to item.id,
                    "status" to item.status
                )
            }
        }
    }

    /**
     * Two instances of the same one-line article adapter: mAdapter21 backs rv_security_common and
     * mAdapter22 backs rv_security_law.
     */
    var mAdapter21 = MyAdapter21()
    var mAdapter22 = MyAdapter21()
    /**
     * Puts the whole header inside the record adapter so the page scrolls as one list, with nested
     * scrolling turned off on the inner lists. All the lateinit header views are bound here before
     * setUserTypeData uses them.
     */
    override fun initView() {

        onResumeInitData = true
        rv_data.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        val headerView = getHeaderView()
        mAdapter.addHeaderView(headerView)
        barchart = headerView.findViewById(R.id.barchart)
        piechart = headerView.findViewById(R.id.piechart)
        ll_chart = headerView.findViewById(R.id.ll_chart)
        rb_2 = headerView.findViewById(R.id.rb_2)
        rb_1 = headerView.findViewById(R.id.rb_1)
        ll_piechart = headerView.findViewById(R.id.ll_piechart)
        ll_barchart = headerView.findViewById(R.id.ll_barchart)
        banner_security = headerView.findViewById(R.id.banner_security)
        ll_aqzs_all = headerView.findViewById(R.id.ll_aqzs_all)
        textview_security_common_more = headerView.findViewById(R.id.textview_security_common_more)
        rv_security_common = headerView.findViewById(R.id.rv_security_common)
        textview_security_law_more = headerView.findViewById(R.id.textview_security_law_more)
        rv_security_law = headerView.findViewById(R.id.rv_security_law)
        include_security_top_captain =
            headerView.findViewById(R.id.include_security_top_captain)
        textview_stats = headerView.findViewById(R.id.textview_stats)
        textview_release_train = headerView.findViewById(R.id.textview_release_train)
        textview_ypxs=headerView.findViewById(R.id.textview_ypxs)
        textview_ywcs=headerView.findViewById(R.id.textview_ywcs)
        tv_name11=headerView.findViewById(R.id.tv_name11)
        tv_name12=headerView.findViewById(R.id.tv_name12)
        tv_name13=headerView.findViewById(R.id.tv_name13)
        tv_name21=headerView.findViewById(R.id.tv_name21)
        tv_name22=headerView.findViewById(R.id.tv_name22)
        tv_name23=headerView.findViewById(R.id.tv_name23)
        textview_pxrs=headerView.findViewById(R.id.textview_pxrs)
        textview_wwcs=headerView.findViewById(R.id.textview_wwcs)
        textview_ywcsr=headerView.findViewById(R.id.textview_ywcsr)
        textview_wwcsr=headerView.findViewById(R.id.textview_wwcsr)
        textview_release=headerView.findViewById(R.id.textview_release)
        tv_sgs=headerView.findViewById(R.id.tv_sgs)
        tv_clz=headerView.findViewById(R.id.tv_clz)

        rl_botton_data_header = headerView.findViewById(R.id.rl_botton_data_header)

        // Runs with the launch userId; a home response can switch the branch later.
        setUserTypeData()
        // Both charts start in their no-data state until home data fills them.
        Utils.setPieChartNodata(piechart)
        Utils.setBarChartNodata(barchart)
        // The drill-down listener is registered only when roleType is not "4", so role 4 gets no
        // bar clicks.
        if (MateApplication.roleType!="4")
        barchart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (null != e) {
                    e.getX()
                    e.getY()
                    e.getIcon()
                    e.getData()
                    val data = e.getData()
                    LogUtils.d("-----------------------" + data)


                    // The launch happens only when fastClick(1) returns true. Entries built in
                    // setBarChart carry a People object, so the cast holds for them. The listener
                    // opens another instance of the host screen for that person, passing empty
                    // strings for null ids.
                    if (fastClick(1)) {
                        val data1 = e.data as People
                        startActivity<SecurityMainActivityNew>(
                            "userId" to (data1.userId ?: ""),
                            "deptId" to (data1.deptId ?: ""),
                            "name" to data1.commonName,
                            "dateType" to mDateType
                        )
                    }
                }

            }

            override fun onNothingSelected() {}
        })


        // Load-more asks for page current, which setListData has already advanced.
        mAdapter.setOnLoadMoreListener({ initListData() }, rv_data)

        // The two radio buttons only swap which chart container is visible; both charts keep their
        // data.
        rb_1.setOnClickListener {
            ll_piechart.visibility = View.VISIBLE
            ll_barchart.visibility = View.GONE
        }
        rb_2.setOnClickListener {
            ll_piechart.visibility = View.GONE
            ll_barchart.visibility = View.VISIBLE

        }


        rv_security_common.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv_security_common.setHasFixedSize(true)
        rv_security_common.isNestedScrollingEnabled = false
        rv_security_common.adapter = mAdapter21
        rv_security_law.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv_security_law.setHasFixedSize(true)
        rv_security_law.isNestedScrollingEnabled = false
        rv_security_law.adapter = mAdapter22

        // Both "more" links open the same article list screen and are told apart by the code
        // extra.
        textview_security_common_more.setOnClickListener {
            startActivity<SecurityArticleListActivity>(
                "code" to "typeStudyNum",
                "title" to "安全常识"
            )
        }
        textview_security_law_more.setOnClickListener {
            startActivity<SecurityArticleListActivity>(
                "code" to "typeManageNum",
                "title" to "法律法规"
            )
        }
    }

    /**
     * Shows the dialog that the observers dismiss, then requests the home data. The record list is
     * requested only after that response arrives.
     */
    override fun initData() {


        showProgressDialog()
        mViewModel.checkProcessAccHome(
            mDateType.toString(), deptId, userId
        )
    }

    /**
     * Passes only the date type and the paging values, not deptId or userId.
     */
    private fun initListData() {
        mViewModel.checkProcessAccHomeList(mDateType.toString(), current, size)
    }

    /**
     * setNewData replaces the whole list; these article lists are not paged.
     */
    fun setData1(resultPEIXUN: List<SafeCommon>) {
        mAdapter21.setNewData(resultPEIXUN)
    }

    fun setData2(resultPEIXUN: List<SafeCommon>) {
        mAdapter22.setNewData(resultPEIXUN)
    }

    /**
     * Rebuilds three parallel lists in the same order, so banner position i has image i, title i
     * and id i. They are cleared first so a later response does not add to the old carousel.
     */
    fun setLoop(resultLoopBean: List<SafeCommon>) {


        imgUrls.clear()
        inTentUrlList.clear()
        imgText.clear()
        for (s99 in resultLoopBean) {
            imgUrls.add(s99.knowledgeUrl)
            imgText.add(s99.knowledgeTitle)
            inTentUrlList.add(s99.id)
        }
        initBanner()
    }

    var imgUrls: MutableList<String> = ArrayList()
    var imgText: MutableList<String> = ArrayList()
    var inTentUrlList: MutableList<String> = ArrayList()

    /**
     * Reconfigures and restarts the banner from the current lists each time setLoop runs. A click
     * opens the H5 news page for the id at that position, and nothing happens for an empty list or
     * an empty id.
     */
    private fun initBanner() {
        // 图片加载
        banner_security.setBannerStyle(5) //设置banner样式
        banner_security.setImageLoader(GlideImageLoader()) //设置图片加载器
        banner_security.setImages(imgUrls) //设置图片资源
        banner_security.setBannerAnimation(Transformer.Default) //设置banner动画效果
        banner_security.setBannerTitles(imgText) //设置标题集合（当banner样式有显示title时）
        banner_security.isAutoPlay(true) //设置自动轮播，默认为true
        banner_security.setDelayTime(1500) //设置轮播时间
        banner_security.setIndicatorGravity(6) //设置指示器位置（当banner模式中有指示器时）
        banner_security.setOnBannerListener { position ->
            if (inTentUrlList.isNotEmpty() && inTentUrlList[position].length > 0)

                ActivityUtils.startWebViewActivity(
                    activity,
                    LuYunServiceApi.BASE_URLH5 + "/pages/index/news?id=" + inTentUrlList[position],
                    inTentUrlList[position]
                )
        }
        //banner设置方法全部调用完毕时最后调用
        banner_security.start()
    }

    /**
     * Created as a property, so it exists before initView attaches it to rv_data and adds the
     * header.
     */
    var mAdapter =TrainAdapter(arrayListOf())

    /**
     * Maps each record to a row bean of item type 2, the only type TrainAdapter registers. If
     * userId is not null, statusName becomes statusStr. Page 1 replaces the rows and later pages
     * append. With size 10, pages of 10 and then 4 give loadMoreComplete with current 2, then
     * loadMoreEnd with current 3.
     */
    fun setListData(records: List<Record46>) {
        val data = ArrayList<SecurityTrainMsgActivity.SmartRefreshBean>()
        for (s1 in records) {
            val consultationBean = SecurityTrainMsgActivity.SmartRefreshBean(
                s1.id, s1.trainTypeName, s1.trainTitle, s1.trainer, s1.id,
                s1.startTime,s1.status,s1.statusName,2
            )
            if(userId!=null)
                consultationBean.statusName=s1.statusStr
            data.add(consultationBean)
        }

        if (current == 1)
            mAdapter.setNewData(data)
        else
            mAdapter.addData(data)
        if (data.size < size) {
            //没有更多数据的时候使用false，数据加载完毕，隐藏加载更多
            mAdapter.loadMoreEnd(false)
        } else {
            //正常使用
            mAdapter.loadMoreComplete()
        }
        current++
        if (mAdapter.data.isEmpty()) {
            // Checked after the page is applied, so it looks at the rows of all pages together; an
            // empty list hides the bottom header.
            rl_botton_data_header.visibility = View.GONE
        }
    }

    /**
     * Shows single-text rows for SafeCommon items. A click opens the H5 news page for the item id
     * when that id is non-empty. mContext is cast to Activity, so the list needs an activity
     * context.
     */
    class MyAdapter21(
        ) : BaseQuickAdapter<SafeCommon, BaseViewHolder>(R.layout.item_only_text) {


        override fun convert(helper: BaseViewHolder?, item: SafeCommon?) {
            if (helper != null && item != null) {

                helper.setText(R.id.textview_text, item.knowledgeTitle)
                    .setOnClickListener(R.id.textview_text) {
                        if (item.id.length > 0)

                            ActivityUtils.startWebViewActivity(
                                mContext as Activity,
                                LuYunServiceApi.BASE_URLH5 + "/pages/index/news?id=" + item.id,
                                item.id
                            )
                    }

                // setGone with false hides the divider, so only the last row loses it. The
                // position is compared with data.size because this adapter has no header.
                if (helper.layoutPosition == data.size - 1) {
                    helper.setGone(R.id.v_line, false)
                } else {
                    helper.setGone(R.id.v_line, true)
                }
            }


        }

    }

    /**
     * Multi-type adapter with only type 2 registered; every row built by setListData uses that
     * layout.
     */
    class TrainAdapter(

        data: MutableList<SecurityTrainMsgActivity.SmartRefreshBean>
    ) : BaseMultiItemQuickAdapter<SecurityTrainMsgActivity.SmartRefreshBean, BaseViewHolder>(data) {
        init {
            addItemType(
                2,
                R.layout.item_security_training_approval
            )

        }

        override fun convert(helper: BaseViewHolder?, item: SecurityTrainMsgActivity.SmartRefreshBean?) {
            if (helper != null && item != null) {
                var s=item.trainingTime
                // Times of 19 or more characters are cut to their first 16, down to the minutes.
                // Shorter or null values are shown unchanged.
                if(s!=null&&s.length>=19)
                    s=s.substring(0,16)
                helper.setText(R.id.tv_name_type, item.trainingTitleType)
                    .setText(R.id.tv_name, item.trainingTitle).setText(R.id.tv_bianhao, item.trainingUser)
                    .setText(R.id.tv_riqi, s).setText(R.id.tv_zhuangtai,item.statusName)
                // Status "1" is drawn red and every other status black. Both branches set the
                // color because rows are recycled.
                if(item.status=="1")
                    (helper.getView<TextView>(R.id.tv_zhuangtai)).setTextColor(ContextCompat.getColor(mContext,R.color.red))
                else
                    (helper.getView<TextView>(R.id.tv_zhuangtai)).setTextColor(ContextCompat.getColor(mContext,R.color.black))
                when (helper.itemViewType) {
                }
            }
        }

    }

}
