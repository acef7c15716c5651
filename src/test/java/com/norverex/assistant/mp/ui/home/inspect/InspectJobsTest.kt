/*
 * Robolectric tests of the vehicle inspection screens. Each test seeds vehicles, departments,
 * users or inspections through HomeRecords.submit, starts a screen with the intent its caller
 * builds, waits with TestBackend.await for the lists that load asynchronously, and then asserts on
 * views, toasts and records read back. A screen that starts another for a result is joined by
 * hand: the test takes the started intent from shadowOf, builds that activity, and feeds its
 * result intent back with receiveResult. Helpers build the take form, seed inspections, lay lists
 * out in full and open inbox rows. The approval tests then follow one inspection from its to-do
 * row through approving, returning or turning it to repair.
 */
package com.norverex.assistant.mp.ui.home.inspect

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessMsgFragment
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectByDriverActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMainActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgApprovalActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity1
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity2
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectReInsertActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectStatsActivityNew
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectStatsDetailsActivity
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectFragmentMain
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectStatsFragmentNew
import com.norverex.assistant.mp.ui.home.inspect.fragments.InspectTakeFragment
import com.norverex.assistant.mp.ui.home.security.activitys.SelectInspectSafePersonActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

/**
 * Vehicle inspection: the 车检 main screen's figures and badge, a vehicle's view, the stats table,
 * taking an inspection and the approver's second check (approve, turn to repair).
 */
@RunWith(RobolectricTestRunner::class)
class InspectJobsTest {

    /** A vehicle id of this test's own (numeric, as the app reads the header's vehicleId). */
    private val vehicleId = (900000000L + System.nanoTime() % 100000000L).toString()

    /**
     * Reads the first unquoted integer after "key": by pattern rather than by parsing; !! throws
     * if there is none, so {"month":4} with key month gives 4, but a quoted or negative value
     * fails.
     */
    private fun number(json: String, key: String) = Regex("\"$key\":(\\d+)").find(json)!!.groupValues[1].toInt()

    @Test
    fun mainScreenShowsTheMonthsInspectedVehiclesAndTheToDoBadge() {
        TestBackend.logIn()
        // The month count before this test's own inspection, so records already stored don't
        // change the expected figure.
        val before = number(HomeRecords.read("/blade-desk/inspect/main?type=2"), "month")
        // The inspection time to the second, taken now so the record falls in the current month.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // An outgoing inspection (inspectType 1) of this test's vehicle with one brake item at
        // status 1, started as a process.
        HomeRecords.submit("/blade-desk/inspect/start-process", """{"vehicleId":"$vehicleId","inspectType":"1",
            "inspectDate":"$now","inspectList":[{"name":"刹车","status":1}]}""")
        // The to-do total is read after the submit, and the title bar badge must match it.
        val todo = number(HomeRecords.read("/blade-flow/process-work/todo-list?category=flow_8"), "total")

        // As the home tile 车检 starts it (month view by default).
        val screen = Robolectric.buildActivity(InspectMainActivity::class.java, HomeRecords.tile(InspectMainActivity::class.java)).setup().get()

        // awaitMonth waits for the month text to reach before + 1 vehicles, so 5 stored before
        // gives 本月\n6辆.
        assertEquals("本月\n${before + 1}辆", HomeRecords.awaitMonth(screen, "${before + 1}辆"))
        // The administrator's stats link, named by its button.
        val main = screen.supportFragmentManager.findFragmentByTag("InspectFragmentMain") as InspectFragmentMain
        // The link's text is filled asynchronously, so the await keeps polling until it isn't
        // empty.
        assertEquals("车检统计", TestBackend.await { main.textview_stats.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(View.VISIBLE, main.textview_stats.visibility)
        val badge = screen.findViewById<ActionBar>(R.id.lay_title).tvBadgeView
        // The badge text may be null before the count loads, so it is awaited until it holds a
        // non-empty string.
        assertEquals(todo.toString(), TestBackend.await { badge.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /** The take form as InspectFragmentMain's 出车检 row opens it for a vehicle, with its items loaded. */
    private fun takeForm(): Pair<InspectTakeFragment, RecyclerView> {
        TestBackend.logIn()
        // A brake check item of kind 1, so the take form has at least one row to load.
        HomeRecords.submit("/blade-desk/inspectproject/submit", """{"name":"刹车","inspectType":"1","projectId":"p1"}""")
        // No dispatch, this test's vehicle with a number derived from its id, and inspection kind
        // 1.
        val intent = Intent(RuntimeEnvironment.getApplication(), InspectByDriverActivity::class.java)
            .putExtra("depatchVehicleId", "").putExtra("vehicleId", vehicleId).putExtra("vehicleNo", "A$vehicleId")
            .putExtra("vehicleNum", "N1").putExtra("inspectType", 1).putExtra("vehicleTimePeriodType", 1)
            .putExtra("vehicleTimePeriodId", "")
        val screen = Robolectric.buildActivity(InspectByDriverActivity::class.java, intent).setup().get()
        val form = screen.getFragment() as InspectTakeFragment
        val rows = form.requireView().findViewById<RecyclerView>(R.id.rl_breaks_list_form)
        // The rows load asynchronously, and clicking before they arrive would find none.
        TestBackend.await { form.mInspectFormAdapter.data.takeIf { it.isNotEmpty() } }
        // The 审批人, the administrator, picked in the list of the tenant's users who aren't drivers.
        form.requireView().findViewById<View>(R.id.textview_shenpiren).performClick()
        // The approver picker was started for a result, so its intent is taken from the shadow and
        // the picker is built from it by hand.
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        val names = Robolectric.buildActivity(SelectInspectSafePersonActivity::class.java, picker).setup().get()
        val people = names.findViewById<RecyclerView>(R.id.rv_right)
        // The administrator's index in the loaded list; the await retries while indexOfFirst
        // answers -1.
        val index = TestBackend.await { names.mAdapter1.data.indexOfFirst { it.realName == "管理员" }.takeIf { it >= 0 } }
        HomeRecords.row(people, index).findViewById<View>(R.id.tv_name_name).performClick()
        // Passes the picker's result back to the form's activity, which fills the approver field.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, shadowOf(names).resultIntent)
        assertEquals("管理员", form.requireView().findViewById<TextView>(R.id.textview_shenpiren).text.toString())
        // The list is the remainder of a small test screen under the header fields: laid out at its full height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // With an UNSPECIFIED height, the RecyclerView lays out every row instead of only those
        // that fit, so later loops over childCount reach every item.
        rows.layout(0, 0, 1080, rows.measuredHeight)
        return form to rows
    }

    @Test
    fun takingAnInspectionStoresItAndHandsItToTheApprover() {
        val (form, rows) = takeForm()
        // Marks every row normal; a row left unchecked stops the submit, as the next test shows.
        for (i in 0 until rows.childCount) rows.getChildAt(i).findViewById<View>(R.id.textview_item_stats_normal).performClick()
        form.requireView().findViewById<View>(R.id.tv_submit).performClick()

        // The list is polled until it holds a kind-1 record, because saving completes
        // asynchronously.
        val stored = TestBackend.await { HomeRecords.read("/blade-desk/inspect/list?vehicleId=$vehicleId").takeIf { it.contains("\"inspectType\":\"1\"") } }
        assertTrue(stored.contains("刹车"))
        // The stored inspection must also appear in the flow_8 to-do list under this vehicle.
        assertTrue(HomeRecords.read("/blade-flow/process-work/todo-list?category=flow_8&size=1000").contains("\"vehicleId\":\"$vehicleId\""))
    }

    @Test
    fun anUncheckedItemStopsTheSubmit() {
        val (form, _) = takeForm()
        // Submits with the brake row left unchecked.
        form.requireView().findViewById<View>(R.id.tv_submit).performClick()

        // The toast names the unchecked item 刹车, and nothing is stored for the vehicle.
        assertEquals("请检查刹车项目", ShadowToast.getTextOfLatestToast())
        assertFalse(HomeRecords.read("/blade-desk/inspect/list?vehicleId=$vehicleId").contains(vehicleId))
    }

    @Test
    fun theTakeFormsVehiclePickerHandsBackTheVehicleWithItsDispatchOfToday() {
        val (form, _) = takeForm()
        val car = vehicle("887", "鄂A887")
        // A dispatch carrying the new vehicle that starts today at 08:00, which the picker must
        // pair with the vehicle.
        HomeRecords.submit("/blade-work/depatchvehicle/submit", """{"depatchVehicleNo":"PC887","startTime":"${LocalDate.now()} 08:00:00",
            "depatchVehicleDtls":[{"vehicleId":"$car"}]}""")

        // The administrator taps the vehicle field and picks the vehicle by its number.
        form.requireView().findViewById<View>(R.id.textview_chepaihao).performClick()
        val screen = form.requireActivity()
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectVehicleActivity2::class.java, started).setup().get()
        // Waits for the unfiltered list to load before searching.
        TestBackend.await { picker.dataList.takeIf { it.isNotEmpty() } }
        picker.findViewById<EditText>(R.id.et_search_value).setText("鄂A887")
        picker.findViewById<View>(R.id.tv_search).performClick()
        // The search leaves one row, the vehicle 鄂A887, which carries today's dispatch number
        // PC887.
        assertEquals("PC887", TestBackend.await { picker.mAdapter2.data.singleOrNull()?.takeIf { it.vehicleNo == "鄂A887" } }.depatchOrderNo)
        // Calls the adapter's item listener directly with a null view at row 0, the only row.
        picker.mAdapter2.onItemClickListener.onItemClick(picker.mAdapter2, null, 0)
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        // The form shows the vehicle number, keeps the vehicle id as the field's tag, and fills
        // the serial field from the dispatch.
        assertEquals("鄂A887", form.requireView().findViewById<TextView>(R.id.textview_chepaihao).text.toString())
        assertEquals(car, form.requireView().findViewById<TextView>(R.id.textview_chepaihao).tag)
        assertEquals("PC887", form.requireView().findViewById<TextView>(R.id.textview_liushuihao).text.toString())
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Lays the list out at its full height, so each row is bound; answers the rows' views. */
    private fun rows(list: RecyclerView): List<View> {
        // Uses the same unbounded-height layout as the take form, so the answer holds one view per
        // item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The first quoted all-digit "id" value in a reply; !! throws when there is none, so
     * {"data":{"id":"17"}} gives 17.
     */
    private fun id(reply: String) = Regex("\"id\":\"(\\d+)\"").find(reply)!!.groupValues[1]

    /** A vehicle of the department, as the vehicle screens store it. */
    private fun vehicle(dept: String, no: String) =
        id(HomeRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"$no","vehicleNum":"$no-1","deptId":"$dept"}"""))

    /** A 出车检 of the vehicle by a [taker] (2 a driver, 1 an administrator) with the items [names] (the brake) as [status] (1 normal, 2 fault, with its photo), handed to the approver. */
    private fun inspection(vehicle: String, status: Int, taker: String = "2", names: List<String> = listOf("刹车")): String {
        // The time to the second, now, so the inspection counts in today's and this month's
        // figures.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // Each name becomes an item with project p1 and the given status. Only status 2 adds the
        // fault text 刹车异响 and the photo path; any other status sends empty strings. Answers the
        // new inspection's id.
        return id(HomeRecords.submit("/blade-desk/inspect/start-process", """{"vehicleId":"$vehicle","inspectType":"1",
            "inspectDate":"$now","userType":"$taker","inspectList":[${names.joinToString(",") { """{"name":"$it","projectId":"p1","status":$status,
            "faultDescribe":"${if (status == 2) "刹车异响" else ""}","url":"${if (status == 2) "/files/brake.jpg" else ""}"}""" }}]}"""))
    }

    @Test
    fun aVehiclesViewShowsTheKindsToTakeAndTheMonthsInspections() {
        TestBackend.logIn()
        // A vehicle in department 881 with one normal outgoing inspection.
        val car = vehicle("881", "鄂A881")
        val taken = inspection(car, 1)

        // As a vehicle's bar of its department's chart starts it (month).
        val intent = Intent(app, InspectMainActivity::class.java).putExtra("vehicleId", car).putExtra("deptId", "881")
            .putExtra("name", "鄂A881").putExtra("dateType", 2)
        val screen = Robolectric.buildActivity(InspectMainActivity::class.java, intent).setup().get()
        val main = screen.supportFragmentManager.findFragmentByTag("InspectFragmentMain") as InspectFragmentMain
        // The kinds load asynchronously, so the test waits for them before laying the list out.
        TestBackend.await { main.mInspectMyAdapter.data.takeIf { it.isNotEmpty() } }
        val shown = rows(main.requireView().findViewById(R.id.rv_data))
        // The header with the vehicle's figures heads the kinds.
        assertEquals("鄂A881", shown[0].findViewById<TextView>(R.id.tv_cph).text.toString())
        // After the header, one row for each inspection kind, in the order 出车检, 行车检, 收车检. The
        // first reads 已检 because of the kind-1 inspection stored above.
        val kinds = shown.drop(1)
        assertEquals(listOf("出车检", "行车检", "收车检"), kinds.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        assertEquals("状态：已检", kinds[0].findViewById<TextView>(R.id.tv_zt).text.toString())
        // The month's inspections of the vehicle, from its record list.
        assertEquals(listOf(taken), TestBackend.await { main.mAdapter.data.takeIf { it.isNotEmpty() } }.map { it.id })

        // A kind still to take opens the take form for it.
        kinds[1].performClick()
        // kinds[1] is 行车检, so the take form opens with inspectType 2 and the same vehicle.
        val next = HomeRecords.awaitStarted(InspectByDriverActivity::class.java)
        assertEquals(2, next.getIntExtra("inspectType", 0))
        assertEquals(car, next.getStringExtra("vehicleId"))
    }

    @Test
    fun aDriversInspectButtonOpensTheTakeFormWithHisVehicle() {
        // A driver (userType 2) of department 889 with a login of his own.
        HomeRecords.submit("/blade-system/user/submit", """{"id":"r20-driver","account":"13900002020","phone":"13900002020",
            "password":"drive20","realName":"车检司机","userType":"2","deptId":"889"}""")
        // The vehicle names the driver in driverId, and that is how the main screen binds him to
        // it.
        val car = id(HomeRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"鄂A889","vehicleNum":"鄂A889-1","deptId":"889","driverId":"r20-driver"}"""))
        // The main screen binds the driver to the vehicle he drives.
        Robolectric.buildActivity(MainActivity::class.java, TestBackend.logIn("13900002020", "drive20")).setup()
        // After the driver's login, MateApplication.vehicleId is awaited until it equals this
        // vehicle.
        TestBackend.await { MateApplication.vehicleId.takeIf { it == car } }

        // The 车检 tile's 我要车检 button.
        val screen = Robolectric.buildActivity(InspectMainActivity::class.java, HomeRecords.tile(InspectMainActivity::class.java)).setup().get()
        val main = screen.supportFragmentManager.findFragmentByTag("InspectFragmentMain") as InspectFragmentMain
        // The button is awaited until it is visible, then clicked.
        TestBackend.await { main.textview_inspect.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val take = Robolectric.buildActivity(InspectByDriverActivity::class.java,
            HomeRecords.awaitStarted(InspectByDriverActivity::class.java)).setup().get()
        val header = (take.getFragment() as InspectTakeFragment).requireView()
        // The take form's header fills asynchronously with the driver's vehicle number and, below,
        // its vehicleNum.
        assertEquals("鄂A889", TestBackend.await { header.findViewById<TextView>(R.id.textview_chepaihao).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("鄂A889-1", header.findViewById<TextView>(R.id.textview_gongshibianhao).text.toString())
    }

    @Test
    fun statsTableCountsTheDepartmentsVehiclesAndExpandsIntoThem() {
        TestBackend.logIn()
        // A new department with two vehicles: 鄂A882, inspected once with a fault, and 鄂A883, not
        // inspected.
        val dept = id(HomeRecords.submit("/blade-system/dept/submit", """{"deptName":"车检二队"}"""))
        val car = vehicle(dept, "鄂A882")
        val taken = inspection(car, 2)
        vehicle(dept, "鄂A883")

        // As the 车检 screen's stats link starts it for the administrator on the month tab.
        val intent = Intent(app, InspectStatsActivityNew::class.java).putExtra("vehicleId", "").putExtra("deptId", "")
            .putExtra("level", 1).putExtra("name", "").putExtra("title", "车检统计").putExtra("dateType", 1)
            .putExtra("dateTypeNew", 2).putExtra("dateTime", "")
        val screen = Robolectric.buildActivity(InspectStatsActivityNew::class.java, intent).setup().get()
        val table = screen.supportFragmentManager.findFragmentByTag("InspectStatsFragmentNew") as InspectStatsFragmentNew
        // The department's row, matched by its id among all the rows of the table.
        val row = TestBackend.await { table.mAdapter1.data.firstOrNull { it.deptId == dept } }
        assertEquals("车检二队", row.name)
        // Two vehicles, one inspected and one not; the fourth count, nOReVehicleInspect, is also
        // 1.
        assertEquals(listOf(2, 1, 1, 1), listOf(row.numberOfVehicles, row.vehicleInspect, row.noVehicleInspect, row.nOReVehicleInspect))

        // Its row opens into the department's vehicles.
        rows(table.requireView().findViewById(R.id.rv_data))[table.mAdapter1.data.indexOf(row)].findViewById<View>(R.id.bg_control).performClick()
        // The click on bg_control expands the row, and its vehicles arrive asynchronously in
        // row.mData.
        val vehicles = TestBackend.await { row.mData?.takeIf { it.isNotEmpty() } }
        // Vehicles with their inspected counts: 鄂A883 with 0 comes before 鄂A882 with 1.
        assertEquals(listOf("鄂A883" to 0, "鄂A882" to 1), vehicles.map { it.name to it.vehicleInspect })

        // A vehicle's day opens that day's inspections.
        val day = Intent(app, InspectStatsDetailsActivity::class.java).putExtra("issusTime", LocalDate.now().toString())
            .putExtra("deptId", dept).putExtra("vehicleId", car).putExtra("name", "鄂A882")
        val details = Robolectric.buildActivity(InspectStatsDetailsActivity::class.java, day).setup().get()
        // The day's details list the single inspection of 鄂A882 stored above.
        assertEquals(listOf(taken), TestBackend.await { details.mAdapter.data.takeIf { it.isNotEmpty() } }.map { it.id })
        // A day given as month-day is one of this year.
        val monthDay = Robolectric.buildActivity(InspectStatsDetailsActivity::class.java,
            Intent(day).putExtra("issusTime", LocalDate.now().toString().substring(5))).setup().get()
        // substring(5) cuts the year off and leaves MM-dd; the screen must read it as this year
        // and find the same inspection.
        assertEquals(listOf(taken), TestBackend.await { monthDay.mAdapter.data.takeIf { it.isNotEmpty() } }.map { it.id })
    }

    @Test
    fun aDepartmentsStatsCountItsVehiclesAndAVehicleOpensIntoItsDays() {
        TestBackend.logIn()
        // A department with one vehicle whose outgoing inspection has a fault.
        val dept = id(HomeRecords.submit("/blade-system/dept/submit", """{"deptName":"车检三队"}"""))
        val car = vehicle(dept, "鄂A888")
        inspection(car, 2)

        // The department's view (as its bar of the fleet's chart starts it, month), and its 车检统计 link.
        val intent = Intent(app, InspectMainActivity::class.java).putExtra("vehicleId", "").putExtra("deptId", dept)
            .putExtra("name", "车检三队").putExtra("dateType", 2)
        val main = Robolectric.buildActivity(InspectMainActivity::class.java, intent).setup().get()
        (main.supportFragmentManager.findFragmentByTag("InspectFragmentMain") as InspectFragmentMain).textview_stats.performClick()
        // The stats screen is built from the intent that the link actually started.
        val screen = Robolectric.buildActivity(InspectStatsActivityNew::class.java,
            HomeRecords.awaitStarted(InspectStatsActivityNew::class.java)).setup().get()
        val table = screen.supportFragmentManager.findFragmentByTag("InspectStatsFragmentNew") as InspectStatsFragmentNew
        // Within a department the table lists vehicles, so the row is matched by vehicleId.
        val row = TestBackend.await { table.mAdapter1.data.firstOrNull { it.vehicleId == car } }
        // One inspection, and nOReVehicleInspect is 1 as well.
        assertEquals(listOf("鄂A888", 1, 1), listOf(row.name, row.vehicleInspect, row.nOReVehicleInspect))

        // The vehicle's row opens into its days of the month.
        rows(table.requireView().findViewById(R.id.rv_data))[table.mAdapter1.data.indexOf(row)].findViewById<View>(R.id.bg_control).performClick()
        val days = TestBackend.await { row.mData?.takeIf { it.isNotEmpty() } }
        // Expanding the vehicle lists its days, and only today holds an inspection, counted once.
        assertEquals(listOf(LocalDate.now().toString() to 1), days.map { it.time to it.vehicleInspect })
    }

    /** The 车检 inbox of approvals. */
    private fun inbox() = Robolectric.buildActivity(BusinessMsgActivityNew::class.java, Intent(app, BusinessMsgActivityNew::class.java)
        .putExtra("title", "车检")).setup().get()

    /** Opens [id]'s row of an inbox list, and the screen that the row starts. */
    private fun <T : Activity> open(list: BusinessMsgFragment, id: String, type: Class<T>): T {
        val rows = list.mAdapter1
        // Waits until the row with this id appears; indexOfFirst answers -1 until then.
        val position = TestBackend.await { rows.data.indexOfFirst { it.id == id }.takeIf { it >= 0 } }
        // Invokes the row's listener directly with a null view, then builds the activity it
        // started, of the given type.
        rows.onItemClickListener.onItemClick(rows, null, position)
        return Robolectric.buildActivity(type, HomeRecords.awaitStarted(type)).setup().get()
    }

    /** The approver's second check of the inspection, as its row of the 车检 to-do list opens it. */
    private fun secondCheck(inspection: String): InspectMsgApprovalActivity {
        // The to-do tab's row opens InspectMsgApprovalActivity, and the form's items are awaited
        // before the screen is returned.
        val screen = open(inbox().todoBusinessMsgFragment, inspection, InspectMsgApprovalActivity::class.java)
        TestBackend.await { screen.mInspectFormAdapter.data.takeIf { it.isNotEmpty() } }
        return screen
    }

    /**
     * The flow_8 to-do list as text, read with size=1000; callers search it with contains for an
     * inspection's id.
     */
    private fun toDo() = HomeRecords.read("/blade-flow/process-work/todo-list?category=flow_8&size=1000")

    @Test
    fun approvingAnInspectionStoresItsReInspectionAndLeavesTheToDo() {
        TestBackend.logIn()
        // An administrator's (taker 1) normal inspection of a new vehicle in department 884.
        val taken = inspection(vehicle("884", "鄂A884"), 1, taker = "1")
        val screen = secondCheck(taken)
        val items = rows(screen.findViewById(R.id.rl_breaks_list_form))

        // Every item needs its second check.
        screen.findViewById<View>(R.id.tv_submit).performClick()
        // A submit before the item's second check is refused with a toast naming 刹车.
        assertEquals("请检查刹车项目", ShadowToast.getTextOfLatestToast())

        items[0].findViewById<View>(R.id.textview_item_stats_normal).performClick()
        screen.findViewById<View>(R.id.tv_submit).performClick()
        // The screen finishing is the sign that the approval was sent.
        TestBackend.await { screen.isFinishing.takeIf { it } }
        assertTrue(ShadowToast.showedToast("操作成功"))
        // Once approved, the inspection leaves the to-do list, and its detail records isRe 1 with
        // a reVehicleInspect object.
        assertFalse(toDo().contains("\"id\":\"$taken\""))
        val detail = HomeRecords.read("/blade-desk/inspect/detail?id=$taken")
        // The detail is passed as the failure message, so a failing check prints the record.
        assertTrue(detail, detail.contains("\"isRe\":\"1\"") && detail.contains("\"reVehicleInspect\":{"))

        // The administrator's inspection opens from its 办结 row with the record and its re-inspection.
        val shown = open(inbox().doneBusinessMsgFragment, taken, InspectMsgDetailActivity2::class.java)
        // The done tab's screen shows one item, and both of its status fields read 正常.
        val item = TestBackend.await { shown.mInspectFormAdapter.data.singleOrNull() }
        assertEquals(listOf("刹车", "正常", "正常"), listOf(item.name, item.zhuantaiOne, item.zhuantaiTwo))
        assertEquals("鄂A884", shown.findViewById<TextView>(R.id.textview_chepaihao).text.toString())
    }

    @Test
    fun theApproversSecondCheckIsShownOnItsOwnItem() {
        val (form, rows) = takeForm()
        for (i in 0 until rows.childCount) rows.getChildAt(i).findViewById<View>(R.id.textview_item_stats_normal).performClick()
        form.requireView().findViewById<View>(R.id.tv_submit).performClick()
        // The id of the submitted inspection, read from the vehicle's list once it is stored.
        val taken = id(TestBackend.await { HomeRecords.read("/blade-desk/inspect/list?vehicleId=$vehicleId").takeIf { it.contains(vehicleId) } })

        // The approver finds the light faulty, the other items normal, and lets it pass.
        val screen = secondCheck(taken)
        val items = rows(screen.findViewById(R.id.rl_breaks_list_form))
        // Position of the 灯光 item; its row is marked fault and every other row normal.
        val light = screen.mInspectFormAdapter.data.indexOfFirst { it.name == "灯光" }
        items.forEachIndexed { i, row -> row.findViewById<View>(if (i == light) R.id.textview_item_stats_fault else R.id.textview_item_stats_normal).performClick() }
        // The fault's description, typed into the 灯光 row.
        items[light].findViewById<EditText>(R.id.editText_item_msg).setText("远光灯不亮")
        screen.findViewById<View>(R.id.tv_submit).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the dialog is confirmed, the test waits for the screen to finish.
        TestBackend.await { screen.isFinishing.takeIf { it } }

        val shown = open(inbox().doneBusinessMsgFragment, taken, InspectMsgDetailActivity2::class.java)
        val checks = TestBackend.await { shown.mInspectFormAdapter.data.takeIf { it.isNotEmpty() } }.associate { it.name to it.zhuantaiTwo }
        // Each item's second status by name: 灯光 is 故障, while 轮胎 and 制动系统 are 正常.
        assertEquals(listOf("正常", "故障", "正常"), listOf("轮胎", "灯光", "制动系统").map { checks[it] })
    }

    @Test
    fun aReturnedInspectionIsTheStartersToCloseOrResubmit() {
        TestBackend.logIn()
        // Every check item the tenant has (as seeded; 刹车 is the take form tests' own) found faulty.
        val checks = (1..3).flatMap { kind -> Regex("\"name\":\"([^\"]+)\"").findAll(HomeRecords.read("/blade-desk/inspectproject/list?inspectType=$kind")).map { it.groupValues[1] }.toList() }.filter { it != "刹车" }
        // An inspection of a new vehicle with every collected item at status 2, so each item
        // carries the fault text and the photo.
        val taken = inspection(vehicle("886", "鄂A886"), 2, names = checks)
        val screen = secondCheck(taken)
        // tv_return sends the inspection back to its starter, and the screen then finishes.
        screen.findViewById<View>(R.id.tv_return).performClick()
        TestBackend.await { screen.isFinishing.takeIf { it } }

        // The starter's sent row opens the inspection, now offered to close or resubmit.
        val detail = open(inbox().sendBusinessMsgFragment, taken, InspectMsgDetailActivity1::class.java)
        val close = detail.findViewById<TextView>(R.id.tv_return)
        // The starter's screen offers its return button as 关闭, awaited until the text is set.
        assertEquals("关闭", TestBackend.await { close.text.toString().takeIf { it == "关闭" } })
        assertEquals("鄂A886", detail.findViewById<TextView>(R.id.textview_chepaihao).text.toString())

        // 重新提交 opens the record as stored (the items faults with their text), sent again to the approver picked.
        detail.findViewById<View>(R.id.tv_submit).performClick()
        // 重新提交 starts InspectReInsertActivity, whose items in list2 are awaited.
        val again = Robolectric.buildActivity(InspectReInsertActivity::class.java, HomeRecords.awaitStarted(InspectReInsertActivity::class.java)).setup().get()
        TestBackend.await { again.list2.takeIf { it.isNotEmpty() } }
        again.findViewById<View>(R.id.textview_shenpiren).performClick()
        // The approver picker was started for a result; it is built from its intent and searched
        // for 管理员.
        val picker = shadowOf(again).nextStartedActivityForResult.intent
        val names = Robolectric.buildActivity(SelectNameListActivity2::class.java, picker).setup().get()
        TestBackend.await { names.mAdapter2.data.takeIf { it.isNotEmpty() } }
        names.findViewById<EditText>(R.id.et_search_value).setText("管理员")
        names.findViewById<View>(R.id.tv_search).performClick()
        // Waits until the search leaves only 管理员, then taps row 0's name.
        TestBackend.await { names.mAdapter2.data.singleOrNull()?.takeIf { it.realName == "管理员" } }
        HomeRecords.row(names.findViewById(R.id.rv_right), 0).findViewById<View>(R.id.tv_name).performClick()
        // The picked approver comes back as the resubmission screen's result.
        shadowOf(again).receiveResult(picker, Activity.RESULT_OK, shadowOf(names).resultIntent)
        // The items, mended, switched to 正常, but 灯光, still faulty, sent again with its stored photo.
        val light = again.list2.indexOfFirst { it.name == "灯光" }
        // Every row except 灯光 gets a click on textview_item_stats_type, so 灯光 keeps its stored
        // fault.
        rows(again.findViewById(R.id.rl_breaks_list_form)).forEachIndexed { i, it -> if (i != light) it.findViewById<View>(R.id.textview_item_stats_type).performClick() }
        again.findViewById<View>(R.id.textview_inspect_by_driver1_submit).performClick()
        TestBackend.await { again.isFinishing.takeIf { it } }
        assertTrue(HomeRecords.read("/blade-desk/inspect/detail?id=$taken").contains("\"processStatus\":\"todo\""))
        assertTrue(HomeRecords.read("/blade-desk/inspect/detail?id=$taken").contains("\"lightUrl\":\"/files/brake.jpg\""))
        // The approver's second check shows the corrected items.
        val items = rows(secondCheck(taken).findViewById(R.id.rl_breaks_list_form))
        // Both sides are sorted, so only the name-status pairs count and not the row order: 灯光 故障,
        // the other six 正常.
        assertEquals(listOf("轮胎", "灯光", "制动系统", "仪表灯", "密闭装置", "车容车貌", "发动机").map { "$it ${if (it == "灯光") "故障" else "正常"}" }.sorted(),
            items.map { "${it.findViewById<TextView>(R.id.textview_item_questions).text} ${it.findViewById<TextView>(R.id.textview_item_stats_oneLevelExpand).text}" }.sorted())
    }

    @Test
    fun turningAFaultToRepairMarksTheInspectionAndOpensTheRepairForm() {
        TestBackend.logIn()
        // A faulty brake inspection with its description 刹车异响 and its photo.
        val taken = inspection(vehicle("885", "鄂A885"), 2)
        val screen = secondCheck(taken)
        val item = rows(screen.findViewById(R.id.rl_breaks_list_form))[0]
        // The approver marks the brake faulty, adds his own text and turns the inspection to
        // repair.
        item.findViewById<View>(R.id.textview_item_stats_fault).performClick()
        item.findViewById<EditText>(R.id.editText_item_msg).setText("刹车片磨损")
        screen.findViewById<View>(R.id.tv_turn).performClick()

        // Turning starts BusinessProcessInitActivity with the inspection's id as inspectId,
        // removes the inspection from the to-do list and marks it isRepair 1.
        val repair = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        assertEquals(taken, repair.getStringExtra("inspectId"))
        assertFalse(toDo().contains("\"id\":\"$taken\""))
        assertTrue(HomeRecords.read("/blade-desk/inspect/detail?id=$taken").contains("\"isRepair\":\"1\""))

        // The repair form starts with the fault's text and photo, and its required 是否结束工作 offers its choices.
        val form = Robolectric.buildActivity(BusinessProcessInitActivity::class.java, repair).setup().get()
        val rows = TestBackend.await { form.mAdapter.data.takeIf { it.isNotEmpty() } }
        // hitchNote joins the starter's fault text and the approver's with a comma.
        assertEquals("刹车异响,刹车片磨损", rows.first { it.code == "hitchNote" }.value)
        // The image row's media holds the inspection's stored photo path.
        assertEquals(listOf("/files/brake.jpg"), rows.first { it.dataCode == "img" }.listLocalMedia.map { it.path })
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        // The select button of the isStopWork row opens a dialog that lists its choices as
        // DictData.
        HomeRecords.row(list, rows.indexOfFirst { it.code == "isStopWork" }).findViewById<View>(R.id.tv_select).performClick()
        val choices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<*, *>
        // The index of 否 is awaited, since the choices load asynchronously; choosing it sets the
        // row's value.
        val no = TestBackend.await { choices.data.indexOfFirst { (it as DictData).name == "否" }.takeIf { it >= 0 } }
        choices.onItemClickListener.onItemClick(choices, null, no)
        assertEquals("否", rows.first { it.code == "isStopWork" }.value)
        // Sending goes on to the repair's own rows.
        form.findViewById<View>(R.id.tv_submit).performClick()
        // With no repair rows added, the send is refused with 维修项目不能为空.
        assertEquals("维修项目不能为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAdministratorsInspectionWithAnItemWithoutAStatusShowsItAsAFault() {
        TestBackend.logIn()
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // An administrator's inspection whose only item has no status field.
        val taken = id(HomeRecords.submit("/blade-desk/inspect/start-process", """{"vehicleId":"${vehicle("880", "鄂A880")}",
            "inspectType":"1","inspectDate":"$now","userType":"1","inspectList":[{"name":"刹车","projectId":"p1"}]}"""))

        // As the administrator's row of the inspections opens it.
        val shown = Robolectric.buildActivity(InspectMsgDetailActivity2::class.java, Intent(app, InspectMsgDetailActivity2::class.java)
            .putExtra("businessId", taken).putExtra("isMy", "yes")).setup().get()
        val item = TestBackend.await { shown.mInspectFormAdapter.data.singleOrNull() }
        // Opened with isMy set to yes, the item without a status reads 故障 in its first status
        // field.
        assertEquals(listOf("刹车", "故障"), listOf(item.name, item.zhuantaiOne))
    }
}
