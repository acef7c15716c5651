/*
 * Builds the tyre home screen, which switches between a summary view when no vehicle id is present
 * and a per-tyre view for one vehicle. initData asks TyreViewModel for the summary. The
 * mTyreData_New observer then stores the returned ids, sends the day, month and year totals to the
 * host TyreMainActivity, and draws the cost pie. With no vehicle id it draws a comparison bar
 * chart; otherwise it lays out the first archived vehicle's tyres through getDetail. getDetail
 * turns a mode JSON into rows of SmartRefreshBean2, and InspectProcessAdapter keeps tyre
 * selections in four position-keyed maps and mirrors them into listDataSubmit, which submit
 * forwards to BusinessProcessInitActivity. A separate GET request in getNetOk fills the horizontal
 * goods list.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.AmountWithType
import com.norverex.assistant.mp.data.datas.AmountWithTypeAndDV
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.PartsGoodsListData
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreDataMode
import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.ui.base.BaseMultiItemAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.fuel.basicConfigBarChart
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.parts.fragments.PartsFragmentMain
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleAndGuaActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils.dealTime3
import com.norverex.assistant.mp.util.Utils.isNull
import com.norverex.assistant.mp.util.Utils.isNullAndT
import com.norverex.assistant.mp.util.Utils.setBarChartNodata
import com.norverex.assistant.mp.util.Utils.setPieChartNodata
import com.norverex.assistant.mp.util.Utils.timeDateOne
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.NoDataBarChart
import com.norverex.assistant.mp.util.view.NoDataPieChart
import com.norverex.assistant.mp.util.view.chart.MyPieChartRenderer
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity

/**
 * @describe
轮胎主页
 */
class TyreMainFragment : XBaseFragment<TyreViewModel>() {

    override fun providerVMClass(): Class<TyreViewModel> {
        return TyreViewModel::class.java
    }

    /**
     * Defaults to "day". It is sent to checkProcessMain_New and passed on as the date type extra
     * whenever the stats or drill-down screens are opened.
     */
    var mDateType: String = "day"
    /**
     * deptId, vehicleId and userId start from setBundleData and are overwritten by the ids in each
     * mTyreMainData_New result, so later navigation uses the server's values.
     */
    private var deptId: String? = null
    var vehicleId: String? = null
    private var userId: String? = null
    private var name: String? = null

    /**
     * initData reads these fields when it makes its request, so they need to be set before that
     * runs; otherwise it sends "day" with null ids.
     */
    fun setBundleData(mDateType: String, deptId: String?, vehicleId: String?, userId: String?, name: String?) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
    }

    override fun getContentView(): Int {
        return R.layout.fragment_tyre_main
    }

    /**
     * Every observer dismisses the progress dialog. The dialog is opened by initData before the
     * summary request and by onActivityResult before the vehicle request.
     */
    override fun startObserve() {
        // Delivers the result of checkProcessTirevehiclearchives, which runs after the user picks
        // another vehicle, and rebuilds the tyre list for that vehicle.
        mViewModel.mTyreData.observe(this){ m->
            dismissProgressDialog()
            getDetail(m)
        }
        mViewModel.mTyreMainData_New.observe(this){ m ->
            dismissProgressDialog()
            // Keeps the ids from the response so the stats button later sends what the server
            // reported.
            vehicleId = m.vehicleId
            deptId = m.deptId
            userId = m.userId
            (activity as TyreMainActivity).setTitleData(
                NumUtils.getLongString(
                    m.dayAmount
                ).toString(),
                NumUtils.getLongString(m.monthAmount).toString(), NumUtils.getLongString(m.yearAmount).toString()
            )
            // The cost pie is drawn for both the summary view and the single-vehicle view.
            setJKBJFX(m.amountWithType)
            // A blank vehicle id selects the summary layout with the bar chart. Otherwise the
            // vehicle picker and tyre list are prepared.
            if (isNullAndT(vehicleId)) {//没有车牌号，为管理员权限
                setCJXXFX(m.amountWithTypeAndDV)
            } else {
                // When tireArchive is null or empty, the picker stays hidden as initView left it,
                // and the tyre list is not rebuilt.
                if (m.tireArchive != null && !m.tireArchive.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.textview_lingqu_driver).setVisibility(View.VISIBLE)
                    //默认选择第一个
                    if (m.tireArchive.size > 1) {//当前用户在多出领取了车辆
                        val dictList = ArrayList<DictData>()
                        for (datum in m.tireArchive) {
                            dictList.add(DictData(datum.carNum + " " + datum.vehicleNo, datum.vehicleId, ""))
                        }
                        requireView().findViewById<TextView>(R.id.textview_lingqu_driver).setOnClickListener {
                            // The id list is built when the picker is clicked, from the same
                            // tireArchive captured by this lambda.
                            val list = java.util.ArrayList<String>()
                            for (data in m.tireArchive) {
                                list.add(data.vehicleId)
                            }
                            ActivityUtils.startSelectVehicleAndGuaActivity(requireActivity(), list, SelectVehicleAndGuaActivity.SELECT_REQUESTCODE)
                        }
                    } else {
                        // With one archived vehicle, tapping the picker only shows a toast,
                        // because there is nothing to switch to.
                        requireView().findViewById<TextView>(R.id.textview_lingqu_driver)
                            .setOnClickListener { showToastMessage("只有当前车辆，无法更换") }
                    }
                    // The first archive is shown by default, whatever the archive count.
                    getDetail(m.tireArchive[0])
                }
            }
            // intiUi runs after the charts are set, and decides which of the two layouts is
            // visible.
            intiUi(m)

            // Menu checks: "tyre_stats" controls the stats button and "tyre_reimbursement"
            // controls the submit button. Each view is shown only when the menu entry exists.
            CacheDataUtilsKotlin.getChildMenuDataIsHave("tyre_stats",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        requireView().findViewById<TextView>(R.id.textview_stats_analysis).visibility =
                            if (have) View.VISIBLE else View.GONE
                    }
                })
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "tyre_reimbursement",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        requireView().findViewById<TextView>(R.id.tv_submit).visibility =
                            if (have) View.VISIBLE else View.GONE
                    }
                }
            )
            CacheDataUtilsKotlin.getChildMenuDataIsHave("tyre_reimbursement", LingquListener(this))
        }

        // An error message, when not null, is shown as a toast after the dialog closes.
        mViewModel.errMsg.observe(this){ s ->
            dismissProgressDialog()
            s?.let { showToastMessage(it) }
        }
    }

    /**
     * Reacts only to a successful return from the vehicle selection request. Any other result
     * leaves the current list in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //151：选择车辆返回
        if (resultCode == Activity.RESULT_OK && requestCode == SelectVehicleAndGuaActivity.SELECT_REQUESTCODE){
            showProgressDialog()
            // Both the intent and its "string_vehicle_id" extra must be present, because both !!
            // assertions throw on null. The reply arrives through the mTyreData observer.
            mViewModel.checkProcessTirevehiclearchives(data!!.getStringExtra("string_vehicle_id")!!)
        }
    }

    /**
     * A non-blank vehicle id shows the driver selection block and hides the admin block. A blank
     * one does the reverse. It also resizes the charts and goods area by weight.
     */
    private fun intiUi(m: TyreHomeBeanNew?) {//判断是驾驶员还是管理员
        if (!isNullAndT(m?.vehicleId)) {
            requireView().findViewById<LinearLayout>(R.id.admin_linear).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.li_driver_tyre_select).setVisibility(View.VISIBLE)

        } else {
            requireView().findViewById<LinearLayout>(R.id.li_driver_tyre_select).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.admin_linear).setVisibility(View.VISIBLE)
            // Each of these views must sit directly in a LinearLayout, or the cast of its layout
            // params fails.
            val pie_layout_params =
                requireView().findViewById<NoDataPieChart>(R.id.piechart)!!.layoutParams as LinearLayout.LayoutParams
            // A height of 0 together with a weight makes LinearLayout split the leftover space by
            // weight. Here the weights are 1.0 for the pie, 2.1 for the admin block, 1.0 for the
            // bar chart and 0.8 for the goods area.
            pie_layout_params.height = 0
            pie_layout_params.weight = 1.0f
            requireView().findViewById<NoDataPieChart>(R.id.piechart)!!.layoutParams = pie_layout_params
            val linear_layout_params =
                requireView().findViewById<LinearLayout>(R.id.admin_linear)!!.layoutParams as LinearLayout.LayoutParams
            linear_layout_params.height = 0
            linear_layout_params.weight = 2.1f
            requireView().findViewById<LinearLayout>(R.id.admin_linear)!!.layoutParams = linear_layout_params
            val barchart_layout_params =
                requireView().findViewById<NoDataBarChart>(R.id.barchart)!!.layoutParams as LinearLayout.LayoutParams
            barchart_layout_params.height = 0
            barchart_layout_params.weight = 1.0f
            requireView().findViewById<NoDataBarChart>(R.id.barchart)!!.layoutParams = barchart_layout_params


            val good_linear_params =
                requireView().findViewById<LinearLayout>(R.id.good_linear)!!.layoutParams as LinearLayout.LayoutParams
            good_linear_params.height = 0
            good_linear_params.weight = 0.8f
            requireView().findViewById<LinearLayout>(R.id.good_linear)!!.layoutParams = good_linear_params
        }
    }

    /**
     * Shows cost shares in the pie. Only name codes 1 and 2 become slices, but every item counts
     * toward the total. For example, values 100 (code 1), 50 (code 2) and 50 (code 3) give a total
     * of 200 and slices of 0.5 and 0.25.
     */
    private fun setJKBJFX(m: List<AmountWithType>){

        // The custom renderer is built from the chart's own animator and viewport handler, so it
        // draws with the same animation and bounds as the chart.
        val mPieChartRenderer = MyPieChartRenderer(
            requireView().findViewById<NoDataPieChart>(R.id.piechart), requireView().findViewById<NoDataPieChart>(
                R.id.piechart
            )
                .animator, requireView().findViewById<NoDataPieChart>(R.id.piechart)!!
                .viewPortHandler
        )
        requireView().findViewById<NoDataPieChart>(R.id.piechart)!!.setDataRenderer(mPieChartRenderer)

        val pieEntryElementsList = java.util.ArrayList<PieEntryElement2>()

        var sumTotal = 0f
        //计算总金额
        for (i in m.indices) {
            // Each amount is summed in full. Example: 100.6 and 50.4 sum to 151, giving shares of
            // 0.666 and 0.334. If every amount is zero, the sum is 0 and the method returns.
            sumTotal += m[i].value.toFloat()
        }
        // With a zero total, the method returns before any data is set. The renderer is already
        // installed, but the chart keeps its earlier state.
        if (sumTotal.toDouble() == 0.0) {
            return
        }
        for (i in m.indices) {
            // Zero amounts are skipped, so no empty slice appears. Each slice's share is its value
            // divided by the full total.
            if (m[i].value != 0.0) {
                if (m[i].name == 1) {//新胎费用
                    pieEntryElementsList.add(
                        PieEntryElement2(
                            "新胎费 ",
                            (m[i].value / sumTotal).toFloat(),
                            NumUtils.getLongString(m[i].value), R.color.cffa200
                        )
                    )
                }
                if (m[i].name == 2) {//维修费用
                    pieEntryElementsList.add(
                        PieEntryElement2(
                            "维修费 ",
                            (m[i].value / sumTotal).toFloat(),
                            NumUtils.getLongString(m[i].value), R.color.c8f9dfd
                        )
                    )
                }
            }
        }
        // The label, share, formatted amount and colour resource in each element are passed
        // together to the shared pie setup.
        basicConfigPieChart(requireView().findViewById<NoDataPieChart>(R.id.piechart), pieEntryElementsList)

    }

    /**
     * Puts both charts into their no-data state and hides the picker and driver controls until the
     * first summary result arrives.
     */
    override fun initView() {
        onResumeInitData = true
        setBarChartNodata(requireView().findViewById<NoDataBarChart>(R.id.barchart))
        setPieChartNodata(requireView().findViewById<NoDataPieChart>(R.id.piechart))
        requireView().findViewById<View>(R.id.textview_lingqu).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.tv_tyre_driver).setVisibility(View.GONE)

        requireView().findViewById<View>(R.id.textview_lingqu_driver).setVisibility(View.GONE)

        // Opens the mode selection screen. The view starts hidden at the line above, and nothing
        // in this class shows it again.
        requireView().findViewById<View>(R.id.textview_lingqu).setOnClickListener {
            requireActivity().startActivity<TyreSelectModeActivity>()
        }

        // A driver with no bound vehicle gets a toast instead. Everyone else opens the stats
        // screen at level 1 with the current ids, fixed dateType 1 and mDateType as "dateTypeNew".
        requireView().findViewById<View>(R.id.textview_stats_analysis).setOnClickListener {
            if (getApplicationUserType() === UserType.DRIVER && isNull(
                    getApplicationVehicleId()
                )
            ) {
                showToastMessage("暂未绑定车辆")
                return@setOnClickListener
            }
            requireActivity().startActivity<TyreStatsActivityNew>(
                "vehicleId" to vehicleId,
                "deptId" to deptId,
                "userId" to userId,
                "level" to 1,
                "name" to name,
                "title" to ((name ?: "")+"轮胎统计"),
                "dateType" to 1,
                "dateTypeNew" to mDateType,
                "dateTime" to ""
            )
        }

        // For every roleType other than "4", tapping a bar opens a deeper TyreMainActivity.
        // setCJXXFX installs its own listener later, and because a chart holds one listener, that
        // one replaces this.
        if (MateApplication.roleType != "4") {
            requireView().findViewById<NoDataBarChart>(R.id.barchart)!!
                .setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        if (e == null)
                            return

                        if (fastClick(1)){
                            // Each bar entry carries its AmountWithTypeAndDV as data, which
                            // setCJXXFX attaches. Entries whose id is empty are ignored.
                            val x=e.data as AmountWithTypeAndDV
                            if (isNull(x.id))
                                return
                            // The new screen gets the entry's id and name, with level increased by
                            // one.
                            AnkoInternals.internalStartActivity(requireActivity(), TyreMainActivity::class.java, arrayOf("id" to x.id,"name" to x.name,"level" to level+1,"dateType" to mDateType))

                        }

                    }

                    override fun onNothingSelected() {
                    }
                })
        }

        // The horizontal goods row uses mAdapter1, which getNetOk fills.
        requireView().findViewById<RecyclerView>(R.id.goods_rv).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.goods_rv).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.goods_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.goods_rv).isNestedScrollingEnabled = false
        // Builds a goods detail URL from the item's goods_id, the cached province, city and
        // district, and the application UUID, then opens it in a web view. A null item is ignored.
        mAdapter1.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (mAdapter1.getItem(position)==null){
                return@setOnItemClickListener
            }
            val s = LuYunServiceApi.BASE_URL_WEB_DETAILS + "goods_id=" + mAdapter1.getItem(position)!!.goods_id + "&" + "province_id=" + CacheDataUtilsKotlin.mMyLocationData.province + "&" +
                    "city_id=" + CacheDataUtilsKotlin.mMyLocationData.city + "&" + "district_id=" + CacheDataUtilsKotlin.mMyLocationData.district + "&" + "luyun=1&lu_yun_id=" + getApplicationUUId()
            ActivityUtils.startWebViewActivity(context, s)
        }

        // The vertical driver list shows the rows that getDetail builds.
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).isNestedScrollingEnabled = false

        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            submit()
        }
    }

    /**
     * Requires at least one selected tyre. It then asks whether a process for category "15"
     * already exists, and opens the process screen with the selection serialized as JSON.
     */
    fun submit() {
        if (mAdapter.listDataSubmit.isEmpty()) {
            showToastMessage("请选择轮胎")
            return
        }
        //先查看有没有创建单子
        CacheDataUtilsKotlin.getContractSelectProcess(context, "15",
            object : CacheDataUtilsKotlin.SelectProcessListener {
                override fun onReault(have: Boolean, category: String) {
                    // Both branches send the same title, category and data. The branch with no
                    // existing process adds "process" = 0.
                    if (have) {
                        requireActivity().startActivity<BusinessProcessInitActivity>(
                            "title" to "轮胎报销",
                            "category" to "15",
                            "data" to TyreSelectModeActivity.ListDataSubmit(
                                mAdapter.listDataSubmit,
                                requireView().findViewById<TextView>(R.id.textview_lingqu_driver).tag.toString(),
                                requireView().findViewById<TextView>(R.id.textview_lingqu_driver).text.toString()
                            ).toJson()
                        )
                    } else {
                        requireActivity().startActivity<BusinessProcessInitActivity>(
                            "process" to 0,
                            "title" to "轮胎报销",
                            "category" to "15",
                            "data" to TyreSelectModeActivity.ListDataSubmit(
                                mAdapter.listDataSubmit,
                                requireView().findViewById<TextView>(R.id.textview_lingqu_driver).tag.toString(),
                                requireView().findViewById<TextView>(R.id.textview_lingqu_driver).text.toString()
                            ).toJson()
                        )
                    }
                }

            })
    }

    /**
     * The summary request is skipped for a driver without a bound vehicle. getNetOk runs in every
     * case, with fixed arguments.
     */
    override fun initData() {
        showProgressDialog()
         if (getApplicationUserType() === UserType.DRIVER && isNullAndT(getApplicationVehicleId())) {
            showToastMessage("暂未绑定车辆")
            dismissProgressDialog()
        } else {
            mViewModel.checkProcessMain_New(mDateType, deptId, vehicleId)
        }

        getNetOk("邓禄普", "1", "邓禄普", "20.00 - 20")

    }
    /**
     * Sends a GET request whose m, c and a parameters choose the tyre goods list endpoint.
     * tenantId is added only when not null, while deptId and vehicleId are always put into the
     * map.
     */
    fun getNetOk(brandName: String, status: String, tryeName: String, spec: String) {
        val tradeUrl = LuYunServiceApi.BASE_URL_WEB + "/mobile/index.php"
        val params: MutableMap<String, Any?> = HashMap()
        params["m"] = "api"
        params["c"] = "Recommend"
        params["a"] = "getTyreGoodsList"
        params["brand_name"] = brandName
        params["trye_name"] = tryeName
        params["spec"] = spec
        params["status"] = status
        getApplicationTenantId()?.let { params.put("tenantId", it) }
        params["deptId"] = getApplicationDeptId()
        params["vehicleId"] = getApplicationVehicleId()
        OkhttpUtil.okHttpGet(
            tradeUrl, params,
            object : CallBackUtil.CallBackString() {
                // A failed request is only logged, so the goods row keeps whatever it showed
                // before.
                override fun onFailure(call: Call, e: Exception) {
                   Log.e("----onFailure----",e.message.toString())
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----",response)

                    // A reply that fails to parse is caught and printed, and the goods list stays
                    // as it was.
                    try{
                        val data= Gson().fromJson<PartsGoodsListData>(response,PartsGoodsListData::class.java)
                        // The goods list sits two levels deep in the parsed reply.
                        mAdapter1.setNewData(data.data.data)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
    }

    var mAdapter1=PartsFragmentMain.MyAdapter1()
    var TYPE="day"
    var tid=""
    /**
     * The bar listener set in initView passes this value on as level + 1.
     */
    var level=1

    /**
     * Draws two bar series per item at x index i, labelled with the item's name. Series one uses
     * value2 and series two uses value1, and each entry keeps its item as data for the tap
     * listener.
     */
    fun setCJXXFX(data: List<AmountWithTypeAndDV>) {
        // An empty list returns early, leaving the chart in its no-data state.
        if (data.isEmpty())
            return
        //配置柱状图
        val values = java.util.ArrayList<java.util.ArrayList<BarEntry>>()
        val strs = Array(data.size) { "" }
        val dataDay1 = java.util.ArrayList<BarEntry>()
        val dataDay2 = java.util.ArrayList<BarEntry>()
        values.add(dataDay1)
        values.add(dataDay2)
        for (i in data.indices) {
            strs[i] = data[i].name
            // When isNull reports the value as empty, a 0 bar is drawn instead, so both series
            // always have the same length as data.
            if (isNull(data[i].value2))
                dataDay1.add(BarEntry(i.toFloat(), 0.0f, data[i]))
            else
                dataDay1.add(BarEntry(i.toFloat(), data[i].value2.toFloat(), data[i]))
            if (isNull(data[i].value1))
                dataDay2.add(BarEntry(i.toFloat(), 0.0f, data[i]))
            else
                dataDay2.add(BarEntry(i.toFloat(), data[i].value1.toFloat(), data[i]))
        }
        basicConfigBarChart(requireView().findViewById<NoDataBarChart>(R.id.barchart), values, strs)
        // Replaces the listener from initView. The drill-down here is keyed by vehicleId and
        // deptId, with null becoming "".
        if (MateApplication.roleType != "4") {

            requireView().findViewById<NoDataBarChart>(R.id.barchart)!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (e == null)
                        return

                    if (fastClick(1)){
                        val x=e.data as AmountWithTypeAndDV

                        val dept_id = x.deptId ?: ""

                        // A missing vehicleId is sent as "" rather than null.
                        val vehicleId1 = x.vehicleId ?: ""

                        AnkoInternals.internalStartActivity(requireActivity(), TyreMainActivity::class.java, arrayOf("vehicleId" to vehicleId1,"deptId" to dept_id,"name" to x.name,"dateType" to mDateType))

                    }

                }

                override fun onNothingSelected() {
                }
            })
        }
    }

    /**
     * mAdapter starts empty. getDetail later hands it listData, and the same list object is reused
     * on every rebuild.
     */
    var mAdapter=InspectProcessAdapter(ArrayList())
    val listData: MutableList<SmartRefreshBean2> = ArrayList()
    var deptID=""
    var vehicleNo=""
    var groupId=""
     /**
      * A blank mode clears the rows, selections and submit list, then shows a toast. Otherwise it
      * labels the picker, builds rows from the mode's front, middle and rear groups, and fills in
      * matching tyre records.
      */
     fun getDetail(mTyreData: TyreData){
         // deptID is stored even when the mode turns out blank.
         deptID = mTyreData.deptId
         if(isNullAndT(mTyreData.mode)){
            listData.clear()
             mAdapter.clearTagMap()
             mAdapter.listDataSubmit.clear()
             mAdapter.notifyDataSetChanged()
             showToastMessage("该车辆没有添加轮胎模板")
             return
         }
          requireView().findViewById<TextView>(R.id.textview_lingqu_driver).setText(mTyreData.carNum+"\t\t"+mTyreData.vehicleNo)
          // The vehicle id is stored as the view tag, and submit reads it back.
          requireView().findViewById<TextView>(R.id.textview_lingqu_driver).setTag(mTyreData.vehicleId)
          listData.clear()
          // Selections are keyed by row position, so they are cleared before the rows change;
          // stale keys would otherwise mark tyres in the new layout.
          mAdapter.clearTagMap()
          mAdapter.listDataSubmit.clear()
        val mode = CommonConfig.fromJson(mTyreData.mode, TyreDataMode::class.java)
        // Numbering starts at 1 for the first group. Each following group moves on by 2 after a
        // dual group and by 1 after a single one. For groups [single, dual, single], the rows use
        // 1, then 2 and 3, then 4.
        var num=0
         for (i in mode.before.group.indices){
             if(i==0){
                 num=1
             }else{
                 if(mode.before.group[i-1].shuang){
                     num+=2;
                 }else{
                     num+=1;
                 }
             }
             // A dual group makes a type 2 row with two left and two right positions. A single
             // group makes a type 1 row with one position on each side.
             if(mode.before.group[i].shuang){
                 listData.add(SmartRefreshBean2("左前"+num,"左前"+(num+1),"右前"+num,"右前"+(num+1),2,"before"));
             }else{
                 listData.add(SmartRefreshBean2("左前"+num,"右前"+num,1,"before"));
             }
         }
        // The middle and rear groups restart their numbering at 1 by the same rule, and their rows
        // follow the front rows.
        var num1=0
        for (i in mode.middle.group.indices){
            if(i==0){
                num1=1
            }else{
                if(mode.middle.group[i-1].shuang){
                    num1+=2;
                }else{
                    num1+=1;
                }
            }
            if(mode.middle.group[i].shuang){
                listData.add(SmartRefreshBean2("左中"+num1,"左中"+(num1+1),"右中"+num1,"右中"+(num1+1),2,"middle"));
            }else{
                listData.add(SmartRefreshBean2("左中"+num1,"右中"+num1,1,"middle"));
            }
        }
        var num2=0
        for (i in mode.after.group.indices){
            if(i==0){
                num2=1
            }else{
                if(mode.after.group[i-1].shuang){
                    num2+=2;
                }else{
                    num2+=1;
                }
            }
            if(mode.after.group[i].shuang){
                listData.add(SmartRefreshBean2("左后"+num2,"左后"+(num2+1),"右后"+num2,"右后"+(num2+1),2,"after"));
            }else{
                listData.add(SmartRefreshBean2("左后"+num2,"右后"+num2,1,"after"));
            }
        }
        for(i in mTyreData.info.indices){
             // A location must split on "__" into at least three parts. Part 0 is the mode id and
             // part 2 is the position name matched against row names; fewer parts throw.
             val locationParts= mTyreData.info[i].location.split("__")
            val modeId=locationParts[0]
            val name=locationParts[2]
             val value=mTyreData.info.get(i)
             // The elapsed time is the current milliseconds minus the parsed useBegin, divided by
             // 1000 to get seconds, then passed to dealTime3. convert appends the day unit when it
             // shows the result.
             val currentTimeMil = System.currentTimeMillis()
             val usetime=timeDateOne(value!!.useBegin)
             val timeMil = (currentTimeMil-usetime) / 1000
             val time = dealTime3(timeMil)
             value.modeId=modeId
             // The inner loop hides the outer i. Each row matches at most one slot per record
             // because of the else-if chain, and a name that matches no row is dropped.
             for (i in listData.indices){
                 if(name==listData[i].name1){
                     // Slot 1 stores its record id in id, and the other slots use id2 to id4.
                     listData[i].id=value.id
                     listData[i].modeId1=value.modeId
                     listData[i].num1=value.tireNo
                     listData[i].taiya1=value.press
                     listData[i].shichang1=time
                 }else if(name==listData[i].name2){
                     listData[i].id2=value.id
                     listData[i].modeId2=value.modeId
                     listData[i].num2=value.tireNo
                     listData[i].taiya2=value.press
                     listData[i].shichang2=time

                 }else if(name==listData[i].name3){
                     listData[i].id3=value.id
                     listData[i].modeId3=value.modeId
                     listData[i].num3=value.tireNo
                     listData[i].taiya3=value.press
                     listData[i].shichang3=time

                 }else if(name==listData[i].name4){
                     listData[i].id4=value.id
                     listData[i].modeId4=value.modeId
                     listData[i].num4=value.tireNo
                     listData[i].taiya4=value.press
                     listData[i].shichang4=time
                 }
             }
         }
         // The adapter receives the same listData object on every call.
         mAdapter.setNewData(listData)
     }
    data class ListDataSubmit( //选中的数据源
        var mListDataSubmit: List<TyreSubmitData>
    ) : CommonConfig()
    /**
     * One selected tyre: the mode id, tyre number, record id and position name of a slot, as
     * setData fills them.
     */
    data class TyreSubmitData( //模板id
        var modeId: String, var num: String, var id: String,//当前这条轮胎的id
        var name: String
    ) : CommonConfig()
    /**
     * Type 1 rows use item_tyre_driver1 and type 2 rows use item_tyre_driver2. Selection is held
     * per slot in the four maps, and listDataSubmit is rebuilt from them after every toggle.
     */
    class InspectProcessAdapter(data: List<SmartRefreshBean2>) :
        BaseMultiItemAbstractAdapter<SmartRefreshBean2, BaseViewHolder>(data) {

        /**
         * Keys are row layout positions. A missing key and a false value both mean the slot is not
         * selected.
         */
        internal val tagMap1: MutableMap<Int,Boolean> = HashMap()
        internal val tagMap2: MutableMap<Int,Boolean> = HashMap()
        internal val tagMap3: MutableMap<Int,Boolean> = HashMap()
        internal val tagMap4: MutableMap<Int,Boolean> = HashMap()
        init {
            addItemType(1, R.layout.item_tyre_driver1)
            addItemType(2, R.layout.item_tyre_driver2)
        }

        /**
         * submit reads this list. It is cleared by getDetail and refilled only by setData.
         */
        val listDataSubmit: MutableList<TyreSubmitData> = ArrayList()

        /**
         * Rebuilt from scratch on every toggle: slot 1 selections first, then slots 2, 3 and 4.
         * Order within a slot follows HashMap iteration. A selected slot that getDetail left without
         * an id, number or mode id is left out.
         */
        fun setData(){
            listDataSubmit.clear()
            for (l1 in tagMap1) {
                if (l1.value){
                    val value = data[l1.key]
                    listDataSubmit.add(TyreSubmitData(value.modeId1 ?: continue,value.num1 ?: continue,value.id ?: continue,value.name1!!))
                }
            }
            for (l1 in tagMap2) {
                if (l1.value){
                    val value = data[l1.key]
                    listDataSubmit.add(TyreSubmitData(value.modeId2 ?: continue,value.num2 ?: continue,value.id2 ?: continue,value.name2!!))
                }
            }
            for (l1 in tagMap3) {
                if (l1.value){
                    val value = data[l1.key]
                    listDataSubmit.add(TyreSubmitData(value.modeId3 ?: continue,value.num3 ?: continue,value.id3 ?: continue,value.name3))
                }
            }
            for (l1 in tagMap4) {
                if (l1.value){
                    val value = data[l1.key]
                    listDataSubmit.add(TyreSubmitData(value.modeId4 ?: continue,value.num4 ?: continue,value.id4 ?: continue,value.name4))
                }
            }


        }


       /**
        * getDetail calls this before rebuilding rows, because the keys refer to old positions.
        */
       fun clearTagMap(){
            tagMap1.clear()
            tagMap2.clear()
            tagMap3.clear()
            tagMap4.clear()
        }

        /**
         * Sets text for slots 1 and 2 on every row, and for slots 3 and 4 only on type 2 rows.
         * Views are reused, so highlights are restored from the maps on each bind. Listeners
         * capture the position at bind time.
         */
        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean2?) {
            if (helper==null||item==null) return
            val layoutPosition = helper.layoutPosition
            helper.setTag(R.id.iv_tyre1,layoutPosition)
            helper.setTag(R.id.iv_tyre2,layoutPosition)
            val iv_tyre1 = helper.getView<ImageView>(R.id.iv_tyre1)
            val iv_tyre2 = helper.getView<ImageView>(R.id.iv_tyre2)
            val v_1 = helper.getView<View>(R.id.v_1)

            helper.setText(R.id.tv_name1,item.name1 + "编号：").setText(R.id.tv_num1,item.num1).setText(R.id.tv_ty1,item.taiya1).setText(R.id.sc1,item.shichang1+"天")
                .setText(R.id.tv_name2,item.name2 + "编号：").setText(R.id.tv_num2,item.num2).setText(R.id.tv_ty2,item.taiya2).setText(R.id.sc2,item.shichang2+"天")
            when(helper.itemViewType){
                1->{
                    // Only type 1 rows after the first get the line colour on the vehicle
                    // background.
                    if(helper.layoutPosition!=0){//不是第一个条目、
                        helper.setBackgroundColor(R.id.v_vehicle_back,ContextCompat.getColor(mContext,R.color.line_color))
                    }
                    // In type 1 rows, slot 2 has a single connecting line, v_2. Type 2 rows use
                    // the pair v_21 and v_22.
                    val v_2 = helper.getView<View>(R.id.v_2)
                    if (tagMap2.containsKey(layoutPosition)) {
                        val b = tagMap2[layoutPosition]!!
                        setBg(iv_tyre2, b)
                        setLineBg(v_2,b)
                    } else {
                        setBg(iv_tyre2, false)
                        setLineBg(v_2,false)
                    }
                    // A tap on a selected slot deselects it. A tap on an absent or false slot
                    // selects it. Both paths update the highlight and the map, then call setData.
                    iv_tyre2.setOnClickListener {
                            if (tagMap2.containsKey(layoutPosition)) {//实体类包含当前点击的这个item的是否被选中的布尔值
                                var b = tagMap2[layoutPosition]!!//那么就获取这布尔值
                                if (b) {//如果这值为true，说明之前是被选中过的，则变为原来底色
                                    setBg(it, false)
                                    setLineBg(v_2,false)

                                    tagMap2.put(layoutPosition, false)
                                    setData()
                                    return@setOnClickListener
                                }
                            }
                            //刚开始实体类没有存该条目的时候则为空，说明没有选中过。
                            setBg(it, true)
                            tagMap2.put(layoutPosition, true) //选中了这条内容，则实体类改变对应的position的布尔值
                            setLineBg(v_2,true)
                            setData()
                    }
                }
                 2->{
                    val v_3 = helper.getView<View>(R.id.v_3)
                    helper.setText(R.id.tv_name3,item.name3 + "编号：").setText(R.id.tv_num3,item.num3).setText(R.id.tv_ty3,item.taiya3).setText(R.id.sc3,item.shichang3+"天")
                        .setText(R.id.tv_name4,item.name4 + "编号：").setText(R.id.tv_num4,item.num4).setText(R.id.tv_ty4,item.taiya4).setText(R.id.sc4,item.shichang4+"天")

                    helper.setTag(R.id.iv_tyre3,layoutPosition)
                    helper.setTag(R.id.iv_tyre4,layoutPosition)
                    val iv_tyre3 = helper.getView<ImageView>(R.id.iv_tyre3)
                    val iv_tyre4 = helper.getView<ImageView>(R.id.iv_tyre4)


                    val v_21 = helper.getView<View>(R.id.v_21)
                    val v_22 = helper.getView<View>(R.id.v_22)
                    val v_41 = helper.getView<View>(R.id.v_41)
                    val v_42 = helper.getView<View>(R.id.v_42)

                    // The same restore-and-toggle pattern repeats for slots 2, 3 and 4. Slots 2
                    // and 4 colour two lines and slot 3 colours one.
                    if (tagMap2.containsKey(layoutPosition)) {
                        val b = tagMap2[layoutPosition]!!
                        setBg(iv_tyre2, b)
                        setLineBg(v_21,b)
                        setLineBg(v_22,b)
                    } else {
                        setBg(iv_tyre2, false)
                        setLineBg(v_21,false)
                        setLineBg(v_22,false)
                    }

                    if (tagMap3.containsKey(layoutPosition)) {
                        val b = tagMap3[layoutPosition]!!
                        setBg(iv_tyre3, b)
                        setLineBg(v_3,b)

                    } else {
                        setBg(iv_tyre3, false)
                        setLineBg(v_3,false)
                    }

                    if (tagMap4.containsKey(layoutPosition)) {
                        val b = tagMap4[layoutPosition]!!
                        setBg(iv_tyre4, b)
                        setLineBg(v_41,b)
                        setLineBg(v_42,b)
                    } else {
                        setBg(iv_tyre4, false)
                        setLineBg(v_41,false)
                        setLineBg(v_42,false)
                    }


                    iv_tyre2.setOnClickListener {
                        if (tagMap2.containsKey(layoutPosition)) {//实体类包含当前点击的这个item的是否被选中的布尔值
                            var b = tagMap2[layoutPosition]!!//那么就获取这布尔值
                            if (b) {//如果这值为true，说明之前是被选中过的，则变为原来底色
                                setBg(it, false)
                                setLineBg(v_21,false)
                                setLineBg(v_22,false)
                                tagMap2.put(layoutPosition, false)
                                setData()
                                return@setOnClickListener
                            }
                        }
                        //刚开始实体类没有存该条目的时候则为空，说明没有选中过。
                        setBg(it, true)
                        setLineBg(v_21,true)
                        setLineBg(v_22,true)
                        tagMap2.put(layoutPosition, true) //选中了这条内容，则实体类改变对应的position的布尔值
                        setData()
                    }
                    iv_tyre3.setOnClickListener {
                        if (tagMap3.containsKey(layoutPosition)) {//实体类包含当前点击的这个item的是否被选中的布尔值
                            var b = tagMap3[layoutPosition]!!//那么就获取这布尔值
                            if (b) {//如果这值为true，说明之前是被选中过的，则变为原来底色
                                setBg(it, false)
                                setLineBg(v_3,false)
                                tagMap3.put(layoutPosition, false)
                                setData()
                                return@setOnClickListener
                            }
                        }
                        //刚开始实体类没有存该条目的时候则为空，说明没有选中过。
                        setBg(it, true)
                        tagMap3.put(layoutPosition, true) //选中了这条内容，则实体类改变对应的position的布尔值
                        setLineBg(v_3,true)
                        setData()
                    }

                    iv_tyre4.setOnClickListener {
                        if (tagMap4.containsKey(layoutPosition)) {//实体类包含当前点击的这个item的是否被选中的布尔值
                            var b = tagMap4[layoutPosition]!!//那么就获取这布尔值
                            if (b) {//如果这值为true，说明之前是被选中过的，则变为原来底色
                                setBg(it, false)
                                tagMap4.put(layoutPosition, false)
                                setLineBg(v_41,false)
                                setLineBg(v_42,false)
                                setData()
                                return@setOnClickListener
                            }
                        }
                        //刚开始实体类没有存该条目的时候则为空，说明没有选中过。
                        setBg(it, true)
                        tagMap4.put(layoutPosition, true) //选中了这条内容，则实体类改变对应的position的布尔值
                        setLineBg(v_41,true)
                        setLineBg(v_42,true)
                        setData()
                    }

                }
            }
           // Slot 1 is restored and wired after the type switch, so it works the same for both row
           // types.
           if (tagMap1.containsKey(layoutPosition)) {
                val b = tagMap1[layoutPosition]!!
                setBg(iv_tyre1, b)
                setLineBg(v_1,b)
            } else {
                setBg(iv_tyre1, false)
                setLineBg(v_1,false)
            }
            iv_tyre1.setOnClickListener {
                    if (tagMap1.containsKey(layoutPosition)) {//实体类包含当前点击的这个item的是否被选中的布尔值
                        var b = tagMap1[layoutPosition]!!//那么就获取这布尔值
                        if (b) {//如果这值为true，说明之前是被选中过的，则变为原来底色
                            setBg(it, false)
                            tagMap1.put(layoutPosition, false)
                            setLineBg(v_1,false)
                            setData()
                            return@setOnClickListener
                        }
                        }
                    //刚开始实体类没有存该条目的时候则为空，说明没有选中过。
                    setBg(it, true)
                    tagMap1.put(layoutPosition, true) //选中了这条内容，则实体类改变对应的position的布尔值
                    setLineBg(v_1,true)
                    setData()
            }

        }
        /**
         * A selected tyre is drawn blue and an unselected one transparent.
         */
        fun setBg(tyre:View, flog: Boolean){
            if(flog){
                tyre.setBackgroundColor(mContext.resources.getColor(R.color.blue))
            }else{
                tyre.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
            }
        }
        /**
         * A selected line is drawn blue and an unselected one in the grey text colour.
         */
        fun setLineBg(view:View, flog: Boolean){
            if(flog){
                view.setBackgroundColor(mContext.resources.getColor(R.color.blue))
            }else{
                view.setBackgroundColor(mContext.resources.getColor(R.color.textColorGray))
            }
        }

    }
    /**
     * One row of the tyre layout, with up to four slots. Each slot holds a name, number, pressure,
     * time in use, record id and mode id.
     */
    class SmartRefreshBean2 :MultiItemEntity {
        var name1:String?=null
        var name2:String?=null
        /**
         * Slots 3 and 4 default to "" rather than null. On type 1 rows they stay "", so no record
         * can match them.
         */
        var name3:String=""
        var name4:String=""
        var taiya1:String?=null
        var taiya2:String?=null
        var taiya3:String?=null
        var taiya4:String?=null
        var num1:String?=null
        var num2:String?=null
        var num3:String?=null
        var num4:String?=null
        var shichang1:String?=null
        var shichang2:String?=null
        var shichang3:String?=null
        var shichang4:String?=null
        var id:String?=null //当前这条轮胎记录的id
        var id2:String?=null
        var id3:String?=null
        var id4:String?=null
        var modeId1:String?=null //模板的明细id 唯一标识
        var modeId2:String?=null
        var modeId3:String?=null
        var modeId4:String?=null
        var qita:String?=null
        /**
         * getDetail sets this to the group label of "before", "middle" or "after".
         */
        var location:String?=null
        /**
         * Defaults to 1. Each constructor overwrites it with the type it is given.
         */
        private var itemType: Int =1

        constructor(
            name1: String?,
            name2: String?,
            name3: String,
            name4: String,
            itemType: Int
        ) {
            this.name1 = name1
            this.name2 = name2
            this.name3 = name3
            this.name4 = name4
        this.itemType = itemType
        }
        constructor(
            name1: String?,
            name2: String?,
            itemType: Int
        ) {
            this.name1 = name1
            this.name2 = name2
            this.itemType = itemType
        }

        constructor(
            name1: String?,
            name2: String?,
            name3: String,
            name4: String,
            itemType: Int,
            location: String
        ) {
            this.name1 = name1
            this.name2 = name2
            this.name3 = name3
            this.name4 = name4
            this.location=location
            this.itemType = itemType
        }

        constructor(
            name1: String?,
            name2: String?,
            itemType: Int,
            location: String
        ) {
            this.name1 = name1
            this.name2 = name2
            this.location=location
            this.itemType = itemType
        }

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        /**
         * The multi-item adapter uses this value to choose between the two layouts registered in
         * InspectProcessAdapter's init.
         */
        override fun getItemType(): Int {
            return itemType
        }

    }
}
