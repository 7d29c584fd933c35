package account.settings

import android.view.View

/**
 * The toolbar's back button while sign-out runs: the press is swallowed, so the screen is not left
 * half-way through the sequence.
 */
class SignOutNavBackListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
