package id.co.alrozo.feature.quick_buy.ui.setup

import com.google.android.play.core.appupdate.e
import ui.binding5.SetupQuickBuyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ClickNominalCoroutine (private val fragment: SetupQuickBuyFragment, private val nominal: String) {
    suspend fun run() {
        try {
            withContext(Dispatchers.Main){
                (fragment.binding as SetupQuickBuyBinding).apply {
                    assetInput.clearFocus()
                    purchaseInput.clearFocus()
                }
                (fragment.binding as SetupQuickBuyBinding).apply {
                    // Watchers are detached first so that setting the text below does not trigger
                    // them.
                    assetInput.removeTextChangedListener(fragment.assetTextWatcher)
                    purchaseInput.removeTextChangedListener(fragment.purchaseTextWatcher)

                    val formatted = e.R(e.k0(nominal).toString(), null)
                    assetInput.setText(formatted)
                }
            }

            // This runs on the caller's dispatcher, outside the Main block, after the text has
            // been set.
            fragment.onAmountChanged(nominal)

            // Wait before the text watchers are attached again
            delay(300L)

            withContext(Dispatchers.Main) {
                (fragment.binding as SetupQuickBuyBinding).apply {
                    assetInput.addTextChangedListener(fragment.assetTextWatcher)
                    purchaseInput.addTextChangedListener(fragment.purchaseTextWatcher)
                }
            }
        }catch (e: Exception) {
            // Failures while applying the nominal are ignored
        }finally {
            // Runs after success, failure or cancellation, so the pending-suggestion flag is
            // always cleared.
            fragment.suggestionPending = false
        }
    }
}
