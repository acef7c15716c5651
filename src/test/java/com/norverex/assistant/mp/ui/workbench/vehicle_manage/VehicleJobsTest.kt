package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleDetailActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleListActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleListAdminActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Vehicles (workbench/vehicle_manage): the administrator's vehicles by team and the vehicle list
 * of a non-administrator with a vehicle's detail.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleJobsTest {

    @Test
    fun vehicleListShowsTheStoredVehiclesAndOpensTheirDetail() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"冀A12345","deptId":"10","deptName":"运输一队","engineNo":"E123","vin":"LVIN0001"}""")
        val screen = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mAdapter1.data.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", shown[0].vehicleNo)
        assertEquals("LVIN0001", shown[0].vin)

        screen.mAdapter1.onItemClickListener.onItemClick(screen.mAdapter1, null, 0)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(VehicleDetailActivity::class.java, next).setup().get()
        val plate = TestBackend.await { detail.findViewById<TextView>(R.id.cph_tv)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", plate)
    }

    @Test
    fun adminVehicleScreenGroupsTheVehiclesByTeamWithTheirCounts() {
        TestBackend.logIn()
        val before = team()
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A13579","deptId":"10","vehicleSource":"自有"}""")
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A97531","deptId":"10","vehicleSource":"合作"}""")
        val after = team()
        assertEquals("运输一队", after.deptName)
        assertTrue(after.vehicle.map { it.vehicleNo }.containsAll(listOf("冀A13579", "冀A97531")))
        assertEquals(before.ownQty + 1, after.ownQty)
        assertEquals(before.cooperationQty + 1, after.cooperationQty)
        assertEquals(before.sharesQty, after.sharesQty)
    }

    /** The first team the administrator's vehicle screen shows. */
    private fun team() = Robolectric.buildActivity(VehicleListAdminActivity::class.java).setup().get()
        .let { screen -> TestBackend.await { screen.mAdapterAdmin.data.firstOrNull() } }
}
