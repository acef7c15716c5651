/*
 * Drives the home/business screens under Robolectric against TestBackend's stored records and
 * checks the figures and rows those screens show. Helpers store dispatch orders, vehicle rows,
 * load and unload reports, GPS points and fuel claims through HomeRecords. Other helpers start
 * activities with Robolectric and read views through HomeRecords.row and texts. Most tests follow
 * one order: store the records, open a screen, wait through TestBackend.await for its adapter to
 * fill, click, and start the activity that HomeRecords.awaitStarted returns. The @Before login and
 * the cleared start queue come before every test, so a test only sees the screens it started
 * itself.
 */
package com.norverex.assistant.mp.ui.home.business

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.home.HomeRecords.row
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessBackStatsActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchBackManageActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchCreateActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchStatsActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.DriverBackActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.DispatchVehicleBackTrackActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskScheduleActivity
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessAccountsReceivableFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessDispatchStatsFragment1
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessFragmentMain
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessReceiptStatsFragmentNew1
import com.norverex.assistant.mp.ui.workbench.other_documents.activitys.CustomerListActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * home/business beyond the flow engine: the business screen's period figures, the dispatch
 * statistics and the dispatch form, accounts receivable, customers and the driver's tasks.
 * Dispatches are stored as the dispatch form sends them (/blade-work/V3/depatchvehicle/submit),
 * each test in a period of its own (2018, 2019-05 ... 2019-08), so other classes' records do not count.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchJobsTest {

    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Every screen below calls the backend as the logged-in user, and MateApplication.userId,
        // which order() and myTasks use as the driver, is read after this.
        TestBackend.logIn()
        // Forgets activities that earlier tests started, so that awaitStarted only finds intents
        // fired by this test's clicks.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Stores one order for a single day from 08:00 to 18:00, with amount as its planned dispatch
     * amount, and vehicle as the already rendered JSON objects of its vehicle rows, joined by
     * commas when there are several.
     */
    private fun dispatch(day: String, customer: String, amount: Int, vehicle: String) = HomeRecords.submit(
        "/blade-work/V3/depatchvehicle/submit",
        """{"customerName":"$customer","settleType":"1","startTime":"$day 08:00:00","deadlineTime":"$day 18:00:00",
            "depatchVehicleAmount":"$amount","depatchVehicleNum":"4","transportContent":"1","transportContentName":"砂石","transportUnitName":"吨",
            "depatchVehicleDtls":[$vehicle]}""")

    /**
     * realTrips is derived by integer division, so real = 400 gives 4 trips, 450 would also give
     * 4, and the default 0 gives 0. driverId defaults to a driver who is not the logged-in user.
     */
    private fun vehicle(no: String, driverId: String = "r4-d1", real: Int = 0) =
        """{"vehicleId":"v-$no","vehicleNo":"$no","driverId":"$driverId","driverName":"赵师傅","realBusinessAmount":$real,"realTrips":${real / 100}}"""

    /**
     * dateTime gives the period the screen opens on, as "yyyy-MM", and name is sent empty. setup()
     * runs the activity through resume, so its fragment exists once this returns.
     */
    private fun main(dateTime: String): BusinessMainActivity {
        val intent = Intent(app, BusinessMainActivity::class.java).putExtra("name", "").putExtra("dateTime", dateTime)
        return Robolectric.buildActivity(BusinessMainActivity::class.java, intent).setup().get()
    }

    /**
     * Unlike main, this takes any prepared intent, usually the one awaitStarted caught, and
     * returns the resumed activity of that type.
     */
    private fun <T : Activity> start(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun businessScreenShowsThePeriodsDispatchedVehiclesAndIncome() {
        // This order has two vehicle rows, so its 1200 appears once in the amounts but produces
        // two rows in the vehicle list.
        dispatch("2018-04-02", "北坡砂场", 1200, vehicle("京R4001") + "," + vehicle("京R4002"))
        dispatch("2018-04-20", "南湖水泥", 800, vehicle("京R4003"))
        // A March record of the same year: it adds to the year figure but not to the April month.
        dispatch("2018-03-01", "三月客户", 999, vehicle("京R4009"))

        val screen = main("2018-04")
        val page = screen.supportFragmentManager.findFragmentByTag("BusinessFragmentMain") as BusinessFragmentMain
        // takeIf gives null while the adapter is empty, so the wait only ends once the rows have
        // arrived.
        val rows = TestBackend.await { page.mAdapter.data.takeIf { it.isNotEmpty() } }
        // The 20 April order comes first, followed by the two vehicles of the 2 April order in
        // their stored order, so the newest order leads.
        assertEquals(listOf("京R4003", "京R4001", "京R4002"), rows.map { it.vehicleNo })
        assertEquals("北坡砂场", rows[1].customerName)
        // The month sums April only (1200 + 800 = 2000), and the year adds March's 999 (2000 + 999
        // = 2999).
        val figures = page.mViewModel.mBusinessStatData.value!!
        assertEquals(2000.0, figures.monthAmount.toDouble(), 0.0)
        assertEquals(2999.0, figures.yearAmount.toDouble(), 0.0)
    }

    @Test
    fun dispatchStatisticsSumThePlanAndTheDrivenIncomePerDay() {
        dispatch("2019-05-03", "东山煤矿", 1000, vehicle("京R5001", real = 400))
        dispatch("2019-05-20", "西河电厂", 500, vehicle("京R5002"))

        // The business screen's 派车管理 entry opens the statistics of its month.
        val business = main("2019-05")
        // The list is awaited before the click, so that ll_pcgl acts on a screen that has already
        // loaded its month.
        val page = business.supportFragmentManager.findFragmentByTag("BusinessFragmentMain") as BusinessFragmentMain
        TestBackend.await { page.mAdapter.data.takeIf { it.isNotEmpty() } }
        business.findViewById<android.view.View>(R.id.ll_pcgl).performClick()
        val stats = start(HomeRecords.awaitStarted(BusinessDispatchStatsActivity::class.java), BusinessDispatchStatsActivity::class.java)
        val table = stats.supportFragmentManager.findFragmentByTag("BusinessDispatchStatsFragment1") as BusinessDispatchStatsFragment1
        val rows = TestBackend.await { table.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // A 合计 total row comes first, then one row per day, newest first.
        assertEquals(listOf("合计", "2019-05-20", "2019-05-03"), rows.map { it.name })
        // The total adds the plans (1000 + 500 = 1500) and the driven income (400 from 京R5001, 0
        // from 京R5002), and it counts the two orders.
        assertEquals(1500.0, rows[0].planAmount, 0.0)
        assertEquals(400.0, rows[0].realBAmount, 0.0)
        assertEquals(2, rows[0].num)
    }

    @Test
    fun receiptStatisticsCountTheStoredReceiptsPerCustomer() {
        // Receipts go through their own endpoint; bakTime decides which month they fall into.
        HomeRecords.submit("/blade-work/depatchvehiclebak/submit",
            """{"customerName":"北坡砂场","bakTime":"2019-07-03 10:00:00","tripNum":3,"amount":450}""")
        HomeRecords.submit("/blade-work/depatchvehiclebak/submit",
            """{"customerName":"北坡砂场","bakTime":"2019-07-09 16:00:00","tripNum":2,"amount":300}""")
        // An August receipt, which the July screen must leave out.
        HomeRecords.submit("/blade-work/depatchvehiclebak/submit",
            """{"customerName":"北坡砂场","bakTime":"2019-08-01 16:00:00","tripNum":9,"amount":900}""")

        // The business screen's 回单管理 entry opens the receipts of its month.
        val business = main("2019-07")
        val page = business.supportFragmentManager.findFragmentByTag("BusinessFragmentMain") as BusinessFragmentMain
        // Here the period figures are awaited instead of rows, because this month has no
        // dispatches to list.
        TestBackend.await { page.mViewModel.mBusinessStatData.value }
        business.findViewById<android.view.View>(R.id.ll_hdgl).performClick()
        val stats = start(HomeRecords.awaitStarted(BusinessBackStatsActivityNew::class.java), BusinessBackStatsActivityNew::class.java)
        val table = stats.supportFragmentManager.findFragmentByTag("BusinessReceiptStatsFragmentNew1") as BusinessReceiptStatsFragmentNew1
        val rows = TestBackend.await { table.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // One row for the single customer: num counts its two July receipts, trips 3 + 2 = 5 and
        // amount 450 + 300 = 750.
        assertEquals(1, rows.size)
        assertEquals(2, rows[0].num)
        assertEquals(5.0, rows[0].tripNum, 0.0)
        assertEquals(750.0, rows[0].amount!!, 0.0)
    }

    @Test
    fun anEmptyDispatchFormStopsAtTheSettlementUnit() {
        // No settlement unit is chosen, so validation halts on the first field it checks.
        val form = start(Intent(app, BusinessDispatchCreateActivity::class.java).putExtra("deptId", ""),
            BusinessDispatchCreateActivity::class.java)
        form.findViewById<TextView>(R.id.tv_submit).performClick()
        assertEquals("请选择结算单位", ShadowToast.getTextOfLatestToast())
        // The form stays open after the toast, so nothing was submitted.
        assertFalse(form.isFinishing)
    }

    @Test
    fun accountsReceivableTotalsTheStoredRecords() {
        // As the workbench's 应收账款 cell starts it.
        fun open(): BusinessAccountsReceivableFragment {
            // level 1, dateType 2 and an empty dateTime reproduce the workbench's own launch; a
            // fresh screen is opened each time, so the second read reflects the new records.
            val intent = Intent(app, BusinessAccountsReceivableActivity::class.java).putExtra("vehicleId", "")
                .putExtra("deptId", "").putExtra("level", 1).putExtra("name", "").putExtra("title", "应收账款管理")
                .putExtra("dateType", 2).putExtra("dateTime", "")
            val screen = start(intent, BusinessAccountsReceivableActivity::class.java)
            return screen.supportFragmentManager.findFragmentByTag("BusinessAccountsReceivableFragment") as BusinessAccountsReceivableFragment
        }
        // Row 0 is taken as the totals row; its values are recorded before the new records so the
        // test does not depend on records stored by other tests.
        val before = open().let { f -> TestBackend.await { f.mAdapter1.data.takeIf { it.isNotEmpty() } }[0] }
        // Adds 300 receivable and 120 returned.
        HomeRecords.submit("/blade-work/arrecord/submit",
            """{"name":"东线运输","customerName":"东山煤矿","beginningBalance":100,"periodArAmount":300,"periodReturnedAmount":120}""")
        // Adds 200 receivable and nothing returned, for a total change of +500 and +120.
        HomeRecords.submit("/blade-work/arrecord/submit",
            """{"name":"西线运输","customerName":"西河电厂","beginningBalance":0,"periodArAmount":200,"periodReturnedAmount":0}""")

        val after = open()
        // Waits until the totals row has actually changed, and until there are at least two detail
        // rows besides it.
        val rows = TestBackend.await { after.mAdapter1.data.takeIf { it.size >= 3 && it[0].periodArAmount != before.periodArAmount } }
        assertEquals(before.periodArAmount + 500, rows[0].periodArAmount, 0.001)
        assertEquals(before.periodReturnedAmount + 120, rows[0].periodReturnedAmount, 0.001)
        // tv_hts shows the number of rows without the totals row.
        assertEquals((rows.size - 1).toString(), after.requireView().findViewById<TextView>(R.id.tv_hts).text.toString())
    }

    @Test
    fun customerSearchListsTheMatchingStoredCustomers() {
        // Two customers are stored, and only the first one's names contain the search text 青石.
        HomeRecords.submit("/blade-work/customer/submit", """{"name":"青石建材","customerShortName":"青石","siteContacts":"李工"}""")
        HomeRecords.submit("/blade-work/customer/submit", """{"name":"红土砖厂","customerShortName":"红土","siteContacts":"王工"}""")

        val screen = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        // The unfiltered list is awaited first, so the later absence of 红土砖厂 can only come from
        // the search.
        TestBackend.await { screen.mAdapter.data.takeIf { list -> list.any { it.name == "红土砖厂" } } }
        screen.findViewById<EditText>(R.id.et_search).setText("青石")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        // The wait ends when the search result no longer contains the other customer; the contact
        // proves that the match is 青石建材.
        val found = TestBackend.await { screen.mAdapter.data.takeIf { list -> list.none { it.name == "红土砖厂" } } }
        assertEquals(listOf("李工"), found.map { it.siteContacts })
    }

    @Test
    fun myTasksListTheDispatchesTheUserDrives() {
        // Driven by the logged-in user; the next order uses vehicle()'s default driver, who is
        // someone else.
        dispatch("2019-06-08", "东郊工地", 600, vehicle("京R6001", driverId = MateApplication.userId))
        dispatch("2019-06-09", "别人的活", 600, vehicle("京R6002"))

        val screen = Robolectric.buildActivity(MyTaskScheduleActivity::class.java).setup().get()
        val tasks = TestBackend.await { screen.mAdapter.data.takeIf { it.isNotEmpty() } }
        // startTime keeps the date of the order's 08:00 start, so the prefix check ties the task
        // to its day.
        assertTrue(tasks.any { it.customerName == "东郊工地" && it.startTime.startsWith("2019-06-08") })
        assertFalse(tasks.any { it.customerName == "别人的活" })
    }

    /** An order [id] of today with one vehicle [id]-car that the user drives; its customers c-[id]-1 (load) and -2 (unload). */
    private fun order(id: String, settle: String) = HomeRecords.submit("/blade-work/V3/depatchvehicle/submit", """{"id":"$id",$settle,
        "customerName":"北湖料场","startTime":"${LocalDate.now()} 00:10:00","deadlineTime":"${LocalDate.now()} 23:50:00",
        "depatchVehiclePrice":"20","transportUnitName":"吨",
        "otherCusts":[{"customerType":3,"customerId":"c-$id-1","customerName":"北湖料场"},{"customerType":4,"customerId":"c-$id-2","customerName":"南岸工地"}],
        "depatchVehicleDtls":[{"vehicleId":"$id-car","vehicleNo":"京R2801","driverId":"${MateApplication.userId}","driverName":"管理员"}]}""")

    /** Its driver loads [loaded] at [hour]:00, his terminal reports [from] and [to] on the way, and he unloads [unloaded] an hour on. */
    private fun drive(id: String, hour: Int, loaded: String, unloaded: String, from: String, to: String) {
        // Turns a minute offset into a time of today: for hour 8, 20 gives "08:20:00" and 60 gives
        // "09:00:00", because minutes / 60 carries into the hour.
        val at = { minutes: Int -> "${LocalDate.now()} %02d:%02d:00".format(hour + minutes / 60, minutes % 60) }
        // The detail id is the order id joined to the vehicle id, which itself is "$id-car": for
        // d-h28 it is "d-h28-d-h28-car". The %d picks customer 1 for load and 2 for unload.
        val trip = "/blade-work/depatchvelbakdriver/%s?depatchVehicleId=$id-$id-car&customerId=c-$id-%d&netWeight=%s&time=%s"
        // The space in the time is written as %20, because the time travels inside a query string.
        HomeRecords.read(trip.format("load", 1, loaded, at(0).replace(" ", "%20")))
        // Two GPS points, at +20 and +40 minutes, given as "lat,lng" strings that are split on the
        // comma into the two JSON numbers.
        for ((minutes, place) in listOf(20 to from, 40 to to)) HomeRecords.submit("/blade-gps/gpsonline/submit",
            """{"vehicleId":"$id-car","gpstime":"${at(minutes)}","lat_xz":${place.substringBefore(",")},"lng_xz":${place.substringAfter(",")}}""")
        // The unload comes 60 minutes after the load, which produces the "1小时0分钟" the tests
        // expect.
        HomeRecords.read(trip.format("unload", 2, unloaded, at(60).replace(" ", "%20")))
    }

    /** A fill-up of the day claimed through 燃料报销 for the order's vehicle (the form's fields). */
    private fun fuel(id: String, litres: String, price: String) = HomeRecords.submit("/blade-parts/vehiclefuelcharging/submit",
        """{"vehicleId":"$id-car","fuelDate":"${LocalDate.now()}","num":"$litres","totalPrice":"$price"}""")

    /** 业务 → 派车管理 of today → the order [id], unfolded to its one vehicle: answers the order's card. */
    private fun openOrder(id: String): View {
        // HomeRecords.tile supplies the intent that the home tile would fire; the wait on ll_pcgl
        // lets the screen finish loading before the clicks.
        val business = start(HomeRecords.tile(BusinessMainActivity::class.java), BusinessMainActivity::class.java)
        TestBackend.await { business.findViewById<View>(R.id.ll_pcgl).takeIf { it.visibility == View.VISIBLE } }
        // tv_days switches the period to the day, and the wait checks that the date now shows
        // today, since order() dates its orders today.
        business.findViewById<View>(R.id.tv_days).performClick()
        TestBackend.await { business.activity_textview_date().text.toString().takeIf { it == LocalDate.now().toString() } }
        business.findViewById<View>(R.id.ll_pcgl).performClick()
        val stats = start(HomeRecords.awaitStarted(BusinessDispatchStatsActivity::class.java), BusinessDispatchStatsActivity::class.java)
        val table = stats.supportFragmentManager.findFragmentByTag("BusinessDispatchStatsFragment1") as BusinessDispatchStatsFragment1
        // The order is looked up by id instead of by position, because other records of today may
        // be listed as well.
        val at = TestBackend.await { table.mAdapter1.data.indexOfFirst { it.id == id }.takeIf { it >= 0 } }
        val card = row(table.requireView().findViewById(R.id.rv_data_smart), at)
        // ll_click unfolds the card; the wait on itemCount == 1 matches the one vehicle that
        // order() gives each order.
        card.findViewById<View>(R.id.ll_click).performClick()
        TestBackend.await { card.findViewById<RecyclerView>(R.id.rv_dispatch_dtls).adapter?.itemCount?.takeIf { it == 1 } }
        return card
    }

    /** 业务 → 派车管理 of today → the order [id] → a tap on its vehicle. */
    private fun openVehicle(id: String) {
        // Uses the card that openOrder returns; its first vehicle row is the only one.
        row(openOrder(id).findViewById(R.id.rv_dispatch_dtls), 0).findViewById<View>(R.id.ll_item).performClick()
    }

    /**
     * Returns the texts in the order the ids are given, so a whole row can be checked with one
     * list.
     */
    private fun texts(view: View, vararg ids: Int) = ids.map { view.findViewById<TextView>(it).text.toString() }

    @Test
    fun aVehicleRowOfAQuantityOrderShowsItsTripsLoadUnloadAndTrack() {
        val today = LocalDate.now().toString()
        // settleType 2 with settleMode 1 makes this a quantity order, which settles on weights.
        order("d-h28", """"settleType":"2","settleMode":"1"""")
        // The first trip runs between points about 0.1° of latitude and 0.1° of longitude apart,
        // about 14.6 km, which the row shows as 14.63KM.
        drive("d-h28", 8, "28", "29.5", "31.2,121.4", "31.3,121.5")
        // The second trip's points are 0.2° apart on both axes, about 29.3 km, so it is roughly
        // twice as long as the first.
        drive("d-h28", 10, "30", "30", "31.3,121.5", "31.5,121.7")
        fuel("d-h28", "50", "400")

        openVehicle("d-h28")
        val back = start(HomeRecords.awaitStarted(DriverBackActivity::class.java), DriverBackActivity::class.java)
        // Waits until the vehicle's trip list holds both trips; the cast is needed because the
        // list's element type is not known here.
        TestBackend.await { (back.mAdapter.data.firstOrNull()?.mDriverBakDataList as List<*>?)?.takeIf { it.size == 2 } }
        val list = row(back.findViewById(R.id.rv_only_recycler), 0).findViewById<RecyclerView>(R.id.rv_other_customer)
        val jobs = (0..1).map { row(list, it) }
        // The trip is chosen by its load weight, so the test does not depend on which order the
        // two trips are listed in.
        val job = jobs.first { texts(it, R.id.et_load_net_weight) == listOf("28") }
        // The difference is load minus unload: 28 − 29.5 = −1.5, shown as "-1.5".
        assertEquals(listOf("北湖料场", "$today 08:00:00", "28", "南岸工地", "$today 09:00:00", "29.5", "14.63KM", "1小时0分钟", "-1.5"),
            texts(job, R.id.et_load_custom, R.id.tv_load_time, R.id.et_load_net_weight, R.id.et_unload_custom, R.id.tv_unload_time,
                R.id.et_unload_net_weight, R.id.tv_mileage, R.id.tv_use_time, R.id.tv_unload_diff))
        // The day's one claim is shared by the trips' mileage: they add up to it.
        assertEquals(50.0, jobs.sumOf { texts(it, R.id.tv_use_full)[0].toDouble() }, 0.0)
        // The amount fields end in 元, which is stripped before the sum. The amounts add up to 400,
        // as the litres add up to 50.
        assertEquals(400.0, jobs.sumOf { texts(it, R.id.tv_use_amount)[0].removeSuffix("元").toDouble() }, 0.0)
        // The first trip covers about a third of the day's mileage, 14.6 of roughly 43.9 km, so it
        // gets about 16.7 of the 50 litres, which is under half.
        assertTrue(texts(job, R.id.tv_use_full)[0].toDouble() < 25)

        job.findViewById<View>(R.id.tv_unload_locus).performClick()
        val track = start(HomeRecords.awaitStarted(DispatchVehicleBackTrackActivity::class.java), DispatchVehicleBackTrackActivity::class.java)
        // The track screen must show the same fuel share as the trip row it was opened from.
        assertEquals(listOf("第1趟", "1小时0分钟", "14.63KM") + texts(job, R.id.tv_use_full),
            texts(track.window.decorView, R.id.tv_num, R.id.tv_continued_time, R.id.tv_lc, R.id.tv_xh))
    }

    @Test
    fun myTaskTripRowsShowTheirMileageFuelAndDuration() {
        // A settleType 1 order with one trip, so that trip receives the day's whole fuel claim of
        // 40 litres and 320元.
        order("d-h31", """"settleType":"1"""")
        drive("d-h31", 13, "20", "20", "31.2,121.4", "31.3,121.5")
        fuel("d-h31", "40", "320")

        val schedule = Robolectric.buildActivity(MyTaskScheduleActivity::class.java).setup().get()
        // The schedule lists detail ids, built as in drive(): order id, a dash, then the vehicle
        // id.
        val at = TestBackend.await { schedule.mAdapter.data.indexOfFirst { it.id == "d-h31-d-h31-car" }.takeIf { it >= 0 } }
        row(schedule.findViewById(R.id.recyclerView), at).findViewById<View>(R.id.ll_item).performClick()
        // Built from the intent that the click started, and kept as the controller instead of
        // being taken with get(), so it can be taken through pause, stop and destroy afterwards.
        val screen = Robolectric.buildActivity(MyTaskActivity::class.java, HomeRecords.awaitStarted(MyTaskActivity::class.java)).setup()
        TestBackend.await { screen.get().mAdapter.data.takeIf { it.size == 1 } }
        assertEquals(listOf("第1趟", "14.63KM", "40", "320元", "1小时0分钟"), texts(row(screen.get().findViewById(R.id.rv_data), 0),
            R.id.tv_time_num, R.id.tv_gl, R.id.tv_yh, R.id.tv_yhje, R.id.tv_taskTime))
        screen.pause().stop().destroy() // its socket timer and location loop end with it
    }

    @Test
    fun aReceiptSumsItsTripsFiguresAndItsTripOpensTheTrack() {
        // Gives the vehicle a vehicleNum, which the receipt shows before its plate number.
        HomeRecords.submit("/blade-desk/vehicle/saveAll", """{"id":"d-h31b-car","vehicleNo":"京R2801","vehicleNum":"C08号车"}""")
        // singleNum 2 is the only source of "2趟" below, since drive() is called once.
        order("d-h31b", """"settleType":"1","singleNum":"2"""")
        drive("d-h31b", 14, "20", "20", "31.2,121.4", "31.3,121.5")
        fuel("d-h31b", "40", "320")

        openVehicle("d-h31b")
        val back = start(HomeRecords.awaitStarted(BusinessDispatchBackManageActivityNew::class.java), BusinessDispatchBackManageActivityNew::class.java)
        TestBackend.await { back.mAdapter.data.takeIf { it.size == 1 } }
        val receipt = row(back.findViewById(R.id.rv_data), 0)
        // The receipt header totals its trips; with a single trip they equal that trip's figures.
        assertEquals(listOf("1小时0分钟", "14.63KM", "40", "320元"),
            texts(receipt, R.id.textview_tbsc, R.id.textview_zys, R.id.textview_gdhj, R.id.textview_rqhj))
        assertEquals(listOf("C08号车 京R2801", "2趟"), texts(receipt, R.id.tv_vehicle_num, R.id.tv_zts))
        val trip = row(receipt.findViewById(R.id.rv_back_manage), 0)
        assertEquals(listOf("第1趟", "14.63KM", "40", "320元"), texts(trip, R.id.tv_time_num, R.id.tv_gl, R.id.tv_yh, R.id.tv_yhje))
        // The track opened from a receipt's trip also shows the fuel amount, tv_xhje.
        trip.findViewById<View>(R.id.tv_chakanguiji).performClick()
        val track = start(HomeRecords.awaitStarted(DispatchVehicleBackTrackActivity::class.java), DispatchVehicleBackTrackActivity::class.java)
        assertEquals(listOf("第1趟", "1小时0分钟", "14.63KM", "40", "320元"),
            texts(track.window.decorView, R.id.tv_num, R.id.tv_continued_time, R.id.tv_lc, R.id.tv_xh, R.id.tv_xhje))
    }

    @Test
    fun aTaskPickedOnTheScheduleOpensForADriverWithNoneToday() {
        // The reply is kept because the finally block needs the new user's id from it.
        val reply = HomeRecords.submit("/blade-system/user/submit",
            """{"account":"13800000094","phone":"13800000094","password":"sj123456","realName":"新司机","roleId":"20","deptId":"10"}""")
        // The second user leaves the tenant again afterwards: other screens' tests count on one.
        try {
            // After this login, MateApplication.userId is the new driver's id, so the order below
            // is assigned to that driver.
            TestBackend.logIn("13800000094", "sj123456")
            val screen = Robolectric.buildActivity(MyTaskActivity::class.java).setup()
            // Waits until the task list has loaded empty, so that the driver really has no task
            // today.
            TestBackend.await { screen.get().mViewModel.mListDepatchVehicleTask.value?.takeIf { it.isEmpty() } }
            order("d-h40", """"settleType":"1"""")
            // ll_my_task opens the schedule for a result; the shadow hands back the pick without
            // starting that screen.
            screen.get().findViewById<View>(R.id.ll_my_task).performClick()
            // The result carries the detail id of d-h40 in the same form as drive() builds it,
            // "d-h40-d-h40-car".
            shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("depatchVehicleId", "d-h40-d-h40-car"))
            // The pick must produce exactly one page, and that page's current task must be the
            // picked one.
            TestBackend.await { screen.get().mFragmentList.singleOrNull()?.mDepatchVehicleTaskCurrent?.takeIf { it.id == "d-h40-d-h40-car" } }
            screen.pause().stop().destroy() // its socket timer and location loop end with it
        } finally {
            // The regex takes the first "id" value in the reply; the removal runs even when an
            // assertion above fails.
            HomeRecords.submit("/blade-system/user/remove?ids=" + Regex("\"id\":\"([^\"]+)\"").find(reply)!!.groupValues[1], "{}")
        }
    }

    @Test
    fun theBusinessScreensMonthOpensTheDispatchStatisticsOfTheMonth() {
        // Opened on a month, so ll_pcgl passes that period's type on as "month" in dateTypeNew.
        val business = main("2019-09")
        TestBackend.await { business.findViewById<View>(R.id.ll_pcgl).takeIf { it.visibility == View.VISIBLE } }
        business.findViewById<View>(R.id.ll_pcgl).performClick()
        assertEquals("month", HomeRecords.awaitStarted(BusinessDispatchStatsActivity::class.java).getStringExtra("dateTypeNew"))
    }

    @Test
    fun aHalfShiftCountsInTheVehiclePickersTotal() {
        // The vehicle's deptId matches the picker's deptId, so it is the only vehicle listed.
        HomeRecords.submit("/blade-desk/vehicle/submit",
            """{"vehicleNo":"京R4601","deptId":"d-r46","deptName":"台班一队","driverId":"r46-d1","driverName":"周师傅"}""")
        // settleType 3 opens the picker for shift orders, where each vehicle's et_tang takes a
        // number of shifts.
        val picker = start(Intent(app, com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchSelectVehicleActivity::class.java)
            .putExtra("deptId", "d-r46").putExtra("settleType", "3"),
            com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchSelectVehicleActivity::class.java)
        TestBackend.await { picker.mAdapter.data.takeIf { it.size == 1 } }
        val car = row(picker.findViewById(R.id.rv_data), 0)
        // The vehicle is checked before its count is entered, and the 0.5 then shows up in the
        // total.
        car.findViewById<View>(R.id.cb_check).performClick()
        car.findViewById<EditText>(R.id.et_tang).setText("0.5")
        // A fraction is kept in the total as "0.5" and is not rounded to a whole shift.
        assertEquals("共0.5台班", picker.findViewById<TextView>(R.id.tv_sumAll).text.toString())
    }

    @Test
    fun anOrderWithoutADispatchedAmountShowsNoRate() {
        // order() sends a price but no depatchVehicleAmount, so the card has no dispatched amount.
        order("d-e1", """"settleType":"1"""")
        val card = openOrder("d-e1")
        // The missing amount reads as "0元", and the rate field stays empty.
        assertEquals(listOf("0元", ""), texts(card, R.id.tv_vehicle_amount, R.id.tv_business_rate))
    }

    @Test
    fun aLoadedOrderWithoutAnUnloadPointListsItsTrip() {
        // Only a load customer (type 3) is given, with no type 4 unload customer.
        HomeRecords.submit("/blade-work/V3/depatchvehicle/submit", """{"id":"d-e2","settleType":"2","settleMode":"1",
            "customerName":"北湖料场","startTime":"${LocalDate.now()} 00:10:00","deadlineTime":"${LocalDate.now()} 23:50:00",
            "otherCusts":[{"customerType":3,"customerId":"c-d-e2-1","customerName":"北湖料场"}],
            "depatchVehicleDtls":[{"vehicleId":"d-e2-car","vehicleNo":"京R2E02","driverId":"${MateApplication.userId}","driverName":"管理员"}]}""")
        // Only a load is reported, so the trip has no unload.
        HomeRecords.read("/blade-work/depatchvelbakdriver/load?depatchVehicleId=d-e2-d-e2-car&customerId=c-d-e2-1&netWeight=20" +
            "&time=${LocalDate.now()}%2008:00:00")

        // substring(0, 7) cuts today's ISO date to "yyyy-MM", the month this screen takes.
        val page = main(LocalDate.now().toString().substring(0, 7)).supportFragmentManager.findFragmentByTag("BusinessFragmentMain") as BusinessFragmentMain
        val at = TestBackend.await { page.mAdapter.data.indexOfFirst { it.vehicleNo == "京R2E02" }.takeIf { it >= 0 } }
        // tv_arrows loads the row's trips into mDriverBakDataList, which the next wait reads.
        row(page.requireView().findViewById(R.id.rv_only_recycler), at).findViewById<View>(R.id.tv_arrows).performClick()
        val trips = TestBackend.await { page.mAdapter.data[at].mDriverBakDataList?.takeIf { it.isNotEmpty() } }
        // The trip is still listed, with the load customer and a null unload customer.
        assertEquals(listOf("北湖料场" to null), trips.map { it.loadCustomer?.customerName to it.unLoadCustomer?.customerName })

        // The driver's return screen (业务 → 派车管理 → its vehicle) loads the same trip as its row is shown.
        openVehicle("d-e2")
        val back = start(HomeRecords.awaitStarted(DriverBackActivity::class.java), DriverBackActivity::class.java)
        // The same load-only trip must appear when the driver's return screen loads it.
        val backTrips = TestBackend.await { (back.mAdapter.data.firstOrNull()?.mDriverBakDataList as List<DriverBakData>?)?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("北湖料场" to null), backTrips.map { it.loadCustomer?.customerName to it.unLoadCustomer?.customerName })
    }

    @Test
    fun aVehiclesDayReceivablesShowAShiftReceiptWithoutItsRealAmount() {
        // A settleType 3 (shift) receipt, with no amount fields.
        HomeRecords.submit("/blade-work/depatchvehiclebak/submit", """{"bakNo":"HD-E3","settleType":"3","vehicleId":"v-e3",
            "vehicleNo":"京R2E03","customerName":"北坡砂场","bakTime":"2019-09-03 10:00:00"}""")
        // As a vehicle's row of the month opens its day.
        val intent = Intent(app, BusinessAccountsReceivableActivity::class.java).putExtra("vehicleId", "v-e3")
            .putExtra("deptId", "").putExtra("level", 2).putExtra("name", "京R2E03").putExtra("title", "应收账款管理")
            .putExtra("dateType", 1).putExtra("dateTime", "2019-09-03")
        // level 2 with dateType 1 and a day in dateTime opens one vehicle's day, as its row in the
        // month does.
        val screen = start(intent, BusinessAccountsReceivableActivity::class.java)
        val rows = screen.findViewById<RecyclerView>(R.id.rv_data)
        // The adapter is cast to BaseQuickAdapter only to read its data; the wait ends at the
        // single stored receipt.
        TestBackend.await { (rows.adapter as? BaseQuickAdapter<*, *>)?.data?.takeIf { it.size == 1 } }
        // The receipt number is shown, while tv_dzje, the real amount, stays empty for this shift
        // receipt.
        assertEquals(listOf("HD-E3", ""), texts(row(rows, 0), R.id.tv_hddh, R.id.tv_dzje))
    }
}
