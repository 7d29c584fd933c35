package id.co.alrozo.feature.home.lite.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStore] of the owner produced by [ownerProducer].
 */
class OwnerViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {

    /**
     * The owner is produced again on each call; the store is not cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
