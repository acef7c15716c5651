/*
 * Holds one insurance policy's company, policy number, image address, start and end times, integer
 * cost totals and a list of DltType_New entries.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a var with no default, so callers must supply all eight values when
 * constructing it.
 */
data class InsureDlt_New(
    /**
     * 保单公司
     */
    var comanyId: String,
    /**
     * 保险类型数据
     */
    var dltTypeList: List<DltType_New>,
    var endTime: String,
    /**
     * 保单号
     */
    var insureNo: String,
    /**
     * 保单图片地址
     */
    var insureUrl: String,
    /**
     * 其它赔付保险
     */
    var payPriceNum: Int,
    /**
     * 总费用
     */
    var priceSum: Int,

    var startTime: String,
)
