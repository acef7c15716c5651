package com.norverex.assistant.mp.data.datas

//人员培训情况-部门级别分段数据
data class SecurityTrainDetailDept(
    val deptId: String,
    val deptName: String,
    val trainTotalNum: Int,
    val trainedNum: Int,
    val untrainedNum: Int,
    var rvVisible: Boolean = false,
    var mData: MutableList<Record45> = mutableListOf()//根据部门ID查询人员培训情况
)
