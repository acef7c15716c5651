// Stand-in for AndroidUtilCodeKTX (luyao.util.ktx), not served: the ViewModel base the app's view
// models extend (screens add them to their lifecycle as observers). launch runs a block on the main dispatcher and hands any failure to mException.
package luyao.util.ktx.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), LifecycleObserver {

    val mException: MutableLiveData<Throwable> = MutableLiveData()

    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        try {
            block()
        } catch (e: Throwable) {
            mException.value = e
        }
    }
}
