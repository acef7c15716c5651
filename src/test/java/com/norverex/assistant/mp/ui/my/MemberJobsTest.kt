/*
 * Covers company membership and personal data end to end. A newcomer registers and joins a
 * company, and the administrator approves the request. A member leaves the company, changes phone
 * or cancels the account, and a driver sees his vehicle and permits. Backend state is seeded
 * through HomeRecords calls, meaning the SMS send, register, token, apply and audit endpoints. The
 * app is logged in with TestBackend.logIn. Screens are then driven as in the UI: each one is built
 * from the intent the last one started, and started() waits for that intent. SMS watching is
 * started before each test and stopped after it, so codes can be read from the backend's output.
 */
package com.norverex.assistant.mp.ui.my

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.login.activities.DriverCardActivityNew
import com.norverex.assistant.mp.ui.login.activities.DriverInfoNewActivity
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.login.activities.QualificationActivityNew
import com.norverex.assistant.mp.ui.my.company.MyCompanyActivity
import com.norverex.assistant.mp.ui.my.company.MyCompanyOutActivity
import com.norverex.assistant.mp.ui.my.join_company.ApplyUserInsertActivity
import com.norverex.assistant.mp.ui.my.join_company.ApplyUserListActivity
import com.norverex.assistant.mp.ui.my.join_company.JoinCompanyListActivity
import com.norverex.assistant.mp.ui.my.join_company.ToJoinCompanyActivity
import com.norverex.assistant.mp.ui.my.travel.TravelCardActivity
import com.norverex.assistant.mp.ui.my.vehicle.VehicleDataActivity
import com.norverex.assistant.mp.ui.my.yinyun.YinYunActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.AddDriverActivity
import com.norverex.assistant.mp.util.CodeUtils
import com.norverex.assistant.mp.util.view.SlideValidateView
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.dialog.BaseCommonDialog
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Companies and members: joining a company, the administrator's approval, leaving, a driver's own vehicle. */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {

    /**
     * Fetched on every access, so each test uses its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The backend prints the SMS codes it "sends"; the newcomer reads them as from the phone. */
    @Before
    fun watchConsole() = TestBackend.watchSms()

    @After
    fun restoreConsole() = TestBackend.stopSms()

    /**
     * Depth-first search by exact text. It returns the first TextView in child order whose text
     * matches, or null when none does.
     */
    private fun View.withText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /**
     * Three 100 ms idles of the main looper, enough for adapters and layouts to catch up before
     * views are looked up.
     */
    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Unlike a plain pop, this waits until a start is recorded, so it never returns null. Each
     * call consumes one intent.
     */
    private fun started(): Intent = TestBackend.await { shadowOf(app).nextStartedActivity }

    /** Taps the workbench cell labelled [name] on [page]; answers the screen it starts. */
    private fun cell(page: View, name: String): Intent {
        (page.withText(name)!!.parent as View).findViewById<View>(R.id.rl_item).performClick()
        // The cell's label and its rl_item are siblings: the label's parent holds both, so the
        // click goes to the item view next to the label.
        return started()
    }

    /** Someone who registers [phone] with the SMS code the backend prints; answers the token. */
    private fun newcomer(phone: String): String {
        // The code is captured from what the backend prints while the send-validate request runs.
        val code = TestBackend.smsCode(phone) { HomeRecords.send("/blade-system/sms/send-validate?phone=$phone") }
        val form = "application/x-www-form-urlencoded"
        // Registers with the fixed password "pass1234", which logInAs uses by default.
        HomeRecords.send("/blade-system/user/register", "phone=$phone&password=pass1234&code=$code", form)
        val reply = HomeRecords.send("/blade-auth/oauth/token", "username=$phone&password=pass1234&grant_type=password", form)
        // A password-grant token request; the access_token from the JSON reply is the newcomer's
        // session token for later direct calls.
        return JSONObject(reply).getString("access_token")
    }

    /** A newcomer whose join request the administrator approved as a driver of 运输一队; answers the member id. */
    private fun driver(phone: String): String {
        // The newcomer, using their own token, applies to tenant 100001; the new request's id is
        // read from data.id.
        val request = JSONObject(HomeRecords.send("/blade-system/tenantApply/submit", """{"tenantId":"100001","remark":"开车"}""",
            token = newcomer(phone))).getJSONObject("data").getString("id")
        // Approves that request with status "1", a fixed department and role and isDriver "1". The
        // reply's data field is returned as the member id.
        return JSONObject(HomeRecords.submit("/blade-system/tenantUserJoin/audit",
            """{"id":"$request","status":"1","deptId":"10","roleId":"22","isDriver":"1","driverType":"0"}""")).getString("data")
    }

    private fun logInAs(phone: String, password: String = "pass1234"): Intent = TestBackend.logIn(phone, password)

    /**
     * Waits until a row with that exact name exists, settles the layout, then calls the adapter's
     * item listener directly with a null view at that index.
     */
    private fun mineRow(main: MainActivity, name: String) {
        val rows = main.mMyFragment.mMyAdapter1
        val index = TestBackend.await { rows.data.indexOfFirst { it.name == name }.takeIf { it >= 0 } }
        settle()
        rows.onItemClickListener.onItemClick(rows, null, index)
    }

    /** Picks [name] in the select dialog that tapping [field] opens. */
    private fun choose(field: TextView, name: String) {
        field.performClick()
        // The latest dialog must be a BaseCommonDialog; the cast fails otherwise.
        val dialog = ShadowDialog.getLatestDialog() as BaseCommonDialog
        val list = dialog.findViewById<RecyclerView>(R.id.rv)
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        val index = TestBackend.await {
            // Each item is cast to DictData, and the wait lasts until an item with that exact name
            // is present.
            adapter.data.indexOfFirst { (it as com.norverex.assistant.mp.data.datas.DictData).name == name }.takeIf { it >= 0 }
        }
        adapter.onItemClickListener.onItemClick(adapter, null, index)
    }

    @Test
    fun aJoinRequestReachesTheAdministratorWhoMakesTheApplicantADriver() {
        newcomer("13900000161")
        logInAs("13900000161")
        // Without a company the main screen opens on the My tab: 我的企业 → 加入企业 → the company → 申请加入.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        mineRow(main, "我的企业")
        val mine = Robolectric.buildActivity(MyCompanyActivity::class.java, started()).setup().get()
        mine.findViewById<View>(R.id.ll_join).performClick()
        val search = Robolectric.buildActivity(JoinCompanyListActivity::class.java, started()).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("诺维")
        search.findViewById<Button>(R.id.btn_search).performClick()
        TestBackend.await { search.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // Taps the first search result.
        search.mAdapter1.onItemClickListener.onItemClick(search.mAdapter1, null, 0)
        val form = Robolectric.buildActivity(ToJoinCompanyActivity::class.java, started()).setup().get()
        form.findViewById<EditText>(R.id.et_sqly).setText("想来开车")
        form.findViewById<TextView>(R.id.tv_save).performClick()
        // The takeIf turns false into null, so the wait goes on until the toast has shown.
        TestBackend.await { ShadowToast.showedToast("提交成功").takeIf { it } }
        val waiting = Robolectric.buildActivity(MyCompanyActivity::class.java).setup().get()
        // ifEmpty maps an empty list to null so the wait lasts until the pending company appears
        // in the third adapter.
        assertEquals(listOf("诺维运输有限公司"), TestBackend.await { waiting.mAdapter3.data.map { it.tenantName }.ifEmpty { null } })

        // The administrator sees the request among the new members' requests and adds the applicant as a driver.
        logInAs("13800000000", "admin123")
        val requests = Robolectric.buildActivity(ApplyUserListActivity::class.java).setup().get()
        // The request is found by a realName equal to the applicant's phone.
        val row = TestBackend.await { requests.mAdapter.data.indexOfFirst { it.realName == "13900000161" }.takeIf { it >= 0 } }
        assertEquals("想来开车", requests.mAdapter.data[row].remark)
        settle()
        // Treats the adapter index as the child index. That holds only while the list is laid out
        // from its first row, which settle leaves it at.
        requests.findViewById<RecyclerView>(R.id.rv_data).getChildAt(row).findViewById<View>(R.id.tv_ok).performClick()
        val approve = Robolectric.buildActivity(ApplyUserInsertActivity::class.java, started()).setup().get()
        choose(approve.findViewById(R.id.tv_ssbm), "运输一队")
        choose(approve.findViewById(R.id.tv_js), "司机")
        // The title bar's action item submits the approval form.
        approve.findViewById<com.norverex.assistant.mp.ui.customviews.ActionBar>(R.id.lay_title).actionItem.performClick()

        // A driver's record now stands for the member: the driver form opens on it.
        val next = started()
        assertEquals(AddDriverActivity::class.java.name, next.component!!.className)
        // The id extra of the driver form identifies a driver record; reading it from the backend
        // shows the record carries the applicant's phone.
        val driverRow = HomeRecords.read("/blade-desk/driver/detail?id=${next.getStringExtra("id")}")
        assertTrue(driverRow, driverRow.contains("\"phone\":\"13900000161\""))
        logInAs("13900000161")
        // Logging in as the applicant now puts the app in tenant 100001.
        assertEquals("100001", com.norverex.assistant.mp.MateApplication.tenantId)
    }

    @Test
    fun thePhoneChangesWithACodeToTheOldPhoneAndOneToTheNew() {
        newcomer("13900000164")
        // Keeps the account's user id from before the change so the end of the test can show it is
        // the same account.
        val before = JSONObject(HomeRecords.send("/blade-auth/oauth/token", "username=13900000164&password=pass1234&grant_type=password",
            "application/x-www-form-urlencoded")).getString("user_id")
        logInAs("13900000164")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        main.mMyFragment.requireView().findViewById<View>(R.id.imageView_my_head).performClick()
        val info = Robolectric.buildActivity(com.norverex.assistant.mp.ui.my.myinfo.MyInfoActivity::class.java, started()).setup().get()
        // Waits until the profile has loaded the current phone before opening the change flow.
        TestBackend.await { info.findViewById<TextView>(R.id.tv_phone).text.toString().ifEmpty { null } }
        info.findViewById<View>(R.id.linear_change_phone).performClick()

        val old = Robolectric.buildActivity(com.norverex.assistant.mp.ui.my.myinfo.ResetPhoneActivity::class.java, started()).setup().get()
        // Each of the two phone screens gets its slider passed before a code can be requested.
        old.findViewById<SlideValidateView>(R.id.svv).success = true
        val oldCode = TestBackend.smsCode("13900000164") { old.findViewById<TextView>(R.id.tv_get_yzm).performClick() }
        old.findViewById<EditText>(R.id.ed_yzm).setText(oldCode)
        // The first step verifies the code sent to the old phone; only then is the screen for the
        // new phone started.
        old.findViewById<TextView>(R.id.tv_next_btn).performClick()

        val new = Robolectric.buildActivity(com.norverex.assistant.mp.ui.my.myinfo.ResetPhoneTwoActivity::class.java, started()).setup().get()
        new.findViewById<EditText>(R.id.ed_phone).setText("13900000165")
        new.findViewById<SlideValidateView>(R.id.svv).success = true
        val newCode = TestBackend.smsCode("13900000165") { new.findViewById<TextView>(R.id.tv_get_yzm).performClick() }
        new.findViewById<EditText>(R.id.ed_yzm).setText(newCode)
        new.findViewById<TextView>(R.id.tv_next_btn).performClick()
        TestBackend.await { ShadowToast.showedToast("修改成功！请重新登录").takeIf { it } }

        // The same account now logs in with the new phone.
        logInAs("13900000165")
        // Same user id as before, so the phone was changed on the existing account rather than on
        // a new one.
        assertEquals(before, com.norverex.assistant.mp.MateApplication.userId)
    }

    @Test
    fun aMemberSeesItsCompanyAndLeavesIt() {
        driver("13900000162")
        logInAs("13900000162")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Switches the bottom bar to the My tab before looking for its rows.
        main.findViewById<com.ittianyu.bottomnavigationex.BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_mine
        mineRow(main, "我的企业")
        val mine = Robolectric.buildActivity(MyCompanyActivity::class.java, started()).setup().get()
        // singleOrNull gives null while the list is empty or holds more than one company, so the
        // wait ends only on exactly one.
        val company = TestBackend.await { mine.mAdapter2.data.singleOrNull() }
        assertEquals("诺维运输有限公司", company.tenantName)
        // The single company is the checked one.
        assertTrue(company.isCheck)

        // 编辑 lists the companies to leave; leaving takes the picture code and ends the session in it.
        mine.findViewById<com.norverex.assistant.mp.ui.customviews.ActionBar>(R.id.lay_title).actionItem.performClick()
        val edit = Robolectric.buildActivity(MyCompanyOutActivity::class.java, started()).setup().get()
        TestBackend.await { edit.mAdapter1.data.takeIf { it.isNotEmpty() } }
        edit.mAdapter1.onItemClickListener.onItemClick(edit.mAdapter1, null, 0)
        val dialog = ShadowDialog.getLatestDialog()
        // Types the code CodeUtils generated for the dialog.
        dialog.findViewById<EditText>(R.id.et_search).setText(CodeUtils.getInstance().code)
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        TestBackend.await { ShadowToast.showedToast("退出成功").takeIf { it } }
        // Leaving ends the session and starts the login screen.
        assertEquals(LoginActivity::class.java.name, started().component!!.className)

        // Logging in again, the person has no company left.
        logInAs("13900000162")
        // An empty tenant id means the person no longer belongs to any company.
        assertEquals("", com.norverex.assistant.mp.MateApplication.tenantId)
    }

    @Test
    fun aCancelledAccountIsLoggedOutAndLogsInNoMore() {
        newcomer("13900000167")
        logInAs("13900000167")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        mineRow(main, "设置")
        val settings = Robolectric.buildActivity(com.norverex.assistant.mp.ui.my.set.AppSetActivity::class.java, started()).setup().get()
        settings.findViewById<View>(R.id.set_cancellation).performClick()
        // Ticks the cancellation agreement, which the dialog has as a checkbox.
        ShadowDialog.getLatestDialog().findViewById<android.widget.CheckBox>(R.id.cb_zxxy).isChecked = true
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // Looks up the latest dialog again, so this second confirm goes to whatever dialog the
        // first confirm left on top.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, started()).setup().get()
        // Cancelling clears the user id before the login screen opens.
        assertEquals("", com.norverex.assistant.mp.MateApplication.userId)

        login.findViewById<EditText>(R.id.edittext_username).setText("13900000167")
        login.findViewById<EditText>(R.id.edittext_password).setText("pass1234")
        login.findViewById<TextView>(R.id.textview_login).performClick()
        // Credentials that worked before are now refused with the backend's login error.
        TestBackend.await { ShadowToast.showedToast("用户名,密码或网络配置错误").takeIf { it } }
    }

    @Test
    fun aDriverSeesTheVehicleBoundToHimAndItsPermits() {
        val member = driver("13900000163")
        // Creates the vehicle through the backend and binds it to the member through userIds; its
        // id links the two permits below.
        val vehicle = JSONObject(HomeRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"冀B55501","vehicleNum":"18","userIds":"$member","fuelType":"1","model":"J6P"}""")).getJSONObject("data").getString("id")
        HomeRecords.submit("/blade-desk/driverpermit/submit", """{"vehicleId":"$vehicle","vehicleNo":"冀B55501","fileNumber":"130100778899","validDateEnd":"2028-06-30"}""")
        HomeRecords.submit("/blade-desk/servicepermit/submit", """{"vehicleId":"$vehicle","vehicleNo":"冀B55501","norveRexCertificate":"冀交运管130100001","tonnage":"31"}""")

        logInAs("13900000163")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // A driver's buttons hold his reimbursements but not the new members' requests of the My tab.
        main.findViewById<com.ittianyu.bottomnavigationex.BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_mine
        // Waits until the menu cache holds the "fuel_reimbursement" key, so the My tab has been
        // built from the driver's menu before its rows are read.
        TestBackend.await { CacheDataUtilsKotlin.mapMenuData.takeIf { it.containsKey("fuel_reimbursement") } }
        settle()
        // Exact rows in order, so an extra row, such as the new members' requests, fails the
        // check.
        assertEquals(listOf("我的企业", "邀请加入", "设置", "快速入门", "关于我们"), main.mMyFragment.mlistMyDataBean.map { it.name })

        // 工作台 → 基础管理: 车辆信息, 行驶证信息, 营运证信息.
        main.findViewById<com.ittianyu.bottomnavigationex.BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_group
        settle()
        // The workbench page is searched through the fragment container, and cell taps open each
        // record screen.
        val page = main.findViewById<View>(R.id.container_fragment)
        val car = Robolectric.buildActivity(VehicleDataActivity::class.java, cell(page, "车辆信息")).setup().get()
        TestBackend.await { car.findViewById<TextView>(R.id.cph_tv).text.toString().ifEmpty { null } }
        assertEquals("冀B55501", car.findViewById<TextView>(R.id.cph_tv).text.toString())
        // The stored fuelType "1" must show as the text asserted here.
        assertEquals("柴油", car.findViewById<TextView>(R.id.rllx_tv).text.toString())
        assertEquals("13900000163", car.findViewById<TextView>(R.id.jsy_tv).text.toString())
        val driving = Robolectric.buildActivity(TravelCardActivity::class.java, cell(page, "行驶证信息")).setup().get()
        assertEquals("130100778899", TestBackend.await { driving.findViewById<TextView>(R.id.tv_dabh).text.toString().ifEmpty { null } })
        val service = Robolectric.buildActivity(YinYunActivity::class.java, cell(page, "营运证信息")).setup().get()
        assertEquals("冀交运管130100001", TestBackend.await { service.findViewById<TextView>(R.id.tv_dlyszh).text.toString().ifEmpty { null } })
    }

    @Test
    fun withoutACompanyTheLicenceCellsOfferADriversIdentityUntilHisOwnAreStored() {
        val token = newcomer("13900000166")
        logInAs("13900000166")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<com.ittianyu.bottomnavigationex.BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_group
        settle()
        val page = main.findViewById<View>(R.id.container_fragment)
        // 基础信息, the second group, below the first on the screen.
        main.mWorkbenchFragment.requireView().findViewById<RecyclerView>(R.id.rl_breaks_list).scrollToPosition(1)
        settle()
        // 基础信息 → 驾驶证信息 with no licence of his own: the switch to a driver's identity, on 确定 its form.
        (page.withText("驾驶证信息")!!.parent as View).findViewById<View>(R.id.rl_item).performClick()
        // Waits until the latest dialog is an AlertDialog that is showing; any other dialog type
        // gives null and the wait goes on.
        val offer = TestBackend.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val form = started()
        // Checks the class and the position extra together. The default of −1 means a missing
        // extra fails the check.
        assertEquals(DriverInfoNewActivity::class.java.name to 0, form.component!!.className to form.getIntExtra("position", -1))

        // His licence and certificate stored, each cell opens its own.
        HomeRecords.send("/blade-personal/driverpersonal/submit", """{"name":"李四"}""", token = token)
        HomeRecords.send("/blade-personal/qualificationcertificatepersonal/submit", """{"name":"李四"}""", token = token)
        // The same cells now open their own record screens instead of offering the switch.
        assertEquals(DriverCardActivityNew::class.java.name, cell(page, "驾驶证信息").component!!.className)
        assertEquals(QualificationActivityNew::class.java.name, cell(page, "资格证信息").component!!.className)
    }

    @Test
    fun aWrongCodeLeavesTheResendButtonWaitingOutItsCountdown() {
        // Logs in the default account, whose phone is passed to the reset screen below.
        TestBackend.logIn()
        val old = Robolectric.buildActivity(com.norverex.assistant.mp.ui.my.myinfo.ResetPhoneActivity::class.java,
            Intent(app, com.norverex.assistant.mp.ui.my.myinfo.ResetPhoneActivity::class.java).putExtra("phone", "13800000000")).setup().get()
        old.findViewById<SlideValidateView>(R.id.svv).success = true
        val send = old.findViewById<TextView>(R.id.tv_get_yzm)
        TestBackend.smsCode("13800000000") { send.performClick() }
        TestBackend.await { ShadowToast.showedToast("发送成功").takeIf { it } }
        // "0" is never a valid code, so the backend refuses it.
        old.findViewById<EditText>(R.id.ed_yzm).setText("0")
        old.findViewById<TextView>(R.id.tv_next_btn).performClick()
        TestBackend.await { ShadowToast.showedToast("验证码错误或已失效").takeIf { it } }
        // The send button stays disabled after the refusal, so the countdown is still running.
        assertFalse(send.isEnabled)
    }

    @Test
    fun withoutACompanyNoticesOpenOnTheNotificationTab() {
        newcomer("13900000167")
        logInAs("13900000167")
        val notices = Robolectric.buildActivity(com.norverex.assistant.mp.ui.my.notice.NoticeActivity::class.java).setup().get()
        // Without a company the notices screen opens on page 0 of its pager.
        assertEquals(0, notices.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_0).currentItem)
    }
}
