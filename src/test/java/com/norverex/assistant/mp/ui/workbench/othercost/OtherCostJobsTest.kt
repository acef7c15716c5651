/*
 * Exercises the cost-type list and the other-cost analysis screen against records written to the
 * backend. Types are stored either with WorkbenchRecords.submit or through the list's add dialog.
 * The list is read back through two adapters: mAdapter1 holds the types and mAdapter2 holds the
 * types filed under the first one. The analysis screen is opened twice with the same extras: once
 * so that its submit starts the flow form, and once so that its stats fragment can be read for one
 * fleet. Records are seeded before a screen is built, so its first load already holds them.
 */
package com.norverex.assistant.mp.ui.workbench.othercost

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Other costs (workbench/othercost): the cost types and the entry of other costs. */
@RunWith(RobolectricTestRunner::class)
class OtherCostJobsTest {

    @Test
    fun addingACostTypeStoresItAndTheListShowsIt() {
        TestBackend.logIn()
        // Seeds one type so the list has something to load before the dialog adds a second.
        WorkbenchRecords.submit("/blade-finance/spendingType/save", """{"name":"路桥费"}""")
        val screen = Robolectric.buildActivity(OtherCostListActivity::class.java).setup().get()
        TestBackend.await { screen.mAdapter1.data.takeIf { it.isNotEmpty() } }

        screen.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        // The action item shows the add dialog, and getLatestDialog picks up that dialog.
        val dialog = ShadowDialog.getLatestDialog()
        // The level is set as text, as its picker would leave it; without a level the dialog
        // refuses, as the next case shows.
        dialog.findViewById<TextView>(R.id.tv_level).text = "一级"
        dialog.findViewById<EditText>(R.id.et_name).setText("停车费")
        dialog.findViewById<TextView>(R.id.tv_submit).performClick()

        // The wait ends once both the seeded 路桥费 and the typed 停车费 are in the adapter, so the list
        // has reloaded after the save.
        val names = TestBackend.await { screen.mAdapter1.data.map { it.name }.takeIf { it.size == 2 } }
        assertTrue(names.containsAll(listOf("路桥费", "停车费")))
        // The backend's list reply must also hold the new name, so the type is stored and not only
        // shown.
        assertTrue(WorkbenchRecords.list("/blade-finance/spendingType/list").contains("停车费"))
    }

    @Test
    fun aCostTypeWithoutLevelIsRefused() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(OtherCostListActivity::class.java).setup().get()
        screen.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name).setText("停车费")
        dialog.findViewById<TextView>(R.id.tv_submit).performClick()
        // Runs the pending main-thread work so the refusal toast exists before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("请选择级别", ShadowToast.getTextOfLatestToast())
        // The dialog stays open after the refusal.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun enteringOtherCostsStartsTheirFlowForm() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(OtherCostStatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OtherCostStatActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "其他费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
        // Nothing is chosen on the screen before the submit; the started intent is awaited, since
        // it can come after a load.
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        val next = TestBackend.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(BusinessProcessInitActivity::class.java.name, next.component!!.className)
        // The flow form receives category "20" as a string extra.
        assertEquals("20", next.getStringExtra("category"))
    }

    @Test
    fun analysisShowsEachFleetsOtherCostsByType() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-system/dept/submit", """{"id":"r11-other","deptName":"费用四队"}""")
        WorkbenchRecords.submit("/blade-finance/othercost/submit", """{"amount":120,"typeName":"R11路桥费","deptId":"r11-other"}""")
        WorkbenchRecords.submit("/blade-finance/othercost/submit", """{"amount":30,"typeName":"R11停车费","deptId":"r11-other"}""")
        val screen = Robolectric.buildActivity(OtherCostStatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OtherCostStatActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "其他费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
        // single() fails the case unless exactly one stats fragment is attached.
        val stats = screen.supportFragmentManager.fragments.filterIsInstance<OtherCostStatsFragment>().single()
        val fleet = TestBackend.await { stats.mAdapter1.data.firstOrNull { it.name == "费用四队" } }
        // Zero entries are dropped before the comparison, so types with no cost in this fleet do
        // not count; the 合计 entry is 120 + 30 = 150.
        assertEquals(mapOf("R11路桥费" to "120", "R11停车费" to "30", "合计" to "150"),
            fleet.list.filter { it.money != "0" }.associate { it.typeName to it.money })
    }

    @Test
    fun secondLevelCostTypesAreShownBesideTheirType() {
        TestBackend.logIn()
        val reply = WorkbenchRecords.submit("/blade-finance/spendingType/save", """{"name":"R5车辆费"}""")
        // The reply's first "id" string is the new type's id; !! fails the case if the reply
        // carries none.
        val type = Regex("\"id\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        // Saving with that id as pid files 洗车费 under 车辆费.
        WorkbenchRecords.submit("/blade-finance/spendingType/save", """{"name":"R5洗车费","pid":"$type"}""")
        val screen = Robolectric.buildActivity(OtherCostListActivity::class.java).setup().get()
        // The wait ends when the new parent is the first type, and mAdapter2 must then list only
        // its child.
        TestBackend.await { screen.mAdapter1.data.firstOrNull()?.takeIf { it.id == type } }
        assertEquals(listOf("R5洗车费"), screen.mAdapter2.data.map { it.name })
    }
}
