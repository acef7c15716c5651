/*
 * Drives the fuel screens and fuel settings under Robolectric against the test backend. Records
 * are submitted through HomeRecords, an activity is built and set up, and the test waits on its
 * views, view model or started intents before asserting. The main screen is checked for the
 * month's cost, goods strip, reimbursement flow and bar charts; the stats screen is checked for
 * per-fleet sums and a user's columns. Expectations are built from a figure read first, or from
 * department and vehicle ids that appear in only one test.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.github.mikephil.charting.charts.BarChart
import com.norverex.assistant.mp.data.datas.Stat
import com.norverex.assistant.mp.data.datas.DataXFuel
import com.norverex.assistant.mp.ui.common.WebActivity
import com.norverex.assistant.mp.ui.home.fuel.fragments.FuelFragmentMain
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelMainActivity
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelFrequencyActivity
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelInsertFrequencyActivity
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelStatsWayActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.ui.home.TileStats
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelStatsActivityNew

/** The fuel tile (the month's cost and its charts computed by the backend, the reimbursement flow) and the fuel settings of the workbench. */
@RunWith(RobolectricTestRunner::class)
class FuelJobsTest {

    /**
     * Runs before every test, since each screen here loads its data from the backend.
     */
    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    @Test
    fun mainScreenShowsTheMonthsFuelCostOfTheStoredRecords() {
        // The month total may already hold other records, so the expectation is this figure plus
        // the 300 and 150 submitted below.
        val before = HomeRecords.month("/blade-parts/vehiclefuelcharging/appMainPage?type=month")
        HomeRecords.submit("/blade-parts/vehiclefuelcharging/submit", """{"amount":300,"fuelType":"柴油"}""")
        HomeRecords.submit("/blade-parts/vehiclefuelcharging/submit", """{"amount":150,"fuelType":"柴油"}""")
        val screen = Robolectric.buildActivity(FuelMainActivity::class.java, HomeRecords.tile(FuelMainActivity::class.java)).setup().get()
        // The label is expected as "本月", a line break, then the sum with 元.
        assertEquals("本月\n${before + 450}元", HomeRecords.awaitMonth(screen, "${before + 450}"))
    }

    @Test
    fun reimbursementStartsTheFlowOfCategory4() {
        val screen = Robolectric.buildActivity(FuelMainActivity::class.java, HomeRecords.tile(FuelMainActivity::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_lingqu).performClick()
        val started = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        // The reimbursement button opens the process start screen with category "4" as a string
        // extra.
        assertEquals("4", started.getStringExtra("category"))
    }

    @Test
    fun goodsStripShowsTheShopsGoodsOfItsFuelAndATapOpensTheGoodsPage() {
        val screen = Robolectric.buildActivity(FuelMainActivity::class.java, HomeRecords.tile(FuelMainActivity::class.java)).setup().get()
        val strip = screen.findViewById<RecyclerView>(R.id.goods_rv)
        val goods = HomeRecords.rows<DataXFuel>(strip)
        // Compared as a set, so the order the strip lists the goods in does not matter.
        assertEquals(setOf("92号汽油 加油卡", "92号汽油 200升"), goods.map { it.goods_name }.toSet())
        HomeRecords.row(strip, 0).performClick()
        val page = HomeRecords.awaitStarted(WebActivity::class.java).getStringExtra("url")!!
        // Tapping row 0 opens the goods page for that row's goods_id; the trailing & requires more
        // query parameters to follow it.
        assertTrue(page.startsWith("http://${TestBackend.address}/mall/mobile/goods.php?goods_id=${goods[0].goods_id}&"))
    }

    /**
     * Opens the form with id "0" and waits until the view model holds its item before filling the
     * fields. It then sets the times directly on the text views and taps save. The form is
     * returned so the caller can check whether it finished.
     */
    private fun newFrequency(name: String): FuelInsertFrequencyActivity {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FuelInsertFrequencyActivity::class.java).putExtra("id", "0")
        val form = Robolectric.buildActivity(FuelInsertFrequencyActivity::class.java, intent).setup().get()
        TestBackend.await { form.mViewModel.mFuelFrequencyItemBean.value }
        form.findViewById<EditText>(R.id.et_bcmc).setText(name)
        // As the time pickers fill them in.
        form.findViewById<TextView>(R.id.tv_kssj).text = "08:00"
        form.findViewById<TextView>(R.id.tv_jssj).text = "20:00"
        form.findViewById<TextView>(R.id.tv_save).performClick()
        return form
    }

    @Test
    fun frequencyAddedThroughItsFormIsListed() {
        val form = newFrequency("早班")
        // The form finishing is taken as the sign that the save was accepted.
        TestBackend.await { form.isFinishing.takeIf { it } }
        val list = Robolectric.buildActivity(FuelFrequencyActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<*, *>
        // The list loads asynchronously, so the wait continues until a row named 早班 appears.
        val row = TestBackend.await { rows.data.firstOrNull { (it as FuelFrequencyBean).name == "早班" } as FuelFrequencyBean? }
        assertEquals(listOf("08:00", "20:00"), listOf(row.startTime, row.endTime))
    }

    @Test
    fun frequencyWithoutNameIsRefused() {
        // A name of a single space counts as unfilled.
        val form = newFrequency(" ")
        // Runs the posted main-thread work so the refusal toast has been shown before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("名称未填写", ShadowToast.getTextOfLatestToast())
        assertTrue(!form.isFinishing)
    }

    @Test
    fun chosenStatsWayIsStored() {
        val screen = Robolectric.buildActivity(FuelStatsWayActivity::class.java).setup().get()
        TestBackend.await { screen.mViewModel.mFuelStatWayBean.value }
        // The second radio button is expected to be stored as rule "1" in the detail read back
        // below.
        screen.findViewById<RadioButton>(R.id.checkbox2).performClick()
        screen.findViewById<TextView>(R.id.tv_save).performClick()
        TestBackend.await { screen.isFinishing.takeIf { it } }
        assertTrue(HomeRecords.read("/blade-parts/fuelstatway/detail").contains("\"rule\":\"1\""))
    }

    @Test
    fun statsScreenShowsEachFleetsFuelOfTheStoredRecords() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r5-fuel","deptName":"燃料三队"}""")
        // Two records for one fleet: amounts 200 + 100 give 300.0, quantities 25 + 12.5 give
        // "37.5" (compared as a string), and 2 fills give the times count.
        HomeRecords.submit("/blade-parts/vehiclefuelcharging/submit", """{"amount":200,"quantity":25,"deptId":"r5-fuel","date":"${TileStats.lastYear}"}""")
        HomeRecords.submit("/blade-parts/vehiclefuelcharging/submit", """{"amount":100,"quantity":12.5,"deptId":"r5-fuel","date":"${TileStats.lastYear}"}""")
        val screen = Robolectric.buildActivity(FuelStatsActivityNew::class.java, TileStats.intent(FuelStatsActivityNew::class.java, "燃料分析")).setup().get()
        val fleet = TileStats.lastYearRow(screen) { (it as FuelStatsDataNew).takeIf { row -> row.name == "燃料三队" } }
        assertEquals(listOf(300.0, "37.5", 2), listOf(fleet.tjAmt, fleet.tjQty, fleet.tjTimes))
    }

    @Test
    fun switchedShiftIsTheOnlyRunningOne() {
        // Submitted with status 0. Its id is taken from the first "id" string field in the reply.
        val reply = HomeRecords.submit("/blade-parts/fuelfrequency/submit", """{"name":"夜班","startTime":"20:00","endTime":"08:00","duration":"12","status":0}""")
        val night = Regex("\"id\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        val list = Robolectric.buildActivity(FuelFrequencyActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        val rows = rv.adapter as BaseQuickAdapter<*, *>
        val at = TestBackend.await { rows.data.indexOfFirst { (it as FuelFrequencyBean).id == night }.takeIf { it >= 0 } }
        // The row's view holder exists only once it is laid out, so the wait is for the holder at
        // that index before clicking its radio button.
        val row = TestBackend.await { rv.findViewHolderForAdapterPosition(at) }
        row.itemView.findViewById<RadioButton>(R.id.rd).performClick()
        TestBackend.await { rows.data.firstOrNull { (it as FuelFrequencyBean).id == night && it.status == 1 } }
        // After the switch, the night shift must be the only row with status 1, so any shift that
        // was running before is expected to have stopped.
        assertEquals(listOf(night), rows.data.map { it as FuelFrequencyBean }.filter { it.status == 1 }.map { it.id })
    }

    @Test
    fun mainScreenChartsEachFleetsFuelAndATappedFleetsVehiclesAndFuelTypes() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r11-fuel","deptName":"燃料四队"}""")
        // Two fills for one vehicle: 300 + 150 = 450 spent, 40 + 20 = 60 L and 200 + 100 = 300 km.
        for (fill in listOf(""""amount":300,"quantity":40,"mileage":200""", """"amount":150,"quantity":20,"mileage":100""")) {
            HomeRecords.submit("/blade-parts/vehiclefuelcharging/submit",
                """{$fill,"fuelType":"1","unit":"L","deptId":"r11-fuel","vehicleId":"r11-f1","vehicleNo":"辽C11111"}""")
        }
        val screen = Robolectric.buildActivity(FuelMainActivity::class.java, HomeRecords.tile(FuelMainActivity::class.java)).setup().get()
        val bars = screen.findViewById<BarChart>(R.id.barchart)
        val fleet = HomeRecords.bars(bars).map { it as Stat }.first { it.name == "燃料四队" }
        assertEquals(listOf(450.0, 60.0), listOf(fleet.appendAmount, fleet.appendNum))

        HomeRecords.tapBar(bars) { it == fleet }
        // Tapping the fleet's bar starts another FuelMainActivity, which is built from the intent
        // that was started.
        val fleetScreen = Robolectric.buildActivity(FuelMainActivity::class.java, HomeRecords.awaitStarted(FuelMainActivity::class.java)).setup().get()
        // distinct() merges repeated entries of the same vehicle, and single() requires the fleet
        // to have exactly one vehicle.
        val vehicle = HomeRecords.bars(fleetScreen.findViewById(R.id.barchart)).map { it as Stat }.distinct().single()
        assertEquals(listOf("辽C11111", 450.0, 60.0), listOf(vehicle.name, vehicle.depleteAmount, vehicle.depleteNum))
        val main = fleetScreen.supportFragmentManager.fragments.filterIsInstance<FuelFragmentMain>().single()
        val page = TestBackend.await { main.mlistFra.singleOrNull()?.arguments }
        // Derived from the fills: 450 / 60 L = 7.5 per litre, and 60 L over 300 km = 20 per
        // hundred km.
        assertEquals(listOf("60", "7.5", "20"), listOf("tjQty", "tjPrice", "perHundred").map { page.getString(it) })
    }

    @Test
    fun aUsersConsumptionTableHeadsTheColumnsItsRowsShow() {
        // A user's screen (a top-up row opens one) on its year tab, which starts on the consumption tab.
        val intent = TileStats.intent(FuelStatsActivityNew::class.java, "燃料分析").putExtra("userId", "u-e-fuel")
        val screen = Robolectric.buildActivity(FuelStatsActivityNew::class.java, intent).setup().get()
        // Waiting for the 车号 header shows the table has been set up for the user. The consumption
        // column must then be visible while the amount column is gone.
        TestBackend.await { screen.findViewById<TextView>(R.id.tv_vehicle_num).text.toString().takeIf { it == "车号" } }
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE),
            listOf(R.id.tv_xhl, R.id.tv_xhje).map { screen.findViewById<TextView>(it).visibility })
    }
}
