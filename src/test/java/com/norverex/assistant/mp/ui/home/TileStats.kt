package com.norverex.assistant.mp.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/**
 * The stats screens of the home tiles, opened from a tile's stats link on its "本年" tab and
 * turned back one year (records dated last year leave the tiles' day, month and year sums alone).
 */
object TileStats {

    /** A date of last year, for the "date" of stored records. */
    val lastYear: String = LocalDate.now().minusYears(1).withMonth(6).withDayOfMonth(15).toString()

    /** The intent a home tile's stats link puts together for an administrator (no vehicle, fleet or user). */
    fun <T : Activity> intent(type: Class<T>, title: String): Intent =
        Intent(RuntimeEnvironment.getApplication(), type).putExtra("vehicleId", "").putExtra("deptId", "")
            .putExtra("userId", "").putExtra("repairDept", "").putExtra("level", 1).putExtra("name", "")
            .putExtra("title", title).putExtra("dateType", 1).putExtra("dateTypeNew", "year").putExtra("dateTime", "")

    /**
     * Once the tabs the user may see are set and this year's table is shown, goes back a year and
     * answers the first row of the table that [pick] takes.
     */
    fun <T> lastYearRow(screen: Activity, pick: (Any?) -> T?): T {
        val rows = screen.findViewById<RecyclerView>(R.id.rv_data).adapter as BaseQuickAdapter<*, *>
        var shown = false
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown = true }
        })
        TestBackend.await { tab(screen.window.decorView)?.tag?.takeIf { shown || rows.data.isNotEmpty() } }
        screen.findViewById<View>(R.id.linearLayout_left).performClick()
        return TestBackend.await { rows.data.firstNotNullOfOrNull(pick) }
    }

    /** The screen's first tab (the table's rows carry views of the same id, so they are passed over). */
    private fun tab(view: View): View? = when {
        view.id == R.id.rb1 -> view
        view is RecyclerView || view !is ViewGroup -> null
        else -> (0 until view.childCount).firstNotNullOfOrNull { tab(view.getChildAt(it)) }
    }
}
