/*
 * Shows the receipt details for one dispatched vehicle and renders each receipt as a card. On
 * every onResume the activity shows a progress dialog and asks BusinessViewModel for data, using
 * five intent extras. The result arrives through LiveData in startObserve. setData then reshapes
 * each record in place according to settleType and hands the list to MyAdapter2.
 * MyAdapter2.convert fills each card in one of two main branches: settleType "2", or everything
 * else. Each branch attaches nested adapters for the other-customer rows, the job rows and the
 * photo grids, which use the nested adapters defined here or ones borrowed from MyTaskActivity.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.KhBean
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.task.DispatchVehicleBackTrackActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.Utils.dateToStamp
import com.norverex.assistant.mp.util.Utils.dealTime4
import com.norverex.assistant.mp.util.Utils.fastClick
import com.norverex.assistant.mp.util.Utils.isNullAndT
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.ToastUtils
import java.math.BigDecimal
import java.math.MathContext

/**
 * Placed on the class, this suppression covers every concatenated string passed to setText in the
 * activity and its nested adapters.
 */
@SuppressLint("SetTextI18n")
class BusinessDispatchBackManageActivityNew : XBaseActivity<BusinessViewModel>() {

    /**
     * Each of the five extras is read from the launching intent through bindExtra. They are
     * passed, in this order and unchanged, to queryDepatbakList on every resume.
     */
    private val depatchVehicleId: String by bindExtra("depatchVehicleId")
    private val vehicleId: String by bindExtra("vehicleId")
    private val contractId: String by bindExtra("contractId")
    private val otherCustomerId: String by bindExtra("otherCustomerId")
    private val bakTimeStr: String by bindExtra("bakTimeStr")

    /**
     * Created with an empty list so that initView can attach it before any data arrives. setData
     * replaces its contents each time a result is delivered.
     */
    var mAdapter: MyAdapter2 = MyAdapter2(mutableListOf())

    /**
     * Both observers dismiss the dialog that initData shows, so either a data result or an error
     * closes it.
     */
    override fun startObserve() {

        mViewModel.mListBusinessBackStatsData.observe(this) {
            //回单统计列表
            dismissProgressDialog()
            // An empty result only shows a toast; setData is not called. The adapter therefore
            // keeps whatever rows an earlier resume loaded.
            if (it.isEmpty()) {
                showToastMessage("无数据")
            } else {
                setData(it)
            }
        }

        // A null message still dismisses the dialog; only a non-null one is shown as a toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Mutates the received records in place, adding derived customer objects that MyAdapter2,
     * MyAdapter31 and configRecycleView2 read later. It must therefore run before setNewData.
     */
    private fun setData(it: List<BusinessBackStatsData>) {

        //结算方式为 1 时，把客户作为 customType 为 1 的数据加入 other 列表，用来区分。
        for (receipt in it) {
            // For settleType "1", a loading-customer row is inserted at the head of other. If
            // other is null, the safe call skips both the insertion and the price copy below.
            if (receipt.settleType == "1") {
                //客户数据添加到列表的第一个。
                val customerName = receipt.customerName ?: ""
                // customType = 1 marks this synthetic row. MyAdapter31 renders it with
                // loading-customer labels and the remark, and the settleType "1" totals in convert
                // skip it.
                val custom = KhBean("", "", "", "", customerName, "", receipt.loadPlace, customType = 1, remark = receipt.remark)
                receipt.other?.add(0, custom)

                //other 中添加 depatchVehiclePrice 值。
                if (receipt.other != null) {
                    // Every entry gets the receipt price, including the row just inserted.
                    // MyAdapter31 shows this value as the transport unit price on non-customer
                    // rows.
                    for (entry in receipt.other!!) {
                        entry.depatchVehiclePrice = receipt.price
                    }
                }
            }

            if (receipt.settleType == "2") {
                // The loading object is built only when loadCustomerId is present. Otherwise
                // receipt.loadCustomer is left as it was, and convert hides the loading section
                // when it is null.
                if (receipt.loadCustomerId != null) {
                    val loadCustomer = OtherCustomer()
                    loadCustomer.customerType = 3
                    loadCustomer.customerId = receipt.loadCustomerId
                    loadCustomer.customerName = receipt.loadCustomerName
                    loadCustomer.addressName = receipt.loadPlace
                    // Only the loading side receives remark. The card shows it in et_load_address,
                    // and the unloading section has no matching field.
                    loadCustomer.remark = receipt.remark
                    loadCustomer.time = receipt.loadTime
                    loadCustomer.contacts = receipt.loadContacts
                    loadCustomer.contactsPhone = receipt.loadContactsPhone
                    loadCustomer.grossWeight = receipt.loadGrossWeight
                    loadCustomer.netWeight = receipt.loadNetWeight
                    loadCustomer.tareWeight = receipt.loadTareWeight
                    loadCustomer.jobUrl = receipt.loadUrl
                    receipt.loadCustomer = loadCustomer
                }

                // The unloading side follows the same rule: it is built only when unloadCustomerId
                // is non-null.
                if (receipt.unloadCustomerId != null) {
                    val unLoadCustomer = OtherCustomer()
                    unLoadCustomer.customerType = 4
                    unLoadCustomer.customerId = receipt.unloadCustomerId
                    unLoadCustomer.customerName = receipt.unloadCustomerName
                    unLoadCustomer.addressName = receipt.unloadPlace
                    unLoadCustomer.time = receipt.unloadTime
                    unLoadCustomer.contacts = receipt.unloadContacts
                    unLoadCustomer.contactsPhone = receipt.unloadContactsPhone
                    unLoadCustomer.grossWeight = receipt.unloadGrossWeight
                    unLoadCustomer.netWeight = receipt.unloadNetWeight
                    unLoadCustomer.tareWeight = receipt.unloadTareWeight
                    unLoadCustomer.jobUrl = receipt.unloadUrl
                    receipt.unLoadCustomer = unLoadCustomer
                }

                //把结算类型赋值到客户上
                receipt.loadCustomer?.settleType = receipt.settleType
                receipt.loadCustomer?.settleOption = receipt.settleOption
                receipt.loadCustomer?.settleBy = receipt.settleBy
                receipt.loadCustomer?.settleMode = receipt.settleMode
                receipt.loadCustomer?.vehicleId = receipt.vehicleId

                receipt.unLoadCustomer?.settleType = receipt.settleType
                receipt.unLoadCustomer?.settleOption = receipt.settleOption
                receipt.unLoadCustomer?.settleBy = receipt.settleBy
                receipt.unLoadCustomer?.settleMode = receipt.settleMode
                receipt.unLoadCustomer?.vehicleId = receipt.vehicleId
            }
        }

        // Replaces the adapter's list with the mutated records and triggers a full rebind.
        mAdapter.setNewData(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up rv_data in it.
        setContentView(R.layout.activity_back_manage)
        setTitle("回单详情")

        initView()
    }

    override fun onResume() {
        super.onResume()
        // The query runs on every resume, not only once. Returning from another screen, such as
        // the track screen opened from MyAdapter4, therefore reloads the list, and the first load
        // also comes through here.
        initData()
    }

    fun initView() {
        // A vertical list with a fixed size and nested scrolling turned off, so it does not take
        // nested scroll events for itself.
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
    }

    fun initData() {
        showProgressDialog()
        // The argument order must match queryDepatbakList's parameter order. The outcome comes
        // back only through mListBusinessBackStatsData or errMsg, which are observed in
        // startObserve.
        mViewModel.queryDepatbakList(
            depatchVehicleId,
            vehicleId,
            contractId,
            otherCustomerId,
            bakTimeStr
        )
    }

    /**
     * Tells XBaseActivity which ViewModel class to create as mViewModel.
     */
    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }


    //多个回单外层
    class MyAdapter2(listData: MutableList<BusinessBackStatsData>) : BaseMultiItemQuickAdapter<BusinessBackStatsData, BaseViewHolder>(listData) {
        /**
         * MyAdapter2 chooses a card layout from the item type each record reports, registered here
         * for types 1, 2 and 3. convert itself never reads that type and branches on settleType
         * instead. A record's type must therefore select a layout that contains every view id its
         * settleType branch writes. If an id is missing, getView returns null and the non-null
         * locals fail.
         */
        init {
            addItemType(1, R.layout.item_back_detail)
            addItemType(2, R.layout.item_business_driver_back_item_detail)
            addItemType(3, R.layout.item_back_stats_detail_2)
        }

        /**
         * Maps a status code to its label. Codes other than "1", "5" and "7", including null, show
         * 执行中. Only the settleType "2" branch uses this; the other branch shows just 已审核 or 未审核.
         */
        fun getStatusDict(status: String?): String {
            return when (status) {
                "1" -> "未开始"
                "5" -> "已审核"
                "7" -> "审核中"
                else -> "执行中"
            }
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: BusinessBackStatsData?) {
            if (helper != null && item != null) {
                // Holders are marked non-recyclable. The click listeners below change view
                // visibility and tvOpen text directly, so that state stays with this row and is
                // not carried over to another receipt.
                helper.setIsRecyclable(false)
                val rv_back_manage = helper.getView<RecyclerView>(R.id.rv_back_manage)
                rv_back_manage.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                rv_back_manage.setHasFixedSize(true)
                rv_back_manage.isNestedScrollingEnabled = false

                // The expand toggle appears only when the list holds more than one receipt; a
                // single receipt always shows its job list. The initial state comes from
                // item.rvVisible, which nothing here ever writes back.
                if (data.size > 1) {
                    val tvOpen = helper.getView<TextView>(R.id.tv_open)
                    helper.setGone(R.id.tv_open, true)
                    if (item.rvVisible) {
                        helper.setGone(R.id.rv_back_manage, true)
                        tvOpen.text = "收起回单详情"
                        tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.mipmap.icon_close_open), null, null)
                    } else {
                        tvOpen.text = "展开查看更多"
                        tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open))
                        helper.setGone(R.id.rv_back_manage, false)
                    }

                    // The listener decides from tvOpen's current text, not from rvVisible. A tap
                    // to expand does nothing when jobs is null or empty, so an empty job list can
                    // never be opened.
                    helper.setOnClickListener(R.id.tv_open) {
                        if (tvOpen.text.toString() == "收起回单详情") {//收起
                            rv_back_manage.visibility = View.GONE
                            tvOpen.text = "展开查看更多"
                            tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open))
                        } else {
                            if (!item.jobs.isNullOrEmpty()) {
                                if (rv_back_manage.visibility == View.GONE) {
                                    rv_back_manage.visibility = View.VISIBLE
                                    tvOpen.text = "收起回单详情"
                                    tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.mipmap.icon_close_open), null, null)
                                } else {
                                    rv_back_manage.visibility = View.GONE
                                    tvOpen.text = "展开查看更多"
                                    tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open))
                                }
                            }
                        }
                    }
                } else {
                    helper.setGone(R.id.tv_open, false)
                    rv_back_manage.visibility = View.VISIBLE
                }

                // item2 is the same object as item; the rest of convert reads through this alias.
                val item2 = item

                // These are the default totals for every settle type. The settleType "2" branch
                // below overwrites them with the *All totals when those are present.
                helper.setText(R.id.tv_1, NumUtils.getLongString(item2.tripNum) + "趟")
                helper.setText(R.id.tv_2, NumUtils.getLongString2(item2.totalNum) + item2.transportUnitName)
                helper.setText(R.id.tv_3, NumUtils.getLongString2(item2.receivableAmount) + "元")
                // A longer timestamp such as yyyy-MM-dd HH:mm:ss keeps only its first 16
                // characters, dropping the seconds. A value rejected by isNullAndT is passed
                // through as it is.
                var stringTime: String? = item2.bakTime
                if (!isNullAndT(item2.bakTime)) {
                    if (item2.bakTime!!.length > 16) {
                        stringTime = item2.bakTime!!.substring(0, 16)
                    }
                }
                // When there is no creator name, the receipt is shown as created by 自动.
                helper.setText(R.id.tv_hdsj, stringTime).setText(R.id.tv_hdr, if (!isNullAndT(item2.createUserName)) item2.createUserName else "自动")

                // settleType "2" cards show separate loading and unloading customer sections and a
                // status from getStatusDict.
                if (item2.settleType == "2") {
                    helper.setIsRecyclable(false)
                    // If any of these formatting calls throws, the remaining *All values are
                    // skipped silently, and the defaults set above stay on screen.
                    try {
                        if (item2.tripNumAll != null) {
                            helper.setText(R.id.tv_1, NumUtils.getLongString(item2.tripNumAll ?: 0.0) + "趟")
                        }

                        if (!item2.totalNumAll.isNullOrBlank()) {
                            helper.setText(R.id.tv_2, NumUtils.getLongString2(item2.totalNumAll) + item2.transportUnitName)
                        }

                        if (!item2.receivableAmountAll.isNullOrBlank()) {
                            helper.setText(R.id.tv_3, NumUtils.getLongString2(item2.receivableAmountAll) + "元")
                        }
                    } catch (e: Exception) {
                    }
                    // The adapter's context is cast to AppCompatActivity. selectCzDialog and
                    // configRecycleView2 both receive it, so this adapter must be created with an
                    // activity as its context.
                    val mmContext = mContext as AppCompatActivity
                    val et_load_custom: EditText = helper.getView(R.id.et_load_custom)
                    val et_load_address: EditText = helper.getView(R.id.et_load_address)
                    val et_load_tare_weight: EditText = helper.getView(R.id.et_load_tare_weight)
                    val et_load_gross_weight: EditText = helper.getView(R.id.et_load_gross_weight)
                    val et_load_net_weight: EditText = helper.getView(R.id.et_load_net_weight)
                    val tvLoadTime: TextView = helper.getView(R.id.tv_load_time)

                    val et_unload_custom: EditText = helper.getView(R.id.et_unload_custom)
                    val et_unload_tare_weight: EditText = helper.getView(R.id.et_unload_tare_weight)
                    val et_unload_gross_weight: EditText = helper.getView(R.id.et_unload_gross_weight)
                    val et_unload_net_weight: EditText = helper.getView(R.id.et_unload_net_weight)
                    val tvUnloadTime: TextView = helper.getView(R.id.tv_unload_time)

                    //回单号
                    helper.setText(R.id.tv_back_no, "回单号：" + item2.bakNo)
                            .setText(R.id.tv_status, getStatusDict(item2.status))
                            .setTextColor(R.id.tv_status, if (item2.status == "5") ContextCompat.getColor(mContext, R.color.textColorBlue) else ContextCompat.getColor(mContext, R.color.red_btn_bg_color))
                            .setBackgroundRes(R.id.tv_status, if (item2.status == "5") R.drawable.shape_circle_5_bg_blue_line else R.drawable.shape_circle_10_bg_red_line)
                            .setText(R.id.textview_dispatch_person, item2.depatchUserName)
                            .setText(R.id.textview_sendcar_person_phone, item2.depatchUserPhone)
                            .setOnClickListener(R.id.textview_sendcar_person_phone) { Utils.callPhone(mContext, item2.depatchUserPhone) }
                            .setText(R.id.textview_sendcar_time, item2.depatchTime)
                            .setText(R.id.textview_vehicle_num, item2.vehicleName + " " + item2.vehicleNo)
                            .setGone(R.id.textview_vehicle_num_gua_key, item2.otherVehicleNo != null)
                            .setText(R.id.textview_vehicle_num_gua, item2.otherVehicleName + " " + item2.otherVehicleNo)
                            .setText(R.id.textview_driver, item2.driverName)
                            .setText(R.id.textview_driver_phone, item2.driverPhone)
                            .setOnClickListener(R.id.textview_driver_phone) { Utils.callPhone(mContext, item2.driverPhone) }
                            .setText(R.id.textview_driver2, item2.otherUserName)
                            .setText(R.id.textview_driver2_phone, item2.otherUserPhone)
                            .setOnClickListener(R.id.textview_driver2_phone) { Utils.callPhone(mContext, item2.otherUserPhone) }

                            .setGone(R.id.tv_unload_remove, false).setOnClickListener(R.id.tv_load_select) {
                                // Inside this lambda, `this` is the MyAdapter2 instance, which the
                                // callback receives along with item2. When loadCustomer is
                                // present, tv_load_select is hidden further down, so the dialog
                                // can only be opened while loadCustomer is null.
                                SelectDialogUtilsKotlin.selectCzDialog(
                                        StaticState.zhCustomerList, "请选择", null,
                                        mmContext, 1, null, BackManageCustomerDialogCallBack(item2, this), true, "3"
                                )
                            }

                            //其他运输任务信息
                            .setText(R.id.textview_tbsc, item2.totalJobDuration)
                            .setText(R.id.textview_zys, item2.totalJobKilometer + "KM")
                            .setText(R.id.textview_gdhj, item2.totalJobFuelDeplete)
                            .setText(R.id.textview_rqhj, item2.totalJobFuelDepleteAmount + "元")


                    var sumAmount = 0.0
                    item2.other?.forEach {
                        if (it.otherExpenseType != "3") //除去处置费（收入）
                            sumAmount += it.money.toDouble()
                    }
                    helper.setText(R.id.tv_zxje, NumUtils.getLongString(sumAmount) + "元")    //执行金额

                    // Without realityAmountAll, tv_yjje keeps whatever text the layout or an
                    // earlier bind left in it.
                    if (!item2.realityAmountAll.isNullOrBlank()) {
                        helper.setText(R.id.tv_yjje, NumUtils.getLongString(item2.realityAmountAll) + "元") //应结金额
                    }



                    // settleOption "0" names the loading side as the settlement customer, and "1"
                    // names the unloading side (see below). Any other value labels both sides by
                    // their role.
                    if (item2.loadCustomer != null) {
                        if (item2.settleOption == "0") {
                            helper.setText(R.id.tv_load_custom_key, "结算客户：")
                        } else {
                            helper.setText(R.id.tv_load_custom_key, "装货客户：")
                        }

                        helper.setText(R.id.et_load_custom, item2.loadCustomer!!.customerName)
                                .setText(R.id.et_load_address, item2.loadCustomer!!.remark)
                                .setText(R.id.tv_load_address, item2.loadCustomer!!.addressName)
                                .setText(R.id.tv_load_time, item2.loadCustomer!!.time)
                                .setText(R.id.tv_load_contacts, item2.loadCustomer!!.contacts)
                                .setText(R.id.tv_load_contacts_phone, item2.loadCustomer!!.contactsPhone)
                                .setText(R.id.et_load_tare_weight, item2.loadCustomer!!.tareWeight)
                                .setText(R.id.et_load_gross_weight, item2.loadCustomer!!.grossWeight)
                                .setText(R.id.et_load_net_weight, item2.loadCustomer!!.netWeight)
                                .setGone(R.id.ll_load_data, true)
                                .setOnClickListener(R.id.tv_load_contacts_phone) { com.norverex.assistant.mp.util.Utils.callPhone(mContext, item2.loadCustomer!!.contactsPhone) }

                        // The loading photo grid shows loadCustomer.listLocalMedia and creates it
                        // empty if absent. It must be called only while loadCustomer is non-null,
                        // because configRecycleView2 dereferences it with !!.
                        configRecycleView2(mmContext, helper, item2, 3)

                    } else {
                        helper.setGone(R.id.ll_load_data, false)
                    }


                    if (item2.unLoadCustomer != null) {
                        configRecycleView2(mmContext, helper, item2, 4)

                        // The difference row appears only when settleMode is "1" and the unloading
                        // side's executeType is "2"; otherwise its label and value are both
                        // hidden.
                        if (item2.settleMode == "1" && item2.unLoadCustomer!!.executeType == "2") {
                            helper.setGone(R.id.tv_unload_diff_key, true).setGone(R.id.tv_unload_diff, true)
                                    .setText(R.id.tv_unload_diff, item2.diff)
                        } else {
                            helper.setGone(R.id.tv_unload_diff_key, false).setGone(R.id.tv_unload_diff, false)
                        }

                        if (item2.settleOption == "1") {
                            helper.setText(R.id.tv_unload_custom_key, "结算客户：")
                        } else {
                            helper.setText(R.id.tv_unload_custom_key, "卸货客户：")
                        }

                        helper.setText(R.id.et_unload_custom, item2.unLoadCustomer!!.customerName)
                                .setText(R.id.tv_unload_address, item2.unLoadCustomer!!.addressName)
                                .setText(R.id.tv_unload_time, item2.unLoadCustomer!!.time)
                                .setText(R.id.tv_unload_contacts, item2.unLoadCustomer!!.contacts)
                                .setText(R.id.tv_unload_contacts_phone, item2.unLoadCustomer!!.contactsPhone)
                                .setText(R.id.et_unload_tare_weight, item2.unLoadCustomer!!.tareWeight)
                                .setText(R.id.et_unload_gross_weight, item2.unLoadCustomer!!.grossWeight)
                                .setText(R.id.et_unload_net_weight, item2.unLoadCustomer!!.netWeight)
                                .setGone(R.id.ll_unload_data, true)
                                .setOnClickListener(R.id.tv_unload_contacts_phone) { Utils.callPhone(mContext, item2.unLoadCustomer!!.contactsPhone) }
                    } else {
                        helper.setGone(R.id.ll_unload_data, false)
                    }

                    // Each side that is present is shown in a finished state. Its inputs are
                    // passed to setGrayUi, its submit button is filled with line_color, and its
                    // select control and address icon are hidden.
                    if (item2.loadCustomer != null) {
                        UtilsKotlin.setGrayUi(et_load_custom)
                        UtilsKotlin.setGrayUi(et_load_address)
                        UtilsKotlin.setGrayUi(tvLoadTime)

                        UtilsKotlin.setGrayUi(et_load_tare_weight)
                        UtilsKotlin.setGrayUi(et_load_gross_weight)
                        UtilsKotlin.setGrayUi(et_load_net_weight)

                        val tv_load_submit = helper.getView<SuperTextView>(R.id.tv_load_submit)
                        tv_load_submit.setSolid(ContextCompat.getColor(mContext, R.color.line_color))

                        helper.setBackgroundRes(R.id.ll_load_custom, R.color.white)
                                .setGone(R.id.tv_load_select, false)
                                .setGone(R.id.iv_load_address_icon, false)
                                .setBackgroundRes(R.id.ll_load_address, R.color.white)

                    }


                    if (item2.unLoadCustomer != null) {

                        UtilsKotlin.setGrayUi(et_unload_custom)
                        UtilsKotlin.setGrayUi(tvUnloadTime)

                        UtilsKotlin.setGrayUi(et_unload_tare_weight)
                        UtilsKotlin.setGrayUi(et_unload_gross_weight)
                        UtilsKotlin.setGrayUi(et_unload_net_weight)

                        val tv_unload_submit = helper.getView<SuperTextView>(R.id.tv_unload_submit)
                        tv_unload_submit.setSolid(ContextCompat.getColor(mContext, R.color.line_color))

                        helper.setBackgroundRes(R.id.ll_unload_custom, R.color.white)
                                .setGone(R.id.tv_unload_select, false)
                                .setGone(R.id.iv_unload_address_icon, false)
                                .setBackgroundRes(R.id.ll_unload_address, R.color.white)
                                .setGone(R.id.tv_unload_remove, false)
                    }

                    // MyAdapter4 receives the whole receipt, not just the jobs, because its track
                    // button sends that receipt as JSON. The job list stays empty when jobs is
                    // null.
                    val mAdapter = MyAdapter4(item2)
                    rv_back_manage.adapter = mAdapter
                    if (item2.jobs != null) {
                        mAdapter.setNewData(item2.jobs)
                    }
                } else {
                    // All other settle types use a simpler header. Here the status has only two
                    // states: "5" is reviewed, and anything else is unreviewed.
                    helper.setText(R.id.tv_hddh, item2.bakNo)
                            .setText(R.id.tv_status, if (item2.status == "5") "已审核" else "未审核")
                            .setTextColor(R.id.tv_status, if (item2.status == "5") ContextCompat.getColor(mContext, R.color.textColorBlue) else ContextCompat.getColor(mContext, R.color.red_btn_bg_color))
                            .setBackgroundRes(R.id.tv_status, if (item2.status == "5") R.drawable.shape_circle_5_bg_blue_line else R.drawable.shape_circle_10_bg_red_line)
                            .setText(R.id.tv_wlgs, item2.customerName)
                            .setText(R.id.tv_yslx, item2.transportContentName)
                            .setText(R.id.tv_yjdh, NumUtils.getLongString(item2.workPrice ?: "0") + '元' + (if (item2.settleType == "1") "/趟" else if (item2.settleType == "2") "/" + item2.transportUnitName else "/台班"))
                            .setText(R.id.tv_dispatcher, item2.depatchUserName)
                            .setText(R.id.tv_phone, item2.depatchUserPhone)
                            .setOnClickListener(R.id.tv_phone) { Utils.callPhone(mContext, item2.depatchUserPhone) }
                            .setText(R.id.tv_sendcar_time, item2.depatchTime)
                            .setText(R.id.tv_vehicle_num, item2.vehicleName + " " + item2.vehicleNo)
                            .setText(R.id.tv_driver, item2.driverName)
                            .setText(R.id.tv_yjje, NumUtils.getLongString(item2.realityAmount) + "元")
                            .setText(R.id.tv_zts, NumUtils.getLongString(item2.singleRoundNum) + "趟")
                            .setText(R.id.tv_hdsj2, stringTime)

                    // settleType "3" is billed per shift. This branch relabels the place fields,
                    // hides the unloading row, shows the job count, the duration in hours and the
                    // per-hour price, and moves the receipt time from tv_hdsj to the tv_hdsj2 row.
                    if (item2.settleType == "3") {
                        helper.setText(R.id.tv_zhuanghuodi_key, "任务地点:")
                                .setText(R.id.tv_xiehuodi_key, "结算单位:")
                                .setText(R.id.tv_yslx, "台班")
                                .setGone(R.id.ll_xiehuodi, false)
                                .setText(R.id.tv_zhuanghuodi, item2.loadPlace)
                                .setGone(R.id.ll_yyjs, true)
                                .setGone(R.id.ll_zys, false)
                                .setGone(R.id.ll_rlxh, false)
                                .setText(R.id.tv_yyjs_tip, NumUtils.getLongString(item2.jobNum)?:"")
                                .setText(R.id.tv_tbsc, NumUtils.getLongString(item2.duration) + "小时")
                                .setGone(R.id.ll_mxs, true)
                                .setText(R.id.tv_mxs, NumUtils.getLongString(item2.bakDepatchVehicleVicePrice) + "元/小时")

                                //设置中间过程数据
                                .setGone(R.id.tv_hdsj_name1, false)
                                .setGone(R.id.tv_hdsj, false)
                                .setGone(R.id.ll_hdsj2, true)

                        // Jobs in a shift-based receipt are listed with MyTaskActivity's MyAdapter
                        // rather than MyAdapter4.
                        val mAdapter = MyTaskActivity.MyAdapter()
                        rv_back_manage.adapter = mAdapter
                        if (item2.jobs != null) {
                            mAdapter.setNewData(item2.jobs)
                        }

                    } else if (item2.settleType == "1") {
                        // settleType "1" lists the customer rows from other through MyAdapter31,
                        // with the synthetic loading row first.
                        val rv_other = helper.getView<RecyclerView>(R.id.rv_other)
                        rv_other.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv_other.setHasFixedSize(true)
                        rv_other.isNestedScrollingEnabled = false

                        // The totals skip the synthetic customer row and type "3" income. For
                        // example, rows {customer}, {money "300", trips "3"} and {money "50",
                        // trips "1", type "3"} give 300元 and 3趟.
                        var sumAmount = 0.0     //累计结算金额
                        var sumTrip = 0.0      //累计总趟数
                        item2.other?.forEach {
                            if (it.customType != 1 && it.otherExpenseType != "3") {//除去其他收入客户
                                sumAmount += it.money.toDouble()
                                sumTrip += it.tripNum.toDouble()
                            }
                        }

                        // The !! assertion cannot fail here, because this branch is reached only
                        // when settleType equals "1".
                        val mAdapter = MyAdapter31(item2.settleType!!)
                        mAdapter.setNewData(item2.other)
                        rv_other.adapter = mAdapter

                        val mAdapter2 = MyTaskActivity.MyAdapter4()
                        rv_back_manage.adapter = mAdapter2
                        if (item2.jobs != null) {
                            mAdapter2.setNewData(item2.jobs)
                        }

                        //设置其他运输任务信息
                        helper.setGone(R.id.ll_zys, true)
                                .setGone(R.id.ll_rlxh, true)
                                .setGone(R.id.ll_mxs, false)
                                .setGone(R.id.ll_xiehuodi, false)
                                .setText(R.id.textview_tbsc, item2.totalJobDuration)
                                .setText(R.id.textview_zys, item2.totalJobKilometer + "KM")
                                .setText(R.id.textview_gdhj, item2.totalJobFuelDeplete)
                                .setText(R.id.textview_rqhj, item2.totalJobFuelDepleteAmount + "元")
                                .setText(R.id.tv_jsy, item2.driverName)
                                .setText(R.id.tv_jsy_phone, item2.driverPhone)
                                .setOnClickListener(R.id.tv_jsy_phone) { com.norverex.assistant.mp.util.Utils.callPhone(mContext, item2.driverPhone) }
                                .setText(R.id.tv_jsy2, item2.driverName2)
                                .setText(R.id.tv_jsy_phone2, item2.driverPhone2)
                                .setText(R.id.tv_rlck, item2.startTime)
                                .setText(R.id.tv_rlxh, item2.endTime)
                                .setText(R.id.tv_zxts, NumUtils.getLongString(sumTrip) + "趟")
                                .setText(R.id.tv_zxje, NumUtils.getLongString(sumAmount) + "元")

                        // settleOption "0" shows the loading place in the first slot. Any other
                        // value swaps both the places and their labels, so the unloading place
                        // comes first.
                        if (item2.settleOption == "0") {
                            helper.setText(R.id.tv_zhuanghuodi, item2.loadPlace)
                                    .setText(R.id.tv_zhuanghuodi_key, mContext.resources.getString(R.string.zhuanghuodi))
                                    .setText(R.id.tv_xiehuodi, item2.unloadPlace)
                                    .setText(R.id.tv_xiehuodi_key, mContext.resources.getString(R.string.xiehuodi))
                        } else {
                            helper.setText(R.id.tv_zhuanghuodi, item2.unloadPlace)
                                    .setText(R.id.tv_zhuanghuodi_key, mContext.resources.getString(R.string.xiehuodi))
                                    .setText(R.id.tv_xiehuodi, item2.loadPlace)
                                    .setText(R.id.tv_xiehuodi_key, mContext.resources.getString(R.string.zhuanghuodi))
                        }
                    } else {
                        // This is the fallback for every other settleType. It hides the shift,
                        // distance and fuel rows and lists other through MyAdapter3. Because of
                        // the !! on the next line, settleType must be non-null to get past it.
                        helper.setGone(R.id.ll_hddh, false).setGone(R.id.ll_mxs, false)
                                .setGone(R.id.ll_yyjs, false)
                                .setGone(R.id.ll_zys, false)
                                .setGone(R.id.ll_rlxh, false)
                                .setGone(R.id.ll_xiehuodi, false)

                        val mAdapter = MyAdapter3(item2.settleType!!)
                        val rv_other = helper.getView<RecyclerView>(R.id.rv_other)
                        rv_other.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv_other.adapter = mAdapter
                        rv_other.setHasFixedSize(true)
                        rv_other.isNestedScrollingEnabled = false
                        mAdapter.setNewData(item2.other)

                        val mAdapter2 = MyTaskActivity.MyAdapter2()
                        rv_back_manage.adapter = mAdapter2
                        if (item2.jobs != null) {
                            mAdapter2.setNewData(item2.jobs)
                        }

                        if (item2.settleOption == "0") {
                            helper.setText(R.id.tv_zhuanghuodi, item2.loadPlace)
                                    .setText(R.id.tv_zhuanghuodi_key, mContext.resources.getString(R.string.zhuanghuodi))
                                    .setText(R.id.tv_xiehuodi, item2.unloadPlace)
                                    .setText(R.id.tv_xiehuodi_key, mContext.resources.getString(R.string.xiehuodi))
                        } else {
                            helper.setText(R.id.tv_zhuanghuodi, item2.unloadPlace)
                                    .setText(R.id.tv_zhuanghuodi_key, mContext.resources.getString(R.string.xiehuodi))
                                    .setText(R.id.tv_xiehuodi, item2.loadPlace)
                                    .setText(R.id.tv_xiehuodi_key, mContext.resources.getString(R.string.zhuanghuodi))
                        }
                    }



                    // The same expand/collapse setup runs again here for non-"2" cards.
                    // setOnClickListener replaces the listener set at the top of convert with an
                    // equivalent one bound to item2, the same object.
                    if (data.size > 1) {
                        val tvOpen = helper.getView<TextView>(R.id.tv_open)
                        helper.setGone(R.id.tv_open, true)
                        if (item2.rvVisible) {
                            helper.setGone(R.id.rv_back_manage, true)
                            tvOpen.text = "收起回单详情"
                            tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.mipmap.icon_close_open), null, null)
                        } else {
                            tvOpen.text = "展开查看更多"
                            tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open))
                            helper.setGone(R.id.rv_back_manage, false)
                        }
                        helper.setOnClickListener(R.id.tv_open) {
                            if (tvOpen.text.toString() == "收起回单详情") {//收起
                                rv_back_manage.visibility = View.GONE
                                tvOpen.text = "展开查看更多"
                                tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open))
                            } else {
                                if (!item2.jobs.isNullOrEmpty()) {
                                    if (rv_back_manage.visibility == View.GONE) {
                                        rv_back_manage.visibility = View.VISIBLE
                                        tvOpen.text = "收起回单详情"
                                        tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.mipmap.icon_close_open), null, null)
                                    } else {
                                        rv_back_manage.visibility = View.GONE
                                        tvOpen.text = "展开查看更多"
                                        tvOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_down_open))
                                    }
                                }
                            }
                        }
                    } else {
                        helper.setGone(R.id.tv_open, false)
                        rv_back_manage.visibility = View.VISIBLE
                    }

                    // The comma-separated url is rebuilt into a fresh media list on every bind.
                    // For example, "a.jpg,b.jpg" gives two LocalMedia entries, each with path,
                    // compressPath and cutPath set to the same string. The grid is configured only
                    // when url is present.
                    if (!isNullAndT(item2.url)) {

                        item2.listLocalMedia = ArrayList<LocalMedia>()
                        if (item2!!.url!!.contains(",")) {
                            val visitUrl = item2.url!!.split(",").toTypedArray()
                            for (s1 in visitUrl) {
                                val media = LocalMedia()
                                media.path = s1
                                media.compressPath = s1
                                media.cutPath = s1
                                item2.listLocalMedia!!.add(media)
                            }
                        } else {
                            val media = LocalMedia()
                            media.path = item2.url
                            media.compressPath = item2.url
                            media.cutPath = item2.url
                            item2.listLocalMedia!!.add(media)
                        }
                        configRecycleView(helper, item2!!)
                    }
                }
            }
        }

        /**
         * Builds the 3-column receipt photo grid. The adapter gets this holder's adapterPosition,
         * a selection limit of 1 and no delete control. Tapping an image previews the list
         * starting at the tapped index.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: BusinessBackStatsData) {
            val activity = mContext as Activity
            val mAdapter = GridImageAdapter(mContext, ConfigRecycleViewAddPicListener(), helper.adapterPosition)
            val manager = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recycleView_img)
            recyclerView.layoutManager = manager
            // The tag marks that spacing has already been added. convert can run again on the same
            // non-recycled holder, and adding the decoration again would stack the spacing.
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }

            if (item.listLocalMedia == null) {
                item.listLocalMedia = ArrayList<LocalMedia>()
            }

            mAdapter.setList(item.listLocalMedia)
            mAdapter.setSelectMax(1) //最多几张
            mAdapter.setHaveDelete(false)
            recyclerView.adapter = mAdapter
            mAdapter.setOnItemClickListener { position, _ ->
                if (item.listLocalMedia!!.isNotEmpty()) {
                   UtilsKotlin.previewImg(
                            activity, position, item.listLocalMedia
                    )
                }
            }
        }

        /**
         * Same grid setup as configRecycleView, but for a customer's photos. mCustomType 3 uses
         * rv_load_img and loadCustomer. Every other value, in practice 4, uses rv_unload_img and
         * unLoadCustomer. The chosen customer must be non-null, which convert ensures by calling
         * this only inside its null checks.
         */
        private fun configRecycleView2(activity: Activity, helper: BaseViewHolder, item: BusinessBackStatsData, mCustomType: Int) {

            val mAdapter = GridImageAdapter(activity, GridImageAddPicListener())
            val manager = FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
            var recyclerView = helper.getView<RecyclerView>(R.id.rv_load_img)   //mCustomType 3 是装货 4是卸货
            if (mCustomType == 4) {
                recyclerView = helper.getView<RecyclerView>(R.id.rv_unload_img)
            }

            recyclerView.layoutManager = manager
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }

            if (mCustomType == 3) {
                if (item.loadCustomer!!.listLocalMedia == null) {
                    item.loadCustomer!!.listLocalMedia = ArrayList<LocalMedia>()
                }
                mAdapter.setList(item.loadCustomer!!.listLocalMedia)
            } else {
                if (item.unLoadCustomer!!.listLocalMedia == null) {
                    item.unLoadCustomer!!.listLocalMedia = ArrayList<LocalMedia>()
                }
                mAdapter.setList(item.unLoadCustomer!!.listLocalMedia)
            }

            // A selection limit of 0, unlike the receipt grid's 1.
            mAdapter.setSelectMax(0) //最多几张
            mAdapter.setHaveDelete(false)
            recyclerView.adapter = mAdapter
            mAdapter.setOnItemClickListener { position, _ ->
                if (mCustomType == 3) {
                    if (item.loadCustomer!!.listLocalMedia!!.isNotEmpty()) {
                       UtilsKotlin.previewImg(
                                activity, position, item.loadCustomer!!.listLocalMedia
                        )
                    }
                } else {
                    if (item.unLoadCustomer!!.listLocalMedia!!.isNotEmpty()) {
                       UtilsKotlin.previewImg(
                                activity, position, item.unLoadCustomer!!.listLocalMedia
                        )
                    }
                }
            }
        }
    }

    //回单客户列表。
    class MyAdapter3(var settleType: String) : BaseQuickAdapter<KhBean, BaseViewHolder>(R.layout.item_huidan_kehu_2) {

        /**
         * MyAdapter3 lists KhBean rows as income or expense lines for receipts outside settleTypes
         * "1", "2" and "3". With settleType "2", it relabels expense types "1" and "2" as loading
         * and unloading fees in grey and hides the unloading-place row.
         */
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: KhBean?) {
            if (helper != null && item != null) {
                helper.setIsRecyclable(false)

                // otherExpenseType "3" marks income. Every other value is shown as an expense,
                // unless the settleType "2" relabelling below overrides the label.
                if (item.otherExpenseType == "3") {
                    helper.setText(R.id.tv_km, "收　入：")
                    helper.setText(R.id.tv_zcsl_name, "收入数量：")
                } else {
                    //其他支出添加 装车费  卸车费
                    helper.setText(R.id.tv_km, "支　出：")
                    helper.setText(R.id.tv_zcsl_name, "支出数量：")
                    if (settleType == "2") {
                        helper.setTextColor(R.id.tv_km, ContextCompat.getColor(mContext, R.color.text_color_gray))
                        if (item.otherExpenseType == "1") {
                            helper.setText(R.id.tv_km, "装车费：")
                        }

                        if (item.otherExpenseType == "2") {
                            helper.setText(R.id.tv_km, "卸车费：")
                        }
                    }
                }


                // Per-trip price is money / tripNum to 16 digits, rounded only where it is shown:
                // "10"/"4" gives 2.5, shown as 3. A trip count rejected by isNullAndT, or equal to
                // zero, shows 0 instead of dividing. money itself must be numeric or BigDecimal
                // throws.
                val money = if (!isNullAndT(item.tripNum) && item.tripNum.toDouble() != 0.0) {
                    BigDecimal(item.money).divide(BigDecimal(item.tripNum), MathContext.DECIMAL64)
                } else {
                    BigDecimal(0)
                }

                // A null money shows 0元. tripNum is concatenated as it is, so the trip count
                // appears exactly as the data gives it.
                helper.setText(R.id.tv_qtkh, item.otherName)
                        .setText(R.id.tv_zxdj, NumUtils.getLongString(money) + "元/趟")
                        .setText(R.id.tv_zcsl, item.tripNum + "趟")
                        .setText(R.id.tv_zcje, if (item.money != null) NumUtils.getLongString(item.money) + "元" else "0元")
                // With settleType "2" the unloading-place row is hidden; otherwise it shows
                // otherPlace.
                if (settleType == "2") {
                    helper.setGone(R.id.ll_xhd, false)
                } else {
                    helper.setText(R.id.tv_xiehuodi, item.otherPlace)
                }
            }
        }

    }

    //回单客户列表（含装货客户）。
    class MyAdapter31(var settleType: String) : BaseQuickAdapter<KhBean, BaseViewHolder>(R.layout.item_huidan_kehu_3) {

        /**
         * MyAdapter31 lists the settleType "1" customer rows. The customType 1 row that setData
         * inserted is shown with loading labels, the remark and ll_21 hidden. Every other row
         * shows the transport unit price, its expense type and its per-trip fee.
         */
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: KhBean?) {
            if (helper != null && item != null) {
                helper.setIsRecyclable(false)

                if (item.customType != 1) {  //表示其他客户合同信息如下。
                    // The per-trip fee is money divided by tripNum at 16-digit precision. For
                    // example, money "90" and tripNum "3" give 30, which getLongString then
                    // formats. A missing or zero trip count gives 0 without dividing.
                    val money = if (!isNullAndT(item.tripNum) && item.tripNum.toDouble() != 0.0) {
                        BigDecimal(item.money).divide(BigDecimal(item.tripNum), MathContext.DECIMAL64)
                    } else {
                        BigDecimal(0)
                    }

                    helper.setText(R.id.tv_custom_key, "卸货客户：")
                            .setText(R.id.tv_dispatch_price_key, "运输单价：")
                            .setText(R.id.tv_dispatch_price, (NumUtils.getLongString(item.depatchVehiclePrice) ?: "") + "元")
                            .setText(R.id.tv_custom_name, item.otherName)
                            .setText(R.id.tv_custom_address_key, "卸货地址：")
                            .setText(R.id.tv_custom_address, item.otherPlace)
                            .setText(
                                    R.id.tv_type, when (item.otherExpenseType) {
                                "1" -> "装车费"
                                "2" -> "卸车费"
                                "3" -> "处置费（收入）"
                                "4" -> "处置费（支出）"
                                else -> "支出"
                            }
                            )
                            .setText(R.id.tv_type_price, NumUtils.getLongString(money) + "元")
                            .setGone(R.id.ll_21, true)
                } else {
                    helper.setText(R.id.tv_custom_key, "装货客户：")
                            .setText(R.id.tv_dispatch_price_key, "客户附注：")
                            .setText(R.id.tv_dispatch_price, item.remark)
                            .setText(R.id.tv_custom_name, item.otherName)
                            .setText(R.id.tv_custom_address_key, "装货地址：")
                            .setText(R.id.tv_custom_address, item.otherPlace)
                            .setGone(R.id.ll_21, false)
                }
            }
        }
    }

    //其他收入客户列表。
    class MyAdapter5 : BaseQuickAdapter<KhBean, BaseViewHolder>(R.layout.item_dispatch_insert_other_customer_other_detail) {

        /**
         * MyAdapter5 renders one other-income customer with fixed captions. Expense types "1" and
         * "2" are named, and any other value leaves the subject blank. The amount is shown per
         * trip.
         */
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: KhBean?) {
            if (helper != null && item != null) {

                helper.setText(R.id.tv_name1, "其他收入客户")
                        .setText(R.id.tv_text1, item.otherName)
                        .setText(R.id.tv_name2, "科目")
                        .setText(
                                R.id.tv_text2, if (item.otherExpenseType == "1") {
                            "装车费"
                        } else if (item.otherExpenseType == "2") {
                            "卸车费"
                        } else {
                            ""
                        }
                        )
                        .setText(R.id.tv_name3, "费用金额")
                        .setText(R.id.tv_text3, item.money + "元/趟")
                        .setGone(R.id.ll_21, false)
            }
        }
    }

    //运输任务列表。
    class MyAdapter4(val itemMain: BusinessBackStatsData) : BaseQuickAdapter<MyTaskListBean, BaseViewHolder>(R.layout.item_mytas_list_back) {

        /**
         * MyAdapter4 renders one job row per MyTaskListBean. When parent is the receipt passed in
         * as itemMain, its track button opens DispatchVehicleBackTrackActivity with that receipt.
         */
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: MyTaskListBean?) {
            if (helper != null && item != null) {
                if (!isNullAndT(item.gpsBeginTime) && !isNullAndT(item.gpsEndTime)) {
                    try {
                        // Both GPS times are parsed with the same pattern. For example, 08:00:00
                        // to 09:30:00 is 5,400,000 ms, which becomes 5,400 s before dealTime4
                        // formats it. A parse failure blanks the duration rather than breaking the
                        // row.
                        val endTime = dateToStamp(item.gpsEndTime, "yyyy-MM-dd HH:mm:ss")
                        val startTime = dateToStamp(item.gpsBeginTime, "yyyy-MM-dd HH:mm:ss")

                        val cumulation = (endTime - startTime) / 1000  //获得的是秒
                        val str: String = dealTime4(cumulation)
                        helper.setText(R.id.tv_tbsc, "时长: $str")
                    } catch (e: Exception) {
                        helper.setText(R.id.tv_tbsc, "")
                    }
                } else {
                    helper.setText(R.id.tv_tbsc, "")
                }

                // On this bean settleType is numeric. 3 counts jobs as 次 and any other value as 趟,
                // so tripSeqNo 2 shows 第2趟 or 第2次.
                val unit = if (item.settleType == 3) "次" else "趟"

                helper.setText(R.id.tv_jsy_yjdh, "第" + item.tripSeqNo + unit)
                        .setText(R.id.tv_zys, "${item.kilometer ?: ""}KM")
                        .setText(R.id.tv_gdhj, item.fuelDeplete ?: "")
                        .setText(R.id.tv_rqfy, "${item.fuelDepleteAmount ?: ""}元")
                        .setGone(R.id.tv_gj, item.hasTrail == "1")
                        .setOnClickListener(R.id.tv_gj) {
                            if (isNullAndT(item.gpsBeginTime) || isNullAndT(item.gpsEndTime)) {
                                ToastUtils.showToastCenter("没有轨迹")
                            } else if (fastClick(1)) {
                                val intent = Intent(mContext, DispatchVehicleBackTrackActivity::class.java)
                                // The whole parent receipt (itemMain) is sent as JSON under
                                // DriverBakData, not the tapped job. The track screen therefore
                                // receives the same data whichever job row was tapped.
                                intent.putExtra("DriverBakData", itemMain.toJson())
                                mContext.startActivity(intent)
                            }
                        }
            }
        }
    }

}
