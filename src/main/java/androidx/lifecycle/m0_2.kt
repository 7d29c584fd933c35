package androidx.lifecycle

import app.jalmevio.CreationExtras

/** Holder of [d], the app's name for a view-model initializer. */
class m0_2 private constructor() {
    /** Makes a view model from the creation extras a factory gets. */
    fun interface d : (CreationExtras) -> ViewModel
}
