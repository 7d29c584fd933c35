package unnamed

import android.view.View

/** The input fields' error background under the name the provider sign-up sets it by ([InputFieldStyles.setErrorBackground]). */
object InputFieldBackground {
    @JvmStatic
    fun setError(view: View) = InputFieldStyles.setErrorBackground(view)
}
