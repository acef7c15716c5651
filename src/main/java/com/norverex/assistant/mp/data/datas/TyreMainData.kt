/*
 * Holds tyre amount lists grouped by time and type, with the day, month and year totals kept as
 * Strings, not Doubles.
 */
package com.norverex.assistant.mp.data.datas

data class TyreMainData(
    val amountWithTime: List<AmountWithTime>,
    val amountWithType: List<AmountWithType>,
    val amountWithTypeAndDV: List<AmountWithTypeAndDV>,
    val dayAmount: String,
    val monthAmount: String,
    val yearAmount: String
)
