/*
 * Shows one contract's repayment records for a customer as an expandable tree of lists, optionally
 * scoped to a department. On creation the three IDs from the launching intent go to
 * BusinessViewModel. The observed result is totalled into the header fields and handed to
 * MyMoneyBackAdapter, after a summary "合计" Part has been put in front of every record's non-empty
 * parts. Each record row nests a MyMoneyBackAdapter2 of Parts, and each Part row can nest another
 * MyMoneyBackAdapter2. Missing children are fetched on tap through getNetOk, whose callback builds
 * the child adapter and expands the row. Whether a row is expanded is stored in the items'
 * rvVisible flags.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.BusinessMoneyBackDetailChildDataBean
import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.datas.Part
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.activity_business_money_back_detail.*
import okhttp3.Call

/**
 * 回款明细
 */
class BusinessMoneyBackDetailActivity : XBaseActivity<BusinessViewModel>() {

    //客户ID
    val customerId by bindExtra<String>("customerId")

    //合同ID
    val contractId by bindExtra<String>("contractId")

    //部门ID
    val deptId by bindExtra<String>("deptId")

    var settleType=  "1"

    /**
     * Both observers dismiss the progress dialog that initData or getNetOk opened, so either a
     * result or an error ends the wait; a null error message only closes the dialog.
     */
    override fun startObserve() {
        mViewModel.mListMoneyBackDetail.observe(this@BusinessMoneyBackDetailActivity) {
            dismissProgressDialog()
            setUiTextBotton(it)
        }
        mViewModel.errMsg.observe(this@BusinessMoneyBackDetailActivity) {
            dismissProgressDialog()

            it?.let {
                showToastMessage(it)
            }
        }
    }

    override fun providerVMClass(): Class<BusinessViewModel>? =
        BusinessViewModel::class.java

    /**
     * Created with the activity so initView can attach it before any data arrives; setUiTextBotton
     * replaces its whole list on every result.
     */
    val mMyMoneyBackAdapter = MyMoneyBackAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before initView, because the synthetic rv_data and header views are looked up
        // in this layout and do not exist until it is set.
        setContentView(R.layout.activity_business_money_back_detail)

        setTitle("回款记录")

        initView()
        // Runs after initView so the adapter is already attached when the observed list comes
        // back.
        initData()
    }

    private fun initView() {
        rv_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_data.adapter = mMyMoneyBackAdapter
        rv_data.setHasFixedSize(true)
        // With nested scrolling off, this list does not dispatch its own nested scroll events.
        rv_data.setNestedScrollingEnabled(false)
    }

    fun initData() {
        showProgressDialog()
        // The IDs may be null if the intent lacked them; they are passed through as-is.
        mViewModel.checkProcessMoneyBackDetail(contractId, customerId, deptId)
    }

    /**
     * 给底部设置View
     */
    private fun setUiTextBotton(mlist: List<MoneyBackDetail>) {
        // An empty list only clears the rows and leaves the header text unchanged. Otherwise the
        // header is filled and the records are shown. For example, with two records of
        // returnedAmount 300 and 200 whose first record has arAmount 1000, the header shows 1000元
        // receivable, 500元 owed, 2笔 and 500元 returned.
        if (!mlist.isEmpty()) {
            //头部信息取第一组数据
            var moneyBackTotal = 0.0 //回款总额
            // Any exception is swallowed here; the header below is then filled from whatever total
            // had built up before the failure.
            try {
                for (moneyBackDetail in mlist) {
                    if (moneyBackDetail.parts != null && !moneyBackDetail.parts!!.isEmpty()) {
                        // Per-record running sums of the part columns. For example, parts with
                        // trips 3 and 2 and returnedAmount 100 and 50 give a summary row of trips
                        // 5 and returnedAmount 150.
                        var trips = 0
                        var trafficVolume = 0.0
                        var arAmount = 0.0
                        var returnedAmount = 0.0
                        var ownedAmount = 0.0
                        //第一个添加一个 合计
                        for (part : Part in moneyBackDetail.parts!!) {
                            trips += part.trips
                            trafficVolume += part.trafficVolume
                            arAmount += part.arAmount
                            returnedAmount += part.returnedAmount
                            ownedAmount += part.ownedAmount
                        }
                        // The "合计" label is what MyMoneyBackAdapter2 matches to block its tap and
                        // blank its icon.
                        val partHe = Part("合计", trips, trafficVolume, arAmount, returnedAmount, ownedAmount, 0, ArrayList(), ArrayList(), "", false)
                        // Inserted at index 0 so the summary is the first nested row. It changes
                        // the observed records in place, so this must run only once per fetched
                        // list: a second pass would add its own summary to the new sums.
                        moneyBackDetail.parts!!.add(0, partHe)
                    }
                    //累计回款总额
                    moneyBackTotal += moneyBackDetail.returnedAmount
                }
            } catch (e: Exception) {
            }

            // Customer, contract and receivable come from the first record only, while the
            // returned total spans all records.
            val moneyBackDetail = mlist[0]
            tv_khmc.text = moneyBackDetail.customerName//客户名称
            tv_htbh.text = moneyBackDetail.contractNo //合同编号
            tv_htbh.tag = moneyBackDetail.contractId //合同id
            tv_ys.text = NumUtils.getLongString(moneyBackDetail.arAmount) + "元"
            // Owed is the first record's receivable minus the total returned across every record,
            // so it can go negative if returns exceed that receivable.
            tv_qk.text = NumUtils.getLongString(moneyBackDetail.arAmount - moneyBackTotal) + "元"
            tv_hkbs.text = mlist.size.toString() + "笔"
            tv_hkje.text = NumUtils.getLongString(moneyBackTotal) + "元"
            // An exact zero total means no repayment: the count is forced to 0笔 and no rows are
            // shown even though records exist.
            val hasBack = moneyBackTotal != 0.0 //是否有回款
            if (!hasBack) {
                tv_hkbs.text = "0笔"
                //无回款时数据为空
                mMyMoneyBackAdapter.setNewData(ArrayList())
            } else {
                mMyMoneyBackAdapter.setNewData(mlist)
            }
        } else {
            // An empty response clears the rows but leaves the header from any earlier result.
            mMyMoneyBackAdapter.setNewData(ArrayList())
        }
    }

    /**
     * 一级回款Adapter
     */
    inner class MyMoneyBackAdapter : BaseAbstractAdapter<MoneyBackDetail, BaseViewHolder>(R.layout.item_money_back_vehicle_detail) {
        var level = 1

        /**
         * When a record already holds parts, as after setUiTextBotton, the nested list is built at
         * bind time. Its partId is the record's id, which later levels send as recordId.
         */
        override fun convert(helper: BaseViewHolder?, item: MoneyBackDetail?) {
            helper?.run {
                item?.run {

                    val rvData = getView<RecyclerView>(R.id.rv_data)

                    if (item.parts != null && !item.parts!!.isEmpty()) {
                        val mPartsAdapter = MyMoneyBackAdapter2()
                        mPartsAdapter.deptId = this@BusinessMoneyBackDetailActivity.deptId
                        mPartsAdapter.level = 1
                        mPartsAdapter.partId = item.id
                        mPartsAdapter.setNewData(item.parts)
                        rvData.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.VERTICAL, false))
                        rvData.setAdapter(mPartsAdapter)
                    }

                    // Visibility of the nested list, the divider and the arrow icon all follow the
                    // record's stored rvVisible flag, so a rebound row keeps its expanded or
                    // collapsed look.
                    helper.setText(R.id.tv_hksj, returnedTime)
                        .setText(R.id.tv_hkje, NumUtils.getLongString(returnedAmount))
                        .setText(R.id.tv_jszq, checkoutStart)
                        .setText(R.id.tv_jsqj, checkoutEnd)
                        .setGone(R.id.rv_data, rvVisible)
                        .setGone(R.id.ll_line, rvVisible)
                        .setBackgroundRes(R.id.tv_control, if (rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                    // If parts are loaded, a tap only flips rvVisible and the views. Otherwise it
                    // requests that record's parts with no vehicleId and expands once they arrive.
                    helper.setOnClickListener(R.id.tv_openclose) {
                        var rvVisible2 = item.rvVisible

                        if (item.parts != null && !item.parts!!.isEmpty()) {
                            rvVisible2 = !rvVisible2

                            item.rvVisible = rvVisible2

                            helper.setGone(R.id.rv_data, rvVisible2)
                                .setGone(R.id.ll_line, rvVisible2)
                            helper.setBackgroundRes(
                                R.id.tv_control,
                                if (rvVisible2) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                            )
                        } else {
                            // Parts fetched here get no "合计" row, since only setUiTextBotton adds
                            // one.
                            getNetOk(this@BusinessMoneyBackDetailActivity.contractId, this@BusinessMoneyBackDetailActivity.customerId,this@BusinessMoneyBackDetailActivity.deptId,null,item.id,object : GetNetOkListener {
                                override fun OnReault(listData: MutableList<Part>?) {
                                    // getNetOk calls this only after checking that the result is
                                    // non-null, so the assertion holds on that path.
                                    item.parts = listData!!
                                    val mAdapter = MyMoneyBackAdapter2()
                                    mAdapter.deptId = this@BusinessMoneyBackDetailActivity.deptId
                                    mAdapter.level = 1
                                    mAdapter.partId = item.id
                                    mAdapter.setNewData(item.parts)
                                    rvData.setLayoutManager(
                                        LinearLayoutManager(
                                            mContext,
                                            RecyclerView.VERTICAL,
                                            false
                                        )
                                    )
                                    rvData.setAdapter(mAdapter)
                                    // A freshly loaded record is always shown expanded, whatever
                                    // its flag was before.
                                    item.rvVisible = true
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                        .setGone(R.id.ll_line, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one GET for a level of parts and calls listListener only on success. contractId and
     * customerId are sent only when non-null. deptId, vehicleId and recordId are sent only when
     * Utils.isNullAndT returns false for them. Each call opens the progress dialog, and both
     * callbacks close it.
     */
    fun getNetOk(contractId : String?, customerId: String?,deptId: String?, vehicleId: String?, recordId: String?,listListener:GetNetOkListener) {

        showProgressDialog()

        var url = LuYunServiceApi.BASE_URL + "/blade-work/arreturneddetail/recordDetail" //接口

        var map: HashMap<String, Any> = HashMap<String, Any>()
        if (contractId != null)
            map.put("contractId", contractId)
        if (customerId != null)
            map.put("customerId", customerId)
        if (!Utils.isNullAndT(deptId)) {
            map.put("deptId", deptId!!)
        }
        if (!Utils.isNullAndT(vehicleId)) {
            map.put("vehicleId", vehicleId!!)
        }
        if (!Utils.isNullAndT(recordId)) {
            map.put("recordId", recordId!!)
        }

        // Request headers come from UtilsKotlin.getHeaderMap for every call.
        OkhttpUtil.okHttpGet(url, map, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: java.lang.Exception) {
                // Transport failures show a toast and never reach the listener, so the tapped row
                // stays as it was.
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
                showToastMessage("网络请求失败")
            }
            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                dismissProgressDialog()
                try {
                    val data = Gson().fromJson<BusinessMoneyBackDetailChildDataBean>(
                        response,
                        BusinessMoneyBackDetailChildDataBean::class.java
                    )
                    // component1 and component2 are the bean's first two constructor properties.
                    // The code reads them as the part list and a status code that must equal 200.
                    val result = data.component1()
                    if (data.component2() == 200 && result != null) {
                        // The listener runs inside the try, so an exception thrown while building
                        // the child list also ends in the "获取数据失败" toast.
                        listListener.OnReault(result)
                    } else {
                        showToastMessage("获取数据失败")
                    }
                } catch (e: java.lang.Exception) {
                    e.message
                    showToastMessage("获取数据失败")
                }
            }
        })
    }

    /**
     * Callback for getNetOk; it receives only a non-null list.
     */
    interface GetNetOkListener{
        fun OnReault(listData: MutableList<Part>?)
    }

    /**
     * 部分回款列表
     */
    inner class MyMoneyBackAdapter2 : BaseAbstractAdapter<Part, BaseViewHolder>(R.layout.item_item_money_back_vehicle_detail) {

        /**
         * The fields below are set by whoever creates this adapter. Together, vehicleId and deptId
         * decide which request a tap sends; partId is sent as recordId.
         */
        var vehicleId: String? = null
        var deptId: String? = null
        /**
         * Counts nesting depth: set to 1 for lists under a record and one higher for each list
         * fetched beneath a part.
         */
        var level = 1
        var partId: String = ""
        var partName: String = ""

        /**
         * Inside the item run block, unqualified names such as partName, rvVisible and trips
         * resolve to the Part first. Only the explicit this@MyMoneyBackAdapter2 forms read the
         * adapter's own fields.
         */
        override fun convert(helper: BaseViewHolder?, item: Part?) {
            helper?.run {
                item?.run {

                    val rvData = getView<RecyclerView>(R.id.rv_data)
                    helper.setText(R.id.tv_partName, partName)
                        .setText(R.id.tv_trips, trips.toString())
                        .setText(R.id.tv_yl, NumUtils.getLongString(trafficVolume))
                        .setText(R.id.tv_sytk, NumUtils.getLongString(arAmount))
                        .setText(R.id.tv_bchk, NumUtils.getLongString(returnedAmount))
                        .setText(R.id.tv_syhk, NumUtils.getLongString(ownedAmount))
                        .setGone(R.id.rv_data, rvVisible)
                        .setBackgroundRes(R.id.tv_control,if (rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                    // A tap either opens a statistics screen or expands the row. Expanding toggles
                    // loaded children, or else fetches them in one of three modes chosen by the
                    // adapter's vehicleId and deptId.
                    helper.setOnClickListener(R.id.tv_openclose){
                        // A ten-character partId marks a row that opens
                        // BusinessBackStatsActivityNew; that id is passed as the dateTime extra.
                        if (item.partId.length == 10) {
                            //进入回款统计
                            if (("合计" == partName)) {
                                // The summary row has nothing to open, so its tap does nothing.
                                return@setOnClickListener
                            } else {
                                val intent = Intent(
                                    mContext,
                                    BusinessBackStatsActivityNew::class.java
                                )
                                // Vehicle and name come from the adapter, not the tapped part.
                                // level, type and dateType are fixed values for the target screen.
                                intent.putExtra("vehicleId", this@MyMoneyBackAdapter2.vehicleId)
                                intent.putExtra("level", 2)
                                intent.putExtra("name", this@MyMoneyBackAdapter2.partName)
                                intent.putExtra("title", this@MyMoneyBackAdapter2.partName + "回款详情")
                                intent.putExtra("type", "101")
                                intent.putExtra("dateType", 1)
                                intent.putExtra("dateTime", item.partId)
                                intent.putExtra("customerId", this@BusinessMoneyBackDetailActivity.customerId)
                                intent.putExtra("contractId", this@BusinessMoneyBackDetailActivity.contractId)
                                mContext.startActivity(intent)
                            }
                        }else{
                            // First mode: the adapter already has a vehicle, so deeper rows are
                            // fetched for that same vehicle.
                            if (!Utils.isNullAndT(this@MyMoneyBackAdapter2.vehicleId)) {
                                // Children already in memory are only shown or hidden; no request
                                // is sent.
                                if (item.children != null && !item.children!!.isEmpty()) {
                                    var visible = item.rvVisible
                                    visible = !visible
                                    item.rvVisible = visible
                                    helper.setGone(R.id.rv_data, visible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (visible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    getNetOk(
                                        this@BusinessMoneyBackDetailActivity.contractId,
                                        this@BusinessMoneyBackDetailActivity.customerId,
                                        this@MyMoneyBackAdapter2.deptId,
                                        this@MyMoneyBackAdapter2.vehicleId,
                                        this@MyMoneyBackAdapter2.partId,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<Part>?) {
                                                item.children = listData!!
                                                val mAdapter = MyMoneyBackAdapter2()
                                                mAdapter.deptId = this@MyMoneyBackAdapter2.deptId
                                                mAdapter.vehicleId = this@MyMoneyBackAdapter2.vehicleId
                                                // Children keep this adapter's vehicle, department,
                                                // recordId and name and sit one level deeper. Every
                                                // depth in this mode therefore sends the same query
                                                // parameters.
                                                mAdapter.level = this@MyMoneyBackAdapter2.level + 1
                                                mAdapter.partId = this@MyMoneyBackAdapter2.partId
                                                mAdapter.partName = this@MyMoneyBackAdapter2.partName
                                                mAdapter.setNewData(item.children)
                                                rvData.setLayoutManager(
                                                    LinearLayoutManager(
                                                        mContext,
                                                        RecyclerView.VERTICAL,
                                                        false
                                                    )
                                                )
                                                rvData.setAdapter(mAdapter)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        })
                                }
                            } else if (!Utils.isNullAndT(this@MyMoneyBackAdapter2.deptId)) {
                                if (item.children != null && !item.children!!.isEmpty()) {
                                    var visible = item.rvVisible
                                    visible = !visible
                                    item.rvVisible = visible
                                    helper.setGone(R.id.rv_data, visible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (visible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    // Passing item.vehicleId narrows the request to the tapped
                                    // vehicle while keeping this adapter's department and
                                    // recordId.
                                    getNetOk(
                                        this@BusinessMoneyBackDetailActivity.contractId,
                                        this@BusinessMoneyBackDetailActivity.customerId,
                                        this@MyMoneyBackAdapter2.deptId,
                                        item.vehicleId,
                                        this@MyMoneyBackAdapter2.partId,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<Part>?) {
                                                item.children = listData!!
                                                val mAdapter = MyMoneyBackAdapter2()
                                                mAdapter.deptId = this@MyMoneyBackAdapter2.deptId
                                                mAdapter.vehicleId = item.vehicleId
                                                mAdapter.level = this@MyMoneyBackAdapter2.level + 1
                                                mAdapter.partId = this@MyMoneyBackAdapter2.partId
                                                // The child adapter takes the tapped part's name, so
                                                // stats screens opened below it use that vehicle's
                                                // label.
                                                mAdapter.partName = item.partName
                                                mAdapter.setNewData(item.children)
                                                rvData.setLayoutManager(
                                                    LinearLayoutManager(
                                                        mContext,
                                                        RecyclerView.VERTICAL,
                                                        false
                                                    )
                                                )
                                                rvData.setAdapter(mAdapter)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        })
                                }
                            }else{
                                if (item.children != null && !item.children!!.isEmpty()) {
                                    var visible = item.rvVisible
                                    visible = !visible
                                    item.rvVisible = visible
                                    helper.setGone(R.id.rv_data, visible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (visible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    // vehicleId is null here, so only contract, customer, the
                                    // tapped department and recordId are sent.
                                    getNetOk(this@BusinessMoneyBackDetailActivity.contractId, this@BusinessMoneyBackDetailActivity.customerId,item.deptId, null,this@MyMoneyBackAdapter2.partId,object : GetNetOkListener {
                                        override fun OnReault(listData: MutableList<Part>?) {
                                            item.children = listData!!
                                            val mAdapter = MyMoneyBackAdapter2()
                                            mAdapter.deptId = item.deptId
                                            mAdapter.level = this@MyMoneyBackAdapter2.level + 1
                                            mAdapter.partId = this@MyMoneyBackAdapter2.partId
                                            mAdapter.setNewData(item.children)
                                            rvData.setLayoutManager(
                                                LinearLayoutManager(
                                                    mContext,
                                                    RecyclerView.VERTICAL,
                                                    false
                                                )
                                            )
                                            rvData.setAdapter(mAdapter)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                                }
                            }

                        }

                    }

                    // Set after the shared icon logic so these rows override it: ten-character ids
                    // show a right arrow for navigation.
                    if (item.partId.length == 10) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                    // Checked last so it wins over the arrow: the summary row gets a colour
                    // resource as background instead of an arrow icon.
                    if ("合计" == item.partName) {
                        helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                    }
                }
            }
        }
    }
}
