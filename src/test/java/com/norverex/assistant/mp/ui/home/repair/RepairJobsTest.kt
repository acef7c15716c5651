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
}
