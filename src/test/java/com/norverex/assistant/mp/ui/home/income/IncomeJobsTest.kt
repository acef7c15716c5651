/*
 * Robolectric tests that enter income and cost records through HomeRecords.submit and then open
 * IncomeMainActivity with the intents its tile and charts use. They check the net figure in its
 * month text, its bar and pie charts and the IncomeStatActivity table. Every figure loads
 * asynchronously, so each is awaited before it is compared. The expected net is always the income
 * less every cost entered for the same vehicle or fleet.
 */
package com.norverex.assistant.mp.ui.home.income

import com.github.mikephil.charting.charts.BarChart
import com.norverex.assistant.mp.data.datas.VehicleIncom
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.ui.IncomeColumnDriver2
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.income.activities.IncomeMainActivity
import com.norverex.assistant.mp.ui.home.income.activities.IncomeStatActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The net-income tile: income less costs per fleet and vehicle, on the main screen's charts and in the stats table. */
@RunWith(RobolectricTestRunner::class)
class IncomeJobsTest {

    @Before
    fun logIn() {
        // Runs before each test, so every screen opens for a logged-in user.
        TestBackend.logIn()
    }

    @Test
    fun vehicleScreensShowTheMonthsIncomeLessItsCostsSpecialExpensesAndSalaries() {
        // Four entries for V-INC: 5600 income, 600 other cost, a 300 special expense and a salary
        // of 1000 dated today, so all of them land in the current month.
        HomeRecords.submit("/blade-finance/income/submit", """{"amount":5600,"vehicleId":"V-INC","vehicleNo":"辽A12345"}""")
        HomeRecords.submit("/blade-finance/othercost/submit", """{"amount":600,"vehicleId":"V-INC","vehicleNo":"辽A12345"}""")
        HomeRecords.submit("/blade-finance/specialExpense/submit", """{"amount":300,"expenseName":"过路费","vehicleId":"V-INC"}""")
        HomeRecords.submit("/blade-salary/salaryday/submit", """{"amount":1000,"salaryDate":"${java.time.LocalDate.now()}","vehicleId":"V-INC"}""")
        // As the fleet chart of the income screen opens one vehicle.
        val intent = HomeRecords.tile(IncomeMainActivity::class.java).putExtra("vehicleId", "V-INC").putExtra("deptId", "")
            .putExtra("name", "辽A12345").putExtra("dateType", "month").putExtra("dateTime", "")
        val screen = Robolectric.buildActivity(IncomeMainActivity::class.java, intent).setup().get()
        // Waits for 3700 as the month figure, which is 5600 less 600, 300 and 1000.
        HomeRecords.awaitMonth(screen, "3700")

        screen.findViewById<TextView>(R.id.textview_stats).performClick()
        // Built from the intent the stats link actually started, so it carries the main screen's
        // extras.
        val stats = Robolectric.buildActivity(IncomeStatActivity::class.java, HomeRecords.awaitStarted(IncomeStatActivity::class.java)).setup().get()
        val rows = stats.findViewById<RecyclerView>(R.id.rv_data)
        // The first row is the 合计 total, awaited until the adapter holds it.
        val total = TestBackend.await { (rows.adapter as BaseQuickAdapter<*, *>).data.firstOrNull() as IncomeColumnDriver2? }
        assertEquals(listOf("合计", "5600", "600", "300", "1000", "3700"),
            listOf(total.name, total.grossIncome, total.other, total.special, total.payment, total.netIncome))
    }

    @Test
    fun mainScreenChartsEachFleetsIncomeAndCostsAndATappedFleetsVehicles() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r11-income","deptName":"收入四队"}""")
        HomeRecords.submit("/blade-finance/income/submit", """{"amount":5000,"deptId":"r11-income","vehicleId":"r11-i1","vehicleNo":"辽F11111"}""")
        HomeRecords.submit("/blade-parts/vehiclefuelcharging/submit", """{"amount":1200,"deptId":"r11-income","vehicleId":"r11-i1","vehicleNo":"辽F11111"}""")
        val screen = Robolectric.buildActivity(IncomeMainActivity::class.java, HomeRecords.tile(IncomeMainActivity::class.java)).setup().get()
        val bars = screen.findViewById<BarChart>(R.id.barchart)
        // The fleet's bar entry, found by name; 3800 is the 5000 income less the 1200 fuel charge.
        val fleet = HomeRecords.bars(bars).map { it as VehicleIncom }.first { it.name == "收入四队" }
        assertEquals(listOf(5000.0, 1200.0, 3800.0), listOf(fleet.income, fleet.pay, fleet.profitIncome))

        HomeRecords.tapBar(bars) { it == fleet }
        val fleetScreen = Robolectric.buildActivity(IncomeMainActivity::class.java, HomeRecords.awaitStarted(IncomeMainActivity::class.java)).setup().get()
        // distinct() folds repeated entries of one VehicleIncom, so single() checks that the
        // tapped fleet shows one vehicle.
        val vehicle = HomeRecords.bars(fleetScreen.findViewById(R.id.barchart)).map { it as VehicleIncom }.distinct().single()
        assertEquals(listOf("辽F11111", 5000.0, 1200.0, 3800.0), listOf(vehicle.name, vehicle.income, vehicle.pay, vehicle.profitIncome))
        val pie = HomeRecords.slices(fleetScreen.findViewById(R.id.piechart))
        // The slices are keyed by label and hold strings: 纯收入 is the 3800 net and 燃料 the 1200
        // fuel.
        assertEquals(listOf("3800.0", "1200.0"), listOf(pie["纯收入"], pie["燃料"]))
    }
}
