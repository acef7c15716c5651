package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

class OutKcpdSetRequest(private val viewModel: TyreViewModel) {
    /**
     * Takes no arguments, so the request depends only on what the repository itself supplies.
     */
    suspend operator fun invoke(): LuYunResponse<out Any> {
        return viewModel.repository.outKcpdSet()
    }
}
