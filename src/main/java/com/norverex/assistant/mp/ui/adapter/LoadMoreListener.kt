/*
 * A single callback, loadMore, with no arguments and no result, so the implementer alone decides
 * what loading means.
 */
package com.norverex.assistant.mp.ui.adapter

interface LoadMoreListener {

    fun loadMore()
}
