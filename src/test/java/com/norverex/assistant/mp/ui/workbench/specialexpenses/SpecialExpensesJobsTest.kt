/*
 * Drives the special-expense analysis screen, its day view, and the reimbursement flow form that
 * the screen's submit starts. Expenses, customers, types and agreed prices are written to the
 * backend with WorkbenchRecords.submit before any screen is built, and their ids are taken back
 * from the replies with a regex. The flow-form case works through the form's list block. It picks
 * a customer in a search dialog and an expense type in a list dialog, then reads both the
 * unitPrice field's value and the text its row shows. analysis builds the screen with the same
 * extras every case uses, apart from vehicleId.
 */
package com.norverex.assistant.mp.ui.workbench.specialexpenses

import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import android.content.Intent
import android.view.View
import com.flyco.tablayout.CommonTabLayout
import com.norverex.assistant.mp.ui.customviews.EditSelectView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.util.view.dialog.SearchCustomDialog
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords.row
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Special expenses (workbench/specialexpenses): the analysis screen, a vehicle's day detail and the
 * reimbursement entry with the customer's unit price.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialExpensesJobsTest {

    @Test
    fun reimbursingSpecialExpensesStartsTheirFlowForm() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(SpecialExpensesActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SpecialExpensesActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "专项费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
        // No choice is made on the screen before submitting, and the started intent is awaited.
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        val next = TestBackend.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(BusinessProcessInitActivity::class.java.name, next.component!!.className)
        // The flow form receives category "26" as a string extra.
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
        // single() fails the case unless exactly one stats fragment is attached.
        val stats = screen.supportFragmentManager.fragments.filterIsInstance<SpecialExpensesStatsFragment>().single()
        val fleet = TestBackend.await { stats.mAdapter1.data.firstOrNull { it.name == "专项四队" } }
        // valueList is indexed by the positions of the labels 过路 and 洗车 in tabList, and its last
        // entry is the total: 500, 80, and 500 + 80 = 580.
        assertEquals(listOf(500.0, 80.0, 580.0), listOf("过路", "洗车").map { fleet.valueList[stats.tabList!!.indexOf(it)].toDouble() } + fleet.valueList.last().toDouble())
    }

    /** The analysis screen as the 专项费用 cell opens it, for a driver of [vehicleId] ("" for the others). */
    private fun analysis(vehicleId: String) = Robolectric.buildActivity(SpecialExpensesActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SpecialExpensesActivity::class.java)
            .putExtra("vehicleId", vehicleId).putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "专项费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()

    @Test
    fun aVehiclesDayListsItsSpecialExpensesUnderTheirTotal() {
        TestBackend.logIn()
        // Two expenses of r15-v1 are dated today and one yesterday; only today's belong to the day
        // shown.
        val today = LocalDate.now()
        WorkbenchRecords.submit("/blade-finance/specialExpense/submit", """{"amount":300,"expenseName":"过路费","vehicleId":"r15-v1","applyDate":"$today"}""")
        WorkbenchRecords.submit("/blade-finance/specialExpense/submit", """{"amount":45,"expenseName":"洗车费","vehicleId":"r15-v1","applyDate":"$today"}""")
        WorkbenchRecords.submit("/blade-finance/specialExpense/submit", """{"amount":70,"expenseName":"洗车费","vehicleId":"r15-v1","applyDate":"${today.minusDays(1)}"}""")
        // The driver's 专项费用 cell opens on the month: its 日 tab shows the vehicle's day.
        val screen = analysis("r15-v1")
        // Walks up from the first tab's title through its parents and clicks the first clickable
        // view; first() throws if none of them is clickable.
        generateSequence(screen.findViewById<CommonTabLayout>(R.id.commontablayout_top).getTitleView(0) as View) { it.parent as? View }
            .first { it.isClickable }.performClick()
        // singleOrNull keeps the wait going until exactly one day fragment is attached.
        val day = TestBackend.await { screen.supportFragmentManager.fragments.filterIsInstance<SpecialExpensesStatsFragmentDay>().singleOrNull() }
        val rows = TestBackend.await { day.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // The first row is the 总计 row: 300 + 45 = 345, with yesterday's 70 left out.
        assertEquals("总计" to 345.0, rows[0].applyUserName to rows[0].amount.toDouble())
        // The rows after it are the day's expenses, one per name.
        assertEquals(mapOf("过路费" to 300.0, "洗车费" to 45.0), rows.drop(1).associate { it.expenseName to it.amount.toDouble() })
    }

    @Test
    fun choosingTheCustomerAndTheExpenseFillsInTheirAgreedUnitPrice() {
        TestBackend.logIn()
        // The reply's first "id" string is the new type's id; !! fails the case if there is none.
        val type = Regex("\"id\":\"([^\"]+)\"").find(WorkbenchRecords.submit("/blade-finance/specialExpenseType/submit",
            """{"name":"短倒费r15","showName":"短倒费r15"}"""))!!.groupValues[1]
        val customer = Regex("\"id\":\"([^\"]+)\"").find(WorkbenchRecords.submit("/blade-work/customer/submit",
            """{"name":"恒达煤业r15","customerShortName":"恒达r15","custCate":5}"""))!!.groupValues[1]
        // Agrees 85 for this customer and type, while the second customer below agrees 90 for the
        // same type.
        WorkbenchRecords.submit("/blade-finance/specialExpense/pay/submit", """{"customerId":"$customer","expenseId":"$type","unitPrice":"85"}""")
        val other = Regex("\"id\":\"([^\"]+)\"").find(WorkbenchRecords.submit("/blade-work/customer/submit",
            """{"name":"恒达物流r15","customerShortName":"恒达物流r15","custCate":5}"""))!!.groupValues[1]
        WorkbenchRecords.submit("/blade-finance/specialExpense/pay/submit", """{"customerId":"$other","expenseId":"$type","unitPrice":"90"}""")
        // vehicleId "" opens the screen as for the others rather than for one vehicle, and its
        // submit starts the flow form.
        analysis("").findViewById<TextView>(R.id.tv_submit).performClick()
        val next = TestBackend.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val form = Robolectric.buildActivity(BusinessProcessInitActivity::class.java, next).setup().get()
        // The form's rows load asynchronously; the wait ends at the first block of type "list".
        val block = TestBackend.await { form.mAdapter.data.firstOrNull { it.type == "list" } }
        row(row(form.findViewById(R.id.rv_insert), 0).findViewById(R.id.rv_form), 0) // the block's rows on screen
        // block.data holds the field objects, so values are read from them and not only from the
        // views.
        val fields = block.data
        // Opens the customer field's search dialog, types the full name, waits for the entry whose
        // name equals the shown argument, and clicks it; 恒达煤业r15 is listed under its short name
        // 恒达r15.
        val pickCustomer = { name: String, shown: String ->
            fields.first { it.code == "specialExpenseCustomer" }.textView!!.performClick()
            val search = ShadowDialog.getLatestDialog() as SearchCustomDialog
            search.findViewById<EditSelectView>(R.id.esv).et_search.setText(name)
            val found = search.findViewById<RecyclerView>(R.id.rv_supplier).adapter as BaseQuickAdapter<*, *>
            val at = TestBackend.await { found.data.indexOfFirst { (it as DictData).name == shown }.takeIf { it >= 0 } }
            found.onItemClickListener.onItemClick(found, null, at)
        }
        // The customer is chosen before the type, and the price is awaited only once both are set.
        pickCustomer("恒达煤业r15", "恒达r15")
        fields.first { it.code == "specialExpenseTypeId" }.textView!!.performClick()
        val types = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<*, *>
        // The type list fills asynchronously; the wait ends when 短倒费r15 appears in it.
        val index = TestBackend.await { types.data.indexOfFirst { (it as DictData).name == "短倒费r15" }.takeIf { it >= 0 } }
        types.onItemClickListener.onItemClick(types, null, index)
        val price = fields.first { it.code == "unitPrice" }
        // The wait ends at the first non-empty value of the price field.
        TestBackend.await { price.value?.takeIf { it.isNotEmpty() } }
        // The row at the price field's index shows its text, and the same view is checked again
        // after the customer changes.
        val shown = row(row(form.findViewById(R.id.rv_insert), 0).findViewById(R.id.rv_form), fields.indexOf(price))
        // 85 is the price agreed for 恒达煤业r15 and 短倒费r15.
        assertEquals("85", shown.findViewById<TextView>(R.id.ia_data).text.toString())
        // Changing the customer afterwards fills in the price agreed with the new one.
        Thread.sleep(1100) // form lists drop a tap within a second of the last one
        pickCustomer("恒达物流r15", "恒达物流r15")
        // The wait ends only at 90, the new customer's price, so the field was filled again rather
        // than kept at 85.
        TestBackend.await { price.value?.takeIf { it == "90" } }
        assertEquals("90", shown.findViewById<TextView>(R.id.ia_data).text.toString())
    }
}
