package com.norverex.assistant.mp.data.datas

//违反代码
class BreakRulesCode(
    val behavior: String,
    val cexecute: String,
    val code: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val ctype: String,
    val dictValue: String,
    val fine: String,
    val id: String,
    val isDeleted: String,
    val score: String,
    val status: String,
    val updateTime: String,
    val updateUser: String
)
