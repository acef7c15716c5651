/*
 * Carries a single list of Record50 entries under the name records.
 */
package com.norverex.assistant.mp.data.datas

data class ApplyUserListData(
    val records: List<Record50>

)
