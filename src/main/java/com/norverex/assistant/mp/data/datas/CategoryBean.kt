/*
 * Mutable holder for eleven required, non-null string fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Plain class, so equals compares identity, not field values.
 */
class CategoryBean(
    var id: String,
    var name: String,
    var key: String,
    var category: String,
    var categoryName: String,
    var version: String,
    var deploymentId: String,
    var resourceName: String,
    var diagramResourceName: String,
    var suspensionState: String,
    var deploymentTime: String
)
