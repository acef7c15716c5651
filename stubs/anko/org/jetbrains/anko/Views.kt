// Stand-in for Anko's find (anko-commons, not served): findViewById typed by the caller.
package org.jetbrains.anko

import android.view.View

inline fun <reified T : View> View.find(id: Int): T =
    findViewById(id) ?: throw IllegalArgumentException("No view with id $id")
