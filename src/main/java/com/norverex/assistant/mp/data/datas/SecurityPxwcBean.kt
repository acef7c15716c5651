/*
 * Carries one immutable record of department and training fields and has no logic of its own;
 * being a data class, it compares by value and offers copy for changed instances.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPxwcBean(
    val deptName: String,
    val did: Int,
    val id: Int,
    val ifAtt: Int,
    val issus: String,
    val issusFinNum: Int,
    val issusNoFinNum: Int,
    val issusTime: String,
    val joinUserNum: Int,
    val noFinPlanNum: Int,
    val noJoinUserNum: Int,
    val playNum: Int,
    val realName: String,
    val sumJoinNum: String,
    val sumPlayNum: String,
    val sumUserNum: String,
    val sumnoJoinNum: String,
    val trainedDeptId: String,
    val trainingIdNum: String,
    val trainingPlanNum: String,
    val trainingTimeEnd: String,
    val trainingTimeStart: String,
    val trainingTitle: String,
    val trainingTitleType: String,
    val trainingType: Int,
    val trainingUser: String,
    val trainingUserNumSum: String
)
