package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat

/**
 * The colors picked in the chart's indicator settings, kept in their own preferences: a picked
 * color is stored under its name + "_COLOR" (e.g. "color_picker_COLOR").
 */
class ColorPrefsViewModel(private val context: Context) {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("color_picker_preferences", Context.MODE_PRIVATE)

    /** [preferences], under the name the settings screen clears them by. */
    val prefs: SharedPreferences get() = preferences

    /** The color stored for [name], or the color resource [defaultColorRes] when none is. */
    fun getColor(defaultColorRes: Int, name: String): Int =
        preferences.getInt(name + "_COLOR", ContextCompat.getColor(context, defaultColorRes))

    companion object {
        @JvmStatic
        fun createPrefs(context: Context): ColorPrefsViewModel = ColorPrefsViewModel(context)
    }
}
