/*
 * A vehicle picker screen: the caller passes a JSON VehicleDepatchList in the "data" extra, and
 * its depatchVehicleDtls entries are shown as a list through MyAdapter2. Tapping a row puts that
 * vehicle's vehicleNo, vehicleId and vehicleNumber into a RESULT_OK intent and closes the screen.
 * The search bar is hidden. Error messages from SecurityViewModel close the progress dialog and
 * show a toast.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.VehicleDepatchList
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 选择车辆
 */
class SelectVehicleActivity4 : XBaseActivity<SecurityViewModel>() {

    /**
     * Holds the same list given to the adapter, so a clicked position indexes the tapped vehicle;
     * setData updates both together.
     */
    var dataListName: List<DepatchVehicleDtl4> = mutableListOf()
    var mAdapter2: MyAdapter2 =
        MyAdapter2()

    override fun providerVMClass() = SecurityViewModel::class.java

    override fun startObserve() {
        // A null message only dismisses the dialog; a non-null one is also shown as a toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { msg -> showToastMessage(msg) }
        }
    }

    /**
     * 渲染数据
     */
    private fun setData(mGroupBean: List<DepatchVehicleDtl4>) {
        dataListName = mGroupBean
        mAdapter2.setNewData(mGroupBean)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        setTitle("选择车辆")

        val search_et = findViewById(R.id.et_search_value) as EditText
        search_et.setHint("请输入车辆编号/车牌号")

        val rv_right = findViewById<RecyclerView>(R.id.rv_right)
        rv_right.setLayoutManager(LinearLayoutManager(this))
        rv_right.setAdapter(mAdapter2)
        rv_right.setHasFixedSize(true)
        rv_right.setNestedScrollingEnabled(false)



        // The position is matched against dataListName; tapping the third row, for example,
        // returns the third element's fields as extras.
        mAdapter2.setOnItemClickListener { adapter, view, position ->

            val intent = Intent()
            intent.putExtra(STRING_VEHICLENO, dataListName[position].vehicleNo)
            intent.putExtra(
                STRING_VEHICLEID,
                dataListName[position].vehicleId
            )
            intent.putExtra(STRING_VEHICLENUM,dataListName[position].vehicleNumber)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The caller must supply the "data" extra; if it is missing, the !! throws and the screen
        // fails during onCreate.
        val data = intent.getStringExtra("data")!!
        val data12 = CommonConfig.fromJson(data, VehicleDepatchList::class.java)
        setData(data12.depatchVehicleDtls)

        //搜索属性
        findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
        val search_tv_type = findViewById<TextView>(R.id.tv_search)

        search_tv_type.onClick {


        }

    }

    companion object {
        const val SELECT_REQUESTCODE = 151
        /**
         * These are the keys the caller reads from the result intent; vehicleNo is sent under
         * "string_name".
         */
        const val STRING_VEHICLENO = "string_name"
        const val STRING_VEHICLEID = "string_vehicle_id"
        const val STRING_VEHICLENUM = "vehicle_num"
        const val SELECT_REQUESTCODE2 = 152
    }


    class MyAdapter2 :
        BaseAbstractAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_select_name_name) {

        private var selectedPosition = 0

        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper != null && item != null) {
                // Each row shows vehicleNumber and vehicleNo separated by a tab; a null holder or
                // item leaves the row unchanged.
                helper.setText(R.id.txt_name, item.vehicleNumber + "\t" + item.vehicleNo)
            }
        }
    }
}
