/*
 * Lets the user pick a location on an AMap map and returns it to the calling screen as an activity
 * result. Where the map starts depends on the extras: a "latitude,longitude" value from the
 * location extra, the first parsable saved address from the view model when isBusiness is "1", or
 * otherwise the device's position once location permission is granted. Each camera move the user
 * ends runs two async searches: a reverse geocode and a nearby POI search. Their results are
 * merged into mAdapter's list, where one entry is marked selected, and submitting puts that
 * entry's fields into the result Intent. The flags programMove, takeMyLocation and firstoLdCamera
 * decide whether a camera move starts a search and whether a location fix recenters the map.
 */
package com.norverex.assistant.mp.ui.home.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.githang.statusbar.StatusBarCompat
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_selection_location.*

class SelectionlocationActivity : XBaseActivity<BusinessViewModel>(), AMap.OnMapClickListener, LocationSource
    , GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener,
    SearchView.OnQueryTextListener, Inputtips.InputtipsListener, AMapLocationListener {
    // Compared with "1" in initData to switch to the saved-address list; any other value, or none,
    // takes the device-location path.
    val isBusiness by bindExtra<String>("isBusiness")// 自定义 Key
    // Expected as "latitude,longitude" text and parsed by getLatLngData; when present, initData
    // treats the screen as editing this position.
    val location by bindExtra<String>("location")// 自定义 Key
    // Used as both the name and the address text of the preselected edit entry built in initData.
    val address by bindExtra<String>("address")// 自定义 Key

    // The string constants are the extra keys that tv_submit writes into the result Intent.
    companion object {
        const val LOCATION_REQUESTCODE = 107
        const val LOCATION_REQUESTCODE2 = 108
        const val KEY_LOCATION_LATITUDE = "key_location_latitude"
        const val KEY_LOCATION_ADDRESS_STRING_T = "key_location_latitude_t"
        const val KEY_LOCATION_LATITUDE_LONGITUDE = "key_location_latitude_longitude"
        const val KEY_LOCATION_ADDRESS_STRING = "key_location_address_string"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }


    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    // Handles the saved-address list. Each record's address is parsed as "latitude,longitude", and
    // a record is silently skipped if its address is null, has no comma or is not numeric, because
    // every such failure throws inside the try. If any record parses, the map moves to the first
    // one. Otherwise the map falls back to the device location.
    override fun startObserve() {
        mViewModel.mCustomerAddressData.observe(this, Observer<CustomerAddressData> {
            dismissProgressDialog()
            if (it.records.isNotEmpty()) {
                var mLocationList: MutableList<LocationInfo> = mutableListOf()
                it.records.forEach { i ->
                    try {
                        // A null address makes the !! throw, and the empty catch drops the record.
                        // Example: "31.2,121.4" gives latitude 31.2 and longitude 121.4, while
                        // "31.2" fails on index 1 and is skipped.
                        val latLonPointList = i.address?.split(",")!!
                        val latLatlonPoint =
                            LatLonPoint(latLonPointList[0].toDouble(), latLonPointList[1].toDouble())
                        mLocationList.add(
                            LocationInfo(
                                i.addressName,
                                i.addressName,
                                latLatlonPoint.latitude,
                                latLatlonPoint.longitude,
                                latLatlonPoint,
                                false
                            )
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Every saved entry is built with isSelect false, so tv_submit refuses to return
                // anything until the user taps one.
                mAdapter.setNewData(mLocationList)
                if (mAdapter.data.isNotEmpty()) {
                    val az = LatLng(
                        mAdapter.data[0].latitude!!.toDouble(),
                        mAdapter.data[0].longitude!!.toDouble()
                    )
                    // programMove is set before animating so that onCameraChangeFinish skips its
                    // search and leaves this saved list in place instead of replacing it with
                    // POIs.
                    locationMarker.position = az
                    programMove = true
                    mAMap.animateCamera(CameraUpdateFactory.changeLatLng(az))
                } else {
                    // Fallback: the client created in init is started, and takeMyLocation lets the
                    // first good fix recenter the camera once. programMove is false, so that
                    // camera move then starts a search.
                    programMove = false
                    takeMyLocation = true
                    mAMap.myLocationStyle = myLocationStyle
                    mAMap.isMyLocationEnabled = true
                    mlocationClient!!.startLocation()
                }
            } else {
                // Same fallback when the view model returns no records at all.
                programMove = false
                takeMyLocation = true
                mAMap.myLocationStyle = myLocationStyle
                mAMap.isMyLocationEnabled = true
                mlocationClient!!.startLocation()
            }
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { error ->
                showToastMessage(error)
            }
        })
    }


    private lateinit var mAMap: AMap
    // Set by activate and cleared in onDestroy.
    private var mListener: LocationSource.OnLocationChangedListener? = null
    // Replaced in both permission callbacks, which destroy the previous client before creating a
    // new one.
    private var mlocationClient: AMapLocationClient? = null
    private lateinit var mLocationOption: AMapLocationClientOption
    private lateinit var geocodeSearch: GeocodeSearch
    private lateinit var locationMarker: Marker
    lateinit var myLocationStyle: MyLocationStyle

    // True while the camera is being moved by code. onCameraChangeFinish skips searching once and
    // then resets it to false.
    var programMove: Boolean = false
    // One-shot flag: onLocationChanged moves the camera to the next successful fix and then clears
    // it.
    var takeMyLocation: Boolean = false
    // While true, the next POI list starts with oLdLocationInfo. Every camera finish clears it, so
    // the edit entry appears only in the first list.
    var firstoLdCamera: Boolean = true

    // Built with isSelect true, so submitting without a tap can return it while it is in the list.
    var oLdLocationInfo: LocationInfo? = null//编辑 时 赋值默认位置
    // Cleared when each user-driven search starts and set by onRegeocodeSearched, so the POI
    // callback only includes a geocode result that arrived after that move.
    var mgeocodeLocationInfo: LocationInfo? = null//通过经纬度反查地址

    var locationAddressString: String = ""
    var locationLatitude: String = ""
    var province: String = ""
    var city: String = ""
    var district: String = ""


    // mMapView.onCreate must come before init, which reads mMapView.map. init must come before
    // initData, which uses mAMap, locationMarker and the location client.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.beijingtouming), true)
        setContentView(R.layout.activity_selection_location)
        title = ""
        setToolbarAndActionBarVisibility(false)
        mMapView.onCreate(savedInstanceState)
        init()
        initSearchView()
        initView()
        initData()
    }

    fun initData() {
        if (!Utils.isNullAndT(location)) {
            // 如果是编辑 那么地址默认填写 此地址
            val latLngData = getLatLngData(location!!)

            // If the location text does not parse, nothing happens here: no edit entry is made,
            // and the map stays at its initial camera without falling back to the device location.
            latLngData?.let {
                oLdLocationInfo =
                    LocationInfo(
                        address,
                        address,
                        it.latitude!!.toDouble(),
                        it.longitude!!.toDouble(),
                        LatLonPoint(it.latitude!!.toDouble(), it.longitude!!.toDouble()),
                        true
                    )
                // The animation runs with programMove false, so its camera finish starts a search,
                // and because firstoLdCamera is true that list starts with oLdLocationInfo.
                locationMarker.position = it
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(it))
                firstoLdCamera = true
            }
        } else {
            if (isBusiness == "1") {//地址选择页面
                mViewModel.checkAddressList()
            } else {
                // 默认取当前位置
                doAfterPermission(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION),
                    503,
                    object : BaseActivity.OnRequestPermissionCallBack {
                        // Turns on the my-location layer, swaps in a fresh high-accuracy client
                        // and sets takeMyLocation, so the first successful fix moves the camera to
                        // the device.
                        override fun onSuccess(requestCode: Int, perms: List<String>) {
                            mAMap.myLocationStyle = myLocationStyle
                            mAMap.isMyLocationEnabled = true

                            mlocationClient?.onDestroy()
                            mlocationClient = AMapLocationClient(this@SelectionlocationActivity)
                            mLocationOption = AMapLocationClientOption()

                            mLocationOption.locationPurpose =
                                AMapLocationClientOption.AMapLocationPurpose.Sport
                            mLocationOption.locationMode =
                                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                            mlocationClient!!.locationOption = mLocationOption
                            mlocationClient!!.startLocation()

                            mLocationOption.interval = 2000
                            mlocationClient!!.setLocationListener(this@SelectionlocationActivity)
                            takeMyLocation = true
                        }

                        // When permission is denied nothing happens, and the map stays where init
                        // left it.
                        override fun onFailure(requestCode: Int, perms: List<String>) {
                        }

                    })
            }
        }


    }


    // Parses "latitude,longitude" into a LatLng, for example "30.5,114.3" gives LatLng(30.5,
    // 114.3). Parts after the second are ignored. A missing comma or non-numeric text returns
    // null.
    fun getLatLngData(address: String): LatLng? {
        try {
            var latLonPointList = address.split(",")
            val latLatlonPoint =
                LatLonPoint(latLonPointList[0].toDouble(), latLonPointList[1].toDouble())
            return LatLng(latLatlonPoint.latitude, latLatlonPoint.longitude)
        } catch (e: Exception) {
            return null
        }
    }

    // Runs when a camera move ends. For moves the user made, it starts a reverse geocode and a POI
    // search around the new center; both are async. The POI callback builds the list from whatever
    // geocode result has arrived by then.
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        if (!programMove) {
            val mLatLng = cameraPosition!!.target
            var latitude = mLatLng.latitude
            var longitude = mLatLng.longitude
            var latLonPoint = LatLonPoint(latitude, longitude)
            // Reverse-geocodes within 200 metres of the camera target, with coordinates in AMap's
            // own system.
            var query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
            mgeocodeLocationInfo = null
            geocodeSearch.getFromLocationAsyn(query)

            // The query has no keyword, so what is found is decided by the 1000 m bound set below,
            // with at most 50 results from the first page.
            var query2 = PoiSearch.Query(null, "", "")
            query2.pageSize = 50// 设置每页最多返回多少条poiitem
            query2.pageNum = 1// 设置查询页码
            query2.isDistanceSort()
            val pSearch = PoiSearch(this, query2)
            pSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {

                override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
                }

                override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                    // REQUEST_SUC (1000) is the success code. Any other code, or a null result,
                    // leaves the current list untouched.
                    if (result == null || rCode != REQUEST_SUC) {
                        return
                    } else {
                        var poiList = result.getPois()
                        if (!poiList.isNullOrEmpty()) {
                            // POIs with no coordinates are removed because each one's latLonPoint
                            // is dereferenced when the list is built.
                            val iterator = poiList.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (null == next || null == next.latLonPoint) {
                                    iterator.remove()
                                }
                            }
                        }

                        // The list is built in this order: the edit entry (first camera finish
                        // only), then the reverse-geocoded address (preselected), then the nearby
                        // POIs, none of them selected.
                        var mLocationList: MutableList<LocationInfo> = mutableListOf()
                        if (firstoLdCamera && oLdLocationInfo != null) {
                            mLocationList.add(
                                oLdLocationInfo!!
                            )
                        }

                        // Cleared when this search started, so this is a reverse-geocode result
                        // that arrived since (normally this position's); if the POI results come
                        // first there is none. It is built with isSelect true, so it is
                        // preselected in the list.
                        if (mgeocodeLocationInfo != null) {
                            mLocationList.add(
                                mgeocodeLocationInfo!!
                            )
                        }

                        // The address joins province, city, district and snippet with no
                        // separators. For example "A", "B", "C" and "D" give "ABCD".
                        poiList.forEach {
                            val locationInfo = LocationInfo(
                                it.title,
                                it.provinceName + it.cityName + it.adName + it.snippet,
                                it.latLonPoint.latitude,
                                it.latLonPoint.longitude,
                                it.latLonPoint,
                                false,
                                it.provinceName,
                                it.cityName,
                                it.adName
                            )
                            mLocationList.add(locationInfo)
                            Log.d("haha", "poi" + it.snippet)
                        }
                        mAdapter.setNewData(mLocationList)
                    }
                }
            })
            // The names are crossed, but the point is still built as (latitude, longitude). It is
            // the marker's position, which onCameraChange keeps equal to the camera target.
            var centerLat = locationMarker!!.position.longitude
            var centerLon = locationMarker!!.position.latitude
            var center = LatLonPoint(centerLon, centerLat)
            // Limits the search to a 1000-metre radius around that center.
            pSearch.bound = PoiSearch.SearchBound(center, 1000)//radius 单位是米
            pSearch.searchPOIAsyn()
        }
        // Both flags are reset after every camera finish, including skipped ones, so a programMove
        // suppresses exactly one search.
        firstoLdCamera = false
        programMove = false
    }

    private fun initView() {
        iv_my_location.setOnClickListener {
            // 默认取当前位置
            doAfterPermission(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION),
                503,
                object : BaseActivity.OnRequestPermissionCallBack {
                    // The same steps as initData's permission path, started from the custom
                    // my-location button.
                    override fun onSuccess(requestCode: Int, perms: List<String>) {
                        mAMap.myLocationStyle = myLocationStyle
                        mAMap.isMyLocationEnabled = true

                        mlocationClient?.onDestroy()
                        mlocationClient = AMapLocationClient(this@SelectionlocationActivity)
                        mLocationOption = AMapLocationClientOption()

                        mLocationOption.locationPurpose =
                            AMapLocationClientOption.AMapLocationPurpose.Sport
                        mLocationOption.locationMode =
                            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                        mlocationClient!!.locationOption = mLocationOption
                        mlocationClient!!.startLocation()

                        mLocationOption.interval = 2000
                        mlocationClient!!.setLocationListener(this@SelectionlocationActivity)
                        takeMyLocation = true
                    }

                    override fun onFailure(requestCode: Int, perms: List<String>) {
                    }

                })

        }

        iv_back.setOnClickListener {
            finish()
        }
        // Returns the selected entry. The loop does not stop at the first match, so the last
        // selected entry wins. For example, with both the edit entry and the geocode entry
        // preselected, the geocode entry is returned.
        tv_submit.setOnClickListener {
            var locationData: LocationInfo? = null
            for (next in mAdapter.data) {
                if (next.isSelect) {
                    locationData = next
                }
            }

            // With nothing selected, the user gets a toast and the screen stays open.
            if (locationData == null) {
                showToastMessage("请选择地址")
                return@setOnClickListener
            }

            // Fields are joined with spaces. Null fields, as on saved-address and edit entries,
            // become the text "null" in the template.
            var mCityValueT: String =
                "${locationData.province} ${locationData.city} ${locationData.district}"

            // Every value is put in as text: the latLonPoint through its string form, and latitude
            // and longitude as Double text such as "31.2". "result" carries the same point and
            // address as AddressData JSON.
            val intent = Intent()
                .putExtra(KEY_LOCATION_ADDRESS_STRING, locationData.address)
                .putExtra(KEY_LOCATION_LATITUDE, "${locationData.latLonPoint}")

                .putExtra(LATITUDE, "${locationData.latitude}")
                .putExtra(LONGITUDE, "${locationData.longitude}")
                .putExtra(KEY_LOCATION_ADDRESS_STRING_T, mCityValueT)
                .putExtra(
                    "result",
                    AddressData("${locationData.latLonPoint}", locationData.address).toJson()
                )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    /**
     * 初始化AMap对象
     */
    internal fun init() {
        // Turns off rotation gestures and zoom buttons and zooms in by 6 levels from the default
        // camera. Camera and click callbacks then go to this activity.
        mAMap = mMapView.map
        mAMap.uiSettings.isRotateGesturesEnabled = false
        mAMap.uiSettings.isZoomControlsEnabled = false
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(6f))
        mAMap.setOnCameraChangeListener(this)
        mAMap.setOnMapClickListener(this)

        // A new address uses LOCATE, so the map centers on the device. Editing uses SHOW, which
        // only draws the dot, so the edit position stays centered.
        myLocationStyle = MyLocationStyle()
        myLocationStyle.interval(2000)
        if (Utils.isNullAndT(location)) {
            // 只定位一次。 如果是新增地址。初始化时只定位当前地址
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        } else {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)
        }
        // Both colours have zero alpha, so the accuracy circle is invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))//设置圆形的填充颜色
        // The built-in button is hidden; iv_my_location takes its place.
        mAMap.uiSettings.isMyLocationButtonEnabled = false
        // The marker has to exist before any camera callback or initData uses locationMarker.
        addMarkerInScreenCenter()
        geocodeSearch = GeocodeSearch(this) //逆地址编码
        geocodeSearch.setOnGeocodeSearchListener(this)

        // This client is set up but not started here. startObserve's fallback starts it; the
        // permission paths replace it.
        mlocationClient = AMapLocationClient(this)
        mLocationOption = AMapLocationClientOption()
        mLocationOption.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Sport
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mlocationClient!!.locationOption = mLocationOption
        mLocationOption.interval = 1000
        mlocationClient!!.setLocationListener(this)
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        // Location updates stop while the screen is paused.
        mlocationClient?.stopLocation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        // The map view and the location client are released along with the activity.
        mMapView.onDestroy()
        if (null != mlocationClient) {
            mlocationClient!!.onDestroy()
        }
        mListener = null
    }

    // Map taps only log the position; the selection is driven by camera moves.
    override fun onMapClick(latLng: LatLng) {
        Log.d("-----", "------------------$latLng")

    }

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
    }

    override fun deactivate() {
    }


    // Stores the address found for a camera position as a preselected entry and shows the full
    // address in tvChoseAddress. If the POI callback has already run, this entry only appears in
    // the list after a later search.
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        if (regeocodeResult == null || rCode != REQUEST_SUC || regeocodeResult.regeocodeAddress == null) return
        val addressComponent = regeocodeResult.regeocodeAddress
        val formatAddress = addressComponent.formatAddress
        LogUtils.d("完整地址----------$formatAddress")

        findViewById<TextView>(R.id.tvChoseAddress).setText("查询经纬度对应详细地址：\n$formatAddress")


        // Uses the point from the query rather than the camera, so the coordinates are the ones
        // that were looked up even if the map has moved since.
        val latLonPoint = regeocodeResult.regeocodeQuery.point
        mgeocodeLocationInfo =
            LocationInfo(
                formatAddress,
                formatAddress,
                latLonPoint.latitude,
                latLonPoint.longitude,
                latLonPoint,
                true,
                addressComponent.province,
                addressComponent.city,
                addressComponent.district
            )

    }



    // Forward geocoding results are ignored.
    override fun onGeocodeSearched(geocodeResult: GeocodeResult, p1: Int) {
    }


    /**
     * 在屏幕中心添加一个Marker
     */
    private fun addMarkerInScreenCenter() {
        val latlng: LatLng = mAMap.getCameraPosition().target
        val screenPosition: Point = mAMap.getProjection().toScreenLocation(latlng)
        // Anchored at its center and placed at the camera target, so it marks the screen center;
        // onCameraChange keeps it there.
        locationMarker = mAMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker))
                .position(latlng)
                .visible(true)
        )
    }

    // Moves the marker with the camera while it moves, so its position always equals the target
    // that onCameraChangeFinish searches around.
    override fun onCameraChange(p0: CameraPosition?) {
        var mLatLng = p0!!.target
        locationMarker.position = mLatLng

    }

    // Shows the search box expanded but without focus or a submit button, with smaller text and a
    // transparent plate. It also attaches mAdapter to rv_msg and handles taps on items.
    private fun initSearchView() {
        searchView.setOnQueryTextListener(this) //输入监听
        //搜索框是否自动展开
        searchView.isIconified = false
        searchView.onActionViewExpanded()
        searchView.clearFocus()
        //开始是否显示搜索按钮
        searchView.isSubmitButtonEnabled = false
        //搜索输入框文字大小
        val textView = searchView.findViewById<View>(R.id.search_src_text) as TextView
        textView.textSize = 13f
        val search_plate = searchView.findViewById<View>(R.id.search_plate)//搜索输入框地板
        search_plate.setBackgroundColor(Color.TRANSPARENT)


        rv_msg.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_msg.adapter = mAdapter
        rv_msg.setHasFixedSize(true)
        rv_msg.isNestedScrollingEnabled = false
        // Single selection: all entries are cleared before the tapped one is marked. programMove
        // stops the 1000 ms animation to the item from starting a search that would replace the
        // list.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val locationData = mAdapter.getItem(position) ?: return@setOnItemClickListener
            mAdapter.let {
                it.data.forEach {
                    it.isSelect = false
                }
            }
            locationData.isSelect = true
            mAdapter.notifyDataSetChanged()
            programMove = true
            mAMap.animateCamera(
                CameraUpdateFactory.changeLatLng(
                    LatLng(
                        locationData.latitude!!.toDouble(),
                        locationData.longitude!!.toDouble()
                    )
                ), 1000, null
            )

        }
        Utils.hideKeyboard(this)
    }

    // Last successful fix from onLocationChanged. Both stay 0.0 until a fix arrives, and
    // onQueryTextSubmit uses them as the search center.
    var myLatitude = 0.0
    var myLongitude = 0.0




    // Keyword search around the last fix, not sorted by distance, with at most 50 results. The
    // results replace the list with no entry selected and no geocode or edit entry. Empty text
    // clears the list. Returning true marks the submit as handled.
    override fun onQueryTextSubmit(newText: String?): Boolean {
        if (!TextUtils.isEmpty(newText)) {
            val query = PoiSearch.Query(
                newText,
                "",  // 不输入城市名，默认为中心地点附近
                ""
            )
            query.pageSize = 50 // 设置每页最多返回多少条poiitem
            query.pageNum = 1 // 设置查询页码
            query.isDistanceSort = false //是否按距离排序
            // With no fix yet, the center is (0.0, 0.0).
            query.location = LatLonPoint(myLatitude, myLongitude) //设置周边搜索的中心点


            val pSearch = PoiSearch(this, query)
            pSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
                }

                override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                    if (result == null || rCode != REQUEST_SUC) {
                        return
                    } else {
                        var poiList = result.getPois()
                        if (!poiList.isNullOrEmpty()) {
                            val iterator = poiList.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (null == next || null == next.latLonPoint) {
                                    iterator.remove()
                                }
                            }
                        }

                        var mLocationList: MutableList<LocationInfo> = mutableListOf()

                        poiList?.forEach {
                            val locationInfo = LocationInfo(
                                it.title,
                                it.provinceName + it.cityName + it.adName + it.snippet,
                                it.latLonPoint.latitude,
                                it.latLonPoint.longitude,
                                it.latLonPoint,
                                false,
                                it.provinceName,
                                it.cityName,
                                it.adName
                            )
                            mLocationList.add(locationInfo)
                            Log.d("haha", "poi" + it.snippet)
                        }
                        mAdapter.setNewData(mLocationList)
                    }
                }
            })
            pSearch.searchPOIAsyn()
        } else {
            mAdapter.setNewData(mutableListOf())
        }
        Utils.hideKeyboard(this)
        return true
    }

    // Typing does not start a search; only submitting does.
    override fun onQueryTextChange(p0: String?): Boolean {
        return false
    }

    // An errorCode of 0 means a good fix. moveCamera runs with programMove false, so the move that
    // follows starts a search at the device position.
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation!!.errorCode == 0) {
            myLatitude = aMapLocation.latitude
            myLongitude = aMapLocation.longitude


            if (takeMyLocation) {
                mAMap.moveCamera(
                    CameraUpdateFactory.changeLatLng(
                        LatLng(myLatitude, myLongitude)
                    )
                )
                takeMyLocation = false
            }
        }
    }

    override fun onGetInputtips(tipList: MutableList<Tip>?, reCode: Int) {

    }

    // The code compared with rCode in every search callback; any other value counts as failure.
    val REQUEST_SUC = 1000
    // Every list path writes through this one adapter, and tv_submit reads the selection from it.
    var mAdapter: MyAdapter = MyAdapter()

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    // Payload for the "result" extra. address holds the point's text and addressName the chosen
    // address.
    data class AddressData(val address: String, val addressName: String?) : CommonConfig()

    // The selected entry's name is shown in blue and the others in dark grey. The detail line is
    // only written when address is non-null.
    class MyAdapter : BaseQuickAdapter<LocationInfo, BaseViewHolder>(R.layout.item_location_address) {
        override fun convert(helper: BaseViewHolder?, item: LocationInfo?) {
            if (helper == null || item == null) {
                return
            }
            helper.setText(R.id.tv_name, item.name).setTextColor(
                R.id.tv_name, if (item.isSelect)
                    ContextCompat.getColor(mContext, R.color.blue)
                else
                    ContextCompat.getColor(mContext, R.color.color_333333)
            )
            if (item.address != null) {
                helper.setText(R.id.tv_detail, item.address)
            }
        }

    }


    // isSelect is changed in place by item taps and read by tv_submit. province, city and district
    // are only filled for POI and reverse-geocode entries.
    data class LocationInfo(
        var name: String? = null,
        var address: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var latLonPoint: LatLonPoint? = null,
        // 用户动作变量
        var isSelect: Boolean = false,
        var province: String? = null,
        var city: String? = null,
        var district: String? = null
    )


}
