/*
 * Exercises the insurance screens with Robolectric against the test backend. Vehicles and policies
 * are stored through WorkbenchRecords, then the list, admin, detail and entry screens are built
 * and their adapters awaited. The entry-form test walks the form's nested RecyclerViews, fills the
 * vehicle through a faked activity result, picks a type and an insurer from dialogs, submits, and
 * finds the policy on the list. insured stores a vehicle, then submits each of its policies, and
 * answers the vehicle id read from the reply.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.ui.home.HomeRecords
import org.robolectric.shadows.ShadowDialog
import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.content.Intent
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Insurance (workbench/insura): the insurance list of the vehicles, the administrator's list by
 * team, a vehicle's policies by period and the insurance entry form.
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceJobsTest {

    @Test
    fun insuranceListShowsTheStoredInsurances() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/vehicleinsure/submit",
            """{"vehicleId":"v1","vehicleNo":"冀A12345","vehicleNum":"01","insureTotal":"8600","comanyName":"平安保险","days":"正常"}""")

        val screen = Robolectric.buildActivity(InsureListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mAdapter2.data.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", shown[0].vehicleNo)
        assertEquals("8600", shown[0].insureTotal)
    }

    @Test
    fun insuranceEntryFromTheListAsksForThePlateFirst() {
        TestBackend.logIn()
        // Earlier started intents are cleared, so nextStartedActivity is the one this tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val list = Robolectric.buildActivity(InsureListActivity::class.java).setup().get()
        list.findViewById<TextView>(R.id.tv_submit).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BusinessProcessInitActivity_New::class.java.name, next.component!!.className)
        assertEquals("19", next.getStringExtra("category"))

        val entry = Robolectric.buildActivity(BusinessProcessInitActivity_New::class.java, next).setup().get()
        // Submitting with no plate must show the toast and leave the screen open.
        entry.findViewById<Button>(R.id.tv_submit).performClick()
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(entry.isFinishing)
    }

    @Test
    fun insuranceEntryOffersTheTenantsInsurersAndListsThePolicyWithThePickedOne() {
        TestBackend.logIn()
        // The first "id" value in the reply is taken as the new vehicle's id.
        val vehicle = Regex("\"id\":\"([^\"]+)\"").find(WorkbenchRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"冀A19002","vehicleNum":"19","deptId":"10"}"""))!!.groupValues[1]
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        Robolectric.buildActivity(InsureListActivity::class.java).setup().get().findViewById<TextView>(R.id.tv_submit).performClick()
        val entry = Robolectric.buildActivity(BusinessProcessInitActivity_New::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The block's rows as the list shows them now.
        fun block() = HomeRecords.row(entry.findViewById(R.id.rv_insert), 0).findViewById<RecyclerView>(R.id.recyclerView)
        // The row is looked up in the adapter's current data each time. An index of -1 from
        // indexOfFirst means no field matched.
        fun at(list: RecyclerView, pick: (ModelForm) -> Boolean) =
            HomeRecords.row(list, (list.adapter as BusinessProcessInitActivity_New.MyAdapter).data.indexOfFirst(pick))
        // block() is fetched afresh at each step, because picks can rebuild the rows.
        at(block()) { it.code == "vehicleId" }.findViewById<View>(R.id.tv_select).performClick()
        // The result that the vehicle picker would send back is fed in, with the id, the number
        // and the plate.
        shadowOf(entry).receiveResult(shadowOf(entry).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("string_vehicle_id", vehicle).putExtra("vehicle_num", "19").putExtra("string_name", "冀A19002"))
        at(block()) { it.code == "insureType" }.findViewById<View>(R.id.tv_select).performClick()
        val types = ShadowDialog.getLatestDialog()
        val grid = types.findViewById<RecyclerView>(R.id.rv)
        TestBackend.await { (grid.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        HomeRecords.row(grid, 0).findViewById<View>(R.id.tv).performClick() // 交强险
        types.findViewById<Button>(R.id.bt_ok).performClick()
        // Picking a type adds a section named after it, with its own list of fields.
        val section = at(block()) { it.indexName == "交强险" }.findViewById<RecyclerView>(R.id.recyclerView)
        at(section) { it.code == "priceSum" }.findViewById<EditText>(R.id.et_content).setText("950")
        // Both dates of the policy are set to today.
        for (date in listOf("startTime", "endTime")) HomeRecords.pickToday(at(section) { it.code == date }.findViewById(R.id.tv_select))
        at(section) { it.code == "comanyId" }.findViewById<View>(R.id.tv_select).performClick()
        val insurers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // Each insurer entry is read as DictData for its name. The wait lasts until the dialog's
        // list is filled.
        val names = TestBackend.await { (insurers.adapter as BaseQuickAdapter<*, *>).data.map { (it as DictData).name }.takeIf { it.isNotEmpty() } }
        // The insurer is picked by name, so its place in the list does not matter.
        HomeRecords.row(insurers, names.indexOf("中国平安财产保险")).performClick()
        entry.findViewById<Button>(R.id.tv_submit).performClick()
        TestBackend.await { entry.isFinishing.takeIf { it } }

        val list = Robolectric.buildActivity(InsureListActivity::class.java).setup().get()
        val shown = TestBackend.await { list.mAdapter2.data.firstOrNull { it.vehicleNo == "冀A19002" } }
        // The list row must show the picked insurer and the price typed into the form.
        assertEquals(listOf("中国平安财产保险", "950"), listOf(shown.comanyName, shown.insureTotal))
    }

    /** Stores a vehicle of team 运输一队 and its policies (company, start, end, price); answers its id. */
    private fun insured(plate: String, vararg policies: List<String>): String {
        val reply = WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"$plate","vehicleNum":"08","deptId":"10"}""")
        val id = Regex("\"id\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        // Each policy list is destructured in order as company, start, end and price; a list
        // shorter than four throws.
        for ((company, start, end, price) in policies) {
            // Each policy goes in its own submit as a one-element array of type "1", with the
            // number "P-" plus its start date.
            WorkbenchRecords.submit("/blade-desk/vehicleinsure/submit", """[{"vehicleId":"$id","insureType":"1","insureDlt":
                [{"companyName":"$company","startTime":"$start","endTime":"$end","priceSum":"$price","insureNo":"P-$start"}]}]""")
        }
        return id
    }

    @Test
    fun adminListShowsEachInsuredVehiclesLatestPolicyUnderItsTeam() {
        TestBackend.logIn()
        val today = LocalDate.now()
        // The first vehicle gets a policy that ended yesterday and one that runs from yesterday to
        // a year ahead.
        insured("冀A55501", listOf("人保", "${today.minusYears(1)}", "${today.minusDays(1)}", "3000"),
            listOf("平安", "${today.minusDays(1)}", "${today.plusYears(1)}", "3600"))
        // The second vehicle's only policy ends in ten days.
        insured("冀A55502", listOf("太平洋", "${today.minusYears(1)}", "${today.plusDays(10)}", "2800"))

        val screen = Robolectric.buildActivity(InsureAdminListActivity::class.java).setup().get()
        val team = TestBackend.await { screen.mAdapter.data.firstOrNull { it.deptName == "运输一队" && it.detail.any { r -> r.vehicleNo == "冀A55502" } } }
        val rows = team.detail.associateBy { it.vehicleNo }
        // The newer, running 平安 policy is the one shown, with status "正常", not the ended 人保 one.
        assertEquals(listOf("平安", "3600", "正常"), rows.getValue("冀A55501").let { listOf(it.comanyName, it.insureTotal, it.days) })
        // A policy that ends in ten days counts as "即将到期".
        assertEquals("即将到期", rows.getValue("冀A55502").days)
        // detailLength must agree with the number of rows the team holds.
        assertEquals(team.detail.size, team.detailLength)
    }

    @Test
    fun detailListsTheRunningPolicyBeforeTheEndedOnes() {
        TestBackend.logIn()
        val today = LocalDate.now()
        val id = insured("冀A55503", listOf("人保", "${today.minusYears(1)}", "${today.minusDays(1)}", "3000"),
            listOf("平安", "${today.minusDays(1)}", "${today.plusYears(1)}", "3600"))
        val intent = Intent(RuntimeEnvironment.getApplication(), InsureDetailActivity::class.java).putExtra("vehicleId", id)
        val detail = Robolectric.buildActivity(InsureDetailActivity::class.java, intent).setup().get()
        val shown = TestBackend.await { detail.mAdapter2.data.takeIf { it.size == 2 } }
        // The running policy comes first and the ended one after it, whatever the order they were
        // stored in.
        assertEquals(listOf("平安", "人保"), shown.map { it.insureDlt[0].companyName })
        // Only the ended policy carries the "其他保单" heading; the running one has an empty name.
        assertEquals(listOf("", "其他保单"), shown.map { it.name })
    }
}
