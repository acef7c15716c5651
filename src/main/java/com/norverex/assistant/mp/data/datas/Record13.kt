/*
 * Declares one data class that holds a single record of numbers and text; it has no logic of its
 * own, so each value is whatever the caller sets.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The first eight properties are mutable with non-null defaults ("" or 0), so they can be filled
 * after construction; every other property is read-only, nullable and defaults to null, so an
 * absent value stays null rather than zero. As a data class, equals, hashCode, toString and copy
 * cover all constructor properties. Some names ending in Num are Int and others String, so check
 * each type before doing arithmetic.
 */
data class Record13(
    var date: String = "",
    var plan: Int = 0,
    var completed: Int = 0,
    var incomplete: Int = 0,
    var peopleNum: Int = 0,
    var join: Int = 0,
    var unJoin: Int = 0,
    var control: String = "",
    val deptName: String? = null,
    val did: Int? = null,
    val id: String? = null,
    val ifAtt: Int? = null,
    val issus: String? = null,
    val issusFinNum: String? = null,
    val issusNoFinNum: String? = null,
    val issusTime: String? = null,
    val joinUserNum: String? = null,
    val noFinPlanNum: Int? = null,
    val noJoinUserNum: String? = null,
    val playNum: Int? = null,
    val realName: String? = null,
    val sumJoinNum: String? = null,
    val sumPlayNum: String? = null,
    val sumUserNum: String? = null,
    val sumCompleteNum: String? = null,
    val sumnoCompleteNum: String? = null,
    val sumnoJoinNum: String? = null,
    val trainedDeptId: String? = null,
    val trainingIdNum: String? = null,
    val trainingPlanNum: String? = null,
    val trainingTimeEnd: String? = null,
    val trainingTimeStart: String? = null,
    val trainingTitle: String? = null,
    val trainingTitleType: String? = null,
    val trainingTitleTypeName: String? = null,
    val trainingType: Int? = null,
    val trainingUser: String? = null,
    val trainingUserNumSum: String? = null
)
