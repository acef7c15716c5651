package com.norverex.assistant.mp.data.datas

/**
 * Only amount and places have defaults and may be null; every other field must be passed when
 * constructing. The var fields (settleOption, settleBy, cutDiff, perDiffCut,
 * settlePlaceAddressName, places) are part of the generated equals and hashCode, so changing one
 * after an instance is stored in a HashSet or used as a HashMap key leaves it unfindable. Amounts
 * such as price, cutDiff, perDiffCut and transportMun are Strings, so callers must parse them
 * before doing arithmetic.
 */
data class ContractDetailData(
    val amount: Double? = null,//产量 (单位: 吨) ,
    val authorizedId: String,//授权合同编号 ,
    val contractType: Int,//合同类型: 1-业主或业主     2:转包     3:上级企业 ,
    val createDept: String,//创建部门 ,
    val createTime: String,//创建时间 ,
    val createUser: String,//创建人 ,
    val createUserName: String,//创建人名 ,
    val customerId: String,//甲方企业id ,
    val customerName: String,//甲方企业名称 ,
    val customerShortName: String,//甲方企业名称简称 ,
    val customerUser: String,//甲方负责人 ,
    val customerUserPhone: String,//甲方负责人电话 ,
    val endTime: String,//结束时间 ,
    val id: String,//id ,
    val isDeleted: Int,//是否已删除 ,
    val kilometer: Int,//公里数 ,
    val loadAddress: String,//装货地点 ,
    val loadAddressName: String,//装货地点名称 ,
    val settlePeriodName: String,//结算周期 ,

    val no: String,//编号 ,
    val num: Int,//结算次数 ,
    val phone: String,//电话 ,
    val price: String,//金额 ,
    val progress: String,
    val projectUserId: String,//项目经理 ,
    val projectUserName: String,//项目经理姓名 ,
    val projectUserPhone: String,//项目经理电话
    val workPriceCount: String,//工价阶梯结算
    val realName: String,//真实姓名 ,

    val remark: String,//项目备注 ,
    val settleTime: String,//结算期限 ,
    val settleType: Int,//结算方式 ,
    var settleOption: Int,// 1航次或者 2按次    2、上传签收单 3、上传派车单  4 按时间

    var settleBy: Int, //1 每月  2 按次
    var cutDiff: String,//时间梯度 0.5

    var perDiffCut: String,//分层 元
    val settleTypeName: String,//结算方式名称 ,
    val jobNum: String,//是否能用自己的车 0--否 ，1--是 ,
    val taxRateName: String,//计税方式名称 ,
    val returnedMoneyUserName: String,//收款人姓名 ,
    val signTime: String,//签订时间 ,
    val startTime: String,//开始时间 ,
    val status: Int,//是否生效（1：生效 ，0：未生效） ,

    val taskComment: String,//任务备注 ,
    val taskStatus: String,//项目状态 1：进行中 0：已完成 ,
    val taskTime: String,//任务单下发时间 ,
    val taskUser: String,//任务单派发人Id ,
    val taskUserName: String,//派发人名 ,
    val taxRate: Int,//计税方式 0--一票制 1--两票制 2--三票制 ,
    val tenantId: String,
    val transportContent: Int,//运输内容 运输内容0-散料 1-7-10吨车整车 2-12吨车整车 3-15米散装车整车 4-17.5米散
//    装车整车 5-20米散装车整车
    val transportContentName: String,//运输内容
    val transportMun: String,//运输量 ,
    val transportUnit: Int,//运输单位 1-吨 2-方 ,
    val transportUnitName: String,//运输单位名称 ,
    val typeName: String,//类型名称：  转包  输入法分为 ,
    val unloadAddress: String,//卸货地点 ,
    val unloadAddressName: String,//卸货地点名称
    //转包标明结算地点名称
    var settlePlaceAddressName: String,

    val updateTime: String,//更新时间 ,
    val updateUser: String,//更新人 ,
    val url: String,//附件 ,
    val vehicleNum: String,//车辆限制 智能判断字段
    val vehicleSingleVolume: String,//吨车类型 ,
    val workId: String,//工作流id ，
    //分段公里 考核点
    var places: List<OtherCustomer>? = null
)
