/*
 * Shows a choice from the fragment's dialog in the et_ltgg text view and keeps czids in its tag.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.widget.TextView
import com.norverex.assistant.mp.R

internal class SpecCallBack(private val fragment: VehicleInformationFragment) : VehicleInformationFragment.DialogMsgCallBack() {
    override fun OnClick(czids: String, name: String) {
        // This needs the fragment's view to exist.
        fragment.view!!.findViewById<TextView>(R.id.et_ltgg).text = name
        fragment.view!!.findViewById<TextView>(R.id.et_ltgg).tag = czids
    }
}
