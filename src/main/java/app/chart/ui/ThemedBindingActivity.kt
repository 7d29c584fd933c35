package app.chart.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.chart.AppGlobals
import id.co.alrozo.R
import prefs.PrefsHelper
import theme.ThemeSettings
import androidx.viewbinding.ViewBinding

/** An activity that applies the chart theme, then inflates and sets its content view from a view binding. */
abstract class ThemedBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    // hold reference to the inflated binding so subclasses can use it
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dark mode is on when the stored theme state is 1
        val config = AppGlobals.chartConfig
        // Without a global config the light theme is always used.
        val isDark = if (config != null) {
            if (config.themeSettings == null) {
                // Theme settings are created on first use and stored back on the config so later
                // reads reuse them.
                config.themeSettings = ThemeSettings(config.name)
            }
            val themeSettings = config.themeSettings!!
            val context = AppGlobals.getAppContext()
            // A missing context, a missing key and a failed read all end as state 0, which gives
            // the light theme.
            val themeState: String? = if (context != null) {
                var state: String? = ""
                try {
                    state = PrefsHelper.getPreferences(context, themeSettings.prefsName)
                        .getString("primary_theme_state", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                state
            } else {
                null
            }
            // Only "1" selects dark: "0" or "2" stay light. A non-numeric stored value makes toInt
            // throw here, outside the try.
            val themeValue = if (themeState.isNullOrEmpty()) 0 else themeState.toInt()
            themeValue == 1
        } else {
            false
        }

        // select the appropriate theme based on dark mode
        val theme = if (isDark) R.style.CHART_DARK_THEME else R.style.CHART_LIGHT_THEME

        // apply the selected theme
        setTheme(theme)

        // inflate the binding using the subclass's abstract method
        binding = inflateBinding()

        // set content view from binding root
        setContentView(binding.root)
    }

    /** Inflates the view binding of this activity. */
    abstract fun inflateBinding(): VB
}
