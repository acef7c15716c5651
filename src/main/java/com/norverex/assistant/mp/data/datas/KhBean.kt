/*
 * Holds customer, expense and trip values; the customer ID, type and name are read-only, and every
 * nullable field defaults to null so callers can leave it out.
 */
package com.norverex.assistant.mp.data.datas

data class KhBean(
    //派车金额
    var money: String ,
    //客户ID
     val otherCustomerId: String ,
     //客户类型
     val otherCustomerType: String ,
    //费用类型id
      val otherExpenseType: String ?= null,
    //客户名称
      val otherName: String ,
    //任务id
    var tripNum: String ,
    //地区
      var otherPlace: String ?= null,
    //派车金额

      var amount: String ?= null,
    var customType: Int ?= null,
    var depatchVehiclePrice: String ?= null,
    var remark: String ?= null,
)
