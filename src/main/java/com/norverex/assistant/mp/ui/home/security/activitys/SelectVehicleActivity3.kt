/*
 * Lets the user pick one vehicle from a list loaded through SecurityViewModel and returns it to
 * the calling screen as an activity result. onCreate sets up two lists and calls initData, which
 * starts either the GPS query or the plain query depending on isGps. startObserve passes each
 * result to setData, which groups the vehicles by deptId into a sorted department column and fills
 * the right list with the first department's vehicles. Tapping a department swaps the right list;
 * tapping a vehicle puts its fields and its JSON into the result intent and finishes.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DeptListVel4
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_select_name_list.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectVehicleActivity3 : XBaseActivity<SecurityViewModel>() {
    /**
     * Keys of the result extras that MyAdapter2 writes when a vehicle is tapped; callers read the
     * chosen vehicle back under these names.
     */
    companion object{
        const val STRING_VEHICLENO = "string_name"
        const val STRING_VEHICLEID = "string_vehicle_id"
        const val STRING_VEHICLEID_ID = "string_vehicle_id_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_VEHICLENUM = "vehicle_num"
        const val STRING_DEPATCH_ORDER_NO = "depatchOrderNo"
        const val STRING_GPS_SUPPLIER = "gpsSupplier"
        const val STRING_VEHICLE_TYPE = "vehicleType"
        const val STRING_DATA = "string_data"

        const val SELECT_REQUESTCODE = 151
        const val SELECT_REQUESTCODE2 = 152

    }
    /**
     * Departments built by setData and sorted by deptSort; mAdapter1 holds this same list, so its
     * positions index it.
     */
    var dataListDept: MutableList<DeptListVel4> = arrayListOf<DeptListVel4>()
    /**
     * Vehicles currently shown on the right, which is the selected department's list.
     */
    var dataListName: List<Vel4> = arrayListOf()
    /**
     * Every vehicle of the last result keyed by deptId, in the order each deptId first appears,
     * which can differ from the sorted order of dataListDept.
     */
    var mMap1: Map<String, List<Vel4>> = mapOf()
    /**
     * Unfiltered last result, scanned by search.
     */
    var dataList: List<Vel4> = arrayListOf()
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter2()

    /**
     * Launch options: isGps "1" switches to the GPS query and the status labels, vehicleId
     * preselects a vehicle, and deptId, carTypes and queryScope go only to the non-GPS query.
     */
    val isGps by bindExtra<String?>("isGps")
    val vehicleId by bindExtra<String?>("vehicleId")
    val deptId by bindExtra<String?>("deptId")
    val carTypes by bindExtra<String?>("carTypes")
    val queryScope by bindExtra<String?>("queryScope")
    val category by bindExtra<String?>("category")

    override fun startObserve() {
        mViewModel.mVel4List.observe(this, Observer {
            dismissProgressDialog()
            // A null result skips setData and leaves the previous lists on screen; the dialog is
            // dismissed either way.
            setData(it ?: return@Observer)
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        })
    }

    private fun setData(mGroupBean: List<Vel4>) {
        dataList = mGroupBean
        mMap1 = mGroupBean.groupBy { it.deptId }
        dataListDept.clear()
        // Each group's first vehicle supplies the department name and sort key; a group is never
        // empty, because groupBy only creates a key for a vehicle it has seen.
        mMap1.forEach { key, value ->
            var deptListVel4 = DeptListVel4(key, value[0].deptName, value[0].deptSort, value as MutableList<Vel4>)
            dataListDept.add(deptListVel4)
        }
        if(dataListDept.size>1){
          dataListDept.sortBy { it.deptSort }
        }
        // When a vehicleId was passed, the vehicle whose id matches is checked and every other one
        // is unchecked, e.g. vehicleId "7" checks only the item with id "7".
        if(vehicleId!=null){
            dataListDept.forEach {
                it.velList.forEach {
                    it.isCheck= vehicleId == it.id
                }
            }
        }
        // The department column is only shown when there are two or more departments.
        if(dataListDept.isNotEmpty() && dataListDept.size>1){
            rv_left.visibility= View.VISIBLE
        } else {
            rv_left.visibility= View.GONE
        }
        // Selection returns to the first department on every load, which matches the list that
        // dataListName gets below.
        mAdapter1.selectedPosition = 0
        mAdapter1.setNewData(dataListDept)
        // With no departments, the right list is emptied rather than showing the previous
        // result's vehicles.
        if (dataListDept.isNotEmpty()) {
            dataListName = mAdapter1.data[0].velList
        } else {
            dataListName = arrayListOf()
        }
        mAdapter2.setNewData(dataListName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        setTitle("选择车辆")
        et_search_value.hint = "请输入车辆编号/车牌号"
        rv_left.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false

        rv_right.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false
        mAdapter2.setOnItemClickListener { adapter, view, position ->
        }
        // Position indexes mAdapter1.data, which is dataListDept; with an empty department list
        // the right list keeps its previous contents.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            if (dataListDept.isNotEmpty()) {
                dataListName = mAdapter1.data[position].velList
            }
            mAdapter1.selectedPosition = position
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dataListName)
            mAdapter2.notifyDataSetChanged()
        }

        initData()
        // The search button reruns the server query with the current text rather than filtering
        // the loaded list.
        tv_search.onClick { initData() }
    }

    /**
     * Department column. selectedPosition is plain state that convert compares with each row's
     * layoutPosition, so the highlight only moves after notifyDataSetChanged.
     */
    class MyAdapter :
        BaseQuickAdapter<DeptListVel4, BaseViewHolder>(R.layout.item_select_name_dept) {
        var selectedPosition = 0
        override fun convert(helper: BaseViewHolder?, item: DeptListVel4?) {
            if (helper == null || item == null) return
            helper.itemView.isSelected = selectedPosition == helper.layoutPosition
            if (selectedPosition == helper.layoutPosition) {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue))
            } else {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white))
            }
            helper.setText(R.id.tv_dept, item.deptName)
        }
    }

    /**
     * Inner so that convert can read isGps; each row's radio button both shows the vehicle and
     * returns it.
     */
    inner class MyAdapter2 : BaseAbstractAdapter<Vel4, BaseViewHolder>(R.layout.item_select_name_name_radio) {
        override fun convert(helper: BaseViewHolder?, item: Vel4?) {
            if (helper == null || item == null) return
            item.mRadioButton = helper.getView(R.id.rb_name_name)
            var online=""
            // Only in GPS mode: online with isStarted "1" gives the online label, online otherwise
            // gives the engine-off label, and isOnline false or null gives the offline label.
            if(isGps!=null && isGps=="1"){
                if(item.isOnline==true){
                    if(item?.isStarted=="1"){
                        online="(在线)"
                    }else{
                        online="(熄火)"
                    }
                }else{
                    online="(离线)"
                }
            }
            helper.setText(R.id.rb_name_name, item.vehicleNum + "\t" + item.vehicleNo + "\t\t" + item.userNames+online)
            // A click returns at once; STRING_DATA carries the whole item as Gson JSON alongside
            // the single fields.
            helper.setOnClickListener(R.id.rb_name_name){
                val intent = Intent()
                intent.putExtra(STRING_VEHICLENO, item.vehicleNo)
                intent.putExtra(STRING_VEHICLEID, item.id)
                intent.putExtra(STRING_VEHICLEID_ID, item.vehicleId)
                intent.putExtra(STRING_DEPT_NAME, item.deptName)
                intent.putExtra(STRING_DEPT_ID, item.deptId)
                intent.putExtra(STRING_VEHICLENUM, item.vehicleNumName)
                intent.putExtra(STRING_DEPATCH_ORDER_NO, item.depatchOrderNo)
                intent.putExtra(STRING_VEHICLE_TYPE, item.vehicleType)
                intent.putExtra(STRING_GPS_SUPPLIER, item.gpsSupplier)
                intent.putExtra(STRING_DATA, Gson().toJson(item))
                // The adapter's context is cast to Activity, so the adapter must be attached
                // inside an activity, as it is here, or the cast throws.
                val activity = mContext as Activity
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

    }

    /**
     * Looks for vehicles whose vehicleNo equals name exactly. On a match, the right list shows
     * only those matches, and the left highlight moves to the index of the first mMap1 key equal
     * to the first match's groupName; if no key is equal, the index becomes the map's size. With
     * no match, it falls back to the first department's vehicles, or to the empty filter result
     * when there are no departments.
     */
    fun search(name: String) {
        var filter = dataList.filter { it.vehicleNo == name }
        if (filter.isNotEmpty()) {
            var select_position = 0
            for ((key, value) in mMap1) {
                if (key ==filter[0].groupName)
                    break
                else
                    select_position++
            }
            mAdapter1.selectedPosition = select_position
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(filter)
            mAdapter2.notifyDataSetChanged()
        } else {
            var data: List<Vel4>
            data = if (dataListDept.isNotEmpty())
                mAdapter1.data[0].velList
            else
                filter
            mAdapter1.selectedPosition = 0
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(data)
            mAdapter2.notifyDataSetChanged()
        }

    }

    /**
     * Shows the progress dialog that both observers in startObserve dismiss. The search box text
     * goes to both queries, and only the non-GPS query also takes deptId, carTypes and queryScope.
     */
    fun initData(){
        showProgressDialog()
        if(isGps != null && isGps=="1"){
            mViewModel.checkProcessQueryVehicleListGps(et_search_value.text.toString())
        } else {
            mViewModel.checkProcessQueryVehicleList(et_search_value.text.toString(),deptId,carTypes,queryScope)
        }
    }


    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java
}
