/*
 * Holds a LiveData map of validation flags that observers read to decide whether filtering may
 * proceed.
 */
package renvonix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RenvoNixViewModel : ViewModel() {

    private val _validationState = MutableLiveData<HashMap<String, Boolean>>()
    val validationState: MutableLiveData<HashMap<String, Boolean>> = _validationState

    fun validateAssetName(assetName: String?) {
        val validationMap = HashMap<String, Boolean>().also{
            // null or "" gives false; any other text, for example "abc", gives true.
            it["HISTORY_VALIDATE_ASSET_NAME"] = !assetName.isNullOrEmpty()
        }

        // A fresh map is posted on every call, so observers are notified even when the result is
        // unchanged.
        _validationState.value = validationMap
    }
}
