/*
 * Plays one vehicle video channel in a PlayerView, either straight from a URL passed in the
 * launching intent or, when none is given, by broadcasting a video request and waiting for the
 * reply on EventBus. onCreate reads the intent extras, holds a screen-bright wake lock, registers
 * with EventBus and builds the player. onGetMessage later hands a returned ChannelData URL to that
 * same player. Lifecycle callbacks pass pause, resume, destroy, configuration and back events to
 * the player, and onDestroy undoes the wake lock and EventBus setup made in onCreate.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.dou361.ijkplayer.listener.OnShowThumbnailListener
import com.dou361.ijkplayer.widget.PlayerView
import com.githang.statusbar.StatusBarCompat
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ChannelData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean.CarThreadBean
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonitorVideoActivity : XBaseActivity<MonitorViewModel>() {
    override fun providerVMClass() = MonitorViewModel::class.java
    /**
     * Stays null until onCreate builds it, which is why every later callback checks for null
     * first.
     */
    var player: PlayerView? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Each property reads the launching intent's extra under the given key; the keys "vedioUrls"
     * and "vedioImg" must match the sender's spelling exactly.
     */
    private var mChannelId: String? by bindExtra("mChannelId")
    private var carID: Int? by bindExtra("carID")
    private var lastSendType: Int? by bindExtra("lastSendType")
    private var terminalId: String? by bindExtra("terminalId")
    private var url: String? by bindExtra("url")
    private var videoUrls: String by bindExtra("vedioUrls")
    private var videoImg: String by bindExtra("vedioImg")

    override fun startObserve() {
        // Any error message from the view model ends a visible progress dialog, and a non-null
        // message is also shown as a toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {showToastMessage(it)  }
        })
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView: View = LayoutInflater.from(this).inflate(
            R.layout.activity_vehicle_video, null
        )
        setContentView(contentView)
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG")
        // The timeout lets the lock release itself after 600000 ms, even if onDestroy never runs.
        wakeLock!!.acquire(10 * 60 * 1000L /*10 minutes*/)
        // Registration happens before any request is broadcast below, so the ChannelData reply can
        // reach onGetMessage.
        EventBus.getDefault().register(this)
        if (mChannelId != null) {
            title = "通道$mChannelId"
        }
        setToolbarVisibility(false)
        StatusBarCompat.setStatusBarColor(
            this, resources.getColor(R.color.beijingtouming), true
        );
        player = PlayerView(this, contentView)
            .setScaleType(0) //缩放类型
            .hideMenu(true) //隐藏菜单
            .forbidTouch(false) //屏蔽触摸
            .setForbidDoulbeUp(false) //屏蔽双击全屏
            .setShowSpeed(true) //是否显示即时当前速度
            .hideCenterPlayer(true) //隐藏中间播放按钮
            .hideRotation(false)
            .hideBottonBar(true)
            .hideControlPanl(false)
            .hideHideTopBar(false)
            .showThumbnail { ivThumbnail: ImageView? -> }
        mChannelId?.let {
            player!!.setTitle("通道$it")
        }

        // A non-empty URL from the intent plays at once with its thumbnail. Otherwise the stream
        // has to be requested first.
        if (!Utils.isNullAndT(videoUrls)) {
            player!!.setPlaySource(videoUrls)
                .showThumbnail(object : OnShowThumbnailListener {
                    override fun onShowThumbnail(ivThumbnail: ImageView) {
                        Glide.with(this@MonitorVideoActivity)
                            .load(videoImg)
                            .into(ivThumbnail)
                    }
                })
                .hideRotation(false)
                .hideBottonBar(false)
                .hideControlPanl(false)
                .hideHideTopBar(false)
                .startPlay() //播放器开始播放

        } else {
            ToastUtils.showToastCenter(
                this, "正在请求视频资源"
            )
            // This path needs carID, lastSendType, terminalId and mChannelId in the intent,
            // because each one is unwrapped with !!.
            setCarVideoData(
                carID!!, lastSendType!!, terminalId!!,
                mChannelId!!
            )

        }


    }

    fun setCarVideoData(
        carID: Int,
        lastSendType: Int,
        terminalID: String,
        channel: String
    ) {
        val bean = CarThreadBean()
        bean.carID = carID
        // The receiver gets the send type offset by 100 as a string; for example, 3 is sent as
        // "103".
        bean.lastSendType = (lastSendType + 100).toString()
        bean.terminalID = terminalID
        val bundle = Bundle()
        bundle.putSerializable("CarBean", bean)
        bundle.putString("channel", channel)
        bundle.putString("videoType", "0")
        val intent = Intent()
        intent.putExtras(bundle)
        // The intent names only an action, so any receiver registered for it gets the request. The
        // answer is expected back as a ChannelData event.
        intent.action = "com.gmcx.CarManagementCommon.action.requestVideo"
        sendBroadcast(intent)
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the player can be used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mChannelData: ChannelData) {
        // An empty or missing URL in the reply is reported as the video terminal being offline.
        if (Utils.isNullAndT(mChannelData.url)) {
            ToastUtils.showToastCenter(this, "视频终端不在线")
        }else{
            if (player!=null){
                player!!.setPlaySource(mChannelData.url).startPlay();
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) player!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (player != null) player!!.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player != null) player!!.onDestroy()
        // The isHeld check is needed because the timed lock may already have released itself, and
        // releasing a lock that isn't held throws.
        wakeLock?.let { if (it.isHeld) it.release() }
        // Matches the register call in onCreate, so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (player != null) player!!.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) return
    }

    override fun onBackPressed() {
        // The player handles the back press first; when it returns true, the activity stays open.
        if (player != null && player!!.onBackPressed()) return
        super.onBackPressed()
    }


}
