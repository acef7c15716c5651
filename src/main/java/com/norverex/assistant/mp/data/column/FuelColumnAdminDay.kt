package com.norverex.assistant.mp.data.column

/**
 * Describe :  油耗管理表（日）
 *
 */
data class FuelColumnAdminDay(
        var carNum: String = "",  //车牌号
        var addNum: String = "",  //加油量
        var addMoney: String = "",   //加油金额
        var consume: String = "",//消耗量
        var consumeMoney: String = ""//消耗金额
)
