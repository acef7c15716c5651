/*
 * Base activity that builds a view model from the class a subclass supplies, registers it as an
 * observer of the activity lifecycle, and turns the exceptions it publishes into a message for the
 * user. onCreate prepares the view model and both observer hooks before the parent onCreate runs,
 * and onDestroy detaches the view model again. Errors flow from mViewModel.mException into
 * onError, which picks a message by exception type and HTTP status, logs it, hides the progress
 * dialog and shows a toast.
 */
package com.norverex.assistant.mp.mate

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.ErrorData
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.util.ErrorUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.view.dialog.CustomLogoutProgressDialog
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import luyao.util.ktx.base.BaseViewModel
import org.json.JSONException
import retrofit2.HttpException

abstract class XBaseActivity<VM : BaseViewModel> : BaseActivity(), LifecycleObserver {

    lateinit var mViewModel: VM

    /**
     * Returning null leaves mViewModel unset, yet the default initObserve and onDestroy both read
     * it.
     */
    abstract fun providerVMClass(): Class<VM>?

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model must exist before initObserve reads its mException, so this order
        // matters.
        initVM()
        initObserve()
        startObserve()
        super.onCreate(savedInstanceState)
    }

    private fun initVM() {
        providerVMClass()?.let {
            mViewModel = ViewModelProviders.of(this).get(it)
            mViewModel.let {
                lifecycle.addObserver(mViewModel)
            }
        }
    }

    open fun initObserve() {
        //发生错误，自定义错误处理
        mViewModel.mException.observe(this, Observer<Throwable> { t ->
            t?.let {
                //处理错误网络
                onError(t)
            }
        })
    }

    /**
     * 具体错误弹框或具体错误处理，子子类重写
     */
    open fun onError(e: Throwable): String {
        // This text stays for UnknownHostException, JSONException, 404, 503 and any failure while
        // choosing a message.
        var message = "网络异常！请稍后再试~"
        e.printStackTrace()
        val toString = e.toString()
        try {
            when (e) {
                is SocketTimeoutException -> message = "网络超时"
                is HttpException -> try {
                    // For example, 401 also opens the logout dialog, while 500 takes msg from the
                    // parsed error body.
                    when (e.code()) {
                        401 -> {
                            //登录失效
                            message = "登录失效，请重新登录~"
                            CustomLogoutProgressDialog.showLoading(this)
                        }

                        // 404 and 503 keep the default message
                        404, 503 -> {}
                        else -> {
                            // Any exception while reading or parsing the body is caught below, so
                            // the previous message stays.
                            e.response()?.let { response ->
                                val errorData: ErrorData = Gson().fromJson(
                                    response.errorBody()?.string(),
                                    ErrorData::class.java
                                )
                                message = errorData.msg
                            }
                        }

                    }
                } catch (e1: Exception) {
                    e1.message
                }
                is JSONException,
                is UnknownHostException -> {}
                else -> e.message!!
            }
        } catch (e1: Exception) {

        }
        // Receives the raw exception text alongside the chosen message; the listener ignores its
        // callback.
        ErrorUtils.getErrorNetWork(toString, message, object : ErrorUtils.Companion.GetNetOkListener {
            override fun OnReault(listData: List<RepairStatsDataNew>) {

            }
        })

        LogUtils.e(message)
        dismissProgressDialog()
        // A failing toast is swallowed so the message is still returned.
        try {
            showToastMessage(message.toString())

        } catch (e1: Exception) {
        }

        return message.toString()
    }

    abstract fun startObserve()

    override fun onDestroy() {
        // Mirrors the addObserver call in initVM.
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }
}
