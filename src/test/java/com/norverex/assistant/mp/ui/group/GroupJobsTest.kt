package com.norverex.assistant.mp.ui.group

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.group.name_list.NameListActivityNew
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Groups (group): the company's teams with their people and vehicles. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {

    @Test
    fun groupScreenShowsTheCompanyItsTeamsTheirPeopleAndTheCounts() {
        TestBackend.logIn()
        val before = Robolectric.buildActivity(NameListActivityNew::class.java).setup().get()
        val vehicles = TestBackend.await { before.findViewById<TextView>(R.id.tv_xycl).text.toString().toIntOrNull() }
        // Other tests of the run may have added people (a driver's login account, say).
        val people = TestBackend.await { before.findViewById<TextView>(R.id.tv_zzry).text.toString().toIntOrNull() }
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A24680","deptId":"10"}""")

        val screen = Robolectric.buildActivity(NameListActivityNew::class.java).setup().get()
        val teams = TestBackend.await { screen.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals("运输一队", teams[0].deptName)
        assertEquals(people, teams[0].num)
        assertEquals("诺维运输有限公司", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("$people", screen.findViewById<TextView>(R.id.tv_zzry).text.toString())
        assertEquals("${vehicles + 1}", screen.findViewById<TextView>(R.id.tv_xycl).text.toString())

        // Tapping the team opens it onto its people.
        val list = screen.findViewById<RecyclerView>(R.id.rl_breaks_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_icon).performClick()
        val members = TestBackend.await { teams[0].mData.takeIf { it.isNotEmpty() } }
        assertTrue(members.any { it.deptName == "管理员" })
    }
}
