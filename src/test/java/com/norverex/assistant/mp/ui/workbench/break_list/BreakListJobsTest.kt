package com.norverex.assistant.mp.ui.workbench.break_list

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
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
        WorkbenchRecords.submit("/blade-desk/violationonline/submit",
            """{"vehicleId":"v1","vehicleNo":"冀A12345","deptName":"运输部","appMsg":"违章2次，扣6分","list":"1"}""")
        val screen = Robolectric.buildActivity(BreakNoticeListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mAdapter2.data.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", shown[0].vehicleNo)
        assertEquals("共1辆车有1条违章通知", screen.findViewById<TextView>(R.id.tv_title2).text.toString())
    }
}
