/*
 * Shows a vehicle's recorded GPS track for one job on an AMap map, with job details in a bottom
 * sheet. onCreate builds the map and sheet, and getData fills the labels and time fields from a
 * JSON intent extra. initData then asks BusinessViewModel for the track, and startObserve hands
 * the result to setData. setData splits the points into before, during and after the
 * startTime–endTime window, then draws markers, ranges, polylines and a playable car marker. The
 * play button, the move listener and mHandder share the button label as the playback state.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.MyTaskInfoWinAdapter
import kotlinx.android.synthetic.main.activity_dispatch_vehicle_back_track.*

/**
 * 报车详情-查看回溯 (回溯)
 */
class DispatchVehicleBackTrackActivity : XBaseActivity<BusinessViewModel>() {
    // Set in initMap from mMapView; every map call after onCreate goes through this instance.
    private lateinit var mAMap: AMap
    // Bound in initView to the nsv_design_bottom_sheet layout; onBackPressed and v_bottom read its
    // state, so initView must run before either.
    lateinit var behavior: BottomSheetBehavior<*>
    var vehicleName: String? = null
    var vehicleId: String? = null
    // startTime and endTime mark the middle window in setData and take precedence over
    // gpsBeginTime and gpsEndTime. The gps pair is always what initData sends to the track query.
    var startTime: String? = null
    var endTime: String? = null
    var gpsBeginTime: String? = null
    var gpsEndTime: String? = null
    var num: String? = null
    var xcName: String? = null
    var zcName: String? = null
    var xcAddressName: String? = null
    var zcAddressName: String? = null
    // Circles drawn by UtilsKotlin.addLoadRange, keyed by the ids "1" and "2" passed in
    // setMarkerData, and emptied through clearLoadRange before each redraw.
    var mapCircle = mutableMapOf<String, Circle>()

    // Both read from intent extras under these keys. getData parses whichever is non-null, and if
    // both are present the itemData values are applied last.
    var itemData: String? by bindExtra("itemData")
    var strDriverBakData: String? by bindExtra("DriverBakData")


    // Created in onCreate and held while the activity is in the foreground; onPause, onResume and
    // onDestroy release and reacquire it.
    private var wakeLock: PowerManager.WakeLock? = null
    // Replaced on each setLineCarData call; the play button and onDestroy control it.
    var smoothMarker: SmoothMoveMarker? = null
    // Toggles a marker's info window, and centres the map on the marker before showing the window.
    val markerClickListener = object : AMap.OnMarkerClickListener {
        override fun onMarkerClick(marker: Marker?): Boolean {
            marker?.let {
                if (marker.isInfoWindowShown) {
                    marker.hideInfoWindow()
                } else {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.position))
                    marker.showInfoWindow()
                }
            }
            // Returning true tells AMap the click is handled, so its own default marker-click
            // handling does not run on top of this toggle.
            return true
        }
    }

    // Both observers dismiss the progress dialog that initData opens, so the dialog closes on
    // either success or error.
    override fun startObserve() {
        mViewModel.apply {
            mListHistory.observe(this@DispatchVehicleBackTrackActivity, Observer {
                dismissProgressDialog()
                // Each emitted track list redraws the whole map through setData.
                setData(it)
            })
            errMsg.observe(this@DispatchVehicleBackTrackActivity, Observer {
                dismissProgressDialog()
                // A null error message only dismisses the dialog, with no toast.
                showToastMessage(it ?: return@Observer)
            })
        }
    }

    // The order matters: the map view must receive onCreate before initMap reads its map, and
    // getData must fill vehicleId and the gps times before initData sends them to the view model.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarAndActionBarVisibility(false)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A screen-bright lock keeps the display on while the track is watched.
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "liveTAG"
        )
        // Because it is not reference-counted, one release ends the lock however many times
        // acquire was called, so the second acquire in onResume cannot stack.
        wakeLock?.setReferenceCounted(false)
        // The timeout lets the lock lapse after ten minutes even if no release happens.
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)

        setContentView(R.layout.activity_dispatch_vehicle_back_track)
        mMapView.onCreate(savedInstanceState)
        Utils.setTitleBarBackgroud(this)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.beijingtouming),true)
        // This first listener only shows the no-track toast. setData replaces it with the
        // play/pause toggle once a usable track arrives.
        tv_play.setOnClickListener {
            showToastMessage("没有查询到轨迹")
        }
        initMap()
        initView()
        getData()
        initData()
    }

    // Works in three passes: parse and sort the points into windows, fit the camera and wire
    // playback, then draw. Example: with a window of 10:00 to 11:00, a 09:30 point goes to front
    // only and a 10:30 point to middle only. A point stamped exactly 10:00 goes into both front
    // and middle, so the drawn segments meet at the boundary.
    private fun setData(latLngs: List<VehicleLocusData>) {
        if (latLngs.isEmpty()) {
            showToastMessage("没有查询到轨迹")
            return
        }
        val latLngsAll = ArrayList<LatLng>()
        val latLngsFront = ArrayList<VehicleLocusData>()
        val latLngsMiddle = ArrayList<VehicleLocusData>()
        val latLngsAfter = ArrayList<VehicleLocusData>()
        val boundsBuilder = LatLngBounds.Builder()
        // The window defaults to the GPS begin and end times. It narrows to startTime and endTime
        // only when those pass Utils.isNotNull.
        var stampStartTime = Utils.dateToStamp(gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
        if (Utils.isNotNull(startTime)) stampStartTime = Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss")
        var stampEndTime = Utils.dateToStamp(gpsEndTime, "yyyy-MM-dd HH:mm:ss")
        if (Utils.isNotNull(endTime)) stampEndTime = Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss")
        latLngs.forEach {
            var y1 = 0.0
            var x1 = 0.0
            try {
                // Each point's list holds longitude at index 0 and latitude at index 1. A point
                // whose values are missing or non-numeric is skipped and gets no mLatLng.
                y1 = it.list[1].toDouble()
                x1 = it.list[0].toDouble()
            } catch (e: Exception) {
                return@forEach
            }
            try {
                val latLng = LatLng(y1, x1)
                // The LatLng is cached on the data item, because setMarkerData and the line
                // builders read mLatLng rather than re-parsing.
                it.mLatLng = latLng
                latLngsAll.add(latLng)
                //构建一个区域：
                boundsBuilder.include(latLng)

                // Any failure from here on, such as an unparsable gpst, is swallowed. The point
                // then stays in latLngsAll and in the bounds but in no window list.
                val stamp = Utils.dateToStamp(it.gpst, "yyyy-MM-dd HH:mm:ss")
                if (stamp <= stampStartTime) {
                    latLngsFront.add(it)
                }
                if (stampStartTime <= stamp && stamp <= stampEndTime) {
                    latLngsMiddle.add(it)
                }
                if (stamp >= stampEndTime) {
                    latLngsAfter.add(it)
                }
            } catch (e: Exception) {
            }
        }

        // Reached when every point failed to parse. Without this return, building empty bounds and
        // starting the car marker on an empty list would fail.
        if (latLngsAll.isEmpty()) {
            showToastMessage("没有查询到轨迹")
            return
        }
        // setMarkerData clears the map, so it must run before the polylines and car marker are
        // added below, or they would be wiped.
        setMarkerData(latLngsFront, latLngsMiddle, latLngsAfter)
        val bounds = boundsBuilder.build()
        // Fits all parsed points in view, padded by dimension resources, with a larger inset on
        // one side.
        mAMap?.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds, resources.getDimension(R.dimen.dp_50).toInt(), resources.getDimension(R.dimen.dp_50).toInt(),
                resources.getDimension(R.dimen.dp_100).toInt(), resources.getDimension(R.dimen.dp_50).toInt()
            )
        )
        tv_play.visibility = View.VISIBLE
        // The button text is the playback state: the playing label means pause, and any other text
        // means start.
        tv_play.setOnClickListener {
            if (tv_play.text.toString() == "暂停播放") {
                smoothMarker?.stopMove()
                tv_play.text = "轨迹播放"
            } else {
                smoothMarker!!.startSmoothMove()
                tv_play.text = "暂停播放"
            }
        }

        //设置线路
        setLineDataOther(latLngsFront)
        // Only the middle window gets the textured arrow line; the before and after parts get
        // plain lines.
        setLineDataMiddle(latLngsMiddle)
        setLineDataOther(latLngsAfter)
        setLineCarData(latLngsAll)
    }

    // Runs on the looper of the thread that builds the activity, so the label reset from the move
    // listener is applied there. Message 1 restores the idle play label, and returning false
    // leaves the message to Handler's own handleMessage as well.
    var mHandder = Handler Handler@{
        when (it.what) {
            1 -> {
                tv_play.text = "轨迹播放"
            }
            else -> {
            }
        }
        return@Handler false
    }
    var first = true
    // Places up to four labelled markers (start, load, unload and return, snippets "0" to "3")
    // plus up to two range circles. It then installs an info-window adapter built from the same
    // data, whose ids mirror the snippets. Each marker block sits in its own try, so a null time
    // or location drops only that marker.
    private fun setMarkerData(
        latLngsFront: MutableList<VehicleLocusData>,
        latLngsMiddle: MutableList<VehicleLocusData>,
        latLngsAfter: MutableList<VehicleLocusData>
    ) {
        // Clears every overlay, including earlier polylines and the car marker's drawing, so a
        // repeated track result starts from an empty map.
        mAMap?.clear()
        UtilsKotlin.clearLoadRange(mAMap,mapCircle)
        val markerDataList = ArrayList<MyTaskInfoWinAdapter.MyTaskMarkerData>()
        //出发点
        if (latLngsFront.isNotEmpty()) {
            try {
                setText(tv_ks_address, latLngsFront[0].info)
                // substring(11,16) of a "yyyy-MM-dd HH:mm:ss" time keeps just "HH:mm" for the
                // marker label.
                addMarkerThis("开始 ${gpsBeginTime!!.substring(11,16)}", R.mipmap.icon_map_start_address, latLngsFront[0].mLatLng!!,"0")
                markerDataList.add(MyTaskInfoWinAdapter.MyTaskMarkerData(1, customerName = "", addressName = latLngsFront[0].info ?: "", lat = latLngsFront[0].mLatLng!!.latitude, lot = latLngsFront[0].mLatLng!!.longitude,id = "0", type = "0"))
            } catch (e: Exception) {
            }
        }
        //装车逻辑
        if (latLngsMiddle.isNotEmpty()) {
            if (latLngsMiddle[0].mLatLng != null && latLngsMiddle[latLngsMiddle.size-1].mLatLng != null){
                // The radius is half the straight-line distance in metres between the first and
                // last middle points, capped at 500. Example: points 1400 m apart give 700, which
                // is capped to 500; points 600 m apart give 300. Both circles use the same radius.
                var distance = AMapUtils.calculateLineDistance(latLngsMiddle[0].mLatLng!!,latLngsMiddle[latLngsMiddle.size - 1].mLatLng)/2
                if (distance > 500) distance = 500f
                UtilsKotlin.addLoadRange(this@DispatchVehicleBackTrackActivity,latLngsMiddle[0].mLatLng!!,"1",distance.toDouble(),mAMap,mapCircle,null)
                UtilsKotlin.addLoadRange(this@DispatchVehicleBackTrackActivity,latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!
                    ,"2",distance.toDouble(),mAMap,mapCircle,null)
            }else if (latLngsMiddle[0].mLatLng != null){
                //500的半径范围
                UtilsKotlin.addLoadRange(this@DispatchVehicleBackTrackActivity,latLngsMiddle[0].mLatLng!!,"1",500.0,mAMap,mapCircle,null)
            }else if (latLngsMiddle[latLngsMiddle.size-1].mLatLng != null){
                UtilsKotlin.addLoadRange(this@DispatchVehicleBackTrackActivity,latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!
                    ,"2",500.0,mAMap,mapCircle,null)
            }
            try {
                // The load marker sits on the first middle point and is labelled with zcName and
                // the HH:mm of startTime.
                addMarkerThis(
                    "${zcName ?: ""} ${startTime!!.substring(11,16)}",
                    R.mipmap.icon_map_load_address,
                    latLngsMiddle[0].mLatLng!!,"1"
                )
                markerDataList.add(
                    MyTaskInfoWinAdapter.MyTaskMarkerData(
                        1,
                        customerName = zcName ?: "",
                        addressName = zcAddressName ?: "",
                        lat = latLngsMiddle[0].mLatLng!!.latitude,
                        lot = latLngsMiddle[0].mLatLng!!.longitude,
                        id = "1", type = "1"
                    )
                )
            } catch (e: Exception) {
            }
            //卸车逻辑
            try {
                // The end address falls back to xcAddressName only when there is no after part.
                // Otherwise the return block below fills tv_js_address from the last after point.
                if (latLngsAfter.isEmpty()) setText(tv_js_address, xcAddressName)
                addMarkerThis(
                    "${xcName ?: ""} ${endTime!!.substring(11,16)}",
                    R.mipmap.icon_map_un_load_address,
                    latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!,"2"
                )
                markerDataList.add(
                    MyTaskInfoWinAdapter.MyTaskMarkerData(
                        2,
                        customerName = xcName ?: "",
                        addressName = xcAddressName ?: "",
                        lat = latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!.latitude,
                        lot = latLngsMiddle[latLngsMiddle.size - 1].mLatLng!!.longitude,
                        id = "2", type = "2"
                    )
                )
            } catch (e: Exception) {
            }

        }
        //收车点
        if (latLngsAfter.isNotEmpty()) {
            try {
                setText(tv_js_address, latLngsAfter[latLngsAfter.size - 1].info)
                // The return marker sits on the last recorded point after the window and is
                // labelled with the HH:mm of gpsEndTime.
                addMarkerThis(
                    "收车 ${gpsEndTime!!.substring(11,16)}",
                    R.mipmap.icon_map_walk_back_address,
                    latLngsAfter[latLngsAfter.size - 1].mLatLng!!,"3"
                )
                markerDataList.add(
                    MyTaskInfoWinAdapter.MyTaskMarkerData(
                        1,
                        customerName = "",
                        addressName = latLngsAfter[latLngsAfter.size - 1].info ?: "",
                        lat = latLngsAfter[latLngsAfter.size - 1].mLatLng!!.latitude,
                        lot = latLngsAfter[latLngsAfter.size - 1].mLatLng!!.longitude,id = "3", type = "3"
                    )
                )
            } catch (e: Exception) {
            }

        }
        // Built from the list gathered above, so markers whose try block failed have no entry here
        // either.
        mInfoWinAdapter = MyTaskInfoWinAdapter(this, markerDataList)
        mAMap?.setInfoWindowAdapter(mInfoWinAdapter)
    }
    var mInfoWinAdapter: MyTaskInfoWinAdapter? = null

    // Renders a text-and-image layout into a bitmap icon. The text colour is picked by the snippet
    // id, and an unknown snippet keeps the layout's default colour.
    private fun addMarkerThis(time: String, img: Int, points: LatLng,snippet: String) {
        val markerView = layoutInflater.inflate(R.layout.layout_map_marker_info_window2, null)
        val tvText = markerView.findViewById<TextView>(R.id.tv_text)
        tvText.text = time
        when(snippet){
            "0" ->{
                tvText.setTextColor(ContextCompat.getColor(this,R.color.cF2b959))
            }
            "1" ->{
                tvText.setTextColor(ContextCompat.getColor(this,R.color.c58AF82))
            }
            "2" ->{
                tvText.setTextColor(ContextCompat.getColor(this,R.color.cEC6630))
            }
            "3" ->{
                tvText.setTextColor(ContextCompat.getColor(this,R.color.c909EFD))
            }
        }
        markerView.findViewById<ImageView>(R.id.iv_marker_image).setImageResource(img)
        // 将布局转换为Bitmap对象
        val bitMap = BitmapDescriptorFactory.fromView(markerView)
        // Anchor (0.5, 1) puts the bottom centre of the icon on the point, so the pin's tip marks
        // the location.
        val options = MarkerOptions()
            .icon(bitMap)
            .position(points)
            .snippet(snippet)
            .anchor(0.5f, 1f)
            .setFlat(true) //设置marker平贴地图效果
            .draggable(false)//不允许拖动
        mAMap?.addMarker(options)
    }

    /**
     *  移动车辆标记
     */
    private fun setLineCarData(latLngs: MutableList<LatLng>) {
            // Removing the old marker first keeps repeated results from leaving a second car on
            // the map.
            smoothMarker?.removeMarker()
        smoothMarker = SmoothMoveMarker(mAMap)
        smoothMarker?.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_history_car))
        // Despite the name, this is the first point of the track. The nearest-point search is run
        // against it, the element at the returned index is overwritten with it, and playback
        // covers the list from that index to the end.
        val lastLatLng = latLngs[0]
        val disPoint = SpatialRelationUtil.calShortestDistancePoint(latLngs, lastLatLng)
        latLngs[disPoint.first] = lastLatLng
        smoothMarker?.setPoints(latLngs.subList(disPoint.first, latLngs.size))

        // Sets the total playback time for the whole path, independent of how many points it has.
        smoothMarker?.setTotalDuration(10)
        smoothMarker?.setMoveListener { distance ->
            LogUtils.d("-----------$distance--------------")
            // A remaining distance of exactly 0.0 marks the end of playback. The label reset is
            // posted through mHandder instead of touching the view in this callback.
            if (distance == 0.0) {
                val msg = Message()
                msg.what = 1
                mHandder.sendMessage(msg) //播放结束，恢复按钮文字
            }
        }
        // Playback starts as soon as a track loads, so the label is set to the playing state here.
        smoothMarker!!.startSmoothMove()
        tv_play.text = "暂停播放"
    }

    /**
     *  画行驶轨迹型线
     */
    private fun setLineDataMiddle(latLngs: MutableList<VehicleLocusData>): Polyline? {
        if (latLngs.isEmpty()) return null
        val pointList = ArrayList<LatLng>()
        latLngs.forEach {
            if (it.mLatLng == null) return@forEach
            pointList.add(it.mLatLng!!)
        }
        val bm =
            BitmapFactory.decodeResource(resources, R.mipmap.icon_history_arrow)
                return  mAMap?.addPolyline(PolylineOptions()
            .addAll(pointList)
            .width(resources.getDimension(R.dimen.dp_8))
            .setCustomTexture(BitmapDescriptorFactory.fromBitmap(bm))
            .color(resources.getColor(R.color.blue))
            .setUseTexture(true)
            .visible(true)
            .setDottedLine(false))
    }
    /**
     *  画路程轨迹型线
     */
    private fun setLineDataOther(latLngs: MutableList<VehicleLocusData>): Polyline? {
        if (latLngs.isEmpty()) return null
        val pointList = ArrayList<LatLng>()
        latLngs.forEach {
            if (it.mLatLng == null) return@forEach
            pointList.add(it.mLatLng!!)
        }
        val polyline = mAMap?.addPolyline(
            PolylineOptions().addAll(pointList).width(resources.getDimension(R.dimen.dp_8))
                .color(resources.getColor(R.color.blue)).visible(true)
        )
        return polyline
    }


    // The first back press collapses an expanded sheet, and only a press on a non-expanded sheet
    // closes the screen.
    override fun onBackPressed() {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            finish()
        }
    }


    fun showBottomSheet() {

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    // Shows the progress dialog that the observers in startObserve dismiss. The query uses the gps
    // times and vehicleId that getData has set.
    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessTrail(gpsBeginTime, gpsEndTime, vehicleId)
    }

    // Hooks up the bottom sheet, which cannot be hidden, so its state moves only between expanded
    // and collapsed. Also wires the v_bottom toggle and the back button, and resets the background
    // and its top margin.
    fun initView() {
        setToolbarAndActionBarVisibility(false)
        val nsv_design_bottom_sheet =
            findViewById(R.id.nsv_design_bottom_sheet) as RelativeLayout
        behavior = BottomSheetBehavior.from(nsv_design_bottom_sheet)
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
        behavior.isHideable = false

        v_bottom.setOnClickListener {
            if (behavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                showBottomSheet()
            }
        }
        tv_back.setOnClickListener { finish() }

        ll_background.setBackgroundResource(R.color.white)
        (ll_background.layoutParams as LinearLayout.LayoutParams).topMargin = 0
    }

    // Fills the sheet from one of two JSON shapes. A DriverBakData extra carries load and unload
    // customers directly, while an itemData extra carries a customer list that is sorted by type.
    // Both branches set the fields setData later relies on: the time window, vehicleId, and the zc
    // and xc names and addresses. The sheet is expanded at the end.
    fun getData() {

        if (strDriverBakData != null) {
            val data = CommonConfig.fromJson(strDriverBakData!!, DriverBakData::class.java)
            vehicleName = data.vehicleNo


            startTime = data.startTime
            endTime = data.endTime
            vehicleId = data.vehicleId
            // When the GPS begin or end time is null, the load or unload time is used instead.
            gpsBeginTime = data.gpsBeginTime ?: data.loadTime
            gpsEndTime = data.gpsEndTime ?: data.unloadTime
            num = data.num?.toString()





            // The duration is the GPS end minus the GPS begin in milliseconds, divided by 1000 for
            // dealTime4. Example: 90 minutes gives 5,400,000 ms, which is passed as 5400. A parse
            // failure leaves the label empty.
            if (!Utils.isNullAndT(data.gpsBeginTime) && !Utils.isNullAndT(data.gpsEndTime)) {
                try {
                    val stampStartTime = Utils.dateToStamp(data.gpsEndTime, "yyyy-MM-dd HH:mm:ss")
                    val stampEndTime = Utils.dateToStamp(data.gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
                    val time = stampStartTime - stampEndTime
                    setText(tv_time, "时长: ${Utils.dealTime4(time / 1000)}")
                } catch (e: Exception) {
                    setText(tv_time, "")
                }

            } else {
                setText(tv_time, "")
            }



            val customers = data.loadCustomer
            val customers2 = data.unLoadCustomer
            //装车
            if (customers != null) {
                setText(tv_zc_cust, customers.customerName)
                setText(tv_zc_time, customers.createTime)
                setText(tv_zc_address, customers.addressName)
                // executeType "1" and "2" map to the two label texts; any other value leaves the
                // status empty.
                setText(tv_zc_status, if (customers.executeType == "1") "自动" else if (customers.executeType == "2") "手动" else "")
            } else {
                setText(tv_zc_cust, "")//姓名
                setText(tv_zc_time, "")//时间
                setText(tv_zc_ds, "")//点数
                setText(tv_zc_address, "")//地点
                setText(tv_zc_status, "")//点数状态
                tv_zc_bl.visibility = View.GONE
            }
            //卸车
            if (customers2 != null) {
                setText(tv_xc_cust, customers2.customerName)
                setText(tv_xc_time, customers2.createTime)
                setText(tv_xc_address, customers2.addressName)
                setText(tv_xc_status, if (customers2.executeType == "1") "自动" else if (customers2.executeType == "2") "手动" else "")
            } else {
                setText(tv_xc_cust, "")
                setText(tv_xc_time, "")//时间
                setText(tv_xc_ds, "")//点数
                setText(tv_xc_address, "")//地点
                setText(tv_xc_status, "")//点数状态


            }
            val customers4 = ""

            if (!Utils.isNullAndT(customers4)) {
                ll_other_address.visibility = View.VISIBLE
            } else {
                ll_other_address.visibility = View.GONE
            }
            setText(tv_other_address, "")


            if (customers != null) {
                zcAddressName = customers.addressName
                zcName = customers.customerName
            }
            if (customers2 != null) {
                xcAddressName = customers2.addressName
                xcName = customers2.customerName
            }
            setText(tv_zds, "")
            // settleType "3" selects the other count word and, below, shows the time group instead
            // of the address group. In this branch settleType is compared as a string.
            tv_num.setText("第" + data.num + (if (data.settleType == "3") "次" else "趟"))//第几趟
            setText(tv_lc, (data.mileage ?: "") + "KM")
            setText(tv_xh, data.fuel)
            setText(tv_xhje, (data.fuelMoney ?: "") + "元")
            setText(tv_start_time, data.startTime)
            setText(tv_end_time, data.endTime)
            setText(tv_continued_time, data.useTime)
            setText(tv_ks_time, data.gpsBeginTime)
            setText(tv_js_time, data.gpsEndTime)
            if (data.settleType != "3") {
                ll_address.visibility = View.VISIBLE
                ll_time.visibility = View.GONE
            } else {
                ll_address.visibility = View.GONE
                ll_time.visibility = View.VISIBLE
            }

        }


        if (itemData != null) {

            val data = CommonConfig.fromJson(itemData!!, MyTaskListBean::class.java)
            vehicleName = data.vehicleName
            startTime = data.startTime
            endTime = data.endTime
            vehicleId = data.vehicleId
            gpsBeginTime = data.gpsBeginTime
            gpsEndTime = data.gpsEndTime
            num = data.num

            if (!Utils.isNullAndT(data.gpsBeginTime) && !Utils.isNullAndT(data.gpsEndTime)) {
                try {
                    val stampStartTime = Utils.dateToStamp(data.gpsEndTime, "yyyy-MM-dd HH:mm:ss")
                    val stampEndTime = Utils.dateToStamp(data.gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
                    val time = stampStartTime - stampEndTime
                    setText(tv_time, "时长: ${Utils.dealTime4(time / 1000)}")
                } catch (e: Exception) {
                    setText(tv_time, "")
                }

            } else {
                setText(tv_time, "")
            }


            // The list is split by customerType. Type 3 fills the load fields and type 4 the
            // unload fields, and if there are several of one type the last one wins. All others
            // are joined into tempCusts, each followed by "、".
            val customers = data.customers
            var tempTankMen: OtherCustomer? = null
            var tempTankMen2: OtherCustomer? = null
            var tempCusts = ""
            val customers3 = ArrayList<OtherCustomer>()
            customers.forEach {
                if (it.customerType != null && it.customerType == 3) {
                    tempTankMen = it
                } else if (it.customerType != null && it.customerType == 4) {
                    tempTankMen2 = it
                } else {
                    customers3.add(it)
                    tempCusts += it.customerName + "、"
                }

            }
            //装车
            if (tempTankMen != null) {
                setText(tv_zc_cust, tempTankMen!!.customerName)
                setText(tv_zc_time, tempTankMen!!.createTime)
                setText(tv_zc_address, tempTankMen!!.addressName)
                setText(
                    tv_zc_status, if (tempTankMen!!.executeType == "1") "自动" else if (tempTankMen!!.executeType == "2")
                        "手动"
                    else
                        ""
                )
            } else {
                setText(tv_zc_cust, "")//姓名
                setText(tv_zc_time, "")//时间
                setText(tv_zc_ds, "")//点数
                setText(tv_zc_address, "")//地点
                setText(tv_zc_status, "")//点数状态
                tv_zc_bl.visibility = View.GONE
            }
            //卸车
            if (tempTankMen2 != null) {
                setText(tv_xc_cust, tempTankMen2!!.customerName)
                setText(tv_xc_time, tempTankMen2!!.createTime)
                setText(tv_xc_address, tempTankMen2!!.addressName)
                setText(
                    tv_xc_status, if (tempTankMen2!!.executeType == "1")
                        "自动"
                    else if (tempTankMen2!!.executeType == "2")
                        "手动"
                    else
                        ""
                )
            } else {
                setText(tv_xc_cust, "")
                setText(tv_xc_time, "")//时间
                setText(tv_xc_ds, "")//点数
                setText(tv_xc_address, "")//地点
                setText(tv_xc_status, "")//点数状态
            }

            // The other-address row appears only when at least one customer had neither type.
            if (!Utils.isNullAndT(tempCusts)) {
                ll_other_address.visibility = View.VISIBLE
            } else {
                ll_other_address.visibility = View.GONE
            }
            setText(tv_other_address, tempCusts)


            if (tempTankMen != null) {
                zcAddressName = tempTankMen!!.addressName
                zcName = tempTankMen!!.customerName
            }
            if (tempTankMen2 != null) {
                xcAddressName = tempTankMen2!!.addressName
                xcName = tempTankMen2!!.customerName
            }
            // A null or zero diff leaves the label blank. Otherwise the sign picks the colour: red
            // when positive and green when negative.
            if (data.diff == null || data.diff == 0.0) {
                setText(tv_zds, "")
            } else {
                setText(tv_zds, "${data.diff.toString()}${data.transportUnitName}")
                if (data.diff!! > 0) {
                    tv_zds.setTextColor(ContextCompat.getColor(this, R.color.red))
                } else {
                    tv_zds.setTextColor(ContextCompat.getColor(this, R.color.util_green))
                }
            }
            // In this branch settleType is compared as the number 3.
            tv_num.setText("第" + data.num + (if (data.settleType == 3) "次" else "趟"))//第几趟
            setText(tv_lc, (data.kilometer ?: "") + "KM")
            setText(tv_xh, data.fuelDeplete)
            setText(tv_xhje, (data.fuelDepleteAmount ?: "") + "元")
            setText(tv_start_time, data.startTime)
            setText(tv_end_time, data.endTime)
            setText(tv_continued_time, data.duration)
            setText(tv_ks_time, data.gpsBeginTime)
            setText(tv_js_time, data.gpsEndTime)
            if (data.settleType != 3) {
                ll_address.visibility = View.VISIBLE
                ll_time.visibility = View.GONE
            } else {
                ll_address.visibility = View.GONE
                ll_time.visibility = View.VISIBLE
            }
        }

        // Runs whichever extra was present, so both the hidden trajectory button and the expanded
        // sheet apply even when no data was passed.
        tv_back_trajectory.visibility = View.GONE

        showBottomSheet()
    }

    // A null text becomes an empty string, so the label is cleared rather than left with an old
    // value.
    fun setText(tv: TextView, text: String?) {
        tv.text = text ?: ""
    }


    /**
     *初始化AMap对象
     */
    fun initMap() {
        // Rotation, tilt and the zoom buttons are turned off, and the shared marker click listener
        // is installed before any marker exists.
        mAMap = mMapView.map
        mAMap?.uiSettings?.isRotateGesturesEnabled = false //是否允许旋转手势
        mAMap?.uiSettings?.isZoomControlsEnabled = false//设置缩放按钮是否
        mAMap?.uiSettings?.isTiltGesturesEnabled = false//设置倾斜手势
        mAMap?.setOnMarkerClickListener(markerClickListener)

    }


    // Resuming reacquires the ten-minute wake lock released in onPause and forwards the lifecycle
    // call to the map view.
    override fun onResume() {
        super.onResume()
        if (mMapView != null) mMapView.onResume();
        if (wakeLock != null) {
            wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
        }
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        if (mMapView != null) mMapView.onPause();
        // The isHeld check means a lock that has already timed out is not released again.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState);
        // Forwarding the bundle lets the map view restore its own state when the activity is
        // recreated.
        if (mMapView != null) mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the map view is destroyed, so the move listener does not keep
        // posting messages to mHandder.
        smoothMarker?.stopMove()
        if (mMapView != null) mMapView.onDestroy();
        if (wakeLock != null) {
            try {
                // Any exception from release, for example when the timeout has already expired the
                // lock, is ignored so teardown finishes.
                wakeLock?.release()
            } catch (e: Exception) {
            }

        }
    }

    // Tells XBaseActivity which view model class to create for mViewModel.
    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java


}
