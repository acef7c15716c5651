package com.norverex.assistant.mp.data.datas

//企业点检统计
data class InspectStatsList_New(
    val selectStatisticalReportForms: MutableList<SelectStatisticalReportForm>,
    val code: Int)
