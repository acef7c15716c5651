package com.norverex.assistant.mp.data.datas

/**
 * Unlike NewMessageAlertDatas, this one also carries claim lists and two Int totals.
 */
data class NewMessageAlertData(
    val claimCategoryCount: List<ClaimCategoryCount>,
    val claimCount: Int,
    val todoCategoryCount: List<TodoCategoryCount>,
    val todoCount: Int
)
