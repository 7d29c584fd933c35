/*
 * Once the fragment's view exists, adds an observer of the signed-in LiveData that feeds
 * AlarmEnabledObserver; with no view owner it returns without adding one.
 */
package id.co.alrozo.feature.marketv3.pro.ui

import pelrolor.AlarmEnabledObserver
import app.signin.SignInRepository

class PelroLorLiveDataAction(
    private val owner: PelroLorFragment
) : () -> Unit {
    override fun invoke() {
        val viewOwner = owner.viewLifecycleOwnerLiveData.value ?: return
        SignInRepository.signedInLiveData.observe(
            viewOwner,
            PelroLorFragment.ChangeObserverAdapter(AlarmEnabledObserver(owner))
        )
    }
}
