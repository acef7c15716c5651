package com.norverex.assistant.mp.ui.group

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.group.name_list.NameListActivityNew
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Groups (group): the company's teams with their people and vehicles. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {

    @Test
    fun groupScreenShowsTheCompanyItsTeamsAndItsCounts() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A12345","deptId":"10"}""")
        val screen = Robolectric.buildActivity(NameListActivityNew::class.java).setup().get()
        val teams = TestBackend.await { screen.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals("运输一队", teams[0].deptName)
        assertEquals(1, teams[0].num)
        assertEquals("诺维运输有限公司", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_zzry).text.toString())
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_xycl).text.toString())
    }
}
