/*
 * Serves as the shared base for the app's screens: it wraps each subclass layout inside a common
 * root view with a title bar, registers the activity with the application, and checks login state
 * and app status on create and resume. A subclass may call setContentView only after
 * super.onCreate, because doAfterCreate installs layout_root_view, whose root_layout receives the
 * subclass content. Permission requests start in doAfterPermission, which stores the permission
 * array and callback in fields. They pass through a confirmation dialog and EasyPermissions, then
 * return through onPermissionsGranted, onPermissionsDenied or onActivityResult, which all report
 * to that stored callback. It also offers helpers for toasts, dialogs, progress dialogs, badge
 * text, click throttling and read-only views of user data held by MateApplication.
 */
package com.norverex.assistant.mp.mate

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.jpush.android.api.JPushInterface

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.RequestCode
import com.norverex.assistant.mp.data.UserControlCenter
import com.norverex.assistant.mp.ui.SplashActivity
import com.norverex.assistant.mp.ui.common.WebActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.login.activities.ForgetPsdActivity
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.login.activities.LoginUrlDebugSettingActivity
import com.norverex.assistant.mp.ui.login.activities.PersionPostListActivity
import com.norverex.assistant.mp.ui.login.activities.RegisterActivity
import com.norverex.assistant.mp.ui.login.activities.SetPasswordActivity
import com.norverex.assistant.mp.ui.my.company.MyCompanyOutActivity
import com.norverex.assistant.mp.ui.my.myinfo.ResetPhoneActivity
import com.norverex.assistant.mp.ui.my.myinfo.ResetPhoneTwoActivity
import com.norverex.assistant.mp.ui.my.set.PrivacyPolicyActivity
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.RestartUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.medkit.StringUtil
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog
import com.norverex.assistant.mp.util.view.syetem_bar.StatusBarHeightView

import org.jetbrains.anko.startActivity

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Holds the runtime subclass's simple name, not BaseActivity, because javaClass is resolved on
     * the actual instance.
     */
    var TAG = javaClass.simpleName

    /**
     * Callback for the latest permission request; each doAfterPermission call replaces it, so
     * results of an earlier pending request go to the newer callback.
     */
    private var mOnRequestPermissionCallBack: OnRequestPermissionCallBack? = null
    /**
     * Permission set of the latest request, shared by requestMinePermission, onActivityResult and
     * checkAllPermissionIsAlive; being lateinit, reading it before doAfterPermission has run
     * throws.
     */
    private lateinit var mPermissions: Array<String>
    /**
     * Assigned in doAfterCreate from the assets font, so it is usable only after onCreate.
     */
    private lateinit var tfLight: Typeface
    /**
     * Time in milliseconds of the last click accepted by fastClick; starting at 0 makes the first
     * call always pass.
     */
    var lastClick: Long = 0


    /**
     * Sets the view's enabled state to init at once and to over after delayTime ms; for example
     * false, true, 1000 blocks repeat taps for one second. A null view makes both steps do
     * nothing.
     */
    fun runnableViewRun(view: View?, init: Boolean, over: Boolean, delayTime: Long) {
        view?.isEnabled = init
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread.
        Handler().postDelayed({ view?.isEnabled = over }, delayTime)
    }

    /**
     * 应用级别拿Application
     */
    val myApplication: MateApplication
        get() = application as MateApplication

    /**
     * Screens listed in the exclusion check below run before a user is signed in, so they skip the
     * token and push-tag setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (this !is SplashActivity
            && this !is LoginActivity
            && this !is ForgetPsdActivity
            && this !is PersionPostListActivity
            && this !is RegisterActivity
            && this !is SetPasswordActivity
            && this !is LoginUrlDebugSettingActivity
            && this !is MyCompanyOutActivity
            && this !is ResetPhoneActivity
            && this !is ResetPhoneTwoActivity
            && this !is WebActivity
            && this !is PrivacyPolicyActivity
        ) {
            // Runs before super.onCreate, so request params carry the stored token before any
            // fragment state restored by super makes calls; with no token nothing is set.
            UserControlCenter.userToken?.let {
                GeneralRequestParamsStorage.setRequestParams(it)
            }
            UserControlCenter.userInfo?.run {
                // The tags go in a set, so equal deptId and tenantId values collapse into one tag;
                // 1 is passed as the sequence argument.
                JPushInterface.setTags(applicationContext, 1, hashSetOf(deptId, tenantId))
            }

        }
        super.onCreate(savedInstanceState)

        // Status 2 only logs and -1 restarts through the splash screen; any other value does
        // nothing.
        val appStatus = RestartUtils.getInstance().getAppStatus()
        when (appStatus) {
            2 -> LogUtils.d("thisttt", "BaseModuledActivity-STATUS_NORMAL")
            -1 -> {
                LogUtils.d("thisttt", "BaseModuledActivity-STATUS_FORCE_KILLED")
                // restartApp finishes this activity, but onCreate still goes on to register it and
                // build the root view below.
                restartApp()
            }
        }

        // Registers with the application so removeAllActivity in onResume can close it; onDestroy
        // removes it again.
        myApplication.addActivity(this)
        doAfterCreate(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        // A screen outside the excluded set that finds no user id clears the whole activity stack
        // and sends the user back to the splash screen.
        if (Utils.isNull(applicationUserId) && this !is SplashActivity
            && this !is LoginActivity
            && this !is ForgetPsdActivity
            && this !is PersionPostListActivity
            && this !is RegisterActivity
            && this !is SetPasswordActivity
            && this !is LoginUrlDebugSettingActivity
            && this !is MyCompanyOutActivity
            && this !is ResetPhoneActivity
            && this !is ResetPhoneTwoActivity
            && this !is WebActivity
            && this !is PrivacyPolicyActivity
        ) {
            myApplication.removeAllActivity()
            startActivity<SplashActivity>()
        }
    }

    private fun doAfterCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        tfLight = Typeface.createFromAsset(assets, "OpenSans-Light.ttf")
        // Calls the superclass version directly, since this class's setContentView override would
        // try to add into root_layout before it exists.
        super.setContentView(R.layout.layout_root_view)
        initToolbar()
        // Goes through the setTitle override below, so the placeholder lands in the ActionBar
        // title view until a subclass sets its own.
        title = "标题"
    }

    /**
     * Adds the subclass view into root_layout under the title bar instead of replacing the window
     * content; it fails if called before onCreate has built the root layout.
     */
    override fun setContentView(view: View) {
        (findViewById<View>(R.id.root_layout) as LinearLayout).addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }


    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent drops the layout root's own layout params; the view then
        // gets MATCH_PARENT in both directions.
        setContentView(View.inflate(this, layoutResID, null))
    }

    /**
     * Lets the root layout take system window insets and hides the status-bar spacer view, which
     * would otherwise add a second gap.
     */
    fun setLayoutFitsSystemWidows() {
        findViewById<LinearLayout>(R.id.root_layout).fitsSystemWindows = true
        findViewById<StatusBarHeightView>(R.id.sbhv).visibility = View.GONE
    }

    private fun initToolbar() {
        Utils.setTitleBarBackgroud(this)
        // The back button finishes only this activity; it does not go through onBackPressed.
        findViewById<ActionBar>(R.id.lay_title).backButton.setOnClickListener { finish() }
    }

    /**
     * Writes into the custom ActionBar rather than the window title, so Activity.setTitle calls,
     * including title = assignments, show in the layout's bar.
     */
    override fun setTitle(title: CharSequence?) {
        findViewById<ActionBar>(R.id.lay_title).titleView.text = title
    }

    /**
     * badge must hold an integer, because toInt throws otherwise. "150" shows "99+", "7" shows
     * "7", and an empty string or "0" hides the badge with INVISIBLE, which keeps its space.
     */
    fun setBadge(badge: String) {
        if (badge.isNotEmpty() && badge != "0") {
            findViewById<ActionBar>(R.id.lay_title).tvBadgeView.visibility = View.VISIBLE
            if (badge.toInt() > 99) findViewById<ActionBar>(R.id.lay_title).tvBadgeView.setText(
                "99+"
            )
            else
                findViewById<ActionBar>(R.id.lay_title).tvBadgeView.text = badge
        } else
            findViewById<ActionBar>(R.id.lay_title).tvBadgeView.visibility = View.INVISIBLE
    }

    val titleBar: ActionBar
        get() = findViewById(R.id.lay_title)

    /**
     * Also hides or shows the status-bar spacer, whereas setToolbarVisibility toggles only
     * ll_toolbar.
     */
    fun setToolbarAndActionBarVisibility(visibility: Boolean) {
        setToolbarVisibility(visibility)
        findViewById<StatusBarHeightView>(R.id.sbhv).visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    fun setToolbarVisibility(visibility: Boolean) {
        findViewById<View>(R.id.ll_toolbar).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun doAfterPermission(
        permission: Array<String>,
        requestCode: Int,
        onRequestPermissionCallBack: BaseActivity.OnRequestPermissionCallBack
    ) {
        // Passes a null content, so the dialog text falls back to
        // RequestCode.getPermissionContent(requestCode).
        doAfterPermission(permission, requestCode, null, onRequestPermissionCallBack)
    }

    fun doAfterPermission(
        permission: Array<String>,
        requestCode: Int,
        content: String?,
        onRequestPermissionCallBack: BaseActivity.OnRequestPermissionCallBack
    ) {
        // Both fields must be set before requestMinePermission, because it and the later callbacks
        // read them rather than taking parameters.
        mOnRequestPermissionCallBack = onRequestPermissionCallBack
        mPermissions = permission
        requestMinePermission(requestCode, content)
    }

    fun getCompatColor(colorId: Int): Int {
        return ContextCompat.getColor(this, colorId)
    }

    /**
     * colorInt is used as a color resource id and resolved through getCompatColor; the view's
     * background must be a GradientDrawable or the cast throws.
     */
    fun setShapeColor(view: View, colorInt: Int) {
        val drawable: GradientDrawable = view.background as GradientDrawable
        drawable.setColor(getCompatColor(colorInt))
    }

    /**
     * Returns the text unchanged, without trimming, when it has non-blank content; otherwise it
     * shows test as a toast and returns null so callers can stop.
     */
    fun TextView.checkBlankBase(test: String): String? {
        val text = this.text.toString()
        if (text.isBlank()) {
            showToastMessage(test)
            return null
        }
        return text
    }

    fun showToastMessage(text: String) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    fun showDialog(
        title: String,
        message: String,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?
    ) {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        // Not cancelable, so the user must press one of the two buttons; a null listener just
        // dismisses the dialog.
        dialog.setTitle(title).setCancelable(false)
            .setPositiveButton("确定", positiveButtonListener)
            .setNegativeButton("取消", negativeButtonListener)
        // An empty message is skipped so the dialog shows only its title.
        if (message != "") dialog.setMessage(message)
        dialog.create().show()
    }

    open fun requestMinePermission(requestCode: Int, content: String?) {
        // When every permission is already held, no dialog is shown and onSuccess gets the whole
        // requested set at once.
        if (!EasyPermissions.hasPermissions(this, *mPermissions)) {
            CancelllationDialog.showDialog(
                this,
                content ?: RequestCode.getPermissionContent(requestCode),
                object : CancelllationDialog.DialogCallBack {
                    override fun onSubmitClick(dialog: Dialog) {
                        // Below Android M, permissions are granted at install time, so success is
                        // reported without a runtime request.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The result returns through onRequestPermissionsResult, which hands
                            // it to EasyPermissions and then to onPermissionsGranted or
                            // onPermissionsDenied.
                            EasyPermissions.requestPermissions(
                                this@BaseActivity,
                                content ?: RequestCode.getPermissionContent(requestCode),
                                requestCode,
                                *mPermissions
                            )
                        } else {
                            mOnRequestPermissionCallBack?.onSuccess(
                                requestCode,
                                mPermissions.toList()
                            )
                        }
                    }
                }
            )
        } else {
            mOnRequestPermissionCallBack?.onSuccess(requestCode, mPermissions.toList())
        }
    }


    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // perms holds only the granted subset; for a mixed result EasyPermissions also calls
        // onPermissionsDenied, so the callback may get both onSuccess and onFailure for one
        // request.
        mOnRequestPermissionCallBack?.onSuccess(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // When a permission is permanently denied and the settings dialog is shown, onFailure is
        // not called; the outcome returns through onActivityResult 16061.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            var result = ""
            // Picks a label for the settings rationale, built as the permission_setting string
            // plus the label plus a suffix; DriverImg gets the camera-and-storage label, and
            // unlisted codes get a generic one.
            when (requestCode) {
                RequestCode.MainDownLoadAPK -> result = "存储"
                RequestCode.MainPackageInstalls -> result = "未知应用安装"
                RequestCode.MonitoringGps, RequestCode.SignInGps -> result =
                    "定位"
                RequestCode.DriverImg -> result = "相机和存储"
                else -> {
                    result = "相关的"
                }
            }
            // Request code 966 gets no settings dialog. For other codes, the dialog shows only
            // when Utils.fastClick(1) allows it. Without the dialog, onFailure is called.
            if (requestCode != 966) {
                if (Utils.fastClick(1)) {
                    AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.permission_setting) + result + "权限")
                        .setTitle("权限提示")
                        .build().show()
                    return
                }
            }

        }
        mOnRequestPermissionCallBack?.onFailure(requestCode, perms)

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this routes the outcome to onPermissionsGranted and onPermissionsDenied; without
        // this call neither would fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, except 16061 (the EasyPermissions settings screen), which runs
        // for any result. There the whole set is rechecked, not just what the user changed.
        if (resultCode == Activity.RESULT_OK || requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
            when (requestCode) {
                //打开设置界面设置权限
                RequestCode.MainPackageInstalls -> {
                    // Calls the subclass hook only when the screen returned RESULT_OK.
                    getUnknownSource()
                }
                AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE -> {
                    // Reports the whole stored set either way, since the settings screen gives no
                    // per-permission result.
                    if (checkAllPermissionIsAlive())
                        mOnRequestPermissionCallBack?.onSuccess(requestCode, mPermissions.toList())
                    else
                        mOnRequestPermissionCallBack?.onFailure(requestCode, mPermissions.toList())
                }
            }
    }

    /**
     * Empty by default; subclasses that request MainPackageInstalls override it to continue after
     * the settings screen.
     */
    open fun getUnknownSource() {

    }

    protected fun isEmpty(str: String?): Boolean {
        // Maps null to an empty string so StringUtil.isEmpty always gets a non-null value.
        return StringUtil.isEmpty(str ?: "")
    }

    protected fun log(msg: String) {
        LogUtils.w(msg)
    }

    fun progressDialogIsShow(): Boolean {
        return CustomProgressDialog.isShow()
    }

    fun showProgressDialog() {
        showProgressDialog("正在加载..")

    }

    protected fun showProgressDialogNow(isTouch: Boolean) {
        showProgressDialogNow("正在加载..", isTouch)
    }

    protected fun showProgressDialogNow(msg: String?, isTouch: Boolean) {
        CustomProgressDialog.showLoadingNow(this, msg, isTouch)
    }

    protected fun dismissProgressDialogNow() {
        // Uses the same dismissal as dismissProgressDialog; the two names differ only in
        // visibility.
        CustomProgressDialog.disminss()
    }

    protected fun showProgressDialog(msg: String) {
        CustomProgressDialog.showLoading(this, msg)
    }

    fun dismissProgressDialog() {
        CustomProgressDialog.disminss()
    }


    val applicationUserType: Int
        get() = MateApplication.userType

    /**
     * Each getter reads MateApplication on every access; the nullable ones return an empty string
     * instead of null.
     */
    val applicationDeptId: String
        get() = MateApplication.deptId ?: ""

    val applicationDeptName: String
        get() = MateApplication.deptName ?: ""

    /**
     * onResume reads this to decide whether the session is still valid.
     */
    val applicationUserId: String
        get() = MateApplication.userId

    val applicationUserName: String
        get() = MateApplication.nickName ?: ""

    val applicationUUId: String
        get() = MateApplication.UUId

    val applicationTenantId: String
        get() = MateApplication.tenantId ?: ""

    val applicationVehicleId: String
        get() = MateApplication.vehicleId

    //废弃,不能以这种方式赋值usertype,仅供测试使用
    @Deprecated("废弃,不能以这种方式赋值usertype,仅供测试使用")
    fun setApplicationUserType(userTypeInt: Int) {
        UserControlCenter.setUserType(userTypeInt)
    }

    private fun checkAllPermissionIsAlive(): Boolean {
        // Rechecks the full requested set, so one permission still missing after the settings
        // screen makes the result a failure.
        return EasyPermissions.hasPermissions(this, *mPermissions)
    }


    override fun onDestroy() {
        myApplication.removeActivity(this)
        // Closes any progress dialog left open so it does not outlive this activity.
        dismissProgressDialogNow()
        super.onDestroy()
    }

    fun fastClick(time: Int): Boolean {
        // time is in seconds. With lastClick at 10000 and the clock at 10800, time 1 gives 800 <=
        // 1000 and false, and lastClick stays 10000; a rejected click does not reset the window.
        if (System.currentTimeMillis() - lastClick <= time * 1000) {
            return false
        }
        lastClick = System.currentTimeMillis()
        return true
    }

    fun fastClick(): Boolean {
        return fastClick(1)
    }

    interface OnRequestPermissionCallBack {
        fun onSuccess(requestCode: Int, perms: List<String>)
        /**
         * The empty default body means implementers need only supply onSuccess; failures are then
         * silently dropped.
         */
        fun onFailure(requestCode: Int, perms: List<String>) {

        }
    }

    fun restartApp() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            // The -1 extra matches the force-killed status checked in onCreate; SplashActivity
            // reads it by the key start_launch_action.
            putExtra("start_launch_action", -1)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Holds const string keys, so each use is inlined as a literal at compile time.
     */
    object User {
        const val LoginUserName = "LoginUserName"
        const val LoginPassword = "LoginPassword"
        const val UserType = "user_type"
        const val UserId = "UserId"
        const val TenantId = "tenantid"
        const val DeptId = "dept_id"
        const val DeptName = "dept_name"
        const val UserName = "UserName"
        const val VEHICLEID = "VehicleId"

        const val UserPhone = "phone"
        const val VEHICLETYPE = "vehicleType"
        const val VEHICLENO = "vehicleNo"
        const val TRAILERNO = "trailerNo"
        const val Avatar = "Avatar"
        const val USERINFO = "userinfo"
        const val USERTOKEN = "usertoken"
        const val USERMENU = "usermenu"
        const val VEHICLENUMNAME = "vehicleNum"
        const val TRAILERNUMNAME = "trailerNumName"
        const val TRAILERID = "trailerId"
        const val USERCHEPAI = "userchepai"
    }

    private val REQUEST_CODE_ABC = 3001

}
