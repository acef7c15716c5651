/*
 * Plain data holder that pairs a list of Flow13 with a list of NodeX1.
 */
package com.norverex.assistant.mp.data.datas

data class InspectLiuchengData2(
    val flowList: List<Flow13>,
    val nodeList: List<NodeX1>
)
