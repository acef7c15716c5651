/*
 * Groups Taking entries under one classification's name, code and id.
 */
package com.norverex.assistant.mp.data.datas

data class Class1(
    val classification: String,
    val classificationCode: String,
    val classificationId: String,
    val takingList: List<Taking>
)
