/*
 * Function object that, when invoked, shows the too-many-attempts dialog from inside
 * launchWhenReady on the activity's ViewFinder scope instead of showing it directly.
 */
package app.attestation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import app.util.ViewFinder

class TooManyAttemptsLauncher(
    private val view: FragmentActivity,
    private val context: Context,
    private val fragmentManager: FragmentManager
) : () -> Unit {

    override operator fun invoke() {
        ViewFinder.scopeOf(view).launchWhenReady {
            TooManyAttemptsDialogAction(context, fragmentManager).show()
        }
    }
}
