/*
 * Builds the car-service landing screen. initView styles the title bar, sets the title, hides the
 * back button and attaches click handlers to four panels: one only shows a toast, one opens
 * CarServieceBusinessListActivity, and two open web pages through
 * ActivityUtils.startWebViewActivity. The industry panel is hidden when MateApplication.tenantId
 * is empty. setBundleData lets a caller hand in alert data, which is kept in mAlertDatas.
 */
package com.norverex.assistant.mp.ui.carservice.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.carservice.CarServiceViewModle
import com.norverex.assistant.mp.ui.carservice.activities.CarServieceBusinessListActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.internals.AnkoInternals

class CarServiceFragment : XBaseFragment<CarServiceViewModle>() {

    override fun startObserve() {
        val mViewModel = mViewModel
    }

    /**
     * Stays null until a caller invokes setBundleData.
     */
    var mAlertDatas: NewMessageAlertDatas? = null
    fun setBundleData(mAlertDatas: NewMessageAlertDatas) {
        this.mAlertDatas = mAlertDatas
    }

    override fun getContentView(): Int =R.layout.fragment_carservice

    override fun providerVMClass(): Class<CarServiceViewModle>? = CarServiceViewModle::class.java

    override fun initData() {

    }

    override fun initView() {
        Utils.setTitleBarBackgroud(activity)
        // Each view!! throws if the fragment has no view, so initView must only run while the
        // layout from getContentView is inflated.
        view!!.findViewById<ActionBar>(R.id.lay_title).titleView.text = "路运车服"
        view!!.findViewById<ActionBar>(R.id.lay_title).backButton.visibility = View.GONE
        view!!
            .findViewById<ConstraintLayout>(R.id.bidding_layout)
            .setOnClickListener {
                showToastMessage("正在开发中，敬请期待~")
            }
        view!!
            .findViewById<ConstraintLayout>(R.id.lease_layout)
            .setOnClickListener {
                // AnkoInternals builds an Intent for the target class, puts each pair into its
                // extras under the given key, and starts it from the host activity;
                // requireActivity throws if the fragment is not attached.
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    CarServieceBusinessListActivity::class.java,
                    arrayOf("id" to "")
                )
            }
        // Only visibility changes here; the listener below is attached whether or not the panel is
        // hidden.
        if (MateApplication.tenantId == "") {
            view!!
                .findViewById<ConstraintLayout>(R.id.industry_layout)
                .visibility = View.GONE;

        }
        view!!
            .findViewById<ConstraintLayout>(R.id.industry_layout)
            .setOnClickListener {
                // String.plus accepts the Char operands, so the base URL gets "&luyun=1&"
                // appended.
                ActivityUtils.startWebViewActivity(activity, LuYunServiceApi.BASE_URL_JOB_INDEX_COMPANY + '&'+"luyun=1"+'&')
            }
        view!!
            .findViewById<ConstraintLayout>(R.id.shangyongche_layout)
            .setOnClickListener {
                // The list path is appended directly to BASE_URL_SYC, with a trailing '#'.
                ActivityUtils.startWebViewActivity(activity, LuYunServiceApi.BASE_URL_SYC+"/tvehicle/list/listCarSource#")
            }

    }

    override fun onResume() {
        super.onResume()

    }
}
