package com.norverex.assistant.mp.ui.home.business

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.MonitorGPS
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.datas.SettleTypeData
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel : BaseViewModel() {


    /**
     * Created with no value, so observers get nothing until a list is first set or posted.
     */
    private val mListDepatchVehicleTask: MutableLiveData<List<DepatchVehicleTask>> =
        MutableLiveData()

    /**
     * This returns the MutableLiveData itself, so any caller can set or post values, not only this
     * view model.
     */
    fun getMListDepatchVehicleTask(): MutableLiveData<List<DepatchVehicleTask>> {
        return mListDepatchVehicleTask
    }


    /**
     * gpsData is nullable, so a task list can be delivered without a GPS reading and consumers
     * must handle null.
     */
    data class ListDepatchVehicleTaskGps(
        val mListDepatchVehicleTask: List<DepatchVehicleTask>,
        val gpsData: MonitorGPS?
    )


    /** 调度车辆详情数据 */
    data class pc_DetailsData(
        val bakNum: Any,
        val contractId: String,
        val contractResidue: String,
        val createDept: String,
        val createTime: String,
        val createUser: String,
        val createUserName: String,
        val createUserPhone: String,
        val customerName: String,
        val depatchId: Int,
        val depatchNo: String,
        val depatchVehicleId: String,
        val depatchVehicleNo: String,
        val depatchVehiclePrice: String,
        val deptId: String,
        val deptName: String,
        val driverId: String,
        val driverName: String,
        val driverPhone: String,
        val endTime: String,
        val id: String,
        val isDeleted: Int,
        val loadAddress: String,
        val loadAddressName: String,
        val projectUserId: String,
        val projectUserName: String,
        val projectUserPhone: String,
        val realBusinessAmount: Int,
        val realName: String,
        val realQuantity: Int,
        val realTrips: Int,
        val remark: String,
        val settleType: String,
        val settleTypeName: String,
        val singleAmount: Double,
        val singlePlanNum: Double,
        val singleRoundNum: Int,
        val startTime: String,
        val status: Int,
        val tenantId: String,
        val transportContent: String,
        val transportContentName: String,
        val transportNum: String,
        val transportUnit: String,
        val transportUnitName: String,
        val type: String,
        val unloadAddress: String,
        val unloadAddressName: String,
        val updateTime: String,
        val updateUser: String,
        val vehicleId: String,
        val vehicleNo: String,
        val vehicleNumber: String,
        val vehicleStatus: String,
        val vehicleStatusName: String
    )

    /**
     * Both fields are var, so changing an instance after it is posted also changes what observers
     * already hold.
     */
    data class OtherPlacesBean(
        var mData: List<OtherPlaces>,
        var isRefresh: Boolean
    )

    /**
     * depatchVehicleId may be null while loadRemember never is.
     */
    data class LoadRememberData(
        val depatchVehicleId: String?,
        val loadRemember: String
    )// 绑定步骤5数据

    data class Container5(
        var mProcessInitData: ProcessInitData
    )

    // 绑定步骤7数据
    data class Container7(
        var mProcessEditorData: ProcessEditorData
    )


    /**
     * Pairs the last record with the settle types so both arrive together in one value.
     */
    data class CustomerLastRecordData(
        val mCustomerLastRecord: DepatchVehicleDetailData,
        val mListSettleTypeData: List<SettleTypeData>
    )
}
