/*
 * Runs a form that enters or edits a dispatch order: the user picks a customer, one of its
 * contracts, times, per-vehicle quantities, a price, vehicles and extra customers, and the form
 * sends it all to BusinessViewModel. The ViewModel answers through LiveData watched in
 * startObserve. A detail or last-record load fills every field, a contract list wires a drop-down
 * and may pick the first contract, and a submit result either closes the screen or asks to confirm
 * a duplicate. settleType (1 per trip, 2 by volume, 3 by shift) is shared state that decides which
 * views show, how totals are worked out and which fields submit checks. Two list adapters edit the
 * extra customers in place, and an AMap location client with reverse geocoding can fill an address
 * view with the current position.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.ext.simpleDateFormat
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog
import java.util.Date
import kotlinx.android.synthetic.main.activity_business_dispatch_insert_new.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundResource

/**
 * 描述 :创建派车单
 */
@Deprecated("改用 BusinessDispatchCreateActivity")
class BusinessDispatchInsertActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Vehicles chosen for the order. They are filled from a loaded detail or from the picker's
     * JSON result, passed back to the picker as JSON, and must be non-empty when the form is
     * submitted. The value is null until one of those happens.
     */
    var mVehicledatas: BusinessDispatchSelectVehicleActivity.VehicleDataList? = null
    /**
     * Last loaded order detail. When its state flag is true, both adapters lock the rows marked
     * old.
     */
    var mDetailData: DepatchVehicleDetailData? = null
    /**
     * Taken once in initView and sent as the order's version on every submit made from this screen
     * instance.
     */
    var mCurrentTimeMillis: Long = 0
    /**
     * When present, the screen edits that order: initData loads its detail, the customer and
     * contract views are locked, and submit sends id instead of fleetId and clentSource.
     */
    val id: String? by bindExtra("id") //传id是修改
    /**
     * Forwarded to the last-record query and to the vehicle picker. When it is null or blank, the
     * vehicle click opens the admin picker instead of the regular one.
     */
    private val deptId: String? by bindExtra("deptId") //传deptId是调度提交
    /**
     * Settlement mode from the contract or the loaded detail. setUiStyle, the auto-calculations
     * and createDispatch all branch on it, so it must be assigned before any of them runs.
     */
    var settleType = "1"
    var transportContent: String? = "1"
    /**
     * Only matters when settleType is 2. A value of 0 sends the single other customer as
     * customerType 4, and 1 sends it as customerType 3. setUiStyle swaps the loading and unloading
     * labels to match.
     */
    var settleOption: String? = "0"
    //START LOCATION ----------------------
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Reverse geocoder. Its listener, installed in initLocationLatLng, writes the address for a
     * pending current-location request.
     */
    var geocodeSearch: GeocodeSearch? = null
    /**
     * Latest successful fix. The location listener overwrites it on every update, and it is the
     * point sent to reverse geocoding.
     */
    var latLonPoint: LatLonPoint? = null
    /**
     * View that receives the next reverse-geocoded address, together with the point as its tag.
     * getThisLocation sets it.
     */
    var thisLocationTextView: TextView? = null
    /**
     * True while a current-location request is pending. The listener reverse-geocodes only while
     * this is set, and the geocode callback clears it, so later fixes are recorded but not turned
     * into addresses.
     */
    var takeLocation = false
    /**
     * Marks that the pending location request came from a pay-list row, so the geocode result is
     * also written into resultItem.
     */
    var isAdapterLocation = false
    /**
     * Pay-list row waiting for an address, from either the map picker
     * (REQUEST_CODE_POINT_END_AS_LIST) or the row's current-location button.
     */
    var resultItem: OtherCustomer? = null
    //END LOCATION ------------------------

    override fun startObserve() {
        // Fills the whole form from a loaded order: either the detail being edited or the
        // last-record template for a new order. A blank id means nothing usable came back, so the
        // form is left as it was once the progress dialog is closed.
        mViewModel.mDepatchVehicleDetailData.observe(this, Observer {
            //基本信息
            dismissProgressDialog()
            if (Utils.isNullAndT(it.id)) {
                return@Observer
            }
            mDetailData = it
            settleType = it.settleType
            transportContent = it.transportContent
            settleOption = it.settleOption
            textview_customer_name.text = it.customerName
            textview_customer_name.tag = it.customerId
            //客户
            mViewModel.queryWorkContract(false, it.customerId)
            // Requests the contract's other places. When they arrive, configOtherPlaces resets the
            // single other-customer fields to the first returned place, or empties them if there
            // are none, even if lines below have already filled them.
            if (it.contractId != null) {
                initOtherPlaces(false, it.contractId!!)
            }
            //合同
            textview_contract_no.text = it.contractNo
            textview_contract_no.tag = it.contractId
            textview_content.text = it.transportContentName
            textview_content.tag = it.transportContent
            // The remaining contract quantity is shown with its unit only when the detail has one.
            // The tag keeps the bare number, which submit sends as contractResidue.
            if (!Utils.isNullAndT(it.contractResidue)) {
                textview_object_mum.text = NumUtils.getLongString(it.contractResidue) + it.transportUnitName
                textview_object_mum.tag = it.contractResidue
            }
            //地址
            textview_start_point.text = it.settlePlaceAddressName
            textview_start_point.tag = it.settlePlaceAddress
            textview_end_point.text = it.unloadAddressName
            textview_end_point.tag = it.unloadAddress
            tv_unit.text = it.transportUnitName
            tv_unit.tag = it.transportUnit
            tv_unit2.text = it.transportUnitName
            tv_unit2.tag = it.transportUnit
            textview_dispatch_starttime.text = it.startTime
            textview_dispatch_endtime.text = it.endTime
            et_each_plan.setText(NumUtils.getLongString(it.singleVolume))
            et_each_trips.setText(NumUtils.getLongString(it.singleNum))
            et_description.setText(it.remark)
            //合计
            et_each_trips_all.text = NumUtils.getLongString(it.depatchVehicleNum)
            et_each_plan_all.text = NumUtils.getLongString(it.depatchVehicleVolume.toString())
            et_price_all.setText(NumUtils.getLongString(it.depatchVehicleAmount.toString()))
            // A price stored on the order wins, and the contract price is the fallback when the
            // order has none.
            if (Utils.isNullAndT(it.depatchVehiclePrice)) {
                et_price.setText(NumUtils.getLongString(it.price) ?: "")
            } else {
                et_price.setText(NumUtils.getLongString(it.depatchVehiclePrice) ?: "")
            }
            // The unit label follows settleType: per trip for 1, per transport unit for 2, and per
            // shift for anything else.
            tv_price_unit.text = "元/" + (if (it.settleType == "1") "趟" else if (it.settleType == "2") it.transportUnitName else "台班")
            et_each_trips.setText(NumUtils.getLongString(it.singleNum))
            et_price_plan.text = NumUtils.getLongString(it.singleAmount)
            // The vehicle list is rebuilt from the detail lines, each carrying the order's
            // approval state. A line that throws while being converted is skipped, so the count
            // shown can be lower than the number of lines.
            mVehicledatas = BusinessDispatchSelectVehicleActivity.VehicleDataList(arrayListOf())
            var vehicle = ""
            it.depatchVehicleDtls.forEach { item ->
                try {
                    mVehicledatas!!.vehicleDataList.add(
                        BusinessDispatchSelectVehicleActivity.VehicleData(
                            item.driverId,
                            item.vehicleId,
                            "" + item.singleRoundNum,
                            item.vehicleNumber,
                            item.jobNum,
                            item.deptId,
                            item.driverName,
                            it.state ?: false
                        )
                    )
                    vehicle += item.vehicleNumber + "\t"
                } catch (e: Exception) {
                }
            }
            textview_select_vehicle.text = vehicle
            // The tag keeps the count as text, and createDispatch sends it as deptVehicleCount.
            tv_dispatch_num.text = "共" + mVehicledatas!!.vehicleDataList.size + "辆"
            tv_dispatch_num.tag = mVehicledatas!!.vehicleDataList.size.toString()

            // Splits the order's extra customers. Per-trip orders put all of them in the pay list.
            // By-volume orders send a type 3 or 4 entry to the single other-customer fields and
            // the rest to the other list. Shift orders keep none.
            val list1 = arrayListOf<OtherCustomer>()
            if (it.otherCusts != null && !it.otherCusts.isEmpty()) {
                it.otherCusts.forEach { item ->
                    if (!Utils.isNullAndT(id)) {
                        item.isOld = true
                    }
                    if (it.settleType == "1") {
                        list1.add(item)
                    }
                    if (it.settleType == "2") {
                        if (item.customerType == 3 || item.customerType == 4) {
                            tv_other_customer.text = item.customerName
                            tv_other_customer.tag = item.customerId
                            tv_other_customer_location.text = item.customerAddressName
                            tv_other_customer_location.tag = item.customerAddress
                        } else {
                            list1.add(item)
                            myAdapterOtherCustomerOther.data.add(item)
                        }
                    }
                }
            }
            if (it.settleType == "1") {
                if (!list1.isNullOrEmpty()) {
                    myAdapterOtherCustomerPay.data.clear()
                    myAdapterOtherCustomerPay.data.addAll(list1)
                    myAdapterOtherCustomerPay.notifyDataSetChanged()
                }
            }
            if (it.settleType == "2") {
                if (!list1.isNullOrEmpty()) {
                    myAdapterOtherCustomerOther.data.clear()
                    myAdapterOtherCustomerOther.data.addAll(list1)
                    myAdapterOtherCustomerOther.notifyDataSetChanged()
                }
            }

            // Order matters here. setUiStyle needs the settleType assigned above, and
            // autoPricePlan recomputes the per-vehicle income from the price and trips just
            // written.
            setUiStyle()
            autoPricePlan()

            // When editing, customer and contract are fixed, because switching them would clear
            // the form through clearData.
            if (!Utils.isNull(id)) {
                setGrayUi(textview_customer_name)
                setGrayUi(textview_contract_no)
            }
            // Approval additionally locks content, price, start time and the single other
            // customer. The adapters lock old rows separately during binding.
            if (it.state == true) { //已审核的不能再修改这些项
                setGrayUi(textview_customer_name)
                setGrayUi(textview_contract_no)
                setGrayUi(textview_content)
                setGrayUi(et_price)
                setGrayUi(textview_dispatch_starttime)
                setGrayUi(tv_other_customer)
            }
        })
        // A successful submit posts a MyNoticeData for StaticState.bussiness on the EventBus and
        // then closes the screen.
        mViewModel.mInsert.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("操作成功")
            EventBus.getDefault().post(MyNoticeData(StaticState.bussiness))
            finish()
        })

        // Contract list for the chosen customer. isRefresh is true after a fresh customer pick and
        // false when the list comes from loading a detail.
        mViewModel.queryContractBean.observe(this, Observer {
            dismissProgressDialog()
            configDropDownPWTwo(it.isRefresh, textview_contract_no, it.mData.toMutableList())
        })

        // Other places for the chosen contract. The result always resets the single other-customer
        // fields, whichever call requested it.
        mViewModel.mOtherPlacesBean.observe(this, Observer {
            dismissProgressDialog()
            configOtherPlaces(it.mData.toMutableList())
        })

        // Fed by dispatchVehicleExpenseCustomers. It replaces the other list with the fetched
        // customers, or with one blank loading-fee row when the result is null or empty, so the
        // list never ends up without rows.
        mViewModel.mListOtherCustomer.observe(this, Observer {
            dismissProgressDialog()
            //设置其他客户
            myAdapterOtherCustomerOther.data.clear()
            if (it != null && !it.isEmpty()) {
                it.forEach {
                    myAdapterOtherCustomerOther.data.add(it)
                }
            } else {
                myAdapterOtherCustomerOther.data.add(
                    OtherCustomer(
                        customerType = 2,
                        expenseType = "1"
                    )
                )
            }
            myAdapterOtherCustomerOther.notifyDataSetChanged()
        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })

        // Code 402 carries a message of the form text&orgId. Only an admin, or a user whose
        // department equals orgId, gets the confirmation dialog, and confirming resubmits with
        // affirmed true. Other users get a toast and cannot override. A message without an
        // ampersand, or one that throws while being handled, shows nothing.
        mViewModel.dispatchSubmitErrMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it.code == "402") {
                val msg: String = it.msg ?: return@Observer
                if (!Utils.isNull(msg)) {
                    try {
                        val split: List<String> = msg.split("&")
                        if (split.size > 1) {
                            val s1: String = split[0]
                            val orgId = split[1]
                            if (!(applicationUserType == UserType.ADMIN || orgId == applicationDeptId)) {
                                showToastMessage("该客户当前已有派车单")
                                return@Observer
                            }
                            CancelllationDialog.showDialog(
                                this,
                                "该客户当前已有派车单，是否确定派车？",
                                "确定派车",
                                object : CancelllationDialog.DialogCallBack {
                                    override fun onSubmitClick(dialog: android.app.Dialog) {
                                        createDispatch(true)
                                    }
                                }
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            } else {
                // Any other failure code shows the server message, or an empty toast when it has
                // none.
                showToastMessage(it.msg ?: "")
            }
        })
    }

    /**
     * Locks a text view in place: it is disabled, its background is set to white and its compound
     * drawables are removed. Used for fields that may not change on an edited or approved order.
     */
    fun setGrayUi(textview: TextView) {
        textview.isEnabled = false
        textview.backgroundResource = R.color.white
        textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view properties resolve
        // against it.
        setContentView(R.layout.activity_business_dispatch_insert_new)
        title = "派车单录入"
        initView()
        initData()
    }

    override fun onDestroy() {
        // Location updates run continuously from screen start, so the client is stopped and
        // destroyed before the activity goes away.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        super.onDestroy()
    }

    /**
     * The pay list holds extra customers for per-trip orders with disposal-fee types. The other
     * list holds extra customers for by-volume orders with loading or unloading fees. Both are
     * rebuilt with one blank row by initView and clearData.
     */
    var myAdapterOtherCustomerPay = MyAdapterOtherCustomerDregs()
    var myAdapterOtherCustomerOther = MyAdapterOtherCustomerOther()

    private fun initView() {
        // One timestamp per screen instance, sent later as the order version.
        mCurrentTimeMillis = System.currentTimeMillis()

        // Each list starts with one blank row so there is always something to fill in. The
        // adapters never delete row 0, they only clear it.
        myAdapterOtherCustomerPay.setNewData(
            mutableListOf(
                OtherCustomer(
                    customerType = 2,
                    expenseType = "4"
                )
            )
        )
        rv_pay.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_pay.adapter = myAdapterOtherCustomerPay
        rv_pay.setHasFixedSize(true)
        rv_pay.isNestedScrollingEnabled = false
        myAdapterOtherCustomerOther.setNewData(
            mutableListOf(
                OtherCustomer(
                    customerType = 2,
                    expenseType = "1"
                )
            )
        )
        rv_other_customer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_other_customer.adapter = myAdapterOtherCustomerOther
        rv_other_customer.setHasFixedSize(true)
        rv_other_customer.isNestedScrollingEnabled = false
        // The customer pick is throttled by fastClick. A selection stores the id in the tag and
        // requests contracts with refresh on, which picks the first contract and clears the rest
        // of the form.
        textview_customer_name.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            CacheDataUtils.selectCzDialog(
                "customerNameSelectHasContract",
                "StringAndCust2",
                textview_customer_name,
                this,
                1,
                "1"
            ) { msg, id ->
                textview_customer_name.tag = id
                textview_customer_name.text = msg
                //选择合同
                mViewModel.queryWorkContract(true, id)
            }
        }
        // Until contracts load, a click only checks that a customer is chosen. configPopupWindow
        // then replaces this listener with the contract drop-down.
        textview_contract_no.setOnClickListener {
            textview_customer_name.checkBlankBase("请先选择客户名称") ?: return@setOnClickListener
        }
        // Opens the map picker seeded with the current point and address. The result returns under
        // REQUEST_CODE_POINT_START.
        textview_map_sel_start.setOnClickListener {
            val tag = if (!Utils.isNullAndT(textview_start_point.tag)) textview_start_point.tag.toString() else ""
            ActivityUtils.startSelectLocationActivity(
                this,
                "1",
                tag,
                textview_start_point.text.toString(),
                REQUEST_CODE_POINT_START
            )
        }
        // Same map picker for the single other customer's address. The result returns under
        // REQUEST_CODE_POINT_END.
        tv_other_customer_map_sel.setOnClickListener {
            val tag =
                if (!Utils.isNullAndT(tv_other_customer_location.tag)) tv_other_customer_location.tag.toString() else ""
            ActivityUtils.startSelectLocationActivity(
                this,
                "1",
                tag,
                tv_other_customer_location.text.toString(),
                REQUEST_CODE_POINT_END
            )
        }
        // Submit is throttled by fastClick. A first attempt always goes out unconfirmed, so a
        // duplicate order triggers the 402 dialog.
        linearLayout_submit.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            createDispatch()
        }
        // When the end view has a tag, its text caps the start. The picker keeps a half-hour gap
        // from it.
        textview_dispatch_starttime.setOnClickListener {
            if (textview_dispatch_endtime.tag == null) {
                showTimePickDialogDayStartEnd(this, it as TextView, "", "")
            } else {
                showTimePickDialogDayStartEnd(
                    this,
                    it as TextView,
                    "",
                    textview_dispatch_endtime.text.toString()
                )
            }
        }
        // When the start view has a tag, its text sets the earliest end time, half an hour after
        // the start.
        textview_dispatch_endtime.setOnClickListener {
            if (textview_dispatch_starttime.tag == null) {
                showTimePickDialogDayStartEnd(this, it as TextView, "", "")
            } else {
                showTimePickDialogDayStartEnd(
                    this,
                    it as TextView,
                    textview_dispatch_starttime.text.toString(),
                    ""
                )
            }
        }
        // Sends the current vehicles as JSON so the picker can show them as selected, or null when
        // there are none, together with trips and settleType. A blank deptId opens the admin
        // picker; otherwise the regular picker opens.
        textview_select_vehicle.setOnClickListener {
            val string_data = if (mVehicledatas == null || mVehicledatas!!.vehicleDataList == null || mVehicledatas!!.vehicleDataList.isEmpty())
                null else mVehicledatas!!.toJson()
            if (Utils.isNullAndT(deptId)) {
                val intent = Intent(this, BusinessDispatchAdminSelectVehicleActivity::class.java)
                intent.putExtra("trips", et_each_trips.text.toString())
                intent.putExtra("settleType", settleType)
                intent.putExtra("deptId", deptId)
                intent.putExtra("string_data", string_data)
                startActivityForResult(intent, BusinessDispatchAdminSelectVehicleActivity.SELECT_REQUESTCODE)
            } else {
                val intent = Intent(this, BusinessDispatchSelectVehicleActivity::class.java)
                intent.putExtra("trips", et_each_trips.text.toString())
                intent.putExtra("settleType", settleType)
                intent.putExtra("deptId", deptId)
                intent.putExtra("string_data", string_data)
                startActivityForResult(intent, BusinessDispatchSelectVehicleActivity.SELECT_REQUESTCODE)
            }
        }
        //默认10分钟后
        val currentTimeString = Utils.getTimeString(System.currentTimeMillis() + 10 * 60 * 1000, "yyyy-MM-dd HH:mm:ss")
        // The text is what submit sends. The tag tells the end-time picker that a start exists, so
        // the default start already bounds the end.
        textview_dispatch_starttime.text = currentTimeString
        textview_dispatch_starttime.tag = currentTimeString
        // The single-vehicle quantity feeds the total planned quantity and the per-vehicle income.
        // autoTripAll rewrites et_each_plan_all, whose own watcher then recomputes the total
        // price, so one edit updates all three fields.
        et_each_plan.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                autoTripAll()
                autoPricePlan()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Trips per vehicle only affect the per-vehicle income.
        et_each_trips.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                autoPricePlan()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The price affects both the total price and the per-vehicle income.
        et_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                autoPriceAll()
                autoPricePlan()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The total quantity changes either from autoTripAll or from the vehicle picker's sum.
        // Both paths recompute the total price through this watcher.
        et_each_plan_all.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                autoPriceAll()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Returns true only for an Enter key event, consuming it. IME actions that arrive without
        // a key event are not consumed.
        et_description.setOnEditorActionListener { v, actionId, event ->
            val hit_search = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            return@setOnEditorActionListener hit_search
        }

        // Location setup asks for permission and starts continuous updates as soon as the screen
        // opens. The buttons below only mark which view should receive the next address.
        initLocationLatLng()
        ll_this_location_zhdd.setOnClickListener {
            getThisLocation(textview_start_point)
        }
        ll_this_location_xhdz.setOnClickListener {
            getThisLocation(tv_other_customer_location)
        }
    }

    /**
     * Asks for location permission, then marks a pending request, starts the client and records
     * the target view. The next successful fix is reverse-geocoded into that view. The progress
     * dialog shown here is closed by the geocode callback, or here when permission is refused.
     */
    fun getThisLocation(textview: TextView) {
        showProgressDialog()
        doAfterPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            503,
            "此功能需要使用定位权限，用来获取位置信息",
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    takeLocation = true
                    mLocationClient?.startLocation()
                    thisLocationTextView = textview
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                    dismissProgressDialog()
                }
            })
    }

    /**
     * 切换合同时清空数据
     */
    fun clearData() {
        // Empties every field that depends on the contract and resets both lists to a single blank
        // row. It leaves mVehicledatas, settleType and the customer and contract views untouched,
        // so callers must set the new contract afterwards. The count tag is rewritten from the
        // current vehicles, which gives the text null when there are none.
        textview_content.text = ""
        textview_content.tag = null
        textview_object_mum.text = ""
        textview_object_mum.tag = null
        textview_start_point.text = ""
        textview_start_point.tag = null
        textview_end_point.text = ""
        textview_end_point.tag = null

        tv_other_customer.text = ""
        tv_other_customer.tag = null
        tv_other_customer_location.text = ""
        tv_other_customer_location.tag = null

        tv_unit.text = ""
        tv_unit.tag = null
        tv_unit2.text = ""
        tv_unit2.tag = null
        textview_dispatch_starttime.text = ""
        textview_dispatch_endtime.text = ""
        et_each_plan.setText("")
        et_each_trips.setText("")
        et_description.setText("")
        et_each_trips_all.text = ""
        et_each_plan_all.text = ""
        et_price_all.setText("")
        et_price.setText("")
        tv_price_unit.text = ""
        et_each_trips.setText("")
        et_price_plan.text = ""
        textview_select_vehicle.text = ""
        tv_dispatch_num.text = ""
        tv_dispatch_num.tag = mVehicledatas?.vehicleDataList?.size.toString()

        myAdapterOtherCustomerPay.setNewData(
            mutableListOf(
                OtherCustomer(
                    customerType = 2,
                    expenseType = "4"
                )
            )
        )
        myAdapterOtherCustomerOther.setNewData(mutableListOf(OtherCustomer(customerType = 2, expenseType = "1")))
    }

    /**
     * Total planned quantity equals single-vehicle quantity times total trips; for example, 12 per
     * vehicle and 5 trips give 60. Blank or non-numeric input leaves the total as it was.
     */
    fun autoTripAll() {
        if (et_each_plan.text != null && et_each_plan.text.toString().length > 0 && et_each_plan.text.toString() != "") {
            try {
                val dpc = et_each_plan.text.toString().toDouble()
                if (et_each_trips_all.text != null && et_each_trips_all.text.toString().length > 0 && et_each_trips_all.text.toString() != "") {
                    val trip_num = et_each_trips_all.text.toString().toDouble()
                    et_each_plan_all.text = NumUtils.getLongString(dpc * trip_num)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 自动计算单车收入
     */
    fun autoPricePlan() {
        // Per-vehicle income. Per-trip and shift orders use price times trips, for example 150 × 4
        // = 600. By-volume orders use price times quantity times trips, for example 8 × 12 × 3 =
        // 288. In that branch the trips must parse as an integer, so a decimal value leaves the
        // field as it was.
        if (et_price.text != null && et_price.text.toString().length > 0 && et_price.text.toString() != "") {
            try {
                val price = et_price.text.toString().toDouble() //单价
                if (settleType == "1" || settleType == "3") { //台班也用这个计算
                    if (et_each_trips.text != null && et_each_trips.text.toString().length > 0 && et_each_trips.text.toString() != "") {
                        val dpc = et_each_trips.text.toString().toDouble()
                        et_price_plan.text = NumUtils.getLongString(price * dpc)
                    }
                } else {
                    if (settleType == "2") {
                        if (et_each_plan.text != null && et_each_plan.text.toString().length > 0 && et_each_plan.text.toString() != "") {
                            val dpc = et_each_plan.text.toString().toDouble() //单车运输量
                            if (et_each_trips.text != null && et_each_trips.text.toString().length > 0 && et_each_trips.text.toString() != "") {
                                val dpc_num = et_each_trips.text.toString().toInt() //单车计划趟数
                                et_price_plan.text = NumUtils.getLongString(price * dpc * dpc_num)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Total price. Modes 1 and 3 use price times total trips, for example 200 × 6 = 1200, and mode
     * 2 uses price times total quantity. A blank total, a non-numeric value or any other mode
     * leaves the field as it was.
     */
    fun autoPriceAll() {
        if (et_price.text != null && et_price.text.toString().length > 0 && et_price.text.toString() != "") {
            try {
                val price = et_price.text.toString().toDouble() //单价
                if (settleType == "1") {
                    if (et_each_trips_all.text != null && et_each_trips_all.text.toString().length > 0 && et_each_trips_all.text.toString() != "") {
                        val trip_num = et_each_trips_all.text.toString().toDouble()
                        et_price_all.setText(NumUtils.getLongString(price * trip_num))
                    }
                } else if (settleType == "2") {
                    if (et_each_plan_all.text != null && et_each_plan_all.text.toString().length > 0 && et_each_plan_all.text.toString() != "") {
                        val trip_num = et_each_plan_all.text.toString().toDouble()
                        et_price_all.setText(NumUtils.getLongString(price * trip_num))
                    }
                } else if (settleType == "3") {
                    if (et_each_trips_all.text != null && et_each_trips_all.text.toString().length > 0 && et_each_trips_all.text.toString() != "") {
                        val trip_num = et_each_trips_all.text.toString().toDouble()
                        et_price_all.setText(NumUtils.getLongString(price * trip_num))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    //时间选择器day
    fun showTimePickDialogDayStartEnd(activity: FragmentActivity, textview: TextView, startTime: String, endTime: String) {
        // The lower bound is now, or the start time plus 30 minutes when that is later. The upper
        // bound is five years ahead, or the end time minus 30 minutes. If the bounds cross, the
        // maximum becomes the minimum plus one second so the picker still opens: an end 10 minutes
        // from now gives a one-second window starting now.
        val halfHour = 30 * 60 * 1000
        var currentTimeStampMin = System.currentTimeMillis()
        if (startTime != "") {
            currentTimeStampMin = Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss") + halfHour
        }

        // The last factor is a Long, so the five-year product is computed in Long.
        var currentTimeStampMax = System.currentTimeMillis() + 365 * 5 * 24 * 60 * 60 * 1000L
        if (endTime != "") {
            currentTimeStampMax = Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss") - halfHour
        }

        if (currentTimeStampMin < System.currentTimeMillis()) {
            currentTimeStampMin = System.currentTimeMillis()
        }
        if (currentTimeStampMin > currentTimeStampMax) {
            currentTimeStampMax = currentTimeStampMin + 1000
        }

        val mDialogTime = TimePickerDialog.Builder()
            .setType(Type.ALL)
            .setThemeColor(activity.resources.getColor(R.color.blue))
            .setTitleStringId("")
            .setMinMillseconds(currentTimeStampMin)
            .setMaxMillseconds(currentTimeStampMax)
            .setCallBack { timePickerView: TimePickerDialog?, millseconds: Long ->
                val s = simpleDateFormat.format(Date(millseconds))
                textview.text = s
                // Both text and tag receive the chosen time. The other picker only looks at
                // whether the tag is set.
                textview.tag = s
            }
            .build()
        mDialogTime.show(activity, activity.supportFragmentManager, "all")
    }

    /**
     * Resets the single other-customer fields. When places exist, it preselects the first one,
     * copies its price into et_price when the place has one, and lets a click choose another
     * place. With no places, a click only shows a toast. Each call replaces the previous click
     * listener.
     */
    fun configOtherPlaces(data: MutableList<OtherPlaces>) {
        tv_other_customer.text = ""
        tv_other_customer.tag = null
        tv_other_customer_location.text = ""
        tv_other_customer_location.tag = null
        if (data.isEmpty()) {
            tv_other_customer.setOnClickListener {
                showToastMessage("没有其他客户可选择")
            }
        } else {
            data[0].price?.run {
                et_price.setText(NumUtils.getLongString(toDouble()))
            }
            tv_other_customer.text = data[0].customerName
            tv_other_customer.tag = data[0].customerId
            tv_other_customer_location.text = data[0].otherAddressName
            tv_other_customer_location.tag = data[0].otherAddress
            tv_other_customer.setOnClickListener {
                val list = arrayListOf<DictData>()
                data.forEach {
                    list.add(DictData(it.customerName!!, it.customerId!!, it))
                }
                SelectDialogUtilsKotlin.selectCzDialog(
                    null,
                    tv_other_customer,
                    this,
                    1,
                    list,
                    object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                        override fun onItemClick(msg: String?, id: String?) {
                            // The chosen id is matched back to its place; an id with no match
                            // changes nothing.
                            val places = data.firstOrNull { it.customerId == id } ?: return
                            places.price?.run {
                                et_price.setText(NumUtils.getLongString(toDouble()))
                            }
                            tv_other_customer.text = places.customerName
                            tv_other_customer.tag = places.customerId
                            tv_other_customer_location.text = places.otherAddressName
                            tv_other_customer_location.tag = places.otherAddress
                        }
                    }
                )
            }
        }
    }

    /**
     * Wires the contract drop-down for the given list on every result, then applies contracts only
     * for a refresh.
     */
    private fun configDropDownPWTwo(isRefresh: Boolean, textview: TextView, valueList: MutableList<DispatchContractDetail>) {
        configPopupWindow(this, textview, valueList)

        // A refresh comes from a fresh customer pick. With no contracts, the contract and all
        // dependent fields are emptied. Otherwise the first contract is applied as if chosen from
        // the drop-down, its other places are requested, and the last order for it is loaded as a
        // template.
        if (isRefresh) {
            if (valueList.isEmpty()) {
                ToastUtils.showToastCenter("目前暂无可用合同，无法显示、选择或提交")
                textview_contract_no.text = ""
                textview_contract_no.tag = null
                clearData()
            } else {
                clearData()
                val detailData = valueList[0]
                textview.text = detailData.no
                textview.tag = detailData.id

                setUiText(detailData)
                autoPricePlan()
                autoPriceAll()

                detailData.id?.run {
                    initOtherPlaces(true, this)
                }
                initLastRecord(deptId, detailData.id)
            }
        }
    }

    /**
     * Replaces the contract view's click listener. An empty list makes clicks do nothing.
     * Otherwise each click inflates a fresh popup whose item clicks apply the contract as
     * configDropDownPWTwo does, except that the last-record query gets a null deptId.
     */
    fun configPopupWindow(context: Context, textview: TextView, valueList: MutableList<DispatchContractDetail>) {
        // Holds the popup from the latest click so the item handler can close it. It is assigned
        // right after the popup is shown, before any item can be tapped.
        var mCustomPopWindow: CustomPopWindow? = null
        textview.setOnClickListener {
            if (!valueList.isEmpty()) {
                val view2 = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                view2.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
                val adapter = cofingAdapter(context, view2, valueList)
                adapter.setOnItemChildClickListener { _, _, position ->
                    val detailData = adapter.getItem(position) ?: return@setOnItemChildClickListener
                    textview.tag = detailData.id
                    textview.text = detailData.no

                    // clearData must come before setUiText, or it would wipe the values just
                    // applied.
                    clearData()
                    setUiText(detailData)
                    autoPricePlan()
                    autoPriceAll()
                    detailData.id?.run {
                        initOtherPlaces(true, this)
                    }
                    initLastRecord(null, detailData.id)

                    mCustomPopWindow?.dissmiss()
                }
                mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(context).setView(view2).create().showAsDropDown(textview, 0, 5)
            }
        }
    }

    /**
     * Copies a contract's address, content, quantities, units and price into the form. It then
     * adopts the contract's settleType and settleOption and restyles the views to match.
     */
    fun setUiText(it: DispatchContractDetail) {
        textview_start_point.text = it.settlePlaceAddressName
        textview_start_point.tag = it.settlePlaceAddress

        //营运类型id
        textview_content.text = it.transportContentName
        textview_content.tag = it.transportContent
        if (!Utils.isNullAndT(it.transportMun) && !Utils.isNullAndT(it.progress)) {
            // Remaining quantity is the contract total minus progress; for example, 1000 − 250 =
            // 750 is shown as 750 plus the unit. The tag keeps the number for submit. If either
            // value is missing, 0 is shown.
            val cha = it.transportMun.toDouble() - it.progress.toDouble()
            val longString = NumUtils.getLongString(cha)
            textview_object_mum.text = longString + it.transportUnitName
            textview_object_mum.tag = longString
        } else {
            textview_object_mum.text = "0" + it.transportUnitName
            textview_object_mum.tag = 0
        }
        //营运单位id
        tv_unit.text = it.transportUnitName
        tv_unit.tag = it.transportUnit
        tv_unit2.text = it.transportUnitName
        tv_unit2.tag = it.transportUnit
        et_each_plan.setText(it.vehicleSingleVolume ?: "")
        et_price.setText(NumUtils.getLongString(it.price) ?: "")
        // The mode fields must be assigned before setUiStyle and before the caller runs the
        // auto-calculations, which all read them.
        settleType = it.settleType
        transportContent = it.transportContent
        settleOption = it.settleOption
        tv_price_unit.text = "元/" + (if (it.settleType == "1") "趟" else if (it.settleType == "2") it.transportUnitName else "台班")
        setUiStyle()
    }

    /**
     * Shows and hides views by settleType. Shift mode hides the quantity, unloading and
     * extra-customer sections and relabels the address as a task address. Per-trip shows the pay
     * list. By-volume shows the single other customer and the other list. Both non-shift branches
     * recompute the total quantity.
     */
    fun setUiStyle() {
        if (settleType == "3") {
            ll_hwlx.visibility = View.GONE
            tv_htsyl_name.text = "单价"
            textview_object_mum.visibility = View.GONE
            tv_dj_redalert.visibility = View.GONE
            tv_dj_name.visibility = View.GONE
            tv_zhdd_name.text = "任务地址"
            textview_start_point.hint = "请点击选择任务地址"
            ll_xhdd.visibility = View.GONE
            tv_zjhl_name.text = "计划总收入"
            et_each_trips_all.visibility = View.GONE
            tv_zjhl_tang.visibility = View.GONE
            et_each_plan_all.visibility = View.GONE
            tv_unit.visibility = View.GONE
            et_each_plan.visibility = View.GONE
            tv_dcjhl_tang.text = "台班"
            tv_unit2.visibility = View.GONE
            ll_rv_pay.visibility = View.GONE
            ll_other_pay.visibility = View.GONE
            ll_other_xckh.visibility = View.GONE
            ll_other_xckh_dd.visibility = View.GONE
        } else {
            if (settleType == "1") { //按趟
                ll_hwlx.visibility = View.VISIBLE
                tv_htsyl_name.text = "合同剩余量:"
                textview_object_mum.visibility = View.VISIBLE
                tv_dj_redalert.visibility = View.VISIBLE
                tv_dj_name.visibility = View.VISIBLE
                tv_zhdd_name.text = "装货地址:"
                textview_start_point.hint = "请点击选择装货地址"
                tv_zjhl_name.text = "总计划量:"
                et_each_trips_all.visibility = View.VISIBLE
                tv_zjhl_tang.visibility = View.VISIBLE
                et_each_plan_all.visibility = View.VISIBLE
                tv_unit.visibility = View.VISIBLE
                et_each_plan.visibility = View.VISIBLE
                tv_dcjhl_tang.text = "趟"
                tv_unit2.visibility = View.VISIBLE
                ll_rv_pay.visibility = View.VISIBLE
                ll_other_pay.visibility = View.GONE
                ll_other_xckh.visibility = View.GONE
                ll_other_xckh_dd.visibility = View.GONE
                autoTripAll()
            } else { //按量
                ll_hwlx.visibility = View.VISIBLE
                tv_htsyl_name.text = "合同剩余量:"
                textview_object_mum.visibility = View.VISIBLE
                tv_dj_redalert.visibility = View.VISIBLE
                tv_dj_name.visibility = View.VISIBLE
                tv_zhdd_name.text = "装货地址:"
                textview_start_point.hint = "请点击选择装货地址"
                tv_zjhl_name.text = "总计划量:"
                et_each_trips_all.visibility = View.VISIBLE
                tv_zjhl_tang.visibility = View.VISIBLE
                et_each_plan_all.visibility = View.VISIBLE
                tv_unit.visibility = View.VISIBLE
                et_each_plan.visibility = View.VISIBLE
                tv_dcjhl_tang.text = "趟"
                tv_unit2.visibility = View.VISIBLE
                ll_rv_pay.visibility = View.GONE
                ll_other_pay.visibility = View.VISIBLE
                ll_other_xckh.visibility = View.VISIBLE
                ll_other_xckh_dd.visibility = View.VISIBLE
                // With settleOption 0 the main address is the loading side and the other customer
                // unloads. With 1 the roles swap. Any other value keeps the labels set just above.
                if (settleOption == "0") { //接货  其他客户是卸货地址
                    tv_zhdd_name.text = "装货地址:"
                    textview_start_point.hint = "请点击选择装货地址"
                    tv_other_customer_name.text = "卸货客户:"
                    tv_other_customer_location_name.text = "卸货地址:"
                    tv_other_customer_location.hint = "请点击选择卸货地址"
                } else if (settleOption == "1") { //送货  其他客户是接货地址
                    tv_zhdd_name.text = "卸货地址:"
                    textview_start_point.hint = "请点击选择卸货地址"
                    tv_other_customer_name.text = "装货客户:"
                    tv_other_customer_location_name.text = "装货地址:"
                    tv_other_customer_location.hint = "请点击选择装货地址"
                }
                autoTripAll()
            }
        }
    }

    /**
     * Builds the contract list inside the popup view. Its child clicks are what configPopupWindow
     * listens to.
     */
    fun cofingAdapter(
        context: Context,
        contentView: View,
        arrayList: MutableList<DispatchContractDetail>
    ): DropDownConfigAdapter1 {
        val recycleView = contentView.findViewById<View>(R.id.dropDownList) as RecyclerView
        recycleView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = DropDownConfigAdapter1()
        recycleView.adapter = adapter
        adapter.setNewData(arrayList)
        return adapter
    }

    /**
     * The plain submit path, always unconfirmed.
     */
    private fun createDispatch() {
        createDispatch(false)
    }

    //确认提交
    internal fun createDispatch(affirmed: Boolean) {
        // Validates the form for the current settleType, builds the request map and sends it. Each
        // checkBlankBase that yields null ends the method, with its text as the prompt, so fields
        // are checked in the order written. affirmed is true only when the call comes from the 402
        // confirmation dialog.
        val customerName = textview_customer_name.checkBlankBase("请选择客户名称") ?: return
        val contractNo = textview_contract_no.checkBlankBase("请选择合同") ?: return
        var startAddress: String
        var startTime: String
        var endTime: String
        var vehicleSingleVolume: String
        var singleNum: String
        var depatchVehiclePrice: String
        val list = arrayListOf<OtherCustomer>()
        // Shift orders have no per-vehicle quantity, and the trips field holds the shift count.
        if (settleType == "3") {
            startAddress = textview_start_point.checkBlankBase("请选择任务地址") ?: return
            startTime = textview_dispatch_starttime.checkBlankBase("请选择出车时间") ?: return
            endTime = textview_dispatch_endtime.checkBlankBase("请选择收车时间") ?: return
            depatchVehiclePrice = et_price.checkBlankBase("单价不能为空") ?: return
            singleNum = et_each_trips.checkBlankBase("单车计划量不能为空") ?: return
            vehicleSingleVolume = ""
        } else {
            if (settleType == "1") {
                startAddress = textview_start_point.checkBlankBase("请选择装货地址") ?: return
                startTime = textview_dispatch_starttime.checkBlankBase("请选择出车时间") ?: return
                endTime = textview_dispatch_endtime.checkBlankBase("请选择收车时间") ?: return
                vehicleSingleVolume = et_each_plan.checkBlankBase("单车计划量不能为空") ?: return
                singleNum = et_each_trips.checkBlankBase("单车计划趟数不能为空") ?: return
                depatchVehiclePrice = et_price.checkBlankBase("运输单价不能为空") ?: return
                //---多客户---
                var isCustomerName = false
                myAdapterOtherCustomerPay.data.forEach {
                    if (!Utils.isNullAndT(it.customerAddressName)) {
                        list.add(it)
                        isCustomerName = true
                    }
                }
                if (!isCustomerName) {
                    showToastMessage("请至少选择一个卸货地址")
                    return
                }
                // Checks every pay row. A nonzero price without a customer is refused, and no two
                // rows may share a customer name. Rows without a name have their expense type
                // cleared.
                val hashMap1 = hashMapOf<String, String>()
                myAdapterOtherCustomerPay.data.forEach {
                    if (!Utils.isNullAndT(it.price) && it.price != 0.0 && Utils.isNullAndT(it.customerName)) {
                        showToastMessage("请选择客户")
                        return
                    }
                    if (!Utils.isNullAndT(it.customerName)) {
                        if (hashMap1[it.customerName] == null) {
                            hashMap1[it.customerName!!] = ""
                        } else {
                            showToastMessage("两组的其他客户名称不能相同")
                            return
                        }
                    } else {
                        it.expenseType = null
                    }
                }
                //---多客户---
            } else {
                // The prompts reuse the current labels, so they name loading or unloading
                // according to settleOption.
                startAddress = textview_start_point.checkBlankBase("请选择${tv_zhdd_name.text}") ?: return
                startTime = textview_dispatch_starttime.checkBlankBase("请选择出车时间") ?: return
                endTime = textview_dispatch_endtime.checkBlankBase("请选择收车时间") ?: return
                //---多客户---
                val customerName2 = tv_other_customer.checkBlankBase("请选择${tv_other_customer_name.text}") ?: return
                val location2 = tv_other_customer_location.checkBlankBase(
                    "请选择${tv_other_customer_location_name.text}"
                ) ?: return
                //---多客户---
                vehicleSingleVolume = et_each_plan.checkBlankBase("单车计划量不能为空") ?: return
                singleNum = et_each_trips.checkBlankBase("单车计划趟数不能为空") ?: return
                depatchVehiclePrice = et_price.checkBlankBase("运输单价不能为空") ?: return
                //---多客户---
                myAdapterOtherCustomerOther.data.forEach {
                    if (!Utils.isNullAndT(it.customerName)) {
                        val bean = SerializableUtils.copy(it) as OtherCustomer
                        bean.customerType = null
                        list.add(bean)
                    }
                }
                // Adds the single other customer, priced at the transport price: type 4 when
                // settleOption is 0 and type 3 when it is 1. Any other option adds nothing.
                if (settleOption == "0") {
                    list.add(
                        OtherCustomer(
                            tv_other_customer.tag.toString(),
                            customerName2,
                            4,
                            depatchVehiclePrice.toDouble(),
                            tv_other_customer_location.tag.toString(),
                            location2
                        )
                    )
                } else if (settleOption == "1") {
                    list.add(
                        OtherCustomer(
                            tv_other_customer.tag.toString(),
                            customerName2,
                            3,
                            depatchVehiclePrice.toDouble(),
                            tv_other_customer_location.tag.toString(),
                            location2
                        )
                    )
                }

                // Named rows need an expense type and a name no other row uses. Unnamed rows have
                // their expense type cleared.
                val hashMap1 = hashMapOf<String, String>()
                myAdapterOtherCustomerOther.data.forEach {
                    if (!Utils.isNullAndT(it.customerName)) {
                        if (Utils.isNullAndT(it.expenseType)) {
                            showToastMessage("请选择${it.customerName}的科目")
                            return
                        }
                        if (hashMap1[it.customerName] == null) {
                            hashMap1[it.customerName!!] = ""
                        } else {
                            showToastMessage("两组的其他客户名称不能相同")
                            return
                        }
                    } else {
                        it.expenseType = null
                    }
                }
                //---多客户---
            }
        }

        // At least one vehicle is required in every mode.
        if (mVehicledatas == null || mVehicledatas!!.vehicleDataList == null || mVehicledatas!!.vehicleDataList.isEmpty()) {
            showToastMessage("请选择车辆")
            return
        }

        // Shift orders sum jobNum and drop singleRoundNum; the other modes sum singleRoundNum and
        // drop jobNum. Missing or non-numeric values add nothing. A zero sum means no vehicle
        // carries the field the current mode needs, so the user is told to pick vehicles again.
        var totalDpc = 0.0
        var jobNumAll = 0.0
        mVehicledatas!!.vehicleDataList.forEach {
            // Every vehicle needs a driver before anything is sent.
            if (Utils.isNull(it.driverName)) {
                showToastMessage("请选择${it.vehicleNumName}的司机")
                return
            }
            if (settleType == "3") {
                it.singleRoundNum = null
                try {
                    jobNumAll += it.jobNum!!.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                it.jobNum = null
                try {
                    totalDpc += it.singleRoundNum!!.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // jobNum is added only for shift orders. The remaining keys are filled for every mode, and
        // optional ones only when their tag is set.
        val params = hashMapOf<String, Any?>()
        if (settleType == "3") {
            if (jobNumAll == 0.0) {
                showToastMessage("已切换合同请重新选择车辆")
                return
            }
            params["jobNum"] = jobNumAll
        } else {
            if (totalDpc == 0.0) {
                showToastMessage("已切换合同请重新选择车辆")
                return
            }
        }
        showProgressDialog()
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["singleVolume"] = vehicleSingleVolume
        params["singleNum"] = singleNum //单车计划趟数
        params["depatchVehicleDtls"] = mVehicledatas!!.vehicleDataList as Any
        params["remark"] = et_description.text.toString()
        params["customerName"] = customerName
        // These values come from tags written by the pickers and loaders. Text alone is not
        // enough, because the ids live in the tags.
        params["customerId"] = textview_customer_name.tag.toString()
        params["settlePlaceAddress"] = textview_start_point.tag.toString()
        params["settlePlaceAddressName"] = startAddress
        params["contractNo"] = contractNo
        params["contractId"] = textview_contract_no.tag.toString()
        if (textview_content.tag != null) {
            params["transportContent"] = textview_content.tag.toString()
        }
        //营运单位
        if (tv_unit.tag != null) {
            params["transportUnit"] = tv_unit.tag.toString()
        }
        //合同剩余量
        if (textview_object_mum.tag != null) {
            params["contractResidue"] = textview_object_mum.tag.toString()
        }
        //派车数量
        if (tv_dispatch_num.tag != null) {
            params["deptVehicleCount"] = tv_dispatch_num.tag.toString()
        }
        //计算方式
        params["settleType"] = settleType
        //运输单价
        params["depatchVehiclePrice"] = depatchVehiclePrice
        //singleNum 单车计划趟数
        params["singleNum"] = et_each_trips.text.toString()
        //单车收益
        params["singleAmount"] = et_price_plan.text.toString()
        //合计收益
        params["depatchVehicleAmount"] = "" //这里不用
        settleOption?.run {
            params["settleOption"] = this //接货  送货
        }
        params["version"] = mCurrentTimeMillis //版本号
        // Shift orders send no extra customers.
        if (settleType != "3") {
            params["otherCusts"] = list as Any
        }
        // An id turns the request into an edit. A new order instead carries the fleet's department
        // and a client-source marker.
        if (id != null) {
            params["id"] = id!!//这里是修改，不是新建
        } else {
            params["fleetId"] = applicationDeptId
            params["clentSource"] = "android"
        }
        params["affirmed"] = affirmed
        // The map may hold null values, and the cast only changes the declared type for the
        // ViewModel call.
        @Suppress("UNCHECKED_CAST")
        mViewModel.checkProcessDepatchSubmit(params as HashMap<String, Any>)
    }

    /**
     * Contract rows for the popup. The row's text is registered as a child click, which
     * configPopupWindow handles.
     */
    open class DropDownConfigAdapter1 : BaseAbstractAdapter<DispatchContractDetail, BaseViewHolder>(R.layout.item_simple_list) {
        override fun convert(helper: BaseViewHolder?, item: DispatchContractDetail?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_text, item.no).addOnClickListener(R.id.tv_text)
        }
    }

    /**
     * Only successful results are handled. Each branch expects a result intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                BusinessDispatchSelectVehicleActivity.SELECT_REQUESTCODE -> {
                    val string_data = data!!.getStringExtra("string_data")
                    // The picker returns the vehicle list as JSON. The label lists plate names
                    // separated by tabs.
                    mVehicledatas = string_data?.let {
                        CommonConfig.fromJson(
                            it,
                            BusinessDispatchSelectVehicleActivity.VehicleDataList::class.java
                        )
                    }
                    //车辆
                    var vehicle = ""
                    mVehicledatas!!.vehicleDataList.forEach {
                        vehicle += it.vehicleNumName + "\t"
                    }
                    // A nonzero sum from the picker becomes the total trips, which then drives the
                    // total quantity and the total price. Zero leaves the old total in place.
                    val double_extra = data.getDoubleExtra("string_data_sum_all", 0.0)
                    if (double_extra != 0.0) {
                        et_each_trips_all.text = double_extra.toString()
                        autoTripAll()
                        autoPriceAll()
                    }
                    textview_select_vehicle.text = vehicle
                    tv_dispatch_num.text = "共" + mVehicledatas!!.vehicleDataList.size + "辆"
                    tv_dispatch_num.tag = mVehicledatas!!.vehicleDataList.size.toString()
                }
                REQUEST_CODE_POINT_START -> {
                    // The map picker returns address text and a coordinate string. The coordinate
                    // goes into the tag, and submit sends it as the address.
                    val address_result = data!!.getStringExtra("key_location_address_string")
                    val pointLatLng_result = data.getStringExtra("key_location_latitude")
                    textview_start_point.text = address_result
                    textview_start_point.tag = pointLatLng_result
                }
                REQUEST_CODE_POINT_END -> {
                    val address_result = data!!.getStringExtra("key_location_address_string")
                    val pointLatLng_result = data.getStringExtra("key_location_latitude")
                    tv_other_customer_location.text = address_result
                    tv_other_customer_location.tag = pointLatLng_result
                }
                // The address goes into the pay row saved in resultItem when the picker was
                // opened, then the list is redrawn.
                REQUEST_CODE_POINT_END_AS_LIST -> {
                    val address_result = data!!.getStringExtra("key_location_address_string")
                    val pointLatLng_result = data.getStringExtra("key_location_latitude")
                    //设置其他客户
                    if (resultItem != null) {
                        resultItem!!.customerAddressName = address_result
                        resultItem!!.customerAddress = pointLatLng_result
                        myAdapterOtherCustomerPay.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Its result arrives through mListOtherCustomer, which replaces the other list.
     */
    fun dispatchVehicleExpenseCustomers(customerId: String?) {
        showProgressDialog()
        mViewModel.dispatchVehicleExpenseCustomers(customerId)
    }

    /**
     * Editing loads the order's detail. A new order loads the last record for deptId as a
     * template. Both results are handled by the same detail observer.
     */
    fun initData() {
        if (id != null) {
            //查询派车单详情
            showProgressDialog()
            mViewModel.checkProcessDepatchDetailAndState(id!!, null)
        } else {
            //查询上一单录入
            initLastRecord(deptId, null)
        }
    }

    fun initLastRecord(deptId: String?, contractID: String?) {
        showProgressDialog()
        // The ViewModel fills mDepatchVehicleDetailData from the last order, optionally narrowed
        // to one contract.
        mViewModel.checkProcessDepatchLastRecord(deptId, contractID, "1")
    }

    fun initOtherPlaces(isRefresh: Boolean, contractId: String) {
        showProgressDialog()
        // isRefresh is handed to the ViewModel. The observer calls configOtherPlaces, which resets
        // the other-customer fields in both cases.
        mViewModel.checkDepatchOtherPlaces(isRefresh, contractId)
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    /**
     * Always true, so the isc checks in MyAdapterOtherCustomerOther never block a click.
     */
    val isc: Boolean
        get() {
            return true
        }

    /**
     * Edits pay-list rows in place. Each row has a customer, a price, an address from the map or
     * the current location, and a disposal-fee type. Changes are written straight into the
     * OtherCustomer items, which createDispatch later reads from data.
     */
    inner class MyAdapterOtherCustomerDregs :
        BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_insert_other_customer_dregs) {
        var expenseTypeList: MutableList<DictData> = mutableListOf(
            DictData("处置费（支出）", "4", ""),
            DictData("处置费（收入）", "3", "")
        )

        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            if (helper == null || item == null) return
            // Rows without a type default to disposal expense, matching the first entry of
            // expenseTypeList.
            if (Utils.isNullAndT(item.expenseType)) {
                item.expenseType = "4"
            }
            // Each bind adds fresh TextWatchers tied to this item. Keeping the holder out of
            // recycling stops a view from carrying watchers for another item.
            helper.setIsRecyclable(false)
            val activity: Activity = mContext as Activity
            val editName = helper.getView<EditText>(R.id.et_other_customer)
            val editPrice = helper.getView<EditText>(R.id.tv_price)
            // Only the last row shows the add button, so new rows are appended from the bottom.
            helper.setText(R.id.tv_add, "添加其他客户")
                .setGone(R.id.tv_add, helper.layoutPosition == data.size - 1)
                .setText(R.id.et_other_customer, item.customerName)
                .setText(R.id.tv_price, item.price?.toString())
                .setText(R.id.textview_end_point, item.customerAddressName)
                .setText(
                    R.id.tv_lx, if (item.expenseType == "1") "装车费" else if (item.expenseType == "2") "卸车费" else if (item.expenseType == "3") "处置费（收入）" else if (item.expenseType == "4") "处置费（支出）" else ""
                )
                .setOnClickListener(R.id.tv_lx) {
                    SelectDialogUtilsKotlin.selectCzDialog(
                        null,
                        null,
                        this@BusinessDispatchInsertActivity,
                        1,
                        expenseTypeList,
                        object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                            override fun onItemClick(msg: String?, id: String?) {
                                helper.setText(R.id.tv_lx, msg)
                                item.expenseType = id
                                item.expenseTypeName = msg
                            }
                        }
                    )
                }
                .setOnClickListener(R.id.tv_select) {
                    // The sixth argument is 4 for per-trip orders, 5 for by-volume orders and null
                    // otherwise. A choice writes name and id into the item and redraws the list.
                    CacheDataUtils.selectCzDialog(
                        "customerName",
                        "StringAndCust",
                        editName,
                        activity,
                        1,
                        if (settleType == "1") "4" else if (settleType == "2") "5" else null,
                        object : CacheDataUtils.DialogMsgCallBack {
                            override fun onItemClick(msg: String?, id: String?) {
                                item.customerName = msg
                                item.customerId = id
                                notifyDataSetChanged()
                            }
                        }
                    )
                }
                .setOnClickListener(R.id.tv_add) {
                    // The new row goes right after this one and inherits its customerType, with a
                    // default disposal-expense type.
                    data.add(helper.layoutPosition + 1, OtherCustomer(customerType = item.customerType, expenseType = "4"))
                    notifyDataSetChanged()
                }
                .setText(R.id.tv_delete, if (helper.layoutPosition == 0) "清空" else "删除")
                .setOnClickListener(R.id.tv_delete) {
                    // Row 0 is cleared rather than removed, so the list always keeps at least one
                    // row.
                    if (helper.layoutPosition != 0) {
                        data.removeAt(helper.layoutPosition)
                        notifyDataSetChanged()
                    } else {
                        item.customerName = ""
                        item.customerId = ""
                        item.customerAddress = ""
                        item.customerAddressName = ""
                        item.price = null
                        notifyDataSetChanged()
                    }
                }
                .setOnClickListener(R.id.textview_map_sel_end) {
                    // The row is remembered before the picker opens, because onActivityResult
                    // writes the address into resultItem.
                    resultItem = item
                    ActivityUtils.startSelectLocationActivity(
                        activity,
                        "1",
                        item.customerAddress,
                        item.customerAddressName,
                        REQUEST_CODE_POINT_END_AS_LIST
                    )
                }
                .setOnClickListener(R.id.ll_this_location_end_point) {
                    // Both flags and the row must be set before the location request, because the
                    // geocode callback reads them to route the address into the item.
                    isAdapterLocation = true
                    resultItem = item
                    getThisLocation(helper.getView(R.id.textview_end_point))
                }
            // Only text typed while the field has focus is written back, so text set during
            // binding does not overwrite the item.
            editName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (editName.hasFocus()) {
                        item.customerName = s.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            editPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (editPrice.hasFocus()) {
                        // Non-numeric price text stores null.
                        item.price = s.toString().toDoubleOrNull()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Old rows of an approved order are shown read-only, without select or delete.
            if (item.isOld) {
                if (mDetailData?.state == true) { //已审核的不能编辑
                    setGrayUi(helper.getView<TextView>(R.id.tv_lx))
                    setGrayUi(editPrice)
                    setGrayUi(editName)
                    helper.setGone(R.id.tv_select, false).setGone(R.id.tv_delete, false)
                        .setBackgroundRes(R.id.ll_khmc, R.color.white)
                }
            }
        }
    }

    /**
     * Edits other-list rows for by-volume orders, with loading and unloading fee types. It follows
     * the same in-place editing scheme as the pay list, but every click is guarded by isc.
     */
    inner class MyAdapterOtherCustomerOther :
        BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_insert_other_customer_other) {
        var expenseTypeList: MutableList<DictData> = mutableListOf(
            DictData("装车费", "1", ""),
            DictData("卸车费", "2", "")
        )

        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            if (helper == null || item == null) return
            helper.setIsRecyclable(false)
            val activity: Activity = mContext as Activity
            val editName = helper.getView<EditText>(R.id.et_other_customer)
            val editPrice = helper.getView<EditText>(R.id.tv_price)
            // The add label depends on customerType. The button shows only on the last row, and
            // never when the list has exactly two rows.
            helper.setText(R.id.tv_add, if (item.customerType == 1) "添加其他收入客户" else "添加其他支出客户")
                .setGone(R.id.tv_add, helper.layoutPosition == data.size - 1 && data.size != 2)
                .setText(R.id.et_other_customer, item.customerName)
                .setText(R.id.tv_price, item.price?.toString())
                .setText(
                    R.id.tv_lx, if (item.expenseType == "1") "装车费" else if (item.expenseType == "2") "卸车费" else ""
                )
                .setOnClickListener(R.id.tv_select) {
                    if (!isc) {
                        return@setOnClickListener
                    }
                    CacheDataUtils.selectCzDialog(
                        "customerName",
                        "StringAndCust",
                        editName,
                        activity,
                        1,
                        if (settleType == "1") "4" else if (settleType == "2") "5" else null,
                        object : CacheDataUtils.DialogMsgCallBack {
                            override fun onItemClick(msg: String?, id: String?) {
                                item.customerName = msg
                                item.customerId = id
                                notifyDataSetChanged()
                            }
                        }
                    )
                }
                .setOnClickListener(R.id.tv_add) {
                    if (!isc) {
                        return@setOnClickListener
                    }
                    // The new row inherits customerType and defaults to the loading-fee type.
                    data.add(helper.layoutPosition + 1, OtherCustomer(customerType = item.customerType, expenseType = "1"))
                    notifyDataSetChanged()
                }
                .setText(R.id.tv_delete, if (helper.layoutPosition == 0) "清空" else "删除")
                .setOnClickListener(R.id.tv_delete) {
                    if (!isc) {
                        return@setOnClickListener
                    }
                    // Row 0 is cleared rather than removed, so the list keeps at least one row.
                    if (helper.layoutPosition != 0) {
                        data.removeAt(helper.layoutPosition)
                        notifyDataSetChanged()
                    } else {
                        item.customerName = ""
                        item.customerId = ""
                        item.customerAddress = ""
                        item.customerAddressName = ""
                        item.price = null
                        notifyDataSetChanged()
                    }
                }
                .setOnClickListener(R.id.tv_lx) {
                    if (!isc) {
                        return@setOnClickListener
                    }
                    SelectDialogUtilsKotlin.selectCzDialog(
                        null,
                        null,
                        this@BusinessDispatchInsertActivity,
                        1,
                        expenseTypeList,
                        object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                            override fun onItemClick(msg: String?, id: String?) {
                                helper.setText(R.id.tv_lx, msg)
                                item.expenseType = id
                                item.expenseTypeName = msg
                            }
                        }
                    )
                }
            editName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (editName.hasFocus()) {
                        item.customerName = s.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            editPrice.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (editPrice.hasFocus()) {
                        item.price = s.toString().toDoubleOrNull()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Old rows of an approved order are read-only, and their add button is hidden as well.
            if (item.isOld) {
                if (mDetailData?.state == true) { //已审核的不能编辑
                    setGrayUi(helper.getView<TextView>(R.id.tv_lx))
                    setGrayUi(editPrice)
                    setGrayUi(editName)
                    helper.setGone(R.id.tv_add, false).setGone(R.id.tv_select, false).setGone(R.id.tv_delete, false)
                        .setBackgroundRes(R.id.ll_khmc, R.color.white)
                }
            }
        }
    }

    /**
     * Runs for every update from the continuous client. It always records the point, but it asks
     * for an address only while a request is pending. A failed fix is only logged, and the pending
     * flag stays set.
     */
    var mLocationListener: AMapLocationListener = AMapLocationListener { location ->
        if (null != location) {
            var currentLat = ""
            var currentLon = ""
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (location.errorCode == 0) {
                val locationType = location.locationType//获取当前定位结果来源，如网络定位结果，详见定位类型表

                currentLat = location.latitude.toString()
                currentLon = location.longitude.toString()
                latLonPoint = LatLonPoint(currentLat.toDouble(), currentLon.toDouble())
                Log.i("currentLocation", "currentLat : $currentLat currentLon : $currentLon")
                if (takeLocation) {
                    // Each pending request sends one reverse-geocode query for the current point.
                    // The reply arrives in the OnGeocodeSearchListener set up in
                    // initLocationLatLng.
                    val query = RegeocodeQuery(latLonPoint!!, 200f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    if (geocodeSearch != null) {
                        geocodeSearch!!.getFromLocationAsyn(query)
                    }
                }
            } else {
                //定位失败
                Log.e(
                    "AmapError", "location Error, ErrCode:"
                            + location.errorCode + ", errInfo:"
                            + location.errorInfo
                )
            }
        }
    }

    /**
     * Creates the high-accuracy location client, with the listener above and a 1000 ms interval,
     * and the geocoder with its result handler. It then asks for permission and starts updates
     * right away when permission is granted.
     */
    private fun initLocationLatLng() {
        //声明mLocationClient对象
        mLocationClient = AMapLocationClient(applicationContext)
        //设置定位监听
        mLocationClient!!.setLocationListener(mLocationListener)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption?.interval = 1000
        //设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)


        geocodeSearch = GeocodeSearch(this)
        geocodeSearch!!.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            // Closes the progress dialog shown by getThisLocation. A failed or empty result clears
            // both request flags and leaves the target view unchanged.
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                dismissProgressDialog()
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
                    takeLocation = false
                    isAdapterLocation = false
                    return
                }
                if (takeLocation) {
                    val address = result.regeocodeAddress.formatAddress
                    LogUtils.d("完整地址----------$address")
                    // The formatted address becomes the view text, and the queried point's string
                    // form becomes the tag that submit sends.
                    thisLocationTextView?.text = address
                    thisLocationTextView?.tag = result.regeocodeQuery.point.toString()
                    takeLocation = false
                    // Pay-list requests also update the remembered row. The view shown there is
                    // updated directly without redrawing the list.
                    if (isAdapterLocation) {
                        if (resultItem != null) {
                            resultItem!!.customerAddressName = address
                            resultItem!!.customerAddress = result.regeocodeQuery.point.toString()
                        }
                        isAdapterLocation = false
                    }
                }
            }

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
            }
        })
        // Uses the same request code as getThisLocation. Refusal leaves the client idle, and the
        // buttons ask again.
        doAfterPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            503,
            "派车需要定位权限，用来获取位置信息",
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    mLocationClient?.startLocation()
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                }
            })
    }

    /**
     * Request codes that onActivityResult tells apart: start address, single other-customer
     * address, and a pay-list row address.
     */
    companion object {
        const val REQUEST_CODE_POINT_START = 201
        const val REQUEST_CODE_POINT_END = 202
        const val REQUEST_CODE_SELECT_NAME = 203
        const val REQUEST_CODE_POINT_END_AS_LIST = 204
    }
}
