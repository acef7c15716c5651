/*
 * Shows one safety-training record for a driver and lets them sign in and sign off, checked
 * against a time window and their distance from the training site. Data flows from initData
 * through SecurityViewModel into the mapInitValues9 observer, which fills the views via setPeixun
 * and then starts an AMap location client. Each location fix recomputes the distance mifload and
 * redraws the single sign button. The button's own text acts as the state: the click handler only
 * acts when it reads "立即签到" or "立即签退", and it posts signType 1 or 2, after which the
 * mapInitValues12 observer reloads the record. trainingTime, signedScope and the lateinit beans
 * are shared by setPeixun, the location listener and the click handler, so setPeixun must run
 * before the other two use them.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.pedant.SweetAlert.SweetAlertDialog

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailSignBean
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.DateUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

import java.util.HashMap

class SecurityTrainingDetailsDriverActivity : XBaseActivity<SecurityViewModel>() {

    /**
     * Training id read from the intent extra "Id"; it is sent with applicationUserId on every
     * detail load, including the reload after a sign action.
     */
    private val id: String by bindExtra("Id")
    private val status: String by bindExtra("status")

    /**
     * Supplies SecurityViewModel as the class behind mViewModel, whose checkProcess calls and
     * LiveData drive this screen.
     */
    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_training_details_driver)

        // initView wires the permission request and the click handler before initData starts the
        // first detail request, so the button is ready before any data arrives.
        setTitle("安全培训")
        initView()
        initData()
    }

    private fun initView() {
        // Location permission gates the whole screen: on denial, confirming the error dialog
        // closes the activity. On success, startLocation only has an effect if a client already
        // exists; otherwise the client is created later by getCurrentLocationLatLng once training
        // data has loaded.
        doAfterPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), 504, object : BaseActivity.OnRequestPermissionCallBack {
            override fun onSuccess(requestCode: Int, perms: List<String>) {
                mLocationClient?.startLocation()
            }

            override fun onFailure(requestCode: Int, perms: List<String>) {
                SweetAlertDialog(this@SecurityTrainingDetailsDriverActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("提示")
                        .setContentText("没有定位权限，此功能无法使用")
                        .setConfirmText("确定")
                        .setConfirmClickListener { sDialog ->
                            sDialog.dismissWithAnimation()
                            finish()
                        }
                        .show()

            }
        })


        // One button serves both actions, and the handler chooses by the label that setPeixun or
        // the location listener last wrote. Any label other than the two action strings makes a
        // click do nothing.
        findViewById<Button>(R.id.textview_sign_in).setOnClickListener {
            if (findViewById<Button>(R.id.textview_sign_in).text.toString() == "立即签到") {
                // Half-width of the sign-in window in ms, computed as Long because startTimeScope
                // is Long. With startTimeScope 10 it is 600000, so a training starting at 09:00
                // accepts sign-in from 08:50 to 09:10 inclusive.
                var trainingBanCeMills = 60 * 1000 * startTimeScope
                nowDateTime = System.currentTimeMillis()
                // Distance is checked again at click time because the label may come from an older
                // fix; mifload is compared with signedScope, which the screen labels in metres.
                if (mifload > signedScope) {
                    showToastMessage("不在签到范围内")
                    return@setOnClickListener
                }
                // Only when both distance and time pass is signType "1" posted for signId. Success
                // arrives through mapInitValues12, failure through errMsg.
                if (nowDateTime >= trainingTime - trainingBanCeMills && nowDateTime <= trainingTime + trainingBanCeMills) {
                    val hashMap = HashMap<String, String>()
                    hashMap["id"] = signId
                    hashMap["signType"] = "1"
                    showProgressDialog()
                    mViewModel.checkProcessQianDao(hashMap)

                } else {
                    showToastMessage("请在培训开始前后${startTimeScope}分钟内签到")
                }
            }
            // Labels are only rewritten by the network and location callbacks, never inside this
            // handler, so at most one of the two text checks matches per click.
            if (findViewById<Button>(R.id.textview_sign_in).text.toString() == "立即签退") {
                nowDateTime = System.currentTimeMillis()
                if (mifload > signedScope) {
                    showToastMessage("不在签退范围内")
                    return@setOnClickListener
                }
                // Sign-off is allowed strictly after training start and up to trainingEndTime,
                // which setPeixun parses from lastEndTime; endTimeScope appears only in the toast
                // text.
                if (nowDateTime > trainingTime && nowDateTime <= trainingEndTime) {
                    // Sign-off asks for confirmation first; the negative button does nothing, and
                    // the request is posted only from the positive one.
                    showDialog("提示：", "确定 “签退” 吗", { _, _ ->

                        val hashMap = HashMap<String, String>()
                        hashMap["id"] = signId
                        hashMap["signType"] = "2"
                        showProgressDialog()
                        mViewModel.checkProcessQianDao(hashMap)
                    }, { _, _ ->
                    })
                } else {
                    showToastMessage("请在培训结束后${endTimeScope}分钟内签退")
                }
            }
        }
    }


    /**
     * isNetShow marks the detail request as in flight, so location fixes do not dismiss the
     * progress dialog before the response arrives.
     */
    private fun initData() {
        showProgressDialog();
        isNetShow = true;
        mViewModel.checkProcessTrainDetailDriver(id, applicationUserId)
    }

    override fun startObserve() {
        // Detail response: clears isNetShow, fills the screen, then recreates the location client.
        // That client shows the progress dialog again until a fix is handled.
        mViewModel.mapInitValues9.observe(this, Observer {
            isNetShow = false;
            // The dialog is dismissed here only when mifload differs from 10000.0f; otherwise the
            // location listener dismisses it later.
            if (mifload != 10000.0f) {
                dismissProgressDialog()
            }
            setPeixun(it.resultPEIXUN,
                    it.mSignData)
            getCurrentLocationLatLng()
        })
        // A sign action succeeded, so the record is reloaded to refresh mSignData.status and the
        // labels; this runs setPeixun and restarts location again.
        mViewModel.mapInitValues12.observe(this, Observer {
            showToastMessage("操作成功")
            mViewModel.checkProcessTrainDetailDriver(id, applicationUserId)
        })
        // Request failures end the pending state the same way a response does, then show the
        // message if there is one.
        mViewModel.errMsg.observe(this, Observer {
            isNetShow = false;
            if (mifload != 10000.0f) {
                dismissProgressDialog()
            }
            if (null != it) {
                showToastMessage(it)
            }
        })
    }

    /**
     * Set only by setPeixun. The location listener reads both beans, so it must not run before the
     * first detail response; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mSignData: SecurityTrainDetailSignBean
    lateinit var resultPEIXUN: SecurityTrainDetailBean

    private fun setPeixun(resultPEIXUN: SecurityTrainDetailBean, mSignData: SecurityTrainDetailSignBean) {
        this.resultPEIXUN = resultPEIXUN
        this.mSignData = mSignData
        // signId is the sign record's id, and both sign-in and sign-off post it; it is not the
        // training id.
        signId = mSignData.id

        findViewById<TextView>(R.id.tv_pxzq).text = resultPEIXUN.trainCycleTypeName
        findViewById<TextView>(R.id.tv_leibie).text = resultPEIXUN.trainTypeName
        findViewById<TextView>(R.id.tv_zhuti).text = resultPEIXUN.trainTitle
        findViewById<TextView>(R.id.tv_addrss).text = resultPEIXUN.trainAddress
        findViewById<TextView>(R.id.tv_fbr).text = resultPEIXUN.createUserName
        findViewById<TextView>(R.id.tv_qdfw).text = "${resultPEIXUN.signInLocaleRange}米"
        findViewById<TextView>(R.id.tv_peixunren).text = resultPEIXUN.trainer
        findViewById<TextView>(R.id.tv_start_time).text = resultPEIXUN.startTime
        findViewById<TextView>(R.id.tv_qdsjfw).text = "培训开始前后 ${resultPEIXUN.signInTimeRange} 分钟"
        findViewById<TextView>(R.id.tv_end_time).text = resultPEIXUN.endTime
        findViewById<TextView>(R.id.tv_end_time_actual).text = resultPEIXUN.actualEndTime

        // Training status "3" hides the bottom action area; the button is still updated below but
        // stays hidden.
        if (resultPEIXUN.status == "3"){
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ll_bottom_title).visibility = View.GONE
        }

        // This duration label is assigned again further down, and that later assignment decides
        // what is shown: the formatted duration, or an empty string instead of "0".
        findViewById<TextView>(R.id.tv_time_length).text = if (!Utils.isNullAndT(resultPEIXUN.trainDuration)) "${DateUtils.time_utils((resultPEIXUN.trainDuration!!.toInt()).toFloat())}" else "0"
        findViewById<TextView>(R.id.tv_time_length_actual).text = if (!Utils.isNullAndT(resultPEIXUN.actualTrainDuration)) "${DateUtils.time_utils((resultPEIXUN.actualTrainDuration!!.toInt()).toFloat())}" else "0"
        findViewById<TextView>(R.id.tv_qtsjfw).text = "培训结束后 ${resultPEIXUN.signOffTimeRange}分钟以内"
        findViewById<TextView>(R.id.tv_remark).text = resultPEIXUN.remark
        findViewById<TextView>(R.id.tv_peixunneirong).text = resultPEIXUN.trainContent

        // Site coordinates and scopes arrive as strings. A non-numeric value throws
        // NumberFormatException and aborts the rest of setPeixun.
        longitude = resultPEIXUN.longitude.toDouble()
        latitude = resultPEIXUN.latitude.toDouble()
        // signedScope and startTimeScope feed both the distance and sign-in checks; endTimeScope
        // is used only in a toast message.
        signedScope = resultPEIXUN.signInLocaleRange.toLong()
        startTimeScope = resultPEIXUN.signInTimeRange.toLong()
        endTimeScope = resultPEIXUN.signOffTimeRange.toLong()
        findViewById<TextView>(R.id.tv_time_length).text = if (!Utils.isNullAndT(resultPEIXUN.trainDuration)) DateUtils.time_utils((resultPEIXUN.trainDuration!!.toInt()).toFloat()) else ""

        // Sign record status 1 marks only the sign-in side as done, and status 2 marks both sides;
        // status 0 leaves the layout defaults.
        if (mSignData.status == 1) {
            findViewById<TextView>(R.id.tv_sign_in_text).text = "已签到"
            findViewById<TextView>(R.id.tv_sign_in_text_time).text = mSignData.signInTime.toString()
            findViewById<ImageView>(R.id.iv_qd).setImageResource(R.drawable.ic_icon_yqd)
        } else if (mSignData.status == 2) {
            findViewById<TextView>(R.id.tv_sign_in_text).text = "已签到"
            findViewById<TextView>(R.id.tv_sign_out_text).text = "已签退"
            findViewById<TextView>(R.id.tv_sign_in_text_time).text = mSignData.signInTime.toString()
            findViewById<TextView>(R.id.tv_sign_out_text_time).text = mSignData.signOffTime.toString()
            findViewById<ImageView>(R.id.iv_qd).setImageResource(R.drawable.ic_icon_yqd)
            findViewById<ImageView>(R.id.iv_qt).setImageResource(R.drawable.ic_icon_yqd)
        }
        // First pass, for sign-in. Outside the window the label depends only on status; inside it,
        // status 0 also needs mifload within signedScope to become the blue "立即签到". Until a fix
        // arrives mifload holds 10000000.0f, so status 0 inside the window shows the
        // out-of-location label unless signedScope is at least that large.
        if (!Utils.isNull(resultPEIXUN.startTime)) {
            // The parsed value is compared with System.currentTimeMillis, so it is used as epoch
            // milliseconds.
            trainingTime = Utils.timeDateOne(resultPEIXUN.startTime)
            var trainingBanCeMills = 60 * 1000 * this.startTimeScope
            nowDateTime = System.currentTimeMillis()
            if (nowDateTime < trainingTime - trainingBanCeMills || nowDateTime > trainingTime + trainingBanCeMills) {
                if (mSignData.status == 0) {
                    findViewById<Button>(R.id.textview_sign_in).text = "不在签到\n时间范围内"
                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                } else if (mSignData.status == 1) {
                    findViewById<Button>(R.id.textview_sign_in).text = "已签到"
                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                }
            } else {
                if (mSignData.status == 0) {
                    if (mifload > signedScope) {
                        findViewById<Button>(R.id.textview_sign_in).text = "不在签到\n地点范围内"
                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                    } else {
                        findViewById<Button>(R.id.textview_sign_in).text = "立即签到"
                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_blue)
                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                } else if (mSignData.status == 1) {
                    findViewById<Button>(R.id.textview_sign_in).text = "已签到"
                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                }
            }
        }
        // Second pass, for sign-off, overwrites the first pass's label when it matches. Status 0
        // is not touched here, so its sign-in label survives. Example: start 09:00, startTimeScope
        // 10, status 1, now 09:05, so the first pass shows "已签到", but this pass turns it into
        // "立即签退" if mifload is within range.
        if (!Utils.isNull(resultPEIXUN.lastEndTime)) {
            trainingEndTime = Utils.timeDateOne(resultPEIXUN.lastEndTime)
            nowDateTime = System.currentTimeMillis()
            if (nowDateTime > trainingTime && nowDateTime <= trainingEndTime) {
                if (mSignData.status == 2) {
                    findViewById<Button>(R.id.textview_sign_in).text = "已签退"
                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                } else if (mSignData.status == 1) {
                    if (mifload > signedScope) {
                        findViewById<Button>(R.id.textview_sign_in).text = "不在签退\n地点范围内"
                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                    } else {
                        findViewById<Button>(R.id.textview_sign_in).text = "立即签退"
                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_blue)
                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                }

            } else {
                if (mSignData.status == 1) {
                    findViewById<Button>(R.id.textview_sign_in).text = "不在签退\n时间范围内"
                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                } else if (mSignData.status == 2) {
                    findViewById<Button>(R.id.textview_sign_in).text = "已签退"
                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                }
            }
        }
        // Training status "2" is applied last and forces an unsigned record (status 0) to the
        // out-of-time label, whatever the window or distance.
        if (resultPEIXUN.status == "2") {
            if (mSignData.status == 0) {
                findViewById<Button>(R.id.textview_sign_in).text = "不在签到\n时间范围内"
                findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
            }
        }
    }

    var countDownTimer: CountDownTimer? = null
    /**
     * Start and end in epoch ms, parsed in setPeixun; both stay 0 until then.
     */
    var trainingTime: Long = 0
    var trainingEndTime: Long = 0
    /**
     * Scratch timestamp, refreshed before every window check.
     */
    var nowDateTime: Long = 0
    var trainingDeptId: String = ""
    /**
     * Allowed distance, compared with mifload; 0 until setPeixun parses signInLocaleRange.
     */
    var signedScope: Long = 0
    /**
     * Training site coordinates; the listener measures each fix's distance from this point.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var mLocationClient: AMapLocationClient? = null//声明mlocationClient对象
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Minutes either side of trainingTime allowed for sign-in; stays 10 until setPeixun overwrites
     * it from signInTimeRange.
     */
    var startTimeScope: Long = 10
    var endTimeScope: Long = 10
    var signId: String = ""
    /**
     * True while a detail request is pending; the location listener then leaves the progress
     * dialog open.
     */
    var isNetShow: Boolean = false
    lateinit var latLonPoint: LatLonPoint
    /**
     * Distance from the site at the last successful fix. It starts at 10000000.0f, and only the
     * location listener updates it.
     */
    var mifload: Float = 10000000.0f

    /**
     * Called after each detail load. Destroying the previous client first leaves only one client
     * delivering fixes to mLocationListener.
     */
    private fun getCurrentLocationLatLng() {
        // 数据重新加载时先销毁旧的定位客户端
        mLocationClient?.onDestroy()
        mLocationClient = AMapLocationClient(applicationContext)
        mLocationClient?.setLocationListener(mLocationListener) //声明定位回调监听器
        mLocationOption = AMapLocationClientOption() //初始化AMapLocationClientOption对象
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        // A fix is requested every 3500 ms, and each one redraws the button; onPause stops
        // location and onResume starts it again.
        mLocationOption?.interval = 3500
        mLocationClient?.setLocationOption(mLocationOption)
        mLocationClient?.startLocation() //启动定位
        // This dialog stays up until the listener handles a fix, as long as no detail request is
        // pending.
        showProgressDialog()
    }

    /**
     * Runs on each fix. If neither GPS nor network provider is enabled it shows a toast and
     * returns, so mifload keeps its old value. Otherwise it recomputes the distance and repeats
     * setPeixun's label rules with the fresh time and distance.
     */
    var mLocationListener =
            AMapLocationListener { aMapLocation -> //异步获取定位结果
                var gpsOpen = IsGpsWork()
                if(!gpsOpen){
                    val toast = Toast.makeText(this, "定位失败，请检查 GPS 是否开启", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    return@AMapLocationListener
                }
                if (aMapLocation != null) {
                    if (aMapLocation.errorCode == 0) {
                        val locationType = aMapLocation.locationType
                        val currentLat = aMapLocation.latitude //获取纬度
                        val currentLon = aMapLocation.longitude
                        latLonPoint = LatLonPoint(currentLat, currentLon)
                        Log.i("currentLocation", "currentLat : $currentLat currentLon : $currentLon")
                        val accuracy = aMapLocation.accuracy
                        // Straight-line distance from the site to this fix. Example: with
                        // signedScope 100, a fix 120 away turns a status 0 record inside the
                        // window into the grey out-of-location label.
                        mifload = AMapUtils.calculateLineDistance(LatLng(latitude, longitude), LatLng(currentLat, currentLon))
                        // Same sign-in label rules as setPeixun. trainingTime is parsed again
                        // here, but trainingEndTime below is not, so it keeps the value from the
                        // last setPeixun.
                        if (!Utils.isNull(resultPEIXUN.startTime)) {
                            trainingTime = Utils.timeDateOne(resultPEIXUN.startTime)
                            var trainingBanCeMills = 60 * 1000 * this.startTimeScope
                            nowDateTime = System.currentTimeMillis()
                            if (nowDateTime < trainingTime - trainingBanCeMills || nowDateTime > trainingTime + trainingBanCeMills) {
                                if (mSignData.status == 0) {
                                    findViewById<Button>(R.id.textview_sign_in).text = "不在签到\n时间范围内"
                                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                } else if (mSignData.status == 1) {
                                    findViewById<Button>(R.id.textview_sign_in).text = "已签到"
                                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                }
                            } else {
                                if (mSignData.status == 0) {
                                    if (mifload > signedScope) {
                                        findViewById<Button>(R.id.textview_sign_in).text = "不在签到\n地点范围内"
                                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                    } else {
                                        findViewById<Button>(R.id.textview_sign_in).text = "立即签到"
                                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_blue)
                                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.white))
                                    }
                                } else if (mSignData.status == 1) {
                                    findViewById<Button>(R.id.textview_sign_in).text = "已签到"
                                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                }
                            }
                        }

                        // Same sign-off pass as in setPeixun; it overwrites the sign-in label when
                        // it matches.
                        if (!Utils.isNull(resultPEIXUN.lastEndTime)) {
                            nowDateTime = System.currentTimeMillis()
                            if (nowDateTime > trainingTime && nowDateTime <= trainingEndTime) {
                                if (mSignData.status == 2) {
                                    findViewById<Button>(R.id.textview_sign_in).text = "已签退"
                                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                } else if (mSignData.status == 1) {
                                    if (mifload > signedScope) {
                                        findViewById<Button>(R.id.textview_sign_in).text = "不在签退\n地点范围内"
                                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                    } else {
                                        findViewById<Button>(R.id.textview_sign_in).text = "立即签退"
                                        findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_blue)
                                        findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.white))
                                    }
                                }

                            } else {
                                if (mSignData.status == 1) {
                                    findViewById<Button>(R.id.textview_sign_in).text = "不在签退\n时间范围内"
                                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                } else if (mSignData.status == 2) {
                                    findViewById<Button>(R.id.textview_sign_in).text = "已签退"
                                    findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                    findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                                }
                            }
                        }
                        // Applied last, matching setPeixun's order, so unsigned records of
                        // training status "2" keep the out-of-time label.
                        if (resultPEIXUN.status == "2") {
                            if (mSignData.status == 0) {
                                findViewById<Button>(R.id.textview_sign_in).text = "不在签到\n时间范围内"
                                findViewById<Button>(R.id.textview_sign_in).setBackgroundResource(R.drawable.shape_circle_70_bg_gray_f5f5f5)
                                findViewById<Button>(R.id.textview_sign_in).setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
                            }
                        }
                        LogUtils.d("---------mifload" + mifload)
                        // Dismiss only when mifload is not exactly 10000.0f and no detail request
                        // is pending; the detail observer uses the same guard.
                        if(mifload!=10000.0f){
                            if (!isNetShow) {
                                dismissProgressDialog()
                            }
                        }

                    } else {
                        // A failed fix is only logged; mifload and the button label keep their
                        // last values.
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.errorCode + ", errInfo:"
                                + aMapLocation.errorInfo)
                    }
                }
            }

    /**
     * Releases the location client; countDownTimer is also cancelled and cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mLocationClient && null != mLocationClient) {
            mLocationClient!!.onDestroy() //销毁定位客户端。
        }
        countDownTimer?.cancel()
        countDownTimer = null

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * startLocation has no effect before the first detail load has created the client.
     */
    override fun onResume() {
        super.onResume()
        // Restarts the updates stopped in onPause.
        mLocationClient?.startLocation()
    }

    /**
     * Stops fixes while the screen is paused, so the listener does not redraw a hidden screen.
     */
    override fun onPause() {
        super.onPause()
        if (null != mLocationClient && null != mLocationClient) {
            mLocationClient!!.stopLocation() //停止定位
        }
    }


    /**
     * Returns true when either the GPS or the network provider is enabled; the location listener
     * skips fixes when both are off.
     */
    fun IsGpsWork(): Boolean {
        val locationManager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return if (gps || network) {
            //这个反正逻辑运算,gps和network有一个可用,即返回true
            true
        } else false
    }


}
