package com.norverex.assistant.mp.ui.home.fuel

/**定义每一个饼状图元素的数据结构，包括标签(数据项名)，标签的数量信息，标签的颜色值以及饼状图的百分比数值*/
data class PieEntryElement2(
    val label: String, var labelNum: String, var pieValue: Float,
    val colorInt: Int
)
