/*
 * Supplies an add-picture click listener whose handler does nothing.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.ui.adapter.GridImageAdapter

internal class GridImageAddPicListener : GridImageAdapter.onAddPicClickListener {
    override fun onAddPicClick() {
    }
}
