/*
 * Groups Class1 and Result lists with a single StockTaking value.
 */
package com.norverex.assistant.mp.data.datas

data class KcpdMainBean(
    val classList: List<Class1>,
    val resultList: List<Result>,
    val stockTaking: StockTaking
)
