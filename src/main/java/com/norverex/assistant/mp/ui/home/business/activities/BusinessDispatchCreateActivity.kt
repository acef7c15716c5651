package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Dialog
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
import com.coorchice.library.SuperTextView
import com.githang.statusbar.StatusBarCompat
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.CustomerList
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.SettleTypeData
import com.norverex.assistant.mp.data.getApplicationDeptId
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.ext.clearText
import com.norverex.assistant.mp.ext.getSimpleDateFormat
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog
import com.norverex.assistant.mp.util.view.dialog.SearchCustomDialog
import kotlinx.android.synthetic.main.activity_business_dispatch_creat.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundResource
import java.util.Date
import com.norverex.assistant.mp.data.datas.CustomMainType
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class BusinessDispatchCreateActivity : XBaseActivity<BusinessViewModel>() {


    /**
     * Department id from the launching intent. When it is blank per Utils.isNullAndT, the vehicle
     * picker opens BusinessDispatchAdminSelectVehicleActivity instead of
     * BusinessDispatchSelectVehicleActivity; in both cases it is forwarded as the "deptId" extra.
     */
    private val deptId: String? by bindExtra("deptId")
    /**
     * AMap location client and its options. Both stay null until initLocationLatLng builds them,
     * and every use goes through ?. so calls made before then do nothing.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Marks that a one-shot address lookup is wanted. The location listener starts a reverse
     * geocode only while this is true, and onRegeocodeSearched clears it after the first result or
     * failure, so later fixes are ignored.
     */
    var takeLocation = false
    /**
     * Last successful fix, replaced on every location callback with error code 0 and used to build
     * the RegeocodeQuery.
     */
    var latLonPoint: LatLonPoint? = null
    var geocodeSearch: GeocodeSearch? = null
    /**
     * TextView chosen in getThisLocation; it receives the formatted address as text and the
     * geocoded point string as tag.
     */
    var thisLocationTextView: TextView? = null


    /**
     * Current vehicle and driver selection. It is rebuilt from depatchVehicleDtls when a record
     * loads and replaced by the JSON returned from the vehicle picker. setVehicleDriver
     * dereferences it with !! and is only called right after one of those assignments.
     */
    var mVehicledatas: BusinessDispatchSelectVehicleActivity.VehicleDataList? = null

    /**
     * Created with the default constructor, so it posts to the looper of the thread building the
     * activity, which is the main thread. The record observer posts runnable on it with a
     * one-second delay.
     */
    val handler = Handler()

    var runnable: Runnable = DispatchRunnable()
    /**
     * Registers the view-model observers. The record observer fills the form, mInsert ends the
     * screen after a successful submit, errMsg only reports, and dispatchSubmitErrMsg handles the
     * duplicate-dispatch case that can lead to a confirmed resubmit.
     */
    override fun startObserve() {
        with(mViewModel) {
            mCustomerLastRecordData.observe(this@BusinessDispatchCreateActivity, {
                // Each payload first closes the progress dialog opened by initData or
                // dispatchCustomerLastRecord, so even a record without an id clears the spinner.
                dismissProgressDialog()

                val mCustomerLastRecord = it.mCustomerLastRecord
                // A record without an id leaves the form as it is. This keeps a blank new-dispatch
                // form intact when the chosen customer has no previous dispatch.
                if (Utils.isNullAndT(mCustomerLastRecord.id)) {
                    return@observe
                }




                mDetailData = mCustomerLastRecord

                val mListSettleTypeData = it.mListSettleTypeData

                // Walks the settle-type tree to cache the dictionary branches that match this
                // record. The children of the matching settle type become transportContentData,
                // and the children of the matching transport content become transportUnitData.
                // Without a match, both caches keep their previous contents.
                mListSettleTypeData.forEach {
                    if (it.value == mCustomerLastRecord.settleType) {

                        transportContentData = it.children
                        it.children.forEach {
                            if (it.value == mCustomerLastRecord.transportContent) {
                                transportUnitData = it.children
                            }
                        }
                    }
                }
                // settleType must be set before setUiStyle runs, because setUiStyle uses it to
                // pick the visible sections and to trim the customer lists.
                settleType = mCustomerLastRecord.settleType
                setUiStyle()

                // Views keep the display name in text and the code in tag. createDispatch later
                // sends the tags of the content and unit views as the codes.
                textview_customer_name.text = mCustomerLastRecord.customerName
                textview_customer_name.tag = mCustomerLastRecord.customerId

                textview_settle_type.text = mCustomerLastRecord.settleTypeName
                textview_settle_type.tag = mCustomerLastRecord.settleType

                textview_transport_content.text = mCustomerLastRecord.transportContentName
                textview_transport_content.tag = mCustomerLastRecord.transportContent

                textview_transport_unit.text = mCustomerLastRecord.transportUnitName
                textview_transport_unit.tag = mCustomerLastRecord.transportUnit

                // Maps string codes onto three control pairs: settleOption "0"/"1" to
                // rb_htzc/rb_htxc, settleBy "0"/"1" to cb_zhl/cb_xhl, and settleMode "1"/"2" to
                // rb_complete/rb_separate. Any other value, including null, leaves the current
                // check state untouched.
                if (mCustomerLastRecord.settleOption == "0") {
                    rb_htzc.isChecked = true
                }
                if (mCustomerLastRecord.settleOption == "1") {
                    rb_htxc.isChecked = true
                }
                if (mCustomerLastRecord.settleBy == "0") {
                    cb_zhl.isChecked = true
                }
                if (mCustomerLastRecord.settleBy == "1") {
                    cb_xhl.isChecked = true
                }
                if (mCustomerLastRecord.settleMode == "1") {
                    rb_complete.isChecked = true
                }
                if (mCustomerLastRecord.settleMode == "2") {
                    rb_separate.isChecked = true
                }

                et_cut_diff.setText(mCustomerLastRecord.cutDiff)

                val transportUnitName = mCustomerLastRecord.transportUnitName
                tv_cut_diff_unit.text = transportUnitName + "　扣费"

                et_per_diff_cut.setText(mCustomerLastRecord.perDiffCut)
                tv_per_diff_cut_name.text = "每" + transportUnitName + "扣费:"


                textview_start_point.text = mCustomerLastRecord.settlePlaceAddressName

                textview_start_point.tag = mCustomerLastRecord.settlePlaceAddress

                tv_unit.text = mCustomerLastRecord.transportUnitName
                tv_unit.tag = mCustomerLastRecord.transportUnit

                tv_unit2.text = mCustomerLastRecord.transportUnitName
                tv_unit2.tag = mCustomerLastRecord.transportUnit
                //默认时间
                if (id == null) {
                    // id here is the activity's "id" extra, not the record's id. For a new
                    // dispatch the times default to now + 3 minutes and that + 10 hours: at
                    // 08:00:00 they become 08:03:00 and 18:03:00. When editing, the stored start
                    // and deadline are shown instead.
                    val starTime = System.currentTimeMillis() + 1000 * 60 * 3
                    textview_dispatch_starttime.text = Utils.getTimeString(starTime, "yyyy-MM-dd HH:mm:ss")
                    val endTime = System.currentTimeMillis() + 1000 * 60 * 3 + 1000 * 60 * 60 * 10
                    textview_dispatch_endtime.text = Utils.getTimeString(endTime, "yyyy-MM-dd HH:mm:ss")
                } else {
                    textview_dispatch_starttime.text = mCustomerLastRecord.startTime
                    textview_dispatch_endtime.text = mCustomerLastRecord.deadlineTime
                }

                //选择车辆
                mVehicledatas = BusinessDispatchSelectVehicleActivity.VehicleDataList(mutableListOf<BusinessDispatchSelectVehicleActivity.VehicleData>())
                var remark = ""
                // The selection is rebuilt from scratch. A detail row is kept only when both
                // driverId and vehicleId are present, and the record-level loadState (false when
                // null) is copied into every kept vehicle.
                mCustomerLastRecord.depatchVehicleDtls.forEach {
                    if (!Utils.isNull(it.driverId) && !Utils.isNull(it.vehicleId)) {


                        mVehicledatas!!.vehicleDataList.add(BusinessDispatchSelectVehicleActivity.VehicleData(
                            it.driverId, it.vehicleId, it.singleRoundNum.toString(), it.vehicleNumber, it.jobNum,
                            it.deptId, it.driverName, mCustomerLastRecord.loadState ?: false, it.otherUserId, it.otherUserName))
                        remark += it.vehicleNumber + "\t"

                    }

                }
                // Refreshes the vehicle summary text and the count tag that createDispatch sends
                // as deptVehicleCount.
                setVehicleDriver()

                // Splits the record's other customers by customerType: 3 goes to the top (loading)
                // list, 4 to the bottom (unloading) list, and other types are dropped. Every row
                // gets the record's unit name. The first type-3 customer also overrides the main
                // customer name and tag set above; float counts type-3 rows only for that purpose.
                val topCustom = mutableListOf<OtherCustomer>()
                val bottomCustom = mutableListOf<OtherCustomer>()
                var float = 0
                if (mCustomerLastRecord.otherCusts != null && !mCustomerLastRecord.otherCusts.isNullOrEmpty()) {

                    mCustomerLastRecord.otherCusts.forEach {
                        it.unit = mCustomerLastRecord.transportUnitName
                        if (it.customerType != null) {
                            when (it.customerType) {
                                3 -> {
                                    if (float == 0) {
                                        textview_customer_name.text = it.customerName
                                        textview_customer_name.tag = it.customerId
                                    }
                                    topCustom.add(it)
                                    float++
                                }
                                4 -> {
                                    bottomCustom.add(it)
                                }
                            }
                        }

                    }

                }
                // A list is replaced only when the record had rows of its type. Otherwise the
                // placeholder row from initView survives, so code that reads data[0] still finds a
                // row.
                if (topCustom.isNotEmpty()) {
                    mCustomerAdapterTop.setNewData(topCustom)
                }
                if (bottomCustom.isNotEmpty()) {
                    mCustomerAdapterBottom.setNewData(bottomCustom)
                }
                // The numeric fields are written after the lists are filled. The watchers on
                // et_each_plan and et_each_trips fire on each setText and recompute the plan
                // figures with the prices that are now in the rows.
                et_price.setText(NumUtils.getLongString(mCustomerLastRecord.depatchVehiclePrice))

                et_each_plan.setText(NumUtils.getLongString(mCustomerLastRecord.singleVolume))
                et_each_trips.setText(NumUtils.getLongString(mCustomerLastRecord.singleNum))
                et_price_plan.text = NumUtils.getLongString(mCustomerLastRecord.singleAmount)

                et_each_trips_all.text = NumUtils.getLongString(mCustomerLastRecord.depatchVehicleNum)
                et_each_plan_all.text = NumUtils.getLongString(mCustomerLastRecord.depatchVehicleVolume.toString())

                et_price_all.text = NumUtils.getLongString(mCustomerLastRecord.depatchVehicleAmount.toString())


                // setStates runs after all fields are written, so the locks it applies (disabled
                // views, rows marked isOld) act on the loaded data.
                setStates(mCustomerLastRecord)

                handler.postDelayed(runnable, 1000)
            })

            // A successful submit posts a MyNoticeData event with StaticState.bussiness through
            // EventBus so other screens can react, then closes this screen.
            mInsert.observe(this@BusinessDispatchCreateActivity, {
                dismissProgressDialog()
                showToastMessage("操作成功")
                EventBus.getDefault().post(MyNoticeData(StaticState.bussiness))
                finish()
            })

            errMsg.observe(this@BusinessDispatchCreateActivity, {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            })
            // Every submit error shows its message. Code "402" also expects msg in the form
            // customerName&deptName, so "A&D7" splits into customer "A" and dept "D7". A non-admin
            // user whose getApplicationDeptId() differs from that dept only gets a toast. Admins,
            // or users of the same dept, get a CancelllationDialog whose confirm resubmits through
            // CustomerConfirmCallBack with affirmed = true. A msg without "&" gives one part, and
            // nothing more happens.
            dispatchSubmitErrMsg.observe(this@BusinessDispatchCreateActivity, {
                dismissProgressDialog()
                showToastMessage(it.msg ?: "")
                if (it.code == "402") {
                    val msg = it.msg
                    if (msg != null) {
                        if (!Utils.isNull(msg)) {
                            try {
                                val split = msg.split("&")
                                if (split.size > 1) {
                                    val customerName = split[0]
                                    val deptName = split[1]
                                    if ((getApplicationUserType() != UserType.ADMIN) &&
                                        (deptName != getApplicationDeptId())) {
                                        showToastMessage("该客户当前已有派车单")
                                    } else {

                                        CancelllationDialog.showDialog(this@BusinessDispatchCreateActivity, "该客户当前已有派车单，是否确定派车？", "确定派车",
                                            CustomerConfirmCallBack(this@BusinessDispatchCreateActivity))
                                    }

                                }


                            } catch (e: Exception) {

                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * Applies edit-mode locks from a loaded record and returns at once for a new dispatch. The
     * main customer is always locked when editing. If the planned start is still in the future,
     * nothing else is locked. Once it has passed, the settlement fields, contract and settlement
     * controls, and start time are frozen. Loading or unloading rows are marked isOld when
     * loadState or unloadState is true; the adapter shows those rows read-only and refuses to
     * delete them.
     */
    fun setStates(it: DepatchVehicleDetailData) {
        if (Utils.isNull(id)) {
            return
        }
        //客户
        setGrayUi(textview_customer_name)
        ll_cust_nain.backgroundResource = R.color.white
        tv_select_customer_name.visibility = View.GONE

        //判断时间
        val millisecond = Utils.timeDateOne(it.startTime)
        if (millisecond > System.currentTimeMillis()) {
            return
        }
        //过了开始时间
        setGrayUi(textview_settle_type)
        setGrayUi(textview_transport_content)
        setGrayUi(textview_transport_unit)

        //合同组织信息
        rb_htzc.isClickable = false
        rb_htxc.isClickable = false

        cb_zhl.isClickable = false
        cb_xhl.isClickable = false

        rb_complete.isClickable = false
        rb_separate.isClickable = false
        //时间
        setGrayUi(textview_dispatch_starttime)
        if (it.loadState == true) {
            mCustomerAdapterTop.data.forEach {
                it.isOld = true
            }
            mCustomerAdapterTop.notifyDataSetChanged()
        }
        if (it.unloadState == true) {
            mCustomerAdapterBottom.data.forEach {
                it.isOld = true
            }
            mCustomerAdapterBottom.notifyDataSetChanged()
        }

    }

    /**
     * Turns a picker-style TextView into a read-only display: it is disabled so clicks do nothing,
     * its background goes white, and every compound drawable is removed.
     */
    fun setGrayUi(textview: TextView) {
        textview.isEnabled = false
        textview.backgroundResource = R.color.white
        textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

    }

    /**
     * Copies a contract's settlement terms into the form for a new dispatch; when editing it
     * returns at once, so an existing dispatch keeps its own terms. CustomerSelectCallback calls
     * it after clearData. It ends by requesting the customer's last record, whose observer may
     * overwrite these values when that record has an id.
     */
    fun setContractText(item: DispatchContractDetail) {
        //自带合同
        if (Utils.isNotNull(id)) {
            return
        }
        settleType = item.settleType
        textview_settle_type.text = item.settleTypeName
        textview_settle_type.tag = item.settleType

        textview_transport_content.text = item.transportContentName
        textview_transport_content.tag = item.transportContent

        textview_transport_unit.text = item.transportUnitName
        textview_transport_unit.tag = item.transportUnit

        // Despite its name, this local holds the contract's transportUnitName and shadows the
        // settleOption field. That is why the field is assigned through
        // this@BusinessDispatchCreateActivity further down. The local feeds the unit labels and
        // the tags of tv_unit and tv_unit2.
        var settleOption: String? = item.transportUnitName
        if (item.settleOption == "0") {
            rb_htzc.isChecked = true

        }
        if (item.settleOption == "1") {
            rb_htxc.isChecked = true

        }
        if (item.settleBy == "0") {
            cb_zhl.isChecked = true

        }
        if (item.settleBy == "1") {
            cb_xhl.isChecked = true

        }
        if (item.settleMode == "1") {
            rb_complete.isChecked = true

        }
        if (item.settleMode == "2") {
            rb_separate.isChecked = true
        }

        tv_cut_diff_unit.text = settleOption + "　扣费"
        tv_per_diff_cut_name.text = "每" + settleOption + "扣费:"


        tv_unit.text = settleOption
        tv_unit.tag = settleOption

        tv_unit2.text = settleOption
        tv_unit2.tag = settleOption

        // This setText fires et_each_plan's watcher, which recomputes the total plan and the
        // single-vehicle income straight away.
        et_each_plan.setText(item.vehicleSingleVolume ?: "")


        this@BusinessDispatchCreateActivity.settleType = item.settleType
        this@BusinessDispatchCreateActivity.transportContent = item.transportContent
        this@BusinessDispatchCreateActivity.settleOption = item.settleOption

        // For settleType "1" the contract price goes to the rows that are not the settlement
        // customer: the bottom rows when rb_htzc is checked, otherwise the top rows.
        // getAdapterPrice averages exactly that list, so the recalculation below uses this price.
        if (settleType == "1") {
            if (rb_htzc.isChecked) {
                mCustomerAdapterBottom.data.forEach {
                    it.depatchVehiclePrice = NumUtils.getLongString(item.price)
                }
                mCustomerAdapterBottom.notifyDataSetChanged()
            } else {
                mCustomerAdapterTop.data.forEach {
                    it.depatchVehiclePrice = NumUtils.getLongString(item.price)
                }
                mCustomerAdapterTop.notifyDataSetChanged()
            }
        }



        // Totals are recalculated from the new row prices. setUiStyle then reshapes the form for
        // the contract's settleType, and finally the customer's last record is requested.
        autoPricePlan()
        autoPriceAll()

        setUiStyle()

        dispatchCustomerLastRecord(item.customerId)
    }


    /**
     * setContentView must run before initView, because the synthetic view properties resolve
     * against the inflated layout. initData runs last, so the listeners and default values from
     * initView are already in place when loaded data is applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutFitsSystemWidows()
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.blue), true)
        setContentView(R.layout.activity_business_dispatch_creat)
        setTitle("发起派车")
        initView()
        initData()
    }


    /**
     * Timestamp taken once when the view is set up. It is submitted as the "version" field of
     * every create or edit request from this screen instance.
     */
    var mCurrentTimeMillis: Long = 0
    private fun initView() {
        // Hides every section except the customer and settle-type rows until setUiStyle decides
        // which ones the chosen settleType needs.
        goneOther()

        mCurrentTimeMillis = System.currentTimeMillis()

        // Each list starts with one placeholder row typed 3 (top) or 4 (bottom). setUiStyle,
        // clearData and CustomerSelectCallback read data[0], so both adapters are expected to keep
        // at least one row.
        mCustomerAdapterTop.setNewData(listOf(OtherCustomer(customerType = 3)).toMutableList())
        rv_top_custom.layoutManager = LinearLayoutManager(this@BusinessDispatchCreateActivity, RecyclerView.VERTICAL, false)
        rv_top_custom.adapter = mCustomerAdapterTop
        rv_top_custom.setHasFixedSize(true)
        rv_top_custom.isNestedScrollingEnabled = false

        mCustomerAdapterBottom.setNewData(listOf(OtherCustomer(customerType = 4)).toMutableList())
        rv_bottom_custom.layoutManager = LinearLayoutManager(this@BusinessDispatchCreateActivity, RecyclerView.VERTICAL, false)
        rv_bottom_custom.adapter = mCustomerAdapterBottom
        rv_bottom_custom.setHasFixedSize(true)
        rv_bottom_custom.isNestedScrollingEnabled = false

        // When fastClick(1) returns false the tap is dropped. The picker lists
        // StaticState.zhCustomerList and reports through CustomerSelectCallback, which fills the
        // first top row and may reset the form.
        tv_select_customer_name.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            //选择客户
            SelectDialogUtilsKotlin.selectCzDialog(StaticState.zhCustomerList,
                "请选择",
                null,
                this,
                1,
                null,
                CustomerSelectCallback(this), true, "3")
        }


        // Tapping the customer name opens a search dialog seeded with the current text, instead of
        // the fixed list.
        textview_customer_name.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            // 搜索客户
            SearchCustomDialog.showDialog(this, "3", textview_customer_name.text.toString(), CustomerSearchCallback(this))
        }

        textview_settle_type.setOnClickListener {
            selectSettleType()
        }

        textview_transport_content.setOnClickListener {
            selectTransportContent()
        }

        textview_transport_unit.setOnClickListener {
            selectTransportUnit()
        }


        // Every contract or settlement radio and check click reruns setUiStyle. Which list holds
        // the settlement customer, and which rows show prices, depend on these controls.
        rb_htzc.setOnClickListener {
            setUiStyle()
        }
        rb_htxc.setOnClickListener {
            setUiStyle()
        }

        cb_zhl.setOnClickListener {
            setUiStyle()
        }
        cb_xhl.setOnClickListener {
            setUiStyle()
        }

        rb_complete.setOnClickListener {
            setUiStyle()
        }
        rb_separate.setOnClickListener {
            setUiStyle()
        }
        tv_submit.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }

            createDispatch()
        }


        // The start picker is bounded by the current end time, and the end picker by the current
        // start time. showTimePickDialogDayStartEnd keeps a 30-minute gap in both directions and
        // drops the bound when the other field is empty.
        textview_dispatch_starttime.setOnClickListener {
            if (Utils.isNull(textview_dispatch_endtime.text)) {
                showTimePickDialogDayStartEnd(this@BusinessDispatchCreateActivity, it as TextView, "", "")
            } else {
                showTimePickDialogDayStartEnd(this@BusinessDispatchCreateActivity, it as TextView, "", textview_dispatch_endtime.text.toString())
            }

        }

        textview_dispatch_endtime.setOnClickListener {
            if (Utils.isNull(textview_dispatch_starttime.text)) {
                showTimePickDialogDayStartEnd(this@BusinessDispatchCreateActivity, it as TextView, "", "")
            } else {
                showTimePickDialogDayStartEnd(this@BusinessDispatchCreateActivity, it as TextView, textview_dispatch_starttime.text.toString(), "")
            }
        }


        // The current selection goes along as JSON so the picker can preselect it, or null when
        // nothing is selected, together with trips per vehicle and settleType. The chosen screen
        // returns its result to onActivityResult.
        textview_select_vehicle.setOnClickListener {
            val string = if (mVehicledatas != null &&
                mVehicledatas!!.vehicleDataList != null &&
                mVehicledatas!!.vehicleDataList.isNotEmpty()
            ) {
                mVehicledatas!!.toJson()
            } else {
                null
            }
            // A blank deptId chooses the admin picker; a non-blank one chooses the regular picker.
            if (Utils.isNullAndT(deptId)) {
                val intent = Intent(this, BusinessDispatchAdminSelectVehicleActivity::class.java)
                intent.putExtra("trips", et_each_trips.text.toString())
                intent.putExtra("settleType", settleType)
                intent.putExtra("deptId", deptId)
                intent.putExtra("string_data", string)
                startActivityForResult(intent, BusinessDispatchAdminSelectVehicleActivity.SELECT_REQUESTCODE)
                return@setOnClickListener
            }
            val intent = Intent(this@BusinessDispatchCreateActivity, BusinessDispatchSelectVehicleActivity::class.java)
            intent.putExtra("trips", et_each_trips.text.toString())
            intent.putExtra("settleType", settleType)
            intent.putExtra("deptId", deptId)

            intent.putExtra("string_data", string)
            startActivityForResult(intent, BusinessDispatchSelectVehicleActivity.SELECT_REQUESTCODE)

        }


        // Initial window for a new form: start at now + 3 minutes, end 10 hours after that. The
        // record observer may replace both values.
        val starTime = System.currentTimeMillis() + 1000 * 60 * 3
        textview_dispatch_starttime.text = Utils.getTimeString(starTime, "yyyy-MM-dd HH:mm:ss")
        val endTime = System.currentTimeMillis() + 1000 * 60 * 3 + 1000 * 60 * 60 * 10
        textview_dispatch_endtime.text = Utils.getTimeString(endTime, "yyyy-MM-dd HH:mm:ss")


        // Edits to plan per vehicle recompute the total plan (autoTripAll) and the single-vehicle
        // income (autoPricePlan). Because autoTripAll writes et_each_plan_all, that field's
        // watcher then runs autoPriceAll as well.
        et_each_plan.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                autoTripAll()
                autoPricePlan()

            }

        })
        // Edits to trips per vehicle only change the single-vehicle income. The total-trips field
        // is written by the vehicle picker result and the record observer, not from here.
        et_each_trips.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                autoPricePlan()

            }

        })

        // Any write to the total plan, whether typed by the user or produced by autoTripAll,
        // refreshes the total income.
        et_each_plan_all.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                autoPriceAll()
            }

        })

    }


    /**
     * Starts a one-shot location-to-address lookup for the given TextView. The progress dialog
     * stays up until onRegeocodeSearched or a permission refusal dismisses it. Once permission is
     * granted, takeLocation is set so the next fix triggers a reverse geocode. Request code 503 is
     * the same one initLocationLatLng uses.
     */
    fun getThisLocation(textview: TextView) {
        showProgressDialog()

        doAfterPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION), 503, object : BaseActivity.OnRequestPermissionCallBack {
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
     * Shows the settle-type dictionary. On a pick, settleType is updated and setUiStyle reshapes
     * the form. The transport content and unit are then cleared and defaulted to the first child
     * and first grandchild of the chosen entry, when those exist.
     */
    fun selectSettleType() {
        SelectDialogUtilsKotlin.selectCzDialog(StaticState.settleType,
            "请选择",
            textview_settle_type,
            this@BusinessDispatchCreateActivity,
            1,
            null,
            object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                override fun onItemClick(name: String?, s: String?, any: Any?) {

                    settleType = s!!
                    setUiStyle()

                    textview_settle_type.tag = s
                    textview_settle_type.text = name
                    //选择结算分类后清空下级，有下级时默认填入第一项
                    textview_transport_unit.text = ""
                    textview_transport_unit.tag = null
                    textview_transport_content.text = ""
                    textview_transport_content.tag = null

                    // The picked item arrives as the third argument and is cast to SettleTypeData.
                    // Its children and first child's children are cached in transportContentData
                    // and transportUnitData.
                    any as SettleTypeData
                    if (any.children.isNotEmpty()) {
                        textview_transport_content.tag = any.children[0].value
                        textview_transport_content.text = any.children[0].dictName

                        transportContentData = any.children
                        if (any.children[0].children.isNotEmpty()) {
                            textview_transport_unit.tag = any.children[0].children[0].value
                            textview_transport_unit.text = any.children[0].children[0].dictName

                            transportUnitData = any.children[0].children

                            // The default unit name also updates the deduction labels and both
                            // unit labels, in the same way as the record observer.
                            val transportUnitName = any.children[0].children[0].dictName

                            tv_cut_diff_unit.text = transportUnitName + "　扣费"
                            tv_per_diff_cut_name.text = "每" + transportUnitName + "扣费:"


                            tv_unit.text = transportUnitName
                            tv_unit.tag = transportUnitName

                            tv_unit2.text = transportUnitName
                            tv_unit2.tag = transportUnitName
                        }

                    }


                }

                override fun onItemClick(name: String?, s: String?) {}
            },
            true, null)
    }

    /**
     * Current settlement code, read by setUiStyle, the price helpers, the adapter bindings and
     * createDispatch. It starts at "1" until a record or a selection changes it.
     */
    var settleType: String = "1"
    /**
     * Both are written by setContractText. createDispatch derives the settleOption it sends from
     * rb_htzc, not from this field.
     */
    var transportContent: String? = "1"
    var settleOption: String? = "0"
    /**
     * Adapters for loading rows (type 3) and unloading rows (type 4). They are inner classes, so
     * every bind reads the activity's settleType and check states.
     */
    var mCustomerAdapterTop = MyAdapterCustomer(3)
    var mCustomerAdapterBottom = MyAdapterCustomer(4)
    /**
     * textview_transport_content is passed as the dialog's target view, and
     * TransportContentCallBack has empty bodies, so a pick changes no activity state beyond what
     * the dialog does to that view.
     */
    fun selectTransportContent() {


        SelectDialogUtilsKotlin.selectCzDialog(StaticState.transportContent,
            "请选择",
            textview_transport_content,
            this@BusinessDispatchCreateActivity,
            1,
            null,
            TransportContentCallBack())
    }

    /**
     * On a unit pick, the name goes into both unit labels and into the unit field of every row in
     * both lists, and then both lists are redrawn.
     */
    fun selectTransportUnit() {


        SelectDialogUtilsKotlin.selectCzDialog(StaticState.transportUnit,
            "请选择",
            textview_transport_unit,
            this@BusinessDispatchCreateActivity,
            1,
            null,
            object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                override fun onItemClick(name: String?, s: String?, any: Any?) {

                    tv_unit.text = name
                    tv_unit.tag = name

                    tv_unit2.text = name
                    tv_unit2.tag = name

                    mCustomerAdapterTop.data.forEach {
                        it.unit = name
                    }
                    mCustomerAdapterTop.notifyDataSetChanged()
                    mCustomerAdapterBottom.data.forEach {
                        it.unit = name
                    }
                    mCustomerAdapterBottom.notifyDataSetChanged()
                }

                override fun onItemClick(name: String?, s: String?) {}
            })
    }

    class TransportContentCallBack : SelectDialogUtilsKotlin.DialogMsgCallBack {
        override fun onItemClick(name: String?, s: String?) {}
    }

    private fun goneOther() {
        ll_custom.visibility = View.VISIBLE
        ll_settle_type.visibility = View.VISIBLE



        ll_transport_unit.visibility = View.GONE
        ll_transport_content.visibility = View.GONE
        ll_settle_option.visibility = View.GONE
        ll_settle_by.visibility = View.GONE
        ll_transport_by.visibility = View.GONE
        ll_price.visibility = View.GONE
        ll_zhdd_name.visibility = View.GONE

        ll_single.visibility = View.GONE
        ll_select_vehicle.visibility = View.GONE
        ll_zjhl.visibility = View.GONE
        ll_start_time.visibility = View.GONE
        ll_end_time.visibility = View.GONE

        rv_top_custom.visibility = View.GONE
        rv_bottom_custom.visibility = View.GONE
    }

    /**
     * Resets the plan, income and vehicle fields for a new customer or contract. For a new
     * dispatch it also clears the transport unit, content, cut difference, unit price and unit
     * labels; when editing, those are kept.
     */
    fun clearData() {
        if (Utils.isNull(id)) {
            textview_transport_unit.clearText()
            textview_transport_content.clearText()
            et_cut_diff.clearText()
            et_price.clearText()

            tv_unit.clearText()
            tv_unit2.clearText()
        }

        et_each_plan.clearText()
        et_each_trips.clearText()
        et_each_trips_all.clearText()
        et_each_plan_all.clearText()
        et_price_all.clearText()
        et_price_plan.clearText()

        textview_select_vehicle.clearText()
        tv_dispatch_num.text = "共0辆 驾驶员0人"
        tv_dispatch_num.tag = null
        mVehicledatas?.vehicleDataList?.clear()

        // The top list is cut back to its first row, which CustomerSelectCallback has just filled
        // with the chosen customer. The bottom list goes back to a single blank unloading row.
        // This relies on the top list having at least one row.
        mCustomerAdapterTop.setNewData(listOf(mCustomerAdapterTop.data[0]).toMutableList())
        mCustomerAdapterBottom.setNewData(listOf(OtherCustomer(customerType = 4)).toMutableList())


        // The dictionary caches are emptied in place, so anything holding these same list
        // instances sees them empty.
        transportContentData.clear()
        transportUnitData.clear()

    }

    /**
     * Total plan = plan per vehicle × total trips; for example, 10 and 6 put 60 into
     * et_each_plan_all. Nothing happens when either field is empty, and a non-numeric entry throws
     * inside the try and is only logged.
     */
    fun autoTripAll() {
        if (et_each_plan.text != null && et_each_plan.text.toString().isNotEmpty() && et_each_plan.text.toString() != "") {
            try {
                val double = et_each_plan.text.toString().toDouble()
                if (et_each_trips_all.text != null &&
                    et_each_trips_all.text.toString().isNotEmpty() &&
                    et_each_trips_all.text.toString() != ""
                ) {

                    val floatsl = et_each_trips_all.text.toString().toDouble()
                    et_each_plan_all.text = NumUtils.getLongString(double * floatsl)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sums singleRoundNum over the selected vehicles, skipping blank values, into the total-trips
     * field; for example, rounds "2" and "3" give 5.
     */
    fun autoEachTripAll() {
        var remark = 0.0
        mVehicledatas?.let {
            it.vehicleDataList.forEach {
                if (Utils.isNotNull(it.singleRoundNum)) {
                    remark += it.singleRoundNum!!.toDouble()
                }
            }
        }
        et_each_trips_all.text = NumUtils.getLongString(remark)
    }

    /**
     * Single-vehicle income from the averaged row price. For settleType "1" it is price × trips,
     * e.g. 120 × 3 = 360; for settleType "2" it is price × trips × plan per vehicle, e.g. 120 × 3
     * × 10 = 3600. Other types, and empty inputs, leave et_price_plan as it is; parse errors are
     * caught and logged.
     */
    fun autoPricePlan() {
        when {
            settleType == "1" -> {
                try {
                    val float: Double = getAdapterPrice()
                    if (et_each_trips.text != null && et_each_trips.text.toString().isNotEmpty()) {
                        val floatsl = et_each_trips.text.toString().toDouble()
                        et_price_plan.text = NumUtils.getLongString(float * floatsl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
            settleType == "2" -> {
                try {
                    val float: Double = getAdapterPrice()
                    if (et_each_trips.text != null && Utils.isNotNull(et_each_trips.text.toString())) {
                        if (et_each_plan.text != null && et_each_plan.text.toString().isNotEmpty()) {
                            val trips = et_each_trips.text.toString().toDouble()
                            val plan = et_each_plan.text.toString().toDouble()
                            et_price_plan.text = NumUtils.getLongString(float * trips * plan)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }

        }

    }

    /**
     * Total income from the averaged row price. settleType "2" multiplies it by the total plan
     * (120 × 60 = 7200), and settleType "1" by the total trips (120 × 6 = 720). An empty total
     * leaves et_price_all unchanged.
     */
    fun autoPriceAll() {
        if (settleType == "2") {
            try {
                val adapterPrice = getAdapterPrice()
                if (et_each_plan_all.text != null && et_each_plan_all.text.toString().isNotEmpty() && et_each_plan_all.text.toString() != "") {
                    val floatsl = et_each_plan_all.text.toString().toDouble()
                    et_price_all.text = NumUtils.getLongString(adapterPrice * floatsl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (settleType == "1") {
            val adapterPrice = getAdapterPrice()
            if (settleType == "1") {
                if (et_each_trips_all.text != null && et_each_trips_all.text.toString().isNotEmpty() && et_each_trips_all.text.toString() != "") {
                    val floatsl = et_each_trips_all.text.toString().toDouble()
                    et_price_all.text = NumUtils.getLongString(adapterPrice * floatsl)
                }
            } else if (settleType == "3") {
                if (et_each_trips_all.text != null && et_each_trips_all.text.toString().isNotEmpty() && et_each_trips_all.text.toString() != "") {
                    val floatsl = et_each_trips_all.text.toString().toDouble()
                    et_price_all.text = NumUtils.getLongString(adapterPrice * floatsl)
                }
            }

        }

    }


    /**
     * Opens a date-time picker that writes the value formatted by getSimpleDateFormat() into
     * textview's text and tag. The minimum is now, or startTime + 30 minutes when given; the
     * maximum is endTime − 30 minutes when given, otherwise now + 5 years (157,680,000,000 ms). At
     * 08:00:00 with an end of 18:03:00, the range is 08:00:00 to 17:33:00. A minimum before now is
     * raised to now, and if it then passes the maximum, the maximum becomes minimum + 1 s.
     */
    fun showTimePickDialogDayStartEnd(activity: FragmentActivity, textview: TextView, startTime: String, endTime: String) {

        var startMillisecond = System.currentTimeMillis()
        if (startTime != "") {
            // Both bounds must be in yyyy-MM-dd HH:mm:ss, the pattern given to Utils.dateToStamp
            // here.
            startMillisecond = Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss") + 30 * 60 * 1000
        }
        var endMillisecond = System.currentTimeMillis() + 5L * 365 * 24 * 60 * 60 * 1000//五年为最大值
        if (endTime != "") {
            endMillisecond = Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss") - 30 * 60 * 1000
        }
        //如果开始时间小于当前时间，开始的时间就是此时的时间
        if (startMillisecond < System.currentTimeMillis()) {
            startMillisecond = System.currentTimeMillis()
        }
        //如果开始时间大于结束时间，结束的时间是开始时间之后1秒
        if (startMillisecond > endMillisecond) {
            endMillisecond = startMillisecond + 1000
        }

        val mTimePickerDialog: TimePickerDialog = TimePickerDialog.Builder()
            .setType(Type.ALL)
            .setThemeColor(activity.resources.getColor(R.color.blue))
            .setTitleStringId("")
            .setMinMillseconds(startMillisecond)
            .setMaxMillseconds(endMillisecond)
            .setCallBack { dialog, millseconds ->
                //这里设置时间回调
                val date = Date(millseconds)
                val format = getSimpleDateFormat().format(date)
                textview.text = format
                textview.tag = format
            }.build()
        mTimePickerDialog.show(activity, activity.supportFragmentManager, "all")
    }

    /**
     * Shows the sections that settleType needs. "3" shows the main customer, unit price and task
     * address and hides both customer lists. "1" shows transport content, unit and settlement
     * option plus both lists; any other value also shows settle-by and transport-by. For "1" and
     * the other types, one list is cut back to its first row and the opposite list is redrawn so
     * its labels follow; autoTripAll then refreshes the total plan.
     */
    fun setUiStyle() {
        ll_start_time.visibility = View.VISIBLE
        ll_end_time.visibility = View.VISIBLE

        ll_single.visibility = View.VISIBLE
        ll_select_vehicle.visibility = View.VISIBLE
        if (settleType == "3") {
            ll_custom.visibility = View.VISIBLE
            ll_transport_content.visibility = View.GONE
            ll_transport_unit.visibility = View.GONE
            ll_settle_option.visibility = View.GONE
            ll_settle_by.visibility = View.GONE
            ll_transport_by.visibility = View.GONE
            ll_cut_diff.visibility = View.GONE
            ll_per_diff_cut.visibility = View.GONE
            ll_price.visibility = View.VISIBLE
            ll_zhdd_name.visibility = View.VISIBLE
            tv_dj_name.text = "台班单价"
            tv_zhdd_name.text = "任务地址"
            textview_start_point.hint = "请点击选择任务地址"

            tv_zjhl_name.text = "计划总收入"
            ll_zjhl.visibility = View.GONE

            et_each_trips_all.visibility = View.GONE
            tv_zjhl_tang.visibility = View.GONE
            et_each_plan_all.visibility = View.GONE
            tv_unit.visibility = View.GONE
            et_each_plan.visibility = View.GONE


            tv_dcjhl_tang.text = "台班"
            tv_unit2.visibility = View.GONE


            rv_top_custom.visibility = View.GONE
            rv_bottom_custom.visibility = View.GONE
        } else if (settleType == "1") {
            ll_custom.visibility = View.GONE
            ll_transport_content.visibility = View.VISIBLE
            ll_transport_unit.visibility = View.VISIBLE
            ll_settle_option.visibility = View.VISIBLE
            ll_settle_by.visibility = View.GONE


            ll_transport_by.visibility = View.GONE
            ll_cut_diff.visibility = View.GONE
            ll_per_diff_cut.visibility = View.GONE


            ll_price.visibility = View.GONE
            ll_zhdd_name.visibility = View.GONE

            tv_zjhl_name.text = "总计划量:"

            ll_zjhl.visibility = View.VISIBLE

            et_each_trips_all.visibility = View.VISIBLE
            tv_zjhl_tang.visibility = View.VISIBLE
            et_each_plan_all.visibility = View.VISIBLE
            tv_unit.visibility = View.VISIBLE
            et_each_plan.visibility = View.VISIBLE


            tv_dcjhl_tang.text = "趟"
            tv_unit2.visibility = View.VISIBLE


            // For settleType "1" with rb_htzc checked, the top row is the settlement customer, so
            // the top list keeps only data[0]; otherwise the bottom list does. This matches the
            // settlement-row test in MyAdapterCustomer.convert and the list choice in
            // getAdapterPrice.
            if (rb_htzc.isChecked) {
                mCustomerAdapterTop.setNewData(listOf(mCustomerAdapterTop.data[0]).toMutableList())
                mCustomerAdapterBottom.notifyDataSetChanged()
            } else {
                mCustomerAdapterBottom.setNewData(listOf(mCustomerAdapterBottom.data[0]).toMutableList())
                mCustomerAdapterTop.notifyDataSetChanged()
            }
            rv_top_custom.visibility = View.VISIBLE
            rv_bottom_custom.visibility = View.VISIBLE


            autoTripAll()
        } else {
            ll_custom.visibility = View.GONE
            ll_transport_content.visibility = View.VISIBLE
            ll_transport_unit.visibility = View.VISIBLE
            ll_settle_option.visibility = View.VISIBLE
            ll_settle_by.visibility = View.VISIBLE
            ll_transport_by.visibility = View.VISIBLE
            ll_price.visibility = View.GONE
            ll_zhdd_name.visibility = View.GONE

            tv_zjhl_name.text = "总计划量:"

            ll_zjhl.visibility = View.VISIBLE

            et_each_trips_all.visibility = View.VISIBLE
            tv_zjhl_tang.visibility = View.VISIBLE
            et_each_plan_all.visibility = View.VISIBLE
            tv_unit.visibility = View.VISIBLE
            et_each_plan.visibility = View.VISIBLE


            tv_dcjhl_tang.text = "趟"
            tv_unit2.visibility = View.VISIBLE


            // For the other types, the trimmed side depends on whether cb_zhl and rb_complete
            // agree. If both are checked or both unchecked, one top row is kept; otherwise one
            // bottom row. Example: cb_zhl checked and rb_complete unchecked differ, so the bottom
            // list is trimmed.
            if ((cb_zhl.isChecked && rb_complete.isChecked) || (!cb_zhl.isChecked && !rb_complete.isChecked)) {
                mCustomerAdapterTop.setNewData(listOf(mCustomerAdapterTop.data[0]).toMutableList())
                mCustomerAdapterBottom.notifyDataSetChanged()
            } else {
                mCustomerAdapterBottom.setNewData(listOf(mCustomerAdapterBottom.data[0]).toMutableList())
                mCustomerAdapterTop.notifyDataSetChanged()
            }
            rv_top_custom.visibility = View.VISIBLE
            rv_bottom_custom.visibility = View.VISIBLE

            autoTripAll()
        }

    }


    /**
     * This is the submit button's path and it always starts unconfirmed. Within this class, only
     * the duplicate-dispatch dialog calls the public overload with true.
     */
    private fun createDispatch() {
        createDispatch(false)
    }


    /**
     * Validates the form for the current settleType, builds the request map and submits it. Each
     * checkBlankBase(...) ?: return stops the submit whenever that call yields null, and every
     * other failed check shows a toast and returns, all before the progress dialog is shown.
     */
    fun createDispatch(affirmed: Boolean) {
        textview_settle_type.checkBlankBase("请选择结算单位") ?: return
        val billName: String
        val billStartDispatchTime: String
        val billEndDispatchTime: String
        val unloadAmountMonet: String

        val otherCustoms = mutableListOf<OtherCustomer>()


        // settleType "3" needs the main customer, task address, both times and the unit price.
        // billName (the customer text) and the price are kept for the request.
        if (settleType == "3") {
            billName = textview_customer_name.checkBlankBase("请选择客户名称") ?: return
            textview_start_point.checkBlankBase("请选择任务地址") ?: return

            billStartDispatchTime = textview_dispatch_starttime.checkBlankBase("请选择出车时间") ?: return

            billEndDispatchTime = textview_dispatch_endtime.checkBlankBase("请选择收车时间") ?: return

            unloadAmountMonet = et_price.checkBlankBase("单价不能为空") ?: return

        } else {
            textview_transport_content.checkBlankBase("请选择货物类型") ?: return
            textview_transport_unit.checkBlankBase("请选择计量单位") ?: return
            billStartDispatchTime = textview_dispatch_starttime.checkBlankBase("请选择出车时间") ?: return
            billEndDispatchTime = textview_dispatch_endtime.checkBlankBase("请选择收车时间") ?: return

            // Row checks for settleType "1". With rb_htzc checked, top rows are settlement
            // customers: isMain "1", and a name is required. Otherwise they are loading customers:
            // isMain "0", and both a name and a price are required. Every top row needs an address
            // and is added to otherCustoms.
            if (settleType == "1") {
                mCustomerAdapterTop.data.forEach {
                    if (rb_htzc.isChecked) {
                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择结算客户")
                            return
                        }
                        it.isMain = "1"
                    } else {
                        it.isMain = "0"

                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择装货客户")
                            return
                        }
                        if (Utils.isNull(it.depatchVehiclePrice)) {
                            showToastMessage("请选择${it.customerName}运输单价")
                            return
                        }

                    }
                    if (Utils.isNull(it.customerAddressName)) {
                        showToastMessage("请选择${it.customerName}地址")
                        return
                    }

                    otherCustoms.add(it)
                }
                // Bottom rows take the opposite roles. tage counts the bottom rows added with a
                // non-blank address, and at least one is required.
                var tage = 0
                mCustomerAdapterBottom.data.forEach {
                    if (rb_htzc.isChecked) {
                        it.isMain = "0"
                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择卸货客户")
                            return
                        }
                        if (Utils.isNull(it.depatchVehiclePrice)) {
                            showToastMessage("请选择${it.customerName}运输单价")
                            return
                        }

                    } else {
                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择结算客户")
                            return
                        }

                        it.isMain = "1"
                    }

                    if (Utils.isNull(it.customerAddressName)) {
                        showToastMessage("请选择${it.customerName}地址")
                        return
                    }

                    if (!Utils.isNullAndT(it.customerAddressName)) {
                        tage++
                        otherCustoms.add(it)
                    }

                }
                if (tage == 0) {
                    showToastMessage("请选择一个卸货地址")
                    return
                }


                // Names must be unique among editable bottom rows; isOld rows are left out of the
                // check. A row with a blank name has its expenseType cleared and is skipped. Two
                // new rows both named "A" stop the submit.
                val hashMapOf = hashMapOf<String, String>()

                mCustomerAdapterBottom.data.forEach {
                    if (it.isOld) {
                        return@forEach
                    }
                    if (Utils.isNullAndT(it.customerName)) {
                        it.expenseType = null
                        return@forEach
                    }
                    if (hashMapOf[it.customerName] == null) {
                        hashMapOf[it.customerName!!] = ""
                    } else {
                        showToastMessage("两组的卸货客户名称不能相同")
                        return
                    }
                }
            } else {
                // For settleType "2", rb_htzc sets the same settlement and loading roles, but
                // which rows need a price depends on cb_zhl and rb_complete. Top rows need a price
                // when exactly one of the two is checked; bottom rows need one when both or
                // neither are. When both or neither are checked, a top row's price is also copied
                // into otherAmount; otherwise otherAmount is cleared.
                mCustomerAdapterTop.data.forEach {
                    if (rb_htzc.isChecked) {
                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择结算客户")
                            return
                        }
                        it.isMain = "1"
                    } else {
                        it.isMain = "0"

                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择装货客户")
                            return
                        }
                        if (((!cb_zhl.isChecked && rb_complete.isChecked) || (cb_zhl.isChecked && !rb_complete.isChecked)) && Utils.isNull(it.depatchVehiclePrice)) {
                            showToastMessage("请输入${it.customerName}运输单价")
                            return
                        }

                    }
                    if (Utils.isNull(it.customerAddressName)) {
                        showToastMessage("请选择${it.customerName}地址")
                        return
                    }

                    if ((cb_zhl.isChecked && rb_complete.isChecked) || (!cb_zhl.isChecked && !rb_complete.isChecked)) {
                        it.otherAmount = it.depatchVehiclePrice
                    } else {
                        it.otherAmount = null
                    }

                    otherCustoms.add(it)
                }
                mCustomerAdapterBottom.data.forEach {
                    if (rb_htzc.isChecked) {
                        it.isMain = "0"
                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择卸货客户")
                            return
                        }
                        if (((cb_zhl.isChecked && rb_complete.isChecked) || (!cb_zhl.isChecked && !rb_complete.isChecked)) && Utils.isNull(it.depatchVehiclePrice)) {
                            showToastMessage("请输入${it.customerName}运输单价")
                            return
                        }

                    } else {
                        if (Utils.isNull(it.customerName)) {
                            showToastMessage("请选择结算客户")
                            return
                        }

                        it.isMain = "1"
                    }

                    if (Utils.isNull(it.customerAddressName)) {
                        showToastMessage("请选择${it.customerName}地址")
                        return
                    }

                    otherCustoms.add(it)
                }

                val hashMapOf = hashMapOf<String, String>()
            }
            // Non-timed types send no main-customer name and no separate price; their customer
            // data travels in otherCusts.
            unloadAmountMonet = ""
            billName = ""

        }
        // Sum of jobNum over the vehicles for settleType "3"; for example, "2" and "1.5" give 3.5.
        // A missing or non-numeric jobNum is skipped by the empty catch.
        var billShipmentRemark = 0.0

        // At least one vehicle is required, and each one needs a driver or another user. Timed
        // dispatches drop singleRoundNum and keep jobNum, while the other types drop jobNum. These
        // edits change the shared VehicleData objects, which are then sent as depatchVehicleDtls.
        if (mVehicledatas != null && mVehicledatas!!.vehicleDataList.isNotEmpty()) {
            mVehicledatas!!.vehicleDataList.forEach {
                if (Utils.isNull(it.driverName) && Utils.isNull(it.otherUserName)) {
                    showToastMessage("请选择${it.vehicleNumName}的司机")
                    return
                }
                if (settleType == "3") {
                    it.singleRoundNum = null
                    try {
                        billShipmentRemark += it.jobNum!!.toDouble()
                    } catch (e: Exception) {
                    }
                } else {
                    it.jobNum = null
                    try {

                        it.singleRoundNum!!.toDouble()
                    } catch (e: Exception) {
                    }
                }
            }

        } else {
            showToastMessage("请选择车辆")
            return
        }


        // Request map. The price and total fields are sent as their views read at this moment,
        // which is whatever the auto-calculations last wrote.
        val occasion = hashMapOf<String, Any?>()

        if (settleType == "3") {
            occasion["jobNum"] = billShipmentRemark
        }

        // The dialog shown here is closed by the mInsert, errMsg and dispatchSubmitErrMsg
        // observers.
        showProgressDialog()

        //派车
        occasion["customerName"] = billName//主客户
        // customerId is added only when the name view has a tag that differs from billName. For
        // non-timed types billName is empty, so any tag whose string is non-empty is sent.
        if (textview_customer_name.tag != null && textview_customer_name.tag.toString() != billName) {
            occasion["customerId"] = textview_customer_name.tag.toString()//选择客户id
        }

        occasion["settleType"] = settleType//	结算分类（1计量 2计件 3计时）

        occasion["startTime"] = billStartDispatchTime//	计划出车时间
        occasion["deadlineTime"] = billEndDispatchTime//	计划收车截止时间

        occasion["singleVolume"] = et_each_plan.text.toString()//	单车计划量
        occasion["singleNum"] = et_each_trips.text.toString()//	单车计划批次
        occasion["singleAmount"] = et_price_plan.text.toString()//	单车计划收入
        occasion["depatchVehicleNum"] = et_each_trips_all.text.toString()//	总计划批次

        occasion["depatchVehicleVolume"] = et_each_plan_all.text.toString()//	派车总计划量
        occasion["depatchVehicleAmount"] = et_price_all.text.toString()//	;派车总计划收入
        occasion["depatchVehiclePrice"] = et_price.text.toString()//单价
        occasion["depatchVehiclePrice"] = unloadAmountMonet//	结算金额

        occasion["depatchVehicleDtls"] = mVehicledatas!!.vehicleDataList//	配车信息
        // The task address is sent only when its view has a tag. The tag holds the address code or
        // point, and the text holds the display name.
        if (textview_start_point.tag != null) {
            occasion["settlePlaceAddress"] = textview_start_point.tag.toString()//	结算单位地址
            occasion["settlePlaceAddressName"] = textview_start_point.text.toString()//	结算单位地址名称
        }

        if (tv_dispatch_num.tag != null) {
            occasion["deptVehicleCount"] = tv_dispatch_num.tag.toString()//选择车辆个数
        }

        occasion["version"] = mCurrentTimeMillis

        // Only non-timed dispatches send the customer rows, the content and unit codes and the
        // settlement option. Settle-by and settle-mode are added only for settleType "2".
        if (settleType != "3") {
            occasion["otherCusts"] = otherCustoms//其他信息
            occasion["transportContent"] = textview_transport_content.tag.toString()//	货物类型
            occasion["transportUnit"] = textview_transport_unit.tag.toString()//	计量单位
            occasion["settleOption"] = if (rb_htzc.isChecked) "0" else "1"//	合同形式
            if (settleType == "2") {
                occasion["settleBy"] = if (cb_zhl.isChecked) "0" else "1"//	结算方式
                occasion["settleMode"] = if (rb_complete.isChecked) "1" else "2"//	结算模式
            }

        }


        // An "id" extra turns the request into an edit; otherwise the dispatch is created with the
        // application's department as fleetId.
        if (id != null) {
            //编辑
            occasion["id"] = id!!
        } else {
            occasion["fleetId"] = applicationDeptId
        }

        // affirmed is false on the first attempt and true after the user confirms the
        // duplicate-dispatch dialog.
        occasion["affirmed"] = affirmed

        occasion["source"] = "1"
        occasion["clentSource"] = "android"

        mViewModel.checkProcessDepatchSubmit(occasion as HashMap<String, Any>)

    }

    /**
     * Id of the dispatch being edited, from the "id" intent extra. Null means a new dispatch, and
     * that choice drives the branches in initData, setStates, setContractText, clearData and
     * createDispatch.
     */
    val id: String? by bindExtra("id")
    /**
     * Dictionary branches for the current settle type and transport content. They are filled from
     * the settle-type tree by the record observer and by selectSettleType, and emptied by
     * clearData.
     */
    var transportContentData = mutableListOf<SettleTypeData>()
    var transportUnitData = mutableListOf<SettleTypeData>()


    var mDetailData: DepatchVehicleDetailData? = null
    /**
     * Row waiting for an address. It is set before the location picker opens, either from the
     * row's map click or from the customer callbacks, and it is filled in onActivityResult or
     * onRegeocodeSearched.
     */
    var resultItem: OtherCustomer? = null
    /**
     * When true, a reverse-geocoded address is also copied into resultItem; onRegeocodeSearched
     * resets it after each result or failure.
     */
    var isAdapterLocation = false
    /**
     * Edit mode loads the dispatch by id behind a progress dialog. A new dispatch goes through
     * dispatchCustomerLastRecord with no customer.
     */
    fun initData() {
        if (id != null) {
            showProgressDialog()
            mViewModel.checkProcessDepatchDetailRecord(id!!, null)
        } else {
            dispatchCustomerLastRecord(null)
        }

    }

    /**
     * Requests the latest record for a customer, or for none when customerId is null. The progress
     * dialog shown here is dismissed by the observers in startObserve when a payload or an error
     * arrives.
     */
    fun dispatchCustomerLastRecord(customerId: String?) {
        showProgressDialog()
        mViewModel.checkProcessDepatchDetailRecord2(null, null, customerId)
    }


    /**
     * Builds the vehicle summary: plates joined with tabs, plus a driver count in which driverId
     * and otherUserId each count once. Two vehicles, one with both a driver and another user and
     * one with a driver only, give "共2辆   驾驶员3人" and tag "2".
     */
    fun setVehicleDriver() {

        var remark = ""
        var driverNum = 0
        mVehicledatas!!.vehicleDataList.forEach {
            remark += it.vehicleNumName + "\t"
            if (Utils.isNotNull(it.driverId)) {
                driverNum++
            }
            if (Utils.isNotNull(it.otherUserId)) {
                driverNum++

            }
        }
        textview_select_vehicle.text = remark
        tv_dispatch_num.text = "共" + mVehicledatas!!.vehicleDataList.size + "辆   驾驶员" + driverNum + "人"
        tv_dispatch_num.tag = mVehicledatas!!.vehicleDataList.size.toString()
    }

    /**
     * Vehicle picker results replace the selection from JSON. A non-zero "string_data_sum_all"
     * becomes the total trips and the plan and income totals are recomputed; zero keeps the
     * previous total. Address picker results go into resultItem, the name into customerAddressName
     * and the "key_location_latitude" string into customerAddress, and then both lists are
     * redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                BusinessDispatchSelectVehicleActivity.SELECT_REQUESTCODE -> {
                    val string = data!!.getStringExtra("string_data")!!
                    mVehicledatas = CommonConfig.fromJson(string, BusinessDispatchSelectVehicleActivity.VehicleDataList::class.java)
                    val doubleExtra = data.getDoubleExtra("string_data_sum_all", 0.0)
                    if (doubleExtra != 0.0) {
                        et_each_trips_all.text = NumUtils.getLongString(doubleExtra)
                        autoTripAll()
                        autoPriceAll()
                    }
                    setVehicleDriver()
                }
                REQUEST_CODE_POINT_END_AS_LIST -> {
                    //选择地址 将结果赋值到给数组中去
                    val key_location_address_string = data!!.getStringExtra("key_location_address_string")
                    val key_location_latitude = data.getStringExtra("key_location_latitude")

                    resultItem?.let {
                        it.customerAddressName = key_location_address_string

                        it.customerAddress = key_location_latitude
                        mCustomerAdapterBottom.notifyDataSetChanged()
                        mCustomerAdapterTop.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Average unit price of the list that carries the transport prices. It starts with the top
     * list and switches to the bottom list for settleType "1" with rb_htzc checked, or for
     * settleType "2" when cb_zhl and rb_complete are both checked or both unchecked. Blank prices
     * are skipped, so "100", "" and "140" give (100 + 140) / 2 = 120. With no priced rows it
     * returns 0.0.
     */
    fun getAdapterPrice(): Double {
        var datas = mCustomerAdapterTop.data
        if (settleType == "1") {
            if (rb_htzc.isChecked) {
                datas = mCustomerAdapterBottom.data
            }
        }

        if (settleType == "2") {
            if (cb_zhl.isChecked && rb_complete.isChecked || !cb_zhl.isChecked && !rb_complete.isChecked) {
                datas = mCustomerAdapterBottom.data
            }
        }
        var tage = 0
        var amont = 0.0
        datas.forEach {
            if (Utils.isNotNull(it.depatchVehiclePrice)) {
                tage++
                amont += it.depatchVehiclePrice?.toDouble() ?: 0.0
            }

        }

        return if (tage == 0) {
            0.0
        } else amont / tage
    }


    /**
     * Binds loading (type 3) or unloading (type 4) customer rows. Labels and visible fields depend
     * on the activity's settleType and check states at bind time, which is why the activity calls
     * notifyDataSetChanged after changing them. Each row writes its edits straight back into its
     * OtherCustomer, and price edits refresh the activity's totals.
     */
    inner class MyAdapterCustomer(var type: Int) : BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_dispatch_insert_custom) {

        /**
         * Only the two disposal-fee types are offered, coded "4" and "3". tv_lx still shows labels
         * for codes "1" and "2" when an item already carries them.
         */
        var expenseTypeList = mutableListOf<DictData>(
            DictData("处置费（支出）", "4", ""),
            DictData("处置费（收入）", "3", ""))

        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            if (helper == null || item == null) {
                return
            }

            // Flagging the holder as not recyclable keeps it from being reused for another item.
            // Each bind below still adds new TextWatchers to the same EditTexts.
            helper.isRecyclable = false
            val activity = mContext as Activity

            val tv_add = helper.getView<SuperTextView>(R.id.tv_add)

            val et_trans_people = helper.getView<EditText>(R.id.et_trans_people)
            val et_trans_people_phone = helper.getView<EditText>(R.id.et_trans_people_phone)
            val et_beizhu_car = helper.getView<EditText>(R.id.et_beizhu_car)
            val et_trans_price = helper.getView<EditText>(R.id.et_trans_price)

            val et_beizhu = helper.getView<EditText>(R.id.et_beizhu)

            // For settleType "1", a row is the settlement customer when it is in the top list with
            // rb_htzc checked, or in the bottom list without it. Such rows hide the price and
            // add/delete controls and show the contract row only when contractId is set. A top
            // settlement row shows the remark, and a bottom one hides the contact phone. All other
            // rows show a required transport price per trip.
            if (this@BusinessDispatchCreateActivity.settleType == "1") {

                if ((this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 3) || (!this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 4)) {
                    helper.apply {

                        setGone(R.id.ll_zxkm, false).setGone(R.id.ll_zxdj, false).setText(R.id.tv_custom_key, "结算客户：").setGone(R.id.tv_add, false).setVisible(R.id.tv_ysdj_star, false).setGone(R.id.et_trans_price, false)
                            .setGone(R.id.tv_trans_price_key, false).setGone(R.id.tv_ysdj, false).setGone(
                                R.id.ll_trans_people_phone, true).setGone(R.id.ll_contract, Utils.isNotNull(item.contractId))
                        if (type == 3) {
                            helper.setGone(R.id.ll_trans_people_phone, true).setGone(R.id.tv_trans_price_key, true).setGone(R.id.tv_description_key, false).setText(R.id.tv_trans_price_key, "附注：").setGone(R.id.et_beizhu, true)

                        } else {
                            helper.setGone(R.id.ll_trans_people_phone, false)
                        }
                    }
                } else {
                    helper.apply {

                        setGone(R.id.ll_zxkm, true).setGone(R.id.ll_zxdj, true).setGone(R.id.tv_add, true).setVisible(R.id.tv_ysdj_star, true).setGone(R.id.et_trans_price, true).setGone(
                            R.id.tv_trans_price_key, true).setGone(R.id.tv_ysdj, true).setGone(R.id.ll_trans_people_phone,
                            true).setGone(R.id.ll_contract, false).setGone(R.id.tv_description_key, false).setGone(
                            R.id.et_beizhu, false).setText(
                            R.id.tv_trans_price_key, "运输单价：")
                        if (type == 3) {
                            helper.setText(R.id.tv_custom_key, "装货客户：").setGone(R.id.tv_description_key, true).setGone(R.id.et_beizhu, true)
                        }
                        if (type == 4) {
                            helper.setText(R.id.tv_custom_key, "卸货客户：")
                        }
                    }
                }
                helper.setText(R.id.tv_ysdj, "元/趟")
            } else if (this@BusinessDispatchCreateActivity.settleType == "2") {
                // For settleType "2", the price unit reads "元/" followed by the chosen transport
                // unit. When cb_zhl and rb_complete agree, top rows get an optional other price
                // and bottom rows a required transport price with add/delete; when they differ,
                // the roles swap. The settlement-customer label still follows rb_htzc. Loading
                // rows show the remark and unloading rows hide it.
                helper.apply {

                    setGone(R.id.ll_zxkm, false).setGone(R.id.ll_zxdj, false).setGone(R.id.tv_trans_price_key, true).setGone(R.id.et_trans_price, true).setGone(
                        R.id.tv_ysdj, true).setText(R.id.tv_ysdj, "元/" + this@BusinessDispatchCreateActivity.textview_transport_unit.text).setVisible(R.id.tv_ysdj_star, true)

                    if ((this@BusinessDispatchCreateActivity.cb_zhl.isChecked && this@BusinessDispatchCreateActivity.rb_complete.isChecked) || (!this@BusinessDispatchCreateActivity.cb_zhl.isChecked && !this@BusinessDispatchCreateActivity.rb_complete.isChecked)) {
                        if (type == 3) {
                            //其他单价：
                            helper.setText(R.id.tv_trans_price_key, "其他单价：").setVisible(R.id.tv_ysdj_star, false).setGone(R.id.tv_add, false)
                        }
                        if (type == 4) {
                            //运输单价：
                            helper.setText(R.id.tv_trans_price_key, "运输单价：").setVisible(R.id.tv_ysdj_star, true).setGone(R.id.tv_add, true)
                        }
                    }

                    if ((!this@BusinessDispatchCreateActivity.cb_zhl.isChecked && this@BusinessDispatchCreateActivity.rb_complete.isChecked) || (this@BusinessDispatchCreateActivity.cb_zhl.isChecked && !this@BusinessDispatchCreateActivity.rb_complete.isChecked)) {
                        if (type == 4) {
                            //其他单价：
                            helper.setText(R.id.tv_trans_price_key, "其他单价：").setVisible(R.id.tv_ysdj_star, false).setGone(R.id.tv_add, false)
                        }
                        if (type == 3) {
                            //运输单价：
                            helper.setText(R.id.tv_trans_price_key, "运输单价：").setVisible(R.id.tv_ysdj_star, true).setGone(R.id.tv_add, true)
                        }
                    }


                    if ((this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 3) || (!this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 4)) {
                        helper.setText(R.id.tv_custom_key, "结算客户：").setGone(R.id.ll_contract, Utils.isNotNull(item.contractId))
                    } else {
                        helper.setGone(R.id.ll_contract, false)
                        if (type == 3) {
                            helper.setText(R.id.tv_custom_key, "装货客户：")
                        }
                        if (type == 4) {
                            helper.setText(R.id.tv_custom_key, "卸货客户：")
                        }
                    }
                    if (type == 3) {
                        helper.setGone(R.id.tv_description_key, true).setGone(R.id.et_beizhu, true)
                    }
                    if (type == 4) {
                        helper.setGone(R.id.tv_description_key, false).setGone(R.id.et_beizhu, false)

                    }
                }

            }
            // Contact and address labels depend only on the list: loading wording for type 3 and
            // unloading wording for type 4.
            if (type == 3) {
                helper.setText(R.id.tv_custom_people_key, "装货联系人：")
                helper.setText(R.id.tv_location_key, "装货地址：")
            }
            if (type == 4) {
                helper.setText(R.id.tv_custom_people_key, "卸货联系人：")
                helper.setText(R.id.tv_location_key, "卸货地址：")
            }


            // Only the first row offers add, in blue; later rows offer delete, in red, and show a
            // divider. The tv_add click handler tells the two apart by the button text.
            if (helper.layoutPosition == 0) {
                tv_add.apply {
                    setTextColor(getCompatColor(R.color.blue))
                    setStrokeColor(getCompatColor(R.color.blue))
                }

                if (type == 3) {
                    helper.setText(R.id.tv_add, "添加装货客户")
                } else if (type == 4) {
                    helper.setText(R.id.tv_add, "添加卸货客户")
                }
                helper.setGone(R.id.v_line, false)

            } else {
                tv_add.apply {
                    setTextColor(getCompatColor(R.color.util_red))
                    setStrokeColor(getCompatColor(R.color.util_red))
                }

                if (type == 3) {
                    helper.setText(R.id.tv_add, "删除装货客户")
                } else if (type == 4) {
                    helper.setText(R.id.tv_add, "删除卸货客户")
                }
                helper.setGone(R.id.v_line, true)

            }


            // tv_mum_shengyu shows mumShengyu, which CustomerSelectCallback sets to the contract's
            // remaining quantity; et_beizhu_car shows the row's price.
            helper.setText(R.id.tv_contract_no, item.contractNo)
                .setText(R.id.tv_mum_shengyu, item.mumShengyu)

                .setText(R.id.et_other_customer, item.customerName)
                .setText(R.id.et_beizhu_car, item.price?.toString())
                .setText(R.id.tv_start_point, item.customerAddressName)
                .setText(R.id.et_trans_people, item.contacts)
                .setText(R.id.et_trans_people_phone, item.contactsPhone)
                .setText(R.id.et_beizhu, item.remark)
                .setText(R.id.tv_lx, when (item.expenseType) {
                    "1" -> "装车费"
                    "2" -> "卸车费"
                    "3" -> "处置费（收入）"
                    "4" -> "处置费（支出）"
                    else -> ""
                })
                .setOnClickListener(R.id.tv_lx,
                    OnClickListener {
                        // The picked expense type is written to the label directly and stored as
                        // the item's code and name, without a list redraw.
                        SelectDialogUtilsKotlin.selectCzDialog(null, null, this@BusinessDispatchCreateActivity, 1, expenseTypeList, object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                            override fun onItemClick(name: String?, s: String?) {
                                helper.setText(R.id.tv_lx, name)

                                item.expenseType = s
                                item.expenseTypeName = name
                            }
                        })
                    })

                .setText(R.id.et_trans_price, item.depatchVehiclePrice)
                .setOnClickListener(R.id.tv_select,
                    OnClickListener {
                        //选择客户
                        SelectDialogUtilsKotlin.selectCzDialog(StaticState.zhCustomerList,
                            "请选择",
                            null,
                            this@BusinessDispatchCreateActivity,
                            1,
                            null,
                            ExpenseCustomerCallBack(item,
                                this@MyAdapterCustomer,
                                helper,
                                this@BusinessDispatchCreateActivity), true, if (type == 3) "3" else "4")
                    })
                .setOnClickListener(R.id.et_other_customer,
                    OnClickListener {
                        // The customer field opens a search filtered by "3" or "4" for loading or
                        // unloading rows. CustomerSearchCallBack then fills this item and redraws
                        // the list.
                        if (!fastClick(1)) {
                            return@OnClickListener
                        }
                        // 搜索客户
                        SearchCustomDialog.showDialog(this@BusinessDispatchCreateActivity, if (type == 3) "3" else "4",
                            item.customerName, CustomerSearchCallBack(item, this@MyAdapterCustomer, helper, this@BusinessDispatchCreateActivity))

                    })

                .setOnClickListener(R.id.tv_add, OnClickListener {

                    // Add path. The current row must have a customer, plus a price wherever this
                    // row type carries the transport price. For settleType "2" the two tests
                    // together cover every check combination, so a price is always required there.
                    // When the list has more rows, data[position + 1] is checked the same way;
                    // since only row 0 shows add, that index is 1 and exists whenever size > 1.
                    // The new row copies customerType and price and goes right after this one, so
                    // [A, B] becomes [A, new, B].
                    if (tv_add.text.toString().contains("添加")) {
                        //验证该条已有的
                        if (Utils.isNull(item.customerName)) {
                            showToastMessage("请先选择客户")
                            return@OnClickListener
                        }
                        if (this@BusinessDispatchCreateActivity.settleType == "1") {
                            if ((this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 3) || (!this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 4)) {

                            } else {
                                if (Utils.isNull(item.depatchVehiclePrice)) {
                                    showToastMessage("请先输入运输单价")
                                    return@OnClickListener
                                }
                            }
                        } else if (this@BusinessDispatchCreateActivity.settleType == "2") {

                            if ((this@BusinessDispatchCreateActivity.cb_zhl.isChecked && this@BusinessDispatchCreateActivity.rb_complete.isChecked) || (!this@BusinessDispatchCreateActivity.cb_zhl.isChecked && !this@BusinessDispatchCreateActivity.rb_complete.isChecked)) {
                                if (Utils.isNull(item.depatchVehiclePrice)) {
                                    showToastMessage("请先输入运输单价")
                                    return@OnClickListener
                                }
                            }
                            if ((!this@BusinessDispatchCreateActivity.cb_zhl.isChecked && this@BusinessDispatchCreateActivity.rb_complete.isChecked) || (this@BusinessDispatchCreateActivity.cb_zhl.isChecked && !this@BusinessDispatchCreateActivity.rb_complete.isChecked)) {
                                if (Utils.isNull(item.depatchVehiclePrice)) {
                                    showToastMessage("请先输入运输单价")
                                    return@OnClickListener
                                }
                            }

                        }

                        //验证下条
                        if (data.size > 1) {
                            val otherCustomer = data[helper.layoutPosition + 1]

                            if (Utils.isNull(otherCustomer.customerName)) {
                                showToastMessage("请先选择客户")
                                return@OnClickListener
                            }
                            if (this@BusinessDispatchCreateActivity.settleType == "1") {
                                if ((this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 3) || (!this@BusinessDispatchCreateActivity.rb_htzc.isChecked && type == 4)) {

                                } else {
                                    if (Utils.isNull(otherCustomer.depatchVehiclePrice)) {
                                        showToastMessage("请先输入运输单价")
                                        return@OnClickListener
                                    }
                                }
                            } else if (this@BusinessDispatchCreateActivity.settleType == "2") {

                                if ((this@BusinessDispatchCreateActivity.cb_zhl.isChecked && this@BusinessDispatchCreateActivity.rb_complete.isChecked) || (!this@BusinessDispatchCreateActivity.cb_zhl.isChecked && !this@BusinessDispatchCreateActivity.rb_complete.isChecked)) {
                                    if (Utils.isNull(otherCustomer.depatchVehiclePrice)) {
                                        showToastMessage("请先输入运输单价")
                                        return@OnClickListener
                                    }
                                }
                                if ((!this@BusinessDispatchCreateActivity.cb_zhl.isChecked && this@BusinessDispatchCreateActivity.rb_complete.isChecked) || (this@BusinessDispatchCreateActivity.cb_zhl.isChecked && !this@BusinessDispatchCreateActivity.rb_complete.isChecked)) {
                                    if (Utils.isNull(otherCustomer.depatchVehiclePrice)) {
                                        showToastMessage("请先输入运输单价")
                                        return@OnClickListener
                                    }
                                }

                            }

                        }

                        data.add(helper.layoutPosition + 1, OtherCustomer(customerType = item.customerType, depatchVehiclePrice = item.depatchVehiclePrice))
                        this@MyAdapterCustomer.notifyDataSetChanged()
                    } else {
                        // Delete path. Rows loaded as isOld cannot be removed; any other row is
                        // removed at its position.
                        if (item.isOld) {
                            return@OnClickListener
                        }
                        data.removeAt(helper.layoutPosition)
                        this@MyAdapterCustomer.notifyDataSetChanged()
                    }
                })

                .setOnClickListener(R.id.ll_map_sel_start,
                    OnClickListener {
                        // Remembers the row before opening the location picker, so
                        // onActivityResult knows where the chosen address belongs.
                        resultItem = item
                        ActivityUtils.startSelectLocationActivity(activity, "1", item.customerAddress, item.customerAddressName, REQUEST_CODE_POINT_END_AS_LIST)
                    })


            // Each watcher copies the text back into the item on every change. The et_trans_price
            // watcher also refreshes the activity's single-vehicle and total income, because
            // getAdapterPrice averages these row prices.
            et_trans_people.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.contacts = et_trans_people.text.toString()
                }
            })
            et_trans_people_phone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.contactsPhone = et_trans_people_phone.text.toString()
                }
            })
            et_trans_price.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.depatchVehiclePrice = et_trans_price.text.toString()
                    autoPricePlan()
                    autoPriceAll()
                }
            })
            et_beizhu_car.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A blank or non-numeric entry stores null instead of throwing.
                    item.price = et_beizhu_car.text.toString().toDoubleOrNull()
                }
            })
            et_beizhu.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item.remark = et_beizhu.text.toString()
                }
            })

            // Rows loaded as isOld become read-only. The customer field, the remark and the
            // page-level task address are grayed out, the select button and map pin are hidden,
            // and the address click is replaced by a no-op.
            if (item.isOld) {
                with(this@BusinessDispatchCreateActivity) {
                    val textView = helper.getView<TextView>(R.id.et_other_customer)
                    setGrayUi(textView)
                    val tv_lx = helper.getView<TextView>(R.id.tv_lx)
                    setGrayUi(et_beizhu)
                    val textview_start_point = findViewById<TextView>(R.id.textview_start_point)
                    setGrayUi(textview_start_point)
                    helper.setGone(R.id.tv_select, false).setBackgroundRes(R.id.ll_khmc, R.color.white).setBackgroundRes(R.id.ll_map_sel_start, R.color.white).setGone(R.id.iv_start_point,
                        false).setOnClickListener(R.id.ll_map_sel_start, {})
                }

            }
        }

    }

    class DispatchRunnable : Runnable {
        override fun run() {}
    }

    /**
     * Confirm button of the duplicate-dispatch dialog. It resubmits the same form with affirmed =
     * true.
     */
    inner class CustomerConfirmCallBack(var activity: BusinessDispatchCreateActivity) : CancelllationDialog.DialogCallBack {
        override fun onSubmitClick(dialog: android.app.Dialog) {
            activity.createDispatch(true)
        }
    }

    /**
     * Applies a customer picked from the list to one row, copying the name, id, contacts, phone,
     * contract number and drop place from CustomerList. Top rows also set the page-level task
     * address from the customer's drop place. Bottom rows open the location picker right away,
     * with resultItem pointing at this row.
     */
    inner class ExpenseCustomerCallBack(var item: OtherCustomer, var adapter: MyAdapterCustomer, var holder: BaseViewHolder, var activity: BusinessDispatchCreateActivity) : SelectDialogUtilsKotlin.DialogMsgCallBack {
        override fun onItemClick(name: String?, code: String?, any: Any?) {
            val customer = any as CustomerList

            // notifyDataSetChanged only schedules a rebind, so the field changes below still
            // appear when the list redraws.
            adapter.notifyDataSetChanged()

            item.customerName = customer.name
            item.customerId = code

            //联系人、价格、联系方式、地址

            item.contacts = customer.billContacts
            // For settleType "1", a settlement row's price is the average of all positive row
            // prices in both lists; 100.0, null, 0.0 and 140.0 give 120.0. With no positive price
            // it falls back to billDropPrice, or 0.0 when that is missing. Non-settlement rows
            // take billDropPrice directly. settleType "2" sets it only when cb_zhl and rb_complete
            // agree, keeping the old price otherwise, and "3" always takes billDropPrice.
            if (activity.settleType == "1") {
                if (((activity.rb_htzc.isChecked && adapter.type == 3) || (!activity.rb_htzc.isChecked && adapter.type == 4))) {
                    val price = mutableListOf<Double?>()

                    activity.mCustomerAdapterTop.data.forEach {
                        price.add(it.price)
                    }
                    activity.mCustomerAdapterBottom.data.forEach {
                        price.add(it.price)
                    }
                    if (price.isEmpty()) {
                        item.price = customer.billDropPrice?.toDouble() ?: 0.0

                    } else {
                        var tage = 0
                        var amont = 0.0
                        price.forEach {
                            if (it != null && it > 0.0) {
                                tage++
                                amont += it
                            }
                        }
                        if (tage == 0) {
                            item.price = customer.billDropPrice?.toDouble() ?: 0.0
                        } else {
                            item.price = amont / tage
                        }
                    }


                } else {
                    item.price = customer.billDropPrice?.toDouble()
                }
            } else if (activity.settleType == "2") {
                if ((activity.cb_zhl.isChecked && activity.rb_complete.isChecked || !activity.cb_zhl.isChecked && !activity.rb_complete.isChecked)) {
                    item.price = customer.billDropPrice?.toDouble()
                }
            } else if (activity.settleType == "3") {
                item.price = customer.billDropPrice?.toDouble()
            }

            // The old coordinates are cleared, so only the new customer's drop-place name is
            // carried into the picker.
            item.customerAddress = null
            item.customerAddressName = customer.billDropPlace
            item.contactsPhone = customer.billContactsInfo
            item.mumShengyu = customer.contractNo
            if (adapter.type == 3) {
                activity.textview_start_point.text = customer.billDropPlace
                activity.textview_start_point.tag = customer.billDropPlaceText
            } else {
                resultItem = item
                ActivityUtils.startSelectLocationActivity(activity, "1", item.customerAddress, item.customerAddressName, REQUEST_CODE_POINT_END_AS_LIST)
            }
        }

        override fun onItemClick(name: String?, s: String?) {}
    }

    /**
     * Search counterpart of ExpenseCustomerCallBack, with the same price and address rules,
     * applied to a CustomerList built from the dialog's values.
     */
    inner class CustomerSearchCallBack(var item: OtherCustomer, var adapter: MyAdapterCustomer, var holder: BaseViewHolder, var activity: BusinessDispatchCreateActivity) : SearchCustomDialog.DialogCallBack {
        // The search dialog hands over a CustomMainType; its contact and address stand for the billing defaults.
        override fun onSubmitClick(dialog: Dialog, name: String?, id: String?, customMainType: CustomMainType?) {
            // Nothing happens when the dialog returns no id; a missing name becomes an empty
            // string.
            callBack(CustomerList(id ?: return, name ?: "", customMainType?.contacts, customMainType?.contactsPhone, customMainType?.customerAddressName, customMainType?.customerAddress, null, customMainType?.no))
        }

        fun callBack(msg: CustomerList?) {
            if (msg == null) {
                return
            }
            adapter.notifyDataSetChanged()

            item.customerName = msg.name
            item.customerId = msg.id

            //联系人、价格、联系方式、地址

            item.contacts = msg.billContacts
            if (activity.settleType == "1") {
                if (((activity.rb_htzc.isChecked && adapter.type == 3) || (!activity.rb_htzc.isChecked && adapter.type == 4))) {
                    val price = mutableListOf<Double?>()

                    activity.mCustomerAdapterTop.data.forEach {
                        price.add(it.price)
                    }
                    activity.mCustomerAdapterBottom.data.forEach {
                        price.add(it.price)
                    }
                    if (price.isEmpty()) {
                        item.price = msg.billDropPrice?.toDouble() ?: 0.0

                    } else {
                        var tage = 0
                        var amont = 0.0
                        price.forEach {
                            if (it != null && it > 0.0) {
                                tage++
                                amont += it
                            }
                        }
                        if (tage == 0) {
                            item.price = msg.billDropPrice?.toDouble() ?: 0.0
                        } else {

                            item.price = amont / tage
                        }
                    }


                } else {
                    item.price = msg.billDropPrice?.toDouble()

                }
            } else if (activity.settleType == "2") {
                if ((activity.cb_zhl.isChecked && activity.rb_complete.isChecked) || (!activity.cb_zhl.isChecked && !activity.rb_complete.isChecked)) {
                    item.price = msg.billDropPrice?.toDouble()

                }
            } else if (activity.settleType == "3") {

                item.price = msg.billDropPrice?.toDouble()
            }

            item.customerAddress = null
            item.customerAddressName = msg.billDropPlace
            item.contactsPhone = msg.billContactsInfo
            item.mumShengyu = msg.contractNo
            if (adapter.type == 3) {
                activity.textview_start_point.text = msg.billDropPlace
                activity.textview_start_point.tag = msg.billDropPlaceText
            } else {
                resultItem = item
                ActivityUtils.startSelectLocationActivity(activity, "1", item.customerAddress, item.customerAddressName, REQUEST_CODE_POINT_END_AS_LIST)
            }
        }
    }

    /**
     * Applies a main customer picked from the list. It sets the header name and tag and redraws
     * both lists. For timed dispatches it fills the unit price from billDropPrice, or 0 when
     * absent. It takes the task address from the customer's drop place, then requests the
     * customer's last record.
     */
    inner class CustomerSelectCallBack(var activity: BusinessDispatchCreateActivity) : SelectDialogUtilsKotlin.DialogMsgCallBack {
        override fun onItemClick(name: String?, code: String?, any: Any?) {
            val customer = any as CustomerList
            activity.textview_customer_name.text = name
            activity.textview_customer_name.tag = code

            activity.mCustomerAdapterBottom.notifyDataSetChanged()
            activity.mCustomerAdapterTop.notifyDataSetChanged()

            if (activity.settleType == "3") {
                activity.et_price.setText(NumUtils.getLongString(customer.billDropPrice?.toDouble() ?: 0.0))
                activity.et_price.hint = "台班单价"
            }
            activity.textview_start_point.text = customer.billDropPlace
            activity.textview_start_point.tag = customer.billDropPlaceText
            dispatchCustomerLastRecord(code)
        }

        override fun onItemClick(name: String?, s: String?) {}
    }

    /**
     * Same steps as CustomerSelectCallBack, for a customer returned by the search dialog.
     */
    inner class SearchCustomerCallBack(var activity: BusinessDispatchCreateActivity) : SearchCustomDialog.DialogCallBack {
        fun callBack(msg: CustomerList?) {
            if (msg == null) {
                return
            }
            activity.textview_customer_name.text = msg.name
            activity.textview_customer_name.tag = msg.id

            activity.mCustomerAdapterBottom.notifyDataSetChanged()
            activity.mCustomerAdapterTop.notifyDataSetChanged()

            if (activity.settleType == "3") {
                activity.et_price.setText(NumUtils.getLongString(msg.billDropPrice?.toDouble() ?: 0.0))
                activity.et_price.hint = "台班单价"
            }
            activity.textview_start_point.text = msg.billDropPlace
            activity.textview_start_point.tag = msg.billDropPlaceText
            dispatchCustomerLastRecord(msg.id)
        }
    }


    /**
     * Request codes for the location picker. REQUEST_CODE_POINT_END_AS_LIST sends the result to
     * the row held in resultItem.
     */
    companion object {
        const val REQUEST_CODE_POINT_START = 201
        const val REQUEST_CODE_POINT_END = 202
        const val REQUEST_CODE_POINT_END_AS_LIST = 204
    }

    /**
     * Builds the AMap client in high-accuracy mode with a 1000 ms interval, so fixes keep arriving
     * after startLocation. It wires up reverse geocoding and starts locating once the fine and
     * coarse location permissions are granted.
     */
    private fun initLocationLatLng() {
        //初始化定位
        mLocationClient = AMapLocationClient(applicationContext)
        //设置定位回调监听
        mLocationClient?.setLocationListener(mLocationListener)
        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption?.interval = 1000

        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        geocodeSearch = GeocodeSearch(this)

        geocodeSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {
                dismissProgressDialog()
                // A failed or empty reverse geocode ends the lookup. Both flags are cleared, so no
                // further query runs until getThisLocation sets takeLocation again.
                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null) {
                    takeLocation = false
                    isAdapterLocation = false
                    return
                }

                // The address goes into thisLocationTextView (as text) with its point string (as
                // tag). When the lookup was made for a row, it also goes into resultItem.
                if (takeLocation) {
                    val formatAddress = regeocodeResult.regeocodeAddress.formatAddress
                    LogUtils.d("完整地址----------${formatAddress}")

                    thisLocationTextView?.text = formatAddress
                    thisLocationTextView?.tag = regeocodeResult.regeocodeQuery.point.toString()
                    takeLocation = false

                    if (isAdapterLocation) {
                        resultItem?.customerAddressName = formatAddress

                        resultItem?.customerAddress = regeocodeResult.regeocodeQuery.point.toString()
                        isAdapterLocation = false
                    }
                }
            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {

            }
        })
        // This permission request uses code 503, like getThisLocation. On refusal the client is
        // simply never started.
        doAfterPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            503, "派车需要定位权限，用来获取位置信息", object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    mLocationClient?.startLocation()

                }

                override fun onFailure(requestCode: Int, perms: List<String>) {

                }
            })
    }

    /**
     * Receives every fix. Error code 0 means success: the point is stored and, only while
     * takeLocation is set, a reverse geocode is requested with radius 200 in AMAP coordinates.
     * Other codes are only logged.
     */
    var mLocationListener = AMapLocationListener { location ->
        if (null != location) {
            val errorCode = location.errorCode
            if (errorCode == 0) {
                val locationType = location.locationType
                val currentLat = location.latitude //获取纬度
                val currentLon = location.longitude //获取经度
                latLonPoint = LatLonPoint(currentLat, currentLon)

                Log.i("currentLocation", "currentLat : $currentLat currentLon : $currentLon")

                if (takeLocation) {
                    val regeocodeQuery = RegeocodeQuery(latLonPoint!!, 200f, GeocodeSearch.AMAP)
                    geocodeSearch?.getFromLocationAsyn(regeocodeQuery)
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.errorCode + ", errInfo:"
                        + location.errorInfo)
            }
        }
    }


    /**
     * After the base teardown, releases the location client if one was ever created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mLocationClient&&null != mLocationClient) {
            mLocationClient?.onDestroy()
        }
    }

    /**
     * Tells the base activity which view-model class to create for mViewModel.
     */
    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    /**
     * Handles the header customer picker. Picking the customer already stored in the header's tag
     * changes nothing. A different customer is written into the first top row with its contact,
     * address and contract data, and a new-dispatch form is reset. With a contract, that reset is
     * clearData plus setContractText once the contract detail arrives; without one, it is
     * clearData plus a last-record request. Finally the header name and task address are updated.
     */
    internal class CustomerSelectCallback(private val activity: BusinessDispatchCreateActivity) : SelectDialogUtilsKotlin.DialogMsgCallBack {

        override fun onItemClick(name: String?, id: String?) {
        }

        override fun onItemClick(name: String?, id: String?, bean: Any?) {
            val mAreaBean = bean as CustomMainType
            if (activity.findViewById<TextView?>(R.id.textview_customer_name).tag == null || activity.findViewById<TextView?>(R.id.textview_customer_name).tag.toString() != id) {
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerName = (name)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerId = (id)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contactsPhone = (mAreaBean.contactsPhone)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contacts = (mAreaBean.contacts)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerAddress = (mAreaBean.customerAddress)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerAddressName = (mAreaBean.customerAddressName)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractId = (mAreaBean.contractId)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractNo = (mAreaBean.no)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = null

                if (Utils.isNotNull(mAreaBean.contractId)) {
                    // Remaining contract quantity = transportMun − progress, so 500 − 120 gives
                    // 380, shown with the contract's unit name. When either value is blank, the
                    // row shows 0 with the unit.
                    CacheDataUtilsKotlin.workcontract(id!!) { listData ->
                        if (listData.isNotEmpty()) {
                            val detail = listData[0].obj as DispatchContractDetail
                            if (!Utils.isNullAndT(detail.transportMun) && !Utils.isNullAndT(detail.progress)) {
                                val numStr = (detail.transportMun.toDouble() - detail.progress.toDouble())
                                val num = NumUtils.getLongString(numStr)
                                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = (num + detail.transportUnitName)
                            } else {
                                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = ("0" + detail.transportUnitName)
                            }
                            if (Utils.isNull(activity.id)) {
                                activity.clearData()
                                activity.setContractText(detail)
                            }
                            activity.mCustomerAdapterTop.notifyDataSetChanged()
                        }
                    }
                } else {
                    if (Utils.isNull(activity.id)) {
                        activity.clearData()
                        activity.dispatchCustomerLastRecord(id)
                    }
                    activity.mCustomerAdapterTop.notifyDataSetChanged()
                }

                activity.findViewById<TextView>(R.id.textview_customer_name).text = (name)
                activity.findViewById<TextView>(R.id.textview_customer_name).tag = (id)
                activity.findViewById<TextView>(R.id.textview_start_point).text = (mAreaBean.customerAddressName)
                activity.findViewById<TextView>(R.id.textview_start_point).tag = (mAreaBean.customerAddress)
            }
        }
    }
}
