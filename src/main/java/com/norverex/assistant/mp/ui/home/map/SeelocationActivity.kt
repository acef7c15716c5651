/*
 * Shows an AMap view centred on a coordinate passed in as string extras, marks that point with a
 * custom icon, and lets the user confirm so an address string is returned as the activity result.
 * onCreate hands the saved state to the map view, configures the map in init, then places the
 * marker, and the lifecycle callbacks are passed on to the map view. As a LocationSource, activate
 * lazily builds a single-shot, high-accuracy location client, and deactivate, also run from
 * onPause, stops and discards it, so each activation starts with a fresh client. Location
 * callbacks only report failures into tvResult, while reverse-geocode results fill tvChoseAddress
 * and locationString, which the submit button sends back.
 */
package com.norverex.assistant.mp.ui.home.map

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import kotlinx.android.synthetic.main.activity_location_map.*

class SeelocationActivity : BaseActivity(), AMap.OnMapClickListener, LocationSource,
    GeocodeSearch.OnGeocodeSearchListener,
    AMapLocationListener, AMap.OnCameraChangeListener {

    // Taken from mMapView in init, so every method that uses it must run after init.
    private lateinit var mAMap: AMap
    lateinit var myLocationStyle: MyLocationStyle
    private lateinit var locationMarker: Marker
    // Non-null only between activate and deactivate; onLocationChanged ignores every callback
    // while it is null.
    private var mListener: LocationSource.OnLocationChangedListener? = null
    // Null until activate creates a client and null again after deactivate, so activate's null
    // check decides whether a new client is built.
    private var mlocationClient: AMapLocationClient? = null
    private lateinit var mLocationOption: AMapLocationClientOption
    private lateinit var geocodeSearch: GeocodeSearch
    // Address sent back on submit; only onRegeocodeSearched changes it.
    var locationString: String = ""

    companion object {
        const val KEY_LOCATION_LATITUDE = "key_location_latitude"
        /**
         * Same value as the literal key read in onCreate, so callers can pass the latitude string
         * under this constant.
         */
        const val KEY_LATITUDE = "key_latitude"
        const val KEY_LONGTITUDE = "key_longitude"
        const val KEY_LOCATION_ADDRESS_STRING = "key_location_address_string"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_map)
        title = ""

        // 隐藏搜索栏
        ll_search.visibility = View.GONE

        // The map view must receive onCreate with the saved state before init reads its map.
        mMapView.onCreate(savedInstanceState)
        init()
        if (intent.getStringExtra("key_latitude") != null && intent.getStringExtra("key_longitude") != null) {
            val lati = intent.getStringExtra("key_latitude")!!.toDouble()
            val long = intent.getStringExtra("key_longitude")!!.toDouble()
            addMarker(LatLng(lati, long))
        }
    }

    internal fun init() {
        mAMap = mMapView.map
        //禁止地图旋转手势
        mAMap.uiSettings.isRotateGesturesEnabled = false
        // Raises the zoom by 6 relative to the map's current level rather than setting an absolute
        // level.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6f))
        mAMap.setOnCameraChangeListener(this)
        mAMap.setOnMapClickListener(this)
        myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5)
        //连续定位、蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动。
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))// 设置圆形的边框颜色
        // Alpha 0 makes both the border and the fill of the accuracy circle fully transparent, so
        // only the dot shows.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle)
        //设置默认定位按钮是否显示，非必需设置。
        mAMap.uiSettings.isMyLocationButtonEnabled = true
        mAMap.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(this)
        // Returns RESULT_OK with whatever locationString holds at the moment of the tap, even if
        // no address has arrived yet.
        linearLayout_submit.setOnClickListener {
            val intent = Intent()
                .putExtra(KEY_LOCATION_ADDRESS_STRING, locationString)
            setResult(Activity.RESULT_OK, intent)
            this.finish()
        }
    }


    /**
     * 方法必须重写
     */
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        // Location stays stopped after this; onResume does not restart it, and a new client
        // appears only on the next activate call.
        deactivate()
    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        // Usually already null because onPause ran deactivate; this covers the case where it did
        // not.
        if (null != mlocationClient) {
            mlocationClient!!.onDestroy()
        }
    }

    /**
     * 方法必须重写
     */
    override fun onMapClick(latLng: LatLng) {
        // A tap only logs the coordinate; it neither moves the marker nor starts a reverse
        // geocode.
        Log.d("-----", "------------------" + latLng)
    }

    /**
     * 定位回调，仅处理定位失败
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            // Any non-zero code counts as failure, and the message takes the form "定位失败,<code>:
            // <info>" and replaces the text of tvResult; successful fixes are not passed on to
            // mListener.
            if (amapLocation.errorCode != 0) {
                val errText =
                    "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                Log.e("AmapErr", errText)
                tvResult.text = errText
            }
        }
    }

    /**
     * 激活定位
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
        // Keeps one client per activation; a repeated activate only replaces the listener.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mLocationOption.locationPurpose =
                AMapLocationClientOption.AMapLocationPurpose.SignIn
            //设置定位监听
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mlocationClient?.setLocationListener(this)
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置是否只定位一次,默认为false
            mLocationOption.isOnceLocation = true
            mlocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mlocationClient?.startLocation()
        }
    }

    /**
     * 停止定位
     */
    override fun deactivate() {
        mListener = null
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            // onDestroy releases the client, so it is set to null below and activate must build a
            // new one.
            mlocationClient!!.onDestroy()
        }
        mlocationClient = null
    }


    /**
     * 逆地理编码回调
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        // Any null in the chain returns without touching the UI or locationString, and rCode is
        // not checked. substring(9) drops the first nine characters, so a 20-character address
        // keeps its last 11, and one shorter than nine characters throws
        // StringIndexOutOfBoundsException.
        val addressName: String = regeocodeResult?.regeocodeAddress?.formatAddress?.substring(9) ?: return
        tvChoseAddress.text = "查询经纬度对应详细地址：\n$addressName"
        locationString = addressName
    }

    /**
     * 地理编码回调
     */
    override fun onGeocodeSearched(geocodeResult: GeocodeResult, rCode: Int) {

    }


    /**
     * 根据自定义内容显示Marker
     */
    private fun addMarker(latLng: LatLng) {
        // The new marker is stored in locationMarker; each call adds another marker without
        // removing the previous one.
        locationMarker = mAMap.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker))
                .position(latLng).visible(true)
        )
        // changeLatLng recentres the camera on the point while keeping the zoom set in init.
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
    }


    /**
     * AMap.OnCameraChangeListener
     * 移动中调用 地图运镜中每帧回调一次
     */
    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * AMap.OnCameraChangeListener
     * 移动结束调用
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {

    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

}
