/*
 * Pairs one Node with a NodeX list and a PartsProcurementFlow list.
 */
package com.norverex.assistant.mp.data.datas

data class NodeAndFlowList(
    val node: Node,
    val nodeList: List<NodeX>,
    val flowList: List<PartsProcurementFlow>
)
