/*
 * Acts as a no-argument function object that creates a BreakRulesRepository, so it can be passed
 * wherever a repository supplier is expected.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.origin.remote.BreakRulesRepository

/**
 * BreakRuleViewModel.repository 的延迟初始化
 */
internal object BreakRuleRepositoryFactory : () -> BreakRulesRepository {

    /**
     * Builds a new repository on every call and caches nothing, so any sharing depends on how
     * often the caller invokes it.
     */
    override fun invoke(): BreakRulesRepository {
        return BreakRulesRepository()
    }
}
