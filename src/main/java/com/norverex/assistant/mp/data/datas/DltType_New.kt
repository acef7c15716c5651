/*
 * Unlike DltTypeList, insureMoney, insureTypeName and payMoney are all mutable Int.
 */
package com.norverex.assistant.mp.data.datas

data class DltType_New(
    var insureMoney: Int,
    var insureTypeName: Int,
    var payMoney: Int
)
