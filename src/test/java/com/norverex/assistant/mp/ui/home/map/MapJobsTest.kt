package com.norverex.assistant.mp.ui.home.map

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The address picker of the dispatch forms: the saved addresses, one picked and handed back. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {

    @Test
    fun pickerListsTheSavedAddressesAndHandsBackThePickedOne() {
        TestBackend.logIn()
        HomeRecords.submit("/blade-work/address/submit", """{"address":"30.5,114.3","addressName":"东湖装货点"}""")

        // As ActivityUtils.startSelectLocationActivity starts it from a dispatch form with no point yet.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SelectionlocationActivity::class.java).putExtra("isBusiness", "1")
            .putExtra("location", "").putExtra("address", "")
        val screen = Robolectric.buildActivity(SelectionlocationActivity::class.java, intent).setup().get()

        TestBackend.await { screen.mAdapter.data.firstOrNull()?.takeIf { it.name == "东湖装货点" } }
        val list = screen.findViewById<RecyclerView>(R.id.rv_msg)
        TestBackend.await { list.findViewHolderForAdapterPosition(0) }!!.itemView.performClick()
        screen.findViewById<TextView>(R.id.tv_submit).performClick()

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("东湖装货点", result.resultIntent.getStringExtra(SelectionlocationActivity.KEY_LOCATION_ADDRESS_STRING))
        assertEquals("30.5", result.resultIntent.getStringExtra(SelectionlocationActivity.LATITUDE))
        assertEquals("114.3", result.resultIntent.getStringExtra(SelectionlocationActivity.LONGITUDE))
    }
}
