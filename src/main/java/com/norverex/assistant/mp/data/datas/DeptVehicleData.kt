/*
 * Holds a department name with a read-only Vel5 list and mutable settlement fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * New instances start with isDown true and isCheck false.
 */
data class DeptVehicleData(var deptName:String,
                           val velList:List<Vel5>,
                           var settleType:String?=null,
                           var num:Int=0,
                           var tang:Double=0.0,
                           var isCheck:Boolean=false,
                           var isDown:Boolean=true)
