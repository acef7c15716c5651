package com.norverex.assistant.mp.ui.workbench.stock

import android.content.Intent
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

/** The parts store (opened from the parts tile): the stock summary computed from stored movements, and inbound. */
@RunWith(RobolectricTestRunner::class)
class StockJobsTest {

    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    private fun stockScreen(): StockMainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StockMainActivity::class.java)
            .putExtra("name", "配件库存管理").putExtra("title", "配件库存管理").putExtra("dateTime", "")
        return Robolectric.buildActivity(StockMainActivity::class.java, intent).setup().get()
    }

    @Test
    fun stockScreenShowsTheClosingStockOfTheMonthsMovements() {
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"classificationId":"1","flag":"1","quantity":10,"totalPrice":5000}""")
        HomeRecords.submit("/blade-stock/stockrecord/submit", """{"classificationId":"1","flag":"3","quantity":2,"totalPrice":1000}""")
        val screen = stockScreen()
        val closing = TestBackend.await { screen.findViewById<TextView>(R.id.qms_je).text.toString().takeIf { it.contains("元") } }
        assertEquals("期末金额    4000元", closing)
    }

    @Test
    fun inboundStartsTheFlowOfCategory22() {
        stockScreen().findViewById<LinearLayout>(R.id.ll_rkgl).performClick()
        val put = Robolectric.buildActivity(StockPutActivity::class.java, HomeRecords.awaitStarted(StockPutActivity::class.java)).setup().get()
        put.findViewById<LinearLayout>(R.id.ll_submit).performClick()
        assertEquals("22", HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java).getStringExtra("category"))
    }
}
