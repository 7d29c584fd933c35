package app.jalmevio

import androidx.lifecycle.m0_2
import androidx.lifecycle.ViewModel

/**
 * Pairs a ViewModel class with the lambda which runs during the creation of the ViewModel.
 *
 * @param T The [ViewModel] implementation which is created
 * @param viewModelClass The [Class] object for [T].
 * @param initializer Lambda which is used during construction of the [ViewModel]. It receives the
 * [CreationExtras] passed to the factory.
 */

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    initializer: m0_2.d
) {
    /**
     * The unchecked cast to a function type fails at construction if the value is not a
     * one-argument function. A wrong return type only fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    val initializer: (CreationExtras) -> T = initializer as (CreationExtras) -> T
}
