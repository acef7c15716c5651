/*
 * Drives the business approval flows end to end under Robolectric, as a user taps through them,
 * against a live test backend. Each test seeds what it needs through HomeRecords.submit, opens a
 * module's screen, and follows its button to a BusinessProcessInitActivity form. It then fills the
 * form through the helpers below and sends it to an approver. Next it opens the newest to-do of
 * the flow's category as a BusinessProcessEditorActivity and checks the submitted values, and for
 * costs re-reads a tile or analysis figure taken before the claim. Every started activity is
 * rebuilt from the intent the previous screen started, so tests must call the helpers in screen
 * order.
 */
package com.norverex.assistant.mp.ui.home.business

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords.row
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.DetailStat
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.data.datas.Record47Supplier
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.datas.SelectRepairData
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessBackStatsActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchVehicleDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessEditorActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessMsgFragment
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelMainActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity4
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity5
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.ui.workbench.insura.InsureListActivity
import com.norverex.assistant.mp.ui.home.parts.activities.PartsMainActivityNew
import com.norverex.assistant.mp.ui.home.repair.activities.RepairMainActivity
import com.norverex.assistant.mp.ui.home.repair.activities.RepairStatsActivity
import com.norverex.assistant.mp.ui.home.repair.activities.SelectRepairListActivity
import com.norverex.assistant.mp.ui.workbench.othercost.OtherCostStatActivity
import com.norverex.assistant.mp.ui.workbench.othercost.OtherCostStatsFragment
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryMainActivity
import com.norverex.assistant.mp.ui.workbench.specialexpenses.SpecialExpensesActivity
import com.norverex.assistant.mp.ui.workbench.specialexpenses.SpecialExpensesStatsFragment
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockPutActivity
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew
import com.norverex.assistant.mp.ui.home.parts.activities.SupplierAddActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockTKGLActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The approval flows (home/business): a category's start form from its module's button, filled in
 * and sent with the chosen approver; the flow in the approver's to-do, whose approval screen shows
 * the submitted values; a returned form edited and sent again; a step handed on to another user;
 * the notices tab. One start per kind of form: plain rows (fuel), list blocks (tyres), copied
 * blocks (special expenses) and a table list (parts stock-in). A cost claimed through its form
 * counts on its tile or analysis (fuel, tyres, repairs, parts, special and other costs), a salary on
 * the salary overview, with the amount it was last sent with. The
 * backend lives as long as the test sandbox, so each test picks out its own flow.
 */
@RunWith(RobolectricTestRunner::class)
class FlowJobsTest {

    /**
     * A getter, so each use asks Robolectric for the current application rather than keeping one
     * from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Logs in before each test; most tests open a to-do of the logged-in user, and handOnTo
        // switches users later with the other overload.
        TestBackend.logIn()
        // Empties the queue of started activities, so nextStartedActivity and awaitStarted below
        // see only what this test starts and not an intent left over from a login or an earlier
        // test.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * The tests also call this on the nested block and table lists, so those adapters are
     * MyAdapter as well; any other adapter makes the cast throw ClassCastException.
     */
    private fun rowsOf(list: RecyclerView) = (list.adapter as BusinessProcessInitActivity.MyAdapter).data

    /** Types [text] into the row called [name] of the form list [list]. */
    private fun type(list: RecyclerView, name: String, text: String) {
        // Matches the row by its shown name, not its code, and types into the first match only;
        // forms with two rows of the same name get only the first one filled.
        row(list, rowsOf(list).indexOfFirst { it.name == name }).findViewById<EditText>(R.id.ia_data).setText(text)
    }

    /** The start form that the module's button opened, once its rows are there. */
    private fun startedForm(): BusinessProcessInitActivity {
        // The form is not the activity Android started but a new one built from the intent the
        // module's screen started, with its extras; awaitStarted waits for that intent.
        val form = Robolectric.buildActivity(BusinessProcessInitActivity::class.java,
            HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)).setup().get()
        // The lambda yields null until the adapter holds rows, so await keeps polling; callers may
        // read form.mAdapter.data right after this returns.
        TestBackend.await { form.mAdapter.data.takeIf { it.isNotEmpty() } }
        return form
    }

    /**
     * The default approver is 管理员; the fuel test checks that name on the approval step of the
     * detail screen.
     */
    private fun sendTo(form: BusinessProcessInitActivity, name: String = "管理员") = HomeRecords.sendTo(form, name)

    /** Answers the picker that the row [code] of the form list [list] opens with [result], as the picked entry. */
    private fun pick(form: BusinessProcessInitActivity, list: RecyclerView, code: String, result: Intent) {
        Thread.sleep(1000) // a form's rows take one tap a second
        // indexOfFirst matches the row's code, not its name; the click starts the row's picker for
        // a result, which is never built as an activity here.
        row(list, rowsOf(list).indexOfFirst { it.code == code }).findViewById<View>(R.id.tv_select).performClick()
        // Hands the form the picker's answer directly: the request intent is taken off the queue,
        // so each pick consumes exactly one started-for-result entry.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
    }

    /**
     * The vehicle picker's answer carries the id, the plate and an empty name under the extras the
     * form reads; the vehicleId row is looked up in the form's top list, not in a block.
     */
    private fun pickVehicle(form: BusinessProcessInitActivity, id: String, no: String) = pick(form, form.findViewById(R.id.rv_insert),
        "vehicleId", Intent().putExtra("string_vehicle_id", id).putExtra("vehicle_num", no).putExtra("string_name", ""))

    /** The rows on screen of the form's first list block. */
    private fun block(form: BusinessProcessInitActivity): RecyclerView =
        row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOfFirst { it.type == "list" }).findViewById(R.id.rv_form)

    /** Picks in the form's parts block a part of the parts tree at [price], as its picker answers, and types its number. */
    private fun claimParts(form: BusinessProcessInitActivity, price: String, number: String) {
        // The answer is the picker's JSON under data_1, with the price spliced in unquoted so it
        // stays a number; the parent and child ids match the classification tree that
        // partsFormCountsOnThePartsTile seeds.
        pick(form, block(form), "itemId", Intent().putExtra("data_1", """{"parentData":{"id":"r26-b","classificationName":"电器|刹车"},
            "childData":{"classificationId":"r21-p","classificationName":"机油滤芯","price":$price}}"""))
        // The block is looked up again after the pick, since the pick's answer may redraw its rows
        // and the earlier view would then be stale.
        type(block(form), "配件数量", number)
    }

    /** Picks a vehicle of 运输六队, a fleet the starter is not of. */
    private fun pickOtherFleetsVehicle(form: BusinessProcessInitActivity) {
        // Fixed ids, so calling this from several tests submits the same department and vehicle
        // each time rather than new ones.
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r26-d","deptName":"运输六队"}""")
        HomeRecords.submit("/blade-desk/vehicle/submit", """{"id":"r26-v","vehicleNo":"辽A26001","deptId":"r26-d"}""")
        // The plate passed here is the one submitted just above, so the form shows the seeded
        // vehicle.
        pickVehicle(form, "r26-v", "辽A26001")
    }

    /** The 运输六队 bar of a repair or parts tile's chart, its figure per section. */
    private fun otherFleetsBar(screen: Activity) =
        HomeRecords.bars(screen.findViewById(R.id.barchart)).map { it as DetailStat }.first { it.name == "运输六队" }

    /** A tile's main screen as the home page opens it. */
    private fun <T : Activity> tile(type: Class<T>): T = Robolectric.buildActivity(type, HomeRecords.tile(type)).setup().get()

    /** Picks [name] among the choices that the row [code] of the form list [list] offers. */
    private fun choose(list: RecyclerView, code: String, name: String) {
        // Unlike pick, the choices open in a dialog, which is read back as the latest dialog
        // Robolectric has shown.
        row(list, rowsOf(list).indexOfFirst { it.code == code }).findViewById<View>(R.id.tv_select).performClick()
        val choices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // Waits until the dialog's list has loaded its dictionary entries, then keeps just their
        // names for the lookup below.
        val names = TestBackend.await { (choices.adapter as BaseQuickAdapter<*, *>).data.map { (it as DictData).name }.takeIf { it.isNotEmpty() } }
        // indexOf takes the first entry of that name; a name that is not offered gives -1.
        row(choices, names.indexOf(name)).performClick()
    }

    /**
     * Opens the inbox screen for a category directly, with an empty vehicleId so it is not
     * narrowed to one vehicle.
     */
    private fun messages(category: String, title: String = ""): BusinessMsgActivityNew = Robolectric.buildActivity(
        BusinessMsgActivityNew::class.java, Intent(app, BusinessMsgActivityNew::class.java)
            .putExtra("category", category).putExtra("title", title).putExtra("vehicleId", "")).setup().get()

    /** The newest flow of the caller's to-do of [category], opened by its row: its approval screen. */
    private fun openNewestToDo(category: String, actName: String = "审批"): BusinessProcessEditorActivity {
        // Only the to-do tab is read here; the done and notices tabs are other fragments of the
        // same screen.
        val tab: BusinessMsgFragment = messages(category).todoBusinessMsgFragment
        // Row 0 is taken as the newest flow; since the backend outlives each test, this relies on
        // the to-do list putting the flow just sent first.
        val rows = TestBackend.await { tab.mAdapter.data.takeIf { it.isNotEmpty() } }
        // Checks the step name before opening, so a test that lands on the wrong flow fails here
        // rather than on a value.
        assertEquals(actName, (rows[0] as Record32).actName)
        // Tapping the row starts the approval screen, picked up below from the application's
        // started-activity queue.
        row(tab.requireView().findViewById(R.id.rv_data), 0).performClick()
        val editor = Robolectric.buildActivity(BusinessProcessEditorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The approval screen is only returned once its steps have loaded, so started() can read
        // step 0 at once.
        TestBackend.await { editor.mAdapter.data.takeIf { it.isNotEmpty() } }
        return editor
    }

    /** The submitted rows that the approval screen shows in its first step, the start. */
    private fun started(editor: BusinessProcessEditorActivity): List<ModelForm> = editor.mAdapter.data[0].data

    private fun decide(editor: BusinessProcessEditorActivity, button: Int) {
        // The button is one of the approval screen's actions, R.id.tv_submit to approve or
        // R.id.tv_return to send it back, as the tests pass them.
        editor.findViewById<Button>(button).performClick()
        // Waits until the screen finishes itself, which marks the decision as sent before the next
        // step is read.
        TestBackend.await { editor.isFinishing.takeIf { it } }
    }

    /**
     * Reads the to-do total straight from the backend's JSON rather than from any screen;
     * categories may be a comma-separated list, and a reply without a total makes the !! throw.
     */
    private fun toDoCount(category: String) =
        Regex("\"total\":(\\d+)").find(HomeRecords.read("/blade-flow/process-work/todo-list?categorys=$category"))!!.groupValues[1].toInt()

    @Test
    fun fuelFormWorksOutItsAmountStartsTheFlowAndShowsItsValuesToTheApprover() {
        // Taken before either claim, so the assertion below holds however many fuel flows earlier
        // tests left waiting.
        val before = toDoCount("flow_4")
        // The tile's month figure before the claims; the two claims add 8 × 10 = 80 and 7.5 × 40 =
        // 300, hence the month + 380 awaited at the end.
        val month = HomeRecords.month("/blade-parts/vehiclefuelcharging/appMainPage?type=month")
        val fuel = tile(FuelMainActivity::class.java)
        // Each pass opens a fresh form from the same tile, so each claim starts its own flow.
        for ((price, number) in listOf("8" to "10", "7.5" to "40")) {
            fuel.findViewById<TextView>(R.id.textview_lingqu).performClick()
            val form = startedForm()
            val list = form.findViewById<RecyclerView>(R.id.rv_insert)
            type(list, "单价", price)
            // Sending with the price typed but not the quantity must be refused with the quantity
            // toast, and the form stays open for the next row.
            form.findViewById<Button>(R.id.tv_submit).performClick()
            assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast())
            type(list, "数量", number)
            sendTo(form)
        }
        // Each start is a flow of its own.
        assertEquals(before + 2, toDoCount("flow_4"))

        // The newest to-do is the second claim, whose total works out as 7.5 × 40 = 300.
        val editor = openNewestToDo("flow_4")
        val values = started(editor).associate { it.code to it.value }
        assertEquals(listOf("7.5", "40", "300"), listOf(values["price"], values["num"], values["totalPrice"]))
        // Approves, which moves this flow to the approver's done list read next.
        decide(editor, R.id.tv_submit)

        // Approved, it is among the approver's done flows, whose detail shows the same values.
        val done = messages("flow_4").doneBusinessMsgFragment
        // Row 0 of the done list is taken as the flow just approved.
        TestBackend.await { done.mAdapter.data.takeIf { it.isNotEmpty() } }
        row(done.requireView().findViewById(R.id.rv_data), 0).performClick()
        val detail = Robolectric.buildActivity(BusinessProcessDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val steps = TestBackend.await { detail.mAdapter.data.takeIf { it.isNotEmpty() } }
        // Step 0 holds the values the starter sent; its totalPrice is still 300 after approval.
        assertEquals("300", steps[0].data.first { it.code == "totalPrice" }.value)
        // Another step records who approved: 管理员, the approver sendTo chose.
        assertTrue(steps.any { it.assigneeName == "管理员" && it.name == "审批" })
        // Both claims count on the fuel tile.
        HomeRecords.awaitMonth(tile(FuelMainActivity::class.java), "${month + 380}元")
    }

    @Test
    fun fuelFormOffersThePickedVehiclesFuelAndSendsWhatWasTypedBeforeThePickers() {
        // Submits a new vehicle and takes its numeric id out of the reply; the vehicle is saved
        // with fuelType "3".
        val vehicle = Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"浙A燃01","fuelType":"3"}"""))!!.groupValues[1]
        tile(FuelMainActivity::class.java).findViewById<TextView>(R.id.textview_lingqu).performClick()
        val form = startedForm()
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        // Price, quantity and supplier are typed before either picker answers, which is the order
        // this test checks.
        type(list, "单价", "8.2")
        type(list, "数量", "50")
        type(list, "供应商", "中石化")
        pickVehicle(form, vehicle, "浙A燃01")
        // The fuelName row opens a dialog rather than an activity, so it is answered through the
        // latest dialog.
        row(list, rowsOf(list).indexOfFirst { it.code == "fuelName" }).findViewById<View>(R.id.tv_select).performClick()
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        val fuels = TestBackend.await { (grid.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        // For the picked vehicle the dialog offers just 天然气, a single choice.
        assertEquals(listOf("天然气"), fuels.map { (it as DictData).name })

        // The rows redrawn by the pickers' answers keep what was typed in them.
        sendTo(form)
        // The rows were typed before the vehicle pick redrew them; the approver must still see
        // them.
        val shown = started(openNewestToDo("flow_4")).associate { it.code to it.value }
        // totalPrice is worked out from the kept values: 8.2 × 50 = 410.
        assertEquals(listOf("8.2", "50", "410", "中石化"), listOf(shown["price"], shown["num"], shown["totalPrice"], shown["supplierName"]))
    }

    @Test
    fun tyreFormHasABlockPerChosenTyreWhoseRepairPriceTheApproverReads() {
        // The wheel layout is JSON escaped to sit as a string inside the mode field: two single
        // front wheels, no middle ones, four paired rear ones.
        val layout = """{\"before\":{\"name\":\"前轮\",\"num\":2,\"group\":[{\"shuang\":false}]},\"middle\":{\"name\":\"中轮\",\"num\":0,\"group\":[]},\"after\":{\"name\":\"后轮\",\"num\":4,\"group\":[{\"shuang\":true}]}}"""
        HomeRecords.submit("/blade-parts/tirevehiclearchives/submit", """{"vehicleId":"r9-truck","vehicleNo":"辽B99999","carNum":"99","mode":"$layout"}""")
        // One tyre mounted at before__1__左前1, the wheel the selector's first icon is expected to
        // stand for.
        HomeRecords.submit("/blade-parts/tire/submit", """{"vehicleId":"r9-truck","location":"before__1__左前1","tireNo":"T-R9-01","press":"8.5"}""")
        // The tyre tile's month figure before the claim; the repair below adds 120.
        val month = HomeRecords.month("/blade-parts/tirerepairflow/appMainPageNew?type=month")
        tile(TyreMainActivity::class.java).findViewById<TextView>(R.id.textview_lingqu).performClick()
        // The tyre tile's button leads to a mode selector first, not straight to the form.
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java, HomeRecords.awaitStarted(TyreSelectModeActivity::class.java)).setup().get()
        select.findViewById<TextView>(R.id.tv_xzcl).performClick()
        val picker = shadowOf(select).nextStartedActivityForResult
        // Answers the selector's vehicle picker with the seeded truck, which loads its wheels.
        shadowOf(select).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("string_vehicle_id", "r9-truck"))
        val wheels = select.findViewById<RecyclerView>(R.id.rv_tyre_driver)
        TestBackend.await { (wheels.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        // Ticks the first wheel's first tyre, then submit opens the form with a block for it.
        row(wheels, 0).findViewById<View>(R.id.iv_tyre1).performClick()
        select.findViewById<TextView>(R.id.tv_submit).performClick()

        val form = startedForm()
        val block = form.mAdapter.data.single { it.type == "list" }
        // The block's tireNo reads the location's last part, two tabs and the tyre number.
        assertEquals("左前1\t\tT-R9-01", block.data.first { it.code == "tireNo" }.value)
        val blockRows = row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOf(block)).findViewById<RecyclerView>(R.id.rv_form)
        // Only the repair price is typed; tireProject is not set by the test, yet the approver
        // sees 补胎 below.
        type(blockRows, "维修费", "120")
        sendTo(form)

        val shown = started(openNewestToDo("flow_15")).first { it.type == "list" }.data.associate { it.code to it.value }
        // The block is read as the approver receives it, keyed by code.
        assertEquals(listOf("左前1\t\tT-R9-01", "补胎", "120"), listOf(shown["tireNo"], shown["tireProject"], shown["repairPrice"]))
        // The tyre tile is opened anew, so its month figure comes from the backend again.
        HomeRecords.awaitMonth(tile(TyreMainActivity::class.java), "${month + 120}元")
    }

    /** The 专项费用 analysis as its workbench cell opens it, and the total of its 合计 row once it has loaded. */
    private fun specialExpenses(): Pair<SpecialExpensesActivity, Double> {
        // Opens the analysis at level 1 with no vehicle, department or date, and dateType 2.
        val screen = Robolectric.buildActivity(SpecialExpensesActivity::class.java, Intent(app, SpecialExpensesActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "专项费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
        // The screen's stats are in its one SpecialExpensesStatsFragment; single() fails if it
        // holds none or several.
        val stats = screen.supportFragmentManager.fragments.filterIsInstance<SpecialExpensesStatsFragment>().single()
        // Null until a 合计 row appears, so await keeps waiting; once it is there, its last value
        // counts, or 0.0 if it has none.
        return screen to TestBackend.await { stats.mAdapter1.data.firstOrNull { it.name == "合计" }?.let { it.valueList.lastOrNull()?.toDouble() ?: 0.0 } }
    }

    @Test
    fun specialExpenseBlocksCopiedByTheAddLinkAreEachSent() {
        // The total before this test's claim, so earlier tests' special expenses cancel out of the
        // final check.
        val (screen, before) = specialExpenses()
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        val form = startedForm()
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        // The first block gets a price only; the assertion below shows its amount as 260 without
        // any trips typed.
        type(row(list, 0).findViewById(R.id.rv_form), "单价", "260")
        choose(row(list, 0).findViewById(R.id.rv_form), "specialExpenseTypeId", "装卸费")
        // The block's add link puts a copy of the block below it, at row 1.
        row(list, 0).findViewById<TextView>(R.id.tv_add).performClick()
        val second = row(list, 1).findViewById<RecyclerView>(R.id.rv_form)
        type(second, "趟数", "3")
        type(second, "单价", "40")
        // Each block works out its own amount: 260 in the first, 3 × 40 = 120 in the second.
        assertEquals(listOf("260", "120"), form.mAdapter.data.filter { it.type == "list" }
            .map { block -> block.data.first { it.code == "amount" }.value })
        sendTo(form)

        // Both blocks reach the approver as separate list rows in their order.
        val blocks = started(openNewestToDo("flow_26")).filter { it.type == "list" }
        assertEquals(listOf("260", "120"), blocks.map { block -> block.data.first { it.code == "amount" }.value })
        assertEquals("装卸费", blocks[0].data.first { it.code == "specialExpenseTypeId" }.value)
        // The analysis gains both blocks, 260 + 120 = 380, though neither flow was approved here.
        assertEquals(before + 380, specialExpenses().second, 0.001)
    }

    /** Sends the 维修 form for a vehicle of a fleet of its own, its item picked in the form's picker by [choose], with parts of 90. */
    private fun claimRepair(fleet: String, id: String, choose: (SelectRepairListActivity) -> Unit) {
        // The fleet and vehicle ids are built from id, so each caller charts under a department of
        // its own.
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"$id-d","deptName":"$fleet"}""")
        HomeRecords.submit("/blade-desk/vehicle/submit", """{"id":"$id-v","vehicleNo":"辽D$id","deptId":"$id-d"}""")
        tile(RepairMainActivity::class.java).findViewById<TextView>(R.id.textview_parts).performClick()
        val form = startedForm()
        // The vehicle comes first, before the repair classification row is tapped.
        pickVehicle(form, "$id-v", "辽D$id")
        Thread.sleep(1000) // a form's rows take one tap a second
        // The classification row starts SelectRepairListActivity for a result.
        row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOfFirst { it.code == "repairClassification" }).findViewById<View>(R.id.tv_select).performClick()
        // Kept so that the same request intent gets the picker's answer below.
        val asked = shadowOf(form).nextStartedActivityForResult.intent
        // Unlike pick, the picker is built for real so the caller can tap its three lists.
        val picker = Robolectric.buildActivity(SelectRepairListActivity::class.java, asked).setup().get()
        // Waits for the picker's left list to load before choose taps anything.
        HomeRecords.rows<SelectRepairData>(picker.findViewById(R.id.rv_left))
        choose(picker)
        // The picker's submit sets its result intent, which is then handed back to the form.
        picker.findViewById<View>(R.id.tv_submit).performClick()
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Parts of 45 × 2 = 90, added to whatever the repair item costs.
        claimParts(form, "45", "2")
        sendTo(form)
    }

    @Test
    fun repairFormWithItsPartsCountsOnTheRepairTileAndItsStatsForTheFleetOfItsVehicle() {
        // The repair tile's month figure, read under the totalMonth key.
        val month = HomeRecords.month("/blade-parts/repairflow/appMainPage?type=month", "totalMonth")
        // Picks the 底盘 class and 更换刹车片 item; their 260 plus the 90 of parts makes 350.
        claimRepair("运输三十三队", "33001") { picker ->
            row(picker.findViewById(R.id.rv_middle), picker.mAdapter2.data.indexOfFirst { it.name == "底盘" }).performClick() // 小修's
            row(picker.findViewById(R.id.rv_right), picker.mAdapter3.data.indexOfFirst { it.name == "更换刹车片" }).performClick() // 260
        }
        val screen = tile(RepairMainActivity::class.java)
        // The tile's month total rises by 260 + 90 = 350.
        HomeRecords.awaitMonth(screen, "${month + 350}元")
        // The fleet's bar shows the whole 350 under 底盘, the parts included.
        assertEquals(350.0, HomeRecords.bars(screen.findViewById(R.id.barchart)).map { it as DetailStat }.first { it.name == "运输三十三队" }.底盘, 0.0)
        screen.findViewById<TextView>(R.id.textview_stats_accident).performClick()
        // The stats screen is started by the tile's button and rebuilt from that intent.
        val stats = Robolectric.buildActivity(RepairStatsActivity::class.java, HomeRecords.awaitStarted(RepairStatsActivity::class.java)).setup().get()
        val rows = stats.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        // Waits for this test's fleet row; casting a missing row as RepairStatsDataNew? gives
        // null, which keeps await polling.
        val fleet = TestBackend.await { rows.data.firstOrNull { (it as RepairStatsDataNew).name == "运输三十三队" } as RepairStatsDataNew? }
        // One repair of 350 for the fleet.
        assertEquals(listOf(350.0, 1), listOf(fleet.clAmount, fleet.repairTimes))
    }

    @Test
    fun seededOverhaulIsPickedUnderItsSectionAndChartedInIt() {
        claimRepair("运输三十四队", "33002") { picker ->
            row(picker.findViewById(R.id.rv_left), 1).performClick() // 大修
            row(picker.findViewById(R.id.rv_middle), 1).performClick() // its 发动机
            // The right list lists 新增 first and the seeded overhaul second, so index 1 below is
            // the overhaul.
            assertEquals(listOf("新增", "发动机大修"), HomeRecords.rows<SelectRepairData>(picker.findViewById(R.id.rv_right)).map { it.name })
            row(picker.findViewById(R.id.rv_right), 1).performClick()
        }
        val fleet = HomeRecords.bars(tile(RepairMainActivity::class.java).findViewById(R.id.barchart)).map { it as DetailStat }.first { it.name == "运输三十四队" }
        // The 发动机 figure of the fleet's bar is 3590, the parts' 90 included.
        assertEquals(3590.0, fleet.发动机, 0.0)
    }

    @Test
    fun repairOfAClassAddedThroughThePickerIsASliceOfTheRepairPie() {
        claimRepair("运输三十五队", "33003") { picker ->
            row(picker.findViewById(R.id.rv_middle), 0).performClick() // 新增
            // Waits for the fragment's view to exist before its fields are typed into.
            val add = TestBackend.await { picker.supportFragmentManager.findFragmentByTag("addRepairItem")?.view }
            // A new class, item name and price of 425.
            for ((field, text) in listOf(R.id.et_wxfl to "空调r33", R.id.et_wxxm to "换压缩机", R.id.et_xmfy to "425")) add.findViewById<EditText>(field).setText(text)
            add.findViewById<View>(R.id.tv_submit).performClick()
            // Waits until the new class is a child of the first left entry, which is when the
            // middle list can show it.
            TestBackend.await { picker.mAdapter1.data.first().children.firstOrNull { it.name == "空调r33" } }
            row(picker.findViewById(R.id.rv_middle), picker.mAdapter2.data.indexOfFirst { it.name == "空调r33" }).performClick()
            // Index 1 of the right list: index 0 holds 新增 there as well, as the overhaul test
            // shows.
            row(picker.findViewById(R.id.rv_right), 1).performClick()
        }
        // The pie slice for the new class is 425 + 90 = 515, read as a string.
        assertEquals("515", HomeRecords.slices(tile(RepairMainActivity::class.java).findViewById(R.id.piechart))["空调r33"])
    }

    @Test
    fun partsFormCountsOnThePartsTile() {
        // A two-level tree, 电器 above 刹车, with the ids claimParts answers with.
        HomeRecords.submit("/blade-parts/partsclassification/submit", """{"id":"r26-e","classificationName":"电器","parentId":"0"}""")
        HomeRecords.submit("/blade-parts/partsclassification/submit", """{"id":"r26-b","classificationName":"刹车","parentId":"r26-e"}""")
        // The parts tile's month figure before the claim, under totalMonth.
        val month = HomeRecords.month("/blade-parts/partsuseflow/appMainPage?type=month", "totalMonth")
        tile(PartsMainActivityNew::class.java).findViewById<TextView>(R.id.textview_parts).performClick()
        val form = startedForm()
        pickOtherFleetsVehicle(form)
        // Three parts at 28: 3 × 28 = 84.
        claimParts(form, "28", "3")
        sendTo(form)
        val screen = tile(PartsMainActivityNew::class.java)
        HomeRecords.awaitMonth(screen, "${month + 84}元")
        // The 84 is charted for 运输六队 under 电器, the top class of the picked part.
        assertEquals(84.0, otherFleetsBar(screen).电器, 0.0)
    }

    @Test
    fun stockInTableListWorksOutItsAmountSendsOnlyItsChosenRowAndWaitsInThePartsInbox() {
        // Opens the stock-in screen directly, with its title as the only extra.
        val screen = Robolectric.buildActivity(StockPutActivity::class.java, Intent(app, StockPutActivity::class.java)
            .putExtra("title", "入库管理")).setup().get()
        screen.findViewById<View>(R.id.ll_submit).performClick()
        val form = startedForm()
        // The form has exactly one tablelist row, holding one tab per kind of stock-in.
        val table = form.mAdapter.data.single { it.type == "tablelist" }
        // Tab 0 is 采购入库 and tab 1 退料入库.
        assertEquals(listOf("采购入库", "退料入库"), table.data.map { it.indexName })
        choose(form.findViewById(R.id.rv_insert), "warehouseId", "一队仓库")
        // The table row's field list is its rv; the warehouse was chosen in the top list first.
        val fields = row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOf(table)).findViewById<RecyclerView>(R.id.rv)
        choose(fields, "invoiceType", "增值税普通发票")
        type(fields, "配件名称", "刹车片")
        type(fields, "入库数量", "4")
        type(fields, "单价", "85")
        // The table works out 4 × 85 = 340 into the first tab's totalBale.
        assertEquals("340", table.data[0].data.first { it.code == "totalBale" }.value)
        sendTo(form)

        val started = started(openNewestToDo("flow_22"))
        assertEquals("一队仓库", started.first { it.code == "warehouseId" }.value)
        val sent = started.single { it.type == "tablelist" }.data
        // Only the 采购入库 tab is sent; the untouched 退料入库 tab is left out.
        assertEquals(listOf("采购入库"), sent.map { it.indexName })
        assertEquals(listOf("增值税普通发票", "刹车片", "340"), listOf("invoiceType", "partsName", "totalBale").map { code -> sent[0].data.first { it.code == code }.value })

        // The parts tile's inbox counts its to-do rows, this one among them.
        val parts = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.tile(PartsMainActivityNew::class.java)).setup().get()
        // The parts tile's title action opens its inbox.
        parts.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val inbox = Robolectric.buildActivity(BusinessMsgActivityNew::class.java, HomeRecords.awaitStarted(BusinessMsgActivityNew::class.java)).setup().get()
        // The inbox's to-do badge counts these five categories together, read back from the
        // backend.
        val waiting = toDoCount("flow_12,flow_13,flow_22,flow_23,flow_24")
        // Tab 1's title shows that count in 待办(n).
        TestBackend.await { inbox.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.text.toString().takeIf { it == "待办($waiting)" } }
    }

    @Test
    fun partsUsedThroughThePartsFormAreReturnedUpToHowManyThroughEitherReturnFormAndReachTheApprover() {
        // A part class with one part priced 85, kept apart from other tests' parts by its names.
        HomeRecords.submit("/blade-parts/partsclassification/submit", """{"id":"r19-brake","classificationName":"R19制动系统","parentId":"0"}""")
        HomeRecords.submit("/blade-parts/partsclassification/submit", """{"id":"r19-pad","classificationName":"R19刹车片","parentId":"r19-brake","price":85}""")
        // Five of them used, through the parts form.
        tile(PartsMainActivityNew::class.java).findViewById<TextView>(R.id.textview_parts).performClick()
        val use = startedForm()
        // The vehicle id and plate are passed straight to the picker's answer, not submitted here.
        pickVehicle(use, "r21-v1", "辽A21001")
        pickPart(use, block(use), "R19制动系统", "R19刹车片")
        type(block(use), "配件数量", "5")
        sendTo(use)
        // Three returned through the stock return form.
        var form = stockReturnForm()
        pickPart(form, block(form), "R19制动系统", "R19刹车片")
        // The return form shows the 5 used and 0 returned so far.
        assertEquals(listOf("5", "0"), listOf("useNum", "returnCount").map { code -> rowsOf(block(form)).first { it.code == code }.value })
        // Nine is more than the five used: the form refuses it with a toast.
        type(block(form), "退库数量", "9")
        assertEquals("退库数量不能大于现有数量", ShadowToast.getTextOfLatestToast())
        // Three is within the five, so it is kept and sent.
        type(block(form), "退库数量", "3")
        sendTo(form)
        val shown = started(openNewestToDo("flow_12")).first { it.type == "list" }.data.associate { it.code to it.value }
        // The approver sees the part, the 5 used, the 3 returned and the price 85.
        assertEquals(listOf("R19刹车片", "5", "3", "85"), listOf(shown["partsName"], shown["useNum"], shown["returnNum"], shown["partsPrice"]))

        // The stock-in form's 退料入库 tab holds the next return to the two left, and counts it.
        Robolectric.buildActivity(StockPutActivity::class.java, Intent(app, StockPutActivity::class.java)
            .putExtra("title", "入库管理")).setup().get().findViewById<View>(R.id.ll_submit).performClick()
        form = startedForm()
        choose(form.findViewById(R.id.rv_insert), "warehouseId", "一队仓库")
        // The table row itself, whose own children hold the tab titles.
        val table = row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOfFirst { it.type == "tablelist" })
        // The tab titles are the table's own rv_heng (the field rows below hold others).
        val tabs = (0 until (table as ViewGroup).childCount).map(table::getChildAt).first { it.id == R.id.rv_heng } as RecyclerView
        // Tab 1, the 退料入库 tab, swaps the fields below to a return.
        row(tabs, 1).findViewById<View>(R.id.tv).performClick() // 退料入库
        val fields = table.findViewById<RecyclerView>(R.id.rv)
        // The same part picked in the return fields.
        pickPart(form, fields, "R19制动系统", "R19刹车片")
        // The earlier return shows: 5 used, 3 returned.
        assertEquals(listOf("5", "3"), listOf("useNum", "returnCount").map { code -> rowsOf(fields).first { it.code == code }.value })
        // Only 5 − 3 = 2 are left, so typing 3 brings the toast and the field drops to 2.
        type(fields, "退回数量", "3")
        // Both checks in one assertion: the toast and the value cut to 2.
        assertEquals(listOf("退库数量不能大于现有数量", "2"), listOf(ShadowToast.getTextOfLatestToast(), rowsOf(fields).first { it.code == "returnNum" }.value))
        sendTo(form)
        // The stock-in flow sends just its 退料入库 tab.
        val sent = started(openNewestToDo("flow_22")).single { it.type == "tablelist" }.data
        assertEquals(listOf("退料入库"), sent.map { it.indexName })
        // The approver sees 5 used and 2 returned.
        assertEquals(listOf("R19刹车片", "5", "2"), listOf("partsName", "useNum", "returnNum").map { code -> sent[0].data.first { it.code == code }.value })
        form = stockReturnForm()
        pickPart(form, block(form), "R19制动系统", "R19刹车片")
        // The return form now counts 3 + 2 = 5 returned, all that were used.
        assertEquals("5", rowsOf(block(form)).first { it.code == "returnCount" }.value)
    }

    @Test
    fun stockInFormOffersTheSupplierAddedThroughItsPickerAndItsInvoiceType() {
        // The stock-in form again, this time reached from its screen's ll_submit.
        Robolectric.buildActivity(StockPutActivity::class.java, Intent(app, StockPutActivity::class.java)
            .putExtra("title", "入库管理")).setup().get().findViewById<View>(R.id.ll_submit).performClick()
        val form = startedForm()
        // The table's field list, whose supplier row is tested below.
        val fields = row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOfFirst { it.type == "tablelist" }).findViewById<RecyclerView>(R.id.rv)
        val supplier = row(fields, rowsOf(fields).indexOfFirst { it.code == "supplierName" }).findViewById<View>(R.id.tv_select)
        // The supplier row opens a dialog whose add link starts SupplierAddActivity.
        supplier.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_add).performClick()
        val add = Robolectric.buildActivity(SupplierAddActivity::class.java, HomeRecords.awaitStarted(SupplierAddActivity::class.java)).setup().get()
        add.findViewById<EditText>(R.id.tv_gjsmc).setText("R25配件商行")
        // The invoice type is picked in a dialog of the add screen.
        add.findViewById<View>(R.id.tv_fplx).performClick()
        val types = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // Waits until the dialog lists 增值税专用发票; -1 is mapped to null to keep waiting.
        row(types, TestBackend.await { HomeRecords.rows<DictData>(types).indexOfFirst { it.name == "增值税专用发票" }.takeIf { it >= 0 } }).performClick()
        add.findViewById<View>(R.id.tv_submit).performClick()
        // The add screen finishes once the supplier is saved.
        TestBackend.await { add.isFinishing.takeIf { it } }
        Thread.sleep(1000) // a form's rows take one tap a second
        // The same view is tapped again; it is the row found before the add.
        supplier.performClick()
        val suppliers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // The new supplier is listed and picked from the dialog by name.
        row(suppliers, TestBackend.await { HomeRecords.rows<Record47Supplier>(suppliers).indexOfFirst { it.name == "R25配件商行" }.takeIf { it >= 0 } }).performClick()
        // Picking the supplier also fills invoiceType with the type saved for it.
        assertEquals(listOf("R25配件商行", "增值税专用发票"), listOf("supplierName", "invoiceType").map { code -> rowsOf(fields).first { it.code == code }.value })
    }

    /** Picks the part [part] of the class [cls] in the parts picker that the row itemId of [list] opens. */
    private fun pickPart(form: BusinessProcessInitActivity, list: RecyclerView, cls: String, part: String) {
        // The itemId row starts the parts picker for a result.
        row(list, rowsOf(list).indexOfFirst { it.code == "itemId" }).findViewById<View>(R.id.tv_select).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectPartsListActivityNew::class.java, pick.intent).setup().get()
        // Waits for the class to appear in the picker's first list; -1 maps to null to keep
        // waiting.
        val classes = TestBackend.await { picker.mAdapter1.data.indexOfFirst { it.classificationName == cls }.takeIf { it >= 0 } }
        row(picker.findViewById(R.id.rv_1), classes).performClick()
        // The second list is read at once, so the part must be there once its class is tapped.
        row(picker.findViewById(R.id.rv_2), picker.mAdapter2.data.indexOfFirst { it.classificationName == part }).performClick()
        picker.findViewById<TextView>(R.id.tv_submit).performClick()
        // The picker's result goes back under the request intent taken above.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    /** The 配件退库 form that 退库管理 starts. */
    private fun stockReturnForm(): BusinessProcessInitActivity {
        // The return screen is opened with empty name and date; its 发起退库 link starts the form.
        Robolectric.buildActivity(StockTKGLActivity::class.java, Intent(app, StockTKGLActivity::class.java).putExtra("name", "")
            .putExtra("title", "退库管理").putExtra("dateTime", "")).setup().get().findViewById<TextView>(R.id.tv_fqtk).performClick()
        // Returns once the form's rows are there, as startedForm waits.
        return startedForm()
    }

    /**
     * Flattens nested rows depth first, each parent before its own children; an empty data list
     * ends the recursion.
     */
    private fun flat(rows: List<ModelForm>): List<ModelForm> = rows.flatMap { listOf(it) + flat(it.data) }

    @Test
    fun insuranceFormOffersTheTenantsInsurersAndShowsThePickedOneToTheApprover() {
        // The insurance list's 申请 link starts the form.
        Robolectric.buildActivity(InsureListActivity::class.java).setup().get().findViewById<TextView>(R.id.tv_shenqin).performClick()
        val form = startedForm()
        // The block's rows as the list shows them now.
        fun block() = row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOfFirst { it.type == "list" }).findViewById<RecyclerView>(R.id.rv_form)
        // The block's own vehicleId row is used, not one in the top list.
        row(block(), rowsOf(block()).indexOfFirst { it.code == "vehicleId" }).findViewById<View>(R.id.tv_select).performClick()
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("string_vehicle_id", "v-r19").putExtra("vehicle_num", "冀A19001").putExtra("string_name", ""))
        // Read after the vehicle answer, so it is the redrawn block.
        val block = block()
        row(block, rowsOf(block).indexOfFirst { it.code == "insureType" }).findViewById<View>(R.id.tv_select).performClick()
        val types = ShadowDialog.getLatestDialog()
        val grid = types.findViewById<RecyclerView>(R.id.rv)
        TestBackend.await { (grid.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        // The first type in the dialog's grid, whose section is 交强险.
        row(grid, 0).findViewById<View>(R.id.tv).performClick() // 交强险
        // The choice takes effect on the dialog's OK button.
        types.findViewById<Button>(R.id.bt_ok).performClick()
        // A section nested in the block, found by its indexName, with its own row list.
        val section = row(block, rowsOf(block).indexOfFirst { it.indexName == "交强险" }).findViewById<RecyclerView>(R.id.rv_form)
        type(section, "保险费", "950")
        // Both dates set to today through the date pickers.
        for (date in listOf("startTime", "endTime")) HomeRecords.pickToday(row(section, rowsOf(section).indexOfFirst { it.code == date }).findViewById(R.id.tv_select))
        form.findViewById<Button>(R.id.tv_submit).performClick()
        // Submit without the insurer is refused with this toast.
        assertEquals("承保公司不能为空", ShadowToast.getTextOfLatestToast())
        // The code comanyId is spelled as the form spells it.
        choose(section, "comanyId", "中国平安财产保险")
        sendTo(form)

        // flat reaches rows nested in the block and its section; associate keeps the last row of
        // each code.
        val shown = flat(started(openNewestToDo("flow_19"))).associate { it.code to it.value }
        // priceSum shows the 950 typed as 保险费.
        assertEquals(listOf("交强险", "950", "中国平安财产保险"), listOf(shown["insureType"], shown["priceSum"], shown["comanyId"]))
    }

    /** A running dispatch of [customer] at [price] a trip, its vehicles ([no] to the driver's name), as a dispatcher makes it. */
    private fun dispatch(customer: String, price: String, vararg cars: Pair<String, String>, settle: String = "1", driverId: String = ""): String {
        // Today in ISO form, the day the dispatch starts and ends.
        val day = java.time.LocalDate.now().toString()
        // Each vehicle's id is v- plus its plate, all with the same driverId and a plan of 30
        // each.
        val rows = cars.joinToString(",") { (no, driver) -> """{"vehicleId":"v-$no","vehicleNo":"$no","driverName":"$driver","driverId":"$driverId","singlePlanNum":"30"}""" }
        // Returns the dispatch number from the reply; the !! throws if the reply lacks it.
        return Regex("\"depatchVehicleNo\":\"([^\"]+)\"").find(HomeRecords.submit("/blade-work/V3/depatchvehicle/submit",
            """{"customerName":"$customer","settleType":"$settle","depatchVehiclePrice":"$price","singleVolume":"30",
            "startTime":"$day 08:00:00","deadlineTime":"$day 18:00:00","depatchVehicleDtls":[$rows]}"""))!!.groupValues[1]
    }

    /** The receipts screen as the business tile's 回单管理 opens it. */
    private fun receipts(): BusinessBackStatsActivityNew = Robolectric.buildActivity(BusinessBackStatsActivityNew::class.java,
        Intent(app, BusinessBackStatsActivityNew::class.java).putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1)
            .putExtra("name", "").putExtra("title", "回单管理").putExtra("dateType", 1).putExtra("dateTypeNew", "day")
            .putExtra("dateTime", java.time.LocalDate.now().toString())).setup().get()

    @Test
    fun receiptOfTheNewestDispatchWorksOutItsAmountAndShowsItToTheApprover() {
        // One vehicle at 380 a trip.
        val no = dispatch("青石料场", "380", "冀F0901" to "周师傅")
        receipts().findViewById<TextView>(R.id.tv_submit_back).performClick()
        val form = startedForm()
        // The receipt form is filled from the newest dispatch.
        assertEquals(no, form.mAdapter.data.first { it.name == "派车单号" }.value)
        type(form.findViewById(R.id.rv_insert), "趟数", "3")
        val amounts = form.mAdapter.data.associate { it.code to it.value }
        // Three trips at 380 make 1140; totalNum is 3 × 30 = 90.
        assertEquals(listOf("1140", "90"), listOf(amounts["realityAmount"], amounts["totalNum"]))
        sendTo(form)

        val shown = started(openNewestToDo("flow_17")).associate { it.code to it.value }
        // vehicleNum is the 3 trips typed.
        assertEquals(listOf(no, "青石料场", "3", "1140"), listOf(shown["depatchVehicleId"], shown["customerName"], shown["vehicleNum"], shown["realityAmount"]))
    }

    @Test
    fun dispatchedVehicleWaitsInItsDriversBusinessToDoUntilHeEntersItsReceipt() {
        // The driver is the logged-in user, so the dispatch lands in his own to-do.
        val no = dispatch("北山料场", "260", "冀F0931" to "管理员", driverId = MateApplication.userId)
        val inbox = messages("flow_5", "业务")
        // Waits for the row of this dispatch, as other dispatches may be listed too.
        val rows = TestBackend.await { inbox.todoBusinessMsgFragment.mAdapter.data.map { it as Record32 }.takeIf { r -> r.any { it.orderNo == no } } }
        val at = rows.indexOfFirst { it.orderNo == no }
        // A dispatch row with the step 确认回单.
        assertEquals(listOf("PaiChe", "确认回单"), listOf(rows[at].businessType, rows[at].actName))
        row(inbox.todoBusinessMsgFragment.requireView().findViewById(R.id.rv_data), at).performClick()
        val detail = Robolectric.buildActivity(BusinessDispatchVehicleDetailActivity::class.java,
            HomeRecords.awaitStarted(BusinessDispatchVehicleDetailActivity::class.java)).setup().get()
        // Waits until the detail shows the customer.
        TestBackend.await { detail.findViewById<TextView>(R.id.textview_customer_name).text.toString().takeIf { it == "北山料场" } }

        // 确认回单: the vehicle's receipt; entered, the vehicle leaves the driver's to-do.
        val before = toDoCount("flow_5")
        // The detail's 确认回单 starts the receipt form.
        detail.findViewById<TextView>(R.id.qrhd_tv).performClick()
        val form = startedForm()
        assertEquals(no, form.mAdapter.data.first { it.name == "派车单号" }.value)
        type(form.findViewById(R.id.rv_insert), "趟数", "2")
        sendTo(form)
        // Entered, the to-do count falls by one.
        assertEquals(before - 1, toDoCount("flow_5"))
        val waiting = messages("flow_5", "业务").findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!
        // The inbox's tab 1 title follows that count.
        TestBackend.await { waiting.text.toString().takeIf { it == "待办(${before - 1})" } }
    }

    @Test
    fun batchReceiptSendsEachCheckedVehicleWithItsTripsToTheApprover() {
        // Two vehicles at 200 a trip.
        val no = dispatch("红岩砂场", "200", "冀F0911" to "吴师傅", "冀F0912" to "郑师傅")
        receipts().findViewById<TextView>(R.id.tv_submit_back2).performClick()
        val form = startedForm()
        assertEquals(no, form.mAdapter.data.first { it.name == "派车单号" }.value)
        // Submit with no vehicle ticked is refused with this toast.
        form.findViewById<Button>(R.id.tv_submit).performClick()
        assertEquals("请勾选车辆", ShadowToast.getTextOfLatestToast())
        val at = form.mAdapter.data.indexOfFirst { it.code == "depatchVehicleData" }
        // Row 1 of the vehicle list inside the depatchVehicleData row: the second vehicle.
        val second = row(row(form.findViewById(R.id.rv_insert), at).findViewById(R.id.recyclerView), 1)
        // The checkbox is set pressed before it is clicked.
        second.findViewById<CheckBox>(R.id.cb_cl).apply { isPressed = true }.performClick()
        // Two trips for that vehicle only.
        second.findViewById<EditText>(R.id.et_tang).setText("2")
        sendTo(form)

        val sent = started(openNewestToDo("flow_18")).first { it.code == "depatchVehicleData" }.mDataOther!!.map { it as DepatchVehicleDtl4 }
        // Only the ticked vehicle is sent: 2 trips, 2 × 30 = 60 planned, 2 × 200 = 400 receivable.
        assertEquals(listOf(listOf("冀F0912", "2", "60", "400")), sent.map { listOf(it.vehicleNumber, it.singleRoundNum, it.totalPlanNum, it.receivableAmount) })
    }

    @Test
    fun batchReceiptOfAShiftDispatchSendsEachVehicleWithItsShiftsAndAmount() {
        // settle "3", with 400 per shift.
        dispatch("黑山矿区", "400", "冀F0921" to "冯师傅", "冀F0922" to "陈师傅", settle = "3")
        receipts().findViewById<TextView>(R.id.tv_submit_back2).performClick()
        val form = startedForm()
        val at = form.mAdapter.data.indexOfFirst { it.code == "depatchVehicleData" }
        val vehicles = row(form.findViewById(R.id.rv_insert), at)
        // The cb_jzmm checkbox is clicked once; both vehicles are then sent.
        vehicles.findViewById<CheckBox>(R.id.cb_jzmm).performClick()
        // Shifts typed into each vehicle's row in order: 2, then 3.
        for ((i, shifts) in listOf("2", "3").withIndex()) row(vehicles.findViewById(R.id.rv_form), i).findViewById<EditText>(R.id.et_pxsc).setText(shifts)
        sendTo(form)

        val sent = started(openNewestToDo("flow_18")).first { it.code == "depatchVehicleData" }.mDataOther!!.map { it as DepatchVehicleDtl4 }
        // 2 × 400 = 800 and 3 × 400 = 1200.
        assertEquals(listOf(listOf("冀F0921", "2", "800"), listOf("冀F0922", "3", "1200")), sent.map { listOf(it.vehicleNumber, it.jobNum, it.receivableAmount) })
    }

    @Test
    fun returnedSalaryFormIsEditedByItsStarterAndSentAgain() {
        /** The salary overview's total of this month, once it has loaded. */
        fun monthTotal(screen: SalaryMainActivity) = TestBackend.await { screen.findViewById<TextView>(R.id.tv_month).text.toString()
            .takeIf { it.contains("元") } }.substringAfter("\n").substringBefore("元").toDouble()
        // The overview opened with an empty id at level 1.
        fun overview() = Robolectric.buildActivity(SalaryMainActivity::class.java, Intent(app, SalaryMainActivity::class.java)
            .putExtra("id", "").putExtra("level", 1)).setup().get()
        val salary = overview()
        // The month total before this salary.
        val before = monthTotal(salary)
        salary.findViewById<TextView>(R.id.textview_insert).performClick()
        val form = startedForm()
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        // The month as yyyy-MM, the first seven characters of today's ISO date.
        type(list, "薪酬月份", java.time.LocalDate.now().toString().take(7))
        type(list, "实发薪酬", "5200")
        sendTo(form)
        // The approver sends it back.
        decide(openNewestToDo("flow_21"), R.id.tv_return)

        // The starter's 调整申请 shows the submitted rows as fields to change.
        val adjust = openNewestToDo("flow_21", "调整申请")
        // The row whose dataCodeInt is 2 holds the fields to change.
        val open = adjust.mAdapter.data.indexOfFirst { it.dataCodeInt == 2 }
        val fields = row(adjust.findViewById(R.id.rv_insert), open).findViewById<RecyclerView>(R.id.mRecycleView)
        // The field's index in the data, used as its row position in the list.
        val at = adjust.mAdapter.data[open].data.indexOfFirst { it.code == "realSalary" }
        assertEquals("5200", adjust.mAdapter.data[open].data[at].value)
        // Changed to 5600 in the field.
        row(fields, at).findViewById<EditText>(R.id.ia_data).setText("5600")
        decide(adjust, R.id.tv_submit)

        val again = openNewestToDo("flow_21")
        // The approver sees 5600, not 5200.
        assertEquals("5600", started(again).first { it.code == "realSalary" }.value)
        // Approved, so the overview counts it.
        decide(again, R.id.tv_submit)
        // The salary counts in this month's total with its edited amount.
        assertEquals(before + 5600, monthTotal(overview()), 0.001)
    }

    @Test
    fun approverHandsAnOtherCostOnToTheChosenUserWhoFinishesIt() {
        // A second user, whose reply gives the id removed below.
        val reply = HomeRecords.submit("/blade-system/user/submit", """{"account":"13800000092","phone":"13800000092","password":"fh123456","realName":"复核员","roleId":"20","deptId":"10"}""")
        // The second user leaves the tenant again afterwards: other screens' tests count on one.
        try {
            // Runs the hand-on; the finally removes the user even if it fails.
            handOnTo("复核员", "13800000092", "fh123456")
        } finally {
            // The id comes from the reply; the !! throws if it is missing.
            HomeRecords.submit("/blade-system/user/remove?ids=" + Regex("\"id\":\"([^\"]+)\"").find(reply)!!.groupValues[1], "{}")
        }
    }

    /** The 其他费用 analysis as its workbench cell opens it, and the total of its 合计 row once it has loaded. */
    private fun otherCosts(): Pair<OtherCostStatActivity, Double> {
        // The analysis opened like specialExpenses, at level 1 with dateType 2.
        val screen = Robolectric.buildActivity(OtherCostStatActivity::class.java, Intent(app, OtherCostStatActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "其他费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
        // The screen's one OtherCostStatsFragment.
        val stats = screen.supportFragmentManager.fragments.filterIsInstance<OtherCostStatsFragment>().single()
        // Null until 合计 appears; last() throws if its list is empty.
        return screen to TestBackend.await { stats.mAdapter1.data.firstOrNull { it.name == "合计" }?.list?.last()?.money?.toDouble() }
    }

    private fun handOnTo(name: String, phone: String, password: String) {
        // The total before this claim.
        val (screen, before) = otherCosts()
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        val form = startedForm()
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        type(list, "车次", "3")
        type(list, "费用", "900")
        // vehicleAmount is 900 / 3 = 300.
        assertEquals("300", form.mAdapter.data.first { it.code == "vehicleAmount" }.value)
        sendTo(form)

        // The first step's approver names who takes the next one (转交人).
        val editor = openNewestToDo("flow_20")
        // The approval screen's row whose dataCodeInt is 3 picks the next approver.
        val handOn = editor.mAdapter.data.indexOfFirst { it.dataCodeInt == 3 }
        row(editor.findViewById(R.id.rv_insert), handOn).findViewById<TextView>(R.id.tv_select).performClick()
        val picker = shadowOf(editor).nextStartedActivityForResult
        val names = Robolectric.buildActivity(SelectNameListActivity5::class.java, picker.intent).setup().get()
        // The user is picked by real name in the picker's right list.
        row(names.findViewById(R.id.rv_right), names.mAdapter2.data.indexOfFirst { it.realName == name }).performClick()
        // The picker's result goes back to the approval screen.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(names).resultIntent)
        decide(editor, R.id.tv_submit)

        // Logs in as the new user, who must see the next step.
        TestBackend.logIn(phone, password)
        // The step is named 复核.
        val next = openNewestToDo("flow_20", "复核")
        assertEquals("900", started(next).first { it.code == "spending" }.value)
        // This step has no hand-on row.
        assertFalse(next.mAdapter.data.any { it.dataCodeInt == 3 })
        decide(next, R.id.tv_submit)
        val done = messages("flow_20").doneBusinessMsgFragment
        // The done row's status is finished.
        assertEquals("finished", TestBackend.await { done.mAdapter.data.takeIf { it.isNotEmpty() } }.let { (it[0] as Record32).processStatus })
        // Counts 900 once the flow is finished.
        assertEquals(before + 900, otherCosts().second, 0.001)
    }

    @Test
    fun noticesTabMarksEveryNoticeReadAndRemovesThemAll() {
        // Two unread notices to mark and remove.
        for (title in listOf("合同即将到期", "回款提醒")) {
            HomeRecords.submit("/blade-message/announcement/submit",
                """{"title":"$title","content":"请处理","redirect":"业务","redirect2":"查看详情","isRead":"0","status":"0"}""")
        }
        val screen = messages("flow_5", "业务")
        val notices = screen.noticeBusinessMsgFragment
        // Tab 3 is the notices tab.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        // Waits until at least the two notices are listed.
        val shown = TestBackend.await { notices.mAdapter.data.takeIf { it.size >= 2 } }
        assertTrue(shown.any { it.isRead == "0" })
        // actionItem marks every notice read.
        screen.findViewById<com.norverex.assistant.mp.ui.customviews.ActionBar>(R.id.lay_title).actionItem.performClick()
        TestBackend.await { notices.mAdapter.data.takeIf { rows -> rows.isNotEmpty() && rows.all { it.isRead == "1" } } }
        // actionItem2 removes them all.
        screen.findViewById<com.norverex.assistant.mp.ui.customviews.ActionBar>(R.id.lay_title).actionItem2.performClick()
        // let turns the empty list into true once nothing is left.
        TestBackend.await { notices.mAdapter.data.takeIf { it.isEmpty() }?.let { true } }
    }

    @Test
    fun noticesTabOfATurnedScreenShowsReadAllsResult() {
        // Titles unique to this test, so other notices don't count.
        val mine = listOf("r40转屏通知一", "r40转屏通知二")
        for (title in mine) {
            HomeRecords.submit("/blade-message/announcement/submit",
                """{"title":"$title","content":"请处理","redirect":"业务","redirect2":"查看详情","isRead":"0","status":"0"}""")
        }
        val controller = Robolectric.buildActivity(BusinessMsgActivityNew::class.java, Intent(app, BusinessMsgActivityNew::class.java)
            .putExtra("category", "flow_5").putExtra("title", "业务").putExtra("vehicleId", "")).setup()
        // Turned, as a rotation does: the tabs' pages are the ones the fragment manager restores.
        controller.recreate()
        // The screen after recreation.
        val screen = controller.get()
        // The restored notices page is found in the fragment manager.
        val notices = screen.supportFragmentManager.fragments
            .filterIsInstance<com.norverex.assistant.mp.ui.home.business.fragments.BusinessMsgNoticeFragment>().single()
        // Waits for both of this test's notices.
        TestBackend.await { notices.mAdapter.data.filter { it.title in mine }.takeIf { it.size == 2 } }
        // Mark all read on the turned screen.
        screen.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        // Both show as read in the restored page.
        TestBackend.await { notices.mAdapter.data.filter { it.title in mine }.takeIf { rows -> rows.size == 2 && rows.all { it.isRead == "1" } } }
    }

    @Test
    fun specialExpenseTripsTypedFromAPointLeaveTheAmountEmptyUntilTheyAreANumber() {
        specialExpenses().first.findViewById<TextView>(R.id.tv_submit).performClick()
        val form = startedForm()
        // The first block's rows.
        val block = row(form.findViewById(R.id.rv_insert), 0).findViewById<RecyclerView>(R.id.rv_form)
        type(block, "单价", "40")
        // A lone point is not a number: the amount stays empty.
        type(block, "趟数", ".")
        assertEquals("", rowsOf(block).first { it.code == "amount" }.value)
        type(block, "趟数", ".5")
        // .5 × 40 = 20.
        assertEquals("20", rowsOf(block).first { it.code == "amount" }.value)
    }

    @Test
    fun otherCostTypedFromAPointLeavesThePerTripAmountEmptyUntilItIsANumber() {
        Robolectric.buildActivity(OtherCostStatActivity::class.java, Intent(app, OtherCostStatActivity::class.java)
            .putExtra("vehicleId", "").putExtra("deptId", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", "其他费用分析").putExtra("dateType", 2).putExtra("dateTime", "")).setup().get()
            .findViewById<TextView>(R.id.tv_submit).performClick()
        // The other-cost form from its analysis.
        val list = startedForm().findViewById<RecyclerView>(R.id.rv_insert)
        type(list, "车次", "3")
        type(list, "费用", ".")
        // A lone point leaves the per-trip amount empty.
        assertEquals("", rowsOf(list).first { it.code == "vehicleAmount" }.value)
        type(list, "费用", "900")
        // 900 / 3 = 300.
        assertEquals("300", rowsOf(list).first { it.code == "vehicleAmount" }.value)
    }
}
