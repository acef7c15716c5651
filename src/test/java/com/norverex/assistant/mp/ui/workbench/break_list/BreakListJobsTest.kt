/*
 * Checks the violation-notice screens against notices stored straight on the backend. Each test
 * logs in, submits a notice through WorkbenchRecords, builds BreakNoticeListActivity with
 * Robolectric and waits for its adapter to fill. The second test then taps a row and builds
 * BreakNoticeDetailsActivity from the intent the list started.
 */
package com.norverex.assistant.mp.ui.workbench.break_list

import android.widget.TextView
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import kotlinx.android.synthetic.main.activity_break_new_list.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Violation notices (workbench/break_list): the notices of the vehicles' violations. */
@RunWith(RobolectricTestRunner::class)
class BreakListJobsTest {

    @Test
    fun noticeListShowsTheStoredViolations() {
        TestBackend.logIn()
        // The notice is stored before the screen is built, so the screen's first load can already
        // include it.
        WorkbenchRecords.submit("/blade-desk/violationonline/submit",
            """{"vehicleId":"v1","vehicleNo":"冀A12345","deptName":"运输部","appMsg":"违章2次，扣6分","list":"1"}""")
        val screen = Robolectric.buildActivity(BreakNoticeListActivity::class.java).setup().get()
        // takeIf answers null while the adapter is empty, so the wait lasts until at least one
        // notice is shown.
        val shown = TestBackend.await { screen.mAdapter2.data.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", shown[0].vehicleNo)
        // Both numbers in the title come from the size of the shown list, so three rows give
        // "共3辆车有3条违章通知".
        assertEquals("共${shown.size}辆车有${shown.size}条违章通知", screen.findViewById<TextView>(R.id.tv_title2).text.toString()) // one a vehicle
    }

    @Test
    fun aNoticesDetailShowsEachOfItsViolations() {
        TestBackend.logIn()
        // As the violation feed stores a vehicle's summary: its violations as JSON text in "list".
        val list = """[{"time":"2024-05-01 10:20:00","address":"沪杭高速","legalnum":"1303","content":"超速","score":"6",
            "price":"200","number":"W01","agency":"高速交警"},{"time":"2024-05-02 08:00:00","address":"文一路","legalnum":"1039",
            "content":"违停","score":"0","price":"100","number":"W02","agency":"西湖交警"}]"""
        // Gson().toJson(list) turns the JSON text into one quoted string with escaped quotes, so
        // "list" is stored as text rather than as an array.
        WorkbenchRecords.submit("/blade-desk/violationonline/submit", """{"vehicleId":"r32-car","vehicleNo":"浙C24680",
            "deptName":"运输二队","appMsg":"违章2次","carorg":"杭州交警支队","list":${Gson().toJson(list)}}""")
        val screen = Robolectric.buildActivity(BreakNoticeListActivity::class.java).setup().get()
        // The row is found by vehicleId rather than by position, because notices from other tests
        // can come first.
        val notices = TestBackend.await { screen.mAdapter2.data.takeIf { d -> d.any { it.vehicleId == "r32-car" } } }
        HomeRecords.row(screen.recycleview_data2, notices.indexOfFirst { it.vehicleId == "r32-car" }).performClick()
        val detail = Robolectric.buildActivity(BreakNoticeDetailsActivity::class.java,
            HomeRecords.awaitStarted(BreakNoticeDetailsActivity::class.java)).setup().get()
        // The two violations in the stored text must come out as two rows of the detail's adapter.
        TestBackend.await { detail.mAdapter1.data.takeIf { it.size == 2 } }
        val row = HomeRecords.row(detail.findViewById(R.id.recycleview_data1), 1)
        // Row index 1 is the W02 violation, and its last label, 管局名称, takes the notice's carorg
        // rather than a field of the violation.
        assertEquals(listOf("时间： 2024-05-02 08:00:00", "地址： 文一路", "违章代码： 1039", "违章内容： 违停", "扣分： 0",
            "罚款金额： 100", "违章编号： W02", "采集机关： 西湖交警", "管局名称： 杭州交警支队"),
            listOf(R.id.ll_info, R.id.tv_dd, R.id.tv_wzdm, R.id.tv_wznr, R.id.tv_kf, R.id.tv_fkje, R.id.tv_wzbh, R.id.tv_cjjg,
                R.id.tv_gjmc).map { row.findViewById<TextView>(it).text.toString() })
    }
}
