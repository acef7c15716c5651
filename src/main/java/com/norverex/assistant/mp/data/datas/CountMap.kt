package com.norverex.assistant.mp.data.datas

/**
 * Each count is its own field; total is not derived from the other three here, so it need not
 * equal their sum.
 */
data class CountMap(
    val driverPermit: Int,//未办理驾驶证照
    val otherPermit: Int,//未办理其他证照
    val servicePermit: Int,//未办理服务类证照
    val total: Int//待办业务总数
)
