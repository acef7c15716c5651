/*
 * Loads and shows the receipt details for one dispatch, filtered by the five string extras the
 * activity is started with. Each onResume shows a progress dialog and passes those extras to
 * BusinessViewModel.queryDepatbakList. The two LiveData observers close the dialog and either
 * report an error or hand the rows to setData. setData reshapes the rows in place according to the
 * first row's settleType and then gives them to MyAdapter2. MyAdapter2 binds each row, builds
 * nested lists for fee entries and jobs, fetches a receipt's jobs over OkHttp when they are first
 * expanded, and shows the receipt's images in a grid.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.BusinessMyTaskListBean
import com.norverex.assistant.mp.data.datas.KhBean
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.Call

/**
 * Holds the extras, the list adapter and the reshaping logic; initView in onCreate attaches the
 * adapter before onResume starts the first load.
 */
class BusinessDispatchBackManageActivity : XBaseActivity<BusinessViewModel>() {
    //接收上个界面传过来的数据
    private val depatchVehicleId by bindExtra<String>("depatchVehicleId")
    /**
     * These extras, along with depatchVehicleId, are read through the bindExtra delegate and are
     * passed unchanged, in this order, as the query arguments in initData.
     */
    private val vehicleId by bindExtra<String>("vehicleId")
    private val contractId by bindExtra<String>("contractId")
    private val otherCustomerId by bindExtra<String>("otherCustomerId")
    private val bakTimeStr by bindExtra<String>("bakTimeStr")

    //主列表展示数据的adapter
     var mAdapter: MyAdapter2 = MyAdapter2(ArrayList())

    /**
     * Both observers close the progress dialog opened in initData, so every load ends with the
     * dialog dismissed, whether it succeeds or fails.
     */
    override fun startObserve() {
        //监听网络请求返回的列表数据
        mViewModel.mListBusinessBackStatsData.observe(this) { data ->
            dismissProgressDialog()
            // An empty response clears the rows from the previous load, shows a toast and returns.
            if (data.isEmpty()) {
                mAdapter.setNewData(ArrayList())
                showToastMessage("无数据")
                return@observe
            } else setData(data)
        }

        // A null error message only closes the dialog; a non-null one is also shown as a toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 ->
                showToastMessage(
                    it1
                )
            }
        }

    }

    /**
     * Mutates the received beans in place and reads data[0] unguarded, so it must only get a
     * non-empty list, which startObserve ensures. For settleType "1" rows, any entries already in
     * other get the row's price as their depatchVehiclePrice.
     */
    private fun setData(data1: List<BusinessBackStatsData>) {
        // 判断类型
        //按趟结算时把装货客户作为第一条插入其它客户列表，并给每条设置运输单价
        val data:List<BusinessBackStatsData> = data1
        for (i in data.indices){
            if (data[i].settleType=="1") {
               val other=ArrayList<KhBean>()
                other.add( KhBean("","","","",data[i].customerName?:""
                    ,"",data[i].loadPlace, customType = 1, remark = data[i].remark))
                // other?.add does nothing when the row has no other list, so such a row gets no
                // loading-customer entry. Index 0 puts the entry first, so MyAdapter31 lists it
                // above the unloading customers.
                data[i].other?.add(0, other[0])
                if(data[i].other!=null){
                    for(t in data[i].other!!){
                        t.depatchVehiclePrice=data[i].price
                    }
                }

            }

        }
        // The branch is chosen from the first row only, and every row is then treated that way.
        // Any settleType other than "1", "2" or "3" matches neither branch, so the adapter keeps
        // the rows it showed before.
        if (data[0].settleType == "1" || data[0].settleType=="3") {
            mAdapter.setNewData(data)

        } else if (data[0].settleType == "2") {
            //过滤掉同一个运输单关联的多个回单只展示一个  并求出它们的运输总趟次  总数  总应收  总实收
            val treeMap = LinkedHashMap<String?, MutableList<BusinessBackStatsData>>()
            // Groups the receipts by depatchVehicleId and keeps the order in which each id is
            // first seen; all rows with a null id form one group. For example, rows A(x), B(y),
            // C(x) give the groups x:[A,C] and y:[B].
            for (bean in data) {
                var beans = treeMap[bean.depatchVehicleId]
                if (null == beans) {
                    beans = ArrayList<BusinessBackStatsData>()
                    treeMap[bean.depatchVehicleId] = beans
                }
                beans.add(bean)
            }
          val listData = ArrayList<BusinessBackStatsData>()
            for (key in treeMap.keys) {
                val beans = treeMap[key]!!
                // tripNum is summed as a double, and the three amounts are summed exactly as
                // BigDecimal parsed from strings.
                var tripNumALl = 0.0
                var totalNumAll: BigDecimal = BigDecimal(0)
                var receivableAmountAll: BigDecimal = BigDecimal(0)
                var realityAmountAll: BigDecimal = BigDecimal(0)

                for (bean in beans) {
                    tripNumALl += bean.tripNum
                    // A null totalNum, receivableAmount or realityAmount throws here, outside any
                    // try. For example, totalNum "10.5" and "4" give totalNumAll "14.5", and
                    // receivableAmount "100" and "50.25" give receivableAmountAll "150.25".
                    totalNumAll = totalNumAll.add(BigDecimal(bean.totalNum!!))
                    receivableAmountAll = receivableAmountAll.add(BigDecimal(bean.receivableAmount!!))
                    realityAmountAll = realityAmountAll.add(BigDecimal(bean.realityAmount!!))
                }
                // The group's first receipt becomes the merged row. It receives the totals and the
                // other and jobs lists of the later receipts, and only this bean reaches listData.
                val kmBean = beans[0]
                kmBean.tripNumAll = tripNumALl
                kmBean.totalNumAll = totalNumAll.toString()
                kmBean.receivableAmountAll = receivableAmountAll.toString()
                kmBean.realityAmountAll = realityAmountAll.toString()

                //遍历此运输单对应的回单  遍历此回单下面的主计价项取出来并设置好对应的趟次和总数金额等等
                for (i in beans.indices) {
                    val bean = beans[i]
                    if ((bean.jobs != null) && bean.jobs!!.isNotEmpty()) {
                        for (task in bean.jobs!!) {
                            task.tripNum = bean.tripNum.toString()
                            task.totalNum = bean.totalNum
                            task.receivableAmount = bean.receivableAmount
                            task.price = bean.price
                            task.realityAmount = bean.realityAmount
                            task.backStatus = bean.status
                            // A receipt with jobs but a null bakNo throws here.
                            task.bakNo = bean.bakNo!!
                            task.updateTime = bean.updateTime
                            task.updateUserName = bean.updateUserName
                            task.createTime = bean.createTime
                            task.createUserName = bean.createUserName
                            task.workPrice = bean.workPrice
                        }
                    }
                    // Receipts after the first add their other and jobs entries to kmBean. When
                    // kmBean has no list yet, it takes the later receipt's list object itself
                    // rather than a copy.
                    if (i > 0) {
                        // Any exception during the merge is swallowed, and kmBean keeps whatever
                        // entries were merged before it.
                        try {
                            if (kmBean.other == null) {
                                kmBean.other = beans[i].other
                            } else if (beans[i].other != null) {
                                kmBean.other!!.addAll(beans[i].other!!)
                            }
                            if (kmBean.jobs == null) {
                                kmBean.jobs = beans[i].jobs
                            } else if (beans[i].jobs != null) {
                                kmBean.jobs!!.addAll(beans[i].jobs!!)
                            }

                        } catch (e: Exception) {

                        }
                    }
                }
                //经过上面的遍历kmBean处理完成了，直接添加到新数据集合中
                kmBean.apply {
                    //1.统计kmBean里面的other数据去除掉重复的  不分回单只要一个客户保留一条数据并且费用相加
                    if (this.other != null && this.other!!.isNotEmpty()) {
                        // Groups the merged fee entries by otherCustomerId and then by
                        // otherExpenseType. The first entry of each subgroup is kept, with amount,
                        // money and tripNum summed across the subgroup. For example, one customer
                        // with type "1" entries of money "30" and "20" and tripNum "2" and "1"
                        // ends up as one entry with money "50" and tripNum "3".
                        val treeMap2 = LinkedHashMap<String?, MutableList<KhBean>>()
                        for (bean2 in this.other!!) {
                            var beans2 = treeMap2[bean2.otherCustomerId]
                            if (null == beans2) {
                                beans2 = ArrayList<KhBean>()
                                treeMap2[bean2.otherCustomerId] = beans2
                            }
                            beans2.add(bean2)
                        }
                        val list2 = ArrayList<KhBean>()
                        for (key2 in treeMap2.keys) {
                            val beans2 = treeMap2[key2]!!
                            val treeMap3 = LinkedHashMap<String?, MutableList<KhBean>>()
                            for (bean3 in beans2) {
                                var beans3 = treeMap3[bean3.otherExpenseType]
                                if (null == beans3) {
                                    beans3 = ArrayList<KhBean>()
                                    treeMap3[bean3.otherExpenseType] = beans3
                                }
                                beans3.add(bean3)
                            }
                            for (key3 in treeMap3.keys) {
                                val beans3 = treeMap3[key3]!!
                                val newBean3 = beans3[0]
                                for (j in beans3.indices) {
                                    if (j != 0) {
                                        // If the kept entry's value is null or blank, the later
                                        // entry's value replaces it instead of being added. A
                                        // later null while the kept value is non-blank throws,
                                        // because this block has no try.
                                        if (newBean3.amount != null && newBean3.amount!!.isNotBlank()) {
                                            newBean3.amount =
                                                BigDecimal(newBean3.amount!!).add(BigDecimal(beans3[j].amount!!)).toString()
                                        } else newBean3.amount = beans3[j].amount
                                        if (newBean3.money != null && newBean3.money!!.isNotBlank()) {
                                            newBean3.money =
                                                BigDecimal(newBean3.money!!).add(BigDecimal(beans3[j].money!!)).toString()
                                        } else newBean3.money = beans3[j].money
                                        if (newBean3.tripNum != null && newBean3.tripNum!!.isNotBlank()) {
                                            newBean3.tripNum =
                                                BigDecimal(newBean3.tripNum!!).add(BigDecimal(beans3[j].tripNum!!)).toString()
                                        } else newBean3.tripNum = beans3[j].tripNum
                                    }

                                }
                                list2.add(newBean3)
                            }
                        }
                        // The summed list replaces kmBean.other, so customers come in first-seen
                        // order and, within a customer, expense types come in first-seen order.
                        kmBean.other = list2

                    }
                }
                // One row per dispatch is added, so the adapter shows one merged card for several
                // receipts that share a depatchVehicleId.
                listData.add(kmBean)

            }

            mAdapter.setNewData(listData)

        }

    }

    /**
     * Only the views are set up here. Data is loaded in onResume, so the list is queried again
     * each time the screen comes back to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_manage)
        setTitle("回单详情")
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume opens the progress dialog and queries again; the observers in startObserve
        // replace the adapter data.
        initData()
    }


    fun initView() {
        // rv_data is looked up four times and configured with a vertical LinearLayoutManager and
        // this activity's single MyAdapter2.
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled=false
    }


    fun  initData() {
        showProgressDialog()
        mViewModel.queryDepatbakList(depatchVehicleId,vehicleId,contractId,otherCustomerId,bakTimeStr)
    }

    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }

    /**
     * Rows use item_back_detail for view type 1 and item_back_stats_detail_2 for types 2 and 3.
     * The type comes from each item's getItemType, as BaseMultiItemQuickAdapter requires.
     */
    class MyAdapter2(listData: List<BusinessBackStatsData>) :
        BaseMultiItemQuickAdapter<BusinessBackStatsData, BaseViewHolder>(listData) {
        init {
            addItemType(1, R.layout.item_back_detail)
            addItemType(2, R.layout.item_back_stats_detail_2)
            addItemType(3, R.layout.item_back_stats_detail_2)
        }

        /**
         * Binds the fields that all settle types share first, then the part that depends on
         * settleType, then the expand toggle, and finally the image grid. Nested adapters and
         * click listeners are created anew on every bind.
         */
        override fun convert(helper: BaseViewHolder?, item: BusinessBackStatsData?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false)//关闭复用

         // A status of "5" shows the reviewed label in blue; any other value, including null,
         // shows the unreviewed label in red. The unit price uses workPrice (or "0" when null)
         // followed by a suffix: per trip for "1", per transportUnitName for "2", and per machine
         // shift otherwise.
         helper.setText(R.id.tv_hddh, item.bakNo)
                .setText(R.id.iv_ssh, if (item.status == "5") "已审核" else "未审核")
                .setTextColor(
                    R.id.iv_ssh,
                    if (item.status == "5") ContextCompat.getColor(
                        mContext,
                        R.color.textColorBlue
                    ) else ContextCompat.getColor(mContext, R.color.red_btn_bg_color)
                )
                .setBackgroundRes(
                    R.id.iv_ssh,
                    if (item.status == "5") R.drawable.shape_circle_5_bg_blue_line else R.drawable.shape_circle_10_bg_red_line
                )
                .setText(R.id.tv_khmc, item.customerName)
                .setText(R.id.tv_yssmc, item.transportContentName)
                .setText(
                    R.id.tv_dj, "${NumUtils.getLongString(item.workPrice?:"0")}元${
                        if (item.settleType == "1") "/趟"
                        else if (item.settleType == "2") "/${item.transportUnitName}"
                        else "/台班"
                    }"
                ).setText(R.id.tv_zdr, item.depatchUserName)
                .setText(R.id.tv_zdrsjh, item.depatchUserPhone).setOnClickListener(
                    R.id.tv_zdrsjh
                ) {
                    // Tapping the dispatcher's phone number calls it through Utils.callPhone.
                    Utils.callPhone(
                        mContext,
                        item.depatchUserPhone
                    )
                }
                .setText(R.id.tv_zdsj, item.depatchTime)
                .setText(R.id.tv_clxx, item.vehicleName + " " + item.vehicleNo)
                .setText(R.id.tv_jsy, item.driverName)
                .setText(
                    R.id.tv_ssje,
                    "${NumUtils.getLongString(item.realityAmount)}元"
                )
                .setText(
                    R.id.tv_rlzzl,
                    "${NumUtils.getLongString(item.singleRoundNum)}趟"
                )

            // For merged settleType "2" rows, the group total from setData replaces the single
            // receipt's realityAmount set just above. Rows without realityAmountAll keep the
            // single value.
            if (item.settleType == "2" && !item.realityAmountAll.isNullOrBlank()) {
                helper.setText(
                    R.id.tv_ssje,
                    "${NumUtils.getLongString(item.realityAmountAll)}元"
                )
            }
            var time = item.createTime
            // Longer creation times are cut to their first 16 characters. Values that
            // Utils.isNullAndT accepts, and shorter strings, are shown unchanged.
            if (!Utils.isNullAndT(item.createTime) && item.createTime!!.length > 16){
                time = item.createTime!!.substring(0, 16)
            }

            // The same time goes into both tv_hdsj and tv_hdsj2, because the settleType branches
            // below show one or the other. An empty creator name is shown as automatic.
            helper.setText(R.id.tv_hdsj, time)
                .setText(
                    R.id.tv_hdr,
                    if (Utils.isNullAndT(item.createUserName)) "自动" else item.createUserName
                )
                .setText(R.id.tv_hdsj2, time)

            //汇总
            try {
                // Any formatting exception in this summary block is swallowed, so the rest of the
                // row still binds. Some fields may then keep the values from before the failure.
                helper.setText(R.id.tv_zts, "${NumUtils.getLongString(item.tripNum)}趟")
                helper.setText(R.id.tv_zs, "${NumUtils.getLongString2(item.totalNum)}${item.transportUnitName}")
                helper.setText(R.id.tv_zyszj, "${NumUtils.getLongString2(item.receivableAmount)}元")
                // For settleType "2", the group totals computed in setData override the
                // per-receipt values whenever they are present.
                if (item.settleType == "2") {
                    if (item.tripNumAll != null) {
                        helper.setText(R.id.tv_zts, "${NumUtils.getLongString(item.tripNumAll?:0.0)}趟")
                    }
                    if (!item.totalNumAll.isNullOrBlank()) {
                        helper.setText(R.id.tv_zs, "${NumUtils.getLongString2(item.totalNumAll)}${item.transportUnitName}")
                    }
                    if (!item.receivableAmountAll.isNullOrBlank()) {
                        helper.setText(R.id.tv_zyszj, "${NumUtils.getLongString2(item.receivableAmountAll)}元")
                    }
                }
            } catch (e: Exception) {
            }
            //以上为主计价项
            val rvZjjFj = helper.getView<RecyclerView>(R.id.rv_fj)//收费项
            // rv_fj holds the receipt's job list. Its adapter depends on settleType here and again
            // in the expand click handler, and the two choices must stay the same.
            rvZjjFj.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            rvZjjFj.setHasFixedSize(true)
            rvZjjFj.isNestedScrollingEnabled=false
            //收费项目
            if (item.settleType == "3") {//包月
                // Monthly rows relabel the place and unit fields, show job count, duration and
                // hourly price, and hide the single creation time in favour of ll_hdsj2.
                helper.setText(R.id.tv_jhdd2, "任务地点:")
                    .setText(R.id.tv_dwmc, "结算单位:")
                    .setText(R.id.tv_yssmc, "台班")
                    .setGone(2131363240, false)
                    .setText(R.id.tv_jhdd, item.loadPlace)
                    .setGone(R.id.ll_sc, true)
                    .setGone(R.id.ll_zys, false).setGone(R.id.ll_rlxh, false)
                    .setText(R.id.tv_jjtbs, NumUtils.getLongString(item.jobNum) ?: "")
                    .setText(
                        R.id.tv_tbsc,
                        "${NumUtils.getLongString(item.duration)}小时"
                    )
                    .setGone(R.id.ll_mxs, true).setText(
                        R.id.tv_mxs,
                        "${NumUtils.getLongString(item.bakDepatchVehicleVicePrice)}元/小时"
                    )
                    .setGone(R.id.tv_hdsj_name1, false).setGone(
                        R.id.tv_hdsj, false
                    )
                    .setGone(R.id.ll_hdsj2, true)
                // Monthly rows list their jobs with MyTaskActivity.MyAdapter.
                val imAdapter = MyTaskActivity.MyAdapter()
                rvZjjFj.adapter = imAdapter
                if (item.jobs != null) imAdapter.setNewData(item.jobs)
            } else {
                // Per-trip rows show every fee entry, including the loading customer that setData
                // inserted, through MyAdapter31, and their jobs through MyAdapter4.
                if (item.settleType == "1") {
                    val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                    rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rvData.setHasFixedSize(true)
                    rvData.isNestedScrollingEnabled=false
                    var totalM = 0.0
                    var totalT = 0.0
                    //按趟结算：统计非装货客户且非收入的收费项的趟数和金额
                    if (item.other != null) {
                        for (b in item.other!!) {
                            if (b.customType != 1 && b.otherExpenseType != "3") {
                                // Parses money and tripNum of each counted entry, so a null or
                                // non-numeric value throws. For example, counted entries with
                                // money "30"/trip "2" and "20"/"1" give totalM 50.0 and totalT
                                // 3.0; the customType 1 entry is skipped.
                                totalM += b.money!!.toDouble()
                                totalT += b.tripNum!!.toDouble()
                            }
                        }
                    }
                    // settleType is known to be "1" here, so the !! cannot fail.
                    val adapter = MyAdapter31(item.settleType!!)
                    adapter.setNewData(item.other)
                    rvData.adapter = adapter

                    val imAdapter = MyTaskActivity.MyAdapter4()
                    rvZjjFj.adapter = imAdapter
                    if (item.jobs != null) imAdapter.setNewData(item.jobs)
                    helper.setGone(R.id.ll_zys, true)
                        .setGone(R.id.ll_rlxh, true).setGone(R.id.ll_mxs, false)
                        .setGone(R.id.ll_sc, false)
                        .setText(R.id.tv_jsrq, item.totalJobDuration)
                        .setText(R.id.tv_glc, item.totalJobKilometer + "KM")
                        .setText(R.id.tv_rlxh, item.totalJobFuelDeplete)
                        .setText(R.id.tv_rlxhje, item.totalJobFuelDepleteAmount + "元")
                        .setText(R.id.tv_jsy, item.driverName).setText(R.id.tv_jsy_phone, item.driverPhone)
                        .setOnClickListener(R.id.tv_jsy_phone) { Utils.callPhone(mContext, item.driverPhone) }
                        .setText(R.id.tv_jsy2, item.driverName2)
                        .setText(R.id.tv_jsy_phone2, item.driverPhone2)
                        .setText(R.id.tv_starttime, item.startTime)
                        .setText(R.id.tv_endtime, item.endTime)
                        .setText(R.id.tv_zxts, "${NumUtils.getLongString(totalT)}趟")
                        .setText(R.id.tv_zxje, "${NumUtils.getLongString(totalM)}元")
                } else {
                    // Reached by every settleType other than "1" and "3", including "2". These
                    // rows show fee entries through MyAdapter3 and jobs through
                    // MyTaskActivity.MyAdapter2.
                    helper.setGone(R.id.ll_hddh, false)
                        .setGone(R.id.ll_mxs,false).setGone(2131363059,false)
                        .setGone(R.id.ll_zys, false).setGone(R.id.ll_rlxh, false).setGone(R.id.ll_sc, false)
                    // A row with a null settleType reaches this branch, and the !! then throws.
                    val adapter = MyAdapter3(item.settleType!!)
                    val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                    rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rvData.adapter = adapter
                    rvData.setHasFixedSize(true)
                    rvData.isNestedScrollingEnabled=false
                    adapter.setNewData(item.other)
                    val imAdapter = MyTaskActivity.MyAdapter2()
                    rvZjjFj.adapter = imAdapter
                    if (item.jobs != null) imAdapter.setNewData(item.jobs)
                }
                // settleOption "0" lists the loading place first. Any other value, including null,
                // swaps the two places and their labels.
                if (item.settleOption == "0") {
                    helper.setText(R.id.tv_jhdd, item.loadPlace)
                        .setText(R.id.tv_jhdd2, mContext.resources.getString(R.string.zhuanghuodi))
                        .setText(R.id.tv_shdd, item.unloadPlace)
                        .setText(R.id.tv_shdd2, mContext.resources.getString(R.string.xiehuodi))
                } else {
                    helper.setText(R.id.tv_jhdd, item.unloadPlace)
                        .setText(R.id.tv_jhdd2, mContext.resources.getString(R.string.xiehuodi))
                        .setText(R.id.tv_shdd, item.loadPlace)
                        .setText(R.id.tv_shdd2, mContext.resources.getString(R.string.zhuanghuodi))
                }
            }

            // data is this adapter's list, so the expand toggle appears only when more than one
            // row is shown. item.rvVisible sets only the state at bind time, and the click handler
            // never updates it.
            if (data.size > 1) {
                val tvShowMore = helper.getView<TextView>(R.id.tv_open)
                helper.setGone(R.id.tv_open, true)
                if (item.rvVisible) {
                    helper.setGone(R.id.rv_fj, true)
                    tvShowMore.setText("收起回单详情")
                    tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(
                            mContext,
                            R.mipmap.icon_close_open
                        ), null, null
                    )
                } else {
                    tvShowMore.setText("展开查看更多")
                    tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open)
                    )
                    helper.setGone(R.id.rv_fj, false)
                }
                helper.setOnClickListener(R.id.tv_open) {
                    // The current state is read from the button's text, not from rvVisible or the
                    // list's visibility, so both label strings must match the ones set elsewhere
                    // in convert.
                    if ("收起回单详情" == tvShowMore.text.toString()) {
                        rvZjjFj.visibility = View.GONE
                        tvShowMore.setText("展开查看更多")
                        tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open)
                        )
                    } else {
                        // Jobs are fetched only when the row has none. On success they are stored
                        // on the item, so later clicks just toggle visibility. A null result
                        // leaves item.jobs null, and the next click fetches again.
                        if (item.jobs == null || item.jobs!!.isEmpty()) {
                            getNetOk(item.id, object : GetNetOkListener {
                                override fun OnReault(listData: List<MyTaskListBean>?) {
                                    // The list from Gson is cast so it can be stored in item.jobs
                                    // and shown by the job adapters below.
                                    item.jobs = listData as MutableList<MyTaskListBean>?
                                    if (item.settleType == "3" || item.settleType == "1") {
                                        if (item.settleType == "1"){
                                            val imAdapter = MyTaskActivity.MyAdapter4()
                                            rvZjjFj.adapter = imAdapter
                                            imAdapter.setNewData(item.jobs)
                                        }else {
                                            val imAdapter = MyTaskActivity.MyAdapter()
                                            rvZjjFj.adapter = imAdapter
                                            imAdapter.setNewData(item.jobs)
                                        }

                                    } else {
                                        val imAdapter = MyTaskActivity.MyAdapter2()
                                        rvZjjFj.adapter = imAdapter
                                        imAdapter.setNewData(item.jobs)
                                    }
                                    rvZjjFj.visibility = View.VISIBLE
                                    tvShowMore.setText("收起回单详情")
                                    tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                                        null, ContextCompat.getDrawable(
                                            mContext,
                                            R.mipmap.icon_close_open
                                        ), null, null
                                    )
                                }
                            })
                        } else {
                            // With jobs present, the list is shown or hidden according to its
                            // current visibility, and the label and icon are switched to match.
                            if (rvZjjFj.visibility == View.GONE) {
                                rvZjjFj.visibility = View.VISIBLE
                                tvShowMore.setText("收起回单详情")
                                tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    ContextCompat.getDrawable(mContext, R.mipmap.icon_close_open), null, null
                                )
                            } else {
                                rvZjjFj.visibility = View.GONE
                                tvShowMore.setText("展开查看更多")
                                tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    null,
                                    ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open)
                                )
                            }
                        }
                    }
                }
            } else {
                // A single row has no toggle, and its job list is always visible.
                helper.setGone(R.id.tv_open, false)
                rvZjjFj.visibility = View.VISIBLE
            }
            // Rows without a url skip the image grid entirely. With a url, listLocalMedia is
            // rebuilt from scratch on every bind, so repeated binds do not pile up images.
            if (Utils.isNullAndT(item.url)) return
            item.listLocalMedia = ArrayList()
            if (item.url!!.contains(",")) {
                // Each comma-separated piece becomes one image, so "a.jpg,b.jpg" gives two. split
                // keeps empty pieces, so a trailing comma adds an image with an empty path.
                for (url in item.url!!.split(",")) {
                    val localMedia = LocalMedia()
                    localMedia.setPath(url)
                    localMedia.setCompressPath(url)
                    localMedia.setCutPath(url)
                    item.listLocalMedia!!.add(localMedia)
                }
            } else {
                val localMedia = LocalMedia()
                localMedia.setPath(item.url)
                localMedia.setCompressPath(item.url)
                localMedia.setCutPath(item.url)
                item.listLocalMedia!!.add(localMedia)
            }
            configRecycleView(helper, item)

        }

        /**
         * A new GridImageAdapter is built on every bind, laid out in three columns. It allows one
         * image, offers no delete, and has an add-picture callback that does nothing.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: BusinessBackStatsData) {
            // mContext is cast to Activity, so this throws if the adapter is used with a
            // non-Activity context.
            val mActivity: Activity = mContext as Activity
            val mAdapter = GridImageAdapter(
                mContext,
                object : GridImageAdapter.onAddPicClickListener2 {
                    override fun onAddPicClick(parentsPosition: Int) {

                    }
                },
                helper.adapterPosition
            )
            val manager = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
            val rvView = helper.getView<RecyclerView>(R.id.rv_imgs)
            rvView.layoutManager = manager
            // The view's tag marks that the spacing decoration was already added, so later binds
            // do not stack more spacing onto the same RecyclerView.
            if (rvView.tag == null) {
                val itemDecoration =
                    mActivity.resources.getDimensionPixelSize(R.dimen.spacing)
                rvView.addItemDecoration(
                    SpacesItemDecoration(
                        itemDecoration
                    )
                )
                rvView.tag = 1
            }
            if (item.listLocalMedia == null) item.listLocalMedia =
                ArrayList()
            mAdapter.setList(item.listLocalMedia)
            mAdapter.setSelectMax(1)
            mAdapter.setHaveDelete(false)
            rvView.adapter = mAdapter
            // Tapping an image opens UtilsKotlin.previewImg at that position over all of this
            // row's images.
            mAdapter.setOnItemClickListener { position, v ->
                if (item.listLocalMedia!!.isNotEmpty()) UtilsKotlin.previewImg(
                    mActivity,
                    position,
                    item.listLocalMedia as List<LocalMedia>
                )
            }
        }

        /**
         * Called only when the job-list request returns code 200.
         */
        interface GetNetOkListener {
            fun OnReault(listData: List<MyTaskListBean>?)
        }

        /**
         * Sends a GET request to bakJobList with bakId (left out when null) and the headers from
         * UtilsKotlin.getHeaderMap. The dialog is closed in both callbacks. A response with a code
         * other than 200 shows nothing and does not call the listener, so the row stays collapsed.
         */
        fun getNetOk(bakId: String?, listListener: GetNetOkListener) {
            UtilsKotlin.showProgressDialog(mContext)
            val url = LuYunServiceApi.BASE_URL + "/blade-work/depatchvelbakdriver/bakJobList"
            val map = HashMap<String, Any>()
            if (null != bakId) map["bakId"] = bakId
            OkhttpUtil.okHttpGet(url, map, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                    UtilsKotlin.dismissProgressDialog()
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    UtilsKotlin.dismissProgressDialog()
                    try {
                        // The response is unpacked by position, so the bean's component1 is used
                        // as the job list and component2 as the code. A parse failure shows the
                        // load-failed toast.
                        val (list, code) =
                            Gson().fromJson(response, BusinessMyTaskListBean::class.java)
                        if (code == 200) {
                            listListener.OnReault(list)
                        }
                    } catch (e: Exception) {
                        e.message
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }


    //其它客户收费项展示
    class MyAdapter3(var settleType:String) :
        BaseQuickAdapter<KhBean, BaseViewHolder>(R.layout.item_huidan_kehu_2) {
        /**
         * Labels entry type "3" as income and every other type as an expense. For settleType "2",
         * expense types "1" and "2" are renamed to loading and unloading fees, and the label is
         * greyed.
         */
        override fun convert(helper: BaseViewHolder?, item: KhBean?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false)//关闭复用
            if (item.otherExpenseType == "3") helper.setText(R.id.tv_km, "收　入：").setText(R.id.tv_zcsl_name, "收入数量：")
            else {
                helper.setText(R.id.tv_km, "支　出：").setText(R.id.tv_zcsl_name, "支出数量：")
                if (settleType=="2") {
                    helper.setTextColor(R.id.tv_km, ContextCompat.getColor(mContext, R.color.text_color_gray))
                    if (item.otherExpenseType == "1") helper.setText(R.id.tv_km, "装车费：")
                    if (item.otherExpenseType == "2") helper.setText(R.id.tv_km, "卸车费：")
                }
            }
            var unitPrice = BigDecimal(0.0)
            // The unit price is money divided by tripNum, rounded HALF_EVEN at money's scale.
            // Money "50" over "3" gives 17, and "50.00" gives 16.67. A blank or zero tripNum
            // leaves it at 0; a null money with a non-zero tripNum throws.
            if (!Utils.isNullAndT(item.tripNum) && item.tripNum!!.toDouble() != 0.0) {
                unitPrice = BigDecimal(item.money!!).divide(
                    BigDecimal(item.tripNum!!), RoundingMode.HALF_EVEN
                )
            }
            helper.setText(R.id.tv_qtkh, item.otherName)
                .setText(
                    R.id.tv_dj,
                    "${NumUtils.getLongString(unitPrice)}元/趟"
                )
                .setText(R.id.tv_zcsl, "${item.tripNum}趟")
                .setText(R.id.tv_zcje, "${if (item.money==null) "0" else NumUtils.getLongString(item.money)}元")
            // For settleType "2", the unloading-place row is hidden; otherwise otherPlace fills
            // it.
            if (settleType=="2") {
                helper.setGone(R.id.ll_xhd, false) //其他收入客户不显示卸货地
            } else {
                helper.setText(R.id.tv_shdd, item.otherPlace)//其它地址 即卸货地
            }
        }
    }

    //回单详情收费项目展示，装货客户和其它客户都在此列表中展示
    class MyAdapter31(var settleType:String) : BaseQuickAdapter<KhBean, BaseViewHolder>(R.layout.item_huidan_kehu_3) {
        /**
         * Entries with customType 1 are the loading customer inserted by setData. They show the
         * remark and loading address and hide tv_num. All other entries show the unloading
         * customer, the transport price copied from the row's price, the expense type and the
         * per-trip price.
         */
        override fun convert(helper: BaseViewHolder?, item: KhBean?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false)//关闭复用
            if (item.customType != null && item.customType == 1) {
                // 需要隐藏趟次单价 和费用类型 字段
                helper.setText(R.id.tv_custom_key, "装货客户：")
                    .setText(R.id.tv_dispatch_price_key, "客户附注：")
                    .setText(R.id.tv_dispatch_price, item.remark)
                    .setText(R.id.tv_custom_name, item.otherName)
                    .setText(R.id.tv_custom_address_key, "装货地址：")
                    .setText(R.id.tv_custom_address, item.otherPlace)
                    .setGone(R.id.tv_num, false)
            }else {
                var tripPrice = BigDecimal(0.0)
                // The per-trip price is computed the same way as in MyAdapter3: money divided by
                // tripNum at money's scale, or 0 when tripNum is blank or zero.
                if (!Utils.isNullAndT(item.tripNum) && item.tripNum!!.toDouble() != 0.0) {
                    tripPrice = BigDecimal(item.money!!).divide(
                        BigDecimal(item.tripNum!!), RoundingMode.HALF_EVEN
                    )
                }
                helper.setText(R.id.tv_custom_key, "卸货客户：")
                    .setText(R.id.tv_dispatch_price_key, "运输单价：")
                    .setText(
                        R.id.tv_dispatch_price,
                        (NumUtils.getLongString(item.depatchVehiclePrice) ?: "") + "元"
                    )
                    .setText(R.id.tv_custom_name, item.otherName)
                    .setText(R.id.tv_custom_address_key, "卸货地址：")
                    .setText(R.id.tv_custom_address, item.otherPlace)
                    .setText(
                        R.id.tv_type,
                        when (item.otherExpenseType) {
                            "1" -> "装车费"
                            "2" -> "卸车费"
                            "3" -> "处置费（收入）"
                            "4" -> "处置费（支出）"
                            else -> "支出"
                        }
                    )
                    .setText(
                        R.id.tv_type_price, NumUtils.getLongString(tripPrice)+"元"
                    )
                    .setGone(R.id.tv_num, true)
            }
        }
    }



    //回单详情其他收入客户展示
    class MyAdapter5 : BaseQuickAdapter<KhBean, BaseViewHolder>(R.layout.item_dispatch_insert_other_customer_other_detail) {
        /**
         * Shows one other-income customer with its name and money per trip. The subject is
         * labelled only for expense types "1" and "2" and left blank for every other type, and
         * ll_21 is hidden.
         */
        override fun convert(helper: BaseViewHolder?, item: KhBean?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_name1, "其他收入客户")
                .setText(R.id.tv_text1, item.otherName)
                .setText(R.id.tv_name2, "科目")
                .setText(
                    R.id.tv_text2,
                    if (item.otherExpenseType == "1") "装车费" else if (item.otherExpenseType == "2") "卸车费" else ""
                )
                .setText(R.id.tv_name3, "费用金额")
                .setText(R.id.tv_text3, item.money + "元/趟")
                .setGone(R.id.ll_21,false)
        }

    }



}
