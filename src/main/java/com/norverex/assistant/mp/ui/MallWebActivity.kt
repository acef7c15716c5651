/*
 * Hosts a webview engine from the io.dcloud SDK inside a plain FrameLayout. onCreate hides the
 * title bar, then initWebView builds the load listener wm and the EntryProxy and makes the frame
 * the content view; onCoreInitEnd later creates the webview. Lifecycle, menu, key, configuration
 * and activity-result events are handed to the proxy, so initWebView must run before any of them,
 * since most forward through mEntryProxy!!.
 */
package com.norverex.assistant.mp.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.FrameLayout

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.web.MallWebviewModeListener

import io.dcloud.EntryProxy
import io.dcloud.common.DHInterface.ISysEventListener
import io.dcloud.common.DHInterface.IWebview
import io.dcloud.feature.internal.sdk.SDK

import kotlin.properties.Delegates

class MallWebActivity : BaseActivity() {

    private var mEntryProxy: EntryProxy? = null

    //注意，请使用var定义webView
    var webview: IWebview by Delegates.notNull<IWebview>()
    /**
     * Set in initWebView; onKeyDown reads its isLoadEnd flag to block keys while the page loads.
     */
    private lateinit var wm: MallWebviewModeListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ActionBar>(R.id.lay_title).visibility = View.GONE
        initWebView(savedInstanceState)
        initView()
        initData()
    }

    private fun initWebView(savedInstanceState: Bundle?) {
        // The guard keeps a second proxy and frame from being built on this instance.
        if (mEntryProxy == null) {
            //创建默认的覆盖层
            val fl = FrameLayout(this)
            //主要检测Webview模型是否运行完成
            wm = MallWebviewModeListener(this, fl)
            //初始化基础类
            mEntryProxy = EntryProxy.init(this, wm)
            //开始执行onCreate
            mEntryProxy!!.onCreate(savedInstanceState, SDK.IntegratedMode.WEBVIEW, null)
            setContentView(fl)
        }
    }

    fun onCoreInitEnd() {
        // The callback's type decides visibility: -1 hides the main view of the webview it is
        // passed, 1 shows the stored webview's, any other type is ignored, and the lambda returns
        // null each time.
        webview = SDK.createWebview(this, "https://www.baidu.com", "test1") { type, pWebview ->
            when (type) {
                -1 -> (pWebview as IWebview).obtainFrameView().obtainMainView()
                    .setVisibility(View.INVISIBLE)
                1 -> webview.obtainFrameView().obtainMainView()
                    .setVisibility(View.VISIBLE)
            }
            null
        }
    }


    //回调分发，请勿修改
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return mEntryProxy!!.onActivityExecute(this, ISysEventListener.SysEventType.onCreateOptionMenu,menu);
    }


    //回调分发，请勿修改
    override fun onPause() {
        super.onPause()
        mEntryProxy!!.onPause(this)
    }

    //回调分发，请勿修改
    override fun onResume() {
        super.onResume()
        mEntryProxy!!.onResume(this)
    }

    //回调分发，请勿修改
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only flags exactly equal to these three combined count as exit; any extra or missing
        // flag sends the intent on to the engine.
        val isExit =
            intent.flags == (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        if (!isExit) mEntryProxy!!.onNewIntent(this, intent)
    }

    //回调分发，请勿修改
    override fun onDestroy() {
        super.onDestroy()
        //关闭进程服务
        mEntryProxy!!.onStop(this)
    }

    //按back按键,要加载完页面才能按返回
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        LogUtils.d("onKeyDown() = wm.isLoadEnd = ${wm.isLoadEnd}")
        // Until loading ends, every key down, back included, is consumed without reaching the
        // engine or the default handler.
        if(!wm.isLoadEnd )
        {
            return true
        }
        // The engine's answer; false falls back to the default handling.
        val aResult =  mEntryProxy!!.onActivityExecute(this,  ISysEventListener.SysEventType.onKeyDown, arrayOf(keyCode,event))
        return if(!aResult) super.onKeyDown(keyCode, event) else aResult;
    }

    /**
     * Key up and long press reach the engine without the load check; a false answer falls back to
     * the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val aResult =  mEntryProxy!!.onActivityExecute(this,  ISysEventListener.SysEventType.onKeyUp, arrayOf(keyCode,event))
        return if(!aResult) super.onKeyUp(keyCode, event) else aResult;
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        val aResult =  mEntryProxy!!.onActivityExecute(this,  ISysEventListener.SysEventType.onKeyLongPress, arrayOf(keyCode,event))
        return if(!aResult) super.onKeyLongPress(keyCode, event) else aResult;
    }

    override fun onConfigurationChanged(newConfig: Configuration)
    {
        try
        {
            // The orientation comes from the current resources, not from newConfig. If the proxy
            // throws, the exception is printed and super is skipped.
            val orientation = resources.configuration.orientation
            mEntryProxy?.onConfigurationChanged(this, orientation)
            super.onConfigurationChanged(newConfig)
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    //回调分发，请勿修改
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes only to the engine, packed in the order requestCode, resultCode, data.
        mEntryProxy!!.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult,arrayOf(requestCode, resultCode, data))
    }

    fun initData() {
    }

    fun initView() {

    }
}
