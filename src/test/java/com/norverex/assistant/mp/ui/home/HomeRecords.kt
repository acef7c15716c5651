package com.norverex.assistant.mp.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Records stored on the test backend over HTTP, as another user of the tenant would, and the home tiles' start. */
object HomeRecords {

    /** Sends [body] (a POST, or a GET without one) to a path of the backend as [token]'s user; answers the reply. */
    fun send(path: String, body: String? = null, type: String = "application/json", token: String? = null): String {
        val c = URL("http://${TestBackend.address}$path").openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Blade-Auth", "bearer $it") }
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private val token: String by lazy {
        val form = listOf("username" to "13800000000", "password" to "admin123", "grant_type" to "password",
            "tenantId" to "100001").joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
        val reply = send("/blade-auth/oauth/token", form, "application/x-www-form-urlencoded", null)
        Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(reply)!!.groupValues[1]
    }

    /** POSTs the JSON record to a submit path of the backend; answers the reply. */
    fun submit(path: String, json: String): String = send(path, json, "application/json", token)

    /** GETs a path of the backend (with its query); answers the reply. */
    fun read(path: String): String = send(path, null, "", token)

    /** The intent PopwinX's home tile puts together. */
    fun <T : Activity> tile(type: Class<T>): Intent =
        Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", "").putExtra("level", 1)

    /** The month sum a main page's path answers now (its field [key]), whole, as the top bar shows it. */
    fun month(path: String, key: String = "monthAmount"): Long =
        Regex("\"$key\":\"?(-?[0-9.]+)").find(read(path))!!.groupValues[1].toDouble().toLong()

    /** The month figure of the top bar, once it shows [amount]. */
    fun awaitMonth(screen: Activity, amount: String): String = TestBackend.await {
        screen.findViewById<TextView>(R.id.tv_month).text.toString().takeIf { it.contains(amount) }
    }

    /** The next started screen of the given type. */
    fun awaitStarted(type: Class<*>): Intent = TestBackend.await {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == type.name }
    }

    /** The slices of a pie chart once it has some: each label with the figure it carries. */
    fun slices(chart: PieChart): Map<String, Any?> = TestBackend.await {
        chart.data?.dataSet?.let { set -> (0 until set.entryCount).map(set::getEntryForIndex).associate { it.label to it.data } }
    }

    /** The data of the bars of a bar chart once it has bars, data set after data set. */
    fun bars(chart: BarChart): List<Any?> = TestBackend.await {
        chart.data?.dataSets?.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).data } }
    }

    /** Taps, as a finger would, the bar whose data [pick] takes (the chart drawn at its size first, a screen's when it has none). */
    fun tapBar(chart: BarChart, pick: (Any?) -> Boolean) {
        if (chart.width == 0 || chart.height == 0) chart.layout(0, 0, 1080, 600) // a screen's width, a chart's height
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        val bar = chart.data.dataSets.flatMap { set -> (0 until set.entryCount).map(set::getEntryForIndex) }.first { pick(it.data) }
        val content = chart.viewPortHandler.contentRect
        val x = content.left + (bar.x - chart.xAxis.axisMinimum) / chart.xAxis.axisRange * content.width() *
            chart.viewPortHandler.scaleX + chart.viewPortHandler.transX
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            chart.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, content.bottom - 1f, 0))
        }
    }

    /** Lays [list] out from [position] on, so its rows are bound, and answers the row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps [view] over a second after the last tap (form lists drop quicker ones) and confirms the date picker it opens: today. */
    fun pickToday(view: View) {
        Thread.sleep(1100)
        view.performClick()
        val picker = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (picker.getChildAt(0) as ViewGroup).getChildAt(2).performClick() // its title bar's 确定
    }

    /** The rows of [list] once it has some. */
    inline fun <reified T> rows(list: RecyclerView): List<T> = TestBackend.await {
        (list.adapter as BaseQuickAdapter<*, *>?)?.data?.map { it as T }?.takeIf { it.isNotEmpty() }
    }

    /** A vehicle's day tab of a tile's main screen, as its fleet chart opens it; its [link] opens the day's table, whose [list] this answers. */
    fun <M : Activity, S : Activity> vehicleDay(main: Class<M>, vehicleId: String, name: String, link: Int, stats: Class<S>, list: Int): BaseQuickAdapter<*, *> {
        val intent = tile(main).putExtra("vehicleId", vehicleId).putExtra("deptId", "").putExtra("name", name).putExtra("dateType", "day")
        Robolectric.buildActivity(main, intent).setup().get().findViewById<TextView>(link).performClick()
        val screen = Robolectric.buildActivity(stats, awaitStarted(stats)).setup().get()
        return screen.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<*, *>
    }

    /** Picks [name] in the 审批人 row (the form's last), through the picker it opens, and submits. */
    fun sendTo(form: BusinessProcessInitActivity, name: String = "管理员") {
        val list = form.findViewById<RecyclerView>(R.id.rv_insert)
        assertEquals("审批人", form.mAdapter.data.last().name)
        row(list, form.mAdapter.data.size - 1).findViewById<TextView>(R.id.tv_select).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        val names = Robolectric.buildActivity(SelectNameListActivity4::class.java, picker.intent).setup().get()
        val people = names.findViewById<RecyclerView>(R.id.rv_right)
        row(people, names.mAdapter2.data.indexOfFirst { it.realName == name }).findViewById<TextView>(R.id.tv_name).performClick()
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(names).resultIntent)
        form.findViewById<Button>(R.id.tv_submit).performClick()
        TestBackend.await { form.isFinishing.takeIf { it } }
        assertTrue(ShadowToast.showedToast("操作成功"))
    }
}
