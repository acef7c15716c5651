package com.norverex.assistant.mp.ui.home

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.datas.MonitorGPSList
import androidx.viewpager2.widget.ViewPager2
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.AssistService
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.SocketService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home tab fed by the push socket (SocketService against the backend's /websocket). */
@RunWith(RobolectricTestRunner::class)
class HomePushJobsTest {

    /** Waits as [TestBackend.await] does, letting the main looper's clock run on (delayed posts). */
    private fun <T> awaitRunning(read: () -> T?): T = TestBackend.await {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        read()
    }

    @Test
    fun pushedNoticeAndVehiclePositionShowOnTheHomeTab() {
        val vehicle = Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"京A10001","deptId":"10","deptName":"推送一队"}"""))!!.groupValues[1]
        HomeRecords.submit("/blade-gps/gpsonline/submit",
            """{"vehicleId":"$vehicle","latGd":30.5,"lngGd":120.5,"direct":"90","speed":0,"gpsStatus":1,"isOnline":"1"}""")
        val intent = TestBackend.logIn()
        MateApplication.setUserMenuNull()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val socket = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(SocketService::class.java.name, socket.component!!.className)
        // The system binds the helper service that SocketService asks for.
        val assist = Intent(RuntimeEnvironment.getApplication(), AssistService::class.java)
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(assist,
            assist.component, Robolectric.buildService(AssistService::class.java, assist).create().get().onBind(assist))
        val service = Robolectric.buildService(SocketService::class.java, socket).create().startCommand(0, 1).get()
        TestBackend.await { service.timer } // logged in with the token: heartbeats run
        TestBackend.await { main.mMonitoringTabFragment.mViewModel.mNoticeMsgData1.value } // the stored notices

        HomeRecords.submit("/blade-message/announcement/submit",
            """{"title":"车队通知","content":"明早八点集合","type":"车队公告","redirect":"车队公告","redirect2":""}""")
        val notices = main.findViewById<ViewPager2>(R.id.vp_2)
        val shown = awaitRunning {
            (notices.adapter as MonitoringTabFragment.BaseAdapterVp2?)?.datas?.firstOrNull { it.title == "车队通知" }
        }
        assertEquals("明早八点集合", shown.content)

        // The user ticks the vehicle's team (the list shows teams when there are several), or the
        // vehicle itself when its team is the only one: its marker stands at the stored position.
        val home = main.mMonitoringTabFragment
        main.findViewById<View>(R.id.stv_on_num).performClick()
        val rows = home.pop_rv_data!!
        val at = (rows.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst {
            it is MonitorGPS && it.vehicleId == vehicle || it is MonitorGPSList && it.deptName == "推送一队"
        }
        rows.scrollToPosition(at)
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 800, 1200)
        val row = rows.findViewHolderForAdapterPosition(at)!!.itemView
        (row.findViewById<View>(R.id.cb_check) ?: row.findViewById(R.id.tri_state_check_box)).performClick()
        val marker = { home.listVehicleMarkers.firstOrNull { it.snippet == vehicle } }
        awaitRunning { marker()?.takeIf { it.position.latitude == 30.5 } }

        // A new position stored by the vehicle's device is pushed and moves the marker.
        HomeRecords.submit("/blade-gps/gpsonline/submit",
            """{"vehicleId":"$vehicle","latGd":31.25,"lngGd":121.75,"direct":"90","speed":20,"gpsStatus":1,"isOnline":"1"}""")
        val moved = awaitRunning { marker()?.position?.takeIf { it.latitude == 31.25 } }
        assertEquals(121.75, moved.longitude, 0.0)
    }
}
