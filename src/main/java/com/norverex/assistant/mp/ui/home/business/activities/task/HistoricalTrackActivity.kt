/*
 * Loads a vehicle's recorded track for a chosen time window, draws it on an AMap map and replays
 * it with a car icon moving along the route. initData sends the text of the two time fields and
 * vehicleId to the view model, and startObserve passes the result to setData. setData clears the
 * map, converts records to LatLng, fits the camera, draws the textured polyline, places start and
 * end markers, rebuilds the SmoothMoveMarker and shows the distance. The title bar action item's
 * text, "开始" or "暂停", doubles as the playback state: the click handler reads it and mHandder
 * resets it when the replay ends. Map view lifecycle calls and a screen wake lock follow the
 * activity lifecycle.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.amap.api.services.geocoder.GeocodeSearch
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.coorchice.library.SuperTextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.ext.getSimpleDateFormat
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_historical_track.*
import java.util.Calendar

/**
 * 历史轨迹 HistoricalTrackActivity
 */
class HistoricalTrackActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Assigned in init(), which onCreate calls before initView and initData, so every later use
     * finds it set.
     */
    private lateinit var mAMap: AMap
    /**
     * Set non-reference-counted in onCreate, so one release() drops the lock however many times
     * acquire() ran.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private var geocodeSearch: GeocodeSearch? = null

    /**
     * Null while no track is loaded; the play/pause handler ignores taps until setLineCarData
     * creates one.
     */
    var smoothMarker: SmoothMoveMarker? = null

    /**
     * When true, setLineCarData starts the replay at once and then resets this to false; otherwise
     * the replay waits for a tap.
     */
    var first = false

    var mAdapter: MyTaskActivity.MyAdapter = MyTaskActivity.MyAdapter()

    /**
     * Rebuilt on each setData call with every converted point; setLineCarData overwrites one of
     * its elements in place.
     */
    var latLngsMain: MutableList<LatLng> = mutableListOf()
    /**
     * The move listener posts what == 1 here at the end of the route, so the label reset runs on
     * the thread that created the activity; returning false leaves the message unconsumed.
     */
    var mHandder = Handler(
        Handler.Callback { msg ->
            if (msg.what == 1) {
                lay_title.getActionItem().setText("开始")
            }
            false
        }
    )

    var startTime: String? by bindExtra("startTime")
    var endTime: String? by bindExtra("endTime")
    /**
     * Passed as the vehicle filter on every checkProcessTrail query started by initData.
     */
    var vehicleId: String? by bindExtra("vehicleId")
    var vehicleNum: String? by bindExtra("vehicleNum")

    override fun providerVMClass() = BusinessViewModel::class.java

    /**
     * Both observers dismiss the dialog opened by initData, so loading ends on a result or on an
     * error.
     */
    override fun startObserve() {
        mViewModel.mListHistory.observe(this) {
            dismissProgressDialog()
            setData(it.toMutableList())
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * 设置列表数据
     */
    private fun setData(locusList: MutableList<VehicleLocusData>) {
        // Clearing before the empty check means a query with no data still wipes the previous
        // track and markers.
        mAMap.clear()
        if (locusList.isEmpty()) {
            showToastMessage("暂无数据")
            tv_gls.text = "时间段行驶公里数: "
            // With no moving marker, taps on the play button do nothing.
            smoothMarker = null
            return
        }

        latLngsMain = mutableListOf()

        var listNew = mutableListOf<VehicleLocusData>()
        val bounds = LatLngBounds.Builder()

        // Index 0 is read as longitude and index 1 as latitude, since LatLng takes latitude first;
        // [116.4, 39.9] becomes LatLng(39.9, 116.4). A record with a short or non-numeric list
        // throws and is skipped, so listNew holds only records whose mLatLng was set.
        locusList.forEach {
            try {
                val latLngT = LatLng(
                    (it.list[1] as Number).toDouble(),
                    (it.list[0] as Number).toDouble()
                )
                it.mLatLng = latLngT
                latLngsMain.add(latLngT)
                bounds.include(latLngT)
                listNew.add(it)
            } catch (e: Exception) {
            }
        }
        // Covers a non-empty response in which every record failed conversion.
        if (listNew.isEmpty()) {
            showToastMessage("暂无数据")
            tv_gls.text = "时间段行驶公里数: "
            smoothMarker = null
            return
        }
        // Fits all converted points on screen with 100 px of padding.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))

        setLineDataMiddle(listNew)
        // For a "yyyy-MM-dd HH:mm:ss" value, substring(11, 16) yields "HH:mm", for example 08:30
        // from "... 08:30:15"; a gpst shorter than 16 characters throws here.
        var startText = listNew[0].gpst.substring(11, 16) + " 开始 "
        var stopText = listNew[listNew.size - 1].gpst.substring(11, 16) + " 结束 "
        // The snippets "0" and "3" select the bubble colours in addMarkerThis.
        addMarkerThis(
            startText, R.mipmap.icon_map_start_address,
            listNew[0].mLatLng!!, "0"
        )
        addMarkerThis(
            stopText, R.mipmap.icon_map_walk_back_address,
            listNew[listNew.size - 1].mLatLng!!, "3"
        )

        setLineCarData(latLngsMain)

        //公里数计算
        val total = listNew[listNew.size - 1].totaldistance - listNew[0].totaldistance

        // totaldistance is a running total, so last minus first gives the window's distance:
        // 1520.3 - 1480.1 = 40.2.
        tv_gls.text = "时间段行驶公里数: " + NumUtils.getLongString(total) + "KM"
    }

    /**
     * 添加定位Marker
     */
    private fun addMarkerThis(time: String, img: Int, points: LatLng, snippet: String) {
        // Inflates a small layout and renders it to a bitmap, so the marker shows the time label
        // above the image.
        val inflater: LayoutInflater = layoutInflater
        val view = inflater.inflate(R.layout.layout_map_marker_info_window3, null)
        val tevTitle = view.findViewById(R.id.tv_text) as SuperTextView
        tevTitle.text = time
        // Snippets other than "0" and "3" keep the layout's default fill.
        if (snippet == "0") {
            tevTitle.solid = ContextCompat.getColor(this, R.color.cF2b959)
        } else if (snippet == "3") {
            tevTitle.solid = ContextCompat.getColor(this, R.color.c909EFD)
        }
        (view.findViewById(R.id.iv_photo) as ImageView).setImageResource(img)
        val bitmap = BitmapDescriptorFactory.fromView(view)
        // The anchor (0.5, 1.0) places the bottom centre of the image on the point.
        val markerOptions =
            MarkerOptions().icon(bitmap).position(points).snippet(snippet).anchor(0.5f, 1.0f)
                .setFlat(true).draggable(false)
        mAMap.addMarker(markerOptions)
    }

    /**
     * 设置轨迹数据
     */
    private fun setLineCarData(latLngs: MutableList<LatLng>) {
        // Removes the previous car before a new one is built, so reloads do not stack moving
        // markers.
        smoothMarker?.removeMarker()

        smoothMarker = SmoothMoveMarker(mAMap)


        // 设置滑动的图标
        smoothMarker?.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_history_car))

        // The returned pair's first value is used as an index into the list. That element is
        // replaced by the first point, and playback runs from there to the end. The list is
        // latLngsMain itself, so the change persists.
        val last = latLngs[0]
        val disPair =
            SpatialRelationUtil.calShortestDistancePoint(latLngs, last)
        latLngs[disPair.first] = last
        //设置移动的点
        val subList = latLngs.subList(disPair.first, latLngs.size)
        smoothMarker?.setPoints(subList)

        // 设置滑动的总时间
        if (subList.size < 2000) {
            smoothMarker?.setTotalDuration(10)
        } else {
            // The duration is in seconds: under 2000 points the replay takes 10 s, otherwise size
            // / 100 with integer division, so 4500 points gives 45 s and 2000 points gives 20 s.
            smoothMarker?.setTotalDuration(subList.size / 100)
        }

        // The listener reports the distance left; 0.0 means the car reached the last point.
        smoothMarker?.setMoveListener { distance ->
            LogUtils.d("-----------$distance--------------")
            if (distance == 0.0) {
                val message = Message()
                message.what = 1
                mHandder.sendMessage(message)
            }
        }
        if (first) {
            smoothMarker?.startSmoothMove()
            lay_title.getActionItem().setText("暂停")
            first = false
        } else {
            lay_title.getActionItem().setText("开始")
        }
    }

    /**
     * latLngs 设置车辆行驶里程数界面上的点,Polyline对象
     */
    private fun setLineDataMiddle(latLngs: MutableList<VehicleLocusData>): Polyline? {
        // Skips records without coordinates; setData only passes records whose mLatLng is set.
        if (latLngs.isEmpty()) return null
        val pointsT = mutableListOf<LatLng>()
        latLngs.forEach {
            if (it.mLatLng == null) {
                return@forEach
            }
            pointsT.add(it.mLatLng!!)
        }
        // The arrow bitmap is tiled along the line as its texture because setUseTexture(true) is
        // set.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_history_arrow)
        return mAMap.addPolyline(
            PolylineOptions().addAll(pointsT)
                .width(resources.getDimension(R.dimen.dp_8))
                .setCustomTexture(BitmapDescriptorFactory.fromBitmap(bitmap))
                .color(resources.getColor(R.color.blue)).setUseTexture(true)
                .visible(true).setDottedLine(false)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example a vehicleNum of "A123" gives "A123  轨迹回放"; with no number only the suffix is
        // shown.
        val name =
            (if (vehicleNum != null) vehicleNum + "  " else "") + "轨迹回放"
        title = name
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // Keeps the screen bright during replay; the 10-minute timeout releases the lock even if
        // no release() call runs.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG")
        wakeLock!!.setReferenceCounted(false)
        wakeLock!!.acquire(10 * 60 * 1000L /*10 minutes*/)
        // Views must exist before mMapView is used, and MapView.onCreate must run before init()
        // calls getMap().
        setContentView(R.layout.activity_historical_track)
        mMapView.onCreate(savedInstanceState)
        init()

        initView()

        initData()
    }

    private fun initView() {
        // The label is the only play state: "开始" starts the move, "暂停" stops it, and any other
        // text is ignored.
        lay_title.getActionItem().setOnClickListener {
            if (smoothMarker == null) return@setOnClickListener
            if (lay_title.getActionItem().text.toString() == "开始") {
                smoothMarker!!.startSmoothMove()
                lay_title.getActionItem().text = "暂停"
            } else if (lay_title.getActionItem().text.toString() == "暂停") {
                smoothMarker!!.stopMove()
                lay_title.getActionItem().text = "开始"
            }
        }

        // The default window is the last 24 hours; 1000 * 60 * 60 * 24 = 86,400,000 fits in an
        // Int, as does the 5-day product of 432,000,000 used below.
        var time =
            Utils.getTimeString(System.currentTimeMillis() - 1000 * 60 * 60 * 24, "yyyy-MM-dd HH:mm:ss")
        tv_start_time.text = time

        time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        tv_stop_time.text = time

        tv_start_time.setOnClickListener {
            showTimePickDialogDayStartEnd(
                this,
                it as TextView,
                "",
                tv_stop_time.text.toString()
            )
        }
        tv_stop_time.setOnClickListener {
            showTimePickDialogDayStartEnd(
                this,
                it as TextView,
                tv_start_time.text.toString(),
                ""
            )
        }

        // Each of rb1 to rb5 sets a window of the last N days ending now and reloads through
        // setStartStopTime.
        rb1.setOnClickListener {
            val start =
                Utils.getTimeString(
                    System.currentTimeMillis() - 1000 * 60 * 60 * 24,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val stop =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            setStartStopTime(start, stop)
        }

        rb2.setOnClickListener {
            val start =
                Utils.getTimeString(
                    System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 2,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val stop =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            setStartStopTime(start, stop)
        }

        rb3.setOnClickListener {
            val start =
                Utils.getTimeString(
                    System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val stop =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            setStartStopTime(start, stop)
        }

        rb4.setOnClickListener {
            val start =
                Utils.getTimeString(
                    System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 4,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val stop =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            setStartStopTime(start, stop)
        }

        rb5.setOnClickListener {
            val start =
                Utils.getTimeString(
                    System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 5,
                    "yyyy-MM-dd HH:mm:ss"
                )
            val stop =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            setStartStopTime(start, stop)
        }
    }

    /**
     * 设置开始结束时间
     */
    fun setStartStopTime(startTime: String, stopTime: String) {
        tv_start_time.text = startTime
        tv_stop_time.text = stopTime
        // The query reads the text fields, so writing them first makes the reload use the new
        // window.
        initData()
    }

    /**
     * @param startTime 选择结束时间时的最早可选时间, 为空表示不限
     * @param endTime 选择开始时间时的最晚可选时间, 为空表示不限
     */
    fun showTimePickDialogDayStartEnd(
        activity: FragmentActivity, textview: TextView, startTime: String,
        endTime: String
    ) {
        val time: String = textview.text.toString()
        val selectedDate = Calendar.getInstance()

        // The picker opens on the time shown in the field being edited.
        selectedDate.timeInMillis = Utils.dateToStamp(time, "yyyy-MM-dd HH:mm:ss")

        val startDate = Calendar.getInstance()
        // By default the earliest pickable time is three days ago; when picking the stop time, the
        // start field's value is the lower bound instead.
        startDate.timeInMillis = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L

        if (startTime != "") {
            startDate.timeInMillis = Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss")
        }

        val endDate = Calendar.getInstance()
        endDate.timeInMillis = System.currentTimeMillis()

        if (endTime != "") {
            endDate.timeInMillis = Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss")
        }

        // Keeps the range valid when the lower bound is later than the upper; for example, a start
        // field set after now makes the range end at now with its start one second earlier.
        if (startDate.timeInMillis > endDate.timeInMillis) {
            startDate.timeInMillis = endDate.timeInMillis - 1000
        }

        // The chosen date is checked again against the bounds given as arguments; a rejected pick
        // shows a toast and leaves the field unchanged.
        val pvTime6 = TimePickerBuilder(activity) { date, v ->
            if (startTime != "") {
                if (startDate.timeInMillis > date.time) {
                    showToastMessage("结束时间不能小于开始时间")
                    return@TimePickerBuilder
                }
            }
            if (endTime != "") {
                if (endDate.timeInMillis < date.time) {
                    showToastMessage("开始时间不能大于结束时间")
                    return@TimePickerBuilder
                }
            }

            // Writes the pick to the field's text and tag, reloads the track and marks rb4 as
            // checked.
            val timeString = getSimpleDateFormat().format(date)
            textview.text = timeString
            textview.tag = timeString
            initData()
            rb4.isChecked = true
        }
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setTitleText("")
            .setSubmitColor(Color.WHITE)
            .setCancelColor(Color.WHITE)
            .setRangDate(startDate, endDate)
            .setTitleBgColor(activity.resources.getColor(R.color.blue))
            .build()

        pvTime6.setDate(selectedDate)//设置默认时间
        pvTime6.show()
    }

    /**
     * Whatever the two fields show is the window sent to checkProcessTrail, together with
     * vehicleId.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessTrail(
            tv_start_time.text.toString(),
            tv_stop_time.text.toString(),
            vehicleId
        )
    }

    /**
     * 初始化AMap对象
     */
    internal fun init() {
        // Disables rotate and tilt gestures and the zoom buttons, keeps the compass, and routes
        // marker taps to markerClickListener.
        mAMap = mMapView.getMap()
        mAMap.uiSettings.isRotateGesturesEnabled = false
        mAMap.uiSettings.isCompassEnabled = true
        mAMap.uiSettings.isZoomControlsEnabled = false
        mAMap.uiSettings.isTiltGesturesEnabled = false
        mAMap.setOnMarkerClickListener(markerClickListener)
    }

    val markerClickListener: AMap.OnMarkerClickListener =
        object : AMap.OnMarkerClickListener { // 定义 Marker 点击事件监听
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            override fun onMarkerClick(marker: Marker): Boolean {
                // Every marker tap is consumed here and does nothing further.
                return true
            }

        }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume() //实现地图生命周期管理
        // The lock released in onPause is taken again with a fresh 10-minute timeout.
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
        wakeLock?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the replay before the map view is destroyed.
        smoothMarker?.stopMove()
        mMapView?.onDestroy()

        try {
            // Any exception from release() is ignored so that onDestroy still completes.
            wakeLock?.release()
        } catch (e: Exception) {
        }
    }

}
