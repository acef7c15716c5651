/*
 * Base fragment that gets a typed view model, sends the view model's reported exceptions to one
 * error handler and ties the view model to the fragment lifecycle. onViewCreated fixes the order:
 * the view model is fetched first, then the shared exception observer is attached, then the
 * subclass's own observers. onError turns each failure into a message, logs it, closes the
 * progress dialog, shows a toast and passes it to ErrorUtils.
 */
package com.norverex.assistant.mp.ui.home

import android.os.Bundle
import android.view.View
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

abstract class XBaseFragment<VM : BaseViewModel> : BaseFragment() {

    /**
     * Only subclasses can set this, and initObserve and onDestroy read it, so initVM must assign
     * it before either of them runs.
     */
    lateinit var mViewModel: VM
        protected set
    abstract fun providerVMClass(): Class<VM>?
    abstract fun startObserve()

    /**
     * initVM has to come first because initObserve and startObserve both read mViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initVM()
        initObserve()
        startObserve()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initVM() {
        providerVMClass()?.let {
            // Getting it through ViewModelProviders scopes the instance to this fragment, so it is
            // reused across configuration changes instead of being recreated.
            mViewModel = ViewModelProviders.of(this).get(it)
            lifecycle.addObserver(mViewModel)
        }
    }

    open fun initObserve() {
        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and a recreated view does not add a second one.
        mViewModel.mException.observe(viewLifecycleOwner, Observer {
            it?.let {
                onError(it)
            }
        })
    }

    open fun onError(e: Throwable) {
        var msg = "网络异常！请稍后再试~"
        e.printStackTrace()
        try {
            //请先判断确定错误是属于网络异常还是接口错误
            when (e) {
                is SocketTimeoutException -> {
                    //网络超时！
                    msg = "网络超时"
                }

                is HttpException -> {

                    try {
                        //网络异常
                        when (e.code()) {
                            401 -> {
                                // A 401 swaps in a re-login message and shows the logout progress
                                // dialog.
                                msg = "登录失效，请重新登录~"
                                CustomLogoutProgressDialog.showLoading(activity)
                            }
                            // 404 and 503 keep the default network message.
                            404, 503 -> {
                            }
                            else -> {
                                // Other codes parse the error body as JSON into ErrorData and show
                                // its msg; for example, a 500 whose body carries msg "Order
                                // closed" shows that text in the toast.
                                val response = e.response()
                                if (response != null) {
                                    val errorMsg = response.errorBody()?.string()
                                    val errorData = Gson().fromJson<ErrorData>(
                                        errorMsg,
                                        ErrorData::class.java
                                    )
                                    val errorBean = errorData
                                    msg = errorBean.msg
                                }
                            }
                        }
                    } catch (e: Exception) {
                        //HTTP ERROR
                        e.message
                    }
                }

                //解析异常
                is JSONException -> {
                }

                is UnknownHostException -> {
                }
                else -> {
                    //未知异常！
                    if (e.message == null) {
                        // Message-less errors keep the default message and still reach the
                        // log, dialog dismissal and toast below.
                        LogUtils.e(e.toString())
                    }
                }
            }
            LogUtils.e(msg)
            dismissProgressDialog()
            showToastMessage(msg = msg)
        } catch (e: Exception) {
        }
        // This runs outside the try, so ErrorUtils still gets the report when the toast step
        // throws; the listener ignores any list it returns.
        val type = e.toString()
        val errorMsg = e.message.toString()
        ErrorUtils.getErrorNetWork(type, msg, object : ErrorUtils.Companion.GetNetOkListener {
            override fun OnReault(listData: List<RepairStatsDataNew>) {}
        })
    }

    override fun onDestroy() {
        // Pairs with the addObserver call in initVM.
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }
}
