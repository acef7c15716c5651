package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Vehicles (workbench/vehicle_manage): the vehicle list of a non-administrator. */
@RunWith(RobolectricTestRunner::class)
class VehicleJobsTest {

    @Test
    fun vehicleListShowsTheStoredVehicles() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"冀A12345","deptId":"10","deptName":"运输一队","engineNo":"E123","vin":"LVIN0001"}""")
        val screen = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mAdapter1.data.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", shown[0].vehicleNo)
        assertEquals("LVIN0001", shown[0].vin)
    }
}
