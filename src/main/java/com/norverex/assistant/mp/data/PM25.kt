/*
 * Row model whose annotations let the SmartTable library draw each field as a named column.
 */
package com.norverex.assistant.mp.data

import com.bin.david.form.annotation.SmartColumn
import com.bin.david.form.annotation.SmartTable

/**
 * Only income lacks a default, so every caller must pass it.
 */
@SmartTable(name = "业务收入")
data class PM25(
    @SmartColumn(id = 1, name = "队别")
    var carTeamName: String = "",

    @SmartColumn(id = 2, name = "队长")
    var captain : String = "",

    @SmartColumn(id = 3, name = "车数")
    var carNumber : Int = 0,

    @SmartColumn(id = 4, name = "单价")
    var price : String = "",

    @SmartColumn(id = 5, name = "收入")
    var income: Int
)
