package app.util

import android.view.View
import java.util.WeakHashMap

/**
 * Process-wide view flags. disabledStates holds the item rows marked disabled; a row with no entry
 * counts as enabled. Weak keys, so a row that is gone drops out by itself.
 */
object ViewStates {
    @JvmField
    val disabledStates: MutableMap<View, Boolean> = WeakHashMap()
}
