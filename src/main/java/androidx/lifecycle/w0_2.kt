package androidx.lifecycle

import app.jalmevio.CreationExtras
import app.jalmevio.MutableExtras

/** The app's name for [ViewModelProvider]; [b_2] is its factory. */
class w0_2 private constructor() {

    /**
     * A view-model factory as the app writes them: [a] makes a view model of a class, and [b]
     * makes one with creation extras. [ViewModelProvider] asks [create], which uses [a], or [b]
     * with empty extras when [a] is not supported.
     */
    interface b_2 : ViewModelProvider.Factory {
        fun <T : ViewModel> a(modelClass: Class<T>): T =
            throw UnsupportedOperationException("This factory creates view models only with creation extras.")

        fun b(modelClass: Class<*>, extras: CreationExtras): ViewModel {
            @Suppress("UNCHECKED_CAST")
            return a(modelClass as Class<ViewModel>)
        }

        fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableExtras): T {
            val creationExtras: CreationExtras = extras
            @Suppress("UNCHECKED_CAST")
            return b(modelClass, creationExtras) as T
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            val appModelClass = modelClass as Class<ViewModel>
            val model = try {
                a(appModelClass)
            } catch (e: UnsupportedOperationException) {
                b(appModelClass, MutableExtras())
            }
            @Suppress("UNCHECKED_CAST")
            return model as T
        }
    }
}
