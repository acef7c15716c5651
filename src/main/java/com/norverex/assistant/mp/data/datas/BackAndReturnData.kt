/*
 * Holds one back-and-return record, with its returned entries as nested
 * BackAndReturnReturnedsData, almost entirely as string fields. It implements MultiItemEntity from
 * the chad adapter library, so a multi-type list adapter can ask each record for its item type.
 * That type comes only from otherCustomerId and settleType, through getItemType.
 */
package com.norverex.assistant.mp.data.datas

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norverex.assistant.mp.util.Utils

/**
 * Every property is a non-null String except jobNum and bakDepatchVehicleVicePrice. The last one
 * defaults to null, so callers may leave it out. As a data class, equality and copy cover all
 * properties, including the returneds list.
 */
data class BackAndReturnData (
    val bakId:String,
    val bakNo:String,
    val bakTime:String,
    val bakTimeStr:String,
    val beginTime:String,
    val contractId:String,
    val contractNo:String,
    val createDept:String,
    val createDeptName:String,
    val createTime:String,
    val createUser:String,
    val createUserName:String,
    val createUserPhone:String,
    val customerName:String,
    val cutAmount:String,
    val depatchTime:String,
    val depatchUser:String,
    val depatchUserName:String,
    val depatchUserPhone:String,
    val depatchVehicleId:String,
    val depatchVehicleNo:String,
    val deptId:String,
    val diff:String,
    val driverId:String,
    val driverName:String,
    val dtlId:String,
    val endTime:String,
    val id:String,
    val isCut:String,
    val isDeleted:String,
    val isOther:String,
    val isValid:String,
    val jobNum:String?,
    val kilometer:String,
    val loadCustomerId:String,
    val loadCustomerName:String,
    val loadGrossWeight:String,
    val loadNetWeight:String,
    val loadPlace:String,
    val loadTareWeight:String,
    val loadTime:String,
    val loadUrl:String,
    val otherCustomerId:String,
    val otherCustomerName:String,
    val otherCustomerType:String,
    val otherExpenseType:String,
    val otherIncomeAmount:String,
    val otherPayAmount:String,
    val paiBeginTime:String,
    val paiEndTime:String,
    val processAssign:String,
    val processInstanceId:String,
    val processOperator:String,
    val processOperatorName:String,
    val processTaskKey:String,
    val processTaskName:String,
    val realityAmount:String,
    val receivableAmount:String,
    val returnAmount:String,
    val returneds : List<BackAndReturnReturnedsData>,
    val settleDate:String,
    val settleOption:String,
    val settleType:String,
    val singleAmount:String,
    val singlePlanNum:String,
    val singleRoundNum:String,
    val status:String,
    val tenantId:String,
    val totalNum:String,
    val totalPlanNum:String,
    val transportContent:String,
    val transportContentName:String,
    val transportUnit:String,
    val transportUnitName:String,
    val tripNum:String,
    val unloadCustomerId:String,
    val unloadCustomerName:String,
    val unloadGrossWeight:String,
    val unloadNetWeight:String,
    val unloadPlace:String,
    val unloadTareWeight:String,
    val unloadTime:String,
    val unloadUrl:String,
    val updateTime:String,
    val updateUser:String,
    val updateUserName:String,
    val url:String,
    val vehicleId:String,
    val vehicleName:String,
    val vehicleNo:String,
    val workPrice:String,
    val  bakDepatchVehicleVicePrice:String? = null
) : MultiItemEntity {
    // 4 for records with another customer, otherwise the numeric settle type; 1 if that can't be parsed
    override fun getItemType(): Int {
        // The try covers both branches, so an exception thrown inside Utils.isNullAndT also ends
        // in 1, not only a failed parse.
        return try {
            // The otherCustomerId test is checked first and wins. A record with another customer
            // and settleType "2" still gets type 4.
            if (!Utils.isNullAndT(otherCustomerId))
                4
            else
                settleType.toInt()
        } catch (e: Exception) {
            // toInt returns any integer string unchanged, so "3" gives 3 and "-1" gives -1.
            // Strings such as "", "2.5" or " 3" throw NumberFormatException and fall back to 1
            // here.
            1
        }
    }

}
