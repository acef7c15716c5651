package com.norverex.assistant.mp.data.datas

data class NewMessageAlertDatas(
    val todoCategoryCount: List<TodoCategoryCount>
)
