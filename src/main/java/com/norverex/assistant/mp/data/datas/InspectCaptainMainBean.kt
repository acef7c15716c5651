package com.norverex.assistant.mp.data.datas

/*
* 检车大队长的数据类*/
data class InspectCaptainMainBean(
    val handder: Handder,//约等于考核数
    val vehicleInspectAdministration: VehicleInspectAdministration,//车检管理环节统计情况
    val inspectType1: InspectType1?=null,//尾气操作环节统计情况
    val inspectType2: InspectType1?=null,//车检管理环节统计情况
    val inspectType3: InspectType1?=null//货检
)
