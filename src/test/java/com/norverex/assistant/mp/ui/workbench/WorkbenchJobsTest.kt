/*
 * Drives the workbench tab and the screens its cells open, under Robolectric against TestBackend.
 * It covers opening a cell by its label, the monitor report's tab-driven fragment, the schedule
 * calendar and list, and attendance sign-in by device position. Cells and days are reached as a
 * finger would reach them: tap climbs from a label to the clickable view that holds it, and tapDay
 * sends touch events at a computed point on the calendar's month view. Schedules are added through
 * the real form before the schedule screen is built. Sign-in tests first store a sign setting and
 * a fake GPS fix, then build the screen that reads both.
 */
package com.norverex.assistant.mp.ui.workbench

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.ittianyu.bottomnavigationex.BottomNavigationViewEx
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorStatsActivity
import com.norverex.assistant.mp.ui.my.schedule.AddScheduleActivity
import com.norverex.assistant.mp.ui.my.schedule.ScheduleActivity
import com.norverex.assistant.mp.ui.my.sign_in.SignInActivityNew
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverAdminListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * The workbench (工作台): its cells taken by their label, and the cells' screens 监控报表, 日程安排
 * and 考勤签到.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps a view as a finger does: the nearest clickable view holding it takes the tap. */
    private fun View.tap() = generateSequence(this) { it.parent as? View }.first { it.isClickable }.performClick()

    /**
     * Searches depth first from this view for the first TextView showing exactly text; it answers
     * null when none does.
     */
    private fun View.withText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        // Returns as soon as a child's subtree yields a match, so earlier children win.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    @Test
    fun tappingACellsLabelOpensItsScreen() {
        val login = TestBackend.logIn()
        // Clears the cached menu so the main screen loads it anew and the wait below sees fresh
        // cells.
        MateApplication.setUserMenuNull()
        val main = Robolectric.buildActivity(MainActivity::class.java, login).setup().get()
        // The menu must be filled before the workbench tab is opened.
        TestBackend.await { MateApplication.userMenu.menuBean.takeIf { it.isNotEmpty() } }
        main.findViewById<BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_group
        // Three 100 ms looper runs let the tab's fragment lay out its cells.
        repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // The label itself may not be clickable; tap hands the click to the nearest clickable
        // ancestor, and first throws if there is none.
        main.findViewById<View>(R.id.container_fragment).withText("司机管理")!!.tap()
        assertEquals(DriverAdminListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun monitorReportOpensWithNoPeriodChosenUntilATabIsTapped() {
        TestBackend.logIn()
        // As the 监控报表 cell opens it: no dateTypeNew.
        val intent = Intent(app, MonitorStatsActivity::class.java).putExtra("id", "").putExtra("level", 1)
            .putExtra("title", "").putExtra("name", "监控统计").putExtra("dateType", 2).putExtra("times", "")
        val screen = Robolectric.buildActivity(MonitorStatsActivity::class.java, intent).setup().get()
        val tabs = screen.findViewById<CommonTabLayout>(R.id.commontablayout_top)
        // Without dateTypeNew, the first tab is current and no stats fragment has been added yet.
        assertEquals(0, tabs.currentTab)
        assertNull(screen.supportFragmentManager.findFragmentByTag("MonitorStatsFragment"))
        // Tapping the second tab's title leads to the fragment; idling runs the pending work
        // before the check.
        tabs.getTitleView(1).tap()
        ShadowLooper.idleMainLooper()
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("MonitorStatsFragment"))
    }

    private fun addSchedule(content: String, begin: LocalDate, end: LocalDate) {
        val form = Robolectric.buildActivity(AddScheduleActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.et_nr).setText(content)
        // As the date pickers leave them.
        form.findViewById<TextView>(R.id.et_ks).text = "$begin"
        form.findViewById<TextView>(R.id.et_js).text = "$end"
        form.findViewById<View>(R.id.rb_fou).performClick()
        form.findViewById<View>(R.id.tv_submit).performClick()
        // await polls until the form is finishing, which marks the submission as done.
        TestBackend.await { form.isFinishing.takeIf { it } }
    }

    @Test
    fun scheduledItemsShowOnEachDayTheySpan() {
        TestBackend.logIn()
        val today = LocalDate.now()
        addSchedule("安全例会r15", today, today)
        // This item spans today and tomorrow, so it must show on both days.
        addSchedule("车辆年审r15", today, today.plusDays(1))
        val screen = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        // Waits until today's list holds the spanning item; the one-day item must then be there
        // too.
        val shown = TestBackend.await { screen.mAdapter.data.map { it["content"] }.takeIf { "车辆年审r15" in it } }
        assertTrue(shown.toString(), "安全例会r15" in shown)
        // map is keyed by the day's text. Tomorrow's entries, narrowed to this test's r15 suffix,
        // hold only the spanning item, because the one-day item ends today.
        assertEquals(listOf("车辆年审r15"), screen.map["${today.plusDays(1)}"]!!.map { it["content"] }.filter { it!!.endsWith("r15") })
    }

    /** The sign-in screen as the 考勤签到 cell opens it, the device at the given point. */
    private fun signIn(latitude: Double, longitude: Double): SignInActivityNew {
        TestBackend.logIn()
        // Every weekday is listed, so the setting applies whatever day the test runs.
        val week = listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六").joinToString(",") { """{"signWeek":"$it"}""" }
        // Stores a setting centred at 38.0400, 114.5100 with effectiveRange 300 and the address
        // 公司大门.
        HomeRecords.submit("/blade-salary/chinartnSignSetting/submit", """{"classesName":"白班","signFree":1,"signInTimes":2,
            "timeInterval":0,"latitude":"38.0400","longitude":"114.5100","effectiveRange":300,"signAddress":"公司大门",
            "chinartnSignSettingWeek":[$week]}""")
        // Grants location, storage and camera permissions up front.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // Enables GPS and sets the fix as its last known location, so a location query gets
            // this position.
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        return Robolectric.buildActivity(SignInActivityNew::class.java).setup().get()
    }

    @Test
    fun aSignInsideTheRangeIsStoredAndShownAsSigned() {
        // About 0.0005° north and 0.0002° east of the set point, which is a few tens of metres
        // away.
        val screen = signIn(38.0405, 114.5102)
        val button = screen.findViewById<TextView>(R.id.textview_sign_in)
        // The device reports its position every second.
        TestBackend.await {
            // Each poll first runs one second of looper time, so the periodic location updates
            // fire.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Ready once a location has arrived and the button is enabled with its plain 签到 label.
            button.takeIf { screen.mAMapLocation != null && it.isEnabled && it.text.toString() == "签到" }
        }
        button.performClick()
        TestBackend.await { ShadowToast.showedToast("操作成功").takeIf { it } }
        // Reads today's sign records back from the backend.
        val signs = HomeRecords.read("/blade-salary/chinartnSignRecord/querySignDay?signTimeIndex=${LocalDate.now()}")
        // The record must name the set address and carry signResult 1.
        assertTrue(signs, signs.contains("\"signAddress\":\"公司大门\"") && signs.contains("\"signResult\":1"))
    }

    @Test
    fun outsideTheRangeTheSignIsRefused() {
        // About 0.06° north and 0.09° east of the set point, roughly ten kilometres away.
        val screen = signIn(38.1000, 114.6000)
        val button = screen.findViewById<TextView>(R.id.textview_sign_in)
        TestBackend.await {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Waits for the out-of-range label, which is shown on two lines.
            button.text.toString().takeIf { screen.mAMapLocation != null && it == "不在考勤\n地址范围" }
        }
        // Out of range, the button cannot be pressed.
        assertFalse(button.isEnabled)
    }

    /** Taps [day] (of the month shown) on [screen]'s calendar as a finger does. */
    private fun tapDay(screen: ScheduleActivity, day: LocalDate) {
        // Finds the first visible MonthView under a view, depth first.
        fun View.monthView(): View? = if (this is com.haibin.calendarview.MonthView && visibility == View.VISIBLE) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).monthView() } }
        // Waits until the month view is laid out, since its width sets the tap point.
        val month = TestBackend.await { screen.mCalendarView.monthView()?.takeIf { it.width > 0 } }
        // Weeks start on Sunday; each day is a cell of a seventh of the width and 56 dp high.
        val index = day.withDayOfMonth(1).dayOfWeek.value % 7 + day.dayOfMonth - 1
        // 56 dp converted to pixels.
        val cell = 56 * month.resources.displayMetrics.density
        // Cell 13 is column 13 % 7 = 6, so x is six column widths plus half a column; month.width
        // / 7 is integer division.
        val x = (index % 7) * (month.width / 7) + month.width / 14f
        // Cell 13 is row 13 / 7 = 1, which puts y at one and a half cell heights.
        val y = (index / 7) * cell + cell / 2
        val time = SystemClock.uptimeMillis()
        // A down then an up at the same point and time reads as a tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            month.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun tappingTheEleventhOrTwelfthListsItsSchedule() {
        TestBackend.logIn()
        val today = LocalDate.now()
        // The 11th, or the 12th when today is the 11th, so the tapped day is never today and stays
        // in the month shown.
        val day = today.withDayOfMonth(if (today.dayOfMonth == 11) 12 else 11)
        addSchedule("车队例会r33", day, day)
        val screen = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        // Waits until the fetched schedule has the day before tapping it.
        TestBackend.await { screen.map.takeIf { "$day" in it } }
        tapDay(screen, day)
        TestBackend.await { screen.mAdapter.data.map { it["content"] }.takeIf { "车队例会r33" in it } }
    }

    @Test
    fun outsideTheRangeAShiftSignIsRefused() {
        signIn(38.1000, 114.6000)
        // The setting turns to one shift, its window around now.
        val week = listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六").joinToString(",") { """{"signWeek":"$it"}""" }
        // Replaces the setting with signFree 2 and one time slot at the current clock time, with
        // inAdvance and signDelay of 120 each; the device stays out of range.
        HomeRecords.submit("/blade-salary/chinartnSignSetting/submit", """{"classesName":"早班","signFree":2,"stepDay":0,
            "latitude":"38.0400","longitude":"114.5100","effectiveRange":300,"signAddress":"公司大门","chinartnSignSettingWeek":[$week],
            "chinartnSignSettingTime":[{"signNum":9,"signType":1,"signTime":"${java.text.SimpleDateFormat("HH:mm:ss").format(java.util.Date())}","inAdvance":120,"signDelay":120}]}""")
        // A new screen is built to read the new setting.
        val screen = Robolectric.buildActivity(SignInActivityNew::class.java).setup().get()
        val button = screen.findViewById<TextView>(R.id.textview_sign_in)
        TestBackend.await {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Checking signSetData makes sure the label comes from the shift setting, not the
            // earlier one.
            button.text.toString().takeIf { screen.mAMapLocation != null && screen.signSetData?.signFree == 2 && it == "不在考勤\n地址范围" }
        }
        assertFalse(button.isEnabled)
    }

    @Test
    fun aPickedDayStaysListedWhenTheScreenComesBack() {
        TestBackend.logIn()
        val today = LocalDate.now()
        // The 2nd, or the 4th when today is the 2nd, so the picked day differs from today.
        val day = today.withDayOfMonth(if (today.dayOfMonth == 2) 4 else 2)
        addSchedule("轮胎检查r34", day, day)
        val controller = Robolectric.buildActivity(ScheduleActivity::class.java).setup()
        val screen = controller.get()
        TestBackend.await { screen.map.takeIf { "$day" in it } }
        tapDay(screen, day)
        TestBackend.await { screen.mAdapter.data.map { it["content"] }.takeIf { "轮胎检查r34" in it } }
        // Back from another screen the schedule is fetched again.
        val before = screen.map
        controller.pause().resume()
        // A new map object means the schedule was fetched again on resume.
        TestBackend.await { screen.map.takeIf { it !== before } }
        // The picked day's item is still listed after the refetch.
        assertTrue("轮胎检查r34" in screen.mAdapter.data.map { it["content"] })
    }
}
