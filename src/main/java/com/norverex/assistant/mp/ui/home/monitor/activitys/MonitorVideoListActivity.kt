/*
 * Hosts two monitoring tabs for one vehicle, a behavior list and a real-time view, and swaps them
 * into a single container when the radio buttons are tapped. onCreate reads the vehicle extras,
 * keeps the screen bright with a wake lock, starts the push service and shows the first tab, which
 * the type extra selects. createFragment builds each tab with the same vehicle values and stores
 * it in mfragment, and onActivityResult later forwards results to that fragment. The wake lock is
 * acquired again in onResume and released in onPause and onBackPressed.
 */
package com.norverex.assistant.mp.ui.home.monitor.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.RadioButton
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorBehaviorFragment
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorRealTimeFragment
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.DemoCXPushService
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.FragmentUtils

class MonitorVideoListActivity : XBaseActivity<MonitorViewModel>() {
    /**
     * Read from the launching intent's extras; all three are passed unchanged to whichever tab
     * fragment is created.
     */
    private val vehicleId: String? by bindExtra("vehicleId")
    private val vehicleNo: String? by bindExtra("vehicleNo")
    private val vehicleNum: String? by bindExtra("vehicleNum")
    /**
     * Only the value "monitor" opens the real-time tab first; null or any other value opens the
     * behavior tab.
     */
    private var type: String? by bindExtra("type")
    private lateinit var fragmentUtils: FragmentUtils
    /**
     * Holds the most recently created tab; every button tap replaces it with a new instance, and
     * it receives the forwarded activity results.
     */
    var mfragment: BaseFragment? = null

    /**
     * 保持屏幕常亮
     */
    private var wakeLock: PowerManager.WakeLock? = null
    override fun startObserve() {
        mViewModel
    }
    override fun providerVMClass(): Class<MonitorViewModel>? {
        return MonitorViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_vidio_list)
        //声明WakeLock对象
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG")
        // The lock is not reference counted, so the extra acquire in onResume does not stack, and
        // a single release turns the lock off.
        wakeLock!!.setReferenceCounted(false)
        // This is a timed acquire: if the lock is never released, it lapses after 600,000 ms (10 ×
        // 60 × 1000).
        wakeLock!!.acquire(10 * 60 * 1000L /*10 minutes*/)
        title = "视频监控"
        startService(Intent(this, DemoCXPushService::class.java))
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        // Each tap builds a new fragment instance instead of reusing the earlier one, so the tab
        // starts again from its default fields.
        findViewById<RadioButton>(R.id.rb_xwbj).setOnClickListener { v: View -> switchFragment(createFragment(v)) }
        findViewById<RadioButton>(R.id.rb_ssjk).setOnClickListener { v: View -> switchFragment(createFragment(v)) }
        if (type == null || type != "monitor") {
            switchFragment(createFragment(findViewById<RadioButton>(R.id.rb_xwbj)))
        } else {
            // Setting checked only updates the radio group and does not fire the click listener,
            // so the fragment is shown by the explicit switch on the next line.
            findViewById<RadioButton>(R.id.rb_ssjk).isChecked = true
            switchFragment(createFragment(findViewById<RadioButton>(R.id.rb_ssjk)))
        }
    }

    /**
     * @param view
     * @return 根据点击的按钮创建对应的 fragment
     */
    private fun createFragment(view: View): BaseFragment {
        // Any view other than rb_xwbj, rb_ssjk included, produces the real-time fragment.
        mfragment = if (view == findViewById<View>(R.id.rb_xwbj)) {
            var fragment = MonitorBehaviorFragment()
            fragment.setBundleData(vehicleId, vehicleNo, vehicleNum)
            fragment
        } else {
            var fragment = MonitorRealTimeFragment()
            fragment.setBundleData(vehicleId, vehicleNo, vehicleNum)
            fragment
        }
        return mfragment!!
    }

    /**
     * @param fragment
     * fragment 切换
     */
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            // The class simple name is passed as the tag, so the two tabs are tagged
            // MonitorBehaviorFragment and MonitorRealTimeFragment.
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the 10-minute timeout each time the screen returns to the foreground, and pairs
        // with the release in onPause.
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
    }

    override fun onPause() {
        super.onPause()
        wakeLock?.release()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Released here when leaving with Back; every exit also releases it in onPause.
        wakeLock?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the current tab, so the behavior tab can handle the vehicle (153)
        // and driver (27) picker results.
        mfragment?.onActivityResult(requestCode, resultCode, data)
    }

}
