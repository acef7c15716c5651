/*
 * Holds one customer entry as a mutable bag of properties built on CommonConfig. Nothing here
 * computes values: callers read and assign the properties directly. The same instance can carry
 * customer, address, settlement, weight and attached-media details together, and since it is open
 * and not a data class, it gets no generated copy or component functions.
 */
package com.norverex.assistant.mp.data.datas

import com.luck.picture.lib.entity.LocalMedia

/**
 * Every constructor parameter has a default, so Kotlin on the JVM also emits a no-argument
 * constructor. Most fields start null. The exceptions are ready and isOld (false), isSite (0),
 * clentSource ("android") and listLocalMedia. listLocalMedia receives a new ArrayList per
 * instance, so default lists are never shared between objects.
 */
open class OtherCustomer(

    var customerId: String?= null,//客户id
    var customerName: String?= null,//客户名称
    var customerType: Int?= null,
    var price: Double?= null,
    var customerAddress: String?= null,
    var customerAddressName: String?= null,
    var otherAddressName: String?= null,//其他客户地址
    var lat: Double?= null,
    var lot: Double?= null,
    var length: Float?= null,
    var inRange: Boolean?= null,
    var inRangeOld: Boolean?= null,
    var last: Int?= null,
    var ready : Boolean?=false,//是否加载完成
    var inRangeTime:Long ?= null,

    var expenseType:String?=null,

    var expenseTypeName:String?=null,//费用名称

    var createTime: String?=null,
    var transportUnit: String?=null,
    var addressName: String?=null,
    var address:String?=null,
    var settleType: String? = null,
    var depatchVehicleId: String?= null ,
    var isOld: Boolean= false ,
    var amount: String? = null,
    var unit: String? = null,
    var depatchVehiclePrice: String? = null,
    var customType: Int? = null,
    var remark: String? = null,
    var contacts: String? = null,
    var contactsPhone: String? = null,
    var time: String? = null,
    var mumShengyu: String? = null,
    var contractId: String? = null,
    var contractNo: String? = null,
    var otherAmount: String? = null,
    var settleBy: String? = null,
    var settleMode: String? = null,
    var settleOption: String? = null,
    var isMain: String? = null,
    var executeType: String? = null,
    var grossWeight: String? = null,
    var tareWeight: String? = null,
    var netWeight: String? = null,
    var jobUrl: String? = null,
    var bakId: String? = null,
    var isSite: Int? = 0,
    var vehicleId: String? = null,//车辆id
    var isDepatchCustomer: Boolean? =null,//改派
    var isHave: Boolean? =null,
    var diff: String? =null,
    var listLocalMedia: MutableList<LocalMedia> = ArrayList(),
    var id: String? = null,//任务id

    var clentSource: String? = "android",
    var operateMode: String? = null,
): CommonConfig(){

}
