package com.norverex.assistant.mp.data.column

/**
 * Describe :  违规管理中队长界面，实体类
 *
 */
data class BreakRulesColumnCaptain(
        var carNumberName : String = "",  //车牌号
        var breakRulesNumber: Int = 0,    //违规次数
        var breakRulesScores: Int = 0,    //违规扣分汇总
        var breaksRulesMoney: Double = 0.0,  //违规金额汇总
        var control: String = ""         //操作
)
