package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import id.co.alrozo.R

object InputFieldStyles {
    /**
     * Each call loads a fresh drawable from the view's own context.
     */
    fun setInvalidBackground(view: View) {
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.bg_form_style_2_invalid));
    }

    /**
     * Starts a 500 ms shake and sets the invalid background at once, without waiting for the
     * animation to finish.
     */
    fun shakeInvalidField(view: View) {
        YoYo.with(Techniques.Shake)
            .duration(500)
            .playOn(view);
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.bg_form_style_2_invalid));
    }

    fun setValidBackground(view: View) {
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.bg_form_style_2));
    }

    fun setSelectorBackground(view: View) {
        view.setBackground(ContextCompat.getDrawable(view.context, R.drawable.selector_input_field));
    }
}
