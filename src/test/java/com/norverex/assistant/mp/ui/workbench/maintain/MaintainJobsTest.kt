package com.norverex.assistant.mp.ui.workbench.maintain

import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Maintenance (workbench/maintain): the list of maintenance plans. */
@RunWith(RobolectricTestRunner::class)
class MaintainJobsTest {

    @Test
    fun planListShowsTheStoredPlans() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/maintenance/submit",
            """{"ruleType":2,"unit":"5000","projectNames":"换机油","chargerNames":"管理员","vehicleNumber":"3","expiredNumber":"0"}""")
        val screen = Robolectric.buildActivity(MaintainListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mToDoRecord.takeIf { it.isNotEmpty() } }
        assertEquals("换机油", shown[0].projectNames)
        assertEquals("5000", shown[0].unit)
    }
}
