/*
 * Shows a map screen that draws live vehicle markers, load and unload place markers and electronic
 * fences, plus a message carousel, an alert panel and a task badge. initData starts view-model
 * requests and posts a socket request event. Results come back through the LiveData observers in
 * startObserve and through onEventNetworkData, and they end in setVehicleMarkersData,
 * setLoadMarkers or setMonitorFence. Both marker methods rebuild mListMarkerGPS as vehicle entries
 * followed by load entries and give it to a new InfoWinAdapter, so whichever runs last sees the
 * latest of both lists. A 5-second handler loop repeats the GPS request. The flags isResumeInit,
 * firstLoadLocation and firstMyPhoneLocation decide when the camera may move and when initView and
 * initData do their work.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.bumptech.glide.Glide
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.MainGpsEventBusData
import com.norverex.assistant.mp.data.datas.MonitorFenceBean
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.datas.MonitorGPSBeanBean
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.customviews.PopwinX
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskScheduleActivity
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.SocketSendEBData
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.InfoWinAdapter
import com.zhpan.indicator.IndicatorView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * The listener interfaces are wired up in init, which registers this fragment for camera changes,
 * map clicks, my-location changes, geocode results and location client fixes.
 */
class MonitoringTabFragment : XBaseFragment<MonitorViewModel>(), GeocodeSearch.OnGeocodeSearchListener,
    AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener,
    AMapLocationListener {

    //调度任务数量
    var depatchVehicleCount: Int = 0
    /**
     * Created in init with this fragment as its result listener.
     */
    private var geocodeSearch: GeocodeSearch? = null

    //地图
    private var mAMap: AMap? = null
    /**
     * False until the first run of the 5-second runnable sets it to true. After that, initView
     * returns at once, setLoadMarkers no longer moves the camera, and onLocationChanged no longer
     * centers on the phone.
     */
    var isResumeInit: Boolean = false

    //自己位置
    var myLatitude: Double = 0.0
    var myLongitude: Double = 0.0
    lateinit var myLocationStyle: MyLocationStyle
    /**
     * Created in init with a 2000 ms high-accuracy interval and destroyed in onDestroy.
     */
    private var mlocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null

    //信息窗口适配
    var mInfoWinAdapter: InfoWinAdapter? = null

    //消息提醒数据
    var mAlertDatas: NewMessageAlertDatas? = null

    //第一次全部显示首屏
    var firstMyPhoneLocation = true
    /**
     * Cleared after the first fit over vehicle markers, or when the first vehicle list arrives
     * empty. initData checks it together with isResumeInit.
     */
    var firstLoadLocation = true

    /**
     * Holds vehicle entries first and load entries after them. Each entry carries the same snippet
     * string as its map marker, so the two can be matched.
     */
    var mListMarkerGPS: MutableList<MonitorGPS> = mutableListOf()
    /**
     * Stores the list passed to setVehicleMarkersData itself, not a copy.
     */
    var mListVehicleMarkerGPS: MutableList<MonitorGPS> = mutableListOf()
    var mListLoadMarkerGPS: MutableList<MonitorGPS> = mutableListOf()
    /**
     * Filled in parallel with mListLoadMarkerGPS. Entries have the same coordinates and snippet
     * but carry the drag hint text instead of the address name.
     */
    var mListLoadMarkerGPSTips: MutableList<MonitorGPS> = mutableListOf()
    var listTodayLocData: List<TodayLocData> = mutableListOf()
    var listMonitorFenceBean: List<MonitorFenceBean> = mutableListOf()

    /**
     * Flipped by animationListener each time an in or out animation ends.
     */
    var isShowPop = true
    override fun providerVMClass(): Class<MonitorViewModel> = MonitorViewModel::class.java
    /**
     * Redraws the pop panel at once only while the fragment is attached. Otherwise the stored data
     * is picked up by loadPopx in the next onResume.
     */
    fun setBundleData(mAlertDatas: NewMessageAlertDatas) {
        this.mAlertDatas = mAlertDatas
        if (isAdded == true) {
            loadPopx()
        }

    }

    /**
     * Every observer first dismisses the progress dialog, so any result or error ends a pending
     * showProgressDialog.
     */
    override fun startObserve() {
        mViewModel.mMonitorGPSList.observe(this@MonitoringTabFragment, Observer {
            // A null gpsVehicle is handled as an empty list. Old vehicle markers are still
            // removed, and the empty-list path runs: centering on the phone and the one-time
            // permission prompt.
            if (it.gpsVehicle == null) {
                setVehicleMarkersData(arrayListOf())
            }
            it.gpsVehicle?.let { it1 -> setVehicleMarkersData(it1) }
        })
        // After a location update succeeds, today's locations are fetched again so the load
        // markers are redrawn from the new data.
        mViewModel.mUpdateLoc.observe(this@MonitoringTabFragment, Observer {
            dismissProgressDialog()
            showToastMessage("操作成功")
            initTodayLoc()
        })
        mViewModel.mSecurityAccDayBean.observe(this@MonitoringTabFragment, Observer {
            dismissProgressDialog()
            setAccDay(it)
        })
        mViewModel.mMonitorFenceBean.observe(this@MonitoringTabFragment, Observer {
            dismissProgressDialog()
            setMonitorFence(it)
        })
        mViewModel.mListTodayLocData.observe(this@MonitoringTabFragment, Observer {
            dismissProgressDialog()
            // The field must be set before setLoadMarkers runs, because that method reads
            // listTodayLocData and not the observed value.
            listTodayLocData = it
            setLoadMarkers()
        })
        mViewModel.mNoticeMsgData1.observe(this@MonitoringTabFragment, Observer {
            dismissProgressDialog()
            if (it.records.size > 0) {
                setVpData(it.records)
                requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.GONE
            }

        })
        mViewModel.errMsg.observe(this@MonitoringTabFragment, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
        // On a location-loading error, the load markers are redrawn from the previous
        // listTodayLocData. This also rebuilds the combined info-window list.
        mViewModel.errMsgLoc.observe(this@MonitoringTabFragment, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
                //这里也添加一下
                setLoadMarkers()
            }
        })
    }

    /**
     * Removes every old load marker, then parses the load and unload coordinates of each
     * TodayLocData. Each parsable point adds one map marker, one info entry and one hint entry,
     * all sharing a snippet. Points that cannot be parsed are skipped. The combined list and
     * adapter are then rebuilt, and the camera is fitted to all entries only before the first
     * 5-second tick.
     */
    fun setLoadMarkers() {
        //装卸车标记在这里绘制
        mListLoadMarkerGPS.clear()
        mListLoadMarkerGPSTips.clear()
        // The markers must be removed from the map before the list is cleared. Otherwise they
        // would stay drawn with no reference left to remove them.
        for (remark in listLoadMarkers) {
            remark.remove()
        }
        listLoadMarkers.clear()

        listTodayLocData.forEach {
            //装车地址非空才绘制，能解析成功
            var mLatLng: LatLng? = getLatLngData(it.loadAddress)
            if (mLatLng != null) {
                // The snippet is "123,<depatchVehicleId>,<loadId>". For example, dispatch "D7"
                // with load "L3" gives "123,D7,L3". Unload points use the prefix 124 and unloadId
                // instead.
                var mSnippet = "123," + it.depatchVehicleId + "," + it.loadId
                addMarkerLoad(it.loadCustomerName, "1", mLatLng, mSnippet)
                // Positional constructor: the snippet is the 6th argument, the address name the
                // 8th, latitude the 14th, longitude the 16th and customer name the 18th. All other
                // slots are null or 0.0, except the fixed 1992 and the final true, which are the
                // same for every load and unload entry.
                mListLoadMarkerGPS.add(
                    MonitorGPS(
                        null,
                        null,
                        null,
                        null,
                        null,
                        mSnippet,
                        null,
                        it.loadAddressName,
                        null,
                        null,
                        null,
                        null,
                        1992,
                        mLatLng.latitude,
                        0.0,
                        mLatLng.longitude,
                        0.0,
                        it.loadCustomerName,
                        0.0,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        true
                    )
                )
                // Uses the same snippet and position as the entry above, but the text is the drag
                // hint. This list is not passed to InfoWinAdapter here.
                mListLoadMarkerGPSTips.add(
                    MonitorGPS(
                        null,
                        null,
                        null,
                        null,
                        null,
                        mSnippet,
                        null,
                        "长按后拖动可移动装车地位置",
                        null,
                        null,
                        null,
                        null,
                        1992,
                        mLatLng.latitude,
                        0.0,
                        mLatLng.longitude,
                        0.0,
                        it.loadCustomerName,
                        0.0,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        true
                    )
                )
            }
            // Handled independently of the load point, so a record with only one parsable address
            // still gets that one marker.
            var mLatLng2: LatLng? = getLatLngData(it.unloadAddress)
            if (mLatLng2 != null) {
                var mSnippet2 = "124," + it.depatchVehicleId + "," + it.unloadId
                //卸车地址非空才绘制，能解析成功
                addMarkerLoad(it.unloadCustomerName, "2", mLatLng2, mSnippet2)
                mListLoadMarkerGPS.add(
                    MonitorGPS(
                        null,
                        null,
                        null,
                        null,
                        null,
                        mSnippet2,
                        null,
                        it.unloadAddressName,
                        null,
                        null,
                        null,
                        null,
                        1992,
                        mLatLng2.latitude,
                        0.0,
                        mLatLng2.longitude,
                        0.0,
                        it.unloadCustomerName,
                        0.0,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        true
                    )
                )
                mListLoadMarkerGPSTips.add(
                    MonitorGPS(
                        null,
                        null,
                        null,
                        null,
                        null,
                        mSnippet2,
                        null,
                        "长按后拖动可移动卸车地位置",
                        null,
                        null,
                        null,
                        null,
                        1992,
                        mLatLng2.latitude,
                        0.0,
                        mLatLng2.longitude,
                        0.0,
                        it.unloadCustomerName,
                        0.0,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        0.0,
                        null,
                        null,
                        null,
                        null,
                        true
                    )
                )
            }
        }
        // Vehicles come first, then load entries. This is the same order setVehicleMarkersData
        // uses.
        mListMarkerGPS.clear()
        mListMarkerGPS.addAll(mListVehicleMarkerGPS)
        mListMarkerGPS.addAll(mListLoadMarkerGPS)


        // activity!! requires the fragment to be attached when the data arrives.
        mInfoWinAdapter = InfoWinAdapter(activity!!, mListMarkerGPS)
        mAMap?.setInfoWindowAdapter(mInfoWinAdapter)

        // The bounds include vehicle entries as well as load entries, so the fit covers everything
        // that is drawn.
        var builder =LatLngBounds.Builder()
        for (it in mListMarkerGPS) {
            builder.include(LatLng(it.latGd,it.lngGd))
        }
        var bounds:LatLngBounds=builder.build()
        if (isResumeInit == false) {
            // The padding order is left, right, top, bottom. The top gets dp_100 and the other
            // three sides get dp_50.
            mAMap?.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                resources.getDimension(R.dimen.dp_50).toInt(),
                resources.getDimension(R.dimen.dp_50).toInt(),
                resources.getDimension(R.dimen.dp_100).toInt(),
                resources.getDimension(R.dimen.dp_50).toInt()))
        }
    }

    /**
     * Parses "latitude,longitude". For example, "31.23,121.47" gives LatLng(31.23, 121.47), and
     * parts after the second are ignored. It returns null for a null or empty value, fewer than
     * two parts, or a non-numeric part, because the index and number errors are caught.
     */
    fun getLatLngData(address: String?): LatLng? {
        if (Utils.isNull(address)) {
            return null
        }
        try {
            var list = address!!.split(",")
            val mLat = list[0].toDouble()
            val mLng = list[1].toDouble()
            return LatLng(mLat, mLng)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Adds overlays for each fence and stores the parsed points back into the bean's latLngs.
     * electronicFence is a JSON array of [lng, lat] pairs. For example, "[[121.47,31.23]]" gives
     * LatLng(31.23, 121.47), which is the reverse of the order getLatLngData expects.
     */
    private fun setMonitorFence(it: List<MonitorFenceBean>) {
        listMonitorFenceBean = it
        it.forEach {
            val mLatLngs: MutableList<LatLng> = mutableListOf()
            val electronicFence = it.electronicFence
            val mJSONArray = JSONArray(electronicFence)
            val length = mJSONArray.length()
            for (i in 0 until length) {
                // Each element is turned back into text and parsed again as its own two-number
                // array.
                val mRegion = mJSONArray.get(i).toString()
                val latLng = JSONArray(mRegion)
                // Index 1 holds latitude and index 0 holds longitude.
                val lat: Double = latLng.getDouble(1)
                val lng: Double = latLng.getDouble(0)
                val eachLatLng = LatLng(lat, lng)
                mLatLngs.add(eachLatLng)
            }
            it.latLngs = mLatLngs

            val b2 = R.color.util_red_trans
            val fillRed = ContextCompat.getColor(this.requireContext(), b2)

            val r2 = R.color.util_blue_trans
            val fillBlue = ContextCompat.getColor(this.requireContext(), r2)
            val strokeBlue = ContextCompat.getColor(this.requireContext(), R.color.c3ea6fb)
            val strokeRed = ContextCompat.getColor(this.requireContext(), R.color.util_red)
            // The red stroke and fill are used only for areaType 0. Any other value, including
            // null, gets the blue pair.
            val finalStrokeColor = if (it.areaType == 0) strokeRed else strokeBlue

            //0=红色警戒围栏，其他=蓝色围栏
            val finalFillColor = if (it.areaType == 0) fillRed else fillBlue

            // Type 1 is drawn as a polygon with a 2f stroke, type 2 as a circle, and type 3 as a
            // polygon with a 1f stroke. Any other fenceType parses the points but draws nothing.
            when (it.fenceType) {
                1 -> {
                    mAMap?.addPolygon(
                        PolygonOptions()
                            .addAll(it.latLngs)
                            .fillColor(finalFillColor)
                            .strokeColor(finalStrokeColor)//线的颜色
                            .strokeWidth(2f)//线宽
                    )
                }
                2 -> {
                    // Circles ignore latLngs and use center, also in [lng, lat] order, plus
                    // radius. Any number format error or a null radius is swallowed by the
                    // catches, so that fence is simply not drawn.
                    if (it.center != null && it.center!!.isNotEmpty()) {
                        try {
                            //            circle
                            val lat: Double = it.center!![1].toDouble()
                            val lng: Double = it.center!![0].toDouble()
                            val latLngCenter = LatLng(lat, lng)

                            try {
                                mAMap?.addCircle(
                                    CircleOptions()
                                        .center(latLngCenter)
                                        .radius(it.radius!!.toDouble())
                                        .fillColor(finalFillColor)
                                        .strokeColor(finalStrokeColor)
                                        .strokeWidth(2f)
                                )
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                    }

                }
                3 -> {
                    //            polyGon
                    mAMap?.addPolygon(
                        PolygonOptions()
                            .addAll(it.latLngs)
                            .fillColor(finalFillColor)
                            .strokeColor(finalStrokeColor)//线的颜色
                            .strokeWidth(1f)//线宽
                    )

                }
            }
        }
    }

    private fun setAccDay(resultAccDay: SecurityAccDayBean) {
        requireView().findViewById<TextView>(R.id.tv_acc_day).text = "安全 ${resultAccDay.safeDate} 天"
    }

    val handler = Handler()
    /**
     * Each run marks isResumeInit, requests GPS over the socket event and reposts itself after
     * 5000 ms. The loop continues until onDestroy removes it.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            //每5秒执行一次
            isResumeInit = true
            initGPSData()
            handler.postDelayed(this, 5000);
        }
    }

    var num = 0
    /**
     * Once started, it calls initGPSData and reposts while num++ < 5. That is true for num 0 to 4,
     * so a run started with num at 0 calls initGPSData six times, one second apart.
     */
    var runnableGpsFirst: Runnable = object : Runnable {
        override fun run() {
            //每秒执行一次，次数有限
            initGPSData()
            if (num++ < 5) {
                handler.postDelayed(this, 1000)
            }
        }
    }


    val handler1 = Handler()
    /**
     * A one-shot runnable posted by initData. It fills the carousel from the socket message cache
     * 5 seconds later.
     */
    var runnable1: Runnable = object : Runnable {
        override fun run() {
            setVpData(CacheDataUtilsKotlin.getSocketMsgCache())
        }
    }

    lateinit var loadAnimationIn: Animation
    lateinit var loadAnimationOut: Animation

    /**
     * 开启关闭动画
     */
    private var animationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            if (isShowPop) {
            } else {
            }
            isShowPop = !isShowPop
        }
    }

    var locationString: String = ""
    /**
     * Returns once isResumeInit is true. The EventBus registration here is paired with the
     * unregister in onDestroy.
     */
    override fun initView() {
        if (isResumeInit) {
            return
        }
        //初始化只需要一次，其他操作是不需要初始化的
        onResumeInitData = true
        EventBus.getDefault().register(this)
        requireView().findViewById<LinearLayout>(R.id.linear_msg).bringToFront()
        // Starts the 5-second GPS loop. Its first run is what sets isResumeInit.
        handler.postDelayed(runnable, 5000);
        this@MonitoringTabFragment.loadAnimationIn =
            AnimationUtils.loadAnimation(this@MonitoringTabFragment.requireActivity(), R.anim.common_in);
        this@MonitoringTabFragment.loadAnimationOut =
            AnimationUtils.loadAnimation(this@MonitoringTabFragment.requireActivity(), R.anim.common_out);
        loadAnimationIn.setAnimationListener(animationListener)
        loadAnimationOut.setAnimationListener(animationListener)
        requireView().findViewById<RelativeLayout>(R.id.rl_task).visibility = View.GONE

        requireView().findViewById<Button>(R.id.btn_click).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (isShowPop) {
                } else {
                }
            }

        })
        // The map is made visible only after the view has been laid out. It is skipped if the
        // fragment has lost its activity by then.
        requireView().findViewById<MapView>(R.id.mMapView).post {
            if (activity == null) {
                return@post
            }
            requireView().findViewById<MapView>(R.id.mMapView).visibility = View.VISIBLE
        }
        // Standard and satellite turn traffic off. The traffic option switches to MAP_TYPE_NAVI
        // and turns traffic on.
        requireView().findViewById<RadioButton>(R.id.RadioButton_standard).setOnClickListener {
            mAMap?.mapType = AMap.MAP_TYPE_NORMAL//矢量地图模式
            mAMap?.isTrafficEnabled = false // 显示实时交通状况
        }
        requireView().findViewById<RadioButton>(R.id.RadioButton_satellite).setOnClickListener {
            mAMap?.mapType = AMap.MAP_TYPE_SATELLITE
            mAMap?.isTrafficEnabled = false // 显示实时交通状况
        }
        requireView().findViewById<RadioButton>(R.id.RadioButton_traffic).setOnClickListener {
            mAMap?.mapType = AMap.MAP_TYPE_NAVI
            mAMap?.isTrafficEnabled = true // 显示实时交通状况
        }

        requireView().findViewById<ImageView>(R.id.iv_my_location).setOnClickListener(MyLocationClickListener(this))

        // 添加今日调度点击事件
        requireView().findViewById<LinearLayout>(R.id.ll_task).setOnClickListener {
            val shapeAlert = requireView().findViewById<TextView>(R.id.tv_shape_alert)
            if (shapeAlert != null && shapeAlert.visibility == View.VISIBLE) {
                // 跳转到"我的任务"界面
                val intent = Intent(context, MyTaskActivity::class.java)
                requireContext().startActivity(intent)
            } else {
                // 跳转到"今日调度"界面
                val intent = Intent(
                    context,
                    MyTaskScheduleActivity::class.java
                )
                requireContext().startActivity(intent)
            }
        }

    }

    /**
     * Skips only when isResumeInit is false and firstLoadLocation is already false. For example,
     * if the first vehicle list has arrived but no 5-second tick has run yet, a repeat call does
     * nothing.
     */
    override fun initData() {
        if (!isResumeInit && firstLoadLocation == false) {
            return
        }
        //标记点位
        initGPSData()
        //装卸车坐标 在这监听
        initTodayLoc()
        //安全生产天数
        checkProcessAccDay()
        //电子围栏
        checkMonitorFence()
        //5秒后刷新消息轮播
        handler1.postDelayed(runnable1, 5000);

        // The vehicle list requested over HTTP comes back through the mMonitorGPSList observer,
        // alongside the socket path.
        initHttpGpsData()
    }

    /**
     * Only posts the request event. The vehicle data this fragment draws arrives separately
     * through onEventNetworkData.
     */
    fun initGPSData() {
        EventBus.getDefault().post(SocketSendEBData("sendMainGps"))
    }

    fun initHttpGpsData() {
        mViewModel.gpsNetVehicleData()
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
     * Shows the progress dialog. The mUpdateLoc observer dismisses it, shows a toast and reloads
     * today's locations.
     */
    fun mapUpdateLoc(
        depatchVehicleId: String,
        loadId: String?,
        loadAddress: String?,
        loadAddressName: String?,
        unloadId: String?,
        unloadAddress: String?,
        unloadAddressName: String?
    ) {
        showProgressDialog()
        mViewModel.mapUpdateLoc(
            depatchVehicleId,
            loadId,
            loadAddress,
            loadAddressName,
            unloadId,
            unloadAddress,
            unloadAddressName
        )
    }

    override fun getContentView(): Int {
        return R.layout.fragment_moitoringtab
    }

    /**
     * Only vehicleNo and state are used, joined by a newline, and info is not read. For example,
     * ("A123", "停车", x) gives "A123\n停车".
     */
    fun getMsg(vehicleNo: String, state: String, info: String): String {
        return "$vehicleNo\n${state}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setTitleBarBackgroud(requireActivity())
        StatusBarCompat.setStatusBarColor(
            requireActivity(),
            resources.getColor(R.color.beijingtouming),
            true
        )
    }

    /**
     * MapView.onCreate must run before init reads map from it. Any exception it throws is
     * swallowed, and init still runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //必须回调这个mMapView.onCreate(savedInstanceState)
        try {
            requireView().findViewById<MapView>(R.id.mMapView).onCreate(savedInstanceState);// 此方法必须重写
        } catch (e: Exception) {
        }
        init()
    }

    /**
     * The starting zoom is 4. The accuracy circle is made invisible with fully transparent stroke
     * and fill. Location updates from the client are requested every 2000 ms.
     */
    internal fun init() {
        if (mAMap != null) {
            return;
        }
        mAMap = requireView().findViewById<MapView>(R.id.mMapView).map;
        //获取地图控制器
        val mUiSettings: UiSettings? = mAMap?.uiSettings; //获取地图UI设置类对象;
        mUiSettings?.setRotateGesturesEnabled(false);  //是否允许旋转
        mAMap?.setOnCameraChangeListener(this);//注册监听地图发生变化
        mAMap?.setOnMapClickListener(this);//地图点击监听
        mAMap?.moveCamera(CameraUpdateFactory.zoomTo(4f));
        // 定位蓝点样式
        myLocationStyle = MyLocationStyle()
        myLocationStyle.run {
            myLocationType(5)
            strokeColor(Color.argb(0, 0, 0, 0))//设置定位蓝点精度圆圈边框颜色的方法
            radiusFillColor(Color.argb(0, 0, 0, 0))//设置定位蓝点精度圆圈填充色的方法
        }
        mAMap?.setMyLocationStyle(myLocationStyle);
        //设置我的位置按钮
        mAMap?.uiSettings?.isMyLocationButtonEnabled = false
        // 显示我的位置，往往需要配合myLocationStyle一起使用
        mAMap?.setMyLocationEnabled(true);
        //设置UI缩放按钮
        mAMap?.uiSettings?.isZoomControlsEnabled = false;
        mAMap?.uiSettings?.isTiltGesturesEnabled = false//不允许发生倾斜
        //获取地址
        geocodeSearch = GeocodeSearch(requireActivity());
        geocodeSearch?.setOnGeocodeSearchListener(this);
        mAMap?.setOnMyLocationChangeListener(this)
        mAMap?.setOnMarkerClickListener(markerClickListener)
        //高德自己的
        mlocationClient = AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption!!.setInterval(2000);
        //设置定位参数
        mlocationClient!!.setLocationOption(mLocationOption)
        mlocationClient!!.startLocation();//启动定位


        //设置定位监听
        mlocationClient!!.setLocationListener(this)
        //设置拖拽标记监听
        mAMap?.setOnMarkerDragListener(markerDragListener)

    }

    /**
     * Builds one page per Record32, showing title, content and redirect2. New close and jump
     * listeners are created on every bind, and the jump listener gets the position and holder.
     */
    inner class BaseAdapterVp2(var datas: List<Record32>) :
        RecyclerView.Adapter<BaseAdapterVp2.BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_ts,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.textView1.text = datas[position].title
            holder.textView2.text = datas[position].content
            holder.textView3.text = datas[position].redirect2
            holder.tv_close.setOnClickListener(TvCloseClickListener(this@BaseAdapterVp2))
            holder.textView3.setOnClickListener(TvJumpClickListener(this@BaseAdapterVp2, position, holder))
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var textView1: TextView
            var textView2: TextView
            var textView3: TextView
            var tv_close: TextView

            /**
             * The four views are looked up once per holder, not on every bind.
             */
            init {
                textView1 = view.findViewById<View>(R.id.tv_title) as TextView
                textView2 = view.findViewById<View>(R.id.tv_content) as TextView
                textView3 = view.findViewById<View>(R.id.tv_jump) as TextView
                tv_close = view.findViewById<View>(R.id.tv_close) as TextView
            }
        }
    }

    /**
     * An empty list hides the strip and returns. Otherwise a new adapter replaces the old one on
     * every call.
     */
    private fun setVpData(data: List<Record32>) {
        //没有就不显示
        if (data.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.GONE
            return
        } else {
            requireView().findViewById<LinearLayout>(R.id.linear_msg).visibility = View.VISIBLE
        }

        requireView().findViewById<ViewPager2>(R.id.vp_2).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        val vp = BaseAdapterVp2(data)
        requireView().findViewById<ViewPager2>(R.id.vp_2).adapter = vp
        requireView().findViewById<IndicatorView>(R.id.indicator_view)
            .setSliderColor(R.color.blue, R.color.red_btn_bg_color)
            .setSliderWidth(resources.getDimension(R.dimen.dp_8))
            .setSliderHeight(resources.getDimension(R.dimen.dp_8))
            .setSlideMode(3)
            .setIndicatorStyle(4)
            .setupWithViewPager(requireView().findViewById<ViewPager2>(R.id.vp_2));
        // The swipe hint appears only while the "firstshow" setting is not "1" and there is more
        // than one page. It saves "1" at the same time. For example, the first call with three
        // pages shows the hint, and every later call hides it.
        if (UserPreference.getSettingString(requireContext(),"firstshow")!= "1" && data.size >1){
            UserPreference.setSettingString(requireContext(),"firstshow","1")
            requireView().findViewById<ImageView>(R.id.iv_go_right).visibility=View.VISIBLE
            Glide.with(requireContext()).load(R.drawable.img_goto_right).into(requireView().findViewById<ImageView>(R.id.iv_go_right))
            requireView().findViewById<ImageView>(R.id.iv_go_right).bringToFront()

        }else{
            requireView().findViewById<ImageView>(R.id.iv_go_right).visibility=View.GONE
        }

    }

    private var oldMarker: Marker? = null


    /**
     * 对marker标注点点击响应事件
     */
    val markerClickListener: AMap.OnMarkerClickListener =
        AMap.OnMarkerClickListener { marker ->
            oldMarker = marker
            //已显示则隐藏消息气泡，否则移到该点并显示
            if (marker != null) {
                if (marker.isInfoWindowShown) {
                    marker.hideInfoWindow()
                } else {
                    mAMap?.moveCamera(CameraUpdateFactory.changeLatLng(marker.position))
                    marker.showInfoWindow()
                }
            }
            true
        }


    /**
     * 监听拖动标记事件
     */
    var markerDragListener: AMap.OnMarkerDragListener = MarkerDragListener(this)

    var latitude: String = ""
    var longitude: String = ""

    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.mMapView)?.onDestroy();
        super.onDestroyView()
    }

    /**
     * Removes all three posted runnables and unregisters from EventBus, so no timer or event
     * reaches the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy();
        //请在销毁中调用，以免无法解绑引发错误
        view?.findViewById<MapView>(R.id.mMapView)?.onDestroy();
        if (mlocationClient != null) {
            mlocationClient!!.onDestroy()
        }
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableGpsFirst);
        handler1.removeCallbacks(runnable1)
        EventBus.getDefault().unregister(this);
    }

    /**
     * Renders a layout into the marker icon. Status 1 to 6 chooses the arrow image, and any other
     * status keeps arrow 1. The arrow is rotated by dircetionValue only when speed > 0 or status
     * is 2. The anchor (0.25, 1) places the point a quarter of the way across the bottom edge, and
     * the marker is flat and cannot be dragged.
     */
    private fun addMarkerThisVehicle(
        mSnippet: String?,
        lat: Double,
        lon: Double,
        speed: Double,
        title: String?,
        msg: String,
        status: Int,
        dircetionValue: Float
    ): Marker {
        val viewMarker = layoutInflater.inflate(R.layout.layout_map_marker_info_window, null)
        val targetRootView = viewMarker.findViewById<TextView>(R.id.tv_text)//车牌号
        targetRootView.text = title//标记的车牌号

        //头部箭头旋转角度
        val ivOil = viewMarker.findViewById<ImageView>(R.id.iv_arrow_oil)
        ivOil.setImageResource(R.drawable.ic_map_arrow_1)
        when (status) {
            1 -> ivOil.setImageResource(R.drawable.ic_map_arrow_1)
            2 -> ivOil.setImageResource(R.drawable.ic_map_arrow_2)
            3 -> ivOil.setImageResource(R.drawable.ic_map_arrow_3)
            4 -> ivOil.setImageResource(R.drawable.ic_map_arrow_4)
            5 -> ivOil.setImageResource(R.drawable.ic_map_arrow_5)
            6 -> ivOil.setImageResource(R.drawable.ic_map_arrow_6)
        }
        //行驶中或状态为2时按方向旋转箭头
        if (speed > 0 || status == 2) {
            ivOil.rotation = dircetionValue
        }
        val markIcon = BitmapDescriptorFactory.fromView(viewMarker)
        val options = MarkerOptions().icon(markIcon).position(LatLng(lat, lon)).snippet(mSnippet)
            // 设置Marker覆盖物的锚点比例。
            .anchor(0.25f, 1f)
            .setInfoWindowOffset(-resources.getDimensionPixelSize(R.dimen.dp_4), 0)
            .setFlat(true)
            //marker 是否可以拖动
            .draggable(false);
        return mAMap!!.addMarker(options)
    }

    /**
     * These lists track every marker drawn, so the next refresh can remove the old ones from the
     * map.
     */
    var listLoadMarkers = mutableListOf<Marker>()
    var listVehicleMarkers = mutableListOf<Marker>()

    /**
     * 添加装卸车marker
     *
     * @param mLatlon
     */
    private fun addMarkerLoad(
        name: String?,
        isLoad: String,
        mLatlon: LatLng,
        snippet: String
    ) {
        // The name label is hidden when the name is null or empty. isLoad "1" selects the load
        // icon with green text, and any other value selects the unload icon with orange text.
        val viewMarker = layoutInflater.inflate(R.layout.layout_map_marker_info_window2, null)
        val targetRootView = viewMarker.findViewById<TextView>(R.id.tv_text)
        targetRootView.text = name
        if (Utils.isNull(name)) {
            targetRootView.visibility = View.GONE
        } else {
            targetRootView.visibility = View.VISIBLE
        }
        var icon = 0
        if (isLoad == "1") {
            icon = R.mipmap.icon_map_load_address
            targetRootView.setTextColor(ContextCompat.getColor(requireContext(),R.color.c58AF82))
        } else {
            icon = R.mipmap.icon_map_un_load_address
            targetRootView.setTextColor(ContextCompat.getColor(requireContext(),R.color.cEC6630))
        }
        val lat = mLatlon.latitude
        val lot = mLatlon.longitude
        val ivOil = viewMarker.findViewById<ImageView>(R.id.iv_arrow_oil)

        ivOil.setImageResource(icon)
        val markIcon = BitmapDescriptorFactory.fromView(viewMarker)


        // The marker is added only when the callback is invoked, and it is draggable exactly when
        // the callback passes true. Until then it is not in listLoadMarkers.
        setLoadMarkerOptions(object : OnLoadMarkerHaveDraggable {
            override fun OnReasout(have: Boolean) {
                val options = MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(markIcon)
                    .position(LatLng(lat, lot))
                    .setFlat(true)
                    .snippet(snippet)
                    .draggable(have)
                listLoadMarkers.add(
                    mAMap!!.addMarker(options)
                )
            }
        })
    }


    interface OnLoadMarkerHaveDraggable {
        fun OnReasout(have: Boolean)
    }

    /**
     * 装卸车标记是否可拖动
     * 非超管、车队长不可拖动；
     * 超管和车队长按 adjust_depatch 菜单权限决定。
     */
    fun setLoadMarkerOptions(mOnLoadMarkerHaveDraggable: OnLoadMarkerHaveDraggable) {
        // Users who are neither admin nor captain get false at once. For the other two types, the
        // answer comes through MenuDataHaveListener for the adjust_depatch menu.
        if (getApplicationUserType() != UserType.ADMIN
            && getApplicationUserType() != UserType.CAPTAIN
        ) {
            mOnLoadMarkerHaveDraggable.OnReasout(false)
        } else {
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "adjust_depatch",
                MenuDataHaveListener(mOnLoadMarkerHaveDraggable)
            )
        }
    }


    override fun onCameraChange(cameraPosition: CameraPosition?) {
        //地图改变时回调
    }

    /**
     * 地图移动完成后
     *
     * @param cameraPosition
     */

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {

    }

    /**
     * 逆地理编码结果回调
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult, rCode: Int) {
        val regeocodeAddress = regeocodeResult.regeocodeAddress

    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }

    /**
     * 地图点击，隐藏上次点击marker的信息窗口
     *
     * @param latLng
     */
    override fun onMapClick(latLng: LatLng) {
        // Does nothing until some marker has been clicked. Afterwards it hides only that last
        // clicked marker's window.
        if (oldMarker != null) {
            oldMarker!!.hideInfoWindow()
        }
    }

    override fun onResume() {
        super.onResume();
        // Forwards the lifecycle call to the MapView, then rebuilds the pop panel on every resume.
        if (requireView().findViewById<MapView>(R.id.mMapView) != null) {
            requireView().findViewById<MapView>(R.id.mMapView).onResume();
        }
        loadPopx()

    }

    fun loadPopx() {
        // Clears the container first, so it never holds more than one PopwinX view.
        if (requireView().findViewById<LinearLayout>(R.id.learlayout_popx).childCount > 0) {
            requireView().findViewById<LinearLayout>(R.id.learlayout_popx).removeAllViews()
        }
        // The cast requires an attached activity.
        val activity = this.activity as FragmentActivity
        if (mAlertDatas != null) {
            var customPopMenu: PopwinX = PopwinX(activity, mAlertDatas)
            requireView().findViewById<LinearLayout>(R.id.learlayout_popx)
                .addView(customPopMenu)
        } else {
            var customPopMenu = PopwinX(activity, null)
            requireView().findViewById<LinearLayout>(R.id.learlayout_popx)
                .addView(customPopMenu)
        }
        //获取任务数量
        depatchVehicleCount = 0
        mAlertDatas?.todoCategoryCount?.forEach {

            if (it.category == "depatchVehicleDtl") {//调度数量
                depatchVehicleCount = it.count.toInt()
            }
        }

        if (depatchVehicleCount == 0) {
            requireView().findViewById<TextView>(R.id.tv_shape_alert)
                ?.let { it.visibility = View.GONE }
        } else {
            requireView().findViewById<TextView>(R.id.tv_shape_alert)
                ?.let { it.visibility = View.VISIBLE }
            requireView().findViewById<TextView>(R.id.tv_shape_alert)?.setText("$depatchVehicleCount")
        }
    }

    override fun onPause() {
        super.onPause();
        if (requireView().findViewById<MapView>(R.id.mMapView) != null) {
            requireView().findViewById<MapView>(R.id.mMapView).onPause();
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState);
        view?.findViewById<MapView>(R.id.mMapView)?.onSaveInstanceState(outState);
    }


    override fun onMyLocationChange(p0: Location?) {
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation == null) {
            throw NullPointerException()
        }
        // Fixes with a non-zero error code are ignored and leave the stored position unchanged.
        if (amapLocation.getErrorCode() != 0) {
            return
        }
        myLatitude = amapLocation.getLatitude()
        myLongitude = amapLocation.getLongitude()
        // Centers at zoom 16 only on the first usable fix, and only while the first vehicle fit
        // has not happened and the 5-second loop has not started.
        if (firstMyPhoneLocation == true && firstLoadLocation == true && isResumeInit == false) {
            mAMap?.moveCamera(CameraUpdateFactory.zoomTo(16f));
            mAMap?.animateCamera(
                CameraUpdateFactory.changeLatLng(
                    LatLng(
                        amapLocation.getLatitude(),
                        amapLocation.getLongitude()
                    )
                )
            )
            firstMyPhoneLocation = false

        }
        // Every usable fix is cached, including a "lat,lng" string in the same order getLatLngData
        // parses. For example, 31.2 and 121.4 give "31.2,121.4".
        CacheDataUtilsKotlin.mMyLocationData =
            CacheDataUtilsKotlin.MyLocationData(
                myLatitude.toString(),
                myLongitude.toString(),
                "${myLatitude},${myLongitude}",
                amapLocation.address,
                amapLocation.province,
                amapLocation.city,
                amapLocation.district,
                amapLocation.getTime()
            )

    }

    /**
     * 刷新车辆标记
     */
    fun setVehicleMarkersData(it: List<MonitorGPS>) {
        //小车点
        var infoWindowShownAId: String = ""
        listVehicleMarkers.forEach { marker ->
            if (marker.isInfoWindowShown) {
                // The snippet is the vehicle's id, set in addMarkerThisVehicle. If no window is
                // open, this stays empty.
                infoWindowShownAId = marker.snippet.toString()
            }
            marker?.remove()
        }
        listVehicleMarkers.clear()
        if (it.isNotEmpty()) {
            // While any vehicle is drawn, the phone's location dot is turned off.
            mAMap?.setMyLocationEnabled(false)
            it.forEach { gps ->
                listVehicleMarkers.add(
                    addMarkerThisVehicle(
                        gps.id,
                        gps.latGd,
                        gps.lngGd,
                        gps.speed,
                        if (Utils.isNullAndT(gps.vehicleNum)) {
                            gps.vehicleNo
                        } else {
                            "${gps.vehicleNum}号"
                        },
                        (getMsg(gps.vehicleNo, gps.state, gps.info)),
                        gps.gpsStatus,
                        gps.direct.toFloat()
                    )
                )
            }
        } else {
            // On the first empty list, the map moves to zoom 16 over the phone position, which may
            // still be 0.0 if no fix has arrived.
            if (firstLoadLocation) {
                firstLoadLocation = false
                mAMap?.moveCamera(CameraUpdateFactory.zoomTo(16f));
                mAMap?.moveCamera(
                    CameraUpdateFactory.changeLatLng(
                        LatLng(
                            myLatitude,
                            myLongitude
                        )
                    )
                )
            }

            // The preference is set to false right after the prompt is started, so the permission
            // request runs at most once per stored setting.
            if (UserPreferenceLogin.getSettingBoolean(
                    requireContext(),
                    "first_location_permission"
                )
            ) {
                val params =
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                doAfterPermission(
                    params,
                    503,
                    "请授予定位权限",
                    object : BaseActivity.OnRequestPermissionCallBack {
                        // On grant, location is started again and the dot turned back on.
                        // firstMyPhoneLocation is reset so the next fix can recenter, unless
                        // isResumeInit is already true.
                        override fun onSuccess(requestCode: Int, perms: MutableList<String>?) {
                            mlocationClient!!.startLocation();//启动定位
                            mAMap?.setMyLocationEnabled(true)
                            firstMyPhoneLocation = true
                            firstLoadLocation = false
                        }

                        override fun onFailure(requestCode: Int, perms: MutableList<String>?) {

                        }

                    }
                )
                UserPreferenceLogin.setSettingBoolean(
                    requireContext(),
                    "first_location_permission",
                    false
                )
            }
        }
        //数据赋值，赋值地址点，key都对的上就好
        mListMarkerGPS.clear()
        mListVehicleMarkerGPS = it as MutableList<MonitorGPS>
        mListMarkerGPS.addAll(mListVehicleMarkerGPS)
        mListMarkerGPS.addAll(mListLoadMarkerGPS)
        mInfoWinAdapter = InfoWinAdapter(activity!!, mListMarkerGPS)
        mAMap?.setInfoWindowAdapter(mInfoWinAdapter)
        LogUtils.d(
            "ktx",
            "        resources.getDimension(R.dimen.dp_4)" + resources.getDimension(R.dimen.dp_4)
        )
        LogUtils.d(
            "ktx",
            "        Utils.dp2px(requireContext(),resources.getDimension(R.dimen.dp_4))" + Utils.dp2px(
                requireActivity(),
                resources.getDimension(R.dimen.dp_4)
            )
        )
        LogUtils.d("ktx", "        Utils.dp2px(requireContext(),20f)" + Utils.dp2px(requireActivity(), 20f))
        LogUtils.d("ktx", "        Utils.dp2px(requireContext(),1f)" + Utils.dp2px(requireActivity(), 1f))
        //首次加载数据后显示所有点的范围
        if (firstLoadLocation == true && it.isNotEmpty()) {
            var builder =LatLngBounds.Builder()
            mListMarkerGPS.forEach { gps ->
                builder.include(LatLng(gps.latGd,gps.lngGd))
            }
            var bounds:LatLngBounds=builder.build()
            mAMap?.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    resources.getDimension(R.dimen.dp_50).toInt(),
                    resources.getDimension(R.dimen.dp_50).toInt(),
                    resources.getDimension(R.dimen.dp_100).toInt(),
                    resources.getDimension(R.dimen.dp_50).toInt()))
            firstLoadLocation = false
        }
        //恢复之前显示的信息窗口
        if (this@MonitoringTabFragment.listVehicleMarkers.isNotEmpty()) {
            // Matches by snippet text. For example, an open window on id "V9" reappears if the new
            // list still contains "V9"; otherwise no window is shown.
            this@MonitoringTabFragment.listVehicleMarkers.forEach { marker ->
                if (marker.snippet.toString() == infoWindowShownAId) {
                    marker.showInfoWindow()
                }
            }
        }
    }

    /**
     * EventBus 接收车辆 GPS 数据
     * @param mMainGpsEventBusData MainGpsEventBusData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNetworkData(mMainGpsEventBusData: MainGpsEventBusData) {
        var cast: MonitorGPSBeanBean? = Gson().fromJson(mMainGpsEventBusData.data, MonitorGPSBeanBean::class.java)
        cast?.obj?.let {
            if (it.code == "200") {
                setVehicleMarkersData(it.data)
            }
        }
    }


}
