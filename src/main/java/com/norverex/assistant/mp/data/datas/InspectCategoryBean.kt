/*
 * Plain class of eleven mutable String properties, deploymentTime included; not a data class, so
 * equality compares references.
 */
package com.norverex.assistant.mp.data.datas

class InspectCategoryBean(
    var id: String,
    var name: String,
    var key: String,
    var category:String,
    var categoryName:String,
    var version:String,
    var deploymentId:String,
    var resourceName:String,
    var diagramResourceName:String,
    var suspensionState:String,
    var deploymentTime:String
)
