/*
 * Holds an id and classification, linked to another entry through parentId.
 */
package com.norverex.assistant.mp.data.datas

data class StockTWOList(val id: String, val classification: String ,val parentId: String)
