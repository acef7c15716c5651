/*
 * Lets the user edit three network entries, each made of a name, an address and a code, and stores
 * them together as one JSON list under KEY_ALLDATA. On start, initCode reads that list back into
 * the nine text fields. When an address field loses focus holding at least five characters,
 * CustomListener calls searchKeyword, which asks the server for the tenant behind that address and
 * writes the returned tenantId into the paired code field. Tapping the action bar item runs
 * saveData, which needs the first code filled, stores the list and closes the screen.
 */
package com.norverex.assistant.mp.ui.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.datas.NewsData
import com.norverex.assistant.mp.data.datas.VCode
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call

class NetworkUrlSettingActivity : XBaseActivity<BusinessViewModel>() {
    val gListener = View.OnFocusChangeListener { view, hasFocus -> }
    /**
     * The view model's LiveData only closes the progress dialog, logs the contract list and shows
     * any non-null error text as a toast.
     */
    override fun startObserve() = with(mViewModel) {
        queryContractListAction.observe(this@NetworkUrlSettingActivity, Observer<ContractList> {
            dismissProgressDialog()
            LogUtils.d("queryDispathDetailAction finish()")
            LogUtils.d("queryDispathDetailAction =$it")
        })
        errMsg.observe(this@NetworkUrlSettingActivity, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initData, since both look up views by id.
        setContentView(R.layout.activity_network_url_setting)
        title = "网络设置"
        initView()
        initData()
    }

    fun initView() {
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "确定"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            saveData()
        }
        // Each address field is paired with its own code field, so a lookup result always lands
        // beside the address it came from.
        val listenerUrlOne = CustomListener(findViewById(R.id.edittext_url_one), object : CustomListener.OnCallBack {
            override fun onResult(){
                searchKeyword(findViewById<EditText>(R.id.edittext_url_one).text.toString(), findViewById(R.id.edittext_code_one))
            }
        })
        findViewById<EditText>(R.id.edittext_url_one).setOnFocusChangeListener(listenerUrlOne)
        val listenerUrlTwo = CustomListener(findViewById(R.id.edittext_url_two), object : CustomListener.OnCallBack {
            override fun onResult(){
                searchKeyword(findViewById<EditText>(R.id.edittext_url_two).text.toString(), findViewById(R.id.edittext_code_two))
            }
        })
        findViewById<EditText>(R.id.edittext_url_two).setOnFocusChangeListener(listenerUrlTwo)
        val listenerUrlThree = CustomListener(findViewById(R.id.edittext_url_three), object : CustomListener.OnCallBack {
            override fun onResult(){
                searchKeyword(findViewById<EditText>(R.id.edittext_url_three).text.toString(), findViewById(R.id.edittext_code_three))
            }
        })
        findViewById<EditText>(R.id.edittext_url_three).setOnFocusChangeListener(listenerUrlThree)
        findViewById<TextView>(R.id.textview_del).setOnClickListener { disableLayout() }
        // A non-empty KEY_TEST setting makes the screen call disableLayout right away, the same
        // call the delete text view makes.
        val ss = UserPreferenceLogin.getSettingString(this, KEY_TEST)
        if (!isEmpty(ss)) {
            disableLayout()
        }
    }

    fun initData() {
        initCode()
    }

    /**
     * The code field is cleared before the request, so a failed lookup or an empty tenantId leaves
     * it blank instead of holding a stale code.
     */
    fun searchKeyword(keyword: String, edittext: EditText) {
        log("searchkey=$keyword")
        edittext.setText("")
        val settingMap = HashMap<String, Any>()
        settingMap["realmName"] = keyword
        // The address the user typed goes in as the realmName query parameter, while the request
        // itself always goes to the fixed BASE_URL.
        OkhttpUtil.okHttpGet(LuYunServiceApi.BASE_URL + "/blade-system/tenant/tenantInfo", settingMap, object :
            CallBackUtil.CallBackString() {
            override fun onFailure(call: Call?, e: Exception?) {
                dismissProgressDialog()
                log("message = " + e?.message)
            }

            override fun onResponse(response: String?) {
                dismissProgressDialog()
                log("response = $response")
                // Gson returns null for a null response body, so the null check covers that case
                // as well as a non-200 code.
                val result = Gson().fromJson(response, VCode::class.java)
                if (result != null && result.code == 200) {
                    val tenantId = result.data?.tenantId
                    if (tenantId != null && !isEmpty(tenantId)) {
                        edittext.setText(tenantId)
                    }
                }

            }
        })
        showProgressDialog()
    }

    /**
     * Reads the list that saveData wrote and fills fields by position: entry 0 goes to the first
     * row, entry 1 to the second and entry 2 to the third.
     */
    private fun initCode() {
        val result = UserPreferenceLogin.getSettingString(this, KEY_ALLDATA)
        if (!isEmpty(result)) {
            try {
                // A TypeToken is needed because List<NetworkBean> loses its element type at
                // runtime, and Gson needs that type to build NetworkBean objects.
                val type = object : TypeToken<List<NetworkBean>>() {}.type
                val list = Gson().fromJson<List<NetworkBean>>(result, type)
                findViewById<EditText>(R.id.edittext_name_one).setText(list[0].name)
                findViewById<EditText>(R.id.edittext_url_one).setText(list[0].ipconfig)
                findViewById<EditText>(R.id.edittext_code_one).setText(list[0].code)
                findViewById<EditText>(R.id.edittext_name_two).setText(list[1].name)
                findViewById<EditText>(R.id.edittext_url_two).setText(list[1].ipconfig)
                findViewById<EditText>(R.id.edittext_code_two).setText(list[1].code)
                findViewById<EditText>(R.id.edittext_name_three).setText(list[2].name)
                findViewById<EditText>(R.id.edittext_url_three).setText(list[2].ipconfig)
                findViewById<EditText>(R.id.edittext_code_three).setText(list[2].code)
                log("目前正在启用,code=" + list[0].code)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun disableLayout() {
    }

    private fun configRecycleData(newsData: NewsData) {
    }

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

    /**
     * Gson uses these property names as the JSON keys, so renaming one stops previously stored
     * lists from loading into that field.
     */
    data class NetworkBean(var name: String, var ipconfig: String, var code: String)

    /**
     * Entries are stored in row order, one to three, which is the order initCode expects when
     * reading them back.
     */
    fun saveData(){
        if (!checkInput()) return
        val networkBeanOne: NetworkBean = NetworkBean(findViewById<EditText>(R.id.edittext_name_one).text.toString(), findViewById<EditText>(R.id.edittext_url_one).text.toString(), findViewById<EditText>(R.id.edittext_code_one).text.toString())
        val networkBeanTwo: NetworkBean = NetworkBean(findViewById<EditText>(R.id.edittext_name_two).text.toString(), findViewById<EditText>(R.id.edittext_url_two).text.toString(), findViewById<EditText>(R.id.edittext_code_two).text.toString())
        val networkBeanThree: NetworkBean = NetworkBean(findViewById<EditText>(R.id.edittext_name_three).text.toString(), findViewById<EditText>(R.id.edittext_url_three).text.toString(), findViewById<EditText>(R.id.edittext_code_three).text.toString())
        val listAll = ArrayList<NetworkBean>()
        listAll.add(networkBeanOne)
        listAll.add(networkBeanTwo)
        listAll.add(networkBeanThree)
        val result = Gson().toJson(listAll)
        UserPreferenceLogin.setSettingString(this, KEY_ALLDATA, result)
        finish()
    }

    /**
     * Only the first code is required; the second and third rows may be saved empty.
     */
    private fun checkInput(): Boolean {
        when{
            isEmpty(findViewById<EditText>(R.id.edittext_code_one).text.toString())->{
                showToastMessage("并未设置有效的code")
                return false
            }
            else -> return true
        }
    }

    class CustomListener(val edittext: EditText, val onCallBack: OnCallBack) :
        View.OnFocusChangeListener {
        interface OnCallBack {
            fun onResult()
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            LogUtils.d("view = $v ---hasFocus = $hasFocus")
            // Gaining focus does nothing, so a lookup runs only when the user leaves the field.
            if(hasFocus) return
            // Only report back once focus is lost and the input is long enough
            if (checkEdittextInputLawful(edittext.text.toString())) {
                onCallBack.onResult()
            }
        }

        private fun checkEdittextInputLawful(result: String): Boolean {
            // For example, "a.com" has five characters and triggers a lookup, while "a.cn" has
            // four and does not.
            return result.length >= 5
        }
    }

    companion object {
        const val KEY_ALLDATA = "KEY_ALLDATA"
        const val KEY_NAME_ONE = "KEY_NAME_ONE"
        const val KEY_URL_ONE = "KEY_URL_ONE"
        const val KEY_CODE_ONE = "KEY_CODE_ONE"
        const val KEY_TEST = "KEY_TEST"
    }
}
