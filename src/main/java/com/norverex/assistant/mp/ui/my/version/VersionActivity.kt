/*
 * Shows the about screen with the installed version name, a phone number, two agreement pages and
 * a check-for-update row. Tapping the check row asks MainViewModel for the latest release. The
 * observer on mContainer compares that release with the installed version code and, when it is
 * newer, builds an UpdateDialog whose callback can start the download. On Android O and later, the
 * unknown-sources install permission is checked before the dialog is shown and again after the
 * download. The downloaded file is stored in files and handed to the package installer by
 * openFile.
 */
package com.norverex.assistant.mp.ui.my.version

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import cn.pedant.SweetAlert.SweetAlertDialog

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.MainActivity.MainViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.dialog.UpdateDialog

import java.io.File
import java.text.DecimalFormat

import okhttp3.Call

class VersionActivity : XBaseActivity<MainViewModel>() {
    /**
     * Set only in the download's success callback; getpri downloads again while this is still
     * null.
     */
    private var files: File? = null
    /**
     * Holds the latest update dialog. downLoadAPK reads its url and progress bar, so it must be
     * assigned before a download starts.
     */
    internal var updateDialog: UpdateDialog? = null
    override fun startObserve() {
        mViewModel.mContainer.observe(this, Observer {
            // Hides the progress dialog opened by the check click as soon as any result arrives.
            dismissProgressDialog()
            //版本检测
            if (!Utils.isNull(it.editionNo) && it.editionNo?.toInt()!! > Utils.getAppVersionCode(this).toInt()) {
                // Reached only when editionNo is present and its integer value exceeds the
                // installed version code. For example, "12" against 11 builds the dialog, while
                // "11" against 11 shows the up-to-date toast.
                updateDialog = UpdateDialog(this, it.editionName, it.remark, it.url, it.isUpdate) {
                    // Callback code 0 starts the download and 2 closes the dialog; any other code
                    // is ignored here.
                    when (it) {
                        0 -> {
                            downLoadAPK()
                        }
                        2 -> {
                            updateDialog?.dismiss()
                        }
                    }
                }
                // The dialog is not shown directly; checkIsAndroidO either shows it or first
                // offers the settings screen.
                checkIsAndroidO(updateDialog!!)
            } else {
                showToastMessage("已是最新版")
            }
        })
        // A failure is only logged after the spinner is hidden; the user gets no message.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { LogUtils.d(it) }
        })
    }

    override fun providerVMClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version)
        setTitle("关于我们")
        findViewById<TextView>(R.id.textview_version).setText("Version　" + Utils.getAppVersionName(this))
        findViewById<LinearLayout>(R.id.tv_jcgx).setOnClickListener {
            showProgressDialog()
            mViewModel.checkProess(Utils.getAppVersionCode(this))

        }
        findViewById<TextView>(R.id.tv_lxdh).setOnClickListener {
            // Dials whatever number text the view itself displays.
            Utils.callPhone(this, findViewById<TextView>(R.id.tv_lxdh).text.toString())
        }
        findViewById<TextView>(R.id.tv_fwxy).setOnClickListener {
            ActivityUtils.startWebViewActivity(this, LuYunServiceApi.BASE_URLH5_NEW + "id=1268420421930192897")

        }
        findViewById<TextView>(R.id.tv_yszc).setOnClickListener {
            ActivityUtils.startWebViewActivity(this, LuYunServiceApi.BASE_URLH5_NEW + "id=1264758653966094338")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10012 is the request code used by both settings prompts. When the user returns, the
        // check runs again and shows the update dialog if the permission is now granted.
        if (requestCode == 10012) {
            if (updateDialog != null) checkIsAndroidO(updateDialog!!)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result for 1007 starts the download, whatever the grant results are.
        if (requestCode == 1007) {
            downLoadAPK()
        }
    }

    fun checkIsAndroidO(updateDialog: UpdateDialog) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                updateDialog.show()
            } else {
                SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("升级新版本安装应用需要打开未知来源权限，请去设置中开启权限")
                    .setConfirmText("是")
                    .setCancelText("取消")
                    .setConfirmClickListener { sDialog ->
                        val packageURI = Uri.parse("package:$packageName")
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                        startActivityForResult(intent, 10012)
                        sDialog.cancel()
                    }
                    .setCancelClickListener { sDialog ->
                        sDialog.cancel()
                    }
                    .show()

            }
        } else {
            updateDialog.show()
        }
    }


    fun downLoadAPK() {
        OkhttpUtil.okHttpDownloadFile(
            updateDialog?.url,
            object : CallBackUtil.CallBackFile(filesDir.path, "luyun.apk") {
                override fun onProgress(progress: Float, total: Long) {
                    super.onProgress(progress, total)
                    // The "0" pattern formats the progress value with no decimals, so 42.6 becomes
                    // "43" before it is parsed back to an int for the bar.
                    val st = DecimalFormat("0").format(progress)
                    updateDialog!!.pb_progress?.progress = st.toInt()
                }

                override fun onResponse(response: File?) {
                    // The path is rebuilt from the same directory and name given to the callback,
                    // rather than taken from the response argument.
                    files = File(filesDir.path, "luyun.apk")
                    getpri()
                }

                override fun onFailure(call: Call?, e: java.lang.Exception?) {
                    e?.let { LogUtils.d(it.toString()) }
                    updateDialog?.dismiss()
                    showToastMessage("下载失败，请重试")
                }
            })
    }


    /**
     * Applies the same install-permission gate as checkIsAndroidO, but on success installs the
     * file. If the permission is missing, the settings round trip ends in onActivityResult, which
     * shows the update dialog again.
     */
    fun getpri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                if (files != null) {
                    openFile(files!!)
                } else {
                    // No stored file means no successful download yet, so the download is started
                    // again.
                    downLoadAPK()
                }
            } else {
                SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("升级新版本安装应用需要打开未知来源权限，请去设置中开启权限")
                    .setConfirmText("是")
                    .setCancelText("取消")
                    .setConfirmClickListener { sDialog ->
                        val packageURI = Uri.parse("package:$packageName")
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                        startActivityForResult(intent, 10012)
                        sDialog.cancel()
                    }
                    .setCancelClickListener { sDialog ->
                        sDialog.cancel()
                    }
                    .show()
            }
        } else {
            if (files != null) {
                openFile(files!!)
            } else {
                downLoadAPK()
            }

        }

    }

    private fun openFile(file: File) {
        Log.e("info", file.absolutePath + "------------------------------------" + file.exists())
        val data = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This assignment replaces all flags; FLAG_ACTIVITY_NEW_TASK is added only in the
            // older branch.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val uri = FileProvider.getUriForFile(
                this,
                "com.norverex.assistant.mp.dc.fileprovider",
                file
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }
}
