/*
 * Checks two readings of the business module against the shared backend: the to-do badge on
 * BusinessMainActivity's action bar, and the per-state tab counts and in-progress list of
 * BusinessContractActivity. Because stored contracts outlive each test, both tests take a reading
 * first, add contracts with WorkbenchRecords.submit, then build a fresh screen and compare with
 * the first reading plus what they added. Before each test, logIn signs in and drops any recorded
 * activity starts.
 */
package com.norverex.assistant.mp.ui.home.business

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessEditorActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessMsgFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * home/business: the business screen's to-do badge and the contracts (the flow engine's jobs are
 * FlowJobsTest's). The backend lives as long as the test sandbox, so the tests count what they add.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        TestBackend.logIn()
        // Starts left over from earlier work are dropped, so any started intent a test reads comes
        // from its own taps.
        shadowOf(app).clearNextStartedActivities()
    }

    private fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aNewContractApplicationRaisesTheBusinessScreensToDoBadge() {
        // Builds a new screen on each call, so the badge reflects the backend at that moment; a
        // hidden badge counts as "0".
        fun badge(): String {
            val intent = Intent(app, BusinessMainActivity::class.java).putExtra("name", "")
            val main = Robolectric.buildActivity(BusinessMainActivity::class.java, intent).setup().get()
            // The badge is read only once the view model holds its badge data.
            TestBackend.await { main.mViewModel.mBadgeBean.value }
            val view = main.findViewById<ActionBar>(R.id.lay_title).tvBadgeView
            return if (view.visibility == View.VISIBLE) view.text.toString() else "0"
        }
        val before = badge()
        WorkbenchRecords.submit("/blade-work/workcontract/submit", """{"no":"HT-9","customerName":"南岭砂石厂"}""")
        // One new contract raises the badge by one, e.g. "3" before gives "4" after; toInt() fails
        // if the badge shows anything but digits.
        assertEquals((before.toInt() + 1).toString(), badge())
    }

    @Test
    fun contractScreenCountsAndListsTheStoredContractsByState() {
        val screen = Robolectric.buildActivity(BusinessContractActivity::class.java).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
        // Tab 2 reads "全部(n)"; the wait lasts until the regex finds n, and n is kept as the
        // baseline.
        val all = TestBackend.await { Regex("全部\\((\\d+)\\)").find(tabs.getTabAt(2)!!.text!!)?.groupValues?.get(1)?.toInt() }
        // Status 0 is meant for the in-progress list and status 2 for the completed count.
        WorkbenchRecords.submit("/blade-work/workcontract/submit", """{"no":"HT-1","customerName":"东山煤矿","status":0}""")
        WorkbenchRecords.submit("/blade-work/workcontract/submit", """{"no":"HT-2","customerName":"西河电厂","status":2}""")

        // A new screen is built to read the counts after the two additions.
        val again = Robolectric.buildActivity(BusinessContractActivity::class.java).setup().get()
        val tabs2 = again.findViewById<TabLayout>(R.id.tab_layout)
        // The all tab must show exactly the baseline plus 2; once it does, the completed tab is
        // read without waiting.
        TestBackend.await { tabs2.getTabAt(2)!!.text.toString().takeIf { it == "全部(${all + 2})" } }
        val done = Regex("已完成\\((\\d+)\\)").find(tabs2.getTabAt(1)!!.text!!)!!.groupValues[1].toInt()
        assertEquals(1, done)
        // zxzBusinessContractByCaptainFragment holds the in-progress list; the status-0 contract
        // must be in it and the status-2 one must not.
        val doing = TestBackend.await { again.zxzBusinessContractByCaptainFragment.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertTrue(doing.any { it.customerName == "东山煤矿" })
        assertFalse(doing.any { it.customerName == "西河电厂" })
    }
}
