package com.norverex.assistant.mp.ui.workbench.specialexpenses

import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import android.content.Intent
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Special expenses (workbench/specialexpenses): the analysis screen and its reimbursement entry. */
@RunWith(RobolectricTestRunner::class)
class SpecialExpensesJobsTest {

    @Test
    fun reimbursingSpecialExpensesStartsTheirFlowForm() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(SpecialExpensesActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SpecialExpensesActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "专项费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        val next = TestBackend.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(BusinessProcessInitActivity::class.java.name, next.component!!.className)
        assertEquals("26", next.getStringExtra("category"))
    }

    @Test
    fun analysisShowsEachFleetsSpecialExpensesByName() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-system/dept/submit", """{"id":"r11-special","deptName":"专项四队"}""")
        WorkbenchRecords.submit("/blade-finance/specialExpense/submit", """{"amount":500,"expenseName":"过路费","deptId":"r11-special"}""")
        WorkbenchRecords.submit("/blade-finance/specialExpense/submit", """{"amount":80,"expenseName":"洗车费","deptId":"r11-special"}""")
        val screen = Robolectric.buildActivity(SpecialExpensesActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SpecialExpensesActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "专项费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
        val stats = screen.supportFragmentManager.fragments.filterIsInstance<SpecialExpensesStatsFragment>().single()
        val fleet = TestBackend.await { stats.mAdapter1.data.firstOrNull { it.name == "专项四队" } }
        assertEquals(listOf(500.0, 80.0, 580.0), listOf("过路", "洗车").map { fleet.valueList[stats.tabList!!.indexOf(it)].toDouble() } + fleet.valueList.last().toDouble())
    }
}
