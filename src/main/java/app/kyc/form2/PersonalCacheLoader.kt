package app.kyc.form2

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Publishes the cached personal data; the coroutine ends if the view model is cleared.
 */
fun PersonalViewModel.gettingFromCache(context: Context) {
    viewModelScope.launch {
        personalData.value = stepTwoSingleton.getPersonal(context)
    }
}
