/*
 * Holds a header name as a GankItem whose type is set to 0 when constructed.
 */
package com.norverex.assistant.mp.data.ui

class GankHeaderItem(val name: String): GankItem() {
    init {
        this.setType(0)
    }
}
