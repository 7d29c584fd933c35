package app.jalmevio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w0_2

/**
 * A [w0_2.b_2] backed by a set of [ViewModelInitializer]s.
 *
 * This factory can only create ViewModels through [b], which receives the creation extras.
 */
class InitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : w0_2.b_2 {
    /**
     * This always throws. Views must be created through b, which receives the extras.
     */
    override fun <T : ViewModel> a(modelClass: Class<T>): T =
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )

    /**
     * This [b] method iterates over initializers to find the appropriate `initializer` for the
     * given class and calls it to create the ViewModel.
     * @see [ViewModelInitializer.initializer] for implementation details
     *
     * Note: every initializer registered for the class is called, and the last one decides the
     * result.
     */
    override fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableExtras): T {
        var resultViewModel: T? = null
        for (initializer in initializers) {
            // Only an exact class match counts. A request for a subclass or a superclass finds no
            // initializer.
            if (initializer.viewModelClass == modelClass) {
                @Suppress("UNCHECKED_CAST")
                resultViewModel = initializer.initializer(extras) as? T
            }
        }
        // If the last matching initializer produced null, the IllegalArgumentException is thrown
        // even when an earlier match succeeded.
        return resultViewModel
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
    }
}
