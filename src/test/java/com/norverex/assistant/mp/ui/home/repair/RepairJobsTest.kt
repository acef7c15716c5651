/*
 * Drives the repair screens under Robolectric against the test backend. Each test stores repair
 * records, departments or items through HomeRecords, builds the activity with the intent its
 * caller would use, and reads the figures, chart entries or adapter rows that the screen shows.
 * Every test runs after logIn. Each await is handed a lambda that yields null until the screen has
 * loaded what is checked, so assertions come after a wait. A screen that another screen starts is
 * built from the intent the tap left behind, which chains one activity into the next.
 */
package com.norverex.assistant.mp.ui.home.repair

import com.norverex.assistant.mp.data.datas.Record42
import com.github.mikephil.charting.charts.BarChart
import com.norverex.assistant.mp.data.datas.DetailStat
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.data.datas.SelectRepairData
import com.norverex.assistant.mp.ui.home.repair.activities.SelectRepairListActivity
import org.robolectric.Shadows.shadowOf
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.repair.activities.RepairMainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.ui.home.TileStats
import com.norverex.assistant.mp.ui.home.repair.activities.RepairStatsActivity
import androidx.recyclerview.widget.RecyclerView

/** The repair tile: the month's repair cost and its charts computed by the backend, and the repair reimbursement flow. */
@RunWith(RobolectricTestRunner::class)
class RepairJobsTest {

    @Before
    fun logIn() {
        // Runs before every test, so each screen and each submit below acts as a logged-in user.
        TestBackend.logIn()
    }

    @Test
    fun mainScreenShowsTheMonthsRepairCostOfTheStoredRecords() {
        // Reads the month total before storing anything, so the check holds whatever other tests
        // have already stored.
        val before = HomeRecords.month("/blade-parts/repairflow/appMainPage?type=month", "totalMonth")
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"amount":1200,"repairName":"换刹车片"}""")
        val screen = Robolectric.buildActivity(RepairMainActivity::class.java, HomeRecords.tile(RepairMainActivity::class.java)).setup().get()
        // Expects the old total plus this record: with 3000 before, the screen must come to show
        // 4200.
        HomeRecords.awaitMonth(screen, "${before + 1200}")
    }

    @Test
    fun reimbursementOfCategory10TakesTheRepairItemPickedFromTheTenantsItems() {
        val screen = Robolectric.buildActivity(RepairMainActivity::class.java, HomeRecords.tile(RepairMainActivity::class.java)).setup().get()
        // The parts entry starts the generic process form, and its category extra must be 10.
        screen.findViewById<TextView>(R.id.textview_parts).performClick()
        val started = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        assertEquals("10", started.getStringExtra("category"))
        val form = Robolectric.buildActivity(BusinessProcessInitActivity::class.java, started).setup().get()
        // The form's fields arrive from the backend, so this waits until its adapter holds any.
        TestBackend.await { form.mAdapter.data.takeIf { it.isNotEmpty() } }
        // Finds the field by its code rather than by a fixed position, so the form's field order
        // does not matter.
        val project = form.mAdapter.data.indexOfFirst { it.code == "repairClassification" }
        HomeRecords.row(form.findViewById(R.id.rv_insert), project).findViewById<View>(R.id.tv_select).performClick()
        // The tv_select tap starts the picker for a result. Its intent is kept so the result can
        // be handed back at the end.
        val asked = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectRepairListActivity::class.java, asked.intent).setup().get()
        // The left column holds exactly these two classes, in this order.
        assertEquals(listOf("小修", "大修"), HomeRecords.rows<SelectRepairData>(picker.findViewById(R.id.rv_left)).map { it.name })
        // 新增 of the middle column: an item typed into its dialog under 小修's 发动机.
        HomeRecords.row(picker.findViewById(R.id.rv_middle), 0).performClick()
        // The add dialog is a fragment tagged addRepairItem, and its view exists only once the
        // fragment is shown.
        val add = TestBackend.await { picker.supportFragmentManager.findFragmentByTag("addRepairItem")?.view }
        for ((field, text) in listOf(R.id.et_wxfl to "发动机", R.id.et_wxxm to "更换空滤r21", R.id.et_xmfy to "60")) add.findViewById<EditText>(field).setText(text)
        add.findViewById<View>(R.id.tv_submit).performClick()
        // The new item is stored and read back, so this waits until it sits under 小修, then 发动机, in
        // the first adapter's tree.
        TestBackend.await { picker.mAdapter1.data.first().children.firstOrNull { it.name == "发动机" }?.children?.firstOrNull { it.name == "更换空滤r21" } }
        // 小修 comes chosen; its 发动机 (after 新增) lists the added item, then 更换机油 is picked.
        HomeRecords.row(picker.findViewById(R.id.rv_middle), 1).performClick()
        // The added item shows in the right column with the price typed into the dialog.
        assertEquals("60", HomeRecords.rows<SelectRepairData>(picker.findViewById(R.id.rv_right)).single { it.name == "更换空滤r21" }.price)
        // Right-hand row 0 is the 新增 entry, so row 1 is the first real item, 更换机油.
        HomeRecords.row(picker.findViewById(R.id.rv_right), 1).performClick()
        picker.findViewById<View>(R.id.tv_submit).performClick()
        // Delivers the picker's result intent to the form as if the picker had returned, which
        // fills in the form's values.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val values = form.mAdapter.data.associate { it.code to it.value }
        // Class and group are joined with a bar. The price 180 comes with the picked item, not
        // with the added one.
        assertEquals(listOf("小修|发动机", "更换机油", "180"), listOf(values["repairClassification"], values["repairTypeName"], values["repairPrice"]))
    }

    @Test
    fun statsScreenShowsEachFleetsRepairsOfTheStoredRecords() {
        // A named department, so the stats screen has a row to find by name.
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r5-repair","deptName":"维修三队"}""")
        // Taken together, the two records give the figures the test expects: material 500 plus the
        // plain amount 300 gives clAmount 800, with quantity 3, hours 200 and two repairs. Both
        // carry TileStats.lastYear as their date, the row lastYearRow picks.
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"materialAmount":500,"materialQty":3,"hourAmount":200,"deptId":"r5-repair","date":"${TileStats.lastYear}"}""")
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"amount":300,"deptId":"r5-repair","date":"${TileStats.lastYear}"}""")
        val screen = Robolectric.buildActivity(RepairStatsActivity::class.java, TileStats.intent(RepairStatsActivity::class.java, "维修统计")).setup().get()
        val fleet = TileStats.lastYearRow(screen) { (it as RepairStatsDataNew).takeIf { row -> row.name == "维修三队" } }
        assertEquals(listOf(800.0, 3.0, 200.0, 2), listOf(fleet.clAmount, fleet.clQty, fleet.gsAmount, fleet.repairTimes))
    }

    @Test
    fun mainScreenChartsEachFleetsRepairsBySectionAndATappedFleetsVehicles() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r11-repair","deptName":"维修四队"}""")
        // Two repairs of one vehicle under different sections, so a section with no repair must
        // read 0.
        for (repair in listOf(""""amount":500,"category":"底盘"""", """"amount":200,"category":"电器"""")) {
            HomeRecords.submit("/blade-parts/repairflow/submit", """{$repair,"deptId":"r11-repair","vehicleId":"r11-r1","vehicleNo":"辽D11111"}""")
        }
        val screen = Robolectric.buildActivity(RepairMainActivity::class.java, HomeRecords.tile(RepairMainActivity::class.java)).setup().get()
        val bars = screen.findViewById<BarChart>(R.id.barchart)
        // Each bar's entry carries a DetailStat, and the fleet is found by its department name.
        val fleet = HomeRecords.bars(bars).map { it as DetailStat }.first { it.name == "维修四队" }
        assertEquals(listOf(500.0, 200.0, 0.0), listOf(fleet.底盘, fleet.电器, fleet.发动机))

        // Tapping the fleet's bar starts another RepairMainActivity, scoped to that fleet.
        HomeRecords.tapBar(bars) { it == fleet }
        val fleetScreen = Robolectric.buildActivity(RepairMainActivity::class.java, HomeRecords.awaitStarted(RepairMainActivity::class.java)).setup().get()
        // Several bar entries may carry the same vehicle's record. distinct() folds them, and
        // single() then requires exactly one vehicle.
        val vehicle = HomeRecords.bars(fleetScreen.findViewById(R.id.barchart)).map { it as DetailStat }.distinct().single()
        assertEquals(listOf("辽D11111", "r11-r1", 500.0, 200.0), listOf(vehicle.name, vehicle.vehicleId, vehicle.底盘, vehicle.电器))
        // The pie gives each section's cost as text.
        assertEquals(mapOf("底盘" to "500", "电器" to "200"), HomeRecords.slices(fleetScreen.findViewById(R.id.piechart)))
    }

    @Test
    fun aVehiclesDayStatsListItsRepairsWithTheirCosts() {
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"materialAmount":180,"hourAmount":90,"category":"底盘","clItem":"刹车片",
            "gsItem":"更换刹车片","deptId":"r11-day","vehicleId":"r11-r9","vehicleNo":"辽D99999"}""")
        // As the fleet chart opens one vehicle, on its day tab.
        val rows = HomeRecords.vehicleDay(RepairMainActivity::class.java, "r11-r9", "辽D99999", R.id.textview_stats_accident,
            RepairStatsActivity::class.java, R.id.rv_data_2)
        // The cast to Record42? keeps the lambda null until the vehicle's row arrives.
        val record = TestBackend.await { rows.data.firstOrNull { (it as Record42).vehicleId == "r11-r9" } as Record42? }
        // The record's details hold one entry per section, and single fails if 底盘 has none or
        // several.
        val repair = record.details.single { it.category == "底盘" }
        assertEquals(listOf(180.0, "刹车片", 90.0, "更换刹车片"), listOf(repair.clAmount, repair.clItem, repair.gsAmount, repair.gsItem))
    }

    @Test
    fun itemsAddedFromTheRightColumnLeaveNoRowsOfTheReplacedItemsThere() {
        // Built with no intent.
        val picker = Robolectric.buildActivity(SelectRepairListActivity::class.java).setup().get()
        HomeRecords.rows<SelectRepairData>(picker.findViewById(R.id.rv_left))
        HomeRecords.row(picker.findViewById(R.id.rv_middle), 1).performClick() // 小修's 发动机, after 新增
        // Keeps the right column's row objects as they were shown before the add.
        val shown = HomeRecords.rows<SelectRepairData>(picker.findViewById(R.id.rv_right))
        HomeRecords.row(picker.findViewById(R.id.rv_right), 0).performClick() // its 新增
        val add = TestBackend.await { picker.supportFragmentManager.findFragmentByTag("addRepairItem")?.view }
        for ((field, text) in listOf(R.id.et_wxfl to "发动机", R.id.et_wxxm to "更换水泵r40", R.id.et_xmfy to "80")) add.findViewById<EditText>(field).setText(text)
        add.findViewById<View>(R.id.tv_submit).performClick()
        TestBackend.await { picker.mAdapter1.data.first().children.firstOrNull { it.name == "发动机" }?.children?.firstOrNull { it.name == "更换水泵r40" } }
        // Compared by identity: after the add, none of the earlier row objects may remain in the
        // third adapter's data.
        assertEquals(listOf<SelectRepairData>(), picker.mAdapter3.data.filter { row -> shown.any { it === row } })
    }

    @Test
    fun aVehiclesDayStatsKeepTheirTotalsWhenTheListIsDrawnAgain() {
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"materialAmount":30,"hourAmount":100,"category":"电器",
            "deptId":"r40-day","vehicleId":"r40-r9","vehicleNo":"辽D40409"}""")
        // Opens the vehicle's view directly, with an empty deptId and the day tab, as the fleet
        // chart would.
        val intent = HomeRecords.tile(RepairMainActivity::class.java).putExtra("vehicleId", "r40-r9").putExtra("deptId", "")
            .putExtra("name", "辽D40409").putExtra("dateType", "day")
        Robolectric.buildActivity(RepairMainActivity::class.java, intent).setup().get().findViewById<TextView>(R.id.textview_stats_accident).performClick()
        val screen = Robolectric.buildActivity(RepairStatsActivity::class.java, HomeRecords.awaitStarted(RepairStatsActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_data_2)
        val position = HomeRecords.rows<Record42>(list).indexOfFirst { it.vehicleId == "r40-r9" }
        // Binds the row once before the redraw, so the check below reads a second binding of the
        // same position.
        HomeRecords.row(list, position)
        list.adapter!!.notifyDataSetChanged() // drawn again, as when the row comes back into view
        val row = HomeRecords.row(list, position)
        // One repair, hour amount 100 and material 30, as stored above. The values must be
        // unchanged after the rebind.
        assertEquals(listOf("1", "100", "30"), listOf(R.id.tv_ci, R.id.tv_wxf, R.id.tv_pjf).map { row.findViewById<TextView>(it).text.toString() })
    }
}
