// Stand-in for Anko's anko-sdk27 view properties (not served): background resource and text
// colour as Kotlin properties.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

/** Write-only: a View cannot report which resource its background came from. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource has no getter")
    set(v) = setBackgroundResource(v)

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)
