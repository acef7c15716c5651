/*
 * Wraps one Gank record as a GankItem whose type is set to 1 when constructed.
 */
package com.norverex.assistant.mp.data.ui

import com.norverex.assistant.mp.data.Gank

data class GankDataItem(val gank: Gank): GankItem() {
    init {
        this.setType(1)
    }
}
