/*
 * Runs an attendance sign-in screen: it loads the sign settings for a chosen date through
 * SecurityViewModel, follows the device position with the AMap location client, and decides
 * whether the round sign button is enabled and what it says. Both a fresh location fix and newly
 * loaded settings call makeSignText. That method compares the distance to the configured point
 * with effectiveRange, then checks either the count and spacing of real signs (free mode) or each
 * slot's time window (scheduled mode). A press goes through takeSign, which for off-site signs may
 * first pick a photo that onActivityResult compresses and uploads. The upload observer then calls
 * submintData, and a successful save reloads the settings.
 */
package com.norverex.assistant.mp.ui.my.sign_in

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.pedant.SweetAlert.SweetAlertDialog

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.RequestCode
import com.norverex.assistant.mp.data.datas.ChinartnSignSettingTime
import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.pictureselector.PictureBean
import com.norverex.assistant.mp.util.pictureselector.PictureSelector
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog

import kotlinx.android.synthetic.main.activity_sign_in_new.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * The activity implements the geocode listener itself, but getCurrentLocationLatLng passes an
 * anonymous listener to setOnGeocodeSearchListener, so reverse-geocode results arrive there and
 * not in the overrides below.
 */
class SignInActivityNew : XBaseActivity<SecurityViewModel>(), GeocodeSearch.OnGeocodeSearchListener {
    private var fragmentUtils: FragmentUtils? = null
    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java
    /**
     * Stays null if the GeocodeSearch constructor throws, so every use goes through a safe call.
     */
    private var geocodeSearch: GeocodeSearch? = null
    override fun startObserve() {
        // A saved sign reloads the settings for the shown date so the list and button reflect the
        // new record.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            initData(true)
        }
        mViewModel.uploadAction.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            // A null upload result ends the observer without submitting; otherwise only the first
            // uploaded file's url is sent, together with the address and slot number that takeSign
            // stored in the fields.
            val url = (it ?: return@observe)[0].url
            submintData(signAddress, signNum, url)
        }
        mViewModel.mSignSetData.observe(this) {
            dismissProgressDialog()
            signSetData = it
            // Keeps the date label in step with the date index the server returned, when one is
            // present.
            if (Utils.isNotNull(it.signTimeIndexNew)) {
                stv_select_date.text = it.signTimeIndexNew
            }
            // A null slot list means no shift is configured: the button is disabled, the list is
            // cleared and makeSignText is skipped.
            if (it.chinartnSignSettingTime == null) {
                signTextEnabled("签到")
                mAdapter.setNewData(ArrayList())
                showToastMessage("您还没有设置签到班次，请先设置签到班次")
                return@observe
            }
            // Target coordinates are replaced only when both are present; otherwise the previous
            // values stay, initially 0.0, and mDistance keeps being measured from them.
            if (Utils.isNotNull(it.latitude) && Utils.isNotNull(it.longitude)) {
                latitude = it.latitude!!.toDouble()
                longitude = it.longitude!!.toDouble()
            }
            tv_classes_name.text = it.classesName
            // signFree is set before setNewData because convert reads it while the rows are bound.
            mAdapter.signFree = it.signFree
            mAdapter.setNewData(it.chinartnSignSettingTime)
            makeSignText()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    /**
     * Puts the button into its gray, disabled state and hides the address line and icon; callers
     * that still want the address shown make tv_address visible again afterwards.
     */
    fun signTextEnabled(text: String) {
        textview_sign_in.background =
            resources.getDrawable(R.drawable.shape_circle_70_bg_gray)
        textview_sign_in.text = text
        tv_address.visibility = View.GONE
        iv_address.visibility = View.GONE
        textview_sign_in.isEnabled = false
    }

    /**
     * Called both when settings load and on every location fix, so it returns early until
     * signSetData exists and redraws the button from whatever distance and data are current.
     */
    fun makeSignText() {
        if (signSetData == null) return
        if (signSetData!!.chinartnSignSettingTime == null) return
        // An empty slot list counts as being outside the attendance time range.
        if (signSetData!!.chinartnSignSettingTime.isNullOrEmpty()) {
            signTextEnabled("不在考勤\n时间范围")
            return
        }
        // Row icons depend on the current time and the previous row's sign time, so the list is
        // rebound on each pass.
        mAdapter.notifyDataSetChanged()
        // signFree 1 is free mode: signs are limited by count and spacing, not by slot windows.
        if (signSetData!!.signFree == 1) {
            val tvDate = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            // Free mode only allows signing on today's date; any other selected date shows a
            // disabled button with the configured address.
            if (stv_select_date.text.toString() != tvDate) {
                signTextEnabled("签到")
                tv_address.visibility = View.VISIBLE
                tv_address.text = signSetData!!.signAddress
                return
            }
            // signResult 1 or 3 is treated as an already completed sign, here and in the adapter.
            val signList = signSetData!!.chinartnSignSettingTime!!.filter {
                it.signResult == 1 || it.signResult == 3
            }
            // Once the number of completed signs reaches signInTimes, the button stays disabled.
            if (signList.size < signSetData!!.signInTimes!!) {
                val flag = if (signList.isNullOrEmpty()) {
                    true
                } else {
                    val lastRealSignTime =
                        getLastRealSignTime(signList)
                    if (lastRealSignTime == null) {
                        true
                    } else {
                        val timeStamp = Utils.dateToStamp(
                            lastRealSignTime.signRealTime,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        val now = System.currentTimeMillis()
                        val diff = now - timeStamp
                        // Example: last real sign at 09:00:00 and now 09:25:30 give a diff of
                        // 1,530,000 ms, which is 25 whole minutes; with timeInterval 30 the flag
                        // is false and signing waits.
                        val minute = diff / 1000 / 60
                        minute >= signSetData!!.timeInterval!!
                    }

                }
                if (flag) {
                    textview_sign_in.isEnabled = true
                    tv_address.visibility = View.VISIBLE
                    iv_address.visibility = View.VISIBLE
                    textview_sign_in.background =
                        resources.getDrawable(R.drawable.shape_circle_70_bg_blue)
                    // Inside effectiveRange the label is a normal sign-in and the address line
                    // carries the in-range prefix, which submintData strips again before sending.
                    if (mDistance <= signSetData!!.effectiveRange!!) {
                        textview_sign_in.text = "签到"
                        tv_address.text = "已进入考勤范围：${signSetData!!.signAddress}"
                        textview_sign_in.setOnClickListener {
                            takeSign(tv_address.text.toString(), null)
                        }
                    } else {
                        // Out of range with no outsideSetting the button is disabled; with any
                        // outsideSetting it becomes an off-site sign using the reverse-geocoded
                        // address.
                        if (Utils.isNull(signSetData!!.outsideSetting)) {
                            signTextEnabled("不在考勤\n地址范围")
                        } else {
                            textview_sign_in.text = "外勤打卡"
                            tv_address.text = myAddress
                            textview_sign_in.setOnClickListener {
                                takeSign(tv_address.text.toString(), null)
                            }
                        }
                    }
                } else {
                    // Too soon after the last real sign: disabled, but the configured address
                    // stays visible.
                    signTextEnabled("签到")
                    tv_address.visibility = View.VISIBLE
                    tv_address.text = signSetData!!.signAddress
                }
            } else {
                signTextEnabled("签到")
                tv_address.visibility = View.VISIBLE
                tv_address.text = signSetData!!.signAddress
            }
        } else {
            // Scheduled mode: the first slot whose window contains the current time decides the
            // button; later slots are not checked.
            var flag = false
            for (i in signSetData!!.chinartnSignSettingTime!!) {
                if (makeInSignText(i.inAdvanceTime!!, i.signDelayTime!!, i)) {
                    flag = true
                    break
                }
            }
            if (!flag) {
                signTextEnabled("不在考勤\n时间范围")
            }
        }
    }

    /**
     * inAdvance and signDelay are epoch milliseconds bounding the slot's window, both ends
     * inclusive; returns true whenever now falls inside, whether or not the slot was already
     * signed.
     */
    fun makeInSignText(inAdvance: Long, signDelay: Long, i: ChinartnSignSettingTime): Boolean {
        if (System.currentTimeMillis() in inAdvance..signDelay) {
            // An already signed slot shows its label and recorded address with the button
            // disabled, so it cannot be signed twice.
            if (i.signResult == 1 || i.signResult == 3) {
                if (i.outsideSetting == 1) {
                    signTextEnabled("外勤打卡")
                } else {
                    signTextEnabled(if (i.signType == 1) "签到" else "签退")
                }
                tv_address.text = i.signAddress
                tv_address.visibility = View.VISIBLE
                iv_address.visibility = View.GONE
            } else {
                iv_address.visibility = View.VISIBLE
                tv_address.visibility = View.VISIBLE
                textview_sign_in.background =
                    resources.getDrawable(R.drawable.shape_circle_70_bg_blue)
                // signType 1 gives a sign-in label, any other value a sign-out label.
                if (mDistance <= signSetData!!.effectiveRange!!) {
                    textview_sign_in.text = if (i.signType == 1) "签到" else "签退"
                    tv_address.text = "已进入考勤范围：${signSetData!!.signAddress}"
                } else {
                    if (Utils.isNull(signSetData!!.outsideSetting)) {
                        signTextEnabled("不在考勤\n地址范围")
                    } else {
                        textview_sign_in.text = "外勤打卡"
                        tv_address.text = myAddress
                    }
                }
                // The button is disabled only when the user is out of range and no outsideSetting
                // exists, matching the branch above.
                textview_sign_in.isEnabled = !(mDistance > signSetData!!.effectiveRange!!
                        && Utils.isNull(signSetData!!.outsideSetting))
                // The slot's signNum is passed along so the server can attach the record to this
                // slot; free mode passes null instead.
                textview_sign_in.setOnClickListener {
                    takeSign(tv_address.text.toString(), i.signNum)
                }
            }
            return true
        }
        return false
    }

    /**
     * Walks the list from the end and returns the last entry with a real sign time, or null when
     * none has one.
     */
    fun getLastRealSignTime(mDatas: List<ChinartnSignSettingTime>): ChinartnSignSettingTime? {
        val reversedList = mDatas.reversed()
        for (item in reversedList) {
            if (Utils.isNotNull(item.signRealTime)) return item
        }
        return null
    }


    /**
     * Latest settings from the server; null until the first load finishes, which onResume uses to
     * choose its initData argument.
     */
    var signSetData: SignSetData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_new)
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle("考勤签到")
        // Creates the lateinit location client, so it must run here, before onStart and onResume
        // call startLocation on it.
        getCurrentLocationLatLng()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads settings each time the screen returns, passing false only while no settings have
        // been loaded yet.
        initData(signSetData != null)
        mLocationClient.startLocation()
    }


    private fun initView() {
        // Location permission is required: granting starts locating, refusing shows a dialog whose
        // confirm button closes the screen.
        doAfterPermission(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), RequestCode.SignInGps,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    mLocationClient.startLocation()
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                    SweetAlertDialog(this@SignInActivityNew, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("提示")
                        .setContentText("没有定位权限，此功能无法使用")
                        .setConfirmText("确定").setConfirmClickListener { sDialog ->
                            sDialog.dismissWithAnimation()
                            finish()
                        }
                        .show()
                }
            }
        )
        // The list sits inside a scrolling layout, so nested scrolling is turned off and the size
        // is fixed.
        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        tv_user_name.text = applicationUserName
        tv_user_role.text = MateApplication.roleName
        Glide.with(this)
            .load(MateApplication.headPortrait)
            .into(iv_header)
        stv_select_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        stv_select_date.setOnClickListener {
            showTimePicketPickerday(stv_select_date)
        }
    }

    fun showTimePicketPickerday(textview: TextView) {
        Utils.hideKeyboard(this)
        val calendar = Calendar.getInstance()
        // Sets year, month and day of the start bound to January 1 of last year; the picker range
        // therefore runs from then to today.
        calendar[Calendar.getInstance()[Calendar.YEAR] - 1, 0] = 1
        val endDate = Calendar.getInstance()
        // Choosing a day writes it as yyyy-MM-dd into the label and reloads settings for that
        // date.
        val pvCustomTime = TimePickerBuilder(
            this
        ) { date, v ->
            textview.text = SimpleDateFormat("yyyy-MM-dd").format(date)
            initData(true)
        }.setSubmitColor(Color.WHITE)
            .setCancelColor(Color.WHITE)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText("").setRangDate(calendar, endDate)
            .setTitleBgColor(
                resources.getColor(R.color.blue)
            ).setDate(Calendar.getInstance()).build()
        pvCustomTime.show()
    }

    /**
     * Always shows the progress dialog; each observer in startObserve dismisses it when a result
     * or error arrives.
     */
    private fun initData(artificial: Boolean) {
        showProgressDialog()
        mViewModel.getSignSet(stv_select_date.text.toString(), artificial)
    }

    /**
     * Stored by takeSign so the upload observer can still submit the right address and slot after
     * the photo round trip.
     */
    var signAddress = ""
    var signNum: Int? = null

    fun takeSign(signAddress: String, signNum: Int?) {
        this.signAddress = signAddress
        this.signNum = signNum
        // Only the normal sign-in or sign-out labels submit at once; any other label, such as the
        // off-site one, goes through the camera and storage permission and photo path.
        if (textview_sign_in.text.toString() != "签到"
            && textview_sign_in.text.toString() != "签退"
        ) {
            doAfterPermission(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                505,
                object : BaseActivity.OnRequestPermissionCallBack {
                    override fun onSuccess(requestCode: Int, perms: List<String>) {
                        // With outsideSetting 1 a photo is required and the picker opens directly;
                        // otherwise the user is asked and may submit without a photo.
                        if (signSetData!!.outsideSetting == 1) {
                            // Request code 222 must match the check in onActivityResult that
                            // starts compression and upload.
                            PictureSelector.create(
                                this@SignInActivityNew,
                                222
                            ).selectPicture(false, true)
                        } else {
                            CancelllationDialog.showDialog(
                                this@SignInActivityNew,
                                "外勤打卡需要拍照，确定拍照上传吗?",
                                "确定上传",
                                "暂不上传",
                                object : CancelllationDialog.DialogCallBack {
                                    override fun onSubmitClick(dialog: Dialog) {
                                        PictureSelector.create(
                                            this@SignInActivityNew,
                                            222
                                        ).selectPicture(false, true)
                                    }

                                    // Declining the photo submits the off-site sign with no image
                                    // url.
                                    override fun onCancelClick(dialog: Dialog) {
                                        submintData(signAddress, signNum, null)
                                    }
                                })
                        }
                    }

                    override fun onFailure(requestCode: Int, perms: List<String>) {
                    }
                }
            )
        } else {
            submintData(signAddress, signNum, null)
        }
    }

    /**
     * Builds the save request from the last location fix, the address, the current time and the
     * selected date; reached directly, after an upload, or after the photo is declined.
     */
    internal fun submintData(signAddress: String, signNum: Int?, signUrl: String?) {
        var signAddress = signAddress
        // Drop the in-range prefix so only the address is submitted
        if (signAddress.contains("已进入考勤范围：")) {
            // The prefix is eight characters, so a value like the prefix followed by ABC becomes
            // ABC.
            signAddress = signAddress.substring(8)
        }
        // When fastClick returns false the submit is rejected with a duplicate-submit toast and
        // nothing is sent.
        if (!fastClick(1)) {
            val toast = Toast.makeText(this, "重复提交", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return
        }
        // Without a location fix or with an empty address, nothing is sent and the user is told to
        // check GPS.
        val location = mAMapLocation
        if (location == null || Utils.isNull(signAddress)) {
            val toast = Toast.makeText(this, "定位失败，请检查 GPS 是否开启", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return
        }
        val currentDate = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        showProgressDialog()
        // A null slot number or image url is sent as an empty string; the date index is the label
        // text, not the time of signing.
        mViewModel.signSave(
            hashMapOf(
                "latitude" to location.latitude,
                "longitude" to location.longitude,
                "signAddress" to signAddress,
                "signTime" to currentDate,
                "signTimeIndex" to stv_select_date.text,
                "signNum" to (signNum ?: ""),
                "signUrl" to (signUrl ?: "")
            )
        )
    }


    lateinit var mLocationClient: AMapLocationClient
    lateinit var mLocationOption: AMapLocationClientOption
    /**
     * Configured attendance point, filled from the settings; until then distances are measured
     * from 0.0, 0.0.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Last successful fix; submintData sends its coordinates, so no sign can be saved before the
     * first fix arrives.
     */
    var mAMapLocation: AMapLocation? = null

    /**
     * Runs for every fix from the client, about once a second once started.
     */
    var mLocationListener: AMapLocationListener = AMapLocationListener { aMapLocation ->
        if (aMapLocation != null) {
            // errorCode 0 marks a usable fix; failures are only logged and leave the previous fix
            // and distance in place.
            if (aMapLocation.errorCode == 0) {
                mAMapLocation = aMapLocation
                val currentLat = aMapLocation.latitude
                val currentLon = aMapLocation.longitude
                val latLonPoint = LatLonPoint(currentLat, currentLon)
                // Asks for the address within 200 metres of the fix; the answer arrives
                // asynchronously, so myAddress may still hold the address from an earlier fix when
                // makeSignText runs.
                val query = RegeocodeQuery(latLonPoint, 200f, "autonavi")
                geocodeSearch?.getFromLocationAsyn(query)
                Log.i(
                    "currentLocation",
                    "currentLat : $currentLat currentLon : $currentLon"
                )
                aMapLocation.accuracy
                // Straight-line distance in metres between the configured point and the fix,
                // compared with effectiveRange in makeSignText and the slot logic.
                mDistance = AMapUtils.calculateLineDistance(
                    LatLng(latitude, longitude),
                    LatLng(currentLat, currentLon)
                )
                makeSignText()
            } else {
                Log.e(
                    "AmapError", "location Error, ErrCode:"
                            + aMapLocation.errorCode + ", errInfo:"
                            + aMapLocation.errorInfo
                )
            }
        }
    }

    private fun getCurrentLocationLatLng() {
        // A disabled provider only produces a warning toast; the client is still created and
        // started.
        if (!IsGpsWork()) {
            val toast = Toast.makeText(
                this,
                "定位失败，请检查 GPS 是否开启",
                Toast.LENGTH_SHORT
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        mLocationClient = AMapLocationClient(applicationContext)
        mLocationClient.setLocationListener(mLocationListener)
        mLocationOption = AMapLocationClientOption()
        mLocationOption.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // High-accuracy mode with a 1000 ms interval gives continuous updates instead of a single
        // fix.
        mLocationOption.interval = 1000
        mLocationClient.setLocationOption(mLocationOption)
        mLocationClient.startLocation()
        try {
            geocodeSearch = GeocodeSearch(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only reverse-geocode results are requested, and each one overwrites myAddress, the
        // address shown for off-site signs.
        geocodeSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {
                val addressDescribe = regeocodeResult?.regeocodeAddress?.formatAddress ?: return
                LogUtils.d("完整地址----------$addressDescribe")
                myAddress = addressDescribe
            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {
                val addressDescribe = geocodeResult.geocodeAddressList[0].formatAddress
                LogUtils.d("完整地址----------$addressDescribe")
                myAddress = addressDescribe
            }
        })
    }

    /**
     * Empty until the first reverse-geocode answer, in which case an off-site sign is refused by
     * submintData's empty-address check.
     */
    var myAddress = ""

    /**
     * Counts location as available when either the GPS or the network provider is enabled.
     */
    fun IsGpsWork(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val ok2 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return ok || ok2
    }

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {
        val addressDescribe = regeocodeResult?.regeocodeAddress?.formatAddress ?: return
        LogUtils.d("完整地址----------$addressDescribe")
        myAddress = addressDescribe
    }

    var mAdapter = MyAdapter()

    /**
     * Binds one row per sign slot: completed rows show their time and address, and open rows get a
     * blue or gray marker depending on mode, date and time.
     */
    inner class MyAdapter :
        BaseQuickAdapter<ChinartnSignSettingTime, BaseViewHolder>(R.layout.item_sign_in_main) {
        // Copied from the settings before each setNewData; 1 means free mode.
        var signFree: Int = 1

        override fun convert(helper: BaseViewHolder, item: ChinartnSignSettingTime) {
            // Recycled rows are reset first so text and icons from an earlier item do not remain.
            helper.setText(R.id.tv_sign_num, "").setText(R.id.tv_real_time, "")
                .setText(R.id.tv_sign_address, "")
                .setImageResource(R.id.iv_icon, R.drawable.ic_icon_marker_gray)
            // Rows with a photo url show a thumbnail that opens a full preview when tapped.
            if (Utils.isNotNull(item.signUrl)) {
                helper.setGone(R.id.iv_fast, true)
                    .setOnClickListener(R.id.iv_fast) {
                        val localMedia1 = LocalMedia()
                        localMedia1.path = item.signUrl
                        val list = mutableListOf<LocalMedia>()
                        list.add(localMedia1)
                        UtilsKotlin.previewImg(this@SignInActivityNew, 0, list)
                    }
                Glide.with(mContext).load(item.signUrl).apply(Utils.getRequestOptions(R.mipmap.icon_vehicle_null)).into(
                    helper
                        .getView(R.id.iv_fast)
                )
            } else {
                helper.setGone(R.id.iv_fast, false)
            }
            if (item.signResult == 1 || item.signResult == 3) {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_icon_marker_blue)
                    .setText(R.id.tv_sign_num, "已签到")
                    .setText(R.id.tv_real_time, item.signRealTime)
                    .setText(R.id.tv_sign_address, item.signAddress)
                // For a yyyy-MM-dd HH:mm:ss value of 19 characters, characters 11 to 18 leave just
                // HH:mm:ss.
                if (Utils.isNotNull(item.signRealTime) && item.signRealTime!!.length > 15) {
                    helper.setText(
                        R.id.tv_real_time,
                        item.signRealTime!!.subSequence(11, item.signRealTime!!.length)
                    )
                }
            } else {
                // Free mode only highlights open rows when today's date is shown.
                if (signFree == 1) {
                    val tvDate = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
                    if (stv_select_date.text.toString() == tvDate) {
                        // The first row is open at once; each later row turns blue only after the
                        // previous row's real sign is at least timeInterval minutes old, the same
                        // rule makeSignText uses.
                        if (helper.layoutPosition == 0) {
                            helper.setImageResource(R.id.iv_icon, R.drawable.ic_icon_marker_blue)
                        } else {
                            val lastItem = data[helper.layoutPosition - 1]
                            if (lastItem.signRealTime != null) {
                                val timeStamp = Utils.dateToStamp(
                                    lastItem.signRealTime,
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                                val now = System.currentTimeMillis()
                                val diff = now - timeStamp
                                val minute = diff / 1000 / 60
                                if (minute >= signSetData!!.timeInterval!!) {
                                    helper.setImageResource(
                                        R.id.iv_icon,
                                        R.drawable.ic_icon_marker_blue
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Scheduled rows are gray before their window, blue inside it, and blue with a
                    // not-signed label after it closes.
                    if (System.currentTimeMillis() < item.inAdvanceTime!!) {
                        helper.setImageResource(R.id.iv_icon, R.drawable.ic_icon_marker_gray)
                    }
                    val inAdvanceTime = item.inAdvanceTime!!
                    val signDelayTime = item.signDelayTime!!
                    val now = System.currentTimeMillis()
                    if (inAdvanceTime <= now && now <= signDelayTime) {
                        helper.setImageResource(R.id.iv_icon, R.drawable.ic_icon_marker_blue)
                    }
                    if (System.currentTimeMillis() > item.signDelayTime!!) {
                        helper.setImageResource(R.id.iv_icon, R.drawable.ic_icon_marker_blue)
                            .setText(R.id.tv_sign_num, "未签到")
                    }
                }

            }
            // Free mode has no fixed slot times, so the time column is blank.
            if (signFree == 1) {
                helper.setText(R.id.tv_at_time, "")
            } else {
                // For times of seven or more characters only the first five are shown, so 08:30:00
                // becomes 08:30, prefixed with the next-day marker when nextDay is 1.
                if (item.signTime != null && item.signTime!!.length >= 7) {
                    helper.setText(
                        R.id.tv_at_time,
                        (if (item.nextDay == 1) "次日" else "") + item.signTime!!.subSequence(
                            0,
                            5
                        )
                    )
                } else {
                    helper.setText(R.id.tv_at_time, (if (item.nextDay == 1) "次日" else "") + item.signTime)
                }
            }
        }
    }


    /**
     * Starts very large so the user counts as out of range until the first fix computes a real
     * distance.
     */
    var mDistance = 10000000f
    override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only the photo request started by takeSign is handled; the compressed images are
            // uploaded and the uploadAction observer then submits the sign.
            if (requestCode == 222) {
                val pictureBean: PictureBean =
                    data!!.getParcelableExtra("picture_result")!!
                LogUtils.d("pictureBean", pictureBean.toString())
                UtilsKotlin.getPictureCompress(this, pictureBean, object :
                    UtilsKotlin.GetCompressListener {
                    override fun onReault(listData: List<LocalMedia>?) {
                        showProgressDialog()
                        mViewModel.uploadFile(listData!!)
                    }
                })
            }
        }
    }

    /**
     * Releases the location client when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mLocationClient) {
            mLocationClient.onDestroy()
        }
    }

    /**
     * Restarts locating whenever the screen becomes visible again after being stopped.
     */
    override fun onStart() {
        super.onStart()
        if (null != mLocationClient) {
            mLocationClient.startLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Location stops while the screen is paused and is started again in onResume.
        if (null != mLocationClient) {
            mLocationClient.stopLocation()
        }
    }
}
