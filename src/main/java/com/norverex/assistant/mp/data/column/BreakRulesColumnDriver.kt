package com.norverex.assistant.mp.data.column

/**
 * Describe :  违规管理司机界面，实体类
 *
 */
data class BreakRulesColumnDriver(
        var date: String = "",            //日期
        var breakRulesNumber: Int = 0,    //违规次数
        var breakRulesScores: Int = 0,    //违规扣分汇总
        var breaksRulesMoney: Double = 0.0,  //违规金额汇总
        var control: String = ""         //操作
)
