/*
 * Publishes the given Container7 to the view model's mContainer7 whenever execute is called.
 */
package com.norverex.assistant.mp.ui.home.business

/**
 *
 *   description: 更新流程编辑数据容器
 */
class QueryProcessEditorBlock(
    private val model: BusinessViewModel,
    private val container: BusinessViewModel.Container7
) {

    fun execute() {
        model.mContainer7.value = container
    }
}
