/*
 * Builds Retrofit service proxies that convert bodies with Gson and run over an OkHttpClient with
 * BASIC logging, 60-second connect and read timeouts and retry on connection failure. getService
 * calls getClient, which applies these defaults and then the abstract handleBuilder hook, so each
 * subclass decides what else the client does. handleParamsBuilder is a ready-made hook body that
 * adds an interceptor stamping User-Type, auth, Unique-Code and optional Tenant-Id headers, read
 * at request time from GeneralRequestParamsStorage. The one-argument getService targets
 * LuYunServiceApi.BASE_URL.
 */
package com.norverex.assistant.mp.data.api

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.medkit.NetWorkUtils


import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * des:抽取基类
 */
abstract class BaseRetrofitClient {


    companion object {
        /**
         * Seconds, used for both the connect and the read timeout in getClient.
         */
        private const val TIME_OUT = 60
    }


    /**
     * 获取OkHttpClient实例
     *
     * @return
     */
    protected fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        //HttpLoggingInterceptor 这个是打印网络，如果网络需要请求打印需要用到 这个mInterceptor
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        //添加拦截器
        builder.addInterceptor(httpLoggingInterceptor)
                .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
        // Runs after the defaults are set, so subclass settings can override them, and
        // interceptors added here come after the logging interceptor in the chain.
        handleBuilder(builder)
        return builder.build()
    }

    /**
     * 处理扩展的builder
     *
     * @param builder
     */
    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * 获得一个 service 对象
     *
     * @param serviceClass
     * @param baseUrl
     * @return
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        // Each call builds a new OkHttpClient and Retrofit instance, so services obtained by
        // separate calls do not share a connection pool.
        return Retrofit.Builder().client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(serviceClass)
    }

    /**
     * 默认是 LuYunServiceApi.BASE_URL
     *
     * @param serviceClass
     * @return
     */
    fun <S> getService(serviceClass: Class<S>): S {
        return getService(serviceClass, LuYunServiceApi.BASE_URL)
    }

    /**
     * 所有参数请求
     */
    fun handleParamsBuilder(builder: OkHttpClient.Builder) {
        // 添加请求头拦截器
        builder.addInterceptor { chain ->
            var request = chain.request()
            // Without a network connection the request goes ahead with none of these headers
            // added.
            if (NetWorkUtils.isNetworkAvailable(MateApplication.CONTEXT)) {
                request = request.newBuilder()
                        .header("User-Type", "app") // 请求头
                        .header("Authorization", GeneralRequestParamsStorage.requestParams.authorization)
                        .header("Blade-Auth", GeneralRequestParamsStorage.requestParams.bladeAuth)
                        .header("Unique-Code", GeneralRequestParamsStorage.requestParams.unique_code)
                        .build()
                // Tenant-Id is added only for a non-null, non-empty tenantId, which is also what
                // makes the !! below hold.
                if (GeneralRequestParamsStorage.requestParams.tenantId != null && GeneralRequestParamsStorage.requestParams.tenantId != "") {
                    // A stored "abc" is cleared in the shared storage itself: this request still
                    // sends Tenant-Id with the cleared value, while later requests fail the check
                    // above and send none.
                    if (GeneralRequestParamsStorage.requestParams.tenantId.equals("abc")) {
                        GeneralRequestParamsStorage.requestParams.tenantId = ""
                    }
                    // header replaces any value of the same name, so rebuilding from the already
                    // headed request keeps the four headers and adds Tenant-Id.
                    request = request.newBuilder()
                            .header("User-Type", "app") // 请求头
                            .header("Authorization", GeneralRequestParamsStorage.requestParams.authorization)
                            .header("Blade-Auth", GeneralRequestParamsStorage.requestParams.bladeAuth)
                            .header("Tenant-Id", GeneralRequestParamsStorage.requestParams.tenantId!!)
                            .header("Unique-Code", GeneralRequestParamsStorage.requestParams.unique_code)
                            .build()
                }
                request.headers()
            }
            // Logs every request, with or without network, showing tenantId as stored after any
            // clearing above.
            LogUtils.d("发起了一次请求,url=" + request.url() + ",tenantId=" + GeneralRequestParamsStorage.requestParams.tenantId + ",Unique_Code=" + GeneralRequestParamsStorage.requestParams.unique_code)
            chain.proceed(request)
        }
    }

    /**
     * 自定义 证书认证的方法
     */
    class UnSafeHostnameVerifier : HostnameVerifier {

        /**
         * Defers entirely to the platform default verifier, so hostnames are checked just as
         * HttpsURLConnection would check them.
         */
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
