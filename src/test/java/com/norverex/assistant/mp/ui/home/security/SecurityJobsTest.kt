/*
 * Checks the safety screens' accident figures against accidents stored in the backend, calling it
 * over HttpURLConnection where HomeRecords is not used. adminToken gets a bearer token with a
 * password grant through post. submitAccident then posts each accident with that token, stamped
 * with the current time. Each test logs in and, where totals matter, stores its accidents under a
 * department of its own. It builds the screen and waits for the figures before asserting, and the
 * drill-down test chains row taps from the table down to the day list.
 */
package com.norverex.assistant.mp.ui.home.security

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.column.SecurityAccStatsDept
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityAccidentActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityAccidentDayListActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityMainActivityNew
import com.norverex.assistant.mp.ui.home.security.fragments.SecurityAccidentFragment1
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

/**
 * Safety module: its main screen's to-do badge, accident management (figures, the table's
 * drill-down to a vehicle's day list) and the accident report it starts.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Calls the backend as the seeded administrator (form body), answers the response text. */
    private fun post(path: String, body: String, token: String? = null): String {
        // Opens a POST to the backend. With no token the body is form-encoded, as the token
        // request needs; otherwise it is JSON sent with the Blade-Auth bearer header.
        val c = URL("http://${TestBackend.address}$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        if (token != null) c.setRequestProperty("Blade-Auth", "bearer $token")
        c.setRequestProperty("Content-Type", if (token == null) "application/x-www-form-urlencoded" else "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        // Reads the whole reply as UTF-8. An error status makes inputStream throw, which fails the
        // test.
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun adminToken(): String {
        // A password grant for the seeded administrator, in which only the password is
        // URL-encoded.
        val form = "grant_type=password&tenantId=100001&username=13800000000&password=" + URLEncoder.encode("admin123", "UTF-8")
        // Picks the access_token out of the reply text, and the !! fails the test if the reply
        // holds none.
        return Regex("\"access_token\":\"([^\"]+)\"").find(post("/blade-auth/oauth/token", form))!!.groupValues[1]
    }

    private fun submitAccident(token: String, loss: String, injured: Int, dept: String = "10", vehicle: String = "",
                               cause: Pair<Int, String> = 1 to "操作不当") {
        // Stamped with the current time, so the accident falls in the period the screens show now.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // No report has deaths, and every report has the same vehicleNo. A vehicle is linked only
        // through vehicleId.
        post("/blade-safe/accident/submit", """{"deptId":"$dept","vehicleId":"$vehicle","vehicleNo":"A12345","accidentsTime":"$now",
            "financialLoss":"$loss","deathSum":0,"injurySum":$injured,"accidentsReaType":${cause.first},"accidentsReaTypeName":"${cause.second}"}""", token)
    }

    @Test
    fun mainScreenBadgeCountsTheAccidentReportsWaitingForTheApprover() {
        TestBackend.logIn()
        // A report of flow 7 goes to the tenant's administrator for approval.
        submitAccident(adminToken(), "100", 0)

        // As the home tile 安全 starts it.
        val intent = Intent(app, SecurityMainActivityNew::class.java).putExtra("id", "").putExtra("level", 1)
        val screen = Robolectric.buildActivity(SecurityMainActivityNew::class.java, intent).setup().get()

        // Other tests may have left reports and safety notices: the badge is the administrator's
        // to-do count plus the unread safety notices.
        fun read(path: String): String {
            val c = URL("http://${TestBackend.address}$path").openConnection()
            c.setRequestProperty("Blade-Auth", "bearer ${adminToken()}")
            return c.getInputStream().use { it.readBytes().toString(Charsets.UTF_8) }
        }
        // The administrator's to-do total for flow_7, read from the reply's total field.
        val todo = Regex("\"total\":(\\d+)").find(read("/blade-safe/accident/todo-list?category=flow_7"))!!.groupValues[1].toInt()
        val unread = Regex("\"data\":(\\d+)").find(read("/blade-message/announcement/findUnRedirectTotal?redirect=%E5%AE%89%E5%85%A8"))!!.groupValues[1].toInt()
        val badge = screen.findViewById<ActionBar>(R.id.lay_title).tvBadgeView
        // The badge must show the sum: 3 to-dos and 2 unread notices give 5. The wait lasts until
        // the badge has any text.
        assertEquals((todo + unread).toString(), TestBackend.await { badge.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /**
     * Builds the accident screen for one department. Tests pass their own department so their
     * counts stay apart.
     */
    private fun accidentScreen(dept: String = "10") = Robolectric.buildActivity(SecurityAccidentActivity::class.java,
        // As SecurityMainFragment's 事故管理 entry starts it.
        Intent(app, SecurityAccidentActivity::class.java)
            .putExtra("deptId", dept).putExtra("dateType", 2).putExtra("title", "事故管理")).setup().get()

    @Test
    fun accidentScreenTotalsTheStoredAccidentsOfThePeriod() {
        TestBackend.logIn()
        val token = adminToken()
        // A department of its own, apart from the other tests' reports.
        submitAccident(token, "1200", 1, "11")
        submitAccident(token, "800.5", 0, "11")
        submitAccident(token, "300", 0, "11", cause = 2 to "车辆故障")

        val screen = accidentScreen("11")

        // The figures load from the backend, so this waits for the count before reading all three.
        TestBackend.await { screen.findViewById<TextView>(R.id.tv_sgs)?.text?.takeIf { it.isNotEmpty() } }
        // Three reports: losses 1200 + 800.5 + 300 = 2300.5, and injuries 1 + 0 + 0 = 1.
        assertEquals("3起", screen.findViewById<TextView>(R.id.tv_sgs).text.toString())
        assertEquals("2300.5元", screen.findViewById<TextView>(R.id.tv_ljss).text.toString())
        assertEquals("1人", screen.findViewById<TextView>(R.id.tv_swrs).text.toString())
        // 事故原因: each cause's share of the accidents.
        val pie = screen.findViewById<PieChart>(R.id.piechart)
        // Maps each pie entry's label to its value once the chart has data.
        val shares = TestBackend.await { pie.data?.dataSet?.let { set -> (0 until set.entryCount).map(set::getEntryForIndex).associate { it.label to it.value } } }
        // Cause 1 appears in two of the three reports and cause 2 in one, so the shares are 2/3
        // and 1/3.
        assertEquals(mapOf("操作不当" to 2 / 3f, "车辆故障" to 1 / 3f), shares)
    }

    @Test
    fun accidentScreenStartsTheAccidentReportOfCategory7() {
        TestBackend.logIn()
        val screen = accidentScreen()
        // Clears earlier starts, so the next started activity is the one this tap starts.
        shadowOf(app).clearNextStartedActivities()

        screen.findViewById<TextView>(R.id.tv_submit).performClick()

        val next = TestBackend.await { shadowOf(app).nextStartedActivity }
        assertEquals(BusinessProcessInitActivity::class.java.name, next.component!!.className)
        assertEquals("7", next.getStringExtra("category"))
        assertEquals("事故上报", next.getStringExtra("title"))
    }

    /** Lays the table out so its rows are bound, taps the row at [position]; answers the row's own list. */
    private fun tap(list: RecyclerView, position: Int): RecyclerView {
        val row = HomeRecords.row(list, position)
        row.findViewById<View>(R.id.linearLayout).performClick()
        // The tapped row expands its own nested list, which the next level of taps reads.
        return row.findViewById(R.id.rv_data)
    }

    private fun rows(list: RecyclerView) = HomeRecords.rows<SecurityAccStatsDept>(list)

    @Test
    fun accidentTableDrillsDownFromAVehicleToItsDayList() {
        TestBackend.logIn()
        val token = adminToken()
        // The vehicle's id is taken from the submit reply and linked to both accidents.
        val car = Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"A12345","vehicleNum":"12号车","deptId":"12"}"""))!!.groupValues[1]
        submitAccident(token, "600", 1, "12", car)
        submitAccident(token, "150", 0, "12", car)
        val screen = accidentScreen("12")
        // The table is the only SecurityAccidentFragment1 in the activity; single fails if there
        // are none or two.
        val table = screen.supportFragmentManager.fragments.filterIsInstance<SecurityAccidentFragment1>().single()
        // The test waits for two rows and then taps the second one as the vehicle's.
        TestBackend.await { table.mAdapter1.data.takeIf { it.size == 2 } }

        // The quarter's vehicle row opens its months, a month its days.
        val months = tap(screen.findViewById(R.id.rv_data), 1)
        val month = rows(months).single()
        // One month row: today's two accidents, loss 600 + 150 = 750, and one injured.
        assertEquals(listOf(SimpleDateFormat("yyyy-MM").format(Date()), 2, 750.0, 1),
            listOf(month.date, month.cishu, month.sunshi, month.shangwang))
        val days = tap(months, 0)
        // The month's single day row is today, with both accidents.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()) to 2, rows(days).single().let { it.date to it.cishu })

        shadowOf(app).clearNextStartedActivities()
        tap(days, 0)
        val dayList = Robolectric.buildActivity(SecurityAccidentDayListActivity::class.java,
            HomeRecords.awaitStarted(SecurityAccidentDayListActivity::class.java)).setup().get()
        // The day list loads both accidents of the day.
        val accidents = TestBackend.await { dayList.mAdapter.data.takeIf { it.size == 2 } }
        assertEquals(setOf("600", "150"), accidents.map { it.financialLoss }.toSet())
        // Each row names its department (12 has no name) and its vehicle's number.
        assertEquals("\t\t12号车", HomeRecords.row(dayList.findViewById(R.id.rv_only_recycler), 0).findViewById<TextView>(R.id.tv_car_date1).text.toString())
    }
}
