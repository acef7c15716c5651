package com.norverex.assistant.mp.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.web.WebviewModeListener

import io.dcloud.EntryProxy
import io.dcloud.common.DHInterface.ISysEventListener
import io.dcloud.feature.internal.sdk.SDK

/**
 * Shows the H5 page named by the "url" extra (ActivityUtils.startWebViewActivity2) in the DCloud
 * engine's WEBVIEW mode. WebviewModeListener creates the web view, gives it the "appSdk" bridge
 * (user name, token, id, type) and, through finishResultActivity, hands a picked record back to
 * the caller as JSON under [STRINGDATA]; the car list is opened with [SELECT_CAR_REQUESTCODE].
 */
class WebViewActivity : BaseActivity() {

    private var mEntryProxy: EntryProxy? = null
    private lateinit var wm: WebviewModeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ActionBar>(R.id.lay_title).visibility = View.GONE
        if (mEntryProxy == null) {
            val fl = FrameLayout(this)
            wm = WebviewModeListener(this, fl, intent.getStringExtra(ActivityUtils.KEY_ACTIVITY_URL))
            mEntryProxy = EntryProxy.init(this, wm)
            mEntryProxy!!.onCreate(savedInstanceState, SDK.IntegratedMode.WEBVIEW, null)
            setContentView(fl)
        }
    }

    /**
     * Back goes back inside the uni-app page stack rather than closing the screen.
     */
    override fun onBackPressed() {
        wm.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        mEntryProxy!!.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        mEntryProxy!!.onResume(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mEntryProxy!!.onNewIntent(this, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        mEntryProxy!!.onStop(this)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val aResult = mEntryProxy!!.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, arrayOf(keyCode, event))
        return if (!aResult) super.onKeyUp(keyCode, event) else aResult
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        mEntryProxy?.onConfigurationChanged(this, resources.configuration.orientation)
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mEntryProxy!!.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, arrayOf(requestCode, resultCode, data))
    }

    companion object {
        /** Extra under which a page hands its result (a JSON string) back to the caller. */
        const val STRINGDATA = "stringData"

        /** Request code of the H5 car list (pages/index/carList). */
        const val SELECT_CAR_REQUESTCODE = 1001
    }
}
