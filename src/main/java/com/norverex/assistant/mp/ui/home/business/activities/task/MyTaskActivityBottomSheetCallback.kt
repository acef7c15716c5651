/*
 * Bottom sheet callback whose slide and state-change handlers are both empty, so attaching it
 * reacts to nothing.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MyTaskActivityBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback(){
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
