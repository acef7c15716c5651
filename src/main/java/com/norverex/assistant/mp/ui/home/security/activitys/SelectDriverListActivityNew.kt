/*
 * Lets the user pick one driver and hands the choice back to the calling screen as a result. Each
 * time the screen resumes, and whenever search is pressed, initData asks VehicleViewModel for
 * drivers matching driverType and the search text. The observer in startObserve passes the list to
 * setData, which groups it into mMap1 and fills two lists: group keys on the left (rv_left) and
 * the drivers of the selected key on the right (rv_right). mMap1 and dataListDept are shared by
 * setData and the left-list click listener and must stay in step. Tapping a driver puts the
 * driver's fields in the result Intent, sets RESULT_OK and finishes.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_vehicle_list_select.*

class SelectDriverListActivityNew : XBaseActivity<VehicleViewModel>() {


    // The string constants are the extra keys of the result Intent;
    // SelectInspectSafePersonActivity reuses the user id and dept keys for its own result.
    companion object {
        const val SELECT_REQUESTCODE = 29
        const val SELECT_REQUESTCODE2 = 28
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_NAME = "string_name"
        const val STRING_USERID = "string_user_id"
        const val STRING_JIASHIZHENG = "JIASHIZHENG"
        const val STRING_ZHUNJIAZHENG = "ZHUNJIAZHENG"
    }

    // Read through bindExtra under the key "driverType" and passed unchanged as the first argument
    // of every query in initData.
    val driverType: String by bindExtra("driverType")
    var mToDoRecord: MutableList<Record25> = arrayListOf()     //待办
    // Maps each group key to its drivers and is replaced on every load; before the first load it
    // is empty, so a lookup finds nothing and the right list gets an empty list.
    var mMap1: Map<String, List<Record25>> = LinkedHashMap<String, List<Record25>>()

    // Both observers close the progress dialog opened by initData, so a failed query does not
    // leave it spinning.
    override fun startObserve() {
        mViewModel.let {
            it.mDriverListDataNew.observe(this) { data ->
                dismissProgressDialog()
                setData(data)
            }
            it.errMsg.observe(this) { err ->
                dismissProgressDialog()
                err?.let { showToastMessage(it) }
            }
        }
    }

    // Rebuilds both lists from a fresh result. The left list shows only when there are at least
    // two keys; with one key, or none, only the right list is visible. The selection goes back to
    // row 0 and the right list shows the first key's drivers; an empty result gives getOrNull(0)
    // == null and so an empty right list.
    private fun setData(mGroupBean: List<Record25>) {
        mMap1 = Utils.groupListDriver(mGroupBean);
        dataListDept.clear()
        // Only the keys are copied, in the map's iteration order; that order fixes the left-list
        // positions the click listener uses as indexes.
        for (entry in mMap1.entries) {
            val key: String = entry.key
            val value: List<Record25> = entry.value
            dataListDept.add(key)
        }
        if (dataListDept.size > 1) {
            rv_left.visibility = View.VISIBLE
        } else {
            rv_left.visibility = View.GONE
        }
        // Set before setNewData so the redraw it triggers highlights row 0 and not a stale
        // position.
        mAdapter1.selectedPosition = 0
        mAdapter1.setNewData(dataListDept)
        mAdapter2.setNewData(dataListDept.getOrNull(0)?.let { mMap1.get(it) } ?: arrayListOf())
    }

    // The index of a key in this list is its row in the left list; it is rebuilt together with
    // mMap1 in setData.
    var dataListDept: MutableList<String> = arrayListOf()
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter2()

    // Draws the group keys. The row whose layout position equals selectedPosition gets the
    // primary/blue colours, and every other row gets the default/white colours.
    class MyAdapter1 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_name_dept) {

        var selectedPosition = 0
        override fun convert(helper: BaseViewHolder?, item: String?) {
            if (helper != null && item != null) {
                // The highlight is worked out only when a row is bound, so after selectedPosition
                // changes the caller must notify the adapter, as the click listener does.
                helper.itemView.isSelected = selectedPosition == helper.layoutPosition
                if (selectedPosition == helper.layoutPosition) {
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary))
                    helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue))
                } else {
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white))
                }
                helper.setText(R.id.tv_dept, item)
            }
        }
    }

    // Draws one driver per row as name(type role). driverType "0" shows 正式, "1" shows 顶班 and any
    // other value shows nothing; a null roleName adds nothing. For example, name A, type "1" and
    // role X give "A(顶班X)".
    inner class MyAdapter2 : BaseAbstractAdapter<Record25, BaseViewHolder>(R.layout.item_select_name_name) {

        private var selectedPosition = 0
        override fun convert(helper: BaseViewHolder?, item: Record25?) {
            if (helper != null && item != null) {
                helper.itemView.isSelected = selectedPosition == helper.layoutPosition
                helper.setText(R.id.tv_name_name, item.driverName + "(" + (if (item.driverType == "0") "正式" else if (item.driverType == "1") "顶班" else "") + (item.roleName ?: "") + ")")
                // Highlights the tapped row, returns the driver's name, id, dept and both licence
                // numbers with RESULT_OK, and closes the screen. mContext must be an Activity or
                // the cast throws.
                helper.setOnClickListener(R.id.tv_name_name) {
                    //被点击了
                    helper.setTextColor(R.id.tv_name_name, ContextCompat.getColor(mContext, R.color.colorPrimary))
                    helper.setBackgroundRes(R.id.tv_name_name, R.drawable.shape_circle_5_bg_blue)
                    val intent = Intent()
                        .putExtra(STRING_NAME, item.driverName)
                        .putExtra(STRING_USERID, item.id)
                        .putExtra(STRING_DEPT_NAME, item.deptName)
                        .putExtra(STRING_DEPT_ID, item.deptId)
                        .putExtra(STRING_JIASHIZHENG, item.drivingLicenseNo)
                        .putExtra(STRING_ZHUNJIAZHENG, item.drivingPermitNo)
                    val activity = mContext as Activity
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

    // No data is loaded here, because onResume runs right after and calls initData.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list_select)
        initView()
    }

    var tododPage = 1

    // The list is reloaded each time the screen comes back to the foreground, so it is refreshed
    // after returning from another screen.
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()
    }

    private fun initView() {
        setTitle("司机列表")
        // Searches again with whatever is in et_search at the moment of the click.
        btn_search.setOnClickListener {
            tododPage = 1
            initData()
        }
        rv_left.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false
        rv_right.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false
        // Moves the highlight to the tapped key and swaps the right list to that key's drivers; if
        // the key is missing from mMap1, the right list is emptied.
        mAdapter1.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            mAdapter1.selectedPosition = position
            mAdapter1.notifyDataSetChanged()

            mAdapter2.setNewData(mMap1.get(dataListDept.get(position)) ?: arrayListOf())
            mAdapter2.notifyDataSetChanged()
        }

    }

    // Opens the progress dialog that the observers close. Admins pass null as the dept argument
    // and every other user type passes applicationDeptId; the search text is passed exactly as
    // typed.
    private fun initData() {
        showProgressDialog()
        if (UserType.ADMIN == applicationUserType) {
            mViewModel.checkProcessDriverQueryList(
                    this@SelectDriverListActivityNew.driverType, this@SelectDriverListActivityNew.et_search.text.toString(), null)
        } else {
            mViewModel.checkProcessDriverQueryList(
                    this@SelectDriverListActivityNew.driverType, this@SelectDriverListActivityNew.et_search.text.toString(), applicationDeptId)
        }
    }

    // Tells the base activity which view model class to create as mViewModel.
    override fun providerVMClass(): Class<VehicleViewModel> = VehicleViewModel::class.java
}
