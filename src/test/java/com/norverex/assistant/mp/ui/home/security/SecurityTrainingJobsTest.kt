package com.norverex.assistant.mp.ui.home.security

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.TextView
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityArticleListActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityMainActivityNew
import com.norverex.assistant.mp.ui.home.security.activitys.SecuritySafetyActivityNew
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsDriverActivity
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
import java.text.SimpleDateFormat
import java.util.Date

/** Safety module: the home's training figures and list, a driver's training sign, the articles, the per-user accident entry. */
@RunWith(RobolectricTestRunner::class)
class SecurityTrainingJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun time(offsetMs: Long = 0) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + offsetMs))

    /** Publishes a training (as SecurityPublishTrainingInsertActivity's update does); answers its id. */
    private fun publish(title: String, dept: String, users: String, start: String = time()): String {
        val reply = HomeRecords.submit("/blade-safe/train/update", """{"trainTitle":"$title","trainDept":"$dept",
            "userIds":"$users","trainType":"1","trainTypeName":"安全教育","startTime":"$start","endTime":"${time(3600_000)}",
            "lastEndTime":"${time(7200_000)}","status":"1","trainDuration":"60","latitude":30.25,"longitude":120.17,
            "signInLocaleRange":500,"signInTimeRange":10,"signOffTimeRange":10,"trainCycleTypeName":"每月"}""")
        return Regex("\"id\":\"(\\d+)\"").find(reply)!!.groupValues[1]
    }

    private fun signRow(train: String, user: String) =
        HomeRecords.read("/blade-safe/train/sign/detail?trainId=$train&userId=$user")

    private fun signIn(train: String, user: String) {
        val sign = Regex("\"id\":\"(\\d+)\"").find(signRow(train, user))!!.groupValues[1]
        HomeRecords.submit("/blade-safe/train/sign", """{"id":"$sign","signType":"1"}""")
    }

    private fun home(vararg extras: Pair<String, String>): SecurityMainFragment {
        val intent = HomeRecords.tile(SecurityMainActivityNew::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val screen = Robolectric.buildActivity(SecurityMainActivityNew::class.java, intent).setup().get()
        return TestBackend.await { screen.supportFragmentManager.findFragmentByTag("SecurityMainFragment") as SecurityMainFragment? }
    }

    @Test
    fun homeFiguresAreComputedFromTheStoredTrainingsOfTheQuarter() {
        TestBackend.logIn()
        // A department of its own: two trainees, one of whom signs in.
        val train = publish("春运安全教育", "31", "9101,9102")
        signIn(train, "9101")

        val home = home("deptId" to "31")

        TestBackend.await { home.textview_ypxs.text.toString().takeIf { it == "1次" } }
        assertEquals("2人", home.textview_pxrs.text.toString())
        assertEquals("1人", home.textview_ywcsr.text.toString())
        assertEquals("1人", home.textview_wwcsr.text.toString())
        assertEquals("本季\n1人", home.requireActivity().findViewById<TextView>(R.id.tv_month).text.toString())
    }

    @Test
    fun homeListShowsTheStoredTrainingAndOpensItsDetail() {
        TestBackend.logIn()
        publish("货物绑扎培训", "32", "9103")

        val home = home()

        val row = TestBackend.await { home.mAdapter.data.indexOfFirst { it.trainingTitle == "货物绑扎培训" }.takeIf { it >= 0 } }
        shadowOf(app).clearNextStartedActivities()
        home.mAdapter.onItemClickListener.onItemClick(home.mAdapter, null, row)
        val next = HomeRecords.awaitStarted(SecurityTrainingDetailsActivity::class.java)
        assertEquals(home.mAdapter.data[row].id, next.getStringExtra("Id"))
    }

    @Test
    fun trainingStatsTopCountsTheQuartersTrainingsAndTrainees() {
        TestBackend.logIn()
        val train = publish("车辆自检培训", "34", "9104,9105,9106")
        signIn(train, "9104")
        signIn(train, "9105")

        // As the home's 培训管理 entry starts it (quarter tab).
        val intent = Intent(app, SecuritySafetyActivityNew::class.java).putExtra("deptId", "34").putExtra("level", 1)
            .putExtra("dateType", 2).putExtra("name", "").putExtra("title", "培训管理")
        val screen = Robolectric.buildActivity(SecuritySafetyActivityNew::class.java, intent).setup().get()

        TestBackend.await { screen.findViewById<TextView>(R.id.tv_pxs)?.text?.toString()?.takeIf { it == "1次" } }
        assertEquals("3人", screen.findViewById<TextView>(R.id.tv_pxrs).text.toString())
        assertEquals("2人", screen.findViewById<TextView>(R.id.tv_ywcs2).text.toString())
        assertEquals("1人", screen.findViewById<TextView>(R.id.tv_wwcs2).text.toString())
        // The table: the 合计 row over the three trainees' rows.
        val stats = screen.supportFragmentManager.findFragmentByTag("SecuritySafetyStatsFragment") as SecuritySafetyStatsFragment
        val total = TestBackend.await { stats.mAdapter1.data.firstOrNull()?.takeIf { it.commonName == "合计" } }
        assertEquals(4, stats.mAdapter1.data.size)
        assertEquals("2", total.signTotal)
    }

    /** The driver's training screen, with a location fix at the training site. */
    private fun driverScreen(train: String): SecurityTrainingDetailsDriverActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.25; longitude = 120.17; time = System.currentTimeMillis()
        })
        val intent = Intent(app, SecurityTrainingDetailsDriverActivity::class.java).putExtra("Id", train).putExtra("status", "1")
        return Robolectric.buildActivity(SecurityTrainingDetailsDriverActivity::class.java, intent).setup().get()
    }

    @Test
    fun driverSignsInToATrainingStartingNowAtItsSite() {
        TestBackend.logIn()
        val train = publish("夜间行车培训", "33", MateApplication.userId)
        val screen = driverScreen(train)
        val button = screen.findViewById<Button>(R.id.textview_sign_in)

        TestBackend.await { button.text.toString().takeIf { it == "立即签到" } }
        button.performClick()

        TestBackend.await { signRow(train, MateApplication.userId).takeIf { it.contains("\"status\":1") } }
    }

    @Test
    fun driverCannotSignInOutsideTheTrainingsTimeWindow() {
        TestBackend.logIn()
        // Started an hour ago: the sign-in window is ten minutes around the start.
        val train = publish("防御性驾驶培训", "33", MateApplication.userId, time(-3600_000))
        val button = driverScreen(train).findViewById<Button>(R.id.textview_sign_in)

        assertEquals("不在签到\n时间范围内", TestBackend.await { button.text.toString().takeIf { it.startsWith("不在") } })
        button.performClick()
        assertTrue(signRow(train, MateApplication.userId).contains("\"status\":0"))
    }

    @Test
    fun safetyKnowledgeListShowsTheStoredArticlesOfTheFirstTab() {
        TestBackend.logIn()
        HomeRecords.submit("/blade-safe/knowledge/submit", """{"knowledgeTitle":"雨天安全驾驶要点","knowledgeType":"1",
            "knowledgeMain":"typeStudyNum","knowledgeContent":"减速慢行","titlePhoto":"","knowledgeUrl":""}""")

        // As the home's 安全常识 更多 starts it.
        val intent = Intent(app, SecurityArticleListActivity::class.java).putExtra("code", "typeStudyNum").putExtra("title", "安全常识")
        val screen = Robolectric.buildActivity(SecurityArticleListActivity::class.java, intent).setup().get()

        val tab = TestBackend.await { screen.supportFragmentManager.findFragmentByTag("SecurityArticleFragment1") as SecurityArticleFragment1? }
        TestBackend.await { tab.mAdapter.data.takeIf { d -> d.any { it.knowledgeTitle == "雨天安全驾驶要点" } } }
    }

    @Test
    fun perUserHomeStartsTheAccidentReport() {
        TestBackend.logIn()
        // As the home's bar chart opens one trainee's view.
        val home = home("userId" to "9101", "deptId" to "31", "name" to "张三")
        shadowOf(app).clearNextStartedActivities()

        home.textview_release_train.performClick()

        val next = HomeRecords.awaitStarted(BusinessProcessInitActivity::class.java)
        assertEquals("7", next.getStringExtra("category"))
    }
}
