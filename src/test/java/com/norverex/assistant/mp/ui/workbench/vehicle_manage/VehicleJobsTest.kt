/*
 * Robolectric tests that drive the vehicle screens against a test backend. Records are stored
 * through WorkbenchRecords.submit, screens are built with Robolectric.buildActivity, and
 * TestBackend.await polls a lambda until the asynchronous loads have filled the adapters or views,
 * and only then do the assertions run. Every test starts with TestBackend.logIn. The private
 * helpers are shared steps. team reads the administrator's group for deptId "10", vehicleForm
 * opens the add screen once its type list exists, addVehicle walks both pages of that screen, and
 * uploadFrontPage goes from the action bar through a picture pick to the recognition toast. Counts
 * are compared with a reading taken before each test's own submissions, and added plates carry a
 * time-based suffix.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.AddVehicleActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.VehicleInformationFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.util.pictureselector.PictureBean
import com.norverex.assistant.mp.util.pictureselector.PictureSelector
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleDetailActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleListActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleListAdminActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Vehicles (workbench/vehicle_manage): the administrator's vehicles by team, the vehicle list
 * of a non-administrator with a vehicle's detail, adding vehicles and their other certificates.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleJobsTest {

    @Test
    fun vehicleListShowsTheStoredVehiclesAndOpensTheirDetail() {
        TestBackend.logIn()
        // The vehicle is stored before the screen is built, so the list's first load already
        // includes it.
        WorkbenchRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"冀A12345","deptId":"10","deptName":"运输一队","engineNo":"E123","vin":"LVIN0001"}""")
        val screen = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get()
        // takeIf turns an empty list into null, so the lambda gives await a value only once the
        // adapter holds rows.
        val shown = TestBackend.await { screen.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // Index 0 is asserted to be the submitted vehicle, so this relies on the list putting it
        // first.
        assertEquals("冀A12345", shown[0].vehicleNo)
        assertEquals("LVIN0001", shown[0].vin)

        // The adapter's click listener is called directly with a null view for position 0, so no
        // row layout is needed.
        screen.mAdapter1.onItemClickListener.onItemClick(screen.mAdapter1, null, 0)
        // The intent the click started is taken from the application shadow and passed to
        // buildActivity, so its extras reach the detail screen.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(VehicleDetailActivity::class.java, next).setup().get()
        // Every step is null-safe and empty text maps to null, so await keeps polling until the
        // detail has loaded the plate.
        val plate = TestBackend.await { detail.findViewById<TextView>(R.id.cph_tv)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("冀A12345", plate)
    }

    @Test
    fun adminVehicleScreenGroupsTheVehiclesByTeamWithTheirCounts() {
        TestBackend.logIn()
        // The counts are read before submitting, so the assertions below check differences rather
        // than totals.
        val before = team()
        // One vehicle with source "自有" and one with "合作" should raise ownQty and cooperationQty by
        // one each and leave sharesQty unchanged.
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A13579","deptId":"10","vehicleSource":"自有"}""")
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A97531","deptId":"10","vehicleSource":"合作"}""")
        val after = team()
        // Only deptId "10" is submitted, so the team name must come from the screen's grouping
        // data.
        assertEquals("运输一队", after.deptName)
        assertTrue(after.vehicle.map { it.vehicleNo }.containsAll(listOf("冀A13579", "冀A97531")))
        assertEquals(before.ownQty + 1, after.ownQty)
        assertEquals(before.cooperationQty + 1, after.cooperationQty)
        assertEquals(before.sharesQty, after.sharesQty)
    }

    /** The team 运输一队 as the administrator's vehicle screen shows it. */
    private fun team() = Robolectric.buildActivity(VehicleListAdminActivity::class.java).setup().get()
        .let { screen -> TestBackend.await { screen.mAdapterAdmin.data.firstOrNull { it.deptId == "10" } } }

    /** The add screen as 添加车辆 → 手动录入 opens it, once its pickers' lists have come. */
    private fun vehicleForm(): Pair<AddVehicleActivity, VehicleInformationFragment> {
        // The extras isNew "yes" and position 0 select the manual-entry start page.
        val intent = Intent(RuntimeEnvironment.getApplication(), AddVehicleActivity::class.java)
            .putExtra("isNew", "yes").putExtra("position", 0)
        val add = Robolectric.buildActivity(AddVehicleActivity::class.java, intent).setup().get()
        // The cast throws if the first page is not a VehicleInformationFragment.
        val form = add.listFra[0] as VehicleInformationFragment
        // addVehicle takes the first type with !!, so the type list must be loaded before the form
        // is handed out.
        TestBackend.await { form.mViewModel.mCarTypeList.value?.takeIf { it.isNotEmpty() } }
        return add to form
    }

    /** Adds a vehicle of team 运输一队 with the first vehicle type of the seed, through both pages. */
    private fun addVehicle(plate: String, partner: Boolean) {
        val (add, form) = vehicleForm()
        val page = form.requireView()
        val type = form.mViewModel.mCarTypeList.value!!.first()
        page.findViewById<EditText>(R.id.et_clxx).setText(plate)
        // After the plate is typed, the test waits until the screen fills et_ss before going on.
        TestBackend.await { page.findViewById<EditText>(R.id.et_ss).text.toString().takeIf { it.isNotEmpty() } }
        page.findViewById<EditText>(R.id.et_bglyh).setText("32")
        // et_cdbh gets the plate's last two characters; for example, "冀B12345" gives "45".
        page.findViewById<EditText>(R.id.et_cdbh).setText(plate.takeLast(2))
        // As the type, team and fuel pickers leave them.
        page.findViewById<TextView>(R.id.et_cllx).apply { text = type.productionCategory; tag = type.vehicleType }
        page.findViewById<TextView>(R.id.et_sscd).apply { text = "运输一队"; tag = "10" }
        page.findViewById<TextView>(R.id.et_rllx).apply { text = "柴油"; tag = "1" }
        // Only a partner vehicle checks rb_hzcl; otherwise the default choice stays, and the
        // counts test expects that choice to count as own.
        if (partner) page.findViewById<RadioButton>(R.id.rb_hzcl).isChecked = true
        page.findViewById<View>(R.id.linearLayout_submit).performClick()
        // The first submit is asserted to switch the pager to page 1 at once, with no waiting.
        assertEquals(1, add.findViewById<ViewPager>(R.id.vp_0).currentItem)

        val permit = add.listFra[1].requireView()
        // The second page must carry over the plate typed on the first.
        assertEquals(plate, permit.findViewById<TextView>(R.id.et_clxx).text.toString())
        // The validity date lies far ahead, and the counts test later expects this permit's status
        // to be "正常".
        permit.findViewById<TextView>(R.id.et_yxqjz).text = "2030-06-30"
        permit.findViewById<View>(R.id.linearLayout_submit).performClick()
        // The second submit completes asynchronously, so the test waits for page 2 instead of
        // asserting it.
        TestBackend.await { add.findViewById<ViewPager>(R.id.vp_0).currentItem.takeIf { it == 2 } }
        // The add screen is finished, so the next call builds a fresh one.
        add.finish()
    }

    @Test
    fun addedVehiclesAreListedUnderTheirTeamAndCountedBySource() {
        TestBackend.logIn()
        val before = team()
        // The remainder keeps at most five digits; for example, a time ending in 12345 gives
        // plates "冀B12345" and "冀C12345".
        val stamp = System.currentTimeMillis() % 100000
        addVehicle("冀B$stamp", partner = false)
        addVehicle("冀C$stamp", partner = true)

        // A new admin screen is built after both adds, so its load includes them.
        val screen = Robolectric.buildActivity(VehicleListAdminActivity::class.java).setup().get()
        // The group is found by the partner plate; the own plate is then expected to be in the
        // same group.
        val after = TestBackend.await { screen.mAdapterAdmin.data.firstOrNull { t -> t.vehicle.any { it.vehicleNo == "冀C$stamp" } } }
        assertEquals(before.ownQty + 1, after.ownQty)
        assertEquals(before.cooperationQty + 1, after.cooperationQty)
        val added = after.vehicle.single { it.vehicleNo == "冀B$stamp" }
        assertEquals(listOf("空闲", "", "运输一队"), listOf(added.statusName, added.certificateStatusStr, added.deptName))
        assertTrue(after.driverPermit.any { it.vehicleNo == "冀B$stamp" && it.statusType == "正常" })
        // The test waits until rb2's label holds a count in parentheses.
        val own = TestBackend.await { screen.findViewById<RadioButton>(R.id.rb2).text.toString().takeIf { it.contains("(") } }
        // The number between the parentheses is parsed; for example, a label ending in "(3)" gives
        // 3, which must equal ownQty.
        assertEquals(after.ownQty, own.substringAfter("(").substringBefore(")").toInt())
    }

    @Test
    fun theCompanionDriverPickerListsThePeopleOfTheCompany() {
        TestBackend.logIn()
        val (_, form) = vehicleForm()
        // The click on et_sj opens a dialog, which getLatestDialog picks up.
        form.requireView().findViewById<TextView>(R.id.et_sj).performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_vehicle).adapter as BaseQuickAdapter<*, *>
        // Each row is cast to MyElement, so a row of another type would throw here.
        val people = TestBackend.await { rows.data.map { (it as VehicleInformationFragment.MyElement).name }.takeIf { it.isNotEmpty() } }
        assertTrue(people.toString(), "管理员" in people)
    }

    @Test
    fun theTyreSizePickerFillsInTheTickedSizes() {
        TestBackend.logIn()
        val (_, form) = vehicleForm()
        val field = form.requireView().findViewById<TextView>(R.id.et_ltgg)
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_vehicle)
        val rows = list.adapter as BaseQuickAdapter<*, *>
        val sizes = TestBackend.await { rows.data.map { (it as VehicleInformationFragment.MyElement).name }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("11.00R20", "12.00R20", "12R22.5"), sizes)
        // Measuring and laying out the list creates its view holders; without that,
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Rows 0 and 2 are ticked; the expected field text joins "11.00R20" and "12R22.5" with "、"
        // in list order.
        listOf(0, 2).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.tv).performClick() }
        dialog.findViewById<View>(R.id.btn_know).performClick()
        assertEquals("11.00R20、12R22.5", field.text.toString())
    }

    @Test
    fun theOtherCertificatesTabListsTheVehiclesStoredCertificates() {
        TestBackend.logIn()
        val reply = WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A24680","deptId":"10"}""")
        // The first "id" value in the reply is taken as the new vehicle's id; !! throws if the
        // reply has none.
        val id = Regex("\"id\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        // Both certificates have an empty id. One ends in 2020 and is expected as "已过期"; the other
        // ends in 2035 and is expected as "正常".
        WorkbenchRecords.submit("/blade-desk/otherpermit/submitByList", """[{"id":"","vehicleId":"$id","vehicleNo":"冀A24680",
            "permitTypeName":"危险品运输证","identificationNumber":"W1","validDateEnd":"2020-01-01"},
            {"id":"","vehicleId":"$id","vehicleNo":"冀A24680","permitTypeName":"环保标志","identificationNumber":"H1","validDateEnd":"2035-01-01"}]""")
        // Position 3 opens the fourth page, which matches listFra[3] below.
        val intent = Intent(RuntimeEnvironment.getApplication(), VehicleDetailActivity::class.java).putExtra("id", id).putExtra("position", 3)
        val detail = Robolectric.buildActivity(VehicleDetailActivity::class.java, intent).setup().get()
        val rows = detail.listFra[3].requireView().findViewById<RecyclerView>(R.id.rv_other_license).adapter as BaseQuickAdapter<*, *>
        // The test waits for exactly two rows, so a partial load does not pass.
        val shown = TestBackend.await { rows.data.map { it as OtherIncenseDetailData }.takeIf { it.size == 2 } }
        assertEquals(mapOf("危险品运输证" to "已过期", "环保标志" to "正常"), shown.associate { it.permitTypeName to it.statusType })
    }

    /**
     * 添加车辆 → 上传行驶证主页 with a picture from the picker; answers the toast of its recognition
     * (the replacement backend recognises nothing in a picture).
     */
    private fun uploadFrontPage(screen: FragmentActivity): String {
        screen.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        // Idling the main looper commits the dialog fragment's transaction before
        // findFragmentByTag looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("111") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.stv_jszzy).performClick()
        // The embedded Base64 bytes are written to licence.png in the cache directory, so the
        // picked path points to an existing file.
        val picture = File(screen.cacheDir, "licence.png").apply {
            writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", Base64.DEFAULT))
        }
        // The picker intent started for a result is taken, and a RESULT_OK reply is delivered with
        // a PictureBean for that path.
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra(PictureSelector.PICTURE_RESULT, PictureBean(picture.path, null, false)))
        // The test waits for the first toast whose text starts with "识别" and returns its text.
        return TestBackend.await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("识别") } }
    }

    @Test
    fun anUnrecognisedFrontPageLeavesNoSpinnerOnTheAdminVehicleScreen() {
        TestBackend.logIn()
        val screen = Robolectric.buildActivity(VehicleListAdminActivity::class.java).setup().get()
        // Both the group and the rb1 count label are awaited first, so a spinner seen later
        // belongs to the upload.
        TestBackend.await { screen.mAdapterAdmin.data.firstOrNull { it.deptId == "10" } }
        TestBackend.await { screen.findViewById<RadioButton>(R.id.rb1).text.toString().takeIf { it.contains("(") } }
        assertEquals("识别失败，请调整角度或手动填写~", uploadFrontPage(screen))
        // Delayed main-looper tasks of up to one second are run before the progress dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(CustomProgressDialog.isShow())
    }

    @Test
    fun anUnrecognisedFrontPageLeavesNoSpinnerOnTheVehicleList() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A11223","deptId":"10"}""")
        val screen = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get()
        // The list's rows and the rb1 count are awaited first, so the screen's own loading has
        // finished before the upload.
        TestBackend.await { screen.mAdapter1.data.takeIf { it.isNotEmpty() } }
        TestBackend.await { screen.findViewById<RadioButton>(R.id.rb1).text.toString().takeIf { it.contains("(") } }
        assertEquals("识别失败，请调整角度或手动填写~", uploadFrontPage(screen))
        // One second of main-looper time is run, so any delayed dismissal has happened before
        // isShow is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(CustomProgressDialog.isShow())
    }
}
