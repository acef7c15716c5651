/*
 * Runs the parts tile's screens under Robolectric against the test backend. Records are stored
 * through HomeRecords.submit, and each screen is built from the intent its caller would send.
 * Amounts are then read from adapters, chart entries and pie slices once TestBackend.await sees
 * them. A screen started by a click is built from the intent that HomeRecords.awaitStarted
 * returns. A picker started for result is built from that request, and its result intent is handed
 * back with receiveResult. The reimbursement test chains the tile, the flow form and the parts
 * tree picker in this way.
 */
package com.norverex.assistant.mp.ui.home.parts

import android.widget.Button
import android.widget.EditText
import com.norverex.assistant.mp.data.datas.Record48Parts
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsActivity
import com.github.mikephil.charting.charts.BarChart
import com.norverex.assistant.mp.data.datas.DetailStat
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.parts.activities.PartsMainActivityNew
import com.norverex.assistant.mp.ui.home.parts.activities.PartsStatsActivity
import com.norverex.assistant.mp.data.datas.PartsStatsData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsCollectListActivity
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew
import android.content.Intent
import android.app.Activity
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** The parts tile: the month's parts cost, its charts and its per-fleet table, computed by the backend, and the parts reimbursement flow. */
@RunWith(RobolectricTestRunner::class)
class PartsJobsTest {

    /**
     * Runs before every test, so each one starts logged in.
     */
    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    @Test
    fun mainScreenAndItsStatsShowTheMonthsPartsCostOfTheStoredRecords() {
        // The month total before anything is stored, so the check below holds whatever the backend
        // already had.
        val before = HomeRecords.month("/blade-parts/partsuseflow/appMainPage?type=month", "totalMonth")
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r21-parts","deptName":"配件五队"}""")
        HomeRecords.submit("/blade-parts/partsuseflow/submit", """{"amount":86,"partsName":"机油滤芯","deptId":"r21-parts"}""")
        // One flow carries only amount 86 and the other only useAmount 40. The month total must
        // rise by both: 86 + 40 = 126.
        HomeRecords.submit("/blade-parts/partsuseflow/submit", """{"useAmount":40,"partsName":"刹车片","deptId":"r21-parts"}""")
        val screen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.tile(PartsMainActivityNew::class.java)).setup().get()
        // The expected total is before plus 126, put into a string.
        HomeRecords.awaitMonth(screen, "${before + 126}")

        screen.findViewById<TextView>(R.id.textview_stats_accident).performClick()
        val stats = Robolectric.buildActivity(PartsStatsActivity::class.java, HomeRecords.awaitStarted(PartsStatsActivity::class.java)).setup().get()
        val rows = stats.findViewById<RecyclerView>(R.id.rv_data)
        // Waits for the row of the new fleet. The cast to PartsStatsData? lets the await see null
        // until that row appears.
        val fleet = TestBackend.await { (rows.adapter as BaseQuickAdapter<*, *>).data.firstOrNull { (it as PartsStatsData).yName == "配件五队" } as PartsStatsData? }
        // Each record counts once under its own fields: amount 86 with num 1, and useAmount 40
        // with useNum 1.
        assertEquals(listOf(86.0, 1.0, 40.0, 1.0), listOf(fleet.amount, fleet.num, fleet.useAmount, fleet.useNum))
    }

    @Test
    fun reimbursementOfCategory13TakesTheNameAndPriceOfThePartPickedInTheTree() {
        storeClassifications()
        // The part sits under 发动机系统 and its sub-class 滤清器, with a price of 45 that the form must
        // copy.
        HomeRecords.submit("/blade-parts/partsinformation/submit", """{"name":"R21机油滤芯","code":"R21-P1","price":"45",
            "classification":"r5-engine","classificationSe":"r5-filter"}""")
        val screen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.tile(PartsMainActivityNew::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_parts).performClick()
        val started = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        // The tile opens the flow form with category 13.
        assertEquals("13", started.getStringExtra("category"))
        val form = Robolectric.buildActivity(BusinessProcessInitActivity::class.java, started).setup().get()
        // The block of type list holds the part's rows. Its row in rv_insert, and the itemId row
        // inside that, are reached through HomeRecords.row.
        val block = TestBackend.await { form.mAdapter.data.firstOrNull { it.type == "list" } }
        val blockRows = HomeRecords.row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOf(block)).findViewById<RecyclerView>(R.id.rv_form)
        HomeRecords.row(blockRows, block.data.indexOfFirst { it.code == "itemId" }).findViewById<View>(R.id.tv_select).performClick()
        // The request the itemId row started for result. The picker is built from it, and its
        // result is later returned against the same intent.
        val asked = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectPartsListActivityNew::class.java, asked.intent).setup().get()
        // The row is found by name, because the first column may list other stored
        // classifications.
        HomeRecords.row(picker.findViewById(R.id.rv_1), firstColumn(picker).indexOfFirst { it.classificationName == "发动机系统" }).performClick()
        HomeRecords.row(picker.findViewById(R.id.rv_2), 1).performClick() // 滤清器, after 新增
        val parts = picker.findViewById<RecyclerView>(R.id.rv_3)
        HomeRecords.row(parts, HomeRecords.rows<PartsTreeData>(parts).indexOfFirst { it.classificationName == "R21机油滤芯" }).performClick()
        picker.findViewById<View>(R.id.tv_submit).performClick()
        // Hands the picker's result intent to the form as the answer to the request.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val values = block.data.associate { it.code to it.value }
        // itemId joins the class and sub-class names with |, while partsName and partsPrice come
        // from the picked part.
        assertEquals(listOf("发动机系统|滤清器", "R21机油滤芯", "45"), listOf(values["itemId"], values["partsName"], values["partsPrice"]))
    }

    /** The rows of the screen's first column, once the stored classification is among them. */
    private fun firstColumn(screen: android.app.Activity): List<PartsTreeData> {
        // The takeIf keeps the await going until the stored classification is listed. Every row is
        // cast to PartsTreeData, so a row of any other type throws.
        return TestBackend.await {
            (screen.findViewById<RecyclerView>(R.id.rv_1).adapter as BaseQuickAdapter<*, *>).data
                .map { it as PartsTreeData }.takeIf { rows -> rows.any { it.classificationName == "发动机系统" } }
        }
    }

    /** A classification with one sub-class, as the parts settings store them. */
    private fun storeClassifications() {
        // The class has parentId 0, and the sub-class has r5-engine as its parent. The tests find
        // them as 发动机系统 with the child 滤清器.
        HomeRecords.submit("/blade-parts/partsclassification/submit", """{"id":"r5-engine","classificationName":"发动机系统","parentId":"0"}""")
        HomeRecords.submit("/blade-parts/partsclassification/submit", """{"id":"r5-filter","classificationName":"滤清器","parentId":"r5-engine"}""")
    }

    @Test
    fun collectListShowsTheStoredClassificationTree() {
        storeClassifications()
        val screen = Robolectric.buildActivity(SelectPartsCollectListActivity::class.java).setup().get()
        val engine = firstColumn(screen).single { it.classificationName == "发动机系统" }
        // Without isMutable, the class's only child is the stored sub-class.
        assertEquals(listOf("滤清器"), engine.child.map { it.classificationName })
    }

    @Test
    fun partsListOffersToAddUnderEachStoredClassification() {
        storeClassifications()
        // Started with isMutable true. In this list the children of the class begin with 新增, ahead
        // of the stored sub-class.
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectPartsListActivityNew::class.java)
            .putExtra("vehicleId", "").putExtra("isMutable", true)
        val screen = Robolectric.buildActivity(SelectPartsListActivityNew::class.java, intent).setup().get()
        val engine = firstColumn(screen).single { it.classificationName == "发动机系统" }
        assertEquals(listOf("新增", "滤清器"), engine.child.map { it.classificationName })
    }

    @Test
    fun mainScreenChartsEachFleetsPartsByClassAndATappedFleetsVehicles() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r11-parts","deptName":"配件四队"}""")
        // Two flows for one vehicle: amount 86 in class 发动机 and useAmount 40 in class 保养品.
        for (parts in listOf(""""amount":86,"category":"发动机"""", """"useAmount":40,"category":"保养品"""")) {
            HomeRecords.submit("/blade-parts/partsuseflow/submit", """{$parts,"deptId":"r11-parts","vehicleId":"r11-p1","vehicleNo":"辽E11111"}""")
        }
        val screen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.tile(PartsMainActivityNew::class.java)).setup().get()
        val bars = screen.findViewById<BarChart>(R.id.barchart)
        val fleet = HomeRecords.bars(bars).map { it as DetailStat }.first { it.name == "配件四队" }
        // DetailStat has one field per class, and both amount and useAmount land in the field of
        // their class.
        assertEquals(listOf(86.0, 40.0), listOf(fleet.发动机, fleet.保养品))

        // Taps the bar whose entry data is this fleet, which starts another PartsMainActivityNew
        // for it.
        HomeRecords.tapBar(bars) { it == fleet }
        val fleetScreen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.awaitStarted(PartsMainActivityNew::class.java)).setup().get()
        // Several bars may carry the same vehicle's DetailStat. distinct merges them, and single
        // then requires exactly one vehicle.
        val vehicle = HomeRecords.bars(fleetScreen.findViewById(R.id.barchart)).map { it as DetailStat }.distinct().single()
        assertEquals(listOf("辽E11111", 86.0, 40.0), listOf(vehicle.name, vehicle.发动机, vehicle.保养品))
        // The pie maps each class to its amount as text, with no decimals.
        assertEquals(mapOf("发动机" to "86", "保养品" to "40"), HomeRecords.slices(fleetScreen.findViewById(R.id.piechart)))
    }

    @Test
    fun aVehiclesDayTableListsItsPartsWithWhatTheyCost() {
        // One flow with useAmount 75, amount 5 and partsNum 3; the row's partsAmount is expected
        // to be 75 + 5 = 80.
        HomeRecords.submit("/blade-parts/partsuseflow/submit", """{"useAmount":75,"amount":5,"partsName":"R11空气滤芯","className":"保养品",
            "partsNum":3,"deptId":"r11-day","vehicleId":"r11-p9","vehicleNo":"辽E99999"}""")
        // As the fleet chart opens one vehicle, on its day tab.
        val rows = HomeRecords.vehicleDay(PartsMainActivityNew::class.java, "r11-p9", "辽E99999", R.id.textview_stats_accident,
            PartsStatsActivity::class.java, R.id.rv_data)
        // The row is found by part name, and the cast to PartsStatsData? keeps the await going
        // until it is there.
        val row = TestBackend.await { rows.data.firstOrNull { (it as PartsStatsData).partsName == "R11空气滤芯" } as PartsStatsData? }
        // Checks the creator's name, the class, the count of 3 and the cost of 80.
        assertEquals(listOf("管理员", "保养品", 3.0, 80.0), listOf(row.createUserName, row.className, row.partsNum, row.partsAmount))
    }

    @Test
    fun partsPickerFindsTheStoredPartsByWhatIsTyped() {
        HomeRecords.submit("/blade-parts/partsinformation/submit", """{"name":"R11机油滤芯","code":"R11-P1","brand":"曼牌"}""")
        // Two parts whose names share the prefix R11; only one of them contains R11机油.
        HomeRecords.submit("/blade-parts/partsinformation/submit", """{"name":"R11刹车片","code":"R11-P2"}""")
        // As a flow form's parts row starts it.
        val picker = Robolectric.buildActivity(SelectPartsActivity::class.java).setup().get()
        val rows = picker.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        // Returns once the first load is non-empty; the filtered list is awaited separately below.
        TestBackend.await { rows.data.takeIf { it.isNotEmpty() } } // typed once the screen shows its list
        picker.findViewById<EditText>(R.id.et_search).setText("R11机油")
        picker.findViewById<Button>(R.id.tv_search).performClick()
        // The await ends only when the list is exactly R11机油滤芯, so R11刹车片 must have gone.
        TestBackend.await { rows.data.map { (it as Record48Parts).name }.takeIf { it == listOf("R11机油滤芯") } }
    }

    @Test
    fun aFleetsPieShowsItsClassesWhenEachCostsLessThanOneYuan() {
        HomeRecords.submit("/blade-system/dept/submit", """{"id":"r40-parts","deptName":"配件六队"}""")
        // Two classes, costing 0.4 and 0.6, each below one yuan.
        for (parts in listOf(""""amount":0.4,"category":"发动机"""", """"amount":0.6,"category":"保养品"""")) {
            HomeRecords.submit("/blade-parts/partsuseflow/submit", """{$parts,"deptId":"r40-parts","vehicleId":"r40-p1","vehicleNo":"辽E40401"}""")
        }
        val screen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.tile(PartsMainActivityNew::class.java)).setup().get()
        val bars = screen.findViewById<BarChart>(R.id.barchart)
        val fleet = HomeRecords.bars(bars).map { it as DetailStat }.first { it.name == "配件六队" }
        HomeRecords.tapBar(bars) { it == fleet }
        val fleetScreen = Robolectric.buildActivity(PartsMainActivityNew::class.java, HomeRecords.awaitStarted(PartsMainActivityNew::class.java)).setup().get()
        // Both classes must still have a slice, although neither amount reaches 1.
        assertEquals(setOf("发动机", "保养品"), HomeRecords.slices(fleetScreen.findViewById(R.id.piechart)).keys)
    }
}
