package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAQZTBean
import com.norverex.assistant.mp.data.datas.SecurityAccStatsData
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.datas.SecuritySGLBFXBean
import com.norverex.assistant.mp.data.datas.SecuritySGSSFX2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGYYFXBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailDept
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailPeopleData
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailSignBean
import luyao.util.ktx.base.BaseViewModel

// Nested holder classes bundle the security screen's loaded results together.
class SecurityViewModel : BaseViewModel() {
    data class Container9(var resultPEIXUN: SecurityTrainDetailBean, var mSignData: SecurityTrainDetailSignBean)
    /**
     * Both sign fields default to null, so this can be built from the training result alone;
     * readers must handle either field being absent.
     */
    data class Container91(var resultPEIXUN: SecurityTrainDetailBean, var mSignData: SecurityTrainDetailPeopleData? = null, var mSignDataDept: List<SecurityTrainDetailDept>? = null)
//TODO 安全册数据集合
    data class Container10(var resultPEIXUN: Any)
    /**
     * The result is typed Any, so readers must cast it themselves.
     */
    data class Container12(var resultPEIXUN: Any)
//TODO 安全册数据集合
data class Container11(var resultPEIXUN: SecurityAQZTBean)
/**
 * Every field is non-null, so all five results must be loaded before one can be built.
 */
data class Container13(var resultSGGL: SecuritySGGLBean, var resultSGYYFX: List<SecuritySGYYFXBean>,var resultSGSSFX: SecuritySGSSFX2Bean, var resultSGLBFX: List<SecuritySGLBFXBean>,var resultAccStats: SecurityAccStatsData)
}
