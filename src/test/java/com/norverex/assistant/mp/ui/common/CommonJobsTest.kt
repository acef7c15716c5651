/*
 * Robolectric tests of WebActivity. Its web view loads the address passed in EXTRA_URL, or an
 * article fetched by its "id" extra, which is loaded as data. A script bridge named "housekeeper"
 * hands the user token only to the app's own pages. The test applies that check to both
 * WebActivity and MallWebFragment. Each test logs in first, so a token exists for the bridge and
 * the backend calls.
 */
package com.norverex.assistant.mp.ui.common

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.ui.MallWebFragment
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In-app web pages (common): a page by its address, and a stored knowledge article by its id. */
@RunWith(RobolectricTestRunner::class)
class CommonJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun webScreenLoadsThePageItIsStartedWith() {
        TestBackend.logIn()
        // TestBackend.address is the host and port of the local backend, so the page comes from
        // the same server.
        val url = "http://${TestBackend.address}/files/guide.html"
        // What WebActivity.start(context, url) puts in its intent.
        val screen = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra(WebActivity.EXTRA_URL, url)).setup().get()
        // lastLoadedUrl holds the address of the web view's most recent loadUrl.
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheUserTokenFromTheBridge() {
        TestBackend.logIn()
        // Own pages sit under BASE_URLH5; the other address differs only in host, so the host
        // decides the answer.
        val own = LuYunServiceApi.BASE_URLH5 + "/pages/index/carList?from=android"
        val other = "http://pages.elsewhere.example/carList"
        val screen = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra(WebActivity.EXTRA_URL, own)).setup().get()
        val web = screen.findViewById<WebView>(R.id.web_view)
        // The mall tab's page (MainActivity.getJobIndexUrl), shown over the same screen.
        val mall = MallWebFragment().apply { arguments = Bundle().apply { putString("url", LuYunServiceApi.BASE_URL_JOB_INDEX) } }
        // commitNow attaches the fragment at once, so requireView below already has its web view.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, mall).commitNow()
        for (view in listOf(web, mall.requireView().findViewById<WebView>(R.id.web_view))) {
            // Answers the object the screen registered under that name with
            // addJavascriptInterface.
            val bridge = shadowOf(view).getJavascriptInterface("housekeeper")
            // The page starts loading (the web view reports it; here the test does), then its script asks.
            val tokenAt = { url: String ->
                shadowOf(view).webViewClient.onPageStarted(view, url, null)
                bridge.javaClass.getMethod("getUserToken").apply { isAccessible = true }.invoke(bridge) as String?
            }
            // Asked while a foreign page is loading, the bridge must answer null or empty.
            assertTrue(tokenAt(other).isNullOrEmpty())
            // The expected value turns an empty access_token into null, so a user with no token
            // expects null here too.
            assertEquals(MateApplication.userToken.access_token.ifEmpty { null }, tokenAt(own))
        }
    }

    @Test
    fun webScreenShowsTheStoredArticle() {
        TestBackend.logIn()
        // The reply is JSON whose data.id names the stored article; the screen fetches it by that
        // id.
        val reply = WorkbenchRecords.submit("/blade-safe/knowledge/submit",
            """{"knowledgeTitle":"冬季行车须知","knowledgeContent":"<p>雪天减速慢行</p>"}""")
        val id = JSONObject(reply).getJSONObject("data").getString("id")
        val screen = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("id", id)).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.web_view))
        // Stays null until the screen calls loadDataWithBaseURL, so this waits for the fetched
        // article.
        val shown = TestBackend.await { web.lastLoadDataWithBaseURL?.data }
        assertTrue(shown.contains("雪天减速慢行"))
    }
}
