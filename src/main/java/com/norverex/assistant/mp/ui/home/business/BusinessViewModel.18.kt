package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBasicDetail
import com.norverex.assistant.mp.data.datas.CommonProcessData
import com.norverex.assistant.mp.data.datas.ContractDetailData
import com.norverex.assistant.mp.data.datas.CustomerData
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.VerifyManData
import luyao.util.ktx.base.BaseViewModel

/**
 * Includes the nested data holder classes used to carry business details,
 * process lists and dispatch request bodies.
 */
class BusinessViewModel : BaseViewModel() {

    /**
     * Carries several Dictionary lists and the customer list together as one value.
     */
    data class Container2(
        var mHTLX: List<Dictionary>,
        var mYSNR: List<Dictionary>,
        var mFANG: List<Dictionary>,
        var mSHUI: List<Dictionary>,
        var payModeList: List<Dictionary>,
        var customerList: List<CustomerData>
    )

    /**
     * id and workId default to empty strings, so this can be built from contractDetailData alone.
     */
    data class BusinessDetailContainer(
        var contractDetailData: ContractDetailData,
        var id: String = "",
        var workId: String = ""
    )

    data class BusinessDetailAndProecssContainer(
        var BusinessBasicDetail: BusinessBasicDetail,
        var BusinessProcessDataList: List<CommonProcessData>,
        var verifyUserList: List<VerifyManData>
    ) {}

    /**
     * All values, including times and allNum, are plain strings with no format checked here;
     * taskUser is the only val, so it cannot change after construction.
     */
    data class BusinessRequestBodyByDispatch(
        var workId: String,
        var directorId: String,
        var directorTime: String,
        var startTime: String,
        var endTime: String,
        var allNum: String,
        var depatchDetails: List<Params>,
        val taskUser: String
    ) {}

}
