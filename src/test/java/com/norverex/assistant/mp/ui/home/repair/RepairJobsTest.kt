package com.norverex.assistant.mp.ui.home.repair

import android.widget.TextView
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

/** The repair tile: the month's repair cost summed by the backend, and the repair reimbursement flow. */
@RunWith(RobolectricTestRunner::class)
class RepairJobsTest {

    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    @Test
    fun mainScreenShowsTheMonthsRepairCostOfTheStoredRecords() {
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"amount":1200,"repairName":"换刹车片"}""")
        val screen = Robolectric.buildActivity(RepairMainActivity::class.java, HomeRecords.tile(RepairMainActivity::class.java)).setup().get()
        HomeRecords.awaitMonth(screen, "1200")
    }

    @Test
    fun reimbursementStartsTheFlowOfCategory10() {
        val screen = Robolectric.buildActivity(RepairMainActivity::class.java, HomeRecords.tile(RepairMainActivity::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_parts).performClick()
        assertEquals("10", HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java).getStringExtra("category"))
    }

    @Test
    fun statsScreenShowsEachFleetsRepairsOfTheStoredRecords() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r5-repair","deptName":"维修三队"}""")
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"materialAmount":500,"materialQty":3,"hourAmount":200,"deptId":"r5-repair","date":"${TileStats.lastYear}"}""")
        HomeRecords.submit("/blade-parts/repairflow/submit", """{"amount":300,"deptId":"r5-repair","date":"${TileStats.lastYear}"}""")
        val screen = Robolectric.buildActivity(RepairStatsActivity::class.java, TileStats.intent(RepairStatsActivity::class.java, "维修统计")).setup().get()
        val fleet = TileStats.lastYearRow(screen) { (it as RepairStatsDataNew).takeIf { row -> row.name == "维修三队" } }
        assertEquals(listOf(800.0, 3.0, 200.0, 2), listOf(fleet.clAmount, fleet.clQty, fleet.gsAmount, fleet.repairTimes))
    }
}
