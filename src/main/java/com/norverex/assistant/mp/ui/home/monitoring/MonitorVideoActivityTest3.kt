/*
 * Plays a video in a full-screen player view, taking its URL either from the intent extras or from
 * a request made through the view model's realTimeVideoUrl call. onCreate acquires a screen wake
 * lock, registers with EventBus, builds the player and then chooses between these two paths.
 * startObserve feeds the view model's URL map into the player and shows any error message. The
 * lifecycle callbacks forward pause, resume and destroy to the player. onDestroy also releases the
 * wake lock and unregisters from EventBus.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.os.Bundle
import android.os.PowerManager
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView
import com.githang.statusbar.StatusBarCompat
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ChannelData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonitorVideoActivityTest3 : XBaseActivity<MonitorViewModel>() {

    private val mChannelId by bindExtra<String>("mChannelId")
    private val terminalId by bindExtra<String>("terminalId")
    private var videoUrls by bindExtra<String>("vedioUrls")
    private val videoImg by bindExtra<String>("vedioImg")

    /**
     * This is assigned in onCreate. The lifecycle overrides and the URL observer all call it, so
     * it must be built before they run.
     */
    lateinit var exoPlayerManager: ExoUserPlayer
    private var wakeLock: PowerManager.WakeLock? = null

    override fun startObserve() {
        mViewModel.run {
            mRealTimeVideoUrl.observe(this@MonitorVideoActivityTest3) {
                if (it.isEmpty()) {
                    showToastMessage("暂无资源")
                    return@observe
                }
                // Each entry replaces the previous URI and restarts the player. A null value stops
                // the loop: for {a: url1, b: null}, url1 is started first and then the toast
                // shows.
                for (key in it.keys) {
                    val entryValue = it[key]
                    if (Utils.isNull(entryValue)) {
                        showToastMessage("暂无资源")
                        return@observe
                    }
                    exoPlayerManager.setPlayUri(entryValue!!)
                    exoPlayerManager.startPlayer()
                }
            }
            // The progress dialog is dismissed even when the message is null.
            errMsg.observe(this@MonitorVideoActivityTest3) {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            }
        }
    }

    override fun providerVMClass() = MonitorViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen-bright wake lock is acquired with a 10 × 60 × 1000 = 600,000 ms timeout. It
        // therefore lapses after ten minutes even if onDestroy never runs.
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        //常亮锁
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG")
        // 持续长亮
        wakeLock!!.acquire(10 * 60 * 1000L)
        EventBus.getDefault().register(this)
        if (mChannelId != null) {
            title = "通道" + mChannelId
        }
        setToolbarVisibility(false)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.beijingtouming), true)
        setContentView(R.layout.activity_exo_player)
        // This must come after setContentView, because findViewById needs the inflated layout to
        // locate the player view.
        exoPlayerManager = VideoPlayerManager.Builder(
            0, findViewById<VideoPlayerView>(R.id.exo_play_context_id)
        ).create()
        // Extra-supplied URLs play at once; otherwise playback waits for the view model's
        // mRealTimeVideoUrl to deliver a map.
        if (!Utils.isNullAndT(videoUrls)) {
            title = "行为报警"
            //视频数据
            exoPlayerManager.setPlayUri(videoUrls!!)
            exoPlayerManager.videoPlayerView.setTitle(
                "行为报警"
            )
            exoPlayerManager.startPlayer()
        } else {
            ToastUtils.showToastCenter(this@MonitorVideoActivityTest3, "正在请求视频资源")
            if (mChannelId != null) exoPlayerManager.videoPlayerView.setTitle("通道" + mChannelId)
            mViewModel.realTimeVideoUrl(terminalId, mChannelId, "0")
        }
    }


    override fun onPause() {
        super.onPause()
        exoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerManager.onDestroy()
        // The isHeld check avoids releasing a lock whose ten-minute timeout has already expired.
        wakeLock?.let { if (it.isHeld) it.release() }

        EventBus.getDefault().unregister(this)
    }

    /**
     * If the url fails the Utils.isNullAndT check, the event's message is shown and the screen is
     * closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mChannelData: ChannelData) {
        if (Utils.isNullAndT(mChannelData.url)) {
            ToastUtils.showToastCenter(this@MonitorVideoActivityTest3, mChannelData.msg)

            finish()
        }
    }
}
