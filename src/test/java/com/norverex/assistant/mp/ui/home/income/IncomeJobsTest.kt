package com.norverex.assistant.mp.ui.home.income

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.ui.IncomeColumnDriver2
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.income.activities.IncomeMainActivity
import com.norverex.assistant.mp.ui.home.income.activities.IncomeStatActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The net-income tile for one vehicle: its income less its costs, on the main screen and in its stats table. */
@RunWith(RobolectricTestRunner::class)
class IncomeJobsTest {

    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    @Test
    fun vehicleScreensShowTheMonthsIncomeLessItsCosts() {
        HomeRecords.submit("/blade-finance/income/submit", """{"amount":5600,"vehicleId":"V-INC","vehicleNo":"辽A12345"}""")
        HomeRecords.submit("/blade-finance/othercost/submit", """{"amount":600,"vehicleId":"V-INC","vehicleNo":"辽A12345"}""")
        // As the fleet chart of the income screen opens one vehicle.
        val intent = HomeRecords.tile(IncomeMainActivity::class.java).putExtra("vehicleId", "V-INC").putExtra("deptId", "")
            .putExtra("name", "辽A12345").putExtra("dateType", "month").putExtra("dateTime", "")
        val screen = Robolectric.buildActivity(IncomeMainActivity::class.java, intent).setup().get()
        HomeRecords.awaitMonth(screen, "5000")

        screen.findViewById<TextView>(R.id.textview_stats).performClick()
        val stats = Robolectric.buildActivity(IncomeStatActivity::class.java, HomeRecords.awaitStarted(IncomeStatActivity::class.java)).setup().get()
        val rows = stats.findViewById<RecyclerView>(R.id.rv_data)
        val total = TestBackend.await { (rows.adapter as BaseQuickAdapter<*, *>).data.firstOrNull() as IncomeColumnDriver2? }
        assertEquals(listOf("合计", "5600", "600", "5000"), listOf(total.name, total.grossIncome, total.other, total.netIncome))
    }
}
