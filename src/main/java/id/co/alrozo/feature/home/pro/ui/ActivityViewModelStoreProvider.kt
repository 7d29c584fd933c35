/*
 * Returns the host activity's ViewModelStore on each call, scoping ViewModels to the activity; the
 * fragment must be attached.
 */
package id.co.alrozo.feature.home.pro.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
        private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
