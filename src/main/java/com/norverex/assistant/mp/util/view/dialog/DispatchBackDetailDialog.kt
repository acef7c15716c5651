/*
 * Shows one BusinessBackStatsData record as a detail dialog: status, price, places, customers,
 * counts, income lines, a task list and attached images. initView wires the close button, initData
 * fills each field from item and shows or hides layout rows by settleType and settleOption, and
 * onResume widens the window on each resume. The item is shared state: initData rebuilds
 * item.listLocalMedia from item.url, and configRecycleView reads that same list for the image grid
 * and for the preview click. Most filling sits inside one try block that swallows exceptions, so a
 * failure stops the fields after it while the image section still runs.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchBackManageActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin

/**
 * mContext must be an Activity, because configRecycleView casts it and uses it to open the image
 * preview. item is read throughout and also written, since initData replaces its listLocalMedia.
 */
class DispatchBackDetailDialog(var mContext: Context, var item: BusinessBackStatsData) : BaseDialogFragment() {
    override
    fun getContentView(): Int {
        return R.layout.item_back_stats_detail
    }

    override
    /**
     * Runs on every resume. Copying the current attributes first keeps gravity, animations and
     * flags, and only the size changes: full width and content height. dialog!! and window!! throw
     * if the fragment has no dialog or the dialog has no window.
     */
    fun onResume() {
        super.onResume()
        val lp = WindowManager.LayoutParams()
        val window = dialog!!.window!!
        lp.copyFrom(window.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    override
    fun initView() {
        // The close label is forced visible here whatever the layout says, and a tap just
        // dismisses the dialog.
        requireView().findViewById<TextView>(R.id.tv_close).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
    }

    fun setText(v: TextView, string: String?) {
        v.text = string
    }

    // true shows the view, false hides it
    fun setGone(v: View, b: Boolean) {
        v.visibility = if (b) View.VISIBLE else View.GONE
    }

    fun setTextColor(v: TextView, color: Int) {
        v.setTextColor(color)
    }

    override
    fun initData() {

        try {
            // requireView throws IllegalStateException if the view is not created yet; the outer
            // catch would swallow it and skip to the image section.
            requireView().findViewById<TextView>(R.id.textview_title).setText("回单单号:" + item.bakNo)
            // Status "2" shows "已回款", "1" shows "部分回款", and any other value, null included, shows
            // "未回款".
            requireView().findViewById<TextView>(R.id.tv_status).setText(
                if (item.status == "2")
                    "已回款"
                else {
                    if (item.status == "1")
                        "部分回款"
                    else {
                        "未回款"
                    }
                }
            )
            // Only status "2" is blue; partial, other and null statuses all share the red colour.
            requireView().findViewById<TextView>(R.id.tv_status).setTextColor(
                if (item.status == "2")
                    ContextCompat.getColor(mContext, R.color.textColorBlue)
                else {
                    ContextCompat.getColor(mContext, R.color.red)
                }
            )
            requireView().findViewById<TextView>(R.id.tv_khmc).setText(item.loadCustomerName)
            requireView().findViewById<TextView>(R.id.tv_yslx).setText(item.transportContentName)
            // The unit after "元/" follows settleType: "1" gives "趟", "2" gives transportUnitName,
            // and anything else, null included, gives "台班". For example, workPrice "120" with
            // settleType "1" reads "120元/趟".
            requireView().findViewById<TextView>(R.id.tv_dj).setText(item.workPrice + "元/" + if (item.settleType == "1") "趟" else if (item.settleType == "2") item.transportUnitName else "台班")
            requireView().findViewById<TextView>(R.id.tv_zhd).setText(item.loadPlace)
            requireView().findViewById<TextView>(R.id.tv_xhd).setText(item.unloadPlace)
            requireView().findViewById<TextView>(R.id.tv_pcr).setText(item.depatchUserName)
            requireView().findViewById<TextView>(R.id.tv_pcsj).setText(item.depatchTime)
            // String templates print a null field as "null", and vehicleNo and driverName are
            // joined with no space between them.
            requireView().findViewById<TextView>(R.id.tv_cdbh).setText("${item.vehicleName} ${item.vehicleNo}${item.driverName}")
            requireView().findViewById<TextView>(R.id.tv_hdsj).setText(item.createTime)
            requireView().findViewById<TextView>(R.id.tv_hdr).setText(item.createUserName)
            requireView().findViewById<TextView>(R.id.tv_qtsrkh).setText(item.icomeCustomerName)
            // A null count falls back to "0", so the row reads "0趟" instead of "null趟". The
            // expense lines below use the same fallback but put a space before the unit.
            requireView().findViewById<TextView>(R.id.tv_qtsrt).setText((item.icomeNum ?: "0") + "趟")
            requireView().findViewById<TextView>(R.id.tv_qtsry).setText((item.incomeSingleAmount ?: "0") + "元")
            requireView().findViewById<TextView>(R.id.tv_qtzckh).setText(item.payCustName)
            requireView().findViewById<TextView>(R.id.tv_qtzct).setText((item.payNum ?: "0") + " 趟")
            requireView().findViewById<TextView>(R.id.tv_qtzcy).setText((item.paySingleAmount ?: "0") + " 元")

            requireView().findViewById<TextView>(R.id.tv_zjhts).setText(NumUtils.getLongString(item.singleRoundNum) + "趟")
            requireView().findViewById<TextView>(R.id.tv_wchts).setText(NumUtils.getLongString(item.tripNum) + "趟")
            requireView().findViewById<TextView>(R.id.tv_sjsr).setText(item.realityAmount)

            //计划收入
            try {
                // Planned quantity is singleRoundNum times singlePlanNum. For example, "3" and
                // "2.5" give 7.5 before formatting, followed by the unit name. If either value is
                // null, or either cannot be parsed as a number, the inner catch skips this line
                // and the three after it, and the outer code goes on.
                requireView().findViewById<TextView>(R.id.tv_zjhfs).setText(NumUtils.getLongString(item.singleRoundNum!!.toDouble() * item.singlePlanNum!!.toDouble()) + item.transportUnitName)
                requireView().findViewById<TextView>(R.id.tv_jhsr).setText(NumUtils.getLongString2(item.singleAmount) + "元")
                requireView().findViewById<TextView>(R.id.tv_wchfs).setText(NumUtils.getLongString2(item.totalNum) + item.transportUnitName)
                requireView().findViewById<TextView>(R.id.tv_wcsr).setText(NumUtils.getLongString2(item.receivableAmount) + "元")
            } catch (e: Exception) {
            }
            // Settle type "3" relabels the load row as a task address and shows a duration row in
            // "台班". It also hides the unload, customer-list, income, expense and return-info rows,
            // and shows the planned, round and completed-count rows instead.
            if (item.settleType == "3") {
                requireView().findViewById<TextView>(R.id.tv_zhd_name).setText("任务地址")
                // tv_zhd already holds loadPlace from the general section; it is set again here
                // next to its new label.
                requireView().findViewById<TextView>(R.id.tv_zhd).setText(item.loadPlace)
                requireView().findViewById<TextView>(R.id.tv_yssc).setText(Utils.doubleFun3BigDecimal(item.jobNum) + "台班")
                requireView().findViewById<TextView>(R.id.tv_yslx_name).setText("单价")
                requireView().findViewById<TextView>(R.id.tv_yslx).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_dj_name).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_xhdd).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_yssc).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_cctbdj).setText((item.overPrice ?: "") + "元")
                requireView().findViewById<LinearLayout>(R.id.ll_cctbdj).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_ysjl).setText((item.kilometer ?: "") + "公里")
                requireView().findViewById<LinearLayout>(R.id.ll_ysjl).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_jhzl).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_wczl).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_qtsrkh).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_qtsr).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_qtzckh).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_qtzc).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_jhsr_jh).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_tbsl).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_tbwcsl).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_jhsr_jh).setText(NumUtils.getLongString(item.singleAmount))
                requireView().findViewById<LinearLayout>(R.id.ll_cdbh).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_hdsj).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_hdr).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_xhdd).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_xckh).visibility = View.GONE
                // In this layout the round count comes from singleRoundNum, while the completed
                // count comes from vehicleNum rather than tripNum.
                requireView().findViewById<TextView>(R.id.tv_tbsl).setText(NumUtils.getLongString(item.singleRoundNum))
                requireView().findViewById<TextView>(R.id.tv_tbwcsl).setText(NumUtils.getLongString(item.vehicleNum))
            } else {
                // This branch covers every settleType except "3", so null and "2" land in the else
                // part. Only type "1" hides the unload-place and unload-customer rows and uses
                // MyAdapter3. MyAdapter3 receives settleType, which is known to be "1" here, so
                // the !! cannot throw.
                if (item.settleType == "1") {
                    requireView().findViewById<LinearLayout>(R.id.ll_xhdd).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_xckh).visibility = View.GONE

                    val adapter: BusinessDispatchBackManageActivityNew.MyAdapter3 =
                        BusinessDispatchBackManageActivityNew.MyAdapter3(item.settleType!!)
                    // rv_kehu sits inside the dialog's own scrolling content. Turning off nested
                    // scrolling lets the outer container scroll the list rows with the rest of the
                    // page.
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu)
                        .setLayoutManager(
                            LinearLayoutManager(
                                mContext,
                                RecyclerView.VERTICAL,
                                false
                            )
                        )
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu).adapter = adapter
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu).setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu).isNestedScrollingEnabled =
                        false

                    // The customer rows come straight from item.other. What an empty or null list
                    // shows depends on the adapter.
                    adapter.setNewData(item.other)

                } else {
                    // Types other than "1" and "3" show both unload rows again, in case the layout
                    // hides them, and list the rows with MyAdapter5.
                    requireView().findViewById<LinearLayout>(R.id.ll_xhdd).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_xckh).visibility = View.VISIBLE

                    val adapter: BusinessDispatchBackManageActivityNew.MyAdapter5 =
                        BusinessDispatchBackManageActivityNew.MyAdapter5()
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu)
                        .setLayoutManager(
                            LinearLayoutManager(
                                mContext,
                                RecyclerView.VERTICAL,
                                false
                            )
                        )
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu).adapter = adapter
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu).setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.rv_kehu).isNestedScrollingEnabled =
                        false

                    adapter.setNewData(item.other)
                }
                // This overrides the place and customer texts set earlier. settleOption "0" keeps
                // load first and unload second. Any other value, null included, swaps both places,
                // both customers and their labels, so the first row shows the unloading side.
                if (item.settleOption == "0") {
                    requireView().findViewById<TextView>(R.id.tv_zhd).setText(item.loadPlace)
                    requireView().findViewById<TextView>(R.id.tv_zhd_name).setText("装货地")
                    requireView().findViewById<TextView>(R.id.tv_xhd).setText(item.unloadPlace)
                    requireView().findViewById<TextView>(R.id.tv_xhd_name).setText("卸货地")
                    requireView().findViewById<TextView>(R.id.tv_khmc).setText(item.loadCustomerName)
                    requireView().findViewById<TextView>(R.id.tv_xckh).setText(item.unloadCustomerName)
                    requireView().findViewById<TextView>(R.id.tv_xckh_name).setText("卸车客户")
                    requireView().findViewById<TextView>(R.id.tv_khmc_name).setText("装车客户")
                } else {
                    requireView().findViewById<TextView>(R.id.tv_zhd).setText(item.unloadPlace)
                    requireView().findViewById<TextView>(R.id.tv_zhd_name).setText("卸货地")
                    requireView().findViewById<TextView>(R.id.tv_xhd).setText(item.loadPlace)
                    requireView().findViewById<TextView>(R.id.tv_xhd_name).setText("装货地")
                    requireView().findViewById<TextView>(R.id.tv_xckh).setText(item.loadCustomerName)
                    requireView().findViewById<TextView>(R.id.tv_khmc).setText(item.unloadCustomerName)
                    requireView().findViewById<TextView>(R.id.tv_khmc_name).setText("卸车客户")
                    requireView().findViewById<TextView>(R.id.tv_xckh_name).setText("装车客户")
                }

            }


            // The task list and its total duration appear only when jobs is non-null. An empty
            // list shows no rows and a duration of zero.
            if (item.jobs != null) {
                val adapter: MyTaskActivity.MyAdapter =
                    MyTaskActivity.MyAdapter()
                requireView().findViewById<RecyclerView>(R.id.rv_task)
                    .setLayoutManager(
                        LinearLayoutManager(
                            mContext,
                            RecyclerView.VERTICAL,
                            false
                        )
                    )
                requireView().findViewById<RecyclerView>(R.id.rv_task).adapter = adapter
                requireView().findViewById<RecyclerView>(R.id.rv_task).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(R.id.rv_task).isNestedScrollingEnabled =
                    false
                adapter.setNewData(item.jobs)

                // total task duration in milliseconds
                var duration: Long = 0
                // Each job adds its end stamp minus its start stamp, both parsed with the same
                // pattern. A job that ends before it starts lowers the total, and a parse failure
                // drops into the outer catch.
                for (myTaskList1Bean in item.jobs!!) {
                    duration += Utils.dateToStamp(
                        myTaskList1Bean.endTime,
                        "yyyy-MM-dd HH:mm:ss"
                    ) - Utils.dateToStamp(
                        myTaskList1Bean.startTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                }
                // The millisecond total is divided by 1000 before formatting. For example, one job
                // from 08:00:00 to 09:30:00 adds 5,400,000, and dealTime4 receives 5400.
                requireView().findViewById<TextView>(R.id.tv_sc).setText(
                    Utils.dealTime4(
                        duration / 1000
                    ).toString()
                )

            }
        } catch (e: Exception) {
        }


        // This runs outside the try, so images still appear after a field failure above. Building
        // a new list each time keeps a repeated initData from doubling the images.
        if (!Utils.isNullAndT(item.url)) {

            item.listLocalMedia = ArrayList()

            // Every comma-separated part becomes its own entry, with path, compressPath and
            // cutPath all set to the same string. "a.jpg,b.jpg" gives two entries, and because
            // Kotlin split keeps empty parts, "a.jpg," gives a second entry with an empty path.
            if (item.url!!.contains(",")) {
                val split = item.url!!.split(",")
                for (s in split) {
                    var localMedia = LocalMedia()
                    localMedia.path = s
                    localMedia.compressPath = s
                    localMedia.cutPath = s
                    item.listLocalMedia.add(localMedia)
                }
            } else {
                var localMedia = LocalMedia()
                localMedia.path = item.url!!
                localMedia.compressPath = item.url!!
                localMedia.cutPath = item.url!!
                item.listLocalMedia.add(localMedia)
            }
            configRecycleView(item)
        }
    }


    private fun configRecycleView(item: BusinessBackStatsData) {
        // The cast throws ClassCastException when the dialog was built with a non-Activity
        // context, and that happens before any image is shown.
        val activity = (mContext as Activity)

        // The add-picture callback does nothing, so the grid only displays existing images.
        var mAdapter = GridImageAdapter(mContext, object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
            }
        })
        val manager = FullyGridLayoutManager(
            mContext, 3,
            RecyclerView.VERTICAL, false
        )
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_img)

        recyclerView.layoutManager = manager
        // The tag records that the spacing decoration is already attached. Without it, each call
        // on the same RecyclerView would add another decoration and widen the gaps.
        if (recyclerView.tag == null) {
            val spacingInPixels: Int =
                activity.resources.getDimensionPixelSize(R.dimen.spacing)
            recyclerView.addItemDecoration(
                SpacesItemDecoration(
                    spacingInPixels
                )
            )
            recyclerView.tag = 1
        }
        // Guards a call from a path that did not build the list, so setList and the click check
        // below never see null.
        if (item.listLocalMedia == null) {
            item.listLocalMedia = ArrayList()
        }
        mAdapter.setList(item.listLocalMedia)
        // Deletion is turned off so the grid is read-only. The selectMax value is passed to the
        // adapter, which decides how it is used.
        mAdapter.selectMax = 1
        mAdapter.setHaveDelete(false)
        recyclerView.adapter = mAdapter
        // The click passes the tapped position and the whole list, so the preview opens on that
        // image with its siblings. An empty list opens nothing.
        mAdapter.setOnItemClickListener { position, v ->
            if (item.listLocalMedia.isNotEmpty()) {
                UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }
    }

}
