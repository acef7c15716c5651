/*
 * Publishes prepared add-parts init data by assigning it to loadAddPartsInitData.
 */
package com.norverex.assistant.mp.ui.home.parts

/**
 * 更新状态管理的值
 */
fun PartsViewModel.applyAddPartsInitData(addPartsInitData: PartsViewModel.AddPartsInitData) {

    loadAddPartsInitData.value = addPartsInitData

}
