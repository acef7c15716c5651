/*
 * Checks the salary figures against day salaries written to the backend with
 * WorkbenchRecords.submit. Each overview and report case reads its figure before writing and
 * compares after writing, so rows left by other cases only shift the baseline. overview reads the
 * day, month and year totals from the main salary screen. reportedForTeam reads one team's row
 * from the report table. The 我的薪酬 case reads the first row of its fragment directly.
 */
package com.norverex.assistant.mp.ui.workbench.salary

import android.content.Intent
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryMainActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryStatsActivity
import com.norverex.assistant.mp.ui.workbench.salary.fragments.SalaryStatsFragment4
import com.norverex.assistant.mp.ui.workbench.salary.fragments.SalaryStatsFragmentNew
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** Salary (workbench/salary): the salary overview of today, this month and this year, my salary and the salary report. */
@RunWith(RobolectricTestRunner::class)
class SalaryJobsTest {

    /** Today's, this month's and this year's totals as the salary overview shows them. */
    private fun overview(): List<Double> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalaryMainActivity::class.java)
            .putExtra("id", "").putExtra("level", 1)
        val screen = Robolectric.buildActivity(SalaryMainActivity::class.java, intent).setup().get()
        // Only the month text is awaited; once it carries 元 the figures are loaded, and all three
        // are read together.
        TestBackend.await { screen.findViewById<TextView>(R.id.tv_month).text.toString().takeIf { it.contains("元") } }
        return listOf(R.id.tv_days, R.id.tv_month, R.id.tv_year).map {
            // Each text holds a label line, then the amount before 元, so a second line of 1200.5元
            // gives 1200.5.
            screen.findViewById<TextView>(it).text.toString().substringAfter("\n").substringBefore("元").toDouble()
        }
    }

    @Test
    fun salaryOverviewTotalsTheStoredDaySalariesOfTodayMonthAndYear() {
        TestBackend.logIn()
        val before = overview()
        val today = LocalDate.now()
        // Two salaries are dated today, 300 and 450, and one is dated a year back; the last falls
        // outside today, this month and this year.
        for ((date, amount) in listOf(today to 300, today to 450, today.minusYears(1) to 999)) {
            WorkbenchRecords.submit("/blade-salary/salaryday/submit",
                """{"salaryDate":"$date","amount":$amount,"userId":"d1","userName":"张师傅","driverType":"0"}""")
        }
        // Each of the three totals grows by 300 + 450 = 750, and the 999 adds to none of them.
        assertEquals(before.map { it + 750 }, overview())
    }

    @Test
    fun mySalarySumsTheMonthsDaySalaries() {
        TestBackend.logIn()
        // The ISO date's first seven characters are its year and month, so "$month-01" is the
        // first day of this month.
        val month = LocalDate.now().toString().take(7)
        for (amount in listOf(320, 280)) {
            WorkbenchRecords.submit("/blade-salary/salaryday/submit",
                """{"salaryDate":"$month-01","amount":$amount,"commissSalary":50,"userId":"30","userName":"管理员","deptId":"10"}""")
        }
        // As the 我的薪酬 cell opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), SalaryStatsActivity::class.java).putExtra("level", 2)
            .putExtra("title", "我的薪酬").putExtra("name", "").putExtra("dateType", 2).putExtra("dateTime", month)
            .putExtra("driverType", "0").putExtra("persion", "")
        val screen = Robolectric.buildActivity(SalaryStatsActivity::class.java, intent).setup().get()
        // The fragment is found by its tag; the cast fails if the tag holds another type.
        val mine = screen.supportFragmentManager.findFragmentByTag("SalaryStatsFragment4") as SalaryStatsFragment4
        val day = TestBackend.await { mine.list.firstOrNull() }
        // The two salaries of 320 and 280 sum to 600, and their commissions of 50 each sum to 100;
        // the team name comes back for the stored deptId.
        assertEquals(listOf("600", "100", "运输一队"), listOf(day.shouldSalary, day.commissSalary, day.deptName))
    }

    /** What the 薪酬报表 cell's table shows as 运输一队's salary due this month (0 without a row). */
    private fun reportedForTeam(): Double {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalaryStatsActivity::class.java).putExtra("id", "")
            .putExtra("level", 1).putExtra("name", "").putExtra("title", "薪酬统计").putExtra("dateType", 2)
            .putExtra("dateTime", LocalDate.now().year.toString())
        val screen = Robolectric.buildActivity(SalaryStatsActivity::class.java, intent).setup().get()
        val table = screen.supportFragmentManager.findFragmentByTag("SalaryStatsFragmentNew") as SalaryStatsFragmentNew
        // The 合计 row marks a complete load; if the team has no row, the function returns 0.0.
        val rows = TestBackend.await { table.mAdapter0.data.takeIf { it.any { row -> row.name == "合计" } } }
        return rows.firstOrNull { it.name == "运输一队" }?.shouldSalary?.toDouble() ?: 0.0
    }

    @Test
    fun salaryReportSumsEachTeamsDaySalariesOfTheMonth() {
        TestBackend.logIn()
        val before = reportedForTeam()
        for (amount in listOf(300, 450)) {
            WorkbenchRecords.submit("/blade-salary/salaryday/submit",
                """{"salaryDate":"${LocalDate.now()}","amount":$amount,"userId":"r15-u","userName":"钱师傅","deptId":"10"}""")
        }
        // The same 300 + 450 = 750 as in the overview, compared with a 0.001 tolerance for the
        // parsed doubles.
        assertEquals(before + 750, reportedForTeam(), 0.001)
    }
}
