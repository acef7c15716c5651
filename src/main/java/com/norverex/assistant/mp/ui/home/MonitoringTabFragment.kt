/*
 * Shows a fleet map tab with the selected vehicles, today's loading and unloading points with
 * range circles, electronic fences and a paged notice banner. View-model observers in startObserve
 * feed setVehicleMarkersData and setLoadMarkers. initGPSData then posts the vehicle ids on
 * EventBus every 3 s, and pushed positions come back through onEventNetworkData. A popup grouped
 * by department through setOnNumAll lets the user tick vehicles, and each change goes to
 * syncChoice. mListMonitorGPS joins vehicle and load entries for the info windows and the camera
 * bounds, while firstLoadLocation and isResumeInit decide when the camera refits.
 */
package com.norverex.assistant.mp.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.trace.LBSTraceClient
import com.amap.api.trace.TraceListener
import com.amap.api.trace.TraceLocation
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.example.zhouwei.library.CustomPopWindow
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.InspectJumpBean
import com.norverex.assistant.mp.data.datas.MainGpsEventBusData
import com.norverex.assistant.mp.data.datas.MonitorFenceBean
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.datas.MonitorGPSList
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.customviews.PopwinX
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDetailActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskScheduleActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectByDriverActivity
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.SocketSendEBData
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsDriverActivity
import com.norverex.assistant.mp.ui.workbench.break_list.BreakNoticeListActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverDetailActivity
import com.norverex.assistant.mp.ui.workbench.insura.InsureDetailActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleDetailActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.ListCompareUtil
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.InfoWinAdapter
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.TriStateCheckBox
import com.zhpan.indicator.IndicatorView

import java.util.Timer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONArray

/**
 * Hosts the map and implements the geocode, camera, map-click and location callbacks itself. init
 * registers this instance for each of them, so the interface methods below only run after init has
 * wired the map and the location client.
 */
class MonitoringTabFragment : XBaseFragment<MonitorViewModel>(), GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener,
        AMap.OnMyLocationChangeListener,
        AMapLocationListener {
    /**
     * Latest alert counts handed in through setBundleData. loadPopx reads them to build the
     * PopwinX view and the dispatch badge; a null value still produces a PopwinX, just without
     * data, and leaves the badge count at 0.
     */
    var mAlertDatas: NewMessageAlertDatas? = null
    override fun providerVMClass() = MonitorViewModel::class.java
    /**
     * Last vehicle list from the server. Its gpsVehicle entries are swapped in place by
     * setOnNumSelected and their isChoice flags are edited by the popup checkboxes, so the rest of
     * the class reads the current selection from here.
     */
    var monitorGPSList: MonitorGPSList? = null
    /**
     * True until the first location fix has recentred the camera in onLocationChanged. A
     * permission grant in setVehicleMarkersData sets it back to true so the next fix recentres
     * again.
     */
    var firstMyPhoneLocation = true
    /**
     * When true, the next vehicle redraw fits the camera to all points and then clears the flag.
     * mInsert and map clicks raise it to force a refit; it also gates the one-time requests in
     * initData and the initial zoom in init.
     */
    var firstLoadLocation = true
    /**
     * Popup listing vehicles by department; created once in initPopWindow and shown from the
     * online-count label.
     */
    var mVehiclePopWindow: CustomPopWindow? = null
    var mVehiclePopContentView: View? = null
    /**
     * Union of mListVehicleMonitorGPS and mListLoadMonitorGPS, rebuilt by listMonitorGPSinit. It
     * is the list handed to the info window adapter and the set of points that camera bounds are
     * built from.
     */
    var mListMonitorGPS: MutableList<MonitorGPS> = mutableListOf()
    /**
     * Only the vehicles whose isChoice is true, refilled on every setVehicleMarkersData call.
     */
    var mListVehicleMonitorGPS: MutableList<MonitorGPS> = mutableListOf()


    /**
     * Each observer dismisses the progress dialog first, since the view-model calls made in this
     * class may have shown it; the handler then redraws the part of the map its data belongs to.
     */
    override fun startObserve() {
        // After an insert the next vehicle list must refit the camera, so firstLoadLocation is
        // raised before the vehicles are requested again.
        mViewModel.mInsert.observe(this, {
            dismissProgressDialog()
            firstLoadLocation = true
            initHttpGpsData()
        })

        // A failed GPS request is answered by asking for the vehicle list again; no message is
        // shown from this observer.
        mViewModel.errMsgGPS.observe(this, {
            dismissProgressDialog()
            initHttpGpsData()
        })
        // vehicleIdList is cleared before the redraw so initGPSData and setVehicleMarkersData
        // rebuild the subscription ids from this list alone. refreshSelection is true here, so the
        // server's isChoice values replace the ticks held locally.
        mViewModel.mMonitorGPSList.observe(this, {
            monitorGPSList = it
            vehicleIdList.clear()
            // With no vehicles the popup is emptied through setOnNumAll and the vehicle markers
            // are cleared; initGPSData then does nothing because gpsVehicle is null.
            if (it.gpsVehicle == null) {
                setOnNumAll(mutableListOf())
                setVehicleMarkersData(mutableListOf(), true)
                initGPSData()
            }
            it.gpsVehicle?.let {
                setVehicleMarkersData(it, true)
                initGPSData()
            }
            // The label shows online count over total vehicle count exactly as the server reports
            // them, independent of the local ticks.
            requireView().findViewById<SuperTextView>(R.id.stv_on_num).setText("当前在线:${it.onlineCount}/${it.vehicleCount}")
        })
        // A dragged load point was saved, so today's points are fetched again and their markers
        // and circles get redrawn at the new address.
        mViewModel.mUpdateLoc.observe(this, {
            dismissProgressDialog()
            showToastMessage("操作成功")
            initTodayLoc()
        })
        mViewModel.mSecurityAccDayBean.observe(this, {
            dismissProgressDialog()
            setAccDay(it)
        })
        mViewModel.mMonitorFenceBean.observe(this, {
            dismissProgressDialog()
            setMonitorFence(it)
        })
        // If any previously shown point is missing from the new list, isResumeInit is cleared so
        // setLoadMarkers refits the camera. An unchanged list, or one that only gained entries,
        // keeps the current view once the GPS loop has started.
        mViewModel.mListTodayLocData.observe(this, { newList ->
            dismissProgressDialog()
            listTodayLocData.forEach() {
                if (!ListCompareUtil.myListContainsChild(newList, it)) {
                    isResumeInit = false
                }
            }
            listTodayLocData = newList
            setLoadMarkers()
        })
        // The banner is shown only when the notice list has records; setVpData checks emptiness
        // again and sets the same visibility itself.
        mViewModel.mNoticeMsgData1.observe(this, {
            dismissProgressDialog()
            if (it.records.size > 0) {
                setVpData(it.records)
                requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.GONE
            }
        })
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })
        // When a non-null message arrives, setLoadMarkers still runs with the previous
        // listTodayLocData, so load markers and circles are redrawn from the data already held.
        mViewModel.errMsgLoc.observe(this, {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
                setLoadMarkers()
            }
        })
    }


    /**
     * Today's loading and unloading points. setLoadRadius and setLoadMarkers both iterate it, and
     * each entry's mLoadLatLng and radiusLoad fields are filled in place.
     */
    var listTodayLocData: List<TodayLocData> = listOf()
    var listMonitorFenceBean: List<MonitorFenceBean> = listOf()
    var pop_rv_data: RecyclerView? = null
    private lateinit var geocodeSearch: GeocodeSearch
    /**
     * 0.0 stands for no location fix yet; the locate button and runnableDoAfterPermission test
     * latitude against 0.0 to choose between asking for permission and moving the camera.
     */
    var myLatitude = 0.0
    var myLongitude = 0.0
    lateinit var myLocationStyle: MyLocationStyle
    internal var mAMap: AMap? = null
    internal var mlocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    var smoothMarker: SmoothMoveMarker? = null
    lateinit var loadAnimationIn: Animation//淡入效果
    lateinit var loadAnimationOut: Animation//淡出
    /**
     * Flipped by animationListener at the end of each fade animation.
     */
    var isShowPop = true
    var mInfoWinAdapter: InfoWinAdapter? = null
    /**
     * Main-thread handler that runs the GPS resend loop, the delayed banner load, the delayed
     * location prompt and the popup auto-dismiss.
     */
    val handler = Handler()
    /**
     * Pending auto-dismiss task for the vehicle popup; reRunVpm replaces it so only one is queued
     * at a time.
     */
    var runnableVPW: Runnable? = null
    /**
     * Set by runnableGpsData once the resend loop has run. While true, initView returns early,
     * onLocationChanged stops recentring, and setLoadMarkers skips its camera fit unless the load
     * list lost an entry.
     */
    var isResumeInit = false
    var locationString = ""
    var latitude = ""
    var longitude = ""
    var depatchVehicleCount = 0
    var timer = Timer()

    //动画结束后切换弹窗显示状态
    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            isShowPop = !isShowPop
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
    /**
     * Ids sent with sendMainGps. Being a set, ids added both by initGPSData and by
     * setVehicleMarkersData appear once.
     */
    var vehicleIdList: MutableSet<String> = mutableSetOf()
    /**
     * Markers for load and unload points, removed from the map and rebuilt on each setLoadMarkers
     * call.
     */
    var listLoadMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Markers for ticked vehicles. Each marker's snippet is the vehicleId, which the popup row
     * click and the info-window restore in setVehicleMarkersData match on.
     */
    var listVehicleMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Info entries for load points; each vehicleId field carries the same snippet string as its
     * marker.
     */
    var mListLoadMonitorGPS: MutableList<MonitorGPS> = mutableListOf()
    var mListLoadMonitorGPSTips: MutableList<MonitorGPS> = mutableListOf()
    /**
     * Range circles keyed by point id, cleared by UtilsKotlin.clearLoadRange and refilled by
     * addLoadRange in setLoadRadius.
     */
    var mapCircle: MutableMap<String, Circle> = mutableMapOf()

    /**
     * 上一次请求到的所有网点列表
     */
    var oldListDeptData: MutableList<MonitorGPSList> = mutableListOf()
    /**
     * 按客户类型分组的[载/卸]信息
     */
    val mapTodayLoc: MutableMap<Int, MutableList<TodayLocData>> = mutableMapOf()
    /**
     * The clicked marker is remembered before the null check so onMapClick can later hide its
     * window. A shown window is hidden; otherwise the map zooms to level 18, centres on the marker
     * and opens its window. Returning true tells the map the click was handled.
     */
    val markerClickListener = AMap.OnMarkerClickListener { marker ->
        oldMarker = marker
        if (marker == null) {
            return@OnMarkerClickListener true
        }
        if (marker.isInfoWindowShown) {
            marker.hideInfoWindow()
        } else {
            mAMap?.moveCamera(CameraUpdateFactory.zoomTo(18f))
            mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(marker.position))
            marker.showInfoWindow()
        }
        true
    }

    /**
     * 计算装卸货点的范围半径并绘制到地图
     */
    fun setLoadRadius() {
        // Groups and circles from the previous run are cleared first, so an empty list leaves no
        // stale ranges on the map.
        mapTodayLoc.clear()
        UtilsKotlin.clearLoadRange(mAMap, mapCircle)
        if (listTodayLocData.isEmpty()) {
            return
        }
        for (mTodayLocData in listTodayLocData) {
            // Every point starts at 500 m and the passes below can only shrink it. Because
            // radiusLoad is set here, the later !! reads never meet null.
            mTodayLocData.radiusLoad = 500f
            // Points are grouped by customerType; only the loading group (3) and the unloading
            // group (4) take part in the passes below.
            if (mapTodayLoc[mTodayLocData.customerType] == null) {
                val mLoadData: MutableList<TodayLocData> = mutableListOf(mTodayLocData)
                mapTodayLoc[mTodayLocData.customerType] = mLoadData
            } else {
                mapTodayLoc[mTodayLocData.customerType]!!.add(mTodayLocData)
            }
        }
        //装货点
        val listLoad = mapTodayLoc[3]
        //卸货点
        val listUnLoad = mapTodayLoc[4]

        //同一派车的点之间，半径不超过两点距离的一半
        if (listLoad != null) {
            // First pass: load points of the same dispatch get at most half the distance to their
            // nearest sibling, so neighbouring circles do not overlap. Example: two points 600 m
            // apart get min(500, 300) = 300 m each. Missing coordinates are parsed once and cached
            // in mLoadLatLng; points still without any are skipped.
            for (todayLocA in listLoad) {
                if (todayLocA.mLoadLatLng == null) {
                    todayLocA.mLoadLatLng = getLatLngData(todayLocA.customerAddress)
                }
                for (todayLocB in listLoad) {
                    if (todayLocB.mLoadLatLng == null) {
                        todayLocB.mLoadLatLng = getLatLngData(todayLocB.customerAddress)
                    }
                    // Equal ids mean a point compared with itself; skipping it keeps a zero
                    // distance from collapsing the radius.
                    if (todayLocA.id != todayLocB.id) {
                        if (todayLocA.mLoadLatLng != null && todayLocB.mLoadLatLng != null) {
                            if (todayLocA.depatchVehicleId == todayLocB.depatchVehicleId) {
                                val distanceA =
                                    AMapUtils.calculateLineDistance(
                                        todayLocA.mLoadLatLng,
                                        todayLocB.mLoadLatLng
                                    ) / 2
                                if (todayLocA.radiusLoad == null || todayLocA.radiusLoad!! > distanceA) {
                                    todayLocA.radiusLoad = distanceA
                                }
                            }
                        }
                    }
                }
            }
        }
        // Second pass applies the same half-distance rule among unloading points of one dispatch.
        if (listUnLoad != null) {
            for (todayLocA in listUnLoad) {
                if (todayLocA.mLoadLatLng == null) {
                    todayLocA.mLoadLatLng = getLatLngData(todayLocA.customerAddress)
                }
                for (todayLocB in listUnLoad) {
                    if (todayLocB.mLoadLatLng == null) {
                        todayLocB.mLoadLatLng = getLatLngData(todayLocB.customerAddress)
                    }
                    if (todayLocA.id != todayLocB.id) {
                        if (todayLocA.depatchVehicleId == todayLocB.depatchVehicleId) {
                            if (todayLocA.mLoadLatLng != null && todayLocB.mLoadLatLng != null) {
                                val distanceB =
                                    AMapUtils.calculateLineDistance(
                                        todayLocA.mLoadLatLng,
                                        todayLocB.mLoadLatLng
                                    ) / 2
                                if (todayLocA.radiusLoad!! > distanceB) {
                                    todayLocA.radiusLoad = distanceB
                                }
                            }
                        }
                    }
                }
            }
        }
        // Third pass compares every loading point with every unloading point of the same dispatch
        // and shrinks both. Example: a load and an unload point 400 m apart end with 200 m circles
        // even when neither has a sibling of its own type.
        if (listLoad != null && listUnLoad != null) {
            for (todayLocA in listLoad) {
                if (todayLocA.mLoadLatLng == null) {
                    todayLocA.mLoadLatLng = getLatLngData(todayLocA.customerAddress)
                }
                for (todayLocB in listUnLoad) {
                    if (todayLocB.mLoadLatLng == null) {
                        todayLocB.mLoadLatLng = getLatLngData(todayLocB.customerAddress)
                    }
                    if (todayLocA.id != todayLocB.id) {
                        if (todayLocA.depatchVehicleId == todayLocB.depatchVehicleId) {
                            if (todayLocA.mLoadLatLng != null && todayLocB.mLoadLatLng != null) {
                                val distanceC =
                                    AMapUtils.calculateLineDistance(
                                        todayLocA.mLoadLatLng,
                                        todayLocB.mLoadLatLng
                                    ) / 2
                                if (todayLocA.radiusLoad!! > distanceC) {
                                    todayLocA.radiusLoad = distanceC
                                }
                                if (todayLocB.radiusLoad!! > distanceC) {
                                    todayLocB.radiusLoad = distanceC
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only points with a parsed coordinate get a circle, and the passes above fill mLoadLatLng
        // for types 3 and 4 only. Style "1" marks type 3 and "2" any other type.
        for (todayLoc in listTodayLocData) {
            //没有坐标的点不绘制范围
            val loadLatLng = todayLoc.mLoadLatLng ?: continue
            UtilsKotlin.addLoadRange(
                requireContext(),
                loadLatLng,
                (if (todayLoc.customerType == 3) "1" else "2"),
                todayLoc.radiusLoad!!.toDouble(),
                mAMap,
                mapCircle,
                todayLoc.id
            )
        }
    }

    /**
     * 计算单个装卸货点的范围半径
     */
    fun getOneLoadRadius(mTodayLocData: TodayLocData, list: List<TodayLocData>) {
        // Shrinks only the given point's radius, to half the distance to the nearest other point
        // in the list. A one-element list first resets that element to 500 m for both radii. A
        // null radius is seeded by the first distance found; a target without coordinates is left
        // unchanged.
        if (list.size == 1) {
            list[0].radiusLoad = 500f
            list[0].radiusUnLoad = 500f
        }
        for (todayLoc in list) {
            if (mTodayLocData.mLoadLatLng != null) {
                if (todayLoc.id != mTodayLocData.id) {
                    if (todayLoc.mLoadLatLng == null) {
                        todayLoc.mLoadLatLng = getLatLngData(todayLoc.customerAddress)
                    }
                    if (todayLoc.mLoadLatLng != null) {
                        val distanceA =
                            AMapUtils.calculateLineDistance(todayLoc.mLoadLatLng, mTodayLocData.mLoadLatLng) / 2
                        if (mTodayLocData.radiusLoad == null || mTodayLocData.radiusLoad!! > distanceA) {
                            mTodayLocData.radiusLoad = distanceA
                        }
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the combined list and installs a new InfoWinAdapter over it. It runs after each
     * change to vehicle or load entries and at drag start and end.
     */
    fun listMonitorGPSinit() {
        mListMonitorGPS.clear()
        mListMonitorGPS.addAll(mListVehicleMonitorGPS)
        mListMonitorGPS.addAll(mListLoadMonitorGPS)
        mInfoWinAdapter = InfoWinAdapter(requireActivity(), mListMonitorGPS)
        mAMap?.setInfoWindowAdapter(mInfoWinAdapter)
    }


    fun setLoadMarkers() {
        // Circles are recomputed before the markers. setLoadRadius caches mLoadLatLng, but the
        // markers below parse each address again.
        setLoadRadius()

        // Old load markers are removed from the map before the list is cleared; clearing the list
        // alone would leave them drawn.
        mListLoadMonitorGPS.clear()
        mListLoadMonitorGPSTips.clear()
        for (marker in listLoadMarkers) {
            marker.remove()
        }
        listLoadMarkers.clear()
        for (mTodayLocData in listTodayLocData) {
            if (mTodayLocData.customerType == 3) {
                val mLatlon =
                    getLatLngData(mTodayLocData.customerAddress)
                if (mLatlon != null) {
                    // Snippet format is type, dispatch id, point id; onMarkerDragEnd splits it on
                    // commas and sends fields 1 and 2 back through mapUpdateLoc.
                    val snippet =
                        "123," + mTodayLocData.depatchVehicleId + "," + mTodayLocData.id
                    addMarkerLoad(
                        mTodayLocData.customerName,
                        "1",
                        mLatlon,
                        snippet
                    )
                    // Info entry for this point. vehicleId holds the snippet, so the entry and its
                    // marker carry the same key string.
                    mListLoadMonitorGPS.add(
                        MonitorGPS(
                            customerAddressName = mTodayLocData.customerAddressName,
                            vehicleId = snippet,
                            gpsStatus = 1992,
                            vehicleNo = mTodayLocData.customerName,
                            isChoice = true,
                            latGd = mLatlon.latitude,
                            lngGd = mLatlon.longitude
                        )
                    )
                    // Same point again, with a drag hint text in place of the address name.
                    mListLoadMonitorGPSTips.add(
                        MonitorGPS(
                            customerAddressName = "长按后拖动可移动装车地位置",
                            vehicleId = snippet,
                            gpsStatus = 1992,
                            vehicleNo = mTodayLocData.customerName,
                            isChoice = true,
                            latGd = mLatlon.latitude,
                            lngGd = mLatlon.longitude
                        )
                    )
                }
            }
            if (mTodayLocData.customerType == 4) {
                // Unloading points without a parseable address are skipped with continue, matching
                // the null check used for loading points.
                val mLatlon =
                    getLatLngData(mTodayLocData.customerAddress) ?: continue
                val snippet =
                    "124," + mTodayLocData.depatchVehicleId + "," + mTodayLocData.id
                addMarkerLoad(
                    mTodayLocData.customerName,
                    "2",
                    mLatlon,
                    snippet
                )
                mListLoadMonitorGPS.add(
                    MonitorGPS(
                        customerAddressName = mTodayLocData.customerAddressName,
                        vehicleId = snippet,
                        gpsStatus = 1992,
                        vehicleNo = mTodayLocData.customerName,
                        isChoice = true,
                        latGd = mLatlon.latitude,
                        lngGd = mLatlon.longitude
                    )
                )
                mListLoadMonitorGPSTips.add(
                    MonitorGPS(
                        customerAddressName = "长按后拖动可移动卸车地位置",
                        vehicleId = snippet,
                        gpsStatus = 1992,
                        vehicleNo = mTodayLocData.customerName,
                        isChoice = true,
                        latGd = mLatlon.latitude,
                        lngGd = mLatlon.longitude
                    )
                )
            }
        }

        // The combined list is refreshed before the bounds are built, because the bounds loop
        // below iterates it.
        listMonitorGPSinit()
        //包含所有点的视野范围，无效坐标(-1)按0处理
        val builderTempL = LatLngBounds.Builder()
        for (mGps in mListMonitorGPS) {
            builderTempL.include(
                LatLng(
                    if (mGps.latGd == -1.0) 0.0 else mGps.latGd,
                    if (mGps.lngGd == -1.0) 0.0 else mGps.lngGd
                )
            )
        }
        // Bounds over every ticked vehicle and every load point currently in mListMonitorGPS.
        val latBoundslTemp = builderTempL.build()
        // With exactly one vehicle marker and at least one load point, the camera always refits so
        // both fit. The third padding argument is 100 dp and the other three 50 dp.
        if (listVehicleMarkers.size == 1 && mListLoadMonitorGPS.isNotEmpty()) {
            mAMap?.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    latBoundslTemp,
                    resources.getDimension(R.dimen.dp_50).toInt(),
                    resources.getDimension(R.dimen.dp_50).toInt(),
                    resources.getDimension(R.dimen.dp_100).toInt(),
                    resources.getDimension(R.dimen.dp_50).toInt()
                )
            )
        } else if (!isResumeInit) {
            // Otherwise the fit only happens before the GPS loop starts or after the load list
            // lost an entry, and only when there is load data.
            if (listTodayLocData.isNotEmpty()) {
                mAMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        latBoundslTemp,
                        resources.getDimension(R.dimen.dp_50).toInt(),
                        resources.getDimension(R.dimen.dp_50).toInt(),
                        resources.getDimension(R.dimen.dp_100).toInt(),
                        resources.getDimension(R.dimen.dp_50).toInt()
                    )
                )
            }
        }
    }

    /**
     * Parses an address of two comma-separated numbers: the first becomes LatLng's latitude
     * argument and the second its longitude, the order onMarkerDragEnd writes. Input Utils.isNull
     * rejects returns null at once; fewer than two parts or non-numeric text end in the catch and
     * also return null.
     */
    fun getLatLngData(address: String?): LatLng? {
        if (Utils.isNull(address)) {
            return null
        }
        try {
            val idLonLatList = address!!.split(",")
            val lon = idLonLatList[0].toDouble()
            val lat = idLonLatList[1].toDouble()
            return LatLng(lon, lat)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Draws each fence from its electronicFence JSON, an array of [lng, lat] pairs, so index 1
     * becomes latitude. Area type 0 is drawn red and any other area type blue. Fence types 1 and 3
     * become polygons with stroke 2 and 1, type 2 a circle; other types get latLngs but no shape.
     * Nothing drawn earlier is removed here.
     */
    private fun setMonitorFence(monitorFenceBean: List<MonitorFenceBean>) {
        listMonitorFenceBean = monitorFenceBean
        for (monitorFence in listMonitorFenceBean) {
            val latLngs = mutableListOf<LatLng>()
            val json = monitorFence.electronicFence
            val array = JSONArray(json)
            var numTxt = ""
            for (itemS in 0 until array.length()) {
                numTxt = array.get(itemS).toString()
                val arrayNum = JSONArray(numTxt)
                latLngs.add(LatLng(arrayNum.getDouble(1), arrayNum.getDouble(0)))
            }
            monitorFence.latLngs = latLngs
            val colorCircle = if (monitorFence.areaType == 0)
                ContextCompat.getColor(requireContext(), R.color.util_red_trans)
            else
                ContextCompat.getColor(requireContext(), R.color.util_blue_trans)

            val colorStroke = if (monitorFence.areaType == 0)
                ContextCompat.getColor(requireContext(), R.color.util_red)
            else
                ContextCompat.getColor(requireContext(), R.color.c3ea6fb)
            when (monitorFence.fenceType) {
                1 -> {
                    mAMap?.addPolygon(
                        PolygonOptions()
                            .addAll(monitorFence.latLngs)
                            .fillColor(colorCircle)
                            .strokeColor(colorStroke)
                            .strokeWidth(2F)
                    )
                }
                2 -> {
                    if (!monitorFence.center.isNullOrEmpty()) {
                        try {
                            // center is read as [lng, lat] like the polygon points. A missing
                            // radius or a bad number throws, and the empty catch drops only this
                            // one circle.
                            val centerLatLng = LatLng(
                                monitorFence.center!![1].toDouble(),
                                monitorFence.center!![0].toDouble()
                            )
                            mAMap?.addCircle(
                                CircleOptions()
                                    .center(centerLatLng)
                                    .radius(monitorFence.radius!!.toDouble())
                                    .fillColor(colorCircle)
                                    .strokeColor(colorStroke)
                                    .strokeWidth(2F)
                            )
                        } catch (e: Exception) {

                        }
                    }
                }
                3 -> {
                    mAMap?.addPolygon(PolygonOptions().addAll(monitorFence.latLngs).fillColor(colorCircle).strokeColor(colorStroke).strokeWidth(1F))
                }
            }
        }
    }

    /**
     * A new adapter is set on each call, so the pager restarts at its first page. The swipe hint
     * shows only the first time more than one record arrives; "firstshow" is then stored as "1",
     * and later calls hide the hint.
     */
    private fun setVpData(it: List<Record32>) {
        if (it.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.GONE
            return
        }
        requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.VISIBLE
        requireView().findViewById<ViewPager2>(R.id.vp_2).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val bav2 = BaseAdapterVp2(it)
        requireView().findViewById<ViewPager2>(R.id.vp_2).adapter = bav2
        requireView().findViewById<IndicatorView>(R.id.indicator_view).setSliderColor(R.color.blue, R.color.red_btn_bg_color).setSliderWidth(
                resources.getDimension(R.dimen.dp_8)
        )
                .setSliderHeight(
                        resources.getDimension(R.dimen.dp_8)
                ).setSlideMode(3).setIndicatorStyle(4)
                .setupWithViewPager(requireView().findViewById(R.id.vp_2))
        if (UserPreference.getSettingString(requireContext(), "firstshow") != "1" && it.size > 1) {
            UserPreference.setSettingString(requireContext(), "firstshow", "1")
            requireView().findViewById<ImageView>(R.id.iv_go_right).visibility = View.VISIBLE
            Glide.with(requireContext()).load(R.drawable.img_goto_right).into(requireView().findViewById<ImageView>(R.id.iv_go_right))
            requireView().findViewById<ImageView>(R.id.iv_go_right).bringToFront()
        } else {
            requireView().findViewById<ImageView>(R.id.iv_go_right).visibility = View.GONE
        }
    }


    /**
     * Fills the day-count label with safeDate from the safety summary.
     */
    private fun setAccDay(resultAccDay: SecurityAccDayBean) {
        requireView().findViewById<TextView>(R.id.tv_acc_day).text = "安全 ${resultAccDay.safeDate} 天"
    }


    /**
     * The marker icon is rendered from an inflated view. The name label is hidden when empty, and
     * icon and text colour depend on isLoad ("1" for loading, anything else unloading). The marker
     * is added inside the callback, so draggable follows the dispatch permission, and it joins
     * listLoadMarkers only when the map returns one.
     */
    private fun addMarkerLoad(name: String?, isLoad: String, mLatlon: LatLng, snippet: String) {
        val icon: Int
        val mInfoView = layoutInflater.inflate(R.layout.layout_map_marker_info_window2, null)
        val tv_text = mInfoView.findViewById<TextView>(R.id.tv_text)
        tv_text.text = name
        if (Utils.isNull(name)) {
            tv_text.visibility = View.GONE
        } else {
            tv_text.visibility = View.VISIBLE
        }
        if (isLoad == "1") {
            icon = R.mipmap.icon_map_load_address
            tv_text.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c58AF82
                )
            )
        } else {
            icon = R.mipmap.icon_map_un_load_address
            tv_text.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.cEC6630
                )
            )
        }
        val lat = mLatlon.latitude
        val lon = mLatlon.longitude
        val ivIcon = mInfoView.findViewById<ImageView>(R.id.iv_arrows)
        ivIcon.setImageResource(icon)
        val mDescriptor = BitmapDescriptorFactory.fromView(mInfoView)
        setLoadMarkerOptions(object : OnLoadMarkerHaveDraggable {
            override fun OnReasout(have: Boolean) {
                //有调度权限时装卸货点可拖动
                val marker = mAMap?.addMarker(
                    MarkerOptions().icon(
                        mDescriptor
                    )
                        .position(LatLng(lat, lon))
                        .snippet(snippet)
                        .anchor(0.5f, 1f)
                        .setFlat(true)
                        .draggable(have)
                )
                if (marker != null) {
                    listLoadMarkers.add(marker)
                }
            }
        })
    }

    /**
     * Only ADMIN and CAPTAIN users are checked for the "adjust_depatch" child menu through
     * CacheDataUtilsKotlin; every other user type gets false at once, so their load markers cannot
     * be dragged.
     */
    fun setLoadMarkerOptions(
        mOnLoadMarkerHaveDraggable: OnLoadMarkerHaveDraggable,
    ) {
        if (getApplicationUserType() == UserType.ADMIN || getApplicationUserType() == UserType.CAPTAIN) {
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "adjust_depatch",
                LoadMarkerOptionsCallback(mOnLoadMarkerHaveDraggable)
            )
        } else {
            mOnLoadMarkerHaveDraggable.OnReasout(false)
        }
    }


    /**
     * Callback that receives whether load markers may be dragged.
     */
    interface OnLoadMarkerHaveDraggable {
        fun OnReasout(have: Boolean)
    }


    /**
     * Marks the loop as running and resends the subscription. initGPSData queues this runnable
     * again each time, giving a 3 s cycle that lasts until onDestroy removes it.
     */
    var runnableGpsData = Runnable {
        isResumeInit = true
        initGPSData()
    }
    /**
     * Fills the banner from the socket message cache; initData queues this 10 s after the first
     * load.
     */
    var runnableVpData = Runnable {
        setVpData(CacheDataUtilsKotlin.getSocketMsgCache())
    }

    /**
     * Builds the marker info text as vehicle number and state on two lines.
     */
    fun getMsg(vehicleNo: String, state: String, info: String?) = vehicleNo + "\n" + state

    /**
     * Registration is checked first because EventBus throws when one subscriber registers twice.
     * Once the GPS loop has set isResumeInit, the rest of this setup is skipped.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (isResumeInit) {
            return
        }
        onResumeInitData = true

        requireView().findViewById<LinearLayout>(R.id.linear_msg).bringToFront()
        //获取动画效果
        loadAnimationIn = AnimationUtils.loadAnimation(activity, R.anim.common_in)
        loadAnimationOut = AnimationUtils.loadAnimation(activity, R.anim.common_out)
        // Both fade animations share animationListener, so each finished animation flips
        // isShowPop.
        loadAnimationIn.setAnimationListener(animationListener)
        loadAnimationOut.setAnimationListener(animationListener)

        requireView().findViewById<RelativeLayout>(R.id.rl_task).visibility = View.GONE

        requireView().findViewById<Button>(R.id.btn_click).setOnClickListener {
            if (isShowPop) {
            }
        }
        // The MapView is made visible after layout has run; the activity check keeps a detached
        // fragment from touching it.
        requireView().findViewById<MapView>(R.id.mMapView).post {
            if (activity != null) {
                requireView().findViewById<MapView>(R.id.mMapView).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<RadioButton>(R.id.RadioButton_standard).setOnClickListener {
            mAMap?.mapType = AMap.MAP_TYPE_NORMAL
            mAMap?.isTrafficEnabled = false
        }

        requireView().findViewById<RadioButton>(R.id.RadioButton_satellite).setOnClickListener {
            mAMap?.mapType = AMap.MAP_TYPE_SATELLITE
            mAMap?.isTrafficEnabled = false
        }

        requireView().findViewById<RadioButton>(R.id.RadioButton_traffic).setOnClickListener {
            mAMap?.mapType = AMap.MAP_TYPE_NAVI
            mAMap?.isTrafficEnabled = true  // 显示实时交通状况
        }
        // Without a fix, tapping asks for location permission and restarts the client on grant;
        // with a fix it just centres the camera on the phone.
        requireView().findViewById<ImageView>(R.id.iv_my_location).setOnClickListener {
            if (myLatitude == 0.0) {
                doAfterPermission(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 503, object : BaseActivity.OnRequestPermissionCallBack {
                        override fun onSuccess(requestCode: Int, perms: List<String>) {
                            mlocationClient?.startLocation()
                            mAMap?.isMyLocationEnabled = true
                        }

                        override fun onFailure(requestCode: Int, perms: List<String>) {
                        }
                    }
                )
            } else {
                mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(myLatitude, myLongitude)))
            }
        }

        // The badge set by loadPopx decides the target: with pending dispatches the task list
        // opens, otherwise the schedule screen.
        requireView().findViewById<LinearLayout>(R.id.ll_task).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.tv_shape_alert) != null && requireView().findViewById<TextView>(R.id.tv_shape_alert).visibility == View.VISIBLE) {
                val intent = Intent(context, MyTaskActivity::class.java)
                requireContext().startActivity(intent)
            } else {
                val intent = Intent(context, MyTaskScheduleActivity::class.java)
                requireContext().startActivity(intent)
            }
        }

        // The popup must exist before the label click below can show it.
        initPopWindow(requireContext())
        // The popup opens only when one of its two adapters has rows.
        requireView().findViewById<SuperTextView>(R.id.stv_on_num).setOnClickListener {
            if (mVehicleAdapter.data.isNullOrEmpty() && mDeptAdapter.data.isNullOrEmpty()) {
                showToastMessage("暂无车辆位置信息")
            } else {
                showVehiclePop()
            }
        }
        // After 2 s, if the map is still empty, the user is asked for location or the camera moves
        // to the phone.
        handler.postDelayed(runnableDoAfterPermission, 2000L)
    }

    /**
     * Centres on the phone only when no vehicle or load entry exists and a fix is known.
     */
    var runnableDoAfterPermissionNext = Runnable {
        if (mListMonitorGPS.isEmpty()) {
            if (myLatitude != 0.0) {
                mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(myLatitude, myLongitude)))
            }
        }
    }

    /**
     * Runs only while attached and with an empty map, and returns while MainActivity's update
     * dialog is showing. Without a fix it asks for permission and starts the client; with a fix it
     * centres on the phone.
     */
    var runnableDoAfterPermission = Runnable {
        if (mListMonitorGPS.isEmpty() && isAdded && activity != null) {
            val updateDialog = (requireActivity() as MainActivity).updateDialog
            if (updateDialog != null && updateDialog.isShowing) {
                return@Runnable
            }
            if (myLatitude == 0.0) {
                doAfterPermission(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    ), 503, object : BaseActivity.OnRequestPermissionCallBack {
                        override fun onSuccess(requestCode: Int, perms: List<String>) {
                            mlocationClient?.startLocation()
                            mAMap?.isMyLocationEnabled = true
                        }

                        override fun onFailure(requestCode: Int, perms: List<String>) {
                        }
                    }
                )
            } else {
                mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(myLatitude, myLongitude)))
            }
        }
    }

    /**
     * Today's points, fences and the delayed banner are requested only while firstLoadLocation is
     * true; the vehicle list and the announcement list are requested on every call.
     */
    override fun initData() {
        if (firstLoadLocation) {
            initTodayLoc()
            checkMonitorFence()
            handler.postDelayed(runnableVpData, 10000L)
        }
        initHttpGpsData()
        mViewModel.checkProcessAnnouncementList2()
    }

    override fun getContentView() = R.layout.fragment_moitoringtab

    // 订阅车辆实时位置，并定时重复发送
    fun initGPSData() {
        // Ids are collected here only for lists under 200 vehicles; larger lists rely on
        // setVehicleMarkersData, which adds just the ticked ids. The set is posted as a
        // sendMainGps event and runnableGpsData is queued to repeat this after 3 s. A null
        // gpsVehicle sends and schedules nothing.
        monitorGPSList?.gpsVehicle?.let {
            if (it.size < 200) {
                for (m in it) {
                    vehicleIdList.add(m.vehicleId)
                }
            }
            EventBus.getDefault().post(SocketSendEBData("sendMainGps", vehicleIdList))
            handler.postDelayed(runnableGpsData, 3000L)
        }
    }

    /**
     * Asks the view model for vehicles; the result arrives in the mMonitorGPSList observer, a
     * failure in errMsgGPS.
     */
    fun initHttpGpsData() {
        mViewModel.gpsNetVehicleData()
    }

    /**
     * Sends comma-joined vehicle ids to add to or remove from the selection; either argument may
     * be null.
     */
    fun syncChoice(addVehicles: String?, delVehicles: String?) {
        mViewModel.syncChoice(addVehicles, delVehicles)
    }

    fun initTodayLoc() {
        mViewModel.checkTodayLoc()
    }

    private fun checkProcessAccDay() {
        mViewModel.checkProcessAccDay()
    }

    private fun checkMonitorFence() {
        mViewModel.checkMonitorFence()
    }

    /**
     * Shows the progress dialog that the mUpdateLoc or error observers dismiss.
     */
    fun mapUpdateLoc(depatchVehicleId: String, custId: String?, address: String?, addressName: String?) {
        showProgressDialog()
        mViewModel.mapUpdateLoc(depatchVehicleId, custId, address, addressName)
    }


    /**
     * Colours the status bar for this tab as soon as the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setTitleBarBackgroud(requireActivity())
        StatusBarCompat.setStatusBarColor(requireActivity(), resources.getColor(R.color.beijingtouming), true)
    }

    /**
     * The MapView's onCreate is forwarded only while mAMap is still null; init then wires the map
     * and listeners.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (mAMap == null) {
                requireView().findViewById<MapView>(R.id.mMapView).onCreate(savedInstanceState)
            }
        } catch (e: Exception) {

        }
        init()
    }


    /**
     * 初始化AMap对象
     */
    internal fun init() {
        // Later code such as addMarkerThisVehicle and the permission callback use !! on map and
        // client fields, so they rely on init having run.
        mAMap = requireView().findViewById<MapView>(R.id.mMapView).map

        mAMap?.uiSettings?.isRotateGesturesEnabled = false//禁止旋转手势
        mAMap?.setOnCameraChangeListener(this)
        mAMap?.setOnMapClickListener(this)
        if (firstLoadLocation) {
            // Initial zoom applies only on the first load; later loads keep the user's zoom.
            mAMap?.moveCamera(CameraUpdateFactory.zoomTo(16f))
        }
        // 设置自定义图标和定位的样式
        myLocationStyle = MyLocationStyle()
        // 设置定位的类型
        myLocationStyle.myLocationType(5)
        // Transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))// 设置圆形的填充颜色
        mAMap?.setMyLocationStyle(myLocationStyle)
        mAMap?.uiSettings?.isMyLocationButtonEnabled = false
        mAMap?.isMyLocationEnabled = true   //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位（默认是false）
        mAMap?.uiSettings?.isZoomControlsEnabled = false
        mAMap?.uiSettings?.isTiltGesturesEnabled = false//手势倾斜
        geocodeSearch = GeocodeSearch(requireActivity())
        geocodeSearch.setOnGeocodeSearchListener(this)
        mAMap?.setOnMyLocationChangeListener(this)
        mAMap?.setOnMarkerClickListener(markerClickListener)

        // The client asks for high-accuracy fixes every 2000 ms; they reach onLocationChanged once
        // the listener is attached below.
        mlocationClient = AMapLocationClient(context)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        //给定位客户端对象设置定位参数
        mlocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient!!.startLocation()
        mlocationClient!!.setLocationListener(this)

        mAMap?.setOnMarkerDragListener(markerDragListener)
    }

    override fun onMyLocationChange(p0: Location?) {
    }

    /**
     * 定位回调
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Failed fixes, with a non-zero errorCode, are ignored and leave the last coordinates in
        // place.
        if (aMapLocation!!.errorCode != 0) {
            return
        }
        myLatitude = aMapLocation.latitude
        myLongitude = aMapLocation.longitude

        // Recentres only for the first fix of the first load and only before the GPS loop has
        // started, so later fixes never pull the camera off the vehicles.
        if (firstMyPhoneLocation && firstLoadLocation && !isResumeInit) {
            mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(aMapLocation.latitude, aMapLocation.longitude)))
            firstMyPhoneLocation = false
        }
        latitude = aMapLocation.latitude.toString()
        longitude = aMapLocation.longitude.toString()
        val latLon = "$latitude,$longitude"
        val add: String = aMapLocation.address
        val province: String = aMapLocation.province
        val city: String = aMapLocation.city
        val distinct: String = aMapLocation.district
        val time: Long = aMapLocation.time
        // Each fix is stored as string fields in a MyLocationData held by CacheDataUtilsKotlin,
        // with address parts and fix time.
        CacheDataUtilsKotlin.mMyLocationData = CacheDataUtilsKotlin.MyLocationData(latitude, longitude, latLon, add, province, city, distinct, time)
    }

    /**
     * 沿轨迹平滑移动车辆图标
     */
    fun setLineCarData(points: MutableList<LatLng>) {
        // The list must be non-empty because points[0] is read; guijijiupian only calls this with
        // points. calShortestDistancePoint returns an index and a point; points before that index
        // are dropped, the slot at the index is overwritten with the start point, and the rest is
        // animated over 5 seconds.
        smoothMarker?.removeMarker()
        smoothMarker = SmoothMoveMarker(mAMap)
        smoothMarker!!.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_history_car))
        //移除已经走过的点
        val startPoint = points[0]
        val position = SpatialRelationUtil.calShortestDistancePoint(points, startPoint)
        points[position.first] = startPoint
        val listPointsMine = points.subList(position.first, points.size)
        smoothMarker!!.points = listPointsMine //设置平滑移动的轨迹list
        smoothMarker!!.setTotalDuration(5) //移动的总得时间，单位秒
        smoothMarker!!.startSmoothMove() //开始移动
    }

    /**
     * 最近点击的车辆图标
     */
    private var oldMarker: Marker? = null

    /**
     * 地图聚焦监听
     */
    override fun onCameraChange(position: CameraPosition?) {
    }

    /**
     * 地图聚焦监听
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
    }

    /**
     * 坐标转地址监听
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        regeocodeResult?.regeocodeAddress
    }

    /**
     * 地址转坐标监听
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
    }

    /**
     * Acts only after some marker was clicked; oldMarker is not reset, so later clicks repeat
     * this. Raising firstLoadLocation makes the redraw refit the camera, and refreshSelection
     * false keeps the local ticks.
     */
    override fun onMapClick(latLng: LatLng?) {
        oldMarker?.let {
            it.hideInfoWindow()
            firstLoadLocation = true
            monitorGPSList?.let {
                it.gpsVehicle?.let {
                    setVehicleMarkersData(it, false)
                }
            }
        }
    }

    /**
     * Only load markers can reach these callbacks; vehicle markers are added with
     * draggable(false).
     */
    var markerDragListener: AMap.OnMarkerDragListener = object : AMap.OnMarkerDragListener {

        // 当marker开始被拖动时回调此方法, 这个marker的位置可以通过getPosition()方法返回。
        override fun onMarkerDragStart(mMarker: Marker) {//开始拖动
            // Rebuilding the adapter before the window opens gives the dragged marker current info
            // data.
            listMonitorGPSinit()
            mMarker.showInfoWindow()
        }

        // 在marker拖动完成后回调此方法, 这个marker的位置可以通过getPosition()方法返回。
        override fun onMarkerDragEnd(mMarker: Marker) {//拖动结束
            mMarker.hideInfoWindow()
            listMonitorGPSinit()

            // The dropped position is reverse-geocoded within 200 m in AMap coordinates; the save
            // only happens in the async reply.
            val latLonPoint = LatLonPoint(mMarker.position.latitude, mMarker.position.longitude)
            val geo = GeocodeSearch(activity)
            geo.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                    // formatAddress may be null when the search fails; the update is still sent
                    // with the coordinates.
                    val formatAddress = result?.regeocodeAddress?.formatAddress
                    //snippet格式: 类型,派车id,客户id
                    val snippet = mMarker.snippet ?: return
                    // Snippets with fewer than three fields are ignored, so markers without
                    // dispatch and point ids are never saved.
                    val idList = snippet.split(",")
                    if (idList.size < 3) return
                    // The address is written as "lat,lon", the order getLatLngData reads back; on
                    // success the mUpdateLoc observer reloads today's points.
                    this@MonitoringTabFragment.mapUpdateLoc(
                        idList[1],
                        idList[2],
                        mMarker.position.latitude.toString() + "," + mMarker.position.longitude.toString(),
                        formatAddress
                    )
                }

                override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {
                }
            })
            geo.getFromLocationAsyn(RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP))
        }

        // 在marker拖动过程中回调此方法, 这个marker的位置可以通过getPosition()方法返回。
        override fun onMarkerDrag(arg0: Marker) {//拖动过程中
        }
    }


    /**
     * 平台车辆图标
     */
    private fun addMarkerThisVehicle(
        carId: String?,
        lat: Double?,
        lon: Double?,
        speed: Double,
        carNum: String?,
        information: String?,
        state: Int,
        direct: Float
    ): Marker {
        // The icon view takes carNum as its label and an arrow drawable from state 1 to 6; any
        // other state keeps the first arrow.
        val mInfoView = layoutInflater.inflate(R.layout.layout_map_marker_info_window, null)
        val tvText = mInfoView.findViewById<TextView>(R.id.tv_text)
        tvText.text = carNum
        val ivArrows = mInfoView.findViewById<ImageView>(R.id.iv_arrows)
        ivArrows.setImageResource(R.drawable.ic_map_arrow_1)
        when (state) {
            1 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_1)
            2 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_2)
            3 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_3)
            4 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_4)
            5 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_5)
            6 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_6)
        }
        // Rotation by direct applies only when speed is positive or state is 2; other stationary
        // vehicles keep the unrotated arrow.
        if (speed > 0 || state == 2) {
            ivArrows.rotation = direct
        }
        // Null coordinates fall back to 0.0. The snippet carId is how markers are found later;
        // mAMap!! throws if init has not run.
        val mDescriptor = BitmapDescriptorFactory.fromView(mInfoView)
        //在mMap上添加Marker，并且进行属性设置
        return mAMap!!.addMarker(
            MarkerOptions().icon(mDescriptor)
                .position(LatLng(lat ?: 0.0, lon ?: 0.0))
                .snippet(carId)
                .anchor(0.35f, 1.25f)
                .setInfoWindowOffset(
                    -resources.getDimensionPixelSize(R.dimen.dp_1), 0
                )
                .setFlat(true)
                .draggable(false)
        )
    }


    /**
     * Sends the points to the trace correction service with coordinate type code 2 and, when
     * finished with a non-empty result, animates a car along the corrected line. Failures and
     * progress are not handled.
     */
    @Throws(Exception::class)
    fun guijijiupian(id: Int, points: MutableList<TraceLocation>, listMonitorGPS: List<MonitorGPS>) {
        val client = LBSTraceClient.getInstance(requireContext())//初始化轨迹纠偏客户端
        client.queryProcessedTrace(
            id, points, 2,
            object : TraceListener {
                override fun onRequestFailed(lineID: Int, errorInfo: String?) {
                }

                override fun onTraceProcessing(lineID: Int, index: Int, segments: MutableList<LatLng>?) {
                }

                override fun onFinished(lineID: Int, linepoints: MutableList<LatLng>?, distance: Int, waitingtime: Int) {
                    if (!linepoints.isNullOrEmpty()) {
                        setLineCarData(linepoints)
                    }
                }
            }
        )
    }

    /**
     * 车辆弹窗中的网点列表与车辆列表
     */
    private val mDeptAdapter = DeptAdapter()
    /**
     * mDeptAdapter lists departments with nested vehicle lists; mVehicleAdapter is a flat vehicle
     * list used when only one department exists.
     */
    private val mVehicleAdapter = VehicleAdapter()

    /**
     * Scrolling the list restarts the 3 s auto-dismiss timer, so the popup stays open while the
     * user browses.
     */
    fun initPopWindow(mContext: Context) {
        mVehiclePopContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_home_vehicle, null)
        pop_rv_data = mVehiclePopContentView!!.findViewById(R.id.rv_data)
        tv_yx = mVehiclePopContentView!!.findViewById<TextView>(R.id.tv_yx)
        mVehiclePopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(mVehiclePopContentView)
                .create()

        pop_rv_data!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                reRunVpm()
            }
        })
        pop_rv_data!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    /**
     * Ticked-vehicle counter inside the popup, written by showVehiclePop and setOnNumAll.
     */
    var tv_yx: TextView? = null
    /**
     * The adapter depends on oldListDeptData: one department shows its vehicles directly, more
     * show the department list. The popup is placed 12 dp from the left at the y from
     * Utils.calculatePopWindowPos.
     */
    fun showVehiclePop() {
        if (oldListDeptData.size == 1) {
            pop_rv_data!!.adapter = mVehicleAdapter
        } else {
            pop_rv_data!!.adapter = mDeptAdapter
        }
        //获取弹窗显示的坐标
        val location: IntArray = Utils.calculatePopWindowPos(
            requireView().findViewById(R.id.stv_on_num),
            mVehiclePopContentView
        )
        mVehiclePopWindow?.showAtLocation(
            requireView().findViewById(R.id.stv_on_num),
            Gravity.TOP or Gravity.START,
            Utils.dp2px(requireContext(), 12f),
            location[1]
        )
        tv_yx!!.visibility = View.VISIBLE
        // Counts ticked vehicles and, among them, those not at gpsStatus 3 or 5. Example: 4 ticked
        // with one at status 3 gives "3 / 4".
        var select_num = 0//已选且在线的车辆
        var have_vehicle_num = 0//已选车辆
        for (mGps in monitorGPSList?.gpsVehicle.orEmpty()) {
            if (mGps.isChoice == true) {
                have_vehicle_num += 1
                if (mGps.gpsStatus != 3 && mGps.gpsStatus != 5) {
                    select_num += 1
                }
            }
        }
        tv_yx!!.setText("已选 $select_num / $have_vehicle_num")
        reRunVpm()
    }

    /**
     * Cancels the pending dismiss and queues a new one, so the popup closes 3 s after the last
     * interaction.
     */
    fun reRunVpm() {
        if (runnableVPW != null) {
            handler.removeCallbacks(runnableVPW!!)
        }
        runnableVPW = null
        runnableVPW = Runnable {
            LogUtils.d("mVehiclePopWindow?.dissmiss() ==============")
            mVehiclePopWindow?.dissmiss()
        }
        handler.postDelayed(runnableVPW!!, 3000L)
    }

    /**
     * The PopwinX view is replaced on every call rather than updated.
     */
    fun loadPopx() {
        if (requireView().findViewById<LinearLayout>(R.id.learlayout_popx).childCount > 0) {
            requireView().findViewById<LinearLayout>(R.id.learlayout_popx).removeAllViews()
        }
        if (mAlertDatas != null) {
            var x = PopwinX(requireActivity(), mAlertDatas)
            requireView().findViewById<LinearLayout>(R.id.learlayout_popx).addView(x)
        } else {
            var x = PopwinX(requireActivity(), null)
            requireView().findViewById<LinearLayout>(R.id.learlayout_popx).addView(x)
        }
        depatchVehicleCount = 0
        mAlertDatas?.let {
            for (it in mAlertDatas!!.todoCategoryCount) {
                if (it.category == "depatchVehicleDtl") {
                    depatchVehicleCount = it.count.toInt()
                }
            }
        }
        // The badge view may be absent from the layout, so each access is null-checked.
        if (depatchVehicleCount == 0) {
            if (requireView().findViewById<TextView>(R.id.tv_shape_alert) != null) {
                requireView().findViewById<TextView>(R.id.tv_shape_alert).visibility = View.GONE
            }
        } else {
            if (requireView().findViewById<TextView>(R.id.tv_shape_alert) != null) {
                requireView().findViewById<TextView>(R.id.tv_shape_alert).visibility = View.VISIBLE
            }
            if (requireView().findViewById<TextView>(R.id.tv_shape_alert) != null) {
                requireView().findViewById<TextView>(R.id.tv_shape_alert).text = "$depatchVehicleCount"
            }
        }
    }

    /**
     * When not attached yet, the data waits for onResume, which calls loadPopx.
     */
    fun setBundleData(mAlertDatas: NewMessageAlertDatas) {
        this.mAlertDatas = mAlertDatas
        if (isAdded) {
            loadPopx()
        }
    }


    /**
     * MapView needs the fragment lifecycle forwarded to it; onPause, onResume, onSaveInstanceState
     * and onDestroyView pass their calls on.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.mMapView)?.onPause()

    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.mMapView)?.onResume()
        // The alert popup and badge are rebuilt from mAlertDatas on each resume.
        loadPopx()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        requireView().findViewById<MapView>(R.id.mMapView)?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // view? is used because the view may already be gone at this point.
        view?.findViewById<MapView>(R.id.mMapView)?.onDestroy()
        super.onDestroyView()
    }

    /**
     * The map view is destroyed with the view in onDestroyView. All pending handler callbacks are
     * removed so none touch the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client along with the fragment.
        mlocationClient?.onDestroy()
        handler.removeCallbacks(runnableGpsData)
        handler.removeCallbacks(runnableVpData)
        runnableVPW?.let {
            handler.removeCallbacks(it)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Adapter for the notice banner pager; each page shows title, content and a jump link labelled
     * by redirect2.
     */
    inner class BaseAdapterVp2(var datas: List<Record32>) : RecyclerView.Adapter<BaseAdapterVp2.BaseViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_ts, parent, false)
            return BaseViewHolder(view)
        }

        override fun getItemCount() = datas.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.textView1.text = datas[position].title
            holder.textView2.text = datas[position].content
            holder.textView3.text = datas[position].redirect2
            // Close hides the whole banner and the swipe hint, not just this page.
            holder.tv_close.setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_go_right).visibility = View.GONE
            }
            // The record id goes to the view model first, then redirect2 or redirect picks the
            // target screen. The checks are separate ifs, so a record matching several labels
            // starts several screens.
            holder.textView3.setOnClickListener {
                mViewModel.checkProcessAnnouncementDetail(datas[position].id)
                if (datas[position].redirect2 == "查看详情") {
                    ActivityUtils.startActivityForData(requireActivity(), BusinessContractDetailActivityNew::class.java, datas[position].attribute1)
                }
                if (datas[position].redirect2 == "查看派车单") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), BusinessMainActivity::class.java, arrayOf(
                            "vehicleId" to "", "deptId" to "", "driverId" to getApplicationUserId(),
                            "name" to "", "badge" to "0", "dateType" to "day"
                        )
                    )
                }
                if (datas[position].redirect == "安全") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), SecurityTrainingDetailsDriverActivity::class.java, arrayOf(
                            "Id" to datas[position].detailId, "status" to datas[position].attribute1
                        )
                    )
                }
                if (datas[position].redirect == "保险") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), InsureDetailActivity::class.java, arrayOf(
                            "vehicleId" to datas[position].detailId
                        )
                    )
                }
                if (datas[position].redirect2 == "查看回款提醒") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), BusinessAccountsReceivableActivity::class.java, arrayOf(
                            "vehicleId" to getApplicationVehicleId(), "deptId" to getApplicationDeptId(), "level" to 1,
                            "name" to "", "title" to "应收账款管理", "dateType" to 1,
                            "dateTypeNew" to "year", "dateTime" to ""
                        )
                    )
                }
                if (datas[position].redirect2 == "违章在线") {
                    AnkoInternals.internalStartActivity(requireActivity(), BreakNoticeListActivity::class.java, arrayOf())
                }
                // Inspection records carry an InspectJumpBean as JSON in attribute1; the link is
                // hidden once afterDate, in yyyy-MM-dd HH:mm, has passed. The three inspection
                // labels open InspectByDriverActivity with inspectType 1, 2 and 3.
                if (datas[position].redirect2?.contains("车检") == true) {
                    val mInspectJumpBean = Gson().fromJson(datas[position].attribute1, InspectJumpBean::class.java)
                    val dateA = Utils.dateToStamp(mInspectJumpBean.afterDate, "yyyy-MM-dd HH:mm")//车检截止时间
                    val dateB = System.currentTimeMillis() // 当前时间
                    if (dateA > dateB) {
                        holder.textView3.visibility = View.VISIBLE;
                    } else {
                        holder.textView3.visibility = View.GONE;
                    }
                    if (datas[position].redirect2 == "立即出车检") {//执行出车检流程
                        val intent = Intent(activity, InspectByDriverActivity::class.java)
                        intent.putExtra("vehicleId", mInspectJumpBean.vehicleId)
                        intent.putExtra("inspectType", 1)
                        intent.putExtra("vehicleTimePeriodType", -1)
                        requireContext().startActivity(intent)
                    }
                    if (datas[position].redirect2 == "立即行车检") {
                        val intent = Intent(activity, InspectByDriverActivity::class.java)
                        intent.putExtra("vehicleId", mInspectJumpBean.vehicleId)
                        intent.putExtra("inspectType", 2)
                        intent.putExtra("vehicleTimePeriodType", -1)
                        requireContext().startActivity(intent)
                    }
                    if (datas[position].redirect2 == "立即收车检") {
                        val intent = Intent(activity, InspectByDriverActivity::class.java)
                        intent.putExtra("vehicleId", mInspectJumpBean.vehicleId)
                        intent.putExtra("inspectType", 3)
                        intent.putExtra("vehicleTimePeriodType", -1)
                        requireContext().startActivity(intent)
                    }
                }
                if (datas[position].redirect2 == "更新行驶证") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), VehicleDetailActivity::class.java, arrayOf(
                            "id" to datas[position].detailId, "position" to 1
                        )
                    )
                }
                if (datas[position].redirect2 == "更新营运证") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), VehicleDetailActivity::class.java, arrayOf(
                            "id" to datas[position].detailId, "position" to 2
                        )
                    )
                }
                if (datas[position].redirect2 == "更新其他证件") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), VehicleDetailActivity::class.java, arrayOf(
                            "id" to datas[position].detailId, "position" to 3
                        )
                    )
                }
                if (datas[position].redirect2 == "更新驾驶证") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), DriverDetailActivity::class.java, arrayOf(
                            "id" to datas[position].detailId, "position" to 1
                        )
                    )
                }
                if (datas[position].redirect2 == "更新资格证") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), DriverDetailActivity::class.java, arrayOf(
                            "id" to datas[position].detailId, "position" to 2
                        )
                    )
                }
            }
        }

        /**
         * Holds the four views of a banner page, looked up once per holder.
         */
        inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var textView1: TextView
            var textView2: TextView
            var textView3: TextView
            var tv_close: TextView

            init {
                textView1 = itemView.findViewById<TextView>(R.id.tv_title)
                textView2 = itemView.findViewById<TextView>(R.id.tv_content)
                textView3 = itemView.findViewById<TextView>(R.id.tv_jump)
                tv_close = itemView.findViewById<TextView>(R.id.tv_close)
            }
        }
    }

    /**
     * Department rows in the vehicle popup. Each row has its own VehicleAdapter whose parent is
     * the department, so ticks inside can update the department's tri-state box.
     */
    inner class DeptAdapter : BaseAbstractAdapter<MonitorGPSList, BaseViewHolder>(R.layout.item_pop_home_dept) {

        override fun convert(helper: BaseViewHolder?, item: MonitorGPSList?) {
            if (helper == null || item == null) {
                return
            }
            val rv = helper.getView<RecyclerView>(R.id.rv_data)
            rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

            // A new nested adapter and layout manager are made on every bind, showing
            // item.gpsVehicle as it is now.
            val mAdapter = VehicleAdapter()
            mAdapter.parent = item
            rv.adapter = mAdapter
            mAdapter.setNewData(item.gpsVehicle)
            // The nested list is visible only for expanded departments, where selected is true.
            rv.visibility = if (item.selected == true) View.VISIBLE else View.GONE

            val triStateCheckBox = helper.getView<TriStateCheckBox>(R.id.tri_state_check_box)
            triStateCheckBox.state = item.checkedStatus ?: 0
            // A tap sets checkedStatus to 1 from 0 or 2, and to 0 from 1. Example: partial state 2
            // becomes 1, every vehicle of the department is ticked, and their ids go to syncChoice
            // as additions.
            triStateCheckBox.setOnClickListener {
                item.checkedStatus = if (item.checkedStatus == null || item.checkedStatus != 1) {
                    1
                } else {
                    0
                }

                triStateCheckBox.state = item.checkedStatus!!
                val lists = mutableSetOf<String>()
                for (it in item.gpsVehicle!!) {
                    lists.add(it.vehicleId)
                    it.isChoice = item.checkedStatus != null && item.checkedStatus == 1
                    // Popup rows can be different instances from monitorGPSList after setOnNumAll
                    // patched them in place, so the choice is also copied across by vehicleId.
                    for (lsVI in monitorGPSList?.gpsVehicle.orEmpty()) {
                        if (lsVI.vehicleId == it.vehicleId) {
                            lsVI.isChoice = item.checkedStatus != null && item.checkedStatus == 1
                        }
                    }
                }
                mDeptAdapter.notifyDataSetChanged()

                if (item.checkedStatus == null || item.checkedStatus != 1) {
                    syncChoice(null, lists.joinToString(","))
                } else {
                    syncChoice(lists.joinToString(","), null)
                }
                reRunVpm()
            }

            // Department name and arrow both toggle expansion through setSelected.
            helper.setText(R.id.tv_dept, item.deptName)
                    .setTextColor(
                            R.id.tv_dept,
                            if (item.selected == true)
                                ContextCompat.getColor(mContext, R.color.blue)
                            else
                                ContextCompat.getColor(mContext, R.color.textColorSecondary)
                    )
                    .setImageResource(
                            R.id.iv_left_drawable,
                            if (item.selected == true) R.drawable.ic_blue_up else R.drawable.ic_black_down
                    )
                    .setOnClickListener(R.id.iv_left_drawable) { setSelected(helper, item) }
                    .setOnClickListener(R.id.tv_dept) { setSelected(helper, item) }
        }

        /**
         * Flips expansion and updates only this row's views instead of notifying the whole
         * adapter.
         */
        fun setSelected(helper: BaseViewHolder, item: MonitorGPSList) {
            reRunVpm()
            item.selected = item.selected != true
            helper.setTextColor(
                    R.id.tv_dept,
                    if (item.selected == true)
                        ContextCompat.getColor(mContext, R.color.blue)
                    else
                        ContextCompat.getColor(mContext, R.color.textColorSecondary)
            )
                    .setImageResource(
                            R.id.iv_left_drawable,
                            if (item.selected == true) R.drawable.ic_blue_up else R.drawable.ic_black_down
                    )
                    .setGone(R.id.rv_data, item.selected == true)
        }
    }

    /**
     * Vehicle rows, used flat for a single department or nested inside DeptAdapter with parent
     * set.
     */
    inner class VehicleAdapter : BaseAbstractAdapter<MonitorGPS, BaseViewHolder>(R.layout.item_pop_home_vehicle) {
        var parent: MonitorGPSList? = null

        override fun convert(helper: BaseViewHolder?, item: MonitorGPS?) {
            if (helper == null || item == null) {
                return
            }
            val element = helper.getView<CheckBox>(R.id.cb_check)
            element.isChecked = item.isChoice == true
            element.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {

                    // A null isChoice counts as unticked, so the first tap selects.
                    item.isChoice = !(item.isChoice ?: false)

                    for (lsV in monitorGPSList?.gpsVehicle.orEmpty()) {
                        if (lsV.vehicleId == item.vehicleId) {
                            lsV.isChoice = item.isChoice
                        }
                    }

                    // Recounts the parent's ticks: all ticked gives 1, some gives 2, none gives 0,
                    // and the department list is refreshed only when the state changed. Example: 2
                    // of 3 ticked gives 2.
                    this@VehicleAdapter.parent?.gpsVehicle?.run {
                        var selected = 0
                        for (it in this) {
                            if (it.isChoice == true) selected += 1
                        }

                        if (selected == size) {
                            if (this@VehicleAdapter.parent?.checkedStatus != 1) {
                                this@VehicleAdapter.parent?.checkedStatus = 1
                                mDeptAdapter.notifyDataSetChanged()
                            }
                        } else if (selected > 0) {
                            if (this@VehicleAdapter.parent?.checkedStatus != 2) {
                                this@VehicleAdapter.parent?.checkedStatus = 2
                                mDeptAdapter.notifyDataSetChanged()
                            }
                        } else {
                            if (this@VehicleAdapter.parent?.checkedStatus != 0) {
                                this@VehicleAdapter.parent?.checkedStatus = 0
                                mDeptAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                    element.isChecked = item.isChoice == true
                    // Each tap sends a single id, as an addition or a removal.
                    if (item.isChoice == true) {
                        syncChoice(item.vehicleId, null)
                    } else {
                        syncChoice(null, item.vehicleId)
                    }
                    reRunVpm()
                }
            })

            val ivArrows = helper.getView<ImageView>(R.id.iv_arrows)
            ivArrows.setImageResource(R.drawable.ic_map_arrow_1)
            when (item.gpsStatus) {
                1 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_1)
                2 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_2)
                3 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_3)
                4 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_4)
                5 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_5)
                6 -> ivArrows.setImageResource(R.drawable.ic_map_arrow_6)
            }
            helper.setText(R.id.tv_vehicle_num, item.vehicleNo)
                    .setText(R.id.tv_vehicle_nums, item.vehicleNum)
                    .setOnClickListener(R.id.ll_item) {
                        // Only ticked vehicles have markers, so an unticked vehicle finds no
                        // snippet match and gets a toast instead of a camera move.
                        if (listVehicleMarkers.isEmpty()) {
                            return@setOnClickListener
                        }
                        for (marker in listVehicleMarkers) {
                            if (marker.snippet == item.vehicleId) {
                                oldMarker = marker
                                mAMap?.moveCamera(CameraUpdateFactory.zoomTo(18f))
                                mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(marker.position))
                                marker.showInfoWindow()
                                mVehiclePopWindow!!.dissmiss()
                                return@setOnClickListener
                            }
                        }
                        ToastUtils.showToastCenter("请先勾选添加")
                        reRunVpm()
                    }
        }
    }

    /**
     * 按网点分组统计车辆并刷新弹窗列表
     */
    fun setOnNumAll(it: List<MonitorGPS>) {
        // Vehicles are grouped by deptName, and onNum becomes "online/total" with statuses 3 and 5
        // not counted online. Example: 5 vehicles, one at status 5, gives "4/5".
        val groupMap = it.groupBy { it.deptName }

        val lists = mutableListOf<MonitorGPSList>()
        for (item in groupMap) {
            var onNum = 0
            item.value.forEach {
                if (it.gpsStatus != 3 && it.gpsStatus != 5) {
                    onNum += 1
                }
            }
            val mDept = MonitorGPSList(
                gpsVehicle = item.value as MutableList<MonitorGPS>,
                deptName = item.key,
                selected = false,
                onNum = "$onNum/${item.value.size}"
            )

            lists.add(mDept)
        }

        // Departments are sorted by name so their order stays the same between refreshes.
        if (lists.size > 1) {
            lists.sortBy { it.deptName }
        }
        //设置车辆已选中数量
        try {
            // count is all ticked vehicles and selectNum the ticked ones online; each department
            // gets checkedStatus 1 when all its vehicles are ticked, 2 when some are, 0 when none
            // are.
            var count = 0
            var selectNum = 0
            for (mDept in lists) {
                var countLevel2 = 0
                for (mV in mDept.gpsVehicle!!) {
                    if (mV.isChoice == true) {
                        count++
                        countLevel2++
                        if (mV.gpsStatus != 3 && mV.gpsStatus != 5) {
                            selectNum++
                        }
                    }
                }
                if (countLevel2 == mDept.gpsVehicle!!.size) {
                    mDept.checkedStatus = 1
                } else if (countLevel2 > 0) {
                    mDept.checkedStatus = 2
                } else {
                    mDept.checkedStatus = 0
                }
            }
            tv_yx?.visibility = View.VISIBLE
            tv_yx?.text = "已选 $selectNum / $count"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The first call adopts the new list. Later calls compare it with oldListDeptData so a
        // refresh does not needlessly reset the popup.
        if (oldListDeptData.isEmpty()) {
            oldListDeptData = lists


            if (lists.size == 1) {
                pop_rv_data!!.adapter = mVehicleAdapter
                mVehicleAdapter.setNewData(oldListDeptData[0].gpsVehicle)
            } else {
                pop_rv_data!!.adapter = mDeptAdapter
                mDeptAdapter.setNewData(oldListDeptData)
            }
        } else {
            // A different department count replaces the list and may switch between the two
            // adapters.
            if (oldListDeptData.size != lists.size) {
                oldListDeptData = lists
                if (lists.size == 1) {
                    pop_rv_data!!.adapter = mVehicleAdapter
                    if (mVehicleAdapter.data != oldListDeptData[0].gpsVehicle) {
                        mVehicleAdapter.setNewData(oldListDeptData[0].gpsVehicle)
                    } else {
                        mVehicleAdapter.notifyDataSetChanged()
                    }
                } else {
                    pop_rv_data!!.adapter = mDeptAdapter
                    if (mDeptAdapter.data != oldListDeptData) {
                        mDeptAdapter.setNewData(oldListDeptData)
                    } else {
                        mDeptAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                //网点相同时只更新状态，不替换列表
                var flagHaveNotContains = true
                // Same count: ListCompareUtil.myListContainsChild checks each new department
                // against the old list. If all match, the old objects are patched in place, so
                // each department's expansion state survives.
                lists.forEach() {
                    if (!ListCompareUtil.myListContainsChild(oldListDeptData, it)) {
                        flagHaveNotContains = false
                    }
                }

                if (flagHaveNotContains) {
                    var needUpdate = false
                    // Copies checkedStatus per department and gpsStatus and isChoice per vehicle,
                    // and notifies only when something differed.
                    oldListDeptData.forEach() { mDept ->
                        val checkDept = groupMap[mDept.deptName]!!
                        val netData = lists.find { it.deptName == mDept.deptName }
                        if (netData != null) {
                            if (mDept.checkedStatus != netData.checkedStatus) {
                                mDept.checkedStatus = netData.checkedStatus
                                needUpdate = true
                            }
                        }
                        mDept.gpsVehicle!!.forEach { myVehicle ->
                            val checkVehicle = checkDept.find { it.vehicleId == myVehicle.vehicleId }
                            if (checkVehicle != null) {
                                if (myVehicle.gpsStatus != checkVehicle.gpsStatus || myVehicle.isChoice != checkVehicle.isChoice) {
                                    myVehicle.gpsStatus = checkVehicle.gpsStatus
                                    myVehicle.isChoice = checkVehicle.isChoice
                                    needUpdate = true
                                }
                            }
                        }
                    }

                    if (needUpdate) {
                        if (oldListDeptData.size == 1) {
                            mVehicleAdapter.notifyDataSetChanged()
                        } else {
                            mDeptAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Otherwise the new list replaces the old and expansion resets, since new
                    // departments start with selected false.
                    oldListDeptData = lists
                    if (lists.size == 1) {
                        pop_rv_data!!.adapter = mVehicleAdapter
                        if (mVehicleAdapter.data != oldListDeptData[0].gpsVehicle) {
                            mVehicleAdapter.setNewData(oldListDeptData[0].gpsVehicle)
                        } else {
                            mVehicleAdapter.notifyDataSetChanged()
                        }
                    } else {
                        pop_rv_data!!.adapter = mDeptAdapter
                        if (mDeptAdapter.data != oldListDeptData) {
                            mDeptAdapter.setNewData(oldListDeptData)
                        } else {
                            mDeptAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces entries of monitorGPSList by vehicleId with objects from it; vehicles missing from
     * the update stay as they were and ids only in the update are ignored. With refreshSelection
     * false the old isChoice is first copied onto the incoming object. The merged list then drives
     * setOnNumAll.
     */
    fun setOnNumSelected(it: List<MonitorGPS>, refreshSelection: Boolean) {
        if (monitorGPSList?.gpsVehicle == null) return

        //用新数据替换车辆信息，refreshSelection为false时保留原有勾选状态
        for (i in 0 until monitorGPSList!!.gpsVehicle!!.size) {
            getVehicleGPSInList(it, monitorGPSList!!.gpsVehicle!![i].vehicleId)?.run {
                if (!refreshSelection) {
                    this.isChoice = monitorGPSList!!.gpsVehicle!![i].isChoice
                }
                monitorGPSList!!.gpsVehicle!![i] = this
            }
        }

        setOnNumAll(monitorGPSList!!.gpsVehicle!!)
    }

    fun setVehicleMarkersData(it: List<MonitorGPS>, refreshSelection: Boolean) {
        // Markers below come from the incoming list; since the merge stores these same objects,
        // they already carry the kept ticks when refreshSelection is false.
        setOnNumSelected(it, refreshSelection)
        // The snippet of a marker whose info window is open is kept so that window can be reopened
        // after the rebuild.
        var temID = ""
        for (marker in listVehicleMarkers) {
            if (marker.isInfoWindowShown) {
                temID = marker.snippet.toString()
            }
            marker.remove()
        }
        listVehicleMarkers.clear()
        mListVehicleMonitorGPS.clear()
        // Ticked vehicles feed the info list and the subscription ids.
        for (itx in it) {
            if (itx.isChoice == true) {
                mListVehicleMonitorGPS.add(itx)
                vehicleIdList.add(itx.vehicleId)
            }
        }
        listMonitorGPSinit()


        if (it.isNotEmpty()) {
            // With vehicles on the map the phone location layer is hidden.
            mAMap?.isMyLocationEnabled = false //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位（默认是false）
            for (item in it) {
                //只显示已勾选的车辆
                if (item.isChoice == true) {
                    val marker = addMarkerThisVehicle(
                        item.vehicleId,
                        if (item.latGd == -1.0) 0.0 else item.latGd,
                        if (item.lngGd == -1.0) 0.0 else item.lngGd,
                        item.speed,
                        if (!Utils.isNullAndT(item.vehicleNum)) item.vehicleNum.toString() else item.vehicleNo,
                        getMsg(item.vehicleNo, item.state, item.info),
                        item.gpsStatus,
                        item.direct.toFloat()
                    )
                    listVehicleMarkers.add(marker)
                }
            }
            // Fits all vehicle and load entries once, then clears firstLoadLocation so later
            // refreshes keep the user's view.
            if (firstLoadLocation) {
                val builder = LatLngBounds.Builder()
                for (mGps in mListMonitorGPS) {
                    builder.include(
                        LatLng(
                            if (mGps.latGd == -1.0) 0.0 else mGps.latGd,
                            if (mGps.lngGd == -1.0) 0.0 else mGps.lngGd
                        )
                    )
                }
                val latBounds = builder.build()
                //移动到视野正中心位置
                mAMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        latBounds,
                        resources.getDimension(R.dimen.dp_50).toInt(),
                        resources.getDimension(R.dimen.dp_50).toInt(),
                        resources.getDimension(R.dimen.dp_100).toInt(),
                        resources.getDimension(R.dimen.dp_50).toInt()
                    )
                )
                firstLoadLocation = false
            }
        } else {
            if (firstLoadLocation) {
                firstLoadLocation = false
                //移动到当前定位
                mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(myLatitude, myLongitude)))
            }
            // android 6.0 以后需要动态获取权限。
            if (UserPreferenceLogin.getSettingBoolean(requireContext(), "first_location_permission")) {
                // The permission prompt runs once per stored first_location_permission flag. While
                // the update dialog shows it returns before clearing the flag, so a later call
                // tries again.
                val updateDialog = (requireActivity() as MainActivity).updateDialog
                if (updateDialog != null && updateDialog.isShowing) {
                    return
                }
                doAfterPermission(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 503, object : BaseActivity.OnRequestPermissionCallBack {
                        // On grant, firstMyPhoneLocation is raised so the next fix recentres the
                        // camera.
                        override fun onSuccess(requestCode: Int, perms: List<String>) {
                            mlocationClient!!.startLocation()
                            mAMap?.isMyLocationEnabled = true //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位（默认是false）
                            firstMyPhoneLocation = true
                            firstLoadLocation = false
                        }

                        override fun onFailure(requestCode: Int, perms: List<String>) {
                        }
                    }
                )

                UserPreferenceLogin.setSettingBoolean(requireContext(), "first_location_permission", false)
            }
        }
        // Reopens the info window that was open before the rebuild and centres on that vehicle.
        if (!listVehicleMarkers.isEmpty()) {
            for (marker in listVehicleMarkers) {
                //恢复刷新前已展开的信息窗
                if (marker.snippet.toString() == temID) {
                    marker.showInfoWindow()
                    mAMap?.animateCamera(CameraUpdateFactory.changeLatLng(marker.position))
                }
            }
        }
    }

    /**
     * First vehicle with the given id, or null when none matches.
     */
    fun getVehicleGPSInList(list: List<MonitorGPS>, id: String): MonitorGPS? {
        return list.find { it.vehicleId == id }
    }

    /**
     * Pushed GPS data arrives here on the main thread and redraws the markers while keeping the
     * local ticks, since refreshSelection is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNetworkData(mMainGpsEventBusData: MainGpsEventBusData) {
        setVehicleMarkersData(mMainGpsEventBusData.data, false)
    }
}
