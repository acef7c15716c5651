/*
 * Shows one vehicle trip's recorded GPS track on an AMap map and replays it with a moving car
 * icon. On create it reads the trip's times and names bound through bindExtra, sets up the map and
 * asks BusinessViewModel for the track between gpsBeginTime and gpsEndTime, and startObserve hands
 * the result to setData. setData turns each point into a LatLng and splits the points by time into
 * the run before loading, the loaded run and the run after unloading. It then draws, in this
 * order, the markers and load circles, three polylines and the car animation. mAMap must be set by
 * init before any data arrives, and a screen wake lock is acquired in onCreate and onResume and
 * released in onPause and onDestroy.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.PowerManager
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.amap.api.services.geocoder.GeocodeSearch
import com.githang.statusbar.StatusBarCompat
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.MyTaskInfoWinAdapter
import kotlinx.android.synthetic.main.activity_historical_track_task.*
import org.jetbrains.anko.textColor

class HistoricalTrackTaskActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Screen-bright wake lock created in onCreate with reference counting off, so one release
     * frees it however many times onResume has acquired it; each acquire times out after ten
     * minutes.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    var mAdapter: MyTaskActivity.MyAdapter = MyTaskActivity.MyAdapter()

    /**
     * 通过 key 映射 Circle
     */
    var mapCircle = mutableMapOf<String, Circle>()

    /**
     * startTime and endTime are parsed as yyyy-MM-dd HH:mm:ss to split the track into segments,
     * and setMarkerData reads characters 11 to 15 of them (the HH:mm part) for the load and unload
     * marker labels, so they must be in that form.
     */
    var startTime: String? by bindExtra("startTime")
    var endTime: String? by bindExtra("endTime")
    var vehicleId: String? by bindExtra("vehicleId")
    var zcAddressName: String? by bindExtra("zcAddressName")
    var xcAddressName: String? by bindExtra("xcAddressName")
    var zcName: String? by bindExtra("zcName")
    var xcName: String? by bindExtra("xcName")
    /**
     * num "1" selects the single-trip branch in setMarkerData and is shown as the trip number in
     * tv_msg.
     */
    var num: String? by bindExtra("num")

    /**
     * 车所有历史时间
     */
    var gpsBeginTime: String? by bindExtra("gpsBeginTime")
    /**
     * gpsBeginTime and gpsEndTime bound the track request in initData, give the trip duration in
     * onCreate and label the start and end markers.
     */
    var gpsEndTime: String? by bindExtra("gpsEndTime")
    var vehicleNum: String? by bindExtra("vehicleNum")


    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    private lateinit var mAMap: AMap

    /**
     * Built anew by each setMarkerData call from the marker data collected there, then installed
     * as the map's info window adapter.
     */
    var mInfoWinAdapter: MyTaskInfoWinAdapter? = null


    override fun startObserve() {
        // Each track result dismisses the progress dialog opened in initData and is copied to a
        // mutable list before setData draws it.
        mViewModel.mListHistory.observe(this) {
            dismissProgressDialog()
            setData(it.toMutableList())
        }

        // A null message only dismisses the dialog.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) showToastMessage(it)
        }
    }

    /**
     * Empty input closes the screen at once, since there is nothing to frame or draw.
     */
    private fun setData(it: MutableList<VehicleLocusData>) {
        if (it.isEmpty()) {
            showToastMessage("暂无数据")
            finish()
            return
        }

        var lineData = ArrayList<LatLng>()

        var mlistFron = ArrayList<VehicleLocusData>()
        var mlistMiddle = ArrayList<VehicleLocusData>()
        var mlistAfter = ArrayList<VehicleLocusData>()


        // Collects every parsed point so the camera can be fitted to the whole track once the loop
        // ends.
        val builder = LatLngBounds.Builder()
        //重车结束时间  刷选标准
        var startTime: Long = Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss")
        //卸货  刷选标准
        var endTime: Long = Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss")


        val trailStartTime: Long = Utils.dateToStamp(gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
        val trailEndTime: Long = Utils.dateToStamp(gpsEndTime, "yyyy-MM-dd HH:mm:ss")

        it.forEach {

            var lat: Double = 0.0
            var lng: Double = 0.0
            try {
                // Coordinates arrive as list[0] longitude and list[1] latitude; a short list or a
                // non-number skips only this point, like a continue.
                lat = (it.list[1] as Number).toDouble()
                lng = (it.list[0] as Number).toDouble()
            } catch (e: Exception) {
                return@forEach
            }

            try {
                val latlng = LatLng(lat, lng)
                // The LatLng is kept on the record because the segment lists, markers and lines
                // read mLatLng later.
                it.mLatLng = latlng
                lineData.add(latlng)

                builder.include(latlng)


                // If this time fails to parse, the point has already gone into lineData and the
                // bounds but joins no segment.
                val pointtime: Long = Utils.dateToStamp(it.gpst, "yyyy-MM-dd HH:mm:ss")

                //分段
                if (pointtime <= startTime) {
                    mlistFron.add(it)
                }

                // Both bounds are inclusive and the three tests are independent. A point stamped
                // exactly at startTime is in both the front and middle lists, and one exactly at
                // endTime is in both middle and after. Adjacent polylines therefore share an end
                // point and draw without a gap. A point strictly between the two times goes only
                // into middle.
                if (startTime <= pointtime && pointtime <= endTime) {
                    mlistMiddle.add(it)
                }

                if (pointtime >= endTime) {
                    mlistAfter.add(it)
                }
            } catch (e: Exception) {
            }

        }

        // No point that parses is the same as no data.
        if (lineData.isEmpty()) {
            showToastMessage("暂无数据")
            finish()
            return
        }



        //画marker
        setMarkerData(mlistFron, mlistMiddle, mlistAfter)

        // 缩放地图到指定的经纬度范围
        var bounds: LatLngBounds = builder.build();
        // Fits the whole track into view with dp_50 padding on left, right and bottom and the
        // larger dp_100 at the top.
        mAMap.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                resources.getDimension(R.dimen.dp_50).toInt(),
                resources.getDimension(R.dimen.dp_50).toInt(),
                resources.getDimension(R.dimen.dp_100).toInt(),
                resources.getDimension(R.dimen.dp_50).toInt()
            )
        )

        tv_play.visibility = View.VISIBLE
        // Replays the car along lineData; setLineCarData edits that list in place, so each replay
        // starts from the list as the previous run left it.
        tv_play.setOnClickListener {
            setLineCarData(lineData)
        }

//        画线

        setLineDataOther(mlistFron)
        // Only the loaded run gets the arrow-textured line; the runs before and after use a plain
        // line of the same width and color.
        setLineDataMiddle(mlistMiddle)
        setLineDataOther(mlistAfter)

        //画车
        setLineCarData(lineData)
    }

    /**
     * Must run before the polylines and car are added because it clears the map: circles tracked
     * in mapCircle are removed first, then mAMap.clear() removes everything else. Each non-empty
     * segment adds its markers and a matching MyTaskMarkerData entry, using snippet codes 0 start,
     * 1 load, 2 unload and 3 end.
     */
    private fun setMarkerData(
        latLngsFront: MutableList<VehicleLocusData>,
        latLngsMiddle: MutableList<VehicleLocusData>,
        latLngsAfter: MutableList<VehicleLocusData>,
    ) {
        UtilsKotlin.clearLoadRange(mAMap, mapCircle)
        mAMap.clear()

        var lisT_ALL = ArrayList<MyTaskInfoWinAdapter.MyTaskMarkerData>()


        //空车
        if (!latLngsFront.isEmpty()) {

            //单程
            val isIsDone: Boolean = num == "1"

            // Each marker block is wrapped so a null time, a too-short time string or a missing
            // mLatLng drops that marker and its entry without stopping the others.
            try {
                // The label takes the HH:mm of gpsBeginTime, and the marker sits on the first
                // point recorded before loading.
                if (isIsDone) {

                    //单程  开始点  空车起点     然后 重车开始点 画个半径
                    addMarkerThis(
                        "开始 ${gpsBeginTime!!.substring(11, 16)}",
                        R.mipmap.icon_map_start_address,
                        latLngsFront[0].mLatLng!!,
                        "0"
                    )

                    lisT_ALL.add(
                        MyTaskInfoWinAdapter.MyTaskMarkerData(
                            1,
                            "",
                            latLngsFront[0].info ?: "",
                            latLngsFront[0].mLatLng!!.latitude,
                            latLngsFront[0].mLatLng!!.longitude,
                            "0"
                        )
                    )
                } else {


                    //多程  开始点  空车起点     然后 重车开始点 画个半径
                    addMarkerThis(
                        "开始 ${gpsBeginTime!!.substring(11, 16)}",
                        R.mipmap.icon_map_start_address,
                        latLngsFront[0].mLatLng!!,
                        "0"
                    )

                    lisT_ALL.add(
                        MyTaskInfoWinAdapter.MyTaskMarkerData(
                            1,
                            "",
                            latLngsFront[0].info ?: "",
                            latLngsFront[0].mLatLng!!.latitude,
                            latLngsFront[0].mLatLng!!.longitude,
                            "0"
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }

        //重车
        if (!latLngsMiddle.isEmpty()) {


            if (latLngsMiddle[0].mLatLng != null && latLngsMiddle[latLngsMiddle.size - 1].mLatLng != null) {
                // The circle radius is half the straight-line distance between the first and last
                // loaded points, capped at 500: points 600 m apart give 300, while points 2000 m
                // apart give 1000, cut to 500.
                val distance: Float = AMapUtils.calculateLineDistance(
                    latLngsMiddle[0].mLatLng!!,
                    latLngsMiddle[latLngsMiddle.size - 1].mLatLng
                )

                var res: Float = distance / 2
                if (distance / 2 > 500) {
                    res = 500f
                }

                // Load and unload ranges are added under keys "1" and "2" with the same radius and
                // recorded through mapCircle, which clearLoadRange uses on the next redraw.
                UtilsKotlin.addLoadRange(
                    this,
                    latLngsMiddle[0].mLatLng!!,
                    "1",
                    res.toDouble(),
                    mAMap,
                    mapCircle,
                    null
                )
                UtilsKotlin.addLoadRange(
                    this,
                    latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!,
                    "2",
                    res.toDouble(),
                    mAMap,
                    mapCircle,
                    null
                )
            } else if (latLngsMiddle[0].mLatLng != null) {
                UtilsKotlin.addLoadRange(
                    this,
                    latLngsMiddle[0].mLatLng!!,
                    "1",
                    500.0,
                    mAMap,
                    mapCircle,
                    null
                )
            } else if (latLngsMiddle[latLngsMiddle.size - 1].mLatLng != null) {
                UtilsKotlin.addLoadRange(
                    this,
                    latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!,
                    "2",
                    500.0,
                    mAMap,
                    mapCircle,
                    null
                )
            }

            // Labelled with zcName and the HH:mm of startTime (here the String property, not the
            // Long local of setData) and placed at the first loaded point.
            try {
                //装货点
                addMarkerThis(
                    "${zcName ?: ""} ${startTime!!.substring(11, 16)}",
                    R.mipmap.icon_map_load_address,
                    latLngsMiddle[0].mLatLng!!,
                    "1"
                )

                lisT_ALL.add(
                    MyTaskInfoWinAdapter.MyTaskMarkerData(
                        1,
                        zcName ?: "",
                        zcAddressName ?: "",
                        latLngsMiddle[0].mLatLng!!.latitude,
                        latLngsMiddle[0].mLatLng!!.longitude,
                        "1"
                    )
                )

            } catch (e: Exception) {
            }
            // Mirrors the load marker with xcName, endTime and the last loaded point; its entry
            // carries type 2 where the other entries carry 1.
            try {
                //卸货
                addMarkerThis(
                    "${xcName ?: ""} ${endTime!!.substring(11, 16)}",
                    R.mipmap.icon_map_un_load_address,
                    latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!,
                    "2"
                )
                lisT_ALL.add(
                    MyTaskInfoWinAdapter.MyTaskMarkerData(
                        2,
                        xcName ?: "",
                        xcAddressName ?: "",
                        latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!.latitude,
                        latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!.longitude,
                        "2"
                    )
                )
            } catch (e: Exception) {
            }
        }

        //回空车
        if (!latLngsAfter.isEmpty()) {

            try {
                // The end marker sits on the last point after unloading and is labelled with the
                // HH:mm of gpsEndTime.
                addMarkerThis(
                    "收车 ${gpsEndTime!!.substring(11, 16)}",
                    R.mipmap.icon_map_walk_back_address,
                    latLngsAfter[latLngsAfter.size - 1].mLatLng!!,
                    "3"
                )

                lisT_ALL.add(
                    MyTaskInfoWinAdapter.MyTaskMarkerData(
                        1,
                        "",
                        latLngsAfter[latLngsAfter.size - 1].info ?: "",
                        latLngsAfter[latLngsAfter.size - 1].mLatLng!!.latitude,
                        latLngsAfter[latLngsAfter.size - 1].mLatLng!!.longitude,
                        "3"
                    )
                )
            } catch (e: Exception) {
            }
        }

        // Replaces any earlier adapter; the list holds one entry for each marker block that
        // completed.
        mInfoWinAdapter = MyTaskInfoWinAdapter(this, lisT_ALL)
        mAMap.setInfoWindowAdapter(mInfoWinAdapter);

    }

    /**
     * 点击标记时切换信息窗口的显示
     */
    val markerClickListener = object : AMap.OnMarkerClickListener {
        // A tap on a marker whose window is shown hides it; otherwise the camera centers on the
        // marker first and then opens its window. A null marker is ignored, and returning true
        // tells AMap the tap is handled here.
        override fun onMarkerClick(marker: Marker?): Boolean {
            marker?.apply {
                if (marker.isInfoWindowShown) {
                    marker.hideInfoWindow()
                } else {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.position))
                    marker.showInfoWindow()
                }
            }
            return true
        }
    }

    /**
     * Renders the label and icon into an inflated view, turns it into a bitmap icon and adds a
     * flat, non-draggable marker. The snippet code picks the label color (any other code keeps the
     * layout's color) and is stored on the marker. Anchor 0.5, 1 puts the bottom center of the
     * view on the point.
     */
    private fun addMarkerThis(time: String, img: Int, points: LatLng, snippet: String) {
        val view = layoutInflater.inflate(R.layout.layout_map_marker_info_window2, null)


        val tv_info = view.findViewById<TextView>(R.id.tv_text)

        tv_info.text = time

        when (snippet) {
            "0" -> tv_info.textColor = ContextCompat.getColor(this, R.color.cF2b959)
            "1" -> tv_info.textColor = ContextCompat.getColor(this, R.color.c58AF82)
            "2" -> tv_info.textColor = ContextCompat.getColor(this, R.color.cEC6630)
            "3" -> tv_info.textColor = ContextCompat.getColor(this, R.color.c909EFD)
        }

        val img_car = view.findViewById<ImageView>(R.id.desc)
        img_car.setImageResource(img)

        val bitmapDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromView(view)


        val marker = MarkerOptions()
            .icon(bitmapDescriptor)
            .position(points)
            .snippet(snippet)
            .anchor(0.5f, 1f)
            .setFlat(true)
            .draggable(false)

        mAMap.addMarker(marker)

    }

    var smoothMarker: SmoothMoveMarker? = null
    /**
     * Only one moving car exists at a time: the previous one is removed before a new one is built.
     */
    private fun setLineCarData(points: MutableList<LatLng>) {

        if (smoothMarker != null) {
            smoothMarker!!.removeMarker()
        }

        smoothMarker = SmoothMoveMarker(mAMap)
        // 设置滑动的图标
        smoothMarker!!.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_history_car))

        val lngAndLatNext: LatLng = points[0]
        // Finds the index on the track nearest the first point, writes the first point into the
        // list at that index and plays from there. This changes the caller's list. setData only
        // calls this with a non-empty list, which points[0] needs.
        var drivePoint: Pair<Int, LatLng> =
            SpatialRelationUtil.calShortestDistancePoint(points, lngAndLatNext)
        points.set(drivePoint.first, lngAndLatNext)

        // subList is a view backed by points, not a copy.
        val pointlistLeave: MutableList<LatLng> =
            points.subList(drivePoint.first, points.size)

        smoothMarker!!.setPoints(pointlistLeave)
        // The whole remaining path plays over a total duration of 10, whatever its length or
        // number of points.
        smoothMarker!!.setTotalDuration(10)
        smoothMarker!!.startSmoothMove()

    }

    /**
     * Points without mLatLng are skipped; the arrow bitmap is tiled along the line as its texture.
     */
    private fun setLineDataMiddle(latLngs: MutableList<VehicleLocusData>): com.amap.api.maps.model.Polyline? {
        if (latLngs.isEmpty()) return null

        val list = ArrayList<LatLng?>()
        for (      i in latLngs.indices) {
            if (latLngs[i].mLatLng == null) continue
            list.add(latLngs[i].mLatLng)
        }

        //定义 Polyline 属性
        //打车的行驶路线
        //带箭头的纹理
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.mipmap.icon_history_arrow
        )
        //Do not recycle the bitmap specified by the BitmapDescriptor, as it may still be used internally.

        //航迹线
        return mAMap.addPolyline(
            PolylineOptions()
                .addAll(list)
                .width(resources.getDimension(R.dimen.dp_8))
                .setCustomTexture(
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                )
                .color(resources.getColor(R.color.blue))
                .setUseTexture(true)
                .visible(true)
                .setDottedLine(false)
        )
    }

    /**
     * Same point filtering as setLineDataMiddle, drawn as a solid blue line without texture.
     */
    private fun setLineDataOther(latLngs: MutableList<VehicleLocusData>): com.amap.api.maps.model.Polyline? {
        if (latLngs.isEmpty()) return null

        val list = ArrayList<LatLng?>()
        for (      i in latLngs.indices) {
            if (latLngs[i].mLatLng == null) continue
            list.add(latLngs[i].mLatLng)
        }
        return mAMap.addPolyline(
            PolylineOptions()
                .addAll(list)
                .width(resources.getDimension(R.dimen.dp_8))
                .color(resources.getColor(R.color.blue))
                .visible(true)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarAndActionBarVisibility(false)
        //获取电源管理器对象
        val pm: PowerManager = getSystemService(POWER_SERVICE) as PowerManager
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while the track is shown.
        wakeLock = pm.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG"
        )
        wakeLock!!.setReferenceCounted(false)
        wakeLock!!.acquire(10 * 60 * 1000L /*10 minutes*/)

        setContentView(R.layout.activity_historical_track_task)
        // The map view needs the layout inflated first, and each lifecycle callback below forwards
        // to it.
        mMapView.onCreate(savedInstanceState)

        Utils.setTitleBarBackgroud(this)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.beijingtouming), true)

        // init must run before initData so that mAMap exists by the time the result observer calls
        // setData.
        init()
        initData()
        tv_back.setOnClickListener { finish() }

        val end: Long =
            Utils.dateToStamp(gpsEndTime, "yyyy-MM-dd HH:mm:ss")
        val begin: Long =
            Utils.dateToStamp(gpsBeginTime, "yyyy-MM-dd HH:mm:ss")

        // Duration is in milliseconds and is passed to dealTime4 in seconds: a trip 5,400,000 ms
        // long passes 5400.
        val useTime: Long = end - begin
        tv_msg.text = "$vehicleNum  第${num}趟  用时 ${
            Utils.dealTime4(useTime / 1000)
        }"

    }


    fun initData() {
        showProgressDialog()
        // The result arrives through mListHistory or errMsg in startObserve, and either one closes
        // the dialog.
        mViewModel.checkProcessTrail(gpsBeginTime, gpsEndTime, vehicleId)
    }


    internal fun init() {
        mAMap = mMapView.map
        mAMap.uiSettings.isRotateGesturesEnabled = false
        mAMap.uiSettings.isZoomControlsEnabled = false
        mAMap.uiSettings.isTiltGesturesEnabled = false

        // Rotation, tilt and the zoom buttons are turned off; the listener toggles info windows
        // when markers are tapped.
        mAMap.setOnMarkerClickListener(markerClickListener);
    }

    private var geocodeSearch: GeocodeSearch? = null


    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        // Reacquiring restarts the ten-minute timeout; with reference counting off the acquires do
        // not stack.
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/);
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
        // Released only if still held, since the timeout may already have let it go.
        wakeLock?.let { if (it.isHeld) it.release() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the car animation before the map view it moves on is destroyed.
        smoothMarker?.stopMove()
        mMapView?.onDestroy()
        try {
            // Any error from the release is ignored so destruction finishes.
            wakeLock?.release()
        } catch (e: Exception) {

        }
    }


}
