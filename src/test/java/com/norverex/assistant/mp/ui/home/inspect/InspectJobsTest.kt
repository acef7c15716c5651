package com.norverex.assistant.mp.ui.home.inspect

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectByDriverActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMainActivity
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectTakeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** Vehicle inspection: the 车检 main screen's figures and badge, and taking an inspection. */
@RunWith(RobolectricTestRunner::class)
class InspectJobsTest {

    /** A vehicle id of this test's own (numeric, as the app reads the header's vehicleId). */
    private val vehicleId = (900000000L + System.nanoTime() % 100000000L).toString()

    private fun number(json: String, key: String) = Regex("\"$key\":(\\d+)").find(json)!!.groupValues[1].toInt()

    @Test
    fun mainScreenShowsTheMonthsInspectedVehiclesAndTheToDoBadge() {
        TestBackend.logIn()
        val before = number(HomeRecords.read("/blade-desk/inspect/main?type=2"), "month")
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        HomeRecords.submit("/blade-desk/inspect/start-process", """{"vehicleId":"$vehicleId","inspectType":"1",
            "inspectDate":"$now","inspectList":[{"name":"刹车","status":1}]}""")
        val todo = number(HomeRecords.read("/blade-flow/process-work/todo-list?category=flow_8"), "total")

        // As the home tile 车检 starts it (month view by default).
        val screen = Robolectric.buildActivity(InspectMainActivity::class.java, HomeRecords.tile(InspectMainActivity::class.java)).setup().get()

        assertEquals("本月\n${before + 1}辆", HomeRecords.awaitMonth(screen, "${before + 1}辆"))
        val badge = screen.findViewById<ActionBar>(R.id.lay_title).tvBadgeView
        assertEquals(todo.toString(), TestBackend.await { badge.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /** The take form as InspectFragmentMain's 出车检 row opens it for a vehicle, with its items loaded. */
    private fun takeForm(): Pair<InspectTakeFragment, RecyclerView> {
        TestBackend.logIn()
        HomeRecords.submit("/blade-desk/inspectproject/submit", """{"name":"刹车","inspectType":"1","projectId":"p1"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), InspectByDriverActivity::class.java)
            .putExtra("depatchVehicleId", "").putExtra("vehicleId", vehicleId).putExtra("vehicleNo", "A$vehicleId")
            .putExtra("vehicleNum", "N1").putExtra("inspectType", 1).putExtra("vehicleTimePeriodType", 1)
            .putExtra("vehicleTimePeriodId", "")
        val screen = Robolectric.buildActivity(InspectByDriverActivity::class.java, intent).setup().get()
        val form = screen.getFragment() as InspectTakeFragment
        val rows = form.requireView().findViewById<RecyclerView>(R.id.rl_breaks_list_form)
        TestBackend.await { form.mInspectFormAdapter.data.takeIf { it.isNotEmpty() } }
        // The list is the remainder of a small test screen under the header fields: laid out at its full height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        return form to rows
    }

    @Test
    fun takingAnInspectionStoresItAndHandsItToTheApprover() {
        val (form, rows) = takeForm()
        for (i in 0 until rows.childCount) rows.getChildAt(i).findViewById<View>(R.id.textview_item_stats_normal).performClick()
        form.requireView().findViewById<View>(R.id.tv_submit).performClick()

        val stored = TestBackend.await { HomeRecords.read("/blade-desk/inspect/list?vehicleId=$vehicleId").takeIf { it.contains("\"inspectType\":\"1\"") } }
        assertTrue(stored.contains("刹车"))
        assertTrue(HomeRecords.read("/blade-flow/process-work/todo-list?category=flow_8&size=1000").contains("\"vehicleId\":\"$vehicleId\""))
    }

    @Test
    fun anUncheckedItemStopsTheSubmit() {
        val (form, _) = takeForm()
        form.requireView().findViewById<View>(R.id.tv_submit).performClick()

        assertEquals("请检查刹车项目", ShadowToast.getTextOfLatestToast())
        assertFalse(HomeRecords.read("/blade-desk/inspect/list?vehicleId=$vehicleId").contains(vehicleId))
    }
}
