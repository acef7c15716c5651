/*
 * Base fragment that builds its ViewModel from a class supplied by the subclass, registers it as a
 * lifecycle observer and turns the exceptions it publishes into user messages. When the view is
 * created, initVM, initObserve and startObserve run in that order, before the parent's
 * onViewCreated. onError picks a message from the exception type or HTTP status, logs it,
 * dismisses the progress dialog and shows a toast, then passes the details to ErrorUtils.
 */
package com.norverex.assistant.mp.ui.base

import android.os.Bundle
import android.view.View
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

abstract class XBaseFragment<VM : BaseViewModel> : BaseFragment() {

    lateinit var mViewModel: VM
        protected set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel must exist first, because initObserve reads mViewModel and throws if
        // providerVMClass returned null and the property was never set.
        initVM()
        initObserve()
        startObserve()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initVM() {
        val vmClass = providerVMClass()
        vmClass?.let {
            mViewModel = ViewModelProviders.of(this).get(vmClass)
            lifecycle.addObserver(mViewModel)
        }
    }


    /**
     * live data 的观察
     */
    open fun initObserve() {

        // Bound to viewLifecycleOwner, so the observer stops when the fragment's view is
        // destroyed; null values are ignored.
        mViewModel.mException.observe(viewLifecycleOwner) {
            it?.let { onError(it) }
        }
    }

    /**
     * 异常处理
     */
    open fun onError(e: Throwable) {
        // 在此实现异常处理
        var erroMsg = "网络异常！请稍后再试~"
        e.printStackTrace()
        try {
            if (e is java.net.SocketTimeoutException) {
                erroMsg = "网络超时"
            } else if (e is HttpException) {
                try {
                    // For example, a 401 shows the login-expired text and the logout dialog, while
                    // codes other than 401, 404 and 503 use the msg field parsed from the JSON
                    // error body.
                    when (e.code()) {
                        503, 404 -> {
                            erroMsg = "网络异常！请稍后再试~"
                        }
                        401 -> {
                            erroMsg = "登录失效，请重新登录~"
                            CustomLogoutProgressDialog.showLoading(activity)
                        }
                        else -> {
                            e.response()?.let {
                                val errorJsonString = it.errorBody()?.string()
                                val errorBody =
                                    Gson().fromJson(errorJsonString, ErrorData::class.java)

                                erroMsg = errorBody.msg
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.message
                }
            } else if (e is JSONException) {
                erroMsg = "网络异常！请稍后再试~"
            } else if (e is UnknownHostException) {
                erroMsg = "网络异常！请稍后再试~"
            } else {
                // Any other exception uses its own message, and the default text stays when that
                // message is null.
                erroMsg = e.message ?: erroMsg
            }
            LogUtils.e(erroMsg)
            dismissProgressDialog()
            showToastMessage(erroMsg)
        } catch (expression: Exception) {
        }
        //静态处理网络异常数据存储
        ErrorUtils.getErrorNetWork(e.toString(), erroMsg, object :
            ErrorUtils.Companion.GetNetOkListener {
            override fun OnReault(listData: List<RepairStatsDataNew>) {
            }
        })
    }


    override fun onDestroy() {
        // Guarded because initVM leaves mViewModel unset when providerVMClass returns null.
        if (::mViewModel.isInitialized) lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }

    abstract fun providerVMClass(): Class<VM>?

    abstract fun startObserve()
}
