package com.norverex.assistant.mp.ui.home.parts

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.parts.activities.PartsMainActivityNew
import com.norverex.assistant.mp.ui.home.parts.activities.PartsStatsActivity
import com.norverex.assistant.mp.data.datas.PartsStatsData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The parts tile: the month's parts cost and its per-fleet table, computed by the backend, and the parts reimbursement flow. */
@RunWith(RobolectricTestRunner::class)
class PartsJobsTest {

    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    @Test
    fun mainScreenAndItsStatsShowTheMonthsPartsCostOfTheStoredRecords() {
        HomeRecords.submit("/blade-parts/partsuseflow/submit", """{"amount":86,"partsName":"机油滤芯"}""")
        HomeRecords.submit("/blade-parts/partsuseflow/submit", """{"useAmount":40,"partsName":"刹车片"}""")
        val screen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.tile(PartsMainActivityNew::class.java)).setup().get()
        HomeRecords.awaitMonth(screen, "126")

        screen.findViewById<TextView>(R.id.textview_stats_accident).performClick()
        val stats = Robolectric.buildActivity(PartsStatsActivity::class.java, HomeRecords.awaitStarted(PartsStatsActivity::class.java)).setup().get()
        val rows = stats.findViewById<RecyclerView>(R.id.rv_data)
        val fleet = TestBackend.await { (rows.adapter as BaseQuickAdapter<*, *>).data.firstOrNull { (it as PartsStatsData).yName == "运输一队" } as PartsStatsData? }
        assertEquals(listOf(86.0, 1.0, 40.0, 1.0), listOf(fleet.amount, fleet.num, fleet.useAmount, fleet.useNum))
    }

    @Test
    fun reimbursementStartsTheFlowOfCategory13() {
        val screen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.tile(PartsMainActivityNew::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_parts).performClick()
        assertEquals("13", HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java).getStringExtra("category"))
    }
}
