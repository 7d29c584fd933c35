package app.kyc.form2

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Publishes the cached personal data; the coroutine ends if the view model is cleared.
 */
fun PersonalViewModel.gettingFromCache(context: Context) {
    viewModelScope.launch {
        personalData.value = singleton.getPersonal(context)
    }
}

/** [gettingFromCache] as the coroutine block the personal form launches in its view model's scope. */
class PersonalCacheLoader(
    private val viewModel: PersonalViewModel,
    private val context: Context
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.personalData.value = viewModel.singleton.getPersonal(context)
    }
}
