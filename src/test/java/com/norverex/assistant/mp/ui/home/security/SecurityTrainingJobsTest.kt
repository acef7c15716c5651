/*
 * Exercises the safety training screens end to end. publish stores a training with the fields the
 * publish form sends, and signIn marks a trainee's sign record through the backend. Each test then
 * builds the screen a caller would start and waits for the figures or rows the stored data must
 * yield. home returns the main screen's SecurityMainFragment, opened builds whatever activity the
 * last tap started, and views walks a dialog's views to reach its pickers and buttons. Times are
 * relative to now, and several tests use departments or trainee ids of their own.
 */
package com.norverex.assistant.mp.ui.home.security

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityArticleListActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityMainActivityNew
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityMsgActivityNew
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityPublishTrainingInsertActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecuritySafetyActivityNew
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainMsgActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsDriverActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListManyActivity2
import com.norverex.assistant.mp.ui.home.security.fragments.SecurityArticleFragment1
import com.norverex.assistant.mp.ui.home.security.fragments.SecurityMainFragment
import com.norverex.assistant.mp.ui.home.security.fragments.SecuritySafetyStatsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * Safety module: the home's training figures and list, publishing a training and its detail (sign
 * counts, ending it), the training messages, a driver's training sign, the articles, the per-user
 * accident entry.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityTrainingJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Formats now plus offsetMs to the second: time(3600_000) is one hour ahead, and time(-60_000)
     * is a minute ago.
     */
    private fun time(offsetMs: Long = 0) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + offsetMs))

    /** Publishes a training (as SecurityPublishTrainingInsertActivity's update does); answers its id. */
    private fun publish(title: String, dept: String, users: String, start: String = time()): String {
        // Whatever start is, the training ends an hour after now and closes at two hours. The site
        // coordinates are the ones driverScreen reports, and the sign-in and sign-off ranges are
        // 10.
        val reply = HomeRecords.submit("/blade-safe/train/update", """{"trainTitle":"$title","trainDept":"$dept",
            "userIds":"$users","trainType":"1","trainTypeName":"安全教育","startTime":"$start","endTime":"${time(3600_000)}",
            "lastEndTime":"${time(7200_000)}","status":"1","trainDuration":"60","latitude":30.25,"longitude":120.17,
            "signInLocaleRange":500,"signInTimeRange":10,"signOffTimeRange":10,"trainCycleTypeName":"每月"}""")
        // The first id in the reply is taken as the training's id, and the !! fails if there is
        // none.
        return Regex("\"id\":\"(\\d+)\"").find(reply)!!.groupValues[1]
    }

    /**
     * Reads one trainee's sign record of a training as raw text.
     */
    private fun signRow(train: String, user: String) =
        HomeRecords.read("/blade-safe/train/sign/detail?trainId=$train&userId=$user")

    private fun signIn(train: String, user: String) {
        // A sign record exists only for a user listed in the training's userIds. Otherwise the
        // regex finds nothing and !! fails.
        val sign = Regex("\"id\":\"(\\d+)\"").find(signRow(train, user))!!.groupValues[1]
        // Posts signType 1 for that record, which the later figures count as signed.
        HomeRecords.submit("/blade-safe/train/sign", """{"id":"$sign","signType":"1"}""")
    }

    /**
     * Extras are added to the tile's intent, so a test can scope the home to a department or a
     * user.
     */
    private fun home(vararg extras: Pair<String, String>): SecurityMainFragment {
        val intent = HomeRecords.tile(SecurityMainActivityNew::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val screen = Robolectric.buildActivity(SecurityMainActivityNew::class.java, intent).setup().get()
        // The fragment is added after setup, so this waits until the tag finds it.
        return TestBackend.await { screen.supportFragmentManager.findFragmentByTag("SecurityMainFragment") as SecurityMainFragment? }
    }

    @Test
    fun homeFiguresAreComputedFromTheStoredTrainingsOfTheQuarter() {
        TestBackend.logIn()
        // A department of its own: two trainees, one of whom signs in.
        val train = publish("春运安全教育", "31", "9101,9102")
        signIn(train, "9101")

        val home = home("deptId" to "31")

        // Waits for the training count before reading the other figures.
        TestBackend.await { home.textview_ypxs.text.toString().takeIf { it == "1次" } }
        assertEquals("2人", home.textview_pxrs.text.toString())
        assertEquals("1人", home.textview_ywcsr.text.toString())
        assertEquals("1人", home.textview_wwcsr.text.toString())
        // tv_month belongs to the activity, not to the fragment, so it is read through
        // requireActivity.
        assertEquals("本季\n1人", home.requireActivity().findViewById<TextView>(R.id.tv_month).text.toString())
    }

    @Test
    fun homeListShowsTheStoredTrainingAndOpensItsDetail() {
        TestBackend.logIn()
        publish("货物绑扎培训", "32", "9103")

        val home = home()

        // indexOfFirst yields -1 until the training is listed, and takeIf turns that into null, so
        // the wait goes on.
        val row = TestBackend.await { home.mAdapter.data.indexOfFirst { it.trainingTitle == "货物绑扎培训" }.takeIf { it >= 0 } }
        shadowOf(app).clearNextStartedActivities()
        // Calls the adapter's click listener directly with a null view, as a tap on that row
        // would.
        home.mAdapter.onItemClickListener.onItemClick(home.mAdapter, null, row)
        val next = HomeRecords.awaitStarted(SecurityTrainingDetailsActivity::class.java)
        // The detail receives the row's id under the extra Id.
        assertEquals(home.mAdapter.data[row].id, next.getStringExtra("Id"))
    }

    @Test
    fun trainingStatsListTheDepartmentsWhoseRowsOpenTheirTraineesAndATraineesMonths() {
        TestBackend.logIn()
        // A new department whose id comes from the reply, so its row is found by its own name.
        val dept = Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-system/dept/submit", """{"deptName":"培训统计队"}"""))!!.groupValues[1]
        val train = publish("车辆自检培训", dept, "9104,9105,9106")
        signIn(train, "9104")
        signIn(train, "9105")

        // As the home's 培训管理 entry starts it from the tile (the tenant's, quarter tab).
        val intent = Intent(app, SecuritySafetyActivityNew::class.java).putExtra("deptId", "").putExtra("level", 1)
            .putExtra("dateType", 2).putExtra("name", "").putExtra("title", "培训管理")
        val screen = Robolectric.buildActivity(SecuritySafetyActivityNew::class.java, intent).setup().get()
        val stats = screen.supportFragmentManager.findFragmentByTag("SecuritySafetyStatsFragment") as SecuritySafetyStatsFragment
        val team = TestBackend.await { stats.mAdapter1.data.firstOrNull { it.commonName == "培训统计队" } }
        // Three trainees are listed and two signed in. Both counts are strings.
        assertEquals("3" to "2", team.total to team.signTotal)

        // The department's row opens its three trainees, a trainee's row the trainee's months of the quarter.
        val list = stats.requireView().findViewById<RecyclerView>(R.id.rv_data)
        // Taps the row's header and waits until its nested list has an adapter. The nested list is
        // returned so the next level can be opened from it.
        fun open(list: RecyclerView, index: Int): RecyclerView {
            val row = HomeRecords.row(list, index)
            row.findViewById<View>(R.id.ll_top).performClick()
            return TestBackend.await { row.findViewById<RecyclerView>(R.id.rv_data).takeIf { it.adapter != null } }
        }
        val inner = open(list, stats.mAdapter1.data.indexOf(team))
        // The nested adapter's item type is not known here, so its rows are cast to SafeListBean.
        val trainees = (inner.adapter as BaseQuickAdapter<*, *>).data.map { it as SafeListBean }
        assertEquals(listOf("9104", "9105", "9106"), trainees.map { it.userId }.sorted())
        val months = (open(inner, trainees.indexOfFirst { it.userId == "9104" }).adapter as BaseQuickAdapter<*, *>).data
        // 9104 signed once, in the current month.
        assertEquals(listOf(SimpleDateFormat("yyyy-MM").format(Date()) to "1"), months.map { (it as SafeListBean).dateStr to it.signTotal })

        // A quarter picked a year back: the left arrow goes on to the quarter before it.
        val date = stats.requireView().findViewById<TextView>(R.id.textview_date)
        date.performClick()
        // Tapping the date shows a DialogFragment tagged All, whose dialog exists only once it is
        // shown.
        val picker = TestBackend.await { (screen.supportFragmentManager.findFragmentByTag("All") as DialogFragment?)?.dialog }
        // The first NumberPicker in the dialog is taken as the year wheel.
        val year = views(picker.window!!.decorView, NumberPicker::class.java).first()
        // Fires the wheel's listener with the year one lower, as a scroll would, without moving
        // the wheel itself.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, year.value - 1)
        views(picker.window!!.decorView, TextView::class.java).first { it.text == "确定" }.performClick()
        Thread.sleep(1000) // the arrows take one tap a second
        stats.requireView().findViewById<View>(R.id.linearLayout_left).performClick()
        // The expected label: one year back, then one quarter earlier. Calendar.MONTH is 0-based,
        // so month/3+1 is the quarter. From a February in year Y this gives November of Y-2, month
        // 10, and 10/3+1 = 4, the fourth quarter.
        val before = Calendar.getInstance().apply { add(Calendar.YEAR, -1); add(Calendar.MONTH, -3) }
        assertEquals("${before.get(Calendar.YEAR)}年第${before.get(Calendar.MONTH) / 3 + 1}季度", date.text.toString())
    }

    /** The driver's training screen, with a location fix at the training site. */
    private fun driverScreen(train: String): SecurityTrainingDetailsDriverActivity {
        // Permissions are granted before the fix is simulated, so the screen can read it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix is at the coordinates publish stores, with the current time.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.25; longitude = 120.17; time = System.currentTimeMillis()
        })
        val intent = Intent(app, SecurityTrainingDetailsDriverActivity::class.java).putExtra("Id", train).putExtra("status", "1")
        return Robolectric.buildActivity(SecurityTrainingDetailsDriverActivity::class.java, intent).setup().get()
    }

    @Test
    fun driverSignsInToATrainingStartingNowAtItsSite() {
        TestBackend.logIn()
        // The logged-in user is the only trainee, so that user's own sign record is checked.
        val train = publish("夜间行车培训", "33", MateApplication.userId)
        val screen = driverScreen(train)
        val button = screen.findViewById<Button>(R.id.textview_sign_in)

        // Waits until the button offers immediate sign-in.
        TestBackend.await { button.text.toString().takeIf { it == "立即签到" } }
        button.performClick()

        // Waits for the round trip until the sign record reads status 1.
        TestBackend.await { signRow(train, MateApplication.userId).takeIf { it.contains("\"status\":1") } }
    }

    @Test
    fun driverCannotSignInOutsideTheTrainingsTimeWindow() {
        TestBackend.logIn()
        // Started an hour ago: the sign-in window is ten minutes around the start.
        val train = publish("防御性驾驶培训", "33", MateApplication.userId, time(-3600_000))
        val button = driverScreen(train).findViewById<Button>(R.id.textview_sign_in)

        // Outside the window the button shows this text instead.
        assertEquals("不在签到\n时间范围内", TestBackend.await { button.text.toString().takeIf { it.startsWith("不在") } })
        button.performClick()
        // Checked right after the tap: the sign record must still have status 0.
        assertTrue(signRow(train, MateApplication.userId).contains("\"status\":0"))
    }

    @Test
    fun safetyKnowledgeListShowsTheStoredArticlesOfTheFirstTab() {
        TestBackend.logIn()
        // knowledgeMain matches the code extra the list is opened with.
        HomeRecords.submit("/blade-safe/knowledge/submit", """{"knowledgeTitle":"雨天安全驾驶要点","knowledgeType":"1",
            "knowledgeMain":"typeStudyNum","knowledgeContent":"减速慢行","titlePhoto":"","knowledgeUrl":""}""")

        // As the home's 安全常识 更多 starts it.
        val intent = Intent(app, SecurityArticleListActivity::class.java).putExtra("code", "typeStudyNum").putExtra("title", "安全常识")
        val screen = Robolectric.buildActivity(SecurityArticleListActivity::class.java, intent).setup().get()

        val tab = TestBackend.await { screen.supportFragmentManager.findFragmentByTag("SecurityArticleFragment1") as SecurityArticleFragment1? }
        // The test passes once the first tab's adapter lists the stored article; it has no other
        // assertion.
        TestBackend.await { tab.mAdapter.data.takeIf { d -> d.any { it.knowledgeTitle == "雨天安全驾驶要点" } } }
    }

    @Test
    fun perUserHomeStartsTheAccidentReport() {
        TestBackend.logIn()
        // As the home's bar chart opens one trainee's view.
        val home = home("userId" to "9101", "deptId" to "31", "name" to "张三")
        shadowOf(app).clearNextStartedActivities()

        // This entry starts the process form with category 7, the same category as the accident
        // screen's report.
        home.textview_release_train.performClick()

        val next = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        assertEquals("7", next.getStringExtra("category"))
    }

    /** The screen the last started intent of [type] opens. */
    private fun <T : Activity> opened(type: Class<T>): T =
        Robolectric.buildActivity(type, HomeRecords.awaitStarted(type)).setup().get()

    @Test
    fun publishedTrainingShowsInTheAdminDetailWithItsSignCounts() {
        TestBackend.logIn()
        // A second trainee in department 10, whose id comes from the reply.
        val trainee = Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-system/user/submit",
            """{"realName":"李学员","deptId":"10","phone":"13900000031"}"""))!!.groupValues[1]
        // 安全 → 培训管理 → 发布培训
        val home = home()
        // Waits until the entry is visible and carries its text.
        TestBackend.await { home.textview_stats.takeIf { it.visibility == View.VISIBLE && it.text == "培训管理" } }
        shadowOf(app).clearNextStartedActivities()
        home.textview_stats.performClick()
        val manage = opened(SecuritySafetyActivityNew::class.java)
        // The publish button shows once the management screen has loaded.
        val publish = TestBackend.await { manage.findViewById<TextView>(R.id.tv_submit).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("发布培训", publish.text.toString())
        publish.performClick()
        val form = opened(SecurityPublishTrainingInsertActivity::class.java)
        // The cycle and the theme start at the first entries of their dictionaries.
        TestBackend.await { form.findViewById<TextView>(R.id.textview_zhutileibie).text.toString().takeIf { it == "安全教育" } }
        assertEquals("每周", form.findViewById<TextView>(R.id.textview_peixunleixing).text.toString())

        // The theme is checked first.
        form.findViewById<Button>(R.id.tv_submit).performClick()
        assertEquals("培训主题不能为空", ShadowToast.getTextOfLatestToast())

        form.findViewById<EditText>(R.id.EditText_peixunzhuti).setText("隧道行车安全培训")
        // The place and the trainees come back from the pickers the form opens.
        form.findViewById<View>(R.id.imageView_location).performClick()
        // At a fix the map can't name (Robolectric's geocoder knows no address) the picker offers no empty address.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 30.25; longitude = 120.17; time = System.currentTimeMillis() })
        val picker = opened(SelectionlocationActivity::class.java)
        // myLatitude stays 0.0 until the picker has taken the fix.
        TestBackend.await { picker.myLatitude.takeIf { it != 0.0 } }
        picker.findViewById<View>(R.id.tv_submit).performClick()
        // With no address named, submitting only shows a toast.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast())
        // A my-location tap replaces the locating client; once the picker pauses, none keeps locating.
        picker.findViewById<View>(R.id.iv_my_location).performClick()
        // Pauses the picker, as leaving it would.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(picker)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 31.0; longitude = 121.0; time = System.currentTimeMillis() + 1 })
        // Runs the main looper for three seconds, so any pending location callback would be
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The second fix, at 31.0, must not reach the picker: its latitude is still the first
        // fix's.
        assertEquals(30.25, picker.myLatitude, 0.0)
        // Delivers the location picker's answer directly. key_location_latitude holds latitude and
        // longitude joined by a comma.
        shadowOf(form).receiveResult(Intent(form, SelectionlocationActivity::class.java), Activity.RESULT_OK, Intent()
            .putExtra("key_location_address_string", "杭州市车队会议室").putExtra("key_location_latitude", "30.25,120.17")
            .putExtra("latitude", "30.25").putExtra("longitude", "120.17"))
        form.findViewById<EditText>(R.id.textview_qiandaofanwei).setText("500")
        form.findViewById<TextView>(R.id.textview_peixunshijian).text = time()
        form.findViewById<EditText>(R.id.textview_qiandaoshijian).setText("10")
        // 5400_000 ms is 90 minutes after the start, which the detail shows as 1小时30分钟.
        form.findViewById<TextView>(R.id.textview_jieshushijian).text = time(5400_000)
        form.findViewById<EditText>(R.id.textview_qiantuishijan).setText("10")
        form.findViewById<EditText>(R.id.textview_peixunren).setText("王教练")
        form.findViewById<EditText>(R.id.EditText_peixunneirong).setText("隧道内限速与车距")
        form.findViewById<TextView>(R.id.tv_cjry).performClick()
        // The trainee picker's answer: the administrator and the new trainee, two people in all.
        shadowOf(form).receiveResult(Intent(form, SelectNameListManyActivity2::class.java), Activity.RESULT_OK, Intent()
            .putExtra("string_user_id", "${MateApplication.userId},$trainee").putExtra("string_name", "管理员,李学员").putExtra("num", "2"))
        form.findViewById<Button>(R.id.tv_submit).performClick()
        // Waits until the form is finishing, which it does once the training is stored.
        TestBackend.await { form.isFinishing.takeIf { it } }

        // The administrator signs in; the detail opens from the home's list.
        val list = home()
        val row = TestBackend.await { list.mAdapter.data.indexOfFirst { it.trainingTitle == "隧道行车安全培训" }.takeIf { it >= 0 } }
        // Only the administrator signs, so the detail counts two to train, one trained and one
        // not.
        signIn(list.mAdapter.data[row].id, MateApplication.userId)
        shadowOf(app).clearNextStartedActivities()
        list.mAdapter.onItemClickListener.onItemClick(list.mAdapter, null, row)
        val detail = opened(SecurityTrainingDetailsActivity::class.java)

        TestBackend.await { detail.findViewById<TextView>(R.id.tv_ypxrs).text.toString().takeIf { it == "应培训人数：2" } }
        assertEquals("已培训人数：1", detail.findViewById<TextView>(R.id.tv_yipxrs).text.toString())
        assertEquals("未培训人数：1", detail.findViewById<TextView>(R.id.tv_wpxrs).text.toString())
        // 每周 is the cycle's default, left unchanged in the form. The length is the end minus the
        // start.
        assertEquals(listOf("每周", "安全教育", "1小时30分钟"), listOf(R.id.tv_pxzq, R.id.tv_leibie, R.id.tv_time_length)
            .map { detail.findViewById<TextView>(it).text.toString() })
        // Per department, under the 合计 row.
        assertEquals(listOf("合计" to listOf(2, 1, 1), "运输一队" to listOf(2, 1, 1)),
            detail.mAdapter2Dept.data.map { it.deptName to listOf(it.trainTotalNum, it.trainedNum, it.untrainedNum) })
    }

    @Test
    fun adminEndsATrainingFromItsDetail() {
        TestBackend.logIn()
        // Started a minute ago, with the administrator as the trainee.
        val train = publish("冬季防滑培训", "10", MateApplication.userId, time(-60_000))
        // As the home's list opens it.
        fun detail() = Robolectric.buildActivity(SecurityTrainingDetailsActivity::class.java,
            Intent(app, SecurityTrainingDetailsActivity::class.java).putExtra("Id", train).putExtra("status", "1")).setup().get()
        val screen = detail()
        val end = TestBackend.await { screen.findViewById<View>(R.id.linearLayout_submit).takeIf { it.visibility == View.VISIBLE } }

        end.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestBackend.await { screen.isFinishing.takeIf { it } }

        val ended = detail()
        // The reopened detail fills in the actual end time, and the end button is gone.
        TestBackend.await { ended.findViewById<TextView>(R.id.tv_end_time_actual).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(View.GONE, ended.findViewById<View>(R.id.linearLayout_submit).visibility)
        // The backend's record of the training now has status 3.
        assertTrue(HomeRecords.read("/blade-safe/train/detail?id=$train").contains("\"status\":3"))
    }

    /** The views of a type under [view], in layout order. */
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        // A matching view is returned on its own, and its children are not searched.
        type.isInstance(view) -> listOf(type.cast(view)!!)
        // Children are searched depth first in index order, which gives layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun adminExtendsATrainingsEndTimeByAYear() {
        TestBackend.logIn()
        val end = time(3600_000)
        val train = publish("长途疲劳驾驶培训", "10", MateApplication.userId, time(-60_000))
        // Sets the end time to exactly the string end, since publish computes its own end time a
        // moment later and it could differ by a second.
        HomeRecords.submit("/blade-safe/train/update", """{"id":"$train","endTime":"$end"}""")
        val screen = Robolectric.buildActivity(SecurityTrainingDetailsActivity::class.java,
            Intent(app, SecurityTrainingDetailsActivity::class.java).putExtra("Id", train).putExtra("status", "1")).setup().get()
        TestBackend.await { screen.findViewById<TextView>(R.id.tv_end_time).text.toString().takeIf { it == end } }

        // The picker starts at the end time; its year wheel turns one on.
        screen.findViewById<View>(R.id.btn_end_time_extend).performClick()
        // The extend button opens the same All date picker.
        val picker = TestBackend.await { (screen.supportFragmentManager.findFragmentByTag("All") as DialogFragment?)?.dialog }
        val year = views(picker.window!!.decorView, NumberPicker::class.java).first()
        // Moves the year on by one through the listener.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, year.value + 1)
        views(picker.window!!.decorView, TextView::class.java).first { it.text == "确定" }.performClick()

        // Adds one to the four-digit year at the start and keeps the rest, so the month, day and
        // time stay the same.
        val later = (end.substring(0, 4).toInt() + 1).toString() + end.substring(4)
        TestBackend.await { screen.findViewById<TextView>(R.id.tv_end_time).text.toString().takeIf { it == later } }
    }

    @Test
    fun trainingMessagesListTheTrainingsTheAdminIsToAttend() {
        TestBackend.logIn()
        // The administrator and one other user are the trainees.
        publish("装卸作业安全培训", "10", "${MateApplication.userId},9107")
        // 安全 → 消息 → 培训消息
        val main = Robolectric.buildActivity(SecurityMainActivityNew::class.java, HomeRecords.tile(SecurityMainActivityNew::class.java)).setup().get()
        shadowOf(app).clearNextStartedActivities()
        // The title bar's action item opens the messages screen, and rl_pxxx there opens the
        // training messages.
        main.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        opened(SecurityMsgActivityNew::class.java).findViewById<RelativeLayout>(R.id.rl_pxxx).performClick()
        val messages = opened(SecurityTrainMsgActivity::class.java)

        val row = TestBackend.await { messages.mTrainAdapter.data.firstOrNull { it.trainingTitle == "装卸作业安全培训" } }
        // No one has signed, so the row shows 未签到 along with the training type.
        assertEquals(listOf("安全教育", "未签到"), listOf(row.trainingTitleType, row.statusName))
    }

    @Test
    fun trainingStatsYearTabOpensATraineesMonthsUnderItsDepartment() {
        TestBackend.logIn()
        val dept = Regex("\"id\":\"(\\d+)\"").find(HomeRecords.submit("/blade-system/dept/submit", """{"deptName":"年度培训队"}"""))!!.groupValues[1]
        val train = publish("年度车辆检查培训", dept, "9108,9109")
        signIn(train, "9108")

        // The 本年 tab of 培训管理, for the tenant.
        val intent = Intent(app, SecuritySafetyActivityNew::class.java).putExtra("deptId", "").putExtra("level", 1)
            .putExtra("dateType", 3).putExtra("name", "").putExtra("title", "培训管理")
        val screen = Robolectric.buildActivity(SecuritySafetyActivityNew::class.java, intent).setup().get()
        val stats = screen.supportFragmentManager.findFragmentByTag("SecuritySafetyStatsFragment") as SecuritySafetyStatsFragment
        // The department is found by name in the year tab's first list.
        val team = TestBackend.await { stats.mAdapter1.data.firstOrNull { it.commonName == "年度培训队" } }
        fun open(list: RecyclerView, index: Int): RecyclerView {
            val row = HomeRecords.row(list, index)
            row.findViewById<View>(R.id.ll_top).performClick()
            return TestBackend.await { row.findViewById<RecyclerView>(R.id.rv_data).takeIf { it.adapter != null } }
        }
        // Opens the department's trainees, then 9108's months.
        val inner = open(stats.requireView().findViewById(R.id.rv_data), stats.mAdapter1.data.indexOf(team))
        val trainees = (inner.adapter as BaseQuickAdapter<*, *>).data.map { it as SafeListBean }
        val months = (open(inner, trainees.indexOfFirst { it.userId == "9108" }).adapter as BaseQuickAdapter<*, *>).data
        // 9108 signed once, in the current month.
        assertEquals(listOf(SimpleDateFormat("yyyy-MM").format(Date()) to "1"), months.map { (it as SafeListBean).dateStr to it.signTotal })
    }

    @Test
    fun trainingMessagesShowTheStartTimeToTheMinute() {
        TestBackend.logIn()
        val start = time()
        publish("夜班交接安全培训", "10", MateApplication.userId, start)

        // Built with no intent.
        val messages = Robolectric.buildActivity(SecurityTrainMsgActivity::class.java).setup().get()

        val row = TestBackend.await { messages.mTrainAdapter.data.indexOfFirst { it.trainingTitle == "夜班交接安全培训" }.takeIf { it >= 0 } }
        // The first 16 characters of yyyy-MM-dd HH:mm:ss give the time to the minute, and the row
        // must show exactly that.
        assertEquals(start.substring(0, 16), HomeRecords.row(messages.findViewById(R.id.rl_breaks_list), row).findViewById<TextView>(R.id.tv_riqi).text.toString())
    }
}
