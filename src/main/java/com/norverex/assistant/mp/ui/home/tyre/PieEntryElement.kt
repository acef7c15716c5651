package com.norverex.assistant.mp.ui.home.tyre

// 图形实体类
data class PieEntryElement (
    val label:String, //图形旁边的文字
    var pieValue:Float, //实体类图形数值
    val colorInt:Int) //图形颜色
