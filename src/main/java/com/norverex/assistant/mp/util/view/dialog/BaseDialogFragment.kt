package com.norverex.assistant.mp.util.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * Base of the fragment dialogs: the subclass names its layout in getContentView, which is inflated
 * as the dialog's content without a title bar. initView and then initData run once the view
 * exists, so both may look views up through requireView() or the synthetic ids. Sizing the window
 * is left to each subclass (they do it in onResume).
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getContentView(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must happen before the dialog receives its content, which DialogFragment does after
        // onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
