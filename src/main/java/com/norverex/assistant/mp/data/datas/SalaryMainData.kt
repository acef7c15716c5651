package com.norverex.assistant.mp.data.datas

//SalaryMainData
//detail 具体数据
//salaryGroup 按图标的工资类型
//driveType 司机类型
//deptId 部门
//month - 上个月
//today - 今天
//year - 今年
data class SalaryMainData(
    val detail: List<Detail>,
    val driveType: DriveType,
    val deptId: String?,
    val salaryGroup: List<SalaryGroupData>,
    val month: Year,
    val today: Year,
    val year: Year
)
