/*
 * Shows a security messages screen with three tappable rows and numeric badges. On every resume,
 * initData shows a progress dialog and asks SecurityViewModel for badge counts of the "flow_7" and
 * "itraining" categories. The mContainerBadge observer closes the dialog and writes those two
 * counts, plus mTrainNumBeanNew, into three badge views through setBadgeSG. The errMsg observer
 * closes the dialog and shows the message as a toast. getNetOk is a separate OkHttp path that
 * writes a server total into the same tv_bage_sg1 badge.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.ApiResponse2
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import org.jetbrains.anko.startActivity

class SecurityMsgActivityNew : XBaseActivity<SecurityViewModel>() {
    override fun startObserve() {
        mViewModel.mContainerBadge.observe(this) {
            dismissProgressDialog()
            var badge7 = 0
            var badgeTrain = 0
            // A category missing from the list leaves its count at 0, which hides its badge. If a
            // category appears twice, the last entry wins.
            it.resultBadge.todoCategoryCount.forEach { todoCategoryCount ->
                if (todoCategoryCount.category == "flow_7") {
                    badge7 = todoCategoryCount.count.toInt()
                }
                if (todoCategoryCount.category == "itraining") {
                    badgeTrain = todoCategoryCount.count.toInt()
                }
            }

            setBadgeSG(findViewById(R.id.tv_bage_sg), badge7.toString())
            setBadgeSG(findViewById(R.id.tv_bage_xp), badgeTrain.toString())
            try {
                if (!Utils.isNull(it.mTrainNumBeanNew) && !(it.mTrainNumBeanNew.toString()
                        .toDouble() == 0.0)
                ) {
                    setBadgeSG(findViewById(R.id.tv_bage_sg1), it.mTrainNumBeanNew.toString())
                } else {
                    setBadgeSG(findViewById(R.id.tv_bage_sg1), "")
                }
            } catch (e: Exception) {
                setBadgeSG(findViewById(R.id.tv_bage_sg1), "")
            }
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    override fun providerVMClass(): Class<SecurityViewModel> {
        return SecurityViewModel::class.java
    }

    /**
     * Empty text or exactly "0" makes the badge INVISIBLE, so it still keeps its layout space. Any
     * other text must be numeric. It is truncated to an int, so "3.0" shows "3" and "150" shows
     * "99+".
     */
    fun setBadgeSG(tv: TextView, badge: String) {
        if (badge.isNotEmpty() && badge != "0") {
            tv.visibility = View.VISIBLE
            if (badge.toDouble().toInt() > 99) {
                tv.text = "99+"
            } else {
                tv.text = "" + badge.toDouble().toInt()
            }
        } else {
            tv.visibility = View.INVISIBLE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_msg_new)
        initView()

    }

    /**
     * Counts are fetched here rather than in onCreate, so they refresh each time the user returns
     * from a detail screen.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        setTitle("安全消息")
        findViewById<RelativeLayout>(R.id.rl_pxxx).setOnClickListener {
            startActivity<SecurityTrainMsgActivity>()
        }
        findViewById<RelativeLayout>(R.id.rl_sgxx).setOnClickListener {
            // The extras tell the shared business message screen which category and title to use.
            startActivity<BusinessMsgActivityNew>(Pair("category", "flow_7"),
                Pair("title", "事故"))
        }
        findViewById<RelativeLayout>(R.id.rl_tzxx).setOnClickListener {
            startActivity<SecurityTrainMsgNoticeActivity>()
        }
    }

    private fun initData() {
        showProgressDialog()
        // This comma-separated list must match the categories the mContainerBadge observer looks
        // for.
        mViewModel.checkProcessBadge("flow_7,itraining")
    }


    fun getNetOk() {
        UtilsKotlin.showProgressDialog(this)
        // Sends a GET with no extra parameters and the shared header map. A failure is only
        // logged, after the dialog is dismissed.
        OkhttpUtil.okHttpGet("${LuYunServiceApi.BASE_URL}/blade-message/announcement/findUnRedirectTotal?redirect=安全", HashMap<String, String>(), UtilsKotlin.headerMap, object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                UtilsKotlin.dismissProgressDialog()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                UtilsKotlin.dismissProgressDialog()
                try {
                    // The badge is updated only when the parsed code is 200. Parse errors are
                    // swallowed, which leaves the badge unchanged.
                    var res2 = Gson().fromJson(response, ApiResponse2::class.java)
                    if (res2.code == 200) {
                        if (!Utils.isNull(res2.total)) {
                            setBadgeSG(findViewById(R.id.tv_bage_sg1), res2.total.toString())
                        } else {
                            setBadgeSG(findViewById(R.id.tv_bage_sg1), "")
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        })
    }
}
