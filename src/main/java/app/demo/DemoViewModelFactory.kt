/*
 * Ignores modelClass and always returns a new DemoViewModel, so it suits only requests for that
 * type.
 */
package app.demo

import androidx.lifecycle.ViewModelProvider

class DemoViewModelFactory : ViewModelProvider.Factory {
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DemoViewModel() as T
    }
}
