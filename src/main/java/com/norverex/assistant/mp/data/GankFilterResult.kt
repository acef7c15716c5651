/*
 * Wraps a filtered response: an error flag and a flat entry list.
 */
package com.norverex.assistant.mp.data

data class GankFilterResult(
    val error: Boolean,
    val results: List<Gank>
)
