/*
 * Shows one announcement fetched by id and lets the user download its attachment and open it.
 * onCreate sets the layout and asks MyFragViewModel for the detail. The mRecord30 observer fills
 * the text views and, when an attachment URL is present, wires the attachment view. A tap on that
 * view either opens the file already fetched or gets storage permission and downloads;
 * onRequestPermissionsResult carries on with the download after a grant. url, name, path and
 * isDownLoaded are shared state, set in that order by setData, the click handler and the download
 * callback.
 */
package com.norverex.assistant.mp.ui.my.notice

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.GetMIMEType
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.activity_notice_detail.*
import java.io.File
import java.text.DecimalFormat
import okhttp3.Call

class NoticeDetailActivity : XBaseActivity<MyFragViewModel>() {
    /**
     * Read from the "id" intent extra, which NoticeMsgFragment1 supplies when a list item is
     * tapped.
     */
    private val id: String by bindExtra("id")
    /**
     * Set only after a successful download; openAssignFolder builds its File from it.
     */
    var path = ""
    var url = ""
    var name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail)
        initView()
        initData()
    }

    override fun providerVMClass() = MyFragViewModel::class.java

    fun initView() {
        title = "公告"
    }

    fun initData() {
        // Both observers in startObserve dismiss this dialog, on success and on error alike.
        showProgressDialog()
        mViewModel.checkProcessAnnouncementDetail(id)
    }

    override fun startObserve() {
        mViewModel.mRecord30.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    /**
     * The text fields are always filled, but the attachment view and progress bar are shown only
     * when attachmentUrl is non-null and non-empty; otherwise they keep the visibility the layout
     * gives them.
     */
    private fun setData(data: Record30) {
        tv_bt.text = data.title
        tv_cjr.text = data.createUserName
        tv_cjsj.text = data.createTime
        data.attachmentUrl?.let { attachmentUrl ->
            if (attachmentUrl.isNotEmpty() && attachmentUrl != "") {
                tv_fj.visibility = View.VISIBLE
                pb_progress.visibility = View.VISIBLE
                url = attachmentUrl
                tv_fj.setOnClickListener {
                    if (isDownLoaded) {
                        openAssignFolder()
                        showToastMessage("下载成功，文件路径为\n ${path}\n 请打开文件文件管理器自行查看")
                    } else {
                        // The file name is the last path segment, e.g. ".../a/report.pdf" gives
                        // "report.pdf".
                        val stringArray = attachmentUrl.split('/')
                        name = stringArray[stringArray.size - 1]
                        // The download starts only once WRITE_EXTERNAL_STORAGE is granted;
                        // otherwise request code 1017 routes the user's answer to
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            ActivityCompat.requestPermissions(
                                this, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                                ), 1017
                            )
                        } else {
                            downLoad()
                        }
                    }
                }
            }
        }

        tv_ggnr.text = data.content
    }

    /**
     * Builds an ACTION_VIEW intent for the downloaded file, with the MIME type taken from
     * GetMIMEType, and grant flags so the receiving app can access it. If no app handles the type,
     * a toast is shown instead of a crash.
     */
    private fun openAssignFolder() {

        val file = File(path)
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)


        intent.action = Intent.ACTION_VIEW

        val type: String = GetMIMEType(file)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(
                this@NoticeDetailActivity,
                "com.norverex.assistant.mp.dc.fileprovider", file
            )

            intent.data = contentUri
            // setDataAndType replaces the data set on the previous line and sets the type along
            // with it.
            intent.setDataAndType(contentUri, type)
        } else {
            intent.setDataAndType(Uri.fromFile(file), type)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToastMessage("没有可打开该文件的应用")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted result for request 1017 leads to downLoad.
        if (requestCode == 1017 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            downLoad()
        }
    }

    /**
     * Becomes true in onResponse; from then on a tap opens the file instead of downloading again.
     */
    var isDownLoaded = false
    /**
     * Downloads url into the "luyun" folder on external storage, saving it as name.
     */
    private fun downLoad() {
        OkhttpUtil.okHttpDownloadFile(url, object : CallBackUtil.CallBackFile(
            Environment.getExternalStorageDirectory().absolutePath + "/luyun", name
        ) {
            override fun onFailure(call: Call, e: Exception) {
                showToastMessage("下载失败，请检查网络")
                // Re-enables the attachment view that onProgress disabled, so the user can retry.
                tv_fj.isEnabled = true
            }

            override fun onResponse(response: File) {
                // Rebuilds the same folder and name that were passed to CallBackFile, so path
                // points at the saved file.
                val file = File(Environment.getExternalStorageDirectory().toString() + "/luyun", name)
                tv_fj.isEnabled = true
                path = file.path
                isDownLoaded = true

                // Let the media scanner index the downloaded file
                val uri = Uri.fromFile(file)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = uri
                sendBroadcast(intent)
                openAssignFolder()
            }

            override fun onProgress(progress: Float, total: Long) {
                super.onProgress(progress, total)
                // DecimalFormat("0") rounds to a whole number, e.g. 42.6 becomes "43", which is
                // then parsed back to an Int for the bar.
                val value = DecimalFormat("0").format(progress)
                pb_progress.progress = value.toInt()
                // Keeps the view disabled while bytes arrive, so repeated taps don't start another
                // download.
                tv_fj.isEnabled = false
            }
        })
    }


}
