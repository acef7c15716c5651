package com.norverex.assistant.mp.ui.home.business.fragments

import com.luck.picture.lib.entity.LocalMedia
import android.app.Activity
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.datas.SocketMyTaskData
import com.norverex.assistant.mp.data.datas.SocketMyTaskDataDetail
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.CircleBarView
import com.norverex.assistant.mp.util.view.TimerPositiveTextView
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.dialog.VehicleLoadCoalDialog
import java.math.BigDecimal

/**
 * The primary constructor takes no arguments, so all task state arrives later through
 * setBundleData rather than through fragment arguments. The fields below are public mutable vars,
 * so the host activity can read or replace them directly.
 */
class MyTaskFragment(
) : XBaseFragment<BusinessViewModel>() {

    /**
     * 拍照上传装卸车工具
     */
    var mVehicleLoadCoalDialog: VehicleLoadCoalDialog? = null

    /**
     * 当前任务
     */
    var mDepatchVehicleTaskCurrent: DepatchVehicleTask? = null

    /**
     * 选择卸车客户
     */
    var mSelectCzDialog: Dialog? = null

    /**
     * 位置
     */
    var position: Int = 0
    /**
     * Time in milliseconds of the latest ACTION_DOWN on ll_take, or of the latest setCbvReduction
     * reset. The touch listener and the progress callback compare System.currentTimeMillis() minus
     * this value with CircleBarView.mTime to decide whether the hold lasted long enough. Resetting
     * it to now makes every such check fail for the next mTime window, so a late callback from the
     * same hold cannot call takeData a second time.
     */
    var timeActionDown: Long = 0
    /**
     * All tasks the host pages through. Only its size is used here, together with position, to
     * decide which arrow stays visible; an empty list leaves both arrows as they were.
     */
    var listData: List<DepatchVehicleTask> = arrayListOf()

    /**
     * 最少选择图片数目
     */
    val MIN_IMAGE_SELECT = 1

    /**
     * 最多选择图片数目
     */
    val MAX_IMAGE_SELECT = 1

    /**
     * 选择图片
     */
    val CHOOSE_REQUEST = 879

    /**
     * Passed to UtilsKotlin.openImageSelector together with the one-image limits and
     * CHOOSE_REQUEST; its effect is decided inside that helper.
     */
    val SPAN_COUNT = 4


    /**
     * Both observers are registered with the fragment as owner, and each closes the progress
     * dialog that the picker's result callback in openImageSelector opens before uploading.
     */
    override fun startObserve() {
        // With MAX_IMAGE_SELECT at 1, only the first element's url of the upload result is
        // forwarded, and only to the dialog most recently stored in mVehicleLoadCoalDialog. If no
        // dialog was ever opened, the ?. call skips the update, but the toast still appears.
        mViewModel.uploadActions.observe(this){
            dismissProgressDialog()
            showToastMessage("已上传")
            // An empty result still shows the 已上传 toast and closes the progress dialog, but writes
            // no URL into the dialog.
            if (it.isNotEmpty()){
                mVehicleLoadCoalDialog?.setUrls(it[0].url)
            }
        }
        // Any error message from the shared view model closes the progress dialog, not only upload
        // errors. A null message closes it without a toast.
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            it?.let{it1->
                showToastMessage(it1)
            }
        }
    }

    /**
     * 设置作业类型文字
     */
    fun setTakeTextOfActivity(type: String?) {
        // Skips the update while detached, because requireView() throws when the fragment has no
        // view.
        if (!isAdded){
            return
        }
        // A null type changes nothing. The branches below dereference mDepatchVehicleTaskCurrent
        // with !!, so a caller must set a task through setBundleData first or face a
        // NullPointerException.
        if (type == null){
            return
        }
        when(type){
            "3" -> {
                // For type 3 the label reads 卸车 only when the task is loaded (isLoad 1) and
                // executeType is exactly 2. isLoad 1 with executeType 1 or null, and any task with
                // isLoad other than 1, falls through to 装车. The label matters beyond display,
                // because takeData reads it back to pick its branch.
                if (mDepatchVehicleTaskCurrent!!.isLoad == 1 && mDepatchVehicleTaskCurrent!!.executeType != null && mDepatchVehicleTaskCurrent!!.executeType == 2){
                    requireView().findViewById<TextView>(R.id.tv_take).text = "卸车"
                    requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_un_load)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_take).text = "装车"
                    requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_load)
                }
            }
            else -> {
                // For any other type only a loaded task changes, to 卸车. With isLoad not 1 the
                // previous label and icon stay as they were.
                if (mDepatchVehicleTaskCurrent!!.isLoad == 1){
                    requireView().findViewById<TextView>(R.id.tv_take).text = "卸车"
                    requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_un_load)
                }
            }
        }
    }

    /**
     * Sets the action label directly from a type code without looking at the task: 1 gives 卸车 and
     * 2 gives 装车. Any other code, a null type or a detached fragment leaves the label unchanged.
     * Because takeData branches on this text, calling this changes what the next completed hold
     * does.
     */
    fun setTakeTextOfActivity2(type: String?) {
        if (!isAdded){
            return
        }
        if (type == null){
            return
        }
        when(type){
            "1" -> {
                requireView().findViewById<TextView>(R.id.tv_take).text = "卸车"
                requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_un_load)
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tv_take).text = "装车"
                requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_load)
            }
        }
    }

    /**
     * Wires the press-and-hold gesture on ll_take and the two paging arrows. All three handlers
     * assume the host is MyTaskActivity and that the layout contains the cbv_task ring.
     */
    override fun initView() {
        // Returning true from onTouch for every event consumes the whole gesture, so ll_take's own
        // click handling never runs and the hold is the only way to reach takeData.
        requireView().findViewById<LinearLayout>(R.id.ll_take).setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
                when(motionEvent?.action){
                    MotionEvent.ACTION_DOWN -> {
                        LogUtils.d("mytask onTouch", "按下")
                        // Marks when the press began; every later elapsed-time check in this
                        // listener and in the progress callback is measured from this moment.
                        timeActionDown = System.currentTimeMillis()
                        // Starts the ring animating toward 100. The lambda re-checks the elapsed
                        // time, so a callback that arrives before CircleBarView.mTime has passed
                        // since the press, or since a setCbvReduction reset, returns without
                        // acting.
                        requireView().findViewById<CircleBarView>(R.id.cbv_task).setProgressNum(100f, 1000){
                            if ((System.currentTimeMillis().minus(timeActionDown)) < CircleBarView.mTime){
                                return@setProgressNum
                            }
                            LogUtils.d("mytask", "动画结束")
                            // A full hold submits the current action and then resets the ring,
                            // which also moves timeActionDown to now.
                            takeData()
                            setCbvReduction()
                        }
                    }
                    // Moving only logs, so the hold continues and sliding a finger within the view
                    // does not cancel the action.
                    MotionEvent.ACTION_MOVE -> {
                        LogUtils.d("mytask onTouch", "滑动")
                    }
                    MotionEvent.ACTION_UP -> {
                        LogUtils.d("mytask onTouch", "离开")
                        // A release before CircleBarView.mTime has passed cancels the ring
                        // animation, so nothing is submitted. A release after that point leaves
                        // the ring alone, and setCbvReduction resets it once takeData has run.
                        if ((System.currentTimeMillis().minus(timeActionDown)) < CircleBarView.mTime){
                            requireView().findViewById<CircleBarView>(R.id.cbv_task).cancelAnim()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        LogUtils.d("mytask onTouch", "移出")
                        // A cancelled gesture, for example when a parent view takes over the touch
                        // stream, is handled like an early release.
                        if ((System.currentTimeMillis().minus(timeActionDown)) < CircleBarView.mTime){
                            requireView().findViewById<CircleBarView>(R.id.cbv_task).cancelAnim()
                        }
                    }
                }
                return true
            }
        })
        // Asks the host activity to show the previous task. There is no bounds check here;
        // setUiData hides this arrow at index 0, and an invisible view receives no clicks.
        requireView().findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            (activity as MyTaskActivity).setPosition(position-1)
        }
        // Same for the next task; setUiData hides this arrow on the last index.
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            (activity as MyTaskActivity).setPosition(position+1)
        }
    }

    /**
     * Renders the task, list and position that setBundleData stored before the view existed.
     */
    override fun initData() {
        setUiData()
    }

    /**
     * This layout must contain every view id looked up with requireView().findViewById in this
     * class, or those lookups return null and the calls on them throw.
     */
    override fun getContentView(): Int {
        return R.layout.fragment_my_task_bottom
    }

    /**
     * Supplies BusinessViewModel as the view model class. startObserve and openImageSelector rely
     * on its uploadActions, errMsg and uploadFiles through mViewModel.
     */
    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }

    /**
     * 设置值
     */
    fun setBundleData(mDepatchVehicleTaskCurrent: DepatchVehicleTask?, listData: List<DepatchVehicleTask>, position: Int){
        // The fields are written before any rendering, so initData can use them when the fragment
        // is not yet attached; when it is attached the UI refreshes at once. The list is stored by
        // reference.
        this.mDepatchVehicleTaskCurrent = mDepatchVehicleTaskCurrent
        this.listData = listData
        this.position = position
        if (isAdded){
            setUiData()
        }
    }

    /**
     * 设置ui
     */
    private fun setUiData() {
        // Arrow visibility comes from list size and position. With 3 tasks, position 0 shows only
        // the right arrow, 2 shows only the left, and 1 shows both; a single task hides both.
        // INVISIBLE keeps the arrows' space, so the layout does not shift between tasks.
        if (listData.isNotEmpty()){
            if (listData.size == 1){
                requireView().findViewById<ImageView>(R.id.iv_left).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.INVISIBLE
            } else if (position == 0){
                requireView().findViewById<ImageView>(R.id.iv_left).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
            } else if (position == listData.size-1){
                requireView().findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
            }
        }
        // The task texts below are written only when a current task is set. With a null task
        // nothing on screen is cleared, so the previous task's texts remain.
        mDepatchVehicleTaskCurrent?.let {
            // Updates the action button, ring and timer for this task before its texts are filled
            // in.
            setTakeText()
            requireView().findViewById<TextView>(R.id.tv_name).text = it.customerName
            // Settle types 1 and 2 are counted in trips. The plan text gives trip count and volume
            // per trip, and the done text gives actual trips and total quantity. With
            // depatchVehicleNum 5, singleVolume 30 and transportUnitName 吨, the plan reads like 5趟
            // 每趟30吨, with the numbers formatted by NumUtils.getLongString.
            if (it.settleType == 1 || it.settleType == 2) {
                requireView().findViewById<TextView>(R.id.tv_jh).text =
                    "${NumUtils.getLongString(it.depatchVehicleNum)}趟  每趟${NumUtils.getLongString(it.singleVolume) ?: 0}${it.transportUnitName}"
                // A realTrips value that Utils.isNullAndT rejects prints as an empty count before
                // 趟, and a rejected realQuantity prints as 0. Otherwise realTrips goes through
                // BigDecimal before formatting.
                requireView().findViewById<TextView>(R.id.tv_wc).text =
                    "${if (!Utils.isNullAndT(it.realTrips)) NumUtils.getLongString(BigDecimal(it.realTrips)) else ""}趟  共${if (!Utils.isNullAndT(it.realQuantity)) it.realQuantity else 0}${it.transportUnitName}"
            } else if (it.settleType == 3) {
                requireView().findViewById<TextView>(R.id.tv_jh).text =
                    "${it.depatchVehicleNum}台班  ${NumUtils.getLongString(it.depatchVehicleNum * 8)}小时"
                // A null realTrips shows zero shifts and zero hours. Otherwise realDuration is
                // printed as it arrives, with no unit added.
                if (it.realTrips != null) {
                    requireView().findViewById<TextView>(R.id.tv_wc).text = "${it.realTrips}台班  ${it.realDuration}"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_wc).text = "0台班  0小时"
                }
            }
            requireView().findViewById<TextView>(R.id.tv_time).text = "${it.startTime} 到 ${it.endTime}"
            // Parse failures are swallowed, so a malformed loadAddress never stops the rest of the
            // panel from rendering.
            try {
                // 没有经纬度时从装车地址中解析
                if (it.lot == null){
                    // loadAddress is read as latitude,longitude, so 34.75,113.62 yields lat 34.75
                    // and lot 113.62. The values are written into the task object itself, so
                    // getInRange in takeData later uses them and parses settlePlaceAddress only
                    // when lot is still null. lat is set before lot, so an address with a single
                    // part updates lat, then the missing second part throws and lot stays null.
                    val split = it.loadAddress.split(",")
                    it.lat = split[0].toDouble()
                    it.lot = split[1].toDouble()
                }
            }catch (e:Exception){
            }
        }
    }

    /**
     * 恢复圆环
     */
    fun setCbvReduction(){
        // Runs only while the fragment is attached and carries a tag; otherwise the ring and the
        // timestamp are left as they are.
        if (isAdded && tag != null){
            timeActionDown = System.currentTimeMillis()
            // Calls requestView on the ring. This method runs after each completed hold and from
            // setTakeText whenever an operable task is shown, so switching to such a task also
            // resets the ring.
            if (requireView().findViewById<CircleBarView>(R.id.cbv_task) != null){
                requireView().findViewById<CircleBarView>(R.id.cbv_task).requestView()
            }
        }
    }

    /**
     * 设置装卸车文字
     */
    fun setTakeText(){
        mDepatchVehicleTaskCurrent?.let {
            // Only tasks with canOpr exactly 1 show the action area. null or any other value hides
            // rl_take, and takeData likewise ignores holds for such tasks.
            if (it.canOpr != null && it.canOpr == 1){
                setCbvReduction()
                requireView().findViewById<RelativeLayout>(R.id.rl_take).visibility = View.VISIBLE
                // Trip-based settle types use the load and unload labels with an icon. isLoad 1
                // with executeType null or 2 gives 卸车, isLoad 1 with executeType 1 gives 装车, and
                // isLoad other than 1 always gives 装车.
                if (it.settleType == 1 || it.settleType == 2){
                    if (it.isLoad == 1){
                        if (it.executeType == null || it.executeType != 1){
                            requireView().findViewById<TextView>(R.id.tv_take).text = "卸车"
                            requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_un_load)
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_take).text = "装车"
                            requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_load)
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_take).text = "装车"
                        requireView().findViewById<ImageView>(R.id.iv_take).setImageResource(R.mipmap.icon_task_load)
                    }
                    // Icon and timer are mutually exclusive: this branch shows the icon and hides
                    // the timer, and the other branch does the reverse.
                    requireView().findViewById<ImageView>(R.id.iv_take).visibility = View.VISIBLE
                    requireView().findViewById<TimerPositiveTextView>(R.id.tv_take_time).visibility = View.GONE
                } else{
                    // Other settle types work as a start/stop timer. The timer is stopped and
                    // zeroed first, so a timer left running for the previously shown task does not
                    // carry over.
                    requireView().findViewById<TimerPositiveTextView>(R.id.tv_take_time).text = "00:00:00"
                    requireView().findViewById<TimerPositiveTextView>(R.id.tv_take_time).stopTimer()
                    if (it.isLoad == 1) {
                        // A started task shows 结束; takeData maps that label to an unload call with
                        // no customer, address or weights.
                        requireView().findViewById<TextView>(R.id.tv_take).text = "结束"
                        // When lastLoadTime is present, the timer resumes from the time already
                        // elapsed, passing System.currentTimeMillis() minus the parsed
                        // lastLoadTime. lastLoadTime must be in a form Utils.timeDateOne turns
                        // into a non-null value, since its result is unwrapped with !!.
                        if(!Utils.isNullAndT(it.lastLoadTime)){
                            val nowTimeDate = System.currentTimeMillis()
                            val timeDate = Utils.timeDateOne(it.lastLoadTime)
                            val time = nowTimeDate- timeDate!!
                            requireView().findViewById<TimerPositiveTextView>(R.id.tv_take_time).starTimer(time)
                        }
                    } else {
                        // A task not yet started shows 开始, which takeData handles on the same path
                        // as 装车.
                        requireView().findViewById<TextView>(R.id.tv_take).text = "开始"
                    }
                    requireView().findViewById<ImageView>(R.id.iv_take).visibility = View.GONE
                    requireView().findViewById<TimerPositiveTextView>(R.id.tv_take_time).visibility = View.VISIBLE

                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_take).visibility = View.GONE
            }
        }
    }

    /**
     * 设置ui空白
     */
    private fun setUiDataNull() {
        // Blanks the panel by hiding the press-and-hold button and clearing the name, plan and
        // time texts. tv_wc and the paging arrows are not touched.
        requireView().findViewById<LinearLayout>(R.id.ll_take).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_name).text = ""
        requireView().findViewById<TextView>(R.id.tv_jh).text = ""
        requireView().findViewById<TextView>(R.id.tv_time).text = ""
    }

    /**
     * Straight-line distance in metres from AMapUtils.calculateLineDistance, between the given
     * point and the device position cached on MyTaskActivity as myLatitude and myLongitude. The
     * cast throws when the host is another activity or the fragment is detached; getInRange
     * catches that and reports the point as out of range.
     */
    fun getLength(latitude: Double, longitude: Double): Float {
        val latLng = LatLng(latitude, longitude)
        val latLng1 = LatLng((activity as MyTaskActivity).myLatitude, (activity as MyTaskActivity).myLongitude)
        return AMapUtils.calculateLineDistance(latLng,latLng1)
    }

    /**
     * Returns true only when the point lies under 500 metres from the device, so 499.9 m is in
     * range and 500 m is not. Coordinates come from lat and lot when lot is set, otherwise from
     * loadAddress read as latitude,longitude. A null loadAddress returns false even when lat and
     * lot are both present. Any parse error, missing part or null latitude also returns false
     * through the catch.
     */
    fun getInRange(lat: Double?, lot: Double?, loadAddress: String?): Boolean{
        loadAddress?.let {
            try {
                var latNew = lat
                var lotNew = lot
                // Only lot decides whether to fall back to the address. With lot set but lat null,
                // latNew!! throws and the catch returns false.
                if(lotNew == null){
                    val split = loadAddress.split(",")
                    latNew = split[0].toDouble()
                    lotNew = split[1].toDouble()
                }
                return getLength(latNew!!, lotNew!!) < 500
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /**
     * 打开图片选择器
     */
    fun openImageSelector(){
        // Asks for storage read and camera permission under request code 505 before opening the
        // picker. Only the success callback is overridden here, so the picker opens only after
        // both are granted.
        doAfterPermission(
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            ),
            505,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    // The picker is limited to exactly one image, because MIN_IMAGE_SELECT and
                    // MAX_IMAGE_SELECT are both 1.
                    UtilsKotlin.openImageSelector(
                        activity as Activity?,
                        MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST,
                        SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // Cancelling or picking nothing opens no progress dialog.
                                // Otherwise the progress dialog opened here stays until
                                // uploadActions or errMsg fires in startObserve.
                                if (result.isNullOrEmpty()) return
                                showProgressDialog()
                                mViewModel.uploadFiles(result)
                            }

                        }
                    )
                }
            }
        )
    }


    /**
     * 确认作业
    */
    fun takeData() {
        // Runs after a completed hold. Without a task it only shows a toast; everything after this
        // reads the task through the non-null it.
        if (mDepatchVehicleTaskCurrent == null){
            ToastUtils.showToastCenter("没有派车单")
            return
        }
        mDepatchVehicleTaskCurrent?.let {
            // Actions are taken only for canOpr 1, matching setTakeText, which hides the button
            // otherwise. The branch is then chosen by the current text of tv_take rather than by
            // task fields, so whichever of setTakeText, setTakeTextOfActivity or
            // setTakeTextOfActivity2 wrote last decides what a hold does.
            if (it.canOpr != null && it.canOpr == 1) {
                // Load path, shared by 装车 and 开始. settleOption 0 checks the device against the
                // task's own settle place; otherwise the first entry of otherCusts is used. If
                // settleOption is not 0 and otherCusts is null or empty, neither branch runs and
                // the hold does nothing.
                if (requireView().findViewById<TextView>(R.id.tv_take).text.toString() == "装车" || requireView().findViewById<TextView>(R.id.tv_take).text.toString() == "开始"){
                    if (it.settleOption == "0"){
                        try {
                            // The range result is stored on the task as inRange. lat and lot,
                            // filled by setUiData from loadAddress, take precedence over
                            // settlePlaceAddress here.
                            it.inRange = getInRange(it.lat, it.lot, it.settlePlaceAddress)
                            if (it.inRange!!) {
                                // settleType 2 is weighed, so VehicleLoadCoalDialog collects
                                // values before anything is submitted; other types submit at once
                                // with the current time and no weights.
                                if (it.settleType == 2) {
                                    //打开装车弹框
                                    mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                        this.requireActivity(),
                                        "装车",
                                        it.transportUnitName,
                                        it.customerName,
                                        object : VehicleLoadCoalDialog.DialogCallBack {
                                            override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
                                                dialog?.dismiss()
                                                // The dialog's ml, pz and jz go into grossWeight,
                                                // tareWeight and netWeight by position, and the
                                                // dialog's time replaces the current time. Every
                                                // load submission in this method passes type 2.
                                                takeLoadData(
                                                    it.customerType,
                                                    it.customerId,
                                                    it.id,
                                                    time,
                                                    2,
                                                    it.settlePlaceAddress,
                                                    it.settlePlaceAddressName,
                                                    ml,
                                                    pz,
                                                    jz
                                                )
                                            }

                                            override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                dialog?.dismiss()
                                            }

                                            override fun onTurnClick(dialog: Dialog?) {
                                                dialog?.dismiss()
                                            }

                                            override fun onImgClick(dialog: Dialog?) {
                                                // Picking a photo uploads it, and startObserve
                                                // writes the URL into mVehicleLoadCoalDialog, which
                                                // at that moment refers to this dialog.
                                                openImageSelector()
                                            }

                                        },
                                    )
                                } else {
                                    // Unweighed load: the time is taken now and the three weight
                                    // parameters keep their null defaults.
                                    takeLoadData(
                                        it.customerType,
                                        it.customerId,
                                        it.id,
                                        Utils.getNowTimeString(),
                                        2,
                                        it.settlePlaceAddress,
                                        it.settlePlaceAddressName
                                    )
                                }
                            } else {
                                // Out of range, nothing is submitted and the driver sees a toast
                                // with its own icon.
                                ToastUtils(
                                    requireActivity(),
                                    R.mipmap.icon_not_zcdfw,
                                    "抱歉！您未在装车地范围内"
                                )
                                    .show()
                            }
                        } catch (e: Exception) {

                        }
                    } else if (it.otherCusts != null && it.otherCusts.isNotEmpty()) {
                        // Only the first other customer is checked, and its inRange is written
                        // back onto that shared OtherCustomer object.
                        val otherCust = it.otherCusts[0]
                        otherCust.inRange = getInRange(otherCust.lat, otherCust.lot, otherCust.customerAddress)
                        if (otherCust.inRange!!) {
                            if (it.settleType == 2) {
                                //打开装车弹框
                                mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                    this.requireActivity(),
                                    "装车",
                                    it.transportUnitName,
                                    it.customerName,
                                    object : VehicleLoadCoalDialog.DialogCallBack {
                                        override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
                                            dialog?.dismiss()
                                            // OtherCustomer keeps customerType as a number, so
                                            // toString converts it to match the String parameter.
                                            takeLoadData(
                                                otherCust.customerType.toString(),
                                                otherCust.customerId,
                                                it.id,
                                                time,
                                                2,
                                                otherCust.customerAddress,
                                                otherCust.customerAddressName,
                                                ml,
                                                pz,
                                                jz
                                            )
                                        }

                                        override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                            dialog?.dismiss()
                                        }

                                        override fun onTurnClick(dialog: Dialog?) {
                                            dialog?.dismiss()
                                        }

                                        override fun onImgClick(dialog: Dialog?) {
                                            openImageSelector()
                                        }

                                    },
                                )
                            } else {
                                takeLoadData(
                                    otherCust.customerType.toString(),
                                    otherCust.customerId,
                                    it.id,
                                    Utils.getNowTimeString(),
                                    2,
                                    otherCust.customerAddress,
                                    otherCust.customerAddressName
                                )
                            }
                        } else if (Utils.isNullAndT(it.contractId)){
                            // Out of range and no contract: the picker offers a single 其他客户 entry
                            // placed at the device's current coordinates, written as
                            // latitude,longitude, with the host's address name.
                            val selectData: MutableList<DictData> = mutableListOf()
                            val customerData = OtherPlaces(
                                customerType = "3",
                                otherAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                otherAddressName = (activity as MyTaskActivity).locationAddressName, )
                            selectData.add(DictData("其他客户", "", customerData))
                            // The picker is anchored to tv_other_customer. Choosing an entry opens
                            // the weight dialog titled 卸车 and submits through takeUnLoadData with
                            // type 1 and the dialog's time, even though this hold started from the
                            // load label.
                            mSelectCzDialog = SelectDialogUtilsKotlin.selectCzDialog(
                                null,
                                requireView().findViewById(R.id.tv_other_customer),
                                requireActivity() as Activity,
                                1,
                                selectData,
                                object :
                                    SelectDialogUtilsKotlin.DialogMsgCallBack {
                                    override fun onItemClick(
                                        name: String?,
                                        value: String?,
                                        data: Any?,
                                    ) {
                                        // Entries in this list are built as OtherPlaces, so the
                                        // cast holds for the 其他客户 entry. Places added by
                                        // getContractOtherPlaces must carry OtherPlaces as their
                                        // data too, or this cast throws.
                                        data as OtherPlaces
                                        mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                            this@MyTaskFragment.requireActivity(),
                                            "卸车",
                                            it.transportUnitName,
                                            it.customerName,
                                            object : VehicleLoadCoalDialog.DialogCallBack {
                                                override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data2: List<SocketMyTaskDataDetail>) {
                                                    dialog?.dismiss()
                                                    takeUnLoadData(
                                                        it.customerType,
                                                        data.customerId,
                                                        it.id,
                                                        time,
                                                        1,
                                                        data.otherAddress,
                                                        data.otherAddressName,
                                                        ml,
                                                        pz,
                                                        jz
                                                    )
                                                }

                                                override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                    dialog?.dismiss()
                                                }

                                                override fun onTurnClick(dialog: Dialog?) {
                                                    dialog?.dismiss()
                                                }

                                                override fun onImgClick(dialog: Dialog?) {
                                                    openImageSelector()
                                                }

                                            },
                                        )
                                    }

                                    override fun onItemClick(name: String?, value: String?) {

                                    }
                                },

                            )
                        } else{
                            // With a contract, the places come from
                            // CacheDataUtilsKotlin.getContractOtherPlaces. The callback's listData
                            // parameter shadows the fragment field of the same name and holds the
                            // contract's DictData entries.
                            CacheDataUtilsKotlin.getContractOtherPlaces(it.contractId){ listData ->
                                dismissProgressDialog()
                                val selectData: MutableList<DictData> = mutableListOf()
                                val customerData = OtherPlaces(
                                    customerType = "3",
                                    otherAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                    otherAddressName = (activity as MyTaskActivity).locationAddressName, )
                                selectData.add(DictData("其他客户", "", customerData))
                                // The device-position entry always comes first, followed by the
                                // contract's places in the order the cache returns them.
                                selectData.addAll(listData)
                                mSelectCzDialog = SelectDialogUtilsKotlin.selectCzDialog(
                                    null,
                                    requireView().findViewById(R.id.tv_other_customer),
                                    requireActivity() as Activity,
                                    1,
                                    selectData,
                                    object :
                                        SelectDialogUtilsKotlin.DialogMsgCallBack {
                                        override fun onItemClick(
                                            name: String?,
                                            value: String?,
                                            data: Any?,
                                        ) {
                                            data as OtherPlaces
                                            mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                                this@MyTaskFragment.requireActivity(),
                                                "卸车",
                                                it.transportUnitName,
                                                it.customerName,
                                                object : VehicleLoadCoalDialog.DialogCallBack {
                                                    override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data2: List<SocketMyTaskDataDetail>) {
                                                        dialog?.dismiss()
                                                        takeUnLoadData(
                                                            it.customerType,
                                                            data.customerId,
                                                            it.id,
                                                            time,
                                                            1,
                                                            data.otherAddress,
                                                            data.otherAddressName,
                                                            ml,
                                                            pz,
                                                            jz
                                                        )
                                                    }

                                                    override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                        dialog?.dismiss()
                                                    }

                                                    override fun onTurnClick(dialog: Dialog?) {
                                                        dialog?.dismiss()
                                                    }

                                                    override fun onImgClick(dialog: Dialog?) {
                                                        openImageSelector()
                                                    }

                                                },
                                            )
                                        }

                                        override fun onItemClick(name: String?, value: String?) {

                                        }
                                    },

                                )
                            }

                        }
                    }
                } else if (requireView().findViewById<TextView>(R.id.tv_take).text.toString() == "卸车"){
                    // Unload path. settleType 2 is weighed and opens VehicleLoadCoalDialog before
                    // submitting, while the other settle types mostly submit straight from a
                    // picker or at once. Within each, settleOption 0 works from otherCusts and
                    // location, and any other value submits against the task's settle place.
                    if (it.settleType == 2) {
                        if (it.settleOption == "0"){
                            // For this weighed type with settleOption 0, a null or empty
                            // otherCusts matches no branch and the hold does nothing.
                            if (it.otherCusts != null && it.otherCusts.isNotEmpty()){
                                // 筛选在范围内的客户
                                val otherCustsInRange: MutableList<OtherCustomer> = mutableListOf()
                                // Each customer's distance is computed and stored on it as
                                // inRange, and those under 500 metres are collected. Zero, one and
                                // several hits lead to the three branches below.
                                it.otherCusts.forEach { customer ->
                                    customer.inRange = getInRange(customer.lat, customer.lot, customer.customerAddress)
                                    if (customer.inRange!!) {
                                        otherCustsInRange.add(customer)
                                    }
                                }
                                if (otherCustsInRange.isEmpty()) {
                                    // No customer in range and transportContent 0: the picker
                                    // offers 其他客户 at the device position plus every listed
                                    // customer, whatever its distance.
                                    if (it.transportContent == "0") {
                                        val selectData: MutableList<DictData> = mutableListOf()
                                        val customerData = OtherCustomer(
                                            customerType = 3,
                                            customerAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                            customerAddressName = (activity as MyTaskActivity).locationAddressName,
                                        )
                                        selectData.add(DictData("其他客户", "", customerData))
                                        it.otherCusts.forEach { item->
                                            // Entries without a customerId or customerName are
                                            // skipped, like in the settleType branch below.
                                            if (!Utils.isNullAndT(item.customerId) && item.customerName != null) {
                                                // last is true only for an explicit 1; null or any
                                                // other value gives false. It is passed as the
                                                // fourth DictData argument.
                                                val last = if (item.last == null) false else item.last == 1
                                                selectData.add(DictData(item.customerName!!, item.customerId!!, item, last))
                                            }
                                        }
                                        // The chosen entry's display name becomes the dialog's
                                        // customer text instead of the task's customer name. name
                                        // is unwrapped with !!, so the picker must always pass
                                        // one.
                                        mSelectCzDialog = SelectDialogUtilsKotlin.selectSubmitDialog(
                                            null,
                                            "请选择卸车客户",
                                            null,
                                            requireActivity() as Activity,
                                            1,
                                            selectData,
                                            object :
                                                SelectDialogUtilsKotlin.DialogMsgCallBack {
                                                override fun onItemClick(
                                                    name: String?,
                                                    value: String?,
                                                    data: Any?,
                                                ) {
                                                    data as OtherCustomer
                                                    mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                                        this@MyTaskFragment.requireActivity(),
                                                        "卸车",
                                                        it.transportUnitName,
                                                        name!!,
                                                        object : VehicleLoadCoalDialog.DialogCallBack {
                                                            override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data2: List<SocketMyTaskDataDetail>) {
                                                                dialog?.dismiss()
                                                                // The device-position entry (customerType 3) submits
                                                                // with the weights, while a listed customer submits
                                                                // without them. Both use type 1 and the dialog's
                                                                // time.
                                                                if (data.customerType == 3){
                                                                    takeUnLoadData(
                                                                        data.customerType.toString(), data.customerId,
                                                                        it.id, time, 1, data.customerAddress, data.customerAddressName,
                                                                        ml, pz, jz
                                                                    )
                                                                } else{
                                                                    takeUnLoadData(
                                                                        data.customerType.toString(), data.customerId,
                                                                        it.id, time, 1, data.customerAddress, data.customerAddressName,
                                                                    )
                                                                }

                                                            }

                                                            override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                                dialog?.dismiss()
                                                            }

                                                            override fun onTurnClick(dialog: Dialog?) {
                                                                dialog?.dismiss()
                                                            }

                                                            override fun onImgClick(dialog: Dialog?) {
                                                                openImageSelector()
                                                            }

                                                        },
                                                    )
                                                }

                                                override fun onItemClick(name: String?, value: String?) {

                                                }
                                            },
                                            true
                                        )
                                    } else if (Utils.isNullAndT(it.contractId)){
                                        // No customer in range, transportContent other than 0 and
                                        // no contract: the same OtherPlaces-only picker as on the
                                        // load path, submitting with weights and type 1.
                                        val selectData: MutableList<DictData> = mutableListOf()
                                        val customerData = OtherPlaces(
                                            customerType = "3",
                                            otherAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                            otherAddressName = (activity as MyTaskActivity).locationAddressName, )
                                        selectData.add(DictData("其他客户", "", customerData))
                                        mSelectCzDialog = SelectDialogUtilsKotlin.selectCzDialog(
                                            null,
                                            requireView().findViewById(R.id.tv_other_customer),
                                            requireActivity() as Activity,
                                            1,
                                            selectData,
                                            object :
                                                SelectDialogUtilsKotlin.DialogMsgCallBack {
                                                override fun onItemClick(
                                                    name: String?,
                                                    value: String?,
                                                    data: Any?,
                                                ) {
                                                    data as OtherPlaces
                                                    mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                                        this@MyTaskFragment.requireActivity(),
                                                        "卸车",
                                                        it.transportUnitName,
                                                        it.customerName,
                                                        object : VehicleLoadCoalDialog.DialogCallBack {
                                                            override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data2: List<SocketMyTaskDataDetail>) {
                                                                dialog?.dismiss()
                                                                takeUnLoadData(
                                                                    it.customerType,
                                                                    data.customerId,
                                                                    it.id,
                                                                    time,
                                                                    1,
                                                                    data.otherAddress,
                                                                    data.otherAddressName,
                                                                    ml,
                                                                    pz,
                                                                    jz
                                                                )
                                                            }

                                                            override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                                dialog?.dismiss()
                                                            }

                                                            override fun onTurnClick(dialog: Dialog?) {
                                                                dialog?.dismiss()
                                                            }

                                                            override fun onImgClick(dialog: Dialog?) {
                                                                openImageSelector()
                                                            }

                                                        },
                                                    )
                                                }

                                                override fun onItemClick(name: String?, value: String?) {

                                                }
                                            },

                                            )
                                    } else{
                                        // Contract case: the device entry followed by the
                                        // contract's places. The lambda's listData again shadows
                                        // the fragment field.
                                        CacheDataUtilsKotlin.getContractOtherPlaces(it.contractId){ listData ->
                                            val selectData: MutableList<DictData> = mutableListOf()
                                            val customerData = OtherPlaces(
                                                customerType = "3",
                                                otherAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                                otherAddressName = (activity as MyTaskActivity).locationAddressName, )
                                            selectData.add(DictData("其他客户", "", customerData))
                                            selectData.addAll(listData)
                                            mSelectCzDialog = SelectDialogUtilsKotlin.selectCzDialog(
                                                null,
                                                requireView().findViewById(R.id.tv_other_customer),
                                                requireActivity() as Activity,
                                                1,
                                                selectData,
                                                object :
                                                    SelectDialogUtilsKotlin.DialogMsgCallBack {
                                                    override fun onItemClick(
                                                        name: String?,
                                                        value: String?,
                                                        data: Any?,
                                                    ) {
                                                        data as OtherPlaces
                                                        mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                                            this@MyTaskFragment.requireActivity(),
                                                            "卸车",
                                                            it.transportUnitName,
                                                            it.customerName,
                                                            object : VehicleLoadCoalDialog.DialogCallBack {
                                                                override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data2: List<SocketMyTaskDataDetail>) {
                                                                    dialog?.dismiss()
                                                                    takeUnLoadData(
                                                                        it.customerType,
                                                                        data.customerId,
                                                                        it.id,
                                                                        time,
                                                                        1,
                                                                        data.otherAddress,
                                                                        data.otherAddressName,
                                                                        ml,
                                                                        pz,
                                                                        jz
                                                                    )
                                                                }

                                                                override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                                    dialog?.dismiss()
                                                                }

                                                                override fun onTurnClick(dialog: Dialog?) {
                                                                    dialog?.dismiss()
                                                                }

                                                                override fun onImgClick(dialog: Dialog?) {
                                                                    openImageSelector()
                                                                }

                                                            },
                                                        )
                                                    }

                                                    override fun onItemClick(name: String?, value: String?) {

                                                    }
                                                },

                                                )
                                        }

                                    }
                                } else if (otherCustsInRange.size == 1) {
                                    //打开卸车弹框
                                    mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                        this.requireActivity(),
                                        "卸车",
                                        it.transportUnitName,
                                        it.customerName,
                                        object : VehicleLoadCoalDialog.DialogCallBack {
                                            // Exactly one customer in range, so no picker appears.
                                            // The submission uses that customer, type 2 and
                                            // Utils.getNowTimeString() instead of the dialog's
                                            // time, plus the weights.
                                            override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
                                                dialog?.dismiss()
                                                takeUnLoadData(
                                                    otherCustsInRange[0].customerType.toString(),
                                                    otherCustsInRange[0].customerId,
                                                    it.id,
                                                    Utils.getNowTimeString(),
                                                    2,
                                                    otherCustsInRange[0].customerAddress,
                                                    otherCustsInRange[0].customerAddressName,
                                                    ml,
                                                    pz,
                                                    jz
                                                )
                                            }

                                            override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                dialog?.dismiss()
                                            }

                                            override fun onTurnClick(dialog: Dialog?) {
                                                dialog?.dismiss()
                                            }

                                            override fun onImgClick(dialog: Dialog?) {
                                                openImageSelector()
                                            }

                                        },
                                    )
                                } else{
                                    // Several customers in range: the picker lists only them.
                                    // customerName and customerId are unwrapped with !!, so each
                                    // in-range customer needs both.
                                    val selectData: MutableList<DictData> = mutableListOf()
                                    otherCustsInRange.forEach { item->
                                        val last = if (item.last == null) false else item.last == 1
                                        selectData.add(DictData(item.customerName!!, item.customerId!!, item, last))
                                    }
                                    mSelectCzDialog = SelectDialogUtilsKotlin.selectSubmitDialog(
                                        null,
                                        "请选择卸车客户",
                                        null,
                                        requireActivity() as Activity,
                                        1,
                                        selectData,
                                        object :
                                            SelectDialogUtilsKotlin.DialogMsgCallBack {
                                            override fun onItemClick(
                                                name: String?,
                                                value: String?,
                                                data: Any?,
                                            ) {
                                                data as OtherCustomer
                                                //打开卸车弹框
                                                mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                                    this@MyTaskFragment.requireActivity(),
                                                    "卸车",
                                                    it.transportUnitName,
                                                    it.customerName,
                                                    object : VehicleLoadCoalDialog.DialogCallBack {
                                                        override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data2: List<SocketMyTaskDataDetail>) {
                                                            dialog?.dismiss()
                                                            // Submits with the task's own customerType but the
                                                            // chosen customer's id and address, type 1, the
                                                            // dialog's time and no weights.
                                                            takeUnLoadData(
                                                                it.customerType,
                                                                data.customerId,
                                                                it.id,
                                                                time,
                                                                1,
                                                                data.customerAddress,
                                                                data.customerAddressName
                                                            )
                                                        }

                                                        override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                                            dialog?.dismiss()
                                                        }

                                                        override fun onTurnClick(dialog: Dialog?) {
                                                            dialog?.dismiss()
                                                        }

                                                        override fun onImgClick(dialog: Dialog?) {
                                                            openImageSelector()
                                                        }

                                                    },
                                                )
                                            }

                                            override fun onItemClick(name: String?, value: String?) {

                                            }
                                        },
                                        true
                                    )
                                }
                            }
                        } else{
                            // settleOption other than 0: inRange is recorded on the task but gates
                            // nothing. The weight dialog opens whatever the distance and submits
                            // against the settle place with type 2.
                            it.inRange = getInRange(it.lat, it.lot, it.settlePlaceAddress)
                            //打开卸车弹框
                            mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                                this.requireActivity(),
                                "卸车",
                                it.transportUnitName,
                                it.customerName,
                                object : VehicleLoadCoalDialog.DialogCallBack {
                                    override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
                                        dialog?.dismiss()
                                        takeUnLoadData(
                                            it.customerType,
                                            it.customerId,
                                            it.id,
                                            time,
                                            2,
                                            it.settlePlaceAddress,
                                            it.settlePlaceAddressName,
                                            ml,
                                            pz,
                                            jz
                                        )
                                    }

                                    override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                        dialog?.dismiss()
                                    }

                                    override fun onTurnClick(dialog: Dialog?) {
                                        dialog?.dismiss()
                                    }

                                    override fun onImgClick(dialog: Dialog?) {
                                        openImageSelector()
                                    }

                                },
                            )
                        }
                    } else if (it.settleOption == "0") {
                        // Unweighed unload with settleOption 0: the same range filter applies, but
                        // choices submit directly with the current time and type 2, without
                        // VehicleLoadCoalDialog.
                        if (it.otherCusts != null && it.otherCusts.isNotEmpty()){
                            // 筛选在范围内的客户
                            val otherCustsInRange: MutableList<OtherCustomer> = mutableListOf()
                            it.otherCusts.forEach { customer ->
                                customer.inRange = getInRange(customer.lat, customer.lot, customer.customerAddress)
                                if (customer.inRange!!) {
                                    otherCustsInRange.add(customer)
                                }
                            }
                            if (otherCustsInRange.isEmpty()) {
                                // Here the full customer list is offered when transportContent is
                                // 1; other values fall back to the device entry or the contract
                                // places.
                                if (it.transportContent == "1") {
                                    val selectData: MutableList<DictData> = mutableListOf()
                                    val customerData = OtherCustomer(
                                        customerType = 3,
                                        customerAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                        customerAddressName = (activity as MyTaskActivity).locationAddressName,
                                    )
                                    selectData.add(DictData("其他客户", "", customerData))
                                    it.otherCusts.forEach { item->
                                        if (!Utils.isNullAndT(item.customerId)) {
                                            val last = if (item.last == null) false else item.last == 1
                                            selectData.add(DictData(item.customerName!!, item.customerId!!, item, last))
                                        }
                                    }
                                    mSelectCzDialog = SelectDialogUtilsKotlin.selectSubmitDialog(
                                        null,
                                        "请选择卸车客户",
                                        null,
                                        requireActivity() as Activity,
                                        1,
                                        selectData,
                                        object :
                                            SelectDialogUtilsKotlin.DialogMsgCallBack {
                                            override fun onItemClick(
                                                name: String?,
                                                value: String?,
                                                data: Any?,
                                            ) {
                                                data as OtherCustomer
                                                takeUnLoadData(
                                                    data.customerType.toString(),
                                                    data.customerId,
                                                    it.id,
                                                    Utils.getNowTimeString(),
                                                    2,
                                                    data.customerAddress,
                                                    data.customerAddressName
                                                )
                                            }

                                            override fun onItemClick(name: String?, value: String?) {

                                            }
                                        },
                                        true
                                    )
                                } else if (Utils.isNullAndT(it.contractId)) {
                                    val selectData: MutableList<DictData> = mutableListOf()
                                    val customerData = OtherPlaces(
                                        customerType = "3",
                                        otherAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                        otherAddressName = (activity as MyTaskActivity).locationAddressName, )
                                    selectData.add(DictData("其他客户", "", customerData))
                                    mSelectCzDialog = SelectDialogUtilsKotlin.selectCzDialog(
                                        null,
                                        requireView().findViewById(R.id.tv_other_customer),
                                        requireActivity() as Activity,
                                        1,
                                        selectData,
                                        object :
                                            SelectDialogUtilsKotlin.DialogMsgCallBack {
                                            override fun onItemClick(
                                                name: String?,
                                                value: String?,
                                                data: Any?,
                                            ) {
                                                // OtherPlaces keeps customerType as a String, so it
                                                // is passed as is, unlike the numeric type on
                                                // OtherCustomer.
                                                data as OtherPlaces
                                                takeUnLoadData(
                                                    data.customerType,
                                                    data.customerId,
                                                    it.id,
                                                    Utils.getNowTimeString(),
                                                    2,
                                                    data.otherAddress,
                                                    data.otherAddressName
                                                )
                                            }

                                            override fun onItemClick(name: String?, value: String?) {

                                            }
                                        },

                                        )
                                } else {
                                    // Places come from the contract cache, and the progress dialog
                                    // is dismissed when they arrive; the lambda's listData shadows
                                    // the fragment field.
                                    CacheDataUtilsKotlin.getContractOtherPlaces(it.contractId){ listData ->
                                        dismissProgressDialog()
                                        val selectData: MutableList<DictData> = mutableListOf()
                                        val customerData = OtherPlaces(
                                            customerType = "3",
                                            otherAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                            otherAddressName = (activity as MyTaskActivity).locationAddressName, )
                                        selectData.add(DictData("其他客户", "", customerData))
                                        selectData.addAll(listData)
                                        mSelectCzDialog = SelectDialogUtilsKotlin.selectCzDialog(
                                            null,
                                            requireView().findViewById(R.id.tv_other_customer),
                                            requireActivity() as Activity,
                                            1,
                                            selectData,
                                            object :
                                                SelectDialogUtilsKotlin.DialogMsgCallBack {
                                                override fun onItemClick(
                                                    name: String?,
                                                    value: String?,
                                                    data: Any?,
                                                ) {
                                                    data as OtherPlaces
                                                    takeUnLoadData(
                                                        data.customerType,
                                                        data.customerId,
                                                        it.id,
                                                        Utils.getNowTimeString(),
                                                        2,
                                                        data.otherAddress,
                                                        data.otherAddressName
                                                    )
                                                }

                                                override fun onItemClick(name: String?, value: String?) {

                                                }
                                            },

                                            )
                                    }
                                }
                            } else if (otherCustsInRange.size == 1) {
                                // A single customer in range is submitted immediately, with no
                                // picker or confirmation step.
                                takeUnLoadData(
                                    otherCustsInRange[0].customerType.toString(),
                                    otherCustsInRange[0].customerId,
                                    it.id,
                                    Utils.getNowTimeString(),
                                    2,
                                    otherCustsInRange[0].customerAddress,
                                    otherCustsInRange[0].customerAddressName
                                )
                            } else {
                                val selectData: MutableList<DictData> = mutableListOf()
                                otherCustsInRange.forEach { item->
                                    val last = if (item.last == null) false else item.last == 1
                                    selectData.add(DictData(item.customerName!!, item.customerId!!, item, last))
                                }
                                mSelectCzDialog = SelectDialogUtilsKotlin.selectSubmitDialog(
                                    null,
                                    "请选择卸车客户",
                                    null,
                                    requireActivity() as Activity,
                                    1,
                                    selectData,
                                    object :
                                        SelectDialogUtilsKotlin.DialogMsgCallBack {
                                        override fun onItemClick(
                                            name: String?,
                                            value: String?,
                                            data: Any?,
                                        ) {
                                            data as OtherCustomer
                                            takeUnLoadData(
                                                data.customerType.toString(),
                                                data.customerId,
                                                it.id,
                                                Utils.getNowTimeString(),
                                                2,
                                                data.customerAddress,
                                                data.customerAddressName
                                            )
                                        }

                                        override fun onItemClick(name: String?, value: String?) {

                                        }
                                    },
                                    true
                                )
                            }
                        } else {
                            // No other customers at all: the picker holds only the device-position
                            // entry, so the driver confirms unloading at the current location.
                            val selectData: MutableList<DictData> = mutableListOf()
                            val customerData = OtherCustomer(
                                customerType = 3,
                                customerAddress = "${(activity as MyTaskActivity).myLatitude},${(activity as MyTaskActivity).myLongitude}",
                                customerAddressName = (activity as MyTaskActivity).locationAddressName,
                            )
                            selectData.add(DictData("其他客户", "", customerData))
                            mSelectCzDialog = SelectDialogUtilsKotlin.selectSubmitDialog(
                                null,
                                "请选择卸车客户",
                                null,
                                requireActivity() as Activity,
                                1,
                                selectData,
                                object :
                                    SelectDialogUtilsKotlin.DialogMsgCallBack {
                                    override fun onItemClick(
                                        name: String?,
                                        value: String?,
                                        data: Any?,
                                    ) {
                                        data as OtherCustomer
                                        takeUnLoadData(
                                            data.customerType.toString(),
                                            data.customerId,
                                            it.id,
                                            Utils.getNowTimeString(),
                                            2,
                                            data.customerAddress,
                                            data.customerAddressName
                                        )
                                    }

                                    override fun onItemClick(name: String?, value: String?) {

                                    }
                                },
                                true
                            )
                        }
                    } else {
                        // Any other settle type with settleOption not 0: the weight dialog opens,
                        // then the unload is submitted against the settle place with type 2; the
                        // recorded inRange does not gate it.
                        it.inRange = getInRange(it.lat, it.lot, it.settlePlaceAddress)
                        //打开卸车弹框
                        mVehicleLoadCoalDialog = VehicleLoadCoalDialog.showDialog(
                            this.requireActivity(),
                            "卸车",
                            it.transportUnitName,
                            it.customerName,
                            object : VehicleLoadCoalDialog.DialogCallBack {
                                override fun onSubmitClick(dialog: Dialog?, ml: String?, pz: String?, jz: String?, url: String?, time: String?, data: List<SocketMyTaskDataDetail>) {
                                    dialog?.dismiss()
                                    takeUnLoadData(
                                        it.customerType,
                                        it.customerId,
                                        it.id,
                                        time,
                                        2,
                                        it.settlePlaceAddress,
                                        it.settlePlaceAddressName,
                                        ml,
                                        pz,
                                        jz
                                    )
                                }

                                override fun onCancelClick(dialog: Dialog?, data: SocketMyTaskData?) {
                                    dialog?.dismiss()
                                }

                                override fun onTurnClick(dialog: Dialog?) {
                                    dialog?.dismiss()
                                }

                                override fun onImgClick(dialog: Dialog?) {
                                    openImageSelector()
                                }

                            },
                        )
                    }
                } else if (requireView().findViewById<TextView>(R.id.tv_take).text.toString() == "结束"){
                    // 结束 ends a timed task: only the task id, the current time and type 2 are
                    // sent, with customer, address and weights all null.
                    takeUnLoadData(
                        null,
                        null,
                        mDepatchVehicleTaskCurrent!!.id,
                        Utils.getNowTimeString(),
                        2,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * 装车
     */
    fun takeLoadData(customerType: String?, customerId: String?, depatchVehicleId: String?, time: String?, type: Int?, address: String?, addressName: String?, grossWeight:String?=null, tareWeight:String?=null, netWeight:String?=null) {
        // Forwards every argument unchanged to MyTaskActivity.takeLoadData. If the fragment's
        // context is null or not a MyTaskActivity, or the activity call throws, the exception is
        // swallowed and nothing is submitted or shown.
        try {
            (this.context as MyTaskActivity).takeLoadData(customerType, customerId, depatchVehicleId, time, type, address, addressName, grossWeight, tareWeight, netWeight)
        }catch (e: Exception){

        }
    }

    /**
     * 卸车
     */
    fun takeUnLoadData(customerType: String?, customerId: String?, depatchVehicleId: String?, time: String?, type: Int?, address: String?, addressName: String?, grossWeight:String?=null, tareWeight:String?=null, netWeight:String?=null) {
        // Forwards every argument unchanged to MyTaskActivity.takeUnLoadData, with the same cast
        // and the same silent catch as takeLoadData, so a detached fragment submits nothing.
        try {
            (this.context as MyTaskActivity).takeUnLoadData(customerType, customerId, depatchVehicleId, time, type, address, addressName,grossWeight, tareWeight, netWeight)
        }catch (e: Exception){

        }

    }

}
