/*
 * Shared base for the app's fragments: it inflates the layout once and keeps it, calls initView
 * and then initData when the view is created, and can call initData again on later resumes. It
 * also gives subclasses helpers for session values from MateApplication, toasts, loading and
 * confirm dialogs, date pickers that write the chosen date into a TextView, and click throttling.
 * Runtime permissions follow a fixed order. doAfterPermission stores the callback and the
 * permission array, and requestMinePermission checks them and may explain before asking. The
 * EasyPermissions callbacks and the settings-screen result then report to that same stored
 * callback, so doAfterPermission must run before any of them reads mPermissions.
 */
package com.norverex.assistant.mp.ui.base

import android.app.Activity
import android.app.Dialog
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

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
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
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Subclasses supply the layout id and the two init hooks. The fragment also serves as the touch
 * listener of its own root view and as the target of the EasyPermissions callbacks.
 */
abstract class BaseFragment : Fragment(), View.OnTouchListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Keeps the inflated root across onDestroyView, so a recreated view reuses the same View
     * object and its widget state instead of inflating again; once set it is never cleared here.
     */
    var mView: View? = null
    var fragmentName: String? = null
    /**
     * 为true时，onResume中重新执行initData（第一次除外）
     */
    var onResumeInitData = false

    /**
     * 布局文件
     */
    abstract fun getContentView(): Int

    /**
     * Runs before initData in onViewCreated, so views can be looked up before data is loaded into
     * them.
     */
    abstract fun initView()
    abstract fun initData()
    private fun initLeakCanary() {}
    private fun init() {}
    /**
     * Starts true and is set to false at the end of the first onResume, so that first resume does
     * not repeat the initData call just made by onViewCreated.
     */
    var isFirstInit = true

    override fun toString(): String {
        return super.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only on the first call. When the fragment comes back from the back
        // stack, the cached view is returned with its previous state.
        if (mView == null) {
            mView = inflater.inflate(getContentView(), container, false)
        }
        // A View can have only one parent. A cached view may still sit in its old container, so it
        // is detached first; otherwise the framework would fail when adding it again.
        if (mView?.parent is ViewGroup) {
            (mView?.parent as ViewGroup).removeView(mView)
        }
        return mView
    }

    fun onBacked(): Boolean = false

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onTouch returns true, so every touch that reaches this root is consumed and does not
        // fall through to a fragment underneath.
        view.setOnTouchListener(this)
        //create Init
        init()
        initView()
        initData()
    }

    protected fun log(message: String) {
        LogUtils.d(message)
    }

    override fun onDestroyView() {
        // Dismissed before super, so a loading dialog started by this fragment does not outlive
        // its view.
        dismissProgressDialog()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        initLeakCanary()
    }

    @JvmOverloads
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        // @JvmOverloads makes the null bundle default usable from Java, so callers there can pass
        // only the class.
        ActivityUtils.startActivityForBundle(activity, cls, bundle)
    }

    open override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    protected fun showFragment(fragment: Fragment) {
        // Hides this fragment instead of replacing it, so its view and state stay alive, and
        // addToBackStack(null) lets Back undo the hide and show. Every step is null-safe, so
        // nothing happens when no activity is attached.
        activity?.supportFragmentManager?.beginTransaction()?.hide(this)?.show(fragment)
            ?.addToBackStack(null)?.commit()
    }

    /**
     * 当前单位id
     */
    fun getApplicationDeptId(): String {
        // Null session values become "" so callers never get null. userId, UUId and vehicleId
        // below are returned without that fallback.
        return MateApplication.deptId ?: ""
    }

    /**
     * 当前单位名称
     */
    fun getApplicationDeptName(): String {
        return MateApplication.deptName ?: ""
    }

    /**
     * 角色名称（如 专员 部长）
     */
    fun getApplicationRoleName(): String {
        return MateApplication.roleName ?: ""
    }

    /**
     * 当前用户id
     */
    fun getApplicationUserId(): String {
        return MateApplication.userId
    }

    /**
     * 当前用户uuid
     */
    fun getApplicationUUId(): String {
        return MateApplication.UUId
    }

    /**
     *  当前车辆id
     */
    fun getApplicationVehicleId(): String {
        return MateApplication.vehicleId
    }

    /**
     * 用户类型
     */
    fun getApplicationUserType(): Int {
        return MateApplication.userType
    }

    /**
     * 企业id
     */
    fun getApplicationTenantId(): String {
        return MateApplication.tenantId ?: ""
    }

    fun setApplicationUserType(userTypeInt: Int) {
        // Writes through UserControlCenter, while getApplicationUserType reads
        // MateApplication.userType directly.
        UserControlCenter.setUserType(userTypeInt)
    }

    override fun onResume() {
        super.onResume()
        // Trace: with onResumeInitData true, the first onResume after onViewCreated skips initData
        // because isFirstInit is still true, and every later resume reloads. With it false,
        // initData runs only from onViewCreated.
        if (onResumeInitData) {
            if (!isFirstInit) {
                initData()
            }
        }
        isFirstInit = false
    }

    override fun onPause() {
        super.onPause()
    }

    fun getCompatColor(colorId: Int): Int {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        return ContextCompat.getColor(
            requireActivity(),
            colorId
        )
    }

    protected fun isEmpty(text: String): Boolean {
        return StringUtil.isEmpty(text)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        //触摸分发=Dispatch touch event true 禁止触摸穿透
        return true
    }

    //region 显示消息
    fun showToastMessage(@StringRes msgResId: Int) {
        val msg = resources.getString(msgResId)
        // An empty string resource shows no toast at all rather than a blank one.
        if (msg.isNotEmpty()) {
            showToastMessage(msg)
        }
    }

    fun showToastMessage(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    open val randomNumber: Int
        get() = (1..5).random()

    //endregion

    //region loading
    /**
     * 显示加载中窗口
     */
    fun showProgressDialog() {
        showProgressDialog("正在加载..")
    }

    protected fun showProgressDialogNow() {
        CustomProgressDialog.showLoadingNow(context, "正在加载..", true)
    }

    protected fun progressDialogIsShow(): Boolean {
        return CustomProgressDialog.isShow()
    }

    private var mLoadingDialog: ProgressDialog? = null
    protected fun showProgressDialog(msg: String) {
        CustomProgressDialog.showLoading(context, msg)
    }

    protected fun dismissProgressDialog() {
        CustomProgressDialog.disminss()
    }

    interface PickerListener {
        fun OnReault(date: String)
    }

    /**
     * Picker for a date only, with no time. It hides the keyboard first so the picker is not
     * covered.
     */
    fun showTimePicketPickerday(textview: TextView) {
        Utils.hideKeyboard(activity)
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar set(year, month, day) through Kotlin's index operator; month 0 is January. For
        // a current year Y, the range runs from January 1 of Y-90 to January 1 of Y+30.
        startDate[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1
        val endDate = Calendar.getInstance()
        endDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1
        // The cast fails when the fragment is detached. The six booleans choose the year, month,
        // day, hour, minute and second columns in that order, so here only year, month and day
        // show.
        TimePickerBuilder(activity as Activity) { date, v ->
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // The picked Date is formatted as yyyy-MM-dd and written straight into the passed
            // TextView; no listener is called.
            textview.text = sdf.format(date)
        }.setSubmitColor(Color.WHITE)
            .setCancelColor(Color.WHITE).setDate(selectedDate)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            .setTitleText("")
            .setRangDate(startDate, endDate)
            .setTitleBgColor(resources.getColor(R.color.blue))
            .build().show()
    }

    /**
     * Same range as showTimePicketPickerday, but it also shows the hour and minute columns and
     * does not hide the keyboard.
     */
    fun showTimePicketPicker(textview: TextView) {
        val startDate = Calendar.getInstance()
        val date = Calendar.getInstance()
        startDate[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1
        val endDate = Calendar.getInstance()
        endDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1
        TimePickerBuilder(activity as Activity) { date, v ->
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // The result carries the hour and minute, with hours from 0 to 23 (HH).
            textview.text = sdf.format(date)
        }.setSubmitColor(Color.WHITE)
            .setCancelColor(Color.WHITE).setDate(date)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    true,
                    true,
                    false
                )
            )
            .setTitleText("")
            .setRangDate(startDate, endDate)
            .setTitleBgColor(resources.getColor(R.color.blue))
            .build().show()
    }

    fun showDialog(
        title: String,
        message: String,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title).setCancelable(false)
            .setPositiveButton("确定", positiveButtonListener)
            .setNegativeButton("取消", negativeButtonListener)
        // An empty message leaves only the title and two buttons. Because setCancelable(false)
        // blocks Back and outside touches, one button must be pressed; a null listener there just
        // dismisses the dialog.
        if (message != "") {
            builder.setMessage(message)
        }
        builder.create().show()
    }

    private var mFragmentUtils: FragmentUtils? = null
    protected fun getFragmentUtils(fragmentManager: FragmentManager): FragmentUtils {
        // Created lazily from the first FragmentManager passed. Later calls return that same
        // instance even when a different manager is given.
        if (mFragmentUtils == null) {
            mFragmentUtils = FragmentUtils(fragmentManager)
        }
        return mFragmentUtils!!
    }

    /**
     * 时间选择器,1==年月日，2==年月，3==年
     */
    fun showTimePicketPicker(textview: TextView, dateType: Int, listener: PickerListener) {
        val hostActivity = activity as Activity
        // dateType 1 gives YEAR_MONTH_DAY, 2 gives YEAR_MONTH and 3 gives YEAR. Any other value
        // keeps the YEAR_MONTH default, so 0 yields a yyyy-MM result.
        var datetype = Type.YEAR_MONTH
        when (dateType) {
            1 -> datetype = Type.YEAR_MONTH_DAY
            2 -> datetype = Type.YEAR_MONTH
            3 -> datetype = Type.YEAR
        }
        // setMaxMillseconds(now) stops the user from picking a moment after the current time.
        val timePickerDialog = TimePickerDialog.Builder()
            .setType(datetype)
            .setTitleStringId("")
            .setThemeColor(
                resources.getColor(R.color.blue)
            )
            .setMaxMillseconds(System.currentTimeMillis())
            .setCallBack { dialog, millseconds ->
                val date = Date(millseconds)
                // The format follows the chosen type, so the string matches the columns shown;
                // type 3 gives only the four-digit year. The same string goes to the TextView and
                // then to the listener.
                val simpleDateFormat: SimpleDateFormat = when (datetype) {
                    Type.YEAR_MONTH_DAY -> SimpleDateFormat("yyyy-MM-dd")
                    Type.YEAR_MONTH -> SimpleDateFormat("yyyy-MM")
                    else -> SimpleDateFormat("yyyy")
                }
                val result = simpleDateFormat.format(date)
                textview.text = result
                listener.OnReault(result)
            }
            .build()
        // requireFragmentManager throws when the fragment is not attached. The dialog is shown
        // under the tag "All".
        val fm = requireFragmentManager()
        timePickerDialog.show(
            hostActivity,
            fm,
            "All"
        )
    }

    /**
     * 时间选择器,1==年月，2==年月，3==年
     */
    fun showTimePicketPickerYearQuarter(
        textview: TextView,
        dateType: Int,
        listener: PickerListener
    ) {
        val hostActivity = activity as Activity
        var datetype = Type.YEAR_MONTH
        // Both 1 and 2 map to YEAR_MONTH and 3 maps to YEAR, with other values defaulting to
        // YEAR_MONTH, so the YEAR_MONTH_DAY branch below is not reached from this method.
        when (dateType) {
            1 -> datetype = Type.YEAR_MONTH
            2 -> datetype = Type.YEAR_MONTH
            3 -> datetype = Type.YEAR
        }
        val timePickerDialog = TimePickerDialog.Builder()
            .setType(datetype)
            .setTitleStringId("")
            .setThemeColor(
                resources.getColor(R.color.blue)
            )
            .setMaxMillseconds(System.currentTimeMillis())
            .setCallBack { dialog, millseconds ->
                val date = Date(millseconds)
                val simpleDateFormat: SimpleDateFormat = when (datetype) {
                    Type.YEAR_MONTH_DAY -> SimpleDateFormat("yyyy-MM-dd")
                    Type.YEAR_MONTH -> SimpleDateFormat("yyyy-MM")
                    else -> SimpleDateFormat("yyyy")
                }
                val result = simpleDateFormat.format(date)
                textview.text = result
                // The result is also stored as the view's tag, so callers can read the picked
                // value back through getTag.
                textview.tag = result
                listener.OnReault(result)
            }
            .build()
        val fm = requireFragmentManager()
        timePickerDialog.show(
            hostActivity,
            fm,
            "All"
        )
    }

    /**
     * Time in epoch milliseconds of the last accepted click. Starting at 0 lets the first call
     * always pass.
     */
    var lastClick: Long = 0
    /**
     * 防止重复点击 默认时间
     */
    fun fastClick(): Boolean {
        return fastClick(1)
    }

    /**
     * 防止重复点击
     * @param time 两次点击时间间隔（秒）
     */
    fun fastClick(time: Int): Boolean {
        // Returns true when the click may proceed. Trace with time 1: after an accepted click at
        // t, a click at t+800 ms gives 800 <= 1000 and returns false without updating lastClick. A
        // click at t+1200 passes and moves the window.
        if (System.currentTimeMillis() - lastClick <= time * 1000) {
            return false
        }
        lastClick = System.currentTimeMillis()
        return true
    }

    /**
     * Returns the text if it has any non-whitespace character. Otherwise it shows message as a
     * toast and returns null, which lets callers write ?: return.
     */
    fun TextView.checkBlankBase(message: String): String? {
        var textviewstr: String? = text.toString()
        if (textviewstr!!.isBlank()) {
            showToastMessage(message)
            textviewstr = null
        }
        return textviewstr
    }

    /**
     * Blank means empty or whitespace only, so "  " counts as blank.
     */
    fun TextView.isBlankBase(): Boolean {
        val textviewstr: String? = text.toString()
        return textviewstr!!.isBlank()
    }

    private var mOnRequestPermissionCallBack: BaseActivity.OnRequestPermissionCallBack? = null
    /**
     * lateinit, so it is only set by doAfterPermission. Reading it earlier, for example in
     * onActivityResult with the settings request code, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPermissions: Array<String>

    fun doAfterPermission(
        mPermissions: Array<String>,
        requestCode: Int,
        listener: BaseActivity.OnRequestPermissionCallBack
    ) {
        // A null content makes requestMinePermission fall back to
        // RequestCode.getPermissionContent(requestCode) for the explanation text.
        doAfterPermission(mPermissions, requestCode, null, listener)
    }

    fun doAfterPermission(
        mPermissions: Array<String>,
        requestCode: Int,
        content: String?,
        listener: BaseActivity.OnRequestPermissionCallBack
    ) {
        // Stored before asking because the results arrive later in separate callbacks that read
        // these fields. A new call replaces the callback and array of any request still pending.
        mOnRequestPermissionCallBack = listener
        this.mPermissions = mPermissions
        requestMinePermission(requestCode, content)
    }

    open fun requestMinePermission(requestCode: Int, content: String?) {
        try {
            // If every permission is already held, success is reported at once with the whole
            // array. Otherwise an explanation dialog shows first, and the system request starts
            // only when the user submits it.
            if (!EasyPermissions.hasPermissions(
                    requireActivity(),
                    *mPermissions
                )
            ) {
                CancelllationDialog.showDialog(
                    requireActivity(),
                    content ?: RequestCode.getPermissionContent(requestCode),
                    object : CancelllationDialog.DialogCallBack {
                        override fun onSubmitClick(dialog: Dialog) {
                            //android 版本23，6.0
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Requesting through the fragment sends the result to this
                                // fragment's onRequestPermissionsResult.
                                EasyPermissions.requestPermissions(
                                    this@BaseFragment,
                                    content ?: RequestCode.getPermissionContent(requestCode),
                                    requestCode, *mPermissions
                                )
                            } else {
                                if (mOnRequestPermissionCallBack != null) {
                                    mOnRequestPermissionCallBack?.onSuccess(
                                        requestCode,
                                        mPermissions.toList()
                                    )
                                }
                            }
                        }
                    }
                )
            } else {
                if (mOnRequestPermissionCallBack != null) {
                    mOnRequestPermissionCallBack?.onSuccess(
                        requestCode,
                        mPermissions.toList()
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * perms holds only the permissions granted in this request. On a partial grant,
     * EasyPermissions calls both this and onPermissionsDenied, so the callback may get onSuccess
     * and onFailure for one request.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (mOnRequestPermissionCallBack != null) {
            mOnRequestPermissionCallBack?.onSuccess(requestCode, perms)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        //用户勾选了不再询问记得
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms
            )
        ) {
            // des is the permission name put into the rationale; request codes not listed keep the
            // generic "相关的". For MonitoringGps the text becomes permission_setting + "定位" + "权限".
            var des: String = "相关的"
            when (requestCode) {
                RequestCode.DriverImg -> des = "相机和存储"
                RequestCode.MainDownLoadAPK -> des = "存储"

                RequestCode.MainPackageInstalls -> des = "未知应用安装"
                RequestCode.MonitoringGps, RequestCode.SignInGps -> des =
                    "定位"
            }
            // For request code 966 the settings dialog never shows and failure is reported
            // directly. When the dialog does show, this method returns without onFailure, and the
            // outcome comes later from onActivityResult.
            if (requestCode != 966) {
                if (Utils.fastClick(1)) {
                    AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.permission_setting) + des + "权限")
                        .setTitle("权限提示")
                        .build()
                        .show()
                    return
                }
            }
        }
        if (mOnRequestPermissionCallBack != null) {
            mOnRequestPermissionCallBack?.onFailure(
                requestCode,
                perms
            )
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted and
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 从设置界面返回的结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both result codes are handled the same way; the real state is checked again through
        // checkAllPermissionIsAlive. The callback receives DEFAULT_SETTINGS_REQ_CODE as its
        // request code, not the code of the original request.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
                val isStorageAlive: Boolean = checkAllPermissionIsAlive()
                if (isStorageAlive) {
                    if (mOnRequestPermissionCallBack != null) {
                        mOnRequestPermissionCallBack?.onSuccess(
                            requestCode,
                            mPermissions.toList()
                        )
                    }
                } else {
                    if (mOnRequestPermissionCallBack != null) {
                        mOnRequestPermissionCallBack?.onFailure(
                            requestCode,
                            mPermissions.toList()
                        )
                    }
                }
            }
        }
    }

    /**
     * True only when every permission in the last array stored by doAfterPermission is granted.
     */
    private fun checkAllPermissionIsAlive(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            *mPermissions
        )
    }

    private val REQUEST_CODE_ABC = 3001

    companion object {
        /**
         * 获取状态栏高度
         */
        protected fun getStatusBarHeight(context: Context): Int {
            // Looks up the platform dimen by name at run time. If it is not found, getIdentifier
            // returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return context.resources.getDimensionPixelSize(resourceId)
        }

        /**
         * Builds a plain full-width View as tall as the status bar and filled with the given
         * color. It uses LinearLayout params, so it fits a LinearLayout parent.
         */
        protected fun createStatusBarView(activity: Context, color: Int): View {
            val statusBarView = View(activity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)
            )
            statusBarView.layoutParams = params
            statusBarView.setBackgroundColor(color)
            return statusBarView
        }
    }
}
