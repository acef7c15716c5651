/*
 * Runs the business tile's screens end to end under Robolectric, as the administrator that @Before
 * logs in. Records that other users would make are stored with WorkbenchRecords.submit and read
 * back with WorkbenchRecords.list; each screen the app starts is taken with
 * HomeRecords.awaitStarted and built with start, since Robolectric only records the start. pick
 * and confirm act on the dialog shown last, so each must come right after the tap that opens its
 * dialog. Loading is waited on with TestBackend.await, whose block answers null until the wanted
 * state shows, and forms that take one press a second get a Thread.sleep between presses.
 */
package com.norverex.assistant.mp.ui.home.business

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.HomeRecords.row
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDetailActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractSaveActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchAdminSelectVehicleActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchBackManageActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchCreateActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchInsertActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchSelectOtherCustomerActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchStatsActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMoneyBackDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMoneyBackInsertActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.HistoricalTrackTaskActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessAccountsReceivableFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessAccountsReceivableFragment2
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessDispatchStatsFragment1
import com.norverex.assistant.mp.ui.home.business.fragments.MyTaskFragment
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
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

/**
 * The business tile (业务) as the seeded administrator runs it: its entries by button code, a
 * contract entered, its detail and end; a dispatch order made through the form, listed per order
 * on its day, its detail and cancel; the vehicles' back-manage; the driver's load and unload;
 * a payment entered and listed. Records other users make (customers, vehicles) are stored over
 * HTTP; each test names its own customers so that other classes' records do not count.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessTileJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        TestBackend.logIn()
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * setup() takes the new activity through create, start and resume, so its views exist and its
     * first loads have been asked for.
     */
    private fun <T : Activity> start(intent: Intent, type: Class<T>): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Starts the next screen the app started, which must be of [type]. */
    private fun <T : Activity> next(type: Class<T>): T = start(HomeRecords.awaitStarted(type), type)

    /** Picks [name] in the select dialog shown last, once its list has loaded. */
    private fun pick(name: String) {
        // The dialog shown last is the one the preceding tap opened; its list is the RecyclerView
        // with id rv.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // indexOfFirst answers -1 until the list has loaded and holds name; the cast fails if a
        // row is not DictData.
        val at = TestBackend.await {
            (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as DictData).name == name }.takeIf { it >= 0 }
        }
        // row binds and answers the row's view; its click makes the pick and closes the dialog.
        row(list, at).performClick()
    }

    private fun confirm() {
        // as? answers null while the latest dialog is not an AlertDialog or not yet showing, so
        // the wait lasts until the question is up; its positive button is then pressed.
        TestBackend.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The business screen as the home tile opens it. */
    private fun business(): BusinessMainActivity {
        // The intent the home tile sends, so the screen shows the entries the administrator's
        // button codes allow.
        val screen = start(HomeRecords.tile(BusinessMainActivity::class.java), BusinessMainActivity::class.java)
        // The dispatch entry turning visible marks that the menu has loaded.
        TestBackend.await { screen.findViewById<View>(R.id.ll_pcgl).takeIf { it.visibility == View.VISIBLE } }
        return screen
    }

    /**
     * The customer's name doubles as its short name, its place is "lat,lng", and its address name
     * is the name plus 料场, e.g. 白沙码头 gives 白沙码头料场, which the dispatch form later shows.
     */
    private fun customer(name: String, place: String) = WorkbenchRecords.submit("/blade-work/customer/submit",
        """{"name":"$name","customerShortName":"$name","customerAddress":"$place","customerAddressName":"${name}料场"}""")
        .let { Regex("\"id\":\"(\\d+)\"").find(it)!!.groupValues[1] }

    @Test
    fun aContractEnteredFromTheTileIsListedAndItsDetailEndsIt() {
        // Stored directly, so the contract form's customer picker can list it.
        customer("岭南石场", "23.10,113.20")
        val screen = business()
        // The contract entry shows its label once the menu has loaded; the tap waits for it.
        TestBackend.await { screen.findViewById<TextView>(R.id.tv_contract).text.toString().takeIf { it == "合同管理" } }
        screen.findViewById<View>(R.id.linearLayout_contract).performClick()
        val contracts = next(BusinessContractActivity::class.java)
        val enter = contracts.findViewById<TextView>(R.id.tv_submit_insert)
        // The entry button shows only after the screen has loaded, so the tap waits for it.
        TestBackend.await { enter.takeIf { it.visibility == View.VISIBLE } }
        enter.performClick()

        val form = next(BusinessContractSaveActivity::class.java)
        // The form's fields are rows of rv_insert; at() finds a row by its code.
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        fun at(code: String) = row(list, form.mAdapter.data.indexOfFirst { it.code == code })
        // Sent empty first, the form refuses with the customer toast and stays open.
        form.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("客户名称不能为空", ShadowToast.getTextOfLatestToast())
        at("customerName").findViewById<View>(R.id.tv_select).performClick()
        pick("岭南石场")
        // Price 380.5 and quantity 800 feed the amount checked below.
        at("price").findViewById<EditText>(R.id.et_data).setText("380.5")
        at("transportMun").findViewById<EditText>(R.id.et_data).setText("800")
        // Settled by quantity, the amount is the price times the quantity.
        at("settleType").findViewById<View>(R.id.tv_select).performClick()
        pick("按量结算")
        // By quantity, the amount is 380.5 × 800 = 304400, shown without decimals.
        assertEquals("304400", form.mAdapter.data.first { it.code == "amount" }.text)
        at("settleType").findViewById<View>(R.id.tv_select).performClick()
        // Changed back to by-trip so the contract is kept per trip, with 30 trips asked for below.
        pick("按趟结算")
        at("vehicleNum").findViewById<EditText>(R.id.et_data).setText("30")
        form.findViewById<View>(R.id.tv_submit).performClick()
        // The form closes itself once the backend has stored the contract.
        TestBackend.await { form.isFinishing.takeIf { it } }

        // A new contracts screen, so its list is loaded after the new contract was stored.
        val again = start(Intent(app, BusinessContractActivity::class.java), BusinessContractActivity::class.java)
        // The wait lasts until the contract with this customer is listed among the in-progress
        // ones.
        val doing = TestBackend.await {
            again.zxzBusinessContractByCaptainFragment.mAdapter.data.takeIf { d -> d.any { it.customerName == "岭南石场" } }
        }
        val mine = doing.indexOfFirst { it.customerName == "岭南石场" }
        // A dispatcher's order under the contract, and its receipt, show in the detail's tabs.
        val id = doing[mine].id
        // A dispatch order under the contract: 4 vehicles asked for, 1520 planned (4 × 380), but
        // only one vehicle in its details.
        WorkbenchRecords.submit("/blade-work/V3/depatchvehicle/submit", """{"contractId":"$id","customerName":"岭南石场",
            "settleType":"1","startTime":"2020-06-01 08:00:00","deadlineTime":"2020-06-01 18:00:00","depatchVehicleNum":"4",
            "depatchVehicleAmount":"1520","depatchVehicleDtls":[{"vehicleId":"v-i10-5","vehicleNumName":"粤A5005","driverId":"u-i10c"}]}""")
        // A receipt for it: 2 trips, 60 tons, 760 yuan.
        WorkbenchRecords.submit("/blade-work/depatchvehiclebak/submit",
            """{"contractId":"$id","customerName":"岭南石场","bakTime":"2020-06-01 17:00:00","tripNum":2,"totalNum":60,"amount":760}""")
        // The list shows the contract's progress: the quantity and trips received.
        val listed = start(Intent(app, BusinessContractActivity::class.java), BusinessContractActivity::class.java).zxzBusinessContractByCaptainFragment
        TestBackend.await { listed.mAdapter.data.takeIf { d -> d.any { it.id == id } } }
        // The card of this contract, found by id among what other tests may have left listed.
        val card = row(listed.requireView().findViewById(R.id.recycleview_data), listed.mAdapter.data.indexOfFirst { it.id == id })
        // Quantity received over ordered, 60 / 800 from the receipt and transportMun; trips
        // received over asked, 2 / 30 from tripNum and vehicleNum.
        assertEquals(listOf("60 / 800", "2 / 30"), listOf(R.id.textview_project_progress, R.id.textview_car_progress)
            .map { card.findViewById<TextView>(it).text.toString() })
        // The detail link shows after binding, so the tap waits for it.
        TestBackend.await { card.findViewById<View>(R.id.textview_detail).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val detail = next(BusinessContractDetailActivityNew::class.java)
        // The detail loads later; the name marks that it has.
        TestBackend.await { detail.findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it == "岭南石场" } }
        assertEquals("按趟结算", detail.findViewById<TextView>(R.id.tv_settle_accounts_type).text.toString())
        // The dispatch tab lists one row per start date, 2020-06-01, then a 合计 row.
        val sent = TestBackend.await { detail.mBusinessContractDispatchFragment.mAdapter1.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("2020-06-01", "合计"), sent.map { it.startTime })
        // vehicleNum counts the order's detail lines (1), not the 4 asked for.
        assertEquals(1, sent[0].vehicleNum)
        assertEquals(1520.0, sent[0].planAmount, 0.0)
        val backs = TestBackend.await { detail.mBusinessContractDispatchBackFragment.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // The receipt tab takes amount 760 and trips 2 from the receipt above.
        assertEquals(760.0, backs[0].completeAmount, 0.0)
        assertEquals(2.0, backs[0].completeNum, 0.0)
        val end = detail.findViewById<TextView>(R.id.tv_submit)
        // The end button must show and read 结束合同 before it is pressed.
        TestBackend.await { end.takeIf { it.visibility == View.VISIBLE && it.text == "结束合同" } }.performClick()
        val ask = TestBackend.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The question quotes the same progress as the card, 60 / 800.
        assertTrue(ask.findViewById<TextView>(android.R.id.message)!!.text.contains("目前进度完成60 / 800"))
        confirm()
        // The detail closes once ending has been stored.
        TestBackend.await { detail.isFinishing.takeIf { it } }
        // status=2 lists ended contracts; the customer's name in that list is the proof it ended.
        assertTrue(WorkbenchRecords.list("/blade-work/workcontract/listApp?status=2&size=100").contains("岭南石场"))
    }

    @Test
    fun aDispatchMadeThroughTheFormIsListedOnItsDayAndItsDetailCancelsIt() {
        val customerId = customer("白沙码头", "22.50,114.00")
        // A fleet of its own for this test, holding the two vehicles below.
        WorkbenchRecords.submit("/blade-system/dept/submit", """{"id":"d-i10","parentId":"0","deptName":"派车一队"}""")
        // Two vehicles each with a driver, so picking the fleet yields 2 vehicles and 2 drivers.
        WorkbenchRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"粤B7001","deptId":"d-i10","deptName":"派车一队","driverId":"u-i10a","driverName":"钱师傅"}""")
        WorkbenchRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"粤B7002","deptId":"d-i10","deptName":"派车一队","driverId":"u-i10b","driverName":"孙师傅"}""")

        val screen = business()
        screen.findViewById<View>(R.id.tv_days).performClick()
        // The day button sets the date to today; the dispatch statistics are opened for that date.
        TestBackend.await { screen.activity_textview_date().text.toString().takeIf { it == LocalDate.now().toString() } }
        screen.findViewById<View>(R.id.ll_pcgl).performClick()
        val stats = next(BusinessDispatchStatsActivity::class.java)
        // 单据录入: the customer picked for a pay row is written to that row.
        stats.findViewById<View>(R.id.tv_submit_back2).performClick()
        val entry = next(BusinessDispatchInsertActivityNew::class.java)
        // The first pay row's select button starts the customer chooser for a result.
        row(entry.findViewById(R.id.rv_pay), 0).findViewById<View>(R.id.tv_select).performClick()
        val asked = shadowOf(entry).nextStartedActivityForResult.intent
        // The chooser is built from the very intent the entry screen started, as the framework
        // would.
        val chooser = start(asked, BusinessDispatchSelectOtherCustomerActivity::class.java)
        val names = chooser.findViewById<RecyclerView>(R.id.rv_customer)
        // Waits until 白沙码头 is among the chooser's rows and taps it; the cast fails if a row is not
        // DictData.
        row(names, TestBackend.await { (names.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as DictData).name == "白沙码头" }.takeIf { it >= 0 } }).performClick()
        // Hands the chooser's own result code and data back to the entry screen.
        shadowOf(entry).receiveResult(asked, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // The row is fetched again so the bound values are read after the result was applied.
        val payRow = row(entry.findViewById(R.id.rv_pay), 0)
        // Both the customer's name and its address name, from customer() above, are written to the
        // row.
        assertEquals(listOf("白沙码头", "白沙码头料场"), listOf(R.id.et_other_customer, R.id.tv_re_other_customer_location).map { payRow.findViewById<TextView>(it).text.toString() })
        val launch = stats.findViewById<TextView>(R.id.tv_submit_back)
        // The create button shows after the statistics have loaded, so the tap waits for it.
        TestBackend.await { launch.takeIf { it.visibility == View.VISIBLE } }.performClick()

        val form = next(BusinessDispatchCreateActivity::class.java)
        // Picks start only after the customer's last record has been loaded into the view model.
        TestBackend.await { form.mViewModel.mCustomerLastRecordData.value }
        form.findViewById<View>(R.id.textview_settle_type).performClick()
        pick("按台班结算")
        form.findViewById<View>(R.id.tv_select_customer_name).performClick()
        pick("白沙码头")
        // Choosing the customer fills the start point with its address name, after a load.
        TestBackend.await { form.findViewById<TextView>(R.id.textview_start_point).text.toString().takeIf { it == "白沙码头料场" } }
        form.findViewById<EditText>(R.id.et_price).setText("900")
        form.findViewById<View>(R.id.textview_select_vehicle).performClick()
        val picker = next(BusinessDispatchAdminSelectVehicleActivity::class.java)
        // The picker lists fleets; the wait lasts until this test's fleet is among them.
        val depts = TestBackend.await { picker.mMyAdapterAdmin.data.takeIf { d -> d.any { it.deptName == "派车一队" } } }
        // Checking the fleet's row takes all its vehicles, as the count 共2辆 below shows.
        row(picker.findViewById(R.id.rv_data), depts.indexOfFirst { it.deptName == "派车一队" })
            .findViewById<View>(R.id.cb_check).performClick()
        picker.findViewById<View>(R.id.tv_submit).performClick()
        val chosen = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, chosen.resultCode)
        // The picker's result goes back to the form with RESULT_OK, as the framework would.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, chosen.resultIntent)
        // Two vehicles and their two drivers from the fleet stored above.
        assertEquals("共2辆   驾驶员2人", form.findViewById<TextView>(R.id.tv_dispatch_num).text.toString())
        Thread.sleep(1000) // the form takes one press a second
        form.findViewById<View>(R.id.tv_submit).performClick()
        TestBackend.await { form.isFinishing.takeIf { it } }

        // The day's table has one row per dispatch order, keyed by its id; expanding it shows the order.
        val day = start(Intent(stats.intent), BusinessDispatchStatsActivity::class.java)
        // The table fragment is found by tag; the cast fails if it is missing.
        val table = day.supportFragmentManager.findFragmentByTag("BusinessDispatchStatsFragment1") as BusinessDispatchStatsFragment1
        // One row per dispatch order; the wait lasts until this order's customer has a row.
        val rows = TestBackend.await { table.mAdapter1.data.takeIf { d -> d.any { it.name == "白沙码头" } } }
        val mine = rows.first { it.name == "白沙码头" }
        // num 2 counts the two vehicles the order sent.
        assertEquals(2, mine.num)
        val card = row(table.requireView().findViewById(R.id.rv_data_smart), rows.indexOf(mine))
        // Expanding the row loads the order itself into the card.
        card.findViewById<View>(R.id.ll_click).performClick()
        TestBackend.await { card.findViewById<TextView>(R.id.tv_customer_name).text.toString().takeIf { it == "白沙码头" } }
        assertEquals("进行中", card.findViewById<TextView>(R.id.tv_status).text.toString())
        // Cancel shows only for an order still running, so the tap waits for it.
        TestBackend.await { card.findViewById<View>(R.id.tv_cancel).takeIf { it.visibility == View.VISIBLE } }.performClick()
        confirm()
        // The statistics screen closes once cancelling has been stored.
        TestBackend.await { day.isFinishing.takeIf { it } }
        // After cancelling, the order's detail reads status "0".
        assertTrue(WorkbenchRecords.list("/blade-work/depatchvehicle/detailForApp?id=${mine.id}").contains("\"status\":\"0\""))
        assertTrue(customerId.isNotEmpty())
    }

    /** Puts this device at [place] ("lat,lng"), as its location provider reports it. */
    private fun at(place: String) {
        // Location reads are refused without these permissions, so they are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Destructuring takes the first two numbers; a place without a comma throws.
        val (lat, lng) = place.split(",").map { it.toDouble() }
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix carries the current time, so it reads as fresh.
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** Holds the task's ring until it fills, as the driver presses it. */
    private fun holdTake(page: MyTaskFragment) {
        val take = page.requireView().findViewById<View>(R.id.ll_take)
        // The same downTime goes with both events, so the press and the release form one gesture.
        val down = SystemClock.uptimeMillis()
        take.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // One second of real time passes while the finger is down.
        Thread.sleep(1000)
        // Runs the main looper 1.2 s ahead, so the ring's timed steps until full get run before
        // the finger is lifted.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS)
        take.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** The page of the task screen that shows the dispatch of [customer], once it shows [take]. */
    private fun page(tasks: MyTaskActivity, customer: String, take: String): MyTaskFragment = TestBackend.await {
        // Only attached pages are looked at; the wait lasts until the page of this customer shows
        // the wanted label, which changes as the task goes on.
        tasks.mFragmentList.firstOrNull { it.isAdded && it.mDepatchVehicleTaskCurrent?.customerName == customer }
            ?.takeIf { it.requireView().findViewById<TextView>(R.id.tv_take).text.toString() == take }
    }

    @Test
    fun theDriverLoadsAndUnloadsHisTaskFromTheHomeBadgeAndItsReceiptIsManaged() {
        val today = LocalDate.now().toString()
        val loadAt = "31.200,121.400"
        val unloadAt = "31.300,121.500"
        // A dispatch for today whose driver is the logged-in user: loaded at loadAt for 东港料场,
        // unloaded at unloadAt for 西山工地 at 180, 30 tons a trip.
        WorkbenchRecords.submit("/blade-work/V3/depatchvehicle/submit", """{"settleType":"1","transportContent":"1",
            "transportUnit":"2","settleOption":"0","startTime":"$today 00:10:00","deadlineTime":"$today 23:50:00",
            "singleNum":"2","singleVolume":"30","depatchVehicleNum":"2","depatchVehicleAmount":"360","fleetId":"10",
            "settlePlaceAddress":"$loadAt","settlePlaceAddressName":"东港料场","otherCusts":[
            {"customerType":3,"isMain":"1","customerId":"c-i10-1","customerName":"东港料场","customerAddress":"$loadAt","customerAddressName":"东港料场"},
            {"customerType":4,"isMain":"0","customerId":"c-i10-2","customerName":"西山工地","customerAddress":"$unloadAt","customerAddressName":"西山工地","depatchVehiclePrice":"180"}],
            "depatchVehicleDtls":[{"vehicleId":"v-i10-9","vehicleNumName":"沪C9001","driverId":"${MateApplication.userId}","driverName":"管理员","singleRoundNum":"2"}]}""")
        // The device starts at the load place.
        at(loadAt)

        // The home screen's 我的任务 badge counts the task; with it the header opens the task screen.
        MateApplication.setUserMenuNull()
        // The controller is kept so the home screen can be ended below.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = home.get()
        val badge = main.mMonitoringTabFragment.requireView().findViewById<TextView>(R.id.tv_shape_alert)
        // The badge shows once the user's task has been counted.
        TestBackend.await { badge.takeIf { it.visibility == View.VISIBLE } }
        main.findViewById<View>(R.id.ll_task).performClick()
        // The task screen's controller is kept so it can be ended later.
        val taskScreen = Robolectric.buildActivity(MyTaskActivity::class.java, HomeRecords.awaitStarted(MyTaskActivity::class.java)).setup()
        val tasks = taskScreen.get()
        // The task pages load later; the wait lasts until one holds this test's dispatch.
        val first = TestBackend.await { tasks.mFragmentList.indexOfFirst { it.mDepatchVehicleTaskCurrent?.customerName == "东港料场" }.takeIf { it >= 0 } }
        tasks.setPosition(first)
        // Held while the label reads 装车; filling the ring records the load.
        holdTake(page(tasks, "东港料场", "装车"))
        // The vehicle's terminal reports its way to the unload place.
        page(tasks, "东港料场", "卸车")
        // One GPS point for each place, each stamped with the current time; reported[0] is the
        // time of the load place's point.
        val reported = listOf(loadAt, unloadAt).map { place ->
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).also { WorkbenchRecords.submit(
                "/blade-gps/gpsonline/submit", """{"vehicleId":"v-i10-9","gpstime":"$it","lat_xz":${place.substringBefore(",")},"lng_xz":${place.substringAfter(",")}}""") }
        }

        // The device moves to the unload place.
        at(unloadAt)
        // Runs the main looper 2.1 s ahead so the location loop reads the new place.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        holdTake(page(tasks, "东港料场", "卸车"))
        // After the unload the page returns to 装车, ready for another trip.
        val done = page(tasks, "东港料场", "装车")
        // One trip of singleVolume 30 gives "1趟  共30吨".
        assertEquals("1趟  共30吨", done.requireView().findViewById<TextView>(R.id.tv_wc).text.toString())
        // The finished trip is listed once, with both its customers.
        val trip = TestBackend.await { tasks.mAdapter.data.singleOrNull()?.takeIf { it.customers.size == 2 } }
        assertEquals(listOf("东港料场", "西山工地"), trip.customers.map { it.customerName })
        // Its track: 查看轨迹 opens the positions from the load to the unload.
        val track = row(tasks.findViewById(R.id.rv_data), 0).findViewById<View>(R.id.tv_chakanguiji)
        assertEquals(View.VISIBLE, track.visibility)
        track.performClick()
        // The track opens from the first point's time, the one sent for the load place.
        assertEquals(reported[0], HomeRecords.awaitStarted(HistoricalTrackTaskActivity::class.java).getStringExtra("gpsBeginTime"))
        taskScreen.pause().stop().destroy() // its socket timer and location loop end with it
        // The home screen is ended as well.
        home.pause().stop().destroy()

        // The day's table counts the trip; the order's vehicle row opens its receipts.
        val screen = business()
        screen.findViewById<View>(R.id.tv_days).performClick()
        TestBackend.await { screen.activity_textview_date().text.toString().takeIf { it == LocalDate.now().toString() } }
        screen.findViewById<View>(R.id.ll_pcgl).performClick()
        val stats = next(BusinessDispatchStatsActivity::class.java)
        val table = stats.supportFragmentManager.findFragmentByTag("BusinessDispatchStatsFragment1") as BusinessDispatchStatsFragment1
        val rows = TestBackend.await { table.mAdapter1.data.takeIf { d -> d.any { it.name == "东港料场" } } }
        val mine = rows.first { it.name == "东港料场" }
        // realBAmount 180 matches the unload customer's depatchVehiclePrice of 180.
        assertEquals(180.0, mine.realBAmount, 0.0)
        val card = row(table.requireView().findViewById(R.id.rv_data_smart), rows.indexOf(mine))
        card.findViewById<View>(R.id.ll_click).performClick()
        val cars = card.findViewById<RecyclerView>(R.id.rv_dispatch_dtls)
        // Expanding the card loads the order's vehicles; the wait lasts until its one vehicle is
        // bound.
        TestBackend.await { cars.adapter?.itemCount?.takeIf { it == 1 } }
        // Tapping the vehicle row starts its receipt management.
        row(cars, 0).findViewById<View>(R.id.ll_item).performClick()
        val back = next(BusinessDispatchBackManageActivityNew::class.java)
        val receipts = TestBackend.await { back.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("沪C9001"), receipts.map { it.vehicleNo })
        // The receivable comes back as the string "180".
        assertEquals("180", receipts[0].receivableAmount)
        // The first receipt's first job row, nested inside the vehicle's row.
        val job = row(row(back.findViewById(R.id.rv_data), 0).findViewById(R.id.rv_back_manage), 0)
        assertEquals(View.VISIBLE, job.findViewById<View>(R.id.tv_chakanguiji).visibility)
    }

    @Test
    fun aPaymentEnteredForAContractIsListedAndLowersItsReceivable() {
        // The contract is saved directly and its id pulled from the reply; !! fails the test if no
        // numeric id is found.
        val contract = Regex("\"id\":\"(\\d+)\"").find(WorkbenchRecords.submit("/blade-work/workcontract/save",
            """{"customerName":"北港电厂","settleType":"1","price":"200"}"""))!!.groupValues[1]
        // The contract's receivable: 1000 owed, nothing paid.
        WorkbenchRecords.submit("/blade-work/arrecord/submit", """{"name":"北港运输","customerName":"北港电厂",
            "contractId":"$contract","contractNo":"HT$contract","beginningBalance":0,"periodArAmount":1000,"periodReturnedAmount":0}""")
        for ((car, amount) in listOf("鲁D1001" to 600, "鲁D1002" to 400)) {
            // Two receipts of 600 and 400; the date's day is amount / 200, so 600 gives 2021-03-03
            // and 400 gives 2021-03-02.
            WorkbenchRecords.submit("/blade-work/depatchvehiclebak/submit", """{"contractId":"$contract","customerName":"北港电厂",
                "vehicleId":"v-$car","vehicleNo":"$car","bakTime":"2021-03-0${amount / 200} 10:00:00","tripNum":1,"totalNum":30,"amount":$amount}""")
        }
        // As the workbench's 应收账款 cell opens it; the contract's row opens its receivable.
        fun receivables(): BusinessAccountsReceivableFragment {
            // The extras the workbench's receivables cell sends.
            val intent = Intent(app, BusinessAccountsReceivableActivity::class.java).putExtra("vehicleId", "")
                .putExtra("deptId", "").putExtra("level", 1).putExtra("name", "").putExtra("title", "应收账款管理")
                .putExtra("dateType", 2).putExtra("dateTime", "")
            val screen = start(intent, BusinessAccountsReceivableActivity::class.java)
            // The list fragment is found by tag; the cast fails if it is missing.
            return screen.supportFragmentManager.findFragmentByTag("BusinessAccountsReceivableFragment") as BusinessAccountsReceivableFragment
        }
        val list = receivables()
        val rows = TestBackend.await { list.mAdapter1.data.takeIf { d -> d.any { it.contractId == contract } } }
        // The contract's row, found by id; its control button opens that contract's receivable.
        row(list.requireView().findViewById(R.id.rv_data), rows.indexOfFirst { it.contractId == contract })
            .findViewById<View>(R.id.tv_control).performClick()
        // Another BusinessAccountsReceivableActivity, now for the one contract.
        val receivable = next(BusinessAccountsReceivableActivity::class.java)
        val entry = receivable.findViewById<ActionBar>(R.id.lay_title).actionItem
        // The action bar item shows 回款录入 once loaded; only then is it pressed.
        TestBackend.await { entry.takeIf { it.text == "回款录入" } }.performClick()

        val form = next(BusinessMoneyBackInsertActivity::class.java)
        // 1000元 is the receivable's periodArAmount.
        TestBackend.await { form.findViewById<TextView>(R.id.tv_qk).text.toString().takeIf { it == "1000元" } }
        form.findViewById<View>(R.id.linearLayout_submit).performClick()
        // Sent without an amount, the form refuses with this toast.
        assertEquals("请输入本次回款", ShadowToast.getTextOfLatestToast())
        Thread.sleep(1000) // the form takes one press a second
        form.findViewById<EditText>(R.id.et_bchk).setText("700")
        // Runs the main looper 1.1 s ahead before the totals are read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        TestBackend.await { form.findViewById<TextView>(R.id.tv_hk_all).text.toString().takeIf { it == "700" } }
        // The amount owed stays 1000 while the paid total reads 700.
        assertEquals("1000", form.findViewById<TextView>(R.id.tv_qk_all).text.toString())
        form.findViewById<View>(R.id.linearLayout_submit).performClick()
        // The form closes once the payment has been stored.
        TestBackend.await { form.isFinishing.takeIf { it } }

        // The receivable screen is built again from its own intent, so it loads after the payment.
        val again = start(Intent(receivable.intent), BusinessAccountsReceivableActivity::class.java)
        val page = again.supportFragmentManager.findFragmentByTag("BusinessAccountsReceivableFragment2") as BusinessAccountsReceivableFragment2
        // The payment history link shows after loading, so the tap waits for it.
        TestBackend.await { page.requireView().findViewById<View>(R.id.tv_hkjl).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val record = next(BusinessMoneyBackDetailActivity::class.java)
        val paid = TestBackend.await { record.mMyMoneyBackAdapter.data.takeIf { it.isNotEmpty() } }
        // The one payment entered, 700.
        assertEquals(listOf(700.0), paid.map { it.returnedAmount })
        val reopened = receivables()
        val after = TestBackend.await { reopened.mAdapter1.data.firstOrNull { it.contractId == contract } }
        // The list's row for the contract now counts the 700 as paid.
        assertEquals(700.0, after.periodReturnedAmount, 0.0)
    }

    @Test
    fun aContractsDetailTurnedWithTheDeviceStillEndsIt() {
        // A contract saved directly for this test alone.
        val id = Regex("\"id\":\"(\\d+)\"").find(WorkbenchRecords.submit("/blade-work/workcontract/save",
            """{"customerName":"东岭砂场","settleType":"1","price":"300"}"""))!!.groupValues[1]
        val listed = start(Intent(app, BusinessContractActivity::class.java), BusinessContractActivity::class.java).zxzBusinessContractByCaptainFragment
        val doing = TestBackend.await { listed.mAdapter.data.takeIf { d -> d.any { it.id == id } } }
        val card = row(listed.requireView().findViewById(R.id.recycleview_data), doing.indexOfFirst { it.id == id })
        TestBackend.await { card.findViewById<View>(R.id.textview_detail).takeIf { it.visibility == View.VISIBLE } }.performClick()
        // The controller is kept so the screen can be recreated.
        val screen = Robolectric.buildActivity(BusinessContractDetailActivityNew::class.java,
            HomeRecords.awaitStarted(BusinessContractDetailActivityNew::class.java)).setup()
        TestBackend.await { screen.get().findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it == "东岭砂场" } }
        screen.recreate() // as turning the device does
        // After recreate the controller holds a new activity; only that one is used from here on.
        val detail = screen.get()
        val end = detail.findViewById<TextView>(R.id.tv_submit)
        // The end button must come back after recreation before it is pressed.
        TestBackend.await { end.takeIf { it.visibility == View.VISIBLE && it.text == "结束合同" } }.performClick()
        confirm()
        TestBackend.await { detail.isFinishing.takeIf { it } }
        // The ended contract is found among those of status 2.
        assertTrue(WorkbenchRecords.list("/blade-work/workcontract/listApp?status=2&size=100").contains("东岭砂场"))
    }

    @Test
    fun aPaymentRecordUnfoldsItsVehiclesAndFreesTheScreen() {
        // A contract for this test, with 900 receivable below.
        val contract = Regex("\"id\":\"(\\d+)\"").find(WorkbenchRecords.submit("/blade-work/workcontract/save",
            """{"customerName":"南港码头","settleType":"1","price":"200"}"""))!!.groupValues[1]
        WorkbenchRecords.submit("/blade-work/arrecord/submit", """{"name":"南港运输","customerName":"南港码头",
            "contractId":"$contract","beginningBalance":0,"periodArAmount":900,"periodReturnedAmount":0}""")
        // A payment with the vehicle it pays, as the form sends it, and one without.
        WorkbenchRecords.submit("/blade-work/arreturned/submit", """{"contractId":"$contract","returnedTime":"2021-04-01",
            "returnedAmount":"300","parts":[{"partId":"v-苏E1001","partName":"苏E1001","trips":1,"trafficVolume":30.0,
            "arAmount":300.0,"returnedAmount":300.0,"ownedAmount":300.0,"status":1,"children":[],"details":[],"rvVisible":false}]}""")
        // The second payment has no parts, so its vehicles must be fetched when it is unfolded.
        WorkbenchRecords.submit("/blade-work/arreturned/submit", """{"contractId":"$contract","returnedTime":"2021-04-02","returnedAmount":"200"}""")

        val record = start(Intent(app, BusinessMoneyBackDetailActivity::class.java).putExtra("contractId", contract)
            .putExtra("customerId", "").putExtra("deptId", ""), BusinessMoneyBackDetailActivity::class.java)
        // Both payments must be listed before either row is found.
        val paid = TestBackend.await { record.mMyMoneyBackAdapter.data.takeIf { it.size == 2 } }
        val list = record.findViewById<RecyclerView>(R.id.rv_data)
        // The row of the payment that carries its vehicle.
        val withCar = row(list, paid.indexOfFirst { it.parts.isNotEmpty() })
        withCar.findViewById<View>(R.id.tv_openclose).performClick()
        // The vehicle list nested in that row.
        val cars = withCar.findViewById<RecyclerView>(R.id.rv_data)
        assertEquals(View.VISIBLE, cars.visibility)
        // A null adapter counts as no rows; the 合计 row comes before the vehicle.
        assertEquals(listOf("合计", "苏E1001"), (0 until (cars.adapter?.itemCount ?: 0)).map {
            row(cars, it).findViewById<TextView>(R.id.tv_partName).text.toString() })
        // The other one asks the backend for its vehicles; the screen is free again once they came.
        val bare = row(list, paid.indexOfFirst { it.parts.isEmpty() })
        // Unfolding the bare payment asks the backend for its vehicles.
        bare.findViewById<View>(R.id.tv_openclose).performClick()
        // Waits until the nested list has an adapter, the sign that the vehicles came.
        TestBackend.await { bare.findViewById<RecyclerView>(R.id.rv_data).adapter }
        // Runs the main looper 0.4 s ahead so the steps after loading run before the progress
        // dialog is checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(false, record.progressDialogIsShow())
    }
}
