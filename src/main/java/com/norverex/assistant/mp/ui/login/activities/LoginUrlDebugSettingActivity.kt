/*
 * Shows the current app and H5 base URLs and lets the user replace either at runtime, with a typed
 * value or with the value shown when the screen opened. Each applied value is also saved under a
 * preference key ("next_app_url" or "next_h5_url"), and the "next" buttons copy that saved value
 * back into the edit field. Changing the app URL also sets the websocket URL to the same string.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.util.UserPreferenceLogin

class LoginUrlDebugSettingActivity :BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_debug)
        // The "old" labels hold the URLs as they were when this screen was created, and the
        // restore buttons read them back from these labels, so a restore returns that snapshot,
        // not a fixed default.
        findViewById<TextView>(R.id.tv_app_old).text = LuYunServiceApi.BASE_URL_MIDDLE
        findViewById<TextView>(R.id.tv_h5_old).text  = LuYunServiceApi.BASE_URLH5
        findViewById<Button>(R.id.btn_app_new).setOnClickListener {
            // The typed text is applied as-is with no format check, and the same string becomes
            // the websocket URL.
            LuYunServiceApi.BASE_URL_MIDDLE = findViewById<EditText>(R.id.et_app_new).text.toString()
            MateApplication.webSocketUrl = LuYunServiceApi.BASE_URL_MIDDLE
            UserPreferenceLogin.setSettingString(this@LoginUrlDebugSettingActivity,"next_app_url",findViewById<EditText>(R.id.et_app_new).text.toString())
        }
        findViewById<Button>(R.id.btn_app_old).setOnClickListener {
            LuYunServiceApi.BASE_URL_MIDDLE = findViewById<TextView>(R.id.tv_app_old).text.toString()
            MateApplication.webSocketUrl = LuYunServiceApi.BASE_URL_MIDDLE
            UserPreferenceLogin.setSettingString(this@LoginUrlDebugSettingActivity,"next_app_url",findViewById<TextView>(R.id.tv_app_old).text.toString())
        }

        findViewById<Button>(R.id.btn_h5_new).setOnClickListener {
            // Changing the H5 URL only touches BASE_URLH5; the websocket URL stays as it was.
            LuYunServiceApi.BASE_URLH5 = findViewById<EditText>(R.id.tv_h5_new).text.toString()
            UserPreferenceLogin.setSettingString(this@LoginUrlDebugSettingActivity,"next_h5_url",findViewById<EditText>(R.id.tv_h5_new).text.toString())
        }
        findViewById<Button>(R.id.btn_h5_old).setOnClickListener {
            LuYunServiceApi.BASE_URLH5 = findViewById<TextView>(R.id.tv_h5_old).text.toString()
            UserPreferenceLogin.setSettingString(this@LoginUrlDebugSettingActivity,"next_h5_url",findViewById<TextView>(R.id.tv_h5_old).text.toString())
        }
        findViewById<Button>(R.id.btn_app_next).setOnClickListener {
            // This only fills the edit field with the last saved app URL; nothing changes until
            // btn_app_new is pressed.
            findViewById<EditText>(R.id.et_app_new).setText(UserPreferenceLogin.getSettingString(this@LoginUrlDebugSettingActivity,"next_app_url"))
        }
        findViewById<Button>(R.id.btn_h5_next).setOnClickListener {
            findViewById<EditText>(R.id.tv_h5_new).setText(UserPreferenceLogin.getSettingString(this@LoginUrlDebugSettingActivity,"next_h5_url"))

        }
    }
}
