package com.norverex.assistant.mp.data.datas

//点检设置
data class InspectSetingBean(
    val afterInspect: Int, val afterInspectOut: Int, val afterInspectReturn: Int,
    val afterReInspect: Int, val beferInspect: Int, val beferInspectReturn: Int, val beferReInspect: Int, val flag: Int,
    val id: String, val runInspect: Int, val runReInspect: Int, val tenantId: String, val timeInterval: Int, val beferInspectOut: Int
    ,val status: Int, val securityUser: String, val securityUserName: String, val bewteenInspectOut:String, val bewteenInspectReturn: String
    ,val timeInspectOut: String, val timeInspectReturn: String, val isNextDay: String

    ,var projectList: List<InspectCheckBean>
)
