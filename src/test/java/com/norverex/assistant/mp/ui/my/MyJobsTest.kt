/*
 * Drives the app's My tab and the screens its rows and buttons open under Robolectric, using the
 * session that TestBackend.logIn starts. Each test builds an activity and waits with
 * TestBackend.await until backend data reaches its views or adapters. It then acts by calling
 * click listeners directly or performing clicks, and follows the next started activity into the
 * following screen. Where a screen's result is stored remotely, the call helper reads it back from
 * the backend with the session token, so the checks cover both what the UI shows and what the
 * server holds.
 */
package com.norverex.assistant.mp.ui.my

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ittianyu.bottomnavigationex.BottomNavigationViewEx
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.integral.activities.IntegralDetailsActivity
import com.norverex.assistant.mp.ui.my.integral.activities.IntegralHomeActivity
import com.norverex.assistant.mp.ui.my.join_company.ApplyUserListActivity
import com.norverex.assistant.mp.ui.my.myinfo.MyInfoActivity
import com.norverex.assistant.mp.ui.my.notice.NoticeActivity
import com.norverex.assistant.mp.ui.my.invitation.InvitationActivity
import com.norverex.assistant.mp.ui.my.set.AppSetActivity
import com.norverex.assistant.mp.ui.my.set.ProblemActivity
import com.norverex.assistant.mp.ui.my.set.ProblemDetailsActivity
import com.norverex.assistant.mp.ui.my.set.ProblemTwoActivity
import com.norverex.assistant.mp.ui.my.set.UserFeedbackActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The "mine" tab and the screens it opens: my info, new-member requests, settings and logout. */
@RunWith(RobolectricTestRunner::class)
class MyJobsTest {

    /**
     * Read on each use rather than stored, so it gives the application Robolectric set up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One client serves all backend calls of a test instance; call blocks on it synchronously.
     */
    private val http = OkHttpClient()

    /**
     * Pops the next activity intent the shadow application recorded, so each call consumes one
     * start; it is null when nothing was started.
     */
    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Runs main-looper work due within the next 100 ms three times over, so posted and slightly
     * delayed UI updates land before a click or check.
     */
    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /** Calls the backend as the logged-in user; answers the body. */
    private fun call(path: String, json: String? = null): String {
        // Needs a logged-in session: MateApplication.token is asserted non-null, so call must
        // follow TestBackend.logIn.
        val request = Request.Builder().url("http://${TestBackend.address}$path").header("Blade-Auth", MateApplication.token!!)
        // A body makes this a POST of JSON; without one the builder stays a GET.
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json))
        // use closes the response once its body is read as text; a missing body fails the non-null
        // assertion.
        return http.newCall(request.build()).execute().use { it.body()!!.string() }
    }

    @Test
    fun mineTabShowsTheNewMemberRowTheButtonsGrantAndOpensIt() {
        // The intent that logIn returns is the one the main screen is built with.
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.logIn()).setup().get()
        main.findViewById<BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_mine
        // Polls until the fragment's row list holds the 新成员申请 row, which can arrive after the
        // other rows, then keeps those names for the order check.
        val rows = TestBackend.await { main.mMyFragment.mlistMyDataBean.map { it.name }.takeIf { "新成员申请" in it } }
        assertEquals(listOf("我的企业", "新成员申请", "邀请加入", "设置", "快速入门", "关于我们"), rows)

        settle()
        // Position 1 is 新成员申请 in the asserted order; the listener is called directly with a null
        // view.
        main.mMyFragment.mMyAdapter1.onItemClickListener.onItemClick(main.mMyFragment.mMyAdapter1, null, 1)
        assertEquals(ApplyUserListActivity::class.java.name, started())
    }

    /** Opens the main screen's My tab and taps the row named [name]; answers the screen it starts. */
    private fun mineRow(name: String): android.content.Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.logIn()).setup().get()
        main.findViewById<BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_mine
        val rows = main.mMyFragment.mMyAdapter1
        // indexOfFirst gives -1 while the row is missing, and takeIf turns that into null so await
        // keeps polling.
        val index = TestBackend.await { rows.data.indexOfFirst { it.name == name }.takeIf { it >= 0 } }
        settle()
        rows.onItemClickListener.onItemClick(rows, null, index)
        // The intent the row started, ready to build that screen with.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun inviteShowsTheCompanyAndACodeToScan() {
        val invite = Robolectric.buildActivity(InvitationActivity::class.java, mineRow("邀请加入")).setup().get()
        // Waits until the company name is filled in, since it arrives from the backend after
        // setup.
        TestBackend.await { invite.findViewById<TextView>(R.id.tv_company).text.toString().ifEmpty { null } }
        assertEquals("诺维运输有限公司", invite.findViewById<TextView>(R.id.tv_company).text.toString())
        assertEquals("管理员", invite.findViewById<TextView>(R.id.tv_name).text.toString())
        // The code image can appear later than the text; await polls until the view holds a
        // BitmapDrawable.
        val qr = TestBackend.await { invite.findViewById<android.widget.ImageView>(R.id.iv_qr_code).drawable as android.graphics.drawable.BitmapDrawable? }
        // A phone's camera reads the drawn code back as the invitation link.
        val (w, h) = qr.bitmap.width to qr.bitmap.height
        // getPixels fills px row by row with stride w, the ARGB layout that RGBLuminanceSource
        // takes.
        val px = IntArray(w * h).also { qr.bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        // ZXing decodes the drawn code; decode throws if no code is found, which fails the test.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, h, px))))
        assertEquals(invite.mViewModel.mQRCodeData.value!!.shareUrl, read.text)

        // 微信 shares a picture of the card: its name, company and code.
        invite.findViewById<View>(R.id.ll_weixin).performClick()
        val card = invite.findViewById<View>(R.id.ll_img)
        // The card holds the name and company besides the code, so it must be taller than the code
        // bitmap alone.
        assertTrue(card.height > qr.bitmap.height)
        // The bitmap to share is taken at the card view's full height.
        assertEquals(card.height, invite.shareBitmap!!.height)
    }

    @Test
    fun quickStartListsTheTopicsTheirQuestionsAndAnAnswer() {
        val topics = Robolectric.buildActivity(ProblemActivity::class.java, mineRow("快速入门")).setup().get()
        // Topics come from the backend; ifEmpty maps an empty list to null so await keeps waiting.
        assertEquals(listOf("账号与企业", "车辆与司机"),
            TestBackend.await { topics.mAdapter1.data.map { it.questionType }.ifEmpty { null } })
        // Opening the first topic lists its questions on the next screen.
        topics.mAdapter1.onItemClickListener.onItemClick(topics.mAdapter1, null, 0)
        val questions = Robolectric.buildActivity(ProblemTwoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(listOf("如何加入企业？", "如何修改手机号？"),
            TestBackend.await { questions.mAdapter1.data.map { it.title }.ifEmpty { null } })
        // Index 1 is the second question, so its answer screen must show that title.
        questions.mAdapter1.onItemClickListener.onItemClick(questions.mAdapter1, null, 1)
        val answer = Robolectric.buildActivity(ProblemDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("如何修改手机号？", TestBackend.await { answer.findViewById<TextView>(R.id.tv_name).text.toString().ifEmpty { null } })
    }

    @Test
    fun feedbackFromSettingsIsSentWithItsTypeAndModule() {
        val settings = Robolectric.buildActivity(AppSetActivity::class.java, mineRow("设置")).setup().get()
        settings.findViewById<View>(R.id.linearLayout_yhfk).performClick()
        val form = Robolectric.buildActivity(UserFeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val submit = form.findViewById<Button>(R.id.submit)
        // An empty form is refused before anything is sent, and the type is the first field
        // checked.
        submit.performClick()
        assertEquals("反馈类型未选择", ShadowToast.getTextOfLatestToast())

        /** Taps [field] and picks [name] in the list that drops down. */
        fun pick(field: Int, name: String) {
            form.findViewById<TextView>(field).performClick()
            // The drop-down is a popup window. This waits until the latest popup holds the menu
            // list and that list has the wanted entry, since entries may load after the tap.
            val menu = TestBackend.await {
                (shadowOf(app).latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.rc_menu)?.adapter as DropDownConfigAdapter?)
                    ?.takeIf { list -> list.data.any { it.name == name } }
            }
            // Picks the entry by its position in the adapter, with a null view.
            menu.onItemChildClickListener.onItemChildClick(menu, null, menu.data.indexOfFirst { it.name == name })
        }
        pick(R.id.tv_fklx, "问题反馈")
        submit.performClick()
        // With a type but no module, the next check in order refuses the form.
        assertEquals("异常模块未选择", ShadowToast.getTextOfLatestToast())
        pick(R.id.tv_ycmk, "工作台")
        form.findViewById<EditText>(R.id.et_bz).setText("工作台打不开")
        submit.performClick()
        // showedToast is true once any toast with that text has been shown.
        TestBackend.await { ShadowToast.showedToast("提交成功！").takeIf { it } }
        // Reads the stored feedback back by the details text this test wrote.
        val stored = call("/blade-log/feedback/list?details=工作台打不开")
        // The body is also the failure message; the stored record must carry the values the two
        // picks map to, "2" and "3".
        assertTrue(stored, stored.contains("\"questionType\":\"2\"") && stored.contains("\"module\":\"3\""))
    }

    @Test
    fun myInfoShowsTheUserTheBackendHolds() {
        // No intent is passed: the screen works from the session that logIn set up.
        TestBackend.logIn()
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        // Waits on the phone field; the name is then checked as it stands.
        TestBackend.await { info.findViewById<TextView>(R.id.tv_phone).text.toString().ifEmpty { null } }
        assertEquals("管理员", info.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("13800000000", info.findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun refusingAJoinRequestTakesItOffTheWaitingList() {
        val login = TestBackend.logIn()
        // A pending join request sent straight to the backend; it is what the badge and the
        // waiting list must show.
        call("/blade-system/tenantUserJoin/submit",
            """{"realName":"张三","account":"13900000077","tenantName":"诺维运输有限公司","remark":"想加入","type":"2","status":"0"}""")
        // The My tab's 新成员申请 row counts the request on its badge and opens the waiting list.
        val main = Robolectric.buildActivity(MainActivity::class.java, login).setup().get()
        main.findViewById<BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = R.id.tab_menu_mine
        // Waits until row 1 is the 新成员申请 row before reading its view.
        TestBackend.await { main.mMyFragment.mMyAdapter1.data.getOrNull(1)?.takeIf { it.name == "新成员申请" } }
        val rows = main.mMyFragment.requireView().findViewById<RecyclerView>(R.id.rv_data)
        // The badge must be both visible and non-empty, since the count may arrive after the row
        // is drawn.
        val badge = TestBackend.await {
            HomeRecords.row(rows, 1).findViewById<TextView>(R.id.v_point).takeIf { it.visibility == View.VISIBLE && it.text.isNotEmpty() }
        }
        assertEquals("1", badge.text.toString())
        main.mMyFragment.mMyAdapter1.onItemClickListener.onItemClick(main.mMyFragment.mMyAdapter1, null, 1)
        val screen = Robolectric.buildActivity(ApplyUserListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_data)
        // Exactly the one request is listed.
        TestBackend.await { screen.mAdapter.data.takeIf { it.size == 1 } }
        // Lets the list lay out, so that getChildAt(0) finds the row's view.
        settle()

        // Refusing asks for confirmation in an AlertDialog, and its positive button carries the
        // refusal.
        list.getChildAt(0).findViewById<View>(R.id.tv_refuse).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refused request leaves the waiting list.
        TestBackend.await { screen.mAdapter.data.takeIf { it.isEmpty() } }
        // The backend record for that account now carries status "2".
        assertTrue(call("/blade-system/tenantUserJoin/list?account=13900000077").contains("\"status\":\"2\""))
    }

    @Test
    fun noticesListTheFleetAnnouncementsTheBackendHolds() {
        TestBackend.logIn()
        // Stored as a 车队公告, the announcement is listed on the first tab.
        call("/blade-message/announcement/submit", """{"title":"周一例会","content":"八点开会","type":"车队公告","redirect":"车队公告","redirect2":""}""")
        val notices = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        // Waits for the first tab's list to fill; it must then hold only this announcement.
        val titles = TestBackend.await { notices.mNoticeMsgFragment1.mAdapter.data.map { it.title }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("周一例会"), titles)
        // 全部已读 on the notification tab answers, and the tab reloads.
        notices.mNoticeMsgFragment2.requireView().findViewById<View>(R.id.iv_all_isread).performClick()
        TestBackend.await { ShadowToast.showedToast("已全部设为已读").takeIf { it } }
    }

    @Test
    fun myPointsAreTheSumOfTheAwardsTheBackendHolds() {
        TestBackend.logIn()
        // Two awards for the logged-in user's UUId, of 10 and 5 points.
        call("/blade-system/integral/submit", """{"uuId":"${MateApplication.UUId}","score":"10","integralTypeStr":"签到"}""")
        call("/blade-system/integral/submit", """{"uuId":"${MateApplication.UUId}","score":"5","integralTypeStr":"邀请"}""")
        val points = Robolectric.buildActivity(IntegralHomeActivity::class.java).setup().get()
        // The screen's total is their sum, 10 + 5 = 15, waited on until it shows.
        TestBackend.await { points.findViewById<TextView>(R.id.tv_integral).text.toString().takeIf { it == "15" } }
    }

    @Test
    fun pullingTheFirstPointsListLeavesTheInviteesPointsAsTheyAre() {
        TestBackend.logIn()
        // Someone the user invited, with eleven awards: a page of ten and one more.
        val code = Regex("\"code\":\"(\\d+)\"").find(call("/blade-system/invitation/home"))!!.groupValues[1]
        // parentCode ties the new user to the logged-in user as an invitee.
        call("/blade-system/user/submit", """{"realName":"王五","phone":"13900000181","uuId":"u900181","parentCode":"$code","deptId":"10"}""")
        // Eleven one-point awards: a first page of ten rows, then a second page with the eleventh.
        repeat(11) { call("/blade-system/integral/submit", """{"uuId":"u900181","score":"1","integralTypeStr":"签到"}""") }
        // Opened directly with the extra type set to "2".
        val details = Robolectric.buildActivity(IntegralDetailsActivity::class.java,
            Intent(app, IntegralDetailsActivity::class.java).putExtra("type", "2")).setup().get()
        val points = details.mGetPointsPersonFragment
        // The first page holds ten rows.
        TestBackend.await { points.mAdapter2.data.takeIf { it.size == 10 } }
        HomeRecords.row(points.requireView().findViewById(R.id.rv_data2), 10) // scrolled to its end: the next page
        // After the next page loads, the list has all 11 rows.
        TestBackend.await { points.mAdapter2.data.takeIf { it.size == 11 } }

        // Pulled down, the first list reloads itself only: the invitees' list keeps its eleven rows.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(points.requireView().findViewById(R.id.swipe_refresh_layout1)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Sleeps real time between looper runs, about one second in all, so work finishing outside
        // the main looper can post back before the count is checked.
        repeat(10) { Thread.sleep(100); settle() }
        assertEquals(11, points.mAdapter2.data.size)
    }

    @Test
    fun logoutFromSettingsEndsTheSessionAndOpensLogin() {
        TestBackend.logIn()
        val settings = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        // The sound and vibration switches (both on at first) make the notification channel as they show.
        val channel = { app.getSystemService(NotificationManager::class.java).notificationChannels.single { it.group == "MyGroupId" } }
        // Turning vibration off leaves sound on and vibration off.
        settings.findViewById<View>(R.id.app_set_switch_zhengdong).performClick()
        assertEquals(true to false, (channel().sound != null) to channel().shouldVibrate())
        // Sound off, then vibration back on: the channel follows both switches.
        settings.findViewById<View>(R.id.sv_sy).performClick()
        settings.findViewById<View>(R.id.app_set_switch_zhengdong).performClick()
        assertEquals(false to true, (channel().sound != null) to channel().shouldVibrate())

        settings.findViewById<Button>(R.id.set_login_out).performClick()
        // Logout asks for confirmation in a custom dialog, and its confirm button ends the
        // session.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirm).performClick()

        assertEquals(LoginActivity::class.java.name, started())
        // The session's user id is cleared to an empty string.
        assertEquals("", MateApplication.userId)
        // The settings screen finishes once login is opened.
        assertTrue(settings.isFinishing)
    }

    @Test
    fun logoutAlsoClosesTheMainScreenBehindTheSettings() {
        // Built first, the main screen sits behind the settings screen built next.
        val main = Robolectric.buildActivity(MainActivity::class.java, TestBackend.logIn()).setup().get()
        val settings = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        settings.findViewById<Button>(R.id.set_login_out).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirm).performClick()

        // Confirming logout in settings finishes the main screen too.
        assertTrue(main.isFinishing)
    }
}
