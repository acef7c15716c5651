/*
 * After logging in, this test opens WaveSelectNameActivity, waits for its list to load, taps the
 * first person listed, and checks the name and user id the screen returns as its result.
 */
package com.norverex.assistant.mp.util.select_name

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The approver picker (util/select_name): the company's people by initial; a tap answers the chosen one. */
@RunWith(RobolectricTestRunner::class)
class SelectNameJobsTest {

    @Test
    fun pickingAPersonAnswersTheirNameAndId() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(WaveSelectNameActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_data)
        // The lambda gives null until the list has at least two rows, a heading and a person, so
        // the wait lasts until the data has arrived.
        TestBackend.await { list.adapter!!.itemCount.takeIf { it >= 2 } }
        // A RecyclerView binds no view holders until it has been measured and laid out, and
        // without that findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Row 0 is the initial's heading, row 1 the person.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The tap must finish the screen with RESULT_OK, and its result intent must carry the
        // chosen person's name and id under the activity's extra keys.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("管理员", shadowOf(screen).resultIntent.getStringExtra(WaveSelectNameActivity.STRING_NAME))
        assertEquals("30", shadowOf(screen).resultIntent.getStringExtra(WaveSelectNameActivity.STRING_USERID))
    }
}
