package com.norverex.assistant.mp.data

/**
 * 用于发送EventBus时区分的静态参数状态
 */
class StaticState {
/**
 * Every key is a mutable var shared by sender and receiver; reassigning one at runtime changes the
 * tag both sides match on from then on.
 */
companion object{
    //字典类型
    var dept:String   = "dept"   //[ {名称:id,}]
    var deptOther:String= "deptOther"   //[ {名称:id,}]

    var role:String = "role"   //[{角色:id}]

    var zjr:String  = "zjr"   //[{张家日产地名:id}]

    var ltfl:String  = "ltfl"   //[{轮胎分类:id}]

    var cx:String   = "cx"    //[{车系:id}]

    var ltgg:String  = "ltgg"  //[轮胎规格:id]

    var vehicleType:String  = "vehicleType"  //车辆类型

    var sex:String = "sex"

    ///合同审批  ------商务变更审核,合同项审核
    /**
     * 合同其他终到站
     */
    var contractOtherPlaces:String  = "contractOtherPlaces"

    ///////////////监控
    /**
     * 缓存的监控数据
     */
    var behavior = "behavior"

    ///////////////订单
    /**
     * 缓存的订单号
     */
    var orderNo = "orderNo"
    /**
     * 结算方式
     */
    var settleType = "settleType"

    ///////////////接单
    /**
     * key  卸货我的任务数据
     */
    var myTaskUnLoadData = "myTaskUnLoadData"

    ///////////////审核
    /**
     * key  我的审核数据
     */
    var bussiness = "bussiness"

    ///////////////添加客户
    var customerTypeList = "customerTypeList"
    var transportContent = "transportContent"
    var custMainTypeList = "custMainTypeList"
    /**
     * The string starts with an uppercase Z, unlike the property name; senders and receivers must
     * use this property, not a typed literal.
     */
    var zhCustomerList = "ZhCustomerList"

    ////////////////
    /**
     * 运输单位名称
     */
    var transportUnit = "transportUnit"
    /**
     * 加油加气用户名称
     */
    var fuelCustomer = "fuelCustomer"

    /**
     * 加油加气用户名称
     */
    var fuelUser = "fuelUser"
}


}
