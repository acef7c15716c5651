/*
 * Holds one summary of safety-training figures. The done, planned, total and undone counts are
 * strings, alongside training lists, time data and title data.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The three SafeCommon lists are var and default to null, so they can be set after construction;
 * deptId and userId may be left out.
 */
data class SecurityAccHomeData(
    val doneNum: String,
    val doneSignNum: String,
    var lawList: List<SafeCommon>? = null,
    var picList: List<SafeCommon>? = null,
    var safeCommonList: List<SafeCommon>? = null,
    val firstAnalysisList: List<People>,
    val planNum: String,
    val totalNum: String,
    val secondAnalysisList: List<TrainType>,
    val trainedList: List<Trained>,
    val unDoneNum: String,
    val unDoneSignNum: String,
    val timeData: TimeData,
    val titleData: TitleData,
    val untrainedList: List<Record46>, //这个是未培训
    val deptId: String?=null,//企业部门
    val userId: String?=null,
    val driverTrainedNum: DriverTrainedNum,//自己的
)
