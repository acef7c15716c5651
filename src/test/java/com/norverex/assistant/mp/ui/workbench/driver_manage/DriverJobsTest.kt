/*
 * Drives the driver-management screens with Robolectric against the test backend. Drivers,
 * licences and certificates are seeded through WorkbenchRecords, then the list, admin, detail and
 * add screens are built, and their adapters or views are awaited. Adding a driver goes through two
 * pages of AddDriverActivity. driverForm types the phone and waits for the phone lookup to answer.
 * addDriver then fills name, role and team, fills the licence page, and waits for the pager to
 * reach page 2. Stored records stay on the backend, so the assertions compare counts before and
 * after, or use names and ids that carry a time stamp.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.AddDriverActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverAdminListActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverDetailActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity3
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverInformationFragment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drivers (workbench/driver_manage): the administrator's counts by kind, the driver list of a
 * non-administrator and a driver's detail, adding drivers with their licence and the
 * administrator's list of them by team.
 */
@RunWith(RobolectricTestRunner::class)
class DriverJobsTest {

    @Test
    fun driverListShowsTheStoredDriversAndOpensTheirDetail() {
        TestBackend.logIn()
        // The driver is stored before the list screen is built, so the list's first load can show
        // it.
        WorkbenchRecords.submit("/blade-desk/driver/submit",
            """{"driverName":"张师傅","phone":"13900000003","address":"石家庄"}""")
        val screen = Robolectric.buildActivity(DriverListActivity::class.java).setup().get()
        val shown = TestBackend.await { screen.mAdapter1.data.takeIf { it.isNotEmpty() } }
        assertEquals("张师傅", shown[0].driverName)
        assertEquals("13900000003", shown[0].phone)

        // The adapter's click listener is called directly with a null view. The intent it starts
        // is then read from the shadow application.
        screen.mAdapter1.onItemClickListener.onItemClick(screen.mAdapter1, null, 0)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(DriverDetailActivity::class.java, next).setup().get()
        // The name view can be missing or empty until the detail has loaded, so the block answers
        // null until text appears.
        val name = TestBackend.await { detail.findViewById<TextView>(R.id.xm_tv)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("张师傅", name)
    }

    @Test
    fun adminDriverScreenCountsTheDriversByKind() {
        TestBackend.logIn()
        // Counts are read before seeding because earlier tests leave drivers on the backend.
        val before = counts()
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"driverName":"张师傅","deptId":"10","driverType":"0"}""")
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"driverName":"李师傅","deptId":"10","driverType":"1"}""")
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"driverName":"赵师傅","deptId":"10","driverType":"0"}""")
        // Of the three drivers, two have driverType "0" and one has "1". Counts of 5, 3 and 2
        // before therefore become 8, 5 and 3: the first tab counts every driver, the other two
        // count by type.
        assertEquals(listOf(before[0] + 3, before[1] + 2, before[2] + 1), counts())
    }

    /** The counts the administrator's screen shows on its tabs: all, regular, stand-in. */
    private fun counts(): List<Int> {
        val screen = Robolectric.buildActivity(DriverAdminListActivity::class.java).setup().get()
        // The tab text holds a "(" only once the counts have loaded.
        TestBackend.await { screen.findViewById<RadioButton>(R.id.rb1).text.toString().takeIf { it.contains("(") } }
        return listOf(R.id.rb1, R.id.rb2, R.id.rb3).map {
            // The number between the first "(" and the next ")" is read, so a text like "x(8)"
            // gives 8. Text without a number there makes toInt throw.
            screen.findViewById<RadioButton>(it).text.toString().substringAfter("(").substringBefore(")").toInt()
        }
    }

    /** The add screen as 添加司机 → 手动录入 opens it, its first page filled for a new phone. */
    private fun driverForm(phone: String): Pair<AddDriverActivity, View> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddDriverActivity::class.java)
            .putExtra("isNew", "yes").putExtra("position", 0)
        val add = Robolectric.buildActivity(AddDriverActivity::class.java, intent).setup().get()
        val info = add.listFra[0] as DriverInformationFragment
        var answered = false
        // Either LiveData answering sets answered, so the wait covers both a lookup that finds a
        // user and one that fails.
        info.mViewModel.mDeptUser3.observeForever { answered = true }
        info.mViewModel.errMsgUserByPhone.observeForever { answered = true }
        // Typing the phone is the step that starts the lookup awaited below.
        info.requireView().findViewById<EditText>(R.id.et_dlzh).setText(phone)
        TestBackend.await { answered.takeIf { it } }
        return add to info.requireView()
    }

    /** Adds a driver of team 运输一队 with a licence through both pages of the add screen. */
    private fun addDriver(phone: String, name: String, licenceEnd: String) {
        val (add, info) = driverForm(phone)
        info.findViewById<EditText>(R.id.et_xm).setText(name)
        // As the role and team pickers leave them.
        info.findViewById<TextView>(R.id.et_js).apply { text = "司机"; tag = "22" }
        info.findViewById<TextView>(R.id.et_db_dept_name).apply { text = "运输一队"; tag = "10" }
        // Submitting the first page must move the pager to index 1, the licence page, with no wait
        // in between.
        info.findViewById<View>(R.id.linearLayout_submit).performClick()
        assertEquals(1, add.findViewById<ViewPager>(R.id.vp_0).currentItem)

        val licence = add.listFra[1].requireView()
        // The licence page carries over the name typed on page one.
        assertEquals(name, licence.findViewById<TextView>(R.id.et_xm).text.toString())
        // The licence number is built from the phone, so each added driver gets a different one.
        licence.findViewById<EditText>(R.id.et_jszh).setText("1301$phone")
        licence.findViewById<TextView>(R.id.et_zjcxdh).text = "A2"
        licence.findViewById<TextView>(R.id.et_yxqks).text = "2020-01-01"
        licence.findViewById<TextView>(R.id.et_yxqjz).text = licenceEnd
        licence.findViewById<TextView>(R.id.et_cclzrq).text = "2014-06-01"
        licence.findViewById<View>(R.id.linearLayout_submit).performClick()
        // The pager reaching index 2 shows that the second submit went through. The screen is
        // finished afterwards.
        TestBackend.await { add.findViewById<ViewPager>(R.id.vp_0).currentItem.takeIf { it == 2 } }
        add.finish()
    }

    @Test
    fun addedDriversAreListedUnderTheirTeamWithTheirLicences() {
        TestBackend.logIn()
        // The last five digits of the clock keep the phones and names apart from those stored by
        // earlier runs.
        val stamp = System.currentTimeMillis() % 100000
        // The phone is "1390", the stamp and "01", padded with '0' or cut to 11 characters. A
        // stamp of 4321 gives "1390432101", which is padded to "13904321010".
        addDriver("1390${stamp}01".padEnd(11, '0').take(11), "周$stamp", "2030-12-31")
        // A licence that ended yesterday, so this driver must come out as expired.
        addDriver("1390${stamp}02".padEnd(11, '0').take(11), "吴$stamp", "${LocalDate.now().minusDays(1)}")

        val list = Robolectric.buildActivity(DriverAdminListActivity::class.java).setup().get()
        // The wait lasts until the team row holds the second driver, which is added after the
        // first.
        val team = TestBackend.await { list.mAdapterAdmin.data.firstOrNull { it.deptName == "运输一队" && it.driver.any { d -> d.driverName == "吴$stamp" } } }
        val drivers = team.driver.associateBy { it.driverName }
        assertEquals("驾驶证正常", drivers.getValue("周$stamp").licenseStatus)
        assertEquals("驾驶证已过期", drivers.getValue("吴$stamp").licenseStatus)
        assertEquals("已过期", team.driverLicense.single { it.driverName == "吴$stamp" }.statusType)
        // The driving age is the whole years from 2014-06-01, the first-licence date entered
        // above, to today, as Period.between counts them.
        assertEquals(java.time.Period.between(LocalDate.of(2014, 6, 1), LocalDate.now()).years,
            team.driverLicense.single { it.driverName == "周$stamp" }.driverAge)
    }

    @Test
    fun aPhoneThatHasADriverCannotBeAddedAgain() {
        TestBackend.logIn()
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"driverName":"郑师傅","phone":"13900000077","deptId":"10"}""")
        // This is the same phone as the driver seeded just before, so the lookup finds an existing
        // driver.
        val (_, info) = driverForm("13900000077")
        // The marker by the phone field shows once the lookup has found the phone.
        assertEquals(View.VISIBLE, info.findViewById<TextView>(R.id.tv_dlzh_name_start).visibility)
        info.findViewById<EditText>(R.id.et_xm).setText("郑师傅")
        info.findViewById<TextView>(R.id.et_js).apply { text = "司机"; tag = "22" }
        info.findViewById<View>(R.id.linearLayout_submit).performClick()
        // The submit is refused with this toast instead of moving on.
        assertEquals("该手机号已有司机信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theUserPickerOfTheDriverFormListsThePeopleWhoAreNoDriver() {
        TestBackend.logIn()
        val (add, info) = driverForm("13900000078")
        // Tapping the user field starts SelectNameListActivity3, which is built from the started
        // intent.
        info.findViewById<TextView>(R.id.et_yhxx).performClick()
        val picker = Robolectric.buildActivity(SelectNameListActivity3::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val people = TestBackend.await { picker.mAdapter2.data.takeIf { it.isNotEmpty() } }
        // The message of assertTrue is the list of names, so a failure shows who was offered.
        assertTrue(people.map { it.realName }.toString(), people.any { it.realName == "管理员" })
        add.finish()
    }

    @Test
    fun editingAFemaleDriverKeepsHerGender() {
        TestBackend.logIn()
        // The stamped id keeps this driver apart from ones left by earlier runs.
        val id = "nv${System.currentTimeMillis() % 100000}"
        WorkbenchRecords.submit("/blade-desk/driver/submit",
            """{"id":"$id","driverName":"孙师傅","phone":"13900000079","gender":"2","deptId":"10"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), AddDriverActivity::class.java)
            .putExtra("id", id).putExtra("position", 0)
        val edit = Robolectric.buildActivity(AddDriverActivity::class.java, intent).setup().get()
        val info = edit.listFra[0].requireView()
        TestBackend.await { info.findViewById<EditText>(R.id.et_xm).text.toString().takeIf { it == "孙师傅" } }
        // rb_nv being checked after the load shows that the stored gender "2" was applied to the
        // form.
        assertTrue(info.findViewById<RadioButton>(R.id.rb_nv).isChecked)
        edit.finish()
    }

    @Test
    fun closingTheCertificateTypeListWithoutAPickKeepsTheStoredType() {
        TestBackend.logIn()
        val id = "zg${System.currentTimeMillis() % 100000}"
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"id":"$id","driverName":"钱师傅","phone":"13900000080","deptId":"10"}""")
        // The certificate is stored under the same id as the driver it belongs to.
        WorkbenchRecords.submit("/blade-desk/qualificationcertificate/submit", """{"id":"$id","name":"钱师傅",
            "qualificationCertificateType":"1","qualificationCertificateName":"道路货物运输驾驶员","validDateStart":"2020-01-01",
            "validDateEnd":"2030-01-01","issueDate":"2020-01-01","frontUrl":"http://127.0.0.1/f.png","backUrl":"http://127.0.0.1/b.png"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), AddDriverActivity::class.java)
            .putExtra("id", id).putExtra("position", 2)
        val edit = Robolectric.buildActivity(AddDriverActivity::class.java, intent).setup().get()
        val page = edit.listFra[2].requireView()
        val type = page.findViewById<TextView>(R.id.et_cyzglb)
        // The wait covers the loaded type, the click listener and the name, since the tap and the
        // save below need all three.
        TestBackend.await { type.takeIf { it.text.toString() == "道路货物运输驾驶员" && it.hasOnClickListeners() &&
            page.findViewById<TextView>(R.id.et_xm).text.toString() == "钱师傅" } }
        type.performClick()
        // The popup is closed without picking, which is the case under test.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        page.findViewById<View>(R.id.linearLayout_submit).performClick()
        TestBackend.await { edit.isFinishing.takeIf { it } }
        // The stored certificate is read back from the backend to check that saving kept type "1".
        val stored = WorkbenchRecords.list("/blade-desk/qualificationcertificate/detail?id=$id")
        assertTrue(stored, stored.contains("\"qualificationCertificateType\":\"1\""))
    }

    @Test
    fun theLicenceTabLoadsItsNextPageAtTheEnd() {
        TestBackend.logIn()
        // This stores at least one more licence than the 20 awaited as the first page, so a second
        // page exists.
        repeat(21) {
            WorkbenchRecords.submit("/blade-desk/driverlicense/submit",
                """{"driverName":"冯师傅$it","driverLicenseNumber":"13010$it","validDateEnd":"2030-12-31","statusType":"正常"}""")
        }
        val screen = Robolectric.buildActivity(DriverListActivity::class.java).setup().get()
        // rb5 switches the screen to the licence tab, whose rows are in mAdapter2.
        screen.findViewById<RadioButton>(R.id.rb5).performClick()
        TestBackend.await { screen.mAdapter2.data.takeIf { it.size >= 20 } }
        // Asking for the last row is the step that must bring in the next page, as the wait after
        // it needs more than 20.
        HomeRecords.row(screen.findViewById(R.id.recycleview_data), screen.mAdapter2.itemCount - 1)
        TestBackend.await { screen.mAdapter2.data.takeIf { it.size > 20 } }
    }
}
