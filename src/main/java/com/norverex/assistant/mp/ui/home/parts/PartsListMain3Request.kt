/*
 * Suspends on the repository's getPartsClassification3, which takes no argument, and returns its
 * result unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

class PartsListMain3Request(private val model: PartsViewModel) {
    suspend fun run() = model.repository.getPartsClassification3()
}
