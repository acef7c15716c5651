/*
 * Drives a driver's task screen in which a map, a bottom sheet of dispatch details and a
 * long-press button let a vehicle be marked as loaded or unloaded. initData asks BusinessViewModel
 * for the dispatch tasks, and the observers in startObserve feed the result through setData,
 * setUiData and getLoadBottomData, which pick the current task, draw its markers and fill the trip
 * list. A 30-second handler loop fetches the vehicle's GPS position. The device's own location is
 * used instead when that position is missing, and each fix runs setGpsDataCount, which turns
 * distances under 500 m into automatic load or unload prompts. A Timer posts a socket event every
 * ten seconds, and the screen-bright wake lock, timer, handler and map view are bound to the
 * activity lifecycle.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask111
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.SocketSendEBData
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.CircleBarView
import com.norverex.assistant.mp.util.view.MyTaskInfoWinAdapter
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.dialog.ConfirmDialog
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadDialog
import com.norverex.assistant.mp.util.view.dialog.VehicleUnLoadNumDialog
import com.norverex.assistant.mp.util.view.syetem_bar.StatusBarUtil

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_my_task.*

import org.greenrobot.eventbus.EventBus

/**
 * Implements the geocode, camera, map-click and my-location callbacks so that it can register
 * itself directly on AMap and GeocodeSearch in init.
 */
class MyTaskActivityOld : XBaseActivity<BusinessViewModel>(), GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener {
    /**
     * Bottom sheet that holds the task details, bound to nsv_design_bottom_sheet in initView;
     * onBackPressed and v_bottom toggle it between expanded and collapsed.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    /**
     * Created in initView and cancelled and nulled in onDestroy; its task runs on the Timer's own
     * thread and not on the main thread.
     */
    var timer: Timer? = null
    private lateinit var mAMap: AMap
    private var mlocationClient: AMapLocationClient? = null
    /**
     * Time of the last ACTION_DOWN on ll_take, or of the last reset in setCbvReduction; the
     * progress callback compares the current time against it to decide whether the hold lasted
     * long enough.
     */
    var timeActionDown: Long = 0
    /**
     * When set, initData queries this dispatch instead of a date; it comes from the launching
     * intent or from the result of MyTaskScheduleActivity.
     */
    var mDepatchVehicleId: String? = null
    var mAdapter = MyAdapter()
    lateinit var myLocationStyle: MyLocationStyle
    /**
     * True while the view model supplies a usable vehicle position; false switches location
     * handling to the device's own fix in onMyLocationChange.
     */
    var haveMonitorGPS: Boolean = true
    /**
     * Replaced by each task list the view model delivers, then reordered in place by setData;
     * autoLoad writes distance and range flags into its items.
     */
    var listData = mutableListOf<DepatchVehicleTask>()
    /**
     * Period of the socket timer in milliseconds, 10,000 ms, or ten seconds.
     */
    private val INTERVAL = 1000 * 10
    /**
     * Defaults to today's date in yyyy-MM-dd form, and is set to null whenever a specific dispatch
     * id is queried instead.
     */
    var dateTask: String? = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
    private lateinit var geocodeSearch: GeocodeSearch
    var mInfoWinAdapter: MyTaskInfoWinAdapter? = null
    var latitude = ""
    var longitude = ""
    /**
     * Consumes every marker tap by returning true. Taps on the vehicle's own marker are ignored,
     * so it never opens an info window, while any other marker has its info window toggled and is
     * centred first when the window opens.
     */
    val markerClickListener = AMap.OnMarkerClickListener { marker ->
        if (marker == null || marker == vehicleMarker) {
            return@OnMarkerClickListener true
        }
        if (marker.isInfoWindowShown) {
            marker.hideInfoWindow()
        } else {
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.position))
            marker.showInfoWindow()
        }
        true
    }
    /**
     * While true, the next position, from the vehicle or from the device, recentres the camera
     * once; onResume sets it again so the view recentres after returning.
     */
    private var IsFirstLocationChange: Boolean = true
    /**
     * Self-rescheduling poll that asks for the vehicle's GPS position every 30,000 ms; onCreate
     * posts its first run and onDestroy removes it.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            initGPSData()
            handler.postDelayed(this, 1000 * 30.toLong())
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * runnable runs on the main thread.
     */
    val handler: Handler = Handler()
    var vehicleId: String? = null //车牌号
    var vehicleMarker: Marker? = null
    /**
     * Data for the info windows, appended by setUiData and handed to MyTaskInfoWinAdapter.
     */
    var mListMyTaskMarkerData = mutableListOf<MyTaskInfoWinAdapter.MyTaskMarkerData>()
    /**
     * Map markers keyed by dispatch id for the load point and by customer id for unload points; a
     * key mapped to null means the marker has to be drawn again.
     */
    var markerMap: HashMap<String, Marker?> = HashMap()
    /**
     * Task the load button and map act on, chosen by setData; null when no tasks came back.
     */
    var mDepatchVehicleTaskCurrent: DepatchVehicleTask? = null
    /**
     * Latest known position, from the vehicle's GPS or from the device; getLength measures
     * distances from it.
     */
    var myLatitude: Double = 0.0
    var myLongitude: Double = 0.0
    var tag = "mytask"

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java


    override fun startObserve() {
        // Each new dispatch list restarts the whole chain: setData picks the current task,
        // refreshes the UI and then asks for the trip list.
        mViewModel.mListDepatchVehicleTask.observe(this, Observer {
            dismissProgressDialog()
            // The cast keeps the same list object, which setData then reorders in place.
            listData = it as MutableList<DepatchVehicleTask>
            setData()
        })
        mViewModel.mListMyTask.observe(this, Observer {
            dismissProgressDialog()
            Log.e("wfwerer", "" + it.size)
            mAdapter.setNewData(it)
        })

        // After a successful load or unload, the tasks are fetched again so that the button label
        // and markers follow the new state.
        mViewModel.mLoadVehicle.observe(this, Observer {
            ToastUtils(this, R.mipmap.icon_task_zccg, "装车成功", 2000).show()
            initData()
        })
        mViewModel.mUnLoadVehicle.observe(this, Observer {
            ToastUtils(this, R.mipmap.icon_task_xccg, "卸车成功", 2000).show()
            initData()
        })
        mViewModel.mLoadCancel.observe(this, Observer {
            LogUtils.d(tag, "累计成功")
        })
        // Answer to hasLoadRemember. A loadRemember value that parses to a positive long allows a
        // load even outside the range and is passed on as rememberId. Blank, zero, negative or
        // unparsable values fall through to the refusal toast, and the progress ring is reset.
        mViewModel.mHasLoad.observe(this, Observer {
            dismissProgressDialog()

            var isLoad: Boolean = false
            if (!Utils.isNullAndT(it.loadRemember)) {
                try {
                    val loadRemember = it.loadRemember.toLong()
                    if (loadRemember > 0) {
                        takeLoadData(it.depatchVehicleId, Utils.getNowTimeString(), 2, it.loadRemember) //不在范围 自定义装车
                        isLoad = true
                    }
                } catch (e: Exception) {
                }
            }

            if (!isLoad) {
                showToastMessage("不在装车范围，不可装车")
                setCbvReduction()
            }
        })
        // A null result or a latitude of 0.0 means no vehicle position. The map's own location
        // layer and listener then take over and haveMonitorGPS goes false. Otherwise the vehicle
        // position replaces the device one, the old vehicle marker is swapped for a new one, and
        // the location listener is detached.
        mViewModel.mMonitorGPS.observe(this, Observer {
            if (it == null || it.latGd == 0.0) {
                if (!IsGpsWork()) ToastUtils.showToastCenter("定位失败，请检查 GPS 是否开启")
                mAMap.isMyLocationEnabled = true
                haveMonitorGPS = false
                mAMap.setOnMyLocationChangeListener(this)
            } else {
                mAMap.isMyLocationEnabled = false

                myLatitude = it.latGd
                myLongitude = it.lngGd
                if (IsFirstLocationChange) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(myLatitude, myLongitude)))
                    IsFirstLocationChange = false
                }
                vehicleMarker?.remove()

                // The label is vehicleNum unless Utils.isNullAndT rejects it, in which case
                // vehicleNo is used; the direction becomes the arrow rotation.
                vehicleMarker = addMarkerThis(
                    it.identify, it.latGd, it.lngGd, it.speed, if (!Utils.isNullAndT(it.vehicleNum)) "${it.vehicleNum}" else it.vehicleNo, "", it.gpsStatus, it.direct.toFloat()
                )

                haveMonitorGPS = true
                mAMap.setOnMyLocationChangeListener(null)
                // Runs the auto load or unload check with the fresh vehicle position.
                setGpsDataCount()
            }
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })
    }

    /**
     * Resets the long-press ring on any request error so that the button can be pressed again.
     */
    override fun onError(e: Throwable): String {
        setCbvReduction()
        return super.onError(e)
    }

    /**
     * Builds a marker icon from an inflated view that holds the title text and a direction arrow.
     * The arrow image follows gpsStatus 1 to 6, and any other value keeps arrow 1. Anchor (0.25,
     * 1) puts the map point a quarter of the way along the icon's bottom edge, and s is stored as
     * the snippet.
     */
    private fun addMarkerThis(s: String, lat: Double, lot: Double, speed: Double, title: String, msg: String, gpsStatus: Int, rotateAngle: Float): Marker {
        //标记文字
        val view = layoutInflater.inflate(R.layout.layout_map_marker_info_window, null)
        val tv = view.findViewById<TextView>(R.id.tv_text)
        tv.text = title

        //车辆箭头颜色设置
        val tv_bg = view.findViewById<ImageView>(R.id.iv_arrow)
        tv_bg.setImageResource(R.drawable.ic_map_arrow_1)
        when (gpsStatus) {
            1 -> tv_bg.setImageResource(R.drawable.ic_map_arrow_1)
            2 -> tv_bg.setImageResource(R.drawable.ic_map_arrow_2)
            3 -> tv_bg.setImageResource(R.drawable.ic_map_arrow_3)
            4 -> tv_bg.setImageResource(R.drawable.ic_map_arrow_4)
            5 -> tv_bg.setImageResource(R.drawable.ic_map_arrow_5)
            6 -> tv_bg.setImageResource(R.drawable.ic_map_arrow_6)
        }


        // Rotates the arrow only while the vehicle moves, so a stopped vehicle keeps the default
        // orientation.
        if (speed > 0) {
            tv_bg.rotation = rotateAngle
        }


        // 设置 图片标注
        val bitmap = BitmapDescriptorFactory.fromView(view)
        val markerOption = MarkerOptions().icon(bitmap).position(LatLng(lat, lot)).snippet(s).anchor(0.25f, 1f)
            .setInfoWindowOffset(-resources.getDimensionPixelSize(R.dimen.dp_4), 0)
            .setFlat(true)
            .draggable(false)
        return mAMap.addMarker(markerOption)
    }

    /**
     * Screen-bright lock that is not reference counted, so a single release frees it however many
     * times it was acquired.
     */
    private var wakeLock: PowerManager.WakeLock? = null //锁屏唤醒
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInstances = this
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG")
        wakeLock!!.setReferenceCounted(false)
        // The timeout is 1000 * 60 * 10 ms, so the lock lapses after ten minutes even without a
        // release; onResume acquires it again.
        wakeLock!!.acquire(1000 * 60 * 10.toLong())
        setContentView(R.layout.activity_my_task)
        /**
         * 方法必须重写
         */
        mMapView.onCreate(savedInstanceState)
        Utils.setTitleBarBackgroud(this)
        StatusBarCompat.setStatusBarColor(this@MyTaskActivityOld, resources.getColor(R.color.beijingtouming), true)

        // An explicit dispatch id replaces the date filter, so only that dispatch is loaded.
        if (intent != null && intent.getStringExtra("depatchVehicleId") != null) {
            mDepatchVehicleId = intent.getStringExtra("depatchVehicleId")
            dateTask = null
        }
        initView()
        initData()
        // The first GPS poll comes 30 s after creation; before then the map relies on the location
        // layer enabled in init.
        handler.postDelayed(runnable, 1000 * 30.toLong())
    }

    /**
     * Shows progress, and the mListDepatchVehicleTask or errMsg observers dismiss it.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.getDepatchVehicleTask(null, dateTask, mDepatchVehicleId)
    }

    private fun initView() {
        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        setToolbarAndActionBarVisibility(false)
        // initView must run after setContentView because it binds the synthetic views and the
        // bottom sheet.
        behavior = BottomSheetBehavior.from(nsv_design_bottom_sheet)!!
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
        behavior.isHideable = false

        tv_back.setOnClickListener { back() }
        // Hold-to-confirm button. ACTION_DOWN records the time and starts the ring toward 100. The
        // completion callback acts only if at least CircleBarView.mTime has passed since the
        // press, and then it runs takeData and resets the ring. Releasing or cancelling earlier
        // stops the animation. Returning true consumes the gesture so that the view keeps
        // receiving MOVE and UP.
        ll_take.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtils.d("mytask onTouch", "按下")
                        timeActionDown = System.currentTimeMillis()
                        cbv_task.setProgressNum(100F, 1000) {
                            if (System.currentTimeMillis() - timeActionDown < CircleBarView.mTime) {
                                return@setProgressNum
                            }
                            LogUtils.d("mytask", "动画结束")
                            takeData()
                            setCbvReduction()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        LogUtils.d("mytask onTouch", "滑动")
                    }
                    MotionEvent.ACTION_UP -> {
                        LogUtils.d("mytask onTouch", "离开")
                        if (System.currentTimeMillis() - timeActionDown < CircleBarView.mTime) {
                            cbv_task.cancelAnim()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        LogUtils.d("mytask onTouch", "移出")
                        if (System.currentTimeMillis() - timeActionDown < CircleBarView.mTime) {
                            cbv_task.cancelAnim()
                        }
                    }
                }
                return true
            }
        })
        v_bottom.setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                showBottomSheet()
            }

        }
        ll_my_task.setOnClickListener {
            // Request code 51 is matched in onActivityResult, which reloads with the dispatch
            // chosen there.
            startActivityForResult(Intent(this, MyTaskScheduleActivity::class.java), 51)
        }
        //底部栏高度：屏幕高度 + dp_40 - 状态栏高度
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight: Int = dm.heightPixels
        val lp = nsv_design_bottom_sheet.layoutParams as CoordinatorLayout.LayoutParams
        lp.height = screenHeight + resources.getDimensionPixelOffset(R.dimen.dp_40) - StatusBarUtil.getStatusBarHeight(this)
        nsv_design_bottom_sheet.layoutParams = lp

        // init must precede any use of mAMap, which is lateinit and is assigned there.
        init()

        timer = Timer()
        // First run after 1 ms, then every INTERVAL, that is every 10 s.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                senSocketMyTask()
            }
        }, 1, INTERVAL.toLong())
    }


    companion object {
        /**
         * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
         * still points to that instance.
         */
        var mInstances: MyTaskActivityOld? = null
    }

    fun senSocketMyTask() {
        // Sends the socket request over EventBus, tagged with the string MyTaskActivity.
        EventBus.getDefault().post(SocketSendEBData("MyTaskActivity"))
    }

    fun senSocketMyGps(latlot: String) {
        // Sends the device position as a "lat,lng" string; called only while the vehicle position
        // is unavailable.
        EventBus.getDefault().post(SocketSendEBData("MyGpsLatLot", latlot))
    }

    /**
     * Back first collapses an expanded sheet, and only a second back asks whether to leave.
     */
    override fun onBackPressed() {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            back()
        }
    }

    fun showBottomSheet() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun back() {
        ConfirmDialog.showConfirmDialog(this, "是否退出当前任务?", object : ConfirmDialog.DialogCallBack {
            override fun onSubmitClick(dialog: Dialog) {
                finish()
            }
        })
    }

    /**
     * Acts on the button label set by setTakeText. Load or start loads a task from listData,
     * unload records an unload for the current task at one of its customers, and end closes the
     * hourly task. A one-task list loads directly when that task is in range, and otherwise asks
     * hasLoadRemember whether a load is still allowed.
     */
    fun takeData() {
        if (tv_take.text.toString() == "装车" || tv_take.text.toString() == "开始") {
            if (listData.isNullOrEmpty()) {
                return
            }
            if (listData.size == 1) {
                if (listData[0].inRange != null) {
                    if (listData[0].inRange == true) {
                        takeLoadData(listData[0].id, Utils.getNowTimeString(), 2) //在范围装车
                    } else {
                        hasLoadRemember(listData[0].id)
                    }
                } else {
                    hasLoadRemember(listData[0].id)
                }
                return
            }
            // Several tasks: exactly one in range loads at once, several in range open a chooser,
            // and none in range open a chooser over all tasks whose pick goes through
            // hasLoadRemember.
            var isInRange = mutableListOf<DepatchVehicleTask>()
            listData.forEach {
                if (it.inRange == true) {
                    isInRange.add(it)
                }
            }
            if (!isInRange.isNullOrEmpty()) {
                if (isInRange.size == 1) {
                    takeLoadData(isInRange[0].id, Utils.getNowTimeString(), 2) //在范围装车
                } else {
                    //多个选择框
                    val dictLists = mutableListOf<DictData>()
                    isInRange.forEach {
                        dictLists.add(DictData(it.customerName, it.id, ""))
                        // Only the first list entry can be preselected, and only when its task has
                        // isLoad 2; for example, in-range tasks [A(isLoad 2), B] preselect A,
                        // while [B, A(isLoad 2)] preselect nothing.
                        if (dictLists.size == 1 && it.isLoad == 2) {
                            dictLists[0].isSelected = true
                        }
                    }
                    SelectDialogUtilsKotlin.selectSubmitDialog(
                        null, "请选择装车客户", null,
                        this, 1, dictLists, object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                            override fun onItemClick(value: String?, key: String?) {
                                takeLoadData(key, Utils.getNowTimeString(), 2) //在范围装车
                            }
                        }, true
                    )
                }
            } else {
                //多个选择框
                val dictLists = mutableListOf<DictData>()
                for (i in listData.indices) {
                    dictLists.add(DictData(listData[i].customerName, listData[i].id, ""))
                    if (dictLists.size == 1 && listData[i].isLoad == 2) {
                        dictLists[0].isSelected = true
                    }
                }
                SelectDialogUtilsKotlin.selectSubmitDialog(
                    null, "请选择装车客户", null,
                    this, 1, dictLists, object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                        override fun onItemClick(value: String?, key: String?) {
                            hasLoadRemember(key)
                        }
                    }, true
                )
            }
        } else if (tv_take.text.toString() == "卸车") {
            if (mDepatchVehicleTaskCurrent == null) {
                showToastMessage("没有卸车地址")
                return
            }
            // Unloading needs at least one customer on the current task.
            if (mDepatchVehicleTaskCurrent!!.otherCusts == null || mDepatchVehicleTaskCurrent!!.otherCusts.isNullOrEmpty()) {
                showToastMessage("没有卸车地址")
                return
            }
            // settleType 1 unloads without a quantity: first at the first in-range customer, then
            // at the only customer if there is just one, and otherwise through a chooser that
            // flags customers whose last is 1.
            if (mDepatchVehicleTaskCurrent!!.settleType == 1) {
                for (i in mDepatchVehicleTaskCurrent!!.otherCusts.indices) {
                    val it = mDepatchVehicleTaskCurrent!!.otherCusts[i]
                    if (it.inRange == true) {
                        takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), it.customerId, null, 2)
                        return
                    }
                }
                if (mDepatchVehicleTaskCurrent!!.otherCusts.size == 1) {
                    takeUnLoadData(
                        mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(),
                        mDepatchVehicleTaskCurrent!!.otherCusts[0].customerId, null, 2
                    )
                    return
                }
                //多个选择框
                val dictLists = mutableListOf<DictData>()
                mDepatchVehicleTaskCurrent!!.otherCusts.forEach {
                    dictLists.add(DictData(it.customerName!!, it.customerId!!, "", it.last != null && it.last == 1))
                }
                SelectDialogUtilsKotlin.selectSubmitDialog(
                    null, "请选择卸车客户", null,
                    this, 1, dictLists, object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                        override fun onItemClick(value: String?, key: String?) {
                            takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), key, null, 2)
                        }
                    }, true
                )
            } else if (mDepatchVehicleTaskCurrent!!.settleType == 2) {
                //次
                for (i in mDepatchVehicleTaskCurrent!!.otherCusts.indices) {
                    val it = mDepatchVehicleTaskCurrent!!.otherCusts[i]
                    if (it.inRange == true) {
                        VehicleUnLoadNumDialog.showDialog(
                            this, mDepatchVehicleTaskCurrent!!.transportUnitName,
                            object : VehicleUnLoadNumDialog.DialogSubmitCallBack {
                                override fun onItemClick(dialog: Dialog?, num: String?) {
                                    takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), it.customerId, num, 2)
                                    dialog?.dismiss()
                                }
                            },
                            object : VehicleUnLoadNumDialog.DialogCancelCallBack {
                                override fun onItemClick(dialog: Dialog?) {
                                }
                            },
                            object : VehicleUnLoadNumDialog.DialogTurnCallBack {
                                override fun onItemClick(dialog: Dialog) {
                                    takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), it.customerId, null, 2)
                                    dialog?.dismiss()
                                }
                            })
                        return
                    }
                }
                if (mDepatchVehicleTaskCurrent!!.otherCusts.size == 1) {
                    VehicleUnLoadNumDialog.showDialog(
                        this, mDepatchVehicleTaskCurrent!!.transportUnitName,
                        object : VehicleUnLoadNumDialog.DialogSubmitCallBack {
                            override fun onItemClick(dialog: Dialog?, num: String?) {
                                dialog?.dismiss()
                                takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), mDepatchVehicleTaskCurrent!!.otherCusts[0].customerId, num, 2)
                            }
                        },
                        object : VehicleUnLoadNumDialog.DialogCancelCallBack {
                            override fun onItemClick(dialog: Dialog?) {
                            }
                        },
                        object : VehicleUnLoadNumDialog.DialogTurnCallBack {
                            override fun onItemClick(dialog: Dialog) {
                                dialog?.dismiss()
                                takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), mDepatchVehicleTaskCurrent!!.otherCusts[0].customerId, null, 2)
                            }
                        })
                    return
                }
                //多个选择框
                val dictLists = mutableListOf<DictData>()
                mDepatchVehicleTaskCurrent!!.otherCusts.forEach {
                    dictLists.add(DictData(it.customerName!!, it.customerId!!, "", it.last != null && it.last == 1))
                }
                // Uses the three-argument onItemClick so that the customer chooser stays open
                // until the quantity dialog confirms, then closes both; the trailing false differs
                // from the other choosers.
                SelectDialogUtilsKotlin.selectSubmitDialog(
                    null, "请选择卸车客户", null,
                    this, 1, dictLists, object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                        override fun onItemClick(value: String?, key: String?) {

                        }

                        override fun onItemClick(value: String?, key: String?, customerDialog: Dialog?) {
                            VehicleUnLoadNumDialog.showDialog(
                                this@MyTaskActivityOld, mDepatchVehicleTaskCurrent!!.transportUnitName,
                                object : VehicleUnLoadNumDialog.DialogSubmitCallBack {
                                    override fun onItemClick(dialog: Dialog?, num: String?) {
                                        customerDialog?.dismiss()
                                        dialog?.dismiss()
                                        takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), key, num, 2)
                                    }
                                },
                                object : VehicleUnLoadNumDialog.DialogCancelCallBack {
                                    override fun onItemClick(dialog: Dialog?) {
                                    }
                                },
                                object : VehicleUnLoadNumDialog.DialogTurnCallBack {
                                    override fun onItemClick(dialog: Dialog) {
                                        customerDialog?.dismiss()
                                        dialog?.dismiss()
                                        takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), key, null, 2)
                                    }
                                }
                            )
                        }
                    }, false
                )
            }

        } else if (tv_take.text.toString() == "结束") {
            // End label for hourly tasks: closes the current task with no customer and no volume.
            takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, Utils.getNowTimeString(), null, null, 2)
        }

    }

    // 优先取正在装车的任务，否则把待装车任务排到最前面再取第一个
    private fun setData() {
        // If any task has isLoad 1, the last such task becomes current. Otherwise, with more than
        // one task, the isLoad 2 tasks are moved to the front, sorted by lastLoadTime descending,
        // and the first task is taken. Example: [A(0), B(2, earlier), C(2, later)] becomes [C, B,
        // A] and C is current.
        if (!listData.isNullOrEmpty()) {
            val waitLoadList = mutableListOf<DepatchVehicleTask>()
            var hasLoading = false
            for (task in listData) {
                if (task.isLoad == 1) {
                    mDepatchVehicleTaskCurrent = task
                    hasLoading = true
                }
                if (task.isLoad == 2) {
                    waitLoadList.add(task)
                }
            }
            if (!hasLoading) {
                if (listData.size != 1) {
                    if (waitLoadList.isNotEmpty()) {
                        val iterator = listData.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().isLoad == 2) {
                                iterator.remove()
                            }
                        }
                        if (waitLoadList.size != 1) {
                            // The sort is wrapped so that a comparison failure leaves waitLoadList
                            // in its original order.
                            try {
                                waitLoadList.sortByDescending { it.lastLoadTime }
                            } catch (e: Exception) {
                            }
                        }
                        listData.addAll(0, waitLoadList)
                        mDepatchVehicleTaskCurrent = listData[0]
                    }
                }
                // With no loading task, the current task is always the head of the possibly
                // reordered list, including the single-task case.
                mDepatchVehicleTaskCurrent = listData[0]
            }
            setUiData()
            mDepatchVehicleTaskCurrent?.let {
                // Loads the trip history for the bottom list through mListMyTask.
                getLoadBottomData(it.id)
            }
        } else {
            mDepatchVehicleTaskCurrent = null
            setUiDataNull()
            mAdapter.setNewData(mutableListOf())
        }
    }

    /**
     * Empty task list: hides the button and wipes every overlay, so markerMap is cleared to match.
     */
    private fun setUiDataNull() {
        ll_take.visibility = View.GONE
        vehicleId = null
        tv_name.text = ""
        tv_jh.text = ""
        tv_time.text = ""
        markerMap.clear()
        mAMap.clear()
        vehicleMarker?.remove()
    }

    override fun onResume() {
        super.onResume()

        if (mMapView != null) {
            // Recentres on the next position after the user returns to the screen.
            IsFirstLocationChange = true
            mMapView.onResume()
        }
        if (wakeLock != null) {
            wakeLock!!.acquire(1000 * 60 * 10.toLong())
        }
    }

    override fun onPause() {
        super.onPause()
        if (mMapView != null) {
            /**
             * 方法必须重写
             */
            mMapView.onPause()
        }
        // Releases the lock only while it is held.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mMapView != null) {
            /**
             * 方法必须重写
             */
            mMapView.onSaveInstanceState(outState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mMapView != null) {
            /**
             * 方法必须重写
             */
            mMapView.onDestroy()
        }
        if (mlocationClient != null) {
            mlocationClient!!.onDestroy()
        }
        if (wakeLock != null) {
            // Any exception from the final release is swallowed so that the rest of onDestroy
            // still runs.
            try {
                wakeLock!!.release()
            } catch (e: Exception) {
            }
        }
        // Stops the GPS poll, drops the static reference and cancels the timer so that nothing
        // runs after destruction.
        handler.removeCallbacks(runnable)
        if (mInstances === this) {
            mInstances = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {

    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }

    override fun onMapClick(p0: LatLng?) {
    }

    /*********   //GPS获取自己的位置  */
    override fun onMyLocationChange(location: Location?) {
        if (!haveMonitorGPS) {
            LogUtils.d("$tag  ${location!!.latitude} , ${location.longitude}")
            myLatitude = location.latitude
            myLongitude = location.longitude
            setGpsDataCount()
            senSocketMyGps("${location.latitude},${location.longitude}")
        }
        if (IsFirstLocationChange) {
            val lat: Double = location!!.latitude
            val lon: Double = location.longitude
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(lat, lon)))
            IsFirstLocationChange = false
        }
    }

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    fun IsGpsWork(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    @SuppressLint("MissingPermission")
    internal fun init() {
        // Must run before any other map use: mAMap is assigned here from the MapView.
        mAMap = mMapView.map
        mAMap.uiSettings.isRotateGesturesEnabled = false
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6f)) //设置默认地图放大比例

        mAMap.setOnCameraChangeListener(this)
        mAMap.setOnMapClickListener(this)

        //设置定位蓝点
        myLocationStyle = MyLocationStyle()
        myLocationStyle.interval(1000)
        // A one-second update interval and fully transparent stroke and fill hide the accuracy
        // circle around the location dot.
        myLocationStyle.myLocationType(5)
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0)) // 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0)) // 设置圆形的填充颜色

        mAMap.myLocationStyle = myLocationStyle
        //高德地图默认定位 按钮  - 白色地图圆点
        mAMap.uiSettings.isMyLocationButtonEnabled = false //隐藏默认地图定位按钮
        mAMap.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.uiSettings.isZoomControlsEnabled = false //设置缩放按钮是否显示


        //设置 倾斜手势  false 禁止倾斜手势。
        mAMap.uiSettings.isTiltGesturesEnabled = false

        // Registers this activity for geocode results; onCameraChangeFinish starts the reverse
        // lookups.
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
        mAMap.setOnMarkerClickListener(markerClickListener)
    }


    /**
     * Resets the ring. Moving timeActionDown to now means a completion callback arriving shortly
     * afterward sees less than CircleBarView.mTime elapsed and returns without acting.
     */
    fun setCbvReduction() {
        timeActionDown = System.currentTimeMillis()
        cbv_task.requestView()
    }


    /**
     * Chooses the button label from the current task. canOpr other than 1 hides the button.
     * settleType 1 or 2 shows unload while isLoad is 1 and load otherwise. Any other settleType
     * shows a running clock labelled end or start.
     */
    fun setTakeText() {
        if (mDepatchVehicleTaskCurrent == null) {
            return
        }
        if (mDepatchVehicleTaskCurrent!!.canOpr == null || mDepatchVehicleTaskCurrent!!.canOpr != 1) {
            rl_take.visibility = View.GONE
            return
        }
        setCbvReduction()
        rl_take.visibility = View.VISIBLE
        if (mDepatchVehicleTaskCurrent!!.settleType == 1 || mDepatchVehicleTaskCurrent!!.settleType == 2) {
            //按车次装车
            if (mDepatchVehicleTaskCurrent!!.isLoad == 1) {
                tv_take.text = "卸车"
                iv_take.setImageResource(R.mipmap.icon_task_un_load)
            } else {
                tv_take.text = "装车"
                iv_take.setImageResource(R.mipmap.icon_task_load)
            }
            iv_take.visibility = View.VISIBLE
            tv_take_time.visibility = View.GONE
        } else {
            //按小时
            tv_take_time.text = "00:00:00"
            tv_take_time.stopTimer()
            if (mDepatchVehicleTaskCurrent!!.isLoad == 1) {
                //已经开始
                tv_take.text = "结束"
                if (!Utils.isNullAndT(mDepatchVehicleTaskCurrent!!.lastLoadTime)) {
                    val time = System.currentTimeMillis()
                    val last = Utils.timeDateOne(mDepatchVehicleTaskCurrent!!.lastLoadTime)
                    // The clock starts at the time already elapsed since the last load; a load 30
                    // minutes ago gives starTimer(1,800,000).
                    tv_take_time.starTimer(time - last)
                }
            } else {
                tv_take.text = "开始"
            }
            iv_take.visibility = View.GONE
            tv_take_time.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the sheet from the current task and redraws its load marker and unload markers; the
     * sheet expands when status is 3 and collapses otherwise.
     */
    fun setUiData() {
        if (mDepatchVehicleTaskCurrent == null) return
        setTakeText()
        vehicleId = mDepatchVehicleTaskCurrent!!.vehicleId
        tv_name.text = mDepatchVehicleTaskCurrent!!.customerName

        if (mDepatchVehicleTaskCurrent!!.status == 3) {
            showBottomSheet()
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        if (mDepatchVehicleTaskCurrent!!.settleType == 1 || mDepatchVehicleTaskCurrent!!.settleType == 2) {
            tv_jh.text = "${mDepatchVehicleTaskCurrent!!.depatchVehicleNum}趟  " +
                    "每趟${mDepatchVehicleTaskCurrent!!.singleVolume}${mDepatchVehicleTaskCurrent!!.transportUnitName}"
            tv_wc.text = "${mDepatchVehicleTaskCurrent!!.realTrips ?: "0"}趟  共${mDepatchVehicleTaskCurrent!!.realQuantity ?: "0"}${mDepatchVehicleTaskCurrent!!.transportUnitName}"
        } else if (mDepatchVehicleTaskCurrent!!.settleType == 3) {
            // Plan in shifts, at eight hours each: depatchVehicleNum 2 shows 2 shifts and 16
            // hours.
            tv_jh.text = "${mDepatchVehicleTaskCurrent!!.depatchVehicleNum}台班  ${NumUtils.getLongString(mDepatchVehicleTaskCurrent!!.depatchVehicleNum * 8)}小时"
            if (mDepatchVehicleTaskCurrent!!.realTrips != null) {
                tv_wc.text = "${mDepatchVehicleTaskCurrent!!.realTrips}台班  ${mDepatchVehicleTaskCurrent!!.realDuration}小时"
            } else {
                tv_wc.text = "0台班  0小时"
            }
        }
        tv_time.text = "${mDepatchVehicleTaskCurrent!!.startTime} 到 ${mDepatchVehicleTaskCurrent!!.endTime}"

        //地址 地址信息弹框
        val ys1: MutableIterator<MutableMap.MutableEntry<String, Marker?>> = markerMap.entries.iterator()
        // Removes every drawn marker but keeps its key with a null value, so the null checks below
        // draw each marker again for the current task.
        while (ys1.hasNext()) {
            val entry: MutableMap.MutableEntry<String, Marker?> = ys1.next()
            if (entry.value != null) {
                entry.value!!.remove()
                entry.setValue(null)
            }
        }
        // A missing coordinate is parsed from loadAddress as "lat,lng", for example "22.5,113.9"
        // gives lat 22.5 and lot 113.9; a parse failure leaves lot null and no load marker is
        // drawn.
        try {
            if (mDepatchVehicleTaskCurrent!!.lot == null) {
                val split: List<String> = mDepatchVehicleTaskCurrent!!.loadAddress!!.split(",")
                mDepatchVehicleTaskCurrent!!.lat = split[0].toDouble()
                mDepatchVehicleTaskCurrent!!.lot = split[1].toDouble()
            }
        } catch (e: Exception) {
        }
        if (mDepatchVehicleTaskCurrent!!.lot != null) {
            if (null == markerMap[mDepatchVehicleTaskCurrent!!.id]) {
                val markerOption = MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_load_address)
                    ).position(LatLng(mDepatchVehicleTaskCurrent!!.lat!!, mDepatchVehicleTaskCurrent!!.lot!!))
                    .snippet(mDepatchVehicleTaskCurrent!!.id)
                val marker = mAMap.addMarker(markerOption)
                markerMap[mDepatchVehicleTaskCurrent!!.id] = marker
                mListMyTaskMarkerData.add(
                    MyTaskInfoWinAdapter.MyTaskMarkerData(
                        1, mDepatchVehicleTaskCurrent!!.customerName, mDepatchVehicleTaskCurrent!!.loadAddressName, mDepatchVehicleTaskCurrent!!.lat!!,
                        mDepatchVehicleTaskCurrent!!.lot!!, mDepatchVehicleTaskCurrent!!.id
                    )
                )
            }
        }
        if (mDepatchVehicleTaskCurrent!!.otherCusts != null && !mDepatchVehicleTaskCurrent!!.otherCusts.isNullOrEmpty()) {
            for (i in mDepatchVehicleTaskCurrent!!.otherCusts.indices) {
                val mOtherCusts = mDepatchVehicleTaskCurrent!!.otherCusts[i]
                // Each unload customer is parsed and drawn on its own, so one bad address skips
                // only that customer.
                try {
                    if (mOtherCusts.lot == null) {
                        val split: List<String> = mOtherCusts.customerAddress!!.split(",")
                        mOtherCusts.lat = split[0].toDouble()
                        mOtherCusts.lot = split[1].toDouble()
                    }
                    if (mOtherCusts.lot == null) {
                        continue
                    }
                    if (null == markerMap[mOtherCusts.customerId]) {
                        val markerOption = MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .icon(
                                BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_un_load_address)
                            )
                            .position(LatLng(mOtherCusts.lat!!, mOtherCusts.lot!!))
                            .snippet(mOtherCusts.customerId).visible(true)
                        val marker = mAMap.addMarker(markerOption)
                        markerMap[mOtherCusts.customerId!!] = marker
                        mListMyTaskMarkerData.add(
                            MyTaskInfoWinAdapter.MyTaskMarkerData(
                                2, mOtherCusts.customerName!!, mOtherCusts.customerAddressName!!, mOtherCusts.lat!!,
                                mOtherCusts.lot!!, mOtherCusts.customerId!!
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
        // The info window adapter is rebuilt from the whole marker data list after each redraw.
        mInfoWinAdapter = MyTaskInfoWinAdapter(this, mListMyTaskMarkerData)
        mAMap.setInfoWindowAdapter(mInfoWinAdapter)
    }

    /**
     * Polls only when the current task has given a vehicleId that passes Utils.isNullAndT.
     */
    fun initGPSData() {
        if (!Utils.isNullAndT(vehicleId)) {
            mViewModel.getVehicleGPS(vehicleId)
        }
    }

    fun takeLoadData(depatchVehicleId: String?, time: String?, type: Int?) {
        takeLoadData(depatchVehicleId, time, type, null)
    }

    fun takeLoadData(depatchVehicleId: String?, time: String?, type: Int?, rememberId: String?) {
        showProgressDialog()
    }

    fun takeUnLoadData(depatchVehicleId: String?, time: String?, otherCustomerId: String?, volume: String?, type: Int?) {
    }

    /**
     * Straight-line distance in metres from the given point to the latest known position.
     */
    fun getLength(latitude: Double, longitude: Double): Float {
        return AMapUtils.calculateLineDistance(LatLng(latitude, longitude), LatLng(myLatitude, myLongitude)); // 单位 m
    }

    /**
     * Updates a task's distance and range, then decides whether to prompt. inRange means closer
     * than 500 m, and a parse or distance failure counts as 100,000,000 m and out of range. ready
     * becomes true only on the first reading outside the radius after the vehicle entered more
     * than 5 minutes (300,000 ms) earlier. Example: entering at 10:00 and the first outside
     * reading at 10:06 gives ready.
     */
    fun autoLoad(i: DepatchVehicleTask) {
        try {
            if (i.lot == null) {
                val split: List<String> = i.loadAddress!!.split(",")
                i.lat = (split[0].toDouble())
                i.lot = split[1].toDouble()
            }
            i.length = getLength(i.lat!!, i.lot!!)
            i.inRange = i.length < 500f
        } catch (e: Exception) {
            i.length = 100000000f
            i.inRange = false
        }

        LogUtils.d("$tag  装车距离   ${i.customerName}  ${i.length}")
        LogUtils.d("$tag   rang     ${i.inRange}")
        LogUtils.d("$tag   oldrang  ${i.inRangeOld}")
        i.ready = false
        if (i.inRangeOld != null && i.inRangeOld!!) {
            if (i.inRangeOld!! && i.inRange!!) {

            } else if (!i.inRange!!) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - i.inRangeTime!! > 1000 * 60 * 5) i.ready = true
            }
        } else {
            // The entry time is stamped only on a change from out of range to in range, so it
            // marks the arrival time.
            if (i.inRange!!) {
                i.inRangeTime = System.currentTimeMillis()
            }
        }
        i.inRangeOld = i.inRange
    }

    /**
     * Same 500 m range and five-minute rule as autoLoad, applied to an unload customer's address.
     */
    fun autoUnLoad(i: OtherCustomer) {
        try {
            if (i.lot == null) {
                val split: List<String> = i.customerAddress!!.split(",")
                i.lat = (split[0].toDouble())
                i.lot = split[1].toDouble()
            }
            i.length = getLength(i!!.lat!!, i.lot!!)
            i.inRange = i.length!! < 500f
            LogUtils.d("$tag  卸车距离${i.customerName}${i.length}")
        } catch (e: Exception) {
            i.length = 100000000f
            i.inRange = false
        }

        i.ready = false
        if (i.inRangeOld != null && i.inRangeOld!!) {
            if (i.inRangeOld!! && i.inRange!!) {

            } else if (!i.inRange!!) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - i.inRangeTime!! > 1000 * 60 * 5) i.ready = true
            }
        } else {
            if (i.inRange!!) {
                i.inRangeTime = System.currentTimeMillis()
            }
        }
        i.inRangeOld = i.inRange
    }


    /**
     * Runs on every position update while the current task can be operated (canOpr 1). Before
     * loading, it scores all tasks and prompts for those ready to load. While loading, it scores
     * the current task's customers and prompts for unloading.
     */
    fun setGpsDataCount() {

        if (listData.isNullOrEmpty()) {
            return
        }
        if (mDepatchVehicleTaskCurrent == null || mDepatchVehicleTaskCurrent!!.canOpr == null || mDepatchVehicleTaskCurrent!!.canOpr != 1) {
            return
        }
        if (mDepatchVehicleTaskCurrent!!.isLoad != 1) {

            listData.forEach {
                autoLoad(it)
            }
            val readyData = mutableListOf<DepatchVehicleTask>()
            listData.forEach {
                if (it.ready == true) {
                    readyData.add(it)
                }
            }

            if (!readyData.isNullOrEmpty()) {
                //满足条件，自动装车
                if (mVehicleLoadDialog != null && mVehicleLoadDialog!!.isShowing) {
                    mVehicleLoadDialog!!.dismiss()
                    loadCancelAndRemember(VehicleLoadDialog.idArray)
                    mVehicleLoadDialog = null
                }

                mVehicleLoadDialog = VehicleLoadDialog.showVehicleLoadDialog(this, "装车", readyData, object : VehicleLoadDialog.DialogCallBack {
                    override fun onSubmitClick(dialog: Dialog, id: String, time: String) {
                        dialog?.dismiss()
                        // Type 1 loads at the time the dialog supplies, while the manual button
                        // uses type 2 and the current time.
                        takeLoadData(id, time, 1) //指定时间装车
                    }

                    override fun onTimeEndClick(dialog: Dialog, id: String, time: String) {
                        dialog?.dismiss()
                        loadCancelAndRemember(id)
                    }

                    override fun onCancelClick(dialog: Dialog, id: String, time: String) {
                        loadCancelAndRemember(id)
                    }
                })
            }
        } else {
            if (mDepatchVehicleTaskCurrent!!.otherCusts != null && !mDepatchVehicleTaskCurrent!!.otherCusts.isNullOrEmpty()) {
                mDepatchVehicleTaskCurrent!!.otherCusts.forEach {
                    autoUnLoad(it)
                }
                val unReadyData = mutableListOf<OtherCustomer>()
                mDepatchVehicleTaskCurrent!!.otherCusts.forEach {
                    if (it.ready == true) {
                        unReadyData.add(it)
                    }
                }

                if (!unReadyData.isNullOrEmpty()) {
                    //满足条件，自动卸车
                    VehicleLoadDialog.showVehicleLoadDialog(this, "卸车", unReadyData, object : VehicleLoadDialog.DialogCallBack {
                        override fun onCancelClick(dialog: Dialog, id: String, time: String) {

                        }

                        override fun onSubmitClick(dialog: Dialog, id: String, time: String) {
                            dialog?.dismiss()
                            if (mDepatchVehicleTaskCurrent!!.settleType == 1) {
                                takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, time, id, null, 1) //指定时间卸车
                            } else {
                                VehicleUnLoadNumDialog.showDialog(
                                    this@MyTaskActivityOld, mDepatchVehicleTaskCurrent!!.transportUnitName,
                                    object : VehicleUnLoadNumDialog.DialogSubmitCallBack {
                                        override fun onItemClick(dialog: Dialog?, num: String?) {
                                            dialog?.dismiss()
                                            takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, time, id, num, 1) //指定时间卸车
                                        }
                                    },
                                    object : VehicleUnLoadNumDialog.DialogCancelCallBack {
                                        override fun onItemClick(dialog: Dialog?) {

                                        }
                                    },
                                    object : VehicleUnLoadNumDialog.DialogTurnCallBack {
                                        override fun onItemClick(dialog: Dialog) {
                                            dialog?.dismiss()
                                            takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, time, id, null, 1) //指定时间卸车
                                        }
                                    }
                                )
                            }
                        }

                        override fun onTimeEndClick(dialog: Dialog, id: String, time: String) {
                            dialog?.dismiss()
                            takeUnLoadData(mDepatchVehicleTaskCurrent!!.id, time, id, null, 1) //指定时间卸车
                        }
                    })
                }
            }
        }
    }


    /**
     * Open auto-load prompt, so that setGpsDataCount can close it before showing a new one.
     */
    var mVehicleLoadDialog: VehicleLoadDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick from request 51 switches to the chosen dispatch and reloads by its
        // id.
        if (resultCode == Activity.RESULT_OK && requestCode == 51) {
            mDepatchVehicleId = data!!.getStringExtra("depatchVehicleId")
            dateTask = null
            initData()
        }
    }

    fun loadCancelAndRemember(depatchVehicleIds: String?) {
        // Sends the given ids together with the current vehicleId; the answer arrives through
        // mLoadCancel, which only logs it.
        mViewModel.loadCancelAndRemember(depatchVehicleIds, vehicleId) // 调用累计接口
    }

    fun hasLoadRemember(depatchVehicleId: String?) {
        // The answer arrives through mHasLoad, which decides whether the load goes ahead.
        mViewModel.hasLoadRemember(depatchVehicleId, vehicleId) //是否满足可装车条件
    }


    /**
     * Row binder for the trip history delivered by mListMyTask.
     */
    class MyAdapter : BaseQuickAdapter<MyTaskListBean, BaseViewHolder>(R.layout.item_mytas_list) {
        override fun convert(helper: BaseViewHolder?, item: MyTaskListBean?) {
            if (helper == null || item == null) return
            // Trips are numbered from the end of the list: with 5 rows, position 0 reads trip 5
            // and position 4 reads trip 1. With this setGone, true keeps a view visible, so
            // ll_time shows unless settleType is 3 and ll_end_time shows only for settleType 3.
            // loadType and unloadType map "1" and "2" to their labels, and any other value to
            // empty text.
            helper
                .setText(R.id.tv_count, "第${data.size - helper.layoutPosition}趟")
                .setText(R.id.tv_number, "${item.kilometer ?: ""}KM")
                .setText(R.id.tv_oil, "${item.fuelDeplete ?: ""}   ${item.fuelDepleteAmount ?: ""}元")
                .setText(R.id.tv_start_location, item.loadTime)
                .setText(R.id.tv_start_loc, item.loadPlace)
                .setText(R.id.tv_end_location, item.unloadTime)
                .setText(R.id.tv_end_loc, item.unloadPlace)
                .setText(R.id.tv_start_time, item.loadTime)
                .setText(R.id.tv_end_time, item.unloadTime)
                .setText(R.id.tv_white, item.duration) //总时长
                .setText(R.id.tv_address, if (item.others != null && !item.others.isNullOrEmpty()) item.others[0].otherCustomerName else "")
                .setText(R.id.tv_auto, if (item.loadType == "1") "自动" else if (item.loadType == "2") "手动" else "")
                .setText(R.id.tv_auto_end, if (item.unloadType == "1") "自动" else if (item.unloadType == "2") "手动" else "")
                .setGone(R.id.ll_time, item.settleType != 3)
                .setGone(R.id.ll_end_time, item.settleType == 3)
        }
    }

    /**
     * Stores the camera target as strings and starts an asynchronous reverse geocode within 200 m
     * in AMap coordinates; the result comes back through onRegeocodeSearched.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        val markerLatLng = cameraPosition.target
        latitude = "${markerLatLng.latitude}"
        longitude = "${markerLatLng.longitude}"
        val latLonPoint = LatLonPoint(markerLatLng.latitude, markerLatLng.longitude)
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        //这个方法是经纬度转换地址的
        geocodeSearch.getFromLocationAsyn(query)
    }

    fun getLoadBottomData(id: String) {
        mViewModel.getMyTaskList(id)
        LogUtils.d("--------------getMyTaskList")
    }
}
