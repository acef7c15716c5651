/*
 * Shows a tyre cost dashboard for one statistics period (TYPE). initData picks the request
 * according to the user type, and startObserve sends the ViewModel's result to three places: the
 * host activity's title totals, a pie chart of new-tyre versus repair cost, and a two-series bar
 * chart whose bars lead one level deeper. A separate HTTP request loads a tyre goods list into a
 * horizontal list whose items open a web page. setType and setBundleData only store values that
 * initData reads later, so they must be called before the request is built.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.AmountWithType
import com.norverex.assistant.mp.data.datas.AmountWithTypeAndDV
import com.norverex.assistant.mp.data.datas.PartsGoodsListData
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.fuel.basicConfigBarChart
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChartRepair
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsFragmentMain
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_tyre_main1.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class TyreDayFragmentByAdmin  : XBaseFragment<TyreViewModel>(){

    //统计周期类型
    var TYPE: String = "day"
    /**
     * Sent as the second argument of checkProcessMain only for an admin whose level is above 1.
     */
    var tid: String = ""
    /**
     * Level 1 is the top admin view. Tapping a bar opens TyreMainActivity with level + 1, so 1
     * becomes 2.
     */
    var level = 1
    /**
     * Empty until the getNetOk response arrives; its items feed the click handler set in initView.
     */
    var mAdapter1 = PartsFragmentMain.MyAdapter1()
    fun setType(type:String){
        this.TYPE=type
    }
    fun setBundleData(tid:String,level:Int){
        this.tid=tid
        this.level=level
    }

    override fun getContentView(): Int {
        return R.layout.fragment_tyre_main1
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * On success the dialog is closed and the title, pie chart and bar chart are updated from the
     * same resultdata. On error the dialog is closed and the message, if any, is shown as a toast.
     */
    override fun startObserve() {
        mViewModel.mapInitValues1.observe(this, Observer {
            dismissProgressDialog()
            setTitle(it.resultdata)
            setJKBJFX(it.resultdata.amountWithType)
            setCJXXFX(it.resultdata.amountWithTypeAndDV!!)//车间效益分析

        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.run { showToastMessage(it) }
        })

    }

    /**
     * Slice sizes are fractions of the total of all values. For example, new tyre 300 and repair
     * 100 give 0.75 and 0.25. Entries whose name is neither 1 nor 2 add to the total but get no
     * slice, so the fractions then sum to less than 1.
     */
    private fun setJKBJFX(amountWithTime: List<AmountWithType>) {
        val mPieChartList = ArrayList<PieEntryElement2>()
        var sum = 0f
        for (i in amountWithTime.indices) {
            sum += amountWithTime[i].value.toFloat()
        }
        // A zero total would make every fraction a division by zero, so the pie keeps the no-data
        // state set in initView.
        if (sum == 0f) {
            return
        }
        for (i in amountWithTime.indices) {
            if (amountWithTime[i].name == 1) {
                mPieChartList.add(PieEntryElement2("新胎费" + amountWithTime[i].value + "元", (amountWithTime[i].value / sum.toDouble()).toFloat(), Utils.doubleFun2BigDecimal(amountWithTime[i].value), R.color.cffa200))
            }
            if (amountWithTime[i].name == 2) {
                mPieChartList.add(PieEntryElement2("维修费" + amountWithTime[i].value + "元", (amountWithTime[i].value / sum.toDouble()).toFloat(), Utils.doubleFun2BigDecimal(amountWithTime[i].value), R.color.c8f9dfd))
            }
        }
        basicConfigPieChartRepair(piechart, mPieChartList)
        piechart.notifyDataSetChanged()

    }


    /**
     * The host must be a TyreMainActivity, or the cast throws.
     */
    private fun setTitle(mInspectCJQKFXBean: TyreMainData) {
        (activity as TyreMainActivity).setTitleData(mInspectCJQKFXBean.dayAmount, mInspectCJQKFXBean.monthAmount, mInspectCJQKFXBean.yearAmount)
    }

    override fun initView() {
        onResumeInitData = true
        // Both charts show their no-data state until startObserve fills them.
        Utils.setBarChartNodata(barchart)
        Utils.setPieChartNodata(piechart)
        textview_lingqu.setText("[轮胎报销]")
        textview_lingqu.setOnClickListener {
            requireActivity().startActivity<TyreSelectModeActivity>()
        }
        textview_stats_analysis.setText("[统计分析]")
        textview_stats_analysis.setOnClickListener {
            //司机未绑定车辆时不能查看统计
            if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("暂未绑定车辆")
            } else {
                requireActivity().startActivity<TyreStatsActivityNew>("id" to getApplicationVehicleId(), "level" to 1, "name" to "", "title" to "统计分析", "dateType" to 1,
                        "dateTypeNew" to TYPE, "dateTime" to "")
            }
        }
        barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.run {
                    val x = e.x
                    val y = e.y
                    val icon = e.icon
                    val data = e.data
                    // Navigation happens only when fastClick(1) allows it.
                    if (fastClick(1)) {
                        // setCJXXFX stores each AmountWithTypeAndDV as the entry's data, which is
                        // why this cast recovers the row that was tapped.
                        val ad = e.data as AmountWithTypeAndDV
                        requireActivity().startActivity<TyreMainActivity>("id" to ad.id, "name" to ad.name, "level" to level + 1)
                    }
                }
            }

            override fun onNothingSelected() {
            }
        })
        //配件列表
        goods_rv.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.HORIZONTAL, false)
        goods_rv.adapter = mAdapter1
        goods_rv.setHasFixedSize(true)
        goods_rv.setNestedScrollingEnabled(false)
        mAdapter1.run {
            // The detail URL joins the goods id, the cached province, city and district, and the
            // user id, then opens in a web view. Items for which getItem returns null are ignored.
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                item?.let {
                    val url = LuYunServiceApi.BASE_URL_WEB_DETAILS + "goods_id=" + it.goods_id+"&province_id="+
                            CacheDataUtilsKotlin.mMyLocationData.province+"&city_id="+ CacheDataUtilsKotlin.mMyLocationData.city+
                            "&district_id="+ CacheDataUtilsKotlin.mMyLocationData.district+"&luyun=1&lu_yun_id="+ getApplicationUserId()
                    ActivityUtils.startWebViewActivity(context,url)
                }
            }
        }

    }


    override fun initData() {
        showProgressDialog()
        // Admins query company data, either for the whole company at level 1 or for tid when
        // drilled down.
        if (getApplicationUserType() == UserType.ADMIN) {//管理员 公司信息
            if (level == 1) {
                mViewModel.checkProcessMain(TYPE, "","")
            } else {
                mViewModel.checkProcessMain(TYPE.toString(), tid,"")
            }
        } else if (getApplicationUserType() == UserType.DRIVER) {//司机,车辆看板信息,有车辆ID
            // Drivers query by the vehicle id saved in preferences.
            mViewModel.checkProcessMain(TYPE,"",UserPreference.getSettingString(context, "VehicleId"))
        } else if (getApplicationUserType() == UserType.REPAIR) {//维修员,维修单位看板信息,有单位Id,不传车
            // Repair staff query by user id with no vehicle. The bar listener is then replaced
            // with a no-op, so their bars cannot be drilled into, and the dialog is closed at once
            // instead of waiting for the observer.
            mViewModel.checkProcessMainNoCar(TYPE, UserPreference.getSettingString(context, "UserId"))
            barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                }
                override fun onNothingSelected() {
                }
            })
            dismissProgressDialog()
        } else {                    //车队长,车队信息,有部门Id,不传车
            // Any remaining user type queries by department id.
            mViewModel.checkProcessMain(TYPE.toString(), UserPreference.getSettingString(context, "dept_id"),"")
        }

        // The goods list is requested with the same fixed arguments for every user type.
        getNetOk("邓禄普","1","邓禄普","20.00 - 20")
    }
    fun getNetOk(brandName:String,status:String,tryeName:String,spec:String) {//获取轮胎商品列表


        // The m, c and a parameters select the server endpoint; the other four filter the goods.
        var url = LuYunServiceApi.BASE_URL_WEB  + "/mobile/index.php"
        var params: MutableMap<String, Any> = HashMap()
        params.put("m", "api")
        params.put("c", "Recommend")


        params.put("a", "getTyreGoodsList")
        params.put("brand_name", brandName)
        params.put("trye_name", tryeName)
        params.put("spec", spec)
        params.put("status", status)

        OkhttpUtil.okHttpGet(url, params, object : CallBackUtil.CallBackString() {
            // On failure the error is only logged, and the list keeps whatever it showed before.
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())

            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                val res = Gson().fromJson(response, PartsGoodsListData::class.java)
                // The adapter receives the list inside the response's data field.
                mAdapter1.setNewData(res.data.data)

            }
        })

    }

    //车间效益分析
    fun setCJXXFX(data: List<AmountWithTypeAndDV>) {
        // With no rows, the bar chart keeps its no-data state.
        if (data.isEmpty()) {
            return
        }
        // Two series share each x index i, one for value1 and one for value2, and are drawn by
        // basicConfigBarChart.
        val lists = ArrayList<ArrayList<BarEntry>>()
        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()
        lists.add(yVals1)
        lists.add(yVals2)
        // Every label starts as an empty string, so requireNoNulls below cannot throw.
        val xVals = arrayOfNulls<String>(data.size)
        for (i in xVals.indices) {
            xVals[i] = ""
        }
        for (i in data.indices) {
            xVals[i] = data[i].name
            // A missing value is plotted as 0, so both series keep one entry per row. For example,
            // a row named A with value1 5 and value2 null gives the label A, an entry (0, 5) in
            // the first series and an entry (0, 0) in the second.
            if (Utils.isNull(data[i].value1)) {
                yVals1.add(BarEntry(i.toFloat(), 0f, data[i]))
            } else {
                yVals1.add(BarEntry(i.toFloat(), data[i].value1!!.toFloat(), data[i]))
            }
            if (Utils.isNull(data[i].value2)) {
                yVals2.add(BarEntry(i.toFloat(), 0f, data[i]))
            } else {
                yVals2.add(BarEntry(i.toFloat(), data[i].value2!!.toFloat(), data[i]))

            }
        }
        basicConfigBarChart(barchart, lists, xVals.requireNoNulls())
    }


    private fun setWZGL(mBean: List<AmountWithType>) {
    }


}
