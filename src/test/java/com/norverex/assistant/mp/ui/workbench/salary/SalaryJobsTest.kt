package com.norverex.assistant.mp.ui.workbench.salary

import android.content.Intent
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** Salary (workbench/salary): the salary overview of today, this month and this year. */
@RunWith(RobolectricTestRunner::class)
class SalaryJobsTest {

    @Test
    fun salaryOverviewTotalsTheStoredDaySalariesOfTodayMonthAndYear() {
        TestBackend.logIn()
        val today = LocalDate.now()
        for ((date, amount) in listOf(today to 300, today to 450, today.minusYears(1) to 999)) {
            WorkbenchRecords.submit("/blade-salary/salaryday/submit",
                """{"salaryDate":"$date","amount":$amount,"userId":"d1","userName":"张师傅","driverType":"0"}""")
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), SalaryMainActivity::class.java)
            .putExtra("id", "").putExtra("level", 1)
        val screen = Robolectric.buildActivity(SalaryMainActivity::class.java, intent).setup().get()
        val month = TestBackend.await {
            screen.findViewById<TextView>(R.id.tv_month).text.toString().takeIf { it.contains("元") }
        }
        assertTrue(month, month.startsWith("本月\n750"))
        assertTrue(screen.findViewById<TextView>(R.id.tv_days).text.toString().startsWith("今日\n750"))
        assertTrue(screen.findViewById<TextView>(R.id.tv_year).text.toString().startsWith("本年\n750"))
    }
}
