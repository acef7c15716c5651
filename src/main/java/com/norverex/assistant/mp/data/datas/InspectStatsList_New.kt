package com.norverex.assistant.mp.data.datas

//企业点检统计
data class InspectStatsList_New(
    val selectStatisticalReportForms: List<SelectStatisticalReportForm>,
    val code: Int)
