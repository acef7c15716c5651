package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.InspectLiuchengData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsBean
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsListBean
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsPageBean
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsPageNameBean
import com.norverex.assistant.mp.data.datas.SecurityRenshuBean
import luyao.util.ktx.base.BaseViewModel

/**
 * Every holder field is a non-null var, so all results must exist before construction, and equals
 * and hashCode follow whatever values the fields hold now.
 */
class SecurityViewModel : BaseViewModel() {

    // Holder classes that bundle several results into one value.
    data class Container8(var resultPEIXUN: SecurityPeixunDetailsBean,
                          var resultPEIXUNpage: SecurityPeixunDetailsPageBean,
                          var resultPEIXUNList: List<SecurityPeixunDetailsListBean>,
                          var resultPEIXUNpageName: SecurityPeixunDetailsPageNameBean)


    /**
     * The last three fields are all NeedDoBean, so a positional call that swaps them still
     * compiles; named arguments keep them apart.
     */
    data class Container7(var resultPEIXUN: SecurityMsgListData,
                          var resultNeedDo: NeedDoBean,
                          var resultSend: NeedDoBean,
                          var resultDone: NeedDoBean)

    /**
     * The first three lists share one type, so only their constructor order tells them apart.
     */
    data class Container6(var resultZRRD: List<Dictionary>,
                          var resultCLZT: List<Dictionary>,
                          var resultSGLB: List<Dictionary>,
                          var resultRen: SecurityAccidentDetaiBean,
                          var categoryLiuchengData: List<InspectLiuchengData>)

    data class Container61(var resultRen: SecurityAccidentDetaiBean)
    data class Container5(var resultRen: List<SecurityRenshuBean>)
    /**
     * Both fields are List<Dictionary>, so their order decides which is which.
     */
    data class Container4(var resultPXLX: List<Dictionary>, var resultZTLB: List<Dictionary>)

}
