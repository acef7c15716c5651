/*
 * Drives the violation screens under Robolectric against the test backend: each test logs in,
 * stores violations with HomeRecords.submit or through the report form, opens
 * BreakRulesMainActivity with the extras a given caller sends, and reads the hosted
 * BreakRulesMainFragment's views and adapters. Anything the screens load later is read through
 * TestBackend.await, whose block answers null until the expected state shows. Each test reports
 * under its own fleet id (14, 15, r32-break) and vehicle, so its sums are not mixed with another
 * test's records. Screens the app starts are taken from the shadow application and built by hand,
 * because Robolectric only records a start.
 */
package com.norverex.assistant.mp.ui.home.breaks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.datas.Record36
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRuleStatsActivity
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRulesMainActivity
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRulesVehicleListActivity
import com.norverex.assistant.mp.ui.home.breaks.fragments.BreakRulesMainFragment
import com.norverex.assistant.mp.ui.home.breaks.fragments.BreakRulesStatsFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Violation module: the main screen (the empty home of the tile, a fleet's figures), the statistics
 * table down to a vehicle's violations of a day, and the violation report (flow 6) it starts.
 */
@RunWith(RobolectricTestRunner::class)
class BreakRulesJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Read anew on every use, in the device's time zone; the same string opens each violationDate
     * that report sends and is what the day row's violationTime is compared with.
     */
    private val today get() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /** A violation a driver of the fleet reported today. */
    private fun report(dept: String, vehicle: String, type: String, money: Int, score: Int) {
        // Money and score go as strings; each call is one violation, so two calls for one vehicle
        // give that vehicle a count of 2 and sums of both amounts.
        HomeRecords.submit("/blade-safe/violation/submit", """{"deptId":"$dept","vehicleId":"$vehicle",
            "vehicleNo":"浙A$vehicle","violationDate":"$today 09:30:00","violationTypeName":"$type",
            "violationMoney":"$money","violationScore":"$score","violationAddress":"沪杭高速"}""")
    }

    /**
     * setup() takes the activity through create, start and resume; single() fails the test unless
     * exactly one BreakRulesMainFragment is attached.
     */
    private fun main(intent: Intent): BreakRulesMainFragment {
        val screen = Robolectric.buildActivity(BreakRulesMainActivity::class.java, intent).setup().get()
        return screen.supportFragmentManager.fragments.filterIsInstance<BreakRulesMainFragment>().single()
    }

    @Test
    fun mainScreenOpensAndStartsTheViolationReport() {
        TestBackend.logIn()
        // As the home tile 违章 starts it.
        val intent = Intent(app, BreakRulesMainActivity::class.java).putExtra("id", "").putExtra("level", 1)
        val screen = Robolectric.buildActivity(BreakRulesMainActivity::class.java, intent).setup().get()
        // Earlier starts are dropped, so the started activity read below can only be the one the
        // report entry starts.
        shadowOf(app).clearNextStartedActivities()

        // The report entry (in the list's header) asks the backend whether category 6 has a process
        // before opening the form.
        val main = screen.supportFragmentManager.fragments.filterIsInstance<BreakRulesMainFragment>().single()
        main.textview_breakrules_insert.performClick()

        // The entry starts the form only after the backend answers about category 6, so the
        // started intent is waited for rather than read right away.
        val next = TestBackend.await { shadowOf(app).nextStartedActivity }
        assertEquals(BusinessProcessInitActivity::class.java.name, next.component!!.className)
        assertEquals("6", next.getStringExtra("category"))
        assertEquals("违章上报", next.getStringExtra("title"))
    }

    @Test
    fun fleetHomeTotalsTheFleetsViolationsOfTheMonth() {
        TestBackend.logIn()
        // Fleet 14 gets two violations today: 200 + 150 = 350 yuan and 6 + 6 = 12 points.
        report("14", "8814", "超速", 200, 6)
        report("14", "8814", "闯红灯(交通灯)", 150, 6)

        // As the administrator's bar chart opens a fleet.
        val main = main(Intent(app, BreakRulesMainActivity::class.java).putExtra("vehicleId", "").putExtra("deptId", "14")
            .putExtra("name", "二队").putExtra("dateType", 2))

        // The figures arrive after the fragment is shown; the count reaching "2次" marks that they
        // have been bound.
        TestBackend.await { main.textview_break_one.text.toString().takeIf { it == "2次" } }
        // The sums of the two reports above: 6 + 6 = 12 points and 200 + 150 = 350 yuan.
        assertEquals(listOf("12分", "350元"), listOf(main.textview_break_two.text.toString(), main.textview_break_three.text.toString()))
        // Both reports carry today's date, so the day, month and year tabs each count the same 2.
        assertEquals(listOf("今日\n2次", "本月\n2次", "本年\n2次"), main.topDateAreaViews.map { it.text.toString() })
        assertEquals(View.VISIBLE, main.admin_title_linear.visibility)
    }

    /** Lays the table out so its rows are bound, taps the row at [position]; answers the row's own list. */
    private fun tap(list: RecyclerView, position: Int): RecyclerView {
        val row = HomeRecords.row(list, position)
        row.findViewById<View>(R.id.break_cz).performClick()
        return row.findViewById(R.id.rv_data)
    }

    private fun rows(list: RecyclerView) = HomeRecords.rows<BreakRulesCarTeamStatsDetailData>(list)

    @Test
    fun tileHomeLeadsThroughTheStatsTableToAVehiclesViolationsOfADay() {
        TestBackend.logIn()
        // Fleet 15 gets 200 + 100 = 300 yuan and 6 + 3 = 9 points, the figures the vehicle row
        // must show.
        report("15", "8815", "超速", 200, 6)
        report("15", "8815", "禁行", 100, 3)
        // From the tile the home asks for nothing, but still shows its entries.
        val main = main(HomeRecords.tile(BreakRulesMainActivity::class.java))
        // Both the visibility and the label are waited for; the link is tapped only once it reads
        // 违章统计.
        TestBackend.await { main.textview_stats.takeIf { it.visibility == View.VISIBLE && it.text == "违章统计" } }
        shadowOf(app).clearNextStartedActivities()
        main.textview_stats.performClick()
        // The tap is only recorded, so the stats screen is built from the intent it started.
        val stats = Robolectric.buildActivity(BreakRuleStatsActivity::class.java,
            HomeRecords.awaitStarted(BreakRuleStatsActivity::class.java)).setup().get()
        val table = stats.supportFragmentManager.fragments.filterIsInstance<BreakRulesStatsFragment>().single()

        // The month's fleets, a fleet's vehicles, a vehicle's days.
        val fleet = TestBackend.await { table.mAdapter1.data.indexOfFirst { it.deptId == "15" }.takeIf { it > 0 } }
        // fleet is a row index above 0: the wait rejects -1 (not listed yet) and 0, and tapping
        // that row opens the fleet's vehicles.
        val vehicles = tap(stats.findViewById(R.id.rv_data), fleet)
        // count and score are compared as strings and money as a double: "2" violations, 6 + 3 =
        // "9" points, 200 + 100 = 300.0 yuan.
        assertEquals(listOf("浙A8815", "2", "9", 300.0), rows(vehicles).single().let { listOf(it.vehicleNum, it.total, it.totalScore, it.totalMoney) })
        // The vehicle's own list holds its days; both reports fall on today, so one day row
        // carries both.
        val days = tap(vehicles, 0)
        assertEquals(today to "2", rows(days).single().let { it.violationTime to it.total })
        // A day row starts BreakRulesVehicleListActivity rather than unfolding a further list.
        tap(days, 0)
        val list = Robolectric.buildActivity(BreakRulesVehicleListActivity::class.java,
            HomeRecords.awaitStarted(BreakRulesVehicleListActivity::class.java)).setup().get()

        // The list loads later; waiting for exactly 2 keeps the check from passing on a partial
        // list.
        val violations = TestBackend.await { list.mAdapter.data.takeIf { it.size == 2 } }
        // Compared as a set, so the order the backend answers in does not matter.
        assertEquals(setOf("超速", "禁行"), violations.map { it.violationTypeName }.toSet())
    }

    /** The tile's 违章上报 (flow 6) filled for the vehicle (code 1039: 其它) and sent; answers the vehicle's id. */
    private fun reportThroughTheForm(plate: String, num: String, dept: String): String {
        // The vehicle is stored directly and its id pulled out of the reply with a regex; !! fails
        // the test if the reply has no "id" field.
        val car = Regex("\"id\":\"(\\w+)\"").find(HomeRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"$plate","vehicleNum":"$num","deptId":"$dept"}"""))!!.groupValues[1]
        // A fresh main screen from the tile is what offers the report entry; its tap is answered
        // by the form being started.
        main(HomeRecords.tile(BreakRulesMainActivity::class.java)).textview_breakrules_insert.performClick()
        val form = Robolectric.buildActivity(BusinessProcessInitActivity::class.java,
            HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)).setup().get()
        // The form's rows come from the backend; tap below finds a row by its code, and
        // indexOfFirst answers -1 if the code is missing.
        val rows = TestBackend.await { form.mAdapter.data.takeIf { it.isNotEmpty() } }
        fun tap(code: String) = HomeRecords.row(form.findViewById(R.id.rv_insert), rows.indexOfFirst { it.code == code })
            .findViewById<View>(R.id.tv_select).performClick()
        tap("violationCode")
        // The code picker is a dialog, so it is found as the dialog shown last, right after the
        // tap that opened it.
        val codes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // Waits until code 1039 is in the dialog's list, then taps its row; the cast fails if the
        // list holds anything but Record36.
        HomeRecords.row(codes, TestBackend.await { (codes.adapter as BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as Record36).code == "1039" }.takeIf { it >= 0 } }).performClick() // 违反规定停放: 其它
        Thread.sleep(1000) // a form's rows take one tap a second
        // The vehicle row starts a picker for a result instead of a dialog.
        tap("vehicleId")
        // Hands the form the picker's answer as the framework would: RESULT_OK with the stored
        // vehicle's id and plate and an empty name.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("string_vehicle_id", car).putExtra("vehicle_num", plate).putExtra("string_name", ""))
        // A second wait so the send below is not swallowed by the form's one-tap-a-second rule.
        Thread.sleep(1000)
        HomeRecords.sendTo(form)
        return car
    }

    /** As the fleet's bar chart opens the vehicle (with its fleet): the first row of its list. */
    private fun firstViolation(car: String, dept: String, plate: String): View {
        // The same extras the fleet's chart sends for a vehicle: its id, its fleet, its plate as
        // the name and dateType 2.
        val vehicle = main(Intent(app, BreakRulesMainActivity::class.java).putExtra("vehicleId", car).putExtra("deptId", dept)
            .putExtra("name", plate).putExtra("dateType", 2))
        TestBackend.await { vehicle.mAdapter.data.takeIf { it.isNotEmpty() } }
        // Adapter positions count header views first, so the first data row sits at
        // headerLayoutCount, not at 0.
        return HomeRecords.row(vehicle.requireView().findViewById(R.id.rv_data), vehicle.mAdapter.headerLayoutCount)
    }

    @Test
    fun aViolationReportedThroughTheFormShowsItsVehiclesNumberAndTypeAndCountsUnderItsFleet() {
        TestBackend.logIn() // the admin, of 运输一队
        // A top-level fleet (parentId "0") made for this test alone, so its stats row counts only
        // the report below.
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r32-break","parentId":"0","deptName":"运输二队"}""")
        val car = reportThroughTheForm("浙C24680", "C03号车", "r32-break")

        // 违章统计: the month's row of 运输二队 counts it; its vehicle's list names 运输二队 and the code's type.
        val main = main(HomeRecords.tile(BreakRulesMainActivity::class.java))
        TestBackend.await { main.textview_stats.takeIf { it.visibility == View.VISIBLE } }
        main.textview_stats.performClick()
        val stats = Robolectric.buildActivity(BreakRuleStatsActivity::class.java,
            HomeRecords.awaitStarted(BreakRuleStatsActivity::class.java)).setup().get()
        val table = stats.supportFragmentManager.fragments.filterIsInstance<BreakRulesStatsFragment>().single()
        // Waits for the fleet's own row rather than an index, since other tests' fleets share the
        // table.
        val fleet = TestBackend.await { table.mAdapter1.data.firstOrNull { it.deptId == "r32-break" } }
        // Count "1" and score "0" as strings, money 100.0 as a double; the form set only the code
        // and vehicle, so these figures follow from code 1039.
        assertEquals(listOf("运输二队", "1", "0", 100.0), listOf(fleet.deptName, fleet.total, fleet.totalScore, fleet.totalMoney))
        val row = firstViolation(car, "r32-break", "浙C24680")
        // The company cell joins the fleet name and the vehicle number with nothing between; the
        // type cell shows the code's name, 其它.
        assertEquals(listOf("运输二队C03号车", "其它"), listOf(R.id.textview_company_no, R.id.textview_break_type)
            .map { row.findViewById<TextView>(it).text.toString() })
    }
}
