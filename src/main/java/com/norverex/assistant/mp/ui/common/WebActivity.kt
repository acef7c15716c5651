/*
 * Shows web content in a WebView: either a remote page whose address arrives in the url extra, or
 * a knowledge article fetched by id through SecurityViewModel and rendered from HTML. onCreate
 * configures the WebView, installs WebClient and ChromeClient, and registers two script bridges,
 * housekeeper and appSdk. Through these the page can read the user's token and location, pick an
 * image, dial a number, open a mini program or close the screen with a result. WebClient stores
 * each page's address in pageUrl as loading starts, and ownPage checks that address before any
 * bridge hands out identity data.
 */
package com.norverex.assistant.mp.ui.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.SplashActivity
import com.norverex.assistant.mp.ui.WebViewActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.LollipopFixedWebView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.dcloud.common.DHInterface.IJsInterface

import org.json.JSONArray

class WebActivity : XBaseActivity<SecurityViewModel>(),View.OnClickListener {
    /**
     * Handles the three toolbar buttons registered at the end of onCreate; an unmatched or null
     * view id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> back()
            R.id.btn_close -> finish()
            R.id.btn_refresh -> findViewById<LollipopFixedWebView>(R.id.web_view).reload()
        }
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Walks back through the WebView's own history first and closes the screen only when no
     * earlier page remains, so the system back key and btn_back behave the same.
     */
    private fun back() {
        if(findViewById<LollipopFixedWebView>(R.id.web_view).canGoBack()){
            findViewById<LollipopFixedWebView>(R.id.web_view).goBack()
        }else{
            finish()
        }
    }

    /**
     * Wires the ViewModel's three LiveData streams to the page; each observer dismisses the
     * progress dialog first, so a null value or an error still clears the spinner started by
     * initData or an upload.
     */
    override fun startObserve() {
        mViewModel.uploadAction.observe(this, Observer {
            dismissProgressDialog()
            it ?: return@Observer
            showToastMessage("已上传")
            // Rebuilds phoneUrl from scratch and joins the uploaded items' urls with commas, e.g.
            // two items with urls a and b give "a,b"; an item whose url is null adds the text
            // "null", because string concatenation of a null value does so.
            phoneUrl = ""
            for (index in it.indices) {
                phoneUrl += it[index]?.url
                if (index != it.size -1){
                    phoneUrl+=","
                }
            }
            showToastMessage(phoneUrl)
            // Passes the joined list to page-side JavaScript twice: once through
            // uni.arrayBufferToBase64, whose return value is ignored, and once through
            // getAppImgPath, the same page function the image picker in openImageSelector reports
            // to.
            findViewById<LollipopFixedWebView>(R.id.web_view).evaluateJavascript("uni.arrayBufferToBase64('$phoneUrl')", object :ValueCallback<String?> {
                override fun onReceiveValue(value: String?) {
                }
            })
            findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl("javascript:getAppImgPath(\"$phoneUrl\")")
        })
        // 知识详情数据刷新
        mViewModel.mKnowledgeDetailData.observe(this, Observer {
            dismissProgressDialog()
            it ?: return@Observer
            this.title = it.knowledgeTitle
            // A null base URL means relative links and images in the article have no origin to
            // resolve against; the title from the same response goes to the activity title, not to
            // tv_title.
            findViewById<LollipopFixedWebView>(R.id.web_view).loadDataWithBaseURL(null,htmlEntityDecode(it.knowledgeContent), "text/html", "UTF-8",null)
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if(it!=null){
                showToastMessage(it)
            }
        })
    }
    /**
     * Wraps a body fragment in a page with a device-width viewport and a style that caps images at
     * the screen width.
     */
    private fun getHtmlData(bodyHTML: String): String {
        val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>"
        return "$head<body>$bodyHTML</body></html>"
    }
    /**
     * Decodes five entities in a fixed order, so a doubly escaped "&amp;lt;" becomes "&lt;" at the
     * &amp; step and then "<"; a doubly escaped quote stays "&quot;" because the quote step has
     * already run. It then turns border 0 tables into border 1. Html.fromHtml parses the result
     * into styled text, and appending that to the buffer keeps only its characters.
     */
    fun htmlEntityDecode(string: String): String {
        var string = string+""
        string = string.replace("&quot;", "\"")
        string = string.replace("&apos;", "'")
        string = string.replace("&amp;", "&")
        string = string.replace("&lt;", "<")
        string = string.replace("&gt;", ">")
        string = string.replace("<table border=\"0\"", "<table border=\"1\"")
        val buf = StringBuffer()
        buf.append("<html>")
            .append("<head>")
            .append("</head>")
            .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>")
            .append("<body>")
            .append(Html.fromHtml(string))
            .append("</body>")
            .append("</html>")
        return buf.toString()
    }
    /** 当前文件上传路径 */
    var phoneUrl = ""

    /** Address of the page being shown (set as it starts loading); read by the bridge off the main thread. */
    @Volatile
    private var pageUrl: String? = null

    /** Whether the page shown is on one of the app's servers: only those get the user's token and identity. */
    private fun ownPage(): Boolean {
        // Any missing piece (no page yet, or an address without a host) counts as a foreign page,
        // so the bridges return empty or null values.
        val host = Uri.parse(pageUrl ?: return false).host ?: return false
        // Compares only hosts, not scheme, port or path: a page on any path of the host of
        // BASE_URL, BASE_URLH5 or BASE_URL_JOB_INDEX passes.
        return listOf(LuYunServiceApi.BASE_URL, LuYunServiceApi.BASE_URLH5, LuYunServiceApi.BASE_URL_JOB_INDEX).any { Uri.parse(it).host == host }
    }
    companion object {
        const val EXTRA_URL = "url"
        /**
         * Puts only the url extra on the intent, so the screen opened here always takes the url
         * branch of onCreate rather than the knowledge-id branch.
         */
        fun start(context: Context, url: String) {
            val starter = Intent(context,WebActivity::class.java)
                .putExtra(EXTRA_URL,url)
            context.startActivity(starter)
        }
    }

    /**
     * Request code handed to the image selector in openImageSelector.
     */
    val CHOOSE_REQUEST = 899
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val mWebView = findViewById<LollipopFixedWebView>(R.id.web_view)

        setUpWebView(mWebView)
        // An id extra for which Utils.isNullAndT returns false takes priority: the article is
        // fetched and rendered, and the url extra is ignored.
        if (!Utils.isNullAndT(getIntent().getStringExtra("id"))){
            initData()
        } else {
            // Without a url there is nothing to show, so the screen reports a data error and
            // closes before the buttons below get listeners.
            if (!intent.hasExtra(EXTRA_URL)) {
                Toast.makeText(this, R.string.data_error, Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            // The "fwxy" type turns the page into an agreement screen with accept and cancel
            // buttons, and each returns RESULT_OK to the caller.
            if (intent.hasExtra("type")&&intent.getStringExtra("type")=="fwxy"){
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_submit).setOnClickListener {
                    val intent = Intent()
                    // Accepting stores not_first_in as true before returning, so the caller can
                    // see the agreement was accepted.
                    UserPreferenceLogin.setSettingBoolean(this, "not_first_in", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()

                }
                findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                    // Declining also returns RESULT_OK but with type "2", and finishes the splash
                    // screen through its static instance as well as this one.
                    val intent = Intent().putExtra("type","2")
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    SplashActivity.instances?.finish()
                }
            }
            setToolbarVisibility(false)
            LogUtils.d(intent.getStringExtra(EXTRA_URL) ?: "")
            findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        }
        findViewById<ImageButton>(R.id.btn_refresh).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_close).setOnClickListener(this)

    }

    /**
     * Shows the progress dialog that the mKnowledgeDetailData or errMsg observer dismisses when
     * the request ends.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.checkKnowledgeDetail(getIntent().getStringExtra("id"))
    }

    /**
     * Turns on JavaScript, file, content, DOM storage, database and geolocation access and
     * disables the HTTP cache, so each load goes to the network.
     */
    private fun setUpWebView(webView: WebView) {
        val webSettings = webView.settings
        //设置是否可以执行JavaScript脚本，默认false
        webSettings.javaScriptEnabled = true

        //设置是否允许访问文件数据
        webSettings.allowFileAccess = true
        //设置是否支持JavaScript通过窗口自动打开,默认false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置是否自动加载图片
        webSettings.loadsImagesAutomatically = true
        //设置是否支持Applicaton
        webSettings.setAppCacheEnabled(true)
        //设置是否支持离线缓存
        webSettings.databaseEnabled = true
        //支持js
        webSettings.javaScriptEnabled = true
        //dom 缓存
        webSettings.domStorageEnabled = true
        //定位权限
        webSettings.setGeolocationEnabled(true)
        //内容权限
        webSettings.allowContentAccess = true


        webSettings.allowFileAccessFromFileURLs = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.setWebViewClient(WebClient())
        // The ChromeClient assigned on the next line replaces this plain client, so the page's
        // title and its alert, confirm and prompt dialogs go through ChromeClient.
        webView.webChromeClient = WebChromeClient()

        webView.webChromeClient = ChromeClient()
        // Only on API 21 to 22 does the view accept third-party cookies, render in software on a
        // hardware-layered container and allow mixed HTTP/HTTPS content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<View>(R.id.ll_all).setLayerType(View.LAYER_TYPE_HARDWARE, null)

                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        // First bridge, visible to the page as window.housekeeper; its identity getters return
        // empty values unless ownPage accepts the current page.
        webView.addJavascriptInterface(object : IJsInterface {

            override fun prompt(p0: String, p1: String): String {
                TODO("not implemented")
            }

            override fun forceStop(p0: String) {
                TODO("not implemented")
            }

            override fun exec(p0: String, p1: String, p2: JSONArray): String {
                TODO("not implemented")
            }

            override fun exec(p0: String, p1: String, p2: String): String {
                TODO("not implemented")
            }

            @JavascriptInterface
            fun getUserToken(): String {
                // The token, id, type, department and role all come from MateApplication.userToken
                // at call time; a foreign page gets "" for the first three and null for department
                // and role.
                return if (ownPage()) MateApplication.userToken.access_token else ""
            }

            @JavascriptInterface
            fun getUserId(): String {
                return if (ownPage()) MateApplication.userToken.user_id else ""
            }

            @JavascriptInterface
            fun getUserType(): String {
                return if (ownPage()) MateApplication.userToken.user_type else ""
            }

            @JavascriptInterface
            fun getDeptId(): String? {
                return if (ownPage()) MateApplication.userToken.dept_id else null
            }

            @JavascriptInterface
            fun getRoleName(): String? {
                return if (ownPage()) MateApplication.userToken.role_name else null
            }

            @JavascriptInterface
            fun finishActivity() {
                finish()
            }

            @JavascriptInterface
            fun selectImg() {
                // Asks for permissions and opens the picker with a limit of one image; the chosen
                // picture comes back through getAppImgPath.
                openImageSelector(this@WebActivity, 1)
            }

            @JavascriptInterface
            fun callPhone(num:String) {
                Utils.callPhone(this@WebActivity, num)
            }

            // Returns the page's string to the caller under WebViewActivity.STRINGDATA with
            // RESULT_OK, then closes.
            @JavascriptInterface
            fun finishResultActivity(datas:String) {
                val intent = Intent()
                intent.putExtra(WebViewActivity.STRINGDATA, datas)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            @JavascriptInterface
            fun getWebData(): String{
                // Location fields are always included whatever the page; only id and user_id
                // depend on ownPage. Serialised by Gson, so a foreign page sees, for example,
                // "id":"" and "luyun":"1".
                val payload  = hashMapOf<String,Any?>()
                payload["province_id"] = CacheDataUtilsKotlin.mMyLocationData.province
                payload["city_id"] = CacheDataUtilsKotlin.mMyLocationData.city
                payload["district_id"] = CacheDataUtilsKotlin.mMyLocationData.district
                payload["luyun"] = "1"
                payload["id"] = if (ownPage()) applicationUUId else ""
                payload["user_id"] = if (ownPage()) applicationUserId else ""
                // request_type is "1" when Utils.isNullAndT returns true for the tenant id and "2"
                // otherwise.
                if (Utils.isNullAndT(MateApplication.tenantId)){
                    payload["request_type"] = "1"
                } else {
                    payload["request_type"] = "2"
                }
                return Gson().toJson(payload)
            }

            @JavascriptInterface
            fun startWXLaunch(userName:String,path:String) {
                // This bridge always registers with LuYunServiceApi.WEIXIN_APPID; the page
                // supplies only the mini program's user name and path.
                val telWxIntent: IWXAPI = WXAPIFactory.createWXAPI(this@WebActivity, LuYunServiceApi.WEIXIN_APPID)
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName // 必填（gh_开头的原始ID）

                req.path = path
                req.miniprogramType = 2// 可选打开 开发版 体验版 和 正式版

                telWxIntent.sendReq(req)
            }
        }, "housekeeper")

        // Second bridge, visible as window.appSdk, with the same members and ownPage checks as
        // housekeeper, except for startWXLaunch.
        webView.addJavascriptInterface(object : IJsInterface {

            override fun prompt(p0: String, p1: String): String {
                TODO("not implemented")
            }

            override fun forceStop(p0: String) {
                TODO("not implemented")
            }

            override fun exec(p0: String, p1: String, p2: JSONArray): String {
                TODO("not implemented")
            }

            override fun exec(p0: String, p1: String, p2: String): String {
                TODO("not implemented")
            }

            @JavascriptInterface
            fun getUserToken(): String {
                return if (ownPage()) MateApplication.userToken.access_token else ""
            }

            @JavascriptInterface
            fun getUserId(): String {
                return if (ownPage()) MateApplication.userToken.user_id else ""
            }

            @JavascriptInterface
            fun getUserType(): String {
                return if (ownPage()) MateApplication.userToken.user_type else ""
            }

            @JavascriptInterface
            fun getDeptId(): String? {
                return if (ownPage()) MateApplication.userToken.dept_id else null
            }

            @JavascriptInterface
            fun getRoleName(): String? {
                return if (ownPage()) MateApplication.userToken.role_name else null
            }

            @JavascriptInterface
            fun finishActivity() {
                finish()
            }

            @JavascriptInterface
            fun selectImg() {
                openImageSelector(this@WebActivity, 1)
            }

            @JavascriptInterface
            fun callPhone(num:String) {
                Utils.callPhone(this@WebActivity, num)
            }

            @JavascriptInterface
            fun finishResultActivity(datas:String) {
                val intent = Intent()
                intent.putExtra(WebViewActivity.STRINGDATA, datas)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            @JavascriptInterface
            fun getWebData(): String{
                val payload  = hashMapOf<String,Any?>()
                payload["province_id"] = CacheDataUtilsKotlin.mMyLocationData.province
                payload["city_id"] = CacheDataUtilsKotlin.mMyLocationData.city
                payload["district_id"] = CacheDataUtilsKotlin.mMyLocationData.district
                payload["luyun"] = "1"
                payload["id"] = if (ownPage()) applicationUUId else ""
                payload["user_id"] = if (ownPage()) applicationUserId else ""
                if (Utils.isNullAndT(MateApplication.tenantId)){
                    payload["request_type"] = "1"
                } else {
                    payload["request_type"] = "2"
                }
                return  Gson().toJson(payload)
            }

            @JavascriptInterface
            fun startWXLaunch(appId:String,userName:String,path:String) {
                // Unlike the housekeeper version, the app id here comes from the page itself.
                val telWxIntent: IWXAPI = WXAPIFactory.createWXAPI(this@WebActivity, appId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName // 必填（gh_开头的原始ID）

                req.path = path
                req.miniprogramType = 2// 可选打开 开发版 体验版 和 正式版

                telWxIntent.sendReq(req)
            }
        }, "appSdk")
    }

    /**
     * 选择图片
     */
    private fun openImageSelector(activity: Activity,  maxSelect: Int) {
        // The picker opens only after both storage and camera permissions are granted under
        // request code 505; the base class decides what happens on refusal.
        doAfterPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 505, object : BaseActivity.OnRequestPermissionCallBack {
            override fun onSuccess(requestCode: Int, perms: List<String>) {
                UtilsKotlin.openImageSelector(activity, 1, maxSelect, CHOOSE_REQUEST,4, object : UtilsKotlin.ForMyResult() {
                    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                        // A null result, as when the user backs out, sends nothing to the page.
                        result?:return
                        // Only the first picked item's compressed file is read, Base64-encoded and
                        // passed to the page's getAppImgPath function.
                        findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl("javascript:getAppImgPath(\"" + Utils.imageToBase64(result[0].compressPath) + "\")")
                    }
                })
            }
        })
    }


    private inner class WebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Utils decides which navigations leave the WebView; returning true means the WebView
            // does not load that url itself.
            return Utils.shouldOverrideUrlLoading(this@WebActivity,view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Records the address before any script on the new page can call the bridge, so
            // ownPage judges the page being loaded, not the one before.
            pageUrl = url
            // While loading, the refresh button is swapped for the progress bar; onPageFinished
            // swaps them back.
            findViewById<ImageButton>(R.id.btn_refresh).visibility = View.GONE
            findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            findViewById<ImageButton>(R.id.btn_refresh).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        }
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // Cancelling refuses the load on any certificate error, so such a page is not shown.
            handler.cancel()
        }
    }
    private inner class ChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // The page's title goes to the layout's title view, separate from the activity title
            // set for knowledge articles.
            findViewById<TextView>(R.id.tv_title).text = title
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Alert, confirm and prompt all use the same native dialog; only when showDialog
            // cannot show one does the WebView's default handling run.
            if (showDialog(view, message, result)) {
                return true
            }
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (showDialog(view, message, result)) {
                return true
            }
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            if (showDialog(view, message, result)) {
                return true
            }
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        /**
         * Returns false only when there is no view or context. Otherwise the result is settled by
         * OK (confirm) or by Cancel or dismissal (cancel). A prompt gets no typed value, only a
         * confirm or cancel.
         */
        private fun showDialog(view: WebView?, message: String?, result: JsResult?): Boolean {
            var result1 = false
            if (view == null || view.context == null) {
                return result1
            }
            AlertDialog.Builder(view.context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok) { dialog, which -> result?.confirm() }
                .setNegativeButton(R.string.dialog_cancel) { dialog, which -> result?.cancel() }
                .setOnCancelListener { result?.cancel() }
                .create()
                .show()
            result1 = true
            return result1
        }
    }
    /**
     * Gives XBaseActivity the SecurityViewModel class, the type of the mViewModel the observers
     * and initData use.
     */
    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java

}
