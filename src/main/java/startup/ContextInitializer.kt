package startup

import android.content.Context
import util.initTheme

/**
 * Prepares a context that is not an activity's (the home widget's views factory) for building
 * views: constructing it applies the stored app theme to [context].
 */
class ContextInitializer(context: Context) {
    init {
        initTheme(context)
    }
}
