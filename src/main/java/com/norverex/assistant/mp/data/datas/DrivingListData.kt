package com.norverex.assistant.mp.data.datas

/**
 * 列表分页数据
 */
data class DrivingListData(
    // 当前是第几页
    val current: Int,
    val orders: List<Any?>,
    // 总页数
    val pages: Int,
    // 记录
    val records: List<Record23>,
    // 是否查询总记录数
    val searchCount: Boolean,
    // 每页记录数
    val size: Int,
    // 总记录数
    val total: Int
)
