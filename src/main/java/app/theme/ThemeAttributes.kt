package app.theme

import android.content.Context
import android.util.TypedValue

object ThemeAttributes {
    /**
     * Resolve the given attribute using the theme `contextWrapper`.
     */
    fun resolveAttributeData(contextWrapper: Context, resId: Int): Int {
        val typedValue = TypedValue()
        contextWrapper.theme.resolveAttribute(resId, typedValue, true)
        return typedValue.data
    }
}
