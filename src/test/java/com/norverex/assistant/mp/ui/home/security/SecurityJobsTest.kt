package com.norverex.assistant.mp.ui.home.security

import android.content.Intent
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityAccidentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

/** Safety module: accident management and the accident report it starts. */
@RunWith(RobolectricTestRunner::class)
class SecurityJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Calls the backend as the seeded administrator (form body), answers the response text. */
    private fun post(path: String, body: String, token: String? = null): String {
        val c = URL("http://${TestBackend.address}$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        if (token != null) c.setRequestProperty("Blade-Auth", "bearer $token")
        c.setRequestProperty("Content-Type", if (token == null) "application/x-www-form-urlencoded" else "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun adminToken(): String {
        val form = "grant_type=password&tenantId=100001&username=13800000000&password=" + URLEncoder.encode("admin123", "UTF-8")
        return Regex("\"access_token\":\"([^\"]+)\"").find(post("/blade-auth/oauth/token", form))!!.groupValues[1]
    }

    private fun accidentScreen() = Robolectric.buildActivity(SecurityAccidentActivity::class.java,
        // As SecurityMainFragment's 事故管理 entry starts it.
        Intent(app, SecurityAccidentActivity::class.java)
            .putExtra("deptId", "10").putExtra("dateType", 2).putExtra("title", "事故管理")).setup().get()

    @Test
    fun accidentScreenTotalsTheStoredAccidentsOfThePeriod() {
        TestBackend.logIn()
        val token = adminToken()
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        post("/blade-safe/accident/submit", """{"deptId":"10","vehicleNo":"A12345","accidentsTime":"$now",
            "financialLoss":"1200","deathSum":0,"injurySum":1}""", token)
        post("/blade-safe/accident/submit", """{"deptId":"10","vehicleNo":"A12346","accidentsTime":"$now",
            "financialLoss":"800.5","deathSum":0,"injurySum":0}""", token)

        val screen = accidentScreen()

        TestBackend.await { screen.findViewById<TextView>(R.id.tv_sgs)?.text?.takeIf { it.isNotEmpty() } }
        assertEquals("2起", screen.findViewById<TextView>(R.id.tv_sgs).text.toString())
        assertEquals("2000.5元", screen.findViewById<TextView>(R.id.tv_ljss).text.toString())
        assertEquals("1人", screen.findViewById<TextView>(R.id.tv_swrs).text.toString())
    }

    @Test
    fun accidentScreenStartsTheAccidentReportOfCategory7() {
        TestBackend.logIn()
        val screen = accidentScreen()
        shadowOf(app).clearNextStartedActivities()

        screen.findViewById<TextView>(R.id.tv_submit).performClick()

        val next = TestBackend.await { shadowOf(app).nextStartedActivity }
        assertEquals(BusinessProcessInitActivity::class.java.name, next.component!!.className)
        assertEquals("7", next.getStringExtra("category"))
        assertEquals("事故上报", next.getStringExtra("title"))
    }
}
