/*
 * Plain value record of fifteen non-null fields, all Strings except the Int type.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only objectInfo is var, so reassigning it changes equals and hashCode results.
 */
data class Record65 (
    val code: String,
    val createTime: String,
    val id: String,
    val parentCode: String,
    val parentUserName: String,
    val integralTypeStr: String,
    val score: String,
    val parentUuId: String,
    val tenantId: String,
    val type: Int,
    val updateTime: String,
    val userName: String,
    val userPhone: String,
    val uuId: String,
    var objectInfo: String,
)
