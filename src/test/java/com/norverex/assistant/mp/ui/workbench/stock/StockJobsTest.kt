/*
 * Checks the parts-store screens reached from the stock summary's tiles. Each case seeds
 * movements, warnings, returns or stocktakings with HomeRecords.submit, then clicks a tile on a
 * fresh stockScreen. The screen that click starts is built from the intent
 * HomeRecords.awaitStarted returns. Figures are read from that screen's adapters or views once
 * loaded and compared with sums worked from the seeded rows. Several cases give parts an item id
 * made unique by the current time, so rows from earlier runs do not match, and the inbound case
 * goes on through the flow form and back to the inbound screen.
 */
package com.norverex.assistant.mp.ui.workbench.stock

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockMainActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockPutActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.data.datas.Recorda
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockLYJLActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockTKGLActivity
import com.norverex.assistant.mp.data.datas.Record66
import com.norverex.assistant.mp.data.datas.Record55
import com.norverex.assistant.mp.data.datas.Taking
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockKcpdActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockKcyjActivity
import org.junit.Assert.assertTrue
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockKcpdDetailsActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockKcpdHistoryListActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockSetKcyjActivity
import com.norverex.assistant.mp.ui.workbench.stock.activity.StockStartKcpdActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.StockPutBottomData
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew
import android.app.Activity
import org.robolectric.Shadows.shadowOf

/**
 * The parts store (opened from the parts tile): the stock summary computed from stored movements,
 * inbound, use records, returns, warnings and their values, stocktaking and its history.
 */
@RunWith(RobolectricTestRunner::class)
class StockJobsTest {

    /**
     * Runs before each case, so every screen is built while logged in.
     */
    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    /**
     * Opens the stock summary with an empty dateTime; each tile case clicks one of its
     * LinearLayouts.
     */
    private fun stockScreen(): StockMainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StockMainActivity::class.java)
            .putExtra("name", "配件库存管理").putExtra("title", "配件库存管理").putExtra("dateTime", "")
        return Robolectric.buildActivity(StockMainActivity::class.java, intent).setup().get()
    }

    @Test
    fun stockScreenShowsTheClosingStockOfTheMonthsMovements() {
        // 化学品: apart from the stock-in entered through the 入库 form, an 电器 part.
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"classificationId":"HXP","flag":"1","quantity":10,"totalPrice":5000}""")
        // The flag "3" row goes out: 5000 in less 1000 out leaves the 4000 asserted below.
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"classificationId":"HXP","flag":"3","quantity":2,"totalPrice":1000}""")
        val screen = stockScreen()
        // The closing amount fills in after the load; the wait ends at the first non-empty text.
        val closing = TestBackend.await { screen.findViewById<TextView>(R.id.qms_yhp_je).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("¥4000", closing)
    }

    @Test
    fun inboundShowsEachClassesStockInsAndStartsTheFlowOfCategory22() {
        // Next month's, apart from the stock summary's figures of this month.
        HomeRecords.submit("/blade-parts/partsclassification/submit", """{"id":"DQ","classificationName":"电器","parentId":"0"}""")
        // The part priced 85 under class DQ is the one the form picks later.
        HomeRecords.submit("/blade-parts/partsinformation/submit", """{"id":"r21-battery","name":"蓄电池r21","classification":"DQ","price":85}""")
        // Dated on the 5th of next month, so these two stock-ins stay out of this month's figures,
        // which are read first.
        val next = java.time.YearMonth.now().plusMonths(1)
        for ((quantity, total) in listOf(3 to 600, 2 to 100)) {
            HomeRecords.submit("/blade-stock/stockrecord/submit", """{"partsType":"CS","flag":"1","quantity":$quantity,"totalPrice":$total,"date":"$next-05"}""")
        }
        // The inbound tile starts StockPutActivity, and awaitStarted gives back its intent.
        stockScreen().findViewById<LinearLayout>(R.id.ll_rkgl).performClick()
        val put = Robolectric.buildActivity(StockPutActivity::class.java, HomeRecords.awaitStarted(StockPutActivity::class.java)).setup().get()
        // The first fragment is the period page, and its view exists only once that fragment is
        // attached.
        val period = TestBackend.await { put.supportFragmentManager.fragments.firstOrNull()?.view }
        // Reads the 车身 block's name, count and amount on every call, so the waits see fresh text.
        val body = { listOf(R.id.dyck_cs_name, R.id.dyck_cs_num, R.id.dyck_cs_je).map { period.findViewById<TextView>(it).text.toString() } }
        val settled = System.currentTimeMillis() + 500 // the screen loads this month twice: both in before the next is asked for
        TestBackend.await { body().takeIf { it[0] == "车身" && System.currentTimeMillis() > settled } }
        // Reads the total count, the total amount, and the 电器 count and amount, dropping a
        // trailing 件 before parsing.
        val figures = { view: View -> listOf(R.id.tv_rkzs, R.id.tv_rkze, R.id.dyck_dq_num, R.id.dyck_dq_je).map { view.findViewById<TextView>(it).text.toString().removeSuffix("件").toDouble() } }
        // This month's figures, taken before the form adds anything.
        val before = figures(period)
        // Moves the page to next month: 3 + 2 = 5 parts for 600 + 100 = 700.
        period.findViewById<View>(R.id.linearLayout_right).performClick()
        assertEquals(listOf("车身", "5", "700"), TestBackend.await { body().takeIf { it[2] == "700" } })
        put.findViewById<LinearLayout>(R.id.ll_submit).performClick()
        // The submit starts the flow form with category "22".
        val started = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        assertEquals("22", started.getStringExtra("category"))
        // 4 of the 电器 part picked from the parts tree (at its price 85) through the form: in this month's figures and orders.
        val form = Robolectric.buildActivity(BusinessProcessInitActivity::class.java, started).setup().get()
        // The form's table block loads asynchronously.
        val table = TestBackend.await { form.mAdapter.data.firstOrNull { it.type == "tablelist" } }
        // Finds the table's row and its inner list again on each call rather than keeping a view.
        val fields = { HomeRecords.row(form.findViewById(R.id.rv_insert), form.mAdapter.data.indexOf(table)).findViewById<RecyclerView>(R.id.rv) }
        // Finds a field's row by the field's name among the table's first entry.
        val field = { name: String -> HomeRecords.row(fields(), table.data[0].data.indexOfFirst { it.name == name }) }
        field("配件分类").findViewById<View>(R.id.tv_select).performClick()
        // The class field starts the picker for a result, and its intent is taken from the form's
        // shadow.
        val pick = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectPartsListActivityNew::class.java, pick.intent).setup().get()
        // The class list loads first; DQ is clicked there, then the part in the second list.
        HomeRecords.row(picker.findViewById(R.id.rv_1), TestBackend.await { picker.mAdapter1.data.indexOfFirst { it.id == "DQ" }.takeIf { it >= 0 } }).performClick()
        HomeRecords.row(picker.findViewById(R.id.rv_2), picker.mAdapter2.data.indexOfFirst { it.id == "r21-battery" }).performClick()
        picker.findViewById<TextView>(R.id.tv_submit).performClick()
        // Hands the picker's result back to the form as RESULT_OK, as returning from the picker
        // would.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        field("入库数量").findViewById<EditText>(R.id.ia_data).setText("4")
        // Sends the form, after which the inbound screen is opened again.
        HomeRecords.sendTo(form)
        stockScreen().findViewById<LinearLayout>(R.id.ll_rkgl).performClick()
        val again = Robolectric.buildActivity(StockPutActivity::class.java, HomeRecords.awaitStarted(StockPutActivity::class.java)).setup().get()
        val now = TestBackend.await { again.supportFragmentManager.fragments.firstOrNull()?.view }
        // Four parts at 85 add 4 × 85 = 340 to the totals and to 电器; runCatching keeps waiting
        // while a text does not parse yet.
        assertEquals(listOf(before[0] + 4, before[1] + 340, before[2] + 4, before[3] + 340),
            TestBackend.await { runCatching { figures(now) }.getOrNull()?.takeIf { it != before } })
        val orders = now.findViewById<RecyclerView>(R.id.rv_data)
        // The new order is found by its amount of 340.
        val order = TestBackend.await { (orders.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as StockPutBottomData).amount == "340" }.takeIf { it >= 0 } }
        // The order's row shows the count, the tax-included total and the 进行中 status.
        assertEquals(listOf("入库数量：4", "含税总价：340", "进行中"),
            listOf(R.id.tv_rksl, R.id.tv_hszj, R.id.stv_status).map { HomeRecords.row(orders, order).findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun useRecordsListTodaysPartsTakenFromTheStore() {
        // No totalPrice: a use record of its own, apart from the stock summary's movements.
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"flag":"3","quantity":3,"price":"45","partsName":"空气滤芯"}""")
        // The use-records tile opens the list of parts taken.
        stockScreen().findViewById<LinearLayout>(R.id.ll_lyjl).performClick()
        val records = Robolectric.buildActivity(StockLYJLActivity::class.java, HomeRecords.awaitStarted(StockLYJLActivity::class.java)).setup().get()
        val rows = records.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        val taken = TestBackend.await { rows.data.firstOrNull { (it as Recorda).partsName == "空气滤芯" } as Recorda? }
        // The record carries the count as 3.0 and the price as the text "45".
        assertEquals(listOf(3.0, "45"), listOf(taken.alterNum, taken.price))
    }

    @Test
    fun returnsListTheMonthsPartsReturnedWithTheirCost() {
        HomeRecords.submit("/blade-stock/retreat/submit", """{"name":"喷油嘴","num":"2","price":"150","type":"FDJ","typeName":"发动机"}""")
        stockScreen().findViewById<LinearLayout>(R.id.ll_tkgl).performClick()
        val returns = Robolectric.buildActivity(StockTKGLActivity::class.java, HomeRecords.awaitStarted(StockTKGLActivity::class.java)).setup().get()
        val rows = returns.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        val returned = TestBackend.await { rows.data.firstOrNull { (it as Record66).name == "喷油嘴" } as Record66? }
        // The return's total cost is 2 × 150 = 300.
        assertEquals(listOf("2", "300"), listOf(returned.num, returned.totalCost))
    }

    @Test
    fun warningListsThePartsOutsideTheirWarningValues() {
        // A stock of 2 is under the lower bound of 5, so 机油 is a warning.
        HomeRecords.submit("/blade-stock/stockwarning/submit", """{"classification":"71","classificationName":"发动机","partsName":"机油","stockNum":2,"lowerBound":5,"upperBound":50}""")
        // A stock of 10 lies within 5 to 50, so 火花塞 is not listed.
        HomeRecords.submit("/blade-stock/stockwarning/submit", """{"classification":"71","classificationName":"发动机","partsName":"火花塞","stockNum":10,"lowerBound":5,"upperBound":50}""")
        stockScreen().findViewById<LinearLayout>(R.id.ll_kcyj).performClick()
        val warning = Robolectric.buildActivity(StockKcyjActivity::class.java, HomeRecords.awaitStarted(StockKcyjActivity::class.java)).setup().get()
        val rows = warning.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        // The wait ends once 机油 shows, and 火花塞 must be absent at that point.
        val names = TestBackend.await { rows.data.map { (it as Record55).partsName }.takeIf { "机油" in it } }
        assertTrue(names.toString(), "火花塞" !in names)
    }

    @Test
    fun stocktakingShowsTheProfitOrLossOfTheCountedParts() {
        // The stocktaking's id from the reply ties the detail line to it.
        val reply = HomeRecords.submit("/blade-stock/stocktaking/submit", """{"remark":"月末盘点"}""")
        val taking = Regex("\"id\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        // 8 counted of 10 in stock, at 50 each.
        HomeRecords.submit("/blade-stock/stocktakingdetail/submit", """{"takingId":"$taking","classificationCode":"FDJ","name":"机油滤芯","stockNum":10,"realNum":8,"price":50}""")
        stockScreen().findViewById<LinearLayout>(R.id.ll_kcpd).performClick()
        val check = Robolectric.buildActivity(StockKcpdActivity::class.java, HomeRecords.awaitStarted(StockKcpdActivity::class.java)).setup().get()
        val rows = check.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        val line = TestBackend.await { rows.data.firstOrNull { (it as Taking).name == "机油滤芯" } as Taking? }
        // 8 - 10 = -2 parts, and -2 × 50 = -100.0 on the engine amount.
        assertEquals(listOf(-2.0, "-100.0"), listOf(line.resultNum, check.findViewById<TextView>(R.id.qcs_fdj_je).text.toString()))
    }

    // The movements below carry a unit price, not a totalPrice: apart from the stock summary's figures.
    @Test
    fun warningValuesAreSetForTheEnginePartsInStock() {
        // The time-based id keeps this part apart from rows of earlier runs.
        val item = "r15-${System.currentTimeMillis()}"
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"itemId":"$item","partsName":"缸垫$item","code":"GD-$item","partsType":"FDJ","flag":"1","quantity":6,"price":"100"}""")
        // 6 in less 2 out leaves 4 in stock.
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"itemId":"$item","partsName":"缸垫$item","partsType":"FDJ","flag":"3","quantity":2,"price":"100"}""")
        stockScreen().findViewById<LinearLayout>(R.id.ll_kcyj).performClick()
        val warning = Robolectric.buildActivity(StockKcyjActivity::class.java, HomeRecords.awaitStarted(StockKcyjActivity::class.java)).setup().get()
        // The tile's tag is set once the classes load, and the action item is clicked only after
        // that.
        TestBackend.await { warning.findViewById<LinearLayout>(R.id.ll_fdj).tag }
        warning.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val settings = Robolectric.buildActivity(StockSetKcyjActivity::class.java, HomeRecords.awaitStarted(StockSetKcyjActivity::class.java)).setup().get()
        val part = TestBackend.await { settings.mAdapter1.data.firstOrNull { it.itemId == item } }
        // The settings list shows the stock of 4.
        assertEquals(4.0, part.quantity, 0.001)
        // As the row's two fields write them back.
        part.lowerBound = "5"
        // Bounds of 5 to 20 put the stock of 4 under the lower value.
        part.upperBound = "20"
        settings.findViewById<TextView>(R.id.tv_deal).performClick()
        // showedToast looks through all toasts, so the wait ends once 提交成功 has been shown.
        TestBackend.await { ShadowToast.showedToast("提交成功").takeIf { it } }
        val stored = HomeRecords.read("/blade-stock/stockwarning/list?itemId=$item")
        // The stored warning carries the bound as text and the stock as 4.0.
        assertTrue(stored, stored.contains("\"lowerBound\":\"5\"") && stored.contains("\"stockNum\":4.0"))
        // Under its lower value now, it is among the warnings with its name and code.
        stockScreen().findViewById<LinearLayout>(R.id.ll_kcyj).performClick()
        val again = Robolectric.buildActivity(StockKcyjActivity::class.java, HomeRecords.awaitStarted(StockKcyjActivity::class.java)).setup().get()
        val rows = again.findViewById<RecyclerView>(R.id.rv_data)
        // The part is located by its item id in the fresh warning list.
        val at = TestBackend.await { (rows.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as Record55).itemId == item }.takeIf { it >= 0 } }
        val shown = HomeRecords.row(rows, at)
        // Its row shows the part name and the code after 编码:.
        assertEquals(listOf("缸垫$item", "编码:GD-$item"), listOf(R.id.tv_name, R.id.tv_bm).map { shown.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun stocktakingOfThePartsInStockCountedAndHandedOnShowsInTheRecords() {
        // Two parts: 8 brake pads at 50 under DP and 4 tyres at 600 under LT.
        val item = "r15-t-${System.currentTimeMillis()}"
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"itemId":"$item","partsName":"刹车片","partsType":"DP","flag":"1","quantity":8,"price":"50"}""")
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"itemId":"$item-lt","partsName":"轮胎","partsType":"LT","flag":"1","quantity":4,"price":"600"}""")
        stockScreen().findViewById<LinearLayout>(R.id.ll_kcpd).performClick()
        val check = Robolectric.buildActivity(StockKcpdActivity::class.java, HomeRecords.awaitStarted(StockKcpdActivity::class.java)).setup().get()
        check.findViewById<View>(R.id.btn_kspd).performClick()
        val taking = Robolectric.buildActivity(StockStartKcpdActivity::class.java, HomeRecords.awaitStarted(StockStartKcpdActivity::class.java)).setup().get()
        // The start screen groups lines by classification; the wait ends when the DP group holds
        // this item.
        val line = TestBackend.await { taking.datalist.firstOrNull { it.classificationCode == "DP" }?.takingList?.firstOrNull { it.itemId == item } }
        // The stock of 8 and the price of 50 come from the stock-in.
        assertEquals(listOf(8.0, 50.0), listOf(line.stockNum, line.price))
        // 7 counted: 修改, the count, 确定.
        taking.findViewById<View>(R.id.btn_dp).performClick()
        // The row is found by the line's position in the adapter once the 底盘 tab is chosen.
        val counted = HomeRecords.row(taking.findViewById(R.id.rv_data), taking.mAdapter1.data.indexOf(line))
        counted.findViewById<View>(R.id.btn_reset).performClick()
        counted.findViewById<EditText>(R.id.et_sp).setText("7")
        counted.findViewById<View>(R.id.btn_reset).performClick()
        // Handed on to 管理员.
        taking.findViewById<View>(R.id.ll_zjr).performClick()
        // The hand-on dialog's list is awaited before any row is clicked.
        val people = TestBackend.await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv) }
        // Clicks the row whose DictData name is 管理员.
        HomeRecords.row(people, HomeRecords.rows<DictData>(people).indexOfFirst { it.name == "管理员" }).performClick()
        taking.findViewById<View>(R.id.btn_kspd).performClick()
        TestBackend.await { taking.isFinishing.takeIf { it } }
        // Handing on ends with the screen closed and 转交成功 shown.
        assertTrue(ShadowToast.showedToast("转交成功"))

        // Back on the first screen, the 底盘 tab must show the counted line at 7 - 8 = -1.
        check.findViewById<View>(R.id.btn_dp).performClick()
        TestBackend.await { check.mAdapter1.data.firstOrNull { it.itemId == item && it.resultNum == -1.0 } }
        // The 轮胎 tab shows the tyre, in place of the 底盘 lines.
        check.findViewById<View>(R.id.btn_lt).performClick()
        // The tyre line appears and the brake line is gone, so the tab replaces the list rather
        // than adding to it.
        TestBackend.await { check.mAdapter1.data.takeIf { lines -> lines.any { it.itemId == "$item-lt" } && lines.none { it.itemId == item } } }
        // The action item opens the history list.
        check.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val history = Robolectric.buildActivity(StockKcpdHistoryListActivity::class.java, HomeRecords.awaitStarted(StockKcpdHistoryListActivity::class.java)).setup().get()
        val past = TestBackend.await { history.mAdapter1.data.firstOrNull() }
        // The first history entry is this stocktaking: -1 part, and -1 × 50 = -50.
        assertEquals(listOf(-1.0, -50.0), listOf(past.resultNum, past.resultPrice))
        // Its detail: who counted, the 底盘 stock after and its loss, and the flow's steps.
        HomeRecords.row(history.findViewById(R.id.rv_data), 0).performClick()
        val detail = Robolectric.buildActivity(StockKcpdDetailsActivity::class.java, HomeRecords.awaitStarted(StockKcpdDetailsActivity::class.java)).setup().get()
        // Waits until both the counter's name and the detail's list are loaded, then reads the
        // counter, the 底盘 count and the 底盘 amount.
        val shown = TestBackend.await { listOf(R.id.tv_pdr, R.id.qcs_dp_num2, R.id.qcs_dp_je2).map { detail.findViewById<TextView>(it).text.toString() }
            .takeIf { it[0].isNotEmpty() && detail.mAdapter1.data.isNotEmpty() } }
        // The counter is 管理员, and the loss is -1 part, worth -50.
        assertEquals(listOf("盘点人：管理员", "-1", "-50"), shown)
    }

    @Test
    fun theWarningValueListGoesOnPastItsFirstPage() {
        // Eleven parts of one each under DQ, one more than the ten the list shows at first.
        val item = "r5-${System.currentTimeMillis()}"
        for (n in 1..11) {
            HomeRecords.submit("/blade-stock/stockrecord/submit", """{"itemId":"$item-$n","partsName":"保险丝$n","partsType":"DQ","flag":"1","quantity":1,"price":"10"}""")
        }
        stockScreen().findViewById<LinearLayout>(R.id.ll_kcyj).performClick()
        val warning = Robolectric.buildActivity(StockKcyjActivity::class.java, HomeRecords.awaitStarted(StockKcyjActivity::class.java)).setup().get()
        // The 电器 tile's tag marks the classes as loaded.
        TestBackend.await { warning.findViewById<LinearLayout>(R.id.ll_dq).tag }
        // The 电器 tile, apart from the other cases' engine parts.
        warning.findViewById<LinearLayout>(R.id.ll_dq).performClick()
        // The settings screen opens for the class chosen on the warning screen.
        warning.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val settings = Robolectric.buildActivity(StockSetKcyjActivity::class.java, HomeRecords.awaitStarted(StockSetKcyjActivity::class.java)).setup().get()
        val settled = System.currentTimeMillis() + 500
        // Ten rows make the first page; the 500 ms pause lets any second load of that page finish
        // before the scroll.
        TestBackend.await { settings.mAdapter1.data.takeIf { it.size == 10 && System.currentTimeMillis() > settled } }
        // Scrolled to the end of the page: the next one follows it.
        HomeRecords.row(settings.findViewById(R.id.rv_data), 10)
        val shown = TestBackend.await { settings.mAdapter1.data.map { it.itemId }.takeIf { it.size > 10 } }
        // All eleven ids must be present once the next page has come in.
        assertTrue(shown.toString(), (1..11).all { "$item-$it" in shown })
    }

    @Test
    fun aChosenWarningClassIsKeptWhenTheScreenComesBack() {
        // Two warnings under classes 71 and 72, and only the 72 one is 底盘.
        HomeRecords.submit("/blade-stock/stockwarning/submit", """{"classification":"71","classificationName":"发动机","partsName":"R5机油","stockNum":1,"lowerBound":5,"upperBound":50}""")
        HomeRecords.submit("/blade-stock/stockwarning/submit", """{"classification":"72","classificationName":"底盘","partsName":"R5刹车盘","stockNum":1,"lowerBound":5,"upperBound":50}""")
        stockScreen().findViewById<LinearLayout>(R.id.ll_kcyj).performClick()
        val screen = Robolectric.buildActivity(StockKcyjActivity::class.java, HomeRecords.awaitStarted(StockKcyjActivity::class.java)).setup()
        val warning = screen.get()
        // The 底盘 tile's tag reads "72" once the classes load.
        TestBackend.await { warning.findViewById<LinearLayout>(R.id.ll_dp).tag?.takeIf { it == "72" } }
        warning.findViewById<LinearLayout>(R.id.ll_dp).performClick()
        val rows = warning.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        // After the click, only the 底盘 part is listed.
        TestBackend.await { rows.data.map { (it as Record55).partsName }.takeIf { "R5刹车盘" in it && "R5机油" !in it } }
        // Back from another screen, it reloads the 底盘 parts.
        screen.pause().resume()
        val settled = System.currentTimeMillis() + 1000
        // A full second must pass before the names are read, so any reload on resume has finished.
        val names = TestBackend.await { rows.data.map { (it as Record55).partsName }.takeIf { System.currentTimeMillis() > settled } }
        // The list still holds only the 底盘 part.
        assertTrue(names.toString(), "R5刹车盘" in names && "R5机油" !in names)
    }
}
