/*
 * Holds a single mutable id string.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Default warning level, so uses still build but get flagged.
 */
@Deprecated("废弃")
class CategoryBean2(var id: String)
