/*
 * Carries the before, after and result lists with creator details and result number and price
 * totals.
 */
package com.norverex.assistant.mp.data.datas

import java.io.Serializable

/**
 * Because it is Serializable, Java serialization fails unless every element type in the three
 * lists is serializable too.
 */
data class KcpdDetailsBean(
    val afterList: List<After1>,
    val beforeList: List<Before12>,
    val createTime: String,
    val createUser: Long,
    val createUserName: String,
    val deptName: String,
    val resultList: List<Result1>,
    val resultNum: Double,
    val resultPrice: Double
) : CommonConfig(),
    Serializable
