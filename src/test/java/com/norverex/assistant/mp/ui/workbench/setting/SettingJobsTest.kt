/*
 * Exercises the settings screens. Each case enters values, saves them, and then reads them back,
 * either from a freshly built screen or from the backend list through WorkbenchRecords.list. The
 * saving screens close themselves, so isFinishing signals that a save finished. The inspection
 * form signals with a 修改成功 toast instead, and the salary dialog by the team total changing. Where
 * a stored value is preset, the screen's first load is awaited before any field is typed, so that
 * load cannot overwrite the entry.
 */
package com.norverex.assistant.mp.ui.workbench.setting

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.setting.inspect.InspectSettingFragment
import com.norverex.assistant.mp.ui.workbench.setting.inspect.InspectSettingTimeFragment
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelFrequencyActivity
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelInsertFrequencyActivity
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelStatsWayActivity
import com.norverex.assistant.mp.ui.workbench.setting.inspect.VehicleInspectInsertActivity
import com.norverex.assistant.mp.ui.workbench.setting.salarylist.FinishRuturnActivity
import com.norverex.assistant.mp.ui.workbench.setting.salarylist.SalaryListActivity
import com.norverex.assistant.mp.ui.workbench.setting.workdays.WorkDaysSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Settings (workbench/setting): attendance days, fuel shifts, the fuel statistics way,
 * the inspection times, the base salaries and the carry-over day.
 */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {

    @Test
    fun savedAttendanceDaysAreShownWhenTheScreenOpensAgain() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(WorkDaysSettingActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_days).setText("22")
        // The save closes the screen, and the 提交成功 toast is checked after that.
        screen.findViewById<TextView>(R.id.tv_save).performClick()
        TestBackend.await { screen.isFinishing.takeIf { it } }
        assertTrue(ShadowToast.showedToast("提交成功"))

        // A new screen instance can only show 22 by loading it back from the backend.
        val again = Robolectric.buildActivity(WorkDaysSettingActivity::class.java).setup().get()
        val days = TestBackend.await { again.findViewById<EditText>(R.id.et_days).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("22", days)
    }

    @Test
    fun moreThan31AttendanceDaysAreRefused() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(WorkDaysSettingActivity::class.java).setup().get()
        // 32 is one above the allowed 31.
        screen.findViewById<EditText>(R.id.et_days).setText("32")
        screen.findViewById<TextView>(R.id.tv_save).performClick()
        // Runs the pending main-thread work so that the toast can be read.
        ShadowLooper.idleMainLooper()
        assertEquals("请输入小于或等于31的数", ShadowToast.getTextOfLatestToast())
        // The refused screen remains open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun fuelStatisticsWayIsChangedOnTheBackend() {
        TestBackend.logIn()
        // Stores rule 0 first, so the case starts from a known choice whatever earlier cases
        // saved.
        WorkbenchRecords.submit("/blade-parts/fuelstatway/submit", """{"rule":0}""")
        val screen = Robolectric.buildActivity(FuelStatsWayActivity::class.java).setup().get()
        // With rule 0 stored, checkbox1 must show as checked before checkbox2 is clicked.
        TestBackend.await { screen.findViewById<RadioButton>(R.id.checkbox1).isChecked.takeIf { it } }
        screen.findViewById<RadioButton>(R.id.checkbox2).performClick()
        screen.findViewById<TextView>(R.id.tv_save).performClick()
        TestBackend.await { screen.isFinishing.takeIf { it } }

        val again = Robolectric.buildActivity(FuelStatsWayActivity::class.java).setup().get()
        // A second screen reads the choice back, and checkbox2 being checked shows that the change
        // reached the backend.
        assertTrue(TestBackend.await { again.findViewById<RadioButton>(R.id.checkbox2).isChecked.takeIf { it } })
    }

    @Test
    fun anAddedFuelShiftShowsInTheShiftList() {
        TestBackend.logIn()
        // Opened with id "0", as both shift cases do to add a shift.
        val add = Robolectric.buildActivity(FuelInsertFrequencyActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FuelInsertFrequencyActivity::class.java).putExtra("id", "0")).setup().get()
        add.findViewById<EditText>(R.id.et_bcmc).setText("白班")
        // The two time pickers leave the chosen time as the text.
        add.findViewById<TextView>(R.id.tv_kssj).text = "08:00"
        add.findViewById<TextView>(R.id.tv_jssj).text = "20:00"
        // Saving closes the screen, and the list below is built only after that.
        add.findViewById<TextView>(R.id.tv_save).performClick()
        TestBackend.await { add.isFinishing.takeIf { it } }

        val list = Robolectric.buildActivity(FuelFrequencyActivity::class.java).setup().get()
        val shown = TestBackend.await { list.mAdapter.data.takeIf { it.isNotEmpty() } }
        // Only the first row is compared, so the new shift is expected at the head of the list.
        assertEquals("白班", shown[0].name)
        assertEquals("08:00", shown[0].startTime)
    }

    @Test
    fun inspectionTimesAreSavedOnTheBackend() {
        TestBackend.logIn()
        // Presets timeInterval 60 so that the form's load can be recognised by et_1 showing it.
        WorkbenchRecords.submit("/blade-desk/inspectsetting/submit", """{"type":"0","timeInterval":"60","projectList":[]}""")
        val screen = Robolectric.buildActivity(VehicleInspectInsertActivity::class.java).setup().get()
        // requireView throws unless the first fragment has its view, which setup() has created.
        val form = screen.listFra[0].requireView()
        // Typing before this load lands could let the loaded 60 replace the 120 typed next.
        TestBackend.await { form.findViewById<EditText>(R.id.et_1).text.toString().takeIf { it == "60" } }
        listOf(R.id.et_1 to "120", R.id.et_2 to "30", R.id.et_3 to "30", R.id.et_4 to "60", R.id.et_5 to "90")
            .forEach { (field, value) -> form.findViewById<EditText>(field).setText(value) }
        form.findViewById<TextView>(R.id.tv_save).performClick()

        TestBackend.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "修改成功" } }
        // et_1's 120 comes back from the backend as timeInterval, stored as a string.
        assertTrue(WorkbenchRecords.list("/blade-desk/inspectsetting/list").contains("\"timeInterval\":\"120\""))
    }

    @Test
    fun aBaseSalaryEnteredForAPersonCountsInTheirTeamsTotal() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(SalaryListActivity::class.java).setup().get()
        val teams = TestBackend.await { screen.mAdapter.data.takeIf { it.isNotEmpty() } }
        // The first team's first person is 管理员, and the dialog below is for that person.
        assertEquals("管理员", teams[0].data[0].userName)
        // What the row's edit icon opens: the salary dialog of that person.
        screen.SalaryInsertDialog(teams[0].data[0], screen)
        // getLatestDialog returns the dialog just created.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_jbgz).setText("5000")
        dialog.findViewById<TextView>(R.id.tv_sure).performClick()

        // The team amount stays at 0 until the save is reloaded; the wait ends at the first
        // positive total.
        val team = TestBackend.await { screen.mAdapter.data.firstOrNull()?.takeIf { it.amount > 0 } }
        // The team total equals the single 5000 entered, so no other member adds to it here.
        assertEquals(5000.0, team.amount, 0.001)
        assertEquals(5000.0, team.data[0].salary, 0.001)
    }

    @Test
    fun carryOverOnTheMonthsLastDayIsStored() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(FinishRuturnActivity::class.java).setup().get()
        // Ticking the box is what gets isLastDay stored as "1".
        screen.findViewById<CheckBox>(R.id.check_box).isChecked = true
        screen.findViewById<TextView>(R.id.tv_save).performClick()
        TestBackend.await { screen.isFinishing.takeIf { it } }
        // showedToast looks through every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("成功"))
        assertTrue(WorkbenchRecords.list("/blade-desk/finishsetting/list").contains("\"isLastDay\":\"1\""))
    }

    @Test
    fun eachAddedFuelShiftIsKept() {
        TestBackend.logIn()
        // Each shift gets its own add screen, and each save is awaited before the next screen
        // opens, so the two submits do not overlap.
        for (name in listOf("早班A", "晚班A")) {
            val add = Robolectric.buildActivity(FuelInsertFrequencyActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), FuelInsertFrequencyActivity::class.java).putExtra("id", "0")).setup().get()
            add.findViewById<EditText>(R.id.et_bcmc).setText(name)
            add.findViewById<TextView>(R.id.tv_kssj).text = "08:00"
            add.findViewById<TextView>(R.id.tv_jssj).text = "20:00"
            add.findViewById<TextView>(R.id.tv_save).performClick()
            TestBackend.await { add.isFinishing.takeIf { it } }
        }
        val list = Robolectric.buildActivity(FuelFrequencyActivity::class.java).setup().get()
        // The wait ends once the later shift shows, and the earlier one must still be among the
        // names at that point.
        val names = TestBackend.await { list.mAdapter.data.map { it.name }.takeIf { "晚班A" in it } }
        assertTrue(names.toString(), "早班A" in names)
    }

    @Test
    fun bothInspectionSettingTabsShowTheCheckItemsBeforeAnySettingIsSaved() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(VehicleInspectInsertActivity::class.java).setup().get()
        // The first tab's fragment must be an InspectSettingFragment; the cast fails otherwise.
        val byDispatch = screen.listFra[0] as InspectSettingFragment
        val items = TestBackend.await { byDispatch.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // Before any setting is saved, every item on the first tab has inspectType 1, and 轮胎 is
        // among them.
        assertTrue(items.all { it.inspectType == 1 } && items.any { it.name == "轮胎" })

        val atTimes = screen.listFra[1] as InspectSettingTimeFragment
        // The second tab's fragment is marked visible, as a tab switch would do; its list is
        // awaited only after this.
        atTimes.userVisibleHint = true
        val timed = TestBackend.await { atTimes.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // The second tab's items include 灯光.
        assertTrue(timed.any { it.name == "灯光" })
    }
}
