/*
 * Opens SelectionlocationActivity with the input in the "name" extra and returns the string it
 * sends back under "result".
 */
package com.norverex.assistant.mp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity

class MyActivityResultContract:
    ActivityResultContract<String, String>(){

    override fun createIntent(context: Context, input: String?): Intent {
        val intent = Intent(context, SelectionlocationActivity::class.java)
        intent.putExtra("name", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val stringExtra = intent?.getStringExtra("result")
        // Gives null when the activity did not finish with RESULT_OK or sent no result string, for
        // example when the user backs out.
        return if(resultCode == Activity.RESULT_OK && stringExtra != null){
            stringExtra
        }else{
            null
        }
    }
}
