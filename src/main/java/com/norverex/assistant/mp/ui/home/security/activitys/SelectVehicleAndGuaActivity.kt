/*
 * Lets the user pick one vehicle from a list that the SecurityViewModel loads, then returns that
 * vehicle's fields to the calling screen. onCreate sets up two RecyclerViews and calls initData,
 * which shows a progress dialog and sends the search text and the intent extras to the view model.
 * The mVel4List observer passes the reply to setData, which groups the vehicles by deptId into the
 * left list and fills the right list with the first department's vehicles. The left adapter's
 * selectedPosition and the right adapter's data are kept in step by setData, the left item click
 * and search. Tapping tv_zhu or tv_gua in a row sets RESULT_OK with that row's fields and
 * finishes.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DeptListVel4
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectVehicleAndGuaActivity : XBaseActivity<SecurityViewModel>() {

    /**
     * One entry per distinct deptId, rebuilt on every setData call and given to mAdapter1, so a
     * left-list position indexes into this list.
     */
    var dataListDept: MutableList<DeptListVel4> = mutableListOf()
    var dataListName: List<Vel4> = mutableListOf()
    /**
     * groupBy keeps the keys in the order they first appear, and search counts positions by
     * walking these entries in that order.
     */
    var mMap1: Map<String, List<Vel4>> = emptyMap()
    /**
     * Holds the last reply as it arrived; search scans this list, not the grouped view.
     */
    var dataList: List<Vel4> = mutableListOf() //原始数据
    /**
     * Ids from the caller; MyAdapter2 draws matching vehicle numbers in blue.
     */
    val vehicleIds by bindExtra<ArrayList<String>?>("vehicleIds")
    var mAdapter1: MyAdapter = MyAdapter()
    var mAdapter2: MyAdapter2 = MyAdapter2()

    val isGps by bindExtra<String?>("isGps")

    /**
     * When present, setData marks only the vehicle with this id as checked.
     */
    val vehicleId by bindExtra<String?>("vehicleId")
    val deptId by bindExtra<String?>("deptId")
    val carTypes by bindExtra<String?>("carTypes")
    val queryScope by bindExtra<String?>("queryScope")
    val category by bindExtra<String?>("category")

    override fun startObserve() {
        // A null reply only dismisses the dialog and leaves the current lists untouched.
        mViewModel.mVel4List.observe(this, Observer {
            dismissProgressDialog()
            setData(it ?: return@Observer)
        })
        // Error messages also dismiss the dialog, so a failed load does not leave it spinning.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    private fun setData(mGroupBean: List<Vel4>) {
        dataList = mGroupBean

        // Example: vehicles with deptIds A, B, A give A to [v1, v3] and B to [v2].
        mMap1 = mGroupBean.groupBy { it.deptId }

        dataListDept.clear()
        for (entry in mMap1.entries) {
            // Each group holds at least one vehicle, so [0] always exists; the department name and
            // sort key come from that first vehicle. groupBy builds each value as an ArrayList, so
            // the cast succeeds.
            val dept =
                DeptListVel4(entry.key, entry.value[0].deptName, entry.value[0].deptSort, entry.value as MutableList<Vel4>)
            dataListDept.add(dept)
        }
        if (dataListDept.size > 1) {
            // Reorders the departments by deptSort, and positions in the left list follow this
            // order.
            dataListDept.sortBy { it.deptSort }
        }

        // Without a vehicleId extra, each vehicle's isCheck stays as the reply delivered it.
        if (vehicleId != null) {
            for (dept in dataListDept) {
                for (vel in dept.velList) {
                    if (vehicleId == vel.id) {
                        vel.isCheck = true
                    } else {
                        vel.isCheck = false
                    }
                }
            }
        }

        // The department column is shown only when there are at least two departments to pick
        // from.
        if (dataListDept.size > 1) {
            findViewById<RecyclerView>(R.id.rv_left).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_left).visibility = View.GONE
        }
        // Every reload resets the highlight to the first department.
        mAdapter1.selectedPosition = 0
        mAdapter1.setNewData(dataListDept)
        // Shows the first department's vehicles, which matches the selectedPosition of 0 set
        // above, or none when no department came.
        if (dataListDept.isNotEmpty()) {
            dataListName = mAdapter1.data[0].velList
        } else {
            dataListName = mutableListOf()
        }
        mAdapter2.setNewData(dataListName)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        title = "选择车辆"

        findViewById<EditText>(R.id.et_search_value).hint = "请输入车辆编号/车牌号"
        findViewById<RecyclerView>(R.id.rv_left).run {
            layoutManager = LinearLayoutManager(this@SelectVehicleAndGuaActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter1
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        findViewById<RecyclerView>(R.id.rv_right).run {
            layoutManager = LinearLayoutManager(this@SelectVehicleAndGuaActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter2
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        mAdapter2.setOnItemClickListener { adapter, view, position ->
        }
        // Swaps the right list to the tapped department's vehicles, then redraws the left list so
        // the highlight moves to the new row.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            if (dataListDept.isNotEmpty()) {
                dataListName = mAdapter1.data[position]!!.velList
            }
            mAdapter1.selectedPosition = position
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dataListName)
            mAdapter2.notifyDataSetChanged()
        }

        initData()
        findViewById<TextView>(R.id.tv_search).onClick {
            initData()
        }
    }

    /**
     * 搜索条件
     */
    fun search(name: String) {
        // Keeps only vehicles whose vehicleNo equals name exactly. When there is a match, the
        // position is the number of mMap1 entries before the key equal to the first match's
        // groupName. Example: keys [A, B] and groupName B give 1. If no key matches, the position
        // ends up equal to the number of entries.
        val mPosition: Int
        var dataList2: List<Vel4> = mutableListOf()
        for (vel in dataList) {
            if (vel.vehicleNo == name) {
                (dataList2 as MutableList<Vel4>).add(vel)
            }
        }
        if (dataList2.isNotEmpty()) {
            var i = 0
            for (en in mMap1.entries) {
                val key = en.key
                val value = en.value
                if (key == dataList2[0].groupName) {
                    break
                }
                i += 1
            }
            mPosition = i
            mAdapter1.selectedPosition = mPosition
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dataList2)
            mAdapter2.notifyDataSetChanged()
        } else {
            // With no match, the first department is selected again and its vehicles are shown, or
            // an empty list if there are no departments.
            mPosition = 0
            dataList2 = if (dataListDept.isNotEmpty()) {
                mAdapter1.data[0].velList
            } else {
                dataList2
            }
            mAdapter1.selectedPosition = mPosition
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dataList2)
            mAdapter2.notifyDataSetChanged()
        }
    }

    /**
     * Runs at startup and on each tv_search tap. The result comes back through the mVel4List
     * observer, not as a return value.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.vehicleAndGuaList(findViewById<EditText>(R.id.et_search_value).text.toString(), deptId, carTypes, queryScope)
    }

    /**
     * 子Adapter
     */
    inner class MyAdapter2 : BaseAbstractAdapter<Vel4, BaseViewHolder>(R.layout.item_select_name_gua_radio) {

        /**
         * Both numbers are reset to textColorPrimary before the blue check below. Rows are
         * recycled, so without the reset a reused row could keep another vehicle's blue.
         */
        override fun convert(helper: BaseViewHolder?, item: Vel4?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item.vehicleNum)
                    .setText(R.id.tv_zhu, item.vehicleNo)
                    .setVisible(R.id.tv_zhu, Utils.isNotNull(item.vehicleNo))
                    .setText(R.id.tv_gua, item.ohterVehicleNo)
                    .setVisible(R.id.tv_gua, Utils.isNotNull(item.ohterVehicleNo))
                    .setTextColor(R.id.tv_zhu, this@SelectVehicleAndGuaActivity.getCompatColor(R.color.textColorPrimary))
                    .setTextColor(R.id.tv_gua, this@SelectVehicleAndGuaActivity.getCompatColor(R.color.textColorPrimary))

                // A null vehicleIds list leaves every row in the default colour. One id can match
                // both item.id and item.ohterVehicleId, turning both texts blue.
                vehicleIds?.forEach {
                    if (it == item.id) {
                        helper.setTextColor(R.id.tv_zhu, this@SelectVehicleAndGuaActivity.getCompatColor(R.color.blue))
                    }
                    if (it == item.ohterVehicleId) {
                        helper.setTextColor(R.id.tv_gua, this@SelectVehicleAndGuaActivity.getCompatColor(R.color.blue))
                    }
                }

                // Fills the result with the main vehicle's own fields and closes the screen;
                // mContext is cast to Activity because the adapter only holds a Context.
                helper.setOnClickListener(R.id.tv_zhu) {
                    val intent = Intent()
                    intent.putExtra(STRING_VEHICLENO, item.vehicleNo)
                    intent.putExtra(STRING_VEHICLEID, item.id)
                    intent.putExtra(STRING_VEHICLEID_ID, item.vehicleId)
                    intent.putExtra(STRING_DEPT_NAME, item.deptName)
                    intent.putExtra(STRING_DEPT_ID, item.deptId)
                    intent.putExtra(STRING_VEHICLENUM, item.vehicleNum)
                    intent.putExtra(STRING_DEPATCH_ORDER_NO, item.depatchOrderNo)
                    intent.putExtra(STRING_VEHICLE_TYPE, item.vehicleType)
                    intent.putExtra(STRING_GPS_SUPPLIER, item.gpsSupplier)
                    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                    (mContext as Activity).finish()
                }

                // Returns the ohter vehicle instead. Its ohterVehicleId goes under both id keys,
                // and several null strings are replaced with "" before being put in the intent.
                helper.setOnClickListener(R.id.tv_gua) {
                    val intent = Intent()
                    intent.putExtra(STRING_VEHICLENO, item.ohterVehicleNo)
                    intent.putExtra(STRING_VEHICLEID, item.ohterVehicleId ?: "")
                    intent.putExtra(STRING_VEHICLEID_ID, item.ohterVehicleId)
                    intent.putExtra(STRING_DEPT_NAME, item.deptName ?: "")
                    intent.putExtra(STRING_DEPT_ID, item.deptId ?: "")
                    intent.putExtra(STRING_VEHICLENUM, item.vehicleNum ?: "")
                    intent.putExtra(STRING_DEPATCH_ORDER_NO, item.depatchOrderNo)
                    intent.putExtra(STRING_VEHICLE_TYPE, item.vehicleType)
                    intent.putExtra(STRING_GPS_SUPPLIER, item.gpsSupplier)
                    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                    (mContext as Activity).finish()
                }
            }
        }

    }


    /**
     * 主Adapter
     */
    class MyAdapter : BaseQuickAdapter<DeptListVel4, BaseViewHolder>(R.layout.item_select_name_dept) {

        /**
         * Index of the highlighted department row. The activity sets it directly, so each change
         * needs notifyDataSetChanged before the highlight moves.
         */
        var selectedPosition:Int = 0

        override fun convert(helper: BaseViewHolder?, item: DeptListVel4?) {
            if (helper != null && item != null) {
                // Compares against layoutPosition, so the highlight follows the row's current
                // place in the list rather than the item itself.
                if (selectedPosition==helper.layoutPosition) {
                    helper.setTextColor(R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.colorPrimary))
                    helper.setBackgroundColor(R.id.tv_dept,ContextCompat.getColor(mContext,R.color.blue))
                }else{
                    helper.setTextColor(R.id.tv_dept,
                        ContextCompat.getColor(mContext,R.color.textColorPrimary))
                    helper.setBackgroundColor(R.id.tv_dept,ContextCompat.getColor(mContext,
                            R.color.white))
                }
                helper.setText(R.id.tv_dept,item.deptName)
            }
        }
    }

    /**
     * Names the view model class behind mViewModel, which both the load request and the observers
     * use.
     */
    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    /**
     * Extra keys under which the chosen vehicle's fields are put in the result intent, plus two
     * request code values.
     */
    companion object {
        const val STRING_VEHICLENO = "string_name"
        const val STRING_VEHICLEID = "string_vehicle_id"
        const val STRING_VEHICLEID_ID = "string_vehicle_id_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_VEHICLENUM = "vehicle_num"
        const val SELECT_REQUESTCODE = 151
        const val SELECT_REQUESTCODE2 = 152
        const val STRING_DEPATCH_ORDER_NO = "depatchOrderNo"
        const val STRING_VEHICLE_TYPE = "vehicleType"
        const val STRING_GPS_SUPPLIER = "gpsSupplier"
    }

}
