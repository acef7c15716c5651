/*
 * Shows the detail of one dispatch order. initData asks BusinessViewModel for the order using the
 * id and vehicleId extras. The mDepatchVehicleDetailData observer then fills the header views,
 * sends the vehicle rows to MyAdapter2, and sends the extra customers to MyCustomerAdapter or
 * MyAdapter51 depending on settleType. The order's status and settleType decide which rows, labels
 * and permission-gated buttons appear. The cancel and stop actions go through a confirm dialog to
 * the view model, and the mInsert observer closes the screen after a success. Tapping a vehicle
 * row opens DriverBackActivity or BusinessDispatchBackManageActivityNew, carrying the bakTimeStr
 * that initView handed to MyAdapter2.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DriverDepatchVehicleDtl
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

import kotlinx.android.synthetic.main.activity_businiss_dispatch_details.*
import org.jetbrains.anko.startActivity

/**
 * Hosts the BusinessViewModel returned by providerVMClass. Detail results, action results and
 * errors reach the screen through the three observers registered in startObserve.
 */
class BusinessDispatchDetailActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Order id. initData and both confirm handlers force-unwrap it, so the screen throws if it is
     * started without this extra.
     */
    val id: String? by bindExtra("id")
    /**
     * Optional vehicle id. It is passed to the detail query, and when it is absent the
     * ll_dispatch_back entry stays hidden.
     */
    val vehicleId: String? by bindExtra("vehicleId")
    /**
     * Not read here. It is handed to MyAdapter2, which puts it on the back-manage intent.
     */
    val bakTimeStr: String? by bindExtra("bakTimeStr")

    /**
     * Lists the extra customers when settleType is "1". It is the adapter initView first attaches
     * to rv_other_cust.
     */
    var mAdapter1: MyCustomerAdapter
    /**
     * Replaces mAdapter1 on rv_other_cust when settleType is "2". It then shows only the customers
     * whose type is neither 3 nor 4.
     */
    var mAdapter11: MyAdapter51
    /**
     * Holds the order's vehicle rows and is bound to rv_data_detail.
     */
    var mAdapter: MyAdapter2

    /**
     * The adapters are built at construction, so initView can attach them and the observer can
     * feed them without null checks.
     */
    init {
        mAdapter1 = MyCustomerAdapter()
        mAdapter11 = MyAdapter51()
        mAdapter = MyAdapter2()
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java


    /**
     * Registers observers for the detail result, the result of a confirmed action, and error
     * messages. Each one dismisses the progress dialog that initData or a confirm handler opened.
     */
    override fun startObserve() {
        with(mViewModel) {
            // Runs for each detail delivered. It fills the text views first and then applies the
            // status- and settleType-specific visibility, so later blocks override earlier ones;
            // for example, settleType "3" runs last and hides ll_thsyl again.
            mDepatchVehicleDetailData.observe(this@BusinessDispatchDetailActivity, Observer { data ->
                dismissProgressDialog()
                tv_khmc.text = data.customerName
                tv_yslx.text = data.transportContentName
                //剩余计划吨数、车数
                if (data.contractResidue != null) {
                    try {
                        // The residue is truncated, not rounded: "12.7" becomes 12 followed by the
                        // unit name. A non-numeric value throws, the exception is swallowed, and
                        // tv_yszl keeps its current text.
                        tv_yszl.text = "${data.contractResidue.toDouble().toInt()}${data.transportUnitName}"
                    } catch (e: Exception) {

                    }

                }
                //完成率
                try {
                    // The completion rate is the realized amount over the planned amount, times
                    // 100. For example, 450 / 600 * 100 shows "75%", and 1 / 3 * 100 shows "33.33"
                    // in the locale's number format. A zero plan gives Infinity or NaN, the
                    // require throws, and the catch leaves tv_wclv unchanged.
                    val percent = (data.realBusinessAmount / data.depatchVehicleAmount * 100).let { value ->
                        require(value.isFinite())
                        NumberFormat.getInstance().let {
                            it.maximumFractionDigits = 2
                            it.format(value)
                        }
                    }
                    tv_wclv.text = "${percent}%"
                } catch (e: Exception) {

                }
                tv_zhdd.text = data.settlePlaceAddressName
                tv_pcdh.text = data.depatchVehicleNo
                tv_pcsj.text = data.createTime
                tv_ccsj.text = data.startTime
                tv_scsj.text = data.deadlineTime
                tv_pcr.text = data.createUserName
                tv_dcjhts.text = "${data.singleNum}趟"
                tv_dcjhfs.text = "${data.singleVolume}${data.transportUnitName}"
                text_view_beizhu.text = data.remark
                // Each vehicle row gets a copy of the order's settlement fields and status,
                // because MyAdapter2's click handler branches on settleType and depatchStatus. The
                // status must parse as an integer here.
                data.depatchVehicleDtls.forEach {
                    it.settleType = data.settleType
                    it.settleOption = data.settleOption
                    it.settleBy = data.settleBy
                    it.settleMode = data.settleMode
                    it.depatchStatus = data.status.toInt()
                }
                mAdapter.setNewData(data.depatchVehicleDtls)
                tv_zjhts.text = "${NumUtils.getLongString(data.depatchVehicleNum)}趟"
                tv_zjhfs.text = "${NumUtils.getLongString(data.depatchVehicleVolume)}${data.transportUnitName}"
                tv_jhsr.text = "${NumUtils.getLongString(data.depatchVehicleAmount)}元"
                tv_wchts.text = "${NumUtils.getLongString(data.realTrips)}趟"
                tv_wchfs.text = "${NumUtils.getLongString2(data.totalNum)}${data.transportUnitName}"
                tv_wcsr.text = "${NumUtils.getLongString(data.realBusinessAmount)}元"
                // The unit price is written only when it is not null. The suffix follows
                // settleType: "1" means per trip, "2" means per transport unit name, and anything
                // else means per machine shift. For example, price 35 with settleType "2" and unit
                // name U reads "35元/U". tv_dj is hidden again further down for settleType "1" and
                // "2".
                data.depatchVehiclePrice?.let {
                    try {
                        tv_dj.text = "${it}元/${if (data.settleType == "1") "趟" else if (data.settleType == "2") data.transportUnitName else "台班"}"
                    } catch (e: Exception) {

                    }

                }
                // Status codes: "0" shows the cancelled label in red, "1" and "2" show in-progress
                // in blue, "3" shows ended in red, and "4" clears the text and colours it red. Any
                // other code leaves tv_status as laid out.
                if (data.status == "0") {
                    tv_status.text = "已取消"
                    tv_status.setTextColor(ContextCompat.getColor(this@BusinessDispatchDetailActivity, R.color.red))
                } else if (data.status == "1" || data.status == "2") {
                    // An in-progress order may offer both adjust and cancel, subject to the
                    // permission checks in setButtonVisible.
                    setButtonVisible(false,data)
                    tv_status.text = "进行中"
                    tv_status.setTextColor(ContextCompat.getColor(this@BusinessDispatchDetailActivity, R.color.blue))
                } else if (data.status == "3") {
                    try {
                        // An ended order offers only cancel, and only when no trip was completed.
                        // A non-numeric realTrips throws inside the try, so the offer is skipped.
                        if (data.realTrips.toDouble() == 0.0) {
                            setButtonVisible(true,data)
                        }
                    }catch (e:Exception){

                    }

                    tv_status.text = "已结束"
                    tv_status.setTextColor(ContextCompat.getColor(this@BusinessDispatchDetailActivity, R.color.red))
                } else if (data.status == "4") {
                    tv_status.text = ""
                    tv_status.setTextColor(ContextCompat.getColor(this@BusinessDispatchDetailActivity, R.color.red))
                }
                // Both source values hide ll_thsyl. Any other source leaves it as laid out.
                if (data.source== "1"){
                    ll_thsyl.visibility= View.GONE
                }else if (data.source== "2"){
                    ll_thsyl.visibility= View.GONE
                }
                // settleType "1" and "2" fill the customer list here; settleType "3" is handled by
                // the separate block below.
                if (data.settleType == "1" || data.settleType == "2") {
                    if (data.settleType == "1") {
                        ll_other_cust.visibility = View.VISIBLE
                        data.otherCusts.forEach {
                            it.settleType = data.settleType
                        }
                        // The order's own customer is inserted at the front of data.otherCusts as
                        // customerType 1, so the list starts with it. The insert changes that list
                        // itself.
                        val customer = OtherCustomer(customerType = 1, remark = data.remark,
                            customerName = data.customerName, customerAddressName = data.settlePlaceAddressName,
                            contacts = data.contacts, contactsPhone = data.contactsPhone)
                        data.otherCusts.add(0, customer)
                        mAdapter1.setNewData(data.otherCusts)

                        tv_pcr_phone.text = data.createUserPhone
                        tv_pcr_phone.setOnClickListener { Utils.callPhone(this@BusinessDispatchDetailActivity, data.createUserPhone) }
                        //定价
                        tv_dj_name.visibility = View.GONE
                        tv_dj.visibility = View.GONE
                        ll_custom.visibility = View.GONE
                        ll_zhdz.visibility = View.GONE
                    } else {
                        // For settleType "2", the header labels depend on settleOption, and each
                        // price is shown per customer in tv_xhdj instead of tv_dj.
                        ll_zhdz.visibility = View.VISIBLE
                        //定价
                        tv_dj_name.visibility = View.GONE
                        tv_dj.visibility = View.GONE

                        ll_xhkh.visibility = View.VISIBLE
                        ll_xhdj.visibility = View.VISIBLE
                        // Sets transportUnit before the adapters bind. settleType is set again in
                        // the loop that follows.
                        data.otherCusts.forEach { e ->
                            e.transportUnit = data.transportUnitName
                            e.settleType = data.settleType
                        }
                        // settleOption "1" swaps the loading and unloading labels. Any other value
                        // keeps the labels from the layout.
                        if (data.settleOption == "0") {
                            tv_zhd_name.text = "装货地址:"
                            tv_xhkh_name.text = "卸货客户:"
                            tv_xhdz_name.text = "卸货地址:"
                        } else if (data.settleOption == "1") {
                            tv_zhd_name.text = "卸货地址:"
                            tv_xhkh_name.text = "装货客户:"
                            tv_xhdz_name.text = "装货地址:"
                        }

                        ll_other_cust.visibility = View.VISIBLE

                        // loading/unloading customers fill the header fields, the rest go to the list
                        val list = ArrayList<OtherCustomer>()
                        data.otherCusts.forEach {
                            it.settleType = data.settleType
                            // If several customers have type 3 or 4, the last one processed wins
                            // the header fields. tv_xhdz.tag keeps the raw customerAddress
                            // alongside the displayed address name.
                            if (it.customerType == 3 || it.customerType == 4) {
                                tv_xhkh.text = it.customerName
                                tv_xhdz.text = it.customerAddressName
                                tv_xhdz.tag = it.customerAddress
                                // it.settleType was just set to "2", so the suffix here is always
                                // the transport unit name. For example, price 12 with unit U gives
                                // "12元/U".
                                tv_xhdj.text = "${it.price}元/${if (it.settleType == "1") "趟" else if (data.settleType == "2") data.transportUnitName else "台班"}"
                            } else {
                                list.add(it)
                            }
                        }

                        // Swapping the adapter means rv_other_cust stops showing mAdapter1's rows
                        // for this order.
                        rv_other_cust.adapter = mAdapter11
                        mAdapter11.setNewData(list)
                    }
                }
                // Machine-shift settlement: the quantity and completion-rate rows give way to
                // planned income and shift counts. depatchVehicleNum and realTrips are reused as
                // the planned and completed shift numbers.
                if (data.settleType == "3") {
                    tv_zhd_name.text = "任务地点"
                    ll_jhzl.visibility = View.GONE
                    ll_wczl.visibility = View.GONE
                    ll_wclv.visibility = View.GONE
                    ll_jhzsr.visibility = View.VISIBLE
                    ll_tbsl.visibility = View.VISIBLE
                    ll_tbwcsl.visibility = View.VISIBLE
                    tv_jhzsr.text = "${NumUtils.getLongString(data.depatchVehicleAmount)}元"
                    tv_tbsl.text = "${NumUtils.getLongString(data.depatchVehicleNum)}个台班"
                    tv_tbwcsl.text = "${NumUtils.getLongString(data.realTrips)}个台班"
                    ll_yslx.visibility = View.GONE
                    ll_thsyl.visibility = View.GONE
                }
            })

            // A successful confirmed action shows a toast and ends this screen.
            mInsert.observe(this@BusinessDispatchDetailActivity, Observer {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            })
            // A null message only closes the progress dialog.
            errMsg.observe(this@BusinessDispatchDetailActivity, Observer {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            })
        }
    }

    /**
     * Gates the adjust and cancel buttons. Only admins or users in the order's department pass.
     * When isDelete is true the adjust check is skipped, so only cancel can appear. The menu
     * lookups answer through callbacks, which is why each callback recomputes ll_submit.
     */
    private fun setButtonVisible(isDelete:Boolean,data: DepatchVehicleDetailData) {
        if (applicationUserType == UserType.ADMIN
                || data.deptId == applicationDeptId) {
            if (!isDelete){
                // The adjust button's label comes from name, and it is set whether or not the menu
                // entry exists.
                CacheDataUtilsKotlin.getChildMenuDataIsHave("adjust_depatch",
                        object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                            override fun OnReault(have: Boolean, name: String?) {
                                if (have) {
                                    tv_tz.visibility = View.VISIBLE
                                }
                                // Both permission callbacks write ll_submit visibility, and the bar
                                // shows while either button is visible.
                                ll_submit.visibility = if (tv_tz.visibility == View.VISIBLE || tv_qx.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                                tv_tz.text = name
                            }
                        })
            }
            // The cancel permission is checked for both in-progress and ended orders.
            CacheDataUtilsKotlin.getChildMenuDataIsHave("cancel_depatch",
                    object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                        override fun OnReault(have: Boolean, name: String?) {
                            if (have) {
                                tv_qx.visibility = View.VISIBLE
                            }
                            ll_submit.visibility = if (tv_tz.visibility == View.VISIBLE || tv_qx.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        }
                    })
        }
    }


    /**
     * initView must follow setContentView because it touches the synthetic views. initData then
     * starts the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_businiss_dispatch_details)
        setTitle("派车详情")
        initView()
        initData()
    }

    /**
     * Both lists use vertical linear layouts with nested scrolling turned off, so they do not
     * scroll on their own.
     */
    fun initView() {
        ll_top_titile.visibility = View.VISIBLE
        rv_data_detail.layoutManager = LinearLayoutManager(this@BusinessDispatchDetailActivity, RecyclerView.VERTICAL, false)
        rv_data_detail.adapter = mAdapter
        rv_data_detail.setHasFixedSize(true)
        rv_data_detail.isNestedScrollingEnabled = false
        // MyAdapter2 reads this value when a row is tapped.
        mAdapter.bakTimeStr = bakTimeStr
        rv_other_cust.layoutManager = LinearLayoutManager(this@BusinessDispatchDetailActivity, RecyclerView.VERTICAL, false)
        rv_other_cust.adapter = mAdapter1
        rv_other_cust.setHasFixedSize(true)
        rv_other_cust.isNestedScrollingEnabled = false
        // Cancel and stop both ask for confirmation first. Only the positive button opens the
        // progress dialog and calls the view model; the negative button does nothing.
        tv_qx.setOnClickListener {
            showDialog("确定要取消派车单？", "", DialogInterface.OnClickListener { dialog, which ->
                showProgressDialog()
                mViewModel.checkProcessDepatchCancel(id!!)
            }, DialogInterface.OnClickListener { dialog, which ->
            })
        }
        tv_js.setOnClickListener {
            showDialog("确定要结束回单？", "", DialogInterface.OnClickListener { dialog, which ->
                showProgressDialog()
                mViewModel.checkProcessDepatchStop(id!!)
            }, DialogInterface.OnClickListener { dialog, which ->
            })
        }
        // The back-entry row appears only when a vehicleId was supplied.
        ll_dispatch_back.visibility = if (vehicleId == null) View.GONE else View.VISIBLE
        ll_dispatch_back.setOnClickListener {
            // Opens the entry screen for the first vehicle row's id. With no rows loaded, the tap
            // does nothing. The category value is passed as given.
            val list = mAdapter.getData()
            list.isNullOrEmpty().let { itTemp ->
                if (!itTemp) {
                    startActivity<BusinessProcessInitActivity>("title" to "回单录入", "category" to "17", "id" to mAdapter.getData().get(0).id)
                }
            }
        }

    }

    /**
     * Shows progress before the request; the detail or error observer dismisses it.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessDepatchDetail(id!!, vehicleId)
    }

    /**
     * Binds each OtherCustomer into item_dispatch_other_customer. One row layout serves every
     * settlement mode, so convert sets labels and visibility per settleType, customerType and
     * settleOption.
     */
    class MyCustomerAdapter() : BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_other_customer) {

        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            item ?: return
            helper ?: return
            helper.setText(R.id.tv_custom_name, item.customerName)
                    .setText(R.id.tv_custom_address, item.customerAddressName)
                    .setText(R.id.tv_custom_people, item.contacts)
                    .setText(R.id.tv_custom_people_phone, item.contactsPhone)
                    .setOnClickListener(R.id.tv_custom_people_phone, View.OnClickListener {
                        Utils.callPhone(mContext, item.contactsPhone)
                    })
            // The price text prefers depatchVehiclePrice. If formatting it gives null, it falls
            // back to otherAmount and then to an empty string, so the row can read just "元".
            helper.setText(R.id.tv_dispatch_price, "${NumUtils.getLongString(item.depatchVehiclePrice) ?: NumUtils.getLongString(item.otherAmount) ?: ""}元")
            // customerType 3 is labelled as the loading contact, and every other type as the
            // unloading contact.
            if (item.customerType == 3){
                helper.setText(R.id.tv_custom_people_key, "装货联系人:")
            }else{
                helper.setText(R.id.tv_custom_people_key, "卸货联系人:")
            }
            // settleType "1" rows come from mAdapter1. They include the prepended order customer
            // of type 1, which takes the branches for types other than 3.
            if (item.settleType == "1") {
                if (item.customerType == 3) {
                    // In this adapter library, setGone(id, true) makes the view visible, so the
                    // remark appears only for type 3.
                    helper.setGone(R.id.tv_remark_key, true).setGone(R.id.tv_remark,true)
                            .setText(R.id.tv_remark, item.remark)
                } else {
                    helper.setGone(R.id.tv_remark_key, false).setGone(R.id.tv_remark,false)
                }

                // A row is the settlement customer when it is type 3 under settleOption "0" or
                // type 4 under settleOption "1". For that row the expense block ll_zxkm is hidden
                // and the price views shown, but ll_dispatch_price is hidden for type 4.
                if ((item.settleOption == "0" && item.customerType == 3) ||(item.settleOption == "1" && item.customerType == 4) ) {
                    helper.setGone(R.id.ll_zxkm, false)
                            .setText(R.id.tv_custom_key, "结算客户")
                    helper.setGone(R.id.tv_dispatch_price_key, true).setGone(R.id.tv_dispatch_price, true)
                    if (item.customerType == 4) {
                        helper.setGone(R.id.ll_dispatch_price, false)
                    } else {
                        helper.setGone(R.id.ll_dispatch_price, true)
                    }
                } else {
                    // Other customers show the expense block. expenseType "1" to "4" map to the
                    // loading, unloading, disposal-income and disposal-expense labels, and null or
                    // any other value falls back to the plain expense label.
                    helper.setGone(R.id.ll_dispatch_price, true)
                            .setGone(R.id.tv_dispatch_price_key, true)
                            .setGone(R.id.tv_dispatch_price, true)
                            .setGone(R.id.ll_zxkm, true)
                            .setText(R.id.tv_type, if (item.expenseType!=null) when(item.expenseType){ "1" -> {
                                "装车费"

                            }
                                "2" -> {
                                    "卸车费"

                                }
                                "3" -> {
                                    "处置费（收入）"

                                }
                                "4"->{
                                    "处置费（支出）"

                                }
                                else -> {
                                    "支出"

                                }
                            } else {
                                "支出"

                            })
                            .setText(R.id.tv_type_price, "${NumUtils.getLongString(item.price) ?: ""}元")
                    if (item.customerType == 3) {
                        helper.setText(R.id.tv_custom_key, "装货客户")
                    } else {
                        helper.setText(R.id.tv_custom_key, "卸货客户")
                    }

                }
            } else if (item.settleType == "2") {
                // settleType "2" hides the expense block and shows the price views. The price key
                // then depends on the settleBy and settleMode pair.
                helper.setGone(R.id.ll_zxkm, false)
                        .setGone(R.id.ll_dispatch_price, true)
                        .setGone(R.id.tv_dispatch_price_key, true)
                        .setGone(R.id.tv_dispatch_price, true)
                // The pairs ("0","1") and ("1","2") label type 3 as the other price and type 4 as
                // the transport price; the mirrored pairs below swap these labels. Any other pair
                // sets no key text. `or` evaluates both sides but gives the same result as ||.
                if ((item.settleBy == "0" && item.settleMode == "1") or (item.settleBy == "1" && item.settleMode == "2")) {
                    if (item.customerType == 3) {
                        helper.setText(R.id.tv_dispatch_price_key, "其他单价")
                    }
                    if (item.customerType == 4) {
                        helper.setText(R.id.tv_dispatch_price_key, "运输单价")
                    }
                }
                if ((item.settleBy == "1" && item.settleMode == "1") or (item.settleBy == "0" && item.settleMode == "2")) {
                    if (item.customerType == 4) {
                        helper.setText(R.id.tv_dispatch_price_key, "其他单价")
                    }
                    if (item.customerType == 3) {
                        helper.setText(R.id.tv_dispatch_price_key, "运输单价")
                    }
                }

                // Applies the same settlement-customer rule as for settleType "1", choosing only
                // the key text.
                if ((item.settleOption == "0" && item.customerType == 3) or (item.settleOption == "1" && item.customerType == 4)) {
                    helper.setText(R.id.tv_custom_key, "结算客户")
                } else {
                    if (item.customerType == 3) {
                        helper.setText(R.id.tv_custom_key, "装货客户")
                    }
                    if (item.customerType == 4) {
                        helper.setText(R.id.tv_custom_key, "卸货客户")
                    }
                }
                if (item.customerType == 3) {
                    helper.setGone(R.id.tv_remark_key, true).setGone(R.id.tv_remark,true)
                            .setText(R.id.tv_remark, item.remark)
                } else {
                    helper.setGone(R.id.tv_remark_key, false).setGone(R.id.tv_remark,false)
                }
            } else {
                // This branch keys on item.customType. Value 3 shows loading labels, puts the
                // remark in the price slot, and hides the expense block.
                if (item.customType == 3) {
                    helper.setText(R.id.tv_custom_key, "装货客户：")
                            .setText(R.id.tv_dispatch_price_key, "附注：")
                            .setText(R.id.tv_dispatch_price, item.remark)
                            .setText(R.id.tv_custom_name, item.customerName)
                            .setText(R.id.tv_custom_address_key, "装货地址：")
                            .setText(R.id.tv_custom_address, item.customerAddressName)
                            .setText(R.id.tv_custom_people_key, "装货联系人:")
                            .setText(R.id.tv_custom_people, item.contacts)
                            .setText(R.id.tv_custom_people_phone, item.contactsPhone)
                            .setOnClickListener(R.id.tv_custom_people_phone, View.OnClickListener {
                                Utils.callPhone(mContext, item.contactsPhone)
                            })
                            .setGone(R.id.ll_zxkm,false)
                } else {
                    // Otherwise the row shows unloading labels, the transport price, and the
                    // expense block, using the same expenseType mapping as above.
                    helper.setText(R.id.tv_custom_key, "卸货客户：")
                            .setText(R.id.tv_dispatch_price_key, "运输单价：")
                            .setText(R.id.tv_dispatch_price, "${NumUtils.getLongString(item.depatchVehiclePrice) ?: ""}元")
                            .setText(R.id.tv_custom_name, item.customerName)
                            .setText(R.id.tv_custom_address_key, "卸货地址：")
                            .setText(R.id.tv_custom_address, item.customerAddressName)
                            .setText(R.id.tv_custom_people_key, "卸货联系人:")
                            .setText(R.id.tv_custom_people, item.contacts)
                            .setText(R.id.tv_custom_people_phone, item.contactsPhone)
                            .setOnClickListener(R.id.tv_custom_people_phone, View.OnClickListener {
                                Utils.callPhone(mContext, item.contactsPhone)
                            })
                            .setText(R.id.tv_type, if (item.expenseType!=null) when(item.expenseType){
                                "1" -> {
                                    "装车费"

                                }
                                "2" -> {
                                    "卸车费"

                                }
                                "3" -> {
                                    "处置费（收入）"

                                }
                                "4"->{
                                    "处置费（支出）"

                                }
                                else -> {
                                    "支出"

                                }
                            } else {
                                "支出"

                            })
                            .setText(R.id.tv_type_price, "${NumUtils.getLongString(item.price) ?: ""}元").setGone(R.id.ll_zxkm,true)

                }
            }
        }

    }

    /**
     * Binds a compact customer line. expenseType "3" reads as income and anything else as expense,
     * and the price appears per trip or as empty when it is null.
     */
    class MyAdapter5() : BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_other_customer_detail) {
        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            item ?: return
            helper ?: return
            helper.setText(R.id.tv_2, item.customerName)
                    .setText(R.id.tv_22, if (item.expenseType == "3") "收入" else "支出")
                    .setText(R.id.tv_23, item.price?.let { "${NumUtils.getLongString(it)}元/趟" }
                            ?: "")
                    .setText(R.id.tv_21, "${item.customerAddressName}")
            // ll_2 is hidden for settleType "2" only; other types leave it as laid out.
            if (item.settleType == "2") {
                helper.setGone(R.id.ll_2, false)
            }
        }
    }

    /**
     * Binds mAdapter11's rows. expenseType "1" shows the loading fee and every other value the
     * unloading fee, with the price per trip or empty when price is null.
     */
    class MyAdapter51() : BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_other_customer_detail2) {
        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            item ?: return
            helper ?: return
            helper.setText(R.id.tv_2, item.customerName)
                    .setText(R.id.tv_22, if (item.expenseType == "1") "装车费" else "卸车费")
                    .setText(R.id.tv_23, item.price?.let { "${NumUtils.getLongString(it)}元/趟" }
                            ?: "")

        }
    }

    /**
     * Binds a full vehicle row with plan and completion figures, plus a detail link to the
     * back-manage screen for that vehicle.
     */
    class MyAdapter : BaseQuickAdapter<DriverDepatchVehicleDtl, BaseViewHolder>(R.layout.item_dispatch_vehicle_detail) {
        override fun convert(helper: BaseViewHolder?, item: DriverDepatchVehicleDtl?) {
            item ?: return
            helper ?: return
            // The ratio is divided to two decimals with HALF_UP before it is scaled, so the rate
            // moves in whole-percent steps: 450 / 600 gives 0.75, shown as 75, and 1 / 3 gives
            // 0.33, shown as 33. singleAmount becomes a BigDecimal through its string form, such
            // as "600.0". A zero plan short-circuits to "0", which avoids BigDecimal's
            // divide-by-zero exception.
            val decimal = BigDecimal(item.realBusinessAmount)
            val decimal1 = BigDecimal("${item.singleAmount}")
            val percent = when (item.singleAmount) {
                0.0 -> "0"
                else -> NumUtils.getLongString(decimal.divide(decimal1,2,RoundingMode.HALF_UP).times(BigDecimal("100")))
            }
            helper.setText(R.id.tv_name, "${item.vehicleNumber}\t${item.vehicleNo}")
                    .setText(R.id.tv_wcl, "完成率${percent}%")
                    .setText(R.id.tv_driver, item.driverName)
                    .setText(R.id.tv_jihuatang, "${item.singleRoundNum}趟")
                    .setText(R.id.tv_wanchengtang, "${item.realTrips}趟")
                    .setText(R.id.tv_jihualiang, "${NumUtils.getLongString2((Utils.doubleFun2(item.singleRoundNum) * Utils.doubleFun2(item.singlePlanNum)).toString())}${item.transportUnitName}")
                    .setText(R.id.tv_jihuayuan, "${NumUtils.getLongString(item.singleAmount)}元")
                    .setText(R.id.tv_wanchengliang, "${NumUtils.getLongString2(item.totalNum)}${item.transportUnitName}")
                    .setText(R.id.tv_wanchengyuan, "${NumUtils.getLongString2(item.realBusinessAmount)}元")
                    .setOnClickListener(R.id.tv_detail, View.OnClickListener {
                        val intent = Intent(mContext, BusinessDispatchBackManageActivityNew::class.java)
                        intent.putExtra("depatchVehicleId", item.depatchVehicleId)
                        intent.putExtra("vehicleId", item.vehicleId)
                        mContext.startActivity(intent)
                    })
            // Machine-shift rows replace the plan and completion text with shift counts and
            // amounts. They hide the rate and make the trip rows visible.
            if (item.settleType == "3") {
                helper.setText(R.id.tv_jihayuan_txt, "${NumUtils.getLongString(item.singleRoundNum)}个台班${NumUtils.getLongString(item.singleAmount)}元")
                        .setText(R.id.tv_wanchengyuan_txt, "${NumUtils.getLongString(item.realTrips)}个台班${NumUtils.getLongString(item.realBusinessAmount)}元")
                        .setGone(R.id.tv_wcl, false)
                        .setGone(R.id.ll_wcl, false)
                        .setGone(R.id.ll_jihuatang, true)
                        .setGone(R.id.ll_wanchengtang, true)
            }
        }

    }

    /**
     * Binds the compact vehicle rows of rv_data_detail and routes taps according to settlement
     * mode and order status.
     */
    class MyAdapter2 : BaseAbstractAdapter<DriverDepatchVehicleDtl, BaseViewHolder>(R.layout.item_dispatch_vehicle_detail5) {
         /**
          * Set by the activity in initView and copied onto the back-manage intent when a row is
          * tapped.
          */
         var bakTimeStr:String? = null

        override fun convert(helper: BaseViewHolder?, item: DriverDepatchVehicleDtl?) {
            item ?: return
            helper ?: return


            // A positive plan amount gives a two-decimal ratio times 100, as in MyAdapter; for
            // example, 300 / 400 shows "75%". A zero or negative plan shows "-%", and an exception
            // while building the BigDecimals shows "0%".
            val percent = try {
                when {
                    item.singleAmount > 0.0 -> {
                        val decimal = BigDecimal(item.realBusinessAmount)
                        val decimal1 = BigDecimal("${item.singleAmount}")
                        when (item.singleAmount) {
                            0.0 -> "0"
                            else -> NumUtils.getLongString(decimal.divide(decimal1, 2, RoundingMode.HALF_UP).times(BigDecimal("100")))
                        }
                    }
                    else -> "-"
                }
            }catch (e:Exception){
                "0"
            }
            try {
                // A singleAmount of exactly -1.0 colours the plate number red.
                if (item.singleAmount == -1.0) {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.red))
                }
            }catch (e:Exception){

            }
            helper.setText(R.id.tv_name, item.vehicleNumber)
                    .setText(R.id.tv_2, NumUtils.getLongString(item.singleRoundNum))
                    .setText(R.id.tv_22, NumUtils.getLongString(item.realTrips))
                    .setText(R.id.tv_3, NumUtils.getLongString(item.singleAmount))
                    .setText(R.id.tv_33, NumUtils.getLongString(item.realBusinessAmount))
                    .setText(R.id.tv_4, "${percent}%")
                    .setOnClickListener(R.id.ll_item, View.OnClickListener {
                        // settleType "2" rows with a depatchStatus below 6 open DriverBackActivity
                        // with the row serialized by toJson. All other rows open the back-manage
                        // screen for that vehicle, passing bakTimeStr and a title built from the
                        // plate number. depatchStatus is the order status copied onto each row in
                        // the detail observer.
                        if (item.settleType=="2" && item.depatchStatus<6) {
                            val intent = Intent(mContext, DriverBackActivity::class.java)
                            intent.putExtra("jsonStr", item.toJson())
                            mContext.startActivity(intent)
                        }else{
                            val intent = Intent(mContext, BusinessDispatchBackManageActivityNew::class.java)
                            intent.putExtra("depatchVehicleId", item.depatchVehicleId)
                            intent.putExtra("vehicleId", item.vehicleId)
                            intent.putExtra("bakTimeStr", bakTimeStr)
                            intent.putExtra("title", "${item.vehicleNumber}回单详情")
                            mContext.startActivity(intent)
                        }
                    })
        }

    }

}
