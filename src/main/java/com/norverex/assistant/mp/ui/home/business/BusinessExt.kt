/*
 * Holds a shared table text size constant of 14.
 */
package com.norverex.assistant.mp.ui.home.business

class BusinessExt {
    companion object {
        const val TABLE_TEXTSIZE = 14
    }
}
