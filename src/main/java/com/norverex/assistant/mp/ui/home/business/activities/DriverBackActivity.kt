/*
 * Lets a driver fill in and submit load and unload receipts for one dispatch passed in as JSON,
 * including photos, weights, times, addresses and an on-site check based on the device location.
 * The outer MyAdapter shows that dispatch as a single row and nests a JLCustomerAdapter whose rows
 * are DriverBakData entries fetched through CacheDataUtilsKotlin. Row edits write straight into
 * the DriverBakData objects through text watchers and dialog callbacks. driverSubmit validates one
 * side, copies it and hands it to BusinessViewModel; the LiveData results observed in startObserve
 * clear and refetch that dispatch's rows. The fields customType and customItem record which row
 * and side started an address pick or photo upload, so they must be set before the picker opens
 * and are read when its result arrives. Throughout, a customType of 3 selects loadCustomer and any
 * other value selects unLoadCustomer.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.data.datas.DriverDepatchVehicleDtl
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.ext.getSimpleDateFormat
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.task.DispatchVehicleBackTrackActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import java.util.Date

/**
 * 司机回单
 */
class DriverBackActivity : XBaseActivity<BusinessViewModel>() {
    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    /**
     * Dispatch JSON from the launching Intent. When it is null, onCreate adds no row and the
     * screen stays empty.
     */
    val jsonStr by bindExtra<String>("jsonStr")
    /**
     * Outer adapter. Its data holds the dispatch rows that the submit observers search by
     * depatchVehicleId.
     */
    var mAdapter = MyAdapter()
    /**
     * Side of the row that is waiting for an address or photo result: 3 means the load side and
     * any other value the unload side. The address and add-photo clicks write it, and
     * onActivityResult and the uploadActions observer read it.
     */
    var customType = 3
    /**
     * Row whose side receives that result. While it is null, the ?. chains in the result handlers
     * drop the result.
     */
    var customItem: DriverBakData? = null

    override fun startObserve() {
        mViewModel.apply {
            // On success, the response id is compared with each dispatch's depatchVehicleId. Only
            // the first match has its cached rows cleared and refetched through setItemBackData;
            // with no match nothing reloads.
            mDriverSubmitResponse.observe(this@DriverBackActivity, {
                dismissProgressDialog()
                val dispatchId = it.id
                //提交成功，重新查询回单
                for (data in mAdapter.data) {
                    if (data.depatchVehicleId == dispatchId) {
                        data.mDriverBakDataList.clear()
                        setItemBackData(data)
                        break
                    }
                }
            })
            mDriverSubmitError.observe(this@DriverBackActivity) {
                dismissProgressDialog()
                it?.msg?.let { msg -> showToastMessage(msg) }
                // Only the codes "412" and "403" change local state. The dispatch gets status 4,
                // which makes isBackFinish true, and its rows are cleared and refetched as on
                // success. Any other error only shows its message.
                if (it.code == "412" || it.code == "403") {
                    val dispatchId = it.id
                    for (data in mAdapter.data) {
                        if (data.depatchVehicleId == dispatchId) {
                            data.status = 4
                            data.mDriverBakDataList.clear()
                            setItemBackData(data)
                            break
                        }
                    }
                }

            }
            this.uploadActions.observe(this@DriverBackActivity, Observer {
                dismissProgressDialog()
                showToastMessage("已上传")
                // Each uploaded url becomes a LocalMedia whose path, compressPath and cutPath all
                // equal the url. It is appended to the side that customType selects on customItem,
                // and driverSubmit later joins these paths into jobUrl. The toast appears even for
                // an empty result, which adds nothing.
                if (!it.isNullOrEmpty()) {
                    it.forEach { uploadFileData ->
                        val localMedia = LocalMedia()
                        localMedia.path = uploadFileData.url
                        localMedia.compressPath = uploadFileData.url
                        localMedia.cutPath = uploadFileData.url
                        if (customType == 3) {
                            customItem?.loadCustomer?.listLocalMedia?.add(localMedia)
                        } else {
                            customItem?.unLoadCustomer?.listLocalMedia?.add(localMedia)
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
            })
            this.errMsg.observe(this@DriverBackActivity, Observer {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            })
        }
    }

    /**
     * Last good fix from mLocationListener. Both stay 0.0 until the first fix arrives, and
     * driverSubmit treats a latitude of 0.0 as having no location.
     */
    var latitude = 0.0
    var longitude = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutFitsSystemWidows()
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.blue), true)
        setContentView(R.layout.layout_only_recycler_no_padding)
        title = "司机回单"
        // If the permission success callback fires before getCurrentLocationLatLng has created the
        // client, its ?. call does nothing, and getCurrentLocationLatLng then starts the client
        // itself.
        initPermission()
        getCurrentLocationLatLng()
        val rv_only_recycler = findViewById<RecyclerView>(R.id.rv_only_recycler)
        rv_only_recycler.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rv_only_recycler.adapter = mAdapter
        rv_only_recycler.setHasFixedSize(true)
        rv_only_recycler.isNestedScrollingEnabled = false

        if (jsonStr != null) {
            // Each extra customer of the dispatch gets its id cleared and takes the dispatch's
            // settle fields, dispatch id and vehicle id. address and addressName are filled from
            // customerAddress and customerAddressName because the select callbacks copy only
            // address and addressName onto a receipt side.
            val depatchVehicle = Gson().fromJson(jsonStr, DriverDepatchVehicleDtl::class.java)
            if (!depatchVehicle.otherCusts.isNullOrEmpty()) {
                for (otherCust in depatchVehicle.otherCusts) {
                    otherCust.id = null
                    otherCust.settleType = depatchVehicle.settleType
                    otherCust.settleOption = depatchVehicle.settleOption
                    otherCust.settleBy = depatchVehicle.settleBy
                    otherCust.settleMode = depatchVehicle.settleMode
                    otherCust.depatchVehicleId = depatchVehicle.depatchVehicleId
                    otherCust.vehicleId = depatchVehicle.vehicleId
                    otherCust.address = otherCust.customerAddress
                    otherCust.addressName = otherCust.customerAddressName
                    otherCust.isDepatchCustomer = true
                }
            }
            // The outer list holds just this one dispatch.
            mAdapter.setNewData(mutableListOf(depatchVehicle))
        }
    }

    //选择地址返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 205 is handled; both address rows use it. The returned location string is
        // stored as address. driverSubmit reads an address containing a comma as
        // "latitude,longitude". The side comes from customType and the row from customItem, both
        // set by the click that opened the picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 205) {
            val addressName = data!!.getStringExtra("key_location_address_string")
            val address = data.getStringExtra("key_location_latitude")
            if (customType == 3) {
                customItem?.loadCustomer?.address = address
                customItem?.loadCustomer?.addressName = addressName
            } else {
                customItem?.unLoadCustomer?.address = address
                customItem?.unLoadCustomer?.addressName = addressName
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns true once the dispatch status is above 3. The submit-error observer sets status 4 to
     * reach this state.
     */
    fun isBackFinish(item: DriverDepatchVehicleDtl): Boolean {
        if (item.status <= 3) {
            return false
        }
        return true
    }

    private fun setItemBackData(item: DriverDepatchVehicleDtl) {
        //加载装卸货数据
        val vehicleId = item.depatchVehicleId!!
        val carId = item.vehicleId
        CacheDataUtilsKotlin.getBackByVehicleId(vehicleId, carId, SetItemBackDataCallback(item, this))
    }

    //司机回单提交
    fun driverSubmit(item: DriverBakData, customType: Int) {
        if (customType == 3) {
            val loadCopy = item.loadCustomer!!
            if (loadCopy.customerName.isNullOrBlank()) {
                showToastMessage("请选择客户")
                return
            }
            if (loadCopy.address.isNullOrBlank()) {
                showToastMessage("请选择地址")
                return
            }
            if (loadCopy.time.isNullOrBlank()) {
                showToastMessage("请选择时间")
                return
            }
            if (loadCopy.netWeight.isNullOrBlank()) {
                showToastMessage("请输入净重")
                return
            }
            // Net weight must be above zero. A value of "0", or a negative result from the weight
            // watchers (for example an empty gross with tare "5", giving -5), stops here.
            if (loadCopy.netWeight!!.toDouble() <= 0) {
                showToastMessage("净重不可小于0")
                return
            }
            // The row's receipt id is copied onto the side only when the row has one. A row
            // created by tv_add_back has both id and bakId cleared.
            if (Utils.isNotNull(item.id)) {
                loadCopy.bakId = item.id
            }
            // Photo paths are joined with commas in list order, so paths a, b and c give "a,b,c".
            // With no photos, jobUrl keeps whatever value it already had.
            var urls = ""
            if (!loadCopy.listLocalMedia.isNullOrEmpty()) {
                for (i in 0 until loadCopy.listLocalMedia.size) {
                    urls += loadCopy.listLocalMedia[i].path
                    if (i != loadCopy.listLocalMedia.size - 1) {
                        urls += ","
                    }
                }
                loadCopy.jobUrl = urls
            }

            //距离地址500米内视为到达现场
            loadCopy.isSite = 0
            if (latitude != 0.0 && loadCopy.address!!.contains(",")) {
                val la = loadCopy.address!!.split(",")[0].toDouble()
                val lo = loadCopy.address!!.split(",")[1].toDouble()
                // Straight-line distance in meters between the current fix and the address
                // coordinates. For example, 320 gives isSite 1 and 800 leaves 0. The distance
                // toast appears either way.
                val distance =
                    AMapUtils.calculateLineDistance(LatLng(latitude, longitude), LatLng(la, lo))
                showToastMessage("当前距离$distance")
                if (distance < 500f) {
                    loadCopy.isSite = 1
                }
            } else if (latitude == 0.0) {
                showToastMessage("没有当前的定位信息")
            }

            // The Gson round trip makes a separate OtherCustomer, so executeType "2" and
            // operateMode "9" go only into the request. bakId, jobUrl and isSite above were
            // written on the row's own side.
            val loadCopy1 = Gson().fromJson(loadCopy.toJson(), OtherCustomer::class.java)
            loadCopy1.executeType = "2"
            showProgressDialog()
            driverSubmit(loadCopy1)


        } else {
            // Same checks and steps as the load branch, applied to unLoadCustomer.
            val unLoadCopy = item.unLoadCustomer!!
            if (unLoadCopy.customerName.isNullOrBlank()) {
                showToastMessage("请选择客户")
                return
            }
            if (unLoadCopy.address.isNullOrBlank()) {
                showToastMessage("请选择地址")
                return
            }
            if (unLoadCopy.time.isNullOrBlank()) {
                showToastMessage("请选择时间")
                return
            }
            if (unLoadCopy.netWeight.isNullOrBlank()) {
                showToastMessage("请输入净重")
                return
            }
            if (unLoadCopy.netWeight!!.toDouble() <= 0) {
                showToastMessage("净重不可小于0")
                return
            }
            if (Utils.isNotNull(item.id)) {
                unLoadCopy.bakId = item.id
            }
            var urls = ""
            if (!unLoadCopy.listLocalMedia.isNullOrEmpty()) {
                for (i in 0 until unLoadCopy.listLocalMedia.size) {
                    urls += unLoadCopy.listLocalMedia[i].path
                    if (i != unLoadCopy.listLocalMedia.size - 1) {
                        urls += ","
                    }
                }
                unLoadCopy.jobUrl = urls
            }

            unLoadCopy.isSite = 0
            if (latitude != 0.0 && unLoadCopy.address!!.contains(",")) {
                val la = unLoadCopy.address!!.split(",")[0].toDouble()
                val lo = unLoadCopy.address!!.split(",")[1].toDouble()
                val distance =
                    AMapUtils.calculateLineDistance(LatLng(latitude, longitude), LatLng(la, lo))
                showToastMessage("当前距离$distance")
                if (distance < 500f) {
                    unLoadCopy.isSite = 1
                }
            } else if (latitude == 0.0) {
                showToastMessage("没有当前的定位信息")
            }
            // The request copy is detached from the row's unload side, as in the load branch.
            val unLoadCopy1 = Gson().fromJson(unLoadCopy.toJson(), OtherCustomer::class.java)
            unLoadCopy1.executeType = "2"
            showProgressDialog()
            driverSubmit(unLoadCopy1)
        }
    }

    /**
     * Every submit path ends here. operateMode "9" is set on the copy just before
     * BusinessViewModel.driverSubmit; startObserve handles what is posted to mDriverSubmitResponse
     * and mDriverSubmitError.
     */
    fun driverSubmit(loadCopy: OtherCustomer) {
        loadCopy.operateMode = "9"
        mViewModel.driverSubmit(loadCopy)
    }

    var mLocationClient: AMapLocationClient? = null

    var mLocationOption: AMapLocationClientOption? = null

    /**
     * Creates the client, attaches mLocationListener and asks for high-accuracy fixes every 1000
     * ms, then starts it. onPause stops this same client, onResume restarts it and onDestroy
     * releases it.
     */
    private fun getCurrentLocationLatLng() {
        //初始化定位
        mLocationClient = AMapLocationClient(this)
        //设置定位回调监听
        mLocationClient?.setLocationListener(mLocationListener)
        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        //高精度定位模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //每秒定位一次
        mLocationOption?.interval = 1000
        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient?.startLocation()
    }

    /**
     * Asks for both location permissions under request code 504. On success location starts. On
     * failure only an error dialog appears and latitude stays 0.0, so every submit then reports no
     * location and sends isSite 0.
     */
    fun initPermission() {
        doAfterPermission(
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            504,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    mLocationClient?.startLocation()
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                    SweetAlertDialog(this@DriverBackActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("提示")
                        .setContentText("没有定位权限，此功能使用有障碍")
                        .setConfirmText("确定")
                        .setConfirmClickListener { it.dismissWithAnimation() }
                        .show()
                }
            })
    }

    //异步获取定位结果
    var mLocationListener = AMapLocationListener { location ->
        if (location != null) {
            // Only errorCode 0 updates the coordinates. A failed fix keeps the previous values, so
            // a submit can use an older position.
            if (location.errorCode == 0) {
                location.locationType //获取当前定位结果来源
                latitude = location.latitude //获取纬度
                longitude = location.longitude //获取经度
                LogUtils.d("latitude   longitude:", "$latitude,$longitude")
            } else {
                //定位失败，记录错误码错误信息
                Log.e(
                    "AmapError",
                    "location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The client is created in onCreate, before the first onResume, so this only restarts it after
     * each onPause.
     */
    override fun onResume() {
        super.onResume()
        if (mLocationClient != null) {
            mLocationClient!!.startLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        mLocationClient?.stopLocation()
    }

    /**
     * Binds the single dispatch row: header details and, only for settleType "2", the nested
     * JLCustomerAdapter of receipt rows. In this adapter library, setGone(id, true) makes a view
     * visible and false hides it.
     */
    inner class MyAdapter :
        BaseQuickAdapter<DriverDepatchVehicleDtl, BaseViewHolder>(R.layout.item_business_driver_back) {
        override fun convert(helper: BaseViewHolder?, item: DriverDepatchVehicleDtl?) {
            if (helper != null && item != null) {
                val rvOtherCust = helper.getView<RecyclerView>(R.id.rv_other_customer)
                rvOtherCust.layoutManager = LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                rvOtherCust.setHasFixedSize(true)
                rvOtherCust.isNestedScrollingEnabled = false

                //展开、收起回单列表
                helper.setOnClickListener(R.id.tv_arrows) {
                    // Only settleType "2" reacts, and each tap sets a new JLCustomerAdapter. With
                    // no rows yet, the tap only refetches and leaves visibility alone. With rows,
                    // it fills the adapter and flips rvVisible, which shows the list when it
                    // becomes true.
                    if (item.settleType == "2") {
                        val jlCustomerAdapter = JLCustomerAdapter()
                        jlCustomerAdapter.dispatchCustomer = item.otherCusts
                        rvOtherCust.adapter = jlCustomerAdapter
                        if (item.mDriverBakDataList == null || item.mDriverBakDataList.isNullOrEmpty()) {
                            val vehicleId = item.depatchVehicleId!!
                            val carId = item.vehicleId
                            CacheDataUtilsKotlin.getBackByVehicleId(
                                vehicleId,
                                carId,
                                SetItemBackDataCallback(item, this@DriverBackActivity)
                            )
                        } else {
                            jlCustomerAdapter.setNewData(item.mDriverBakDataList)
                            item.rvVisible = !item.rvVisible
                            helper.setGone(R.id.rv_other_customer, item.rvVisible)
                        }
                    }

                }

                if (item.settleType != "1") {
                    if (item.settleType == "2") {
                        // On each bind of a settleType "2" dispatch, an empty row list triggers a
                        // refetch; otherwise a fresh JLCustomerAdapter shows the rows with the
                        // current rvVisible. Other settle types get no nested adapter.
                        if (item.mDriverBakDataList == null || item.mDriverBakDataList.isNullOrEmpty()) {
                            val vehicleId = item.depatchVehicleId!!
                            val carId = item.vehicleId
                            CacheDataUtilsKotlin.getBackByVehicleId(
                                vehicleId,
                                carId,
                                SetItemBackDataCallback(item, this@DriverBackActivity)
                            )
                        } else {
                            val jlCustomerAdapter = JLCustomerAdapter()
                            jlCustomerAdapter.dispatchCustomer = item.otherCusts
                            rvOtherCust.adapter = jlCustomerAdapter
                            jlCustomerAdapter.setNewData(item.mDriverBakDataList)
                            helper.setGone(R.id.rv_other_customer, item.rvVisible)
                        }
                    }
                }


                // Planned weight is singleRoundNum times singlePlanNum, so 3 rounds of 20 give 60,
                // formatted by NumUtils.getLongString and followed by the unit. The vehicle text
                // prefers vehicleNumName over vehicleNumber.
                helper.setText(
                    R.id.tv_send_vehicle_no,
                    "派车单号:${item.depatchVehicleNo}"
                )
                    .setText(R.id.tv_customer, item.customerName)
                    .setText(R.id.tv_transport_product, item.transportContentName)
                    .setText(R.id.textview_sendcar_person, "${item.createUserName}")
                    .setText(R.id.textview_sendcar_person_phone, "${item.createUserPhone}")
                    .setOnClickListener(R.id.textview_sendcar_person_phone) {
                        Utils.callPhone(mContext, item.createUserPhone)
                    }
                    .setText(
                        R.id.tv_transport_car_no,
                        (item.vehicleNumName
                            ?: item.vehicleNumber).toString() + " " + item.vehicleNo
                    )
                    .setText(R.id.textview_driver, item.driverName)
                    .setText(R.id.textview_driver_phone, item.driverPhone)
                    .setOnClickListener(R.id.textview_driver_phone) {
                        Utils.callPhone(mContext, item.driverPhone)
                    }
                    .setText(R.id.textview_driver2, item.otherUserName)
                    .setText(R.id.textview_driver2_phone, item.otherUserPhone)
                    .setOnClickListener(R.id.textview_driver2_phone) {
                        Utils.callPhone(mContext, item.otherUserPhone)
                    }
                    .setText(R.id.tv_create_time, item.createTime)
                    .setText(R.id.tv_plan_start_time, item.startTime)
                    .setText(R.id.tv_plan_end_time, item.endTime)
                    .setText(R.id.tv_plan_round_times, "${item.singleRoundNum}趟")
                    .setText(
                        R.id.tv_plan_transport_weight,
                        NumUtils.getLongString(item.singleRoundNum * item.singlePlanNum) + item.transportUnitName
                    )
                    .setText(R.id.tv_plan_transport_price, NumUtils.getLongString(item.singleAmount) + "元")

            }

        }

    }

    /**
     * Binds the receipt rows of one dispatch. Each row has a load side (customType 3) and an
     * unload side (4), and a null side hides its block. Field edits go straight into the row's
     * DriverBakData; adding or removing a row changes data and rebinds the whole list.
     */
    inner class JLCustomerAdapter :
        BaseQuickAdapter<DriverBakData, BaseViewHolder>(R.layout.item_business_driver_back_item) {
        /**
         * Dispatch customers offered by the select dialogs. The load dialog keeps those with
         * customerType 3 and the unload dialog those with 4.
         */
        var dispatchCustomer: List<OtherCustomer>? = null

        val MIN_IMAGE_SELECT = 1

        /**
         * Photo cap per side. The picker gets the remaining count, and the grid gets it as
         * selectMax.
         */
        val MAX_IMAGE_SELECT = 6

        /**
         * Span count passed to the image picker. The photo grid itself uses 3 columns.
         */
        val SPAN_COUNT = 4

        /**
         * Add-image tap on one side of a row: records the side and row for the upload observer,
         * opens the picker for the images still allowed on that side, and uploads the picked ones.
         */
        private fun addPicClickListener(
            activity: Activity,
            adapter: JLCustomerAdapter,
            customType: Int,
            item: DriverBakData
        ) = GridImageAdapter.onAddPicClickListener {
            this@DriverBackActivity.customType = customType
            customItem = item
            // For example, a side already holding 2 photos lets the picker choose at most 6 - 2 =
            // 4. The picker uses request code 188.
            val have = (if (customType == 3) item.loadCustomer else item.unLoadCustomer)
                ?.listLocalMedia?.size ?: 0
            UtilsKotlin.openImageSelector(
                activity, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT - have, 188, SPAN_COUNT,
                object : UtilsKotlin.ForMyResult() {
                    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                        // A null or empty pick does nothing. Otherwise the uploadActions observer
                        // handles the upload result, using the customType and customItem set
                        // above.
                        if (result.isNullOrEmpty()) return
                        showProgressDialog()
                        mViewModel.uploadFiles(result)
                    }
                })
        }

        /** A load customer picked from the dispatch's load customers fills the row's load side. */
        private fun loadCustomerSelectCallBack(item: DriverBakData, adapter: JLCustomerAdapter) =
            object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                override fun onItemClick(name: String?, id: String?) {}
                override fun onItemClick(name: String?, id: String?, obj: Any?) {
                    // obj is the OtherCustomer that the tv_load_select click placed in DictData.
                    // Only name, id, address and addressName are copied, and the load side must be
                    // non-null.
                    val customer = obj as OtherCustomer
                    item.loadCustomer!!.customerName = customer.customerName
                    item.loadCustomer!!.customerId = customer.customerId
                    item.loadCustomer!!.address = customer.address
                    item.loadCustomer!!.addressName = customer.addressName
                    adapter.notifyDataSetChanged()
                }
            }

        /** The unload-side counterpart of loadCustomerSelectCallBack. */
        private fun unLoadCustomerSelectCallBack(item: DriverBakData, adapter: JLCustomerAdapter) =
            object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                override fun onItemClick(name: String?, id: String?) {}
                override fun onItemClick(name: String?, id: String?, obj: Any?) {
                    // Same copy as the load callback, onto a non-null unload side picked from the
                    // customerType 4 list.
                    val customer = obj as OtherCustomer
                    item.unLoadCustomer!!.customerName = customer.customerName
                    item.unLoadCustomer!!.customerId = customer.customerId
                    item.unLoadCustomer!!.address = customer.address
                    item.unLoadCustomer!!.addressName = customer.addressName
                    adapter.notifyDataSetChanged()
                }
            }

        /**
         * If bakTime, as parsed by Utils.timeDateOne, is later than now, the label is "未开始"
         * whatever the status. Otherwise status 1, 5 and 7 map to their labels and every other
         * status shows "执行中".
         */
        fun getStatusDict(item: DriverBakData): String {
            if (Utils.isNotNull(item.bakTime)) {
                val arrived = Utils.timeDateOne(item.bakTime)
                val now = System.currentTimeMillis()
                if (arrived > now) {
                    return "未开始"
                }
            }
            return when (item.status) {
                1 -> "未开始"
                5 -> "已审核"
                7 -> "审核中"
                else -> "执行中"
            }
        }

        override fun convert(helper: BaseViewHolder?, item: DriverBakData?) {
            if (helper != null && item != null) {
                helper.setIsRecyclable(false)//必须 否则会复用view
                // mContext is cast to AppCompatActivity because the time picker needs its support
                // FragmentManager and the location and image pickers take it as the Activity.
                val activity = mContext as AppCompatActivity
                val et_load_custom = helper.getView<EditText>(R.id.et_load_custom)
                val et_load_remark = helper.getView<EditText>(R.id.et_load_remark)
                val et_load_tare_weight = helper.getView<EditText>(R.id.et_load_tare_weight)
                val et_load_gross_weight = helper.getView<EditText>(R.id.et_load_gross_weight)
                val et_load_net_weight = helper.getView<EditText>(R.id.et_load_net_weight)
                val tv_load_time = helper.getView<TextView>(R.id.tv_load_time)
                val tv_load_address = helper.getView<TextView>(R.id.tv_load_address)
                val tv_load_contacts = helper.getView<TextView>(R.id.tv_load_contacts)
                val tv_load_contacts_phone = helper.getView<TextView>(R.id.tv_load_contacts_phone)
                val tv_load_locus = helper.getView<SuperTextView>(R.id.tv_load_locus)

                val et_unload_custom = helper.getView<EditText>(R.id.et_unload_custom)
                val et_unload_tare_weight = helper.getView<EditText>(R.id.et_unload_tare_weight)
                val et_unload_gross_weight = helper.getView<EditText>(R.id.et_unload_gross_weight)
                val et_unload_net_weight = helper.getView<EditText>(R.id.et_unload_net_weight)
                val tv_unload_time = helper.getView<TextView>(R.id.tv_unload_time)
                val tv_unload_address = helper.getView<TextView>(R.id.tv_unload_address)
                val tv_unload_contacts = helper.getView<TextView>(R.id.tv_unload_contacts)
                val tv_unload_contacts_phone =
                    helper.getView<TextView>(R.id.tv_unload_contacts_phone)
                val tv_unload_locus = helper.getView<SuperTextView>(R.id.tv_unload_locus)

                //只有最后一个节点才显示新增按钮
                if (item.settleType == "2" && item.settleBy == "0" && item.settleMode == "2" && (item.unLoadCustomer != null && item.unLoadCustomer!!.executeType == "2")) {
                    // The add button never shows on a row whose chain is closed: settleType "2",
                    // settleBy "0", settleMode "2" and an unload side with executeType "2".
                    helper.setGone(R.id.tv_add_back, false)
                } else {
                    // Otherwise the add button shows only on the last row and only while
                    // depatchStatus is at most 3. depatchStatus must be non-null.
                    if ((item.depatchStatus!! <= 3 && helper.layoutPosition == data.size - 1)) {
                        helper.setGone(R.id.tv_add_back, true)
                    } else {
                        helper.setGone(R.id.tv_add_back, false)
                    }
                }
                //第一个节点不能删除
                if (helper.layoutPosition != 0) {
                    // Remove is hidden when the load side is a customer the driver set
                    // (isDepatchCustomer not true). It shows when the unload side is a dispatch
                    // customer or is missing. A submitted unload side hides it again near the end
                    // of convert, because that later setGone wins.
                    if (item.loadCustomer != null && item.loadCustomer!!.isDepatchCustomer != true) {
                        helper.setGone(R.id.tv_unload_remove, false)
                    } else {
                        if (item.unLoadCustomer != null) {
                            if (item.unLoadCustomer!!.isDepatchCustomer == true) {
                                helper.setGone(R.id.tv_unload_remove, true)
                            } else {
                                helper.setGone(R.id.tv_unload_remove, false)
                            }
                        } else {
                            helper.setGone(R.id.tv_unload_remove, true)
                        }
                    }
                } else {
                    helper.setGone(R.id.tv_unload_remove, false)
                }

                // These click handlers are set first; the grey-out branches at the end of convert
                // replace the select, address and submit handlers with empty ones for executed
                // sides. The load time picker gets the unload time text as its upper bound, and
                // the unload picker gets the load time text as its lower bound.
                helper.setText(R.id.tv_back_no, "回单号：${item.bakNo}")
                    .setText(R.id.tv_status, getStatusDict(item))
                    .setText(R.id.tv_use_time, item.useTime)
                    .setText(R.id.tv_mileage, "${item.mileage}KM")
                    .setText(R.id.tv_use_full, item.fuel)
                    .setText(R.id.tv_use_amount, "${item.fuelMoney}元")
                    .setOnClickListener(R.id.tv_load_select) {
                        //从派车单的装货客户中选择
                        val list = dispatchCustomer?.groupBy { it.customerType }?.get(3)
                        // list holds the dispatch customers whose customerType is 3. It is null
                        // when there are none or when dispatchCustomer is null, and in either case
                        // the tap does nothing.
                        val dictList = mutableListOf<DictData>()
                        if (list.isNullOrEmpty()) {
                            return@setOnClickListener
                        }
                        for (customer in list) {
                            // Null names and ids become empty strings. The customer itself is
                            // passed as the third argument and comes back as obj in
                            // loadCustomerSelectCallBack.
                            dictList.add(DictData(customer.customerName ?: "", customer.customerId ?: "", customer))
                        }
                        SelectDialogUtilsKotlin.selectCzDialog(
                            null, "请选择", null, activity, 1, dictList,
                            loadCustomerSelectCallBack(item, this@JLCustomerAdapter)
                        )
                    }
                    .setOnClickListener(R.id.ll_load_address) {
                        // Both fields must be set before launching, because onActivityResult for
                        // request 205 uses them to find the side to update.
                        this@DriverBackActivity.customType = 3
                        customItem = item
                        ActivityUtils.startSelectLocationActivity(
                            activity, "1", item.loadCustomer!!.address, item.loadCustomer!!.addressName, 205
                        )
                    }
                    .setOnClickListener(R.id.tv_load_time) { view ->
                        showTimePickDialogDayStartEnd(
                            item, 3, activity, view as TextView, "",
                            helper.getView<TextView>(R.id.tv_unload_time).text.toString()
                        )
                    }
                    .setOnClickListener(R.id.tv_load_submit) {
                        // Submits the load side of this row; an unload-only row reaches
                        // driverSubmit with a null load side.
                        driverSubmit(item, 3)
                    }
                    .setOnClickListener(R.id.tv_load_locus) {
                    }
                    .setOnClickListener(R.id.tv_unload_select) {
                        //从派车单的卸货客户中选择
                        val list = dispatchCustomer?.groupBy { it.customerType }?.get(4)
                        // Same as the load select, using customerType 4 and the unload callback.
                        val dictList = mutableListOf<DictData>()
                        if (list.isNullOrEmpty()) {
                            return@setOnClickListener
                        }
                        for (customer in list) {
                            dictList.add(DictData(customer.customerName ?: "", customer.customerId ?: "", customer))
                        }
                        SelectDialogUtilsKotlin.selectCzDialog(
                            null, "请选择", null, activity, 1, dictList,
                            unLoadCustomerSelectCallBack(item, this@JLCustomerAdapter)
                        )
                    }
                    .setOnClickListener(R.id.ll_unload_address) {
                        // Same as the load address, except that customType 4 sends the picked
                        // address to unLoadCustomer.
                        this@DriverBackActivity.customType = 4
                        customItem = item
                        ActivityUtils.startSelectLocationActivity(
                            activity, "1", item.unLoadCustomer!!.address, item.unLoadCustomer!!.addressName, 205
                        )
                    }
                    .setOnClickListener(R.id.tv_unload_time) { view ->
                        showTimePickDialogDayStartEnd(
                            item, 4, activity, view as TextView,
                            helper.getView<TextView>(R.id.tv_load_time).text.toString(), ""
                        )
                    }
                    .setOnClickListener(R.id.tv_unload_submit) {
                        driverSubmit(item, 4)
                    }
                    .setOnClickListener(R.id.tv_unload_remove) {
                        // With settleMode "1", the row is simply dropped. Otherwise, with settleBy
                        // "0", the previous row first takes a copy of this row's unload customer;
                        // any other settleBy just drops the row. layoutPosition is at least 1 here
                        // because row 0 hides this button.
                        if (item.settleMode == "1") {
                            data.removeAt(helper.layoutPosition)
                            notifyDataSetChanged()
                        } else if (item.settleBy == "0") {
                            //卸货客户交给上一个节点
                            val previous = data[helper.layoutPosition - 1]
                            // This needs a non-null unload side on the removed row. The copy is
                            // detached, so the previous row owns its own object.
                            previous.unLoadCustomer =
                                Gson().fromJson(item.unLoadCustomer!!.toJson(), OtherCustomer::class.java)
                            data.removeAt(helper.layoutPosition)
                            notifyDataSetChanged()
                        } else {
                            data.removeAt(helper.layoutPosition)
                            notifyDataSetChanged()
                        }
                    }
                    .setOnClickListener(R.id.tv_unload_locus) {
                    }
                    .setOnClickListener(R.id.tv_add_back) {
                        // Taps for which fastClick() returns false are ignored.
                        if (!this@DriverBackActivity.fastClick()) {
                            return@setOnClickListener
                        }
                        //复制当前节点，清空回单数据后插入到下一个位置
                        val newItem = Gson().fromJson(item.toJson(), DriverBakData::class.java)
                        newItem.bakNo = null
                        newItem.id = null
                        newItem.fuel = null
                        newItem.fuelMoney = null
                        newItem.mileage = null
                        newItem.useTime = null
                        newItem.diff = null
                        newItem.loadCustomer?.bakId = null
                        newItem.loadCustomer?.id = null
                        newItem.loadCustomer?.executeType = null
                        // Marking both sides as dispatch customers makes the new row show the
                        // copied customer, address, time and contacts as hints rather than text.
                        newItem.loadCustomer?.isDepatchCustomer = true
                        newItem.loadCustomer?.tareWeight = null
                        newItem.loadCustomer?.grossWeight = null
                        newItem.loadCustomer?.netWeight = null
                        newItem.loadCustomer?.jobUrl = null
                        // A new empty list means no photos carry over to the new row.
                        newItem.loadCustomer?.listLocalMedia = mutableListOf()
                        newItem.unLoadCustomer?.bakId = null
                        newItem.unLoadCustomer?.id = null
                        newItem.unLoadCustomer?.executeType = null
                        newItem.unLoadCustomer?.isDepatchCustomer = true
                        newItem.unLoadCustomer?.tareWeight = null
                        newItem.unLoadCustomer?.grossWeight = null
                        newItem.unLoadCustomer?.netWeight = null
                        newItem.unLoadCustomer?.jobUrl = null
                        newItem.unLoadCustomer?.listLocalMedia = mutableListOf()
                        // The new row goes directly after the tapped one.
                        data.add(helper.layoutPosition + 1, newItem)
                        // With settleMode "2", one side moves to the new row. With settleBy "0",
                        // the tapped row loses its unload side; otherwise the new row loses its
                        // load side. For example, row A has load L and unload U, and settleBy is
                        // "0": A keeps only L, and the new row B holds copies of L and U.
                        if (item.settleMode == "2") {
                            if (item.settleBy == "0") {
                                item.unLoadCustomer = null
                            } else {
                                newItem.loadCustomer = null
                            }
                        }
                        notifyDataSetChanged()
                    }

                //---------------------------------------------------------------------------------|装货
                if (item.loadCustomer != null) {
                    // settleOption "0" labels the load side as the settle customer; the unload
                    // side uses "1" for the same label.
                    if (item.settleOption == "0") {
                        helper.setText(R.id.tv_load_custom_key, "结算客户：")
                    } else {
                        helper.setText(R.id.tv_load_custom_key, "装货客户：")
                    }
                    val loadCopy = item.loadCustomer!!
                    // Dispatch customers show their stored values only as hints. The fields stay
                    // empty, and the stored values are the ones submitted unless the driver types
                    // over them. Only the contact phone is set as text in both cases.
                    if (loadCopy.isDepatchCustomer == true) {
                        et_load_custom.hint = loadCopy.customerName
                        tv_load_address.hint = loadCopy.addressName
                        tv_load_time.hint = loadCopy.time
                        tv_load_contacts.hint = loadCopy.contacts
                        helper.setText(R.id.tv_load_contacts_phone, loadCopy.contactsPhone)
                        et_load_tare_weight.hint = loadCopy.tareWeight//皮重
                        et_load_gross_weight.hint = loadCopy.grossWeight
                        et_load_net_weight.hint = loadCopy.netWeight
                    } else {
                        helper.setText(R.id.et_load_custom, loadCopy.customerName)
                            .setText(R.id.et_load_remark, loadCopy.remark)
                            .setText(R.id.tv_load_address, loadCopy.addressName)
                            .setText(R.id.tv_load_time, loadCopy.time)
                            .setText(R.id.tv_load_contacts, loadCopy.contacts)
                            .setText(R.id.tv_load_contacts_phone, loadCopy.contactsPhone)
                            .setText(R.id.et_load_tare_weight, loadCopy.tareWeight)
                            .setText(R.id.et_load_gross_weight, loadCopy.grossWeight)
                            .setText(R.id.et_load_net_weight, loadCopy.netWeight)
                    }
                    // Shows the load block and lets a tap on the contact phone call it.
                    helper.setGone(R.id.ll_load_data, true)
                        .setOnClickListener(R.id.tv_load_contacts_phone) {
                            Utils.callPhone(mContext, item.loadCustomer!!.contactsPhone)
                        }
                    // Builds the load photo grid for this row.
                    configRecycleView(activity, helper, item, 3)
                } else {
                    helper.setGone(R.id.ll_load_data, false)
                }
                //---------------------------------------------------------------------------------|卸货
                if (item.unLoadCustomer != null) {
                    // The unload photo grid is built first. The difference text shows only when
                    // settleMode is "1" and the unload side has already been submitted.
                    configRecycleView(activity, helper, item, 4)
                    if (item.settleMode == "1") {
                        if (item.unLoadCustomer!!.executeType == "2") {
                            helper.setGone(R.id.tv_unload_diff_key, true)
                                .setGone(R.id.tv_unload_diff, true)
                                .setText(R.id.tv_unload_diff, item.diff)
                        } else {
                            helper.setGone(R.id.tv_unload_diff_key, false)
                                .setGone(R.id.tv_unload_diff, false)
                        }
                    } else {
                        helper.setGone(R.id.tv_unload_diff_key, false)
                            .setGone(R.id.tv_unload_diff, false)
                    }
                    // settleOption "1" labels the unload side as the settle customer.
                    if (item.settleOption == "1") {
                        helper.setText(R.id.tv_unload_custom_key, "结算客户：")
                    } else {
                        helper.setText(R.id.tv_unload_custom_key, "卸货客户：")
                    }
                    val unLoadCopy = item.unLoadCustomer!!
                    // Same hint-versus-text rule as the load side.
                    if (unLoadCopy.isDepatchCustomer == true) {
                        et_unload_custom.hint = unLoadCopy.customerName
                        tv_unload_address.hint = unLoadCopy.addressName
                        tv_unload_time.hint = unLoadCopy.time
                        tv_unload_contacts.hint = unLoadCopy.contacts
                        helper.setText(R.id.tv_unload_contacts_phone, unLoadCopy.contactsPhone)
                        et_unload_tare_weight.hint = unLoadCopy.tareWeight//皮重
                        et_unload_gross_weight.hint = unLoadCopy.grossWeight
                        et_unload_net_weight.hint = unLoadCopy.netWeight
                    } else {
                        helper.setText(R.id.et_unload_custom, unLoadCopy.customerName)
                            .setText(R.id.tv_unload_address, unLoadCopy.addressName)
                            .setText(R.id.tv_unload_time, unLoadCopy.time)
                            .setText(R.id.tv_unload_contacts, unLoadCopy.contacts)
                            .setText(R.id.tv_unload_contacts_phone, unLoadCopy.contactsPhone)
                            .setText(R.id.et_unload_tare_weight, unLoadCopy.tareWeight)
                            .setText(R.id.et_unload_gross_weight, unLoadCopy.grossWeight)
                            .setText(R.id.et_unload_net_weight, unLoadCopy.netWeight)
                        helper.setGone(R.id.ll_unload_data, true)
                    }
                    helper.setGone(R.id.ll_unload_data, true)
                        .setOnClickListener(R.id.tv_unload_contacts_phone) {
                            Utils.callPhone(mContext, item.unLoadCustomer!!.contactsPhone)
                        }
                    //轨迹
                    if (item.hasTrail == 1) {
                        //有轨迹
                        tv_unload_locus.setStrokeColor(this@DriverBackActivity.getCompatColor(R.color.blue))
                        tv_unload_locus.setTextColor(this@DriverBackActivity.getCompatColor(R.color.blue))
                        // With hasTrail 1, the track button opens DispatchVehicleBackTrackActivity
                        // with the whole row serialized under the extra "DriverBakData".
                        tv_unload_locus.setOnClickListener {
                            val intent = Intent(mContext, DispatchVehicleBackTrackActivity::class.java)
                            intent.putExtra("DriverBakData", item.toJson())
                            mContext.startActivity(intent)
                        }
                    } else {
                        //无轨迹
                        tv_unload_locus.setStrokeColor(this@DriverBackActivity.getCompatColor(R.color.line_color))
                        tv_unload_locus.setTextColor(this@DriverBackActivity.getCompatColor(R.color.line_color))
                        // With any other hasTrail, the button is greyed and gets an empty
                        // listener, so no track screen opens.
                        tv_unload_locus.setOnClickListener {
                        }
                    }
                } else {
                    helper.setGone(R.id.ll_unload_data, false)
                }

                // Watchers are attached only after the fields are filled, so filling them does not
                // fire these watchers or write the shown values back into the row.
                et_load_custom.addTextChangedListener(loadCustomerTextWatcher(item, et_load_custom))
                et_load_remark.addTextChangedListener(
                    remarkTextWatcher(
                        item,
                        et_load_remark
                    )
                )
                // The tare and gross watchers recompute net weight into both the net field and the
                // side.
                et_load_tare_weight.addTextChangedListener(
                    loadTareWeightTextWatcher(
                        item,
                        et_load_tare_weight,
                        helper
                    )
                )
                et_load_gross_weight.addTextChangedListener(
                    loadGrossWeightTextWatcher(
                        item,
                        et_load_gross_weight,
                        helper
                    )
                )
                et_load_net_weight.addTextChangedListener(
                    loadNetWeightTextWatcher(
                        item,
                        et_load_net_weight
                    )
                )

                et_unload_custom.addTextChangedListener(unLoadCustomerTextWatcher(item, et_unload_custom))
                et_unload_tare_weight.addTextChangedListener(
                    unLoadTareWeightTextWatcher(
                        item,
                        et_unload_tare_weight,
                        helper
                    )
                )
                et_unload_gross_weight.addTextChangedListener(
                    unLoadGrossWeightTextWatcher(
                        item,
                        et_unload_gross_weight,
                        helper
                    )
                )
                et_unload_net_weight.addTextChangedListener(
                    unLoadNetWeightTextWatcher(
                        item,
                        et_unload_net_weight
                    )
                )

                //装货
                if (item.loadCustomer != null && item.loadCustomer!!.executeType == "2") {//已执行完成
                    // A submitted load side (executeType "2") gets its inputs and submit button
                    // greyed and its select and address icons hidden. Its select, address and
                    // submit listeners are replaced with empty ones, overriding those set earlier
                    // in convert.
                    UtilsKotlin.setGrayUi(et_load_custom)
                    UtilsKotlin.setGrayUi(et_load_remark)
                    UtilsKotlin.setGrayUi(tv_load_time)
                    UtilsKotlin.setGrayUi(et_load_tare_weight)
                    UtilsKotlin.setGrayUi(et_load_gross_weight)
                    UtilsKotlin.setGrayUi(et_load_net_weight)


                    helper.getView<SuperTextView>(R.id.tv_load_submit)
                        .setSolid(this@DriverBackActivity.getCompatColor(R.color.line_color))

                    helper.setBackgroundRes(R.id.ll_load_custom, R.color.white)
                        .setGone(R.id.tv_load_select, false)
                        .setGone(R.id.iv_load_address_icon, false)
                        .setBackgroundRes(R.id.ll_load_address, R.color.white)
                        .setOnClickListener(R.id.tv_load_select) {

                        }
                        .setOnClickListener(R.id.ll_load_address) {

                        }
                        .setOnClickListener(R.id.tv_load_submit) {

                        }
                } else if (item.loadCustomer != null && item.loadCustomer!!.executeType == "1") {
                    // With executeType "1", only customer, remark and time are greyed, and select
                    // and address are blocked. Weights and the submit button stay active.
                    UtilsKotlin.setGrayUi(et_load_custom)
                    UtilsKotlin.setGrayUi(et_load_remark)
                    UtilsKotlin.setGrayUi(tv_load_time)

                    helper.setBackgroundRes(R.id.ll_load_custom, R.color.white)
                        .setGone(R.id.tv_load_select, false)
                        .setGone(R.id.iv_load_address_icon, false)
                        .setBackgroundRes(R.id.ll_load_address, R.color.white)
                        .setOnClickListener(R.id.tv_load_select) {
                        }
                        .setOnClickListener(R.id.ll_load_address) {

                        }
                }
                //卸货
                if (item.unLoadCustomer != null && item.unLoadCustomer!!.executeType == "2") {//已执行完成
                    // A submitted unload side gets the same treatment as the load side and also
                    // hides the remove button.
                    UtilsKotlin.setGrayUi(et_unload_custom)
                    UtilsKotlin.setGrayUi(tv_unload_time)
                    UtilsKotlin.setGrayUi(et_unload_tare_weight)
                    UtilsKotlin.setGrayUi(et_unload_gross_weight)
                    UtilsKotlin.setGrayUi(et_unload_net_weight)
                    helper.getView<SuperTextView>(R.id.tv_unload_submit)
                        .setSolid(this@DriverBackActivity.getCompatColor(R.color.line_color))
                    helper.setBackgroundRes(R.id.ll_unload_custom, R.color.white)
                        .setGone(R.id.tv_unload_select, false)
                        .setGone(R.id.iv_unload_address_icon, false)
                        .setBackgroundRes(R.id.ll_unload_address, R.color.white)
                        .setOnClickListener(R.id.tv_unload_select) {

                        }
                        .setOnClickListener(R.id.ll_unload_address) {

                        }
                        .setOnClickListener(R.id.tv_unload_submit) {

                        }
                        .setGone(R.id.tv_unload_remove, false)
                } else if (item.unLoadCustomer != null && item.unLoadCustomer!!.executeType == "1") {
                    // With executeType "1", only the unload customer and time are greyed. Weights
                    // and submit stay usable.
                    UtilsKotlin.setGrayUi(et_unload_custom)
                    UtilsKotlin.setGrayUi(tv_unload_time)

                    helper.setBackgroundRes(R.id.ll_unload_custom, R.color.white)
                        .setGone(R.id.tv_unload_select, false)
                        .setGone(R.id.iv_unload_address_icon, false)
                        .setBackgroundRes(R.id.ll_unload_address, R.color.white)
                        .setOnClickListener(R.id.tv_unload_select) {
                        }
                        .setOnClickListener(R.id.ll_unload_address) {

                        }
                }
            }
        }

        private fun configRecycleView(
            activity: Activity,
            helper: BaseViewHolder,
            item: DriverBakData,
            customType: Int
        ) {
            // A fresh GridImageAdapter is built on every bind, backed by the side's
            // listLocalMedia. Its add callback records this row and side for the upload observer.
            val adapter =
                GridImageAdapter(activity, addPicClickListener(activity, this, customType, item))

            // The grid uses 3 columns, unlike the picker's SPAN_COUNT of 4.
            val manager = FullyGridLayoutManager(
                activity,
                3,
                GridLayoutManager.VERTICAL,
                false
            )
            var recycleView = helper.getView<RecyclerView>(R.id.rv_load_img)
            // customType 4 uses the unload grid; any other value uses the load grid.
            if (customType == 4) {
                recycleView = helper.getView(R.id.rv_unload_img)
            }
            recycleView.layoutManager = manager
            //装饰只添加一次，避免复用时间隔越来越大
            if (recycleView.getTag() == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recycleView.addItemDecoration(SpacesItemDecoration(spacing))
                recycleView.tag = 1
            }


            if (customType == 3) {
                // A null list is replaced by an empty one stored on the side. The upload
                // observer's appends then land in the list that the next bind shows, and the
                // picker's remaining count reads the same list.
                if (item.loadCustomer!!.listLocalMedia == null) {
                    item.loadCustomer!!.listLocalMedia = mutableListOf()
                }
                adapter.setList(item.loadCustomer!!.listLocalMedia)
            } else {
                if (item.unLoadCustomer!!.listLocalMedia == null) {
                    item.unLoadCustomer!!.listLocalMedia = mutableListOf()
                }
                adapter.setList(item.unLoadCustomer!!.listLocalMedia)
            }
            // selectMax starts at MAX_IMAGE_SELECT and drops to 0 below for a side with
            // executeType "2".
            adapter.selectMax = MAX_IMAGE_SELECT
            //已提交的不能再添加、删除图片
            if (customType == 3) {
                if (item.loadCustomer!!.executeType == "2") {
                    adapter.selectMax = 0
                    adapter.setHaveDelete(false)
                }
            } else {
                if (item.unLoadCustomer!!.executeType == "2") {
                    adapter.selectMax = 0
                    adapter.setHaveDelete(false)
                }
            }
            recycleView.adapter = adapter


            // The preview uses the side's own list at the tapped position. With an empty list, the
            // tap does nothing.
            adapter.setOnItemClickListener { position, view ->
                if (customType == 3) {
                    if (item.loadCustomer!!.listLocalMedia.isNotEmpty()) {
                        UtilsKotlin.previewImg(
                            activity,
                            position,
                            item.loadCustomer!!.listLocalMedia
                        )
                    }
                } else {
                    if (item.unLoadCustomer!!.listLocalMedia.isNotEmpty()) {
                        UtilsKotlin.previewImg(
                            activity,
                            position,
                            item.unLoadCustomer!!.listLocalMedia
                        )
                    }
                }
            }
        }

        private fun remarkTextWatcher(item: DriverBakData, remarkEt: EditText): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only the load side has a remark. With no load side, the text is dropped.
                    item.loadCustomer?.remark = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        private fun loadCustomerTextWatcher(item: DriverBakData, loadCustomEt: EditText): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke goes into the customer name, and the load side must be
                    // non-null. A name typed by hand carries no customerId; only the select dialog
                    // sets one.
                    item.loadCustomer!!.customerName = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        private fun unLoadCustomerTextWatcher(item: DriverBakData, loadCustomEt: EditText): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Unload counterpart; the unload side must be non-null.
                    item.unLoadCustomer!!.customerName = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        //净重 = 毛重 - 皮重
        private fun loadTareWeightTextWatcher(
            item: DriverBakData,
            loadCustomEt: EditText,
            helper: BaseViewHolder
        ): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // With no load side, the edit is ignored. An empty or non-numeric gross or
                    // tare counts as 0.0. For example, gross "30" and tare "12" give 18.0 before
                    // Utils.isDouble formats it. An empty gross with tare "5" gives -5.0, which
                    // driverSubmit rejects.
                    val customer = item.loadCustomer ?: return
                    customer.tareWeight = s.toString()
                    val netWeight = Utils.isDouble(
                        (customer.grossWeight?.toDoubleOrNull() ?: 0.0) - (customer.tareWeight?.toDoubleOrNull() ?: 0.0)
                    )
                    // Setting the net field fires loadNetWeightTextWatcher, which stores the same
                    // text. The next line stores it again on the side.
                    helper.setText(R.id.et_load_net_weight, netWeight)
                    customer.netWeight = netWeight
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        private fun loadGrossWeightTextWatcher(
            item: DriverBakData,
            loadCustomEt: EditText,
            helper: BaseViewHolder
        ): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same computation, triggered from the gross field. The order of typing does
                    // not matter because both fields are read from the side each time.
                    val customer = item.loadCustomer ?: return
                    customer.grossWeight = s.toString()
                    val netWeight = Utils.isDouble(
                        (customer.grossWeight?.toDoubleOrNull() ?: 0.0) - (customer.tareWeight?.toDoubleOrNull() ?: 0.0)
                    )
                    helper.setText(R.id.et_load_net_weight, netWeight)
                    customer.netWeight = netWeight
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        private fun loadNetWeightTextWatcher(item: DriverBakData, loadCustomEt: EditText): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A net weight typed by hand replaces the computed one until tare or gross
                    // changes again.
                    item.loadCustomer!!.netWeight = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        private fun unLoadTareWeightTextWatcher(
            item: DriverBakData,
            loadCustomEt: EditText,
            helper: BaseViewHolder
        ): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Unload counterpart of the tare watcher. It writes into et_unload_net_weight,
                    // which fires unLoadNetWeightTextWatcher.
                    val customer = item.unLoadCustomer ?: return
                    customer.tareWeight = s.toString()
                    val netWeight = Utils.isDouble(
                        (customer.grossWeight?.toDoubleOrNull() ?: 0.0) - (customer.tareWeight?.toDoubleOrNull() ?: 0.0)
                    )
                    helper.setText(R.id.et_unload_net_weight, netWeight)
                    customer.netWeight = netWeight
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        private fun unLoadGrossWeightTextWatcher(
            item: DriverBakData,
            loadCustomEt: EditText,
            helper: BaseViewHolder
        ): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Unload counterpart of the gross watcher.
                    val customer = item.unLoadCustomer ?: return
                    customer.grossWeight = s.toString()
                    val netWeight = Utils.isDouble(
                        (customer.grossWeight?.toDoubleOrNull() ?: 0.0) - (customer.tareWeight?.toDoubleOrNull() ?: 0.0)
                    )
                    helper.setText(R.id.et_unload_net_weight, netWeight)
                    customer.netWeight = netWeight
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }

        private fun unLoadNetWeightTextWatcher(item: DriverBakData, loadCustomEt: EditText): TextWatcher {
            return object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A net weight typed by hand on the unload side replaces the computed one; the
                    // unload side must be non-null.
                    item.unLoadCustomer!!.netWeight = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        }


        //可选时间范围：不早于当前时间，装货时间不晚于卸货时间
        fun showTimePickDialogDayStartEnd(
            item: DriverBakData,
            customType: Int,
            activity: AppCompatActivity,
            textview: TextView,
            startTime: String?,
            endTime: String?
        ) {
            // Default bounds lie 5 * 365 days either side of now. 5*365*24*60*60 = 157,680,000
            // stays within Int range, and the final * 1000L makes it 157,680,000,000 ms as a Long.
            // The caller passes "" for the side that has no bound.
            var st = System.currentTimeMillis() - 5 * 365 * 24 * 60 * 60 * 1000L
            if (Utils.isNotNull(startTime)) {
                // Bound strings are parsed by Utils.dateToStamp with the pattern yyyy-MM-dd
                // HH:mm:ss.
                st = Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss")
            }
            var et = System.currentTimeMillis() + 5 * 365 * 24 * 60 * 60 * 1000L
            if (Utils.isNotNull(endTime)) {
                et = Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss")
            }
            val now = System.currentTimeMillis()
            // The lower bound is never earlier than now, so past times cannot be picked even when
            // the other side's time is earlier.
            if (st < now) {
                st = now
            }
            // If the upper bound falls before the clamped start, the range collapses to one
            // second. For example, when the unload time was an hour ago, the load picker allows
            // only now to now plus 1000 ms.
            if (st > et) {
                et = st + 1000
            }
            val dialog = TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setThemeColor(activity.resources.getColor(R.color.blue))
                .setTitleStringId("")
                .setMinMillseconds(st)
                .setMaxMillseconds(et)
                .setCallBack { timePickerView, millseconds ->
                    val localTime: Date = Date(millseconds)
                    // The formatted time is written to the view text, to its tag and to the time
                    // of the side that customType selects: 3 means load and any other value
                    // unload.
                    val s: String = getSimpleDateFormat().format(localTime)
                    textview.text = s
                    textview.tag = s
                    when (customType) {
                        3 -> {
                            item.loadCustomer!!.time = s
                        }
                        else -> {
                            item.unLoadCustomer!!.time = s
                        }
                    }
                }.build()
            dialog.show(activity, activity.supportFragmentManager, "all")
        }
    }

}
