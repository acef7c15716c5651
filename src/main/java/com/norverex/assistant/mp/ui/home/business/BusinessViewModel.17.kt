package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.CategoryBean
import com.norverex.assistant.mp.data.datas.CustomerData
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.VerifyManData
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel :BaseViewModel() {



    /**
     * Every string field defaults to an empty string rather than null, so a no-argument instance
     * holds empty values, while variables stays null until assigned.
     */
    data class CompleteOrReturnRequestBody(
        var taskId: String = "",
        var processInstanceId: String = "",
        var comment: String = "",
        var flag: String = "",
        var variables: VariablesBean? = null
    )

    /**
     * All fields are nullable and default to null, so any subset can be filled in.
     */
    data class VariablesBean(
        var flowName: String? = null,
        var createUser: String? = null,
        var taskUser: String? = null,
        var contractUserId: String? = null,
        var returnedMoneyUser: String? = null,
        var url: String? = null,
        var no: String? = null
    )

    /**
     * 包含多个数据
     */
    data class Container(
        var workTypeList: MutableList<Dictionary>,
        var unitList: MutableList<Dictionary>,
        var taxRaxList: MutableList<Dictionary>,
        var payModeList: MutableList<Dictionary>,
        var flowData: CategoryBean,
        var customerList: MutableList<CustomerData>,
        val verifyUserList:MutableList<VerifyManData>
    )


}
