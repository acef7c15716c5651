/*
 * Shows the privacy notice with agree and decline buttons and no back button in the title bar.
 * Agreeing stores "not_first_in" as true, closes this screen and calls result() on the
 * SplashActivity instance if one is set. Declining opens a confirm dialog. From there the user
 * either goes back to the notice or closes both this screen and the splash screen.
 */
package com.norverex.assistant.mp.ui.my.set

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.SplashActivity
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.view.dialog.ConfirmDialog2
import kotlinx.android.synthetic.main.activity_privacy_policy.*

class PrivacyPolicyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)

        // Hidden so that the title bar gives no way off this screen other than the two buttons
        // below.
        lay_title.getBackButton().visibility=View.GONE

        setTitle("温馨提示")
        btn_submit.setOnClickListener {
            UserPreferenceLogin.setSettingBoolean(this, "not_first_in", true)

           finish()
            SplashActivity.instances?.result()
        }
        btn_cancel.setOnClickListener {
            val string = resources.getString(R.string.consent_agreement)

            ConfirmDialog2.showConfirmDialog(
                this,
                string,
                "去同意",
                "暂不",
                object : ConfirmDialog2.DialogCallBack {
                    // The positive option only closes the dialog, which leaves the user on the
                    // notice so they can still agree.
                    override fun onSubmitClick(dialog: Dialog) {
                        dialog.dismiss()


                    }

                    override fun onCancelClick(dialog: Dialog) {
                        dialog.dismiss()
                        finish()
                        SplashActivity.instances?.finish()
                        val intent = Intent()
                        intent.putExtra("type", "2")
                        setResult(Activity.RESULT_OK, intent)
                    }
                })
        }
    }
}
