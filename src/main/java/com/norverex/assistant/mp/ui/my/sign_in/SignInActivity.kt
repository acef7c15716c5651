/*
 * Shows an attendance sign-in screen: it tracks the device location with the AMap client, turns
 * each fix into an address shown in tv_address, and submits the coordinates plus that address
 * through SecurityViewModel. onCreate builds the location client and geocoder before initView
 * requests location permission and wires the button and list. onResume then loads the sign-in
 * status for the stored UserId and the first page of history. The LiveData observers in
 * startObserve update the button, fill the paged list and report errors, sharing the page counter
 * with the loaders. Location runs from onStart/onResume until onPause.
 */
package com.norverex.assistant.mp.ui.my.sign_in

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.RequestCode
import com.norverex.assistant.mp.data.datas.Record39
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import kotlinx.android.synthetic.main.activity_sign_in.*
import org.jetbrains.anko.startActivity

//考勤签到
class SignInActivity() : XBaseActivity<SecurityViewModel>(), GeocodeSearch.OnGeocodeSearchListener {

    /**
     * onRegeocodeSearched writes tv_address only while this is false.
     */
    var isSignIn = false//是否签到
    lateinit var mLocationClient: AMapLocationClient
    /**
     * Stays 0.0 until a fix with errorCode 0 arrives, and submintData sends whatever value is here
     * at that moment.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Holds the last successful fix and is null until the first one arrives.
     */
    var mAMapLocation: AMapLocation? = null
    lateinit var mLocationOption: AMapLocationClientOption
    private lateinit var geocodeSearch: GeocodeSearch
    private lateinit var fragmentUtils: FragmentUtils
    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    override fun startObserve() {
        // Any non-empty result disables the button. A first entry with signResult 1 or 3 shows
        // "已签到", and any other value shows the alternate text. An empty list leaves the button
        // unchanged.
        mViewModel.mListSignInJudgeData.observe(this, Observer {
            dismissProgressDialog()
            if (it.isNotEmpty()) {
                if (it[0].signResult == 1 || it[0].signResult == 3) {
                    findViewById<Button>(R.id.textview_sign_in).setText("已签到")
                } else {
                    findViewById<Button>(R.id.textview_sign_in).setText("修改为\n未签到")
                }
                findViewById<Button>(R.id.textview_sign_in).background =
                    resources.getDrawable(R.drawable.shape_circle_70_bg_gray)
                findViewById<Button>(R.id.textview_sign_in).isEnabled = false
            }
        })

        // Page 1 replaces the list and later pages append to it. Fewer than 20 records, the page
        // size used by both loaders, ends paging: a page of 7 calls loadMoreEnd, while a full page
        // of 20 keeps load-more open.
        mViewModel.mSignInListData.observe(this, Observer {
            dismissProgressDialog()
            if (page == 1) {
                mAdapter2.setNewData(it.records)
            } else {
                mAdapter2.data.addAll(it.records)
                mAdapter2.notifyDataSetChanged()
            }
            if (it.records.size < 20) {
                mAdapter2.loadMoreEnd()
            } else {
                mAdapter2.loadMoreComplete()
            }
        })
        // Every emission here is treated as a successful save, and initData then reloads the
        // status and resets the history to page 1.
        mViewModel.controlProgressAction.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("签到成功")
            findViewById<Button>(R.id.textview_sign_in).setText("已签到")
            findViewById<Button>(R.id.textview_sign_in).background =
                resources.getDrawable(R.drawable.shape_circle_70_bg_gray)
            findViewById<Button>(R.id.textview_sign_in).isEnabled = false
            initData()
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            // Rolls back the increment made by initDataLoadeMore. For example, if page 3 fails,
            // page returns to 2, so the next scroll requests page 3 again.
            if (page > 1 && mAdapter2.isLoading) {
                page--
                mAdapter2.loadMoreFail()
            }
            if (null != it) {
                showToastMessage(it)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle("考勤签到")
        // Must run before initView, because the permission callback and onResume use the lateinit
        // mLocationClient.
        getCurrentLocationLatLng()
        initView()
    }

    override fun onResume() {
        super.onResume()
        initData()
        if (null != mLocationClient) {
            mLocationClient.startLocation()
        }
    }

    /**
     * signResult 0 and 1 hide rl_bottom with a gray or blue badge. Values 2 and 3 show it with a
     * red or blue badge, filled with updateTime and remarks. Any other value sets only the three
     * texts.
     */
    class MyAdapter : BaseQuickAdapter<Record39, BaseViewHolder>(R.layout.item_sign_in) {
        override fun convert(helper: BaseViewHolder?, item: Record39?) {
            if (null != helper && null != item) {
                helper.setText(R.id.tv_time, item.signTime)
                    .setText(R.id.tv_address, item.signAddress)
                    .setText(R.id.btn_qxq, item.signResultName)
                if (item.signResult == 0) {
                    helper.setBackgroundRes(R.id.btn_qxq, R.drawable.shape_circle_5_bg_gray)
                        .setGone(R.id.rl_bottom, false)
                } else if (item.signResult == 1) {
                    helper.setBackgroundRes(R.id.btn_qxq, R.drawable.shape_circle_5_bg_blue)
                        .setGone(R.id.rl_bottom, false)
                } else if (item.signResult == 2) {
                    helper.setBackgroundRes(R.id.btn_qxq, R.drawable.shape_circle_5_bg_red)
                        .setGone(R.id.rl_bottom, true)
                        .setText(R.id.tv_submit_time, item.updateTime)
                        .setText(R.id.tv_submit_reason, item.remarks)
                } else if (item.signResult == 3) {
                    helper.setBackgroundRes(R.id.btn_qxq, R.drawable.shape_circle_5_bg_blue)
                        .setGone(R.id.rl_bottom, true)
                        .setText(R.id.tv_submit_time, item.updateTime)
                        .setText(R.id.tv_submit_reason, item.remarks)
                }
            }
        }

    }

    /**
     * One-based index of the last requested history page, shared by the loaders and the error
     * observer.
     */
    var page = 1
    var mAdapter2 = MyAdapter()
    private fun initView() {
        // Granting either location permission starts locating. A denial shows a dialog whose
        // confirm button closes the screen.
        doAfterPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), RequestCode.SignInGps, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    mLocationClient?.startLocation()
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                    SweetAlertDialog(this@SignInActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("提示")
                        .setContentText("没有定位权限，此功能无法使用")
                        .setConfirmText("确定")
                        .setConfirmClickListener { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                            finish()
                        }
                        .show()
                }
            })
        lay_title.actionItem.setText("签到统计")
        lay_title.actionItem.setOnClickListener {
            // Opens the statistics screen with fixed extras, including isMy = true.
            startActivity<SignInStatsActivity>(
                "id" to "",
                "level" to 1,
                "name" to "",
                "title" to "签到统计",
                "dateType" to 2,
                "dateTime" to "",
                "isMy" to true
            )
        }
        textview_sign_in.setOnClickListener(View.OnClickListener {
            // When fastClick(3) returns false, the tap is rejected with a toast and nothing is
            // sent.
            if (!fastClick(3)) {
                Toast.makeText(this@SignInActivity, "重复提交", Toast.LENGTH_SHORT)
                    .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
                return@OnClickListener
            }
            if (mAMapLocation == null) {
                if (tv_address.text == null) {
                    Toast.makeText(this@SignInActivity, "定位失败，请检查 GPS 是否开启", Toast.LENGTH_SHORT)
                        .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
                    return@OnClickListener
                }
            }
            // Submission needs non-empty address text, so a coordinate fix alone is not enough;
            // the reverse-geocoded address must have been written first.
            if (tv_address.text.toString().length == 0 || tv_address.text.toString() == "") {
                Toast.makeText(this@SignInActivity, "定位失败，请检查 GPS 是否开启", Toast.LENGTH_SHORT)
                    .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
                return@OnClickListener
            }
            submintData()

        })
        recycleview_data.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        recycleview_data.setAdapter(mAdapter2)
        recycleview_data.setHasFixedSize(true)
        // The list sits inside the activity layout, so its own nested scrolling is turned off.
        recycleview_data.setNestedScrollingEnabled(false)
        // Reaching the end of the list triggers the next page through initDataLoadeMore.
        mAdapter2.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            initDataLoadeMore()
        }, recycleview_data)
    }

    private fun initData() {
        showProgressDialog()
        // The status query and the page-1 list query run together, and each observer dismisses the
        // progress dialog on its own.
        mViewModel.checkProcessSignInJudge(UserPreference.getSettingString(this, "UserId"))
        page = 1
        mViewModel.checkProcessSignInList(20, page, null, null)
    }

    private fun initDataLoadeMore() {
        showProgressDialog()
        // The counter is bumped before the request, so a failure relies on the errMsg observer to
        // undo it.
        page++
        mViewModel.checkProcessSignInList(20, page, null, null)
    }

    private fun submintData() {
        showProgressDialog()
        // Sends the fields last written by the location listener and the address currently
        // displayed, not a fresh fix.
        mViewModel.checkProcessSignInSave(
            hashMapOf(
                "latitude" to latitude,
                "longitude" to longitude,
                "signAddress" to tv_address.text.toString()
            )
        )
    }


    private fun getCurrentLocationLatLng() {
        mLocationClient = AMapLocationClient(getApplicationContext())
        mLocationClient.setLocationListener(mLocationListener)
        mLocationOption = AMapLocationClientOption()
        // High-accuracy mode with a 3500 ms interval produces repeated fixes, and each one starts
        // a new reverse-geocode query.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        mLocationOption.setInterval(3500)
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        // 启动定位
        mLocationClient.startLocation()
        //逆地理编码搜索
        geocodeSearch = GeocodeSearch(this@SignInActivity)
        // The activity is the listener, so results arrive in onRegeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this@SignInActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mLocationClient) {
            // Releases the location client, which was created with the application context.
            mLocationClient.onDestroy()
        }
    }

    override fun onStart() {
        super.onStart()
        // Location restarts in onStart and onResume and stops in onPause, so no fixes arrive while the screen
        // is in the background.
        if (null != mLocationClient) {
            mLocationClient.startLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != mLocationClient) {
            mLocationClient.stopLocation()
        }
    }

    /**
     * Runs on every fix. When neither GPS nor the network provider is enabled, it shows a toast on
     * each callback instead of using the fix. Fixes with a non-zero errorCode are only logged and
     * leave the stored coordinates unchanged.
     */
    var mLocationListener: AMapLocationListener = object : AMapLocationListener {
        override fun onLocationChanged(aMapLocation: AMapLocation?) {

            if (!IsGpsWork()) {
                Toast.makeText(this@SignInActivity, "定位失败，请检查 GPS 是否开启", Toast.LENGTH_SHORT)
                    .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
            } else {
                if (aMapLocation != null) {
                    if (aMapLocation.errorCode == 0) {
                        mAMapLocation = aMapLocation
                        latitude = aMapLocation.latitude
                        longitude = aMapLocation.longitude
                        Log.i("currentLocation", "currentLat : $latitude currentLon : $longitude")
                        val latLonPoint = LatLonPoint(latitude, longitude)
                        // Searches within 200 meters of the point, using AMap coordinates.
                        val regeocodeQuery = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
                        geocodeSearch.getFromLocationAsyn(regeocodeQuery)
                    } else {
                        Log.e(
                            "AmapError",
                            "location Error, ErrCode:"
                                    + aMapLocation.errorCode + ", errInfo:"
                                    + aMapLocation.errorInfo
                        )
                    }
                }
            }
        }
    }


    /**
     * Returns true when either the GPS provider or the network provider is enabled.
     */
    fun IsGpsWork(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    /**
     * Left empty because only reverse-geocode queries are ever issued.
     */
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, resultCode: Int) {
    }

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, resultCode: Int) {
        // A null result or a null formatted address returns early and keeps the previous text in
        // tv_address.
        val regeocodeAddress: RegeocodeAddress = regeocodeResult?.getRegeocodeAddress() ?: return
        val addressName: String = regeocodeAddress.getFormatAddress() ?: return
        LogUtils.d("完整地址----------$addressName")
        if (!isSignIn) {
            tv_address.setText(addressName)
        }

    }


}
