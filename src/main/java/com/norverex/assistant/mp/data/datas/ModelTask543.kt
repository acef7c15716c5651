/*
 * Task record with only val properties and forms held as ModelForm2, so each form's value can
 * still change.
 */
package com.norverex.assistant.mp.data.datas

data class ModelTask543(
    val dept: List<Any>,
    val ico: String,
    val id: String,
    val key: String,
    val left: String,
    val modeType: String,
    val modelDetailLists: List<Any>,
    val modelFormList: List<ModelForm2>,
    val name: String,
    val role: String,
    val top: String,
    val user: List<Any>
)
