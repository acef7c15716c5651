/*
 * Robolectric tests of the main screen. Each test logs in against TestBackend, either directly or
 * through openMain, then drives views by performClick or by selecting a bottom-navigation item.
 * Each screen the app would start is taken from the queue with shadowOf(app).nextStartedActivity
 * and built by hand from that intent. Backend records are seeded with HomeRecords.submit or with a
 * direct HTTP call, before or after the login as each test needs. Because answers come back on
 * other threads, results are read through TestBackend.await, which keeps running the main looper
 * until a value that is not null appears.
 */
package com.norverex.assistant.mp.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ittianyu.bottomnavigationex.BottomNavigationViewEx
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.MenuBean
import com.norverex.assistant.mp.data.UserMenu
import com.norverex.assistant.mp.ui.carservice.activities.CarServieceBusinessListActivity
import com.norverex.assistant.mp.ui.carservice.activities.ChooseSXActivity
import com.norverex.assistant.mp.ui.carservice.activities.LeaseInsertActivity
import com.norverex.assistant.mp.ui.carservice.activities.MyCarServieceListActivity
import com.norverex.assistant.mp.ui.carservice.activities.QiuZuDetailsActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.fuel.fragments.FuelFragmentMain
import com.norverex.assistant.mp.util.UserPreference
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.ui.customviews.PopwinX
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelMainActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverAdminListActivity
import com.norverex.assistant.mp.util.view.dialog.UpdateDialog
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** The main screen: tabs, the home tiles that the user's menu enables, workbench, car service. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in and opens the main screen as the login screen does; waits for the user's menu. */
    private fun openMain(): MainActivity {
        val intent = TestBackend.logIn()
        // Clears the stored menu so the await below cannot pass on a menu left from an earlier
        // session.
        MateApplication.setUserMenuNull()
        // Reuses the intent that the login screen started, so MainActivity gets the same extras it
        // would get in the app.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestBackend.await { MateApplication.userMenu.menuBean.takeIf { it.isNotEmpty() } }
        settle()
        return main
    }

    /**
     * Three 100 ms steps of the main looper, so work that posts further work a few times in a row
     * still finishes.
     */
    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * A depth-first search in child order that returns the first TextView whose text matches
     * exactly, or null; callers take its parent as the clickable cell.
     */
    private fun View.withText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /**
     * Removes the next started intent from the queue, so calling it twice reads two different
     * starts; null means nothing was started.
     */
    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    private fun select(main: MainActivity, tab: Int): View {
        // Setting selectedItemId runs the item-selected listener as a tap would, which swaps the
        // fragment in container_fragment.
        main.findViewById<BottomNavigationViewEx>(R.id.bottom_navEx).selectedItemId = tab
        settle()
        return main.findViewById(R.id.container_fragment)
    }

    @Test
    fun mainScreenHasFourTabsAndTheMenuEnablesTheHomeTiles() {
        val main = openMain()
        val nav = main.findViewById<BottomNavigationViewEx>(R.id.bottom_navEx)
        assertEquals(4, nav.itemCount)
        // The tile grid is expected as the first child of learlayout_popx.
        val tiles = main.findViewById<ViewGroup>(R.id.learlayout_popx).getChildAt(0) as PopwinX
        // With the administrator's full menu, every tile is marked as available.
        assertTrue(tiles.list.all { it.have })

        (tiles.withText("燃料")!!.parent as View).performClick()
        assertEquals(FuelMainActivity::class.java.name, started())
    }

    @Test
    fun aTileWhoseCodeIsNotInTheMenuIsRefused() {
        val main = openMain()
        // A menu holding only the "business" code; loadPopx rebuilds the tiles against it, so the
        // fuel tile loses access.
        MateApplication.saveUserMenu(UserMenu(mutableListOf(MenuBean(code = "business", name = "业务"))))
        main.mMonitoringTabFragment.loadPopx()
        settle()
        val tiles = main.findViewById<ViewGroup>(R.id.learlayout_popx).getChildAt(0) as PopwinX

        assertTrue(tiles.list.single { it.name == "业务" }.have)
        (tiles.withText("燃料")!!.parent as View).performClick()
        assertEquals("您还没有开通这个业务", ShadowToast.getTextOfLatestToast())
        // The refused tile shows a toast and starts no activity.
        assertNull(started())
    }

    @Test
    fun workbenchCellsComeFromTheWorkMenu() {
        val main = openMain()
        val page = select(main, R.id.tab_menu_group)
        // dataListMain holds the workbench groups that were built from the work menu; their titles
        // are the group headings.
        val titles = main.mWorkbenchFragment.dataListMain.map { it.title }
        assertTrue(titles.toString(), titles.containsAll(listOf("基础管理", "报表统计", "人力资源", "系统设置", "行政办公")))

        // The administrator gets the admin list of drivers (others get the plain list).
        val cell = page.withText("司机管理")!!.parent as View
        // The click listener sits on rl_item inside the cell, not on the cell found by its text.
        cell.findViewById<View>(R.id.rl_item).performClick()
        assertEquals(DriverAdminListActivity::class.java.name, started())
    }

    @Test
    fun carServiceTabOpensTheLeaseList() {
        val main = openMain()
        val page = select(main, R.id.tab_menu_service)
        page.findViewById<View>(R.id.lease_layout).performClick()
        assertEquals(CarServieceBusinessListActivity::class.java.name, started())
    }

    @Test
    fun theWorkbenchFlowsBadgeSitsOnTheWorkbenchTabAndTheUserIsReadById() {
        // The flow is submitted before the login, so it is already in the to-do list when the main
        // screen counts its badges.
        HomeRecords.submit("/blade-flow/process/startProcess", """{"category":"flow_20","title":"停车费","amount":"80"}""")
        val main = openMain()

        // flow_20 waits in the administrator's to-do: the badge goes on the workbench tab.
        val nav = main.findViewById<BottomNavigationViewEx>(R.id.bottom_navEx)
        // Index 2 of listBadgeData pairs with the third navigation item; badgeView stays null
        // until the count has arrived.
        val badge = TestBackend.await { main.listBadgeData[2].takeIf { it.badgeView != null } }
        assertTrue(badge.num >= 1)
        // Confirms that the third item is the workbench tab, so the badge checked above is the
        // workbench's.
        assertEquals(R.id.tab_menu_group, nav.getBottomNavigationItemView(2).id)
        // After the login the user is read by id: his department is what the screens file records under.
        assertEquals("运输一队", TestBackend.await { MateApplication.userInfo.deptName.ifEmpty { null } })
        assertEquals("运输一队", UserPreference.getSettingString(main, "dept_name"))
    }

    /**
     * Both dictionaries of the lease form and the filter screen's types come from backend
     * dictionary requests, so each read is awaited.
     */
    @Test
    fun theLeaseFormAndItsFilterOfferTheDictionaryEntries() {
        val main = openMain()
        select(main, R.id.tab_menu_service).findViewById<View>(R.id.lease_layout).performClick()
        val leases = Robolectric.buildActivity(CarServieceBusinessListActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        leases.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val form = Robolectric.buildActivity(LeaseInsertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // mHwxx and mBzxx stay null until their dictionary answers arrive, so await keeps polling
        // until then.
        assertEquals(listOf("煤炭", "砂石", "钢材", "粮食"), TestBackend.await { form.mViewModel.mHwxx.value }.map { it.dictValue })
        assertEquals(listOf("散装", "袋装", "箱装"), TestBackend.await { form.mViewModel.mBzxx.value }.map { it.dictValue })

        form.findViewById<View>(R.id.et_jxlx).performClick()
        val filter = Robolectric.buildActivity(ChooseSXActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The adapter is read through star types; each of its rows is a
        // ChooseSXActivity.MyElement.
        val types = filter.findViewById<RecyclerView>(R.id.car_style_rv).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals(listOf("GPS终端", "行车记录仪"),
            TestBackend.await { types.data.map { (it as ChooseSXActivity.MyElement).dictValue }.ifEmpty { null } })
    }

    @Test
    fun theLeaseMarketNamesTheKeysAndItsFilterKeepsThePickedType() {
        // Two leases that differ only in equipmentType, "1" and "2"; the list must show them as
        // "GPS终端" and "行车记录仪".
        for ((company, type) in listOf("甲机械" to "1", "乙机械" to "2")) HomeRecords.submit("/blade-desk/leaseinfo/submit",
            """{"leaseType":"2","company":"$company","equipmentType":"$type","equipmentSize":"2","equipmentWeight":"3","cargoType":"1","cargoPack":"2","qty":"1","startAddress":"河北省 石家庄市"}""")
        val main = openMain()
        select(main, R.id.tab_menu_service).findViewById<View>(R.id.lease_layout).performClick()
        val leases = Robolectric.buildActivity(CarServieceBusinessListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits until the second lease is in the list, then maps each company to the description
        // it shows.
        val shown = TestBackend.await { leases.mAdapter1.data.associate { it.company to it.equipmentTypeDescription }.takeIf { "乙机械" in it } }
        assertEquals("GPS终端" to "行车记录仪", shown["甲机械"] to shown["乙机械"])

        // 筛选 → 行车记录仪 → 确定: only that type is listed.
        leases.findViewById<View>(R.id.sx_linear).performClick()
        // On this screen the type list of the filter lies in the screen itself, unlike the form,
        // which opens ChooseSXActivity.
        val types = leases.findViewById<RecyclerView>(R.id.car_style_rv)
        val recorder = HomeRecords.rows<CarServieceBusinessListActivity.MyElement>(types).indexOfFirst { it.dictValue == "行车记录仪" }
        HomeRecords.row(types, recorder).findViewById<View>(R.id.tv).performClick()
        leases.findViewById<View>(R.id.deal_date_btn).performClick()
        // After the filter is confirmed, waits for a reloaded list that holds "乙机械" and no longer
        // holds "甲机械".
        TestBackend.await { leases.mAdapter1.data.map { it.company }.takeIf { "甲机械" !in it && "乙机械" in it } }

        // Calls the item listener directly with a null view, at the position of "乙机械".
        leases.mAdapter1.onItemClickListener.onItemClick(leases.mAdapter1, null, leases.mAdapter1.data.indexOfFirst { it.company == "乙机械" })
        val detail = Robolectric.buildActivity(QiuZuDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // qzdw_tv stays empty until the detail has loaded.
        TestBackend.await { detail.findViewById<TextView>(R.id.qzdw_tv).text.toString().ifEmpty { null } }
        // The submitted codes, read back as names: equipmentSize "2" is 中, equipmentWeight "3" is
        // 5吨以上, cargoType "1" is 煤炭 and cargoPack "2" is 袋装.
        assertEquals(listOf("机械类型:行车记录仪", "车长:中", "载重:5吨以上", "货物类型:煤炭", "包装类型:袋装"),
            listOf(R.id.jxlx_tv, R.id.cc_tv, R.id.zz_tv, R.id.hwlx_tv, R.id.bzlx_tv).map { detail.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun myLeaseIsTakenDownAndListedAgain() {
        val main = openMain()
        HomeRecords.submit("/blade-desk/leaseinfo/submit",
            """{"leaseType":"2","equipmentTypeDescription":"旋挖钻机","qty":"1","beginDate":"2026-01-01","endDate":"2099-12-31","startAddress":"河北省 石家庄市"}""")
        select(main, R.id.tab_menu_service).findViewById<View>(R.id.lease_layout).performClick()
        val leases = Robolectric.buildActivity(CarServieceBusinessListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        leases.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val form = Robolectric.buildActivity(LeaseInsertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The form's action item opens the user's own lease list.
        form.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val mine = Robolectric.buildActivity(MyCarServieceListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        /** The row of the lease once its status reads [status]: taps its take-down / list-again button. */
        fun tapOut(status: String) {
            // indexOfFirst gives -1 when no row matches, which takeIf turns into null so that
            // await keeps polling.
            val index = TestBackend.await {
                mine.mAdapter1.data.indexOfFirst { it.equipmentTypeDescription == "旋挖钻机" && it.infoStatus == status }.takeIf { it >= 0 }
            }
            val list = mine.findViewById<RecyclerView>(R.id.recycleview_data)
            // The list gets an explicit size and layout so that it binds its rows; without that,
            // findViewHolderForAdapterPosition has no holder to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 2000)
            list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<TextView>(R.id.car_out).performClick()
        }
        // A listed lease (status "1") is taken down, then found again with status "3" and listed
        // again, after which it must show status "1" once more.
        tapOut("1")
        // showedToast returns a Boolean; takeIf turns false into null so that await keeps waiting.
        TestBackend.await { ShadowToast.showedToast("下架成功").takeIf { it } }
        tapOut("3")
        TestBackend.await { ShadowToast.showedToast("上架成功").takeIf { it } }
        TestBackend.await { mine.mAdapter1.data.firstOrNull { it.equipmentTypeDescription == "旋挖钻机" && it.infoStatus == "1" } }
    }

    @Test
    fun theAdministratorGetsEveryEntryTheButtonsGrant() {
        val main = openMain()
        (main.findViewById<ViewGroup>(R.id.learlayout_popx).getChildAt(0) as PopwinX).withText("燃料")!!.let { (it.parent as View).performClick() }
        val fuel = Robolectric.buildActivity(FuelMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = fuel.supportFragmentManager.fragments.filterIsInstance<FuelFragmentMain>().last().requireView()
        for (entry in listOf("[统计分析]", "[燃料报销]")) assertEquals(View.VISIBLE, TestBackend.await { page.withText(entry) }.visibility)
    }

    @Test
    fun aNewerVersionOnTheBackendOpensTheUpdateDialog() {
        // The login is needed here only for the session token, since the main screen is built
        // separately below.
        TestBackend.logIn()
        val body = RequestBody.create(MediaType.parse("application/json"),
            """{"appName":"fleet","editionNo":"99999","editionName":"9.9.9","remark":"新版本","url":"http://127.0.0.1/app.apk","isUpdate":false}""")
        // The version record is posted straight to the backend, with the session token in the
        // Blade-Auth header.
        OkHttpClient().newCall(Request.Builder().url("http://${TestBackend.address}/blade-system/appversion/submit")
            .header("Blade-Auth", MateApplication.token!!).post(body).build()).execute().use { assertEquals(200, it.code()) }

        // A plain intent, not the login's, so the update check runs on a fresh main screen.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val dialog = TestBackend.await { ShadowDialog.getLatestDialog() as? UpdateDialog }
        assertTrue(dialog.isShowing)

        // Nothing answers at the update's address: the failed download is told and the update offered again.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.update.performClick()
        TestBackend.await { ShadowToast.showedToast("下载失败，请重试").takeIf { it } }
        // After the failure, the button reads 更新 again and is enabled, which offers the update
        // once more.
        assertEquals("更新" to true, dialog.update.text.toString() to dialog.update.isEnabled)
    }

    @Test
    fun myLeasesAreListedOnceWhenTheListComesBackAfterALaterPage() {
        val main = openMain()
        // Eleven leases are submitted, so the list can only show more than 10 rows after it has
        // loaded a later page.
        repeat(11) { HomeRecords.submit("/blade-desk/leaseinfo/submit",
            """{"leaseType":"2","equipmentTypeDescription":"塔吊","qty":"1","beginDate":"2026-01-01","endDate":"2099-12-31","startAddress":"河北省 石家庄市"}""") }
        select(main, R.id.tab_menu_service).findViewById<View>(R.id.lease_layout).performClick()
        val leases = Robolectric.buildActivity(CarServieceBusinessListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        leases.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        val form = Robolectric.buildActivity(LeaseInsertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        form.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        // Only create() is run here, so the observer below is attached before start and resume
        // send their requests.
        val screen = Robolectric.buildActivity(MyCarServieceListActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val mine = screen.get()
        var answers = 0
        // observeForever counts every value posted, whatever the screen's lifecycle state.
        mine.mViewModel.mCarServiceBusinessList.observeForever { answers++ }
        screen.start().postCreate(null).resume().visible()
        // onCreate and onResume each ask for the first page.
        TestBackend.await { answers.takeIf { it >= 2 } }

        // Scrolled to its end, the list asks for the next page.
        val list = mine.findViewById<RecyclerView>(R.id.recycleview_data)
        // A 20000 px tall layout brings the end of the first page into view, which makes the list
        // ask for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 20000)
        TestBackend.await { answers.takeIf { it >= 3 } }
        assertTrue(mine.mAdapter1.data.size > 10)

        // Back from a lease's detail screen, each lease is listed once.
        screen.pause().resume()
        TestBackend.await { answers.takeIf { it >= 4 } }
        val ids = mine.mAdapter1.data.map { it.id }
        // No lease id may appear twice once the first page comes back after the later one.
        assertEquals(ids.distinct(), ids)
    }
}
