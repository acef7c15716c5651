package com.norverex.assistant.mp.ui.common

import android.content.Intent
import android.webkit.WebView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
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
        val url = "http://${TestBackend.address}/files/guide.html"
        // What WebActivity.start(context, url) puts in its intent.
        val screen = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra(WebActivity.EXTRA_URL, url)).setup().get()
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun webScreenShowsTheStoredArticle() {
        TestBackend.logIn()
        val reply = WorkbenchRecords.submit("/blade-safe/knowledge/submit",
            """{"knowledgeTitle":"冬季行车须知","knowledgeContent":"<p>雪天减速慢行</p>"}""")
        val id = JSONObject(reply).getJSONObject("data").getString("id")
        val screen = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("id", id)).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.web_view))
        val shown = TestBackend.await { web.lastLoadDataWithBaseURL?.data }
        assertTrue(shown.contains("雪天减速慢行"))
    }
}
