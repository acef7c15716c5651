package com.norverex.assistant.mp.ui.home.breaks

import android.content.Intent
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRulesMainActivity
import com.norverex.assistant.mp.ui.home.breaks.fragments.BreakRulesMainFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Violation module: the main screen and the violation report (flow 6) it starts. */
@RunWith(RobolectricTestRunner::class)
class BreakRulesJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun mainScreenOpensAndStartsTheViolationReport() {
        TestBackend.logIn()
        // As the home tile 违章 starts it.
        val intent = Intent(app, BreakRulesMainActivity::class.java).putExtra("id", "").putExtra("level", 1)
        val screen = Robolectric.buildActivity(BreakRulesMainActivity::class.java, intent).setup().get()
        shadowOf(app).clearNextStartedActivities()

        // The report entry (in the list's header) asks the backend whether category 6 has a process
        // before opening the form.
        val main = screen.supportFragmentManager.fragments.filterIsInstance<BreakRulesMainFragment>().single()
        main.textview_breakrules_insert.performClick()

        val next = TestBackend.await { shadowOf(app).nextStartedActivity }
        assertEquals(BusinessProcessInitActivity::class.java.name, next.component!!.className)
        assertEquals("6", next.getStringExtra("category"))
        assertEquals("违章上报", next.getStringExtra("title"))
    }
}
