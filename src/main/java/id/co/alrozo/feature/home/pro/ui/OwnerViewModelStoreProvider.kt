/*
 * Calls the owner supplier anew on each call and returns its ViewModelStore, so the owner can be
 * chosen after construction.
 */
package id.co.alrozo.feature.home.pro.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
        private val owner: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke() = owner().viewModelStore
}
