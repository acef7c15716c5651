/*
 * Immutable pair of integer counts, one named body and one tire.
 */
package com.norverex.assistant.mp.data.datas

data class UplistData(
    val body: Int,
    val tire: Int,
)
