/*
 * Task record whose form list can be reassigned and edited in place; its other properties are
 * read-only.
 */
package com.norverex.assistant.mp.data.datas

data class ModelTask(
    val dept: List<Any>,
    val ico: String,
    val key: String,
    val left: String,
    val modeType: String,
    val modelDetailLists: List<Any>,
    var modelFormList: MutableList<ModelForm>,
    val name: String,
    val top: String,
    val user: List<User5>
)
