/*
 * Runs the driver's task screen: a pager with one MyTaskFragment per DepatchVehicleTask, an AMap
 * view with the current task's load point and other customers' points, and a bottom sheet listing
 * that task's trips. initData asks BusinessViewModel for the task list, and the
 * mListDepatchVehicleTask observer stores it in listData; setData then rebuilds the pages, picks a
 * page with getDataPosition and redraws the map in setUiData. Socket messages arrive as EventBus
 * events and open auto load or unload dialogs, or trigger a reload. A Timer posts a socket request
 * every 10 s, and each location fix posts the coordinates. Map view, wake lock, location client,
 * timer and EventBus registration all follow the activity lifecycle.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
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
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.MyNetworkData
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.datas.MyTaskTakeUnLoadData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.ResultData
import com.norverex.assistant.mp.data.datas.SocketMsgWork
import com.norverex.assistant.mp.data.datas.SocketMyTaskData
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.fragments.MyTaskFragment
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.SocketSendEBData
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.MyTaskInfoWinAdapter
import com.norverex.assistant.mp.util.view.MyTaskInfoWinAdapter.MyTaskMarkerData
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.dialog.ConfirmDialog
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog
import com.norverex.assistant.mp.util.view.syetem_bar.StatusBarUtil

import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements four map and location callbacks, but only onLocationChanged and onRegeocodeSearched
 * do work; onMapClick, onMyLocationChange and onGeocodeSearched have empty bodies. onCreate must
 * run initView before initData, because initView creates the map, the location client and the
 * bottom-sheet behavior that the data callbacks later use.
 */
class MyTaskActivity : XBaseActivity<BusinessViewModel>(),
    GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener,
    AMapLocationListener {
    companion object {
        /**
         * Static reference to the live instance, set in onCreate. onDestroy clears it only while
         * it still points at the instance being destroyed, so destroying an older instance does
         * not clear the reference held by a newer one.
         */
        var mInstances: MyTaskActivity? = null
    }

    /**
     * Tasks behind the pager pages, indexed the same way as mFragmentList. The
     * mListDepatchVehicleTask observer replaces the whole list rather than editing it, so setData
     * has to rebuild the fragments afterwards.
     */
    var listData: MutableList<DepatchVehicleTask> = ArrayList()
    var mLocationOption: AMapLocationClientOption? = null
    private var mlocationClient: AMapLocationClient? = null
    /**
     * Period in milliseconds of the Timer started in initView, which posts the socket task
     * request.
     */
    private val INTERVAL = 10000
    /**
     * Day filter passed to getDepatchVehicleTask, formatted yyyy-MM-dd from the current time. It
     * is set to null whenever a single dispatch id is chosen (intent extra in onCreate or result
     * code 51), so the request is then made by id alone.
     */
    var dateTask: String? = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")

    /**
     * Dispatch id sent with every initData call. It comes from the launching intent or from the
     * schedule screen's result, and stays null when the day's list is wanted.
     */
    var mDepatchVehicleId: String? = null
    /**
     * Assigned in initView. onBackPressed, setUiData and the click handlers read it, so none of
     * them may run before initView.
     */
    lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Throws away every page and builds one new MyTaskFragment per entry of listData.
     */
    private fun setVp() {
        mTabFragmentAdapter.updateData(listData)
    }

    /**
     * Index of the page shown now. It is written by the page listener, setPosition,
     * getDataPosition and the auto dialog submit handlers. It is read to forward activity results
     * to the visible fragment and to keep the same page after a reload.
     */
    var oldSelected = 0

    /**
     * ViewPager calls onPageSelected only when the item really changes, so setting the current
     * page again does not redraw; setData therefore calls setUiData itself after this.
     */
    fun setPosition(position: Int) {
        findViewById<ViewPager>(R.id.vp).currentItem = position
        oldSelected = position
    }

    /**
     * Wires the pager, trip list, bottom sheet and buttons, sizes the sheet, sets up the map and
     * location through init(), and starts the repeating socket request last.
     */
    private fun initView() {
        findViewById<ViewPager>(R.id.vp).adapter = mTabFragmentAdapter
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Uses position to index listData; this holds because the pages are built one for one
            // from listData in setVp.
            override fun onPageSelected(position: Int) {
                oldSelected = position
                mDepatchVehicleTaskCurrent = listData[oldSelected]
                setUiData()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Trip list for the selected task, filled with setNewData by the mListMyTask observer and
        // emptied by setData when there are no tasks.
        findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false

        setToolbarAndActionBarVisibility(false)
        // isHideable false keeps the sheet between collapsed and expanded; it can never be swiped
        // away. The registered callback does nothing.
        behavior = BottomSheetBehavior.from(findViewById<RelativeLayout>(R.id.nsv_design_bottom_sheet))
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(p0: View, p1: Float) {
            }

            override fun onStateChanged(p0: View, p1: Int) {
            }
        })
        behavior.isHideable = false

        findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            back()
        }
        // Toggles the sheet: collapses it when expanded, expands it in any other state.
        findViewById<ImageView>(R.id.v_bottom).setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                showBottomSheet()
            }
        }
        findViewById<LinearLayout>(R.id.ll_my_task).setOnClickListener {
            // Request code 51 is matched in onActivityResult, which reads the "depatchVehicleId"
            // extra from the returned intent.
            startActivityForResult(Intent(this, MyTaskScheduleActivity::class.java), 51)
        }
        // Sheet height is screen height plus dp_40 minus the status bar. Example: a 2000 px
        // screen, dp_40 of 120 px and an 80 px status bar give a sheet of 2040 px.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val hidth = dm.heightPixels
        //设置高度
        val ll = findViewById<RelativeLayout>(R.id.nsv_design_bottom_sheet)
                .layoutParams as CoordinatorLayout.LayoutParams
        var top = resources.getDimensionPixelOffset(R.dimen.dp_40)
        ll.height = hidth + top - StatusBarUtil.getStatusBarHeight(this)
        findViewById<RelativeLayout>(R.id.nsv_design_bottom_sheet).layoutParams = ll

        // Must run after setContentView, which onCreate calls before initView, because it looks up
        // the MapView.
        init()

        // The task runs on the Timer's own background thread, first after 1 ms and then every 10
        // 000 ms, so the EventBus post comes from that thread. onDestroy cancels the timer.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {//应该调用socket 发送自己操作人员
                senSocketMyTask()
            }
        }, 1, INTERVAL.toLong())
    }

    /**
     * Posts a SocketSendEBData tagged "MyTaskActivity". Any subscriber to that event receives it;
     * nothing in this class handles it.
     */
    fun senSocketMyTask() {
        EventBus.getDefault()
                .post(SocketSendEBData("MyTaskActivity"))
    }

    /**
     * Posts a SocketSendEBData tagged "MyGpsLatLot" carrying the position as "lat,lng", for
     * example "39.9,116.4".
     */
    fun senSocketMyGps(latlot: String) {
        EventBus.getDefault()
                .post(SocketSendEBData("MyGpsLatLot", latlot))
    }

    /**
     * Only the dialog's submit button closes the activity; dismissing the dialog in any other way
     * keeps the task screen open.
     */
    fun back() {
        ConfirmDialog.showConfirmDialog(this, "是否退出当前任务?", object : ConfirmDialog.DialogCallBack {
            override fun onSubmitClick(dialog: Dialog) {
                finish()
            }
        })
    }

    /**
     * Back collapses an expanded sheet first; only a back press with the sheet not expanded asks
     * for confirmation to leave.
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

    /**
     * Returns true if either the GPS or the network provider is enabled. It is used only when the
     * vehicle GPS reply has no usable position, to decide whether to show the GPS toast.
     */
    fun IsGpsWork(): Boolean {
        //检测手机GPS或网络定位是否开启
        var locationManager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!gpsEnabled && !networkEnabled) {
            return false
        } else {
            return true
        }
    }

    /**
     * Configures the map and then starts the location client in high-accuracy mode with fixes
     * every 2000 ms, delivered to onLocationChanged. enableBackgroundLocation uses notification id
     * 1, which onDestroy cancels. The !! on the application instance throws if MateApplication has
     * not set it.
     */
    internal fun init() {
        mAMap = findViewById<MapView>(R.id.mMapView).map
        mAMap.uiSettings.isRotateGesturesEnabled = false
        // zoomBy changes the zoom relative to the current level; it does not set an absolute
        // level.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6f))
        mAMap.setOnMapClickListener(this)
        /*
        * 修改显示按钮
        * */
        myLocationStyle = MyLocationStyle()
        myLocationStyle.interval(1000) //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.myLocationType(5)
        // Alpha 0 for both stroke and fill, so the accuracy circle around the location dot is
        // invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))// 设置圆形的填充颜色
        mAMap.myLocationStyle = myLocationStyle
        //隐藏定位按钮
        mAMap.uiSettings.isMyLocationButtonEnabled = false
        mAMap.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // 是否显示地图缩放按钮（+ -按钮）
        mAMap.uiSettings.isZoomControlsEnabled = false
        mAMap.uiSettings.isTiltGesturesEnabled = false //关闭倾斜手势

        //-----逆地理
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
        // Marker taps go to markerClickListener, which is defined further down; this is a field
        // initializer, so it already exists when init runs.
        mAMap.setOnMarkerClickListener(markerClickListener)

        mAMap.setOnMyLocationChangeListener(this)
        mAMap.setOnMarkerClickListener(markerClickListener)
        //初始化定位
        mlocationClient = AMapLocationClient(this)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mlocationClient!!.setLocationListener(this)
        //设置定位模式为高精度模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        //设置定位参数
        mlocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient!!.startLocation()
        mlocationClient!!.enableBackgroundLocation(1, MateApplication.mMateApplicationInstance!!.buildNotificationMain())
    }

    /**
     * Assigned in init(). Any use before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAMap: AMap
    private lateinit var geocodeSearch: GeocodeSearch
    /**
     * 地图地址回调
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        // Only logs the address. When the result or its address is null, the safe calls make the
        // log read "null".
        LogUtils.d("当前位置完整地址----------" + regeocodeResult?.regeocodeAddress?.formatAddress)
    }

    //地理编码查询回调
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {}

    /**
     * Resetting IsFirstLocationChange makes the next location fix or vehicle GPS reply recenter
     * the camera after each return to the screen. The wake lock is taken again with a 10-minute
     * timeout.
     */
    override fun onResume() {
        super.onResume()
        if (findViewById<MapView>(R.id.mMapView) != null) {
            IsFirstLocationChange = true
            findViewById<MapView>(R.id.mMapView).onResume()
        }
        if (wakeLock != null) {
            wakeLock!!.acquire(1000 * 60 * 10L /*10 minutes*/)
        }
    }

    /**
     * Because reference counting is off, a single release drops the lock no matter how many times
     * it was acquired. isHeld prevents releasing a lock that has already timed out.
     */
    override fun onPause() {
        super.onPause()
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView)!!.onPause()
        }
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    /**
     * The AMap MapView keeps its own state in the same bundle, so this call is forwarded after the
     * activity's own state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView)!!.onSaveInstanceState(outState)
        }
    }

    //点击地图回调
    override fun onMapClick(p0: LatLng?) {
    }

    /**
     * Last known position, taken either from a successful location fix or from the vehicle GPS
     * reply. getLength measures from here, so until one of them arrives it measures from 0.0, 0.0.
     */
    var myLatitude = 0.0
    var myLongitude = 0.0
    /**
     * Shared by onLocationChanged and the mMonitorGPS observer: whichever of them delivers a
     * position first after onResume moves the camera and clears this flag.
     */
    private var IsFirstLocationChange = true

    lateinit var myLocationStyle: MyLocationStyle
    /**
     * Vehicle icon from the last GPS reply. It is removed and added again on each reply, and
     * markerClickListener skips it.
     */
    var vehicleMarker: Marker? = null

    /**
     * Runs for each fix of the location client, about every 2 s. Every successful fix is sent over
     * the socket as "lat,lng", and only the first successful fix after a resume moves the camera.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) { //定位回调监听
        // The !! throws if the client delivers null. This log line runs before the error check, so
        // failed fixes are logged too.
        LogUtils.d("$tag  " + aMapLocation!!.latitude + " , " + aMapLocation.longitude)
        // A non-zero error code means the fix failed. Returning here keeps the previous position
        // and address and sends nothing over the socket.
        if (aMapLocation.errorCode != 0) return
        myLatitude = aMapLocation.latitude
        myLongitude = aMapLocation.longitude

        senSocketMyGps("${aMapLocation.latitude},${aMapLocation.longitude}")

        if (IsFirstLocationChange) {
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(aMapLocation.latitude, aMapLocation.longitude)))
            IsFirstLocationChange = false
        }
        val formatAddress = aMapLocation.address
        LogUtils.d("当前位置完整地址----------$formatAddress")
        // The latest address text from the location client; it replaces the previous value on
        // every successful fix.
        locationAddressName = formatAddress
    }

    override fun onMyLocationChange(location: Location?) {
    }

    var locationAddressName = ""
    var latitude = ""
    var longitude = ""

    /**
     * True after a vehicle GPS reply with a non-zero latGd, false after any other reply.
     */
    var haveMonitorGPS = false

    /**
     * Binds every view model result to the UI. Most observers close the progress dialog first,
     * because the calls that start these requests open it. Load, unload and auto-cancel results
     * all end in initData, so the task list is fetched again after each change.
     */
    override fun startObserve() {
        //-----------------viewModle回调--------------------------------
        mViewModel.mListDepatchVehicleTask.observe(this, Observer {
            dismissProgressDialog()
            // Copies into a new mutable list, then setData rebuilds the pages and redraws the map
            // from it.
            listData = it.toMutableList()
            setData()

        })
        mViewModel.mListMyTask.observe(this, Observer {
            dismissProgressDialog()
            Log.e("wfwerer", it.size.toString())
            // Replaces the trip list shown in the bottom sheet for the current task.
            mAdapter.setNewData(it)
        })
        // After a successful load the success toast shows for 2000 ms and the tasks are reloaded.
        mViewModel.mLoadVehicle.observe(
            this@MyTaskActivity,
            Observer {
                dismissProgressDialog()
                ToastUtils(
                    this@MyTaskActivity,
                    R.mipmap.icon_task_zccg,
                    "装车成功",
                    2000
                )
                    .show()
                initData()
            })
        mViewModel.mUnLoadVehicle.observe(
            this@MyTaskActivity,
            Observer {
                dismissProgressDialog()
                ToastUtils(
                    this@MyTaskActivity,
                    R.mipmap.icon_task_xccg,
                    "卸车成功",
                    2000
                ).show()
                initData()
            })
        // Only logs; unlike the others, it neither closes the progress dialog nor reloads.
        mViewModel.mLoadCancel.observe(this, Observer {
            LogUtils.d(tag, "累计成功")
        })
        mViewModel.mAutoLoadCancel.observe(this, Observer {
            dismissProgressDialog()
            initData()
            LogUtils.d(tag, "操作成功")
        })
        // Reloads but does not close the progress dialog.
        mViewModel.mAutoLoad.observe(this, Observer {
            LogUtils.d(tag, "操作成功")
            initData()
        })
        // A loadRemember that parses to a Long above 0 ends the check silently. A blank, zero,
        // negative or non-numeric value falls through to the "out of loading range" toast and
        // resets every fragment. Example: "3" returns early; "abc" throws, the error is swallowed,
        // and the toast is shown.
        mViewModel.mHasLoad.observe(this, Observer {
            dismissProgressDialog()
            if (Utils.isNullAndT(it.loadRemember).not()) {
                try {
                    if (it.loadRemember.toLong() > 0) {
                        return@Observer
                    }
                } catch (e: Exception) {
                }
            }
            showToastMessage("不在装车范围，不可装车")
            setCbvReduction()
        })

        // A reply with a non-zero latGd switches the map from the phone's position to the
        // vehicle's. It hides the location layer, draws the vehicle marker and detaches
        // onMyLocationChange. A null reply, or one with latGd 0.0, restores the location layer and
        // the listener, and warns when no location provider is on.
        mViewModel.mMonitorGPS.observe(this, Observer {
            dismissProgressDialog()
            if (it != null&&it.latGd!=0.0) {
                mAMap.isMyLocationEnabled = false// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
                myLatitude = it!!.latGd
                myLongitude = it!!.lngGd
                if (IsFirstLocationChange) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(myLatitude, myLongitude)))
                    IsFirstLocationChange = false
                }
                // Removing the old marker before adding the new one keeps exactly one vehicle icon
                // on the map.
                if (vehicleMarker != null) vehicleMarker?.remove()
                vehicleMarker = addMarkerThis(
                    it.identify,
                    it.latGd,
                    it.lngGd,
                    it.speed,
                    if (Utils.isNullAndT(it.vehicleNum)) it.vehicleNo else "${it.vehicleNum}",
                    "",
                    it.gpsStatus,
                    it.direct.toFloat()
                )
                haveMonitorGPS = true
                mAMap.setOnMyLocationChangeListener(null)
            } else {
                if (!IsGpsWork()) {
                    ToastUtils.showToastCenter("定位失败，请检查 GPS 是否开启")
                }
                mAMap.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
                haveMonitorGPS = false
                mAMap.setOnMyLocationChangeListener(this)
            }

        })
        // Only the first uploaded file's URL goes to the open load dialog. When no dialog has been
        // created yet the URL is dropped, though the "uploaded" toast still shows.
        mViewModel.uploadActions.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已上传")
            if (it.isNotEmpty() && mVehicleLoadCoalDialog != null) {
                mVehicleLoadCoalDialog!!.setUrls(it[0].url)
            }
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    /**
     * Errors reported by the base class also reset every fragment, the same as the "out of range"
     * case, and then the base class result is returned unchanged.
     */
    override fun onError(msg: Throwable): String {
        dismissProgressDialog()
        setCbvReduction()
        return super.onError(msg)
    }

    /**
     * Acts on the fragments in the current mFragmentList, so after a rebuild only the new pages
     * are reset.
     */
    private fun setCbvReduction() {
        mFragmentList.forEach {
            it.setCbvReduction()
        }
    }

    /**
     * Builds the vehicle icon from an inflated view: the text shows content, and gpsstatus 1 to 6
     * picks one of six arrow drawables, while any other value keeps ic_map_arrow_1. The arrow is
     * turned to direct only when speed is above 0. The anchor 0.25, 1 puts the marker's position
     * at a quarter of the icon's width, on its bottom edge. s is stored as the snippet.
     */
    private fun addMarkerThis(
        s: String,
        lat1: Double,
        lot1: Double,
        speed: Double,
        content: String,
        time: String,
        gpsstatus: Int,
        direct: Float
    ): Marker {
        val markerOption = MarkerOptions()
        val rl = layoutInflater.inflate(R.layout.layout_map_marker_info_window, null)
        rl.findViewById<TextView>(R.id.tv_text).text = content//车牌号
        val iv = rl.findViewById<ImageView>(R.id.iv_icon)
        iv.setImageResource(R.drawable.ic_map_arrow_1)
        // Example: gpsstatus 3 shows ic_map_arrow_3; gpsstatus 0 or 7 keeps the ic_map_arrow_1 set
        // just above.
        when (gpsstatus) {
            1 -> iv.setImageResource(R.drawable.ic_map_arrow_1)
            2 -> iv.setImageResource(R.drawable.ic_map_arrow_2)
            3 -> iv.setImageResource(R.drawable.ic_map_arrow_3)
            4 -> iv.setImageResource(R.drawable.ic_map_arrow_4)
            5 -> iv.setImageResource(R.drawable.ic_map_arrow_5)
            6 -> iv.setImageResource(R.drawable.ic_map_arrow_6)
        }
        if (speed > 0) {
            iv.rotation = direct
        }
        val lng = LatLng(lat1, lot1)
        markerOption.anchor(0.25F, 1F)
            .icon(BitmapDescriptorFactory.fromView(rl)) //设置maker的位置
            .position(lng)
            .snippet(s) // maker的唯一标示，可用于地图中maker处理点击事件时根据传入的maker参数进行相应处理
            .setInfoWindowOffset(-resources.getDimensionPixelSize(R.dimen.dp_4), 0)
            .setFlat(
                true
            )
            .draggable(
                false
            )
        return mAMap.addMarker(markerOption)
    }


    override fun providerVMClass() = BusinessViewModel::class.java

    /**
     * Task of the page shown now. It is null only when listData is empty, which makes setUiData do
     * nothing.
     */
    var mDepatchVehicleTaskCurrent: DepatchVehicleTask? = null

    /**
     * Trip list adapter bound to rv_data in initView.
     */
    var mAdapter = MyAdapter()

    /**
     * Created while the activity's fields are initialized, with the supportFragmentManager and the
     * still empty listData, so it starts with no pages.
     */
    var mTabFragmentAdapter = FPagerAdapter1(supportFragmentManager, listData)

    /**
     * Only RESULT_OK is handled. For code 51 the !! on data throws if no intent came back; the
     * returned id replaces the day filter and the tasks are reloaded. The result is then also
     * passed to the fragment at oldSelected, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 51) {
                mDepatchVehicleId = data!!.getStringExtra("depatchVehicleId")
                dateTask = null
                initData()
            }
            // Every OK result is forwarded to the page currently shown, if there is one.
            mFragmentList.getOrNull(oldSelected)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Declared after mTabFragmentAdapter, so this initializer runs after the adapter's init block
     * and replaces the list that block assigned. Both lists are empty at that point. Later,
     * setFragments replaces it on each rebuild.
     */
    var mFragmentList: MutableList<MyTaskFragment> = ArrayList()

    /**
     * Inner class, so it writes the activity's own mFragmentList; the pager and every loop over
     * mFragmentList see the same list.
     */
    inner class FPagerAdapter1(
        val mFragmentManager: FragmentManager,
        dataList: MutableList<DepatchVehicleTask>
    ) : FragmentPagerAdapter(mFragmentManager) {

        init {
            mFragmentList = ArrayList()
            for (i in 0 until dataList.size) {
                val mFragment = MyTaskFragment()
                mFragment.setBundleData(dataList[i], dataList, i)
                mFragmentList.add(mFragment)
            }
            setFragments(mFragmentList)
        }

        // Builds new fragments each time rather than reusing old ones. Each fragment gets its own
        // task, the full list and its index through setBundleData.
        fun updateData(dataList: MutableList<DepatchVehicleTask>) {
            val newFragmentList = ArrayList<MyTaskFragment>()
            for (i in 0 until dataList.size) {
                val mFragment = MyTaskFragment()
                mFragment.setBundleData(dataList[i], dataList, i)
                newFragmentList.add(mFragment)
            }
            setFragments(newFragmentList)
        }

        // FragmentPagerAdapter finds an existing page by a tag made from the container id and the
        // position and reuses it. Removing the old fragments first makes that lookup fail, so
        // getItem hands out the new ones. executePendingTransactions applies the removal at once,
        // before notifyDataSetChanged. commit() is only valid before the activity's state is
        // saved.
        private fun setFragments(mFragmentListNew: MutableList<MyTaskFragment>) {
            if (mFragmentList.isNotEmpty()) {
                val transaction = mFragmentManager.beginTransaction()
                for (f in mFragmentList) {
                    transaction.remove(f)
                }
                transaction.commit()
                mFragmentManager.executePendingTransactions()
            }
            mFragmentList = mFragmentListNew
            this.notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        // POSITION_NONE marks every page as gone on each notifyDataSetChanged, so the pager
        // rebuilds all pages from getItem.
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

    }

    /**
     * Pager adapter over a fixed fragment list. It also returns POSITION_NONE, so every
     * notifyDataSetChanged rebuilds all of its pages.
     */
    class TabFragmentAdapter(fm: FragmentManager, private var mlistFra: List<MyTaskFragment>) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {

            return mlistFra[position]
        }

        override fun getCount(): Int {
            return mlistFra.size
        }

        /** * remove多余的页卡  */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Recreated by every setUiData call with the marker data of the task drawn last; AMap uses it
     * for info windows.
     */
    var mInfoWinAdapter: MyTaskInfoWinAdapter? = null
    /**
     * Most recent auto load or unload dialog. getDataPosition and the refresh handling read it to
     * decide whether to stay on the current page or dismiss the dialog, and uploadActions passes
     * uploaded URLs to it.
     */
    var mVehicleLoadCoalDialog: VehicleLoadCoalDialog? = null

    /**
     * With tasks: rebuild the pages, select a page and redraw. With none: clear the current task,
     * the map and the trip list.
     */
    private fun setData() {
        setVp()
        if (listData.isNotEmpty()) {
            setPosition(getDataPosition())//当前滑动在页面
            mDepatchVehicleTaskCurrent = listData[oldSelected]
            setUiData()
        } else {
            mDepatchVehicleTaskCurrent = null
            setUiDataNull()
            mAdapter.setNewData(arrayListOf())
        }
    }

    /**
     * Filled from socket "refresh" messages. getDataPosition uses them once to jump to that
     * dispatch and clears them. A "3" type also sets isLoad to 0 on the matching task.
     */
    var displayDepatchId: String? = ""
    var displayDepatchType: String? = ""

    /**
     * Picks the page after a reload. First, a task matching displayDepatchId while the type is "3"
     * gets isLoad 0, and the type is cleared. Then oldSelected is clamped to the new list. While
     * any load dialog is open the page stays put and displayDepatchId is kept for a later call.
     * Otherwise the page with that id is chosen and the id is cleared. Example: oldSelected 4 and
     * a new list of 3 gives 0, unless the id matches index 1, which gives 1.
     */
    fun getDataPosition(): Int {
        listData.forEachIndexed { index, value ->
            //首先判断type
            if (value.id == displayDepatchId && displayDepatchType == "3") {
                value.isLoad = 0
                displayDepatchType = ""
            }
        }
        //更新数据源  位置下标不变
        val oldselect = if (oldSelected < listData.size) oldSelected else 0
        //判断dialog
        if (mVehicleLoadCoalDialog != null && mVehicleLoadCoalDialog!!.isShowing) {
            return oldselect
        }
        // The return inside these inline forEach lambdas leaves getDataPosition itself, not only
        // the lambda.
        mFragmentList.forEachIndexed { _, fragment ->
            if (fragment.mSelectCzDialog?.isShowing == true) {
                return oldselect
            }
            if (fragment.mVehicleLoadCoalDialog?.isShowing == true) {
                return oldselect
            }
        }
        listData.forEachIndexed { index, value ->
            if (value.id == displayDepatchId) {
                mDepatchVehicleTaskCurrent = listData[index]
                oldSelected = index
                displayDepatchId = ""
                return index
            }
        }

        return oldselect
    }


    /**
     * Clears vehicleId, which stops initGPSData from asking for vehicle GPS. It also drops every
     * map object and empties markerMap.
     */
    private fun setUiDataNull() {
        vehicleId = null
        markerMap.clear()
        mAMap.clear()
        vehicleMarker?.remove()
    }

    /**
     * Map markers keyed by task id or customer id. On redraw, entries are set to null rather than
     * removed, and a null entry counts as "not drawn" in setUiData.
     */
    var markerMap: HashMap<String, Marker?> = HashMap()

    /**
     * Returning true consumes every tap, so AMap's default tap handling never runs. For any marker
     * except the vehicle, a tap hides an open info window, or else centers the map on the marker
     * and opens its window.
     */
    val markerClickListener = AMap.OnMarkerClickListener { marker ->
        if (null != marker && marker != vehicleMarker) {
            if (marker.isInfoWindowShown) {
                marker.hideInfoWindow()
            } else {
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.position))
                marker.showInfoWindow()
            }
        }
        true
    }
    /**
     * Points drawn for the current task: type 1 for the task's own address, type 2 for other
     * customers. They feed the info window adapter and the camera bounds, and the list is cleared
     * at each redraw.
     */
    var mListMyTaskMarkerData: MutableList<MyTaskMarkerData> = mutableListOf()


    /*
    * 设置UI地图数据展示
    * */
    private fun setUiData() {
        // Redraws the map for mDepatchVehicleTaskCurrent. It requests that task's trips, records
        // its vehicleId, and expands the sheet for status 3 or collapses it otherwise. It then
        // removes the old markers, draws the task's own point and the other customers' points, and
        // fits the camera around them.
        mDepatchVehicleTaskCurrent?.let {
            mListMyTaskMarkerData.clear()
            getLoadBottomData(it.id)
            vehicleId = it!!.vehicleId
            if (it.status == 3) {
                showBottomSheet()
            } else {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            //清理全部  自定义marker
            for (marker in markerMap) {
                if (marker.value != null) {
                    marker.value!!.remove()
                    marker.setValue(null)
                }
            }
            //添加地址信息
            if (it?.lot == null) {
                try {
                    val mg = it?.settlePlaceAddress?.split(",")
                    it!!.lat = mg!![0].toDouble()
                    it!!.lot = mg!![1].toDouble()
                } catch (e: Exception) {
                }
            }
            //如果经纬度存在则绘制
            if (it!!.lot != null) {
                if (markerMap[it.id] == null) {
                    val mk = mAMap.addMarker(
                        MarkerOptions().anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_load_address))
                            .position(LatLng(it.lat!!, it.lot!!))
                            .snippet(it.id)
                    )
                    markerMap.put("${it.id}", mk)
                    mListMyTaskMarkerData.add(
                        MyTaskMarkerData(
                            1,
                            it.customerName,
                            it.settlePlaceAddress,
                            it.lat!!,
                            it.lot!!,
                            it.id
                        )
                    )
                }
            }
            //其他客户 marker
            if (it.otherCusts != null && it.otherCusts!!.isNotEmpty()) it!!.otherCusts!!.forEach { p ->
                try {
                    if (p.lot == null) {
                        val mg = p?.customerAddress?.split(",")
                        p.lat = mg!![0].toDouble()
                        p.lot = mg!![1].toDouble()
                    }
                    if (p.lot != null && markerMap[p.customerId] == null) {
                        val mk = mAMap.addMarker(
                            MarkerOptions().anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_un_load_address))
                                .position(LatLng(p.lat!!, p.lot!!))
                                .snippet(p.customerId).visible(true)
                        )
                        markerMap.put(p.customerId!!, mk)
                        mListMyTaskMarkerData.add(
                            MyTaskMarkerData(
                                2, p.customerName!!, p.customerAddressName!!,
                                p.lat!!, p.lot!!, p.customerId!!
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }

            // A new adapter is installed each time, so info windows always read the marker list
            // built just above.
            mInfoWinAdapter = MyTaskInfoWinAdapter(this, mListMyTaskMarkerData)
            mAMap.setInfoWindowAdapter(mInfoWinAdapter)
            //要调整的边界对象
            var boundsBuilder = LatLngBounds.Builder()
            // Fits all drawn points with 100 px padding. The !! relies on every entry having
            // coordinates, which holds because entries are added only after lat and lot are set.
            mListMyTaskMarkerData.forEach { niData: MyTaskMarkerData -> boundsBuilder.include(LatLng(niData.lat!!, niData.lot!!)) }
            val build: LatLngBounds = boundsBuilder.build()
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 100))
        }
    }

    /**
     * Dispatch id of the last socket refresh that caused a reload. A refresh for the same id is
     * skipped, and a "clear" action resets this so the next refresh reloads again.
     */
    var oldRefreshId = "";

    /**
     * Only asks the view model for the trips of task id; rv_data is filled by the mListMyTask
     * observer.
     */
    fun getLoadBottomData(id: String) {
        mViewModel.getMyTaskList(id)
        LogUtils.d("--------------getMyTaskList")
    }

    /**
     * Trip card for the bottom sheet. Customers of type 3 fill the loading rows, type 4 the
     * unloading rows, and all others are joined into one text. The duration comes from the GPS
     * begin and end times. Every field is set in both branches so a recycled view keeps nothing
     * from an earlier trip.
     */
    class MyAdapter : BaseQuickAdapter<MyTaskListBean, BaseViewHolder>(R.layout.item_mytas_list) {
        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        override fun convert(helper: BaseViewHolder?, item: MyTaskListBean?) {
            if (helper == null || item == null) return
            var zcCust: OtherCustomer? = null
            var xcCust: OtherCustomer? = null
            var list = ArrayList<OtherCustomer>()
            // Without both GPS times, settleType 3 shows duration and other types show nothing.
            if (Utils.isNullAndT(item.gpsBeginTime) || Utils.isNullAndT(item.gpsEndTime)) {
                if (item.settleType == 3) {
                    helper.setText(R.id.tv_time, item.duration)
                } else {
                    helper.setText(R.id.tv_time, "")
                }
            } else {
                try {
                    // Example: begin 08:00:00 and end 09:30:00 differ by 5 400 000 ms, so 5400
                    // seconds go to dealTime4. A parse error blanks the field.
                    val stamp = Utils.dateToStamp(item.gpsEndTime, "yyyy-MM-dd HH:mm:ss")
                    val stamp1 = Utils.dateToStamp(item.gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
                    helper.setText(R.id.tv_time, "时长: ${Utils.dealTime4((stamp - stamp1) / 1000)}")
                } catch (e: java.lang.Exception) {
                    helper.setText(R.id.tv_time, "")
                }
            }
            var str: String = ""
            // When several customers share type 3 or type 4, the last one wins. Example: A(type
            // 3), B(type null), C(type 1) gives zcCust A and the text "B、C、", with the trailing
            // separator kept.
            item.customers.forEach {
                if (it.customerType != null && it.customerType == 3) {
                    zcCust = it
                } else if (it.customerType != null && it.customerType == 4) {
                    xcCust = it
                } else {
                    list.add(it)
                    str += "${it.customerName}、"
                }
            }

            if (zcCust != null) {
                helper
                    .setText(R.id.tv_kh, zcCust!!.customerName)
                    .setText(R.id.tv_khsj, zcCust!!.createTime)
                    .setText(R.id.tv_khsl, (zcCust!!.let { if (it.netWeight != null) NumUtils.getLongString(it.netWeight) else "" } + "${zcCust!!.transportUnit}"))
                    .setText(R.id.tv_khdz, zcCust!!.addressName)
                    .setText(
                        R.id.tv_khzt, if (zcCust!!.executeType == "1") {
                            "自动"
                        } else if (zcCust!!.executeType == "2") {
                            "手动"
                        } else {
                            ""
                        }
                    )
                    .setGone(R.id.tv_khbl, item!!.hasReInput == "1")
                    .setOnClickListener(R.id.tv_khbl, { it2 ->
                        if (item.hasReInput == "1") {

                        }
                    })
            } else {
                helper
                    .setText(R.id.tv_kh, "")
                    .setText(R.id.tv_khsj, "")
                    .setText(R.id.tv_khsl, "")
                    .setText(R.id.tv_khdz, "")
                    .setText(R.id.tv_khzt, "")
                    .setGone(R.id.tv_khbl, false)
                    .setOnClickListener(R.id.tv_khbl, { it3 ->
                    })
            }


            if (xcCust != null) {
                helper
                    .setText(R.id.tv_xc, xcCust!!.customerName)
                    .setText(R.id.tv_xcsj, xcCust!!.createTime)
                    .setText(R.id.tv_xcsl, ((xcCust!!.netWeight ?: "") + "${xcCust!!.transportUnit}"))
                    .setText(R.id.tv_xcdz, xcCust!!.addressName)
                    .setText(
                        R.id.tv_xczt, if (xcCust!!.executeType == "1") {
                            "自动"
                        } else if (xcCust!!.executeType == "2") {
                            "手动"
                        } else {
                            ""
                        }
                    )
                    .setGone(R.id.tv_xc_bl, item!!.hasReInput == "1")
                    .setOnClickListener(R.id.tv_xc_bl, { it2 ->
                        if (item.hasReInput == "1") {

                        }
                    })
            } else {
                helper
                    .setText(R.id.tv_xc, "")
                    .setText(R.id.tv_xcsj, "")
                    .setText(R.id.tv_xcsl, "")
                    .setText(R.id.tv_xcdz, "")
                    .setText(R.id.tv_xczt, "")
                    .setGone(R.id.tv_xc_bl, false)
                    .setOnClickListener(R.id.tv_xc_bl, { it3 ->
                    })
            }

            // The other-customer row is shown only when at least one customer is neither type 3
            // nor type 4.
            helper.setGone(R.id.ll_gks, !Utils.isNullAndT(str))
            helper.setText(R.id.tv_gks, str)
            // A non-zero diff is shown with the unit name: red when above 0, green when below.
            // Null or 0.0 blanks it. Example: 1.5 is shown in red followed by transportUnitName.
            if (item.diff != null && item.diff != 0.0) {
                helper.setText(R.id.tv_ry, "${item.diff}${item.transportUnitName}")
                if (item.diff!! > 0.0) {
                    helper.setTextColor(R.id.tv_ry, ContextCompat.getColor(mContext, R.color.red))
                } else {
                    helper.setTextColor(R.id.tv_ry, ContextCompat.getColor(mContext, R.color.util_green))
                }
            } else {
                helper.setText(R.id.tv_ry, "")
            }

            // The trip label ends in "次" for settleType 3 and "趟" otherwise. A null kilometer
            // still shows "KM", and a null fuel amount still shows "元".
            helper
                .setText(R.id.tv_time_num, "第${item.tripSeqNo}${if (item.settleType == 3) "次" else "趟"}")
                .setText(R.id.tv_gl, "${item.kilometer ?: ""}" + "KM")
                .setText(R.id.tv_yh, item.fuelDeplete ?: "")
                .setText(R.id.tv_yhje, "${item.fuelDepleteAmount ?: ""}" + "元")
                .setText(R.id.tv_taskStartTime, item.startTime)
                .setText(R.id.tv_taskEndTime, item.endTime)
                .setText(R.id.tv_taskTime, item.duration)
                .setGone(R.id.ll_hddh, item.settleType != 3)
                .setGone(R.id.ll_other, item.settleType == 3)
                .setGone(R.id.tv_chakanguiji, item.hasTrail == "1")
                .setOnClickListener(R.id.tv_chakanguiji) { it ->
                    if (Utils.isNullAndT(item.startTime) || Utils.isNullAndT(item.endTime) || Utils.isNullAndT(item.gpsBeginTime) || Utils.isNullAndT(
                            item.gpsEndTime
                        )
                    ) {
                        ToastUtils.showShort(mContext, "暂无数据")
                    } else if (Utils.fastClick(1)) {
                        val intent = Intent(mContext, HistoricalTrackTaskActivity::class.java)
                        intent.putExtra("vehicleNum", item.vehicleName)
                        intent.putExtra("startTime", item.startTime)
                        intent.putExtra("endTime", item.endTime)
                        intent.putExtra("vehicleId", item.vehicleId)
                        intent.putExtra("gpsBeginTime", item.gpsBeginTime)
                        intent.putExtra("gpsEndTime", item.gpsEndTime)
                        intent.putExtra("num", "" + item.tripSeqNo)
                        if (zcCust != null) {
                            intent.putExtra("zcAddressName", zcCust!!.addressName)
                            intent.putExtra("zcName", zcCust!!.customerName)
                        }
                        if (xcCust != null) {
                            intent.putExtra("xcAddressName", xcCust!!.addressName)
                            intent.putExtra("xcName", xcCust!!.customerName)
                        }
                        mContext.startActivity(intent)
                    }
                }


        }
    }

    /**
     * Variant of MyAdapter for item_mytas_list_2. Without GPS times the duration is always blank,
     * the loading weight is shown unformatted, there is no other-customer text, and settleType 2
     * adds a settlement block with a nested customer list.
     */
    class MyAdapter2 : BaseQuickAdapter<MyTaskListBean, BaseViewHolder>(R.layout.item_mytas_list_2) {
        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        override fun convert(helper: BaseViewHolder?, item: MyTaskListBean?) {
            if (helper == null || item == null) return
            var zcCust: OtherCustomer? = null
            var xcCust: OtherCustomer? = null
            var list = ArrayList<OtherCustomer>()
            if (Utils.isNullAndT(item.gpsBeginTime) || Utils.isNullAndT(item.gpsEndTime)) {
                helper.setText(R.id.tv_time, "")
            } else {
                try {
                    val stamp = Utils.dateToStamp(item.gpsEndTime, "yyyy-MM-dd HH:mm:ss")
                    val stamp1 = Utils.dateToStamp(item.gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
                    helper.setText(R.id.tv_time, "时长: ${Utils.dealTime4((stamp - stamp1) / 1000)}")
                } catch (e: java.lang.Exception) {
                    helper.setText(R.id.tv_time, "")
                }
            }
            var str: String = ""
            item.customers.forEach {
                if (it.customerType != null && it.customerType == 3) {
                    zcCust = it
                } else if (it.customerType != null && it.customerType == 4) {
                    xcCust = it
                } else {
                    list.add(it)
                    str += "${it.customerName}、"
                }
            }

            if (zcCust != null) {
                helper
                    .setText(R.id.tv_kh, zcCust!!.customerName)
                    .setText(R.id.tv_khsj, zcCust!!.createTime)
                    .setText(R.id.tv_khsl, ((zcCust!!.netWeight ?: "") + "${zcCust!!.transportUnit}"))
                    .setText(R.id.tv_khdz, zcCust!!.addressName)
                    .setText(
                        R.id.tv_khzt, if (zcCust!!.executeType == "1") {
                            "自动"
                        } else if (zcCust!!.executeType == "2") {
                            "手动"
                        } else {
                            ""
                        }
                    )
                    .setGone(R.id.tv_khbl, item!!.hasReInput == "1")
                    .setOnClickListener(R.id.tv_khbl, { it2 ->
                        if (item.hasReInput == "1") {

                        }
                    })
            } else {
                helper
                    .setText(R.id.tv_kh, "")
                    .setText(R.id.tv_khsj, "")
                    .setText(R.id.tv_khsl, "")
                    .setText(R.id.tv_khdz, "")
                    .setText(R.id.tv_khzt, "")
                    .setGone(R.id.tv_khbl, false)
                    .setOnClickListener(R.id.tv_khbl, { it3 ->
                    })
            }


            if (xcCust != null) {
                helper
                    .setText(R.id.tv_xc, xcCust!!.customerName)
                    .setText(R.id.tv_xcsj, xcCust!!.createTime)
                    .setText(R.id.tv_xcsl, ((xcCust!!.netWeight ?: "") + "${xcCust!!.transportUnit}"))
                    .setText(R.id.tv_xcdz, xcCust!!.addressName)
                    .setText(
                        R.id.tv_xczt, if (xcCust!!.executeType == "1") {
                            "自动"
                        } else if (xcCust!!.executeType == "2") {
                            "手动"
                        } else {
                            ""
                        }
                    )
                    .setGone(R.id.tv_xc_bl, item!!.hasReInput == "1")
                    .setOnClickListener(R.id.tv_xc_bl, { it2 ->
                        if (item.hasReInput == "1") {

                        }
                    })
            } else {
                helper
                    .setText(R.id.tv_xc, "")
                    .setText(R.id.tv_xcsj, "")
                    .setText(R.id.tv_xcsl, "")
                    .setText(R.id.tv_xcdz, "")
                    .setText(R.id.tv_xczt, "")
                    .setGone(R.id.tv_xc_bl, false)
                    .setOnClickListener(R.id.tv_xc_bl, { it3 ->
                    })
            }

            if (item.diff != null && item.diff != 0.0) {
                helper.setText(R.id.tv_ry, "${item.diff}${item.transportUnitName}")
                if (item.diff!! > 0.0) {
                    helper.setTextColor(R.id.tv_ry, ContextCompat.getColor(mContext, R.color.red))
                } else {
                    helper.setTextColor(R.id.tv_ry, ContextCompat.getColor(mContext, R.color.util_green))
                }
            } else {
                helper.setText(R.id.tv_ry, "")
            }

            helper
                .setText(R.id.tv_time_num, "第${item.tripSeqNo}${if (item.settleType == 3) "次" else "趟"}")
                .setText(R.id.tv_gl, "${item.kilometer ?: ""}" + "KM")
                .setText(R.id.tv_yh, item.fuelDeplete ?: "")
                .setText(R.id.tv_yhje, "${item.fuelDepleteAmount ?: ""}" + "元")
                .setText(R.id.tv_taskStartTime, item.startTime)
                .setText(R.id.tv_taskEndTime, item.endTime)
                .setText(R.id.tv_taskTime, item.duration)
                .setGone(R.id.ll_hddh, item.settleType != 3)
                .setGone(R.id.ll_other, item.settleType == 3)
                .setGone(R.id.tv_chakanguiji, item.hasTrail == "1")
                .setOnClickListener(R.id.tv_chakanguiji) { it ->
                    if (Utils.isNullAndT(item.startTime) || Utils.isNullAndT(item.endTime) || Utils.isNullAndT(item.gpsBeginTime) || Utils.isNullAndT(
                            item.gpsEndTime
                        )
                    ) {
                        ToastUtils.showShort(mContext, "暂无数据")
                    } else if (Utils.fastClick(1)) {
                        val intent = Intent(mContext, HistoricalTrackTaskActivity::class.java)
                        intent.putExtra("vehicleNum", item.vehicleName)
                        intent.putExtra("startTime", item.startTime)
                        intent.putExtra("endTime", item.endTime)
                        intent.putExtra("vehicleId", item.vehicleId)
                        intent.putExtra("gpsBeginTime", item.gpsBeginTime)
                        intent.putExtra("gpsEndTime", item.gpsEndTime)
                        intent.putExtra("num", "" + item.tripSeqNo)
                        if (zcCust != null) {
                            intent.putExtra("zcAddressName", zcCust!!.addressName)
                            intent.putExtra("zcName", zcCust!!.customerName)
                        }
                        if (xcCust != null) {
                            intent.putExtra("xcAddressName", xcCust!!.addressName)
                            intent.putExtra("xcName", xcCust!!.customerName)
                        }
                        mContext.startActivity(intent)
                    }
                }

            // The price suffix is chosen inside the settleType 2 branch, so it always comes out as
            // "/" plus transportUnitName.
            if (item.settleType == 2) {//煤炭结算内容
                helper
                    .setGone(R.id.ll_meitan, true)
                // An exception anywhere in this chain skips the setText calls after it, so some of
                // these fields may keep what they showed before.
                try {
                    helper
                        .setText(R.id.tv_dj, "${NumUtils.getLongString(item.workPrice)}" + "元" + "${if (item.settleType == 1) "/趟" else if (item.settleType == 2) "/${item.transportUnitName}" else ""}")
                        .setText(R.id.tv_srsl, "${NumUtils.getLongString2(item.totalNum)}${item.transportUnitName}")
                        .setText(R.id.tv_ys, "${NumUtils.getLongString2(item.receivableAmount)}元")
                } catch (e: java.lang.Exception) {
                }
                //将除去卸煤炭之外的客户设置adapter
                val adapter = MyAdapter3()
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_kh)
                recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
                recyclerView.isNestedScrollingEnabled = false
                adapter.setNewData(list)

                //createTime  createUserName realityAmount bakNo
                var createTimeText = item?.createTime
                if (Utils.isNullAndT(item?.createTime).not() && item?.createTime!!.length > 16) {
                    createTimeText = item?.createTime?.substring(0, 16)
                }
                helper
                    .setText(R.id.tv_tjsj, createTimeText)
                    .setText(R.id.tv_czy, if (Utils.isNullAndT(item?.createUserName).not()) item?.createUserName else "自动")
                // backStatus "5" shows "已审核" with blue text and outline; any other value shows
                // "未审核" in red. A null realityAmount shows "0元".
                helper
                    .setText(R.id.tv_tjsje, "${if (item?.realityAmount != null) NumUtils.getLongString(item.realityAmount) else "0"}" + "元")
                    .setText(R.id.tv_hddh, item.bakNo)
                    .setGone(R.id.tv_state, true)
                    .setText(R.id.tv_state, if (item?.backStatus == "5") "已审核" else "未审核")
                    .setTextColor(
                        R.id.tv_state,
                        if (item?.backStatus == "5") ContextCompat.getColor(mContext, R.color.textColorBlue) else ContextCompat.getColor(
                            mContext,
                            R.color.red_btn_bg_color
                        )
                    )
                    .setBackgroundRes(
                        R.id.tv_state,
                        if (item?.backStatus == "5") R.drawable.shape_circle_5_bg_blue_line else R.drawable.shape_circle_10_bg_red_line
                    )
            } else {
                helper.setGone(R.id.ll_meitan, false)
            }
        }
    }

    /**
     * One row per extra customer: expenseType "1" labels it as loading fee, "2" as unloading fee.
     * Because the holder is never recycled, a row with another expenseType keeps the label from
     * its layout and never one left over from another item.
     */
    class MyAdapter3 : BaseQuickAdapter<OtherCustomer, BaseViewHolder>(R.layout.item_my_task_list_other_cust) {
        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        override fun convert(helper: BaseViewHolder?, item: OtherCustomer?) {
            if (helper == null || item == null) return
            //解决复用问题  关联数据集item
            helper.setIsRecyclable(false)
            //1:装车费 2:卸车费
            if (item!!.expenseType == "1") {
                helper.setText(R.id.tv_km, "装车费:")
            } else if (item.expenseType == "2") {
                helper.setText(R.id.tv_km, "卸车费:")
            }
            helper.setText(R.id.tv_qtkh, item.customerName)
                .setText(R.id.tv_qtje, "${NumUtils.getLongString(BigDecimal(item.amount))}元")
        }
    }

    /**
     * Trip row for the return track screen. A tap with both GPS times sets item.num from tripSeqNo
     * and passes the whole item as JSON; otherwise it shows "没有轨迹".
     */
    class MyAdapter4 : BaseQuickAdapter<MyTaskListBean, BaseViewHolder>(R.layout.item_mytas_list_back) {
        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item   The item that needs to be displayed.
         */
        override fun convert(helper: BaseViewHolder?, item: MyTaskListBean?) {
            if (helper == null || item == null) return
            if (Utils.isNullAndT(item.gpsBeginTime) || Utils.isNullAndT(item.gpsEndTime)) {
                helper.setText(R.id.tv_time, "")
            } else {
                try {
                    val stamp = Utils.dateToStamp(item.gpsEndTime, "yyyy-MM-dd HH:mm:ss")
                    val stamp1 = Utils.dateToStamp(item.gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
                    helper.setText(R.id.tv_time, "时长: ${Utils.dealTime4((stamp - stamp1) / 1000)}")
                } catch (e: java.lang.Exception) {
                    helper.setText(R.id.tv_time, "")
                }
            }
            helper
                .setText(R.id.tv_time_num, "第${item.tripSeqNo}${if (item.settleType == 3) "次" else "趟"}")
                .setText(R.id.tv_gl, "${item.kilometer ?: ""}" + "KM")
                .setText(R.id.tv_yh, item.fuelDeplete ?: "")
                .setText(R.id.tv_yhje, "${item.fuelDepleteAmount ?: ""}" + "元")
                .setGone(R.id.tv_chakanguiji, item.hasTrail == "1")
                .setOnClickListener(R.id.tv_chakanguiji) { it ->
                    if (Utils.isNullAndT(item.gpsBeginTime) || Utils.isNullAndT(item.gpsEndTime)) {
                        ToastUtils.showToastCenter("没有轨迹")
                    } else if (Utils.fastClick(1)) {
                        item.num = "${item.tripSeqNo}"
                        val intent = Intent(mContext, DispatchVehicleBackTrackActivity::class.java)
                        intent.putExtra("itemData", item.toJson())
                        mContext.startActivity(intent)
                    }
                }
        }
    }

    /**
     * Either argument may be null: dateTask after a dispatch id was chosen, mDepatchVehicleId when
     * the day list is wanted.
     */
    fun initData() {
        mViewModel.getDepatchVehicleTask(null, dateTask, mDepatchVehicleId)
    }

    //---------------装车操作装车
    fun initGPSData() {
        // Skipped while vehicleId is blank, which is the case before any task is drawn and after
        // setUiDataNull.
        if (!Utils.isNullAndT(vehicleId)) mViewModel.getVehicleGPS(vehicleId!!)
    }

    /**
     * The vehicle sent is the activity's vehicleId, taken from the current task, not from a
     * parameter.
     */
    fun takeLoadData(
        customerType: String?,
        customerId: String?,
        depatchVehicleId: String?,
        time: String?,
        type: Int?,
        address: String?,
        addressName: String?,
        grossWeight: String?,
        tareWeight: String?,
        netWeight: String?,
    ) {
        showProgressDialog()
        mViewModel.getDepatchVehicleLoad(
            customerType,
            customerId,
            vehicleId,
            depatchVehicleId,
            time,
            type,
            address,
            addressName,
            grossWeight,
            tareWeight,
            netWeight
        )
    }

    /**
     * Confirms the auto load or unload details chosen in the dialog. The progress dialog is closed
     * by the mAutoLoad or errMsg observer.
     */
    fun dispatchVelBackDriverSureAuto(data: MutableList<SocketMyTaskDataDetail>) {
        showProgressDialog()
        mViewModel.dispatchVelBackDriverSureAuto(data)
    }

    fun dispatchVelBackDriverCancelAuto(data: SocketMyTaskDataDetail) {
        showProgressDialog()
        mViewModel.dispatchVelBackDriverCancelAuto(data)
    }

    /**
     * Same as the overload below, with the current task's vehicleId.
     */
    fun takeUnLoadData(
        customerType: String?,
        customerId: String?,
        depatchVehicleId: String?,
        time: String?,
        type: Int?,
        address: String?,
        addressName: String?,
        grossWeight: String?,
        tareWeight: String?,
        netWeight: String?,
    ) {
        takeUnLoadData(
            customerType,
            customerId,
            depatchVehicleId,
            time,
            type,
            address,
            addressName,
            grossWeight,
            tareWeight,
            netWeight,
            vehicleId
        )
    }

    /**
     * Sends an unload as a GET with only the non-null parameters. Offline, on a network failure,
     * on any code other than 200, or on an unreadable reply, the whole request is stored as JSON
     * under StaticState.myTaskUnLoadData. That one key holds a single pending unload, so a new one
     * overwrites the last. Only a 200 reply shows success and reloads.
     */
    fun takeUnLoadData(
        customerType: String?,
        customerId: String?,
        depatchVehicleId: String?,
        time: String?,
        type: Int?,
        address: String?,
        addressName: String?,
        grossWeight: String?,
        tareWeight: String?,
        netWeight: String?,
        mVehicleId: String?
    ) {
        if (!Utils.isNetworkAvailable(this)) {
            ToastUtils.showToastCenter(this, "无网络已保存，稍后有网后会自动提交")
            UserPreference.setSettingString(
                this, StaticState.myTaskUnLoadData, MyTaskTakeUnLoadData(
                    customerType,
                    customerId,
                    mVehicleId,
                    depatchVehicleId,
                    time,
                    type,
                    address,
                    addressName,
                    grossWeight,
                    tareWeight,
                    netWeight,
                ).toJson()
            )
        } else {
            showProgressDialog()
            val url = LuYunServiceApi.BASE_URL + "/blade-work/depatchvelbakdriver/unload"
            // Null arguments are left out of the query instead of being sent empty; type goes in
            // as an Int.
            val map = HashMap<String, Any>()
            customerType?.let { customerType ->
                map.put("customerType", customerType)
            }
            customerId?.let { customerId ->
                map.put("customerId", customerId)
            }
            mVehicleId?.let { vehicleId ->
                map.put("vehicleId", vehicleId)
            }
            depatchVehicleId?.let { depatchVehicleId ->
                map.put("depatchVehicleId", depatchVehicleId)
            }
            time?.let { time ->
                map.put("time", time)
            }
            type?.let { type ->
                map.put("type", type)
            }
            address?.let { address ->
                map.put("address", address)
            }
            addressName?.let { addressName ->
                map.put("addressName", addressName)
            }
            grossWeight?.let { grossWeight ->
                map.put("grossWeight", grossWeight)
            }
            tareWeight?.let { tareWeight ->
                map.put("tareWeight", tareWeight)
            }
            netWeight?.let { netWeight ->
                map.put("netWeight", netWeight)
            }
            val headerMap = UtilsKotlin.getHeaderMap()

            OkhttpUtil.okHttpGet(
                url,
                map,
                headerMap,
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", e.message.toString())
                        UserPreference.setSettingString(
                            this@MyTaskActivity, StaticState.myTaskUnLoadData, MyTaskTakeUnLoadData(
                                customerType,
                                customerId,
                                mVehicleId,
                                depatchVehicleId,
                                time,
                                type,
                                address,
                                addressName,
                                grossWeight,
                                tareWeight,
                                netWeight,
                            ).toJson()
                        )
                        dismissProgressDialog()
                    }

                    override fun onResponse(response: String) {
                        Log.d("----onResponse----", response)
                        dismissProgressDialog()
                        try {
                            val result = Gson().fromJson(response, ResultData::class.java)
                            // Destructuring takes ResultData's second component as the status
                            // code, so it depends on the order in which ResultData declares its
                            // properties.
                            val (data, code_) = result
                            if (code_ == 200) {
                                ToastUtils(
                                    this@MyTaskActivity,
                                    R.mipmap.icon_task_xccg,
                                    "卸车成功",
                                    2000
                                ).show()
                                initData()
                            } else {
                                UserPreference.setSettingString(
                                    this@MyTaskActivity, StaticState.myTaskUnLoadData, MyTaskTakeUnLoadData(
                                        customerType,
                                        customerId,
                                        mVehicleId,
                                        depatchVehicleId,
                                        time,
                                        type,
                                        address,
                                        addressName,
                                        grossWeight,
                                        tareWeight,
                                        netWeight,
                                    ).toJson()
                                )
                            }
                        } catch (e: Exception) {
                            // A response that cannot be parsed is not shown as a success; it is
                            // stored for a retry.
                            e.message
                            UserPreference.setSettingString(
                                this@MyTaskActivity, StaticState.myTaskUnLoadData, MyTaskTakeUnLoadData(
                                    customerType,
                                    customerId,
                                    mVehicleId,
                                    depatchVehicleId,
                                    time,
                                    type,
                                    address,
                                    addressName,
                                    grossWeight,
                                    tareWeight,
                                    netWeight,
                                ).toJson()
                            )
                        }
                    }
                }
            )
        }
    }
    //---------------end

    var vehicleId: String? = null

    /**
     * MAIN_ORDERED queues delivery on the main thread. Entries are grouped by action, and "clear"
     * resets oldRefreshId. Only one group is handled per message, in the order autoUnLoad, then
     * autoLoad, then refresh. Example: a message with one autoLoad and one refresh entry opens the
     * load dialog and ignores the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainOrdered(mSocketMsgWork: SocketMsgWork) {
        if (mSocketMsgWork.content.isNotEmpty()) {
            val autoUnLoad = ArrayList<SocketMyTaskData>()
            val autoLoad = ArrayList<SocketMyTaskData>()
            val refresh = ArrayList<SocketMyTaskData>()
            mSocketMsgWork.content.forEachIndexed { index, socketMyTaskData ->
                if (socketMyTaskData.action == "autoUnLoad") {
                    autoUnLoad.add(socketMyTaskData)
                }
                if (socketMyTaskData.action == "autoLoad") {
                    autoLoad.add(socketMyTaskData)
                }
                if (socketMyTaskData.action == "refresh") {
                    refresh.add(socketMyTaskData)
                }
                if (socketMyTaskData.action == "clear") {
                    oldRefreshId = ""
                }
            }

            // Fragments whose task matches an unload entry are told "1", then a new unload dialog
            // is opened and replaces the mVehicleLoadCoalDialog reference.
            if (autoUnLoad.isNotEmpty()) {//卸车信息
                mFragmentList.forEach {
                    if (it.mDepatchVehicleTaskCurrent != null) {
                        autoUnLoad.forEachIndexed { index, data ->
                            if (it.mDepatchVehicleTaskCurrent!!.id == data.data!!.depatchVehicleId) {
                                it.setTakeTextOfActivity2("1")
                            }
                        }
                    }
                }
                mVehicleLoadCoalDialog =
                    VehicleLoadCoalDialog.showDialogAuto(this, "卸车", null, autoUnLoad,
                        object : VehicleLoadCoalDialog.DialogCallBack {
                            // Sends the confirmed details, then moves to the page of the last
                            // detail flagged "1". When no task matches that id, position stays 0
                            // and the pager goes to the first page.
                            override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
                                dialog?.dismiss()
                                dispatchVelBackDriverSureAuto(data.toMutableList())
                                if (data.isNotEmpty()) {
                                    var position = 0
                                    var id = ""
                                    data.forEach {
                                        if (it.flag == "1") {
                                            id = it.depatchVehicleId
                                        }
                                    }
                                    for (i in 0 until listData.size) {
                                        if (listData[i].id == id) {
                                            mDepatchVehicleTaskCurrent = listData[i]
                                            this@MyTaskActivity.oldSelected = i
                                            displayDepatchId = ""
                                            position = i
                                        }
                                    }
                                    setPosition(position)
                                }
                            }

                            override fun onTurnClick(dialog: Dialog?) {
                                dialog?.dismiss()
                            }

                            // The !! calls throw if the dialog passes no entry or an entry without
                            // data.
                            override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                dialog?.dismiss()
                                dispatchVelBackDriverCancelAuto(data!!.data!!)
                            }

                            // Reloads the tasks after the dialog's timer cancels it.
                            override fun onTimeCancelClick(dialog: Dialog) {
                                dialog?.dismiss()
                                initData()
                            }

                            // The chosen picture is uploaded, and the uploadActions observer
                            // passes its URL back to this dialog.
                            override fun onImgClick(dialog: Dialog?) {
                                openImageSelector()
                            }
                        })
            } else if (autoLoad.isNotEmpty()) {//装车信息
                // Same as the unload case, with "2" passed to the fragments and a load dialog.
                mFragmentList.forEach {
                    if (it.mDepatchVehicleTaskCurrent != null) {
                        autoLoad.forEachIndexed { index, data ->
                            if (it.mDepatchVehicleTaskCurrent!!.id == data.data!!.depatchVehicleId) {
                                it.setTakeTextOfActivity2("2")
                            }
                        }
                    }
                }
                mVehicleLoadCoalDialog =
                    VehicleLoadCoalDialog.showDialogAuto(this, "装车", null, autoLoad,
                        object : VehicleLoadCoalDialog.DialogCallBack {
                            override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
                                dialog?.dismiss()
                                dispatchVelBackDriverSureAuto(data.toMutableList())
                                if (data.isNotEmpty()) {
                                    var position = 0
                                    var id = ""
                                    data.forEach {
                                        if (it.flag == "1") {
                                            id = it.depatchVehicleId
                                        }
                                    }
                                    for (i in 0 until listData.size) {
                                        if (listData[i].id == id) {
                                            mDepatchVehicleTaskCurrent = listData[i]
                                            this@MyTaskActivity.oldSelected = i
                                            displayDepatchId = ""
                                            position = i
                                        }
                                    }
                                    setPosition(position)
                                }
                            }

                            override fun onTurnClick(dialog: Dialog?) {
                                dialog?.dismiss()
                            }

                            override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                dialog?.dismiss()
                                dispatchVelBackDriverCancelAuto(data!!.data!!)
                            }

                            override fun onTimeCancelClick(dialog: Dialog) {
                                dialog?.dismiss()
                                initData()
                            }

                            override fun onImgClick(dialog: Dialog?) {
                                openImageSelector()
                            }
                        })
            } else if (refresh.isNotEmpty()) {//刷新数据
                // Fragments whose task matches a refresh entry get that entry's type.
                mFragmentList.forEach {
                    if (it.mDepatchVehicleTaskCurrent != null) {
                        refresh.forEachIndexed { index, data ->
                            if (it.mDepatchVehicleTaskCurrent!!.id == data.data!!.depatchVehicleId) {
                                it.setTakeTextOfActivity(data.data!!.type)
                            }
                        }
                    }
                }

                // A type change into or out of "3" while a dialog is open closes the dialog and
                // reloads. Example: "3" followed by "1" closes it; "1" followed by "2" does not.
                if (displayDepatchType != refresh[0].data!!.type && (displayDepatchType == "3" || refresh[0].data!!.type == "3")) {
                    if (mVehicleLoadCoalDialog != null && mVehicleLoadCoalDialog!!.isShowing) {
                        mVehicleLoadCoalDialog!!.dismiss()
                        initData()
                    }
                }
                // Only the first refresh entry sets the type and the id. The type is stored even
                // when the same-id check below returns early.
                displayDepatchType = refresh[0].data!!.type
                if (oldRefreshId == refresh[0].data?.depatchVehicleId) return
                oldRefreshId = refresh[0].data!!.depatchVehicleId
                // getDataPosition picks this id up after the reload and moves the pager to that
                // task.
                displayDepatchId = refresh[0].data?.depatchVehicleId
                initData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventNetworkData(mNetworkData: MyNetworkData) {
        // Shows the unload success toast and reloads only when unLoadType is true.
        if (mNetworkData.unLoadType) {
            ToastUtils(
                this@MyTaskActivity,
                R.mipmap.icon_task_xccg,
                "卸车成功",
                2000
            ).show()
            initData()

        }
        UserType.ADMIN
    }

    /**
     * Only schedules itself again every 30 000 ms. onCreate starts it, and onDestroy removes it
     * from the handler.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, 30000L)
        }
    }
    val handler = Handler()

    /**
     * Straight-line distance in meters from the given point to myLatitude, myLongitude, using
     * AMapUtils.
     */
    fun getLength(latitude: Double, longitude: Double): Float {
        val p1 = LatLng(latitude, longitude)
        val p2 = LatLng(myLatitude, myLongitude)
        return AMapUtils.calculateLineDistance(p1, p2)
    }

    var tag = "mytask"

    /**
     * Range check against loadAddress, parsed from "lat,lng" when lot is missing. inRange means
     * closer than 500 m; a parse or distance failure sets 100000000 m and out of range. ready
     * becomes true only on leaving range more than 5 minutes (300 000 ms) after inRangeTime.
     * Example: entering at t sets inRangeTime to t; leaving at t plus 6 minutes sets ready, while
     * leaving at t plus 3 minutes does not.
     */
    fun autoLoad(i: DepatchVehicleTask) {
        try {
            if (i.lot == null) {
                val mg = i!!.loadAddress?.split(",")
                i.lat = mg!![0].toDouble()
                i.lot = mg!![1].toDouble()
            }
            i.length = getLength(i.lat!!, i.lot!!)
            i.inRange = i.length < 500
        } catch (e: Exception) {
            i.length = 100000000f
            i.inRange = false
        }
        LogUtils.d("${tag}  装车距离   ${i.customerName}  ${i.length}")
        LogUtils.d("${tag}   rang     ${i.inRange}")
        LogUtils.d("${tag}   oldrang  ${i.inRangeOld}")

        i.ready = false

        if (i.inRangeOld == true) {//上一次记录在范围内
            if (i.inRange == false && System.currentTimeMillis() - i.inRangeTime!! > 5 * 60 * 1000) i.ready = true
        } else {
            // inRangeTime is set only on the step from out of range to in range, so staying in
            // range does not restart the 5-minute count.
            if (i.inRange == true) i.inRangeTime = System.currentTimeMillis()
        }
        //保存old
        i.inRangeOld = i.inRange
    }

    //读取图片的标识码
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    /**
     * Request code and selection limits handed to UtilsKotlin.openImageSelector.
     */
    val CHOOSE_REQUEST = 878
    val SPAN_COUNT = 4

    /**
     * A null result does nothing. Otherwise the files are uploaded with the progress dialog shown,
     * and the uploadActions or errMsg observer closes it.
     */
    private fun openImageSelector() {
        UtilsKotlin.openImageSelector(
            this, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT, CHOOSE_REQUEST, SPAN_COUNT,
            object : UtilsKotlin.ForMyResult() {
                override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                    if (result == null) return
                    showProgressDialog()
                    mViewModel.uploadFiles(result)
                }
            }
        )
    }

    /**
     * Frees everything onCreate and init started: the map view, the location client, the wake lock
     * (any error from release is ignored), the repeating runnable, the EventBus registration and
     * the Timer. It also cancels notification 1, the id given to enableBackgroundLocation.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mInstances === this) mInstances = null
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView).onDestroy()
        }
        if (mlocationClient != null) mlocationClient!!.onDestroy()
        if (wakeLock != null) {
            try {
                // Any error from releasing the wake lock is ignored here.
                wakeLock!!.release()
            } catch (e: Exception) {
            }
        }
        handler.removeCallbacks(runnable)
        //注销eventBus
        EventBus.getDefault().unregister(this@MyTaskActivity)
        if (null != timer) {
            timer!!.cancel()
            timer = null
        }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1)

    }

    /**
     * Screen-bright lock that is not reference counted, always taken with a 10-minute timeout, so
     * it lapses on its own if it is never released.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Created in initView and set to null in onDestroy after cancel.
     */
    var timer: Timer? = null
    /**
     * EventBus is registered before the views exist. This works because MAIN_ORDERED events are
     * queued on the main thread, so none can arrive before onCreate returns. A "depatchVehicleId"
     * extra switches the first request from the day list to that single dispatch.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInstances = this
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG")
        wakeLock!!.setReferenceCounted(false)
        wakeLock!!.acquire(1000 * 60 * 10.toLong() /*10 minutes*/)
        EventBus.getDefault().register(this@MyTaskActivity)//注册eventBus
        setContentView(R.layout.activity_my_task_new)
        findViewById<MapView>(R.id.mMapView).onCreate(savedInstanceState)
        Utils.setTitleBarBackgroud(this)
        StatusBarCompat.setStatusBarColor(this,
            resources.getColor(R.color.beijingtouming),
            true)
        if (intent != null && intent.getStringExtra("depatchVehicleId") != null) {
            mDepatchVehicleId = intent.getStringExtra("depatchVehicleId")
            dateTask = null
        }
        initView()
        initData()
        handler.postDelayed(runnable, 30000L)

    }
}
