/*
 * Builds a vertical pop-up panel with a five-column grid of ten module shortcuts and a separate
 * task entry. The constructor first runs createView, which marks the modules found in the user's
 * menu with a coloured icon and an enabled flag and hands the item list to MyAdapter. It then runs
 * setData, which adds pending counts from NewMessageAlertDatas onto those same items by name and
 * sets the task badge. Tapping an enabled shortcut starts that module's activity, and tapping a
 * disabled one only shows a toast. Because setData and numberAdd search the list that createView
 * fills, that order of calls must hold.
 */
package com.norverex.assistant.mp.ui.customviews

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.TodoCategoryCount
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRulesMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMainActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskScheduleActivity
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelMainActivity
import com.norverex.assistant.mp.ui.home.income.activities.IncomeMainActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMainActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorMainActivity
import com.norverex.assistant.mp.ui.home.parts.activities.PartsMainActivityNew
import com.norverex.assistant.mp.ui.home.repair.activities.RepairMainActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityMainActivityNew
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.util.Utils

class PopwinX : LinearLayout {
    var currentMS: Long = 0
    var DownX: Float = 0f
    var DownY: Float = 0f
    var moveX: Float = 0f
    var moveY: Float = 0f

    /**
     * Taken from the "depatchVehicleDtl" category in setData and reset to 0 at the start of each
     * call; it decides whether the task badge shows.
     */
    var depatchVehicleCount: Int = 0
    /**
     * Badge on the task entry, assigned only by createViewMyTask; it stays null until then, so
     * every use checks for null first.
     */
    var tv_shape_alert: TextView? = null

    var mAdapter = MyAdapter(R.layout.item_popup_messages)

    /**
     * Ten shortcuts in five columns lay out as two rows of five.
     */
    private val SPAN_COUNT = 5

    /**
     * Backing data of mAdapter; numberAdd and the click handler look up entries in it by name or
     * by position.
     */
    val list: MutableList<MyElement> = mutableListOf()
    /**
     * The order here is fixed: createView sets entries by index (0 to 9) for each menu code, so
     * moving an entry means changing those indexes too. Every entry starts with a gray icon and
     * have = false.
     */
    var showItems: MutableList<MyElement> = mutableListOf(
        MyElement("业务", R.mipmap.icon_home_yw_gray, 0),
        MyElement("安全", R.mipmap.icon_home_aq_gray, 0),
        MyElement("车检", R.mipmap.icon_home_cj_gray, 0),
        MyElement("监控", R.mipmap.icon_home_jk_gray, 0),
        MyElement("违章", R.mipmap.icon_home_wz_gray, 0),
        MyElement("燃料", R.mipmap.icon_home_rl_gray, 0),
        MyElement("轮胎", R.mipmap.icon_home_lt_gray, 0),
        MyElement("配件", R.mipmap.icon_home_pj_gray, 0),
        MyElement("维修", R.mipmap.icon_home_wx_gray, 0),
        MyElement("纯收入", R.mipmap.icon_home_sr_gray, 0)
    )

    //最小距离标准
    companion object {
        private const val FLING_MIN_DISTANCE = 170

    }

    /**
     * Inflates the task entry, keeps a reference to its badge for setData, and sends clicks to
     * intentMyTask.
     */
    private fun createViewMyTask(context: Context): View {

        val view: View = inflate(context, R.layout.view_popup_messages_my_task, null)
        tv_shape_alert = view.findViewById(R.id.tv_shape_alert)
        view.setOnClickListener { intentMyTask() }
        return view
    }

    /**
     * The badge is visible only when setData found a nonzero dispatch count; for example, a count
     * of 2 opens MyTaskActivity, while 0 or no badge opens MyTaskScheduleActivity.
     */
    fun intentMyTask() {
        if (tv_shape_alert != null && tv_shape_alert!!.visibility == View.VISIBLE) {
            val intent = Intent(context, MyTaskActivity::class.java)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, MyTaskScheduleActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * With null alert data, setData is skipped, so every count stays 0 and the task badge keeps
     * its inflated visibility.
     */
    constructor(context: Context, mAlertDatas: NewMessageAlertDatas?) : super(context) {

        orientation = VERTICAL
        addView(createView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        if (mAlertDatas != null) {
            setData(mAlertDatas)
        }
    }

    private fun createView(context: Context): View {
        val view: View = inflate(context, R.layout.view_popup_messages, null)
        // Each recognised menu code enables exactly one fixed index and swaps in its coloured
        // icon; unknown codes change nothing. A null or empty menu leaves all ten items gray and
        // disabled.
        val userMenu = MateApplication.userMenu
        if (userMenu != null && userMenu.menuBean.isNotEmpty()) {
            for (v in userMenu.menuBean) {
                if (v.code == "desk") {
                }
                if (v.code == "monitorWZ") {
                    showItems[3].resourceId = R.mipmap.icon_home_jk
                    showItems[3].have = true

                }
                if (v.code == "violationRegulations") {
                    showItems[4].resourceId = R.mipmap.icon_home_wz
                    showItems[4].have = true

                }
                if (v.code == "safety") {
                    showItems[1].resourceId = R.mipmap.icon_home_aq
                    showItems[1].have = true

                }
                if (v.code == "inspectVehicle") {
                    showItems[2].resourceId = R.mipmap.icon_home_cj
                    showItems[2].have = true

                }
                if (v.code == "business") {
                    showItems[0].resourceId = R.mipmap.icon_home_yw
                    showItems[0].have = true

                }
                if (v.code == "fuelmanagement") {
                    showItems[5].resourceId = R.mipmap.icon_home_rl
                    showItems[5].have = true

                }
                if (v.code == "tireManagement") {
                    showItems[6].resourceId = R.mipmap.icon_home_lt
                    showItems[6].have = true

                }
                if (v.code == "stock") {
                    showItems[7].resourceId = R.mipmap.icon_home_pj
                    showItems[7].have = true

                }
                if (v.code == "repair") {
                    showItems[8].resourceId = R.mipmap.icon_home_wx
                    showItems[8].have = true

                }
                if (v.code == "income") {
                    showItems[9].resourceId = R.mipmap.icon_home_sr
                    showItems[9].have = true
                }

            }
        }
        // The list receives the same MyElement objects as showItems, so later changes to an
        // element show in both lists and in the adapter.
        list.addAll(showItems)
        view.findViewById<RecyclerView>(R.id.recycle_content).layoutManager = GridLayoutManager(context, SPAN_COUNT)
        view.findViewById<RecyclerView>(R.id.recycle_content).adapter = mAdapter
        mAdapter.setNewData(list)
        // Disabled items stop at the toast; enabled ones are routed by their name, so an item's
        // name must match one of the branches below.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = (adapter as MyAdapter).getItem(position) ?: return@setOnItemClickListener
            if (!item.have) {
                showToastMessage("您还没有开通这个业务")
                return@setOnItemClickListener
            }
            when (list[position].name) {
                "业务" -> {
                    val intent = Intent(context, BusinessMainActivity::class.java)
                    // Only the business module receives its pending count, as a string such as
                    // "3".
                    intent.putExtra("badge", list[position].alertNumber.toString())
                    context.startActivity(intent)
                }
                "安全" -> {
                    val intent = Intent(context, SecurityMainActivityNew::class.java)
                    // Every other module receives an empty id and level 1.
                    intent.putExtra("id", "")

                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "燃料" -> {
                    val intent = Intent(context, FuelMainActivity::class.java)
                    intent.putExtra("id", "")

                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "监控" -> {
                    val intent = Intent(context, MonitorMainActivity::class.java)
                    intent.putExtra("id", "")

                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "维修" -> {
                    val intent = Intent(context, RepairMainActivity::class.java)
                    intent.putExtra("id", "")
                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "车检" -> {
                    val intent = Intent(context, InspectMainActivity::class.java)
                    intent.putExtra("id", "")
                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "轮胎" -> {
                    val intent = Intent(context, TyreMainActivity::class.java)
                    intent.putExtra("id", "")
                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "违章" -> {
                    val intent = Intent(context, BreakRulesMainActivity::class.java)
                    intent.putExtra("id", "")
                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "配件" -> {
                    val intent = Intent(context, PartsMainActivityNew::class.java)
                    intent.putExtra("id", "")
                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                "纯收入" -> {
                    val intent = Intent(context, IncomeMainActivity::class.java)
                    intent.putExtra("id", "")
                    intent.putExtra("level", 1)
                    context.startActivity(intent)

                }
                else -> {
                }
            }
        }
        return view
    }


    /**
     * Each category is mapped to a module name, and its count is added to that module. Several
     * categories can feed the same module and add up; for example, flow_11 with 2 and flow_22 with
     * 3 give that module 5. When Utils.isNullAndT is true for a count, 0 is used instead.
     * Categories not listed are ignored.
     */
    private fun setData(message: NewMessageAlertDatas) {
        // Only the dispatch count is reset here; module alertNumbers are added onto the values the
        // items already hold.
        depatchVehicleCount = 0
        var count: TodoCategoryCount
        var s: String
        //item收到的审批待办
        for (count1 in message.todoCategoryCount) {
            count = count1
            s = count.category
            when (s) {
                "flow_4" -> numberAdd("燃料", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "flow_5" -> numberAdd("业务", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "flow_6" -> numberAdd("违章", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "flow_7", "itraining" -> numberAdd("安全", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "flow_8", "vehicleinspect" -> numberAdd("车检", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "flow_10" -> numberAdd("维修", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "flow_11", "flow_12", "flow_13", "flow_14", "flow_22", "flow_23", "flow_24" -> numberAdd("配件", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "flow_15" -> numberAdd("轮胎", if (Utils.isNullAndT(count.count)) 0 else count.count.toInt())
                "depatchVehicleDtl" -> depatchVehicleCount = if (Utils.isNullAndT(count.count)) 0 else count.count.toInt()
                "flow_116" -> {
                }
            }
        }
        // Redraws every grid cell so the new alertNumbers appear as badges.
        mAdapter.notifyDataSetChanged()
        // A count of 0 hides the task badge; any other value shows it with the number, e.g. "4".
        if (depatchVehicleCount == 0) {
            if (tv_shape_alert != null) {
                tv_shape_alert!!.visibility = GONE
            }
        } else {
            if (tv_shape_alert != null) {
                tv_shape_alert!!.visibility = VISIBLE
            }
            if (tv_shape_alert != null) {
                tv_shape_alert!!.text = depatchVehicleCount.toString()
            }
        }
    }


    /**
     * Scans the whole list and adds count to each entry whose name matches; an unknown name
     * changes nothing. The ten names are distinct, so at most one entry is changed.
     */
    private fun numberAdd(name: String, count: Int) {
        var i = 0
        val size = list.size
        while (i < size) {
            if (name == list[i].name) {
                list[i].alertNumber = list[i].alertNumber + count
            }
            i++
        }
    }

    /**
     * 显示短时间的toast
     */
    fun showToastMessage(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Binds one MyElement to a grid cell: the icon as the background, the name as the title, the
     * title colour from have, and a badge from alertNumber.
     */
    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<MyElement, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder?, item: MyElement) {

            if (helper == null) {
                return
            }
            val view = helper.itemView.findViewById<TextView>(R.id.tv_icon)
            view.setBackgroundResource(item.resourceId)

            helper.itemView.findViewById<TextView>(R.id.tv_title).text = item.name
            // Cells are recycled, so the badge is hidden first; otherwise a cell that once showed
            // a count would keep it for an item with none.
            helper.itemView.findViewById<TextView>(R.id.tv_shape_alert).visibility = GONE

            helper.setTextColor(
                R.id.tv_title,
                if (item.have) ContextCompat.getColor(
                    mContext,
                    R.color.text_color_black_second
                ) else ContextCompat.getColor(mContext, R.color.textColorGray)
            )

            // The badge appears only for positive counts; 42 shows "42", and 150 is capped to
            // "99+".
            if (item.alertNumber > 0) {
                helper.itemView.findViewById<TextView>(R.id.tv_shape_alert).visibility = VISIBLE
                if (item.alertNumber > 99) {   //数字大于99时,显示"99+"
                    helper.setText(R.id.tv_shape_alert, "99+")
                } else {
                    helper.setText(R.id.tv_shape_alert, item.alertNumber.toString())
                }
            }
        }
    }

    /**
     * The name is the key for routing and for numberAdd. have comes from the user's menu, and
     * alertNumber only grows through numberAdd.
     */
    data class MyElement(val name: String, var resourceId: Int, var alertNumber: Int, var have: Boolean = false)
}
