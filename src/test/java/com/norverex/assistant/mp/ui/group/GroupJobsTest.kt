/*
 * Robolectric tests of the group screens. NameListActivityNew shows the company's teams from its
 * adapter data, with people and vehicle totals. Tapping a team fills that team's mData with its
 * people. Tapping a person starts GroupPersonalDriverActivity, whose rows start the driver and
 * vehicle detail screens. Each next screen is built from the intent that was really started, so
 * the extras it depends on come from the tap. Records are added through WorkbenchRecords.submit as
 * another user would add them. Each test logs in first, then waits with TestBackend.await for the
 * asynchronous replies.
 */
package com.norverex.assistant.mp.ui.group

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.group.name_list.NameListActivityNew
import com.norverex.assistant.mp.ui.group.name_list.name_details.DriverDetailsActivity
import com.norverex.assistant.mp.ui.group.name_list.name_details.GroupPersonalDriverActivity
import com.norverex.assistant.mp.ui.group.name_list.name_details.VehicleDetailsActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.norverex.assistant.mp.ui.workbench.WorkbenchRecords
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Groups (group): the company's teams with their people and vehicles. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {

    @Test
    fun groupScreenShowsTheCompanyItsTeamsTheirPeopleAndTheCounts() {
        TestBackend.logIn()
        val before = Robolectric.buildActivity(NameListActivityNew::class.java).setup().get()
        // toIntOrNull is null while the text is not yet a number, so await keeps polling until the
        // count loads.
        val vehicles = TestBackend.await { before.findViewById<TextView>(R.id.tv_xycl).text.toString().toIntOrNull() }
        // Adds one vehicle to department 10 between the two screens, so the total must grow by
        // exactly one.
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A24680","deptId":"10"}""")

        // A fresh screen, since the first one keeps the counts it loaded before the vehicle was
        // added.
        val screen = Robolectric.buildActivity(NameListActivityNew::class.java).setup().get()
        // takeIf turns an empty list into null, so this waits until the teams arrive.
        val teams = TestBackend.await { screen.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals("运输一队", teams[0].deptName)
        // Every person of the company (the administrator and the members that other jobs add) is in the one team.
        assertEquals("诺维运输有限公司", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        // The people total matches the first team's num only because every person is in that one
        // team.
        assertEquals("${teams[0].num}", screen.findViewById<TextView>(R.id.tv_zzry).text.toString())
        // If the first screen showed 3, the new one must show "4".
        assertEquals("${vehicles + 1}", screen.findViewById<TextView>(R.id.tv_xycl).text.toString())

        // Tapping the team opens it onto its people.
        val list = screen.findViewById<RecyclerView>(R.id.rl_breaks_list)
        // A RecyclerView creates view holders only when measured and laid out; without this,
        // findViewHolderForAdapterPosition answers null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Opening the team makes the screen load its people into that same team object.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_icon).performClick()
        // Polls the very object held in teams, which the screen fills in place.
        val people = TestBackend.await { teams[0].mData.takeIf { it.isNotEmpty() } }
        // Every one of the team's num people must be listed, no more and no fewer.
        assertEquals(teams[0].num, people.size)
        assertTrue(people.any { it.deptName == "管理员" })
    }

    @Test
    fun aPersonsPageShowsTheirDriverRecordAndTheirVehicle() {
        TestBackend.logIn()
        // The reply's data.id is the new user's id, which links the driver record and the vehicle
        // to this person.
        val member = JSONObject(WorkbenchRecords.submit("/blade-system/user/submit",
            """{"account":"13900000171","phone":"13900000171","realName":"赵六","deptId":"10","roleId":"22","userType":"2"}""")).getJSONObject("data").getString("id")
        WorkbenchRecords.submit("/blade-desk/driver/submit", """{"userId":"$member","driverName":"赵六","driverNo":"130102198001011234","phone":"13900000171"}""")
        WorkbenchRecords.submit("/blade-desk/vehicle/submit", """{"vehicleNo":"冀A13579","deptId":"10","userIds":"$member","regDate":"2021-03-01"}""")
        val screen = Robolectric.buildActivity(NameListActivityNew::class.java).setup().get()
        val teams = TestBackend.await { screen.mAdapter.data.takeIf { it.isNotEmpty() } }
        val list = screen.findViewById<RecyclerView>(R.id.rl_breaks_list)
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_icon).performClick()
        // indexOfFirst gives -1 while the person is absent, and takeIf maps that to null, so await
        // waits for the row.
        val row = TestBackend.await { teams[0].mData?.indexOfFirst { it.deptName == "赵六" }?.takeIf { it >= 0 } }
        // The people list is nested inside the team's row, so it has its own adapter positions.
        val people = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvData)
        // The nested list needs its own layout before its rows exist.
        layOut(people)
        people.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.ll_icon).performClick()

        val app = RuntimeEnvironment.getApplication()
        // Built from the intent the tap started, so it receives the person's id.
        val person = Robolectric.buildActivity(GroupPersonalDriverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("赵六", TestBackend.await { person.findViewById<TextView>(R.id.tv_name).text.toString().ifEmpty { null } })
        // The person screen stays in use, so its vehicle row is tapped afterwards from the same
        // screen.
        person.findViewById<View>(R.id.linearLayout_driver_msg).performClick()
        val driver = Robolectric.buildActivity(DriverDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("130102198001011234", TestBackend.await { driver.findViewById<TextView>(R.id.textview_driver_num).text.toString().ifEmpty { null } })
        // The driver intent was already popped, so the next started intent is the vehicle
        // screen's.
        person.findViewById<View>(R.id.linearLayout_vehicle_msg).performClick()
        val car = Robolectric.buildActivity(VehicleDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("冀A13579", TestBackend.await { car.findViewById<TextView>(R.id.textview_vehicle_num).text.toString().ifEmpty { null } })
    }

    /**
     * The same fixed 480 by 800 size as the first test, so the first rows get view holders.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    @Test
    fun aPersonWithoutAVehicleOpensAnEmptyVehicleArchive() {
        TestBackend.logIn()
        val member = JSONObject(WorkbenchRecords.submit("/blade-system/user/submit",
            """{"account":"13900000172","phone":"13900000172","realName":"钱七","deptId":"10","roleId":"22","userType":"2"}""")).getJSONObject("data").getString("id")
        val app = RuntimeEnvironment.getApplication()
        // What a person's row in the group list starts.
        val person = Robolectric.buildActivity(GroupPersonalDriverActivity::class.java,
            Intent(app, GroupPersonalDriverActivity::class.java).putExtra("id", member)).setup().get()
        person.findViewById<View>(R.id.linearLayout_vehicle_msg).performClick()
        val car = Robolectric.buildActivity(VehicleDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits until the view model holds the vehicle reply, so the checks below see the screen
        // after the answer arrives.
        TestBackend.await { car.mViewModel.mContainer3.value }
        // A person with no vehicle must leave the number empty, not keep an old value.
        assertEquals("", car.findViewById<TextView>(R.id.textview_vehicle_num).text.toString())
        // An empty answer must not be treated as a network failure.
        assertFalse(ShadowToast.showedToast("网络异常！请稍后再试~"))
    }
}
