/*
 * Displays only the static activity_group_personal_captain layout; it loads no data and wires no
 * listeners.
 */
package com.norverex.assistant.mp.ui.group.name_list.name_details

import android.os.Bundle

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity

class GroupPersonalCaptainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_personal_captain)
    }
}
