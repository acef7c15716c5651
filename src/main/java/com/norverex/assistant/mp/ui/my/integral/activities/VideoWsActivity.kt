/*
 * Plays the video of one channel in a WebView. The video URL and channel id come from intent
 * extras. The URL is passed to a bundled HTML page, which does the playback, while view-model
 * errors are shown as toasts.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.net.Uri
import android.os.Bundle

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_video_ws.*

class VideoWsActivity : XBaseActivity<MyFragViewModel>() {
    private val vedioUrls by bindExtra<String>("vedioUrls")
    private val mChannelId by bindExtra<String>("mChannelId")

    override fun startObserve() {
        // Every emission closes the progress dialog, and a toast is shown only for non-null
        // messages.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null)
                showToastMessage(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_ws)
        initView()
        initData()
    }

    private fun initView() {
        setTitle("通道$mChannelId")
            var  webSettings = webview.settings;
        webSettings.javaScriptEnabled = true;//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        // File and content access let the page, which is loaded from the app assets, reach local
        // resources.
        webSettings.allowFileAccess = true;
        webSettings.allowContentAccess = true
        // The stream address is URL-encoded so it survives as the single url query parameter of
        // the asset page.
        webview.loadUrl("file:///android_asset/flv2.html?url=${Uri.encode(vedioUrls)}")

    }

    private fun initData() {

    }

    override fun providerVMClass(): Class<MyFragViewModel> {
        return MyFragViewModel::class.java
    }

}
