/*
 * Suspends on the repository's getPartsClassification2 for supId and returns its result unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

class PartsListMain2Request(private val model: PartsViewModel, private val supId: String) {
    suspend fun run() = model.repository.getPartsClassification2(supId)
}
