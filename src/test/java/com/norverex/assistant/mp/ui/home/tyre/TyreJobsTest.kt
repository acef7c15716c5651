package com.norverex.assistant.mp.ui.home.tyre

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The tyre tile: the month's tyre cost summed by the backend, and the select-mode screen's rule for the reimbursement. */
@RunWith(RobolectricTestRunner::class)
class TyreJobsTest {

    @Before
    fun logIn() {
        TestBackend.logIn()
    }

    @Test
    fun mainScreenShowsTheMonthsTyreCostOfTheStoredRecords() {
        HomeRecords.submit("/blade-parts/tirerepairflow/submit", """{"amount":2400,"tireNo":"T-001"}""")
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        HomeRecords.awaitMonth(screen, "2400")
    }

    @Test
    fun reimbursementWithNoTyreChosenAsksForOne() {
        val screen = Robolectric.buildActivity(TyreMainActivity::class.java, HomeRecords.tile(TyreMainActivity::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.textview_lingqu).performClick()
        val select = Robolectric.buildActivity(TyreSelectModeActivity::class.java, HomeRecords.awaitStarted(TyreSelectModeActivity::class.java)).setup().get()
        select.findViewById<TextView>(R.id.tv_submit).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请选择轮胎", ShadowToast.getTextOfLatestToast())
    }
}
