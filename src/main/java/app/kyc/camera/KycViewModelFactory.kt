/*
 * Builds a KycCameraViewModel around the given repository whatever class is requested, returning
 * it through an unchecked cast to T.
 */
package app.kyc.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl

class KycViewModelFactory(
    private val controller: KycRepositoryImpl
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KycCameraViewModel(controller) as T
    }
}
