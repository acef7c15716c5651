/*
 * Base class for the app's screens: it inflates and caches a layout, runs the subclass hooks, and
 * adds shared helpers for toasts, a loading dialog, date pickers, confirm dialogs, click
 * throttling and values read from MateApplication. The lifecycle flows from onCreateView, which
 * returns the cached root view, to onViewCreated, which calls initView and then initData, to
 * onResume, which can call initData again when onResumeInitData is set. The permission flow keeps
 * its state in mPermissions and mOnRequestPermissionCallBack. doAfterPermission fills both fields,
 * and the EasyPermissions callbacks and onActivityResult later read them to report onSuccess or
 * onFailure to the listener.
 */
package com.norverex.assistant.mp.ui.home

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.RequestCode
import com.norverex.assistant.mp.data.UserControlCenter
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.medkit.StringUtil
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 *
 * 说明：基类Fragment
 */
abstract class BaseFragment : Fragment(), View.OnTouchListener, EasyPermissions.PermissionCallbacks {

    var fragmentName: String? = null
    @JvmOverloads
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        ActivityUtils.startActivityForBundle(activity, cls, bundle)
    }

    private var progressDialog: ProgressDialog? = null
    /**
     * Cached root view that outlives onDestroyView, so the layout is inflated at most once per
     * fragment instance even when its view is recreated.
     */
    var mView: View? = null
    /**
     * Time in milliseconds of the last click that fastClick accepted. It starts at 0, so the first
     * call always passes.
     */
    var lastClick: Long = 0


    companion object {
        /**
         * Reads the platform's status bar height dimension and returns it in pixels.
         */
        protected fun getStatusBarHeight(context: Context): Int {
            var result = 0
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            result = context.resources.getDimensionPixelSize(resourceId)
            return result
        }

        protected fun createStatusBarView(activity: Context, @ColorInt color: Int): View {
            // 绘制一个和状态栏一样高的矩形
            val statusBarView = View(activity)
            // LinearLayout params spanning the full width, with a height equal to the status bar,
            // so the returned view only fits a LinearLayout parent.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(
                    activity
                )
            )
            statusBarView.layoutParams = params
            statusBarView.setBackgroundColor(color)
            return statusBarView
        }
    }

    override fun toString(): String {
        return super.toString()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 解决Fragment复用时重复Add的问题
        if (mView == null) {
            // attachToRoot is false, so container only supplies layout params and the fragment
            // manager attaches the view itself.
            mView = inflater.inflate(getContentView(), container, false)
        }
        // A view can have only one parent. A cached view still attached to its previous container
        // would make the next attach throw, so it is detached first.
        if (mView?.parent is ViewGroup) {
            (mView?.parent as ViewGroup).removeView(mView)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view consumes every touch through onTouch below, so touches are kept from
        // reaching whatever lies beneath this fragment.
        view.setOnTouchListener(this)
        init()
        // initView runs before initData so that data loading can bind to views that already exist.
        // Both run again every time the view is recreated, even though the layout itself is
        // cached.
        initView()
        initData()
    }

    protected fun log(message: String) {
        LogUtils.d(message)
    }


    abstract fun getContentView(): Int
    private fun init() {
    }

    override fun onDestroyView() {
        progressDialog = null
        // The loading dialog is dismissed and dropped together with the view, so the next
        // showProgressDialog builds a fresh one.
        CustomProgressDialog?.dismiss()
        CustomProgressDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        initLeakCanary()
    }

    private fun initLeakCanary() {

    }


    abstract fun initView()
    abstract fun initData()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Hides this fragment and shows the given one in a single transaction placed on the back
     * stack, so Back reverses the swap. Nothing happens when the fragment has no activity.
     */
    protected fun showFragment(fragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.hide(this)?.show(fragment)?.addToBackStack(null)?.commit()
    }

    fun onBacked(): Boolean {
        return false
    }

    /**
     * Stays true until the first onResume. This keeps that first resume from repeating the
     * initData that onViewCreated has just run.
     */
    var isFirstInit = true
    /**
     * Each nullable application value is returned as an empty string when unset, so callers never
     * get null.
     */
    fun getApplicationDeptId(): String {
        return MateApplication.deptId ?: ""
    }

    fun getApplicationDeptName(): String {
        return MateApplication.deptName ?: ""
    }

    fun getApplicationRoleName(): String {
        return MateApplication.roleName ?: ""
    }

    fun getApplicationUserId(): String {
        return MateApplication.userId
    }

    fun getApplicationUUId(): String {
        return MateApplication.UUId
    }

    fun getApplicationVehicleId(): String {
        return MateApplication.vehicleId
    }

    fun getApplicationUserType(): Int {
        return MateApplication.userType
    }

    fun getApplicationTenantId(): String {
        return MateApplication.tenantId ?: ""
    }

    fun setApplicationUserType(userTypeInt: Int) {
        UserControlCenter.setUserType(userTypeInt)
    }


    override fun onResume() {
        super.onResume()
        // Example: with onResumeInitData true, the first resume only clears isFirstInit, and each
        // later resume, such as returning from another screen, calls initData again.
        if (onResumeInitData && !isFirstInit) {
            initData()
        }
        isFirstInit = false
    }

    /**
     * Opt-in flag for subclasses that want their data reloaded each time the fragment is resumed
     * after the first time.
     */
    var onResumeInitData = false

    override fun onTouch(v: View, event: MotionEvent): Boolean = true

    fun getCompatColor(colorId: Int): Int {
        // requireActivity throws when the fragment is not attached, so this must be called only
        // while it is.
        return ContextCompat.getColor(requireActivity(), colorId)
    }

    override fun onPause() {
        super.onPause()
    }

    protected fun isEmpty(text: String): Boolean {
        return StringUtil.isEmpty(text);
    }

    fun showToastMessage(msgResId: Int) {
        // An empty string resource shows no toast at all.
        val message = resources.getString(msgResId)
        if (message.isNotEmpty()) {
            showToastMessage(message)
        }
    }


    fun showToastMessage(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Created lazily and then reused by showProgressDialog until onDestroyView releases it.
     */
    private var CustomProgressDialog: CustomProgressDialog? = null
    open fun getRandomNumber(): Int {
        // Returns a uniformly random integer from 1 to 5, both ends included.
        return (1..5).random()
    }

    fun showProgressDialog() {
        if (CustomProgressDialog == null) {
            CustomProgressDialog = CustomProgressDialog(requireContext(), "加载中..", true)
        }
        CustomProgressDialog?.show()
        // The title is set after show, so the dialog is already visible when the title is applied.
        CustomProgressDialog?.setTitle("正在加载")
    }

    fun dismissProgressDialog() {
        CustomProgressDialog?.dismiss()
    }

    fun showTimePicketPickerday(textview: TextView) {
        Utils.hideKeyboard(activity)

        val startCalendar = Calendar.getInstance()
        // The Kotlin indexed set calls Calendar.set(year, month, date), with month 0 meaning
        // January. In year Y this gives January 1 of Y-90 as the lower bound and, two lines below,
        // January 1 of Y+30 as the upper bound, keeping the current time of day.
        startCalendar[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1
        val selectedDate = Calendar.getInstance()
        selectedDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1
        // The type array enables year, month and day and turns off hour, minute and second. The
        // picker opens on today, and the chosen date is written into textview as yyyy-MM-dd in the
        // default locale.
        TimePickerBuilder(
            activity as Activity
        ) { date, v ->

            val format = SimpleDateFormat("yyyy-MM-dd")
            val today: String = format.format(date)
            textview.text = today

        }.setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
            .setDate(Calendar.getInstance()).setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            ).setTitleText("")
            .setRangDate(startCalendar, selectedDate)
            .setTitleBgColor(resources.getColor(R.color.blue)).build().show()
    }

    fun showTimePicketPicker(textview: TextView) {

        val startCalendar = Calendar.getInstance()
        startCalendar[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1
        val selectedDate = Calendar.getInstance()
        selectedDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1
        // Uses the same range as the day picker but also enables hour and minute and writes
        // yyyy-MM-dd HH:mm. Unlike the day variant, it does not hide the keyboard first.
        TimePickerBuilder(
            activity as Activity
        ) { date, v ->

            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val today: String = format.format(date)
            textview.text = today

        }.setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
            .setDate(Calendar.getInstance()).setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    true,
                    true,
                    false
                )
            ).setTitleText("")
            .setRangDate(startCalendar, selectedDate)
            .setTitleBgColor(resources.getColor(R.color.blue)).build().show()
    }

    fun showDialog(
        title: String,
        message: String,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(requireActivity())
        // The dialog cannot be cancelled by Back or an outside tap, so the user must press one of
        // the buttons. A null listener just dismisses the dialog.
        builder.setTitle(title).setCancelable(false).setPositiveButton("确定", positiveButtonListener)
            .setNegativeButton("取消", negativeButtonListener)
        // An empty message is left out, giving a dialog with only a title.
        if (message != "") {
            builder.setMessage(message)
        }
        builder.create().show()

    }


    private var mFragmentUtils: FragmentUtils? = null

    protected fun getFragmentUtils(fragmentManager: FragmentManager): FragmentUtils {
        // Created on the first call and then reused. Later calls get the first instance even if
        // they pass a different FragmentManager.
        if (mFragmentUtils == null) {
            mFragmentUtils = FragmentUtils(fragmentManager)
        }
        return mFragmentUtils as FragmentUtils

    }

    /**
     * 按 dateType 选择年、年月或年月日
     */
    fun showTimePicketPicker(textview: TextView, dateType: Int, listener: PickerListener) {

        // Mapping: 3 gives year, 2 gives year and month, 1 gives full date, and any other value
        // falls back to year and month.
        val type: Type =
            if (dateType == 3) Type.YEAR else if (dateType == 2) Type.YEAR_MONTH else if (dateType == 1) Type.YEAR_MONTH_DAY else Type.YEAR_MONTH

        // The maximum is the current time, so future dates cannot be chosen. The callback writes
        // the formatted value to textview and then passes it to the listener. For example,
        // dateType 2 yields a yyyy-MM value.
        val mDialogAll = TimePickerDialog.Builder().setType(
            type
        )
            .setTitleStringId("").setThemeColor(resources.getColor(R.color.blue))
            .setMaxMillseconds(System.currentTimeMillis()).setCallBack { dialog, millseconds ->
                val date = Date(millseconds)
                val dataformat: SimpleDateFormat =
                    if (type === Type.YEAR_MONTH_DAY) SimpleDateFormat("yyyy-MM-dd") else if (type === Type.YEAR_MONTH) SimpleDateFormat(
                        "yyyy-MM"
                    ) else SimpleDateFormat("yyyy")

                val timeString: String = dataformat.format(date)
                textview.text = timeString
                listener.OnReault(timeString)
            }.build()


        // fragmentManager!! throws when the fragment is not attached, and the dialog is always
        // added under the tag "All".
        mDialogAll.show(activity as Activity, fragmentManager!!, "All")
    }


    fun showTimePicketPickerYearQuarter(
        textview: TextView,
        dateType: Int,
        listener: PickerListener
    ) {
        // Both 1 and 2 map to year and month, 3 maps to year, and anything else falls back to year
        // and month.
        val type: Type =
            if (dateType == 1) Type.YEAR_MONTH
            else if (dateType == 2) Type.YEAR_MONTH
            else if (dateType == 3) Type.YEAR
            else Type.YEAR_MONTH
        val mDialogAll = TimePickerDialog.Builder().setType(type)
            .setTitleStringId("").setThemeColor(resources.getColor(R.color.blue))
            .setMaxMillseconds(System.currentTimeMillis()).setCallBack { dialog, millseconds ->
                val date = Date(millseconds)
                val dataformat: SimpleDateFormat =
                    if (type == Type.YEAR_MONTH_DAY) SimpleDateFormat("yyyy-MM-dd")
                    else if (type == Type.YEAR_MONTH) SimpleDateFormat(
                        "yyyy-MM"
                    )
                    else SimpleDateFormat("yyyy")

                val timeString: String = dataformat.format(date)
                textview.text = timeString
                // Also stores the string in the tag, so callers can read it back even if the
                // displayed text changes.
                textview.tag = timeString
                listener.OnReault(timeString)
            }.build()

        mDialogAll.show(activity as Activity, fragmentManager!!, "All")
    }

    interface PickerListener {
        /**
         * Receives the same formatted string that was written into the TextView.
         */
        fun OnReault(date: String)
    }

    /**
     * Set only by doAfterPermission. onActivityResult and checkAllPermissionIsAlive throw
     * UninitializedPropertyAccessException if they run before any request has been made.
     */
    private lateinit var mPermissions: Array<String>
    private var mOnRequestPermissionCallBack: BaseActivity.OnRequestPermissionCallBack? = null
    /**
     * Request code used when a caller does not pass one.
     */
    private val REQUEST_CODE_ABC = 3001
    fun fastClick(): Boolean {
        return fastClick(1)
    }

    fun fastClick(time: Int): Boolean {
        // Example: with time 1 the window is 1000 ms. A click at 5000 after an accepted one at
        // 4500 differs by 500, so it returns false. Rejected clicks do not move lastClick, so the
        // window always counts from the last accepted click.
        if (System.currentTimeMillis() - lastClick <= time * 1000) {
            return false
        }
        lastClick = System.currentTimeMillis()
        return true
    }

    fun TextView.checkBlankBase(message: String): String? {
        // A text that is empty or only whitespace counts as blank: a toast shows the message and
        // null is returned. Otherwise the raw, untrimmed text is returned.
        val input = this.text.toString()
        return if (input.isBlank()) {
            showToastMessage(message)
            null
        } else input
    }


    /**
     * 添加授权后需要做的事务回调
     */
    fun doAfterPermission(
        mPermissions: Array<String>,
        content: String,
        listener: BaseActivity.OnRequestPermissionCallBack
    ) {
        // Uses REQUEST_CODE_ABC, which is 3001.
        this.doAfterPermission(mPermissions, REQUEST_CODE_ABC, content, listener)

    }

    /**
     * 添加授权后需要做的事务回调
     */
    fun doAfterPermission(
        mPermissions: Array<String>, requestCode: Int, content: String,
        listener: BaseActivity.OnRequestPermissionCallBack
    ) {
        // Both fields must be set before the request, because every later callback reads them. A
        // new request overwrites the ones before it.
        this.mOnRequestPermissionCallBack = listener
        this.mPermissions = mPermissions
        requestMinePermission(requestCode, content)
    }

    /**
     * 分辨权限申请
     */
    open fun requestMinePermission(requestCode: Int, content: String) {
        // From Android M onward, EasyPermissions asks only for what is missing and shows the
        // rationale when needed. Below M, permissions are granted at install time, so the full
        // list is reported as success immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, requestCode, *this.mPermissions)
                    .setRationale(content)
                    .setPositiveButtonText("我同意")
                    .setNegativeButtonText("我拒绝")
                    .build()
            )
        } else {
            if (this.mOnRequestPermissionCallBack != null) {
                this.mOnRequestPermissionCallBack!!.onSuccess(
                    requestCode,
                    this.mPermissions.toList()
                )
            }
        }
    }

    /**
     * 允许授权
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // EasyPermissions can report a partial grant here and the rest through
        // onPermissionsDenied, so one request can reach both onSuccess and onFailure.
        if (this.mOnRequestPermissionCallBack != null) {
            this.mOnRequestPermissionCallBack!!.onSuccess(requestCode, perms)
        }
    }

    /**
     * 拒绝授权
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanently denied permission cannot be asked for again, so a settings dialog naming
        // the permission group is shown instead. When it is shown, onFailure is not called.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Picks the permission group named in the settings prompt. Unknown request codes get a
            // generic wording.
            val name = when (requestCode) {
                RequestCode.DriverImg -> "相机和存储"
                RequestCode.MainDownLoadAPK -> "存储"
                RequestCode.MonitoringGps -> "定位"
                RequestCode.SignInGps -> "定位"
                RequestCode.MainPackageInstalls -> "未知应用安装"
                else -> "相关的"
            }
            // Request code 966 never shows the settings dialog. The dialog is also skipped when
            // Utils.fastClick(1) returns false, and in both cases the code falls through to
            // onFailure.
            if (requestCode != 966) {
                if (Utils.fastClick(1)) {
                    AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.permission_setting) + name + "权限")
                        .setTitle("权限提示").build().show()
                    return
                }
            }
        }
        if (this.mOnRequestPermissionCallBack != null) {
            this.mOnRequestPermissionCallBack!!.onFailure(requestCode, perms)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the system result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs on return from the settings screen opened by AppSettingsDialog, rechecking the
        // stored permissions. The listener then receives the settings request code, not the code
        // of the original request.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (this.checkAllPermissionIsAlive()) {
                //正常处理
                if (this.mOnRequestPermissionCallBack != null) {
                    this.mOnRequestPermissionCallBack!!.onSuccess(
                        requestCode,
                        this.mPermissions.toList()
                    )
                }
            } else {
                //获取失败处理
                if (this.mOnRequestPermissionCallBack != null) {
                    this.mOnRequestPermissionCallBack!!.onFailure(
                        requestCode,
                        this.mPermissions.toList()
                    )
                }
            }
        }
    }

    /**
     * 判断全部权限验证通过
     */
    private fun checkAllPermissionIsAlive(): Boolean {
        // Returns true only when every stored permission is currently granted.
        return EasyPermissions.hasPermissions(
            requireContext(),
            *this.mPermissions
        )
    }


}
