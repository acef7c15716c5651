package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.BusinessReceiptDetailsData
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.Record11
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.datas.SecurityLoopBean
import com.norverex.assistant.mp.data.datas.SecurityPxqkBean
import com.norverex.assistant.mp.data.datas.SecurityPxrsBean
import com.norverex.assistant.mp.data.datas.SecurityPxwcBean
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

    /**
     * Bundles seven results into one value; every field is non-null, so it can only be built once
     * all of them are available.
     */
    data class Container22(
        var resultPXQK: SecurityPxqkBean,
        var resultLoopBean: SecurityLoopBean,
        var resultAQCS:List<Record11>,
        var resultFLFG:List<Record11>,
        var resultSGGL: SecuritySGGLBean,
        var resultSGJD: List<SecuritySGJDBean>,
        var resultAccDay: SecurityAccDayBean
    )

    /**
     * Holds the same fields as Container22, except that the PXWC and PXRS lists take the place of
     * the AQCS and FLFG lists.
     */
    data class Container2(
        var resultPXQK: SecurityPxqkBean,
        var resultPXWC: List<SecurityPxwcBean>,
        var resultPXRS: List<SecurityPxrsBean>,
        var resultLoopBean: SecurityLoopBean,
        var resultSGGL: SecuritySGGLBean,
        var resultSGJD: List<SecuritySGJDBean>,
        var resultAccDay: SecurityAccDayBean
    )

    companion object {
        /**
         * Companion values are shared by every instance, and arrayListOf returns a mutable list,
         * so any change is seen everywhere.
         */
        val mapParamValues=arrayListOf("accidents_grade","accidentLiability","handles_status","accidents_rea_type","other_type")
        val mapParamValues2=arrayListOf("training_type","training_title_type")
    }

    /**
     * Pairs two non-null results so they are delivered together.
     */
    data class Container66(
        var resultRen: BusinessReceiptDetailsData,
        var categoryLiuchengData: InspectLiuchengData2
    )
}
