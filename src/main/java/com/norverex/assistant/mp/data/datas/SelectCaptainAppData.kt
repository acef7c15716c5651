/*
 * Bundles one hander value with histogram and pie chart lists.
 */
package com.norverex.assistant.mp.data.datas

data class SelectCaptainAppData(
    val hander: Hander,
    val histogram: List<Histogram>,
    val pieChart: List<PieChart>,
)
