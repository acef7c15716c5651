/*
 * Robolectric tests that drive the tyre screens against a test backend. Each test first seeds
 * records with HomeRecords.submit, then builds an activity with Robolectric and polls with
 * TestBackend.await until the view or the backend shows the expected state. Activities a screen
 * starts are not run by themselves. The test takes the started intent (HomeRecords.awaitStarted,
 * or the shadow's nextStartedActivityForResult), builds the next activity from it, and hands a
 * picker's result back with receiveResult. The helpers pickVehicle, chooseFirstTyre and
 * awaitTyreStart hold the shared pick, choose and start steps, and captainScreen and stored load a
 * stored tyre flow and read it back. Tests use their own ids, plates and fleet names and filter
 * lookups by them rather than assume a list holds one test's records.
 */
package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.Record43
import com.norverex.assistant.mp.data.datas.TyreCollectDataRecords
import com.norverex.assistant.mp.ui.home.tyre.activitys.SelectCollectTyreActivity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.ui.MainActivity
import android.view.View
import com.google.gson.Gson
import org.robolectric.shadows.ShadowActivity
import android.widget.TextView
import android.widget.EditText
import com.github.mikephil.charting.charts.BarChart
import com.norverex.assistant.mp.data.datas.AmountWithTypeAndDV
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleAndGuaActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityCaptain
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreDayFragmentByDriver
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreMainFragment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.ui.home.TileStats
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew

/** The tyre tile: the month's tyre cost and its charts computed by the backend, choosing a vehicle's tyres for the reimbursement. */
@RunWith(RobolectricTestRunner::class)
class TyreJobsTest {

    /** A wheel layout as the vehicle's tyre archive stores it: two single front wheels, a dual rear pair. */
    private val layout = """{\"before\":{\"name\":\"前轮\",\"num\":2,\"group\":[{\"shuang\":false}]},\"middle\":{\"name\":\"中轮\",\"num\":0,\"group\":[]},\"after\":{\"name\":\"后轮\",\"num\":4,\"group\":[{\"shuang\":true}]}}"""

    /** Chooses, in the vehicle picker started for [pick], the vehicle of that plate, searched for among the tenant's others. */
    private fun pickVehicle(pick: ShadowActivity.IntentForResult, plate: String): SelectVehicleAndGuaActivity {
        // Builds the picker from the intent the selecting screen started, so it gets exactly the
        // extras that screen put in.
        val picker = Robolectric.buildActivity(SelectVehicleAndGuaActivity::class.java, pick.intent).setup().get()
        val vehicles = picker.findViewById<RecyclerView>(R.id.rv_right)
        // The search is typed only once the left list's first load has returned data.
        TestBackend.await { (picker.findViewById<RecyclerView>(R.id.rv_left).adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        picker.findViewById<EditText>(R.id.et_search_value).setText(plate)
        picker.findViewById<TextView>(R.id.tv_search).performClick()
        // singleOrNull gives null for zero rows or several rows, so the wait keeps polling until
        // the right list holds only the searched plate's vehicle. Stale or unfiltered results
        // therefore never count as a match.
        TestBackend.await { (vehicles.adapter as BaseQuickAdapter<*, *>).data.singleOrNull()?.takeIf { (it as Vel4).vehicleNo == plate } }
        // Tapping tv_zhu on that row sets the picker's result. Callers read it back with
        // shadowOf(picker).resultCode and resultIntent and pass it to receiveResult.
        TestBackend.await { vehicles.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_zhu).performClick()
        return picker
    }

    /** Marks the first tyre of the list of wheels, once it shows them. */
    private fun chooseFirstTyre(screen: Activity) {
        // Waiting on findViewHolderForAdapterPosition(0) also waits for the first row to be laid
        // out, since it returns null until a view holder is bound there.
        val rows = screen.findViewById<RecyclerView>(R.id.rv_tyre_driver)
        // iv_tyre1 is the row's first wheel, the one whose name is name1 (左前1 for the test
        // layout).
        TestBackend.await { rows.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.iv_tyre1).performClick()
    }

    /** The tyre reimbursement's start, with the vehicle and the tyres it was handed. */
    private fun awaitTyreStart(): TyreSelectModeActivity.ListDataSubmit {
        // Waits until the reimbursement flow activity has been started and checks that it was
        // started with category "15".
        val start = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        assertEquals("15", start.getStringExtra("category"))
        // The "data" extra carries the chosen vehicle and tyres as JSON of ListDataSubmit. Tests
        // assert on its vehicleId and mListDataSubmit.
        return Gson().fromJson(start.getStringExtra("data"), TyreSelectModeActivity.ListDataSubmit::class.java)
    }

    @Before
    fun logIn() {
        // Runs before every test, so each seeded record and screen request goes through as the
        // logged-in user.
        TestBackend.logIn()
    }

    @Test
    fun mainScreenShowsTheMonthsTyreCostOfTheStoredRecords() {
        // Reads the month's total before adding a record, so the expectation holds whatever other
        // records exist. For example, a total of 1000 must then show "3400".
        val before = HomeRecords.month("/blade-parts/tirerepairflow/appMainPageNew?type=month")
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":2400,"tireNo":"T-001"}""")
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        // The expected value is a string built from the sum, so the screen must show it with no
        // decimals.
        HomeRecords.awaitMonth(screen, "${before + 2400}")
    }

    @Test
    fun reimbursementWithNoTyreChosenAsksForOne() {
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        // textview_lingqu starts TyreSelectModeActivity. The test builds that activity itself from
        // the awaited intent.
        screen.findViewById<TextView>(R.id.textview_lingqu).performClick()
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java, HomeRecords.awaitStarted(TyreSelectModeActivity::class.java)).setup().get()
        select.findViewById<TextView>(R.id.tv_submit).performClick()
        // Runs the main looper's pending work so the toast from the submit click is posted before
        // it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("请选择轮胎", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statsScreenShowsEachFleetsReplacedAndRepairedTyres() {
        // The fleet is created first so that the stats row for deptId r5-tyre carries the name
        // 轮胎三队.
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r5-tyre","deptName":"轮胎三队"}""")
        // Going by the assertion below, type "1" counts toward ghAmt and ghQty and type "2" toward
        // wxAmt and wxQty. Both records are dated TileStats.lastYear so that lastYearRow finds
        // them.
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":800,"type":"1","deptId":"r5-tyre","date":"${TileStats.lastYear}"}""")
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":150,"type":"2","deptId":"r5-tyre","date":"${TileStats.lastYear}"}""")
        val screen = Robolectric.buildActivity(TyreStatsActivityNew::class.java, TileStats.intent(TyreStatsActivityNew::class.java, "轮胎统计")).setup().get()
        val fleet = TileStats.lastYearRow(screen) { (it as TyreStatsDataNew).takeIf { row -> row.name == "轮胎三队" } }
        // The list mixes Double and Int, so the quantities must be Int to compare equal to 1 (a
        // Long or Double 1 would not).
        assertEquals(listOf(800.0, 1, 150.0, 1), listOf(fleet.ghAmt, fleet.ghQty, fleet.wxAmt, fleet.wxQty))
    }

    @Test
    fun mainScreenChartsEachFleetsTyreCostsAndATappedFleetsVehicles() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r11-tyre","deptName":"轮胎四队"}""")
        // Both records belong to one vehicle of fleet r11-tyre. The type "1" amount (2400) lands
        // in value1 and the type "2" amount (300) in value2.
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":2400,"type":"1","deptId":"r11-tyre","vehicleId":"r11-t1","vehicleNo":"辽B11111"}""")
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":300,"type":"2","deptId":"r11-tyre","vehicleId":"r11-t1","vehicleNo":"辽B11111"}""")
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        val bars = screen.findViewById<BarChart>(R.id.barchart)
        // first picks the fleet by name among every fleet's bars. It throws if the chart has no
        // 轮胎四队 entry.
        val fleet = HomeRecords.bars(bars).map { it as AmountWithTypeAndDV }.first { it.name == "轮胎四队" }
        assertEquals(listOf(2400.0, 300.0), listOf(fleet.value1, fleet.value2))

        // Tapping the fleet's bar starts another TyreMainActivity, this time scoped to that
        // fleet's vehicles.
        HomeRecords.tapBar(bars) { it == fleet }
        val fleetScreen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.awaitStarted(TyreMainActivity::class.java)).setup().get()
        // distinct collapses equal entries the chart repeats. single then requires exactly one
        // vehicle with a non-zero new-tyre cost.
        val vehicle = HomeRecords.bars(fleetScreen.findViewById(R.id.barchart)).map { it as AmountWithTypeAndDV }.distinct().single { it.value1 > 0 }
        assertEquals(listOf("辽B11111", "r11-t1", 2400.0, 300.0), listOf(vehicle.name, vehicle.vehicleId, vehicle.value1, vehicle.value2))
        // The pie labels are matched exactly, including their trailing space, and the amounts as
        // strings without decimals.
        assertEquals(mapOf("新胎费 " to "2400", "维修费 " to "300"), HomeRecords.slices(fleetScreen.findViewById(R.id.piechart)))
    }

    @Test
    fun tyresChosenOnAPickedVehicleStartTheTyreReimbursement() {
        // vehicleNum "55" is what later prefixes the plate in the tv_xzcl label.
        HomeRecords.submit("/blade-desk/vehicle/submit", """{"id":"r5-truck","vehicleNo":"辽B55555","vehicleNum":"55","deptId":"10"}""")
        // The vehicle's wheel layout is what the tyre list is built from. For this layout the list
        // shows two rows.
        HomeRecords.submit("/blade-parts/tirevehiclearchives/submit", """{"vehicleId":"r5-truck","mode":"$layout"}""")
        // The location's last part, 左前1, becomes the wheel name that the tyre number shows under.
        HomeRecords.submit("/blade-parts/tire/submit", """{"vehicleId":"r5-truck","location":"before__1__左前1","tireNo":"T-R5-01","press":"8.5"}""")
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        val entry = screen.findViewById<TextView>(R.id.textview_lingqu)
        // The entry is only clicked once it has become visible.
        TestBackend.await { entry.takeIf { it.visibility == View.VISIBLE } }
        entry.performClick()
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java, HomeRecords.awaitStarted(TyreSelectModeActivity::class.java)).setup().get()

        // tv_xzcl starts the vehicle picker for a result. That request is read straight after from
        // the shadow.
        select.findViewById<TextView>(R.id.tv_xzcl).performClick()
        val pick = shadowOf(select).nextStartedActivityForResult
        val picker = pickVehicle(pick, "辽B55555")
        // Delivers the picker's result to the selecting screen, which then loads that vehicle's
        // wheels.
        shadowOf(select).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val rows = select.findViewById<RecyclerView>(R.id.rv_tyre_driver).adapter as BaseQuickAdapter<*, *>
        val wheels = TestBackend.await { rows.data.takeIf { it.size == 2 } }.map { it as TyreMainFragment.SmartRefreshBean2 }
        // The first row holds the front pair. 右前1 has no tyre, so its number is null.
        assertEquals(listOf("左前1", "T-R5-01", "右前1", null), listOf(wheels[0].name1, wheels[0].num1, wheels[0].name2, wheels[0].num2))
        // The label is vehicleNum, two tabs, then the plate.
        assertEquals("55\t\t辽B55555", select.findViewById<TextView>(R.id.tv_xzcl).text.toString())
        chooseFirstTyre(select)
        select.findViewById<TextView>(R.id.tv_submit).performClick()
        val data = awaitTyreStart()
        // Only one wheel was chosen, so single also checks that no other tyre was passed on.
        assertEquals(listOf("r5-truck", "T-R5-01", "左前1"), listOf(data.vehicleId, data.mListDataSubmit.single().num, data.mListDataSubmit.single().name))
    }

    @Test
    fun driverSwitchesToAnotherOfTheirVehiclesAndStartsTheTyreReimbursement() {
        // userType "2" with deptId "10" makes this account a driver of the same tenant as the
        // vehicles below.
        HomeRecords.submit("/blade-system/user/submit", """{"id":"r11-driver","account":"13900001111","phone":"13900001111",
            "password":"drive111","realName":"李司机","userType":"2","deptId":"10"}""")
        // Gives the driver two vehicles, each with the same wheel layout and one tyre on 左前1
        // numbered after its plate.
        for ((id, plate) in listOf("r11-d1" to "辽G11111", "r11-d2" to "辽G22222")) {
            HomeRecords.submit("/blade-desk/vehicle/submit", """{"id":"$id","vehicleNo":"$plate","vehicleNum":"G","deptId":"10","driverId":"r11-driver"}""")
            HomeRecords.submit("/blade-parts/tirevehiclearchives/submit", """{"vehicleId":"$id","mode":"$layout"}""")
            HomeRecords.submit("/blade-parts/tire/submit", """{"vehicleId":"$id","location":"before__1__左前1","tireNo":"T-$plate"}""")
        }
        // The main screen binds the driver to the vehicle they drive.
        Robolectric.buildActivity(MainActivity::class.java, TestBackend.logIn("13900001111", "drive111")).setup()
        // Waits until logging in as the driver has set the app-wide vehicleId. The tyre screen
        // then opens on that vehicle, r11-d2.
        TestBackend.await { MateApplication.vehicleId.takeIf { it == "r11-d2" } }
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        val vehicle = screen.findViewById<TextView>(R.id.textview_lingqu_driver)
        // The driver's label ends with the plate of the current vehicle.
        TestBackend.await { vehicle.takeIf { it.text.endsWith("辽G22222") } }

        vehicle.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The driver's vehicle switch starts its picker with request code 151.
        assertEquals(151, pick.requestCode)
        val picker = pickVehicle(pick, "辽G11111")
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The label moving to 辽G11111 shows the picked vehicle was taken up before its tyre is
        // chosen.
        TestBackend.await { vehicle.takeIf { it.text.endsWith("辽G11111") } }
        chooseFirstTyre(screen)
        // The driver's screen has its own submit, with no separate selecting activity.
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        val data = awaitTyreStart()
        // The reimbursement carries the switched-to vehicle and its tyre, not those of r11-d2.
        assertEquals(listOf("r11-d1", "T-辽G11111"), listOf(data.vehicleId, data.mListDataSubmit.single().num))
    }

    @Test
    fun aVehiclesDayStatsListItsTyreRecordsWithWhoEnteredThem() {
        // A type "2" record with applyType 补胎. Its 260 shows as repairPrice, with tirePrice 0.
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":260,"type":"2","tireNo":"T-R11-9","applyType":"补胎","deptId":"r11-day","vehicleId":"r11-t9","vehicleNo":"辽B99999"}""")
        // As the fleet chart opens one vehicle, on its day tab.
        val rows = HomeRecords.vehicleDay(TyreMainActivity::class.java, "r11-t9", "辽B99999", R.id.textview_stats_analysis,
            TyreStatsActivityNew::class.java, R.id.rv_data)
        // The cast to Record43? keeps the await result nullable, so polling goes on until a record
        // for r11-t9 is listed.
        val record = TestBackend.await { rows.data.firstOrNull { (it as Record43).vehicleId == "r11-t9" } as Record43? }
        val repair = record.details.single { it.tireNo == "T-R11-9" }
        // "管理员" is the name the backend records for the logged-in account that submitted the
        // record.
        assertEquals(listOf("补胎", 260.0, 0.0, "管理员"), listOf(repair.applyType, repair.repairPrice, repair.tirePrice, repair.name))
    }

    @Test
    fun collectPickerListsTheStockedTyresOfTheExchangeTypeAndHandsOneBack() {
        // Two stock entries with different exchange types. Only the one whose exchange matches the
        // intent's "exchange" extra should be listed.
        HomeRecords.submit("/blade-stock/stock/submit", """{"tireName":"R11新胎","exchange":"r11-new","num":4,"price":1200,"brand":"朝阳"}""")
        HomeRecords.submit("/blade-stock/stock/submit", """{"tireName":"R11翻新胎","exchange":"r11-old","num":2,"price":500}""")
        // As the tyre form's exchange row starts it, once its exchange type is chosen.
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCollectTyreActivity::class.java)
            .putExtra("exchange", "r11-new").putExtra("exchangeName", "新胎")
        val picker = Robolectric.buildActivity(SelectCollectTyreActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rv_data)
        val tyres = TestBackend.await { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        // Only R11新胎 is listed, so the r11-old entry was filtered out.
        assertEquals(listOf("R11新胎"), tyres.map { (it as TyreCollectDataRecords).tireName })
        // tv_ok on the row sets the picker's result.
        TestBackend.await { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.tv_ok).performClick()
        // The result's DATA extra is the chosen stock entry as JSON, parsed back here to check its
        // name.
        assertEquals("R11新胎", Gson().fromJson(shadowOf(picker).resultIntent.getStringExtra(SelectCollectTyreActivity.DATA), TyreCollectDataRecords::class.java).tireName)
    }

    @Test
    fun tyresChosenOnOneVehicleAreNotCarriedToTheNextPickedOne() {
        // Two vehicles with the same layout, each with one tyre numbered after its plate.
        for ((id, plate) in listOf("r44-a" to "辽B44401", "r44-b" to "辽B44402")) {
            HomeRecords.submit("/blade-desk/vehicle/submit", """{"id":"$id","vehicleNo":"$plate","vehicleNum":"44","deptId":"10"}""")
            HomeRecords.submit("/blade-parts/tirevehiclearchives/submit", """{"vehicleId":"$id","mode":"$layout"}""")
            HomeRecords.submit("/blade-parts/tire/submit", """{"vehicleId":"$id","location":"before__1__左前1","tireNo":"T-$plate"}""")
        }
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_lingqu).performClick()
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java, HomeRecords.awaitStarted(TyreSelectModeActivity::class.java)).setup().get()
        val rows = select.findViewById<RecyclerView>(R.id.rv_tyre_driver).adapter as BaseQuickAdapter<*, *>
        // Picks each vehicle in turn on the same selecting screen and chooses its first tyre each
        // time.
        for (plate in listOf("辽B44401", "辽B44402")) {
            select.findViewById<TextView>(R.id.tv_xzcl).performClick()
            val pick = shadowOf(select).nextStartedActivityForResult
            val picker = pickVehicle(pick, plate)
            shadowOf(select).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            // Waiting for the first row's num1 to match the plate makes sure the list has reloaded
            // for the new vehicle. Otherwise chooseFirstTyre would tap the previous vehicle's row.
            TestBackend.await { rows.data.firstOrNull()?.takeIf { (it as TyreMainFragment.SmartRefreshBean2).num1 == "T-$plate" } }
            chooseFirstTyre(select)
        }
        select.findViewById<TextView>(R.id.tv_submit).performClick()
        val data = awaitTyreStart()
        // Only the last vehicle and its one tyre are submitted. The tyre chosen on r44-a was
        // dropped when r44-b was picked.
        assertEquals(listOf("r44-b", "T-辽B44402"), listOf(data.vehicleId, data.mListDataSubmit.single().num))
    }

    @Test
    fun aWheelWithoutATyreIsLeftOutOfTheChosenTyres() {
        HomeRecords.submit("/blade-desk/vehicle/submit", """{"id":"r44-c","vehicleNo":"辽B44403","vehicleNum":"44","deptId":"10"}""")
        HomeRecords.submit("/blade-parts/tirevehiclearchives/submit", """{"vehicleId":"r44-c","mode":"$layout"}""")
        HomeRecords.submit("/blade-parts/tire/submit", """{"vehicleId":"r44-c","location":"before__1__左前1","tireNo":"T-R44-C"}""")
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_lingqu).performClick()
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java, HomeRecords.awaitStarted(TyreSelectModeActivity::class.java)).setup().get()
        select.findViewById<TextView>(R.id.tv_xzcl).performClick()
        val pick = shadowOf(select).nextStartedActivityForResult
        val picker = pickVehicle(pick, "辽B44403")
        shadowOf(select).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val rows = select.findViewById<RecyclerView>(R.id.rv_tyre_driver)
        // Both rows must be loaded before any wheel is tapped.
        TestBackend.await { (rows.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.size == 2 } }
        // 右前1, the front row's second wheel, has no tyre.
        TestBackend.await { rows.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.iv_tyre2).performClick()
        // Taps 左前1, which does have a tyre.
        chooseFirstTyre(select)
        select.findViewById<TextView>(R.id.tv_submit).performClick()
        // The tap on the empty 右前1 added nothing, so only T-R44-C is passed on.
        assertEquals(listOf("T-R44-C"), awaitTyreStart().mListDataSubmit.map { it.num })
    }

    @Test
    fun captainsTyreRowsKeepTheirOwnFeesWhenBoundAgain() {
        // The six wheels' rows of the captain's reimbursement form, laid out whole as in its scrolling page.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A bare RecyclerView in a plain activity lets the adapter be tested on its own.
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        // Six rows with distinct fees 10.0 to 60.0, so a fee moving from one row to another shows
        // in the check.
        val rows = (1..6).map { TyreInsertActivityNew.TyreInsertData(tireCoordinate = "轮$it", repairPrice = it * 10.0) }
        val adapter = TyreInsertActivityCaptain.MyAdapter().apply { setData(rows, TextView(host)); setNewData(rows) }
        list.adapter = adapter
        // An exact width of 1080 and an unspecified height let the list make room for all six rows
        // at once, so every row is bound in each pass.
        val layOut = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            list.layout(0, 0, 1080, list.measuredHeight)
        }
        layOut()
        // As a chosen stock tyre or a picked repair item binds the rows again (to other row views).
        adapter.notifyDataSetChanged()
        // The second layout rebinds each row.
        layOut()
        // Each row must still hold its own fee, 10.0 through 60.0 in order, after the rebind.
        assertEquals((1..6).map { it * 10.0 }, rows.map { it.repairPrice })
    }

    @Test
    fun tyreApplicationRowsKeepTheirOwnAmountsWhenAStockTyreIsChosen() {
        // Six wheels handed over as an application's data, each with its own tyre number and wheel
        // name 轮1 to 轮6.
        val wheels = TyreDayFragmentByDriver.ListDataSubmit((1..6).map { TyreDayFragmentByDriver.TyreSubmitData("m64", "T-$it", "w$it", "轮$it") })
        // The wheels travel as JSON in the "data" extra, with the vehicle id beside them.
        val intent = Intent(RuntimeEnvironment.getApplication(), TyreInsertActivity::class.java).putExtra("data", wheels.toJson()).putExtra("vehicleId", "r64-v")
        val screen = Robolectric.buildActivity(TyreInsertActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rl_breaks_list)
        // The administrator (no driver, so no init data) types each wheel's repair amount, then takes a stock tyre for the last wheel.
        (0..5).forEach { HomeRecords.row(list, it).findViewById<EditText>(R.id.tv_jine).setText("${(it + 1) * 10}") }
        // The total is the sum of the typed amounts: 10+20+30+40+50+60 = 210, shown as "210.0元".
        assertEquals("210.0元", screen.findViewById<TextView>(R.id.tv_zong).text.toString())
        // These clicks on the last row's three controls start the stock tyre picker for a result.
        listOf(R.id.rb_ltgh, R.id.rb_ltly, R.id.tv_tianjia).forEach { HomeRecords.row(list, 5).findViewById<View>(it).performClick() }
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The result carries a stock tyre with retailPrice "450", delivered as RESULT_OK.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", """{"id":"s64","sort":"S-64","partsId":"p64","supplierId":"u64","retailPrice":"450","partsModel":"12R","supplierName":"朝阳"}"""))
        HomeRecords.row(list, 0)
        // Every row's tirePrice3 still holds its typed amount, wheel 6 included (60.0), so the
        // stock tyre's price overwrote no row.
        assertEquals((1..6).map { it * 10.0 }, screen.mDatas.map { it.tirePrice3 })
    }

    /** The captain's screen of a stored tyre flow (a new outer tyre for 左前1), on its last step: approval. */
    private fun captainScreen(): TyreInsertActivityCaptain {
        // The submit response's data object holds the record's id, processInstanceId and the
        // flow's taskId, which the captain's screen is opened with.
        val rec = JsonParser.parseString(HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"vehicleId":"r54-v","vehicleNo":"辽B54054","hitchNote":"",
            "hitchImg":"","tireRepairDetails":[{"id":"r54-d","tireCoordinate":"左前1","flowType":"1","applyType":"1","tireProject":"换胎","exchangeType":"外胎",
            "tireBrand":"朝阳","supplier":"朝阳轮胎","tireXh":"12R22.5","tireNo":"T-R54","oldTireNo":"T-R53","tirePrice":"900","repairPrice":"50","reason":"","paperUrl":""}]}""")).asJsonObject["data"].asJsonObject
        // businessId is also what stored() later reads the record back by.
        val intent = Intent(RuntimeEnvironment.getApplication(), TyreInsertActivityCaptain::class.java).putExtra("businessId", rec["id"].asString)
            .putExtra("processInstanceId", rec["processInstanceId"].asString).putExtra("taskId", rec["flow"].asJsonObject["taskId"].asString)
        // The screen is returned only once its detail has loaded at least one tyre row into
        // mDatas.
        return Robolectric.buildActivity(TyreInsertActivityCaptain::class.java, intent).setup().get().also { s -> TestBackend.await<Any> { s.mDatas.firstOrNull() } }
    }

    /**
     * Each call fetches the record fresh by the screen's businessId, so the result reflects
     * whatever the screen has submitted so far.
     */
    private fun stored(screen: Activity): JsonObject = JsonParser.parseString(
        HomeRecords.read("/blade-parts/tirerepairflow/detail?id=${screen.intent.getStringExtra("businessId")}")).asJsonObject["data"].asJsonObject

    @Test
    fun captainSubmitsTheLoadedTyreOfItsVehicle() {
        val screen = captainScreen()
        screen.findViewById<TextView>(R.id.tv_submit).performClick()
        // The screen finishing is taken as the sign that its submit has completed.
        TestBackend.await { screen.isFinishing.takeIf { it } }
        val tyre = stored(screen)["tireRepairDetails"].asJsonArray[0].asJsonObject
        // The stored record still holds the loaded vehicle, supplier and tyre price after the
        // captain's submit.
        assertEquals(listOf("r54-v", "朝阳轮胎", 900.0), listOf(stored(screen)["vehicleId"].asString, tyre["supplier"].asString, tyre["tirePrice"].asDouble))
    }

    @Test
    fun captainsReturnSendsTheRecordBack() {
        val screen = captainScreen()
        screen.findViewById<TextView>(R.id.tv_return).performClick()
        assertEquals("returned", TestBackend.await { stored(screen)["flow"].asJsonObject["status"].asString.takeIf { it != "todo" } })
    }
}
