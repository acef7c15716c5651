package com.norverex.assistant.mp.data.datas

/**
 * 应收账单详单
 */
data class AccountsStatsDataNewBean(
    val data: List<AccountsStatsData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
