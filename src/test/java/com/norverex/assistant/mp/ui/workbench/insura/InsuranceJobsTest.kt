package com.norverex.assistant.mp.ui.workbench.insura

import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Insurance (workbench/insura): the insurance list of the vehicles and the insurance entry form. */
@RunWith(RobolectricTestRunner::class)
class InsuranceJobsTest {

    @Test
    fun insuranceListShowsTheStoredInsurances() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/vehicleinsure/submit",
            """{"vehicleId":"v1","vehicleNo":"冀A12345","vehicleNum":"01","insureTotal":"8600","comanyName":"平安保险","days":"正常"}""")

        val screen = Robolectric.buildActivity(InsureListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mAdapter2.data.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", shown[0].vehicleNo)
        assertEquals("8600", shown[0].insureTotal)
    }

    @Test
    fun insuranceEntryFromTheListAsksForThePlateFirst() {
        TestBackend.logIn()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val list = Robolectric.buildActivity(InsureListActivity::class.java).setup().get()
        list.findViewById<TextView>(R.id.tv_submit).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BusinessProcessInitActivity_New::class.java.name, next.component!!.className)
        assertEquals("19", next.getStringExtra("category"))

        val entry = Robolectric.buildActivity(BusinessProcessInitActivity_New::class.java, next).setup().get()
        entry.findViewById<Button>(R.id.tv_submit).performClick()
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(entry.isFinishing)
    }
}
