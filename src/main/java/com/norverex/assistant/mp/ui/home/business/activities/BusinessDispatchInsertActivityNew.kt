/*
 * Runs a form that creates or edits a vehicle dispatch order and submits it through
 * BusinessViewModel. onCreate calls initView, which installs listeners, default list rows, a
 * default start time and the location client, and then initData, which loads an existing order by
 * id or asks for the latest record. The observers in startObserve fill the fields. Each field's
 * text is what the user sees, and its tag carries the id or coordinate string that createDispatch
 * reads later. The shared settleType picks the layout, the totals formulas and the submit checks.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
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
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.GetIntUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Much of the form's state lives in view text and tags, so any code that clears or refills a field
 * must keep both in step. createDispatch reads the tags for ids and coordinates, and the
 * computations and checks read the text.
 */
class BusinessDispatchInsertActivityNew : XBaseActivity<BusinessViewModel>() {

    /**
     * Comes from the launching intent. When Utils.isNullAndT flags it, the vehicle picker opens
     * BusinessDispatchAdminSelectVehicleActivity instead of BusinessDispatchSelectVehicleActivity.
     * It is also passed to initLastRecord, both at start and after a contract is chosen.
     */
    private val deptId: String? by bindExtra("deptId")
    /**
     * A non-null id puts the activity in edit mode. initData then loads that order, loaded extra
     * customers are marked isOld, customer and contract are grayed out, and createDispatch sends
     * "id" instead of "fleetId" and "clentSource".
     */
    val id: String? by bindExtra("id")//修改
    /**
     * Set only when a loaded order has an id. Both list adapters read its state: rows marked isOld
     * are locked only while this is non-null and its state is true.
     */
    var mDetailData: DepatchVehicleDetailData? = null
    /**
     * Holds "1", "2" or "3". It is overwritten from the loaded order in startObserve and from the
     * chosen contract in setUiText. setUiStyle, autoPricePlan, autoPriceAll, createDispatch and
     * the vehicle picker extras all branch on it, so it must be assigned before those run.
     */
    var settleType: String = "1"//计费方式 1 趟 2 运输单位 3 台班
    var transportContent: String? = "1"//运输内容
    /**
     * Only read when settleType is "2". "0" and "1" swap the loading and unloading labels in
     * setUiStyle and give customerType 4 or 3 to the single other customer that createDispatch
     * adds.
     */
    var settleOption: String? = "0"//结算方式 0 自运自卸 1 转委托承运
    /**
     * Replaced on every successful fix and used as the point of the reverse-geocode query.
     */
    var latLonPoint: LatLonPoint? = null
    /**
     * Captured once in initView and sent as "version" with every submit from this activity
     * instance, so repeated submits carry the same value.
     */
    var mCurrentTimeMillis: Long = 0L
    /**
     * Filled either from the loaded order's vehicle details or from the JSON the vehicle picker
     * returns. It is serialized back as "string_data" when the picker opens again, and its list is
     * submitted as depatchVehicleDtls after createDispatch has nulled one of the two per-vehicle
     * counts.
     */
    var mVehicledatas: BusinessDispatchSelectVehicleActivity.VehicleDataList? = null
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Created in initLocationLatLng; its listener receives the reverse-geocode result for a
     * user-requested location.
     */
    var geocodeSearch: GeocodeSearch? = null//地址转化调用
    /**
     * Set to true only by getThisLocation and by the row location button in the pay adapter. The
     * location listener only starts a reverse-geocode while this is true. The geocode callback
     * clears it after a result or a failure, so automatic fixes from the startup request only
     * update latLonPoint.
     */
    var takeLocation: Boolean = false//是否获取到的是当前位置
    /**
     * Target of the next geocoded address for the two form-level location buttons; the row
     * location button sets it to null so only the row is updated.
     */
    var thisLocationTextView: TextView? = null//当前位置点击的按钮
    /**
     * True only between a row location request and the next geocode callback. While it is true,
     * the address is also copied into resultItem.
     */
    var isAdapterLocation: Boolean = false//是否是适配器的当前位置点击
    /**
     * Shared by several result paths: the customer picker (REQUEST_CODE_SELECT_NAME), the row map
     * picker (REQUEST_CODE_POINT_END_AS_LIST) and the row location button. Each path writes into
     * whichever row set it last.
     */
    var resultItem: OtherCustomer? = null//适配器适配的当前点击的item
    val isc: Boolean
        get() = true

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    /**
     * Registers every LiveData observer. Each handler first dismisses the progress dialog that the
     * matching request showed.
     */
    override fun startObserve() {
        mViewModel.mDepatchVehicleDetailData.observe(this, Observer {
            dismissProgressDialog()
            //没有数据时不处理
            if (Utils.isNullAndT(it.id)) {
                return@Observer
            }
            // Stores the order and its settleType, transportContent and settleOption before any UI
            // work, because setUiStyle and autoPricePlan at the end of this handler read these
            // fields.
            mDetailData = it
            settleType = it.settleType
            transportContent = it.transportContent
            settleOption = it.settleOption
            findViewById<TextView>(R.id.textview_customer_name).text =
                it.customerName
            findViewById<TextView>(R.id.textview_customer_name).tag =
                it.customerId
            // If this contract list comes back with isRefresh false, configDropDownPWTwo only
            // rebinds the contract popup. The contract values filled here are then not cleared or
            // replaced by the first contract.
            mViewModel.queryWorkContract(false, it.customerId)//查询此客户名称的所有合同
            // With isRefresh false, the other-places observer only installs the picker listener on
            // tv_other_customer and keeps the other customer loaded from this order.
            it.contractId?.let { contractId -> initOtherPlaces(false, contractId) }
            findViewById<TextView>(R.id.textview_contract_no).text =
                it.contractNo
            findViewById<TextView>(R.id.textview_contract_no).tag =
                it.contractId
            findViewById<TextView>(R.id.textview_content).text =
                it.transportContentName
            findViewById<TextView>(R.id.textview_content).tag =
                it.transportContent
            // The text shows the residue with its unit, while the tag keeps the bare number that
            // createDispatch sends back as contractResidue. When the residue is blank, both keep
            // their previous values.
            if (!Utils.isNullAndT(it.contractResidue)) {
                findViewById<TextView>(R.id.textview_object_mum).text =
                    "${Utils.doubleFun2BigDecimal(BigDecimal(it.contractResidue))}${it.transportUnitName}"
                findViewById<TextView>(R.id.textview_object_mum).tag =
                    it.contractResidue
            }
            findViewById<TextView>(R.id.textview_start_point).text =
                it.settlePlaceAddressName
            findViewById<TextView>(R.id.textview_start_point).tag =
                it.settlePlaceAddress
            findViewById<TextView>(R.id.textview_end_point).text =
                it.unloadAddressName
            findViewById<TextView>(R.id.textview_end_point).tag =
                it.unloadAddress
            findViewById<TextView>(R.id.tv_unit).text =
                it.transportUnitName
            findViewById<TextView>(R.id.tv_unit).tag =
                it.transportUnit
            findViewById<TextView>(R.id.tv_unit2).text =
                it.transportUnitName
            findViewById<TextView>(R.id.tv_unit2).tag =
                it.transportUnit
            findViewById<TextView>(R.id.textview_dispatch_starttime).text =
                it.startTime
            findViewById<TextView>(R.id.textview_dispatch_endtime).text =
                it.endTime
            findViewById<EditText>(R.id.et_each_plan).setText(
                Utils.doubleFun2BigDecimal(
                    it.singleVolume
                )
            )
            findViewById<EditText>(R.id.et_each_trips).setText(
                Utils.doubleFun2BigDecimal(
                    BigDecimal(it.singleNum)
                )
            )
            findViewById<EditText>(R.id.edittext_description).setText(
                it.remark
            )
            findViewById<TextView>(R.id.et_each_trips_all).text =
                Utils.doubleFun2BigDecimal(it.depatchVehicleNum)
            findViewById<TextView>(R.id.et_each_plan_all).setText(
                Utils.doubleFun2BigDecimal(it.depatchVehicleVolume.toString())
            )
            findViewById<EditText>(R.id.et_price_all).setText(
                Utils.doubleFun2BigDecimal(it.depatchVehicleAmount.toString())
            )
            // Prefers the order's own depatchVehiclePrice. Only when that is blank does the field
            // fall back to the contract price.
            if (Utils.isNullAndT(it.depatchVehiclePrice)) {
                findViewById<EditText>(R.id.et_price).setText(
                    Utils.doubleFun2BigDecimal(
                        BigDecimal(it.price)
                    ) ?: ""
                )
            } else {
                findViewById<EditText>(R.id.et_price).setText(
                    Utils.doubleFun2BigDecimal(
                        BigDecimal(it.depatchVehiclePrice)
                    ) ?: ""
                )
            }
            // Example: settleType "2" with unit name X shows 元/X, settleType "1" shows 元/趟, and
            // any other value shows 元/台班.
            findViewById<TextView>(R.id.tv_price_unit).text =
                "元/${
                    if (it.settleType == "1") "趟" else if (it.settleType == "2") it.transportUnitName else "台班"
                }"
            findViewById<EditText>(R.id.et_each_trips).setText(
                Utils.doubleFun2BigDecimal(
                    it.singleNum
                )
            )
            findViewById<TextView>(R.id.et_price_plan).setText(
                Utils.doubleFun2BigDecimal(
                    it.singleAmount
                )
            )

            // Rebuilds the vehicle selection from the order's details. Every VehicleData carries
            // the order's state, or false when that is null.
            var vehicleStr = ""
            mVehicledatas =
                BusinessDispatchSelectVehicleActivity.VehicleDataList(ArrayList())
            for (dtl in it.depatchVehicleDtls) {
                // An exception while converting one detail skips only that row: it is neither
                // added to the list nor appended to the plate text.
                try {
                    mVehicledatas!!.vehicleDataList.add(
                        BusinessDispatchSelectVehicleActivity.VehicleData(
                            dtl.driverId,
                            dtl.vehicleId,
                            dtl.singleRoundNum.toString(),
                            dtl.vehicleNumber,
                            dtl.jobNum,
                            dtl.deptId,
                            dtl.driverName,
                            it.state ?: false
                        )
                    )
                    // Plate numbers are joined with tab characters, and the last one keeps its
                    // trailing tab.
                    vehicleStr += "${dtl.vehicleNumber}\t"
                } catch (e: Exception) {

                }
            }
            findViewById<TextView>(R.id.textview_select_vehicle).text =
                vehicleStr

            // The text shows the count; the tag keeps the bare count string that createDispatch
            // sends as deptVehicleCount.
            findViewById<TextView>(R.id.tv_dispatch_num).text =
                "共${mVehicledatas!!.vehicleDataList.size}辆"

            findViewById<TextView>(R.id.tv_dispatch_num).tag =
                mVehicledatas!!.vehicleDataList.size.toString()
            //给其他支出适配器赋值
            var list = mutableListOf<OtherCustomer>()
            // Orders with settleType "1" put every extra customer into the pay list. Orders with
            // "2" put customerType 3 or 4 into the single other-customer fields (a later one
            // overwrites an earlier one) and the rest into the other list. Orders with "3" put
            // none anywhere. In edit mode every customer is marked isOld so the adapters can lock
            // it.
            if (it.otherCusts != null && !it.otherCusts.isNullOrEmpty()) {
                it.otherCusts.forEach { customer ->
                    if (!Utils.isNullAndT(id)) {
                        customer.isOld = true
                    }
                    if (it.settleType == "1") {
                        list.add(customer)
                    }
                    if (it.settleType == "2") {
                        if (customer.customerType == 3 || customer.customerType == 4) {
                            findViewById<TextView>(R.id.tv_other_customer).text = customer.customerName
                            findViewById<TextView>(R.id.tv_other_customer).tag = customer.customerId
                            findViewById<TextView>(R.id.tv_other_customer_location).text =
                                customer.customerAddressName
                            findViewById<TextView>(R.id.tv_other_customer_location).tag =
                                customer.customerAddress
                        } else {
                            list.add(customer)
                            myAdapterOtherCustomerOther.data.add(customer)
                        }
                    }
                }
            }

            // The default blank row is replaced only when something was collected. An empty result
            // leaves the row that initView created.
            if (it.settleType == "1" && list.isNotEmpty()) {
                myAdapterOtherCustomerPay.data.clear()
                myAdapterOtherCustomerPay.data.addAll(list)
                myAdapterOtherCustomerPay.notifyDataSetChanged()
            }
            if (it.settleType == "2" && list.isNotEmpty()) {
                myAdapterOtherCustomerOther.data.clear()
                myAdapterOtherCustomerOther.data.addAll(list)
                myAdapterOtherCustomerOther.notifyDataSetChanged()
            }

            // setUiStyle must follow the settleType assignment above. Its branches for "1" and "2"
            // also call autoTripAll, and autoPricePlan then recomputes the plan amount from the
            // loaded price and trip fields.
            setUiStyle()
            autoPricePlan()

            // In edit mode, customer and contract are locked. A locked order (state true) also
            // locks content, price, start time and the other customer below.
            if (!Utils.isNull(id)) {
                setGrayUi(findViewById<TextView>(R.id.textview_customer_name))
                setGrayUi(findViewById<TextView>(R.id.textview_contract_no))
            }
            if (it.state == true) {
                setGrayUi(findViewById<TextView>(R.id.textview_customer_name))
                setGrayUi(findViewById<TextView>(R.id.textview_contract_no))
                setGrayUi(findViewById<TextView>(R.id.textview_content))
                setGrayUi(findViewById<EditText>(R.id.et_price))
                setGrayUi(findViewById<TextView>(R.id.textview_dispatch_starttime))
                setGrayUi(findViewById<TextView>(R.id.tv_other_customer))

            }
        })
        // Runs after a successful submit: shows a toast, posts MyNoticeData(StaticState.bussiness)
        // on the default EventBus and closes the activity.
        mViewModel.mInsert.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("操作成功")
            //发送事件
            EventBus.getDefault().post(MyNoticeData(StaticState.bussiness))
            finish()
        })
        // Hands the contract list to configDropDownPWTwo. Its isRefresh flag decides whether the
        // form is also reset to the first contract.
        mViewModel.queryContractBean.observe(this, Observer {
            dismissProgressDialog()
            configDropDownPWTwo(
                it.isRefresh,
                findViewById<TextView>(R.id.textview_contract_no),
                it.mData.toMutableList()
            )
        })
        // A refresh resets and pre-fills the other-customer fields through configOtherPlaces.
        // Otherwise, only a non-empty list changes anything: it replaces the click listener and
        // leaves the current values.
        mViewModel.mOtherPlacesBean.observe(this, Observer {
            dismissProgressDialog()
            if (it.isRefresh) {
                configOtherPlaces(it.mData.toMutableList())
            } else if (it.mData.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_other_customer).setOnClickListener(
                    OtherPlacesClickListener(this, it.mData.toMutableList())
                )
            }
        })
        // Replaces the other list entirely. A null or empty result still leaves one blank row with
        // customerType 2 and expenseType "1", so the list never ends up with zero rows here.
        mViewModel.mListOtherCustomer.observe(this, Observer {
            dismissProgressDialog()
            myAdapterOtherCustomerOther.data.clear()
            if (it == null || it.isEmpty()) {
                myAdapterOtherCustomerOther.data.add(
                    OtherCustomer(
                        customerType = 2,
                        expenseType = "1"
                    )
                )
            } else {
                it.forEach {
                    myAdapterOtherCustomerOther.data.add(it)
                }
            }
            myAdapterOtherCustomerOther.notifyDataSetChanged()
        })
        // Any error message from the ViewModel dismisses the dialog and shows a toast; a null
        // message only dismisses.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })

        // Submit-check errors have their own observer, DispatchSubmitObserver, built with this
        // activity.
        mViewModel.dispatchSubmitErrMsg.observe(this, DispatchSubmitObserver<BusinessViewModel.DispatchSubmitErrMsg>(this))
    }



    /**
     * Locks a field: it no longer responds to taps, gets a white background and loses all compound
     * drawables. Nothing in this class re-enables a field once it is locked.
     */
    fun setGrayUi(textview: TextView) {
        textview.isEnabled = false
        textview.setBackgroundResource(R.color.white)
        textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Request codes for onActivityResult. The vehicle picker uses the literal 142 instead of a
     * constant here.
     */
    companion object {
        const val REQUEST_CODE_POINT_START = 201
        const val REQUEST_CODE_POINT_END = 202
        const val REQUEST_CODE_SELECT_NAME = 203
        const val REQUEST_CODE_POINT_END_AS_LIST = 204
    }

    /**
     * The layout must be set before initView looks up views. initView runs before initData so
     * listeners, adapters and the location client exist before any loaded data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_dispatch_insert_new)
        setTitle("派车单录入")
        initView()
        initData()
    }

    /**
     * Stops and destroys the location client before the base class tears down. The null-safe calls
     * cover the case where initLocationLatLng never ran.
     */
    override fun onDestroy() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        super.onDestroy()
    }


    /**
     * Wires the whole form once per onCreate. The text watchers installed here chain the automatic
     * totals: et_each_plan updates et_each_plan_all, and the watcher on et_each_plan_all then
     * updates et_price_all.
     */
    private fun initView() {
        // Taken once here and later submitted as the version value.
        mCurrentTimeMillis = System.currentTimeMillis()

        //设置支出的适配器
        myAdapterOtherCustomerPay.setNewData(
            mutableListOf(
                OtherCustomer(
                    customerType = 2, expenseType = "4"
                )
            )
        )
        // Nested scrolling is turned off and fixed size is set for both lists so they scroll with
        // the enclosing layout.
        findViewById<RecyclerView>(R.id.rv_pay).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_pay).adapter = myAdapterOtherCustomerPay
        findViewById<RecyclerView>(R.id.rv_pay).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_pay).isNestedScrollingEnabled = false

        //设置其他的适配器
        myAdapterOtherCustomerOther.setNewData(
            mutableListOf(
                OtherCustomer(
                    customerType = 2, expenseType = "1"
                )
            )
        )
        findViewById<RecyclerView>(R.id.rv_other_customer).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_other_customer).adapter = myAdapterOtherCustomerOther
        findViewById<RecyclerView>(R.id.rv_other_customer).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_other_customer).isNestedScrollingEnabled = false

        //选择客户名称
        findViewById<TextView>(R.id.textview_customer_name).setOnClickListener(CustomerNameClickListener(this))

        //选择合同
        findViewById<TextView>(R.id.textview_contract_no).setOnClickListener {
            // Until a contract list arrives, tapping the contract field only runs checkBlankBase
            // on the customer name. configPopupWindow later replaces this listener with the
            // contract popup.
            findViewById<TextView>(R.id.textview_customer_name).checkBlankBase("请先选择客户名称")
        }
        //起始地址
        findViewById<LinearLayout>(R.id.textview_map_sel_start).setOnClickListener {
            // The start point's tag holds a coordinate string from a picker or geocode. A tag that
            // Utils.isNullAndT flags is passed as an empty string.
            val tagLocationLatiStr =
                if (Utils.isNullAndT(findViewById<TextView>(R.id.textview_start_point).tag)) ""
                else findViewById<TextView>(R.id.textview_start_point).tag.toString()
            // The result returns under REQUEST_CODE_POINT_START, where onActivityResult writes the
            // address to the text and the latitude extra to the tag.
            ActivityUtils.startSelectLocationActivity(
                this,
                "1",
                tagLocationLatiStr,
                findViewById<TextView>(R.id.textview_start_point).text.toString(),
                REQUEST_CODE_POINT_START
            )
        }
        //其他客户地址
        findViewById<LinearLayout>(R.id.tv_other_customer_map_sel).setOnClickListener {
            // Same flow for the other customer's address; the result comes back under
            // REQUEST_CODE_POINT_END.
            val tagLocationLatiStr =
                if (Utils.isNullAndT(findViewById<TextView>(R.id.tv_other_customer_location).tag)) ""
                else findViewById<TextView>(R.id.tv_other_customer_location).tag.toString()
            ActivityUtils.startSelectLocationActivity(
                this,
                "1",
                tagLocationLatiStr,
                findViewById<TextView>(R.id.tv_other_customer_location).text.toString(),
                REQUEST_CODE_POINT_END
            )
        }

        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            // A tap is ignored when fastClick(1) returns false; otherwise the submit runs with
            // affirmed false.
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            createDispatch()
        }

        findViewById<TextView>(R.id.textview_dispatch_starttime).setOnClickListener {
            // The end time bounds the start picker only while the end field has text;
            // otherwise the picker uses its defaults.
            if (findViewById<TextView>(R.id.textview_dispatch_endtime).text.isNullOrEmpty()) {
                showTimePickDialogDayStartEnd(
                    this,
                    it as TextView,
                    "",
                    ""
                )
            } else {
                showTimePickDialogDayStartEnd(
                    this,
                    it as TextView,
                    "",
                    findViewById<TextView>(R.id.textview_dispatch_endtime).text.toString()
                )
            }
        }

        // The start time bounds the end picker only while the start field's tag is non-null.
        // initView sets that tag to the default time and nothing here clears it, so once set the
        // start text is always passed, even after clearData has emptied it to "".
        findViewById<TextView>(R.id.textview_dispatch_endtime).setOnClickListener {
            if (findViewById<TextView>(R.id.textview_dispatch_starttime).tag == null) {
                showTimePickDialogDayStartEnd(
                    this,
                    it as TextView,
                    "",
                    ""
                )
            } else {
                showTimePickDialogDayStartEnd(
                    this,
                    it as TextView,
                    findViewById<TextView>(R.id.textview_dispatch_starttime).text.toString(),
                    ""
                )
            }
        }

        // Existing vehicles are sent as JSON so the picker can preselect them. Both pickers
        // receive the trips text, settleType and deptId, and both answer with request code 142.
        findViewById<TextView>(R.id.textview_select_vehicle).setOnClickListener {
            var vehicleStrJson: String? = null
            if (mVehicledatas != null && mVehicledatas!!.vehicleDataList != null && mVehicledatas!!.vehicleDataList.isNotEmpty()) {
                vehicleStrJson = mVehicledatas!!.toJson()
            }
            if (Utils.isNullAndT(deptId)) {
                startActivityForResult(
                    Intent(
                        this,
                        BusinessDispatchAdminSelectVehicleActivity::class.java
                    ).putExtra(
                        "trips",
                        findViewById<EditText>(R.id.et_each_trips).text.toString()
                    ).putExtra(
                        "settleType",
                        settleType
                    ).putExtra(
                        "deptId",
                        deptId
                    ).putExtra(
                        "string_data",
                        vehicleStrJson
                    ), 142
                )
            } else {
                startActivityForResult(
                    Intent(
                        this,
                        BusinessDispatchSelectVehicleActivity::class.java
                    ).putExtra(
                        "trips",
                        findViewById<EditText>(R.id.et_each_trips).text.toString()
                    ).putExtra(
                        "settleType",
                        settleType
                    ).putExtra(
                        "deptId",
                        deptId
                    ).putExtra(
                        "string_data",
                        vehicleStrJson
                    ), 142
                )
            }
        }

        //获取系统当前时间 + 10分钟
        val string = Utils.getTimeString(
            System.currentTimeMillis() + 10 * 60 * 1000,
            "yyyy-MM-dd HH:mm:ss"
        )
        // The default start time is now plus 600000 ms (ten minutes), written to both text and
        // tag. Example: a tap at 09:00:00 shows 09:10:00.
        findViewById<TextView>(R.id.textview_dispatch_starttime).text = string
        findViewById<TextView>(R.id.textview_dispatch_starttime).tag = string

        //自动计算总计划量
        findViewById<EditText>(R.id.et_each_plan).addTextChangedListener(object : TextWatcher {
            // A per-vehicle plan change first updates the total plan, which in turn runs
            // autoPriceAll through its own watcher, and then updates the plan amount.
            override fun afterTextChanged(s: Editable?) {
                autoTripAll()
                autoPricePlan()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        //自动计算计划金额
        findViewById<EditText>(R.id.et_each_trips).addTextChangedListener(object : TextWatcher {
            // A trip count change only affects the plan amount; the totals depend on
            // et_each_trips_all, which is filled from the vehicle picker result.
            override fun afterTextChanged(s: Editable?) {
                autoPricePlan()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        //自动计算总金额和计划金额
        findViewById<EditText>(R.id.et_price).addTextChangedListener(object : TextWatcher {
            // A price change refreshes both the total amount and the plan amount.
            override fun afterTextChanged(s: Editable?) {
                autoPriceAll()
                autoPricePlan()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // et_each_plan_all is written by autoTripAll and by loaded data, and each change here
        // recomputes the total amount.
        findViewById<TextView>(R.id.et_each_plan_all).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                autoPriceAll()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        findViewById<EditText>(R.id.edittext_description).setOnEditorActionListener(
            DescriptionEditorActionListener
        )

        // Creates the location client before the two location buttons below can be tapped.
        initLocationLatLng()
        findViewById<LinearLayout>(R.id.ll_this_location_zhdd).setOnClickListener {
            getThisLocation(findViewById<TextView>(R.id.textview_start_point))
        }
        findViewById<LinearLayout>(R.id.ll_this_location_xhdz).setOnClickListener {
            getThisLocation(findViewById<TextView>(R.id.tv_other_customer_location))
        }
    }

    /**
     * Shows the progress dialog and, once permission is granted, asks for one fresh fix to be
     * reverse-geocoded into the given field. The geocode callback dismisses the dialog; a denied
     * permission dismisses it immediately.
     */
    fun getThisLocation(textview: TextView) {
        showProgressDialog()
        doAfterPermission(
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ), 503, "此功能需要使用定位权限，用来获取位置信息",
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    //激活定位组件
                    takeLocation = true
                    mLocationClient?.startLocation()
                    // Records the target field in the same callback that started the fix. The
                    // geocode result writes its text and tag here.
                    this@BusinessDispatchInsertActivityNew.thisLocationTextView = textview
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                    dismissProgressDialog()
                }
            })

    }

    //清除非固定合同内容的数据填充
    fun clearData() {

        //运输内容
        findViewById<TextView>(R.id.textview_content).text = ""
        // Together with the resets around it, this empties every field that depends on the
        // contract. Both lists are reset to one default row. The start time's text is emptied but
        // its tag is kept, so the end picker still receives the start field's text as a bound.
        findViewById<TextView>(R.id.textview_content).tag = null
        //剩余数量
        findViewById<TextView>(R.id.textview_object_mum).text = ""
        findViewById<TextView>(R.id.textview_object_mum).tag = null
        //装货地址
        findViewById<TextView>(R.id.textview_start_point).text = ""
        findViewById<TextView>(R.id.textview_start_point).tag = null
        //卸货地址
        findViewById<TextView>(R.id.textview_end_point).text = ""
        findViewById<TextView>(R.id.textview_end_point).tag = null
        //其他客户及地址
        findViewById<TextView>(R.id.tv_other_customer).text = ""
        findViewById<TextView>(R.id.tv_other_customer).tag = null
        findViewById<TextView>(R.id.tv_other_customer_location).text = ""
        findViewById<TextView>(R.id.tv_other_customer_location).tag = null
        //运输单位
        findViewById<TextView>(R.id.tv_unit).text = ""
        findViewById<TextView>(R.id.tv_unit).tag = null
        findViewById<TextView>(R.id.tv_unit2).text = ""
        findViewById<TextView>(R.id.tv_unit2).tag = null
        //出车时间
        findViewById<TextView>(R.id.textview_dispatch_starttime).text =
            ""
        //收车时间
        findViewById<TextView>(R.id.textview_dispatch_endtime).text =
            ""
        findViewById<EditText>(R.id.et_each_plan).setText("")
        findViewById<EditText>(R.id.et_each_trips).setText("")
        findViewById<EditText>(R.id.edittext_description).setText(
            ""
        )
        findViewById<TextView>(R.id.et_each_trips_all).setText(
            ""
        )
        findViewById<TextView>(R.id.et_each_plan_all).setText(
            ""
        )
        findViewById<EditText>(R.id.et_price_all).setText(
            ""
        )
        findViewById<EditText>(R.id.et_price).setText(
            ""
        )
        findViewById<TextView>(R.id.tv_price_unit).text =
            ""
        findViewById<EditText>(R.id.et_each_trips).setText(
            ""
        )
        findViewById<TextView>(R.id.et_price_plan).setText(
            ""
        )
        //选择车辆
        findViewById<TextView>(R.id.textview_select_vehicle).text =
            ""

        findViewById<TextView>(R.id.tv_dispatch_num).text = ""
        // The count text is emptied while the tag keeps the current vehicle count. When
        // mVehicledatas is null, the tag becomes the string "null".
        findViewById<TextView>(R.id.tv_dispatch_num).tag = mVehicledatas?.vehicleDataList?.size.toString()

        // Both lists go back to their single default row: expenseType "4" for pay, "1" for other.
        myAdapterOtherCustomerPay.setNewData(
            mutableListOf(
                OtherCustomer(
                    customerType = 2, expenseType = "4"
                )
            )
        )
        myAdapterOtherCustomerOther.setNewData(
            mutableListOf(
                OtherCustomer(
                    customerType = 2, expenseType = "1"
                )
            )
        )

    }

    /**
     * Total plan = per-vehicle plan × total trips. Example: 12.5 and 4 give 50.0, which is
     * formatted by Utils.doubleFun2BigDecimal into et_each_plan_all. If either field is empty, or
     * either fails to parse, the exception is swallowed and the total is left unchanged.
     */
    fun autoTripAll() {
        if (findViewById<EditText>(R.id.et_each_plan).text != null && findViewById<EditText>(R.id.et_each_plan).text.toString().length > 0 && findViewById<EditText>(
                R.id.et_each_plan
            ).text.toString() != ""
        ) {
            try {
                val tvTuiDongDouble =
                    findViewById<EditText>(R.id.et_each_plan).text.toString().toDouble()
                if (findViewById<TextView>(R.id.et_each_trips_all).text != null && findViewById<TextView>(
                        R.id.et_each_trips_all
                    ).text.toString().length > 0 && findViewById<TextView>(
                        R.id.et_each_trips_all
                    ).text.toString() != ""
                ) {
                    // Writing here triggers the et_each_plan_all watcher, which runs autoPriceAll.
                    findViewById<TextView>(R.id.et_each_plan_all).text =
                        Utils.doubleFun2BigDecimal(
                            tvTuiDongDouble * findViewById<TextView>(
                                R.id.et_each_trips_all
                            ).text.toString().toDouble()
                        )
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 这个是计算计划金额的
     */
    fun autoPricePlan() {
        // For settleType "1" or "3": price × per-vehicle trips. For "2": price × per-vehicle plan
        // × trips. Example for "2": 30 × 12.5 × 2 = 750.0. Any other settleType leaves the field
        // alone.
        if (findViewById<EditText>(R.id.et_price).text != null && findViewById<EditText>(R.id.et_price).text.toString().length > 0 && findViewById<EditText>(
                R.id.et_price
            ).text.toString() != ""
        ) {
            try {
                val tvQuanDouble =
                    findViewById<EditText>(R.id.et_price).text.toString().toDouble()
                if (settleType == "1" || settleType == "3") {//按元/趟
                    if (findViewById<EditText>(R.id.et_each_trips).text != null && findViewById<EditText>(
                            R.id.et_each_trips
                        ).text.toString().length > 0 && findViewById<EditText>(
                            R.id.et_each_trips
                        ).text.toString() != ""
                    ) {
                        findViewById<TextView>(R.id.et_price_plan).text =
                            Utils.doubleFun2BigDecimal(
                                tvQuanDouble * findViewById<EditText>(
                                    R.id.et_each_trips
                                ).text.toString().toDouble()
                            )
                    }
                } else if (settleType == "2") {//按元/运输单位
                    if (findViewById<EditText>(R.id.et_each_plan).text != null && findViewById<EditText>(
                            R.id.et_each_plan
                        ).text.toString().length > 0 && findViewById<EditText>(
                            R.id.et_each_plan
                        ).text.toString() != ""
                    ) {
                        val tvTuiDongDouble =
                            findViewById<EditText>(R.id.et_each_plan).text.toString().toDouble()
                        if (findViewById<EditText>(R.id.et_each_trips).text != null && findViewById<EditText>(
                                R.id.et_each_trips
                            ).text.toString().length > 0 && findViewById<EditText>(
                                R.id.et_each_trips
                            ).text.toString() != ""
                        ) {
                            // Trips are parsed as an Int here, so text like "2.5" throws. The
                            // exception is swallowed and et_price_plan keeps its old value.
                            val intb =
                                findViewById<EditText>(R.id.et_each_trips).text.toString().toInt()

                            findViewById<TextView>(R.id.et_price_plan).text =
                                Utils.doubleFun2BigDecimal(
                                    tvQuanDouble * tvTuiDongDouble * intb
                                )
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 这个是计算总金额的
     */
    fun autoPriceAll() {
        // For settleType "1" or "3": price × total trips. For "2": price × total plan. Example for
        // "2": 30 × 50 = 1500.0 in et_price_all. An empty or unparsable source leaves the total
        // unchanged.
        if (findViewById<EditText>(R.id.et_price).text != null && findViewById<EditText>(R.id.et_price).text.toString().length > 0 && findViewById<EditText>(
                R.id.et_price
            ).text.toString() != ""
        ) {
            try {
                val tvQuanDouble =
                    findViewById<EditText>(R.id.et_price).text.toString().toDouble()
                if (settleType == "1") {//按元/趟
                    if (findViewById<TextView>(R.id.et_each_trips_all).text != null && findViewById<TextView>(
                            R.id.et_each_trips_all
                        ).text.toString().length > 0 && findViewById<TextView>(
                            R.id.et_each_trips_all
                        ).text.toString() != ""
                    ) {
                        findViewById<EditText>(R.id.et_price_all).setText(
                            Utils.doubleFun2BigDecimal(
                                tvQuanDouble * findViewById<TextView>(
                                    R.id.et_each_trips_all
                                ).text.toString().toDouble()
                            )
                        )
                    }
                } else if (settleType == "2") {//按元/运输单位
                    if (findViewById<TextView>(R.id.et_each_plan_all).text != null && findViewById<TextView>(
                            R.id.et_each_plan_all
                        ).text.toString().length > 0 && findViewById<TextView>(
                            R.id.et_each_plan_all
                        ).text.toString() != ""
                    ) {
                        findViewById<EditText>(R.id.et_price_all).setText(
                            Utils.doubleFun2BigDecimal(
                                tvQuanDouble * findViewById<TextView>(
                                    R.id.et_each_plan_all
                                ).text.toString().toDouble()
                            )
                        )
                    }
                } else if (settleType == "3") {//按元/台班
                    if (findViewById<TextView>(R.id.et_each_trips_all).text != null && findViewById<TextView>(
                            R.id.et_each_trips_all
                        ).text.toString().length > 0 && findViewById<TextView>(
                            R.id.et_each_trips_all
                        ).text.toString() != ""
                    ) {
                        findViewById<EditText>(R.id.et_price_all).setText(
                            Utils.doubleFun2BigDecimal(
                                tvQuanDouble * findViewById<TextView>(
                                    R.id.et_each_trips_all
                                ).text.toString().toDouble()
                            )
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 选择出车、收车时间
     * @param activity
     * @param textview
     */
    fun showTimePickDialogDayStartEnd(
        activity: FragmentActivity,
        textview: TextView,
        startTime: String,
        endTime: String
    ) {

        // Default range runs from now to now plus 5 × 365 days.
        var startTime1 = System.currentTimeMillis()
        var endTime1 = System.currentTimeMillis() + 365L * 5 * 24 * 60 * 60 * 1000

        // A given start time moves the minimum 30 minutes after it; a given end time moves the
        // maximum 30 minutes before it.
        if (startTime != "") {
            startTime1 =
                Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss") + 30 * 60 * 1000
        }
        if (endTime != "") {
            endTime1 =
                Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss") - 30 * 60 * 1000
        }

        // The minimum is never in the past. If it passes the maximum, the maximum becomes the
        // minimum plus one second, so the range is never empty. Example: end 10:00 and now 09:45
        // give a max of 09:30, which is reset to 09:45:01.
        if (startTime1 < System.currentTimeMillis()) {
            startTime1 = System.currentTimeMillis()
        }
        if (startTime1 > endTime1) {
            endTime1 = startTime1 + 1000
        }
        // Shows the full date and time, limited to the computed range. The chosen time overwrites
        // the tapped field's text in yyyy-MM-dd HH:mm:ss.
        val mDialogAll =
            TimePickerDialog.Builder().setType(Type.ALL)
                .setThemeColor(
                    activity.resources.getColor(R.color.blue)
                ).setTitleStringId("").setMinMillseconds(startTime1)
                .setMaxMillseconds(endTime1)
                .setCallBack(object : OnDateSetListener {
                    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
                        // Only the text is written; the tag stays as it was. The end field's
                        // click handler uses the start field's tag to decide whether to pass the
                        // start text as a bound.
                        textview.text =
                            Utils.getTimeString(millseconds, "yyyy-MM-dd HH:mm:ss")
                    }
                }).build()
        mDialogAll.show(activity, activity.supportFragmentManager, "all")
    }

    /**
     * Always empties the other customer and address, text and tag, first. An empty list leaves
     * only a toast on tap. Otherwise, the first entry fills the name, address and (when present)
     * the price, and the full list backs the picker.
     */
    fun configOtherPlaces(data: MutableList<OtherPlaces>) {
        findViewById<TextView>(R.id.tv_other_customer).text = ""
        findViewById<TextView>(R.id.tv_other_customer).tag = null
        findViewById<TextView>(R.id.tv_other_customer_location).text = ""
        findViewById<TextView>(R.id.tv_other_customer_location).tag = null
        if (data.isEmpty()) {
            findViewById<TextView>(R.id.tv_other_customer).setOnClickListener {
                showToastMessage("没有其他客户可选择")
            }
        } else {
            data[0].price?.let {
                // Setting et_price triggers its watcher, so the total amount and plan amount are
                // recomputed with the new price.
                findViewById<EditText>(R.id.et_price).setText(Utils.doubleFun2BigDecimal(BigDecimal(it)))
            }
            findViewById<TextView>(R.id.tv_other_customer).text = data[0].customerName
            findViewById<TextView>(R.id.tv_other_customer).tag = data[0].customerId
            findViewById<TextView>(R.id.tv_other_customer_location).text = data[0].otherAddressName
            findViewById<TextView>(R.id.tv_other_customer_location).tag = data[0].otherAddress

            findViewById<TextView>(R.id.tv_other_customer).setOnClickListener(
                OtherPlacesClickListener(
                    this, data
                )
            )
        }
    }

    /**
     * Always rebinds the contract popup to the new list; only a refresh changes the form. An empty
     * list clears the contract and all contract fields. A non-empty list selects its first
     * contract.
     */
    private fun configDropDownPWTwo(
        isRefresh: Boolean,
        textview: TextView,
        list: MutableList<DispatchContractDetail>
    ) {
        //重新赋值
        configPopupWindow(this, textview, list)
        if (isRefresh) {
            if (list.isEmpty()) {
                ToastUtils.showToastCenter("目前暂无可用合同，无法显示、选择或提交")
                findViewById<TextView>(R.id.textview_contract_no).text =
                    ""
                findViewById<TextView>(R.id.textview_contract_no).tag =
                    null
                clearData()
            } else {
                // clearData must run before setUiText, since clearData empties the very fields
                // that setUiText then fills from the contract.
                clearData()
                val item = list[0]
                textview.text = item.no
                textview.tag = item.id
                setUiText(item)
                // Needed after setUiText: the price watcher fired inside setUiText while
                // settleType still held the previous contract's value, so the amounts are
                // recomputed with the new settleType.
                autoPricePlan()
                autoPriceAll()
                // Reloads the other places with refresh on, then requests the latest record for
                // this contract with the activity's deptId.
                item.id?.let { initOtherPlaces(true, it) }
                //请求该合同最近的一条记录
                initLastRecord(deptId, item.id)
            }
        }
    }

    /**
     * 初始化选择功能弹窗
     * @param context
     * @param textview 产生弹窗的控件
     */
    fun configPopupWindow(
        context: Context,
        textview: TextView,
        valueList: MutableList<DispatchContractDetail>
    ) {
        // A fresh holder for the popup is created on each call and shared with the click listener,
        // so the listener can keep and reuse the popup it builds.
        var happyGoodPW = Ref.ObjectRef<CustomPopWindow?>()
        textview.setOnClickListener(
            ContractPopupClickListener(
                this,
                valueList,
                context,
                textview,
                happyGoodPW
            )
        )
    }

    /**
     * Fills start address, content, residue, units, per-vehicle plan and price from a contract,
     * then adopts its settleType, transportContent and settleOption and restyles the form.
     */
    fun setUiText(item: DispatchContractDetail) {
        findViewById<TextView>(R.id.textview_start_point).text =
            item.settlePlaceAddressName
        findViewById<TextView>(R.id.textview_start_point).tag = item.settlePlaceAddress
        findViewById<TextView>(R.id.textview_content).text = item.transportContentName
        findViewById<TextView>(R.id.textview_content).tag = item.transportContent

        //剩余量 = 总运输量 - 累计量
        if (Utils.isNullAndT(item.transportMun) || Utils.isNullAndT(item.progress)) {
            findViewById<TextView>(R.id.textview_object_mum).text =
                "0${item.transportUnitName}"
            findViewById<TextView>(R.id.textview_object_mum).tag = 0
        } else {
            val jiafa = item.transportMun.toDouble() - item.progress.toDouble()
            val longString = GetIntUtils.getLongString(jiafa)
            findViewById<TextView>(R.id.textview_object_mum).text =
                "$longString${item.transportUnitName}"
            findViewById<TextView>(R.id.textview_object_mum).tag = longString
        }

        findViewById<TextView>(R.id.tv_unit).text = item.transportUnitName
        findViewById<TextView>(R.id.tv_unit).tag = item.transportUnit
        findViewById<TextView>(R.id.tv_unit2).text = item.transportUnitName
        findViewById<TextView>(R.id.tv_unit2).tag = item.transportUnit
        // A null vehicleSingleVolume gives an empty field. Setting it fires the per-vehicle plan
        // watcher.
        findViewById<EditText>(R.id.et_each_plan).setText("${item.vehicleSingleVolume ?: ""}")
        findViewById<EditText>(R.id.et_price).setText(
            Utils.doubleFun2BigDecimal(item.price) ?: ""
        )


        // These are assigned after the fields above, so watchers fired by those setText calls
        // still saw the old settleType; callers recompute afterwards.
        settleType = item.settleType
        transportContent = item.transportContent//运输内容
        settleOption = item.settleOption

        findViewById<TextView>(R.id.tv_price_unit).text =
            if (item.settleType == "1") "元/趟" else if (item.settleType == "2") "元/${item.transportUnitName}" else "元/台班"

        setUiStyle()
    }

    /**
     * Switches labels and visibility by settleType. "3" hides goods type, residue, unloading
     * address, totals, per-vehicle plan and every customer section. "1" shows the pay list. Any
     * other value shows the other-customer sections and names them by settleOption. The "1" and
     * other branches end by refreshing the total plan.
     */
    fun setUiStyle() {
        if (settleType == "3") {//台班
            findViewById<LinearLayout>(R.id.ll_hwlx).visibility = View.GONE//货物类型
            findViewById<TextView>(R.id.tv_htsyl_name).text = "单价"//合同剩余量
            findViewById<TextView>(R.id.textview_object_mum).visibility = View.GONE//剩余量、
            findViewById<TextView>(R.id.tv_dj_redalert).visibility = View.GONE
            findViewById<TextView>(R.id.tv_dj_name).visibility = View.GONE
            findViewById<TextView>(R.id.tv_zhdd_name).text = "任务地址"//装货地点
            findViewById<TextView>(R.id.textview_start_point).hint = "请点击选择任务地址"

            findViewById<LinearLayout>(R.id.ll_xhdd).visibility = View.GONE//卸货地点
            findViewById<TextView>(R.id.tv_zjhl_name).text = "计划总收入"//总计划量
            findViewById<TextView>(R.id.et_each_trips_all).visibility = View.GONE//总趟数
            findViewById<TextView>(R.id.tv_zjhl_tang).visibility = View.GONE//趟
            findViewById<TextView>(R.id.et_each_plan_all).visibility = View.GONE
            findViewById<TextView>(R.id.tv_unit).visibility = View.GONE

            findViewById<EditText>(R.id.et_each_plan).visibility = View.GONE//单车计划量
            findViewById<TextView>(R.id.tv_dcjhl_tang).text = "台班"
            findViewById<TextView>(R.id.tv_unit2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_rv_pay).visibility = View.GONE//支出、
            findViewById<LinearLayout>(R.id.ll_other_pay).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_other_xckh).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_other_xckh_dd).visibility = View.GONE

        } else if (settleType == "1") {//趟
            findViewById<LinearLayout>(R.id.ll_hwlx).visibility = View.VISIBLE//货物类型
            findViewById<TextView>(R.id.tv_htsyl_name).text = "合同剩余量:"//合同剩余量
            findViewById<TextView>(R.id.textview_object_mum).visibility = View.VISIBLE//剩余量、
            findViewById<TextView>(R.id.tv_dj_redalert).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dj_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_zhdd_name).text = "装货地址:"//装货地点
            findViewById<TextView>(R.id.textview_start_point).hint = "请点击选择装货地址"

            findViewById<TextView>(R.id.tv_zjhl_name).text = "总计划量:"//总计划量
            findViewById<TextView>(R.id.et_each_trips_all).visibility = View.VISIBLE//总趟数
            findViewById<TextView>(R.id.tv_zjhl_tang).visibility = View.VISIBLE//趟
            findViewById<TextView>(R.id.et_each_plan_all).visibility = View.VISIBLE//总计划量
            findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE

            findViewById<EditText>(R.id.et_each_plan).visibility = View.VISIBLE//单车计划量
            findViewById<TextView>(R.id.tv_dcjhl_tang).text = "趟"
            findViewById<TextView>(R.id.tv_unit2).visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.ll_rv_pay).visibility = View.VISIBLE//支出
            findViewById<LinearLayout>(R.id.ll_other_pay).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_other_xckh).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_other_xckh_dd).visibility = View.GONE
            autoTripAll()
        } else {//运费 "2"
            findViewById<LinearLayout>(R.id.ll_hwlx).visibility = View.VISIBLE//货物类型
            findViewById<TextView>(R.id.tv_htsyl_name).text = "合同剩余量:"//合同剩余量
            findViewById<TextView>(R.id.textview_object_mum).visibility = View.VISIBLE//剩余量、
            findViewById<TextView>(R.id.tv_dj_redalert).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_dj_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_zhdd_name).text = "装货地址:"//装货地点
            findViewById<TextView>(R.id.textview_start_point).hint = "请点击选择装货地址"

            findViewById<TextView>(R.id.tv_zjhl_name).text = "总计划量:"//总计划量
            findViewById<TextView>(R.id.et_each_trips_all).visibility = View.VISIBLE//总趟数
            findViewById<TextView>(R.id.tv_zjhl_tang).visibility = View.VISIBLE//趟
            findViewById<TextView>(R.id.et_each_plan_all).visibility = View.VISIBLE//总计划量
            findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE

            findViewById<EditText>(R.id.et_each_plan).visibility = View.VISIBLE//单车计划量
            findViewById<TextView>(R.id.tv_dcjhl_tang).text = "趟"
            findViewById<TextView>(R.id.tv_unit2).visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.ll_rv_pay).visibility = View.GONE//支出
            findViewById<LinearLayout>(R.id.ll_other_pay).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_other_xckh).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_other_xckh_dd).visibility = View.VISIBLE


            // "0" and "1" swap which side is loading and which is unloading: the start point and
            // the other customer's address exchange their labels and hints.
            if (settleOption == "0") {//自运自卸
                findViewById<TextView>(R.id.tv_zhdd_name).text = "装货地址:"//装货地点
                findViewById<TextView>(R.id.textview_start_point).hint = "请点击选择装货地址"

                findViewById<TextView>(R.id.tv_other_customer_name).text = "卸货客户:"//其他客户
                findViewById<TextView>(R.id.tv_other_customer_location_name).text = "卸货地址:"//其他客户
                findViewById<TextView>(R.id.tv_other_customer_location).hint = "请点击选择卸货地址"//其他地址
            } else if (settleOption == "1") {//转委托承运
                findViewById<TextView>(R.id.tv_zhdd_name).text = "卸货地址:"//装货地点
                findViewById<TextView>(R.id.textview_start_point).hint = "请点击选择卸货地址"

                findViewById<TextView>(R.id.tv_other_customer_name).text = "装货客户:"//其他客户
                findViewById<TextView>(R.id.tv_other_customer_location_name).text = "装货地址:"//其他客户
                findViewById<TextView>(R.id.tv_other_customer_location).hint = "请点击选择装货地址"//其他地址
            }
            autoTripAll()
        }

    }

    /**
     * 初始化adpter
     * @param contentView  产生弹窗的view
     * @return
     */
    fun cofingAdapter(
        context: Context,
        contentView: View,
        arrayList: MutableList<DispatchContractDetail>
    ): DropDownConfigAdapter1 {
        // The popup's content view must contain a RecyclerView with this id from
        // com.luck.picture.lib.R, or the cast fails.
        val recyclerView =
            contentView.findViewById<View>(com.luck.picture.lib.R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dropDownConfigAdapter = DropDownConfigAdapter1()
        recyclerView.adapter = dropDownConfigAdapter
        dropDownConfigAdapter.setNewData(arrayList)
        return dropDownConfigAdapter
    }

    /**
     * Shows each contract's number in a simple row and registers tv_text for child clicks.
     */
    open class DropDownConfigAdapter1 :
        BaseAbstractAdapter<DispatchContractDetail, BaseViewHolder>(R.layout.item_simple_list) {

        override fun convert(helper: BaseViewHolder?, item: DispatchContractDetail?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_text, item.no)
                    .addOnClickListener(R.id.tv_text)
            }
        }

    }

    /**
     * Only RESULT_OK results are handled; data is then assumed to be non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The address string goes to the text and the latitude extra to the tag, which
                // createDispatch submits as settlePlaceAddress.
                REQUEST_CODE_POINT_START -> {
                    val stringExtra = data!!.getStringExtra("key_location_address_string")
                    val stringExtra1 = data!!.getStringExtra("key_location_latitude")
                    findViewById<TextView>(R.id.textview_start_point).text = stringExtra
                    findViewById<TextView>(R.id.textview_start_point).tag = stringExtra1
                }
                REQUEST_CODE_POINT_END -> {
                    val stringExtra = data!!.getStringExtra("key_location_address_string")
                    val stringExtra1 = data!!.getStringExtra("key_location_latitude")
                    findViewById<TextView>(R.id.tv_other_customer_location).text = stringExtra
                    findViewById<TextView>(R.id.tv_other_customer_location).tag = stringExtra1
                }
                // Vehicle picker result: the JSON in "string_data" replaces the whole vehicle
                // selection.
                142 -> {
                    val stringExtra = data!!.getStringExtra("string_data")
                    mVehicledatas = stringExtra?.let {
                        CommonConfig.fromJson(
                            it,
                            BusinessDispatchSelectVehicleActivity.VehicleDataList::class.java
                        )
                    }

                    // Rebuilds the plate list from vehicleNumName, tab-separated, the same way
                    // startObserve builds it from vehicleNumber.
                    var str = ""
                    mVehicledatas!!.vehicleDataList.forEach {
                        str += "${it.vehicleNumName}\t"
                    }

                    //选车页返回了总趟数时，更新总计划量和总金额
                    val all = data.getDoubleExtra("string_data_sum_all", 0.0)
                    if (all != 0.0) {
                        findViewById<TextView>(R.id.et_each_trips_all).text = "${all}"
                        autoTripAll()//都调用一次
                        autoPriceAll()
                    }

                    findViewById<TextView>(R.id.textview_select_vehicle).text = str
                    findViewById<TextView>(R.id.tv_dispatch_num).text =
                        "共${mVehicledatas!!.vehicleDataList.size.toString()}辆"
                    // Count text and tag are updated together, so deptVehicleCount matches the
                    // list that was returned.
                    findViewById<TextView>(R.id.tv_dispatch_num).tag =
                        mVehicledatas!!.vehicleDataList.size.toString()
                }
                REQUEST_CODE_SELECT_NAME -> {
                    // The picked customer's id, name and address go to the row recorded when the
                    // picker was opened.
                    val customer = CommonConfig.fromJson(data!!.getStringExtra("string_data")!!, OtherCustomer::class.java)
                    // Both adapters are refreshed because resultItem may belong to either list:
                    // each adapter's select button records its own row.
                    resultItem?.let {
                        it.customerId = customer.customerId
                        it.customerName = customer.customerName
                        it.customerAddress = customer.customerAddress
                        it.customerAddressName = customer.customerAddressName
                        myAdapterOtherCustomerPay.notifyDataSetChanged()
                        myAdapterOtherCustomerOther.notifyDataSetChanged()
                    }
                }
                // Only the pay adapter opens this picker, so only it is refreshed.
                REQUEST_CODE_POINT_END_AS_LIST -> {
                    val addressString = data!!.getStringExtra("key_location_address_string")
                    val addressLatitude = data!!.getStringExtra("key_location_latitude")

                    if (resultItem != null) {
                        resultItem!!.customerAddressName = addressString
                        resultItem!!.customerAddress = addressLatitude
                        myAdapterOtherCustomerPay.notifyDataSetChanged()
                    }

                }
            }

        }
    }

    /**
     * Rows for settleType "1": disposal fee customers with their unloading addresses.
     * createDispatch requires at least one row with an address.
     */
    var myAdapterOtherCustomerPay = MyAdapterOtherCustomerDregs()

    /**
     * Inner class, so its handlers can write the activity's resultItem and location flags and look
     * up rv_pay.
     */
    inner class MyAdapterOtherCustomerDregs :
        BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_insert_other_customer_dregs) {

        // The tv_lx toggle below only switches between the two codes listed here.
        var expenseTypeList = mutableListOf(
            DictData("处置费（支出）", "4", ""),
            DictData("处置费（收入）", "3", ""),
        )

        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            if (helper != null && item != null) {
                // A blank expenseType is set to "4" on the row object itself, not only on screen.
                if (Utils.isNullAndT(item.expenseType)) {
                    item.expenseType = "4"
                }
                // Marks this holder as not recyclable, so its views are not reused for another
                // position.
                helper.setIsRecyclable(false)

                val activity = mContext as Activity

                val editCustomerNmae = helper.getView<EditText>(R.id.et_other_customer)
                val editPrice = helper.getView<EditText>(R.id.et_price)

                // BaseQuickAdapter's setGone shows the view when the flag is true, so only the
                // last row shows the add button and the pay list can grow without limit.
                helper.setText(R.id.tv_add, "添加其他客户")
                    .setGone(R.id.tv_add, helper.layoutPosition == data.size - 1)
                    .setText(R.id.et_other_customer, item.customerName)
                    .setText(R.id.et_price, item.price?.toString())
                    .setText(R.id.tv_re_other_customer_location, item.customerAddressName)
                    .setText(
                        R.id.tv_lx,
                        if (item.expenseType == "1") "装车费"
                        else if (item.expenseType == "2") "卸车费"
                        else if (item.expenseType == "3") "处置费（收入）"
                        else if (item.expenseType == "4") "处置费（支出）"
                        else ""
                    )
                    .setOnClickListener(R.id.tv_lx, View.OnClickListener {
                        //在处置费（支出）和处置费（收入）之间切换
                        item.expenseType = if (item.expenseType == "4") "3" else "4"
                        // Any value other than "4" becomes "4" on the next tap, for example a
                        // loaded row with "1".
                        notifyDataSetChanged()
                    })
                    .setOnClickListener(R.id.tv_select, View.OnClickListener {
                        // The picker opens for customer_type "4". resultItem is set right after
                        // the start call, before any result can arrive.
                        activity.startActivityForResult(
                            Intent(
                                activity,
                                BusinessDispatchSelectOtherCustomerActivity::class.java
                            ).putExtra(
                                "customer_type",
                                "4"
                            ), REQUEST_CODE_SELECT_NAME
                        )
                        this@BusinessDispatchInsertActivityNew.resultItem = item
                    })
                    .setOnClickListener(R.id.tv_add, View.OnClickListener {
                        // Appends a blank disposal-expense row. If the tapped row was the last
                        // fully visible one, the list scrolls 200 px so the new row comes into
                        // view.
                        data.add(
                            OtherCustomer(
                                customerType = 2, expenseType = "4"
                            )
                        )
                        notifyDataSetChanged()
                        val lastPosition =
                            (findViewById<RecyclerView>(R.id.rv_pay).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        if (helper.layoutPosition == lastPosition) {
                            val childView =
                                findViewById<RecyclerView>(R.id.rv_pay).getChildAt(
                                    helper.layoutPosition
                                )
                            childView?.let { findViewById<RecyclerView>(R.id.rv_pay).smoothScrollBy(0, 200) }
                        }
                    })
                    .setText(
                        R.id.tv_delete,
                        if (helper.layoutPosition == 0) "清空"
                        else "删除"
                    )
                    .setOnClickListener(R.id.tv_delete, View.OnClickListener {
                        // With one row left, its values are blanked (expenseType back to "4",
                        // price 0.0) instead of removing it. Otherwise the tapped row is removed.
                        // The label reads clear on the first row and delete on others, but the
                        // action depends only on the list size.
                        if (data.size == 1) {
                            this@MyAdapterOtherCustomerDregs.data[0].customerName = ""
                            this@MyAdapterOtherCustomerDregs.data[0].expenseType = "4"
                            this@MyAdapterOtherCustomerDregs.data[0].customerAddress = ""
                            this@MyAdapterOtherCustomerDregs.data[0].customerAddressName = ""
                            this@MyAdapterOtherCustomerDregs.data[0].price = 0.0

                            this@MyAdapterOtherCustomerDregs.notifyDataSetChanged()
                        } else {
                            data.removeAt(helper.layoutPosition)
                            this@MyAdapterOtherCustomerDregs.notifyDataSetChanged()
                        }
                    })
                    .setOnClickListener(R.id.textview_map_sel_end, View.OnClickListener {
                        // The map picker opens without a preset point. Its result returns under
                        // REQUEST_CODE_POINT_END_AS_LIST and is written into this row.
                        resultItem = item
                        ActivityUtils.startSelectLocationActivity(
                            activity,
                            "1",
                            "",
                            "",
                            REQUEST_CODE_POINT_END_AS_LIST
                        )
                    })
                    .setOnClickListener(
                        R.id.ll_this_location_end_point,
                        View.OnClickListener {
                            // Row location request: on permission it starts a fix and routes the
                            // geocoded address into this row through isAdapterLocation and
                            // resultItem. No progress dialog is shown here, and a denied
                            // permission does nothing.
                            doAfterPermission(
                                arrayOf(
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION"
                                ), 503,
                                "派车需要定位权限，用来获取位置信息",
                                object : BaseActivity.OnRequestPermissionCallBack {
                                    override fun onSuccess(requestCode: Int, perms: List<String>) {
                                        //激活定位组件
                                        takeLocation = true
                                        mLocationClient?.startLocation()
                                        // Sends the next geocoded address to this row only.
                                        isAdapterLocation = true
                                        resultItem = item
                                        thisLocationTextView = null

                                    }

                                    override fun onFailure(requestCode: Int, perms: List<String>) {

                                    }
                                })
                        })
                // Copies every keystroke into the row's customerName, so createDispatch reads
                // typed names straight from the row objects.
                class MyAdapterDregsNameWatcher(private val item: OtherCustomer) : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {}
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                        item.customerName = p0.toString()
                    }

                }

                // Each bind adds another watcher to this EditText; every watcher writes to the
                // item it was created with.
                editCustomerNmae.addTextChangedListener(MyAdapterDregsNameWatcher(item))

                class MyAdapterDregsPriceWatcher(private val item: OtherCustomer) : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {}
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                        // Blank or unparsable text is stored as 0.0.
                        item.price = if (Utils.isNullAndT(p0.toString())) 0.0 else p0.toString().toDoubleOrNull() ?: 0.0
                    }
                }
                editPrice.addTextChangedListener(MyAdapterDregsPriceWatcher(item))

                // Rows loaded in edit mode are locked only when the loaded order's state is true:
                // type, price and name are grayed, and select and delete are hidden.
                if (item.isOld == true && (mDetailData != null && mDetailData!!.state == true)) {
                    setGrayUi(helper.getView<TextView>(R.id.tv_lx))
                    setGrayUi(editPrice)
                    setGrayUi(editCustomerNmae)

                    helper.setGone(R.id.tv_select, false)
                        .setGone(R.id.tv_delete, false)
                        .setBackgroundRes(R.id.ll_khmc, R.color.white)
                }
            }
        }

    }

    /**
     * Rows for settleType "2": loading or unloading fee customers, plus the loaded customers that
     * are neither type 3 nor type 4.
     */
    var myAdapterOtherCustomerOther = MyAdapterOtherCustomerOther()

    inner class MyAdapterOtherCustomerOther :
        BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_insert_other_customer_other) {

        var expenseTypeList = mutableListOf(
            DictData("装车费", "1", ""),
            DictData("卸车费", "2", ""),
        )

        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            if (helper != null && item != null) {
                helper.setIsRecyclable(false)
                val activity = mContext as Activity

                val editCustomerNmae = helper.getView<EditText>(R.id.et_other_customer)
                val editPrice = helper.getView<EditText>(R.id.et_price)

                // Label reads income for customerType 1 and expense for anything else. The add
                // button shows only on the last row and not when there are exactly two rows, so
                // the button grows the list to at most two rows.
                helper.setText(
                    R.id.tv_add,
                    if (item.customerType == 1) "添加其他收入客户" else "添加其他支出客户"
                )
                    .setGone(R.id.tv_add, helper.layoutPosition == data.size - 1 && data.size != 2)
                    .setText(R.id.et_other_customer, item.customerName)
                    .setText(R.id.et_price, item.price?.toString())
                    .setText(
                        R.id.tv_lx,
                        if (item.expenseType == "1") "装车费"
                        else if (item.expenseType == "2") "卸车费"
                        else ""
                    )
                    .setOnClickListener(R.id.tv_select, View.OnClickListener {
                        // Opens the customer picker for customer_type "3"; the result lands in the
                        // row recorded just after.
                        activity.startActivityForResult(
                            Intent(
                                activity,
                                BusinessDispatchSelectOtherCustomerActivity::class.java
                            ).putExtra(
                                "customer_type",
                                "3"
                            ), REQUEST_CODE_SELECT_NAME
                        )
                        this@BusinessDispatchInsertActivityNew.resultItem = item
                    })
                    .setOnClickListener(R.id.tv_add, View.OnClickListener {
                        // Appends a blank loading-fee row, then scrolls as the pay adapter does.
                        data.add(OtherCustomer(customerType = 2, expenseType = "1"))
                        notifyDataSetChanged()
                        val lastPosition =
                            (findViewById<RecyclerView>(R.id.rv_other_customer).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        if (helper.layoutPosition == lastPosition) {
                            val childView =
                                findViewById<RecyclerView>(R.id.rv_other_customer).getChildAt(
                                    helper.layoutPosition
                                )
                            childView?.let { findViewById<RecyclerView>(R.id.rv_other_customer).smoothScrollBy(0, 200) }
                        }
                    })
                    .setText(
                        R.id.tv_delete,
                        if (helper.layoutPosition == 0) "清空"
                        else "删除"
                    )
                    .setOnClickListener(R.id.tv_delete, View.OnClickListener {
                        // Same single-row rule as the pay list, with the blank row's expenseType
                        // reset to "1".
                        if (data.size == 1) {
                            this@MyAdapterOtherCustomerOther.data[0].customerName = ""
                            this@MyAdapterOtherCustomerOther.data[0].expenseType = "1"
                            this@MyAdapterOtherCustomerOther.data[0].customerAddress = ""
                            this@MyAdapterOtherCustomerOther.data[0].customerAddressName = ""
                            this@MyAdapterOtherCustomerOther.data[0].price = 0.0

                            this@MyAdapterOtherCustomerOther.notifyDataSetChanged()
                        } else {
                            data.removeAt(helper.layoutPosition)
                            this@MyAdapterOtherCustomerOther.notifyDataSetChanged()
                        }
                    })
                    .setOnClickListener(R.id.tv_lx, View.OnClickListener {
                        //在装车费和卸车费之间切换
                        item.expenseType = if (item.expenseType == "1") "2" else "1"
                        // Any value other than "1", including null, becomes "1" on the next tap.
                        notifyDataSetChanged()
                    })

                class MyAdapterOtherNameWatcher(private val item: OtherCustomer) : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {}
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                        item.customerName = p0.toString()
                    }

                }

                editCustomerNmae.addTextChangedListener(MyAdapterOtherNameWatcher(item))

                class MyAdapterOtherPriceWatcher(private val item: OtherCustomer) : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {}
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                        // Blank or unparsable text is stored as 0.0, as in the pay list.
                        item.price = if (Utils.isNullAndT(p0.toString())) 0.0 else p0.toString().toDoubleOrNull() ?: 0.0
                    }
                }
                editPrice.addTextChangedListener(MyAdapterOtherPriceWatcher(item))
                // Locked rows also lose the add button, unlike the pay list.
                if (item.isOld == true && (mDetailData != null && mDetailData!!.state == true)) {
                    setGrayUi(helper.getView<TextView>(R.id.tv_lx))
                    setGrayUi(editPrice)
                    setGrayUi(editCustomerNmae)

                    helper.setGone(R.id.tv_add, false)
                        .setGone(R.id.tv_select, false)
                        .setGone(R.id.tv_delete, false)
                        .setBackgroundRes(R.id.ll_khmc, R.color.white)
                }
            }
        }
    }

    /**
     * Submit button entry point: always starts with affirmed false.
     */
    private fun createDispatch() {
        createDispatch(false)
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, since each checkBlankBase
     * null result returns. The checks depend on settleType, then every vehicle is checked. A
     * payload map is then built for checkProcessDepatchSubmit, with the affirmed flag passed
     * through.
     */
    fun createDispatch(affirmed: Boolean) {
        //客户
        val tvCustomerName = findViewById<TextView>(R.id.textview_customer_name).checkBlankBase(
            "请选择客户名称"
        ) ?: return
        //合同
        val tvContractNo = findViewById<TextView>(R.id.textview_contract_no).checkBlankBase(
            "请选择合同"
        ) ?: return

        // Only the settleType "2" branch fills these two values.
        var tvOtherMsgName: String? = null
        var tvOtherMsgLocation: String? = null

        var tvDispatchStartTime: String = ""
        var tvDispatchEndTime: String = ""

        var tvEachPlan: String = ""
        var tvEachTrips: String = ""

        var tvPrice: String = ""
        var mapOther: HashMap<String, String>? = null

        var tvStartPoint: String = ""//装货地点

        // Collects the extra customers to submit. It stays empty for settleType "3", and the
        // payload then leaves out otherCusts entirely.
        var customerlist = mutableListOf<OtherCustomer>()
        //根据计费方式校验对应的字段
        if (settleType == "3") {//台班
            //任务地址
            tvStartPoint = findViewById<TextView>(R.id.textview_start_point).checkBlankBase(
                "请选择任务地址"
            ) ?: return

            //出车时间
            tvDispatchStartTime = findViewById<TextView>(R.id.textview_dispatch_starttime).checkBlankBase(
                "请选择出车时间"
            ) ?: return

            //收车时间
            tvDispatchEndTime = findViewById<TextView>(R.id.textview_dispatch_endtime).checkBlankBase(
                "请选择收车时间"
            ) ?: return

            tvPrice = findViewById<EditText>(R.id.et_price).checkBlankBase(
                "单价不能为空"
            ) ?: return

            tvEachTrips = findViewById<EditText>(R.id.et_each_trips).checkBlankBase(
                "单车计划量不能为空"
            ) ?: return
        } else if (settleType == "1") {//趟
            //装货地点
            tvStartPoint = findViewById<TextView>(R.id.textview_start_point).checkBlankBase(
                "请选择装货地址"
            ) ?: return

            //出车时间
            tvDispatchStartTime = findViewById<TextView>(R.id.textview_dispatch_starttime).checkBlankBase(
                "请选择出车时间"
            ) ?: return

            //收车时间
            tvDispatchEndTime = findViewById<TextView>(R.id.textview_dispatch_endtime).checkBlankBase(
                "请选择收车时间"
            ) ?: return

            tvEachPlan = findViewById<EditText>(R.id.et_each_plan).checkBlankBase(
                "单车计划量不能为空"
            ) ?: return

            tvEachTrips = findViewById<EditText>(R.id.et_each_trips).checkBlankBase(
                "单车计划趟数不能为空"
            ) ?: return

            tvPrice = findViewById<EditText>(R.id.et_price).checkBlankBase(
                "运输单价不能为空"
            ) ?: return

            // Rows with an address name are collected; if none has one, the submit stops with a
            // toast.
            var othcus = myAdapterOtherCustomerPay.data
            var isAddMark = false
            for (bustomer in othcus) {
                if (!Utils.isNullAndT(bustomer.customerAddressName)) {
                    customerlist.add(bustomer)
                    isAddMark = true
                }
            }

            if (!isAddMark) {
                showToastMessage("请至少选择一个卸货地址")
                return
            }
            mapOther = HashMap()
            // Blank-named rows with a nonzero price stop the submit. Blank-named rows get
            // expenseType null, and those are the same objects just added to customerlist, so the
            // change reaches the payload. Duplicate names are found through the map's keys.
            for (customer in myAdapterOtherCustomerPay.data) {
                if (!Utils.isNullAndT(customer.price) && customer.price != 0.0 && Utils.isNullAndT(customer.customerName)) {
                    showToastMessage("请选择客户")
                    return
                }
                if (Utils.isNullAndT(customer.customerName)) {
                    customer.expenseType = null
                } else {
                    if (mapOther[customer.customerName] != null) {
                        showToastMessage("两组的其他客户名称不能相同")
                        return
                    }
                    mapOther[customer.customerName!!] = ""
                }
            }

        } else {//运费

            //装货地点
            tvStartPoint = findViewById<TextView>(R.id.textview_start_point).checkBlankBase(
                "请选择${findViewById<TextView>(R.id.tv_zhdd_name).text}"
            ) ?: return

            //出车时间
            tvDispatchStartTime = findViewById<TextView>(R.id.textview_dispatch_starttime).checkBlankBase(
                "请选择出车时间"
            ) ?: return

            //收车时间
            tvDispatchEndTime = findViewById<TextView>(R.id.textview_dispatch_endtime).checkBlankBase(
                "请选择收车时间"
            ) ?: return

            // The prompt reuses the label that setUiStyle chose, so it names loading or unloading
            // to match settleOption.
            tvOtherMsgName = findViewById<TextView>(R.id.tv_other_customer).checkBlankBase(
                "请选择${findViewById<TextView>(R.id.tv_other_customer_name).text}"
            ) ?: return

            tvOtherMsgLocation = findViewById<TextView>(R.id.tv_other_customer_location).checkBlankBase(
                "请选择${findViewById<TextView>(R.id.tv_other_customer_location_name).text}"
            ) ?: return

            tvEachPlan = findViewById<EditText>(R.id.et_each_plan).checkBlankBase(
                "单车计划量不能为空"
            ) ?: return

            tvEachTrips = findViewById<EditText>(R.id.et_each_trips).checkBlankBase(
                "单车计划趟数不能为空"
            ) ?: return

            tvPrice = findViewById<EditText>(R.id.et_price).checkBlankBase(
                "运输单价不能为空"
            ) ?: return

            // Only rows with a customer name are submitted. customerType is cleared on each toCopy()
            // result before it is added.
            myAdapterOtherCustomerOther.data.forEach {
                if (!Utils.isNullAndT(it.customerName)) {
                    val customerCopy = it.toCopy<OtherCustomer>()
                    customerCopy.customerType = null
                    customerlist.add(customerCopy)
                }
            }
            // Adds the single other customer from the form fields, with customerType 4 for "0" or
            // 3 for "1", and the transport price as its price. Any other settleOption adds
            // nothing.
            if (settleOption == "0") {//自运自卸
                customerlist.add(
                    OtherCustomer(
                        customerId = findViewById<TextView>(R.id.tv_other_customer).tag.toString(),//id
                        customerName = tvOtherMsgName,//客户名称
                        customerType = 4,//客户类型
                        price = tvPrice.toDouble(),//单价
                        customerAddress = findViewById<TextView>
                            (R.id.tv_other_customer_location).tag.toString(),//地址
                        customerAddressName = tvOtherMsgLocation//地址名称
                    )
                )
            } else if (settleOption == "1") {//转委托承运
                customerlist.add(
                    OtherCustomer(
                        customerId = findViewById<TextView>(R.id.tv_other_customer).tag.toString(),//id
                        customerName = tvOtherMsgName,//客户名称
                        customerType = 3,//客户类型
                        price = tvPrice.toDouble(),//单价
                        customerAddress = findViewById<TextView>
                            (R.id.tv_other_customer_location).tag.toString(),//地址
                        customerAddressName = tvOtherMsgLocation//地址名称
                    )
                )
            }

            mapOther = HashMap()
            // Named rows must have an expenseType and a name no other row uses. Blank-named rows
            // get expenseType null; they were not copied into customerlist.
            for (customer in myAdapterOtherCustomerOther.data) {
                if (!Utils.isNullAndT(customer.customerName)) {
                    if (Utils.isNullAndT(customer.expenseType)) {
                        showToastMessage("请选择${customer.customerName}的科目")
                        return
                    }
                    if (mapOther[customer.customerName] != null) {
                        showToastMessage("两组的其他客户名称不能相同")
                        return
                    }
                    mapOther[customer.customerName!!] = ""
                } else {
                    customer.expenseType = null
                }
            }
        }

        // At least one vehicle is required. Each vehicle needs a driver name, or the submit stops
        // naming that plate.
        if (mVehicledatas == null || mVehicledatas!!.vehicleDataList == null || mVehicledatas!!.vehicleDataList.isEmpty()) {
            showToastMessage("请选择车辆")
            return
        }
        var ji = 0.0
        var zhou = 0.0
        // For "3", jobNum values are summed into ji and singleRoundNum is nulled; otherwise
        // singleRoundNum values are summed into zhou and jobNum is nulled. Example: jobNum "1.5"
        // and "2" give ji 3.5. A missing or unparsable value is printed and adds nothing.
        for (dataVehicle in mVehicledatas!!.vehicleDataList) {
            if (Utils.isNull(dataVehicle.driverName)) {
                showToastMessage("请选择${dataVehicle.vehicleNumName}的司机")
                return
            }
            if (settleType == "3") {//台班
                dataVehicle.singleRoundNum = null
                try {
                    ji += dataVehicle.jobNum!!.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                dataVehicle.jobNum = null
                try {
                    zhou += dataVehicle.singleRoundNum!!.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        var hashMap = hashMapOf<String, Any>()
        // A zero sum means no vehicle carries a usable count for the current settleType, so the
        // submit stops and asks for the vehicles to be picked again. Only the "3" sum is sent, as
        // jobNum.
        if (settleType == "3") {
            if (ji == 0.0) {
                showToastMessage("已切换合同请重新选择车辆")
                return
            }
            hashMap["jobNum"] = ji
        } else {
            if (zhou == 0.0) {
                showToastMessage("已切换合同请重新选择车辆")
                return
            }
        }

        // The dialog appears only after all checks pass; the mInsert, errMsg or submit-error
        // observer dismisses it.
        showProgressDialog()
        hashMap["startTime"] = tvDispatchStartTime//出车时间
        hashMap["endTime"] = tvDispatchEndTime//收车时间
        hashMap["singleVolume"] = tvEachPlan//单车计划重量
        // singleNum is written again further down from et_each_trips's raw text, and that later
        // value is the one sent.
        hashMap["singleNum"] = tvEachTrips//单车的计划趟数
        hashMap["depatchVehicleDtls"] = mVehicledatas!!.vehicleDataList//车辆数据
        hashMap["remark"] =
            findViewById<EditText>(R.id.edittext_description).text.toString()//派车单录入的描述

        hashMap["customerName"] = tvCustomerName//客户名称
        hashMap["customerId"] =
            findViewById<TextView>(R.id.textview_customer_name).tag.toString()//客户id
        // Sends the start point's tag as a string, either a picker latitude extra or a LatLonPoint
        // string from the geocoder.
        hashMap["settlePlaceAddress"] =
            findViewById<TextView>(R.id.textview_start_point).tag.toString()//地址
        hashMap["settlePlaceAddressName"] =
            tvStartPoint//地址名称
        hashMap["contractNo"] = tvContractNo//合同名称
        hashMap["contractId"] =
            findViewById<TextView>(R.id.textview_contract_no).tag.toString()//合同id

        // Content, unit, residue and vehicle count are included only when their tags are non-null.
        // clearData nulls the first three.
        if (findViewById<TextView>(R.id.textview_content).tag != null) {
            hashMap["transportContent"] =
                findViewById<TextView>(R.id.textview_content).tag.toString()
        }
        if (findViewById<TextView>(R.id.tv_unit).tag != null) {
            hashMap["transportUnit"] =
                findViewById<TextView>(R.id.tv_unit).tag.toString()
        }
        if (findViewById<TextView>(R.id.textview_object_mum).tag != null) {
            hashMap["contractResidue"] =
                findViewById<TextView>(R.id.textview_object_mum).tag.toString()//合同剩余量的数字，不带单位
        }
        if (findViewById<TextView>(R.id.tv_dispatch_num).tag != null) {
            hashMap["deptVehicleCount"] =
                findViewById<TextView>(R.id.tv_dispatch_num).tag.toString()//派车数量
        }


        hashMap["settleType"] = settleType //计费方式 1 趟 2 运输单位 3 台班

        hashMap["depatchVehiclePrice"] = tvPrice//计划单价
        hashMap["singleNum"] =
            findViewById<EditText>(R.id.et_each_trips).text.toString()//单车计划的趟数
        hashMap["singleAmount"] =
            findViewById<TextView>(R.id.et_price_plan).text.toString()//计划金额

        hashMap["depatchVehicleAmount"] = ""
        // Same value on every submit from this activity instance, taken once in initView.
        hashMap["version"] = mCurrentTimeMillis

        if (settleType != "3") {

            hashMap["otherCusts"] = customerlist
        }

        // Edit mode sends the order id. Create mode sends applicationDeptId as fleetId and the
        // client source instead.
        if (id != null) {
            hashMap["id"] = id!!
        } else {
            hashMap["fleetId"] = applicationDeptId
            hashMap["clentSource"] = "android"
        }

        hashMap["affirmed"] = affirmed

        // Hands the finished map to the ViewModel; results come back through mInsert, errMsg or
        // dispatchSubmitErrMsg.
        mViewModel.checkProcessDepatchSubmit(hashMap)
    }

    /**
     * Edit mode loads the order, with the second argument null. Create mode asks for the latest
     * record with no contract.
     */
    fun initData() {
        if (id != null) {
            showProgressDialog()
            mViewModel.checkProcessDepatchDetailAndState(id!!, null)
        } else {
            initLastRecord(deptId, null)
        }
    }


    /**
     * Shows the progress dialog and asks the ViewModel for expense customers of the given
     * customer.
     */
    fun dispatchVehicleExpenseCustomers(customerId: String?) {
        showProgressDialog()
        mViewModel.dispatchVehicleExpenseCustomers(customerId)
    }

    /**
     * 最近的一条记录
     */
    fun initLastRecord(deptId: String?, contractId: String?) {
        // Every call shows the progress dialog before asking the ViewModel, with the fixed third
        // argument "1".
        showProgressDialog()
        mViewModel.checkProcessDepatchLastRecord(deptId, contractId, "1")
    }

    /**
     * isRefresh travels with the request and comes back on mOtherPlacesBean, where it decides
     * between a full reset and only rebinding the picker.
     */
    fun initOtherPlaces(isRefresh: Boolean, contractId: String?) {
        showProgressDialog()
        mViewModel.checkDepatchOtherPlaces(isRefresh, contractId)
    }

    //初始化定位和逆地理编码
    private fun initLocationLatLng() {
        //初始化定位
        mLocationClient = AMapLocationClient(applicationContext)
        //设置定位回调监听
        mLocationClient?.setLocationListener(mLocationListener)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption?.interval = 1000
        //设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)


        //初始化地址
        geocodeSearch = GeocodeSearch(this)
        // A failed or empty reverse-geocode clears both location flags, so the next fix starts
        // clean. A success only writes anything while takeLocation is set.
        geocodeSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                dismissProgressDialog()
                if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null) {
                    takeLocation = false
                    isAdapterLocation = false
                    return
                }
                if (takeLocation) {
                    val addressName = regeocodeResult.regeocodeAddress.formatAddress//传出了地址
                    LogUtils.d("完整地址----------$addressName")
                    thisLocationTextView?.setText(addressName)
                    // The tag gets the query point's string form, which createDispatch later
                    // submits as an address coordinate.
                    thisLocationTextView?.tag = regeocodeResult.regeocodeQuery.point.toString()
                    takeLocation = false

                    // For an adapter row, the address is copied into resultItem and the pay list
                    // is redrawn.
                    if (isAdapterLocation) {//适配器中的地址
                        resultItem?.let {
                            it.customerAddressName = addressName//客户的地址名称
                            it.customerAddress =
                                regeocodeResult.regeocodeQuery.point.toString()//客户的地址经纬度
                            myAdapterOtherCustomerPay.notifyDataSetChanged()
                        }
                        isAdapterLocation = false
                    }


                }
            }

            // Forward geocoding is never requested here, so this callback has nothing to do.
            override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

            }

        })

        // Starts location once at startup without setting takeLocation. Fixes then only refresh
        // latLonPoint until a location button is tapped.
        doAfterPermission(
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ), 503, "派车需要定位权限，用来获取位置信息",
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    //激活定位组件
                    mLocationClient?.startLocation()
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {

                }
            })

    }

    /**
     * A property initializer, so the listener already exists when initLocationLatLng hands it to
     * the client during onCreate.
     */
    var mLocationListener: AMapLocationListener =
        object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                if (null != location) {
                    // Error code 0 marks a successful fix. Failures are only logged, so a pending
                    // user request waits for a later fix.
                    if (location.getErrorCode() == 0) {
                        val currentType: Int = location.getLocationType()
                        val currentLat: Double = location.getLatitude()
                        val currentLon: Double = location.getLongitude()
                        latLonPoint = LatLonPoint(currentLat, currentLon)
                        Log.i(
                            "currentLocation",
                            "currentLat : $currentLat currentLon : $currentLon"
                        )


                        // Only user-triggered requests send a reverse-geocode: 200-metre radius
                        // with AMAP coordinates, answered asynchronously in onRegeocodeSearched.
                        if (takeLocation) {
                            val query = RegeocodeQuery(
                                latLonPoint!!,//描点的经度和纬度
                                200f, GeocodeSearch.AMAP
                            )
                            geocodeSearch?.getFromLocationAsyn(query)
                        }

                    } else {
                        Log.e(
                            "AmapError", "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo()
                        )
                    }
                }
            }
        }
}
