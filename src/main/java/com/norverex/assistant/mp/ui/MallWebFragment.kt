/*
 * Shows the page named by the "url" argument in a WebView and gives its scripts two bridges,
 * "housekeeper" and "appSdk", for login and identity values, cached location data, image picking,
 * phone calls, closing the activity and opening a WeChat mini program. WebClient stores each
 * page's address in pageUrl as it starts loading. ownPage compares that address's host with the
 * app's base URLs before any identity value is handed out. View-model results are pushed back into
 * the same WebView: uploaded image addresses go to the page's getAppImgPath, knowledge detail is
 * rendered as HTML, and errors are toasted.
 */
package com.norverex.assistant.mp.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.LollipopFixedWebView
import com.norverex.assistant.mp.util.view.syetem_bar.StatusBarUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.dcloud.common.DHInterface.IJsInterface

import org.json.JSONArray

class MallWebFragment : XBaseFragment<SecurityViewModel>() {

    /**
     * Comma-joined upload addresses built by the uploadAction observer; it is reset to empty
     * before each rebuild, so it only ever holds the latest batch.
     */
    var phoneUrl = ""

    /** Address of the page being shown (set as it starts loading); read by the bridge off the main thread. */
    @Volatile
    private var pageUrl: String? = null

    /** Whether the page shown is on one of the app's servers: only those get the user's token and identity. */
    private fun ownPage(): Boolean {
        // A null pageUrl, or an address with no host, counts as not the app's own page, so the
        // identity getters return null and getWebData sends empty ids.
        val host = Uri.parse(pageUrl ?: return false).host ?: return false
        return listOf(LuYunServiceApi.BASE_URL, LuYunServiceApi.BASE_URLH5, LuYunServiceApi.BASE_URL_JOB_INDEX).any { Uri.parse(it).host == host }
    }

    override fun startObserve() {
        mViewModel.uploadAction.observe(this) {
            dismissProgressDialog()
            // A null result has already closed the progress dialog but pushes nothing to the page.
            it ?: return@observe
            showToastMessage("已上传")
            phoneUrl = ""
            // Adds a comma after every entry except the last, so two uploads with urls "a" and "b"
            // give "a,b".
            for (i in it.indices) {
                phoneUrl += it[i]?.url
                if (i != it.size - 1) {
                    phoneUrl += ","
                }
            }
            showToastMessage(phoneUrl)
            // The script's return value is ignored because the callback is empty; the page gets
            // the addresses through the getAppImgPath call that follows.
            requireView().findViewById<LollipopFixedWebView>(R.id.web_view)
                .evaluateJavascript("uni.arrayBufferToBase64('$phoneUrl')") {
                }
            // The joined addresses are placed between double quotes inside the script as they are,
            // so the page's getAppImgPath function receives one string.
            requireView().findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl("javascript:getAppImgPath(\"$phoneUrl\")")
        }

        mViewModel.mKnowledgeDetailData.observe(this) {
            dismissProgressDialog()
            it ?: return@observe
            // The content is loaded with no base URL and no history URL, after htmlEntityDecode
            // has wrapped it in a full HTML document.
            requireView().findViewById<LollipopFixedWebView>(R.id.web_view)
                .loadDataWithBaseURL(null, htmlEntityDecode(it.knowledgeContent), "text/html", "UTF-8", null)

        }

        // Every error closes the progress dialog, but only a non-null message is shown.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
        }

    }

    /**
     * Turns escaped entities back into markup, switches borderless tables to border 1, and wraps
     * the result in an html/head/body shell with a UTF-8 meta tag. "&amp;" is replaced after
     * "&quot;", so the text "&amp;quot;" ends as "&quot;" and is not decoded a second time.
     */
    fun htmlEntityDecode(string: String): String {
        // replace() returns a new string; the decoded text is handed to Html.fromHtml
        val decoded = string.replace("&quot;", "\"")
            .replace("&apos;", "'")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("<table border=\"0\"", "<table border=\"1\"")
        // The decoded text passes through Html.fromHtml before it is appended, so the body holds
        // the string form of that result.
        val sb = StringBuffer()
        sb.append("<html>").append("<head>").append("</head>")
            .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>").append("<body>")
            .append(Html.fromHtml(decoded)).append("</body>").append("</html>")
        return sb.toString()
    }

    /**
     * Status bar setup runs before the argument check, so it still applies when no url is given.
     */
    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(activity, false)
        StatusBarCompat.setStatusBarColor(
            activity, resources.getColor(R.color.beijingtouming), true
        )
        // With no "url" argument the fragment shows only a toast and the WebView is left
        // unconfigured and empty.
        if (arguments?.getString("url") == null) {
            Toast.makeText(activity, R.string.data_error, Toast.LENGTH_SHORT).show()
            return
        }

        val url = arguments?.getString("url")

        // The clients and bridges must be installed before loadUrl; otherwise the first page would
        // load without the bridges, and pageUrl would not be set for ownPage.
        setUpWebView(requireView().findViewById(R.id.web_view))
        LogUtils.d(url)
        // The null check above makes the non-null assertion hold.
        requireView().findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl(url!!)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_mall_web
    }

    override fun providerVMClass(): Class<SecurityViewModel>? {
        return SecurityViewModel::class.java
    }

    override fun initData() {

    }

    /**
     * Does nothing when there is no page history, so the caller has to handle leaving the screen.
     */
    private fun back() {
        if (requireView().findViewById<LollipopFixedWebView>(R.id.web_view).canGoBack()) {
            requireView().findViewById<LollipopFixedWebView>(R.id.web_view).goBack()
        }
    }

    /**
     * Configures the WebView once, before any load. It enables JavaScript, file and content
     * access, DOM storage and databases, turns off the cache, then installs the page and chrome
     * clients and the two bridges.
     */
    private fun setUpWebView(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.allowContentAccess = true
        settings.setAppCacheEnabled(true)
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        // LOAD_NO_CACHE makes every load fetch from the network and not from the HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = WebClient()
        webView.webChromeClient = WebChromeClient()
        // A WebView has a single chrome client, so this assignment replaces the plain one set on
        // the line before.
        webView.webChromeClient = ChromeClient()
        // Applies only on API 21 and 22, the Lollipop levels: it accepts third-party cookies,
        // forces software layer rendering and sets mixed content to LOAD_NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.mixedContentMode = WebSettings.LOAD_NORMAL
        }
        // Only methods marked @JavascriptInterface can be reached from page script under the name
        // "housekeeper"; the IJsInterface overrides are not reachable that way.
        webView.addJavascriptInterface(object : IJsInterface {
            override fun prompt(p0: String?, p1: String?): String {
                TODO("not implemented")
            }

            override fun exec(p0: String?, p1: String?, p2: JSONArray?): String {
                TODO("not implemented")
            }

            override fun forceStop(p0: String?) {
                TODO("not implemented")
            }

            override fun exec(p0: String?, p1: String?, p2: String?): String {
                TODO("not implemented")
            }

            // Each identity getter gives null unless ownPage accepts the current page, so other
            // sites get nothing from MateApplication.userToken.
            @JavascriptInterface
            fun getUserToken(): String? {
                return if (ownPage()) MateApplication.userToken.access_token else null
            }

            @JavascriptInterface
            fun getUserId(): String? {
                return if (ownPage()) MateApplication.userToken.user_id else null
            }

            @JavascriptInterface
            fun getUserType(): String? {
                return if (ownPage()) MateApplication.userToken.user_type else null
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
            fun selectImg() {
                // The picker arguments are passed as given; only the first result of the callback
                // is used.
                UtilsKotlin.openImageSelector(
                    requireActivity(),
                    1,
                    1,
                    963,
                    4,
                    object : UtilsKotlin.ForMyResult() {
                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                            // The first chosen image is read from its compressPath, converted to
                            // Base64 and passed as a quoted string to the page's getAppImgPath.
                            if (result != null && result[0] != null) {
                                requireView().findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl("javascript:getAppImgPath(\"" + Utils.imageToBase64(result[0].compressPath) + "\")")
                            }
                        }
                    }
                )
            }

            @JavascriptInterface
            fun callPhone(num: String) {
                Utils.callPhone(context, num)
            }

            @JavascriptInterface
            fun finishActivity() {
                requireActivity().finish()
            }

            // Returns a JSON object of string values. The province, city and district ids come
            // from the cache on every page, "luyun" is always "1", and "id" and "user_id" are
            // filled only on the app's own pages. A foreign page gets "id":"" and "user_id":"".
            @JavascriptInterface
            fun getWebData(): String {
                val map = HashMap<String, String>()
                map["province_id"] = CacheDataUtilsKotlin.mMyLocationData.province
                map["city_id"] = CacheDataUtilsKotlin.mMyLocationData.city
                map["district_id"] = CacheDataUtilsKotlin.mMyLocationData.district
                map["luyun"] = "1"
                map["id"] = if (ownPage()) getApplicationUUId() else ""
                map["user_id"] = if (ownPage()) getApplicationUserId() else ""
                // request_type is "1" when Utils.isNullAndT(MateApplication.tenantId) is true, and
                // "2" otherwise.
                if (Utils.isNullAndT(MateApplication.tenantId)) {
                    map["request_type"] = "1"
                } else map["request_type"] = "2"
                return Gson().toJson(map)
            }

            // This version registers with the fixed LuYunServiceApi.WEIXIN_APPID, so the page
            // chooses only the mini program and its path.
            @JavascriptInterface
            fun startWXLaunch(userName: String, path: String) {
                val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, LuYunServiceApi.Companion.WEIXIN_APPID)
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName // 小程序原始id
                req.path = path
                req.miniprogramType = 2 // 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req)
            }
        }, "housekeeper")
        // The second bridge, named "appSdk", has the same getters, picker, data and finish methods
        // as "housekeeper". It differs in callPhone, which is passed the activity rather than the
        // context, and in startWXLaunch, which takes the WeChat app id from the page.
        webView.addJavascriptInterface(object : IJsInterface {
            override fun prompt(p0: String?, p1: String?): String {
                TODO("not implemented")
            }

            override fun exec(p0: String?, p1: String?, p2: JSONArray?): String {
                TODO("not implemented")
            }

            override fun forceStop(p0: String?) {
                TODO("not implemented")
            }

            override fun exec(p0: String?, p1: String?, p2: String?): String {
                TODO("not implemented")
            }

            @JavascriptInterface
            fun getUserToken(): String? {
                return if (ownPage()) MateApplication.userToken.access_token else null
            }

            @JavascriptInterface
            fun getUserId(): String? {
                return if (ownPage()) MateApplication.userToken.user_id else null
            }

            @JavascriptInterface
            fun getUserType(): String? {
                return if (ownPage()) MateApplication.userToken.user_type else null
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
            fun callPhone(num: String) {
                Utils.callPhone(activity, num)
            }

            @JavascriptInterface
            fun selectImg() {
                UtilsKotlin.openImageSelector(
                    requireActivity(),
                    1,
                    1,
                    963,
                    4,
                    object : UtilsKotlin.ForMyResult() {
                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                            if (result != null && result[0] != null) {
                                requireView().findViewById<LollipopFixedWebView>(R.id.web_view).loadUrl("javascript:getAppImgPath(\"" + Utils.imageToBase64(result[0].compressPath) + "\")")
                            }
                        }
                    }
                )

            }

            @JavascriptInterface
            fun finishActivity() {
                requireActivity().finish()
            }

            @JavascriptInterface
            fun getWebData(): String {
                val map = HashMap<String, String>()
                map["province_id"] = CacheDataUtilsKotlin.mMyLocationData.province
                map["city_id"] = CacheDataUtilsKotlin.mMyLocationData.city
                map["district_id"] = CacheDataUtilsKotlin.mMyLocationData.district
                map["luyun"] = "1"
                map["id"] = if (ownPage()) getApplicationUUId() else ""
                map["user_id"] = if (ownPage()) getApplicationUserId() else ""
                if (Utils.isNullAndT(MateApplication.tenantId)) {
                    map["request_type"] = "1"
                } else map["request_type"] = "2"
                return Gson().toJson(map)
            }

            @JavascriptInterface
            fun startWXLaunch(appId: String, userName: String, path: String) {
                // Unlike the "housekeeper" version, the app id used to create the WeChat API comes
                // from the calling script.
                val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, appId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName // 小程序原始id
                req.path = path
                req.miniprogramType = 2 // 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req)
            }
        }, "appSdk")
    }

    private inner class WebClient : WebViewClient() {
        /**
         * Each navigation decision is passed on to Utils.shouldOverrideUrlLoading, and its return
         * value decides whether the WebView still loads the URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return Utils.shouldOverrideUrlLoading(activity, view, url)
        }

        /**
         * pageUrl is updated at the start of each load, so the bridge judges the page by the
         * address most recently started.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageUrl = url
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * Any certificate error cancels the load, so the page is not shown.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        /**
         * When showDialog returns true the page's alert waits for the user's choice; the default
         * handling runs only if the WebView has no context.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (showDialog(view, message, result)) return true
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (showDialog(view, message, result)) return true
            return super.onJsConfirm(view, url, message, result)
        }

        /**
         * The prompt's default value is not shown, and the dialog has no input field.
         */
        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            if (showDialog(view, message, result)) return true
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        /**
         * A true return tells the WebView that the app will settle the result. Every way out of
         * the dialog therefore calls confirm or cancel: OK confirms, while Cancel and the back key
         * both cancel.
         */
        private fun showDialog(view: WebView?, message: String?, result: JsResult?): Boolean {
            // With no view there is no context for the dialog, so false hands the call back to
            // WebChromeClient's default handling.
            val context = view?.context ?: return false
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
                .setPositiveButton(R.string.dialog_ok) { dialog: DialogInterface?, which: Int -> result?.confirm() }
                .setNegativeButton(R.string.dialog_cancel) { dialog: DialogInterface?, which: Int -> result?.cancel() }
                .setOnCancelListener { result?.cancel() }
                .create()
                .show()
            return true
        }
    }
}
