/*
 * Hosts the app's bottom-tab shell. It swaps five tab fragments, each created once with the
 * activity, into one container, keeps red-dot badges on the tabs, and checks for a newer app build
 * that it can download and install. MainViewModel launches coroutines that run network calls on
 * the IO dispatcher and publish the results into LiveData. startObserve reacts by caching user,
 * vehicle and menu data in preferences and MateApplication, or by pushing pending-task data into
 * the fragments and badges. The update path runs from the version LiveData through UpdateDialog
 * and getpri to downLoadAPK and openFile.
 */
package com.norverex.assistant.mp.ui

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import cn.jpush.android.api.JPushInterface
import cn.pedant.SweetAlert.SweetAlertDialog

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.RequestCode
import com.norverex.assistant.mp.data.MenuBean
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.UserMenu
import com.norverex.assistant.mp.data.api.HousekeeperRetrofitClient
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.api.apis.MainServiceApi
import com.norverex.assistant.mp.data.datas.MainData
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.TodoCategoryCount
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.LoginRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.carservice.fragments.CarServiceFragment
import com.norverex.assistant.mp.ui.home.MonitoringTabFragment
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.SocketService
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.MyFragment
import com.norverex.assistant.mp.ui.workbench.WorkbenchFragment
import com.norverex.assistant.mp.util.DensityUtils
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NotificationUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.receiver.NetWorkStateReceiver
import com.norverex.assistant.mp.util.view.dialog.UpdateDialog

import java.io.File

import kotlin.properties.Delegates
import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import luyao.util.ktx.base.BaseViewModel

import q.rorbin.badgeview.QBadgeView

class MainActivity : XBaseActivity<MainActivity.MainViewModel>()  {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; onBackPressed
     * compares against it.
     */
    private var mTime: Long = 0

    /**
     * Badge state for one bottom-navigation position: the summed count, and the dot view once
     * addBadgeAt has created it, so later updates reuse that view instead of binding a second one.
     */
    data class BadgeData(
        var num: Int,
        var badgeView: QBadgeView? = null
    )

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so initView, which
     * switches fragments through it, must run after that assignment.
     */
    private var mFragmentUtils: FragmentUtils by Delegates.notNull()

    /**
     * Tab fragments are held as single instances, so switching tabs replaces the container with
     * the same objects and their state persists between selections.
     */
    val mMonitoringTabFragment = MonitoringTabFragment()
    val mMallWebFragment = MallWebFragment()
    val mWorkbenchFragment = WorkbenchFragment()
    val mCarServiceFragment = CarServiceFragment()
    val mMyFragment = MyFragment()

    /**
     * Mutates the shared BadgeData in place; the list itself is never replaced, so any badge view
     * already stored in that entry stays attached.
     */
    private fun numberAdd(arr: List<BadgeData>, position: Int, add: Int){
        val data = arr[position]
        data.num = data.num + add
    }
    /**
     * One entry per badge position, indexed the same way as the bottom navigation items that
     * addBadgeAt binds to.
     */
    var listBadgeData = mutableListOf(BadgeData(0, null),BadgeData(0, null),BadgeData(0, null),BadgeData(0, null))

    override fun startObserve() {
        // Handles the version check result. editionNo and the local version code are both parsed
        // with parseInt, so each must be a decimal integer string; for example, server "12"
        // against local "10" opens the dialog, while "10" against "10" does nothing.
        mViewModel.mContainer.observe(this) {
            dismissProgressDialog()
            if (it != null && !Utils.isNull(it.editionNo)) {
                val EditionNo: Int = Integer.parseInt(it.editionNo)
                val vercode = Integer.parseInt(Utils.getAppVersionCode(this@MainActivity))
                val isNeedCompel = it.isUpdate
                if (EditionNo > vercode) {
                    updateDialog = UpdateDialog(
                        this@MainActivity, it.editionName, it.remark, it.url,
                        isNeedCompel
                    ) { result ->
                        when (result) {
                            // Result 0 asks for storage read and write permission first;
                            // StartObservePermissionCallback receives the outcome under
                            // RequestCode.MainDownLoadAPK.
                            0//去更新
                            -> {
                                doAfterPermission(
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    RequestCode.MainDownLoadAPK,
                                    StartObservePermissionCallback(this)
                                )
                            }
                            2//取消更新
                            -> updateDialog?.dismiss()
                        }
                    }
                    // The dialog is kept in the updateDialog field because downLoadAPK later reads
                    // the download url from it.
                    updateDialog!!.show()
                }
            }
        }

        // A null menu result is stored as the default menu list of a new UserMenu, so
        // MateApplication.userMenu stays non-null and initData's isEmpty check will request the
        // menu again on the next resume.
        mViewModel.mMutableListMenuBean.observe(this) {
            dismissProgressDialog()
            MateApplication.saveUserMenu(
                UserMenu(
                    it?.toMutableList() ?: UserMenu().menuBean
                )
            )
            //界面修改刷新
            if (mMonitoringTabFragment.isAdded) {
                // Only an attached monitoring fragment is told to reload; a detached one is not
                // touched here.
                mMonitoringTabFragment.loadPopx()
            }

        }
        // Stores the department and phone in preferences and the whole user in MateApplication.
        // This fills userInfo.id, so initData stops re-requesting the user on later resumes.
        mViewModel.mUserInfo.observe(this) {
            dismissProgressDialog()
            if (it == null) {
                return@observe
            }
            UserPreference.setSettingString(this, "dept_id", it.deptId)
            UserPreference.setSettingString(this, "dept_name", it.deptName)
            UserPreference.setSettingString(this, "phone", it.phone)
            MateApplication.saveUserInfo(it)
            // Registers the department and tenant ids as push tags under sequence 1; because a
            // hash set is used, the two ids collapse into one tag when they are equal.
            JPushInterface.setTags(
                getApplicationContext(),
                1,
                hashSetOf(it.deptId, it.tenantId)
            )
        }
        // Caches the bound vehicle. When there is no bean or no vehicleId, the four vehicle keys
        // are written as empty strings, so stale values from an earlier account are overwritten.
        mViewModel.mSecurityChepaiBean.observe(this) {
            dismissProgressDialog()
            if (!Utils.isNull(it) && !Utils.isNull(it?.vehicleId)) {
                UserPreference.setSettingString(this, "VehicleId", it?.vehicleId)
                UserPreference.setSettingString(this, "vehicleNo", it?.vehicleNo)
                // Concatenating with an empty string turns the field into the String that the
                // preference setter takes.
                UserPreference.setSettingString(this, "vehicleNum", it?.vehicleNum + "")
                UserPreference.setSettingString(this, "vehicleType", it?.vehicleType + "")
                if (Utils.isNull(it?.vehicleId)) {
                    UserPreference.setSettingString(this, "trailerId", "")
                    UserPreference.setSettingString(this, "trailerNo", "")
                    UserPreference.setSettingString(this, "trailerNumName", "")
                } else {
                    UserPreference.setSettingString(this, "trailerId", it?.carId)
                    UserPreference.setSettingString(this, "trailerNo", it?.carNo)
                    UserPreference.setSettingString(this, "trailerNumName", it?.carNumName)
                }
                // Saving to MateApplication fills userChepai.vehicleId, which initData checks
                // before requesting the vehicle again.
                MateApplication.saveUserChepai(it)
            } else {
                UserPreference.setSettingString(this, "VehicleId", "")
                UserPreference.setSettingString(this, "vehicleNo", "")
                UserPreference.setSettingString(this, "vehicleNum", "")
                UserPreference.setSettingString(this, "vehicleType", "")
                MateApplication.saveUserChepai(it)
            }
        }
        // Persists the token through LoginActivity and then reruns initData, so requests that
        // depend on login are issued again.
        mViewModel.mLoginUser.observe(this){
            val token = it.userToken
            LogUtils.d("login success,token=$token")
            LoginActivity.saveInCache(this, token)
            this.initData()
        }
        // Pending-task data arrives here. It is cached in mAlertDatas so tabs created later by
        // createFragment receive the same data.
        mViewModel.mNewMessageAlertDatas.observe(this) {
            dismissProgressDialog()
            if (it == null) {
                return@observe
            }
            mAlertDatas = it
            mMonitoringTabFragment.setBundleData(it)
            mWorkbenchFragment.setBundleData(it)
            mMyFragment.setBundleData(it)
            // Counts are reset before summing, so each delivery rebuilds the badges from scratch
            // instead of adding onto the previous totals.
            for (i in listBadgeData) {
                i.num = 0
            }
            // Only these four categories feed a badge, and all of them add into position 2. For
            // example, flow_19 "3" and flow_21 "2" give position 2 a count of 5, while the other
            // positions stay 0. A count the Utils check treats as null is skipped; any other count
            // must parse as an integer.
            for (i in it.todoCategoryCount) {
                when (i.category) {
                    "flow_19" -> {
                        if (Utils.isNull(i.count)) continue
                        numberAdd(listBadgeData, 2, Integer.parseInt(i.count))
                    }
                    "flow_20" -> {
                        if (Utils.isNull(i.count)) continue
                        numberAdd(listBadgeData, 2, Integer.parseInt(i.count))
                    }
                    "flow_21" -> {
                        if (Utils.isNull(i.count)) continue
                        numberAdd(listBadgeData, 2, Integer.parseInt(i.count))
                    }
                    "flow_26" -> {
                        if (Utils.isNull(i.count)) continue
                        numberAdd(listBadgeData, 2, Integer.parseInt(i.count))
                    }
                    else -> continue
                }
            }
            // Redraws every position, including those at zero, so that dots left over from an
            // earlier delivery are hidden.
            listBadgeData.forEachIndexed { index, badgeData ->
                addBadgeAt(
                    index,
                    badgeData
                )
            }
        }
        // Errors are logged and shown as a toast; every observer above also dismisses the progress
        // dialog, whichever LiveData fires first.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                LogUtils.d(it)
                showToastMessage(it)
            }
        }


    }

    /**
     * Set when a newer version is found; downLoadAPK reads its url, so a download cannot start
     * before the dialog exists.
     */
    var updateDialog: UpdateDialog? = null
    var fragment: BaseFragment? = null
    var mAlertDatas: NewMessageAlertDatas? = null
    /**
     * getpri checks this file: when it is non-null, the stored package is installed instead of
     * being downloaded again.
     */
    var files: File? = null
    var manager: NotificationManager? = null
    var notification: Notification? = null
    var pendingIntent: PendingIntent? = null
    /**
     * Created at most once and reused by each onResume registration.
     */
    var netWorkStateReceiver: NetWorkStateReceiver? = null
    var notificationUtils: NotificationUtils? = null


    /**
     * Builds the download progress notification on the first call and afterwards only moves its
     * progress bar, whose maximum is 100. Progress 40 draws the bar at 40 of 100 and posts it
     * under id 1, while -1 and 100 update nothing on screen.
     */
    fun setNotification(progress: Int) {
        if (notification == null) {
            val emptyIntent = Intent()
            // An empty intent gives the notification a tap target that opens nothing specific;
            // FLAG_UPDATE_CURRENT reuses any matching pending intent with request code 0.
            pendingIntent = PendingIntent.getActivity(this, 0, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val notificationView = RemoteViews(getPackageName(), R.layout.view_remote_notification)
            notificationView.setTextViewText(R.id.tvTitle, "正在下载：")
            notificationView.setProgressBar(R.id.pb, 100, progress, false)

            notificationUtils = NotificationUtils(this as Context)
            manager = notificationUtils!!.manager
            notification =
                notificationUtils!!.setContentIntent(pendingIntent).setContent(notificationView)
                    .setFlags(Notification.FLAG_AUTO_CANCEL).setOnlyAlertOnce(true).getNotification(
                        "来了一条消息",
                        "下载apk", R.mipmap.ic_luyun_app
                    )
        } else {
            notification!!.contentView.setProgressBar(R.id.pb, 100, progress, false)
        }

        if (progress != -1 && progress != 100) {
            // Posting again under the same id 1 replaces the earlier notification, and
            // setOnlyAlertOnce keeps those repeated updates silent.
            manager!!.notify(1, notification)
        }
    }

    override fun providerVMClass() = MainViewModel::class.java

    /**
     * The service interface is created lazily on first access and shared by every MainRepository
     * instance.
     */
    object MainRetrofitClient : HousekeeperRetrofitClient() {
        val serviceApi: MainServiceApi by lazy { getService(MainServiceApi::class.java) }
    }

    /**
     * Each call goes through apiCall from BaseRepository, which produces the LuYunResponse wrapper
     * that executeResponse later splits into success and failure.
     */
    class MainRepository : BaseRepository() {

        suspend fun checkProcessVersion(editionNo: String?): LuYunResponse<MainData> =
            apiCall { MainRetrofitClient.serviceApi.checkProcessVersion(editionNo) }

        suspend fun checkProcessBadge(): LuYunResponse<NewMessageAlertDatas> =
            apiCall { MainRetrofitClient.serviceApi.checkProcessBadge() }

        suspend fun queryUserInfo(userId: String?): LuYunResponse<UserInfo> =
            apiCall { MainRetrofitClient.serviceApi.queryUserInfo(userId) }

        suspend fun updataMenu(userId: String?): LuYunResponse<List<MenuBean>> =
            apiCall { MainRetrofitClient.serviceApi.updataMenu(userId) }
    }

    /**
     * 如果用户第一次进来，menulist就为null
     */
    class MainViewModel : BaseViewModel() {

        /**
         * 版本更新
         */
        val mContainer = MutableLiveData<MainData>()
        /**
         * The fetch runs on the IO dispatcher; the LiveData assignment happens back in the launch
         * scope. A failure posts null, which the activity's observer ignores.
         */
        fun checkProess(versionCode: String){

            launch {
                //launch 协程作用域 -> 子线程 子线程 UI线程
                val resultData = withContext(Dispatchers.IO) {
                    fetchMainDataResponse(this@MainViewModel, versionCode)
                }

                executeResponse(resultData, { mContainer.value = resultData.data },
                    { mContainer.value = null })
            }

        }


        /**
         * 菜单
         */
        var mMutableListMenuBean = MutableLiveData<List<MenuBean>>()


        var mTrainNumBeanNew = MutableLiveData<Any>()

        /**
         * 待办未处理
         */
        var mNewMessageAlertDatas = MutableLiveData<NewMessageAlertDatas>()
        /**
         * Runs two requests one after the other on IO: the pending-task categories, then a notice
         * count from SecurityRepository. The notice count is merged into the flow_7 category only
         * when both requests succeed and the count is non-zero.
         */
        fun checkProcessBadge(){

            launch {
                val processBadgeData = withContext(Dispatchers.IO) {
                    repository.checkProcessBadge()
                }
                val processBadgeResultNoticeData = withContext(Dispatchers.IO) {
                    securityRepository.checkProcessNoticeNumNew()
                }
                if (processBadgeData.success && processBadgeResultNoticeData.success) {
                    if (Utils.isNotNull(processBadgeResultNoticeData.data) && processBadgeResultNoticeData.data.toString()
                            .toDouble().toInt() != 0
                    ) {
                        // findLast means that, if several flow_7 entries exist, only the last one
                        // receives the added notice count.
                        var b = processBadgeData.data!!.todoCategoryCount.findLast {
                            it.category == "flow_7"
                        }
                        if (b == null) {
                            // When no flow_7 entry exists, one is appended; the cast requires the
                            // deserialised list to be mutable at runtime.
                            b = TodoCategoryCount(
                                category = "flow_7",
                                count = (processBadgeResultNoticeData.data.toString()
                                    .toDouble().toInt()).toString()
                            ).also {
                                (processBadgeData.data!!.todoCategoryCount as MutableList<TodoCategoryCount>).add(
                                    it
                                )
                            }
                        } else {
                            // Adds the notice count to the existing entry: "2" plus 3.0 gives "5".
                            // flow_7 is not among the categories the activity sums into badges, so
                            // this value reaches the fragments only through setBundleData.
                            b.count = (b.count.toDouble().toInt() + processBadgeResultNoticeData.data.toString()
                                .toDouble().toInt()).toString()
                        }
                    }
                }

                // Success or failure is decided by the pending-task response alone, so a failed
                // notice request only skips the merge and does not block publishing.
                executeResponse(
                    processBadgeData,
                    { mNewMessageAlertDatas.value = processBadgeData.data },
                    { mNewMessageAlertDatas.value = null })
            }

        }


        /**
         * MY登录页用户信息
         */
        var mUserInfo = MutableLiveData<UserInfo>()

        /**
         * Posts null on failure; the activity's observer returns early on null, so the cached user
         * is left as it was.
         */
        fun checkProcessUserInfo() {
            launch {
                val resultData = withContext(Dispatchers.IO) {
                    fetchUserInfoResponse(this@MainViewModel)
                }
                executeResponse(
                    resultData,
                    { mUserInfo.value = resultData.data },
                    { mUserInfo.value = null })
            }

        }


        var mSecurityChepaiBean = MutableLiveData<SecurityChepaiBean>()
        val errMsg = MutableLiveData<String>()
        /**
         * Unlike the user observer, the vehicle observer does act on null: it blanks the stored
         * vehicle preferences.
         */
        fun checkProcessChepai()  {
            launch {

                val resultData = withContext(Dispatchers.IO) {
                    fetchChepaiResponse(this@MainViewModel)
                }

                executeResponse(
                    resultData,
                    { mSecurityChepaiBean.value = resultData.data },
                    { mSecurityChepaiBean.value = null })
            }

        }


        /**
         * The menu request goes through UpdataMenuResponse rather than MainRepository.updataMenu;
         * the result or null lands in mMutableListMenuBean.
         */
        fun updataMenu(){
            launch {
                val resultData = withContext(Dispatchers.IO) {
                    UpdataMenuResponse(this@MainViewModel)()
                }
                executeResponse(
                    resultData,
                    { mMutableListMenuBean.value = resultData.data },
                    { mMutableListMenuBean.value = null })
            }

        }


        /**
         * Repositories are created lazily on first use and then kept for the lifetime of the view
         * model.
         */
        val repository: MainRepository by lazy { MainRepository() }
        private val loginRepository: LoginRepository by lazy { LoginRepository() }
        val securityRepository: SecurityRepository by lazy { SecurityRepository() }

        val mLoginUser = MutableLiveData<LoginViewModel.UserContainer>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Static references let other code reach this activity and a context; CONTEXT throws from
        // its notNull delegate if it is read before this assignment.
        CONTEXT = this
        instances = this
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        // The layout must be set before bottom_navEx is touched, because the synthetic view lookup
        // needs the inflated hierarchy.
        setContentView(R.layout.activity_main)
        mFragmentUtils = FragmentUtils(supportFragmentManager)
        //动画
        bottom_navEx.enableAnimation(false)
        //大于三个item时设置为当且标签永远出现
        bottom_navEx.enableShiftingMode(false)
        //设置图标和文字不切换大小
        bottom_navEx.enableItemShiftingMode(false)
        //设置图标的margin
        bottom_navEx.setIconsMarginTop(DensityUtils.dp2px(this, 10f))
        //设置图标大小
        bottom_navEx.setIconSize(22F)
        //文字大小
        bottom_navEx.setTextSize(11F)
        // initView depends on the nav menu being configured and on mFragmentUtils being assigned
        // above.
        setToolbarAndActionBarVisibility(false)
        initView()
        // The version check runs once per creation, not on resume.
        this.mViewModel.checkProess(Utils.getAppVersionCode(this))
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so badge counts refresh whenever the user comes back to this
        // screen.
        this.initData()
        // Starts SocketService on each resume.
        startService(Intent(this,SocketService::class.java))
        if(netWorkStateReceiver == null){
            netWorkStateReceiver = NetWorkStateReceiver()
        }
        /**
         * 判断网络变化
         */
        //声明一个意图过滤器
        val inf = IntentFilter()
        //添加要过滤的意图（网络意图）
        inf.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        //注册意图过滤器
        this.registerReceiver(netWorkStateReceiver, inf)
    }

    override fun onPause() {
        super.onPause()

        if(netWorkStateReceiver != null)
        unregisterReceiver(netWorkStateReceiver)

    }

    /**
     * Does nothing without a tenant. Otherwise badges are fetched every time, while user, vehicle
     * and menu are fetched only while their MateApplication caches are still empty; the observers
     * above fill those caches.
     */
    private fun initData() {
        if(MateApplication.tenantId!="") {
            CacheDataUtilsKotlin.getChildMenuData()
          this.mViewModel.checkProcessBadge()
            if (MateApplication.userInfo.id.isEmpty()) {
                mViewModel.checkProcessUserInfo()
            }
            if (MateApplication.userChepai.vehicleId.isEmpty()) {

                mViewModel.checkProcessChepai()
            }
            if (MateApplication.userMenu.menuBean.isEmpty()) {
                mViewModel.updataMenu()
            }
        }
    }

    /**
     * Assigning selectedItemId fires the navigation listener set in initView, which switches to
     * the first tab's fragment.
     */
    fun setFragmentMain(){
        bottom_navEx.selectedItemId = bottom_navEx.menu.getItem(0).itemId
    }

    /**
     * Returns a bundle with the job index address under key "url", which the mall web fragment
     * reads as its arguments.
     */
    fun getJobIndexUrl(): Bundle {
        val s:String
        s = LuYunServiceApi.BASE_URL_JOB_INDEX + "&luyun=1&"
        val bundle = Bundle()
        bundle.putString("url", s)
        return bundle
    }
    private fun initView() {
        // With no tenant, the home item is removed and the last remaining item is selected. The
        // fragment is switched explicitly because the selection listener is only attached further
        // down.
        if(MateApplication.tenantId==""){
            bottom_navEx.menu.removeItem(R.id.tab_menu_home)
            bottom_navEx.selectedItemId = bottom_navEx.menu.getItem(bottom_navEx.menu.size() - 1).itemId
            switchFragment(createFragment(R.id.tab_menu_mine))
        }else{
            switchFragment(createFragment( R.id.tab_menu_home))
        }
        // Every selection rebuilds through createFragment, so the tab receives the latest cached
        // alert data before it is shown.
        bottom_navEx.setOnNavigationItemSelectedListener {item ->
            val id = item.itemId
            switchFragment(
                createFragment(
                    item.itemId
                )
            )
            // Returning true marks the item as selected in the navigation bar.
            true
        }
    }

    /**
     * Maps a menu id to its single fragment and stores the choice in the fragment field. Each tab
     * except the mall web page is handed mAlertDatas when it is available, so a tab opened before
     * any badge data has arrived simply gets none.
     */
    private fun createFragment(resourceId: Int): BaseFragment? {
        when (resourceId) {
            R.id.tab_menu_home -> {
                // With no tenant, home shows the web page built from getJobIndexUrl, with its
                // arguments reset on each selection.
                if(MateApplication.tenantId == "") {
                    mMallWebFragment.arguments = getJobIndexUrl()
                    fragment = mMallWebFragment
                }else{
                    fragment = mMonitoringTabFragment
                    if (mAlertDatas != null) {
                        mMonitoringTabFragment.setBundleData(mAlertDatas!!)
                    }
                }

            }
            R.id.tab_menu_group -> {
                    fragment = mWorkbenchFragment
                    if (mAlertDatas != null) {
                        mWorkbenchFragment.setBundleData(mAlertDatas!!)
                    }
            }
            R.id.tab_menu_service -> {
                    fragment = mCarServiceFragment
                if (mAlertDatas != null) {
                    mCarServiceFragment.setBundleData(mAlertDatas!!)
                }
            }
            R.id.tab_menu_mine -> {
                fragment = mMyFragment
                if (mAlertDatas != null) {
                    mMyFragment.setBundleData(mAlertDatas!!)
                }
            }
        }
        return fragment
    }

    /**
     * Replaces the container content and tags it with the fragment's simple class name; a null
     * fragment leaves the screen unchanged.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            mFragmentUtils.replaceFragment(
                fragment, R.id.container_fragment, fragment.javaClass.simpleName
            )
        }
    }

    /**
     * 添加未读数
     */
    private fun addBadgeAt(position: Int, mData: BadgeData) {
        // The text is a single space, so the badge shows as a dot rather than a number. An
        // existing view only toggles between VISIBLE and GONE, while a zero count with no view
        // creates nothing.
        val num = mData.num
        val num1 = mData.num
        val badgeView = mData.badgeView
        if (badgeView != null) {
            badgeView.setBadgeText(" ")
            if (num1 == 0) {
                badgeView.setVisibility(View.GONE)

            } else {
                badgeView.setVisibility(View.VISIBLE)
            }
            return

        }
        if (num == 0) return

        // The new view is stored back into BadgeData so the next call takes the reuse path above.
        // bindTarget attaches it to the navigation item at the same index.
        val badgeViewa = QBadgeView(this).also { mData.badgeView = it }

        badgeViewa
            .setBadgeText(" ")
            .setGravityOffset(19F, 3F, true)
            .setBadgePadding(2f, true)
            .setBadgeTextSize(5f, true)
            .bindTarget(bottom_navEx.getBottomNavigationItemView(position))
            .setBadgeTextColor(getCompatColor(R.color.white))
            .setBadgeBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.shape_red
                )
            )
    }

    /**
     * 双击返回键退出系统
     */
    override fun onBackPressed() {
        // Exit needs two presses within 1400 ms. A press at t shows the hint; a second press at
        // t+1000 finishes, while one at t+2000 shows the hint again and restarts the window.
        if (System.currentTimeMillis() - mTime > 1400) {
            mTime = System.currentTimeMillis()
            showToastMessage("再按一次，退出程序")
        } else {
            finish()
            // Clears every tracked activity in the application, not only this one.
            myApplication.removeAllActivity()
        }
    }

    /**
     * Only RESULT_OK results are forwarded, and only to the mall web fragment while it is
     * attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (mMallWebFragment.isAdded) {
                mMallWebFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The base-class hook continues into getpri, which either installs the stored package or
     * starts the download.
     */
    override fun getUnknownSource() {
        super.getUnknownSource()
        getpri()
    }

    companion object {
        /**
         * JvmField exposes the flag as a plain static field to Java callers.
         */
        @JvmField
        var isForeground = false
        var CONTEXT: Context by Delegates.notNull()
        const val MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"
        var instances:MainActivity?=null
        const val KEY_MESSAGE = "message"
        const val KEY_EXTRAS = "extras"
    }

    /**
     * Downloads from the url held by updateDialog into the app's internal files directory;
     * ApkDownloadCallback receives the IntRef, the activity and that directory path.
     */
    fun downLoadAPK() {

        var vercode = Ref.IntRef()

        Log.d("king", "downLoadAPK: " + updateDialog?.url)
        val url = updateDialog?.url
        val dir = filesDir.path
        OkhttpUtil.okHttpDownloadFile(
            url,
            ApkDownloadCallback(vercode, this, dir)
        )
    }


    fun getpri() {

        // From Android 8 on, installing a package needs the per-app unknown-sources permission.
        // Without it, the user is sent to the settings screen for this package, and the result
        // returns under RequestCode.MainPackageInstalls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                if (files != null) {
                    openFile(files!!)
                } else {
                    downLoadAPK()
                }
            } else {
                // The dialog is attached to the last activity in the application's list, not
                // necessarily to this one.
                SweetAlertDialog(MateApplication.mMateApplicationInstance?.mActivityList?.last,
                    SweetAlertDialog.WARNING_TYPE
                )
                    .setTitleText("升级新版本安装应用需要打开未知来源权限，请去设置中开启权限")
                    .setConfirmText("是")
                    .setCancelText("取消")
                    .setConfirmClickListener { sweetAlertDialog ->
                        val uri = Uri.parse("package:$packageName")
                        val intent1 = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                        startActivityForResult(intent1, RequestCode.MainPackageInstalls)
                        sweetAlertDialog.cancel()
                    }
                    .setCancelClickListener { sweetAlertDialog -> sweetAlertDialog.cancel() }
                    .apply { setCancelable(false) }
                    .show()
            }
        } else {
            // Below Android 8 no install permission is checked, so the flow goes straight to
            // install or download.
            if (files != null) {
                openFile(files!!)
            } else {
                downLoadAPK()
            }
        }
    }


    private fun openFile(file: File) {
        Log.e("info", file.absolutePath + "------------------------------------" + file.exists())
        val uri = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW)
        // From Android 7 on, exposing a file URI to another app throws FileUriExposedException, so
        // a content URI from FileProvider is passed with a read grant instead. The authority
        // string must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Assigning flags replaces any earlier flags, so this grant is the only flag the
            // intent carries on this path.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val contentUri = FileProvider.getUriForFile(
                this,
                "com.norverex.assistant.mp.dc.fileprovider",
                file
            )
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // Older versions get the plain file URI together with a new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }
}
