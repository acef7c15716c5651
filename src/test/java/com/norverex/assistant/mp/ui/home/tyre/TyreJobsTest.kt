package com.norverex.assistant.mp.ui.home.tyre

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.app.Activity
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreMainFragment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.ui.home.TileStats
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew

/** The tyre tile: the month's tyre cost summed by the backend, and the select-mode screen's rule for the reimbursement. */
@RunWith(RobolectricTestRunner::class)
class TyreJobsTest {

    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    @Test
    fun mainScreenShowsTheMonthsTyreCostOfTheStoredRecords() {
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":2400,"tireNo":"T-001"}""")
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        HomeRecords.awaitMonth(screen, "2400")
    }

    @Test
    fun reimbursementWithNoTyreChosenAsksForOne() {
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_lingqu).performClick()
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java, HomeRecords.awaitStarted(TyreSelectModeActivity::class.java)).setup().get()
        select.findViewById<TextView>(R.id.tv_submit).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请选择轮胎", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statsScreenShowsEachFleetsReplacedAndRepairedTyres() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r5-tyre","deptName":"轮胎三队"}""")
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":800,"type":"1","deptId":"r5-tyre","date":"${TileStats.lastYear}"}""")
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":150,"type":"2","deptId":"r5-tyre","date":"${TileStats.lastYear}"}""")
        val screen = Robolectric.buildActivity(TyreStatsActivityNew::class.java, TileStats.intent(TyreStatsActivityNew::class.java, "轮胎统计")).setup().get()
        val fleet = TileStats.lastYearRow(screen) { (it as TyreStatsDataNew).takeIf { row -> row.name == "轮胎三队" } }
        assertEquals(listOf(800.0, 1, 150.0, 1), listOf(fleet.ghAmt, fleet.ghQty, fleet.wxAmt, fleet.wxQty))
    }

    @Test
    fun chosenVehicleShowsItsTyresOnTheirWheels() {
        val layout = """{\"before\":{\"name\":\"前轮\",\"num\":2,\"group\":[{\"shuang\":false}]},\"middle\":{\"name\":\"中轮\",\"num\":0,\"group\":[]},\"after\":{\"name\":\"后轮\",\"num\":4,\"group\":[{\"shuang\":true}]}}"""
        HomeRecords.submit("/blade-parts/tirevehiclearchives/submit", """{"vehicleId":"r5-truck","vehicleNo":"辽B55555","carNum":"55","mode":"$layout"}""")
        HomeRecords.submit("/blade-parts/tire/submit", """{"vehicleId":"r5-truck","location":"before__1__左前1","tireNo":"T-R5-01","press":"8.5"}""")
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java).setup().get()
        select.findViewById<TextView>(R.id.tv_xzcl).performClick()
        val picker = shadowOf(select).nextStartedActivityForResult
        shadowOf(select).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("string_vehicle_id", "r5-truck"))
        val rows = select.findViewById<RecyclerView>(R.id.rv_tyre_driver).adapter as BaseQuickAdapter<*, *>
        TestBackend.await { rows.data.takeIf { it.size == 2 } }
        val wheels = rows.data.map { it as TyreMainFragment.SmartRefreshBean2 }
        assertEquals(listOf("左前1", "T-R5-01", "右前1", null), listOf(wheels[0].name1, wheels[0].num1, wheels[0].name2, wheels[0].num2))
        assertEquals("55\t\t辽B55555", select.findViewById<TextView>(R.id.tv_xzcl).text.toString())
    }
}
