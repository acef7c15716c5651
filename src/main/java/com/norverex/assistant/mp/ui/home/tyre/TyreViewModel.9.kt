package com.norverex.assistant.mp.ui.home.tyre

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.InspectTJFXDDBean
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.datas.RepairStatsData
import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.data.datas.TyreTJFXBean
import luyao.util.ktx.base.BaseViewModel

class TyreViewModel : BaseViewModel() {

    /**
     * Observers get the fuel stats list and its FuelStatWayBean in one value, so a single post
     * updates both together.
     */
    val mFuelStatsDataNew = MutableLiveData<FuelStatsDataAndType>()

    data class Container(
        var resultXiangmu: List<Dictionary>,
        var mSecurityChepaiBean: MyFragVehicleBean
    )

    /**
     * Pairs the two results so they can be handed on as one object.
     */
    data class Container2(
        var categoryGet4: TyreDetailData,
        var categoryLiuchengData: InspectLiuchengData2
    )

    data class Container3(
        var mData: List<InspectTJFXDDBean>
)

    data class Container5(
        var mData: List<TyreTJFXBean>
    )

    data class Container6(var mData: List<PartsStatsData>)
    data class Container9(var mData: List<RepairStatsData>)

    data class FuelStatsDataAndType(
        var mFuelStatsDataNew: List<FuelStatsDataNew>,
        var mFuelStatWayBean: FuelStatWayBean
    )

    /**
     * Every field has a default, so a body can be built naming only the fields a request needs;
     * all are var and can be set after construction.
     */
    data class CompleteOrReturnRequestBody(
        var taskId: String = "",
        var processInstanceId: String = "",
        var comment: String = "",
        var flag: String = ""
    )
}
