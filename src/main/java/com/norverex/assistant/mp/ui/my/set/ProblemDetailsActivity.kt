/*
 * Shows one help answer. It reads the "id" and "name" extras, requests checkProblemDetails(id),
 * and when mProblemList delivers it puts the record's title in a text view and its answer in a
 * WebView. The answer goes through htmlEntityDecode first, so escaped markup is turned back into
 * tags before display. An error hides the progress dialog, shows the message and stops the
 * pull-to-refresh spinner.
 */
package com.norverex.assistant.mp.ui.my.set

import android.os.Bundle
import android.text.Html
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_problem_details.*

class ProblemDetailsActivity : XBaseActivity<VehicleViewModel>() {
    // Both extras are supplied by ProblemTwoActivity. Here name is the category title, not the
    // answer's own title.
    private val id: String by bindExtra("id")
    private val name: String by bindExtra("name")
    override fun startObserve() {

        mViewModel.let {
            it.mProblemList.observe(this, Observer { t ->
                dismissProgressDialog()
                tv_name.text = t.title
                // With a null base URL, relative links and image paths in the answer have no base
                // to resolve against.
                wv.loadDataWithBaseURL(
                    null,
                    htmlEntityDecode(t.answer),
                    "text/html",
                    "UTF-8",
                    null
                )

            })
            it.errMsg.observe(this, Observer { msg ->
                dismissProgressDialog()
                msg?.let { it1 -> this.showToastMessage(it1) }
                swipe_refresh_layout.isRefreshing = false
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_details)
        initView()
        initData()
    }

    private fun initView() {
        setTitle(name)

    }

    private fun initData() {
        showProgressDialog()

        mViewModel.checkProblemDetails(id)
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    // Wraps the answer in html, head and body tags with a UTF-8 meta tag. The body is
    // Html.fromHtml of the decoded string appended to a buffer, which keeps the converted text but
    // not its spans.
    fun htmlEntityDecode(string: String): String {
        // The &amp; replacement runs after the ones for &quot; and &apos; but before the ones for
        // &lt; and &gt;. So "&amp;lt;b&amp;gt;" ends up as "<b>". The last replacement turns
        // borderless tables into bordered ones.
        val decoded = string.replace("&quot;", "\"")
            .replace("&apos;", "'")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("<table border=\"0\"", "<table border=\"1\"")

        val htmlHeader = StringBuffer()
        htmlHeader.append("<html>")
            .append("<head>")
            .append("</head>")
            .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>")
            .append("<body>")

        val htmlContent = StringBuffer()
        htmlContent.append(Html.fromHtml(decoded))

        val htmlFoot = StringBuffer()
        htmlFoot.append("</body>")
            .append("</html>")

        return StringBuffer().append(htmlHeader).append(htmlContent).append(htmlFoot)
            .toString()
    }


}
