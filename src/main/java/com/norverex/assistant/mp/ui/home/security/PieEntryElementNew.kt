package com.norverex.assistant.mp.ui.home.security

// 图形实体类
data class PieEntryElementNew (
    val label:String, //图形旁边的文字
    var pieValue:Float, //实体类图形数值
    var pieValueStr:String, //实体类图形显示数字字符串
    val colorInt:Int) //图形颜色
