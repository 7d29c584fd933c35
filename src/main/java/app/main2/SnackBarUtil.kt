package app.main2

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Short snackbars on a screen's view, tinted with the colour that tells their kind (success, error).
 */
object SnackBarUtil {
    fun showSnackbar(activity: Activity, view: View, message: String, @ColorRes backgroundColor: Int) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor))
        snackbar.show()
    }
}
