/*
 * Shows a parts-cost analysis screen inside PartsMainActivityNew, backed by FuelViewModel, with a
 * horizontal strip of recommended goods loaded over HTTP. The host passes a date type and optional
 * dept, vehicle, user, name and car type through setBundleData. initData then asks the view model
 * for PartsMainData and, separately, fetches the goods list with getNetOk. When the data arrives,
 * startObserve copies the returned ids back into the fields and sets the header totals on the
 * activity. It then picks one of two layouts: with a vehicle id, driver and vehicle details plus a
 * five-bar category chart; otherwise a category pie chart and a grouped bar chart with one group
 * per DetailStat row.
 */
package com.norverex.assistant.mp.ui.home.parts.fragments

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.ClassifyStat
import com.norverex.assistant.mp.data.datas.Datagoods12
import com.norverex.assistant.mp.data.datas.DetailStat
import com.norverex.assistant.mp.data.datas.PartsGoodsListData
import com.norverex.assistant.mp.data.datas.PartsMainData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel
import com.norverex.assistant.mp.ui.home.fuel.basicConfigBarChartParts
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.monitor.basicConfigSingleBarChart2
import com.norverex.assistant.mp.ui.home.parts.activities.PartsMainActivityNew
import com.norverex.assistant.mp.ui.home.parts.activities.PartsStatsActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockMainActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.chart.MyPieChartRenderer
import kotlinx.android.synthetic.main.fragment_parts_main1.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

/**
 * @Description 配件费用分析
 */
class PartsFragmentMain : XBaseFragment<FuelViewModel>() {
    /**
     * Sent to checkProcessPartsMainNew. It is also forwarded as "dateTypeNew" to
     * PartsStatsActivity and as "dateType" on drill-down, so setBundleData must run before
     * initData for a caller's value to take effect.
     */
    var mDateType = "day" //统计类型时传的参数
    /**
     * These ids start as whatever setBundleData supplied and are overwritten by each PartsMainData
     * response in startObserve, so later clicks use the server's values.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var userId: String? = null
    private var name: String? = null
    private var carTypa: String? = null

    /**
     * Only stores the values; nothing is loaded until initData runs.
     */
    fun setBundleData(mDateType: String, deptId: String?, vehicleId: String?, userId: String?, name: String?, carTypa:String?) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.carTypa = carTypa
    }

    /**
     * Both observers dismiss the progress dialog that initData shows, so it closes whether the
     * request succeeds or reports an error.
     */
    override fun startObserve() {
        mViewModel.mPartsMainData.observe(this, Observer {
            dismissProgressDialog()

            // The ids are replaced before setVehicleData and the branch below read vehicleId, so
            // the layout follows the response rather than the bundle.
            userId = it.userId
            vehicleId = it.vehicleId
            deptId = it.deptId

            //处理车辆信息
            setVehicleData()

            //处理时间
            setTitle(it)

            // A vehicle id selects the single-vehicle layout (driver info and fixed five-bar
            // chart). Otherwise the pie and grouped bar charts are drawn from the class and detail
            // statistics.
            if (!Utils.isNullAndT(vehicleId)) {
                initBarChartByDiver(it.classifyStat)


                //基础信息
                if (!it.base.isNullOrEmpty()) {
                    // Only the first base record is shown; further entries are ignored.
                    tv_jsy.setText(it.base[0].name)
                    tv_phone.setText(it.base[0].phone)
                }

                //车辆信息
                it.vehicleInfo?.let {
                    tv_cph.setText(it.vehicleNo)
                    tv_gsbh.setText(it.teamAndNum)
                }


            } else {
                //分类金额统计
                it.classifyStat?.let { classifyStat ->
                    setJKBJFX(it.classifyStat)
                }

                //车辆金额统计
                it.detailStat?.let { detailStat ->
                    setCJXXFX(it.detailStat)
                }
            }


            //配件统计
            CacheDataUtilsKotlin.getChildMenuDataIsHave("parts_stats", object :
                    CacheDataUtilsKotlin.GetMenuDataHaveListener {
                // The button is only ever made visible here, never hidden, so its starting
                // visibility comes from the layout. The menu name is applied as its text even when
                // have is false.
                override fun OnReault(have: Boolean, name: String?) {
                    if (have) {
                        textview_stats_accident.visibility = View.VISIBLE
                    }
                    textview_stats_accident.text = name
                }
            })

            //配件报销
            CacheDataUtilsKotlin.getChildMenuDataIsHave("parts_reimbursement", object :
                    CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(have: Boolean, name: String?) {
                    if (have) {
                        textview_parts.visibility = View.VISIBLE
                    }
                    textview_parts.text = name
                }
            })

            // 配件库存
            CacheDataUtilsKotlin.getChildMenuDataIsHave("partsStock", object :
                    CacheDataUtilsKotlin.GetMenuDataHaveListener {
                // Unlike the two callbacks above, the stock button keeps its layout text; only its
                // visibility follows the menu check.
                override fun OnReault(have: Boolean, name: String?) {
                    if (have) {
                        textview_stock.visibility = View.VISIBLE
                    }
                }
            })

        })

        // A null message only closes the dialog; a non-null one is also shown as a toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { msg ->
                showToastMessage(msg)
            }
        })
    }

    /**
     * Runs twice: from initView with the bundle's vehicleId, and again after data arrives with the
     * server's. It only switches to the driver layout and never switches back, so a view shown
     * once in driver mode stays that way.
     */
    fun setVehicleData() {
        if (!Utils.isNullAndT(vehicleId)) {
            layout_driver_top.visibility = View.VISIBLE

            tv_title_text1.text = "配件费用分析"

            ll_piechart.visibility = View.GONE
            rv_title_2.visibility = View.GONE
        }
    }


    /**
     * Builds five fixed bars at x = 1..5, all starting at 0, then fills each from the ClassifyStat
     * whose name matches its label. Names outside the five are ignored, and a repeated name
     * overwrites the earlier value. Example: a single entry named "底盘" with value 30 gives bars 0,
     * 30, 0, 0, 0.
     */
    private fun initBarChartByDiver(resultBJXXFX: List<ClassifyStat>) {
        //设置数据
        val barEntries = ArrayList<BarEntry>()
        //设置数据
        val xValues = arrayOf("发动机","底盘","电器","车身","保养品") //横坐标标签
        barEntries.add(BarEntry(1f, 0f))
        barEntries.add(BarEntry(2f, 0f))
        barEntries.add(BarEntry(3f, 0f))
        barEntries.add(BarEntry(4f, 0f))
        barEntries.add(BarEntry(5f, 0f))

        for (i in resultBJXXFX.indices) {
            when (resultBJXXFX[i].name) {
                "发动机" -> {
                    barEntries[0].y = resultBJXXFX[i].value.toFloat()
                }
                "底盘" -> {
                    barEntries[1].y = resultBJXXFX[i].value.toFloat()
                }
                "电器" -> {
                    barEntries[2].y = resultBJXXFX[i].value.toFloat()
                }
                "车身" -> {
                    barEntries[3].y = resultBJXXFX[i].value.toFloat()
                }
                "保养品" -> {
                    barEntries[4].y = resultBJXXFX[i].value.toFloat()
                }
            }
        }



        // Setting this listener replaces the drill-down listener installed in initView, so taps on
        // the driver chart do nothing.
        basicConfigSingleBarChart2(barchart, barEntries, xValues)
        barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {

            }
        })
    }


    /**
     * 设置头部数据
     */
    private fun setTitle(mInspectCJQKFXBean: PartsMainData) {
        (activity as PartsMainActivityNew).setTitleData(NumUtils.getLongString(mInspectCJQKFXBean.totalDay),
                NumUtils.getLongString(mInspectCJQKFXBean.totalMonth), NumUtils.getLongString(mInspectCJQKFXBean.totalYear))
    }


    /**
     * The click handlers below read the fields at click time, so they see ids updated by the
     * latest response.
     */
    override fun initView() {
        //处理车辆信息
        setVehicleData()

        onResumeInitData = true

        //未绑定车辆，无法调用此功能
        textview_parts.setOnClickListener{
            // A driver with no bound vehicle gets a toast instead of the reimbursement flow.
            if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("${"暂未绑定车辆"}")
            } else {
                // Category "13" is checked for a selectable process; when none is found the
                // activity is started with an extra "process" of 0.
                CacheDataUtilsKotlin.getContractSelectProcess(context, "13", object :
                        CacheDataUtilsKotlin.SelectProcessListener {
                    override fun onReault(have: Boolean, category: String) {
                        if (have) {
                            requireActivity().startActivity<BusinessProcessInitActivity>("title" to "配件报销", "category" to "13")
                        } else {
                            requireActivity().startActivity<BusinessProcessInitActivity>("process" to 0, "title" to "配件报销", "category" to "13")
                        }
                    }
                })
            }
        }


        textview_stock.setOnClickListener {
            requireActivity().startActivity<StockMainActivity>("name" to "配件库存管理", "title" to "配件库存管理", "dateTime" to "")
        }

        textview_stats_accident.setOnClickListener {
            if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("${"暂未绑定车辆"}")
            } else {
                // Null ids become empty strings, and a null name yields a title of just the
                // suffix. The statistics screen gets both the string date type and a fixed
                // dateType of 1.
                requireActivity().startActivity<PartsStatsActivity>("vehicleId" to (vehicleId
                        ?: ""), "deptId" to (deptId ?: ""), "userId" to (userId ?: ""), "level" to 1, "name" to name, "title" to "${(name
                        ?: "")}配件统计", "dateTypeNew" to mDateType, "dateType" to 1, "dateTime" to "", "carType" to carTypa)
            }
        }

        // Puts both charts into their no-data state, which remains if the response leaves them
        // untouched, for example when the pie total is zero.
        Utils.setBarChartNodata(barchart)
        Utils.setPieChartNodata(piechart)

        // The drill-down is installed only when MateApplication.roleType is not "4".
        if (MateApplication.roleType != "4") {
            barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {

                }

                // The cast relies on bars built by setCJXXFX, each of which carries its DetailStat
                // as data.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    e?.let {
                        // Repeated taps are dropped whenever fastClick(1) returns false.
                        if (!fastClick(1)) {
                            return
                        }
                        //获取点击的内容
                        val selectDetailStat = e.data as DetailStat
                        var deptId: String = selectDetailStat.deptId ?: ""
                        var vehicleId: String = selectDetailStat.vehicleId ?: ""
                        //如果获取的id为空，则点击无效
                        if (Utils.isNull(deptId) && Utils.isNull(vehicleId)) {
                            return
                        }

                        // Opens a new instance of the host activity scoped to the tapped row,
                        // keeping the current date type, so the analysis can be drilled down level
                        // by level.
                        requireActivity().startActivity<PartsMainActivityNew>("vehicleId" to vehicleId,
                                "deptId" to deptId, "name" to selectDetailStat.name, "dateType" to mDateType,
                                "carType" to selectDetailStat.carType)
                    }
                }

            })
        }

        // Nested scrolling is disabled so the horizontal strip does not take scroll gestures from
        // the enclosing scroll container; fixed size lets the list skip re-measuring when items
        // change.
        goods_rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        goods_rv.adapter = mAdapter1
        goods_rv.setHasFixedSize(true)
        goods_rv.isNestedScrollingEnabled = false
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter1.getItem(position)
            bean?.let {
                //拼接url
                var url = LuYunServiceApi.BASE_URL_WEB_DETAILS
                // The query string is appended directly to BASE_URL_WEB_DETAILS. The location
                // fields come from the cached CacheDataUtilsKotlin.mMyLocationData at click time,
                // and the UUID from the application.
                url += "goods_id=${bean.goods_id}&province_id=${CacheDataUtilsKotlin.mMyLocationData.province}&city_id=${CacheDataUtilsKotlin.mMyLocationData.city}&district_id=${CacheDataUtilsKotlin.mMyLocationData.district}&luyun=1&lu_yun_id=${getApplicationUUId()}"
                ActivityUtils.startWebViewActivity (
                        context,
                        url
                )
            }
        }
    }

    /**
     * The main request is skipped for a driver with no vehicle, but the goods list is still
     * fetched in every case.
     */
    override fun initData() {
        showProgressDialog()
        //获取配件统计主页数据
        if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
            showToastMessage("${"暂未绑定车辆"}")
            dismissProgressDialog()
        } else {
            mViewModel.checkProcessPartsMainNew(mDateType, deptId, vehicleId, userId, carTypa)
        }
        getNetOk("", "")
    }

    /**
     * Created with the fragment, so initView can attach it and the getNetOk callback can fill it
     * in either order.
     */
    var mAdapter1 = MyAdapter1()

    /**
     * Both arguments are sent as-is; initData passes empty strings for both.
     */
    fun getNetOk(brand_id: String, status: String) {
        val url = LuYunServiceApi.BASE_URL_WEB + "/mobile/index.php"
        val params: HashMap<String, Any?> = HashMap()
        params["m"] = "api"
        params["c"] = "Recommend"
        params["a"] = "GetpartsGoodsList"

        params["brand_id"] = brand_id
        params["status"] = status

        // tenantId is added only when present. deptId and vehicleId are put into the map even when
        // null.
        val tenantId = getApplicationTenantId()
        if (tenantId != null) {
            params["tenantId"] = tenantId
        }
        params["deptId"] = getApplicationDeptId()
        params["vehicleId"] = getApplicationVehicleId()

        OkhttpUtil.okHttpGet(url, params, object : CallBackUtil.CallBackString() {
            // A failed request is only logged, so the goods strip stays empty or keeps its earlier
            // items.
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                try {
                    // Any exception from parsing or from reading the nested data list is printed.
                    // The adapter then keeps its previous items.
                    val mData = Gson().fromJson(response, PartsGoodsListData::class.java)
                    mAdapter1.setNewData(mData.data.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    class MyAdapter1 : BaseQuickAdapter<Datagoods12, BaseViewHolder>(R.layout.item_goods_tj) {
        /**
         * Rows with a null holder or item are left unbound. The thumbnail falls back to the
         * options from Utils.getRequestOptions with the vehicle placeholder.
         */
        override fun convert(helper: BaseViewHolder?, item: Datagoods12?) {
            if (helper != null && item != null) {
                val goods_iv = helper.getView<ImageView>(R.id.goods_iv)
                Glide.with(mContext).load(item.goods_thumb)
                        .apply(Utils.getRequestOptions(R.mipmap.icon_vehicle_null))
                        .into(goods_iv)
                helper.setText(R.id.price_tv, item.shop_price)
                        .setText(R.id.name_tv, item.goods_name)
                        .setText(R.id.beif_tv, item.goods_brief)
            }
        }
    }

    /**
     * 车辆详细信息分析
     */
    fun setCJXXFX(data: List<DetailStat>) {
        // An empty list returns at once, leaving the bar chart in its no-data state from initView.
        if (data.isNullOrEmpty()) {
            return
        }
        // Five series, in the same category order as initBarChartByDiver. They are passed to
        // basicConfigBarChartParts together so each DetailStat index gets one bar per category.
        val barEntriesList = ArrayList<ArrayList<BarEntry>>()
        //设置数据
        val barEntries1 = ArrayList<BarEntry>()
        val barEntries2 = ArrayList<BarEntry>()
        val barEntries3 = ArrayList<BarEntry>()
        val barEntries4 = ArrayList<BarEntry>()
        val barEntries5 = ArrayList<BarEntry>()
        barEntriesList.add(barEntries1)
        barEntriesList.add(barEntries2)
        barEntriesList.add(barEntries3)
        barEntriesList.add(barEntries4)
        barEntriesList.add(barEntries5)

        // Label i is the name of row i; a null name becomes an empty label.
        val xValues = Array(data.size) { "" }
        for (i in xValues.indices) {
            xValues[i] = ""
        }

        for (i in data.indices) {
            xValues[i] = data[i].name ?: ""
            val selectDetailStat = data[i]
            // A category the Utils.isNull check rejects is drawn as 0, so every series has exactly
            // one entry per row and the groups stay aligned. Example: two rows where only row 0
            // has "120" for the first category give series 1 = [(0,120),(1,0)].
            if (Utils.isNull(data[i].发动机)) {
                // The row itself is attached as entry data; the initView listener reads it on tap.
                barEntries1.add(BarEntry(i.toFloat(), 0f, selectDetailStat))
            } else {
                barEntries1.add(BarEntry(i.toFloat(), data[i].发动机.toFloat(), selectDetailStat))
            }
            if (Utils.isNull(data[i].底盘)) {
                barEntries2.add(BarEntry(i.toFloat(), 0f, selectDetailStat))
            } else {
                barEntries2.add(BarEntry(i.toFloat(), data[i].底盘.toFloat(), selectDetailStat))
            }

            if (Utils.isNull(data[i].电器)) {
                barEntries3.add(BarEntry(i.toFloat(), 0f, selectDetailStat))
            } else {
                barEntries3.add(BarEntry(i.toFloat(), data[i].电器.toFloat(), selectDetailStat))
            }
            if (Utils.isNull(data[i].车身)) {
                barEntries4.add(BarEntry(i.toFloat(), 0f, selectDetailStat))
            } else {
                barEntries4.add(BarEntry(i.toFloat(), data[i].车身.toFloat(), selectDetailStat))
            }
            if (Utils.isNull(data[i].保养品)) {
                barEntries5.add(BarEntry(i.toFloat(), 0f, selectDetailStat))
            } else {
                barEntries5.add(BarEntry(i.toFloat(), data[i].保养品.toFloat(), selectDetailStat))
            }
        }

        basicConfigBarChartParts(barchart, barEntriesList, xValues)
    }


    /**
     * 分类金额分析
     */
    fun setJKBJFX(resultJKBJFX: List<ClassifyStat>) {
        // The custom renderer is set before the chart is configured, so slices draw through
        // MyPieChartRenderer.
        piechart.renderer = MyPieChartRenderer(piechart, piechart.animator, piechart.viewPortHandler)
        val pieEntryList = mutableListOf<PieEntryElement2>()
        // This total only decides whether to draw at all, and it sums the float values. Values
        // 0.4 and 0.5 give 0.9, so the pie is drawn.
        var totalClassNum = 0f//总的数据
        for (i in resultJKBJFX.indices) {
            totalClassNum += resultJKBJFX[i].value.toFloat()
        }
        if (totalClassNum == 0f) {
            return
        }

        for (i in resultJKBJFX.indices) {
            // Each slice keeps the float value for its size and a NumUtils.getLongString label for
            // display, all in the same colour resource.
            pieEntryList.add(PieEntryElement2(resultJKBJFX[i].name, resultJKBJFX[i].value.toFloat(), NumUtils.getLongString(resultJKBJFX[i].value), R.color.cff646f))
        }

        basicConfigPieChart(piechart, pieEntryList)
    }


    override fun getContentView(): Int = R.layout.fragment_parts_main1
    /**
     * FuelViewModel supplies mPartsMainData, errMsg and checkProcessPartsMainNew used above.
     */
    override fun providerVMClass(): Class<FuelViewModel> = FuelViewModel::class.java
}
