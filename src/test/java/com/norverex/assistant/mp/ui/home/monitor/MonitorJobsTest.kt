/*
 * Drives the monitoring screens under Robolectric against the test backend. Each test stores
 * records through HomeRecords.submit and builds the activity with the extras its caller would
 * pass. It then reads the fragments' adapters, charts and views. Loads finish after setup, so each
 * read goes through TestBackend.await with a lambda that yields null until the expected data is
 * there. A screen opened by another is built from the intent that HomeRecords.awaitStarted
 * returns, or from the shadow's next started activity. Every test logs in; the two map tests do it
 * through the intent handed to MainActivity.
 */
package com.norverex.assistant.mp.ui.home.monitor

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorMainActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorRemoveWaringActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorStatsActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorStatsDetailsActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorVideoListActivity
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorBehaviorFragment
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorMainFragment
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorRealTimeFragment
import com.norverex.assistant.mp.ui.home.monitoring.MonitorVideoActivityTest3
import android.view.View
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import com.norverex.assistant.mp.ui.home.monitor.fragments.MonitorStatsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog
import org.robolectric.shadows.ShadowLooper
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.ui.MainActivity
import java.util.concurrent.TimeUnit
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Monitoring (home tile 监控): the alarm analysis, handling an alarm from today's list, the
 * active-safety video list and a vehicle's live video.
 */
@RunWith(RobolectricTestRunner::class)
class MonitorJobsTest {

    /**
     * A getter rather than a stored value, so each use asks RuntimeEnvironment for the application
     * of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The current local time as yyyy-MM-dd HH:mm:ss, formatted again on each read. Its first ten
     * characters are today's date, so alarms stored with it fall on today, this month and this
     * year.
     */
    private val now get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /**
     * Stores one alarm for a department and returns the id the backend gives it. The vehicle
     * fields are built from dept: for 771 they are 77101, 鄂A771 and 771-1, which is why the
     * per-vehicle tests pass dept followed by 01. The id is the digits of the first "id":"…" pair
     * in the response; if none matches, find returns null and !! throws. Every alarm is stored
     * with redo 1.
     */
    private fun storeAlarm(dept: String, type: Int, name: String, begin: String = now): String =
        Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-gps/gpsalarmrecord/submit",
            """{"deptId":"$dept","deptName":"监控车队","vehicleId":"${dept}01","vehicleNo":"鄂A$dept","vehicleNum":"$dept-1",
            "alarmType":$type,"alarmTypeName":"$name","alarmMsg":"$name 报警","beginTime":"$begin","redo":1,
            "driverName":"王师傅","driverPhone":"13900000077"}"""))!!.groupValues[1]

    @Test
    fun alarmAnalysisCountsTheStoredAlarmsOfTheDepartment() {
        TestBackend.logIn()
        storeAlarm("771", 1, "超速报警")
        storeAlarm("771", 2, "疲劳驾驶")
        // Dated in 2000, this alarm falls outside today, this month and this year, so each of the
        // three counts below is 2, not 3.
        storeAlarm("771", 1, "超速报警", "2000-01-01 08:00:00")

        // As a department bar of the fleet's analysis starts it.
        val intent = Intent(app, MonitorMainActivity::class.java).putExtra("vehicleId", "").putExtra("deptId", "771")
            .putExtra("name", "监控车队").putExtra("dateType", 2)
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // loads have begun before the await below.
        val screen = Robolectric.buildActivity(MonitorMainActivity::class.java, intent).setup().get()

        // The takeIf leaves the awaited value null until the month label contains 次. The day and
        // year labels are read only after that.
        val month = TestBackend.await { screen.findViewById<TextView>(R.id.tv_month).text.toString().takeIf { it.contains("次") } }
        assertEquals("本月\n2次", month)
        assertEquals("今日\n2次", screen.findViewById<TextView>(R.id.tv_days).text.toString())
        assertEquals("本年\n2次", screen.findViewById<TextView>(R.id.tv_year).text.toString())
    }

    @Test
    fun statsTableCountsEachAlarmTypePerVehicleOfTheMonth() {
        TestBackend.logIn()
        // Two alarm parent types, 41 and 42, which the alarms below use as their types. The
        // table's column names are checked in this order.
        HomeRecords.submit("/blade-gps/gpsalarmtypeparent/submit", """{"alarmId":41,"name":"超速"}""")
        HomeRecords.submit("/blade-gps/gpsalarmtypeparent/submit", """{"alarmId":42,"name":"疲劳"}""")
        storeAlarm("774", 41, "超速")
        storeAlarm("774", 41, "超速")
        // Two alarms of type 41 and one of type 42, all for vehicle 774-1 and all dated now.
        storeAlarm("774", 42, "疲劳")

        // As the analysis screen's statistics entry starts it for a department on the month tab.
        val intent = Intent(app, MonitorStatsActivity::class.java).putExtra("vehicleId", "").putExtra("deptId", "774")
            .putExtra("level", 1).putExtra("name", "监控车队").putExtra("title", "监控车队").putExtra("dateType", 1)
            .putExtra("dateTypeNew", "2").putExtra("dateTime", "")
        val screen = Robolectric.buildActivity(MonitorStatsActivity::class.java, intent).setup().get()
        // The fragment is looked up by tag. The cast throws if the tag is absent, since null
        // cannot be cast to the non-null type, or if the fragment is of another type.
        val table = screen.supportFragmentManager.findFragmentByTag("MonitorStatsFragment") as MonitorStatsFragment

        // Waits for the first vehicle row of mAdapter1; mAdapter2, the column names, is read only
        // after that.
        val row = TestBackend.await { table.mAdapter1.data.firstOrNull() }
        assertEquals(listOf("超速", "疲劳"), table.mAdapter2.data.map { it.name })
        assertEquals("774-1", row.vehicleNum)
        // One number per column, in column order: 2 alarms of type 41 and 1 of type 42.
        assertEquals(listOf("2", "1"), row.infoList.map { it.number })

        // A vehicle's day of the table opens that day's alarms.
        val day = Intent(app, MonitorStatsDetailsActivity::class.java).putExtra("issusTime", now.substring(0, 10))
            .putExtra("deptId", "774").putExtra("vehicleId", "77401").putExtra("name", "774-1")
        val details = Robolectric.buildActivity(MonitorStatsDetailsActivity::class.java, day).setup().get()
        // The names are sorted and then reversed, so the check does not depend on the order the
        // details list returns them in. All three of the vehicle's alarms for today must be there.
        assertEquals(listOf("超速", "超速", "疲劳"), TestBackend.await { details.mAdapter.data.takeIf { it.isNotEmpty() } }.map { it.alarmName }.sorted().reversed())
    }

    @Test
    fun todaysAlarmFromTheListIsHandledAndItsHandlingStored() {
        TestBackend.logIn()
        // The stored alarm's id, used to find its row in today's list and to read the record back
        // after handling.
        val id = storeAlarm("772", 3, "停车超时")

        // The fleet's analysis on the 今日 tab: the chart, then today's alarms under it.
        val intent = Intent(app, MonitorMainActivity::class.java).putExtra("vehicleId", "").putExtra("deptId", "")
            .putExtra("name", "").putExtra("dateType", 1)
        val main = Robolectric.buildActivity(MonitorMainActivity::class.java, intent).setup().get()
        val analysis = main.supportFragmentManager.findFragmentByTag("MonitorMainFragment") as MonitorMainFragment
        val list = analysis.mAdapter
        // indexOfFirst gives -1 while the alarm is not listed; takeIf turns that into null, so the
        // await goes on until the alarm appears.
        val position = TestBackend.await { list.data.indexOfFirst { it.id == id }.takeIf { it >= 0 } }
        assertTrue(analysis.barchart.data.dataSetCount > 0)
        assertEquals("视频监控", TestBackend.await { analysis.textview_gps_video.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("停车超时 报警", list.data[position].alarmMsg)
        // Calls the adapter's click listener directly, with a null view, which starts the handling
        // screen.
        list.onItemClickListener.onItemClick(list, null, position)

        // awaitStarted yields the intent the click started, so the handling screen gets the extras
        // the list passed.
        val screen = Robolectric.buildActivity(MonitorRemoveWaringActivity::class.java,
            HomeRecords.awaitStarted(MonitorRemoveWaringActivity::class.java)).setup().get()
        TestBackend.await { screen.findViewById<TextView>(R.id.tv_bjxm).text.toString().takeIf { it == "停车超时" } }
        // The month count is 1, the single 停车超时 alarm stored above.
        assertEquals("本月已产生 1次 停车超时情况请注意。", screen.findViewById<CheckBox>(R.id.cb_benyue).text.toString())

        // The ticked box's own text is what the stored processContent must equal afterwards.
        screen.findViewById<CheckBox>(R.id.cb_guifan).performClick()
        screen.findViewById<EditText>(R.id.et_remark).setText("已提醒司机")
        screen.findViewById<LinearLayout>(R.id.linearLayout_submit).performClick()

        // The record is read only once the screen is finishing after the submit.
        TestBackend.await { screen.isFinishing.takeIf { it } }
        val stored = HomeRecords.read("/blade-gps/gpsalarmrecord/list?id=$id")
        assertTrue(stored, stored.contains("\"processContent\":\"${screen.findViewById<CheckBox>(R.id.cb_guifan).text}\""))
        // The first argument of assertTrue is the failure message, so a failure prints the whole
        // stored record. redo has gone from the 1 that storeAlarm stores to 0.
        assertTrue(stored, stored.contains("\"remark\":\"已提醒司机\"") && stored.contains("\"redo\":0"))
    }

    @Test
    fun videoListShowsTheStoredActiveSafetyAlarms() {
        TestBackend.logIn()
        // One active-safety record for 鄂A773, finished now.
        HomeRecords.submit("/blade-gps/gpsActiveSafety/submit", """{"vehicleId":"77301","vehicleNo":"鄂A773",
            "vehicleNum":"773-1","statusName":"分神驾驶","finishTime":"$now"}""")

        // As the analysis screen's 视频监控 entry starts it: the behaviour alarms tab.
        val screen = Robolectric.buildActivity(MonitorVideoListActivity::class.java,
            Intent(app, MonitorVideoListActivity::class.java)).setup().get()
        val tab = screen.supportFragmentManager.findFragmentByTag("MonitorBehaviorFragment") as MonitorBehaviorFragment

        // The adapter's items are nullable, hence it?.; the await waits for the first item of
        // 鄂A773.
        val shown = TestBackend.await { tab.mAdapter.data.firstOrNull { it?.vehicleNo == "鄂A773" } }
        assertEquals("分神驾驶", shown!!.statusName)
    }

    @Test
    fun aVehiclesLiveVideoPlaysTheStreamOfTheChosenChannel() {
        TestBackend.logIn()
        // camerasChannel 1,2 gives two channel tiles, and streamUrl is the address the player is
        // expected to receive.
        HomeRecords.submit("/blade-gps/gpsvehicle/submit", """{"vehicleId":"77601","vehicleNo":"鄂A776","vehicleNum":"776-1",
            "terminalId":"T776","gpsSupplier":"2","camerasChannel":"1,2","streamUrl":"http://127.0.0.1/live/T776.flv"}""")

        // As the map's 实时监控 of a vehicle starts it: the live tab, one tile per channel.
        val list = Robolectric.buildActivity(MonitorVideoListActivity::class.java, Intent(app, MonitorVideoListActivity::class.java)
            .putExtra("vehicleId", "77601").putExtra("vehicleNo", "鄂A776").putExtra("vehicleNum", "776-1")
            .putExtra("type", "monitor")).setup().get()
        val live = list.supportFragmentManager.findFragmentByTag("MonitorRealTimeFragment") as MonitorRealTimeFragment
        assertEquals(listOf("1", "2"), TestBackend.await { live.mMyAdapter.data.takeIf { it.isNotEmpty() } }.map { it.mChannelId })
        val tiles = live.requireView().findViewById<RecyclerView>(R.id.rv_data)
        // A RecyclerView creates its child views only during layout. It is therefore measured at
        // an exact 1080 px width and unbounded height, then laid out at the height it measured;
        // without this, getChildAt returns null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        tiles.layout(0, 0, 1080, tiles.measuredHeight)
        // Child 1 is the second tile, channel 2, and the click on its iv_qp starts the player
        // screen.
        tiles.getChildAt(1).findViewById<View>(R.id.iv_qp).performClick()

        val player = Robolectric.buildActivity(MonitorVideoActivityTest3::class.java,
            HomeRecords.awaitStarted(MonitorVideoActivityTest3::class.java)).setup().get()
        val video = player.exoPlayerManager.videoPlayerView.videoView
        // The shadow VideoView records the URI it was given. It is awaited because the player sets
        // the URI after the activity is built.
        assertEquals("http://127.0.0.1/live/T776.flv", TestBackend.await { shadowOf(video).videoURIString })
    }
    @Test
    fun theLiveTabShowsTheChannelsOfTheChosenDriverAndThenOfTheChosenVehicle() {
        TestBackend.logIn()
        // Vehicle 77701 has driver 77709 and channels 1 and 3. Vehicle 77801 below has no driver
        // and the one channel 2.
        HomeRecords.submit("/blade-gps/gpsvehicle/submit", """{"vehicleId":"77701","vehicleNo":"鄂A777","vehicleNum":"777-1",
            "driverId":"77709","terminalId":"T777","gpsSupplier":"2","camerasChannel":"1,3","streamUrl":"http://127.0.0.1/live/T777.flv"}""")
        HomeRecords.submit("/blade-gps/gpsvehicle/submit", """{"vehicleId":"77801","vehicleNo":"鄂A778","vehicleNum":"778-1",
            "terminalId":"T778","gpsSupplier":"6","camerasChannel":"2","streamUrl":"http://127.0.0.1/live/T778.flv"}""")

        // The 视频监控 screen's live tab, a driver then a vehicle handed back by the pickers.
        val screen = Robolectric.buildActivity(MonitorVideoListActivity::class.java,
            Intent(app, MonitorVideoListActivity::class.java)).setup().get()
        // Switches to the live tab. The fragment exists only after the click, so the await casts
        // it nullably until it is found.
        screen.findViewById<View>(R.id.rb_ssjk).performClick()
        val live = TestBackend.await { screen.supportFragmentManager.findFragmentByTag("MonitorRealTimeFragment") as MonitorRealTimeFragment? }
        live.requireView().findViewById<View>(R.id.tv_select_driver).performClick()
        // Hands the picker's answer straight back as the result for the intent the driver button
        // started for result, without running the picker.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("string_user_id", "77709").putExtra("string_name", "王师傅"))
        // The driver's vehicle 77701 gives channels 1 and 3.
        assertEquals(listOf("1", "3"), TestBackend.await { live.mMyAdapter.data.takeIf { it.isNotEmpty() } }.map { it.mChannelId })

        live.requireView().findViewById<View>(R.id.tv_select_vehicle).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("string_vehicle_id_id", "77801").putExtra("gpsSupplier", "6")
                .putExtra("string_name", "鄂A778").putExtra("vehicle_num", "778-1"))
        // The driver's tiles stay until the reload, so the await waits for the first tile to be
        // channel 2 of 77801.
        val tiles = TestBackend.await { live.mMyAdapter.data.takeIf { it.firstOrNull()?.mChannelId == "2" } }
        assertEquals(listOf("http://127.0.0.1/live/T778.flv"), tiles.map { it.url })
    }

    @Test
    fun aVehiclesMapWindowShowsThePlaceOfItsPosition() {
        // The vehicle is stored through blade-desk. Its generated id is reused as the GPS vehicle
        // id, and below as the marker snippet the test looks for.
        val vehicle = Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"鄂A779","vehicleNum":"779-1"}"""))!!.groupValues[1]
        HomeRecords.submit("/blade-gps/gpsonline/submit", """{"vehicleId":"$vehicle","latGd":41.25,"lngGd":95.5,"direct":"90","speed":0,"gpsStatus":1,"isOnline":"1"}""")
        // A second position record, under another vehicle id, lies 0.0001 degrees from the first
        // in both coordinates. It carries the place text the window is expected to show.
        HomeRecords.submit("/blade-gps/gpsonline/submit", """{"vehicleId":"77902","latGd":41.2501,"lngGd":95.5001,"info":"敦煌市七里镇"}""")
        // Lists the vehicle under addVehicles, with nothing under delVehicles.
        HomeRecords.submit("/blade-gps/gpsonline/syncChoice", """{"addVehicles":"$vehicle","delVehicles":""}""")

        // The home tab's map: the vehicle's marker tapped, its window drawn by the map.
        MateApplication.setUserMenuNull()
        // logIn() returns the intent MainActivity is built with.
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.logIn()).setup().get()
        val home = main.mMonitoringTabFragment
        // Each poll first idles the main looper for 100 ms so that posted map work runs. It then
        // looks for the marker whose snippet is the vehicle id.
        val marker = TestBackend.await {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            home.listVehicleMarkers.firstOrNull { it.snippet == vehicle }
        }
        home.markerClickListener.onMarkerClick(marker)
        UtilsKotlin.dismissProgressDialog() // none left over from an earlier test
        // getInfoWindow builds the marker's window view. Its place text arrives later, hence the
        // await on it.
        val window = home.mInfoWinAdapter!!.getInfoWindow(marker)!!
        val place = window.findViewById<TextView>(R.id.tv_wz)
        assertEquals("敦煌市七里镇", TestBackend.await { place.text.toString().takeIf { it.isNotEmpty() } })
        // Idles one more second so the place lookup can finish before the check that no progress
        // dialog is still showing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<CustomProgressDialog>().none { it.isShowing }) // the lookup's spinner
        // The title is vehicleNum and vehicleNo joined by a space.
        assertEquals("779-1 鄂A779", window.findViewById<TextView>(R.id.tv_vehicle_no).text.toString())
    }

    @Test
    fun aVehiclesAnalysisChartsItsOneAlarmTypeAmongTheFiveBars() {
        TestBackend.logIn()
        // Alarm type 1 for department 775, and so for its vehicle 77501.
        storeAlarm("775", 1, "超速报警")

        // As a vehicle bar of its department's analysis starts it (month).
        val intent = Intent(app, MonitorMainActivity::class.java).putExtra("vehicleId", "77501").putExtra("deptId", "775")
            .putExtra("name", "775-1").putExtra("dateType", 2)
        val screen = Robolectric.buildActivity(MonitorMainActivity::class.java, intent).setup().get()
        val analysis = screen.supportFragmentManager.findFragmentByTag("MonitorMainFragment") as MonitorMainFragment
        // Flattens the y values of every entry of every data set, in order. data and dataSets stay
        // null until the chart is filled, which keeps the await going.
        val bars = TestBackend.await { analysis.barchart.data?.dataSets?.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } } }
        // Five bars: the first holds the one stored alarm and the other four are 0.
        assertEquals(listOf(1f, 0f, 0f, 0f, 0f), bars)
    }

    @Test
    fun aFenceWithWholeNumberCornersIsDrawnOnTheHomeMap() {
        // The corners are given as whole-number [longitude, latitude] pairs. [95,41], for example,
        // becomes latitude 41.0 and longitude 95.0, as the assertion below expects.
        HomeRecords.submit("/blade-gps/gpsalarmgroup/submit", """{"fenceType":1,"areaType":0,"status":"1","remark":"整数围栏",
            "electronicFence":"[[95,41],[96,41],[96,42]]"}""")

        // The home tab's map, with the tenant's fences.
        MateApplication.setUserMenuNull()
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.logIn()).setup().get()
        val home = main.mMonitoringTabFragment
        val corners = TestBackend.await {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Idles the looper for 100 ms on each poll until the fence with this remark is loaded,
            // then takes its corners.
            home.listMonitorFenceBean.firstOrNull { it.remark == "整数围栏" }?.latLngs
        }
        assertEquals(listOf(41.0 to 95.0, 41.0 to 96.0, 42.0 to 96.0), corners.map { it.latitude to it.longitude })
    }
}
