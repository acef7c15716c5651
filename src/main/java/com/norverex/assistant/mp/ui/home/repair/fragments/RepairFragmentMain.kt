/*
 * Shows repair statistics for a department, a user or a single vehicle, and a horizontal strip of
 * recommended parts goods. The host calls setBundleData first, and initData then asks
 * RepairViewModel for the repair summary and separately fetches the goods list over OkHttp. The
 * summary comes back through the mRepairMainData observer in startObserve, which stores the ids,
 * sets the activity title and chooses a layout. With a vehicle id it fills one five-bar chart.
 * Otherwise it fills a pie chart from sectionStat and a grouped bar chart from detailStat, whose
 * bars open a deeper RepairMainActivity when tapped.
 */
package com.norverex.assistant.mp.ui.home.repair.fragments

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.norverex.assistant.mp.data.datas.DetailStat
import com.norverex.assistant.mp.data.datas.PartsGoodsListData
import com.norverex.assistant.mp.data.datas.RepairMainData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.fuel.basicConfigBarChartRepair
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.monitor.basicConfigSingleBarChart2
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsFragmentMain
import com.norverex.assistant.mp.ui.home.repair.RepairViewModel
import com.norverex.assistant.mp.ui.home.repair.activities.RepairMainActivity
import com.norverex.assistant.mp.ui.home.repair.activities.RepairStatsActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.NoDataBarChart
import com.norverex.assistant.mp.util.view.NoDataPieChart
import com.norverex.assistant.mp.util.view.chart.MyPieChartRenderer

import okhttp3.Call

import org.jetbrains.anko.support.v4.startActivity

class RepairFragmentMain : XBaseFragment<RepairViewModel>() {

    /**
     * Filter ids held between setBundleData, the server response (which overwrites them) and the
     * click handlers that forward them to other activities.
     */
    private var vehicleId: String? = null
    private var deptId: String? = null
    private var userId: String? = null
    private var name: String? = null
    /**
     * Must be called before initData runs, because initData passes mDateType and these ids
     * straight to the view model request.
     */
    fun setBundleData(
        mDateType: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        name: String?
    ) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
    }



    override fun startObserve() {
        mViewModel.run {
            // Runs on every summary response: it hides the progress dialog, then rebuilds the
            // title, charts and menu entries from that response.
            this.mRepairMainData.observe(this@RepairFragmentMain, {
                dismissProgressDialog()
                // The server's ids replace the ones from setBundleData, so later clicks and
                // setVehicleData use what the response returned.
                userId = it.userId
                vehicleId = it.vehicleId
                deptId = it.deptId

                //设置数据

                setVehicleData()
                //设置标题
                setTitle(it)

                // A non-empty vehicle id selects the single-vehicle view. Otherwise the department
                // view with the pie and grouped bar charts is shown.
                if (!Utils.isNullAndT(vehicleId)) {

                    // 柱状线图
                    initBarChartByDiver(it.detailStat)
                    // Only the first entry of base supplies the driver name and phone; an empty or
                    // null list leaves those fields unchanged.
                    it.base?.let {
                        if (!it.isEmpty()) {
                            getView()!!.findViewById<TextView>(R.id.tv_jsy).setText(it.get(0).name)
                            getView()!!.findViewById<TextView>(R.id.tv_phone)
                                .setText(it.get(0).phone)
                        }
                    }
                    it.vehicleInfo?.let {
                        getView()!!.findViewById<TextView>(R.id.tv_cph).setText(it.vehicleNo)
                        getView()!!.findViewById<TextView>(R.id.tv_gsbh).setText(it.teamAndNum)
                    }

                } else {
                    setJKBJFX(it.sectionStat)
                    setCJXXFX(it.detailStat)
                }

                // The menu cache decides whether the stats entry is shown. Only visibility depends
                // on have, while the label is set from name in both cases.
                CacheDataUtilsKotlin.getChildMenuDataIsHave("repair_stats",object :
                    CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(
                        have: Boolean,
                        name: String?
                    ) {
                        if (have)
                            getView()!!.findViewById<TextView>(R.id.textview_stats_accident).visibility = View.VISIBLE
                        getView()!!.findViewById<TextView>(R.id.textview_stats_accident).setText(name)
                    }
                })

                CacheDataUtilsKotlin.getChildMenuDataIsHave("repair_reimbursement",object :
                    CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(
                        have: Boolean,
                        name: String?
                    ) {
                        if (have)
                            getView()!!.findViewById<TextView>(R.id.textview_parts).visibility = View.VISIBLE
                        getView()!!.findViewById<TextView>(R.id.textview_parts).setText(name)
                    }
                })


            })
            // Errors also close the progress dialog, so a failed request does not leave it
            // spinning.
            this.errMsg.observe(this@RepairFragmentMain, {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }

            })
        }
    }

    //柱状线图
    private fun initBarChartByDiver(resultBJXXFX: List<DetailStat>) {
        // An empty list returns before touching the chart, leaving the no-data state set up in
        // initView.
        if (resultBJXXFX.isEmpty()) {
            return
        }

        var list = arrayListOf<BarEntry>()

        var xValue = arrayOf("发动机", "底盘", "电器", "车身", "保养")


        // The x positions 1 to 5 match the five labels in xValue. All bars start at 0 and are then
        // filled from the response.
        with(list) {
            add(BarEntry(1f, 0f))
            add(BarEntry(2f, 0f))
            add(BarEntry(3f, 0f))
            add(BarEntry(4f, 0f))
            add(BarEntry(5f, 0f))
        }


        // Only the first DetailStat is read; each of its five category fields becomes one bar,
        // e.g. a value of 4 in the first field gives the entry at x=1 a height of 4f.
        resultBJXXFX[0].let {
            list[0].y = it.发动机.toFloat()
            list[1].y = it.底盘.toFloat()
            list[2].y = it.电器.toFloat()
            list[3].y = it.车身.toFloat()
            list[4].y = it.保养.toFloat()
        }


        basicConfigSingleBarChart2(getView()!!.findViewById(R.id.barchart), list, xValue)

        // Replaces the drill-down listener installed in initView with one that does nothing. The
        // entries built here carry no DetailStat, which that listener's cast would require.
        getView()!!.findViewById<NoDataBarChart>(R.id.barchart).setOnChartValueSelectedListener(object: OnChartValueSelectedListener{
            override fun onValueSelected(e: Entry?, h: Highlight?) {

            }

            override fun onNothingSelected() {

            }
        })
    }

    //设置标题
    private fun setTitle(mInspectCJQKFXBean: RepairMainData) {
        (activity as RepairMainActivity).run {
            // The activity must be a RepairMainActivity or this cast throws; the three totals are
            // formatted by NumUtils.getLongString before display.
            setTitleData(NumUtils.getLongString(mInspectCJQKFXBean.totalDay),
                NumUtils.getLongString(mInspectCJQKFXBean.totalMonth),
                NumUtils.getLongString(mInspectCJQKFXBean.totalYear))

        }

    }

    /**
     * Only switches views on: it never restores the pie chart or second title, so once a vehicle
     * id is set the layout stays in single-vehicle mode.
     */
    fun setVehicleData() {
         if (!Utils.isNullAndT(vehicleId)) {
            getView()!!.findViewById<View>(R.id.layout_driver_top).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tv_title_text1).setText("单车维修分析")
            getView()!!.findViewById<LinearLayout>(R.id.ll_piechart).visibility = View.GONE
            getView()!!.findViewById<RelativeLayout>(R.id.rv_title_2).visibility = View.GONE
        }
    }

    override fun initView() {
        setVehicleData()
        onResumeInitData = true

        // Both branches open the same process screen with category "10". A non-empty userId adds
        // UserType.CAPTAIN, and when the cache reports no selected process, "process" is set to 0.
        getView()!!.findViewById<TextView>(R.id.textview_parts).setOnClickListener {
            if (!Utils.isNullAndT(userId)) {
                CacheDataUtilsKotlin.getContractSelectProcess(getContext(), "10",object : CacheDataUtilsKotlin.SelectProcessListener {
                    override fun onReault(
                        have: Boolean,
                        category: String
                    ) {
                        if (have) {
                            startActivity<BusinessProcessInitActivity>(
                                "title" to "维修报销领用",
                                "category" to "10",
                                "userType" to UserType.CAPTAIN
                            )

                        } else {
                            startActivity<BusinessProcessInitActivity>(
                                "process" to 0,
                                "title" to "维修报销领用",
                                "category" to "10",
                                "userType" to UserType.CAPTAIN
                            )
                        }
                    }
                })
            }else{
                CacheDataUtilsKotlin.getContractSelectProcess(getContext(), "10",object : CacheDataUtilsKotlin.SelectProcessListener {
                    override fun onReault(
                        have: Boolean,
                        category: String
                    ) {
                        if (have) {
                            startActivity<BusinessProcessInitActivity>("title" to "维修报销领用", "category" to "10")

                        } else {
                            startActivity<BusinessProcessInitActivity>(
                                "process" to 0,
                                "title" to "维修报销领用", "category" to "10")
                        }
                    }
                })
            }

        }

        getView()!!.findViewById<TextView>(R.id.textview_stats_accident).setOnClickListener {


            // A driver with no bound vehicle gets a toast instead of the stats screen, the same
            // guard that initData applies.
            if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("暂未绑定车辆")
                return@setOnClickListener
            }

            // repairDept carries deptId only when userId is present, and "" otherwise. The title
            // is name followed by the stats suffix, with a null name giving just the suffix.
            startActivity<RepairStatsActivity>(
                "vehicleId" to vehicleId,
                "deptId" to deptId,
                "userId" to userId,
                "repairDept" to  if (Utils.isNotNull(userId)) deptId else ""  ,
                "level" to 1,
                "name" to name,
                "title" to "${name?:""}维修统计",
                "dateType" to 1,
                "dateTypeNew" to mDateType,
                "dateTime" to ""

            )

        }

        // Puts both charts into their no-data state before any response arrives, so an empty
        // result still shows a placeholder.
        Utils.setPieChartNodata(getView()!!.findViewById<NoDataPieChart>(R.id.piechart))
        Utils.setBarChartNodata(getView()!!.findViewById<NoDataBarChart>(R.id.barchart))

        // 柱状线图跳转
        if (MateApplication.roleType != "4") {
            getView()!!.findViewById<NoDataBarChart>(R.id.barchart).setOnChartValueSelectedListener(object :
                OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (e != null) {
                        var x = e.getX()
                        var y = e.getY()
                        var icon = e.getIcon()
                        var dateWaybill_1 = e.getData()
                        // fastClick(1) throttles repeated taps. The entry data is cast to
                        // DetailStat, which only the entries built in setCJXXFX carry.
                        if (fastClick(1)) {
                            val detailStat = e.data as DetailStat

                            var code = detailStat.deptId ?: ""
                            // This local shadows the deptId field and holds the row's vehicle id;
                            // it is passed on as "vehicleId" below.
                            var deptId = detailStat.vehicleId ?: ""

                            // A row with neither a department id nor a vehicle id has nowhere to
                            // drill into, so the tap is ignored.
                            if (Utils.isNull(code) && Utils.isNull(deptId)) {
                                return
                            }
                            // Opens the same repair screen one level deeper, scoped to the tapped
                            // row and keeping the current date type.
                            startActivity<RepairMainActivity>(
                                "vehicleId" to deptId,
                                "deptId" to code,
                                "name" to detailStat.name,
                                "dateType" to mDateType
                            )
                        }
                    }
                }

                override fun onNothingSelected() {
                }
            })
        }


        // Horizontal, fixed-size list with nested scrolling off so it does not fight the enclosing
        // scroll container.
        getView()!!.findViewById<RecyclerView>(R.id.goods_rv).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.goods_rv).adapter = mAdapter1
        getView()!!.findViewById<RecyclerView>(R.id.goods_rv).setHasFixedSize(true)
        getView()!!.findViewById<RecyclerView>(R.id.goods_rv).isNestedScrollingEnabled = false
        mAdapter1.run {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)

                // A null item, e.g. a position outside the adapter's current data, ends the
                // handler without opening anything.
                if (item == null) {
                    return@setOnItemClickListener
                }
                // The detail URL joins the goods id, the cached province, city and district, a
                // fixed luyun=1 flag and the app UUID onto the web details base URL.
                val goodsUrl = LuYunServiceApi.BASE_URL_WEB_DETAILS +
                        "goods_id=" + item.goods_id + "&province_id=" + CacheDataUtilsKotlin.mMyLocationData.province +
                        "&city_id=" + CacheDataUtilsKotlin.mMyLocationData.city + "&district_id=" + CacheDataUtilsKotlin.mMyLocationData.district +
                        "&luyun=1&lu_yun_id=" +
                        getApplicationUUId()

                ActivityUtils.startWebViewActivity(this@RepairFragmentMain.context, goodsUrl)
            }
        }
    }

    /**
     * Shared between initView, which attaches it and handles clicks, and getNetOk, which replaces
     * its data when the goods list arrives.
     */
    var mAdapter1 = PartsFragmentMain.MyAdapter1()


    // 柱状线图
    fun setCJXXFX(data: List<DetailStat>) {
        if (data.isEmpty()) {
            return
        }

        // Five series, one per repair category, in the same order as the fields read below;
        // basicConfigBarChartRepair draws them as grouped bars.
        var list = arrayListOf<ArrayList<BarEntry>>()

        var list1 = arrayListOf<BarEntry>()
        var list2 = arrayListOf<BarEntry>()
        var list3 = arrayListOf<BarEntry>()
        var list4 = arrayListOf<BarEntry>()
        var list5 = arrayListOf<BarEntry>()

        with(list) {
            add(list1)
            add(list2)
            add(list3)
            add(list4)
            add(list5)
        }


        // One x label per row, with a null name shown as an empty label.
        var xValue = Array(data.size) { "" }


        // Row i becomes x=i in every series, and each entry carries its DetailStat for the tap
        // listener. For example, rows A (first field 3) and B (first field null) give list1 =
        // (0,3,A) and (1,0,B).
        for (i in 0 until (data.size)) {
            xValue[i] = data[i].name ?: ""
            val data1 = data[i]
            // A null category value is drawn as a zero bar rather than skipped, so all five series
            // keep the same length and x positions.
            if (Utils.isNull(data[i].发动机)) {
                list1.add(BarEntry(i.toFloat(), 0f, data1))
            } else {
                list1.add(BarEntry(i.toFloat(), data[i].发动机.toFloat(), data1))
            }
            if (Utils.isNull(data[i].底盘)) {
                list2.add(BarEntry(i.toFloat(), 0f, data1))
            } else {
                list2.add(BarEntry(i.toFloat(), data[i].底盘.toFloat(), data1))
            }
            if (Utils.isNull(data[i].电器)) {
                list3.add(BarEntry(i.toFloat(), 0f, data1))
            } else {
                list3.add(BarEntry(i.toFloat(), data[i].电器.toFloat(), data1))
            }
            if (Utils.isNull(data[i].车身)) {
                list4.add(BarEntry(i.toFloat(), 0f, data1))
            } else {
                list4.add(BarEntry(i.toFloat(), data[i].车身.toFloat(), data1))
            }
            if (Utils.isNull(data[i].保养)) {
                list5.add(BarEntry(i.toFloat(), 0f, data1))
            } else {
                list5.add(BarEntry(i.toFloat(), data[i].保养.toFloat(), data1))
            }
        }

        basicConfigBarChartRepair(getView()!!.findViewById(R.id.barchart), list, xValue)

    }

    // 饼状图
    fun setJKBJFX(resultJKBJFX: List<ClassifyStat>) {

        // The custom renderer is installed before the data, on every call, and is built from the
        // chart's own animator and viewport handler.
        getView()!!.findViewById<NoDataPieChart>(R.id.piechart).setDataRenderer(
            MyPieChartRenderer(
                getView()!!.findViewById(R.id.piechart),
                getView()!!.findViewById<NoDataPieChart>(R.id.piechart).animator,
                getView()!!.findViewById<NoDataPieChart>(R.id.piechart).viewPortHandler
            )
        )


        val dataList = arrayListOf<PieEntryElement2>()
        var totle = 0f
        // The values are summed as floats. The total is used only to detect an all-zero set.
        for (i in 0 until resultJKBJFX.size) {
            totle += resultJKBJFX[i].value.toFloat()
        }
        // An all-zero total returns before any data is set, so the chart keeps its no-data
        // placeholder.
        if (totle == 0f) {
            return
        }
        // Every slice gets the same colour resource. The float value sets the slice size and the
        // formatted string is its label.
        for (i in 0 until resultJKBJFX.size) {
            dataList.add(
                PieEntryElement2(
                    resultJKBJFX[i].name,
                    resultJKBJFX[i].value.toFloat(),
                    NumUtils.getLongString(resultJKBJFX[i].value),
                    R.color.cff646f
                )
            )
        }
        basicConfigPieChart(
            getView()!!.findViewById(R.id.piechart),
            dataList
        )
        // Forces the chart to recompute from the data that basicConfigPieChart just set.
        getView()!!.findViewById<NoDataPieChart>(R.id.piechart).notifyDataSetChanged()
    }

    override fun initData() {
        // Drivers without a bound vehicle stop here: neither the summary nor the goods list is
        // requested.
        if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
            showToastMessage("暂未绑定车辆")
            return
        }
        showProgressDialog()
        // The result comes back asynchronously through mRepairMainData or errMsg in startObserve,
        // and both close the dialog shown just before.
        mViewModel.checkProcessRepairMainNew(mDateType, deptId, vehicleId, userId)

        // Empty brand and status filters request the unfiltered goods list.
        getNetOk("", "")
    }

    /**
     * Sends an HTTP GET whose m, c and a parameters select the goods-list action. The dept and
     * vehicle ids come from the application, not from this fragment's filter fields.
     */
    fun getNetOk(brand_id: String, status: String) {
        val url: String = LuYunServiceApi.BASE_URL_WEB + "/mobile/index.php"
        val params = HashMap<String, Any?>()
        params["m"] = "api"
        params["c"] = "Recommend"
        params["a"] = "GetpartsGoodsList"
        params["brand_id"] = brand_id
        params["status"] = status
        // tenantId is sent only when the application has one; dept and vehicle ids are added even
        // when null.
        if (getApplicationTenantId() != null) {
            params["tenantId"] = getApplicationTenantId()
        }
        params["deptId"] = getApplicationDeptId()
        params["vehicleId"] = getApplicationVehicleId()

        OkhttpUtil.okHttpGet(url, params, object : CallBackUtil.CallBackString() {
            // Failures are only logged, so the strip keeps whatever goods it already showed.
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", "" + e.message)
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", "" + response)

                try {

                    // A response that fails to parse, or lacks the nested data, throws into the
                    // catch below and leaves the adapter unchanged.
                    val json10002 = Gson().fromJson(response, PartsGoodsListData::class.java)
                    mAdapter1.setNewData(json10002.data.data)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Defaults to "day" and is overwritten by setBundleData. It is sent to the view model and
     * forwarded to the stats and drill-down screens.
     */
    var mDateType = "day"
    override fun getContentView(): Int {
        return R.layout.fragment_reoair_main1
    }

    override fun providerVMClass(): Class<RepairViewModel> = RepairViewModel::class.java
}
