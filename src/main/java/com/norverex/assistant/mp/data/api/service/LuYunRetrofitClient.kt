/*
 * Builds the LuYunServiceApi client on BaseRetrofitClient with its own BASE_URL, unlike the
 * sibling clients that extend HousekeeperRetrofitClient. Through handleBuilder, every request
 * passes an interceptor that, when the network is up, stamps shared headers from
 * GeneralRequestParamsStorage and then logs the call. handleCacheBuilder holds a separate
 * offline-cache and cookie setup that handleBuilder does not invoke.
 */
package com.norverex.assistant.mp.data.api.service

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.api.BaseRetrofitClient
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.medkit.NetWorkUtils

import java.io.File

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient

object LuYunRetrofitClient : BaseRetrofitClient() {
    /**
     * Created on first access; the explicit BASE_URL selects this API's host.
     */
    val serviceApi by lazy {
        getService(
            LuYunServiceApi::class.java,
            LuYunServiceApi.BASE_URL
        )
    }


    /**
     * Cookies stay in memory in SetCookieCache and are persisted through SharedPreferences, so
     * they outlast app restarts.
     */
    private val cookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(
                MateApplication.CONTEXT
            )
        )
    }


    override fun handleBuilder(builder: OkHttpClient.Builder) {
        handleParams(builder)
    }

    fun handleParams(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            //添加公共请求头参数
            var request = chain.request()
            // Headers are stamped only when online; offline requests go on without Authorization
            // or Unique-Code. The header call replaces any existing value with the same name.
            if (NetWorkUtils.isNetworkAvailable(MateApplication.CONTEXT)) {
                val headers = request.headers()
                val builder2 = request.newBuilder()
                    .header("User-Type", "app")
                    .header(
                        "Authorization",
                        GeneralRequestParamsStorage.getRequestParams().authorization
                    )
                    .header(
                        "Unique-Code",
                        GeneralRequestParamsStorage.getRequestParams().unique_code
                    )
                request = builder2.build()
            }

            // Runs in both branches, re-reading the stored params for tenantId and Unique-Code.
            LogUtils.d("发起了一次请求,url=${request.url()},tenantId=${GeneralRequestParamsStorage.getRequestParams().tenantId},Unique_Code=${GeneralRequestParamsStorage.getRequestParams().unique_code}")
            chain.proceed(request)

        }
    }

    private fun handleCacheBuilder(builder: OkHttpClient.Builder) {
        //设置缓存最大为10M
        val file = File(
            MateApplication.CONTEXT.cacheDir,
            "responses"
        )
        // The cache holds 10 * 1024 * 1024 = 10,485,760 bytes under cacheDir/responses.
        builder.cache(Cache(file, 10 * 1024 * 1024))
            .cookieJar(cookieJar)
            .addInterceptor { chain ->
                //无网络时强制使用缓存
                var request = chain.request()
                // Offline, FORCE_CACHE makes OkHttp answer only from the cache, giving a 504
                // response when nothing is cached.
                if (!NetWorkUtils.isNetworkAvailable(
                        MateApplication.CONTEXT
                    )
                ) {
                    request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build()
                }
                var response = chain.proceed(request)
                response = if (NetWorkUtils.isNetworkAvailable(
                        MateApplication.CONTEXT
                    )
                ) {
                    // 60 * 60 = 3600 seconds, so online responses count as fresh for one hour.
                    val maxAge = 60 * 60
                    response.newBuilder()
                        .removeHeader("Pragma")
                        .header(
                            "Cache-Control",
                            "public, max-age=$maxAge"
                        )
                        .build()
                } else {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds, so offline reads accept cached data
                    // up to 28 days stale.
                    val maxStale = 60 * 60 * 24 * 28
                    response.newBuilder()
                        .removeHeader("Pragma")
                        .header(
                            "Cache-Control",
                            "public, only-if-cached, max-stale=$maxStale"
                        )
                        .build()

                }

                response

            }
    }

}
