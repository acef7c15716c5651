package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.Record11
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.SecurityLoopBean
import com.norverex.assistant.mp.data.datas.SecurityPXJH2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

    /**
     * All seven fields are non-null, so every result must be present before one instance can be
     * built; equals and hashCode compare all of them.
     */
    data class Container3(
            var resultSGLX: List<Dictionary>,
            var resultZRRD: List<Dictionary>,
            var resultCLZT: List<Dictionary>,
            var resultSGLB: List<Dictionary>,
            var resultDFLB: List<Dictionary>,
            var resultChePai: List<Dictionary>,
            var resultChePai2: SecurityChepaiBean
    )


    /**
     * Holds the same six lists as Container3 but no resultChePai2, so it can be built without a
     * SecurityChepaiBean.
     */
    data class Container32(
            var resultSGLX: List<Dictionary>,
            var resultZRRD: List<Dictionary>,
            var resultCLZT: List<Dictionary>,
            var resultSGLB: List<Dictionary>,
            var resultDFLB: List<Dictionary>,
            var resultChePai: List<Dictionary>
    )

    /**
     * Fields are var, so reassigning one after construction changes equals and hashCode.
     */
    data class Container23(
            var resultPXQK: List<SecurityPXJH2Bean>,
            var resultLoopBean: SecurityLoopBean,
            var resultAQCS: List<Record11>,
            var resultFLFG: List<Record11>,
            var resultSGGL: SecuritySGGLBean,
            var resultSGJD: List<SecuritySGJDBean>,
            var resultAccDay: SecurityAccDayBean
    )
}
