/*
 * Writes a chosen nominal into the quick-buy form's purchase field with both text watchers
 * detached, reports it to the fragment, and reattaches the watchers after 300 ms. The
 * suggestionPending flag is cleared whatever the outcome.
 */
package id.co.alrozo.feature.quick_buy.ui.setup

import app.util.SharedHelpers
import ui.binding5.SetupQuickBuyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// The IDR field (etPurchaseAmount) carries assetTextWatcher and takes the nominal; the asset
// field (etAssetAmount) carries purchaseTextWatcher (see SetupQuickBuyFragment.addTextWatchers).
class ClickNominalCoroutine (private val fragment: SetupQuickBuyFragment, private val nominal: String) {
    suspend fun run() {
        try {
            withContext(Dispatchers.Main){
                (fragment.binding as SetupQuickBuyBinding).apply {
                    etPurchaseAmount.clearFocus()
                    etAssetAmount.clearFocus()
                }
                (fragment.binding as SetupQuickBuyBinding).apply {
                    // Detaching both watchers first keeps the setText below from reaching either
                    // watcher.
                    etPurchaseAmount.removeTextChangedListener(fragment.assetTextWatcher)
                    etAssetAmount.removeTextChangedListener(fragment.purchaseTextWatcher)

                    // The nominal is parsed to a whole number and back to text before formatting.
                    val formatted = SharedHelpers.formatRupiah(SharedHelpers.parseWholeRupiah(nominal).toString(), null)
                    etPurchaseAmount.setText(formatted)
                }
            }

            // This runs outside the main-thread block and passes the raw nominal, not the
            // formatted text.
            fragment.onAmountChanged(nominal)

            // Wait before the text watchers are attached again
            delay(300L)

            withContext(Dispatchers.Main) {
                (fragment.binding as SetupQuickBuyBinding).apply {
                    etPurchaseAmount.addTextChangedListener(fragment.assetTextWatcher)
                    etAssetAmount.addTextChangedListener(fragment.purchaseTextWatcher)
                }
            }
        }catch (e: Exception) {
            // Failures while applying the nominal are ignored
        }finally {
            // Because this is in finally, the flag also clears after a swallowed exception or a
            // cancellation.
            fragment.suggestionPending = false
        }
    }
}
