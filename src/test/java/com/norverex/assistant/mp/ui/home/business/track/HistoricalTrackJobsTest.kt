/*
 * Checks that the track screen's distance figure follows the chosen period. Three positions of one
 * vehicle are stored through the backend, and the activity is built for that vehicle. The figure
 * shown first, and the one shown after tapping the five-day button, are each compared with the
 * spread of totalDis inside that window.
 */
package com.norverex.assistant.mp.ui.home.business.track

import android.content.Intent
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.task.HistoricalTrackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date

/** Track playback of a vehicle (map info window 回放轨迹): the stored positions of the chosen days. */
@RunWith(RobolectricTestRunner::class)
class HistoricalTrackJobsTest {

    /**
     * Stores one GPS record hoursAgo hours before now, with gpstime equal to recvtime. hoursAgo is
     * appended to the latitude's digits, so each point differs: 72 gives 30.572 and 1 gives 30.51.
     */
    private fun position(hoursAgo: Int, km: Double) {
        val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - hoursAgo * 3600_000L))
        HomeRecords.submit("/blade-gps/gpsonline/submit", """{"vehicleId":"88801","gpstime":"$at","recvtime":"$at",
            "lat_xz":30.5${hoursAgo},"lng_xz":114.3,"speed":"60","direct":"90","totalDis":$km}""")
    }

    @Test
    fun trackCoversThePositionsOfTheChosenDays() {
        TestBackend.logIn()
        // Only this point lies outside the last 24 hours. Within 24 hours the km run from 100 to
        // 112, so 12 is expected; within 5 days they run from 50 to 112, so 62 is expected.
        position(72, 50.0)
        position(2, 100.0)
        position(1, 112.0)

        val intent = Intent(RuntimeEnvironment.getApplication(), HistoricalTrackActivity::class.java)
            .putExtra("vehicleId", "88801").putExtra("vehicleNo", "鄂A888").putExtra("vehicleNum", "888-1")
        // setup() runs the activity through create, start and resume, so the first track request
        // is already made when the view is looked up.
        val screen = Robolectric.buildActivity(HistoricalTrackActivity::class.java, intent).setup().get()
        val km = screen.findViewById<TextView>(R.id.tv_gls)

        // The last 24 hours at first, then the last 5 days.
        assertEquals("时间段行驶公里数: 12KM", TestBackend.await { km.text.toString().takeIf { it.endsWith("KM") } })
        screen.findViewById<TextView>(R.id.rb5).performClick()
        // The wait looks for "62" rather than the "KM" suffix, because the earlier 12KM text also
        // ends in KM and would pass before the reload.
        assertEquals("时间段行驶公里数: 62KM", TestBackend.await { km.text.toString().takeIf { it.contains("62") } })
    }
}
