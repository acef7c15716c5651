/*
 * Supplies an add-picture click listener whose handler ignores the parent position and does
 * nothing.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.ui.adapter.GridImageAdapter

internal class ConfigRecycleViewAddPicListener : GridImageAdapter.onAddPicClickListener2 {
    override fun onAddPicClick(parentsPosition: Int) {
    }
}
