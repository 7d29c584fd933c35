/*
 * Sets the backgrounds that mark an input field as invalid, valid or selector-styled, and can
 * shake a field before marking it invalid. Each method loads its drawable through the view's own
 * context. The aliases at the end each lead to either the invalid or the valid background.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import id.co.alrozo.R

object InputFieldStyles {
    @JvmStatic
    fun setInvalidBackground(view: View) {
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.bg_form_style_2_invalid));
    }

    @JvmStatic
    fun shakeInvalidField(view: View) {
        // The 500 ms shake runs asynchronously, so the invalid background below is set right away
        // while the field is still moving.
        YoYo.with(Techniques.Shake)
            .duration(500)
            .playOn(view);
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.bg_form_style_2_invalid));
    }

    @JvmStatic
    fun setValidBackground(view: View) {
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.bg_form_style_2));
    }

    @JvmStatic
    fun setSelectorBackground(view: View) {
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.selector_input_field));
    }

    /** The invalid and valid looks under the names the forms' error handlers use. */
    @JvmStatic
    fun markInvalid(view: View) = setInvalidBackground(view)

    @JvmStatic
    fun showError(view: View) = setInvalidBackground(view)

    @JvmStatic
    fun applyError(view: View) = setInvalidBackground(view)

    @JvmStatic
    fun setErrorBackground(view: View) = setInvalidBackground(view)

    /**
     * This is the only alias that restores the valid look.
     */
    @JvmStatic
    fun clearError(view: View) = setValidBackground(view)
}
