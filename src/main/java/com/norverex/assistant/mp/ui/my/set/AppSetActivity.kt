/*
 * Shows the settings screen. It covers the cache size and clearing it, three switches for push,
 * sound and vibration, sign-out, account cancellation, and links to the password and feedback
 * screens. The sound and vibration switches save their value in UserPreference under the SET keys,
 * then pass the current pair to setSoundAndVibrate, which applies it to notifications. The push
 * switch turns JPush on or off and forces both other switches and their saved values to follow it.
 * Sign-out and a successful cancellation both run cleanLoginCache, open LoginActivity, remove the
 * other activities and close this one. Cancellation is the only action that goes through the view
 * model; its result arrives in the startObserve observers.
 */
package com.norverex.assistant.mp.ui.my.set

import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import ch.ielse.view.SwitchView
import ch.ielse.view.SwitchView.OnStateChangedListener

import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserControlCenter
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.UserMenu
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.SocketService
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.XiaoBingDataCleanManagerUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.RiseNumberTextView
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog

import org.jetbrains.anko.startActivity

class AppSetActivity : XBaseActivity<MyFragViewModel>() {
    override fun startObserve() {
        // On this screen only the cancellation request sends a request that mInsert answers. Login
        // state is wiped before LoginActivity starts, so the new screen sees no saved token or
        // user.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")

            cleanLoginCache(this)

            startActivity<LoginActivity>()
            // Every other activity, except the one named by LoginActivity's simple class name, is
            // removed, so Back cannot return to a signed-in screen.
            myApplication.removeAllOtherActivity(LoginActivity::class.java.simpleName)

            finish()
        }


        // Hides the progress dialog shown with the cancellation request; a null message closes it
        // without a toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Key names for the two booleans stored with UserPreference; the push switch writes both at
     * once.
     */
    object SET {
        const val Vibrate = "Vibrate"// 震动
        const val Sound = "Sound" // 声音
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set)

        setTitle("设置")

        // The label starts with the size text that getCacheSise returns when the screen opens.
        findViewById<RiseNumberTextView>(R.id.textview_cache).setText(XiaoBingDataCleanManagerUtils.getInstance()
            .getCacheSise(this@AppSetActivity))

        //点击清空应用缓存
        findViewById<LinearLayout>(R.id.linearLayout_clean_cache).setOnClickListener {
            // A tap that fastClick(2) rejects does nothing.
            if (!fastClick(2)) {
                return@setOnClickListener
            }
            val textviewCache = findViewById<RiseNumberTextView>(R.id.textview_cache)
            // Clearing is skipped, with no toast, when the label already reads "0k" or "0 k".
            if (!textviewCache.text.toString().equals("0k")&&!textviewCache.text.toString().equals("0 k")){
                XiaoBingDataCleanManagerUtils.getInstance().clearAllCache(this);
                // The label counts from 1000 down to 0 over 500 ms, and the success toast waits
                // for setOnEnd, so it appears after the animation.
                textviewCache.withNumber(1000f, 0f).setDuration(500).start()
                textviewCache.setOnEnd {
                    Toast.makeText(this@AppSetActivity, "清除成功", Toast.LENGTH_SHORT).show()
                }
            }

        }

        // The sound switch saves its own new value first, then pairs it with the saved vibration
        // value.
        findViewById<SwitchView>(R.id.sv_sy).setOnStateChangedListener(object : OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                view!!.isOpened = true
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Sound, true)
                // Sound and vibration are always applied as a pair, so the stored vibrate setting
                // is read back to keep it unchanged (on until first stored, as the switch shows).
                if (UserPreference.getSettingBoolean2(this@AppSetActivity, SET.Vibrate)) {
                    setSoundAndVibrate(true, true)
                } else {
                    setSoundAndVibrate(true, false)
                }
            }

            override fun toggleToOff(view: SwitchView?) {
                view!!.isOpened = false
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Sound, false)
                if (UserPreference.getSettingBoolean2(this@AppSetActivity, SET.Vibrate)) {
                    setSoundAndVibrate(false, true)
                } else {
                    setSoundAndVibrate(false, false)
                }
            }
        })

        // Mirrors the sound switch with the roles swapped: the saved Sound value is read back and
        // passed as the first argument.
        findViewById<SwitchView>(R.id.app_set_switch_zhengdong).setOnStateChangedListener(object :  OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                view!!.setOpened(true)
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Vibrate, true)
                if (UserPreference.getSettingBoolean2(this@AppSetActivity, SET.Sound)) {
                    setSoundAndVibrate(true, true)
                } else {
                    setSoundAndVibrate(false, true)
                }
            }

            override fun toggleToOff(view: SwitchView?) {
                view!!.setOpened(false)
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Vibrate, false)
                if (UserPreference.getSettingBoolean2(this@AppSetActivity, SET.Sound)) {
                    setSoundAndVibrate(true, false)
                } else {
                    setSoundAndVibrate(false, false)
                }
            }

        })
        // While JPush is stopped, all three switches show off, whatever is saved. Otherwise sound
        // and vibration are switched on only when their saved value is true; when it is false, the
        // layout's own state is left as it is.
        if (JPushInterface.isPushStopped(applicationContext)) {
            findViewById<SwitchView>(R.id.sv_xxtx).isOpened = false
            findViewById<SwitchView>(R.id.sv_sy).isOpened = false// 设置成关闭状态
            findViewById<SwitchView>(R.id.app_set_switch_zhengdong).isOpened = false// 设置成关闭状态
        } else {
            findViewById<SwitchView>(R.id.sv_xxtx).isOpened = true//设置为开启状态
            if (UserPreference.getSettingBoolean2(this@AppSetActivity, SET.Vibrate)) {
                findViewById<SwitchView>(R.id.app_set_switch_zhengdong).isOpened = true
            }
            if (UserPreference.getSettingBoolean2(this@AppSetActivity, SET.Sound)) {
                findViewById<SwitchView>(R.id.sv_sy).isOpened = true
            }
        }
        // The push switch overrides both detailed settings. For example, with sound off and
        // vibration on, turning push off and then on again leaves both saved as true and applies
        // (true, true).
        findViewById<SwitchView>(R.id.sv_xxtx).setOnStateChangedListener(object :
           OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                JPushInterface.resumePush(applicationContext)
                findViewById<SwitchView>(R.id.sv_sy).setOpened(true)
                findViewById<SwitchView>(R.id.app_set_switch_zhengdong).setOpened(true)

                view!!.setOpened(true)
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Vibrate, true)
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Sound, true)
                setSoundAndVibrate(true,true)
            }

            override fun toggleToOff(view: SwitchView?) {
                JPushInterface.stopPush(applicationContext)
                findViewById<SwitchView>(R.id.sv_sy).setOpened(false)
                findViewById<SwitchView>(R.id.app_set_switch_zhengdong).setOpened(false)

                view!!.setOpened(false)
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Vibrate, false)
                UserPreference.setSettingBoolean(this@AppSetActivity, SET.Sound, false)
                setSoundAndVibrate(false,false)
            }

        })


        // Sign-out is local only: no request is sent, unlike cancellation below.
        findViewById<Button>(R.id.set_login_out).setOnClickListener {
            CancelllationDialog.showDialog(this, "确定退出登录?", object : CancelllationDialog.DialogCallBack {
                override fun onSubmitClick(dialog: Dialog) {
                    cleanLoginCache(this@AppSetActivity)
                    startActivity<LoginActivity>()
                    dialog.dismiss()
                    myApplication.removeAllOtherActivity(LoginActivity::class.java.simpleName)
                    finish()
                }
            })
        }

        // Cancelling the account needs two confirmations; only the second dialog's submit sends
        // the request.
        findViewById<TextView>(R.id.set_cancellation).setOnClickListener {
            CancelllationDialog.showDialog(this, "确定注销账号?", object : CancelllationDialog.DialogCallBack {
                override fun onSubmitClick(dialog: Dialog) {
                    dialog.dismiss()
                    CancelllationDialog.showDialog(this@AppSetActivity, "请再次确认", object : CancelllationDialog.DialogCallBack {
                        override fun onSubmitClick(dialog: Dialog) {
                            // 访问注销
                            dialog.dismiss()
                            // The progress dialog stays up until mInsert or errMsg delivers a
                            // result.
                            mViewModel.checkProcessUserCancel()
                            showProgressDialog()
                        }
                    })
                }
            })

        }

        findViewById<LinearLayout>(R.id.linearLayout_xgmm).setOnClickListener {
            startActivity<PasswordUpdateActivity>()
        }

        findViewById<LinearLayout>(R.id.linearLayout_yhfk).setOnClickListener {
            startActivity<UserFeedbackActivity>()
        }
    }

    /**
     * Below API 26 sound and vibration come from JPush builder defaults; from 26 on they are set on
     * a channel of their own for each pair of settings, since a channel keeps what it was created with.
     */
    private fun setSoundAndVibrate(isOpenSound: Boolean, isOpenVibrate: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val groupId = "MyGroupId"
            val groupName = "自定义通知组"
            // The channel group is created again on every toggle, with the same id each time.
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(groupId, groupName)
            )
            // The id encodes both flags, so there are four possible channels; for example, sound
            // on and vibration off gives "MyChannelId_true_false".
            val channelId = "MyChannelId_${isOpenSound}_$isOpenVibrate"
            // The channels of the other settings go, so the group holds only the one in effect.
            notificationManager.notificationChannels.filter { it.group == groupId && it.id != channelId }
                .forEach { notificationManager.deleteNotificationChannel(it.id) }
            val channelName = "自定义通知"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.group = groupId
            channel.enableLights(true)
            channel.enableVibration(isOpenVibrate)
            // With sound on, the channel keeps the default sound it was created with; only the off
            // case clears it.
            if (!isOpenSound) channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        } else {
            // The builder replaces the JPush default for later pushes, with the app icon in the
            // status bar.
            val builder = BasicPushNotificationBuilder(this)
            builder.statusBarDrawable = R.mipmap.ic_luyun_app
            //设置声音、震动 api 小于26 设置后就立即生效了哦
            if (isOpenVibrate && !isOpenSound) {
                builder.notificationDefaults = Notification.DEFAULT_VIBRATE //只设置震动
            } else if (isOpenSound && !isOpenVibrate) {
                builder.notificationDefaults = Notification.DEFAULT_SOUND //只设置声音
            } else if (isOpenSound && isOpenVibrate) {
                builder.notificationDefaults = Notification.DEFAULT_ALL // 声音和震动都设置
            } else builder.notificationDefaults = Notification.DEFAULT_LIGHTS // 呼吸灯
            JPushInterface.setDefaultPushNotificationBuilder(builder)
        }
    }

    /**
     * Tells the base class which view model class to create for mViewModel.
     */
    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
    /**
     * cleanLoginCache is shared by the sign-out dialog and the cancellation observer, and takes
     * any Context.
     */
    companion object {

        //清除 登陆缓存
        fun cleanLoginCache(activity: Context) {
            // 清除登陆缓存
            MateApplication.saveUserToken(UserToken())
            // Together with the token just above, the user info, menu and plate data are
            // overwritten with newly constructed objects rather than removed.
            MateApplication.saveUserInfo(UserInfo())
            MateApplication.saveUserMenu(UserMenu())
            MateApplication.saveUserChepai(SecurityChepaiBean())
            UserControlCenter.vehicleGpsSet = null
            // The whole "user_prefer" file is cleared, not just selected keys; apply writes it in
            // the background.
            val editor = activity.getSharedPreferences("user_prefer", Context.MODE_PRIVATE).edit()
            editor.clear()
            editor.apply()

            CacheDataUtilsKotlin.clearCache()
            CacheDataUtils.mapCacheData.clear()
            // The JPush alias and tags are removed, each with sequence number 1, so pushes sent to
            // this user's alias or tags stop reaching the device.
            JPushInterface.deleteAlias(activity, 1)
            JPushInterface.cleanTags(activity, 1)


            // The socket service is stopped last, after all stored user data has been reset.
            activity.stopService(Intent(activity, SocketService::class.java))

        }

    }
}
