/*
 * Holds a classification and its Taking6 list; the mutable classificationCode defaults to LT.
 */
package com.norverex.assistant.mp.data.datas

data class KcpdSetBean(
    val classification: String,
    var classificationCode: String = "LT",
    val classificationId: String,
    val takingList: List<Taking6>
)
