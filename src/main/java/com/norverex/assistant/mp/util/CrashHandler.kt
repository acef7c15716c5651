/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it logs the
 * message, writes a log file with device details to external storage, uploads that file, and then
 * hands the crash to the earlier handler or kills the process. init must run first because it
 * saves that earlier handler and the context dumpDeviceInfo reads. The files field links the dump
 * step to the upload step, so a failed dump means nothing is uploaded.
 */
package com.norverex.assistant.mp.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.reflect.UndeclaredThrowableException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Response

class CrashHandler : UncaughtExceptionHandler {
    private val Tag = "CrashHandler"
    //系统默认的UncaughtException处理类
    private var mDefaultCrashHandler: UncaughtExceptionHandler? = null

    //Context对象
    private var mContext: Context? = null

    //创建simpleDateFormat
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Set before the log is written and reset to null if writing fails; uploadExceptionToServer
     * sends it only when it is non-null.
     */
    private var files: File? = null

    fun init(context: Context) {
        //获取系统默认的UncaughtException处理器
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
        // The application context is kept because this handler outlives any single activity.
        mContext = context.applicationContext //得到context
    }

    /**
     * Runs on the crashing thread, and the steps are sequential, so the dump has set files before
     * the upload reads it.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogUtils.e(Tag, getMessage(throwable))

        //导出异常信息到SD卡
        dumpExceptionToSDcard(throwable)
        //这里可以通过网络上传异常信息到服务器，便于开发人员分析日志
        uploadExceptionToServer()
        throwable.printStackTrace()

        //如果系统提供了默认的异常处理器，则交给系统去结束程序，否则就由自己结束自己
        mDefaultCrashHandler?.uncaughtException(thread, throwable) ?: android.os.Process.killProcess(
            android.os.Process.myPid()
        )
    }

    /**
     * Writes one file per crash, named crash plus the formatted time plus .log under PATH. The
     * file holds the time, the device details and then the stack trace. Any exception while
     * writing, including one from a missing context, is caught and leaves files null.
     */
    private fun dumpExceptionToSDcard(ex: Throwable) {
        //如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            Log.w(TAG, "sdcard unmounted,skip dump exception to sdcard")
            return
        }
        val dir = File(PATH)
        //如果目录不存在就创建这个目录
        if (!dir.exists()) {
            // mkdir creates only the last directory level; if it fails, the FileWriter below
            // throws and the catch handles it.
            val isSuccess = dir.mkdir()
            Log.d(TAG, "isSuccess:$isSuccess")
        }
        //当前系统时间
        val timeStamp = System.currentTimeMillis()
        //时间格式化
        val current_Date = simpleDateFormat.format(Date(timeStamp))
        //拼接成日志文件的绝对路径
        val crashFilePath = "$PATH$FILE_NAME$current_Date$FILE_SUFFIX"
        //实例化文件
        val crashFile = File(crashFilePath)
        files = crashFile
        Log.d(TAG, "File Path:" + crashFile.path)
        try {
            //通过文件对象实例化PrintWriter的对象
            val printWriter = PrintWriter(
                BufferedWriter(
                    FileWriter(
                        crashFile
                    )
                )
            )
            //当前时间
            printWriter.println(current_Date)
            //导出手机信息
            dumpDeviceInfo(printWriter)
            //在把异常的信息输入点sd卡的文档里
            ex.printStackTrace(printWriter)
            //关闭输入流
            printWriter.close()
        } catch (e: Exception) {
            files = null
            Log.e(TAG, "dump exception failed$e")
        }
    }

    /**
     * Called only inside the try in dumpExceptionToSDcard, so this exception and a null mContext
     * are both caught there.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun dumpDeviceInfo(pw: PrintWriter) {
        val pm = mContext!!.packageManager //得到包的管理器
        //得到包的相关信息对象。PackageManager.GET_ACTIVITIES表示得到这个包的所有activty，对应和清单文件中的标签
        val pi = pm.getPackageInfo(mContext!!.packageName, PackageManager.GET_ACTIVITIES)
        //得到版本号
        pw.println("App Version: " + pi.versionName + "_" + pi.versionCode)
        //得到OS的版本号
        pw.println("Android OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT)
        //得到手机制造商
        pw.println("Vender: " + Build.MANUFACTURER)
        //得到手机型号
        pw.println("Mode: " + Build.MODEL)
        //得到CPU架构
        pw.println("CPU API: " + Build.CPU_ABI)
    }

    private fun uploadExceptionToServer() {
        // Toast needs a Looper on the calling thread, so it is shown only when the crashing thread
        // has one.
        if (Looper.myLooper() != null) {
            Toast.makeText(MateApplication.CONTEXT, "报错了，先上传……", Toast.LENGTH_SHORT).show()
        }

        // upload the log written by dumpExceptionToSDcard, if there is one
        val crashFile = files ?: return
        val url = LuYunServiceApi.BASE_URL + "/blade-log/error/saveErrorfile"
        val params = HashMap<String, Any>()
        // The upload runs asynchronously and its outcome is only logged; the process ends right
        // after, so the handoff to the default handler waits up to 3 s for the server's answer.
        val answered = CountDownLatch(1)
        OkhttpUtil.okHttpUploadFile(url, crashFile, "file", "file", params, UtilsKotlin.getHeaderMap(),object :
            CallBackUtil.CallBackString() {
            override fun onParseResponse(call: Call, response: Response): String {
                // Counting down here, before parsing, releases the wait on success; onFailure
                // releases it otherwise.
                answered.countDown()
                return super.onParseResponse(call, response)
            }

            override fun onFailure(call: Call, e: java.lang.Exception) {
                answered.countDown()
                Log.e("----onFailure----", e.message.toString())
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)

            }
        })
        // The returned boolean is ignored, so after a timeout the crash handling goes on without
        // an answer.
        answered.await(3, TimeUnit.SECONDS)
    }

    companion object {
        private const val TAG = "CrashHandler"
        /**
         * Evaluated once, when the companion is first used.
         */
        private val PATH = Environment.getExternalStorageDirectory().toString() + "/crashlog/"
        private const val FILE_NAME = "crash"
        private const val FILE_SUFFIX = ".log"

        val instance = CrashHandler()

        /**
         * UndeclaredThrowableException wraps a checked exception thrown through a proxy, so the
         * wrapped cause's message is returned; either branch can give null.
         */
        fun getMessage(e: Throwable): String? {
            return if (e is UndeclaredThrowableException) {
                e.undeclaredThrowable?.message
            } else {
                e.message
            }
        }
    }
}
