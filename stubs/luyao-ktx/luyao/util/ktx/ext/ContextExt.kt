// Stand-in for AndroidUtilCodeKTX's context extensions (luyao.util.ktx, not served): the
// LayoutInflater of any Context.
package luyao.util.ktx.ext

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater?
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
