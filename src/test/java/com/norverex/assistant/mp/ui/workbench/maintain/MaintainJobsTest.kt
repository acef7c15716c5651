/*
 * Tests the maintenance-plan screens with Robolectric against the test backend. Plans, projects,
 * vehicles and drivers are stored through WorkbenchRecords, then the list, insert-form and detail
 * screens are built and awaited. The insert form opens a SelectMaintainDialog under tag "1234".
 * One test uses its paged project list to check the retry of a failed page. The other fills a
 * plan, picks vehicles through SelectVehicleActivity5, submits, and then maintains one vehicle on
 * MaintainDetailActivity.
 */
package com.norverex.assistant.mp.ui.workbench.maintain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity5
import com.norverex.assistant.mp.util.view.dialog.SelectMaintainDialog
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket
import java.time.LocalDate
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Maintenance (workbench/maintain): the list of maintenance plans, adding one and maintaining its vehicles. */
@RunWith(RobolectricTestRunner::class)
class MaintainJobsTest {

    @Test
    fun planListShowsTheStoredPlans() {
        TestBackend.logIn()
        // The plan is stored before the list screen is built, so the list's first load can show
        // it.
        WorkbenchRecords.submit("/blade-desk/maintenance/submit",
            """{"ruleType":2,"unit":"5000","projectNames":"换机油","chargerNames":"管理员","vehicleNumber":"3","expiredNumber":"0"}""")
        val screen = Robolectric.buildActivity(MaintainListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mToDoRecord.takeIf { it.isNotEmpty() } }
        assertEquals("换机油", shown[0].projectNames)
        assertEquals("5000", shown[0].unit)
    }

    @Test
    fun aProjectPageThatFailedIsAskedAgainFromTheFooter() {
        TestBackend.logIn()
        // The ids of the twenty added projects are kept so the finally block can remove them
        // again.
        val added = (1..20).map { Regex("\"id\":\"([^\"]+)\"").find(WorkbenchRecords.submit(
            "/blade-operate/basemaintenance/submit", """{"projectName":"检修项$it"}"""))!!.groupValues[1] }
        try {
            val form = Robolectric.buildActivity(MaintainInsertActivity::class.java).setup().get()
            form.findViewById<TextView>(R.id.tv_byxm).performClick()
            // Running pending transactions lets the dialog be found by its tag straight away.
            form.supportFragmentManager.executePendingTransactions()
            val projects = form.supportFragmentManager.findFragmentByTag("1234") as SelectMaintainDialog
            // The wait lasts for a first page of exactly 20 projects.
            TestBackend.await { projects.recordsMain.takeIf { it.size == 20 } }
            val list = projects.requireView().findViewById<RecyclerView>(R.id.rv_data)
            // The host is saved so it can be restored in the finally block.
            val host = LuYunServiceApi.BASE_URL_MIDDLE
            try {
                // The network is gone while the second page is asked for.
                LuYunServiceApi.BASE_URL_MIDDLE = "127.0.0.1:${ServerSocket(0).use { it.localPort }}"
                HomeRecords.row(list, projects.mAdapter.itemCount - 1)
                // The wait lasts until the failed load has ended.
                TestBackend.await { projects.mAdapter.takeIf { !it.isLoading } }
            } finally {
                // The host is restored before the retry, so the repeated request can succeed.
                LuYunServiceApi.BASE_URL_MIDDLE = host
            }
            // Tapping the last row, the footer, asks for the page again. The row after it brings
            // it in, and the wait needs more than 20 projects.
            HomeRecords.row(list, projects.mAdapter.itemCount - 1).performClick()
            HomeRecords.row(list, projects.mAdapter.itemCount - 1)
            TestBackend.await { projects.recordsMain.takeIf { it.size > 20 } }
        } finally {
            // The other plans' dialogs see the seeded projects only.
            WorkbenchRecords.submit("/blade-operate/basemaintenance/remove?ids=" + added.joinToString(","), "{}")
        }
    }

    /** Stores a vehicle of team 运输一队 and its driver; answers its id. */
    private fun vehicle(plate: String, num: String, driver: String): String = Regex("\"id\":\"([^\"]+)\"").find(
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"$plate","vehicleNum":"$num","deptId":"10"}"""))!!
        .groupValues[1].also { WorkbenchRecords.submit("/blade-desk/driver/submit", """{"vehicleId":"$it","driverName":"$driver"}""") }

    @Test
    fun anAddedPlanListsItsProjectsAndItsVehiclesAreMaintainedOneByOne() {
        TestBackend.logIn()
        val stamp = System.currentTimeMillis() % 100000
        val ids = listOf(vehicle("冀D${stamp}1", "保1", "韩师傅"), vehicle("冀D${stamp}2", "保2", "曹师傅"))
        val form = Robolectric.buildActivity(MaintainInsertActivity::class.java).setup().get()
        form.findViewById<TextView>(R.id.tv_byxm).performClick()
        form.supportFragmentManager.executePendingTransactions()
        val projects = form.supportFragmentManager.findFragmentByTag("1234") as SelectMaintainDialog
        TestBackend.await { projects.recordsMain.takeIf { it.isNotEmpty() } }
        // The two projects are marked by setting checked on the records directly before the dialog
        // is submitted.
        projects.recordsMain.filter { it.projectName in setOf("更换机油", "轮胎换位") }.forEach { it.checked = true }
        projects.requireView().findViewById<View>(R.id.tv_submit).performClick()
        // A start 40 days back with a 30-day cycle (40 > 30) makes both vehicles due, which is why
        // expiredNumber "2" is expected later.
        form.findViewById<TextView>(R.id.tv_ksjsrq).text = "${LocalDate.now().minusDays(40)}"
        form.findViewById<EditText>(R.id.et_zq).setText("30")
        // The vehicle picker: the team's vehicles found by plate, all of the team checked.
        form.findViewById<TextView>(R.id.tv_xzcl).performClick()
        val asked = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectVehicleActivity5::class.java, asked.intent).setup().get()
        // The plate prefix with the stamp matches only the two vehicles stored by this test.
        picker.findViewById<EditText>(R.id.et_search_value).setText("冀D$stamp")
        picker.findViewById<View>(R.id.tv_search).performClick()
        TestBackend.await { picker.mAdapter2.data.takeIf { it.size == 2 } }
        // The row text is number, plate, an empty field and driver, separated by tabs; 保2 is
        // listed first.
        assertEquals("保2\t冀D${stamp}2\t\t曹师傅", HomeRecords.row(picker.findViewById(R.id.rv_right), 0).findViewById<TextView>(R.id.tv_dept).text.toString())
        HomeRecords.row(picker.findViewById(R.id.rv_left), 0).findViewById<View>(R.id.check_box1).performClick()
        picker.findViewById<View>(R.id.deal_check_btn).performClick()
        // The picker's own result intent is handed back to the form.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The vehicle numbers are joined in the order the picker listed them.
        assertEquals("保2,保1", form.findViewById<TextView>(R.id.tv_xzcl).text.toString())
        // As the person picker hands it back.
        form.findViewById<TextView>(R.id.tv_fzr).apply { text = "管理员"; tag = "30" }
        form.findViewById<View>(R.id.tv_submit).performClick()
        TestBackend.await { form.isFinishing.takeIf { it } }

        val list = Robolectric.buildActivity(MaintainListActivity::class.java).setup().get()
        // The plan is found by the first stored vehicle's id, since other plans can be on the
        // list.
        val plan = TestBackend.await { list.mToDoRecord.firstOrNull { it.details.any { d -> d.vehicleId == ids[0] } } }
        assertEquals(listOf(setOf("更换机油", "轮胎换位"), "管理员", "2", "2"),
            listOf(plan.projectNames.split("、").toSet(), plan.chargerNames, plan.vehicleNumber, plan.expiredNumber))

        val intent = Intent(RuntimeEnvironment.getApplication(), MaintainDetailActivity::class.java).putExtra("id", plan.id)
        val detail = Robolectric.buildActivity(MaintainDetailActivity::class.java, intent).setup().get()
        TestBackend.await { detail.mAdapter1.data.takeIf { it.size == 2 } }
        val due = detail.findViewById<RecyclerView>(R.id.rv_wby)
        // The list is measured and laid out 1080 pixels wide, so it creates the child views that
        // getChildAt needs.
        due.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        due.layout(0, 0, 1080, due.measuredHeight)
        // The first due vehicle is maintained through its button.
        due.getChildAt(0).findViewById<View>(R.id.btn_do).performClick()
        val done = TestBackend.await { detail.mAdapter2.data.takeIf { it.size == 1 } }
        // After one vehicle is maintained, the due list drops from 2 to 1. The done row shows the
        // cycle "30" and today as its last maintenance.
        assertEquals(listOf(1, "30", LocalDate.now().toString()), listOf(detail.mAdapter1.data.size, done[0].diff, done[0].preMaintain))
    }
}
