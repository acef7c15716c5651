/*
 * Shows a tyre cost dashboard: initData shows a progress dialog and asks TyreViewModel for the
 * main data, choosing the query by user type, TYPE, tid and level. Each result on mapInitValues1
 * then fills the host activity's day, month and year amounts, a pie chart of new-tyre versus
 * repair cost, a grouped bar chart and a trend line chart. Separately, getNetOk fetches
 * recommended tyre goods over OkHttp into a horizontal list. The charts start in the no-data state
 * set in initView. Tapping a bar opens another TyreMainActivity one level deeper, so admins drill
 * down screen by screen.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.AmountWithTime
import com.norverex.assistant.mp.data.datas.AmountWithType
import com.norverex.assistant.mp.data.datas.AmountWithTypeAndDV
import com.norverex.assistant.mp.data.datas.PartsGoodsListData
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.fuel.basicConfigBarChart
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChartRepair
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsFragmentMain
import com.norverex.assistant.mp.ui.home.tyre.initLineChartBar
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import okhttp3.Call

import org.jetbrains.anko.support.v4.startActivity

/**
 * Tab 轮胎看板
 */
class TyreYearFragmentByAdmin : XBaseFragment<TyreViewModel>() {
    /**
     * Period type sent as the first argument of every checkProcessMain or checkProcessMainNoCar
     * call and passed on as dateTypeNew to the stats screen; setType must run before initData to
     * change the request.
     */
    var TYPE: String = "day"
    var tid: String = ""
    /**
     * Level 1 is the top of the admin drill-down, where tid is ignored and an empty id is sent; a
     * bar tap starts the next screen with level + 1.
     */
    var level: Int = 1
    /**
     * Filled only by the getNetOk response; its item clicks open a web detail page.
     */
    var mAdapter1: PartsFragmentMain.MyAdapter1 = PartsFragmentMain.MyAdapter1()

    fun setType(type: String) {
        this.TYPE = type
    }

    fun setBundleData(tid: String, level: Int) {
        this.tid = tid
        this.level = level
    }

    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java

    override fun startObserve() {
        // Each emission dismisses the dialog and redraws all four areas from resultdata; setTitle
        // casts the activity, so this fragment must be hosted by TyreMainActivity.
        mViewModel.mapInitValues1.observe(this, Observer { container ->
            dismissProgressDialog()
            setTitle(container.resultdata)
            setJKBJFX(container.resultdata.amountWithType)
            setCJXXFX(container.resultdata.amountWithTypeAndDV)
            initLineCartBar(container.resultdata.amountWithTime)
        })
        // Only non-null messages are toasted; charts keep whatever they showed before.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * 新胎费与维修费占比饼图
     */
    private fun setJKBJFX(amountWithTime: List<AmountWithType>) {
        val dataList = ArrayList<PieEntryElement2>()
        var total = 0F
        for (j in 0 until amountWithTime.size) {
            // The total adds each full value. If it is zero (an empty list, or every value zero),
            // nothing is drawn and the pie keeps the no-data state set in initView.
            total += amountWithTime[j].value.toFloat()
        }
        if (total == 0f) {
            return
        }
        // Only name codes 1 and 2 become slices, but every value counted toward total, so other
        // codes shrink both shares; e.g. values 300 (code 1) and 100 (code 2) give total 400 and
        // shares 0.75 and 0.25.
        for (i in 0 until amountWithTime.size) {
            if (amountWithTime[i].name == 1) {
                dataList.add(
                    PieEntryElement2(
                        "新胎费" + amountWithTime[i].value + "元",
                        (amountWithTime[i].value / total).toDouble().toFloat(),
                        Utils.doubleFun2BigDecimal(amountWithTime[i].value),
                        R.color.cffa200
                    )
                )
            }
            if (amountWithTime[i].name == 2) {
                dataList.add(
                    PieEntryElement2(
                        "维修费" + amountWithTime[i].value + "元",
                        (amountWithTime[i].value / total).toDouble().toFloat(),
                        Utils.doubleFun2BigDecimal(amountWithTime[i].value),
                        R.color.c8f9dfd
                    )
                )
            }
        }
        // The finished entry list goes to basicConfigPieChartRepair, then the chart is told its
        // data changed.
        val pieChart = requireView().findViewById<PieChart>(R.id.piechart);
        basicConfigPieChartRepair(pieChart, dataList)
        requireView().findViewById<PieChart>(R.id.piechart).notifyDataSetChanged()
    }


    /**
     * Passes the three period totals to the host activity's title area in day, month, year order.
     */
    private fun setTitle(mInspectCJQKFXBean: TyreMainData) {
        (activity as TyreMainActivity).setTitleData(
            mInspectCJQKFXBean.dayAmount,
            mInspectCJQKFXBean.monthAmount,
            mInspectCJQKFXBean.yearAmount
        )
    }


    /**
     * 初始化入口按钮、图表与推荐商品列表
     */
    override fun initView() {
        onResumeInitData = true

        // Reimbursement entry opens TyreSelectModeActivity with no extras.
        requireView().findViewById<TextView>(R.id.textview_lingqu).text = "[轮胎报销]"
        requireView().findViewById<TextView>(R.id.textview_lingqu).setOnClickListener {
            (this@TyreYearFragmentByAdmin).startActivity<TyreSelectModeActivity>()
        }

        requireView().findViewById<TextView>(R.id.textview_stats_analysis).text = "[统计分析]"
        requireView().findViewById<TextView>(R.id.textview_stats_analysis).setOnClickListener {
            // The stats screen always gets level 1, dateType 1 and empty name and dateTime; only
            // the vehicle id and the current TYPE vary.
            startActivity<TyreStatsActivityNew>(
                "id" to getApplicationVehicleId(),
                "level" to 1,
                "name" to "",
                "title" to "统计分析",
                "dateType" to 1,
                "dateTypeNew" to TYPE,
                "dateTime" to ""
            )
        }
        // These no-data states stay when the pie total is zero or the bar list is empty, because
        // those drawers return early.
        Utils.setBarChartNodata(requireView().findViewById<BarChart>(R.id.barchart))
        Utils.setPieChartNodata(requireView().findViewById<PieChart>(R.id.piechart))
        Utils.setLineChartNodata(requireView().findViewById<CombinedChart>(R.id.CombinedChart_line))
        requireView().findViewById<BarChart>(R.id.barchart).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            // The entry's data is the AmountWithTypeAndDV attached in setCJXXFX, cast back here;
            // fastClick(1) gates repeated taps before opening the next level with that item's id
            // and name.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) return
                val RefreshEntry = e
                var selectionIndex = RefreshEntry.x.toInt()
                var value = RefreshEntry.y
                val icon = RefreshEntry.icon
                val data = RefreshEntry.data
                //一些绘制信息
                LogUtils.d("-----------------------" + e.data.toString())

                if (fastClick(1)) {
                    var data11 = e.data as AmountWithTypeAndDV
                    startActivity<TyreMainActivity>(
                        "id" to data11.id,
                        "name" to data11.name,
                        "level" to level + 1
                    )
                }
            }

            override fun onNothingSelected() {

            }
        })
        // Horizontal layout for the recommended goods; setHasFixedSize tells RecyclerView that
        // item changes do not alter its own size.
        requireView().findViewById<RecyclerView>(R.id.goods_rv).layoutManager =
            LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.goods_rv).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.goods_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.goods_rv).setNestedScrollingEnabled(false)
        mAdapter1.run {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
                ) {
                    // The detail URL carries the goods id, the cached province, city and district
                    // ids and the current user id as query parameters.
                    val item = getItem(i)
                    if (item != null) {
                        ActivityUtils.startWebViewActivity(
                            context,
                            LuYunServiceApi.BASE_URL_WEB_DETAILS + "goods_id=" + item.goods_id + "&province_id=${CacheDataUtilsKotlin.mMyLocationData.province}&city_id=${CacheDataUtilsKotlin.mMyLocationData.city}&district_id=${CacheDataUtilsKotlin.mMyLocationData.district}&luyun=1" +
                                    "&lu_yun_id=${getApplicationUserId()}"
                        )
                    }
                }
            })
        }
    }


    /**
     * Picks the request by user type, then always loads the recommended goods with fixed brand,
     * status, name and spec values that do not depend on the user.
     */
    override fun initData() {
        showProgressDialog()
        // ADMIN sends an empty id at level 1 and tid deeper; DRIVER sends the stored VehicleId as
        // the third argument; REPAIR uses checkProcessMainNoCar; any other type sends the stored
        // dept_id. Each !! throws if that preference is absent.
        if (getApplicationUserType() == UserType.ADMIN) {
            if (level == 1) {
                mViewModel.checkProcessMain(TYPE, "", "")
            } else {
                mViewModel.checkProcessMain(TYPE, tid, "")
            }
        } else if (getApplicationUserType() == UserType.DRIVER) { //驾驶员 车辆视图
            mViewModel.checkProcessMain(TYPE, "", UserPreference.getSettingString(context, "VehicleId")!!)
        } else if (getApplicationUserType() == UserType.REPAIR){//维保
            mViewModel.checkProcessMainNoCar(TYPE, UserPreference.getSettingString(context, "UserId")!!)

            // For REPAIR users the drill-down listener from initView is replaced with one that
            // ignores taps, and the dialog is dismissed at once instead of waiting for the
            // observer.
            requireView().findViewById<BarChart>(R.id.barchart).setOnChartValueSelectedListener(object :
                OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                }

                override fun onNothingSelected() {

                }
            })
            dismissProgressDialog()
        } else { //管理员 根据部门查找
            mViewModel.checkProcessMain(TYPE, UserPreference.getSettingString(context, "dept_id")!!, "")
        }
        //加载推荐轮胎商品
        getNetOk("邓禄普", "1", "邓禄普", "20.00 - 20")
    }

    /**
     * Sends a GET to the web API's index.php with the m, c and a route parameters plus the four
     * filters as query values.
     */
    fun getNetOk(brandName: String, status: String, tryeName: String, spec: String) {
        val postUrl = LuYunServiceApi.BASE_URL_WEB + "/mobile/index.php"
        val params = HashMap<String, Any>()
        params.put("m", "api")
        params.put("c", "Recommend")
        params.put("a", "getTyreGoodsList")
        params.put("brand_name", brandName)
        params.put("trye_name", tryeName)
        params.put("spec", spec)
        params.put("status", status)
        OkhttpUtil.okHttpGet(postUrl, params, object : CallBackUtil.CallBackString() {
            // A failed request is only logged; the goods list keeps its current items.
            override fun onFailure(call: Call, e: java.lang.Exception) {
                Log.e("----onFailure----", e.message.toString())
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                // The body is parsed with Gson into PartsGoodsListData, and its nested data list
                // replaces the adapter's items through setNewData.
                val mFuelRecommend: PartsGoodsListData = Gson().fromJson(
                    response,
                    PartsGoodsListData::class.java
                )
                mAdapter1.setNewData(mFuelRecommend.data.data)
            }
        })
    }

    /**
     * 分组柱状图
     */
    fun setCJXXFX(data: List<AmountWithTypeAndDV>) {
        // Builds two bar series, value1 and value2, with one group per item at x = i; an empty
        // list returns and leaves the no-data state.
        if (data.isEmpty()) return
        val yVals1 = ArrayList<ArrayList<BarEntry>>()
        val yVals2 = ArrayList<BarEntry>()
        val yVals3 = ArrayList<BarEntry>()
        yVals1.add(yVals2)
        yVals1.add(yVals3)

        val xAxisValue = arrayOfNulls<String>(data.size)
        // Every slot is first set to "" so no slot stays null for requireNoNulls below; a null
        // name copied in later would still make it throw.
        for (i in 0..xAxisValue.size - 1) {
            xAxisValue[i] = ""
        }
        // A null value becomes a zero bar so both series keep one entry per index, and each entry
        // carries its item for the click handler; e.g. items A (value1 5, value2 null) and B
        // (value1 null, value2 3) give series one (0,5),(1,0) and series two (0,0),(1,3).
        for (i in 0 until data.size) {
            xAxisValue[i] = data[i].name
            if (Utils.isNull(data[i].value1)) {
                yVals2.add(BarEntry(i.toFloat(), 0f, data[i]))
            } else {
                yVals2.add(BarEntry(i.toFloat(), data[i].value1.toFloat(), data[i]))
            }
            if (Utils.isNull(data[i].value2)) {
                yVals3.add(BarEntry(i.toFloat(), 0f, data[i]))
            } else {
                yVals3.add(BarEntry(i.toFloat(), data[i].value2.toFloat(), data[i]))
            }
        }

        val chart1 = requireView().findViewById<BarChart>(R.id.barchart)
        basicConfigBarChart(chart1, yVals1, xAxisValue.requireNoNulls())
    }


    /**
     * 趋势折线图
     */
    private fun initLineCartBar(data: List<AmountWithTime>) {
        // ends tracks the largest value1 or value2 seen and starts at 0, so negative values never
        // raise it; it is passed to the chart as an integer.
        var ends = 0f
        val yVals1 = ArrayList<ArrayList<Entry>>()
        val yVals2 = ArrayList<Entry>()
        val yVals3 = ArrayList<Entry>()
        yVals1.add(yVals2)
        yVals1.add(yVals3)

        val xAxisValue = ArrayList<String>()
        var x = 1
        for (i in 0 until data.size) {
            var xname: String = ""
            // The label keeps only the last five characters of xname; a null xname becomes an
            // empty label.
            if (!Utils.isNull(data.get(i).xname)) {
                xname = data.get(i).xname.substring(
                    data.get(i).xname.length - 5
                )
            }
            xAxisValue.add(xname)
            // x rises for every index after the first, so it equals data.size for a non-empty list
            // and stays 1 for an empty one.
            if (i != 0) x = x + 1
            if (Utils.isNull(data[i].value1)) {
                yVals2.add(Entry(i.toFloat(), 0f))
            } else {
                if (data[i].value1.toFloat() > ends) {
                    ends = data[i].value1.toFloat()
                }
                yVals2.add(Entry(i.toFloat(), data[i].value1.toFloat()))
            }
            if (Utils.isNull(data[i].value2)) {
                yVals3.add(Entry(i.toFloat(), 0f))
            } else {
                if (data[i].value2.toFloat() > ends) {
                    ends = data[i].value2.toFloat()
                }
                yVals3.add(Entry(i.toFloat(), data[i].value2.toFloat()))
            }
        }
        val chart1 = requireView().findViewById<CombinedChart>(R.id.CombinedChart_line)
        // Passes the point count x, the rounded-down maximum (12.7 becomes 12) and the two series
        // with their labels to initLineChartBar.
        initLineChartBar(chart1, 0, x, -0, ends.toInt(), yVals1, xAxisValue)
    }

    private fun setWZGL(mBean: MutableList<AmountWithType>) {
    }

    override fun getContentView(): Int {
        return R.layout.fragment_tyre_main2
    }
}
