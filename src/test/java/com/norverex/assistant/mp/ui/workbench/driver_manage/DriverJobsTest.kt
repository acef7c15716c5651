package com.norverex.assistant.mp.ui.workbench.driver_manage

import android.widget.RadioButton
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverAdminListActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverDetailActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drivers (workbench/driver_manage): the administrator's counts by kind, the driver list of a
 * non-administrator and a driver's detail.
 */
@RunWith(RobolectricTestRunner::class)
class DriverJobsTest {

    @Test
    fun driverListShowsTheStoredDriversAndOpensTheirDetail() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/driver/submit",
            """{"driverName":"张师傅","phone":"13900000003","address":"石家庄"}""")
        val screen = Robolectric.buildActivity(DriverListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mAdapter1.data.takeIf { it.isNotEmpty() } }
        assertEquals("张师傅", shown[0].driverName)
        assertEquals("13900000003", shown[0].phone)

        screen.mAdapter1.onItemClickListener.onItemClick(screen.mAdapter1, null, 0)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(DriverDetailActivity::class.java, next).setup().get()
        val name = TestBackend.await { detail.findViewById<TextView>(R.id.xm_tv)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("张师傅", name)
    }

    @Test
    fun adminDriverScreenCountsTheDriversByKind() {
        TestBackend.logIn()
        val before = counts()
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"driverName":"张师傅","deptId":"10","driverType":"0"}""")
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"driverName":"李师傅","deptId":"10","driverType":"1"}""")
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"driverName":"赵师傅","deptId":"10","driverType":"0"}""")
        assertEquals(listOf(before[0] + 3, before[1] + 2, before[2] + 1), counts())
    }

    /** The counts the administrator's screen shows on its tabs: all, regular, stand-in. */
    private fun counts(): List<Int> {
        val screen = Robolectric.buildActivity(DriverAdminListActivity::class.java).setup().get()
        TestBackend.await { screen.findViewById<RadioButton>(R.id.rb1).text.toString().takeIf { it.contains("(") } }
        return listOf(R.id.rb1, R.id.rb2, R.id.rb3).map {
            screen.findViewById<RadioButton>(it).text.toString().substringAfter("(").substringBefore(")").toInt()
        }
    }
}
