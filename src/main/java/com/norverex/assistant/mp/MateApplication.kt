/*
 * Sets up the app process at startup: multidex, the image loader, crash capture, the API host and,
 * after the first launch, crash reporting. It keeps a list of open activities, which other code
 * adds to and removes from, so that groups of them can be finished together. It also creates
 * notification channels and builds the background-running notification, using one flag so that
 * channel is created only once. The companion object exposes the running instance and a static
 * Context, both set in onCreate, plus read-through accessors over UserControlCenter for token,
 * user, plate and menu data.
 */
package com.norverex.assistant.mp

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.multidex.MultiDex
import com.coorchice.library.ImageEngine
import com.norverex.assistant.mp.data.UserControlCenter
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.UserMenu
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.util.CrashHandler
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.SuperTextViewGlideEngine
import com.tencent.bugly.crashreport.CrashReport
import io.dcloud.application.DCloudApplication
import java.util.LinkedList
import kotlin.properties.Delegates

class MateApplication : DCloudApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing multidex here, before onCreate, lets classes from secondary dex files load
        // during the rest of startup.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Both statics are assigned before any other setup so that code run by the following
        // initializers can already reach the application.
        mMateApplicationInstance = this
        CONTEXT = this

        // 初始化 图片框架
        ImageEngine.install(
            SuperTextViewGlideEngine(
                this
            )
        )


        //程序异常捕捉类
        CrashHandler.instance.init(this)


        //设置请求域名地址：正式包固定地址，调试包可使用本地保存的地址
        if (!Utils.isApkInDebug(this)) {
            // Release builds always use this fixed host. Debug builds switch only when the saved
            // next_app_url is neither null nor empty; otherwise the API keeps its existing
            // BASE_URL_MIDDLE.
            LuYunServiceApi.BASE_URL_MIDDLE = "api.transport.example"
        } else {
            if (UserPreferenceLogin.getSettingString(this, "next_app_url") != null
                && UserPreferenceLogin.getSettingString(this, "next_app_url") != ""
            ) {
                LuYunServiceApi.BASE_URL_MIDDLE =
                    UserPreferenceLogin.getSettingString(this, "next_app_url")
                // The debug override points both the API host and the socket address at the same
                // saved value.
                webSocketUrl = LuYunServiceApi.BASE_URL_MIDDLE
            }
        }


        // Crash reporting starts only once the not_first_in flag has been stored, so a first
        // launch runs without it.
        if (UserPreferenceLogin.getSettingBoolean(this, "not_first_in")) {
            // 不是第一次进入软件
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        }

    }


    /**
     * Holds strong references, so each activity must call removeActivity when it is destroyed or
     * it stays listed.
     */
    val mActivityList = LinkedList<Activity>()

    //用于添加activity
    fun addActivity(activity: Activity) {
        mActivityList.add(activity)
    }

    //用于移除Activity
    fun removeActivity(activity: Activity) {
        mActivityList.remove(activity)
    }

    /**
     * Finishes every tracked activity but leaves them in the list until removeActivity is called
     * for each.
     */
    fun removeAllActivity() {
        for (activity in mActivityList) {
            activity.finish()
        }
    }

    /**
     * Finishes and untracks every tracked activity whose simple class name differs from tag.
     */
    fun removeAllOtherActivity(tag: String) {
        val iterator = mActivityList.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (activity != null && activity.javaClass.simpleName != tag) {
                activity.finish()
                // Removing through the iterator keeps the loop valid while the list changes.
                iterator.remove()
            }
        }
    }

    /**
     * Only the first activity whose simple class name matches is finished. The break is required
     * because removing from the list inside a for-each loop would make the next iteration throw
     * ConcurrentModificationException.
     */
    fun removeTargetActivity(tag: String) {
        for (activity in mActivityList) {
            if (activity != null && activity.javaClass.simpleName == tag) {
                activity.finish()
                mActivityList.remove(activity)
                break
            }
        }
    }

    //Notification
    private var notificationManager: NotificationManager? = null
    /**
     * Set after buildNotificationMain creates its channel so later calls skip creating it again.
     */
    var isCreateChannel: Boolean = false
    private val NOTIFICATION_CHANNEL_NAME = "BackgroundLocation"

    /**
     * Channels exist only from Android O, so older devices get none. Two channels are made: chat
     * at high importance and subscribe at default importance.
     */
    fun initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "提示消息", NotificationManager.IMPORTANCE_HIGH)
            createNotificationChannel("subscribe", "订阅消息", NotificationManager.IMPORTANCE_DEFAULT)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelID: String, channelNAME: String, level: Int) {
        val channel = NotificationChannel(channelID, channelNAME, level)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    fun buildNotificationMain(): Notification {
        // 获取状Notification实例
        val notifyBuilder: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            }
            // Using the package name as the channel ID gives the background notification a single
            // app-wide channel.
            val channelId = packageName
            if (!isCreateChannel) {
                val notificationChannel =
                    NotificationChannel(
                        channelId, NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                notificationChannel.enableLights(false)//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                notificationChannel.lightColor = Color.BLUE
                notificationChannel.setShowBadge(true)//是否显示角标
                notificationManager!!.createNotificationChannel(notificationChannel)
                isCreateChannel = true
            }
            notifyBuilder =
                Notification.Builder(applicationContext, channelId)
        } else {
            notifyBuilder = Notification.Builder(applicationContext)
        }
        notifyBuilder
            .setContentTitle(getString(R.string.app_name))
            .setContentText("正在后台运行")
            .setWhen(System.currentTimeMillis())
        // From Jelly Bean on, build() creates the notification; older versions read the builder's
        // notification property instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return notifyBuilder.build()
        }
        return notifyBuilder.notification
    }


    companion object {
        var mMateApplicationInstance: MateApplication? = null
        /**
         * The notNull delegate throws IllegalStateException if CONTEXT is read before onCreate
         * assigns it.
         */
        var CONTEXT: Context by Delegates.notNull()
        var context: Context? = null
        //服务器ip->端口
        var webSocketUrl = "203.0.113.10:15910"
        var userName =
            "gps_account"


        /**
         * Computed once, when the companion object is first initialized.
         */
        var bind_gpsUserPassword: String = Utils.encryption("YOUR_GPS_PASSWORD")


        /** userToken 用户信息管理  */
        val userToken: UserToken
            get() = UserControlCenter.userToken as UserToken

        fun saveUserToken(useToken: UserToken) {
            UserControlCenter.saveUserToken(useToken)
        }

        /** userInfo 用户信息管理  */
        val userInfo: UserInfo
            get() {
                // The fallback object is created on each call and never saved, so changes to it
                // are lost unless it is passed to saveUserInfo.
                var userInfo = UserControlCenter.userInfo
                if (userInfo == null) {
                    userInfo = UserInfo()
                }
                return userInfo
            } //为null就崩溃！所以要给个

        fun saveUserInfo(userInfo: UserInfo) {
            UserControlCenter.saveUserInfo(userInfo)
        }

        /**所选中的车牌  */
        fun saveUserChepai(userChepai: SecurityChepaiBean) {
            UserControlCenter.saveUserChepai(userChepai)
        }

        val userChepai: SecurityChepaiBean
            get() {
                // A missing plate yields an empty SecurityChepaiBean, so every vehicle and trailer
                // property below reads fields from a blank object instead of failing.
                var userChepai = UserControlCenter.userChepai
                if (userChepai == null) {
                    userChepai = SecurityChepaiBean()
                }
                return userChepai
            }

        //车辆信息
        val vehicleId: String
            get() = userChepai.vehicleId
        val vehicleNo: String
            get() = userChepai.vehicleNo
        val vehicleNumName: String
            get() = userChepai.vehicleNum.toString() + ""
        val trailerId: String?
            get() = userChepai.carId
        val trailerNo: String?
            get() = userChepai.carNo
        val trailerNumName: String?
            get() = userChepai.carNumName

        val deptId: String?
            get() = userInfo.deptId
        val deptName: String?
            get() = userInfo.deptName
        val roleName: String?
            get() = userInfo.roleName
        /**
         * Unlike userInfo, userToken has no fallback: its cast throws when UserControlCenter holds
         * no token. A token must be saved before roleId or any other token-derived property is
         * read.
         */
        val roleId: String
            //角色ID
            get() = userToken.role_id
        /**
         * Joins type and value with one space, e.g. type T and value x give "T x". A null field
         * appears as the text null.
         */
        val token: String?
            //用户TOKEN
            get() = userToken.token_type + " " + userToken.access_token
        var tenantId: String?
            get() = userToken.tenant_id
            set(value) {
                // Changes the token object that UserControlCenter returned without calling
                // saveUserToken.
                userToken.tenant_id = value
            }
        val userId: String
            get() = userToken.user_id
        /**
         * Returns an empty string in place of a null nickname.
         */
        val nickName: String?
            get() = if (userToken.nick_name != null) userToken.nick_name else ""
        val UUId: String
            get() = userToken.uu_id
        val roleType: String?
            get() = userInfo.roleType

        fun saveUserMenu(userMenu: UserMenu) {
            UserControlCenter.saveUserMenu(userMenu)
        }

        /**
         * 菜单权限
         */
        val userMenu: UserMenu
            get() {
                var userMenu = UserControlCenter.userMenu
                if (userMenu == null) {
                    userMenu = UserMenu()
                }
                return userMenu
            }

        /**
         * 重设菜单权限值，为空
         */
        fun setUserMenuNull() {
            // Replaces the menu with an empty UserMenu rather than null, so the userMenu getter
            // returns this blank object afterwards.
            UserControlCenter.userMenu = UserMenu()
        }


        val userType: Int
            get() = UserControlCenter.getUserType()

        //获取设备唯一标识
        val IMEIcode: String
            get() = Utils.getUniquePsuedoID()

        /**
         * 获取头像
         */
        val headPortrait: String?
            get() = userToken.avatar


        /**
         * 保存车辆GPS设置
         *
         * @param vehicleGps
         */
        fun saveVehicleGps(vehicleGps: Set<String>?) {
            // Accepts null, which is passed on unchanged to UserControlCenter.
            UserControlCenter.saveVehicleGpsSet(vehicleGps)
        }

        /**
         * May be null when no GPS settings are stored, so callers must handle a missing set.
         */
        val vehicleGps: Set<String>?
            /**从本地获取设置
             */
            get() = UserControlCenter.vehicleGpsSet
    }
}
