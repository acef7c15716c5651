package com.norverex.assistant.mp.ui.home.business

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessEditorActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessMsgFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * home/business: the generic flow engine (the start form of a category, here 21 salary entry as
 * SalaryMainFragment starts it; the approver's to-do / sent / done lists; the approval), the
 * business screen's to-do badge and the contracts. The backend lives as long as the test sandbox,
 * so the tests count what they add.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        TestBackend.logIn()
        shadowOf(app).clearNextStartedActivities()
    }

    private fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lays the list out so its rows are bound, and answers the row at [position]. */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openSalaryForm(): BusinessProcessInitActivity {
        val form = launch(BusinessProcessInitActivity::class.java, "title" to "薪酬录入", "category" to "21")
        TestBackend.await { form.mAdapter.data.takeIf { it.isNotEmpty() } }
        return form
    }

    /** Fills the salary form and submits it, as the user does; the form closes on success. */
    private fun startSalaryFlow() {
        val form = openSalaryForm()
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        assertEquals(listOf("薪酬月份", "实发薪酬", "备注"), form.mAdapter.data.map { it.name })
        row(list, 0).findViewById<EditText>(R.id.ia_data).setText("2026-11")
        row(list, 1).findViewById<EditText>(R.id.ia_data).setText("5200")
        form.findViewById<Button>(R.id.tv_submit).performClick()
        TestBackend.await { form.isFinishing.takeIf { it } }
        assertTrue(ShadowToast.showedToast("操作成功"))
    }

    private fun messages(): BusinessMsgActivityNew =
        launch(BusinessMsgActivityNew::class.java, "category" to "flow_21", "title" to "薪酬", "vehicleId" to "")

    private fun shown(tab: BusinessMsgFragment) = TestBackend.await(read = {
        tab.mAdapter.data.takeIf { it.isNotEmpty() }
    })

    /** Opens the flow's approval screen as its to-do row does and presses [button] there. */
    private fun decide(instanceId: String, button: Int) {
        val editor = launch(BusinessProcessEditorActivity::class.java,
            "category" to "flow_21", "title" to "薪酬流程", "instanceId" to instanceId)
        TestBackend.await { editor.mAdapter.data.takeIf { it.isNotEmpty() } }
        editor.findViewById<Button>(button).performClick()
        TestBackend.await { editor.isFinishing.takeIf { it } }
    }

    @Test
    fun startedFlowWaitsInTheApproversToDoAndApprovingMovesItToDone() {
        startSalaryFlow()

        // The seeded administrator approves flows of his tenant: the flow is in his to-do.
        val inbox = messages()
        val todo = shown(inbox.todoBusinessMsgFragment)
        assertEquals(1, todo.size)
        assertEquals("管理员", todo[0].sendUserName)
        assertEquals(todo[0].instanceId, shown(inbox.sendBusinessMsgFragment)[0].instanceId)

        // Tapping it opens the approval screen of that flow; approving finishes it.
        row(inbox.todoBusinessMsgFragment.requireView().findViewById(R.id.rv_data), 0).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BusinessProcessEditorActivity::class.java.name, next.component!!.className)
        assertEquals(todo[0].instanceId, next.getStringExtra("instanceId"))
        decide(todo[0].instanceId, R.id.tv_submit)

        val after = messages()
        assertEquals(todo[0].instanceId, shown(after.doneBusinessMsgFragment)[0].instanceId)
        TestBackend.await { after.mViewModel.mBadgeBean.value }
        assertEquals("待办(0)", after.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.text.toString())

        // The done row opens the flow's detail, which shows the approval step.
        row(after.doneBusinessMsgFragment.requireView().findViewById(R.id.rv_data), 0).performClick()
        val detail = Robolectric.buildActivity(BusinessProcessDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val steps = TestBackend.await { detail.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertTrue(steps.any { it.assigneeName == "管理员" && it.name == "审批" })
    }

    @Test
    fun aReturnedFlowGoesBackToTheStarterWhoResubmitsIt() {
        startSalaryFlow()
        val flow = shown(messages().todoBusinessMsgFragment)[0]
        decide(flow.instanceId, R.id.tv_return)
        assertEquals("调整申请", shown(messages().todoBusinessMsgFragment)[0].actName)

        decide(flow.instanceId, R.id.tv_submit)
        assertEquals("审批", shown(messages().todoBusinessMsgFragment)[0].actName)
        decide(flow.instanceId, R.id.tv_submit)
    }

    @Test
    fun anEmptyRequiredFieldStopsTheSubmitWithItsName() {
        val form = openSalaryForm()
        row(form.findViewById(R.id.rv_insert), 1).findViewById<EditText>(R.id.ia_data).setText("5200")
        form.findViewById<Button>(R.id.tv_submit).performClick()
        assertEquals("请填写薪酬月份", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
    }

    @Test
    fun aNewContractApplicationRaisesTheBusinessScreensToDoBadge() {
        fun badge(): String {
            val intent = Intent(app, BusinessMainActivity::class.java).putExtra("name", "")
            val main = Robolectric.buildActivity(BusinessMainActivity::class.java, intent).setup().get()
            TestBackend.await { main.mViewModel.mBadgeBean.value }
            val view = main.findViewById<ActionBar>(R.id.lay_title).tvBadgeView
            return if (view.visibility == View.VISIBLE) view.text.toString() else "0"
        }
        val before = badge()
        WorkbenchRecords.submit("/blade-work/workcontract/submit", """{"no":"HT-9","customerName":"南岭砂石厂"}""")
        assertEquals((before.toInt() + 1).toString(), badge())
    }

    @Test
    fun contractScreenCountsAndListsTheStoredContractsByState() {
        val screen = Robolectric.buildActivity(BusinessContractActivity::class.java).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
        val all = TestBackend.await { Regex("全部\\((\\d+)\\)").find(tabs.getTabAt(2)!!.text!!)?.groupValues?.get(1)?.toInt() }
        WorkbenchRecords.submit("/blade-work/workcontract/submit", """{"no":"HT-1","customerName":"东山煤矿","status":0}""")
        WorkbenchRecords.submit("/blade-work/workcontract/submit", """{"no":"HT-2","customerName":"西河电厂","status":2}""")

        val again = Robolectric.buildActivity(BusinessContractActivity::class.java).setup().get()
        val tabs2 = again.findViewById<TabLayout>(R.id.tab_layout)
        TestBackend.await { tabs2.getTabAt(2)!!.text.toString().takeIf { it == "全部(${all + 2})" } }
        val done = Regex("已完成\\((\\d+)\\)").find(tabs2.getTabAt(1)!!.text!!)!!.groupValues[1].toInt()
        assertEquals(1, done)
        val doing = TestBackend.await { again.zxzBusinessContractByCaptainFragment.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertTrue(doing.any { it.customerName == "东山煤矿" })
        assertFalse(doing.any { it.customerName == "西河电厂" })
    }
}
