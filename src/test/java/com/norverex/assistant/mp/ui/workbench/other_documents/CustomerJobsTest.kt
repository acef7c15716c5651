/*
 * Drives the customer screens under Robolectric. One case enters a customer on the add form, finds
 * it first in the customer list, and opens its detail through the list's click. It then edits the
 * contact through the detail's action item and sees the list change. The other case submits an
 * empty form and expects a refusal toast. Each screen is built from the intent the previous one
 * started, so the steps must run in order, and each wait covers a load before the next step reads
 * its result.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.ui.workbench.other_documents.activitys.AddCustomerActivity
import com.norverex.assistant.mp.ui.workbench.other_documents.activitys.CustomerDetailActivity
import com.norverex.assistant.mp.ui.workbench.other_documents.activitys.CustomerListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Customers (workbench/other_documents): adding a customer, the customer list and its detail. */
@RunWith(RobolectricTestRunner::class)
class CustomerJobsTest {

    /**
     * Builds the add form with the id extra set to "-1", the start both cases use to enter a new
     * customer; setup() runs the lifecycle through resume, so the views can be looked up at once.
     */
    private fun addScreen(): AddCustomerActivity = Robolectric.buildActivity(AddCustomerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity::class.java).putExtra("id", "-1")).setup().get()

    @Test
    fun anAddedCustomerShowsInTheListAndItsDetail() {
        // Every case logs in before it builds any screen.
        TestBackend.logIn()
        val add = addScreen()
        // The list's first row must carry this name later.
        add.findViewById<EditText>(R.id.et_khmc).setText("华北钢铁有限公司")
        add.findViewById<EditText>(R.id.et_khjc).setText("华北钢铁")
        // The two pickers (category list, map) leave the chosen text and its code.
        add.findViewById<TextView>(R.id.tv_khlb).apply { text = "装货客户"; tag = "3" }
        // Like the category above, the address is set as its picker would leave it; the detail
        // later shows back only the text, not the tag.
        add.findViewById<TextView>(R.id.tv_khdz).apply { text = "石家庄市长安区"; tag = "114.5,38.0" }
        add.findViewById<EditText>(R.id.et_lxr).setText("王经理")
        add.findViewById<EditText>(R.id.et_lxrdh).setText("13900000002")
        add.findViewById<LinearLayout>(R.id.linearLayout_submit).performClick()
        // Saving closes the form, so isFinishing turning true marks the submit as done; takeIf
        // yields null until then.
        TestBackend.await { add.isFinishing.takeIf { it } }

        val list = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        // A fresh list screen loads on its own; the wait ends at the first non-empty data, and the
        // new customer is expected at index 0.
        val shown = TestBackend.await { list.mAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals("华北钢铁有限公司", shown[0].name)
        // The list's row at position 0 must show its tv_zhkh marker for this customer.
        assertEquals(View.VISIBLE, HomeRecords.row(list.findViewById(R.id.recycleview_data), 0).findViewById<View>(R.id.tv_zhkh).visibility)

        // Calls the adapter's click listener directly with a null view, as a tap on the first row
        // would; that click starts the detail screen.
        list.mAdapter.onItemClickListener.onItemClick(list.mAdapter, null, 0)
        // nextStartedActivity hands over the intent the click started, so the detail is built with
        // its extras.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(CustomerDetailActivity::class.java, next).setup().get()
        // The detail loads asynchronously; a non-empty name shows the load has arrived before the
        // address and category are compared.
        TestBackend.await { detail.findViewById<TextView>(R.id.khmc_tv).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("石家庄市长安区", detail.findViewById<TextView>(R.id.tv_khdz).text.toString())
        assertEquals("装货客户", detail.findViewById<TextView>(R.id.tv_khfl).text.toString())

        // 修改 opens the form filled with the customer; a new contact is saved.
        detail.findViewById<ActionBar>(R.id.lay_title).actionItem.performClick()
        // The action item starts the form again for this customer, and the form is built from the
        // intent it left.
        val edit = Robolectric.buildActivity(AddCustomerActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Waiting for the stored contact first keeps that load from overwriting the new contact
        // typed next.
        TestBackend.await { edit.findViewById<EditText>(R.id.et_lxr).text.toString().takeIf { it == "王经理" } }
        edit.findViewById<EditText>(R.id.et_lxr).setText("李经理")
        edit.findViewById<LinearLayout>(R.id.linearLayout_submit).performClick()
        TestBackend.await { edit.isFinishing.takeIf { it } }
        val again = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        // Only the first row is checked, so the edited customer is expected to stay at the head of
        // the list; the wait ends once its siteContacts reads the new name.
        TestBackend.await { again.mAdapter.data.firstOrNull()?.takeIf { it.siteContacts == "李经理" } }
    }

    @Test
    fun aCustomerWithoutNameIsRefused() {
        TestBackend.logIn()
        val add = addScreen()
        // Nothing is filled in, so the name check is the one that fires.
        add.findViewById<LinearLayout>(R.id.linearLayout_submit).performClick()
        // Runs the posted main-thread work so that the toast exists before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("客户名称不能为空", ShadowToast.getTextOfLatestToast())
        // The refused form stays open rather than finishing.
        assertFalse(add.isFinishing)
    }
}
