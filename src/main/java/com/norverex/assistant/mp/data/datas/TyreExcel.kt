package com.norverex.assistant.mp.data.datas

/**
 * 轮胎接口中，将轮胎数据转化为excel表格
 */
data class TyreExcel(
    var deptId: String = "",        //部门id
    var vehicleId: String = "",     //车辆id
    var name: String = "",          //字段
    var valueList: MutableList<String> = mutableListOf(),    //值
    var rvVisible: Boolean = false, //是否显示下级
    var mData: MutableList<TyreExcel> = mutableListOf(),     //下级列表
    var time: String = ""           //轮胎日期
)
